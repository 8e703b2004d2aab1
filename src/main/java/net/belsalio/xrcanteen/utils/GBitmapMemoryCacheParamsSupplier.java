/*
 * Supplies Fresco's bitmap memory-cache limits by building a
 * DefaultBitmapMemoryCacheParamsSupplier from the stored ActivityManager on each get() and
 * returning its result. The limits are therefore whatever Fresco's default computes.
 */
package net.belsalio.xrcanteen.utils;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.DefaultBitmapMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class GBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private final ActivityManager activityManager;


    public GBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        return new DefaultBitmapMemoryCacheParamsSupplier(activityManager).get();
    }
}
