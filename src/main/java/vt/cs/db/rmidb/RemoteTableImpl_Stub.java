/*
 * Client-side proxy for a remote table, turning each RemoteTable method into one remote call over
 * the RMI reference held in ref. Every method follows the same sequence: it calls newCall with its
 * own fixed position in operations and interfaceHash, writes any arguments in parameter order,
 * calls invoke, reads the return value if there is one, and calls done to release the call. The
 * operation number and the argument order form the contract with the receiving side. Reordering
 * the operations array or the writes inside a method would route calls to the wrong method or
 * misread their arguments.
 */
package vt.cs.db.rmidb;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RemoteTableImpl_Stub
    extends RemoteStub
    implements vt.cs.db.rmidb.RemoteTable, Remote
{
    /**
     * Position in this array is the operation number passed to newCall, so get(int,
     * java.lang.String) is entry 6. Entries are sorted by method name, with each overload placed
     * by its parameter types. The numbers hard-coded in every method below must stay in step with
     * this order.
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
    
    /**
     * Sent with every call so the receiving side can refuse a stub whose operation list differs
     * from its own; ServerImpl_Skel makes the same check for the Server interface.
     */
    private static final long interfaceHash = -5696655341021059952L;

    /**
     * Leaves ref unset; the RMI runtime restores it when a stub is read back from a serialized
     * stream.
     */
    public RemoteTableImpl_Stub() {
	super();
    }

    /**
     * Wraps an existing remote reference; every method below sends its call through this ref.
     */
    public RemoteTableImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Sends the whole row array as one serialized object under operation 0, and nothing comes
     * back.
     */
    public void appendRow(java.lang.Object[] $param_arrayOf_Object_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Starts operation 0; the arguments must be written to this call's stream before invoke
	    // sends it.
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		// The array goes through writeObject, so each element must itself be serializable, or the
		// write fails with an IOException that becomes a MarshalException.
		out.writeObject($param_arrayOf_Object_1);
	    } catch (java.io.IOException ex) {
		// Failing here means the arguments never left this side.
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		// Sends the call and waits for the reply; an exception thrown by the remote method comes
		// back out of invoke.
		ref.invoke(call);
	    } catch (RemoteException ex) {
		// RemoteException passes through unchanged because the method declares it.
		throw ex;
	    } catch (Exception ex) {
		// The signature declares only RemoteException, so any other exception from the remote side
		// is wrapped before it can leave.
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    // A void operation reads no reply, so done only releases the call once invoke has
	    // returned.
	    ref.done(call);
	} finally {
	}
    }

    /**
     * Operation 1 has no arguments, so invoke follows newCall directly and the reply carries a
     * Vector.
     */
    public java.util.Vector attributeKeys()
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		// The cast relies on the reply being a Vector. Any other type raises ClassCastException,
		// which the general catch below turns into UnexpectedException.
		return ((java.util.Vector) in.readObject());
	    } catch (java.io.IOException ex) {
		// A stream failure while reading the reply becomes UnmarshalException.
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		// Raised when the reply contains a class that this side cannot load.
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		// Placed in finally so the call is released whether reading the reply succeeds or throws.
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Uses the same no-argument pattern as attributeKeys, under operation 2.
     */
    public java.util.Vector columnNames()
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.util.Vector) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * The overload taking a String uses operation 3. Because the String is written with
     * writeObject, a null argument is sent as a null reference.
     */
    public java.util.Vector columnNames(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.util.Vector) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 4 sends one String and reads one String back; a null reply passes the cast and is
     * returned as null.
     */
    public java.lang.String description(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.lang.String) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 5 writes both ints as raw values, first then second. For example, get(2, 3) sends
     * 2 and then 3, and the receiver must read them in that order.
     */
    public java.lang.Object get(int $param_int_1, int $param_int_2)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt($param_int_1);
		out.writeInt($param_int_2);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		// There is no cast, so the cell comes back as whatever serializable object the remote side
		// wrote, or null.
		return in.readObject();
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 6 writes a raw int followed by a serialized String, in parameter order.
     */
    public java.lang.Object get(int $param_int_1, java.lang.String $param_String_2)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt($param_int_1);
		out.writeObject($param_String_2);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return in.readObject();
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 7 returns the reply uncast, so any serializable type, or null, may come back.
     */
    public java.lang.Object getAttribute(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return in.readObject();
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 8 sends the column index as a raw int and reads a Vector back.
     */
    public java.util.Vector getColumn(int $param_int_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeInt($param_int_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.util.Vector) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 9 selects the column by name instead of index, with the same Vector reply handling
     * as the int form.
     */
    public java.util.Vector getColumn(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.util.Vector) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 10 takes no arguments and returns a String.
     */
    public java.lang.String getName()
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.lang.String) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 11 sends the key and reads a String back, handled like getName's reply.
     */
    public java.lang.String removeAttribute(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return ((java.lang.String) in.readObject());
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (java.lang.ClassNotFoundException ex) {
		throw new UnmarshalException("Return value class not found", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 12 returns a primitive long read with readLong. Reading a primitive loads no
     * class, so there is no ClassNotFoundException branch.
     */
    public long rowcount()
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    try {
		ObjectInput in = call.getInputStream();
		return in.readLong();
	    } catch (java.io.IOException ex) {
		throw new UnmarshalException("Error unmarshaling return", ex);
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    } finally {
		ref.done(call);
	    }
	} finally {
	}
    }

    /**
     * Operation 13 writes the key and then the value, both with writeObject, so the value must be
     * serializable; no reply is read.
     */
    public void setAttribute(java.lang.String $param_String_1, java.lang.Object $param_Object_2)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
		out.writeObject($param_Object_2);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    // As in appendRow, done follows once invoke has returned.
	    ref.done(call);
	} finally {
	}
    }

    /**
     * Operation 14 sends one String and expects nothing back.
     */
    public void setName(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException ex) {
		throw new MarshalException("Error marshaling arguments", ex);
	    }
	    try {
		ref.invoke(call);
	    } catch (RemoteException ex) {
		throw ex;
	    } catch (Exception ex) {
		throw new UnexpectedException("Unexpected exception", ex);
	    }
	    ref.done(call);
	} finally {
	}
    }
}
