/*
 * Acts on the client side for RoomData: each interface method turns into one remote call on the
 * RemoteRef inherited from RemoteStub. A method creates a call from its operation number and the
 * shared interface hash. It writes its arguments to the call's output stream, has the reference
 * invoke the call, and then reads any return value from the input stream. Finally it tells the
 * reference the call is done. Operation numbers and the hash must match RoomDataImpl_Skel, whose
 * dispatch reads arguments in the order written here. RemoteException from the transport passes
 * through unchanged, while other checked failures are wrapped.
 */
package vt.cs.virtSchool.server;

/**
 * Client-side RMI stub that marshals RoomData calls to a remote RoomDataImpl.
 */
public final class RoomDataImpl_Stub extends java.rmi.server.RemoteStub implements RoomData, java.rmi.Remote {
    /**
     * Same order as the skeleton's table; the number passed to newCall in each method is this
     * array's index, for example getUniqueClientName uses 10.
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
     * Sent with every call and compared by the skeleton; if the two values differ, each call is
     * rejected with a SkeletonMismatchException on the server side.
     */
    private static final long interfaceHash = -5682988518023277436L;

    /**
     * Leaves the remote reference unset, so a method called before a reference exists has no ref
     * to call newCall on.
     */
    public RoomDataImpl_Stub() {
        super();
    }
    /**
     * Binds the stub to one remote object; every method call goes through this reference.
     */
    public RoomDataImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    public void activityClosed(vt.cs.virtSchool.server.Activity activity, java.lang.String arg)
	throws java.rmi.RemoteException
    {
	// The opnum 0 selects activityClosed on the server; it must stay in step with the position in
	// the operations table and the skeleton's case label.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    // Arguments are written in declaration order because the skeleton reads them back
	    // positionally; any Activity passed must be serializable for writeObject to succeed.
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(activity);
	    out.writeObject(arg);
	} catch (java.io.IOException e) {
	    // The call has not been invoked yet at this point, so a marshalling failure means the
	    // server method never ran.
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    // Invoke sends the call and waits for the reply; for a void method nothing is read back,
	    // the reply only confirms completion.
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    // Remote exceptions, including those thrown by the server method when they are
	    // RemoteExceptions, are rethrown as they are so callers can catch them by type.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception is wrapped, since the RoomData methods declare only
	    // RemoteException.
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	// Releases the call once invoke has returned normally.
	ref.done(call);
    }

    public void closeChannel(java.lang.String arg1, java.lang.String arg2)
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(arg1);
	    out.writeObject(arg2);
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

    public void closeSession(java.lang.String arg)
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(arg);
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

    public java.lang.String getDatabaseSetName()
	throws java.rmi.RemoteException
    {
	// For no-argument getters no output stream is requested; invoke is called straight after
	// newCall.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	// Declared outside the try so it can be returned after the finally block has released the
	// call.
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // The cast relies on the skeleton writing a String for opnum 3; a null written by the
	    // server arrives as null here.
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    // Raised when the returned object's class cannot be loaded on the client, reported as an
	    // unmarshalling failure rather than an unexpected one.
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    // In a finally block so the call is marked done whether reading the result succeeds or
	    // throws.
	    ref.done(call);
	}
	return result;
    }

    public java.lang.String getDescriptionURL()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.lang.String getRoomName()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.lang.String getSessionURL()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.lang.String getSessionURLbase()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.util.Hashtable getShelfActivities()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.util.Hashtable result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // The Hashtable arrives as a deserialized copy, so changes to it on the client do not
	    // reach the server's tables.
	    result = (java.util.Hashtable) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.util.Hashtable getTableActivities()
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	java.util.Hashtable result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.util.Hashtable) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public java.lang.String getUniqueClientName(java.lang.String arg)
	throws java.rmi.RemoteException
    {
	// Combines both halves of the pattern: one argument is written before invoke and one String is
	// read after it.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(arg);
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
	java.lang.String result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    result = (java.lang.String) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }

    public void holdChannel(java.lang.String arg1, java.lang.String arg2)
	throws java.rmi.RemoteException
    {
	// Opnum 11 takes two Strings in the order arg1 then arg2, which the skeleton's case 11 reads
	// in the same order.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(arg1);
	    out.writeObject(arg2);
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

    public void holdSession(java.lang.String arg)
	throws java.rmi.RemoteException
    {
	// Mirrors closeSession except for its operation number, 12; the skeleton chooses between the
	// two methods by that number alone.
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(arg);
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

    public boolean permissionToLaunchActivity(vt.cs.virtSchool.server.Activity activity, java.lang.String arg)
	throws java.rmi.RemoteException
    {
	java.rmi.server.RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject(activity);
	    out.writeObject(arg);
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
	boolean result;
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    // Read with readBoolean to match the skeleton's writeBoolean; no ClassNotFoundException
	    // handler is needed because no object is deserialized.
	    result = in.readBoolean();
	} catch (java.io.IOException e) {
	    // An IOException here, such as a stream that ends before the boolean, becomes an
	    // UnmarshalException after the call is already done on the server.
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
	return result;
    }
}
