/*
 * Holds six static int fields, all set to zero by cinitclone, which the static block runs when the
 * class loads.
 */
package midlet.cn.uc.net.protocol;

import a.Static;

public final class Parser {
    public static int position, length, line, column, depth, state;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        position = length = line = column = depth = state = 0;
    }
}
