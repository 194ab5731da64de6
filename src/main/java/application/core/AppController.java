package application.core;

import a.Static;
import midlet.cn.uc.application.loader.Loader;
import midlet.cn.uc.graphics.GraphicsUtil;
import midlet.cn.uc.net.connection.ConnectionManager;
import midlet.cn.uc.net.protocol.Message;
import midlet.cn.uc.platform.BaseScreen;
import midlet.cn.uc.platform.CanvasGraphics;
import ported.cn.uc.application.app.Bootstrap;
import ported.cn.uc.application.app.DispatchTask;
import ported.cn.uc.application.app.DispatchThread;
import ported.cn.uc.application.app.InputCanvas;
import ported.cn.uc.application.app.PhotoCaptureCanvas;
import ported.cn.uc.application.app.StringTable;
import ported.cn.uc.application.app.WebClient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The main screen: it shows the page the server returned, runs the start-up and the actions
 * that keys and commands ask for.
 */
public class AppController extends BaseScreen implements CommandListener, Runnable {
    public static int state, previousState, mode, screenIndex, keyCode, pointerX, pointerY, dragX, dragY;
    public static int width, height, fontHeight, menuIndex, menuTop, menuCount, scrollX, scrollY, scrollMax;
    public static int selection, focusIndex, itemCount, softKeyHeight, dialogX, dialogY, dialogWidth;
    public static int dialogHeight, inputMode, progress, errorCode;
    public static boolean running, paused, keyPressed, keyRepeated, pointerPressed, pointerDragged;
    public static boolean exiting, loading;
    public static long startTime, lastActiveTime, lastKeyTime, idleTime, frameTime, sleepTime;
    public static AppController instance;
    public static Display display;
    /** currentScreen is the PageView the main screen draws. */
    public static Object canvas, currentScreen, previousScreen, history, listener, title, status, menu;
    public static Object items, labels, softKeys, dialogTitle, dialogText, dialogLines, dialogButtons;
    public static Object inputText, inputLabel, inputBuffer, url, homeUrl, referer, bookmarks, cookies;
    public static Object request, response, connection, headers, content, images, links, forms, fonts;
    public static Object colors, icons, strings, errorText, record;
    public static Timer timer;
    /** Task results by key. */
    public static Hashtable cache;
    public static Config settings;
    public static byte fontSize;
    public static int introKey;
    public static String savedVersion;
    public static short localeId;
    public static String language, requestLanguage, countryCode;

    /** state while the screen saver shows. */
    private static final int SCREEN_SAVER = 1;

    private final WebClient midlet;
    public PageView mainScreen;
    /** The view images are decoded into: the main screen's page. */
    public PageView screenBuffer;
    /** The action code the next runPendingAction runs. */
    public int nextAction = 0;
    private NetworkState networkState;
    TaskWorker worker;
    private Command keysCommand, cameraCommand;
    private boolean hashPending = false;
    private boolean fullLaunch = false;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public AppController(WebClient midlet) {
        this.midlet = midlet;
        display = midlet.display;
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Reads at most count name and value pairs from the settings record into Config.properties
     * and applies them. Returns the pairs read: 0 without a record, those before the damage in
     * an unreadable one, and -1 when the record store fails.
     */
    public final int loadConfig(String name, int count) {
        byte[] data;
        try {
            data = Bootstrap.loadRecord(name);
        } catch (Exception ex) {
            return -1;
        }
        int read = 0;
        if (data != null) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            try {
                for (; read < count && in.available() > 0; read++) {
                    String key = in.readUTF();
                    Config.properties.put(key, in.readUTF());
                }
            } catch (Exception ex) {
            } finally {
                GraphicsUtil.closeQuietly(in);
            }
        }
        try {
            savedVersion = (String) Config.properties.get("version");
            fontSize = Byte.parseByte((String) Config.properties.get("font"));
            Config.getInstance().launchCount = Integer.parseInt((String) Config.properties.get("launches"));
        } catch (Exception ex) {
        }
        return read;
    }

    public final void initialize() {
        instance = this;
        networkState = new NetworkState();
        mainScreen = screenBuffer = new PageView();
        mainScreen.show();
        keysCommand = new Command(StringTable.get(350), Command.SCREEN, 1);
        cameraCommand = new Command(StringTable.get(347), Command.SCREEN, 2);
        addCommand(keysCommand);
        addCommand(cameraCommand);
        setCommandListener(this);
        worker = new TaskWorker(this);
        worker.start();
        applyKeySettings();
        lastActiveTime = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new DispatchTask(1, this), 10000L, 10000L);
        timer.schedule(new DispatchTask(0, networkState.connection), 10000L, 10000L);
    }

    /** Runs the start-up off the UI thread; full also loads the resources. */
    public final void launch(boolean showIntro, boolean full) {
        fullLaunch = full;
        running = true;
        new Thread(this).start();
    }

    /**
     * The start-up: resources (status 2), then the page from the server (status 3, then the
     * request's own statuses), then status 99.
     */
    public final void run() {
        LoadingScreen screen = midlet.pageScreen;
        try {
            screen.setStatus(2);
            if (fullLaunch) {
                DispatchThread load = new DispatchThread(22, null);
                load.start();
                load.join();
                savedVersion = Loader.version;
            }
            screen.setStatus(3);
            fetchPage(true);
        } catch (InterruptedException ex) {
        } finally {
            running = false;
            screen.setStatus(99);
        }
    }

    /** Fetches the page and shows it; false when the server could not be read. */
    private boolean fetchPage(boolean all) {
        try {
            networkState.connection.request(all);
            loadContent(new String(ConnectionManager.buffer, "UTF-8"));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public final AppController getBrowser() {
        return this;
    }

    public final Config getStatistics() {
        return Config.getInstance();
    }

    /** Saves the settings and stops the timer. */
    public final void shutdown() {
        exiting = true;
        if (timer != null) {
            timer.cancel();
        }
        DispatchThread save = new DispatchThread(24, null);
        save.start();
        try {
            save.join();
        } catch (InterruptedException ex) {
        }
    }

    public final NetworkState getNetworkState() {
        return networkState;
    }

    /** Ends the request: the connection goes idle. */
    public final void closeSession() {
        networkState.connection.setActive(false);
        networkState.setState(0);
    }

    /** Reloads the page behind a mode-3 loading screen that shows how it went. */
    public final void showStatus() {
        final LoadingScreen screen = new LoadingScreen(midlet, 3);
        display.setCurrent(screen);
        new Thread() {
            public void run() {
                screen.resultCode = (byte) (fetchPage(true) ? 0 : 1);
                screen.setStatus(99);
            }
        }.start();
    }

    /** 1 reloads the page, 37 opens the camera, 61 the shortcut keys; other codes do nothing. */
    public final void runPendingAction() {
        int action = nextAction;
        nextAction = 0;
        if (action == 1) {
            showStatus();
        } else if (action == 37) {
            PhotoCaptureCanvas.show();
        } else if (action == 61) {
            display.setCurrent(new InputCanvas(display, this));
        }
    }

    public final void loadContent(String content) {
        mainScreen.content = content;
        mainScreen.update(true, true);
    }

    public final PageView getCurrentView() {
        return (PageView) currentScreen;
    }

    public final void redraw() {
        refresh();
        serviceRepaints();
    }

    /** Comes back from another screen: the main screen shows again. */
    public final void saveState() {
        display.setCurrent(this);
        refresh();
    }

    public final void showNotice(String text, Displayable next) {
        display.setCurrent(new Alert(null, text, null, AlertType.INFO), next);
    }

    /** Loads the saved shortcut keys when none are loaded yet, and shows the screen again. */
    public final void applyKeySettings() {
        if (InputCanvas.entries == null) {
            Bootstrap.loadKeySettings();
        }
        refresh();
    }

    /** After idleTime ms without a key on the main screen, it goes dark until the next key. */
    public final void showScreenSaver() {
        if (state != SCREEN_SAVER && isShown() && System.currentTimeMillis() - lastActiveTime >= idleTime) {
            previousState = state;
            state = SCREEN_SAVER;
            refresh();
        }
    }

    public static void dispatch(int action, Message msg) {
        new DispatchThread(action, msg).start();
    }

    public static Object takeResult(Object key) {
        return cache.get(key);
    }

    public static void putResult(Object key, Object result) {
        cache.put(key, result);
    }

    public static Object buildResult(Message msg, int itemId, int[] values) {
        return new Object[] { msg, new Integer(itemId), values };
    }

    /** Wakes the task worker. */
    public static void processQueue() {
        synchronized (instance.worker.lock) {
            instance.worker.lock.notify();
        }
    }

    /** The reader goes on over the open connection. */
    public static void resumeProxyReaderOpen() {
        instance.networkState.connection.setActive(true);
        instance.networkState.setState(1);
    }

    /** The reader goes on without a connection: the page stays as it is. */
    public static void resumeProxyReaderClosed() {
        instance.networkState.connection.setActive(false);
        instance.networkState.setState(0);
    }

    public final void commandAction(Command c, Displayable d) {
        nextAction = (c == keysCommand) ? 61 : 37;
        new DispatchThread(11, this).start();
    }

    /**
     * Keys go through the key mapper, a '#' prefix and the shortcut table to an action code;
     * Up and Down scroll the page.
     */
    protected void keyPressed(int key) {
        lastActiveTime = System.currentTimeMillis();
        if (state == SCREEN_SAVER) {
            state = previousState;
            refresh();
            return;
        }
        int code = WebClient.keyMapper.translateKey(key);
        if (code == '#' && !hashPending) {
            hashPending = true;
            return;
        }
        short action = InputCanvas.mapKey(InputCanvas.getKeyCode(code, hashPending));
        hashPending = false;
        if (action != -8888) {
            nextAction = action;
            new DispatchThread(11, this).start();
            return;
        }
        int gameAction = getGameAction(key);
        PageView view = getCurrentView();
        if (gameAction == Canvas.UP) {
            view.scroll = Math.max(0, view.scroll - getHeight() / 2);
        } else if (gameAction == Canvas.DOWN) {
            view.scroll += getHeight() / 2;
        }
        refresh();
    }

    /** The message's name, the page image and the page text, from the scroll position down. */
    protected void paintScreen(CanvasGraphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(state == SCREEN_SAVER ? 0x000000 : 0xFFFFFF);
        g.fillRect(0, 0, w, h);
        PageView view = getCurrentView();
        if (state == SCREEN_SAVER || view == null) {
            return;
        }
        g.setFont(GraphicsUtil.getFont(fontSize));
        g.setColor(0x000000);
        int y = 2 - view.scroll;
        Message msg = networkState.getMessage();
        String name = msg.codec.decode(msg.toBytes());
        if (!GraphicsUtil.isEmpty(name)) {
            g.drawString(name, 2, y, Graphics.TOP | Graphics.LEFT);
            y += GraphicsUtil.getFontHeight(fontSize);
        }
        if (view.image != null) {
            g.drawImage(view.image, 2, y, Graphics.TOP | Graphics.LEFT);
            y += view.image.getHeight();
        }
        g.drawWrappedText(view.content.toCharArray(), 2, y, w - 4, h);
    }

    public static void cinitclone() {
        state = previousState = mode = screenIndex = keyCode = pointerX = pointerY = dragX = dragY = 0;
        width = height = fontHeight = menuIndex = menuTop = menuCount = scrollX = scrollY = scrollMax = 0;
        selection = focusIndex = itemCount = softKeyHeight = dialogX = dialogY = dialogWidth = 0;
        dialogHeight = inputMode = progress = errorCode = 0;
        running = paused = keyPressed = keyRepeated = pointerPressed = pointerDragged = false;
        exiting = loading = false;
        startTime = lastActiveTime = lastKeyTime = frameTime = sleepTime = 0L;
        idleTime = 60000L;
        instance = null;
        display = null;
        canvas = currentScreen = previousScreen = history = listener = title = status = menu = null;
        items = labels = softKeys = dialogTitle = dialogText = dialogLines = dialogButtons = null;
        inputText = inputLabel = inputBuffer = url = homeUrl = referer = bookmarks = cookies = null;
        request = response = connection = headers = content = images = links = forms = fonts = null;
        colors = icons = strings = errorText = record = null;
        timer = null;
        cache = new Hashtable();
        settings = null;
        fontSize = 0;
        introKey = 1;
        savedVersion = null;
        localeId = 0;
        language = requestLanguage = countryCode = null;
    }
}
