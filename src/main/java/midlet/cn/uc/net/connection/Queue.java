/*
 * Holds a single static busy flag, which cinitclone clears when the class loads.
 */
package midlet.cn.uc.net.connection;

import a.Static;

public final class Queue {
    public static boolean busy;

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
        busy = false;
    }
}
