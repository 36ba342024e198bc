package vt.cs.virtSchool.client;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Bitmap;

import vt.cs.virtSchool.server.Activity;

/**
 * Static holder for the applet context. init must run before execute, getImage or getBitmap.
 */
public class Environment {
   private static AppletContext context = null;
   private static Applet applet = null;

   public static void init(Applet a) {
      applet = a;
      // Without a hosting applet (RoomApplet main) there is no context; getImage then uses the AWT toolkit.
      if (applet != null) context = applet.getAppletContext();
   }

   public static ActivityFrame execute(Activity activity, TableView tv) {

       Applet a = null;

       try {

	   // For appletName "X" this loads vt.cs.virtSchool.labapplets.X.X, which needs a public
	   // no-argument constructor. Any failure is printed and null is returned.
	   Class c = Class.forName( 
	               "vt.cs.virtSchool.labapplets." + activity.appletName +
	               "." + activity.appletName);
	   a =  (Applet) c.newInstance();
	   return new ActivityFrame(a, activity, context, tv);
        
       } catch(Exception e) { e.printStackTrace(); return null; }
   }


    /**
     * Get the image
     * @return image
     */
    public static Image getImage( URL url ) {
      return context == null ? Toolkit.getDefaultToolkit().getImage(url) : context.getImage(url); 
    }

   /** Get an image from images directory
     * and convert it to netscape.application.Bitmap.
     * 
     * URL is "http://server.example/labs/images/filename"
     */
    public static Bitmap getBitmap(String filename) {
	// Returns null if the URL or the conversion fails.
	try{ 
	  return AWTCompatibility.bitmapForAWTImage
	  ( 
	    getImage(
	      new URL("http://server.example/labs/images/"+filename)
	    )
	  );
	} catch (Exception e) { e.printStackTrace(); return null;}
    }
}
