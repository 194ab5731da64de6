/*
 * Stand-in for a phone camera: a Player with a VideoControl whose snapshot is a PNG of the
 * picture file named by the setting camera.picture, or of a plain grey 160x120 frame without
 * one.
 */
package javax.microedition.media;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.media.control.VideoControl;

/**
 * Serves as both the Player and its only VideoControl; the lifecycle calls just set state, and a
 * snapshot needs the state to be STARTED.
 */
final class Camera implements Player, VideoControl {
    private int state = UNREALIZED;

    public void realize() {
        state = REALIZED;
    }

    public void prefetch() {
        state = PREFETCHED;
    }

    public void start() {
        state = STARTED;
    }

    public void stop() {
        state = PREFETCHED;
    }

    public void deallocate() {
        state = REALIZED;
    }

    public void close() {
        state = CLOSED;
    }

    public long setMediaTime(long time) {
        return 0;
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return "image/png";
    }

    public void setLoopCount(int count) {
    }

    /**
     * Listeners are dropped, unlike JSR-135 players, which send events to them.
     */
    public void addPlayerListener(PlayerListener listener) {
    }

    public void removePlayerListener(PlayerListener listener) {
    }

    public Control[] getControls() {
        return new Control[] { this };
    }

    public Control getControl(String type) {
        return type.endsWith("VideoControl") ? this : null;
    }

    public Object initDisplayMode(int mode, Object arg) {
        return null;
    }

    public void setDisplayFullScreen(boolean fullScreen) {
    }

    public void setVisible(boolean visible) {
    }

    /**
     * imageType is ignored and the result is always PNG, unlike JSR-135, where imageType picks the
     * encoding.
     */
    public byte[] getSnapshot(String imageType) throws MediaException {
        if (state != STARTED) {
            throw new MediaException("camera not started");
        }
        try {
            String picture = System.getProperty("camera.picture");
            BufferedImage frame;
            if (picture != null) {
                frame = ImageIO.read(new File(picture));
                if (frame == null) {
                    throw new MediaException("not a picture: " + picture);
                }
            } else {
                frame = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = frame.createGraphics();
                g.setColor(Color.GRAY);
                g.fillRect(0, 0, 160, 120);
                g.dispose();
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(frame, "png", png);
            return png.toByteArray();
        } catch (IOException ex) {
            throw new MediaException(ex.getMessage());
        }
    }
}
