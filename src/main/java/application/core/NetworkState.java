package application.core;

import a.Static;
import midlet.cn.uc.net.connection.ConnectionManager;
import midlet.cn.uc.net.protocol.Message;

/**
 * The program's connection and the message being composed. host is the page server's address,
 * taken from the setting webclient.server.
 */
public final class NetworkState {
    public static String host;
    public static String gateway;
    public static int type;

    public ConnectionManager connection = new ConnectionManager();

    private Message message = null;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /** Sets the connection state: 0 idle, 1 connecting, 2 reading. */
    public void setState(int state) {
        ConnectionManager.state = state;
    }

    public Message getMessage() {
        if (message == null) {
            message = new Message();
        }
        return message;
    }

    public static void cinitclone() {
        host = System.getProperty("webclient.server");
        gateway = null;
        type = 0;
    }
}
