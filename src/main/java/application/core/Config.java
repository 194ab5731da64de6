/*
 * Keeps the saved settings in one static Hashtable and a single Config object held in
 * AppController.settings. save copies the version, the font size and the launch count into the
 * table. It then writes every name and value pair as UTF strings to the record named by
 * Bootstrap.config, and AppController.loadConfig reads those pairs back.
 */
package application.core;

import a.Static;
import midlet.cn.uc.graphics.GraphicsUtil;
import ported.cn.uc.application.app.Bootstrap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The saved settings: properties holds them by name, and save() writes them as name and value
 * pairs to the settings record.
 */
public final class Config {
    public static Hashtable properties;

    public int launchCount = 0;

    static {
        Static.regClass(19);
        cinitclone();
    }

    /**
     * The object is made lazily on the first call. Because it lives in AppController.settings, a
     * reset of that field leads to a new object with launchCount 0.
     */
    public static Config getInstance() {
        if (AppController.settings == null) {
            AppController.settings = new Config();
        }
        return AppController.settings;
    }

    public void save() {
        // Null becomes "" so that every value is a String that writeUTF can write; loadConfig
        // later parses font and launches back into numbers.
        properties.put("version", AppController.savedVersion == null ? "" : AppController.savedVersion);
        properties.put("font", String.valueOf(AppController.fontSize));
        properties.put("launches", String.valueOf(launchCount));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Enumeration e = properties.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                out.writeUTF(key);
                out.writeUTF((String) properties.get(key));
            }
            Bootstrap.saveRecord(Bootstrap.config, bytes.toByteArray());
        } catch (Exception ex) {
        } finally {
            GraphicsUtil.closeQuietly(out);
        }
    }

    public static void cinitclone() {
        properties = new Hashtable();
    }
}
