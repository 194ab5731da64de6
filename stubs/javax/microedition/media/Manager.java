/*
 * Stand-in for the camera of a phone. MicroEmulator's Manager.createPlayer(String) returns null;
 * this Manager replaces it (target/classes comes before the jar on the class path) and opens a
 * Camera for capture:// locators. Other locators are refused, and so is the camera when the
 * setting supports.video.capture is false (a phone without a camera).
 */
package javax.microedition.media;

import java.io.IOException;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator.startsWith("capture://") && !"false".equals(System.getProperty("supports.video.capture"))) {
            return new Camera();
        }
        throw new MediaException("unsupported locator " + locator);
    }
}
