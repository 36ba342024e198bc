/*
 * Starts the telepointer demo: init opens the test frame, and main calls init and start on a new
 * applet, then adds it to a Frame.
 */
import java.applet.Applet;
import java.awt.Container;
import java.awt.Frame;

public class TelePointerTest extends Applet {
	public void init() { 
            TelePointerTestFrame f = new TelePointerTestFrame();
        }
    public static void main(String s[]) {
        Container apframe = new Frame("TelePointer Test");
		
        TelePointerTest apw = new TelePointerTest();
        apw.init();
		apw.start();
		
        apframe.add("Center", apw);
		
    }

}
