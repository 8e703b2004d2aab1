/*
 * Supplies a Glide loader, the current system time and a Context to recycler components.
 */
package net.belsalio.xrcanteen.intf;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.Date;

public interface OnGeneralRecyclerListener {
    RequestManager getImgLoader();

    Date getSystemTime();

    Context getContext();
}
