package app.sms;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

/**
 * Shows short messages to the user over whatever screen is current. Static resets the static
 * fields below in clears(4).
 */
public class Notifier {
    public static Object object1, object2, object3, object4, object5, object6, object7, object8,
            object9, object10, object11, object12, object13, object14, object15, object16, object17,
            object18, object19, object20, object21, object22, object23, object24, object25,
            object26, object27, object28, object29, object30, object31, object32;
    public static int number1, number2, number3, number4, number5, number6, number7, number8,
            number9, number10, number11, number12, number13, number14, number15, number16, number17,
            number18, number19, number20;
    public static boolean flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10,
            flag11;
    public static long ticks1, ticks2, ticks3;

    static {
        Static.regClass(4);
        cinitclone();
    }

    private final Display display;

    public Notifier(Display display) {
        this.display = display;
    }

    /**
     * Shows the text in an Alert titled title. An Alert set current on its own goes back to the
     * screen that was current before it once it is dismissed (MIDP Display.setCurrent), so the
     * user returns to where they were.
     */
    public void showMessage(String title, String text) {
        display.setCurrent(new Alert(title, text, null, null));
    }

    public static void cinitclone() {
        object1 = object2 = object3 = object4 = object5 = object6 = object7 = object8 = object9 =
                object10 = object11 = object12 = object13 = object14 = object15 = object16 =
                object17 = object18 = object19 = object20 = object21 = object22 = object23 =
                object24 = object25 = object26 = object27 = object28 = object29 = object30 =
                object31 = object32 = null;
        number1 = number2 = number3 = number4 = number5 = number6 = number7 = number8 = number9 =
                number10 = number11 = number12 = number13 = number14 = number15 = number16 =
                number17 = number18 = number19 = number20 = 0;
        flag1 = flag2 = flag3 = flag4 = flag5 = flag6 = flag7 = flag8 = flag9 = flag10 = flag11 =
                false;
        ticks1 = ticks2 = ticks3 = 0L;
    }
}
