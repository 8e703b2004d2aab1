/*
 * The bottom panel binds five SeekBars to the control's shared BeautyParams, each starting at the
 * stored level. Moving a slider writes its value into the matching field, chosen by the index
 * passed to bind, and then asks the control to apply all levels. The panel keeps no levels of its
 * own, so reopening it shows the last values.
 */
package net.belsalio.xrcanteen.app.live.beauty;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.SeekBar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * The beauty panel of a live: sliders for smoothing, whitening, ruddiness, face slimming and eye
 * size, each applied to the push as it moves.
 */
public class TCBeautyDialogFragment extends DialogFragment {

    /** Levels 0 to 9; style 0 smooth skin. */
    public static class BeautyParams {
        /**
         * Stays 0 here; no slider changes the style.
         */
        public int mBeautyStyle;
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        public int mFaceLiftProgress;
        public int mBigEyeProgress;
    }

    private TCBeautyControl mControl;

    void setControl(TCBeautyControl control) {
        mControl = control;
    }

    /**
     * Restored with a recreated screen, the panel has no control: it closes unbuilt, and the
     * screen's own control opens a fresh one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mControl == null) {
            // Turning off showsDialog first keeps the fragment from building the dialog, which
            // would fail in onCreateDialog on the null control.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = DialogHelper.getBottomDialog(getActivity(), R.layout.dialog_live_beauty);
        // Reads and edits the control's own instance, so changes survive after the panel is
        // dismissed.
        final BeautyParams params = mControl.getParams();
        bind(dialog, R.id.beauty_seekbar, params.mBeautyProgress, 0, params);
        bind(dialog, R.id.whiten_seekbar, params.mWhiteProgress, 1, params);
        bind(dialog, R.id.ruddy_seekbar, params.mRuddyProgress, 2, params);
        bind(dialog, R.id.face_slim_seekbar, params.mFaceLiftProgress, 3, params);
        bind(dialog, R.id.big_eye_seekbar, params.mBigEyeProgress, 4, params);
        return dialog;
    }

    private void bind(Dialog dialog, int id, int progress, final int which, final BeautyParams params) {
        SeekBar bar = dialog.findViewById(id);
        // Max 9 matches the 0 to 9 levels of BeautyParams.
        bar.setMax(9);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // which is 0 to 4, in the order the sliders are bound in onCreateDialog; any other
                // value falls to eye size.
                switch (which) {
                    case 0:
                        params.mBeautyProgress = value;
                        break;
                    case 1:
                        params.mWhiteProgress = value;
                        break;
                    case 2:
                        params.mRuddyProgress = value;
                        break;
                    case 3:
                        params.mFaceLiftProgress = value;
                        break;
                    default:
                        params.mBigEyeProgress = value;
                }
                // This runs whether or not fromUser is set. The listener is attached after
                // setProgress, so building the panel sends nothing to the room.
                mControl.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
