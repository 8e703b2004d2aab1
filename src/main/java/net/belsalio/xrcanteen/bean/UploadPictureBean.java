/*
 * Carries a single read-only result string, which is null until populated.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class UploadPictureBean implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
