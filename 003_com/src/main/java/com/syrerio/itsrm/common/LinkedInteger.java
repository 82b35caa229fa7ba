package com.syrerio.itsrm.common;

/**
* Used when a linked list of mutable integers is required.
*/
public class LinkedInteger extends MutableInteger {
	static final long serialVersionUID = 6774966013459081302L;
	public LinkedInteger next;

	/**
	 * Constructs an object with the default value.
	 */
	public LinkedInteger() {
		super();
	}

	/**
	 * Constructs an object with the specified value.
	 * 
	 * @param value the value of the new object
	 */
	public LinkedInteger(int value) {
		super(value);
	}

}
