package net.belsalio.xrcanteen.app.trialer.adapter;

import android.content.Context;

import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;

/**
 * The completed applicants' rows: as the recruited ones, with the time the trial was completed.
 */
public class TrialerCompleteViewHolder extends TrialerRecruitingViewHolder {

    public TrialerCompleteViewHolder(Context context) {
        super(context);
    }

    @Override
    protected String timeText(Trialer2Bean bean) {
        return "完成时间：" + bean.getComplete_time();
    }
}
