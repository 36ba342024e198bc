/*
 * Foundation applet whose classForName resolves classes through plain Class.forName.
 */
package vt.cs.virtSchool.client;

import netscape.application.FoundationApplet;

public class NetscapeIFCApplet extends FoundationApplet {

  public Class classForName(String className)
  throws ClassNotFoundException {
    return Class.forName(className);
  }

}
