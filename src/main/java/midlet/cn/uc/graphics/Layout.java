/*
 * Holds one static items reference, which cinitclone sets to null when the class loads.
 */
package midlet.cn.uc.graphics;

import a.Static;

public final class Layout {
    public static Object items;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        items = null;
    }
}
