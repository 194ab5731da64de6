/*
 * Keeps ten Object and four int static slots. The class registers itself with Static as number 1
 * when it loads, and cinitclone puts every slot back to null or 0.
 */
package app.sms;

/**
 * Holds the Core statics that Static resets in clears(1).
 */
public class Core {
    public static Object object1, object2, object3, object4, object5, object6, object7, object8,
            object9, object10;
    public static int number1, number2, number3, number4;

    static {
        Static.regClass(1);
        // Called after regClass, so the slots hold their starting values from the first load on.
        cinitclone();
    }

    public static void cinitclone() {
        object1 = object2 = object3 = object4 = object5 = object6 = object7 = object8 = object9 =
                object10 = null;
        number1 = number2 = number3 = number4 = 0;
    }
}
