// Stand-in for the Netscape IFC class netscape.application.Bitmap: an image loaded completely (real width and height) from a URL or an AWT image.
package netscape.application;

import java.awt.Component;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public class Bitmap extends Image {
    private static Component tracker = new Component() { };

    java.awt.Image awtImage;
    private int width, height;

    /** Waits until the AWT image is loaded, so its size is known. */
    Bitmap(java.awt.Image image) {
        awtImage = image;
        MediaTracker mt = new MediaTracker(tracker);
        mt.addImage(image, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException e) {
        }
        width = Math.max(0, image.getWidth(null));
        height = Math.max(0, image.getHeight(null));
    }

    /** null when the URL gives no image. */
    public static Bitmap bitmapFromURL(URL url) {
        try {
            java.awt.Image image = javax.imageio.ImageIO.read(url);
            if (image == null)
                image = Toolkit.getDefaultToolkit().createImage(url);
            Bitmap bitmap = new Bitmap(image);
            if (bitmap.width == 0)
                return null;
            return bitmap;
        } catch (Exception e) {
            System.err.println("Bitmap: cannot load " + url + ": " + e);
            return null;
        }
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void drawAt(Graphics g, int x, int y) {
        g.drawImage(awtImage, x, y);
    }
}
