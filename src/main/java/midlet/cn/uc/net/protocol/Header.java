/*
 * Holds one static names reference, which cinitclone sets to null when the class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Header {
    public static Object names;

    static {
        Static.regClass(28);
        cinitclone();
    }

    public static void cinitclone() {
        names = null;
    }
}
