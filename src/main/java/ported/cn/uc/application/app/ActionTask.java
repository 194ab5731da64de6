package ported.cn.uc.application.app;

import a.Static;
import midlet.cn.uc.net.protocol.Message;

/**
 * A user action run in steps: begin makes it the running action, proceed counts its steps and
 * finish ends it.
 */
public final class ActionTask {
    /** The running action, null when none runs. */
    public static ActionTask action;

    public int steps = 0;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public void begin() {
        action = this;
        steps = 0;
    }

    public void proceed() {
        if (action == this) {
            steps++;
        }
    }

    public void finish() {
        if (action == this) {
            action = null;
        }
    }

    /** Puts the content into the message as its name. */
    public void wrapContent(Message msg, String content) {
        msg.setName(content.toCharArray());
    }

    public static void cinitclone() {
        action = null;
    }
}
