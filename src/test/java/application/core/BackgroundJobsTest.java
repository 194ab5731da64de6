/*
 * Drives the DispatchThread action ids against a program that has been started in the emulator on
 * a served page, and checks what each id does to shared static state. run starts one job and joins
 * it, so later assertions see its finished work. Where a job hands work to a timer or a screen
 * switch, Emu.waitFor polls instead. DispatchTask is also run directly on the test thread. Further
 * tests cover the TaskWorker queue stopping at a locked message, the LoadingScreen progress rule,
 * and the commands a LoadingScreen offers by mode and status. All tests share one started program,
 * so timeouts and idle time are put back after being changed.
 */
package application.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import emu.Emu;
import java.lang.reflect.Field;
import java.util.Arrays;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import midlet.cn.uc.application.loader.Loader;
import midlet.cn.uc.net.connection.ConnectionManager;
import midlet.cn.uc.net.protocol.Message;
import midlet.cn.uc.net.session.SessionManager;
import midlet.cn.uc.platform.BaseScreen;
import midlet.cn.uc.platform.CanvasGraphics;
import org.junit.BeforeClass;
import org.junit.Test;
import ported.cn.uc.application.app.ActionTask;
import ported.cn.uc.application.app.Bootstrap;
import ported.cn.uc.application.app.DispatchTask;
import ported.cn.uc.application.app.DispatchThread;
import ported.cn.uc.application.app.PlatformTask;
import ported.cn.uc.application.app.StringTable;
import ported.cn.uc.application.app.WebClient;

public class BackgroundJobsTest {
    /**
     * The running program's controller, taken once after start-up and used by every test.
     */
    private static AppController app;

    @BeforeClass
    public static void start() throws Exception {
        Emu.startOnMainScreen("page");
        app = WebClient.appContext;
    }

    /**
     * join makes each job synchronous for the caller, and a job that never ends runs into the test
     * timeout.
     */
    private static void run(int action, Object target) throws InterruptedException {
        DispatchThread job = new DispatchThread(action, target);
        job.start();
        job.join();
    }

    @Test(timeout = 30000)
    public void connectionJobs() throws Exception {
        ConnectionManager conn = app.getNetworkState().connection;
        // The assertions tie job 8's first host and port to the address that Emu.serve put in
        // webclient.server.
        run(8, null);
        assertEquals("127.0.0.1", ConnectionManager.hosts[0]);
        assertEquals(System.getProperty("webclient.server"), "http://127.0.0.1:" + ConnectionManager.port + "/");
        Message msg = new Message();
        // Job 2 sends the message to the served page, and the 200 status that Emu.serve always
        // returns shows up as remoteCode.
        run(2, msg);
        assertEquals(200, msg.remoteCode);

        // With timeout 0, task 0 on an active connection brings activeCount to 0, and job 0 leaves
        // the manager not running. Timeout is then put back to 30000 for the later steps.
        ConnectionManager.timeout = 0;
        conn.setActive(true);
        new DispatchTask(0, conn).run();
        assertEquals(0, ConnectionManager.activeCount);
        conn.setActive(true);
        run(0, null);
        assertFalse(ConnectionManager.running);
        ConnectionManager.timeout = 30000;

        // Job 1 closes the connection and empties the connection list.
        run(1, null);
        assertFalse(conn.isOpen());
        assertTrue(ConnectionManager.connections.isEmpty());
    }

    @Test(timeout = 30000)
    public void taskJobs() throws Exception {
        // Job 4's first ready is checked right after join. Job 3's second ready arrives later, so
        // count 2 is polled for.
        run(4, PlatformTask.instance);
        assertEquals(1, PlatformTask.count);
        run(3, PlatformTask.instance);
        Emu.waitFor(() -> PlatformTask.count == 2);

        // Jobs 5, 6 and 7 act as begin, proceed and finish on the same task: it becomes the
        // running action, one step gives steps 1, and the action is then cleared.
        ActionTask task = new ActionTask();
        run(5, task);
        assertSame(task, ActionTask.action);
        run(6, task);
        assertEquals(1, task.steps);
        Message msg = new Message();
        // Job 20 takes an {ActionTask, Message, String} array and puts the string into the message
        // as its name, and decoding toBytes gives the string back.
        run(20, new Object[] {task, msg, "wrapped"});
        assertEquals("wrapped", msg.codec.decode(msg.toBytes()));
        run(7, task);
        assertNull(ActionTask.action);

        // Job 19 leaves SessionManager.nextId at 1.
        run(19, null);
        assertEquals(1, SessionManager.nextId);
    }

    @Test(timeout = 30000)
    public void controllerJobs() throws Exception {
        // Jobs 9 and 10 set ConnectionManager.state to 1 and then back to 0.
        run(9, null);
        assertEquals(1, ConnectionManager.state);
        run(10, null);
        assertEquals(0, ConnectionManager.state);

        // A non-zero scroll lets the test show that job 12 resets scroll to 0 while the page
        // content stays.
        app.mainScreen.scroll = 40;
        run(12, app);
        assertEquals(0, app.mainScreen.scroll);
        assertEquals("page", app.getCurrentView().getContent());

        // Job 21 takes PNG bytes from the resources and leaves an image in the screen buffer.
        run(21, ported.cn.uc.application.app.WebClient.class.getResourceAsStream("/31.png").readAllBytes());
        assertNotNull(app.screenBuffer.image);
        // Job 22 marks the loader loaded with loadedCount 4. Job 24 writes the settings record
        // that hasSavedData looks for.
        run(22, null);
        assertTrue(Loader.loaded);
        assertEquals(4, Loader.loadedCount);
        run(24, null);
        assertTrue(Bootstrap.hasSavedData());

        // With nextAction 1, job 11 shows a LoadingScreen and then returns to the controller. Both
        // waits are needed because these switches come after join.
        app.nextAction = 1;
        run(11, app);
        Emu.waitFor(() -> Emu.current() instanceof LoadingScreen);
        Emu.waitFor(() -> Emu.current() == app);

        // With idleTime 0, task 1 sets state 1 at once, and a key press brings it back to 0.
        // Emu.key waits until the key is handled, so the assert can follow directly. Idle time is
        // put back to 60000 afterwards.
        AppController.idleTime = 0;
        new DispatchTask(1, app).run();
        assertEquals(1, AppController.state);
        Emu.key('2');
        assertEquals(0, AppController.state);
        AppController.idleTime = 60000;

        // Task 2 makes the controller the current BaseScreen.
        new DispatchTask(2, app).run();
        assertSame(app, BaseScreen.current);
    }

    /**
     * Builds a worker-queue entry: the message, the main screen, the result key, the int pair
     * {index, index + 100}, and an empty int array.
     */
    private static Object[] entry(Message msg, Object key, int index) {
        return new Object[] {msg, app.mainScreen, key, new int[] {index, index + 100}, new int[0]};
    }

    @Test(timeout = 30000)
    public void taskWorkerStopsAtALockedMessageAndKeepsTheRestQueued() throws Exception {
        Message first = new Message();
        first.localState = 2;
        first.localCode = 7;
        first.localAmount = 10;
        first.remoteAmount = 20;
        Message again = new Message();
        again.remoteState = 3;
        Message locked = new Message();
        locked.localState = 1;
        locked.lockFlags = 1;
        Message after = new Message();
        after.localState = 1;
        TaskWorker worker = app.worker;
        // Queue order: first under key a, a one-element entry holding first alone, again also
        // under key a, locked under b, and after under c.
        worker.queue.addElement(entry(first, "a", 0));
        worker.queue.addElement(new Object[] {first});
        worker.queue.addElement(entry(again, "a", 1));
        worker.queue.addElement(entry(locked, "b", 2));
        worker.queue.addElement(entry(after, "c", 3));
        // Job 13 runs the worker, which stops at the locked message, so the locked and after
        // entries stay and the size ends at 2.
        run(13, null);
        Emu.waitFor(() -> worker.queue.size() == 2);

        // first's local state, code and amounts appear as the update for index 0.
        assertArrayEquals(new int[] {2, 7, 10, 20}, (int[]) app.mainScreen.updates.get(new Integer(0)));
        assertNotNull(app.mainScreen.updates.get(new Integer(1)));
        assertSame(first, ((Object[]) AppController.takeResult("a"))[0]);
        // Nothing past the locked message ran: there are no updates for 2 or 3 and no result under
        // c.
        assertNull(app.mainScreen.updates.get(new Integer(2)));
        assertNull(app.mainScreen.updates.get(new Integer(3)));
        assertNull(AppController.takeResult("c"));

        // Clearing the lock and running job 13 again drains the rest, and after's entry becomes
        // the result under c.
        locked.lockFlags = 0;
        run(13, null);
        Emu.waitFor(() -> worker.queue.isEmpty());
        assertNotNull(app.mainScreen.updates.get(new Integer(2)));
        assertSame(after, ((Object[]) AppController.takeResult("c"))[0]);
    }

    private static int progress(LoadingScreen screen) throws Exception {
        // progress is private, so it is read by reflection.
        Field progress = LoadingScreen.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(screen);
    }

    @Test(timeout = 30000)
    public void addProgressAddsBelowSixtyThenOnlyMovesForward() throws Exception {
        LoadingScreen bar = new LoadingScreen(WebClient.instance, 2);
        // Trace: 20 and 30 add up to 50. Another 20 would reach 70, which is not below 60, so
        // progress stays 50. After that a value only replaces progress when it is larger, so 80
        // sets it and 70 is ignored.
        bar.addProgress(20);
        bar.addProgress(30);
        assertEquals(50, progress(bar));
        bar.addProgress(20);
        assertEquals(50, progress(bar));
        bar.addProgress(80);
        bar.addProgress(70);
        assertEquals(80, progress(bar));
    }

    private static boolean hasCommand(LoadingScreen screen, int label) throws Exception {
        // Matches by label text from StringTable, since the command objects are reached only
        // through Emu.commands.
        for (Object c : Emu.commands(screen)) {
            if (((Command) c).getLabel().equals(StringTable.get(label))) {
                return true;
            }
        }
        return false;
    }

    @Test(timeout = 30000)
    public void backRetriesTheStartUpOnlyWhileConnecting() throws Exception {
        // Text 112 is offered in mode 1 but not in mode 0.
        assertFalse(hasCommand(new LoadingScreen(WebClient.instance, 0), 112));
        assertTrue(hasCommand(new LoadingScreen(WebClient.instance, 1), 112));
        LoadingScreen startUp = new LoadingScreen(WebClient.instance, 0);
        startUp.online = true;
        // In mode 0 while online, status 50 lets key -7 set stateCode -1 and read 4 more bytes
        // from the pending request. At status 51 the same key reads nothing more.
        startUp.setStatus(50);
        app.getNetworkState().connection.request(false);
        long read = ConnectionManager.bytesReceived;
        startUp.keyPressed(-7);
        assertEquals(-1, startUp.stateCode);
        assertEquals(read + 4, ConnectionManager.bytesReceived);
        startUp.setStatus(51);
        startUp.keyPressed(-7);
        assertEquals(read + 4, ConnectionManager.bytesReceived);
    }

    @Test(timeout = 30000)
    public void failedTaskOffersRetryAndClose() throws Exception {
        // Mode 3 offers text 112 from the start. After resultCode 1 and status 99, texts 5 and 8
        // are added, which is polled for.
        LoadingScreen failed = new LoadingScreen(WebClient.instance, 3);
        assertTrue(hasCommand(failed, 112));
        Emu.display().setCurrent(failed);
        WebClient.instance.showLastPage = false;
        failed.resultCode = 1;
        failed.setStatus(99);
        Emu.waitFor(() -> {
            try {
                return hasCommand(failed, 5) && hasCommand(failed, 8);
            } catch (Exception ex) {
                return false;
            }
        });
        // once its task has ended, a repaint still draws the buttons' text
        Emu.waitFor(() -> WebClient.instance.showLastPage);
        // Waits a little after showLastPage turns true, then paints by hand into an off-screen
        // image.
        Thread.sleep(100);
        Image shot = Image.createImage(failed.getWidth(), failed.getHeight());
        failed.paintScreen(new CanvasGraphics(shot.getGraphics()));
        int[] bottom = new int[shot.getWidth()];
        // Reads the pixel row 8 above the bottom edge and looks for the expected button-text
        // colour, ignoring alpha.
        shot.getRGB(bottom, 0, bottom.length, 0, shot.getHeight() - 8, bottom.length, 1);
        assertTrue(Arrays.stream(bottom).anyMatch(rgb -> (rgb & 0xFFFFFF) == 0x9BD5F9));
        // Key -7 goes back to the controller. Key -6 starts a new LoadingScreen, which then gives
        // way to the controller.
        failed.keyPressed(-7);
        Emu.waitFor(() -> Emu.current() == app);
        failed.keyPressed(-6);
        Emu.waitFor(() -> Emu.current() instanceof LoadingScreen && Emu.current() != failed);
        Emu.waitFor(() -> Emu.current() == app);
    }
}
