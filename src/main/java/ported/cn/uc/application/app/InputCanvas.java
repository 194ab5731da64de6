/*
 * A key-settings screen: a scrolling list of rows, each holding a label, a fixed value and an
 * assigned key code. Pressing a key moves that key's code onto the selected row by swapping codes
 * between rows. The entries rows and the keyMap device-to-value table are static and shared by
 * every instance. The static lookups mapKey, getKeyCode and charsForKey read them to translate
 * presses for the rest of the program. Key and pointer events move selectedIndex, updateScroll and
 * scrollPage keep it visible, and paint draws key badges and wrapped labels, with row heights
 * taken from rowCounts.
 */
package ported.cn.uc.application.app;

import a.Static;
import application.core.AppController;
import midlet.cn.uc.graphics.GraphicsUtil;
import midlet.cn.uc.platform.CanvasGraphics;
import midlet.cn.uc.platform.Platform;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class InputCanvas extends Canvas implements CommandListener {

    /** 父屏幕 */
    private AppController parentScreen;
    private Display display;

    /**
     * Index into entries of the highlighted row. moveSelection wraps it, so it stays within 0 to
     * entries.length - 1.
     */
    private int selectedIndex = 0;
    /**
     * Pixel offset of the view's top within the whole list. paint subtracts it from each row's
     * offset.
     */
    private int scrollOffset = 0;

    private int fontSize = 0;
    /**
     * Font height plus one pixel. Each wrapped line of a row takes this much height.
     */
    private int lineHeight = 0;

    /**
     * Wrapped line count per row. Row heights and all offset math come from it, and paint corrects
     * it after measuring.
     */
    private byte[] rowCounts;
    /**
     * Set by a first '#' press so that the next key is read as an extended key. lastKeyTime limits
     * how long it stays armed.
     */
    private boolean keyPending = false;
    private long lastKeyTime;

    /**
     * Rows as Object[]{label String, short[]{value, code}}. Because the field is static,
     * loadEntries replaces the rows for every canvas at once.
     */
    public static Object[] entries;
    /**
     * Pairs of {device key code, mapped value}, filled once by cinitclone and searched in both
     * directions.
     */
    public static short[][] keyMap;

    /**
     * pointerReleased uses this flag and pressY to tell a swipe from a tap.
     */
    private boolean dragged = false;
    private int pressY = 0;

    /**
     * Created from the Graphics of the first paint and reused afterwards.
     */
    private CanvasGraphics painter = null;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public InputCanvas(Display display, AppController parent) {
        this.display = display;
        this.parentScreen = parent;

        // The first canvas builds the default rows and then calls Bootstrap.loadKeySettings. Later
        // canvases reuse whatever rows are already there.
        if (entries == null) {
            loadEntries();
            Bootstrap.loadKeySettings();
        }

        fontSize = parentScreen.fontSize;
        lineHeight = GraphicsUtil.getFontHeight(fontSize) + 1;

        setFullScreenMode(false);

        // commandAction tells the three commands apart only by their types OK, HELP and CANCEL.
        addCommand(new Command(StringTable.get(26), Command.OK, 1));
        addCommand(new Command(StringTable.get(261), Command.HELP, 1));
        addCommand(new Command(StringTable.get(8), Command.CANCEL, 2));

        setCommandListener(this);
        // Needs entries, fontSize and the canvas width, so it must run after those are set.
        computeRowCounts();
    }

    /**
     * Builds the default rows in display order. A positive code is a single key. A code of -(1000
     * + n) means '#' followed by key n. -1111 means no key is assigned, which toChars turns into a
     * blank badge. The row for StringTable entry 347 is added only when
     * Platform.isFeatureSupported(), so the row count and the indices of later rows depend on the
     * platform.
     */
    public static void loadEntries() {
        Vector v = new Vector();
        v.addElement(new Object[]{StringTable.get(5), new short[]{48, 48}});
        v.addElement(new Object[]{StringTable.get(352), new short[]{49, 49}});
        v.addElement(new Object[]{StringTable.get(374), new short[]{50, 50}});
        v.addElement(new Object[]{StringTable.get(375), new short[]{51, 51}});
        v.addElement(new Object[]{StringTable.get(376), new short[]{52, 52}});
        v.addElement(new Object[]{StringTable.get(29), new short[]{53, 53}});
        v.addElement(new Object[]{StringTable.get(377), new short[]{54, 54}});
        v.addElement(new Object[]{StringTable.get(8), new short[]{55, 55}});
        v.addElement(new Object[]{StringTable.get(378), new short[]{56, 56}});
        v.addElement(new Object[]{StringTable.get(315), new short[]{57, 57}});
        v.addElement(new Object[]{StringTable.get(313), new short[]{42, 42}});
        
        v.addElement(new Object[]{StringTable.get(1), new short[]{-1001, -1048}});
        v.addElement(new Object[]{StringTable.get(35), new short[]{-1002, -1049}});
        v.addElement(new Object[]{StringTable.get(6), new short[]{-1003, -1050}});
        v.addElement(new Object[]{StringTable.get(323), new short[]{-1004, -1051}});
        v.addElement(new Object[]{StringTable.get(328), new short[]{-1005, -1052}});
        v.addElement(new Object[]{StringTable.get(311), new short[]{-1006, -1053}});
        v.addElement(new Object[]{StringTable.get(379), new short[]{-1007, -1054}});
        v.addElement(new Object[]{StringTable.get(333), new short[]{-1008, -1055}});
        v.addElement(new Object[]{StringTable.get(364), new short[]{-1009, -1056}});
        v.addElement(new Object[]{StringTable.get(380), new short[]{-1010, -1057}});
        v.addElement(new Object[]{StringTable.get(381), new short[]{-1011, -1042}});

        v.addElement(new Object[]{StringTable.get(241), new short[]{-1012, -1035}});
        v.addElement(new Object[]{StringTable.get(242), new short[]{-1013, -1111}});
        v.addElement(new Object[]{StringTable.get(3), new short[]{-1014, -1111}});
        v.addElement(new Object[]{StringTable.get(0), new short[]{-1015, -1111}});
        v.addElement(new Object[]{StringTable.get(338), new short[]{-1016, -1111}});
        v.addElement(new Object[]{StringTable.get(335), new short[]{-1017, -1111}});
        v.addElement(new Object[]{StringTable.get(382), new short[]{-1018, -1111}});
    	if(Platform.isFeatureSupported()){
            v.addElement(new Object[]{StringTable.get(347), new short[]{-1019, -1111}});
    	}
        v.addElement(new Object[]{StringTable.get(350), new short[]{-1020, -1111}});
        v.addElement(new Object[]{StringTable.get(383), new short[]{-1021, -1111}});
        v.addElement(new Object[]{StringTable.get(427), new short[]{-1024, -1111}});
        
        // copyInto keeps the Vector order, so row indices match the order of the addElement calls.
        entries = new Object[v.size()];
        v.copyInto(entries);
        v.removeAllElements();
    }
    
    /**
     * Does nothing when there are no rows. Otherwise it saves through Bootstrap and then applies
     * the settings to WebClient.appContext, in that order.
     */
    private static void refreshSession(){
    	if( !(entries == null || entries.length <= 0) ){
    		Bootstrap.saveKeySettings();
    		WebClient.appContext.applyKeySettings();
    	}
    }
    
    public static void reload(){
    	loadEntries();
    	refreshSession();
    }

    /**
     * Reads the assigned code, element 1 of the row's short pair. Out-of-range positions return
     * -1111, the same value used for an unassigned row.
     */
    private static short getCode(int pos) {
        if (entries == null || entries.length <= 0) {
            return -1111;
        }

        if (pos < 0 || pos > entries.length - 1) {
            return -1111;
        }

        short[] e = (short[]) ((Object[]) entries[pos])[1];
        return e[1];
    }

    /**
     * Writes into the shared short[] in place, so every reader of entries sees the change.
     * Out-of-range positions are ignored.
     */
    private static void setCode(short code, int pos) {
        if (entries == null || entries.length <= 0) {
            return;
        }

        if (pos < 0 || pos > entries.length - 1) {
            return;
        }

        ((short[]) ((Object[]) entries[pos])[1])[1] = code;
    }

    /** 从键码获取字符映射 */
    private static char[] toChars(short code) {
        if (code == (short) -1111) {
            return null;
        }

        if (code > 0) {
            char[] a = new char[1];
            a[0] = (char) code;
            return a;
        } else {
            char[] a = new char[2];
            a[0] = '#';
            // Worked example: code -1048 gives -(-1048 + 1000) = 48, so the badges show '#' and
            // then the char with value 48.
            a[1] = (char) (-(code + 1000));
            return a;
        }
    }

    /** 从自定义键码获得字符表达式 */
    public static String getLabel(short code) {
        if (entries == null || entries.length <= 0) {
            return null;
        }

        boolean found = false;
        int i = 0;

        for (i = 0; i < entries.length; i++) {
            if (code == ((short[]) ((Object[]) entries[i])[1])[1]) {
                found = true;
                break;
            }
        }

        if (found) {
            return (String) ((Object[]) InputCanvas.entries[i])[0];
        } else {
            return null;
        }
    }

    /**
     * Finds the row whose assigned code matches the encoded key and returns that row's fixed value
     * (element 0). It returns -9999 when entries is null or no row matches.
     */
    public static short getKeyCode(int key, boolean isExt) {
        // Same encoding as keyPressed: key 48 with isExt gives -1048.
        short code = (short) (isExt ? (-key - 1000) : key);

        int i = 0;
        boolean found = false;

        while (entries != null && i < entries.length) {
            if (getCode(i) == code) {
                found = true;
                break;
            }

            i++;
        }

        if (found) {
            return getValue(i);
        } else {
            return (short) -9999;
        }
    }

    /**
     * Reads element 0, the row's fixed value, which key presses never change. It returns -9999
     * when the position is out of range.
     */
    private static short getValue(int pos) {
        if (entries == null || entries.length <= 0) {
            return (short) -9999;
        }

        if (pos < 0 || pos > entries.length - 1) {
            return (short) -9999;
        }

        short[] e = (short[]) ((Object[]) entries[pos])[1];
        return e[0];
    }

    /**
     * 映射实际按键
     * @param key int 实际键码
     * @return short 映射后的键码
     */
    public static short mapKey(int key) {
        short map_key;
        map_key = (short) -8888;

        // The first matching pair wins. Keys not listed give -8888. For example, key -1013 maps to
        // -100.
        for (int i = 0; i < keyMap.length; i++) {
            if (key == keyMap[i][0]) {
                map_key = keyMap[i][1];
                break;
            }
        }

        return map_key;
    }

    /** 将映射后的键码转换成字符映射 */
    public static char[] charsForKey(short k) {
        // 从映射后的键码转换回原始键码
        boolean found = false;
        int i = 0;
        short code = 0;

        // Reverse lookup: takes the device code of the first pair whose mapped value is k. For
        // example, k 102 gives 49.
        for (i = 0; i < keyMap.length; i++) {
            if (k == keyMap[i][1]) {
                found = true;
                code = keyMap[i][0];
                break;
            }
        }

        if (!found) {
            return null;
        }

        // 从原始键码转换成字符映射
        found = false;
        k = code;

        // Then finds the row whose fixed value equals that device code and renders that row's
        // current assigned code, so the result follows the user's swaps. entries must already be
        // loaded here.
        for (i = 0; i < InputCanvas.entries.length; i++) {
            if (getValue(i) == k) {
                found = true;
                break;
            }
        }

        if (found) {
            return toChars(getCode(i));
        } else {
            return null;
        }
    }

    /**
     * Walks rows from the first and stops once a row's top offset passes the bottom of the view.
     * Rows above the view are still visited but drawn at negative y.
     */
    protected final void paint(Graphics g) {
        if (entries == null) {
            return;
        }

        if (painter == null) {
            painter = new CanvasGraphics(g);
        }

        painter.setColor(0xEEF4F8);
        painter.fillRect(0, 0, getWidth(), getHeight());

        int offset = 0;

        for (int i = 0; i < entries.length && offset <= (scrollOffset + getHeight()); i++) {
            int y = offset - scrollOffset;

            if (i == selectedIndex) {
                painter.setColor(0x2F63D8);
                // The highlight reaches one pixel above and below the row.
                painter.fillRect(0, y - 1, getWidth(), getRowHeight(i) + 2); // 背景色
            }

            char[] chars = toChars(((short[]) ((Object[]) entries[i])[1])[1]);
            String label = (String) ((Object[]) entries[i])[0];

            int x = 0;

            x += 2;
            y += 1;

            int labelWidth = getLabelWidth();
            // One badge for a single key or an unassigned row, and two for a '#' combination.
            int counts = (chars == null) ? 1 : chars.length;

            for (int j = 0; j < counts; j++) {
                painter.setColor(0x2A303F);

                // With labelWidth 30, one badge is 27 wide. Two badges are (28 / 2) - 1 = 13 each,
                // with a one-pixel gap.
                int boxWidth = counts < 2 ? (labelWidth - 3) : (((labelWidth - 2) / 2) - 1);

                // The two overlapping rectangles draw a box whose corners are cut off by one
                // pixel.
                painter.fillRect(x, y + 1, boxWidth, (lineHeight - 4));
                painter.fillRect(x + 1, y, boxWidth - 2, (lineHeight - 2));

                painter.setColor(0xFFFFFF);

                painter.setFont(GraphicsUtil.getFont(fontSize));

                if (chars == null) {
                    painter.drawString(" ", x + (boxWidth / 2), y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    painter.drawString(new String(chars, j, 1), x + (boxWidth / 2), y, Graphics.TOP | Graphics.HCENTER);
                }

                x += boxWidth + 1;
            }

            // The text column starts 5 pixels after the badge column, which getTextWidth relies
            // on.
            x = labelWidth + 5;

            if (i == selectedIndex) {
                painter.setColor(0xFFFFFF);
            } else {
                painter.setColor(0x2A303F);
            }

            int count = painter.drawWrappedText(label.toCharArray(),
                    x,
                    y,
                    getTextWidth(),
                    getRowHeight(i));

            // Storing the measured count and repainting lets the next pass place later rows with
            // the corrected height. Once every stored count matches, no further repaint is
            // requested.
            if (rowCounts[i] != count) {
                rowCounts[i] = (byte) count;
                repaint();
            }

            offset += getRowHeight(i);
        }
    }

    /**
     * OK saves and applies the current rows and shows a notice over the parent. HELP rebuilds the
     * default rows, saves and applies them, and stays on this screen. CANCEL calls
     * Bootstrap.loadKeySettings and returns to the parent without saving.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == Command.OK) {
        	refreshSession();
            parentScreen.showNotice(StringTable.get(543), parentScreen);
        } else if (command.getCommandType() == Command.HELP) {
            loadEntries();
            refreshSession();
            repaint();
        } else if (command.getCommandType() == Command.CANCEL) {
            Bootstrap.loadKeySettings();
            display.setCurrent(parentScreen);
        }
    }

    protected final void keyPressed(int key) {
        boolean extKey = keyPending;

        // 检查键动作是否连贯，断开则重置
        if ((System.currentTimeMillis() - lastKeyTime) > 50000) {
            keyPending = false;
            extKey = false;
        }

        // 扩展键（#）在此处理
        if (!keyPending && key == '#') {
            // 保存现场，记录状态
            keyPending = true;

            lastKeyTime = System.currentTimeMillis();
            return;
        }

        // 重置扩展键状态
        keyPending = false;

        // 转换为UI键码
        int gameCode = key > 0 ? key : getGameAction(key);

        if (gameCode == Canvas.DOWN) {
            moveSelection(+1);
        } else if (gameCode == Canvas.UP) {
            moveSelection(-1);
        } else if (gameCode == Canvas.LEFT) {
            scrollPage(-1);
        } else if (gameCode == Canvas.RIGHT) {
            scrollPage(+1);
        } else if (key > 0) {
            int x = 0;

            // With a pending '#', key 50 becomes -1050, matching the negative codes in
            // loadEntries.
            if (extKey) {
                x = -key - 1000;
            } else {
                x = key;
            }

            boolean found = false;
            int i = 0;

            for (i = 0; i < entries.length; i++) {
                if (getCode(i) == x) {
                    found = true;
                    break;
                }
            }

            if (found) {
                // The selected row takes the pressed key's code, and the row that held it takes
                // the selected row's old code. Codes are swapped and never copied.
                if (i != selectedIndex) {
                    int index1 = selectedIndex;
                    int index2 = i;

                    if (index1 >= 0 && index1 <= entries.length - 1
                            && index2 >= 0 && index2 <= entries.length - 1
                            && index2 != index1) {
                        int t = getCode(index2);
                        setCode(getCode(index1), index2);
                        setCode((short) t, index1);
                    }
                }
            }
        }

        // Runs for every key except a held-back first '#', which returns before reaching it.
        updateScroll();
        repaint();
    }

    /**
     * Scrolls only when the selected row is not fully inside the view. It then aligns the row's
     * top with the view's top, so a row taller than the view shows from its top.
     */
    private void updateScroll() {
        int offset = offsetOf(selectedIndex, 0x10);
        int endOffset = offsetOf(selectedIndex, 0x20);

        if (offset < scrollOffset || endOffset > (scrollOffset + getHeight())) {
            scrollOffset = offset;
        }
    }

    protected final void pointerPressed(int x, int y) {
        pressY = y;
    }

    protected final void pointerDragged(int x, int y) {
        dragged = true;
    }

    protected final void pointerReleased(int x, int y) {
        int index = 0;

        // A drag of more than 15 pixels is a swipe. Downward (y grew) calls scrollPage(1), upward
        // calls scrollPage(-1). Anything else is a tap on the row under y.
        if (dragged && Math.abs(y - pressY) > 15) {
            if ((y - pressY) > 1) {
                scrollPage(1);
            } else {
                scrollPage(-1);
            }
        } else {
            index = indexAtOffset(y + scrollOffset);

            // A tap below the last row yields entries.length and is ignored.
            if (index > entries.length - 1) {
                return;
            }

            if (index < 0) {
                index = entries.length - 1;
            }

            selectedIndex = index;
            updateScroll();
            repaint();
        }

        dragged = false;
    }

    /**
     * Up from row 0 wraps to the last row and down from the last row wraps to 0. Any other change
     * value is ignored.
     */
    private void moveSelection(int change) {
        if (change == -1) {
            selectedIndex--;

            if (selectedIndex < 0) {
                selectedIndex = entries.length - 1;
            }
        } else if (change == +1) {
            selectedIndex++;

            if (selectedIndex > entries.length - 1) {
                selectedIndex = 0;
            }
        }
    }

    /**
     * Selects the row about one view height away, and updateScroll then follows it. -1 looks one
     * height further down the list and +1 one height up. Running past the end wraps to row 0.
     * Running before the start goes to row 0, unless row 0 is already selected. In that case, with
     * a list 250 high and a view 100 high, it jumps to the row at offset 200.
     */
    private void scrollPage(int motion) {
        if (motion != -1 && motion != +1) {
            return;
        }

        int newOffset;

        if (motion == -1) {
            newOffset = scrollOffset + getHeight();
        } else {
            newOffset = scrollOffset - getHeight();
        }

        newOffset = indexAtOffset(newOffset);

        if (newOffset >= rowCounts.length) {
            newOffset = 0;
        } else if (newOffset < 0) {
            if (selectedIndex == 0) {
                newOffset = offsetOf(rowCounts.length - 1, 0x20);
                newOffset /= getHeight();
                newOffset *= getHeight();

                newOffset = indexAtOffset(newOffset);
            } else {
                newOffset = 0;
            }
        }

        selectedIndex = newOffset;
        updateScroll();
        repaint();
    }

    /**
     * Estimates lines per row by ceiling division before anything is drawn. A label 250 wide with
     * a line width of 100 gives (250 + 99) / 100 = 3. An empty label gives 0. The canvas width is
     * read only here, when the constructor calls it.
     */
    private void computeRowCounts() {
        if (entries == null || entries.length == 0) {
            rowCounts = new byte[0];
            return;
        }
        rowCounts = new byte[entries.length];

        int lineWidth = getTextWidth();

        for (int i = 0; i < entries.length; i++) {
            String label = (String) ((Object[]) entries[i])[0];
            int w = GraphicsUtil.stringWidth(fontSize, label);
            int count = (w + lineWidth - 1) / lineWidth;
            rowCounts[i] = (byte) count;
        }
    }

    private int getLabelWidth() {
        return GraphicsUtil.charWidth(fontSize) * 3;
    }

    private int getTextWidth() {
        // The text column starts 5 pixels after the key badges, matching x in paint.
        return getWidth() - getLabelWidth() - 5;
    }

    /**
     * A row's height is its line count times lineHeight, so 2 lines at 15 give 30.
     */
    private int getRowHeight(int index) {
        return rowCounts[index] * lineHeight;
    }

    /**
     * 0x10 gives a row's top offset and 0x20 its bottom, which is the next row's top. It sums the
     * heights of the rows before that index. Indices past the last row give the full list height.
     */
    private int offsetOf(int index, int position) {
        if (position == 0x20) {
            index++;
        }

        int offset = 0;

        for (int i = 0; i < rowCounts.length && i < index; i++) {
            offset += getRowHeight(i);
        }

        return offset;
    }

    /**
     * Returns the first row whose bottom is at or below offset, so with rows 20 high, offset 20
     * gives row 0 and 21 gives row 1. Offsets past the end give rowCounts.length, and negative
     * offsets give -1.
     */
    private int indexAtOffset(int offset) {
        int index;

        if (offset < 0) {
            index = -1;
        } else {
            index = 0;
        }

        for (int i = 0, max = 0; i < rowCounts.length; i++) {
            max += getRowHeight(i);

            if (offset <= max) {
                break;
            }

            index++;
        }

        return index;
    }

    /**
     * The static initializer calls this. It clears entries so the first constructor rebuilds them,
     * and it fills keyMap. This class only matches the mapped values and never interprets them.
     */
    public static void cinitclone() {
        StringTable.get(54);
        entries = null;

        keyMap = new short[][]{
                    {48, 1},
                    {49, 102},
                    {51, 21},
                    {55, 12},
                    {57, 11},
                    {42, 14},

                    {-1001, 2},
                    {-1002, 28},
                    {-1003, 4},
                    {-1004, 22},
                    {-1005, 13},
                    {-1006, 5},
                    {-1007, 24},
                    {-1008, 44},
                    {-1009, 89},

                    {-1013, -100},
                    {-1015, 33},
                    {-1016, 34},
                    {-1017, 45},

                    {-1018, 53},
                    {-1019, 37},
                    {-1020, 61},
                    {-1021, 62},

                    {-1022, 31}
                };
    }
}
