/*
 * Holds one static data reference, which cinitclone sets to null when the class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Stream {
    public static Object data;

    static {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone() {
        data = null;
    }
}
