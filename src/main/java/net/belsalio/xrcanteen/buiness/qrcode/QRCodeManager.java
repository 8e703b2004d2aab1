/*
 * Parses a JSON payload into a QRCodeBean and sends its param to a handler chosen by name. The
 * scene field is appended to the handler package name, and that class is loaded reflectively and
 * built with its public no-argument constructor. exec returns true only when such a class was
 * found and invoked; the handler's own boolean is ignored.
 */
package net.belsalio.xrcanteen.buiness.qrcode;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;

@SuppressWarnings("ALL")
public class QRCodeManager {

    public static boolean exec(String json) {
        try {
            Type type = new TypeToken<QRCodeBean>() {
            }.getType();
            QRCodeBean bean = AppOperator.createGson().fromJson(json, type);
            if (bean != null) {
                // For example, scene AddBarberHandler resolves to the handler package's
                // AddBarberHandler class. A class that does not implement QRCodeCallback, or bad
                // JSON, throws and is caught, so exec returns false.
                if (isPresent("net.belsalio.xrcanteen.buiness.qrcode.handler." + bean.getScene())) {
                    QRCodeCallback qRCodeCallback = (QRCodeCallback) Class.forName("net.belsalio.xrcanteen.buiness.qrcode.handler." + bean.getScene()).getConstructor().newInstance();
                    qRCodeCallback.hander(bean.getParam());
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Catching Throwable means linkage errors also report the class as absent.
     */
    public static boolean isPresent(String className) {
        try {
            Class.forName(className);
        } catch (Throwable ex) {
            // Class or one of its dependencies is not present...
            return false;
        }
        return true;
    }
}
