/*
 * Serializable holder of a single fullname, readable but with no setter.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.io.Serializable;

/**
 * 招募要求的一个选项
 */
public class AgeRequiredBean implements Serializable {
    private String fullname;

    public String getFullname() {
        return fullname;
    }
}
