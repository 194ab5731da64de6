package app.sms;

/**
 * Holds the Network statics that Static resets in clears(2).
 */
public class Network {
    public static Object object1, object2, object3, object4, object5, object6;
    public static boolean flag1;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        object1 = object2 = object3 = object4 = object5 = object6 = null;
        flag1 = false;
    }
}
