package net.belsalio.xrcanteen.app.trialer.adapter;

import android.content.Context;

import net.belsalio.xrcanteen.app.trialer.bean.Trialer2Bean;

/**
 * The cancelled applicants' rows: as the recruited ones, with the time the trial was cancelled.
 */
public class TrialerCancelViewHolder extends TrialerRecruitingViewHolder {

    public TrialerCancelViewHolder(Context context) {
        super(context);
    }

    @Override
    protected String timeText(Trialer2Bean bean) {
        return "取消时间：" + bean.getCancel_time();
    }
}
