/*
 * Holds static data, headers and body references, which cinitclone sets to null when the class
 * loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Frame {
    public static Object data, headers, body;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static void cinitclone() {
        data = headers = body = null;
    }
}
