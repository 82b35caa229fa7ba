package com.ibm.tpc.lic.urlformatter;

/**
 * Exception thrown when no parameters could be built
 * for a device
 */
public class LICNullParametersException extends Exception {

    /** default version id for serializable classes */
    private static final long serialVersionUID = 1L;
  
    /**
     * Raised by buildParameters when no parameter entity was produced.
     */
    public LICNullParametersException() {
        super();
    }

    public LICNullParametersException(String desc) {
        super(desc);
    }
    
}
