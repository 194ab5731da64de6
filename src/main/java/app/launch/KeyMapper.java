/*
 * Remaps key presses from a few QWERTY devices to keypad codes. detectDevice, given the lower-case
 * platform name, sets the static deviceIndex to column 0 or 3 of keyTables. Until it does,
 * deviceIndex stays -1 and translateKey returns every code unchanged. translateKey looks up the
 * key's name in row 0 of the chosen column and returns the Canvas keypad constant for the symbol
 * at the same position in row 1. Column 3 also has a fallback for names that are not found.
 */
package app.launch;

import a.Static;
import ported.cn.uc.application.app.WebClient;
import application.core.AppController;

import javax.microedition.lcdui.Canvas;

public final class KeyMapper extends AppController
{
    /**
     * The column of keyTables in use; -1 after cinitclone means no remapping.
     */
    public static int deviceIndex;
    
    /**
     * keyTables[0] holds each column's key names, and keyTables[1] holds the symbol each position
     * maps to.
     */
    public static String[][] keyTables;
    
    static {
        Static.regClass(0);
        cinitclone();
    }
    
    public KeyMapper(final WebClient midlet) {
        super(midlet);
    }
    
    // Picks the QWERTY layout column for known devices from the lower-case platform name
    public static void detectDevice(final String platform) {
        // Any of the five model substrings anywhere in the name, or one of the first four
        // prefixes, selects column 0. Otherwise one of the three later prefixes selects column 3,
        // and names matching neither leave deviceIndex untouched. All the literals are lower case,
        // so a name with capitals does not match.
        detect: {
            notNokia: {
                if (platform.indexOf("e61") < 0 && platform.indexOf("e62") < 0 && platform.indexOf("e63") < 0 && platform.indexOf("e71") < 0 && platform.indexOf("e72") < 0) {
                    if (!platform.startsWith("nokia9300/") && !platform.startsWith("nokia9300i/") && !platform.startsWith("nokia9500/") && !platform.startsWith("nokiac3-00/")) {
                        break notNokia;
                    }
                }
                KeyMapper.deviceIndex = 0;
                break detect;
            }
            if (!platform.startsWith("sonyericssonp1")) {
                if (!platform.startsWith("sonyericssonm600") && !platform.startsWith("sonyericssonm608c")) {
                    break detect;
                }
            }
            KeyMapper.deviceIndex = 3;
        }
    }
    
    // Translates a QWERTY key to the keypad code it stands for on the detected layout
    public final int translateKey(int keyCode) {
        // With deviceIndex -1 the code is returned as given.
        if (KeyMapper.deviceIndex >= 0) {
            try {
                String keyName = null;
                try {
                    // getKeyName can throw IllegalArgumentException for an invalid code. The name
                    // then stays null, and only the column 3 fallback can apply. Lower-casing lets
                    // names match the lower-case tables.
                    keyName = this.getKeyName(keyCode).toLowerCase();
                }
                catch (IllegalArgumentException ex) {}
                mapped: {
                    if (keyName != null) {
                        if (keyName.equals("space")) {
                            // The name "space" becomes a single blank so it can match the blank in
                            // columns 2 and 3. In column 3 the blank sits at position 18, whose
                            // symbol is '0', so it gives KEY_NUM0.
                            keyName = " ";
                        }
                        int index;
                        // Row 0 holds a column's key letters and row 1 the keypad symbol at the
                        // same position. In column 0, 'r' at position 0 gives '1' (49) and 'u' at
                        // position 10 gives '*' (42).
                        if ((index = KeyMapper.keyTables[0][KeyMapper.deviceIndex].indexOf(keyName)) >= 0) {
                            final String symbol = KeyMapper.keyTables[1][KeyMapper.deviceIndex].substring(index, index + 1);
                            // The results are the ASCII codes of the digit, '*' or '#'. Any other
                            // symbol leaves keyCode as it was.
                            if (symbol.equals("0")) {
                                keyCode = Canvas.KEY_NUM0;
                            }
                            else if (symbol.equals("1")) {
                                keyCode = Canvas.KEY_NUM1;
                            }
                            else if (symbol.equals("2")) {
                                keyCode = Canvas.KEY_NUM2;
                            }
                            else if (symbol.equals("3")) {
                                keyCode = Canvas.KEY_NUM3;
                            }
                            else if (symbol.equals("4")) {
                                keyCode = Canvas.KEY_NUM4;
                            }
                            else if (symbol.equals("5")) {
                                keyCode = Canvas.KEY_NUM5;
                            }
                            else if (symbol.equals("6")) {
                                keyCode = Canvas.KEY_NUM6;
                            }
                            else if (symbol.equals("7")) {
                                keyCode = Canvas.KEY_NUM7;
                            }
                            else if (symbol.equals("8")) {
                                keyCode = Canvas.KEY_NUM8;
                            }
                            else if (symbol.equals("9")) {
                                keyCode = Canvas.KEY_NUM9;
                            }
                            else if (symbol.equals("*")) {
                                keyCode = Canvas.KEY_STAR;
                            }
                            else if (symbol.equals("#")) {
                                keyCode = Canvas.KEY_POUND;
                            }
                            // A found name skips the fallback below, even when its symbol is not
                            // one of the twelve handled.
                            break mapped;
                        }
                    }
                    // This fallback applies to column 3 only, when the name was null or not in the
                    // table: raw codes 2 and 5 become KEY_STAR and KEY_POUND.
                    if (KeyMapper.deviceIndex == 3) {
                        if (keyCode == 2) {
                            keyCode = Canvas.KEY_STAR;
                        }
                        else if (keyCode == 5) {
                            keyCode = Canvas.KEY_POUND;
                        }
                    }
                }
            }
            catch (Exception ex) {}
        }
        // Any exception during lookup is caught above, so this returns whatever keyCode held at
        // that point.
        return keyCode;
    }
    
    // Initialises the static fields
    public static void cinitclone() {
        // In each column the two rows must line up position by position, because translateKey
        // reads row 1 at an index it found in row 0.
        KeyMapper.deviceIndex = -1;
        KeyMapper.keyTables = new String[][] { { "rtyfghvbnmuj", "qwertyuiopjh", "ertyuidfghjkcvbnm " + String.valueOf((char)65533) + String.valueOf((char)65532), "ertyuidfghjkcxvbnm " + String.valueOf((char)65533) + String.valueOf((char)65532), "ertdfgxcv+zb" }, { "1234567890*#", "1234567890*#", "112233445566778890", "1122334455667788990*#", "1234567890*#" } };
    }
}
