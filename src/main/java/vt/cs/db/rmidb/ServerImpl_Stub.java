/*
 * Client-side proxy for Server, whose one remote method is newObject. It sends the name and class
 * name as two serialized Strings under operation 0 and the shared interfaceHash, which
 * ServerImpl_Skel checks before reading them. It then reads back the String that
 * ServerImpl.newObject returns, of the form //host/name. A RemoteException raised on the server,
 * for example when the class or name prefix is not one that newObject accepts, is rethrown to the
 * caller unchanged.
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

public final class ServerImpl_Stub
    extends RemoteStub
    implements Server, Remote {

    private static Operation[] operations = {
		new Operation("java.lang.String newObject(java.lang.String, java.lang.String)")
    };

    /**
     * This must equal the hash in ServerImpl_Skel, or dispatch throws SkeletonMismatchException.
     */
    private static final long interfaceHash = 5643514032179231998L;

    public ServerImpl_Stub() {
    super();
    }

    public ServerImpl_Stub(RemoteRef ref) {
    super(ref);
    }

    public java.lang.String newObject(java.lang.String id, java.lang.String cls)
	throws java.rmi.RemoteException {
	try {
	    RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
	    try {
			ObjectOutput out = call.getOutputStream();
			// id is written before cls. ServerImpl_Skel reads them back in the same order, so
			// swapping these two lines would swap the arguments on the server.
			out.writeObject(id);
			out.writeObject(cls);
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
			// Releases the call in finally whether or not the reply could be read.
			ref.done(call);
	    }
	} finally {
	}
    }

}
