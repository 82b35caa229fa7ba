package com.ibm.tpc.authorization.data;

/**
 * Thrown when the authorization is not set up, or is set up with missing or wrong values.
 */
public class InvalidConfigurationException extends Exception {

    /**
     * A fixed value keeps serialized instances readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    public InvalidConfigurationException(String msg) {
        super(msg);
    }
}
