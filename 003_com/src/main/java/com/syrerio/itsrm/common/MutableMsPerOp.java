package com.syrerio.itsrm.common;

/**
 * Used to hold a mutable number of milliseconds per operation
 */
public class MutableMsPerOp extends MutableDouble {

	static final long serialVersionUID = 0L;

}
