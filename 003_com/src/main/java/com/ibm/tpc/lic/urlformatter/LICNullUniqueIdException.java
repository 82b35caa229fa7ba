package com.ibm.tpc.lic.urlformatter;

/** 
 * This class defines an exception for when null unique ids are passed
 */
public class LICNullUniqueIdException extends Exception {

    /** default version id for serializable classes */
    private static final long serialVersionUID = 1L;
  
    /**
     * Default Constructor
     */
    public LICNullUniqueIdException() {
        // Thrown when a required unique id is null.
        super();
    }


    /**
     * Constructor
     * @param desc String
     */
    public LICNullUniqueIdException(String desc) {
        super(desc);
    }
    
}
