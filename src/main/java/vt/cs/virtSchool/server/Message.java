/*
 * Wraps a typed payload for transmission on shared-data channels, turning it into bytes with Java
 * serialization and back. toData serializes the whole Message. messageFromData reverses that,
 * checks each class named in the stream against isAllowedClass, and returns null if anything
 * fails.
 */
package vt.cs.virtSchool.server;

import SharedData.Data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

public class Message implements Serializable
{

// message types
public final static int ACTIVITY_MOVE = 0;
public final static int ACTIVITY_ADD = 1;
public final static int ACTIVITY_REMOVE = 2;
public final static int LINK_ADD = 3;
public final static int LINK_REMOVE = 4;
public final static int CHAT_TEXT = 5;

public int type = -1;
public Object data;

// source of the message
public String source = "";

public Message (int type, Object data)
{
	this.type = type;
	this.data = data;
}

public static Message messageFromByteArray (byte[] b)
{
ByteArrayInputStream bis = null;
ObjectInputStream ois = null;
Message m= null;

	try {
		bis = new ByteArrayInputStream (b);
		// resolveClass runs for every class descriptor in the stream, so a class not on the list
		// anywhere inside the payload stops the read before that class is loaded.
		ois = new ObjectInputStream (bis) {
			protected Class resolveClass (ObjectStreamClass desc)
				throws IOException, ClassNotFoundException
			{
				if (!isAllowedClass (desc.getName ()))
					throw new InvalidClassException (desc.getName (),
						"class not permitted in message");
				return (super.resolveClass (desc));
			}
		};
		// Any exception is printed and leaves m null, including InvalidClassException or a
		// ClassCastException when the root object is not a Message.
		m = (Message) ois.readObject ();
	} catch (Exception e) { e.printStackTrace(); }

	return (m);
}

private static boolean isAllowedClass (String name)
{
final String[] allowed = {
	"java.util.Hashtable", "java.lang.String", "java.lang.Number",
	"java.lang.Integer", "java.lang.Long", "java.lang.Short",
	"java.lang.Byte", "java.lang.Double", "java.lang.Float",
	"java.lang.Boolean", "java.lang.Character" };

	// Accepts this project's classes, single-character array names such as "[I" for int[], and the
	// listed JDK types. Object arrays such as "[Ljava.lang.String;" are longer than two characters
	// and are rejected.
	if (name.startsWith ("vt.cs.virtSchool.")) return (true);
	// arrays of primitive types
	if (name.length () == 2 && name.charAt (0) == '[') return (true);
	for (int i = 0; i < allowed.length; i++) {
		if (allowed[i].equals (name)) return (true);
	}
	return (false);
}

public static Message messageFromData (Data d)
{
	return (messageFromByteArray (d.getData()));
}

public static byte[] toByteArray (Object o)
{
ByteArrayOutputStream bos = null;
ObjectOutputStream oos = null;
byte[] b = null;

	try {
		bos = new ByteArrayOutputStream ();
		oos = new ObjectOutputStream (bos);
		oos.writeObject (o);
		b = bos.toByteArray ();
	} catch (Exception e) { e.printStackTrace(); }

	return (b);
}

public Data toData ()
{

	return (new Data (toByteArray(this)));
}

}
