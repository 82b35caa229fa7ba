package com.ibm.tpc.lic.cms;

/**
 * This class is a home-grown exception that is for when
 * the TPC Replication Server information cannot be retrieved.
 *
 */
public class UnableToRetrieveTPCRInfoException extends Exception {

    /**
     * Fixed serialization version. Change it only when the serialized form of this exception
     * changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A default constructor.
     *
     */
    public UnableToRetrieveTPCRInfoException() {
        super();
    }

    /** 
     * A constructor that takes an exception message.
     * @param  message  The exception message
     */
    public UnableToRetrieveTPCRInfoException(String message) {
        super(message);
    }

            
}
