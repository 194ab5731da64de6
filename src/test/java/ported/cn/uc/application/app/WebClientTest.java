/*
 * Starts the program fresh on a served page and checks the first start through the country
 * chooser, then pause, resume and destroy. It also checks the saved-country lookup and how config
 * records are parsed. chooserNeededFor saves a country code to record INT and calls the private
 * static findSavedCountry by reflection. loadConfig is tried on a missing record, a malformed
 * record and a record cut short.
 */
package ported.cn.uc.application.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.launch.CountrySelectScreen;
import application.core.AppController;
import application.core.Config;
import emu.Emu;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class WebClientTest {

    @BeforeClass
    public static void firstStart() throws Exception {
        Emu.serve("The start page");
        Headless.main(new String[] {"--appclassloader", "system", WebClient.class.getName()});
        Emu.waitFor(() -> Emu.current() instanceof CountrySelectScreen);
    }

    @Test(timeout = 30000)
    public void startsThroughTheCountryChooserToThePage() throws Exception {
        // The launch count is read before start-up finishes so that destroy can be checked to add
        // one.
        int launches = Config.getInstance().launchCount;
        // Two presses of 8 and then Select choose the entry whose code, 1033, is saved as a short
        // in record INT, with language en-us.
        Emu.key('8');
        Emu.key('8');
        Emu.command("Select");
        Emu.waitFor(() -> Emu.current() == WebClient.appContext
                && "The start page".equals(WebClient.appContext.getCurrentView().getContent()));
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(Bootstrap.loadRecord("INT")));
        assertEquals(1033, saved.readShort());
        assertEquals("en-us", AppController.language);

        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        // Pause followed by start must bring back the same controller screen.
        midlet.pauseApp();
        midlet.startApp();
        assertSame(WebClient.appContext, Emu.current());

        // Destroy writes the settings record and stores launches as the old count plus one.
        midlet.destroyApp(true);
        assertTrue(Bootstrap.hasSavedData());
        assertEquals(String.valueOf(launches + 1), Config.properties.get("launches"));
    }

    private static boolean chooserNeededFor(int savedCode) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The code is written as one short, the layout the chooser reads back.
        new DataOutputStream(bytes).writeShort(savedCode);
        Bootstrap.saveRecord("INT", bytes.toByteArray());
        Method find = CountrySelectScreen.class.getDeclaredMethod("findSavedCountry");
        find.setAccessible(true);
        return (Boolean) find.invoke(null);
    }

    @Test(timeout = 30000)
    public void savedCountryLookup() throws Exception {
        // 1033 stands twice; the first, the U.S entry, wins
        assertFalse(chooserNeededFor(1033));
        assertSame(CountrySelectScreen.domainSuffixes[2], CountrySelectScreen.currentSuffixes);
        // 1137 sets language kau, 14345 sets country code 350, and 999 matches no entry, so the
        // chooser is needed.
        assertFalse(chooserNeededFor(1137));
        assertEquals("kau", AppController.language);
        assertFalse(chooserNeededFor(14345));
        assertEquals("350", AppController.countryCode);
        assertTrue(chooserNeededFor(999));
    }

    @Test(timeout = 30000)
    public void loadConfigReadsWhatTheRecordHolds() throws Exception {
        // the key mapper is a controller the program builds at once
        AppController app = WebClient.keyMapper;
        // A missing record loads nothing and gives 0.
        assertEquals(0, app.loadConfig("NONE", 5));
        // The UTF length prefix says 9 bytes but only one follows, so the read fails and nothing
        // loads.
        Bootstrap.saveRecord("BAD", new byte[] {0, 9, 'v'});
        assertEquals(0, app.loadConfig("BAD", 5));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("font");
        out.writeUTF("2");
        out.writeUTF("launches");
        out.writeUTF("7");
        // Two key/value pairs and then a stray byte: both pairs load and 2 is returned, with
        // reading stopping at the incomplete third string.
        out.writeByte(0);
        Bootstrap.saveRecord("CUT", bytes.toByteArray());
        assertEquals(2, app.loadConfig("CUT", 5));
        // The font value reaches fontSize, and the launches value reaches launchCount.
        assertEquals(2, AppController.fontSize);
        assertEquals(7, Config.getInstance().launchCount);
    }
}
