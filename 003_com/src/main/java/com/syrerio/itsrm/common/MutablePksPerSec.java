package com.syrerio.itsrm.common;

/**
 * Captured Transfer per Second. This is a subclass of MutableDouble.
 * 
 */
public class MutablePksPerSec extends MutableDouble {
    //The version 
    static final long serialVersionUID = 0L;
}
