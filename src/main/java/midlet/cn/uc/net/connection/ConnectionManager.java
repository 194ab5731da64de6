/*
 * All managers share one set of static fields: the connections registry, activeCount, the last
 * response code, state and page buffer, and the byte and error counters. A new manager registers
 * itself in connections. request marks it active, makes one or more HTTP attempts against
 * NetworkState.host and reports progress to the page screen. checkConnectionIdle, swept by
 * detectNetworkIdle, marks managers inactive after timeout ms, and runCloseThread closes and
 * unregisters all of them. handleCallback copies the shared results into a Message, and dnsReserve
 * splits the server address into hosts and port.
 */
package midlet.cn.uc.net.connection;

import a.Static;
import application.core.LoadingScreen;
import application.core.NetworkState;
import midlet.cn.uc.graphics.GraphicsUtil;
import midlet.cn.uc.net.protocol.Message;
import ported.cn.uc.application.app.WebClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches pages from the page server named by NetworkState.host over HTTP and keeps the last
 * page in buffer. A manager is open from its creation until runCloseThread closes it, and
 * active while it is in use.
 */
public final class ConnectionManager {
    public static Vector connections, requests;
    public static int maxConnections, activeCount, retryCount, port, timeout, state, responseCode;
    public static int readTimeout, writeTimeout, bufferSize, chunkSize, errorCode, errorCount;
    public static boolean running, paused, secure;
    /** The address of the last request. */
    public static String host;
    public static String[] hosts;
    public static long startTime, lastActivity, bytesReceived, bytesSent;
    public static Object proxy, userAgent, cookies, listener, queue;
    /** The body of the last page read. */
    public static byte[] buffer;

    private boolean open = false;
    private boolean active = false;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public ConnectionManager() {
        reopen();
    }

    /**
     * A manager is registered at most once while it is open. After runCloseThread has unregistered
     * it, the next request registers it again.
     */
    private void reopen() {
        if (!open) {
            open = true;
            connections.addElement(this);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setActive(boolean active) {
        // activeCount moves only on a real change, so repeated calls with the same value count
        // once; lastActivity is refreshed on every call.
        if (this.active != active) {
            activeCount += active ? 1 : -1;
        }
        this.active = active;
        lastActivity = System.currentTimeMillis();
    }

    /**
     * Fetches the page: all makes up to retryCount attempts (statuses 20 to 23 on the page
     * screen), otherwise one. While reading the status is 50, after it 51. Throws the last
     * failure when no attempt succeeds.
     */
    public void request(boolean all) throws IOException {
        // The screen may be null, in which case setStatus does nothing.
        LoadingScreen screen = WebClient.instance == null ? null : WebClient.instance.pageScreen;
        reopen();
        setActive(true);
        host = NetworkState.host;
        // With retryCount 4, all makes four attempts. A retryCount of 0 or less still makes one,
        // since the first failure already meets i + 1 >= attempts.
        int attempts = all ? retryCount : 1;
        for (int i = 0;; i++) {
            // Attempts 0, 1 and 2 show 20, 21 and 22; the fourth and any later attempt show 23.
            setStatus(screen, 20 + Math.min(i, 3));
            state = 1;
            HttpConnection c = null;
            InputStream in = null;
            try {
                // This is thrown inside the try, so a missing server counts as a failed attempt
                // like any other.
                if (host == null) {
                    throw new IOException("no page server");
                }
                c = (HttpConnection) Connector.open(host);
                // Asking for the status sends the request and waits for the reply.
                responseCode = c.getResponseCode();
                if (responseCode != HttpConnection.HTTP_OK) {
                    throw new IOException("HTTP " + responseCode);
                }
                if (screen != null) {
                    screen.online = true;
                }
                state = 2;
                setStatus(screen, 50);
                in = c.openInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[bufferSize];
                for (int n; (n = in.read(chunk)) > 0;) {
                    out.write(chunk, 0, n);
                }
                // buffer is replaced only on success; a failed request leaves the previous page in
                // place.
                buffer = out.toByteArray();
                bytesReceived += buffer.length;
                setStatus(screen, 51);
                state = 0;
                lastActivity = System.currentTimeMillis();
                return;
            } catch (IOException ex) {
                state = 0;
                errorCount++;
                // When the failure came before a status was read, responseCode still holds the
                // previous one.
                errorCode = responseCode;
                if (i + 1 >= attempts) {
                    throw ex;
                }
            } finally {
                // This runs after every attempt, including the successful return, so each try
                // closes its stream and connection.
                GraphicsUtil.closeQuietly(in);
                try {
                    if (c != null) {
                        c.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void setStatus(LoadingScreen screen, int status) {
        if (screen != null) {
            screen.setStatus(status);
        }
    }

    /** An active manager unused for timeout ms becomes inactive. */
    public void checkConnectionIdle() {
        if (active && System.currentTimeMillis() - lastActivity >= timeout) {
            setActive(false);
        }
    }

    public static void detectNetworkIdle() {
        for (int i = 0; i < connections.size(); i++) {
            ((ConnectionManager) connections.elementAt(i)).checkConnectionIdle();
        }
        // running is true only while some manager is still active after the sweep.
        running = activeCount > 0;
    }

    public static void runCloseThread() {
        for (int i = 0; i < connections.size(); i++) {
            ConnectionManager c = (ConnectionManager) connections.elementAt(i);
            c.setActive(false);
            c.open = false;
        }
        connections.removeAllElements();
        running = false;
    }

    /** Gives the message the outcome of the last request. */
    public static void handleCallback(Message msg) {
        msg.remoteCode = responseCode;
        // bytesReceived is the total over all requests, not the size of the last page.
        msg.remoteAmount = bytesReceived;
        msg.remoteState = (short) state;
    }

    /** Takes the host name and port out of the page server's address: http://h:8000/ gives h and 8000. */
    public static void dnsReserve() {
        String address = NetworkState.host;
        if (address == null) {
            return;
        }
        int start = address.indexOf("://") + 3;
        int end = address.indexOf('/', start);
        String authority = address.substring(start, end < 0 ? address.length() : end);
        int colon = authority.indexOf(':');
        hosts = new String[] { colon < 0 ? authority : authority.substring(0, colon) };
        // A port that is not a number makes Integer.parseInt throw NumberFormatException.
        port = colon < 0 ? 80 : Integer.parseInt(authority.substring(colon + 1));
    }

    public static void cinitclone() {
        connections = new Vector();
        requests = new Vector();
        maxConnections = activeCount = port = state = responseCode = 0;
        readTimeout = writeTimeout = chunkSize = errorCode = errorCount = 0;
        // The defaults are four attempts for request(true), 30000 ms before an unused manager goes
        // idle, and reads of 1024 bytes at a time.
        retryCount = 4;
        timeout = 30000;
        bufferSize = 1024;
        running = paused = secure = false;
        host = null;
        hosts = null;
        startTime = lastActivity = bytesReceived = bytesSent = 0L;
        proxy = userAgent = cookies = listener = queue = null;
        buffer = null;
    }
}
