/*
 * Keeps a shared registry of integer class ids and maps each id to one of seven classes. regClass
 * appends an id to a static Vector, and every Static instance hands that same Vector to its
 * lib.Stack superclass. cinitclones calls the chosen class's cinitclone, and clears resets the
 * static fields it lists for that class. Ids 0 to 6 stand for Browser, Core, Network, Resources,
 * Notifier, Options and Util in both switches, so one id names the same class for either action.
 * Any other id does nothing.
 */
package app.sms;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.game.Sprite;

import lib.Stack;

public final class Static extends Stack {
    /**
     * Created once when the class loads and shared by every instance; Static's own code only
     * appends to it, through regClass.
     */
    private static Vector staticvector = new Vector();

    /**
     * The id is boxed because a Vector holds only objects. There is no duplicate check, so
     * registering 2 twice leaves two entries of 2.
     */
    public static void regClass(int classId) {
        staticvector.addElement(new Integer(classId));
    }

    /**
     * Passes the shared vector itself, not a copy, so ids registered through regClass land in the
     * same object every instance gave its superclass.
     */
    public Static() {
        super(staticvector);
    }

    /**
     * Picks the class by id and runs its own cinitclone; cinitclones(2) runs Network.cinitclone,
     * while cinitclones(7) or cinitclones(-1) reaches default and does nothing.
     */
    public final void cinitclones(int classId) {
        switch (classId) {
            case 0:
                Browser.cinitclone();
                break;
            case 1:
                Core.cinitclone();
                break;
            case 2:
                Network.cinitclone();
                break;
            case 3:
                Resources.cinitclone();
                break;
            case 4:
                Notifier.cinitclone();
                break;
            case 5:
                Options.cinitclone();
                break;
            case 6:
                Util.cinitclone();
                break;
            // Ids outside 0 to 6 pass silently, with no exception.
            default:
                break;
        }

    }

    /**
     * Resets a class's static fields to the values they hold before any initializer runs: null for
     * references, false for flags, 0 for ints and 0L for longs. Each case is a list of independent
     * assignments, so their order within a case has no effect, and a field a case does not list
     * keeps its current value. Example: clears(3) nulls Resources.object1 through object5 and
     * touches nothing else in Resources.
     */
    public final void clears(int classId) {
        switch (classId) {
            case 0:
                Browser.object1 = null;
                Browser.flag1 = false;
                Browser.flag2 = false;
                // Browser.notifier is the object SmsSender.run reports through, so after clears(0)
                // it stays null until something assigns it again.
                Browser.notifier = null;
                Browser.object2 = null;
                break;
            case 1:
                // Core's case resets its fourteen listed fields, ten references and four ints.
                Core.object1 = null;
                Core.object2 = null;
                Core.object3 = null;
                Core.object4 = null;
                Core.number1 = 0;
                Core.number2 = 0;
                Core.object5 = null;
                Core.object6 = null;
                Core.object7 = null;
                Core.object8 = null;
                Core.object9 = null;
                Core.object10 = null;
                Core.number3 = 0;
                Core.number4 = 0;
                break;
            case 2:
                // Network's case resets six references and one flag.
                Network.object1 = null;
                Network.object2 = null;
                Network.object3 = null;
                Network.object4 = null;
                Network.object5 = null;
                Network.object6 = null;
                Network.flag1 = false;
                break;
            case 3:
                Resources.object1 = null;
                Resources.object2 = null;
                Resources.object3 = null;
                Resources.object4 = null;
                Resources.object5 = null;
                break;
            case 4:
                // Notifier's case mixes references, flags, ints and three long ticks fields; each
                // gets its type's default.
                Notifier.object1 = null;
                Notifier.object2 = null;
                Notifier.object3 = null;
                Notifier.number1 = 0;
                Notifier.object4 = null;
                Notifier.object5 = null;
                Notifier.number2 = 0;
                Notifier.object6 = null;
                Notifier.flag1 = false;
                Notifier.object7 = null;
                Notifier.flag2 = false;
                Notifier.flag3 = false;
                Notifier.object8 = null;
                Notifier.object9 = null;
                Notifier.number3 = 0;
                Notifier.flag4 = false;
                Notifier.number4 = 0;
                Notifier.flag5 = false;
                Notifier.flag6 = false;
                Notifier.number5 = 0;
                Notifier.number6 = 0;
                Notifier.number7 = 0;
                Notifier.number8 = 0;
                Notifier.flag7 = false;
                Notifier.number9 = 0;
                Notifier.flag8 = false;
                Notifier.number10 = 0;
                Notifier.number11 = 0;
                // Long fields take 0L.
                Notifier.ticks1 = 0L;
                Notifier.number12 = 0;
                Notifier.object10 = null;
                Notifier.object11 = null;
                Notifier.object12 = null;
                Notifier.flag9 = false;
                Notifier.object13 = null;
                Notifier.number13 = 0;
                Notifier.object14 = null;
                Notifier.ticks2 = 0L;
                Notifier.object15 = null;
                Notifier.number14 = 0;
                Notifier.number15 = 0;
                Notifier.number16 = 0;
                Notifier.number17 = 0;
                Notifier.number18 = 0;
                Notifier.number19 = 0;
                Notifier.ticks3 = 0L;
                Notifier.object16 = null;
                Notifier.object17 = null;
                Notifier.object18 = null;
                Notifier.object19 = null;
                Notifier.object20 = null;
                Notifier.object21 = null;
                Notifier.object22 = null;
                Notifier.object23 = null;
                Notifier.object24 = null;
                Notifier.object25 = null;
                Notifier.object26 = null;
                Notifier.object27 = null;
                Notifier.object28 = null;
                Notifier.object29 = null;
                Notifier.flag10 = false;
                Notifier.flag11 = false;
                Notifier.object30 = null;
                Notifier.object31 = null;
                Notifier.object32 = null;
                Notifier.number20 = 0;
                break;
            case 5:
                // Options' case resets three references and four flags.
                Options.object1 = null;
                Options.object2 = null;
                Options.flag1 = false;
                Options.flag2 = false;
                Options.flag3 = false;
                Options.object3 = null;
                Options.flag4 = false;
                break;
            case 6:
                // Util's case is by far the longest, resetting references, flags, int counters and
                // long ticks values. A static field added to Util without a matching line here
                // keeps whatever it held when clears(6) runs.
                Util.object1 = null;
                Util.object2 = null;
                Util.object3 = null;
                Util.object4 = null;
                Util.object5 = null;
                Util.number1 = 0;
                Util.object6 = null;
                Util.number2 = 0;
                Util.number3 = 0;
                Util.number4 = 0;
                Util.number5 = 0;
                Util.number6 = 0;
                Util.number7 = 0;
                Util.number8 = 0;
                Util.number9 = 0;
                Util.number10 = 0;
                Util.flag1 = false;
                Util.object7 = null;
                Util.object8 = null;
                Util.object9 = null;
                Util.flag2 = false;
                Util.flag3 = false;
                Util.object10 = null;
                Util.flag4 = false;
                Util.number11 = 0;
                Util.flag5 = false;
                Util.object11 = null;
                Util.object12 = null;
                Util.flag6 = false;
                Util.number12 = 0;
                Util.number13 = 0;
                Util.number14 = 0;
                Util.number15 = 0;
                Util.number16 = 0;
                Util.number17 = 0;
                Util.flag7 = false;
                Util.flag8 = false;
                Util.flag9 = false;
                Util.flag10 = false;
                Util.flag11 = false;
                Util.flag12 = false;
                Util.flag13 = false;
                Util.flag14 = false;
                Util.flag15 = false;
                Util.number18 = 0;
                Util.number19 = 0;
                Util.number20 = 0;
                Util.number21 = 0;
                Util.object13 = null;
                Util.object14 = null;
                Util.number22 = 0;
                Util.object15 = null;
                Util.number23 = 0;
                Util.number24 = 0;
                Util.number25 = 0;
                Util.number26 = 0;
                Util.number27 = 0;
                Util.number28 = 0;
                Util.number29 = 0;
                Util.number30 = 0;
                Util.flag16 = false;
                Util.flag17 = false;
                // Util's ticks fields are longs, so each is reset to 0L, not 0.
                Util.ticks1 = 0L;
                Util.object16 = null;
                Util.object17 = null;
                Util.ticks2 = 0L;
                Util.object18 = null;
                Util.object19 = null;
                Util.object20 = null;
                Util.object21 = null;
                Util.object22 = null;
                Util.object23 = null;
                Util.ticks3 = 0L;
                Util.ticks4 = 0L;
                Util.object24 = null;
                Util.object25 = null;
                Util.object26 = null;
                Util.number31 = 0;
                Util.flag18 = false;
                Util.flag19 = false;
                Util.flag20 = false;
                Util.object27 = null;
                Util.flag21 = false;
                Util.flag22 = false;
                Util.flag23 = false;
                Util.flag24 = false;
                Util.flag25 = false;
                Util.flag26 = false;
                Util.flag27 = false;
                Util.object28 = null;
                Util.flag28 = false;
                Util.flag29 = false;
                Util.object29 = null;
                Util.object30 = null;
                Util.flag30 = false;
                Util.flag31 = false;
                Util.flag32 = false;
                Util.flag33 = false;
                Util.flag34 = false;
                Util.flag35 = false;
                Util.flag36 = false;
                Util.flag37 = false;
                Util.flag38 = false;
                Util.flag39 = false;
                Util.flag40 = false;
                Util.flag41 = false;
                Util.flag42 = false;
                Util.flag43 = false;
                Util.flag44 = false;
                Util.flag45 = false;
                Util.flag46 = false;
                Util.flag47 = false;
                Util.flag48 = false;
                Util.flag49 = false;
                Util.flag50 = false;
                Util.flag51 = false;
                Util.number32 = 0;
                Util.flag52 = false;
                Util.flag53 = false;
                Util.flag54 = false;
                Util.flag55 = false;
                Util.flag56 = false;
                Util.flag57 = false;
                Util.flag58 = false;
                Util.flag59 = false;
                Util.flag60 = false;
                Util.flag61 = false;
                Util.flag62 = false;
                Util.flag63 = false;
                Util.flag64 = false;
                Util.object31 = null;
                Util.object32 = null;
                Util.flag65 = false;
                Util.flag66 = false;
                Util.flag67 = false;
                Util.flag68 = false;
                Util.flag69 = false;
                Util.flag70 = false;
                Util.flag71 = false;
                Util.number33 = 0;
                Util.number34 = 0;
                Util.object33 = null;
                Util.number35 = 0;
                Util.flag72 = false;
                Util.flag73 = false;
                Util.flag74 = false;
                Util.flag75 = false;
                Util.flag76 = false;
                Util.flag77 = false;
                Util.flag78 = false;
                Util.flag79 = false;
                Util.flag80 = false;
                Util.flag81 = false;
                Util.flag82 = false;
                Util.flag83 = false;
                Util.flag84 = false;
                Util.flag85 = false;
                Util.flag86 = false;
                Util.flag87 = false;
                Util.flag88 = false;
                Util.flag89 = false;
                Util.flag90 = false;
                Util.flag91 = false;
                Util.flag92 = false;
                Util.flag93 = false;
                Util.flag94 = false;
                Util.flag95 = false;
                Util.number36 = 0;
                Util.number37 = 0;
                Util.flag96 = false;
                Util.flag97 = false;
                Util.flag98 = false;
                Util.ticks5 = 0L;
                Util.ticks6 = 0L;
                Util.number38 = 0;
                Util.object34 = null;
                Util.object35 = null;
                Util.number39 = 0;
                Util.object36 = null;
                Util.object37 = null;
                Util.object38 = null;
                Util.object39 = null;
                Util.object40 = null;
                Util.object41 = null;
                Util.object42 = null;
                Util.object43 = null;
                Util.object44 = null;
                Util.object45 = null;
                Util.flag99 = false;
                Util.object46 = null;
                Util.object47 = null;
                Util.object48 = null;
                Util.object49 = null;
                Util.number40 = 0;
                Util.number41 = 0;
                Util.number42 = 0;
                Util.number43 = 0;
                Util.number44 = 0;
                Util.object50 = null;
                Util.object51 = null;
                Util.object52 = null;
                Util.object53 = null;
                Util.number45 = 0;
                Util.number46 = 0;
                Util.object54 = null;
                Util.object55 = null;
                Util.object56 = null;
                Util.object57 = null;
                Util.object58 = null;
                Util.object59 = null;
                Util.object60 = null;
                Util.number47 = 0;
                Util.number48 = 0;
                Util.number49 = 0;
                Util.number50 = 0;
                Util.number51 = 0;
                Util.object61 = null;
                Util.object62 = null;
                Util.object63 = null;
                Util.object64 = null;
                Util.object65 = null;
                Util.object66 = null;
                Util.object67 = null;
                Util.object68 = null;
                Util.object69 = null;
                Util.object70 = null;
                Util.object71 = null;
                Util.object72 = null;
                Util.number52 = 0;
                Util.number53 = 0;
                Util.number54 = 0;
                Util.object73 = null;
                Util.object74 = null;
                Util.number55 = 0;
                break;
            // As in cinitclones, an unknown id leaves every class unchanged.
            default:
                break;
        }

    }

    /**
     * Each field of a Static instance starts at its Java default, since no field has an
     * initializer and the constructor only calls super.
     */
    private Browser browser;
    private boolean flag1;
    private boolean flag2;
    private Notifier notifier;
    private Display display;
    private char[] chars;
    private byte[] bytes1;
    private String text1;
    private Image[] images1;
    private int number1;
    private int number2;
    private Object[] objects1;
    private Vector list1;
    private Image[] images2;
    private int[] numbers1;
    private int[] numbers2;
    private int[] numbers3;
    private int number3;
    private int number4;
    private String text2;
    private Vector list2;
    private String text3;
    private String text4;
    private String text5;
    private ContentConnection connection;
    private boolean flag3;
    private short[] shorts1;
    private short[] shorts2;
    private short[] shorts3;
    private int[] numbers4;
    private int[] numbers5;
    private Vector list3;
    private Options options1;
    private Options options2;
    private int number5;
    private byte[] bytes2;
    private String text6;
    private int number6;
    private String text7;
    private boolean flag4;
    private String text8;
    private boolean flag5;
    private boolean flag6;
    private String text9;
    private String text10;
    private int number7;
    private boolean flag7;
    private int number8;
    private boolean flag8;
    private boolean flag9;
    private int number9;
    private int number10;
    private int number11;
    private int number12;
    private boolean flag10;
    private int number13;
    private boolean flag11;
    private int number14;
    private int number15;
    private long ticks1;
    private int number16;
    private Image image1;
    private Image image2;
    private Image image3;
    private boolean flag12;
    private Vector list4;
    private int number17;
    private Image image4;
    private long ticks2;
    private Vector list5;
    private int number18;
    private int number19;
    private int number20;
    private int number21;
    private int number22;
    private int number23;
    private long ticks3;
    private int[] numbers6;
    private Image image5;
    private Image image6;
    private Image image7;
    private Image image8;
    private Image image9;
    private Image image10;
    private Image image11;
    private Image image12;
    private Image image13;
    private Image image14;
    private Image image15;
    private Graphics graphics1;
    private Image image16;
    private boolean flag13;
    private boolean flag14;
    private Graphics graphics2;
    private Sprite sprite;
    private TextBox textBox;
    private int number24;
    private Object object;
    private Options options3;
    private boolean flag15;
    private boolean flag16;
    private boolean flag17;
    private Options options4;
    private boolean flag18;
    private Object[] objects2;
    private String text11;
    private Object[] objects3;
    private int[] numbers7;
    private Handler handler;
    private int number25;
    private Random random;
    private int number26;
    private int number27;
    private int number28;
    private int number29;
    private int number30;
    private int number31;
    private int number32;
    private int number33;
    private int number34;
    private boolean flag19;
    private Object[] objects4;
    private Font[] fonts;
    private Object[][] objectRows;
    private boolean flag20;
    private boolean flag21;
    private String text12;
    private boolean flag22;
    private int number35;
    private boolean flag23;
    private Util util1;
    private Vector list6;
    private boolean flag24;
    private int number36;
    private int number37;
    private int number38;
    private int number39;
    private int number40;
    private int number41;
    private boolean flag25;
    private boolean flag26;
    private boolean flag27;
    private boolean flag28;
    private boolean flag29;
    private boolean flag30;
    private boolean flag31;
    private boolean flag32;
    private boolean flag33;
    private int number42;
    private int number43;
    private int number44;
    private int number45;
    private String text13;
    private Vector list7;
    private int number46;
    private char[][] charRows;
    private int number47;
    private int number48;
    private int number49;
    private int number50;
    private int number51;
    private int number52;
    private int number53;
    private int number54;
    private boolean flag34;
    private boolean flag35;
    private long ticks4;
    private int[] numbers8;
    private int[] numbers9;
    private long ticks5;
    private int[] numbers10;
    private byte[] bytes3;
    private byte[] bytes4;
    private int[] numbers11;
    private int[] numbers12;
    private int[] numbers13;
    private long ticks6;
    private long ticks7;
    private Vector list8;
    private String[] texts1;
    private Hashtable table1;
    private int number55;
    private boolean flag36;
    private boolean flag37;
    private boolean flag38;
    private byte[] bytes5;
    private boolean flag39;
    private boolean flag40;
    private boolean flag41;
    private boolean flag42;
    private boolean flag43;
    private boolean flag44;
    private boolean flag45;
    private String text14;
    private boolean flag46;
    private boolean flag47;
    private String text15;
    private String text16;
    private boolean flag48;
    private boolean flag49;
    private boolean flag50;
    private boolean flag51;
    private boolean flag52;
    private boolean flag53;
    private boolean flag54;
    private boolean flag55;
    private boolean flag56;
    private boolean flag57;
    private boolean flag58;
    private boolean flag59;
    private boolean flag60;
    private boolean flag61;
    private boolean flag62;
    private boolean flag63;
    private boolean flag64;
    private boolean flag65;
    private boolean flag66;
    private boolean flag67;
    private boolean flag68;
    private boolean flag69;
    private int number56;
    private boolean flag70;
    private boolean flag71;
    private boolean flag72;
    private boolean flag73;
    private boolean flag74;
    private boolean flag75;
    private boolean flag76;
    private boolean flag77;
    private boolean flag78;
    private boolean flag79;
    private boolean flag80;
    private boolean flag81;
    private boolean flag82;
    private String text17;
    private String text18;
    private boolean flag83;
    private boolean flag84;
    private boolean flag85;
    private boolean flag86;
    private boolean flag87;
    private boolean flag88;
    private boolean flag89;
    private int number57;
    private int number58;
    private Util util2;
    private int number59;
    private boolean flag90;
    private boolean flag91;
    private boolean flag92;
    private boolean flag93;
    private boolean flag94;
    private boolean flag95;
    private boolean flag96;
    private boolean flag97;
    private boolean flag98;
    private boolean flag99;
    private boolean flag100;
    private boolean flag101;
    private boolean flag102;
    private boolean flag103;
    private boolean flag104;
    private boolean flag105;
    private boolean flag106;
    private boolean flag107;
    private boolean flag108;
    private boolean flag109;
    private boolean flag110;
    private boolean flag111;
    private boolean flag112;
    private boolean flag113;
    private int number60;
    private int number61;
    private boolean flag114;
    private boolean flag115;
    private boolean flag116;
    private long ticks8;
    private long ticks9;
    private int number62;
    private Integer boxedNumber;
    private String[] texts2;
    private int number63;
    private String text19;
    private Vector list9;
    private Vector list10;
    private Vector list11;
    private byte[] bytes6;
    private String text20;
    private String text21;
    private byte[] bytes7;
    private byte[] bytes8;
    private Util util3;
    private boolean flag117;
    private byte[][] byteRows;
    private Image image17;
    private byte[] bytes9;
    private int[] numbers14;
    private int number64;
    private int number65;
    private int number66;
    private int number67;
    private int number68;
    private Hashtable table2;
    /**
     * Written fully qualified because the simple name Stack already means the imported lib.Stack
     * that this class extends.
     */
    private java.util.Stack stack;
    private Image image18;
    private Image image19;
    private int number69;
    private int number70;
    private int[] numbers15;
    private int[] numbers16;
    private int[] numbers17;
    private int[] numbers18;
    private byte[] bytes10;
    private Util util4;
    private int[] numbers19;
    private int number71;
    private int number72;
    private int number73;
    private int number74;
    private int number75;
    private Vector list12;
    private int[] numbers20;
    private String text22;
    private byte[] bytes11;
    private byte[] bytes12;
    private String text23;
    private String text24;
    private String text25;
    private String text26;
    private String text27;
    private String text28;
    private String[] texts3;
    private int number76;
    private int number77;
    private int number78;
    private int[] numbers21;
    private byte[] bytes13;
    private int number79;
}
