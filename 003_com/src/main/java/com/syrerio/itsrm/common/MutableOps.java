package com.syrerio.itsrm.common;

/**
 * Captured Operations. This is a subclass of MutableDouble.
 * 
 */
public class MutableOps extends MutableDouble {
    //The version 
    static final long serialVersionUID = 0L;
}
