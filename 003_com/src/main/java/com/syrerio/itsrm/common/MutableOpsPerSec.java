package com.syrerio.itsrm.common;

/**
 * Captured Operations per Second. This is a subclass of MutableDouble.
 * 
 */
public class MutableOpsPerSec extends MutableDouble {
    //The version 
    static final long serialVersionUID = 0L;
}
