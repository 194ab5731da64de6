/*
 * Checks that a photo taken from the main screen becomes the outgoing message's name and only
 * attachment, and that names and sizes are coded as expected. takePhoto drives the camera screen
 * by commands and keys, waiting for each screen before going on.
 */
package ported.cn.uc.application.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import emu.Emu;
import javax.microedition.lcdui.Form;
import midlet.cn.uc.graphics.GraphicsUtil;
import midlet.cn.uc.net.protocol.Message;
import org.junit.BeforeClass;
import org.junit.Test;

public class PhotoCaptureCanvasTest {

    @BeforeClass
    public static void start() throws Exception {
        Emu.startOnMainScreen("page");
    }

    // Opens the camera from the main screen, captures with key 5 and confirms the photo.
    private static void takePhoto() throws Exception {
        Emu.command(StringTable.get(347));
        Emu.waitFor(() -> Emu.current() instanceof PhotoCaptureCanvas);
        // Presses 5 again on every poll until the capture form appears.
        Emu.waitFor(() -> {
            try {
                Emu.key('5');
            } catch (InterruptedException ex) {
                return false;
            }
            return Emu.current() instanceof Form;
        });
        Form form = (Form) Emu.current();
        // The form title is text 134 followed by the snapshot's formatted byte size.
        assertEquals(StringTable.get(134) + GraphicsUtil.formatSize(PhotoCaptureCanvas.snapshotData.length), form.getTitle());
        // Confirming with text 29 returns to the main screen.
        Emu.command(StringTable.get(29));
        Emu.waitFor(() -> Emu.current() == WebClient.appContext);
    }

    @Test(timeout = 30000)
    public void photoIsAttachedThenReplacedByName() throws Exception {
        Message msg = WebClient.appContext.getNetworkState().getMessage();
        takePhoto();
        assertEquals("photo://UC_Photo_0.png", msg.codec.decode(msg.toBytes()));
        assertEquals(1, msg.photos.size());
        Object first = msg.photos.elementAt(0);
        // A second photo replaces the first: there is still one attachment, but it is a different
        // object.
        takePhoto();
        assertEquals(1, msg.photos.size());
        assertNotSame(first, msg.photos.elementAt(0));
    }

    @Test
    public void nameCodingAndSizes() {
        Message msg = new Message();
        // Decoding must give the non-ASCII name back intact.
        msg.setName("photo://\u00dcber_1.png".toCharArray());
        assertTrue(msg.toBytes().length > 17);
        assertEquals("photo://\u00dcber_1.png", msg.codec.decode(msg.toBytes()));
        // Sizes under a kilobyte print in bytes, and 1536 prints as 1.5KB.
        assertEquals("512B", GraphicsUtil.formatSize(512));
        assertEquals("1.5KB", GraphicsUtil.formatSize(1536));
    }
}
