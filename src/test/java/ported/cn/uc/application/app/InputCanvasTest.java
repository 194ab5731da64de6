/*
 * Checks the key-settings screen and the key lookups in a started program. A swapped key is saved,
 * reloaded and then acted on, and the lookup and KeyMapper methods give fixed results for set
 * inputs. Row codes are read straight from InputCanvas.entries, in the same layout that Bootstrap
 * saves.
 */
package ported.cn.uc.application.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.launch.KeyMapper;
import application.core.LoadingScreen;
import emu.Emu;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class InputCanvasTest {

    @BeforeClass
    public static void start() throws Exception {
        Emu.startOnMainScreen("page");
    }

    private static short code(int row) {
        // Element 1 of the row's short[] is the code that Bootstrap saves and restores.
        return ((short[]) ((Object[]) InputCanvas.entries[row])[1])[1];
    }

    @Test(timeout = 30000)
    public void swappedKeyIsSavedAndRunsItsNewFunction() throws Exception {
        Emu.command(StringTable.get(350));
        Emu.waitFor(() -> Emu.current() instanceof InputCanvas);
        // Moves down to the second row, presses 0 to give it that key, and confirms with text 26.
        // Text 543 in the Alert shows the save.
        Emu.key(((Canvas) Emu.current()).getKeyCode(Canvas.DOWN));
        Emu.key('0');
        Emu.command(StringTable.get(26));
        Emu.waitFor(() -> Emu.current() instanceof Alert);
        assertEquals(StringTable.get(543), ((Alert) Emu.current()).getString());

        // Reloading the defaults and then the saved codes shows the swap reached the record store:
        // row 0 has 1 and row 1 has 0.
        InputCanvas.loadEntries();
        Bootstrap.loadKeySettings();
        assertEquals('1', code(0));
        assertEquals('0', code(1));

        Emu.display().setCurrent(WebClient.appContext);
        // Key 1 now runs row 0's function, seen as a mode-3 LoadingScreen before the controller
        // returns.
        Emu.key('1');
        Emu.waitFor(() -> Emu.current() instanceof LoadingScreen && ((LoadingScreen) Emu.current()).mode == 3);
        Emu.waitFor(() -> Emu.current() == WebClient.appContext);
    }

    @Test
    public void lookupRules() {
        InputCanvas.loadEntries();
        assertEquals(48, InputCanvas.getKeyCode('0', false));
        assertEquals(-1001, InputCanvas.getKeyCode('0', true));
        // -9999 and -8888 are what the lookups give for these keys.
        assertEquals(-9999, InputCanvas.getKeyCode('#', false));
        assertEquals(1, InputCanvas.mapKey(48));
        assertEquals(-8888, InputCanvas.mapKey(50));
        assertArrayEquals(new char[] {'0'}, InputCanvas.charsForKey((short) 1));
        // Code 2 has two keys, so both are returned in row order.
        assertArrayEquals(new char[] {'#', '0'}, InputCanvas.charsForKey((short) 2));
        // -100 belongs to a row with no key, 7 to no row
        assertNull(InputCanvas.charsForKey((short) -100));
        assertNull(InputCanvas.charsForKey((short) 7));
        assertEquals(StringTable.get(242), InputCanvas.getLabel((short) -1111));
        assertNull(InputCanvas.getLabel((short) 1234));
    }

    @Test
    public void translateKeyColumns() {
        KeyMapper mapper = WebClient.keyMapper;
        assertEquals('r', mapper.translateKey('r'));
        // Once a device string is detected, these letters map to keypad symbols and other letters
        // pass through.
        KeyMapper.detectDevice("nokiae61/1.0");
        assertEquals('1', mapper.translateKey('r'));
        assertEquals('*', mapper.translateKey('u'));
        assertEquals('#', mapper.translateKey('j'));
        assertEquals('z', mapper.translateKey('z'));
        KeyMapper.detectDevice("sonyericssonp1i");
        assertEquals(3, KeyMapper.deviceIndex);
        assertEquals('1', mapper.translateKey('e'));
        assertEquals('*', mapper.translateKey(2));
        assertEquals('#', mapper.translateKey(5));
        // An unknown model leaves deviceIndex at 3. It is then set to -1 so that later tests are
        // not affected.
        KeyMapper.detectDevice("othermodel");
        assertTrue(KeyMapper.deviceIndex == 3);
        KeyMapper.deviceIndex = -1;
    }
}
