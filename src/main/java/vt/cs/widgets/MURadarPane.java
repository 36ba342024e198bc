/*
 * A RadarPane for several participants. Each call on it is passed on to the radarView inherited
 * from RadarPane, and the MURadarPaneParent is handed to that view at construction.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 * A RadarPane that shows several participants.
 */
public class MURadarPane extends RadarPane
{
   /**
    * Static, so all instances share it and the constructor rewrites it for all of them.
    */
   private static String revisionString = "$Revision: 1.5 $";
   protected MURadarPaneParent muparent;

   /** 
    * Prints out the class name, revision and copyright notice.
    */
   private void copyright()
   {
      System.out.println(getClass().getName() + ": " + revisionString + "\n" +
                         "  (c) copyright 1997, Sample Author, All rights reseverd.\n" +
                         "  Permission is granted to use this class unmodified.");
   }

   public MURadarPane(MURadarPaneParent parent)
   {
      // Scroll bars appear only as needed by default.
      this(SCROLLBARS_AS_NEEDED, parent);
   }

   public MURadarPane(int mode, MURadarPaneParent parent)
   {
      super(mode);
      // strip the surrounding '$' markers from the revision tag
      StringTokenizer tokens = new StringTokenizer(revisionString, "$");
      // The first token between "$" markers turns "$Revision: 1.5 $" into "Revision: 1.5 ". Later
      // constructions tokenize that again and get the same text back.
      this.revisionString = tokens.nextToken();
      this.muparent = parent;
      // radarView comes from RadarPane and is usable here because super(mode) has already run.
      this.radarView.setMURadarPaneParent(parent);
   }

   public void addParticipant(Object domainObject, RadarViewPort port)
   {	
      // domainObject is the key that removeParticipant later uses to drop this participant.
      this.radarView.addParticipant(domainObject, port);
   }

   public void addLocalViewPort(RadarViewPort localview)
   {	
      this.radarView.addLocalViewPort(localview);
   }

   public void removeParticipant(Object domainObject)
   {	
      this.radarView.removeParticipant(domainObject);
   }

   public void setLocalUserColor(Color color)
   {
      this.radarView.setLocalUserColor(color);
   }

   public void setDrawCursors(boolean b)
   {
      this.radarView.setDrawCursors(b);
   }

   public void setDrawLabels(boolean b)
   {
      this.radarView.setDrawLabels(b);
   }
}
