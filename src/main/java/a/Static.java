/*
 * Maps a small integer id, 0 to 35, onto a fixed set of classes so that their static state can be
 * driven from one place. Ids are collected in one static vector through regClass, and every Static
 * instance hands that same vector to the Stack superclass when it is built. cinitclones calls a
 * class's static cinitclone method for an id. clears writes the zero, false or null default back
 * into that class's listed static fields for the same id. Both switches use the same id-to-class
 * table, so one id names the same class in each, and an id outside 0 to 35 leaves everything
 * untouched.
 */
package a;

import ported.cn.uc.application.app.WebClient;
import ported.cn.uc.application.app.StringTable;
import ported.cn.uc.application.app.TreeNode;
import midlet.cn.uc.application.app.Skin;
import ported.cn.uc.application.app.DispatchThread;
import ported.cn.uc.application.app.PhotoCaptureCanvas;
import application.core.Config;
import application.core.AppController;
import application.core.NetworkState;
import midlet.cn.uc.application.core.Decoder;
import midlet.cn.uc.net.protocol.Message;
import midlet.cn.uc.net.protocol.Buffer;
import midlet.cn.uc.platform.Platform;
import midlet.cn.uc.platform.CanvasGraphics;

import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import lib.Stack;

/**
 * Being final, Static cannot be subclassed, so the id table in the two switches below is the only
 * one this type offers. It inherits from Stack and gives it the shared id vector at construction.
 */
public final class Static extends Stack {

    /**
     * One vector for the whole class, created when Static is first initialized, so it exists
     * before the first regClass or constructor call can reach it. It holds Integer objects, one
     * per regClass call in call order, with duplicates kept. Vector's own methods are
     * synchronized, so adds from several threads do not corrupt it, though their relative order
     * then depends on timing.
     */
    private static Vector staticvector = new Vector();
    private int pageIndex;
    private String[][] menuLabels;
    private short itemCount;
    private String[] paramNames;
    private String[] paramValues;
    private String[] nameSpaces;
    private String[][] attributeTable;
    private String[] historyUrls;
    private short[] lineOffsets;
    private String[] lastHourTestFlow;
    private String[] tenDayTestFlow;
    private int[] delays;
    private int[] urlFlags;
    private int contentWidth;
    private byte loadState;
    private int pendWidth;
    private int previousIndex;
    private Image backgroundImage;
    private String pageId;
    private String attachmentType;
    private long startTime;
    private String digest;
    private int nonceCount;
    private char[] inputChars;
    private char[] textBuffer;
    private Font[] fonts;
    private byte[][] fontData;
    private byte[] fontBuffer;
    private byte[] contentBytes;
    private byte[][] imageData;
    private int[] cursorPositions;
    private int[] scrollOffsets;
    private long[] timestamps;
    private int scrollHeight;
    private int scrollWidth;
    private String[] threeMonthTestFlow;
    private Platform platform;
    private byte proxyMode;
    private long firstTestTime;
    private long lastPressTime;
    private Image[] labelIcons;
    private CanvasGraphics canvasGraphics;
    private Image markImage;
    private boolean touchMode;
    private int format;
    private Timer timer;
    private String url;
    private String baseUrl;
    private byte encodingFlag;
    private String nonce;
    private String opaque;
    private byte codeFace;
    private int cursorX;
    private String qopString;
    private TreeNode treeNode;
    private long otaStartTime;
    private boolean isFinished;
    private String auth;
    private String result;
    private String[] lineMemory;
    private String userAgent;
    private Hashtable urlMap;
    private long otaEndTime;
    private String[] bookmarkTitles;
    private long otaTime;
    private byte payMethod;
    private byte insertCardFlag;
    private String header;
    private String cookie;
    private String selectTag;
    private String[] bookmarkUrls;
    private String[] phoneNumbers;
    private String logText;
    private String tagSearch;
    private String lastTagSearch;
    private String[] encodingNames;
    private String gprsConfig;
    private byte httpTestNumber;
    private StringBuffer cookieTable;
    private Vector bookmarks;
    private int[] letterInfo;
    private Class ownerClass;
    private Vector phoneList;
    private int pageCount;
    private byte bookCodec;
    private short totalOption;
    private String messageContent;
    private String wapDomain;
    private String wapDomainPort;
    private int messageServerPort;
    private String messagePhoneNumber;
    private String messageServerIp;
    private String selfUrl;
    private Object[] pendingItems;
    private short[][] glyphWidths;
    private byte featurePhone;
    private byte hsCodec;
    private byte subTaskInitFlag;
    private byte hjFlag;
    private byte connectMode;
    private byte inputBoxX;
    private byte inputBoxY;
    private byte messageNumber;
    private byte messageLength;
    private byte messageSum;
    private byte bookmarkAdd;
    private byte cityCode;
    private boolean isRepeat;
    private boolean contentChanged;
    private byte encodingMode;
    private byte softKeyMode;
    private byte layoutMode;
    private byte fontStyle;
    private byte fontSizeLevel;
    private byte themeIndex;
    private boolean isOption;
    private boolean floatingWindow;
    private byte networkType;
    private byte simSlot;
    private byte languageIndex;
    private boolean moreTextFlag;
    private boolean isImageFormat;
    private byte screenOrientation;
    private String lastTextCheck;
    private String oldReferer;
    private long mdnStartTime;
    private long mdnEndTime;
    private boolean startingUp;
    private boolean scrollPageFlag;
    private boolean[] flashPlayGif;
    private short assistTime;
    private byte downloadState;
    private byte uploadState;
    private boolean isDetachedScreen;
    private boolean showProgress;
    private boolean running;
    private byte cacheMode;
    private byte imageMode;
    private byte zoomLevel;
    private String drm;
    private byte historyMode;
    private Object[][] tableCells;
    private Message message;
    private String dualSim;
    private int mapSelStatus;
    private int[] columnWidths;
    private byte[][] packetQueue;
    private Class resourceClass;
    private int[] rowHeights;
    private String line;
    private String[] softKeyLabels;
    private Class loaderClass;
    private byte simCardType;
    private byte[] responseBytes;
    private Form form;
    private PhotoCaptureCanvas photoCanvas;
    private AppController appController;
    private WebClient webClient;
    private boolean turnPageFlag;
    private app.launch.KeyMapper keyMapper;
    private String supportedLanguage;
    private String englishMessage;
    private int keySet;
    private Config config;
    private byte downloadMode;
    private byte sortMode;
    private byte viewMode;
    private int labelNumber;
    private boolean isHalfWidth;
    private Message pendingMessage;
    private Vector imageVector;
    private Vector targetVector;
    private Vector smsNumbers;
    private Vector encodingSelections;
    private String requestHead;
    private long connectStartTime;
    private long connectEndTime;
    private boolean isSecure;
    private Hashtable variables;
    private long lastRefreshTime;
    private boolean isMoveDown;
    private boolean needConfirmInsertCard;
    private boolean exitRequested;
    private boolean noMoreLinkLabel;
    private DispatchThread dispatchThread;
    private long idleTime;
    private int itemArea;
    private boolean useMessageServer;
    private long bytesSent;
    private long bytesReceived;
    private int speedRollHeight;
    private int cursorY;
    private byte lineSpacingLevel;
    private byte pageMode;
    private byte bookmarkMode;
    private byte historyState;
    private byte promptType;
    private Timer workerTimer;
    private int[] colorTable;
    private char[][] wrappedLines;
    private byte alignment;
    private short highlightIndex;
    private short labelCounter;
    private int cursorWidth;
    private int cursorHeight;
    private int borderX;
    private int borderY;
    private int pageHeight;
    private byte splitMode;
    private int[] pageMarks;
    private int[] linePositions;
    private int pageMark;
    private int[] keyCodes;
    private int oldPageMark;
    private int rollX;
    private int rollY;
    private int startHeight;
    private String irdaHtml;
    private String irdaHtmlTail;
    private String cursorDownPath;
    private String cursorUpPath;
    private String cursorRightPath;
    private String cursorLeftPath;
    private String pointerDownPath;
    private int splashSize;
    private String pointerUpPath;
    private String pointerLeftPath;
    private String pointerRightPath;
    private String gprsSpec;
    private String userId;
    private String apnName;
    private boolean acceptWml;
    private byte retryCount;
    private String weatherUrl;
    private String newWeatherUrl;
    private String fontMark;
    private String savedText;
    private String canvasRefreshType;
    private String occState;
    private String tempSource;
    private String apnApp;
    private String avcType;
    private String firstType;
    private String bookmarkImei;
    private short cardType;
    private String bookmarkDoc;
    private byte inputMode;
    private String bookmarkUrl;
    private String networkIndicator;
    private String hashResult;
    private Object lock;
    private Vector cookies;
    private int userLevel;
    private Decoder decoder;
    private Vector inputLinks;
    private short holdLabelIndex;
    private StringBuffer textBuilder;
    private int centerX;
    private int centerY;
    private boolean changeView;
    private Vector phoneLinks;
    private int[] savedCursor;
    private byte dialogType;
    private byte menuLevel;
    private boolean httpNeedTestTime;
    private boolean isBlack;
    private byte exitMode;
    private Hashtable lexicon;
    private Object[] callbackArgs;
    private byte refreshMode;
    private byte transferState;
    private long pageLoadTime;
    private long requestTime;
    private byte sendState;
    private long responseTime;
    private String contentType;
    private String[] mediaTypes;
    private String[] acceptTypes;
    private int mediaCount;
    private boolean apnEntered;
    private HttpConnection connection;
    private DataInputStream inputStream;
    private long contentLength;
    private byte connectState;
    private int responseCode;
    private int readCount;
    private byte redirectCount;
    private Hashtable headers;
    private short timeoutSeconds;
    private byte protocolVersion;
    private Hashtable cookieMap;
    private Vector requestQueue;
    private int rangeX;
    private int[] keyStates;
    private Hashtable imageCache;
    private Hashtable pageCache;
    private int rangeY;
    private int leftMargin;
    private int rowSpacing;
    private int pageCharCount;
    private int keyPressCount;
    private int checkLoadTimes;
    private midlet.cn.uc.net.protocol.Packet packet;
    private int[] anchorPositions;
    private int[] frameDelays;
    private Hashtable newLabelTable;
    private String[] optionNames;
    private String[] optionValues;
    private String[] selectValues;
    private int selectPageIndex;
    private int gradeId;
    private String sha1Result;
    private byte[] requestBody;
    private byte[] responseBody;
    private Vector downloadQueue;
    private midlet.cn.uc.net.protocol.Packet lastPacket;
    private int[] previousViewport;
    private int[] viewport;

    /**
     * Every instance is built on the same static vector, so two Static objects share one id list:
     * an id registered through regClass after either was made is added to that same shared object.
     */
    public Static() {
        // The super call must be the constructor's first statement, and only static state may be
        // named in its arguments; staticvector is static and already set by class initialization,
        // so it can be passed here.
        super(staticvector);
    }

    /**
     * Static, so it can be used without any instance; calling it first triggers Static's class
     * initialization, which creates staticvector before the add. Nothing checks the range:
     * regClass(99) stores 99 even though neither switch has a case for it, and regClass(5) called
     * twice stores 5 twice.
     */
    public static void regClass(int classId) {
        // The int is wrapped in an Integer because a Vector holds only objects; reading an entry
        // back needs a cast to Integer and intValue() to recover the id for cinitclones or clears.
        staticvector.addElement(new Integer(classId));
    }

    // Runs the static initialization of the registered class with the given index
    public final void cinitclones(int classId) {
        // Each case calls one class's static no-argument cinitclone and returns at once, so one
        // call touches one class and nothing falls through to the next case. If that class has not
        // been initialized yet, invoking its static method makes the JVM run its static
        // initializer first. Example: cinitclones(17) calls WebClient.cinitclone();
        // cinitclones(-1) or cinitclones(36) matches no case and returns with no effect and no
        // exception. Although it reaches only static state, this is an instance method, so callers
        // need a Static object.
        switch (classId) {
            // Ids 0 and 1 are the two launch-package classes, written with their full package path
            // because they are not imported; the same two ids select the same two classes in
            // clears.
            case 0:
                app.launch.KeyMapper.cinitclone();
                return;
            case 1:
                app.launch.CountrySelectScreen.cinitclone();
                return;
            // Ids 2 to 5 are the utility and graphics classes. A caller passing one id to both
            // methods reaches the same class only while this numbering stays in step with the
            // cases in clears.
            case 2:
                midlet.cn.uc.util.TextStore.cinitclone();
                return;
            case 3:
                midlet.cn.uc.util.Counter.cinitclone();
                return;
            case 4:
                midlet.cn.uc.graphics.GraphicsUtil.cinitclone();
                return;
            case 5:
                midlet.cn.uc.graphics.Layout.cinitclone();
                return;
            // Ids 6 to 8 cover the platform package; Platform and CanvasGraphics are imported and
            // written by simple name, while BaseScreen uses its full path.
            case 6:
                Platform.cinitclone();
                return;
            case 7:
                CanvasGraphics.cinitclone();
                return;
            case 8:
                midlet.cn.uc.platform.BaseScreen.cinitclone();
                return;
            case 9:
                midlet.cn.uc.application.loader.Loader.cinitclone();
                return;
            case 10:
                ported.cn.uc.application.app.PlatformTask.cinitclone();
                return;
            case 11:
                ported.cn.uc.application.app.ActionTask.cinitclone();
                return;
            case 12:
                ported.cn.uc.application.app.InputCanvas.cinitclone();
                return;
            // Id 13 makes a single call here, while its case in clears writes 53 separate fields.
            case 13:
                ported.cn.uc.application.app.Bootstrap.cinitclone();
                return;
            case 14:
                StringTable.cinitclone();
                return;
            case 15:
                Skin.cinitclone();
                return;
            case 16:
                PhotoCaptureCanvas.cinitclone();
                return;
            case 17:
                WebClient.cinitclone();
                return;
            // Ids 18 to 22 are the core application classes; Config, AppController, NetworkState
            // and Decoder are imported, while Settings is written in full.
            case 18:
                midlet.cn.uc.application.core.Settings.cinitclone();
                return;
            case 19:
                Config.cinitclone();
                return;
            case 20:
                AppController.cinitclone();
                return;
            case 21:
                NetworkState.cinitclone();
                return;
            case 22:
                Decoder.cinitclone();
                return;
            // Ids 23 to 27 are the session and connection classes, all written with their full
            // package path.
            case 23:
                midlet.cn.uc.net.session.SessionPool.cinitclone();
                return;
            case 24:
                midlet.cn.uc.net.session.SessionManager.cinitclone();
                return;
            case 25:
                midlet.cn.uc.net.connection.Queue.cinitclone();
                return;
            case 26:
                midlet.cn.uc.net.connection.ConnectionManager.cinitclone();
                return;
            case 27:
                midlet.cn.uc.net.connection.Request.cinitclone();
                return;
            case 28:
                midlet.cn.uc.net.protocol.Header.cinitclone();
                return;
            // Ids 28 to 35 are the protocol classes; Message and Buffer are imported, and the rest
            // are written with their full package path.
            case 29:
                midlet.cn.uc.net.protocol.Token.cinitclone();
                return;
            case 30:
                midlet.cn.uc.net.protocol.Parser.cinitclone();
                return;
            case 31:
                midlet.cn.uc.net.protocol.Frame.cinitclone();
                return;
            case 32:
                midlet.cn.uc.net.protocol.Chunk.cinitclone();
                return;
            case 33:
                Message.cinitclone();
                return;
            case 34:
                midlet.cn.uc.net.protocol.Stream.cinitclone();
                return;
            // Id 35 is the highest id either switch handles, giving 36 ids from 0 to 35 with none
            // skipped.
            case 35:
                Buffer.cinitclone();
                return;
        }
    }

    // Resets the static fields of the registered class with the given index
    public final void clears(int classId) {
        // Each case stores the default for each listed field's type, 0 for numeric fields, 0L for
        // long ones, false for booleans and null for references, then returns without falling
        // through. Storing into a non-constant static field of a class not yet initialized first
        // runs that class's static initializer. So clearing a class never used before still
        // executes its initializer, and apart from what that initializer does, only the fields
        // written in the case change. An unknown id matches no case and changes nothing.
        switch (classId) {
            // Every field assigned here must stay public, static and non-final for this file to
            // compile, since Static is in package a and the owning classes are in other packages.
            // A literal 0 fits byte, short and char fields through constant narrowing, while 0L
            // compiles only for long or floating-point fields.
            case 0:
                // Example: after clears(0), KeyMapper.deviceIndex reads 0 and KeyMapper.keyTables
                // reads null, whatever they held before, until something assigns them again.
                app.launch.KeyMapper.deviceIndex = 0;
                app.launch.KeyMapper.keyTables = null;
                return;
            case 1:
                // CountrySelectScreen has one numeric field reset to 0 and eight references set to
                // null; dropping these static references lets the garbage collector reclaim the
                // arrays once nothing else refers to them.
                app.launch.CountrySelectScreen.savedCode = 0;
                app.launch.CountrySelectScreen.urls = null;
                app.launch.CountrySelectScreen.countryNames = null;
                app.launch.CountrySelectScreen.countryCodes = null;
                app.launch.CountrySelectScreen.domainSuffixes = null;
                app.launch.CountrySelectScreen.prompt = null;
                app.launch.CountrySelectScreen.codes = null;
                app.launch.CountrySelectScreen.languages = null;
                app.launch.CountrySelectScreen.currentSuffixes = null;
                return;
            case 2:
                // TextStore's offsets and bytes are cleared in the same case, so after the call
                // neither one refers to data without the other.
                midlet.cn.uc.util.TextStore.textOffsets = null;
                midlet.cn.uc.util.TextStore.textBytes = null;
                return;
            case 3:
                // Counter has the single field count; after clears(3) the next read returns 0.
                midlet.cn.uc.util.Counter.count = 0;
                return;
            case 4:
                // GraphicsUtil's clip fields are not written together: clipX, clipY and clipWidth
                // come first, but clipHeight is stored near the end after offscreen. With no lock
                // here, a thread reading the clip while this runs can see some values reset and
                // others not.
                midlet.cn.uc.graphics.GraphicsUtil.clipX = 0;
                midlet.cn.uc.graphics.GraphicsUtil.clipY = 0;
                midlet.cn.uc.graphics.GraphicsUtil.clipWidth = 0;
                midlet.cn.uc.graphics.GraphicsUtil.graphics = null;
                midlet.cn.uc.graphics.GraphicsUtil.image = null;
                midlet.cn.uc.graphics.GraphicsUtil.font = null;
                // lastDrawTime takes 0L, so it is declared long or floating-point; a plain 0 would
                // also compile for it, but 0L would not compile for an int field.
                midlet.cn.uc.graphics.GraphicsUtil.lastDrawTime = 0L;
                midlet.cn.uc.graphics.GraphicsUtil.buffer = null;
                midlet.cn.uc.graphics.GraphicsUtil.color = 0;
                midlet.cn.uc.graphics.GraphicsUtil.colors = null;
                midlet.cn.uc.graphics.GraphicsUtil.fonts = null;
                midlet.cn.uc.graphics.GraphicsUtil.images = null;
                midlet.cn.uc.graphics.GraphicsUtil.imageNames = null;
                midlet.cn.uc.graphics.GraphicsUtil.glyphs = null;
                midlet.cn.uc.graphics.GraphicsUtil.glyphWidths = null;
                midlet.cn.uc.graphics.GraphicsUtil.rgbData = null;
                midlet.cn.uc.graphics.GraphicsUtil.palette = null;
                midlet.cn.uc.graphics.GraphicsUtil.textCache = null;
                midlet.cn.uc.graphics.GraphicsUtil.offscreen = null;
                midlet.cn.uc.graphics.GraphicsUtil.clipHeight = 0;
                midlet.cn.uc.graphics.GraphicsUtil.anchor = 0;
                return;
            case 5:
                midlet.cn.uc.graphics.Layout.items = null;
                return;
            case 6:
                // Platform's display and state go back to null and 0, and both time stamps to 0L.
                // Case 7 clears only CanvasGraphics.graphics, so clearing one of these ids does
                // not reset the other class.
                Platform.display = null;
                Platform.state = 0;
                Platform.startTime = 0L;
                Platform.lastTime = 0L;
                return;
            case 7:
                CanvasGraphics.graphics = null;
                return;
            case 8:
                // current and previous are nulled in the same case, so after clears(8) neither
                // reference points at an earlier screen object, and visible reads false.
                midlet.cn.uc.platform.BaseScreen.current = null;
                midlet.cn.uc.platform.BaseScreen.previous = null;
                midlet.cn.uc.platform.BaseScreen.visible = false;
                midlet.cn.uc.platform.BaseScreen.mode = 0;
                midlet.cn.uc.platform.BaseScreen.title = null;
                return;
            case 9:
                // Loader, id 9, writes 36 fields one after another with no lock, so a thread
                // reading Loader state while this runs can see some fields reset and others not
                // yet reset; instance is the last one cleared.
                midlet.cn.uc.application.loader.Loader.resources = null;
                midlet.cn.uc.application.loader.Loader.resourceNames = null;
                midlet.cn.uc.application.loader.Loader.resourceCount = 0;
                midlet.cn.uc.application.loader.Loader.data = null;
                midlet.cn.uc.application.loader.Loader.offsets = null;
                midlet.cn.uc.application.loader.Loader.loadedCount = 0;
                midlet.cn.uc.application.loader.Loader.totalCount = 0;
                midlet.cn.uc.application.loader.Loader.names = null;
                midlet.cn.uc.application.loader.Loader.cache = null;
                midlet.cn.uc.application.loader.Loader.loadTime = 0L;
                midlet.cn.uc.application.loader.Loader.loaded = false;
                midlet.cn.uc.application.loader.Loader.stream = null;
                midlet.cn.uc.application.loader.Loader.images = null;
                midlet.cn.uc.application.loader.Loader.imageNames = null;
                midlet.cn.uc.application.loader.Loader.strings = null;
                midlet.cn.uc.application.loader.Loader.settings = null;
                midlet.cn.uc.application.loader.Loader.startTime = 0L;
                midlet.cn.uc.application.loader.Loader.listener = null;
                midlet.cn.uc.application.loader.Loader.lastTime = 0L;
                midlet.cn.uc.application.loader.Loader.progress = 0;
                midlet.cn.uc.application.loader.Loader.state = 0;
                midlet.cn.uc.application.loader.Loader.path = null;
                midlet.cn.uc.application.loader.Loader.header = null;
                midlet.cn.uc.application.loader.Loader.buffer = null;
                midlet.cn.uc.application.loader.Loader.table = null;
                midlet.cn.uc.application.loader.Loader.keys = null;
                midlet.cn.uc.application.loader.Loader.values = null;
                midlet.cn.uc.application.loader.Loader.indexes = null;
                midlet.cn.uc.application.loader.Loader.sizes = null;
                midlet.cn.uc.application.loader.Loader.entries = null;
                midlet.cn.uc.application.loader.Loader.pending = null;
                midlet.cn.uc.application.loader.Loader.errorCode = 0;
                midlet.cn.uc.application.loader.Loader.record = null;
                midlet.cn.uc.application.loader.Loader.store = null;
                midlet.cn.uc.application.loader.Loader.current = null;
                midlet.cn.uc.application.loader.Loader.instance = null;
                return;
            case 10:
                // PlatformTask's instance reference is dropped first and its other nine fields
                // after. Setting timer, task or listener to null calls no method on the objects
                // they referred to, so nothing is stopped or notified by this case.
                ported.cn.uc.application.app.PlatformTask.instance = null;
                ported.cn.uc.application.app.PlatformTask.state = 0;
                ported.cn.uc.application.app.PlatformTask.interval = 0;
                ported.cn.uc.application.app.PlatformTask.count = 0;
                ported.cn.uc.application.app.PlatformTask.timer = null;
                ported.cn.uc.application.app.PlatformTask.task = null;
                ported.cn.uc.application.app.PlatformTask.listener = null;
                ported.cn.uc.application.app.PlatformTask.priority = 0;
                ported.cn.uc.application.app.PlatformTask.name = null;
                ported.cn.uc.application.app.PlatformTask.args = null;
                return;
            case 11:
                // Ids 11 and 12 hold only references here: ActionTask's single action, and
                // InputCanvas's entries and keyMap, all set to null.
                ported.cn.uc.application.app.ActionTask.action = null;
                return;
            case 12:
                ported.cn.uc.application.app.InputCanvas.entries = null;
                ported.cn.uc.application.app.InputCanvas.keyMap = null;
                return;
            case 13:
                // Bootstrap, id 13, resets 53 fields. Geometry and counters go to 0, flags such as
                // started, paused, running, loaded and failed go to false, and the two times go to
                // 0L. References such as image, timer, display, midlet, canvas and properties go
                // to null.
                ported.cn.uc.application.app.Bootstrap.width = 0;
                ported.cn.uc.application.app.Bootstrap.height = 0;
                ported.cn.uc.application.app.Bootstrap.top = 0;
                ported.cn.uc.application.app.Bootstrap.left = 0;
                ported.cn.uc.application.app.Bootstrap.bottom = 0;
                ported.cn.uc.application.app.Bootstrap.right = 0;
                ported.cn.uc.application.app.Bootstrap.offsetX = 0;
                ported.cn.uc.application.app.Bootstrap.offsetY = 0;
                ported.cn.uc.application.app.Bootstrap.marginX = 0;
                ported.cn.uc.application.app.Bootstrap.marginY = 0;
                ported.cn.uc.application.app.Bootstrap.spacing = 0;
                ported.cn.uc.application.app.Bootstrap.padding = 0;
                ported.cn.uc.application.app.Bootstrap.started = false;
                ported.cn.uc.application.app.Bootstrap.paused = false;
                ported.cn.uc.application.app.Bootstrap.frameCount = 0;
                ported.cn.uc.application.app.Bootstrap.frameRate = 0;
                ported.cn.uc.application.app.Bootstrap.tick = 0;
                ported.cn.uc.application.app.Bootstrap.delay = 0;
                ported.cn.uc.application.app.Bootstrap.step = 0;
                ported.cn.uc.application.app.Bootstrap.phase = 0;
                ported.cn.uc.application.app.Bootstrap.running = false;
                ported.cn.uc.application.app.Bootstrap.visible = false;
                ported.cn.uc.application.app.Bootstrap.progress = 0;
                ported.cn.uc.application.app.Bootstrap.total = 0;
                ported.cn.uc.application.app.Bootstrap.current = 0;
                ported.cn.uc.application.app.Bootstrap.loaded = false;
                ported.cn.uc.application.app.Bootstrap.failed = false;
                ported.cn.uc.application.app.Bootstrap.errorCode = 0;
                ported.cn.uc.application.app.Bootstrap.message = null;
                ported.cn.uc.application.app.Bootstrap.title = null;
                ported.cn.uc.application.app.Bootstrap.startTime = 0L;
                ported.cn.uc.application.app.Bootstrap.endTime = 0L;
                ported.cn.uc.application.app.Bootstrap.shown = false;
                ported.cn.uc.application.app.Bootstrap.cancelled = false;
                ported.cn.uc.application.app.Bootstrap.image = null;
                ported.cn.uc.application.app.Bootstrap.imageX = 0;
                ported.cn.uc.application.app.Bootstrap.imageY = 0;
                ported.cn.uc.application.app.Bootstrap.color = 0;
                ported.cn.uc.application.app.Bootstrap.hasSplash = false;
                ported.cn.uc.application.app.Bootstrap.hasSound = false;
                ported.cn.uc.application.app.Bootstrap.hasNetwork = false;
                ported.cn.uc.application.app.Bootstrap.stage = 0;
                ported.cn.uc.application.app.Bootstrap.stageCount = 0;
                ported.cn.uc.application.app.Bootstrap.retry = 0;
                // Like the other null stores, clearing Bootstrap.timer only drops the reference;
                // it does not cancel or stop the object it pointed to.
                ported.cn.uc.application.app.Bootstrap.timer = null;
                ported.cn.uc.application.app.Bootstrap.mode = 0;
                ported.cn.uc.application.app.Bootstrap.display = null;
                ported.cn.uc.application.app.Bootstrap.midlet = null;
                ported.cn.uc.application.app.Bootstrap.canvas = null;
                ported.cn.uc.application.app.Bootstrap.language = 0;
                ported.cn.uc.application.app.Bootstrap.properties = null;
                ported.cn.uc.application.app.Bootstrap.resources = null;
                ported.cn.uc.application.app.Bootstrap.version = null;
                return;
            case 14:
                // StringTable keeps only references in this case, all four set to null, so the
                // class no longer holds any of the objects they pointed to.
                StringTable.offsets = null;
                StringTable.text = null;
                StringTable.cache = null;
                StringTable.stringClass = null;
                return;
            case 15:
                // Skin has one field here, count, which reads 0 after clears(15).
                Skin.count = 0;
                return;
            case 16:
                // Only static fields of the other class change. This Static object's own
                // photoCanvas field, and likewise webClient, appController, config and decoder,
                // are not touched by any case.
                PhotoCaptureCanvas.snapshotData = null;
                PhotoCaptureCanvas.form = null;
                PhotoCaptureCanvas.instance = null;
                return;
            case 17:
                // Example: clears(17) sets WebClient.appContext, instance, keyMapper and errorUrl
                // to null and initialized to false, and leaves any other WebClient static as it
                // was.
                WebClient.appContext = null;
                WebClient.instance = null;
                WebClient.initialized = false;
                WebClient.keyMapper = null;
                WebClient.errorUrl = null;
                return;
            case 18:
                // Settings values are dropped and the numeric version goes back to 0 together, so
                // after clears(18) the version no longer describes values that are gone.
                midlet.cn.uc.application.core.Settings.values = null;
                midlet.cn.uc.application.core.Settings.version = 0;
                return;
            case 19:
                // Config has one field listed, properties, set to null.
                Config.properties = null;
                return;
            case 20:
                // AppController, id 20, writes 86 fields, more than any other id. With no lock, a
                // reader on another thread can see state and running reset while menus, dialog
                // text or network references still hold old values.
                AppController.state = 0;
                AppController.previousState = 0;
                AppController.mode = 0;
                AppController.screenIndex = 0;
                AppController.running = false;
                // instance is set to null after state, previousState, mode, screenIndex and
                // running are reset, so a reader that still sees the old instance may already see
                // the reset numbers.
                AppController.instance = null;
                AppController.display = null;
                AppController.canvas = null;
                AppController.currentScreen = null;
                AppController.previousScreen = null;
                AppController.history = null;
                AppController.startTime = 0L;
                AppController.lastActiveTime = 0L;
                AppController.paused = false;
                AppController.timer = null;
                AppController.lastKeyTime = 0L;
                AppController.keyPressed = false;
                AppController.keyRepeated = false;
                AppController.pointerPressed = false;
                AppController.pointerDragged = false;
                AppController.listener = null;
                AppController.idleTime = 0L;
                AppController.keyCode = 0;
                AppController.exiting = false;
                AppController.frameTime = 0L;
                AppController.sleepTime = 0L;
                AppController.pointerX = 0;
                AppController.pointerY = 0;
                AppController.dragX = 0;
                AppController.dragY = 0;
                AppController.width = 0;
                AppController.height = 0;
                AppController.fontHeight = 0;
                AppController.title = null;
                AppController.status = null;
                AppController.menu = null;
                AppController.menuIndex = 0;
                AppController.menuTop = 0;
                AppController.menuCount = 0;
                AppController.scrollX = 0;
                AppController.scrollY = 0;
                AppController.scrollMax = 0;
                AppController.selection = 0;
                AppController.focusIndex = 0;
                AppController.itemCount = 0;
                AppController.items = null;
                AppController.labels = null;
                AppController.softKeyHeight = 0;
                AppController.softKeys = null;
                AppController.dialogX = 0;
                AppController.dialogY = 0;
                AppController.dialogWidth = 0;
                AppController.dialogHeight = 0;
                AppController.dialogTitle = null;
                AppController.dialogText = null;
                AppController.dialogLines = null;
                AppController.dialogButtons = null;
                AppController.inputText = null;
                AppController.inputLabel = null;
                AppController.inputBuffer = null;
                AppController.inputMode = 0;
                AppController.url = null;
                AppController.homeUrl = null;
                AppController.referer = null;
                AppController.bookmarks = null;
                AppController.cookies = null;
                AppController.cache = null;
                AppController.loading = false;
                AppController.progress = 0;
                AppController.request = null;
                AppController.response = null;
                // Setting request, response and connection to null calls no method on those
                // objects, so no close or cancel happens here; whatever they referred to is simply
                // no longer reachable through AppController.
                AppController.connection = null;
                AppController.headers = null;
                AppController.content = null;
                AppController.images = null;
                AppController.links = null;
                AppController.forms = null;
                AppController.fonts = null;
                AppController.colors = null;
                AppController.icons = null;
                AppController.language = null;
                AppController.strings = null;
                AppController.errorCode = 0;
                AppController.errorText = null;
                AppController.settings = null;
                AppController.record = null;
                return;
            case 21:
                // NetworkState's host and gateway go to null and its numeric type to 0.
                NetworkState.host = null;
                NetworkState.gateway = null;
                NetworkState.type = 0;
                return;
            case 22:
                Decoder.table = null;
                return;
            case 23:
                // sessions is nulled and count set to 0 in the same case, so count does not go on
                // reporting entries of a collection that has been dropped.
                midlet.cn.uc.net.session.SessionPool.sessions = null;
                midlet.cn.uc.net.session.SessionPool.count = 0;
                midlet.cn.uc.net.session.SessionPool.lock = null;
                return;
            case 24:
                // SessionManager's activeCount and nextId both read 0 after clears(24).
                midlet.cn.uc.net.session.SessionManager.activeCount = 0;
                midlet.cn.uc.net.session.SessionManager.nextId = 0;
                return;
            case 25:
                // Queue has only the busy flag listed, reset to false; no reference of Queue is
                // touched.
                midlet.cn.uc.net.connection.Queue.busy = false;
                return;
            case 26:
                // ConnectionManager, id 26, resets 30 fields. bytesReceived and bytesSent are
                // written far apart, the first before proxy and the second after queue, so a
                // concurrent reader can see one counter reset and the other not.
                midlet.cn.uc.net.connection.ConnectionManager.connections = null;
                midlet.cn.uc.net.connection.ConnectionManager.requests = null;
                midlet.cn.uc.net.connection.ConnectionManager.maxConnections = 0;
                midlet.cn.uc.net.connection.ConnectionManager.activeCount = 0;
                midlet.cn.uc.net.connection.ConnectionManager.running = false;
                midlet.cn.uc.net.connection.ConnectionManager.paused = false;
                midlet.cn.uc.net.connection.ConnectionManager.retryCount = 0;
                midlet.cn.uc.net.connection.ConnectionManager.host = null;
                midlet.cn.uc.net.connection.ConnectionManager.hosts = null;
                midlet.cn.uc.net.connection.ConnectionManager.port = 0;
                midlet.cn.uc.net.connection.ConnectionManager.timeout = 0;
                midlet.cn.uc.net.connection.ConnectionManager.startTime = 0L;
                midlet.cn.uc.net.connection.ConnectionManager.lastActivity = 0L;
                midlet.cn.uc.net.connection.ConnectionManager.state = 0;
                midlet.cn.uc.net.connection.ConnectionManager.bytesReceived = 0L;
                midlet.cn.uc.net.connection.ConnectionManager.proxy = null;
                midlet.cn.uc.net.connection.ConnectionManager.userAgent = null;
                midlet.cn.uc.net.connection.ConnectionManager.cookies = null;
                midlet.cn.uc.net.connection.ConnectionManager.responseCode = 0;
                midlet.cn.uc.net.connection.ConnectionManager.secure = false;
                midlet.cn.uc.net.connection.ConnectionManager.listener = null;
                midlet.cn.uc.net.connection.ConnectionManager.queue = null;
                midlet.cn.uc.net.connection.ConnectionManager.bytesSent = 0L;
                midlet.cn.uc.net.connection.ConnectionManager.readTimeout = 0;
                midlet.cn.uc.net.connection.ConnectionManager.writeTimeout = 0;
                midlet.cn.uc.net.connection.ConnectionManager.bufferSize = 0;
                midlet.cn.uc.net.connection.ConnectionManager.chunkSize = 0;
                midlet.cn.uc.net.connection.ConnectionManager.buffer = null;
                midlet.cn.uc.net.connection.ConnectionManager.errorCode = 0;
                midlet.cn.uc.net.connection.ConnectionManager.errorCount = 0;
                return;
            case 27:
                // Ids 27 and 28 each drop a single reference: Request.pending and Header.names.
                midlet.cn.uc.net.connection.Request.pending = null;
                return;
            case 28:
                midlet.cn.uc.net.protocol.Header.names = null;
                return;
            case 29:
                // Token's numeric type returns to 0 and its value, text and next references to
                // null, so after clears(29) next refers to no other object.
                midlet.cn.uc.net.protocol.Token.type = 0;
                midlet.cn.uc.net.protocol.Token.value = null;
                midlet.cn.uc.net.protocol.Token.text = null;
                midlet.cn.uc.net.protocol.Token.next = null;
                return;
            case 30:
                // Parser's six counters and state values all return to 0 together, so a parse
                // position read after clears(30) starts from 0.
                midlet.cn.uc.net.protocol.Parser.position = 0;
                midlet.cn.uc.net.protocol.Parser.length = 0;
                midlet.cn.uc.net.protocol.Parser.line = 0;
                midlet.cn.uc.net.protocol.Parser.column = 0;
                midlet.cn.uc.net.protocol.Parser.depth = 0;
                midlet.cn.uc.net.protocol.Parser.state = 0;
                return;
            case 31:
                // Frame and Chunk hold only references here; all seven are set to null, dropping
                // their data, headers, body, header, trailer and next objects.
                midlet.cn.uc.net.protocol.Frame.data = null;
                midlet.cn.uc.net.protocol.Frame.headers = null;
                midlet.cn.uc.net.protocol.Frame.body = null;
                return;
            case 32:
                midlet.cn.uc.net.protocol.Chunk.data = null;
                midlet.cn.uc.net.protocol.Chunk.next = null;
                midlet.cn.uc.net.protocol.Chunk.header = null;
                midlet.cn.uc.net.protocol.Chunk.trailer = null;
                return;
            case 33:
                // Message's static id and length go to 0 and its body, header and sender to null.
                // This object's own message and pendingMessage fields of type Message are left as
                // they are.
                Message.id = 0;
                Message.length = 0;
                Message.body = null;
                Message.header = null;
                Message.sender = null;
                return;
            case 34:
                // Stream has a single data reference, set to null.
                midlet.cn.uc.net.protocol.Stream.data = null;
                return;
            case 35:
                // Buffer, id 35, is the last case: data, pool and free go to null, and an id above
                // 35 falls past every case with nothing changed.
                Buffer.data = null;
                Buffer.pool = null;
                Buffer.free = null;
                return;
        }
    }
}
