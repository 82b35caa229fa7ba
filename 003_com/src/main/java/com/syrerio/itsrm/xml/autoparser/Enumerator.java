package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;

/**
 * This is analogous to java.util.Enumeration.
 */
abstract class Enumerator {

    /**
     * Gets the next Formatter.
     */
    public abstract Formatter next(MutableBoolean anyTags);


    /**
     * The Enumerator whose next() method is to be called after this one
     * has returned nothing.
     * May be null.
     */
    public Enumerator parent;
}
