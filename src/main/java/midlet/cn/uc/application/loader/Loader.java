/*
 * Loads every image that GraphicsUtil lists, counting how many could be read and recording
 * progress and timing in static fields. loadAll passes each name in GraphicsUtil.imageNames to
 * GraphicsUtil.loadImage, which caches images by name, so a second run rereads nothing already
 * held. cinitclone, run from the static block, puts every field back to its starting value:
 * version "1.0" and every other field empty, zero or false.
 */
package midlet.cn.uc.application.loader;

import a.Static;
import midlet.cn.uc.graphics.GraphicsUtil;

/**
 * Loads the program's resources, the images the screens draw, and counts what it loaded.
 */
public final class Loader {
    /** The program's version; a saved version that differs asks for a full launch. */
    public static String version;
    public static Object resources, data, offsets, names, cache, stream, images, imageNames, strings;
    public static Object settings, listener, path, header, buffer, table, keys, values, indexes;
    public static Object sizes, entries, pending, record, store, current, instance;
    public static String[] resourceNames;
    public static int resourceCount, loadedCount, totalCount, progress, state, errorCode;
    public static long loadTime, startTime, lastTime;
    public static boolean loaded;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void loadAll() {
        startTime = System.currentTimeMillis();
        // This is the same array object as GraphicsUtil.imageNames, not a copy.
        resourceNames = GraphicsUtil.imageNames;
        totalCount = resourceNames.length;
        loadedCount = 0;
        for (int i = 0; i < totalCount; i++) {
            if (GraphicsUtil.loadImage(resourceNames[i]) != null) {
                loadedCount++;
            }
            // This is the percentage done after each image, using integer division: with four
            // names it goes 25, 50, 75, 100.
            progress = (i + 1) * 100 / totalCount;
        }
        // This is true only when every name loaded. With an empty list the loop never runs,
        // nothing is divided, and loaded is true.
        loaded = loadedCount == totalCount;
        lastTime = System.currentTimeMillis();
        loadTime = lastTime - startTime;
    }

    public static void cinitclone() {
        version = "1.0";
        resources = data = offsets = names = cache = stream = images = imageNames = strings = null;
        settings = listener = path = header = buffer = table = keys = values = indexes = null;
        sizes = entries = pending = record = store = current = instance = null;
        resourceNames = null;
        resourceCount = loadedCount = totalCount = progress = state = errorCode = 0;
        loadTime = startTime = lastTime = 0L;
        loaded = false;
    }
}
