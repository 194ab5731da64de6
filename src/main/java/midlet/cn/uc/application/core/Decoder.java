package midlet.cn.uc.application.core;

import a.Static;

import java.io.UnsupportedEncodingException;

/**
 * Turns the bytes of a message name back into text.
 */
public final class Decoder {
    /** The character encoding names are kept in. */
    public static String table;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public String decode(byte[] bytes) {
        try {
            return new String(bytes, table);
        } catch (UnsupportedEncodingException ex) {
            return new String(bytes);
        }
    }

    public static void cinitclone() {
        table = "UTF-8";
    }
}
