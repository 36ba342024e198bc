package vt.cs.virtSchool.labapplets.BlockAndPlane;

import vt.cs.virtSchool.server.Message;

/**
 *  Contains integers used to communicate simulation messages.
 *
 *@see	SimulationThread
 */


public class BnPMessage extends Message
{
   private static final int startNumber=4000;
   /**
    * Message codes in the 4000 block, sent through notifyParticipants to keep participants in
    * step.
    */
   public static final int RUN=4001;
   public static final int PAUSE=4002;
   public static final int RESET=4003;
   /**
    *  Constructor for block and plane messages.
    *
    *@param  type message type
    *@param  content message content
    */
   public BnPMessage( int type, Object content ) {
    	super( type, content );
   }
}
