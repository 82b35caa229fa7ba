package com.syrerio.itsrm.common;

/**
 * Interface for entities that can be packed in an array.
 * 
 */
public interface Packable {

    /**
     * Returns null at the end of the chain.
     */
    public Packable getNext();

    public void setNext(Packable p);
}
