/*
 * Holds one key/value pair with the value kept as a String; each numeric constructor turns its
 * value into text with String.valueOf and passes it to the String constructor.
 */
package net.belsalio.common.net.io;

/**
 * 基本参数如name,valeu;
 */
public class StrParam {
    public String key;
    public String value;

    public StrParam(String key, String value) {
        this.key = key;
        this.value = value;

    }

    public StrParam(String key, int value) {
        this(key, String.valueOf(value));
    }

    public StrParam(String key, float value) {
        this(key, String.valueOf(value));
    }

    public StrParam(String key, long value) {
        this(key, String.valueOf(value));
    }

    public StrParam(String key, double value) {
        this(key, String.valueOf(value));
    }
}
