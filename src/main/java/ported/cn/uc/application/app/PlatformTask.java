package ported.cn.uc.application.app;

import a.Static;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells those waiting on it that the program is ready: at once, or after interval ms on a
 * Timer.
 */
public final class PlatformTask {
    public static PlatformTask instance;
    /** 1 once ready was told. */
    public static int state;
    public static int interval;
    /** How often ready was told. */
    public static int count;
    public static Timer timer;
    public static TimerTask task;
    public static Object listener, name, args;
    public static int priority;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public void notifyReadyAsync() {
        if (timer == null) {
            timer = new Timer();
        }
        task = new TimerTask() {
            public void run() {
                notifyReadySync();
            }
        };
        timer.schedule(task, interval);
    }

    public synchronized void notifyReadySync() {
        state = 1;
        count++;
        notifyAll();
    }

    public static void cinitclone() {
        instance = new PlatformTask();
        state = count = priority = 0;
        interval = 100;
        timer = null;
        task = null;
        listener = name = args = null;
    }
}
