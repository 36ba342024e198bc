/*
 * Applet subclass of FoundationApplet whose classForName resolves names with plain Class.forName.
 */
package vt.cs.virtSchool.labapplets.Histogram;

import netscape.application.FoundationApplet;

public class Histogram extends FoundationApplet {

	public Class classForName(String name) throws ClassNotFoundException {
		return Class.forName(name);
	}
}
