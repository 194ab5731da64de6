package midlet.cn.uc.platform;

import a.Static;
import midlet.cn.uc.graphics.GraphicsUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The drawing calls the screens make, over the Graphics of the paint that built it.
 */
public final class CanvasGraphics {
    /** The Graphics of the latest paint. */
    public static Graphics graphics;

    private final Graphics g;

    static {
        Static.regClass(7);
        cinitclone();
    }

    public CanvasGraphics(Graphics g) {
        this.g = g;
        graphics = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public void setFont(javax.microedition.lcdui.Font font) {
        g.setFont(font);
    }

    public void drawString(String s, int x, int y, int anchor) {
        g.drawString(s, x, y, anchor);
    }

    public void drawChars(char[] chars, int offset, int length, int x, int y) {
        g.drawChars(chars, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor);
    }

    /**
     * Draws nested rectangles, one per colour from the outside in, then fills the inside with
     * fill when filled is set. The colour set before stays set.
     */
    public void drawFrame(int x, int y, int w, int h, int[] colors, boolean filled, int fill) {
        int color = g.getColor();
        for (int i = 0; i < colors.length; i++) {
            g.setColor(colors[i]);
            g.drawRect(x + i, y + i, w - 2 * i, h - 2 * i);
        }
        if (filled) {
            g.setColor(fill);
            g.fillRect(x + colors.length, y + colors.length, w - 2 * colors.length + 1, h - 2 * colors.length + 1);
        }
        g.setColor(color);
    }

    /**
     * Draws text in the box; each alignment is 0 for left or top, 1 for right or bottom and 2
     * for centre.
     */
    public void drawText(String text, int x, int y, int w, int h, int hAlign, int vAlign) {
        int tw = g.getFont().stringWidth(text);
        int th = g.getFont().getHeight();
        int dx = hAlign == 2 ? (w - tw) / 2 : hAlign == 1 ? w - tw : 0;
        int dy = vAlign == 2 ? (h - th) / 2 : vAlign == 1 ? h - th : 0;
        g.drawString(text, x + dx, y + dy, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Wraps text to the width with the current font and draws every line from y down; returns
     * the number of lines drawn.
     */
    public int drawWrappedText(char[] text, int x, int y, int w, int h) {
        char[][] lines = GraphicsUtil.wrap(new String(text), w, g.getFont(), -1);
        int lineHeight = g.getFont().getHeight();
        for (int i = 0; i < lines.length; i++) {
            g.drawChars(lines[i], 0, lines[i].length, x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        return lines.length;
    }

    public static void cinitclone() {
        graphics = null;
    }
}
