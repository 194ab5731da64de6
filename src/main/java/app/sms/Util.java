/*
 * Starts tasks on threads of their own, looks up numbered user texts from a UTF-8 resource, and
 * closes MIDP connections while ignoring close errors. getText relies on readLines to split the
 * resource into an array of lines. It keeps that array in object1 until cinitclone sets object1 to
 * null, and the next call then reads the file again. Within this class, the other static slots are
 * only given starting values. When the class loads, it registers with Static as number 6 and then
 * sets those starting values through cinitclone.
 */
package app.sms;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.io.Connection;

/**
 * Shared helpers: background tasks, the texts shown to the user and closing connections. Static
 * resets all of these static fields in clears(6); object1 holds the texts once getText has read
 * them.
 */
public final class Util {
    /**
     * Within this class only object1 is read or written outside cinitclone; it holds the String[]
     * of texts, or null while they are unread.
     */
    public static Object object1, object2, object3, object4, object5, object6, object7, object8,
            object9, object10, object11, object12, object13, object14, object15, object16, object17,
            object18, object19, object20, object21, object22, object23, object24, object25,
            object26, object27, object28, object29, object30, object31, object32, object33,
            object34, object35, object36, object37, object38, object39, object40, object41,
            object42, object43, object44, object45, object46, object47, object48, object49,
            object50, object51, object52, object53, object54, object55, object56, object57,
            object58, object59, object60, object61, object62, object63, object64, object65,
            object66, object67, object68, object69, object70, object71, object72, object73,
            object74;
    public static int number1, number2, number3, number4, number5, number6, number7, number8,
            number9, number10, number11, number12, number13, number14, number15, number16, number17,
            number18, number19, number20, number21, number22, number23, number24, number25,
            number26, number27, number28, number29, number30, number31, number32, number33,
            number34, number35, number36, number37, number38, number39, number40, number41,
            number42, number43, number44, number45, number46, number47, number48, number49,
            number50, number51, number52, number53, number54, number55;
    public static boolean flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10,
            flag11, flag12, flag13, flag14, flag15, flag16, flag17, flag18, flag19, flag20, flag21,
            flag22, flag23, flag24, flag25, flag26, flag27, flag28, flag29, flag30, flag31, flag32,
            flag33, flag34, flag35, flag36, flag37, flag38, flag39, flag40, flag41, flag42, flag43,
            flag44, flag45, flag46, flag47, flag48, flag49, flag50, flag51, flag52, flag53, flag54,
            flag55, flag56, flag57, flag58, flag59, flag60, flag61, flag62, flag63, flag64, flag65,
            flag66, flag67, flag68, flag69, flag70, flag71, flag72, flag73, flag74, flag75, flag76,
            flag77, flag78, flag79, flag80, flag81, flag82, flag83, flag84, flag85, flag86, flag87,
            flag88, flag89, flag90, flag91, flag92, flag93, flag94, flag95, flag96, flag97, flag98,
            flag99;
    public static long ticks1, ticks2, ticks3, ticks4, ticks5, ticks6;

    static {
        // Registration comes first, so the class is already known to Static by the time cinitclone
        // gives the fields their starting values.
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Runs the task on a new thread and returns at once.
     */
    public static void execute(Runnable task) {
        // The thread is neither kept nor joined, so the caller cannot wait for the task or stop
        // it; an exception the task throws ends only that thread.
        new Thread(task).start();
    }

    /**
     * Returns text n, which is line n of sms.txt counting from 1. The file is read on the first
     * call, and again after clears(6) or cinitclone has dropped the texts.
     */
    public static String getText(int n) {
        // A null object1 means the texts are unread: the first call, and the first call after
        // cinitclone, read the file, and later calls reuse the same array.
        if (object1 == null) {
            object1 = readLines("/sms.txt");
        }
        // n counts from 1, so getText(1) returns element 0, the first line; n of 0, or n above the
        // number of lines, throws ArrayIndexOutOfBoundsException.
        return ((String[]) object1)[n - 1];
    }

    /**
     * Closes a javax.microedition.io.Connection. Null is skipped and a failing close is ignored.
     */
    public static void close(Object connection) {
        // The null test comes before the cast, so a caller can pass a field whose connection was
        // never opened; an object that is not a Connection still fails the cast with
        // ClassCastException, which is not caught.
        if (connection != null) {
            try {
                ((Connection) connection).close();
            } catch (IOException e) {
                // the connection is given up either way
            }
        }
    }

    // Every line of the resource ends with '\n'; the file is UTF-8.
    private static String[] readLines(String name) {
        // A Vector collects the lines because their count is known only once the stream ends.
        Vector lines = new Vector();
        try {
            // Decoding to chars before splitting means a multi-byte UTF-8 character is never cut
            // apart when lines are split on '\n'.
            Reader reader = new InputStreamReader(Util.class.getResourceAsStream(name), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                // Only '\n' ends a line, so a '\r' before it stays in the text, and characters
                // after the last '\n' are never added. For example "a\nb\n" gives {"a", "b"},
                // while "a\nb" gives {"a"}.
                if (c == '\n') {
                    lines.addElement(line.toString());
                    // Resetting the length reuses the same buffer for the next line; two '\n' in a
                    // row add an empty string "" as a line.
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (IOException e) {
            // A read failure becomes an unchecked RuntimeException that carries only the message
            // text, so getText needs no throws clause. object1 is not assigned on this path, so
            // the next getText call tries the file again.
            throw new RuntimeException(e.toString());
        }
        // copyInto fills the array in order, so element i holds line i + 1 of the file, matching
        // the n - 1 index in getText.
        String[] texts = new String[lines.size()];
        lines.copyInto(texts);
        return texts;
    }

    /**
     * Gives the statics their starting values. The texts start unread, so getText reads them
     * again.
     */
    public static void cinitclone() {
        object1 = object2 = object3 = object4 = object5 = object6 = object7 = object8 = object9 =
                object10 = object11 = object12 = object13 = object14 = object15 = object16 =
                object17 = object18 = object19 = object20 = object21 = object22 = object23 =
                object24 = object25 = object26 = object27 = object28 = object29 = object30 =
                object31 = object32 = object33 = object34 = object35 = object36 = object37 =
                object38 = object39 = object40 = object41 = object42 = object43 = object44 =
                object45 = object46 = object47 = object48 = object49 = object50 = object51 =
                object52 = object53 = object54 = object55 = object56 = object57 = object58 =
                object59 = object60 = object61 = object62 = object63 = object64 = object65 =
                object66 = object67 = object68 = object69 = object70 = object71 = object72 =
                object73 = object74 = null;
        number1 = number2 = number3 = number4 = number5 = number6 = number7 = number8 = number9 =
                number10 = number11 = number12 = number13 = number14 = number15 = number16 =
                number17 = number18 = number19 = number20 = number21 = number22 = number23 =
                number24 = number25 = number26 = number27 = number28 = number29 = number30 =
                number31 = number32 = number33 = number34 = number35 = number36 = number37 =
                number38 = number39 = number40 = number41 = number42 = number43 = number44 =
                number45 = number46 = number47 = number48 = number49 = number50 = number51 =
                number52 = number53 = number54 = number55 = 0;
        flag1 = flag2 = flag3 = flag4 = flag5 = flag6 = flag7 = flag8 = flag9 = flag10 = flag11 =
                flag12 = flag13 = flag14 = flag15 = flag16 = flag17 = flag18 = flag19 = flag20 =
                flag21 = flag22 = flag23 = flag24 = flag25 = flag26 = flag27 = flag28 = flag29 =
                flag30 = flag31 = flag32 = flag33 = flag34 = flag35 = flag36 = flag37 = flag38 =
                flag39 = flag40 = flag41 = flag42 = flag43 = flag44 = flag45 = flag46 = flag47 =
                flag48 = flag49 = flag50 = flag51 = flag52 = flag53 = flag54 = flag55 = flag56 =
                flag57 = flag58 = flag59 = flag60 = flag61 = flag62 = flag63 = flag64 = flag65 =
                flag66 = flag67 = flag68 = flag69 = flag70 = flag71 = flag72 = flag73 = flag74 =
                flag75 = flag76 = flag77 = flag78 = flag79 = flag80 = flag81 = flag82 = flag83 =
                flag84 = flag85 = flag86 = flag87 = flag88 = flag89 = flag90 = flag91 = flag92 =
                flag93 = flag94 = flag95 = flag96 = flag97 = flag98 = flag99 = false;
        ticks1 = ticks2 = ticks3 = ticks4 = ticks5 = ticks6 = 0L;
    }
}
