// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves; the device
// is not read: what a LocationClient reports its fixes to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
