/*
 * Server-side dispatcher for the remote database object over Java RMI. The RMI runtime hands it an
 * incoming call with an operation number and an interface hash. dispatch then reads the arguments
 * from the call's input stream, invokes the matching method on a RemoteDatabaseImpl, and writes
 * any return value to the result stream. The operation number is an index into the operations
 * table, which lists the methods alphabetically, and RemoteDatabaseImpl_Stub sends the same
 * indices and hash. Every case keeps one order: read arguments, release the input stream, call the
 * server, then open the result stream.
 */
package vt.cs.db.rmidb;

import java.util.Vector;

public final class RemoteDatabaseImpl_Skel implements java.rmi.server.Skeleton {
	/**
	 * Position i describes the method handled by case i in dispatch and sent as opnum i by the
	 * stub, so inserting or reordering an entry shifts every later case; for example getTables
	 * sits at index 7 and is handled by case 7.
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
	 * Must be the same value the stub passes with each call; any other hash is rejected before the
	 * server object is touched.
	 */
	private static final long interfaceHash = -5249950415093748943L;

	/**
	 * Returns the shared static array itself.
	 */
	public java.rmi.server.Operation[] getOperations() {
		return operations;
	}

	/**
	 * obj must be a RemoteDatabaseImpl or the cast below throws ClassCastException; exceptions
	 * from the server methods, and ClassNotFoundException from readObject, are not caught here and
	 * leave dispatch unchanged.
	 */
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
			throws java.rmi.RemoteException, java.lang.Exception {
		// Checked first so a caller using a different method table fails with
		// SkeletonMismatchException instead of having its arguments read in the wrong layout.
		if (hash != interfaceHash) {
			throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
		}

		RemoteDatabaseImpl server = (RemoteDatabaseImpl) obj;
		switch (opnum) {
		case 0: { // addTable(RemoteTable)
			RemoteTable table;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				table = (RemoteTable) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				// Released in finally so the input side is closed whether or not reading
				// succeeded, and always before the server method runs.
				theCall.releaseInputStream();
			}
			server.addTable(table);
			try {
				// Void operations still call getResultStream(true) with nothing written, which
				// tells the client the call returned normally.
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 1: { // attributeKeys()
			// No arguments were sent, so the input stream is released without reading.
			theCall.releaseInputStream();
			Vector $result = server.attributeKeys();
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				// The Vector is serialized, so the client receives a copy; a non-serializable
				// element makes writeObject throw an IOException, reported as MarshalException.
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 2: { // clear()
			theCall.releaseInputStream();
			server.clear();
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 3: { // deleteTable(String)
			String name;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				// The cast turns a wrongly typed argument into ClassCastException, which is not
				// wrapped as UnmarshalException.
				name = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.deleteTable(name);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 4: { // getAttribute(String)
			String key;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				key = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			Object $result = server.getAttribute(key);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				// The attribute value is written as it is, so a null value reaches the client as
				// null.
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 5: { // getName()
			theCall.releaseInputStream();
			String $result = server.getName();
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 6: { // getTable(String)
			String name;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				name = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			RemoteTable $result = server.getTable(name);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				// Written with writeObject; if the table is an exported remote object RMI
				// serialization replaces it with its stub, otherwise the client gets a copy.
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 7: { // getTables()
			theCall.releaseInputStream();
			String[] $result = server.getTables();
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 8: { // newTable(String, String[], String[], String[], String)
			String name;
			String[] attributeNames;
			String[] attributeTypes;
			String[] attributeDefaults;
			String comment;
			try {
				// The five arguments are read in exactly the order the stub writes them: name, the
				// three String arrays, then comment; swapping any pair would misassign values or
				// fail a cast.
				java.io.ObjectInput in = theCall.getInputStream();
				name = (String) in.readObject();
				attributeNames = (String[]) in.readObject();
				attributeTypes = (String[]) in.readObject();
				attributeDefaults = (String[]) in.readObject();
				comment = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			// The three arrays are passed on as read; nothing here compares their lengths.
			RemoteTable $result = server.newTable(name, attributeNames, attributeTypes, attributeDefaults, comment);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 9: { // removeAttribute(String)
			String key;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				key = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			String $result = server.removeAttribute(key);
			try {
				java.io.ObjectOutput out = theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 10: { // setAttribute(String, Object)
			String key;
			Object value;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				key = (String) in.readObject();
				// value is not cast, so any serializable object, or null, is accepted and
				// forwarded to setAttribute.
				value = in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setAttribute(key, value);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		case 11: { // setName(String)
			String name;
			try {
				java.io.ObjectInput in = theCall.getInputStream();
				name = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
			} finally {
				theCall.releaseInputStream();
			}
			server.setName(name);
			try {
				theCall.getResultStream(true);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("Error marshaling return", e);
			}
			break;
		}

		default:
			// Reached for any opnum outside 0 to 11, which happens only when the caller's
			// operation table does not match operations above.
			throw new java.rmi.RemoteException("Method number out of range");
		}
	}
}
