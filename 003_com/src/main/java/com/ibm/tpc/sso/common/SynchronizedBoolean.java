package com.ibm.tpc.sso.common;

/**
 * This class is a thread safe boolean.
 */
public final class SynchronizedBoolean {
    // Attributes
    
    // Note: The attributes/methods in this class are synchronized where required
    private boolean thisValue;
    
    /**
     * Constructor
     * 
     * @param aValue		The Boolean value that this class  wraps
     *
     */    
    public SynchronizedBoolean(boolean aValue) {
        // The constructor is not synchronized; the value becomes visible to other threads through
        // later synchronized access.
        thisValue = aValue;
    }

    /**
     * Gets the value of the boolean attribute that this class wraps
     * 
     *
     */    
    public synchronized boolean get() {
        return thisValue;
    }

    /**
     * Sets the value of the boolean attribute that this class wraps
     * 
     * @param aValue		The value to be set
     *
     */    
    public synchronized void set(boolean aValue) {
        thisValue = aValue;
    }

    /**
     * Returns the value of the boolean attribute that this class wraps
     * in the String form
     * 
     *
     */    
    public synchronized String toString() {
        return (thisValue ? "true" : "false");
    }

    /**
     * Returns the hash code value of the boolean attribute that this class wraps
     * 
     *
     */    
    public synchronized int hashCode() {
        // Uses the same 1231/1237 constants as Boolean.hashCode, so true gives 31 + 1231 = 1262
        // and false gives 31 + 1237 = 1268.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + (thisValue ? 1231 : 1237);
        return result;
    }
    
    /**
     * Compares the current object with another object to check for equality
     * 
     *
     */    
    public synchronized boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Only the other object's monitor is not held here, so its value is read without its lock.
        final SynchronizedBoolean other = (SynchronizedBoolean) obj;
        if (thisValue != other.thisValue)
            return false;
        return true;
    }
}
