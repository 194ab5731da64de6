/*
 * Shared static helpers for the screens. They build three system fonts on demand, cache images
 * loaded from PNG resources, cache wrapped text, keep a flag word, format sizes and close streams
 * quietly. wrap and the font getters go through getFont, which builds the font table on first use;
 * loadImage and preload fill images, and clearCache empties textCache. Most other static fields
 * are only reset here, by cinitclone, which the static block runs before any method, so images,
 * imageNames and textCache are set before a method first reads them.
 */
package midlet.cn.uc.graphics;

import a.Static;
import application.core.AppController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fonts, images, text wrapping and small helpers shared by the screens.
 */
public final class GraphicsUtil {
    public static int clipX, clipY, clipWidth, clipHeight, color, anchor;
    public static Graphics graphics;
    public static Image image, offscreen;
    public static Font font;
    public static long lastDrawTime;
    public static Object buffer, glyphs, glyphWidths, rgbData, palette;
    public static int[] colors;
    /** Fonts by size category: 0 small, 1 medium, 2 large. */
    public static Font[] fonts;
    /** Loaded images by name. */
    public static Hashtable images;
    /** The images preload() loads. */
    public static String[] imageNames;
    /** Wrapped lines by text and width. */
    public static Hashtable textCache;

    /** Program flags that checkFlag tests. */
    private static int flags;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void init() {
        // The table is built once. getFontHeight, stringWidth and charWidth all go through
        // getFont, which calls this, so fonts is ready whatever the call order.
        if (fonts == null) {
            fonts = new Font[] { Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
                    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
                    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE) };
        }
    }

    /** A fresh start sets the intro flag; otherwise it is cleared. */
    public static void setFreshStart(boolean freshStart) {
        if (freshStart) {
            // introKey is used as a bit mask; setting or clearing it leaves the other bits of
            // flags as they were.
            flags |= AppController.introKey;
        } else {
            flags &= ~AppController.introKey;
        }
    }

    public static boolean checkFlag(int flag) {
        // This is true when any bit of flag is also set in flags.
        return (flags & flag) != 0;
    }

    /**
     * Wraps text into lines no wider than width, breaking at spaces where it can and at '\n'.
     * Without a font the font of the size category fontIndex is used.
     */
    public static char[][] wrap(String text, int width, Font f, int fontIndex) {
        if (f == null) {
            f = getFont(fontIndex);
        }
        // The lines depend on text, width and font, but the key holds only the font's height, so
        // two fonts of equal height share entries.
        String key = text + '\0' + width + '\0' + f.getHeight();
        // A cache hit returns the same array object every time, so callers must not change its
        // lines.
        char[][] cached = (char[][]) textCache.get(key);
        if (cached != null) {
            return cached;
        }
        Vector lines = new Vector();
        char[] chars = text.toCharArray();
        int start = 0;
        while (start < chars.length) {
            int end = start;
            int lastSpace = -1;
            // end == start lets the first character in even when it alone is wider than width.
            // Each pass therefore takes a character or skips a '\n', and the outer loop always
            // moves on.
            while (end < chars.length && chars[end] != '\n'
                    && (end == start || f.charsWidth(chars, start, end - start + 1) <= width)) {
                if (chars[end] == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            // When the width cut the line mid-text, the line ends just after the last space seen,
            // and that space stays on it; with no space after start the cut stays mid-word.
            // Example: for "ab cd ef" with room for five characters, the scan stops at index 5 and
            // the last space seen is at 2, so the lines are "ab " and "cd ef".
            if (end < chars.length && chars[end] != '\n' && lastSpace > start) {
                end = lastSpace + 1;
            }
            char[] line = new char[end - start];
            System.arraycopy(chars, start, line, 0, line.length);
            lines.addElement(line);
            // A '\n' is stepped over, so it is not part of any line. Text ending in '\n' adds no
            // empty last line, and "" gives no lines at all.
            start = (end < chars.length && chars[end] == '\n') ? end + 1 : end;
        }
        char[][] result = new char[lines.size()][];
        lines.copyInto(result);
        textCache.put(key, result);
        return result;
    }

    public static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ex) {
        }
    }

    public static void closeQuietly(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ex) {
        }
    }

    /** Loads /name.png once and keeps it by name; null when it cannot be read. */
    public static Image loadImage(String name) {
        // A failed load caches nothing, so each later call tries the resource again.
        Image img = (Image) images.get(name);
        if (img == null) {
            try {
                img = Image.createImage("/" + name + ".png");
                images.put(name, img);
            } catch (IOException ex) {
            }
        }
        return img;
    }

    public static void preload() {
        for (int i = 0; i < imageNames.length; i++) {
            loadImage(imageNames[i]);
        }
    }

    public static void clearCache() {
        // wrap never removes entries, so this and cinitclone are what empty the cache.
        textCache.clear();
    }

    public static Image decodeImage(byte[] data, int length) {
        return Image.createImage(data, 0, length);
    }

    /** 512 gives "512B", 1536 gives "1.5KB". */
    public static String formatSize(int size) {
        if (size < 1024) {
            return size + "B";
        }
        // This gives whole kilobytes, then one decimal digit cut down rather than rounded: 2047
        // gives 1 and 1023*10/1024 = 9, so "1.9KB".
        return (size / 1024) + "." + ((size % 1024) * 10 / 1024) + "KB";
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isLocked(int lockFlags, int lock) {
        return (lockFlags & lock) != 0;
    }

    /** Categories outside 0 to 2 give the small font. */
    public static Font getFont(int category) {
        init();
        return (category < 0 || category >= fonts.length) ? fonts[0] : fonts[category];
    }

    public static int getFontHeight(int category) {
        return getFont(category).getHeight();
    }

    public static int stringWidth(int category, String s) {
        return getFont(category).stringWidth(s);
    }

    public static int charWidth(int category) {
        return getFont(category).charWidth('0');
    }

    public static void cinitclone() {
        // This runs from the static block and can run again later. Because it builds new images
        // and textCache tables and nulls fonts, a repeat drops every cached image and wrapped
        // line.
        clipX = clipY = clipWidth = clipHeight = color = anchor = 0;
        graphics = null;
        image = offscreen = null;
        font = null;
        lastDrawTime = 0L;
        buffer = glyphs = glyphWidths = rgbData = palette = null;
        colors = null;
        fonts = null;
        images = new Hashtable();
        // preload and Loader.loadAll read this list of four resource names.
        imageNames = new String[] { "29", "30", "31", "32" };
        textCache = new Hashtable();
        flags = 0;
    }
}
