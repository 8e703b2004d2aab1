/*
 * Contract for classes that act on a scanned code's param string.
 */
package net.belsalio.xrcanteen.buiness.qrcode;

public interface QRCodeCallback {

    boolean hander(String param);
}
