/*
 * Holds one static count, which cinitclone sets to zero when the class loads.
 */
package midlet.cn.uc.application.app;

import a.Static;

public final class Skin {
    public static int count;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
        count = 0;
    }
}
