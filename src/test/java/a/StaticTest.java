/*
 * Checks the per-id reset registry: clears(id) empties the statics behind an id, and
 * cinitclones(id) sets them back, as seen through fields of several classes. Ids 14, 17, 1, 12 and
 * 26 are each cleared and re-run. Ids outside the range, and an id given to the sms registry,
 * leave state as it was.
 */
package a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.launch.CountrySelectScreen;
import app.sms.Browser;
import app.sms.Notifier;
import app.sms.Util;
import midlet.cn.uc.net.connection.ConnectionManager;
import org.junit.Test;
import ported.cn.uc.application.app.InputCanvas;
import ported.cn.uc.application.app.StringTable;
import ported.cn.uc.application.app.WebClient;

public class StaticTest {

    @Test
    public void resetThenRerunBringsTheStaticsBack() {
        Static registry = new Static();
        // WebClient must already be initialized, and id 17 registered, for the reset to be
        // visible.
        assertTrue(WebClient.initialized);
        assertTrue(registry.classIds.contains(new Integer(17)));
        registry.clears(14);
        registry.clears(17);
        assertNull(StringTable.text);
        assertFalse(WebClient.initialized);
        // Re-running both ids brings back the text table and the initialized flag, so
        // StringTable.get(26) works again.
        registry.cinitclones(14);
        registry.cinitclones(17);
        assertTrue(WebClient.initialized);
        assertEquals("OK", StringTable.get(26));

        registry.clears(1);
        assertNull(CountrySelectScreen.codes);
        registry.cinitclones(1);
        assertEquals(1033, CountrySelectScreen.codes[2]);
        assertEquals(-1, CountrySelectScreen.savedCode);

        registry.clears(12);
        registry.cinitclones(12);
        assertEquals(1, InputCanvas.mapKey(48));

        registry.clears(26);
        assertNull(ConnectionManager.connections);
        registry.cinitclones(26);
        assertEquals(4, ConnectionManager.retryCount);
        assertTrue(ConnectionManager.connections.isEmpty());
    }

    @Test
    public void idsOutsideTheRangeChangeNothing() {
        Object codes = CountrySelectScreen.codes;
        Static registry = new Static();
        // 36 and -1 lie outside the ids in use, so the codes array stays the same object.
        registry.clears(36);
        registry.clears(-1);
        registry.cinitclones(36);
        assertSame(codes, CountrySelectScreen.codes);
        assertTrue(WebClient.initialized);
        Browser.notifier = new Notifier(null);
        // Id 7 of the sms registry does not touch Browser.notifier.
        new app.sms.Static().clears(7);
        assertTrue(Browser.notifier != null);
    }

    @Test
    public void smsRegistryLeavesTheNotifierToItsOwner() {
        app.sms.Static registry = new app.sms.Static();
        Browser.notifier = new Notifier(null);
        // After the clear and re-run, notifier stays null, so setting it up again is left to
        // whoever builds a Notifier.
        registry.clears(0);
        registry.cinitclones(0);
        assertNull(Browser.notifier);
        // Text 71 is read before the reset so that the re-run can be shown to restore the same
        // string.
        String sent = Util.getText(71);
        registry.clears(6);
        assertNull(Util.object1);
        registry.cinitclones(6);
        assertEquals(sent, Util.getText(71));
    }
}
