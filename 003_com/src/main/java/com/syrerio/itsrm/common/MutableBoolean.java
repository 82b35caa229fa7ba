/*
 * A mutable boolean holder; the hash is 1 for true and 0 for false.
 */
package com.syrerio.itsrm.common;

public class MutableBoolean implements Comparable {
    public boolean value;

    public int hashCode() {
		if (value){
			return 1;
		}
		else{
			return 0;
		}
    }

	/**
	 * The cast throws ClassCastException for other types, and dereferencing right throws
	 * NullPointerException for null.
	 */
	public boolean equals(Object pRight) {
        MutableBoolean right=(MutableBoolean)pRight;
        return this.value == right.value;
	}
    
    public MutableBoolean(boolean pValue) {
        value = pValue;
    }

    public MutableBoolean() {
        this(false);
    }

    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Subtracts hashes in reverse, so false compared with true gives 1 and true sorts before
     * false.
     */
    public int compareTo(MutableBoolean other) {
        return other.hashCode() - this.hashCode();
    }

    public int compareTo(Object other) {
        return this.compareTo((MutableBoolean) other);
    }
}
