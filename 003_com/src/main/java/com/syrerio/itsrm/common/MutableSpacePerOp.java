package com.syrerio.itsrm.common;

/**
 * Captured Space per Operation. This is a subclass of MutableLong.
 * 
 */
public class MutableSpacePerOp extends MutableLong {
    //The version 
    static final long serialVersionUID = 0L;
}
