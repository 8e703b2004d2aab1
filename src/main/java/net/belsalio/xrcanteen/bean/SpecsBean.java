/*
 * Holds a single full name string, read-only and null until filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class SpecsBean implements Serializable {
    private String fullname;

    public String getFullname() {
        return fullname;
    }
}
