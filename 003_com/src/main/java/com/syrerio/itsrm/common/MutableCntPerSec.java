package com.syrerio.itsrm.common;

/**
 * Used to hold a mutable number of requests per second
 */
public class MutableCntPerSec extends MutableDouble {

	static final long serialVersionUID = 0L;

}
