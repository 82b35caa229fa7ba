package com.syrerio.itsrm.common;

/**
 * This class is just for semantic distinction to MutableLong.
 * Same functionality as MutableLong.
 */
public class MutableLongExt extends MutableLong {
	static final long serialVersionUID = 5555858844105630152L;
}
