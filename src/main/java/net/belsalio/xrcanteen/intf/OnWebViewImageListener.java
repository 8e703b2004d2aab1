/*
 * Callback asked to preview an image given its source string.
 */
package net.belsalio.xrcanteen.intf;

public interface OnWebViewImageListener {
    void showImagePreview(String src);
}
