/*
 * Database error reporting bad codebook syntax at a given line number.
 */
package vt.cs.db.filedb;

import vt.cs.db.DatabaseException;

class CodebookSyntaxException extends DatabaseException {
	CodebookSyntaxException(int linenum) {
		super ("Bad Syntax in Codebook at line " + linenum);
	}
}
