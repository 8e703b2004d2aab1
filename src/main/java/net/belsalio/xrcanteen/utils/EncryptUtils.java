/*
 * Hashes a password with a fixed suffix into a lowercase hex MD5 string.
 */
package net.belsalio.xrcanteen.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * 与密码拼接后再做 md5 的固定串；服务器只保存、比较这个结果
     */
    private static final String AUTH_CODE = "xrcanteen";

    /**
     * 密码加上 AUTH_CODE 的 md5，32 位小写十六进制
     */
    public static String md5WithAuthCode(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null password is concatenated as the text "null".
            byte[] bytes = digest.digest((password + AUTH_CODE).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into positive values, so byte -1 prints
                // as "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
