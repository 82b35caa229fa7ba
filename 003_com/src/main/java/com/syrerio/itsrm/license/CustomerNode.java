package com.syrerio.itsrm.license;

/**
 * CLI Key Administration application: customer data.
 * 
 */
class CustomerNode {

	/**
	 * Link to the next customer in a singly linked list.
	 */
	public CustomerNode next;

	public String name;

	public int number;

	/**
	 * getName
	 *  
	 */
	@Override
	public String toString() {
		// Returns the name so the node shows its customer name in lists; may be null.
		return (name);
	}
}
