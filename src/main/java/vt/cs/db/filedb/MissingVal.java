package vt.cs.db.filedb;

// A MISSING value object that has a reasonable String representation

class MissingVal {

  /**
   * Every instance prints alike, so missing cells read the same in output.
   */
  public String toString() { return "Missing_Value"; }

}
