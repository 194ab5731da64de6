/*
 * Holds two static text references, offsets and bytes, which cinitclone sets to null, also at
 * class load.
 */
package midlet.cn.uc.util;

import a.Static;

public final class TextStore {
    public static Object textOffsets;
    public static Object textBytes;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        textOffsets = null;
        textBytes = null;
    }
}
