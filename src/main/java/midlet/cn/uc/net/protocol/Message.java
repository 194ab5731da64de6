package midlet.cn.uc.net.protocol;

import a.Static;
import a.cn.uc.engine.model.TaskSink;
import midlet.cn.uc.application.core.Decoder;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * A message: its name kept as bytes in the codec's encoding, the photos attached to it, and the
 * local and remote sides of its state.
 */
public final class Message {
    public static int id;
    public static int length;
    public static Object body;
    public static Object header;
    public static Object sender;

    /** Attached photos as PNG bytes; photo://UC_Photo_N.png names element N. */
    public Vector photos = null;
    public Decoder codec = new Decoder();
    /** Bit 1 locks the message against updates. */
    public int lockFlags = 0;
    public short localState = -1;
    public short remoteState = -1;
    public int localCode = 0;
    public int remoteCode = 0;
    public long localAmount = 0L;
    public long remoteAmount = 0L;
    public int updateCount = 0;

    private byte[] name = new byte[0];

    static {
        Static.regClass(33);
        cinitclone();
    }

    public byte[] toBytes() {
        return name;
    }

    public void setName(char[] chars) {
        try {
            name = new String(chars).getBytes(Decoder.table);
        } catch (UnsupportedEncodingException ex) {
            name = new String(chars).getBytes();
        }
    }

    /** A message with a local state is local; the others came from the other side. */
    public boolean isLocal() {
        return localState != -1;
    }

    /** Amounts beyond the int range are capped. */
    public int toLocalValue(long amount) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, amount));
    }

    public int toRemoteValue(long amount) {
        return toLocalValue(amount);
    }

    /**
     * Hands the update to the sink unless the state is unset or a lock bit in flags is set; true
     * when the sink took it.
     */
    public boolean apply(TaskSink sink, int index, short state, int code, int oldValue, int newValue, int flags) {
        if (state < 0 || GraphicsUtil.isLocked(lockFlags, flags)) {
            return false;
        }
        return sink.onTask(index, state, code, oldValue, newValue);
    }

    public static void cinitclone() {
        id = 0;
        length = 0;
        body = null;
        header = null;
        sender = null;
    }
}
