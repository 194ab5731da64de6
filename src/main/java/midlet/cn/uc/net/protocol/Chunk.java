/*
 * Holds static data, next, header and trailer references, which cinitclone sets to null when the
 * class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Chunk {
    public static Object data, next, header, trailer;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static void cinitclone() {
        data = next = header = trailer = null;
    }
}
