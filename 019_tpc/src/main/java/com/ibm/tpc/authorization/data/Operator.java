package com.ibm.tpc.authorization.data;

/**
 * Operator used to combine required function groups.
 */

public enum Operator {
    /**
     * AND requires every listed function group; OR requires at least one.
     */
    AND, OR 
}
