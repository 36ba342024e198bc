package vt.cs.virtSchool.labapplets.BlockAndPlane;

import SharedData.Data;
import SharedData.Session;

import sieve.crew.Message;
import sieve.crew.RemoteControl;

 /**
  * Class:   SimulationControl
  * Package: vt.cs.virtSchool.labapplets.BlockAndPlane
  *
  * Remarks: This class implements the RemoteControl base-class for session-sharing.
  */


public class SimulationControl extends RemoteControl {

  /**
   * Channel name passed to RemoteControl; every participant in the session must use the same
   * string.
   */
  public final static String ChannelName = "SimulationControl";

  private BlockAndPlane bnp;

  //Debug support

  private final static boolean debug = false;

  public SimulationControl(Session s, BlockAndPlane inBnp) {
    super(s, ChannelName);
    bnp = inBnp;
    debug("Construction Complete");
  }


    /**
     * dataReceived: Method called when a message arrives on the channel;
     *               runs, pauses or resets the simulation.
     */
  public void dataReceived(Data d) {
    Message m = null;
    m = Message.messageFromData(d);
    // Any other message type is logged and ignored.
    switch(m.type) {
    case BnPMessage.RUN:
      bnp.runSimulation(false);
      break;
    case BnPMessage.PAUSE:
      bnp.pauseSimulation();
      break;
    case BnPMessage.RESET:
      bnp.resetSimulation();
      break;
    default:
      System.err.println("Unknown message type received.  Ignoring. " + m.type);
    }
  }
  
  //debug - Local debugging method.
  private void debug(String outStr) {
    if (debug) System.out.println(outStr);
  }

  
}
