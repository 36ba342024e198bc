/*
 * Serves the server side of remote RoomData calls. The RMI runtime hands each incoming call to
 * dispatch with an operation number and an interface hash. Dispatch checks the hash, then picks
 * one RoomDataImpl method by number. It reads that method's arguments from the call's input stream
 * and releases the stream before invoking the method. It then opens the result stream and writes
 * any return value. The operation table and hash are matched entry for entry by RoomDataImpl_Stub,
 * so the two classes must change together.
 */
package vt.cs.virtSchool.server;

/**
 * RMI skeleton that unmarshals remote calls and dispatches them to a RoomDataImpl.
 */
public final class RoomDataImpl_Skel implements java.rmi.server.Skeleton {
    /**
     * Index in this array is the operation number used by dispatch, so entry 5 is getRoomName and
     * arrives as case 5; reordering, inserting or removing an entry shifts every later case and
     * must be mirrored in the stub's table.
     */
    private static java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("void activityClosed(vt.cs.virtSchool.server.Activity, java.lang.String)"),
	new java.rmi.server.Operation("void closeChannel(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void closeSession(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String getDatabaseSetName()"),
	new java.rmi.server.Operation("java.lang.String getDescriptionURL()"),
	new java.rmi.server.Operation("java.lang.String getRoomName()"),
	new java.rmi.server.Operation("java.lang.String getSessionURL()"),
	new java.rmi.server.Operation("java.lang.String getSessionURLbase()"),
	new java.rmi.server.Operation("java.util.Hashtable getShelfActivities()"),
	new java.rmi.server.Operation("java.util.Hashtable getTableActivities()"),
	new java.rmi.server.Operation("java.lang.String getUniqueClientName(java.lang.String)"),
	new java.rmi.server.Operation("void holdChannel(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void holdSession(java.lang.String)"),
	new java.rmi.server.Operation("boolean permissionToLaunchActivity(vt.cs.virtSchool.server.Activity, java.lang.String)")
    };
    
    /**
     * Must equal the stub's interfaceHash exactly; dispatch rejects any call whose hash differs,
     * so a client built against a different table fails instead of running the wrong method.
     */
    private static final long interfaceHash = -5682988518023277436L;

    /**
     * Exposes the same array the stub indexes, so the runtime can describe operations by number.
     */
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }

    /**
     * The opnum is trusted only after the hash check; exceptions thrown by the server method
     * itself are not caught here and leave dispatch before any result stream is opened.
     */
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
	throws java.rmi.RemoteException, java.lang.Exception
    {
	// Checked before the cast or any stream read, so a mismatched client consumes no arguments.
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");

	// The exported object must be a RoomDataImpl; any other Remote passed in fails this cast with
	// a ClassCastException.
	RoomDataImpl server = (RoomDataImpl) obj;
	switch (opnum) {
	case 0:
	    {
		vt.cs.virtSchool.server.Activity activity;
		java.lang.String arg;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    // Arguments are read in the same order the stub writes them, first the Activity and
		    // then the String; swapping the reads would cast the wrong object.
		    activity = (vt.cs.virtSchool.server.Activity) unmarshalStream.readObject();
		    arg = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    // Only I/O failures are wrapped here; a ClassNotFoundException from readObject passes
		    // through, since dispatch declares Exception.
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    // In the finally block so the input stream is released even when unmarshalling fails,
		    // before the server method runs.
		    theCall.releaseInputStream();
		}
		server.activityClosed(activity, arg);
		// Opening the result stream with true marks a normal return; void operations write nothing
		// to it, but the call is still needed so the client sees completion.
		try { theCall.getResultStream(true); } catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 1:
	    {
		java.lang.String arg1;
		java.lang.String arg2;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    arg1 = (java.lang.String) unmarshalStream.readObject();
		    arg2 = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.closeChannel(arg1, arg2);
		try { theCall.getResultStream(true); } catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 2:
	    {
		java.lang.String arg;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    arg = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.closeSession(arg);
		try { theCall.getResultStream(true); } catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 3:
	    {
		// Operations 3 to 9 take no arguments, so the input stream is released at once without
		// reading anything.
		theCall.releaseInputStream();
                java.lang.String result = server.getDatabaseSetName();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 4:
	    {
		theCall.releaseInputStream();
                java.lang.String result = server.getDescriptionURL();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 5:
	    {
		theCall.releaseInputStream();
                java.lang.String result = server.getRoomName();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 6:
	    {
		theCall.releaseInputStream();
                java.lang.String result = server.getSessionURL();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 7:
	    {
		theCall.releaseInputStream();
                java.lang.String result = server.getSessionURLbase();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 8:
	    {
		theCall.releaseInputStream();
                // The Hashtable is written with writeObject, so its keys and values must be
                // serializable or writing fails and surfaces as a MarshalException.
                java.util.Hashtable result = server.getShelfActivities();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 9:
	    {
		theCall.releaseInputStream();
                java.util.Hashtable result = server.getTableActivities();
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 10:
	    {
		java.lang.String arg;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    arg = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
                // Unlike the void cases, the String result must be written after the stream opens,
                // matching the stub's single readObject of the return.
                java.lang.String result = server.getUniqueClientName(arg);
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    marshalStream.writeObject(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 11:
	    {
		java.lang.String arg1;
		java.lang.String arg2;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    arg1 = (java.lang.String) unmarshalStream.readObject();
		    arg2 = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.holdChannel(arg1, arg2);
		try { theCall.getResultStream(true); } catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 12:
	    {
		java.lang.String arg;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    arg = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
		server.holdSession(arg);
		try { theCall.getResultStream(true); } catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	case 13:
	    {
		vt.cs.virtSchool.server.Activity activity;
		java.lang.String arg;
		try {
		    java.io.ObjectInput unmarshalStream = theCall.getInputStream();
		    activity = (vt.cs.virtSchool.server.Activity) unmarshalStream.readObject();
		    arg = (java.lang.String) unmarshalStream.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		} finally {
		    theCall.releaseInputStream();
		}
                boolean result = server.permissionToLaunchActivity(activity, arg);
		try {
		    java.io.ObjectOutput marshalStream = theCall.getResultStream(true);
		    // A primitive return is written with writeBoolean rather than writeObject, because the
		    // stub reads it back with readBoolean.
		    marshalStream.writeBoolean(result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("Error marshaling return", e);
		}
		return;
	    }
	    
	default:
	    // Reached for any opnum outside 0 to 13, such as 14 from a client whose table has an extra
	    // entry but the same hash.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
