// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves; the device
// is not read: a location fix, here one that knows no city.
package com.baidu.location;

public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }
}
