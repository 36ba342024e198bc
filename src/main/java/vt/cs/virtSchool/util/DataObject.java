package vt.cs.virtSchool.util;

/* This class is used to store a value with its timestamp.
 */

public class DataObject
{
        /**
         * Pairs a value with the time it was recorded. The fields are package-visible, so code in
         * this package can change them after construction.
         */
        Object value;
        long time;  // Time stamp of value
        
        public DataObject(Object                value,
                                          long                        time)
        {       this.value = value;
                this.time = time;
        }

        public Object value()
        {
               return value;
        }
        
        public long time()
        {
                return time;
        }
        
        /**
         * Throws NullPointerException when value is null.
         */
        public String className()
        {
                return value.getClass().getName();
        }
}
