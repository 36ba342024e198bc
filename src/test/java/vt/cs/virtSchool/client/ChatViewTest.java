package vt.cs.virtSchool.client;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.Test;

import SharedData.Channel;
import SharedData.ChannelConsumer;
import SharedData.Client;
import SharedData.ClientEvent;
import SharedData.Data;
import SharedData.Session;
import SharedData.SessionFactory;

import netscape.application.ExternalWindow;

import vt.cs.virtSchool.server.Message;

/** J7: a line typed into a ChatView and ended with Return goes to everyone on "chat_data". */
public class ChatViewTest {
  static Client client(final String name) {
    return new Client() {
      public String getName() { return name; }
      public String authenticate(String challenge) { return null; }
      public void clientChanged(ClientEvent e) { }
    };
  }

  @Test(timeout = 30000)
  public void returnSendsTheTypedLineWithTheUsersName() throws Exception {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    Session session = SessionFactory.createSession("coll://127.0.0.1:" + port + "/socket/Session/Chat");
    final java.util.Vector lines = new java.util.Vector();
    Client bob = client("bob.2");
    Channel.join(session, "chat_data", bob).setConsumer(bob, new ChannelConsumer() {
      public void dataReceived(Data data) {
        lines.addElement(Message.messageFromData(data).data);
      }
    });

    ExternalWindow window = new ExternalWindow();
    window.setTitle("Chat");
    window.sizeTo(300, 300);
    window.show();
    ChatView chat = new ChatView(client("ann.1"), session, 0, 0, 300, 300);
    window.rootView().addSubview(chat);
    PanelDriver driver = new PanelDriver(PanelDriver.frameTitled("Chat"));

    driver.click(chat, 150, 245);                // into the input box below the output
    driver.type("hello bob");
    assertEquals(0, lines.size());
    driver.pressReturn();
    while (lines.size() == 0)
      Thread.sleep(10);
    assertEquals("ann: hello bob\n", lines.elementAt(0));
  }
}
