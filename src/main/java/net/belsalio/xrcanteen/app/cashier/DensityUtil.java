package net.belsalio.xrcanteen.app.cashier;

import net.belsalio.xrcanteen.utils.TDevice;

/**
 * 尺寸换算：dip2px 即 TDevice.dip2px
 */
public class DensityUtil extends TDevice {
}
