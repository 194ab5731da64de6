package midlet.cn.uc.platform;

import a.Static;
import app.launch.KeyMapper;
import ported.cn.uc.application.app.WebClient;

import javax.microedition.lcdui.Display;

/**
 * What the device can do, worked out once by setup() from the platform name and the key mapper
 * canvas, and kept as bits in state.
 */
public final class Platform {
    public static Display display;
    public static int state;
    public static long startTime;
    public static long lastTime;

    private static final int SOFT_KEYS = 1;
    private static final int SKIP_REPAINT = 2;
    private static final int PRELOAD = 4;
    private static final int IMAGE_CAPTURE = 8;

    static {
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Reads microedition.platform and hands it, in lower case, to KeyMapper.detectDevice.
     */
    public static void setup() {
        String name = System.getProperty("microedition.platform");
        name = (name == null) ? "" : name.toLowerCase();
        KeyMapper.detectDevice(name);
        state = 0;
        try {
            // A device that names the left soft key has soft keys for commands.
            if (WebClient.keyMapper.getKeyName(-6) != null) {
                state |= SOFT_KEYS;
            }
        } catch (IllegalArgumentException ex) {
        }
        // A canvas drawn straight to the screen keeps its pixels between paints.
        if (!WebClient.keyMapper.isDoubleBuffered()) {
            state |= SKIP_REPAINT;
        }
        // Images are preloaded only with at least 1 MB of heap.
        if (Runtime.getRuntime().totalMemory() >= 1048576L) {
            state |= PRELOAD;
        }
        // Nokia cameras take stills through the capture://image locator.
        if (name.startsWith("nokia")) {
            state |= IMAGE_CAPTURE;
        }
        lastTime = System.currentTimeMillis();
    }

    public static boolean hasSoftKeys() {
        return (state & SOFT_KEYS) != 0;
    }

    public static boolean canSkipRepaint() {
        return (state & SKIP_REPAINT) != 0;
    }

    public static boolean supportsPreload() {
        return (state & PRELOAD) != 0;
    }

    /**
     * True when the device can take snapshots (JSR-135 names its snapshot encodings).
     */
    public static boolean isFeatureSupported() {
        return System.getProperty("video.snapshot.encodings") != null;
    }

    public static boolean isImageCapture() {
        return (state & IMAGE_CAPTURE) != 0;
    }

    public static void cinitclone() {
        display = null;
        state = 0;
        startTime = System.currentTimeMillis();
        lastTime = 0L;
    }
}
