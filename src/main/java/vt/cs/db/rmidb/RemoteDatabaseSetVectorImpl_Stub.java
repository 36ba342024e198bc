/*
 * Client-side proxy for a remote string set. Each of the four methods opens a call on the
 * inherited remote reference, writes its argument, invokes the call, reads any primitive or object
 * result and then releases the call. The operation index passed to newCall must match the entry's
 * position in the operations table and the numbering the receiving dispatcher uses. interfaceHash
 * must equal the hash that side checks before dispatching. Failures are sorted by phase: writing
 * arguments gives MarshalException, reading results gives UnmarshalException, and other non-remote
 * exceptions are wrapped in UnexpectedException.
 */
package vt.cs.db.rmidb;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Vector;

@SuppressWarnings("serial")
public final class RemoteDatabaseSetVectorImpl_Stub
    extends RemoteStub
    implements RemoteDatabaseSetVector, Remote
{
    /**
     * Signatures are listed in method-name order, and the index of each entry is the number sent
     * with its call, so reordering them changes which remote method runs.
     */
    private static Operation[] operations = {
	new Operation("void addElement(java.lang.String)"),
	new Operation("boolean contains(java.lang.String)"),
	new Operation("java.util.Vector get()"),
	new Operation("boolean removeElement(java.lang.String)")
    };
    
    private static final long interfaceHash = 3281544400938026862L;

    public RemoteDatabaseSetVectorImpl_Stub() {}

    public RemoteDatabaseSetVectorImpl_Stub(RemoteRef ref) { super(ref); }

    public void addElement(String $param_String_1) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    // A RemoteException from the transport or the remote method passes through unchanged,
	    // because it is the one checked exception the interface methods declare.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	// The call is released only after invoke returns normally; a void method has no result stream
	// to read first.
	ref.done(call);
    }

    public boolean contains(String $param_String_1) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    // The result arrives as a primitive boolean, so it is read with readBoolean rather than
	    // readObject.
	    return in.readBoolean();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    public Vector get() throws RemoteException {
	// get takes no arguments, so nothing is written to an output stream before invoke.
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return (Vector) in.readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    // Raised when the class of the returned object cannot be loaded on this side.
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }

    public boolean removeElement(String $param_String_1) throws RemoteException {
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_String_1);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    ObjectInput in = call.getInputStream();
	    return in.readBoolean();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
}
