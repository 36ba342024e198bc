package vt.cs.widgets;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A frame that hosts an applet outside a browser. It is the applet's stub and context:
 * parameters come from arguments written NAME=VALUE (names ignore case), the document and
 * code base are the current directory, images come from the AWT toolkit. WIDTH and HEIGHT
 * set the applet's size; otherwise its preferred size is used, or 600x400.
 *
 *   java vt.cs.widgets.AppletFrame CLASS NAME=VALUE ...
 */
public class AppletFrame extends Frame implements AppletStub, AppletContext
{
   static boolean exitOnClose = true;   // closing the window ends the program

   protected Applet applet;
   protected Hashtable params = new Hashtable();
   protected Hashtable streams = new Hashtable();
   protected boolean active = false;

   public static void main(String args[]) throws Exception
   {
      if (args.length < 1) {
         System.out.println("usage: java vt.cs.widgets.AppletFrame CLASS NAME=VALUE ...");
         return;
      }
      String params[] = new String[args.length - 1];
      System.arraycopy(args, 1, params, 0, params.length);
      startApplet(args[0], args[0], params);
   }

   /**
    * Creates the applet of the full class name, shows it in a frame of the title and runs
    * init and start.
    */
   public static AppletFrame startApplet(String className, String title, String args[])
   {
      try {
         Applet a = (Applet) Class.forName(className).newInstance();
         return new AppletFrame(a, title, args);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public AppletFrame(Applet a, String title, String args[])
   {
      super(title);
      applet = a;
      for (int i = 0; i < args.length; i++) {
         int eq = args[i].indexOf('=');
         if (eq > 0)
            params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
      }
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) { close(); }
      });
      add("Center", applet);
      applet.setStub(this);
      Dimension d = new Dimension(600, 400);
      boolean given = getParameter("WIDTH") != null && getParameter("HEIGHT") != null;
      if (given)
         d = new Dimension(Integer.parseInt(getParameter("WIDTH")),
                           Integer.parseInt(getParameter("HEIGHT")));
      applet.setSize(d);
      applet.init();
      Dimension p = applet.getPreferredSize();
      if (!given && p.width > 0 && p.height > 0)
         d = p;
      appletResize(d.width, d.height);
      setVisible(true);
      active = true;
      applet.start();
   }

   /** Stops and destroys the applet and closes the window. */
   public void close()
   {
      active = false;
      applet.stop();
      applet.destroy();
      dispose();
      if (exitOnClose)
         System.exit(0);
   }

   // AppletStub methods
   public boolean isActive() { return active; }
   public AppletContext getAppletContext() { return this; }
   public String getParameter(String name) { return (String) params.get(name.toLowerCase()); }

   public URL getDocumentBase()
   {
      try {
         return new File(System.getProperty("user.dir")).toURI().toURL();
      } catch (Exception e) {
         return null;
      }
   }

   public URL getCodeBase() { return getDocumentBase(); }

   public void appletResize(int width, int height)
   {
      addNotify();
      Insets in = getInsets();
      applet.setSize(width, height);
      setSize(width + in.left + in.right, height + in.top + in.bottom);
      validate();
   }

   // AppletContext methods
   public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
   public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }

   public Applet getApplet(String name) { return null; }

   public Enumeration getApplets()
   {
      Vector v = new Vector();
      v.addElement(applet);
      return v.elements();
   }

   public void showDocument(URL url) { System.out.println("showDocument: " + url); }
   public void showDocument(URL url, String target) { showDocument(url); }
   public void showStatus(String status) { System.out.println(status); }

   public void setStream(String key, InputStream stream)
   {
      if (stream == null)
         streams.remove(key);
      else
         streams.put(key, stream);
   }

   public InputStream getStream(String key) { return (InputStream) streams.get(key); }
   public Iterator getStreamKeys() { return streams.keySet().iterator(); }
}
