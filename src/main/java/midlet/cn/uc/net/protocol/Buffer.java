/*
 * Holds static data, pool and free references, all set to null by cinitclone when the class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Buffer {
    public static Object data, pool, free;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
        data = pool = free = null;
    }
}
