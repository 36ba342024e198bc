// Stand-in for the SharedData toolkit's SharedData.Data: a byte array sent on a channel, with the
// name of the client that sent it.
package SharedData;

import java.io.Serializable;

public class Data implements Serializable {
    private byte[] data;
    String senderName;

    public Data(byte[] data) {
	this.data = data;
    }

    public byte[] getData() {
	return data;
    }

    public String getSenderName() {
	return senderName;
    }

    public String toString() {
	return "Data[" + (data == null ? 0 : data.length) + " bytes from " + senderName + "]";
    }
}
