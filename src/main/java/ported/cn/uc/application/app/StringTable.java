/*
 * Serves entries of a string table stored as one long text plus an offsets array. Entry i is the
 * slice between offsets[i] and offsets[i + 1], created on first use and then cached. load fills
 * text, offsets and cache from a stream and must succeed before get, since cache stays null until
 * then.
 */
package ported.cn.uc.application.app;

import a.Static;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringTable {

    public static String get(int i) {
        if (cache[i] == null) {
            cache[i] = text.substring(offsets[i], offsets[i + 1]);
        }

        return cache[i];
    }

    public static String[] cache;
    public static int[] offsets;
    public static String text;

    public static Class stringClass;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public static boolean load(InputStream stream) {
        if (stream == null) {
            return false;
        }
        DataInputStream in = new DataInputStream(stream);
        try {
            int count = in.readInt();
            if (count <= 0) {
                return false;
            }
            // A zero flag means the text was written with writeUTF. Any other value means an int
            // char count followed by that many chars.
            if (in.readByte() == 0) {
                text = in.readUTF();
            } else {
                int length = in.readInt();
                char[] chars = new char[length];
                for (int index = 0; index < length; index++) {
                    chars[index] = in.readChar();
                }
                text = new String(chars);
            }
            // offsets[0] stays 0 and each short is one entry's length added to a running total.
            // Lengths 3 and 5 give {0, 3, 8}, so get(1) is text.substring(3, 8).
            offsets = new int[count + 1];
            int offset = 0;
            int index = 0;
            while (index < count) {
                offset += in.readShort();
                offsets[(index + 1)] = offset;
                index++;
            }
            cache = new String[count];
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on every path, including the early return for a non-positive
            // count.
            try {
                in.close();
                stream.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    static Class classForName(String cName) {
        try {
            return Class.forName(cName);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as NoClassDefFoundError, an Error, so callers need not
            // handle a checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public static void cinitclone() {
    }
}
