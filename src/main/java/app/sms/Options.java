package app.sms;

/**
 * Holds the Options statics that Static resets in clears(5).
 */
public class Options {
    public static Object object1, object2, object3;
    public static boolean flag1, flag2, flag3, flag4;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        object1 = object2 = object3 = null;
        flag1 = flag2 = flag3 = flag4 = false;
    }
}
