/*
 * Keeps a static sessions vector, a count and a lock object. cinitclone, run when the class loads,
 * gives a fresh empty vector, a zero count and a new lock.
 */
package midlet.cn.uc.net.session;

import a.Static;

import java.util.Vector;

public final class SessionPool {
    public static Vector sessions;
    public static int count;
    /** Guards sessions; synchronized blocks need it set. */
    public static Object lock;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        sessions = new Vector();
        count = 0;
        lock = new Object();
    }
}
