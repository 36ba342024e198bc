package vt.cs.widgets;

/**
 * The owner of a ViewWindow, asked to hide it when the window is closed.
 * @see ViewWindow
 */
public interface ViewWindowParent
{
   /**
    * Hides the view window, as when the user closes it.
    */
   public void hideViewWindow();
}
