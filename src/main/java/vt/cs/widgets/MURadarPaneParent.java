package vt.cs.widgets;

import java.awt.Rectangle;

/**
 * Receives bounds updates from an MURadarPane.
 * 
 * @see MURadarPane
 */
public interface MURadarPaneParent
{
   /**
    * Informs the parent of new bounds.
    *
    * @param newBounds the new bounds as a rectangle
    */ 
   public void updateBounds(Rectangle newBounds);
}
