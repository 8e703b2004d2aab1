/*
 * Shows a fixed screen: onCreateView inflates fragment_my_list3 without attaching it to the
 * container, leaving that to the fragment system, and the class keeps no state or logic.
 */
package net.belsalio.xrcanteen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.R;

public class MyList3Fragment extends Fragment {


    public MyList3Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_list3, container, false);
    }

}
