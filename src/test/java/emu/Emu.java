package emu;

import app.launch.CountrySelectScreen;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import ported.cn.uc.application.app.WebClient;

/** Runs the program in the headless emulator and works its screens as the phone's keys would. */
public final class Emu {

    /** Serves page on this machine and points the program's page-server setting at it. */
    public static void serve(String page) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("webclient.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** First start: the chooser's first country, then the main screen showing page. */
    public static void startOnMainScreen(String page) throws Exception {
        serve(page);
        Headless.main(new String[] {"--appclassloader", "system", WebClient.class.getName()});
        waitFor(() -> current() instanceof CountrySelectScreen);
        command("Select");
        waitFor(() -> current() == WebClient.appContext && WebClient.appContext.getCurrentView() != null
                && page.equals(WebClient.appContext.getCurrentView().getContent()));
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Presses the key and waits until the screen has handled it. */
    public static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        CountDownLatch handled = new CountDownLatch(1);
        display().getDisplay().callSerially(handled::countDown);
        handled.await();
    }

    public static Vector commands(Displayable d) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector) getCommands.invoke(d);
    }

    /** Chooses the current screen's command with this label, as its soft key would. */
    public static void command(String label) throws Exception {
        Displayable d = current();
        for (Object c : commands(d)) {
            if (((Command) c).getLabel().equals(label)) {
                display().commandAction((Command) c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
