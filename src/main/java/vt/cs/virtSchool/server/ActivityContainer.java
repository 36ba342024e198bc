/*
 * Callbacks through which decoded room events are applied to a store of activities and links.
 */
package vt.cs.virtSchool.server;

public interface ActivityContainer
{
	public void activityAdded (Activity a);
	public void activityMoved (Activity a);
	public void activityRemoved (Activity a);
	public void activityClaimed (Activity a);
	public void activityReleased (Activity a);
	public void linkAdded (Link l);
	public void linkRemoved (Link l);
}
