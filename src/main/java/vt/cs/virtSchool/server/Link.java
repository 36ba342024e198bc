package vt.cs.virtSchool.server;

import java.io.Serializable;

public class Link implements Serializable
{
// entity that created this Link
public String instantiatedBy;

// IDs of the two linked activities
public String activity1ID;
public String activity2ID;

// unique identifier
private String ID;

public Link (String instantiatedBy, String activity1ID, String activity2ID)
{
	this.instantiatedBy = instantiatedBy;
	this.activity1ID = activity1ID;
	this.activity2ID = activity2ID;

	// make unique identifier
	ID = new String (System.currentTimeMillis() + ".link."
		+ activity1ID + "." + activity2ID);
}

public String id() { return ID; }

}
