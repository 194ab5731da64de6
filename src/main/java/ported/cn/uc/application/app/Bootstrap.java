/*
 * Keeps byte arrays in MIDP record stores, one record per store named by a string, and saves and
 * restores the key-code column of InputCanvas.entries in the store named by KEYS. loadRecord and
 * saveRecord do the store work, and hasSavedData and the two key-settings methods build on them.
 * The key table is written as a short row count followed by one short per row. It is read back
 * only when that count equals the current table length. The many static fields hold plain values
 * that cinitclone resets, and cinitclone also runs at class load.
 */
package ported.cn.uc.application.app;

import a.Static;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Saved records: each name is a record store holding one record.
 */
public final class Bootstrap {
    /** The settings record. */
    public static String config;
    public static int width, height, top, left, bottom, right, offsetX, offsetY, marginX, marginY;
    public static int spacing, padding, frameCount, frameRate, tick, delay, step, phase, progress;
    public static int total, current, errorCode, imageX, imageY, color, stage, stageCount, retry;
    public static int mode, language;
    public static boolean started, paused, running, visible, loaded, failed, shown, cancelled;
    public static boolean hasSplash, hasSound, hasNetwork;
    public static long startTime, endTime;
    public static Object message, title, image, display, midlet, canvas, properties, resources, version;
    public static Timer timer;

    /**
     * Store name for the key codes, apart from the settings record named by config.
     */
    private static final String KEYS = "KEY";

    static {
        Static.regClass(13);
        cinitclone();
    }

    /** Returns the record, or null when none was saved under the name. */
    public static byte[] loadRecord(String name) throws RecordStoreException {
        RecordStore store;
        try {
            // With createIfNecessary false, a missing store throws RecordStoreNotFoundException,
            // which becomes null instead of an empty store being created.
            store = RecordStore.openRecordStore(name, false);
        } catch (RecordStoreNotFoundException ex) {
            return null;
        }
        try {
            // MIDP record IDs start at 1, so the single record that saveRecord writes is ID 1. An
            // existing but empty store also gives null.
            return store.getNumRecords() == 0 ? null : store.getRecord(1);
        } finally {
            // Closes the store both after the return and after a failed read, so every open has
            // its matching close.
            store.closeRecordStore();
        }
    }

    public static void saveRecord(String name, byte[] data) throws RecordStoreException {
        // Passing true creates the store on the first save.
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            // The first save adds record 1 and later saves overwrite it, so the store holds one
            // record however many times it is saved.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    /** True once the settings record exists. */
    public static boolean hasSavedData() {
        try {
            // Any record-store failure counts as no saved data instead of reaching the caller.
            return loadRecord(config) != null;
        } catch (RecordStoreException ex) {
            return false;
        }
    }

    /**
     * Rebuilds the default key table and puts the saved codes back on it. A saved table of
     * another length is ignored.
     */
    public static void loadKeySettings() {
        // Resets the table to its defaults first, so a missing record, or one with another row
        // count, leaves default codes and not stale ones.
        InputCanvas.loadEntries();
        DataInputStream in = null;
        try {
            byte[] data = loadRecord(KEYS);
            if (data != null) {
                in = new DataInputStream(new ByteArrayInputStream(data));
                // Reads the layout that saveKeySettings writes: a short count, then one short code
                // per row.
                int count = in.readShort();
                if (count == InputCanvas.entries.length) {
                    for (int i = 0; i < count; i++) {
                        ((short[]) ((Object[]) InputCanvas.entries[i])[1])[1] = in.readShort();
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            // Closes the reader on every path, including after an exception that the empty catch
            // swallowed.
            GraphicsUtil.closeQuietly(in);
        }
    }

    public static void saveKeySettings() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Writes the count first so that loadKeySettings can reject a record made for a table
            // of another size.
            out.writeShort(InputCanvas.entries.length);
            for (int i = 0; i < InputCanvas.entries.length; i++) {
                // Each entry is an Object[] whose element 1 is a short[], and element 1 of that
                // array is the key code that is saved.
                out.writeShort(((short[]) ((Object[]) InputCanvas.entries[i])[1])[1]);
            }
            // The whole table goes into one record. Write and store failures are swallowed, so the
            // caller gets no signal.
            saveRecord(KEYS, bytes.toByteArray());
        } catch (IOException ex) {
        } catch (RecordStoreException ex) {
        } finally {
            GraphicsUtil.closeQuietly(out);
        }
    }

    public static void cinitclone() {
        // Because config is set here, each run of cinitclone restores it along with the zeroed
        // fields.
        config = "CFG";
        width = height = top = left = bottom = right = offsetX = offsetY = marginX = marginY = 0;
        spacing = padding = frameCount = frameRate = tick = delay = step = phase = progress = 0;
        total = current = errorCode = imageX = imageY = color = stage = stageCount = retry = 0;
        mode = language = 0;
        started = paused = running = visible = loaded = failed = shown = cancelled = false;
        hasSplash = hasSound = hasNetwork = false;
        startTime = endTime = 0L;
        message = title = image = display = midlet = canvas = properties = resources = version = null;
        timer = null;
    }
}
