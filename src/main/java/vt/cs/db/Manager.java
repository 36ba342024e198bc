package vt.cs.db;

/** Opens database sets by location, written "KIND:REST".  KIND names the
  ** package vt.cs.db.KIND whose DatabaseSetImpl is created and given REST,
  ** e.g. "simplefile:http://host/file.txt" or
  ** "rmidb:rmi://host/DatabaseSet/name".
  */

public class Manager {
  public static DatabaseSet getDatabaseSet(String location)
    throws DatabaseException {
    int pos = location.indexOf(":");
    if (pos < 0)
      throw new DatabaseException("No database kind in " + location);
    DatabaseSet set;
    try {
      set = (DatabaseSet)Class.forName("vt.cs.db." + location.substring(0, pos)
				       + ".DatabaseSetImpl").newInstance();
    }
    catch (Exception e) {
      throw new DatabaseException("Unknown database kind in " + location);
    }
    set.init(location.substring(pos + 1));
    return set;
  }
}
