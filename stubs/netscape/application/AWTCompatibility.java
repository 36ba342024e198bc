// Stand-in for the Netscape IFC class netscape.application.AWTCompatibility: the AWT applet hosting the current application, and AWT images as Bitmaps.
package netscape.application;

import java.applet.Applet;

public class AWTCompatibility {
    /** null when the application runs without an applet. */
    public static Applet awtApplet() {
        Application application = Application.application();
        return application == null ? null : application.applet;
    }

    public static Bitmap bitmapForAWTImage(java.awt.Image image) {
        if (image == null)
            return null;
        return new Bitmap(image);
    }
}
