/*
 * Owns one set of beauty levels and one beauty panel for a live room. The panel edits the shared
 * BeautyParams and calls apply, which pushes every level to MLVBLiveRoom at once. show, dismiss
 * and isAdded forward to the panel.
 */
package net.belsalio.xrcanteen.app.live.beauty;

import android.app.FragmentManager;

import net.belsalio.xrcanteen.app.live.MLVBLiveRoom;

/**
 * Keeps the live's beauty levels and opens the panel that changes them on the room's push.
 */
public class TCBeautyControl {
    private final MLVBLiveRoom mLiveRoom;
    private final TCBeautyDialogFragment.BeautyParams mParams = new TCBeautyDialogFragment.BeautyParams();
    private final TCBeautyDialogFragment mDialog = new TCBeautyDialogFragment();

    public TCBeautyControl(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
        // Must happen before the panel is shown: the panel's onCreate closes it when no control is
        // set.
        mDialog.setControl(this);
    }

    public TCBeautyDialogFragment.BeautyParams getParams() {
        return mParams;
    }

    void apply() {
        mLiveRoom.setBeautyStyle(mParams.mBeautyStyle, mParams.mBeautyProgress, mParams.mWhiteProgress, mParams.mRuddyProgress);
        mLiveRoom.setFaceSlimLevel(mParams.mFaceLiftProgress);
        mLiveRoom.setEyeScaleLevel(mParams.mBigEyeProgress);
    }

    public boolean isAdded() {
        return mDialog.isAdded();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void show(FragmentManager manager, String tag) {
        mDialog.show(manager, tag);
    }
}
