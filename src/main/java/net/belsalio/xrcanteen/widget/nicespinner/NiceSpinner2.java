/*
 * Same behaviour as NiceSpinner; it only adds a separate class name.
 */
package net.belsalio.xrcanteen.widget.nicespinner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 取消原因等对话框里的下拉选择框，用法同 NiceSpinner
 */
public class NiceSpinner2 extends NiceSpinner {

    public NiceSpinner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
