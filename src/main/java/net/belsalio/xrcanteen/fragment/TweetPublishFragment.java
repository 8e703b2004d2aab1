/*
 * One-screen text editor: the field is prefilled from the arguments, and the done button hands the
 * edited text back to the host activity as its result, then finishes it.
 */
package net.belsalio.xrcanteen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.contract.TweetPublishContract;

/**
 * 编辑一段文字：参数 defaultContent 为初始内容；确定后以 resultCode 1 和 "content" 交回调用页面
 */
public class TweetPublishFragment extends Fragment implements TweetPublishContract.View {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tweet_publish, container, false);
        final EditText content = root.findViewById(R.id.et_tweet_content);
        // Arguments must be set before the view is created; when the key is absent, the field
        // starts empty.
        content.setText(getArguments().getString("defaultContent", ""));
        root.findViewById(R.id.btn_tweet_done).setOnClickListener(v -> {
            Activity activity = getActivity();
            // Result code 1 is a custom code, not RESULT_OK (-1), so the caller has to check for
            // 1.
            activity.setResult(1, new Intent().putExtra("content", content.getText().toString()));
            activity.finish();
        });
        return root;
    }
}
