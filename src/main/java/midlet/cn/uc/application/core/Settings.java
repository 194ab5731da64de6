/*
 * Keeps static settings values and a version; cinitclone, run when the class loads, resets them to
 * null and zero.
 */
package midlet.cn.uc.application.core;

import a.Static;

public final class Settings {
    public static Object values;
    public static int version;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        values = null;
        version = 0;
    }
}
