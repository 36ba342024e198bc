// Stand-in for the SharedData toolkit's SharedData.ChannelConsumer: receives the data sent on a
// channel to the client it was set for.
package SharedData;

public interface ChannelConsumer {
    public void dataReceived(Data data);
}
