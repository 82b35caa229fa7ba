package com.syrerio.itsrm.common;

/**
 * Class which can be used to make a boolean mutable.
 * Implements <code>Comparable</code> for use in a Vector, etc.
 */
public class MutableBoolean implements Comparable {

	/**
	 * This is the value
	 */
	public boolean value;
	
	/**
	 * Creates a hash code
	 */
	public int hashCode() {
		
		// Gives 1 for true and 0 for false, which stays consistent with equals because both depend
		// on value alone.
		return this.value ? 0x1 : 0x0;
		
	}
	
	/**
	 * Two instances are equal when their
	 * values are equal.
	 */
	public boolean equals(Object pRight) {
		
		if (!(pRight instanceof MutableBoolean)) {
			return false;
		}
		MutableBoolean right = (MutableBoolean)pRight;
		return this.value == right.value;
		
	}
	
	/**
	 * Constructor which assigns pValue to
	 * this.value.
	 */
	public MutableBoolean(boolean pValue) {
		
		this.value = pValue;

	}
	
	/**
	 * Simple constructor above, that creates an
	 * "initialized" instance (i.e. false)
	 */
	public MutableBoolean() {
		
		this(false);
		
	}
	
	/**
	 * To string, for debugging
	 */
	public String toString() {
		
		return String.valueOf(value);
        
	}
	
	/**
	 * Compares by hash code, true before false.
	 */
	public int compareTo(MutableBoolean other) {
		
		return other.hashCode() - this.hashCode();
		
	}
	
	/**
	 * Casts the passed parm as a MutableBoolean
	 * then calls the typed compareTo().
	 */
	public int compareTo(Object other) { 
		
		return this.compareTo((MutableBoolean)other);
			
	}
	
}
