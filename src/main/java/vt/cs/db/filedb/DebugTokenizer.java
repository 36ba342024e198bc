/*
 * A StreamTokenizer that prints each token type code to standard output as it reads it, then
 * returns that code.
 */
package vt.cs.db.filedb;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;

class DebugTokenizer extends StreamTokenizer {

  public DebugTokenizer(InputStream is) {
    super(is);
  }

  public int nextToken() throws IOException {
    System.out.println("ttype is "
	+super.nextToken());
    return ttype;
  }
}
