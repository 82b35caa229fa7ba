package com.syrerio.itsrm.common;

/**
 * Used to hold a mutable number of megabytes per second
 * 
 * 
 */
public class MutableMbPerSec extends MutableLong {
	
	static final long serialVersionUID = 0L;
	

}
