/*
 * Public int array, Image array and count; both constructors leave them null and zero.
 */
package app.sms;

import javax.microedition.lcdui.Image;

public final class ImageBundle {
    public int[] ints;
    public Image[] images;
    public int count;

    private ImageBundle() {
    }

    public ImageBundle(Util owner) {
        this();
    }
}
