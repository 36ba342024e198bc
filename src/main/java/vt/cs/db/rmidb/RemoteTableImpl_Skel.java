/*
 * Server-side dispatcher for RemoteTable calls on a RemoteTableImpl. The RMI runtime hands
 * dispatch an incoming call with its operation number and interface hash. After checking the hash,
 * dispatch picks the case for that number, reads the arguments in the order the caller wrote them
 * and releases the input stream. It then runs the matching RemoteTableImpl method and writes the
 * result to a normal-return stream. Case numbers follow the positions in the operations table, so
 * both must change together; errors reading arguments become UnmarshalException and errors writing
 * results become MarshalException.
 */
package vt.cs.db.rmidb;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

public final class RemoteTableImpl_Skel
    implements Skeleton
{
    /**
     * Signatures are in method-name order. getOperations exposes this table, and an entry's index
     * is the opnum that selects its case below; for example, get(int, java.lang.String) is entry
     * 6.
     */
    private static Operation[] operations = {
	new Operation("void appendRow(java.lang.Object[])"),
	new Operation("java.util.Vector attributeKeys()"),
	new Operation("java.util.Vector columnNames()"),
	new Operation("java.util.Vector columnNames(java.lang.String)"),
	new Operation("java.lang.String description(java.lang.String)"),
	new Operation("java.lang.Object get(int, int)"),
	new Operation("java.lang.Object get(int, java.lang.String)"),
	new Operation("java.lang.Object getAttribute(java.lang.String)"),
	new Operation("java.util.Vector getColumn(int)"),
	new Operation("java.util.Vector getColumn(java.lang.String)"),
	new Operation("java.lang.String getName()"),
	new Operation("java.lang.String removeAttribute(java.lang.String)"),
	new Operation("long rowcount()"),
	new Operation("void setAttribute(java.lang.String, java.lang.Object)"),
	new Operation("void setName(java.lang.String)")
    };
    
    private static final long interfaceHash = -5696655341021059952L;

    public Operation[] getOperations() {
	return operations;
    }

    @SuppressWarnings("resource")
	public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
	throws RemoteException, Exception
    {
	// A hash other than interfaceHash means the caller's operation numbers may not match this
	// table, so the call is refused before any argument is read.
	if (hash != interfaceHash)
	    throw new SkeletonMismatchException("Hash mismatch");

	// The remote object must be a RemoteTableImpl; any other type fails this cast with
	// ClassCastException.
	RemoteTableImpl server = (RemoteTableImpl) remote;
	switch (opnum) {
	case 0:
	{
	    Object [] $param_arrayOf_Object_1;
	    try {
		ObjectInput in = call.getInputStream();
		// Only IOException is wrapped here; a ClassNotFoundException from readObject propagates
		// out of dispatch, which declares Exception.
		$param_arrayOf_Object_1 = (Object[]) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		// Releasing in finally frees the argument stream even when reading fails, and always
		// before the server method runs.
		call.releaseInputStream();
	    }
	    server.appendRow($param_arrayOf_Object_1);
	    try {
		// Void methods still open the result stream with true so the caller sees a normal return,
		// even though nothing is written to it.
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 1:
	{
	    // There are no arguments to read, so the input stream is released at once.
	    call.releaseInputStream();
	    Vector $result = server.attributeKeys();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 2:
	{
	    call.releaseInputStream();
	    // This overload lists every column; case 3 calls the one that keeps only names whose type
	    // equals the argument.
	    Vector $result = server.columnNames();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 3:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Vector $result = server.columnNames($param_String_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 4:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    String $result = server.description($param_String_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 5:
	{
	    int $param_int_1;
	    int $param_int_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_int_1 = in.readInt();
		// Row then column are read as primitive ints, in the order the caller writes them.
		$param_int_2 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Object $result = server.get($param_int_1, $param_int_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 6:
	{
	    int $param_int_1;
	    String $param_String_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_int_1 = in.readInt();
		// The row is a primitive int and the column an object, so they are read with readInt and
		// readObject in that order.
		$param_String_2 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Object $result = server.get($param_int_1, $param_String_2);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 7:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    Object $result = server.getAttribute($param_String_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 8:
	{
	    int $param_int_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // getColumn returns a copy of the column's data vector, and that copy is what gets
	    // serialized back.
	    Vector $result = server.getColumn($param_int_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 9:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // Lookups by name go through the name-to-index map in RemoteTableImpl, so an unknown name
	    // throws there and the exception leaves dispatch before any result is written.
	    Vector $result = server.getColumn($param_String_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 10:
	{
	    call.releaseInputStream();
	    String $result = server.getName();
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 11:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // The removed value is sent back; a key that was not present yields null.
	    String $result = server.removeAttribute($param_String_1);
	    try {
		ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 12:
	{
	    call.releaseInputStream();
	    long $result = server.rowcount();
	    try {
		ObjectOutput out = call.getResultStream(true);
		// rowcount returns a primitive long, so it is written with writeLong rather than
		// writeObject.
		out.writeLong($result);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 13:
	{
	    String $param_String_1;
	    Object $param_Object_2;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
		// The attribute value is read without a cast because setAttribute accepts any Object.
		$param_Object_2 = in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setAttribute($param_String_1, $param_Object_2);
	    try {
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	case 14:
	{
	    String $param_String_1;
	    try {
		ObjectInput in = call.getInputStream();
		$param_String_1 = (String) in.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.setName($param_String_1);
	    try {
		// The new name is kept on the server object, so later getName calls from any caller see
		// it.
		call.getResultStream(true);
	    } catch (IOException e) {
		throw new MarshalException("Error marshaling return", e);
	    }
	    break;
	}

	default:
	    // An opnum outside 0 to 14 matches no entry in operations and is rejected with a
	    // RemoteException.
	    throw new RemoteException("Method number out of range");
	}
    }
}
