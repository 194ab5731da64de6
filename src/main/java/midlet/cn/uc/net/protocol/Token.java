/*
 * Holds a static int type and three static references, which cinitclone resets to zero and null
 * when the class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Token {
    public static int type;
    public static Object value, text, next;

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
        type = 0;
        value = text = next = null;
    }
}
