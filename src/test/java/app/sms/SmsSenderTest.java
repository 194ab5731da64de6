package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

// Sends through the SMS centre stand-in in stubs/, which prints each SMS to standard output.
public class SmsSenderTest {
    /** The MIDlet the emulator runs: it only shows a screen and hands over its Display. */
    public static class Host extends MIDlet {
        static volatile Display display;

        protected void startApp() {
            Display shown = Display.getDisplay(this);
            shown.setCurrent(new Form("host"));
            display = shown;
        }

        protected void pauseApp() {
            // the emulator does not pause it during the test
        }

        protected void destroyApp(boolean unconditional) {
            // nothing to release
        }
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    // The notifier's last Alert, which stays current until the next one.
    private static Alert last;

    @BeforeClass
    public static void startEmulator() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", Host.class.getName()});
        while (Host.display == null) {
            Thread.sleep(20);
        }
        Browser.notifier = new Notifier(Host.display);
    }

    @Before
    public void captureOutput() {
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    // Sends one SMS and returns the Alert that the notifier then shows.
    private Alert send(String number, String text) throws InterruptedException {
        new SmsSender(number, text).start();
        Displayable shown;
        while (!((shown = Host.display.getCurrent()) instanceof Alert) || shown == last) {
            Thread.sleep(10);
        }
        return last = (Alert) shown;
    }

    @Test(timeout = 20000)
    public void sendsAndReportsThroughTheNotifier() throws Exception {
        Alert sent = send("+12-3 45", "hello");
        assertEquals("SMS", sent.getTitle());
        assertEquals(Util.getText(71), sent.getString());
        assertTrue(out.toString().contains("SMS to sms://+12345: hello"));

        Alert failed = send("no number", "hello");
        assertEquals("SMS", failed.getTitle());
        assertEquals(Util.getText(55), failed.getString());
    }

    @Test(timeout = 20000)
    public void keepsAPlusOnlyAsTheFirstCharacter() throws Exception {
        send(" +12 3", "a");
        send("+1+2-3", "b");
        assertTrue(out.toString().contains("SMS to sms://123: a"));
        assertTrue(out.toString().contains("SMS to sms://+123: b"));
    }
}
