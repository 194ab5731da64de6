package midlet.cn.uc.net.session;

import a.Static;

/**
 * Hands out session keys. The circle key runs 1 to 255 and then starts again at 1.
 */
public final class SessionManager {
    public static int activeCount;
    /** The current circle key; 0 before the first refresh. */
    public static int nextId;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static SessionManager getInstance() {
        return new SessionManager();
    }

    public void refreshCircleKey() {
        nextId = nextId % 255 + 1;
    }

    public static void cinitclone() {
        activeCount = 0;
        nextId = 0;
    }
}
