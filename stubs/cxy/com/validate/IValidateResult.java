// Stand-in for the cxy.com.validate form-validation library, which no registry serves:
// what Validate.check reports to.
package cxy.com.validate;

import android.view.View;
import android.view.animation.Animation;

public interface IValidateResult {
    /** Every checked field passed. */
    void onValidateSuccess();

    /** The first field that failed, with the msg of the rule it broke. */
    void onValidateError(String msg, View view);

    /** The animation played on the failed field, or null for none. */
    Animation onValidateErrorAnno();
}
