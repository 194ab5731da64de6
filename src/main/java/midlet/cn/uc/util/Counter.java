/*
 * Holds one static counter that cinitclone sets to zero, also at class load.
 */
package midlet.cn.uc.util;

import a.Static;

public final class Counter {
    public static int count;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        count = 0;
    }
}
