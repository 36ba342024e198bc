/*
 * Server-side dispatcher for Server. It checks the caller's interface hash, reads the two String
 * arguments for operation 0, calls ServerImpl.newObject and writes the returned string back as a
 * normal result. Its operation list and hash match those in ServerImpl_Stub, which writes the same
 * arguments in the same order.
 */
package vt.cs.db.rmidb;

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

public final class ServerImpl_Skel implements Skeleton {

  private static Operation[] operations = new Operation[] {
    new Operation("java.lang.String newObject(java.lang.String, java.lang.String)")
  };

  private static final long interfaceHash = 5643514032179231998L;

  public Operation[] getOperations() { return operations; }

  public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
  throws RemoteException, Exception
  {
    // A stub built for a different operation list is refused before any argument is read.
    if (hash != interfaceHash)
      throw new SkeletonMismatchException("Hash mismatch");

    ServerImpl server = (ServerImpl) obj;
    switch (opnum) {
    case 0: // newObject(String, String)
      {
      java.lang.String type1, type2;

      try {
	ObjectInput in = call.getInputStream();
	// The name arrives first and the class name second, in the order the stub writes them; a
	// ClassNotFoundException from either read leaves dispatch uncaught.
	type1 = (java.lang.String) in.readObject();
	type2 = (java.lang.String) in.readObject();
      } catch (java.io.IOException e) {
        throw new UnmarshalException("Error unmarshaling arguments", e);
      } finally {
	// The input stream is released in finally, before the result stream is requested, even when
	// reading fails.
	call.releaseInputStream();
      }
      // A RemoteException from newObject, such as one for a class or name it will not make,
      // propagates out of dispatch.
      java.lang.String ret = server.newObject(type1, type2);
      try {
	// Passing true marks this as a normal return rather than an exception reply.
	ObjectOutput out = call.getResultStream(true);
	out.writeObject(ret);
      } catch (java.io.IOException e) {
        throw new MarshalException("Error marshaling return", e);
      }
      break;
      }

    default:
      // Any operation number other than 0 is rejected.
      throw new RemoteException("Method number out of range");
    }
  }
}
