/*
 * Describes a module entry by name and icon string plus android_url; all three are read-only once
 * filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    private String name;
    private String icon;
    // the activity's class name below net.belsalio.xrcanteen.
    private String android_url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
