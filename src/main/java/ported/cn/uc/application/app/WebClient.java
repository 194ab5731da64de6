/*
 * Acts as the MIDlet: its lifecycle methods drive the country chooser, the main page and resuming
 * after a pause. Class initialisation loads string data from the "/uc.bin" resource and records
 * the result in initialized. The first startApp builds the KeyMapper and a CountrySelectScreen.
 * That screen either calls showMainPage itself or waits for the user to pick a country.
 * showMainPage then builds the AppController, loads its config, shows a LoadingScreen and starts
 * the launch. Later startApp calls restore a screen after a pause, and destroyApp shuts the
 * AppController down.
 */
package ported.cn.uc.application.app;

import a.Static;
import application.core.AppController;
import application.core.LoadingScreen;
import midlet.cn.uc.application.loader.Loader;
import app.launch.CountrySelectScreen;
import app.launch.KeyMapper;
import midlet.cn.uc.platform.Platform;
import midlet.cn.uc.graphics.GraphicsUtil;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WebClient extends MIDlet
{
    /**
     * The shared AppController, null until showMainPage creates it; startApp and destroyApp read
     * it.
     */
    public static AppController appContext;
    public static WebClient instance;
    public Display display;
    public static boolean initialized;
    /**
     * Set by pauseApp and cleared by startApp once a screen has been restored.
     */
    private boolean paused;
    private boolean firstStart;
    public boolean showLastPage;
    public boolean ready;
    public LoadingScreen pageScreen;
    public static KeyMapper keyMapper;
    /**
     * The error URL, replaced by the urls entry of a country when one is applied.
     */
    public static String errorUrl;
    public static String[] nextPageLabels;
    public static String[] officialNames;
    public static String[] officialUrls;
    
    static {
        Static.regClass(17);
        cinitclone();
    }
    
    public WebClient() {
        this.display = Display.getDisplay(this);
        this.paused = false;
        this.firstStart = true;
        this.showLastPage = false;
        this.ready = false;
        this.pageScreen = null;
        WebClient.instance = this;
    }
    
    public final void showMainPage(final boolean countryChanged) {
        try {
            if (this.display == null) {
                this.display = Display.getDisplay(this);
            }
            // initialized is set in cinitclone from StringTable.load. When it is false, the MIDlet ends
            // before anything is built.
            if (!WebClient.initialized) {
                this.notifyDestroyed();
                return;
            }
            Platform.setup();
            GraphicsUtil.init();
            WebClient.appContext = new AppController(this);
            // A fresh start means no saved data exists, and it is passed to GraphicsUtil before
            // the config is loaded.
            final boolean freshStart = !Bootstrap.hasSavedData();
            GraphicsUtil.setFreshStart(freshStart);
            // A negative result from loadConfig ends the MIDlet. The finally block still runs and
            // counts a launch, because appContext already exists by this point.
            if (WebClient.appContext.loadConfig(Bootstrap.config, 5) < 0) {
                this.notifyDestroyed();
                return;
            }
            // The loading screen is shown with status 1 before initialize runs.
            this.pageScreen = new LoadingScreen(this);
            final boolean showIntro = GraphicsUtil.checkFlag(AppController.introKey);
            this.pageScreen.showIntro = showIntro;
            this.ready = showIntro;
            this.display.setCurrent(this.pageScreen);
            this.pageScreen.setStatus(1);
            WebClient.appContext.initialize();
            // The second argument is true when any of these holds: a fresh start, the intro is
            // shown, a country was just chosen, or Loader.version differs from
            // AppController.savedVersion. For example, a restored country on an install with saved
            // data, matching versions and no intro gives false.
            WebClient.appContext.launch(showIntro, freshStart || showIntro || countryChanged || !Loader.version.equals(AppController.savedVersion));
        }
        catch (Throwable t) {
            // Any Throwable in the steps above falls back to showing appContext.
            this.display.setCurrent(WebClient.appContext);
        }
        finally {
            // The finally block runs on every exit, early returns included, and counts a launch
            // only when an AppController exists.
            if (WebClient.appContext != null) {
                WebClient.appContext.getBrowser().getStatistics().launchCount++;
                WebClient.appContext.refresh();
            }
        }
    }
    
    /**
     * On first start the KeyMapper is created once and Platform.setup runs before the country
     * screen. That screen may call showMainPage from its own constructor.
     */
    public void startApp() {
        if (this.firstStart) {
            this.firstStart = false;
            if (WebClient.keyMapper == null) {
                WebClient.keyMapper = new KeyMapper(this);
            }
            Platform.setup();
            new CountrySelectScreen(this);
        }
        else if (this.paused) {
            // After a pause with showLastPage set, pageScreen comes back if it exists and is in
            // mode 1. Otherwise appContext replaces an empty display or a LoadingScreen, and any
            // other current screen is set again. Without showLastPage, only pageScreen is
            // restored, if it exists.
            if (this.showLastPage) {
                if (this.pageScreen != null && this.pageScreen.mode == 1) {
                    this.display.setCurrent(this.pageScreen);
                }
                else if (this.display.getCurrent() == null || this.display.getCurrent() instanceof LoadingScreen) {
                    this.display.setCurrent(WebClient.appContext);
                }
                else {
                    this.display.setCurrent(this.display.getCurrent());
                }
            }
            else if (this.pageScreen != null) {
                this.display.setCurrent(this.pageScreen);
            }
            this.paused = false;
        }
        else {
            // When this is neither the first start nor a resume from pause, appContext is shown.
            this.display.setCurrent(WebClient.appContext);
        }
    }
    
    public void pauseApp() {
        this.paused = true;
    }
    
    public void destroyApp(final boolean unconditional) {
        // Skipped when showMainPage never created an AppController.
        if (WebClient.appContext != null) {
            WebClient.appContext.shutdown();
        }
    }
    
    // Initialises the static fields
    public static void cinitclone() {
        WebClient.appContext = null;
        WebClient.instance = null;
        // StringTable.stringClass caches the looked-up class so later reads reuse it, and the
        // resource stream is opened from that class.
        WebClient.initialized = StringTable.load(((StringTable.stringClass == null) ? (StringTable.stringClass = StringTable.classForName("ported.cn.uc.application.app.StringTable")) : StringTable.stringClass).getResourceAsStream("/uc.bin"));
        WebClient.errorUrl = "http://errors.browser.example/s?e=g_en&qd=client_err&q=";
        // A fixed list of labels; several entries, such as ">>" and "[->>]", appear more than
        // once.
        WebClient.nextPageLabels = new String[] { "\u4e0b\u9875", "[\u4e0b\u9875]", "\u4e0b\u4e00\u9875", "[\u4e0b\u4e00\u9875]", "\u4e0b\u9875|", ">>\u4e0b\u9875", ">>\u4e0b\u9875|", "\u4e0b\u4e00\u5f20", "[\u4e0b\u4e00\u5f20]", "[->>]", ">>", "[>>]", ">", "[>]", "\u4e0b\u7ae0", "[\u4e0b\u7ae0]", "\u4e0b\u4e00\u7ae0", "[\u4e0b\u4e00\u7ae0]", "\u4e0b\u8282", "[\u4e0b\u8282]", "Next", "NEXT", "next", "More", "MORE", "more", "Next>", "NEXT>", "next>", "Next>>", "NEXT>>", "next>>", "Next part", "Next Part", "NEXT PART", "next part", "See more", "See More", "SEE MORE", "see more", "Next page", "Next Page", "NEXT PAGE", "next page", "Next topic", "Next Topic", "NEXT TOPIC", "next topic", "Last", "LAST", "last", "Last topic", "Last Topic", "LAST TOPIC", "last topic", "\u041f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0430\u044f", "[\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0430\u044f]", "\u041f\u0435\u0440\u0432\u0430\u044f ", "[\u041f\u043e\u0441\u043b\u0435\u0434\u043d\u044f\u044f]", "\u0415\u0449\u0451|", ">>\u0414\u0430\u043b\u0435\u0435", ">>\u041d\u0430\u0437\u0430\u0434|", "\u041f\u043e\u0445\u043e\u0436\u0438\u0435", "[\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0435\u0435]", "[->>]", ">>", "[>>]", ">", "[>]", "\u0414\u0440\u0443\u0433\u0438\u0435", "[\u0414\u0420\u0423\u0413\u0418\u0415]", "\u041f\u0440\u0435\u0434.", "[\u041f\u0440\u0435\u0434]", "\u0421\u043b\u0435\u0434.", "[\u0421\u043b\u0435\u0434]", "\u0414\u0430\u043d\u044c\u0448\u0435", "\u0421\u0442\u0440.", "\u041f\u043e\u0441\u043b\u0435\u0434.", "\u041f\u043e\u0441\u043b", "\u0412\u043f\u0435\u0440\u0451\u0434", "Selanjutnya", "Lainnya...", "Lainnya >", "Ti\u1ebfp theo", "[Trang sau]", "Trang ti\u1ebfp theo", "[Trang k\u1ebf]", "Ch\u01b0\u01a1ng ti\u1ebfp|", ">>Ch\u01b0\u01a1ng sau", ">>Ch\u01b0\u01a1ng k\u1ebf|", "\u0110o\u1ea1n ti\u1ebfp", "[\u0110o\u1ea1n sau]", "[->>]", ">>", "[>>]", ">", "[>]", "\u0110o\u1ea1n k\u1ebf", "[Nhi\u1ec1u h\u01a1n]", "Ti\u1ebfp theo>", "[Ti\u1ebfp theo>>]", "Ph\u1ea7n ti\u1ebfp theo", "[Ph\u1ea7n sau]" };
        // officialNames and officialUrls are parallel: entry i names the address at entry i.
        WebClient.officialNames = new String[] { "Official Website", "Official Forum" };
        WebClient.officialUrls = new String[] { "wap.browser.example", "http://forum.browser.example" };
    }
}
