package com.syrerio.itsrm.common;

/**
 * Captured Transfer. This is a subclass of MutableDouble.
 * 
 */
public class MutablePks extends MutableDouble {
    //The version 
    static final long serialVersionUID = 0L;
}
