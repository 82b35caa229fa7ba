package com.syrerio.itsrm.common;

/**
 * Captured Space per Second. This is a subclass of MutableLong.
 * 
 */
public class MutableSpacePerSec extends MutableLong {
    //The version 
    static final long serialVersionUID = 0L;
}
