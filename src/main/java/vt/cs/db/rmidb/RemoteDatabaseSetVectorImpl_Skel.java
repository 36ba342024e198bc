/*
 * Server-side dispatcher for the database-name list. The RMI runtime passes each incoming call
 * with an operation number and an interface hash, and dispatch reads the String argument when
 * there is one, calls the matching method on RemoteDatabaseSetVectorImpl and writes the result.
 * The operations table is alphabetical, so its indices differ from the interface's declaration
 * order.
 */
package vt.cs.db.rmidb;

import java.util.Vector;

public final class RemoteDatabaseSetVectorImpl_Skel implements java.rmi.server.Skeleton {
	/**
	 * Index i here is case i in dispatch: 0 addElement, 1 contains, 2 get, 3 removeElement; the
	 * client must send the same numbers.
	 */
	private static java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation("void addElement(java.lang.String)"), new java.rmi.server.Operation("boolean contains(java.lang.String)"),
			new java.rmi.server.Operation("java.util.Vector get()"), new java.rmi.server.Operation("boolean removeElement(java.lang.String)") };

	/**
	 * Must equal the hash sent by the client; it is checked before any argument is read.
	 */
	private static final long interfaceHash = 3281544400938026862L;

	public java.rmi.server.Operation[] getOperations() {
		return operations;
	}

	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
			throws java.rmi.RemoteException, java.lang.Exception {
		if (hash != interfaceHash) {
			throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
		}

		// A non-matching object type fails this cast with ClassCastException.
		RemoteDatabaseSetVectorImpl server = (RemoteDatabaseSetVectorImpl) obj;
		switch (opnum) {
		case 0: { // addElement(String)
			String $param_String_1;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				// Released in finally, before the server method runs, whether or not reading
				// succeeded.
				theCall.releaseInputStream();
			}
			server.addElement($param_String_1);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 1: { // contains(String)
			String $param_String_1;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			boolean $result = server.contains($param_String_1);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				// Booleans are written as a primitive with writeBoolean, not as an object, so the
				// client side must read them with readBoolean.
				out.writeBoolean($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 2: { // get()
			theCall.releaseInputStream();
			Vector $result = server.get();
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				// The server's Vector is serialized, so the client receives a snapshot of the
				// names at this moment.
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 3: { // removeElement(String)
			String $param_String_1;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				$param_String_1 = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			boolean $result = server.removeElement($param_String_1);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				out.writeBoolean($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		default:
			// Any opnum outside 0 to 3.
			throw new java.rmi.RemoteException("Method number out of range");
		}
	}
}
