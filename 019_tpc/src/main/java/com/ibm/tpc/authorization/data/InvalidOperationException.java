package com.ibm.tpc.authorization.data;

/**
 * Thrown when a change of the role assignments is refused, such as one that would leave no Administrator.
 */
public class InvalidOperationException extends Exception {

    /**
     * A fixed value keeps serialized instances readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    public InvalidOperationException(String msg) {
        super(msg);
    }
}
