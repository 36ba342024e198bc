/*
 * Hashtable that stores activities and links together, each keyed by its id() string; claim,
 * release and remove events leave it unchanged.
 */
package vt.cs.virtSchool.server;

import java.util.Hashtable;

class ActivityTable extends Hashtable
	implements vt.cs.virtSchool.server.ActivityContainer
{
private final static boolean debug = false;

public void activityAdded (Activity a)
{
	put (a.id(), a);

}

public void activityMoved (Activity a)
{
	// Removing and then putting under the same id replaces the stored copy with the moved one.
	remove (a.id());
	put (a.id(), a);
}

public void activityRemoved (Activity a) {}
public void activityClaimed (Activity a) {}
public void activityReleased (Activity a) {}

public void linkAdded (Link l)
{
	put (l.id(), l);

}

public void linkRemoved (Link l)
{
	remove (l.id());
}

private void debug (String s)
{
	if (debug) System.out.println ("ActivityTable: " + s);
}

}
