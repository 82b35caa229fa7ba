package com.syrerio.itsrm.common;

/**
 * Used to hold a mutable number of kilobytes per second.
 * 
 */
public class MutableKbPerSec extends MutableLong {
	
	
	static final long serialVersionUID = 0L;

}
