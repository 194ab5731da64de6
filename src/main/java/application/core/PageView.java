package application.core;

import a.cn.uc.engine.model.TaskSink;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The page the main screen shows: its text, an image and the updates handed over by tasks.
 */
public final class PageView implements TaskSink {
    String content = "";
    Image image = null;
    int scroll = 0;
    /** Task updates by item index: {state, code, oldValue, newValue}. */
    final Hashtable updates = new Hashtable();

    public String getContent() {
        return content;
    }

    /** Makes this the view the main screen draws. */
    public void show() {
        AppController.previousScreen = AppController.currentScreen;
        AppController.currentScreen = this;
    }

    /** relayout wraps the text anew, toTop scrolls back to the start; then the screen repaints. */
    public void update(boolean relayout, boolean toTop) {
        if (relayout) {
            GraphicsUtil.clearCache();
        }
        if (toTop) {
            scroll = 0;
        }
        AppController.getInstance().refresh();
    }

    public void setImageData(byte[] data) {
        image = GraphicsUtil.decodeImage(data, data.length);
        update(false, false);
    }

    public boolean onTask(int index, short state, int code, int oldValue, int newValue) {
        updates.put(new Integer(index), new int[] { state, code, oldValue, newValue });
        return true;
    }
}
