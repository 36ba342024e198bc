package vt.cs.virtSchool.labapplets.Graph;

/**
 * Holds one vertex position as x and y, plus a draw flag.
 */
class MarkerVertex {

     // Instance variables:

     boolean draw;

     int x;

     int y;
     // x and y are the coordinates of the vertex.

    }
