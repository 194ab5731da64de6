/*
 * Stand-in for the camera of a phone. MicroEmulator's Manager.createPlayer(String) returns null;
 * this Manager replaces it (target/classes comes before the jar on the class path) and opens a
 * Camera for capture:// locators. Other locators are refused.
 */
package javax.microedition.media;

import java.io.IOException;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator.startsWith("capture://")) {
            return new Camera();
        }
        throw new MediaException("unsupported locator " + locator);
    }
}
