package app.sms;

/**
 * Holds the Browser statics that Static resets in clears(0). notifier is set by its owner, the
 * MIDlet that shows the screens; SmsSender reports through it.
 */
public class Browser {
    public static Object object1, object2;
    public static boolean flag1, flag2;
    public static Notifier notifier;

    static {
        Static.regClass(0);
        cinitclone();
    }

    /**
     * Gives the statics their starting values. notifier is left as it is: only its owner sets it.
     */
    public static void cinitclone() {
        object1 = object2 = null;
        flag1 = flag2 = false;
    }
}
