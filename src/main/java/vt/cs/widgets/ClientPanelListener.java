package vt.cs.widgets;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Listens for components added to or removed from a container and
 * repaints the RadarView upon each change.
 */
class ClientPanelListener
   implements ContainerListener
{
   /**
    * Must be set through setRadarView before the first container event arrives, or the handlers
    * throw NullPointerException.
    */
   RadarView radarView;
   private static final boolean debug=false;

   /**
    * Sets the RadarView to repaint on changes
    *
    * @param rv the RadarView to set
    */
    public void setRadarView(RadarView rv)
    {
       this.radarView = rv;
    }

   /** 
    * Called when a component has been added.
    */
   public void componentAdded(ContainerEvent ev)
   {
      debug("componentAdded: "+ev);
      // The view is flagged as changed before repainting, so the repaint can take the added
      // component into account.
      radarView.setClientChanged(true);
      radarView.repaint();
   }

   public void componentRemoved(ContainerEvent ev)
   {
      debug("componentRemoved: "+ev);
      // The same flag and repaint apply to removals.
      radarView.setClientChanged(true);
      radarView.repaint();
   }

   private void debug(String msg)
   {
      if (debug) System.out.println("ClientPanelListener: "+msg);
   }
}
