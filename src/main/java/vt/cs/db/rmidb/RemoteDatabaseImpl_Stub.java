/*
 * Client-side proxy for a remote database: each method opens an RMI RemoteCall through the
 * inherited ref, writes its arguments, lets ref.invoke send the call and wait for the reply, then
 * reads back any return value. Operation numbers and the interface hash must match those in
 * RemoteDatabaseImpl_Skel, which reads the same argument sequence on the server side. Failures
 * reach the caller as RemoteException subtypes: argument or result stream errors as
 * MarshalException or UnmarshalException, RemoteException as is, and other exceptions wrapped in
 * UnexpectedException.
 */
package vt.cs.db.rmidb;

import java.util.Vector;

public final class RemoteDatabaseImpl_Stub extends java.rmi.server.RemoteStub implements RemoteDatabase, java.rmi.Remote {
	/**
	 * Same entries in the same order as the skeleton's table; the index passed to newCall selects
	 * the entry and is the opnum the server switches on.
	 */
	private static java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation("void addTable(vt.cs.db.rmidb.RemoteTable)"),
			new java.rmi.server.Operation("java.util.Vector attributeKeys()"),
			new java.rmi.server.Operation("void clear()"),
			new java.rmi.server.Operation("void deleteTable(java.lang.String)"),
			new java.rmi.server.Operation("java.lang.Object getAttribute(java.lang.String)"),
			new java.rmi.server.Operation("java.lang.String getName()"),
			new java.rmi.server.Operation("vt.cs.db.rmidb.RemoteTable getTable(java.lang.String)"),
			new java.rmi.server.Operation("java.lang.String getTables()[]"),
			new java.rmi.server.Operation(
					"vt.cs.db.rmidb.RemoteTable newTable(java.lang.String, java.lang.String[], java.lang.String[], java.lang.String[], java.lang.String)"),
			new java.rmi.server.Operation("java.lang.String removeAttribute(java.lang.String)"),
			new java.rmi.server.Operation("void setAttribute(java.lang.String, java.lang.Object)"),
			new java.rmi.server.Operation("void setName(java.lang.String)") };

	/**
	 * Sent with every call and compared by the skeleton, so both classes must carry the identical
	 * value.
	 */
	private static final long interfaceHash = -5249950415093748943L;

	public RemoteDatabaseImpl_Stub() {
		super();
	}

	/**
	 * Wraps the given remote reference; every method below routes its call through it.
	 */
	public RemoteDatabaseImpl_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}

	public void addTable(RemoteTable $param_RemoteTable_1) throws java.rmi.RemoteException {
		// Index 0 must stay aligned with addTable in both operations tables.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			// A remote table is sent as its stub and a plain serializable one as a copy, so later
			// local changes to a copied table do not reach the server.
			out.writeObject($param_RemoteTable_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			// Exceptions the server reported come out of invoke; RemoteException is rethrown
			// unchanged, while other checked exceptions become UnexpectedException because the
			// method declares only RemoteException.
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		// done finishes the call; a void method has no result to read, so it follows invoke
		// directly.
		ref.done(call);
	}

	public Vector attributeKeys() throws java.rmi.RemoteException {
		// No arguments, so no output stream is opened and invoke sends the bare call.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		Vector $result;
		try {
			// The result is read only after invoke returns normally.
			java.io.ObjectInput in = call.getInputStream();
			// A failed cast raises ClassCastException, which falls into the generic clause below
			// and becomes UnexpectedException.
			$result = (Vector) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			// done runs in finally so the call is finished even when reading the result fails.
			ref.done(call);
		}

		return $result;
	}

	public void clear() throws java.rmi.RemoteException {
		// Sends no arguments; invoke only waits for the server's empty normal-return reply.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		ref.done(call);
	}

	public void deleteTable(String $param_String_1) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			// The table name is the only argument and matches the single readObject in skeleton
			// case 3.
			out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		ref.done(call);
	}

	public Object getAttribute(String $param_String_1) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		Object $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			// No cast: whatever object the server wrote is returned, possibly null.
			$result = in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public String getName() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		String $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			// The name arrives by serialization, so the caller gets its own String.
			$result = (String) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public RemoteTable getTable(String $param_String_1) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		RemoteTable $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			// The table is cast to RemoteTable; if the server wrote an exported remote object this
			// is a stub, so later calls on it go back over the network.
			$result = (RemoteTable) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public String[] getTables() throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		String[] $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			// Each call deserializes a fresh array, so changing it does not affect the server's
			// tables.
			$result = (String[]) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public RemoteTable newTable(String $param_String_1, String[] $param_arrayOf_String_2, String[] $param_arrayOf_String_3,
			String[] $param_arrayOf_String_4, String $param_String_5) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		try {
			// Values are written in the order the skeleton reads them; passing comment where the
			// skeleton expects attributeNames would fail its String[] cast on the server.
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject($param_String_1);
			out.writeObject($param_arrayOf_String_2);
			out.writeObject($param_arrayOf_String_3);
			out.writeObject($param_arrayOf_String_4);
			out.writeObject($param_String_5);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		RemoteTable $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			$result = (RemoteTable) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public String removeAttribute(String $param_String_1) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		String $result;
		try {
			java.io.ObjectInput in = call.getInputStream();
			// Returns whatever String the server's removeAttribute produced, null included.
			$result = (String) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.rmi.UnmarshalException("Return value class not found", e);
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		} finally {
			ref.done(call);
		}

		return $result;
	}

	public void setAttribute(String $param_String_1, Object $param_Object_2) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			// Key then value; the value may be any serializable object or null, and a
			// non-serializable one fails here as MarshalException, before invoke.
			out.writeObject($param_String_1);
			out.writeObject($param_Object_2);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		ref.done(call);
	}

	public void setName(String $param_String_1) throws java.rmi.RemoteException {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			// Written with a single writeObject to match skeleton case 11.
			out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling arguments", e);
		}

		try {
			ref.invoke(call);
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("Unexpected exception", e);
		}

		ref.done(call);
	}
}
