package com.ibm.tpc.common.api;

/**
 * Objects that can be checked for being identical to another object.
 */
public interface Distinguishable {

    /**
     * Checks whether the given object is identical to this instance.
     * 
     * @param pObject
     *            an Object
     * @return true if both pObject and this instance should be treated as
     *         identical
     */
    public boolean isIdentical(Object pObject);

}
