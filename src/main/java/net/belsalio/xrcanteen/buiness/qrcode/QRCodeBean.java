/*
 * Holds two read-only strings; with no setters, its fields can only be filled by reflection.
 */
package net.belsalio.xrcanteen.buiness.qrcode;

/**
 * 二维码内容：scene 是 handler 包里处理它的类名，param 交给该类
 */
public class QRCodeBean {

    private String scene;
    private String param;

    public String getScene() {
        return scene;
    }

    public String getParam() {
        return param;
    }
}
