/*
 * Lets the user pick a country on first run and remembers the choice. The constructor calls
 * loadSettings to read a short from the "INT" record into savedCode. findSavedCountry then looks
 * for that value in codes. On a match it copies that position of the parallel static arrays into
 * AppController and WebClient, and goes straight to WebClient.showMainPage(false). Otherwise the
 * screen shows itself: paintScreen draws the prompt and the names, and keyPressed moves
 * selectedIndex with wrap-around. The Select command applies that row, writes
 * AppController.localeId back to "INT" and calls showMainPage(true), while Cancel ends the MIDlet.
 */
package app.launch;

import a.Static;
import ported.cn.uc.application.app.Bootstrap;
import ported.cn.uc.application.app.WebClient;
import application.core.AppController;
import midlet.cn.uc.platform.BaseScreen;
import midlet.cn.uc.platform.CanvasGraphics;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CountrySelectScreen extends BaseScreen implements CommandListener
{
    /**
     * Holds the locale code read from the "INT" record. The value -1, set in cinitclone, stays
     * when no record exists or reading fails, and the chooser is then shown.
     */
    public static short savedCode;
    private WebClient client;
    private Command selectCommand;
    private Command cancelCommand;
    private int screenWidth;
    private int screenHeight;
    private Font font;
    private Display display;
    /**
     * Index of the highlighted row in the parallel country arrays. It starts at 0, and keyPressed
     * keeps it within 0 to countryNames.length - 1.
     */
    private int selectedIndex;
    /**
     * The arrays below are parallel: entry i of each belongs to the country shown as
     * countryNames[i], reached through selectedIndex or through the matching position in codes.
     */
    public static String[] urls;
    public static String[] countryNames;
    public static String[] countryCodes;
    public static String[][] domainSuffixes;
    public static String[] prompt;
    public static short[] codes;
    public static String[] languages;
    /**
     * The suffix list of the applied country, replaced by a row of domainSuffixes on a restore or
     * a selection.
     */
    public static String[] currentSuffixes;
    
    static {
        Static.regClass(1);
        cinitclone();
    }
    
    /**
     * Persists AppController.localeId, not selectedIndex, as a two-byte big-endian short under the
     * record name "INT", which loadSettings reads back. Failures are swallowed, so if writing
     * fails the choice is not kept for the next run.
     */
    private static synchronized void saveSettings() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            outputStream.writeShort(AppController.localeId);
            Bootstrap.saveRecord("INT", byteArrayOutputStream.toByteArray());
            return;
        }
        catch (Exception ex) {}
        finally {
            // The finally block closes both streams after the normal return as well as after an
            // exception.
            GraphicsUtil.closeQuietly(outputStream);
            GraphicsUtil.closeQuietly(byteArrayOutputStream);
        }
    }
    
    /**
     * Reads the first two bytes of "INT" into savedCode. A missing record (null) or a read error
     * leaves savedCode unchanged, which is -1 after class initialisation.
     */
    private static synchronized void loadSettings() {
        ByteArrayInputStream byteStream = null;
        DataInputStream inputStream = null;
        try {
            final byte[] data = Bootstrap.loadRecord("INT");
            if (data != null) {
                byteStream = new ByteArrayInputStream(data);
                inputStream = new DataInputStream(byteStream);
                CountrySelectScreen.savedCode = inputStream.readShort();
            }
        }
        catch (Exception ex) {}
        finally {
            GraphicsUtil.closeQuietly(inputStream);
            GraphicsUtil.closeQuietly(byteStream);
        }
    }
    
    public CountrySelectScreen(final WebClient client) {
        // The priorities list Select first.
        this.selectCommand = new Command("Select", Command.OK, 1);
        this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.display = null;
        this.client = client;
        // Reuses the MIDlet's Display when one is already set; otherwise it fetches the Display
        // and stores it back on the client so later code shares it.
        this.display = this.client.display;
        if (this.display == null) {
            this.display = (this.client.display = Display.getDisplay(client));
        }
        // The screen size is captured only on this path, where the chooser is shown, and
        // paintScreen uses it. On the other path the screen is never displayed, so the fields stay
        // zero.
        if (findSavedCountry()) {
            this.addCommand(this.selectCommand);
            this.addCommand(this.cancelCommand);
            this.screenWidth = this.getWidth();
            this.screenHeight = this.getHeight();
            this.setCommandListener(this);
            this.display.setCurrent(this);
        }
        else {
            // A restored country counts as unchanged, so false is passed on to showMainPage.
            this.launchBrowser(false);
        }
    }
    
    // Applies the saved country; returns true when the user still has to choose one
    private static boolean findSavedCountry() {
        // Codes are compared in array order and the first match wins. codes holds 1033 at
        // positions 2 and 4, so a saved 1033 always restores position 2. A code not in the table,
        // or an exception while copying, returns true and shows the chooser.
        loadSettings();
        if (CountrySelectScreen.savedCode == -1) {
            return true;
        }
        try {
            int n = 0;
            while (CountrySelectScreen.codes != null) {
                if (n >= CountrySelectScreen.codes.length) {
                    break;
                }
                if (CountrySelectScreen.savedCode == CountrySelectScreen.codes[n]) {
                    AppController.countryCode = CountrySelectScreen.countryCodes[n];
                    AppController.localeId = CountrySelectScreen.savedCode;
                    AppController.language = CountrySelectScreen.languages[n];
                    AppController.requestLanguage = CountrySelectScreen.languages[n];
                    CountrySelectScreen.currentSuffixes = CountrySelectScreen.domainSuffixes[n];
                    WebClient.errorUrl = CountrySelectScreen.urls[n];
                    return false;
                }
                ++n;
            }
            return true;
        }
        catch (Exception ex) {
            return true;
        }
    }
    
    private void launchBrowser(final boolean countryChanged) {
        this.client.showMainPage(countryChanged);
    }
    
    /**
     * Nothing is painted when there are no names. The box is centred, and its height covers the
     * wrapped prompt lines, every name and two spare line steps, one above the prompt and one
     * below the last name.
     */
    protected final void paintScreen(final CanvasGraphics canvasGraphics) {
        if (CountrySelectScreen.countryNames != null && CountrySelectScreen.countryNames.length > 0) {
            canvasGraphics.setFont(this.font);
            canvasGraphics.setColor(16777215);
            canvasGraphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            // Example: a 176x208 screen with a 12-pixel font gives lineStep 14, margin 22 and
            // boxWidth 132. One prompt line and five names give boxHeight (5 + 2 + 1) * 14 = 112
            // and boxTop (208 - 112) / 2 = 48.
            final int lineStep = this.font.getHeight() + 2;
            final int margin = this.screenWidth / 8;
            final int boxWidth = this.screenWidth - (margin << 1);
            // The number of wrapped prompt lines feeds boxHeight below, so a longer prompt makes
            // the box taller.
            final char[][] lines = GraphicsUtil.wrap(CountrySelectScreen.prompt[0], boxWidth - 2, this.font, -1);
            final int boxHeight = (CountrySelectScreen.countryNames.length + 2 + lines.length) * lineStep;
            final int boxTop = (this.screenHeight - boxHeight) / 2;
            canvasGraphics.setColor(0);
            canvasGraphics.drawFrame(margin, boxTop, boxWidth, boxHeight, new int[] { 0, 8421504, 12632256 }, false, 0);
            int textX = margin + 2;
            int y = boxTop + lineStep;
            int i = 0;
            while (i < lines.length) {
                canvasGraphics.drawChars(lines[i], 0, lines[i].length, margin, y);
                y += lineStep;
                ++i;
            }
            int index = 0;
            while (index < CountrySelectScreen.countryNames.length) {
                // The highlighted row is drawn in colour 16711680 and every other row in 0. The
                // colour is set for each row because the previous row may have changed it.
                if (index == this.selectedIndex) {
                    canvasGraphics.setColor(16711680);
                }
                else {
                    canvasGraphics.setColor(0);
                }
                // Names are anchored top-left at textX, two pixels inside the box's left edge.
                canvasGraphics.drawString(CountrySelectScreen.countryNames[index], textX, y, Graphics.TOP | Graphics.LEFT);
                y += lineStep;
                ++index;
            }
        }
    }
    
    /**
     * Select copies row selectedIndex of each parallel array into the global settings. If one
     * lookup throws, fields assigned before it keep their new values and later fields keep their
     * old ones. The save and the browser launch still run.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.selectCommand) {
            try {
                AppController.countryCode = CountrySelectScreen.countryCodes[this.selectedIndex];
                AppController.localeId = CountrySelectScreen.codes[this.selectedIndex];
                AppController.language = CountrySelectScreen.languages[this.selectedIndex];
                AppController.requestLanguage = CountrySelectScreen.languages[this.selectedIndex];
                CountrySelectScreen.currentSuffixes = CountrySelectScreen.domainSuffixes[this.selectedIndex];
                WebClient.errorUrl = CountrySelectScreen.urls[this.selectedIndex];
            }
            catch (Exception ex) {}
            // Saving comes after the assignments above, so the stored value is the new
            // AppController.localeId. Passing true to launchBrowser makes showMainPage pass true
            // as the second argument of launch.
            saveSettings();
            this.launchBrowser(true);
        }
        else if (command == this.cancelCommand) {
            this.client.notifyDestroyed();
        }
    }
    
    /**
     * Key codes of zero or below are converted to game actions first. Positive codes are switched
     * on directly, so keypad 2 and 8 arrive as KEY_NUM2 and KEY_NUM8.
     */
    protected final void keyPressed(int gameAction) {
        if (gameAction <= 0) {
            gameAction = this.getGameAction(gameAction);
        }
        switch (gameAction) {
            case Canvas.UP:
            case Canvas.KEY_NUM2: {
                // Moving up from row 0 wraps to the last row: with five names, 0 becomes 4.
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = CountrySelectScreen.countryNames.length - 1;
                }
                this.refresh();
                break;
            }
            case Canvas.DOWN:
            case Canvas.KEY_NUM8: {
                // Moving down wraps through the modulo: with five names, 4 becomes 5 % 5 = 0.
                this.selectedIndex = ++this.selectedIndex % CountrySelectScreen.countryNames.length;
                this.refresh();
                break;
            }
        }
    }
    
    // Initialises the static fields; codes are Windows locale ids
    public static void cinitclone() {
        CountrySelectScreen.savedCode = -1;
        // prompt holds a single line, which paintScreen wraps. The other arrays set here are
        // indexed together by country position.
        CountrySelectScreen.urls = new String[] { "http://errors.browser.example/s?e=g_en&qd=client_err&q=", "http://errors.browser.example/s?e=g_en&qd=client_err&q=", "http://errors.browser.example/s?e=g_en&qd=client_err&q=", "http://errors.browser.example/s?e=g_en&qd=client_err&q=" };
        CountrySelectScreen.countryNames = new String[] { "India", "Indonesia", "U.S", "Nigeria", "Others" };
        CountrySelectScreen.countryCodes = new String[] { "351", "350", "352", "352", "352" };
        CountrySelectScreen.domainSuffixes = new String[][] { { "com", "net", "org", "mobi", "in", "co.in" }, { "com", "net", "org", "mobi", "id", "co.id" }, { "com", "us", "net", "org", "mobi" }, { "com", "us", "net", "org", "mobi" } };
        CountrySelectScreen.prompt = new String[] { "Please select you country:" };
        CountrySelectScreen.codes = new short[] { 16393, 14345, 1033, 1137, 1033 };
        CountrySelectScreen.languages = new String[] { "en-in", "en-id", "en-us", "kau", "en-us" };
        // This default suffix list stays in use until a country is restored or selected.
        CountrySelectScreen.currentSuffixes = new String[] { "com", "us", "net", "org", "mobi" };
    }
}
