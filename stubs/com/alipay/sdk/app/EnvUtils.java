// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves; billing is not rebuilt:
// which Alipay environment payments would go to.
package com.alipay.sdk.app;

public class EnvUtils {
    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum environment) {
        env = environment;
    }

    public enum EnvEnum {
        ONLINE, SANDBOX
    }
}
