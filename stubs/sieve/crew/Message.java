// Stand-in for the sieve class sieve.crew.Message: a typed message that a RemoteControl sends to
// the other participants of its channel, carried as a serialized object inside SharedData.Data.
package sieve.crew;

import SharedData.Data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public class Message implements Serializable {
	public int type;
	public Object content;

	public Message(int type, Object content) {
		this.type = type;
		this.content = content;
	}

	public Data toData() throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(this);
		oos.close();
		return new Data(bos.toByteArray());
	}

	/**
	 * Reads the message in the data; a message that cannot be read, or whose content is of a
	 * class other than a string, number or boolean, gives null.
	 */
	public static Message messageFromData(Data d) {
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(d.getData())) {
				protected Class resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
					String n = desc.getName();
					if (!n.equals("sieve.crew.Message") && !n.equals("java.lang.String")
					    && !n.equals("java.lang.Number") && !n.equals("java.lang.Integer")
					    && !n.equals("java.lang.Long") && !n.equals("java.lang.Float")
					    && !n.equals("java.lang.Double") && !n.equals("java.lang.Boolean"))
						throw new InvalidClassException(n, "class not permitted in message");
					return super.resolveClass(desc);
				}
			};
			return (Message) ois.readObject();
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
