package midlet.cn.uc.platform;

import a.Static;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas of the program's own screens: each paint is handed to paintScreen through a
 * CanvasGraphics, and keys arrive in keyPressed.
 */
public abstract class BaseScreen extends Canvas {
    public static BaseScreen current;
    public static BaseScreen previous;
    public static boolean visible;
    public static int mode;
    public static String title;

    static {
        Static.regClass(8);
        cinitclone();
    }

    protected final void paint(Graphics g) {
        paintScreen(new CanvasGraphics(g));
    }

    protected abstract void paintScreen(CanvasGraphics g);

    public void refresh() {
        repaint();
    }

    /**
     * Records which screen is on top: a shown screen becomes current and the one before it
     * previous.
     */
    public final void locateMenuLevel() {
        visible = isShown();
        if (visible && current != this) {
            previous = current;
            current = this;
        }
    }

    public static void cinitclone() {
        current = null;
        previous = null;
        visible = false;
        mode = 0;
        title = null;
    }
}
