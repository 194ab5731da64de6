/*
 * Example: a MIDlet that sends one SMS with app.sms.SmsSender and prints what the notifier then
 * shows.
 *
 * The number and the text come from the start command, as the system properties sms.number and
 * sms.text. Run it in MicroEmulator with no window (after mvn compile; the SMS centre stand-in in
 * stubs/ prints each SMS it is given, and --quit ends the run once the MIDlet is done):
 *
 *   java -Djava.awt.headless=true -Dsms.number='+12-3 45' -Dsms.text=hello \
 *       -cp target/classes:$(cat target/cp.txt) org.microemu.app.Headless \
 *       --appclassloader system --quit app.sms.example.SmsExample
 *
 * where target/cp.txt comes from mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 */
package app.sms.example;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import app.sms.Browser;
import app.sms.Notifier;
import app.sms.SmsSender;

public class SmsExample extends MIDlet implements Runnable {
    private Display display;

    protected void startApp() {
        display = Display.getDisplay(this);
        display.setCurrent(new Form("SMS example"));
        Browser.notifier = new Notifier(display);
        new SmsSender(System.getProperty("sms.number"), System.getProperty("sms.text")).start();
        new Thread(this).start();
    }

    // With no window nobody sees the notifier's Alert, so this waits for it, prints it and ends.
    public void run() {
        Displayable shown;
        while (!((shown = display.getCurrent()) instanceof Alert)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        System.out.println("Notifier: " + shown.getTitle() + ": " + ((Alert) shown).getString());
        notifyDestroyed();
    }

    protected void pauseApp() {
        // nothing to stop: the SMS is sent on its own thread
    }

    protected void destroyApp(boolean unconditional) {
        Browser.notifier = null;
    }
}
