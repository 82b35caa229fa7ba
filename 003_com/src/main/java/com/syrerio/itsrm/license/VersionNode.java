/*
 * Singly linked list node for a product version and release; toString returns qualifiedName as its
 * display text.
 */
package com.syrerio.itsrm.license;

class VersionNode {
	/*required field*/
	public VersionNode next;
	/*specialized fields*/	
	public byte productCode;
	public int version;
	public int release;
	public String name;
	public String qualifiedName;
	

	@Override
	public String toString() {
	    return qualifiedName;
	}
}
