/*
 * Chat panel that joins the room's chat channel, with received lines above an input box. Incoming
 * data is decoded into a Message whose text is appended and scrolled into view; data that doesn't
 * decode is ignored. Pressing Return in the input sends the name-prefixed line to every member of
 * the channel. shutdown leaves the channel.
 */
package vt.cs.virtSchool.client;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.Data;
import SharedData.Session;
import SharedData.SharedDataException;

import netscape.application.BezelBorder;
import netscape.application.Color;
import netscape.application.KeyEvent;
import netscape.application.Range;
import netscape.application.ScrollGroup;
import netscape.application.TextFilter;
import netscape.application.TextView;
import netscape.application.View;
import netscape.util.Vector;

import vt.cs.virtSchool.server.Message;
import vt.cs.virtSchool.server.RoomData;

public class ChatView extends View implements ChannelConsumer, TextFilter {
    private Session session;
    private Channel channel;
    private Client client;
    private TextView outputView, inputView;
    private ScrollGroup outputGroup, inputGroup;

    public ChatView(Client c, Session sess, int x, int y, int w, int h) {
        super(x,y, w, h);
	session = sess;
	client = c;

	try { 
	  // A failed join is only printed. channel then stays null, shutdown leaves nothing and a send
	  // fails and keeps the input.
	  channel = Channel.join(session, RoomData.CHAT_CHANNEL, client); 
          // Registering as consumer is what routes the channel's data to dataReceived.
          channel.setConsumer(client, this);
	}
	catch(Exception e) { e.printStackTrace(); }
	// The output gets the top 70% of the height. The input starts 20 pixels below it and is a
	// fifth of the height less 10. For example, h=200 gives output 140 high and input at y=160, 30
	// high.
	outputGroup = new ScrollGroup(0,0,w,7*h/10);
        outputGroup.setHasVertScrollBar(true);
        outputGroup.setBorder(new BezelBorder(1,Color.lightGray));
        outputGroup.scrollView().setBackgroundColor(Color.white);
        outputGroup.setVertResizeInstruction(BOTTOM_MARGIN_CAN_CHANGE);

	// The output text is five times the panel height, so long chats scroll inside the group.
	outputView = new TextView(0, 0, w-20, 5*h);
        outputView.setBackgroundColor(Color.white);
	outputView.setEditable(false);
        outputGroup.scrollView().setContentView(outputView);

	inputGroup = new ScrollGroup(0,20+7*h/10,w,h/5-10);
        inputGroup.setHasVertScrollBar(true);
        inputGroup.setBorder(new BezelBorder(1,Color.lightGray));
        inputGroup.scrollView().setBackgroundColor(Color.white);
        inputGroup.setVertResizeInstruction(BOTTOM_MARGIN_CAN_CHANGE);

        inputView = new TextView(0,20+7*h/10,w-20,h);
        inputView.setBackgroundColor(Color.white);
        // Every key typed into the input passes through acceptsEvent.
        inputView.setFilter(this);
	inputGroup.scrollView().setContentView(inputView);

	addSubview(outputGroup);
	addSubview(inputGroup);
	draw();
    }

    public void shutdown() 
	throws SharedDataException {	
	if (channel != null) channel.leave(client);
    }

    public void dataReceived(Data data) {
	Range range = null;
	Message message = null;


        message = Message.messageFromData(data);
	if (message == null) return;
	range =  outputView.appendString((String) message.data);
	outputView.scrollRangeToVisible(range);
    }

    public boolean acceptsEvent(Object src, KeyEvent event, Vector changes) {
	String username = null;
	Message message = null;

        if (event.isReturnKey()) {

	    String p = new String(client.getName());
            // The username is the client name up to the last '.', as in the user list. A name
            // without '.' makes substring throw.
            username = p.substring(0, p.lastIndexOf("."));

	    // The line is "username: text" plus a newline. For example, client name "jo.room1" typing
	    // "hi" sends "jo: hi\n".
	    message = new Message(Message.CHAT_TEXT, 
				  username + ": " + 
				  inputView.string() + "\n");
            // The input is cleared only once the line is sent, so a failed send keeps it.
            try {
              channel.uniformSendToAll(client, message.toData());
	      inputView.setString("");
            } catch(Exception e) { e.printStackTrace(); }
            // The Return key is rewritten to a space before the event is accepted. Every other key
            // is accepted unchanged.
            event.key = ' ';
	}
	return true;
    }


}
