/*
 * Adds nothing to center.sub.WageItemBean; because both classes share a simple name, the
 * superclass has to be written fully qualified.
 */
package net.belsalio.xrcanteen.bean.center;

public class WageItemBean extends net.belsalio.xrcanteen.bean.center.sub.WageItemBean {
}
