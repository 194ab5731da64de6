/*
 * Holds one static pending reference, which cinitclone sets to null when the class loads.
 */
package midlet.cn.uc.net.connection;

import a.Static;

public final class Request {
    public static Object pending;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        pending = null;
    }
}
