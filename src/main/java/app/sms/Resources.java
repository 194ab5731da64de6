package app.sms;

/**
 * Holds the Resources statics that Static resets in clears(3).
 */
public class Resources {
    public static Object object1, object2, object3, object4, object5;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        object1 = object2 = object3 = object4 = object5 = null;
    }
}
