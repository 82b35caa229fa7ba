package com.syrerio.itsrm.common;

/**
 * Add a timestamp to NameList
 */
public class TimestampedNameList extends NameList {
    /**
     * The fixed serialVersionUID keeps serialized lists compatible while the fields stay
     * compatible.
     */
    static final long serialVersionUID = -5392822348028430058L;
/*
    * Timestamp of this list
    */
    public long tnlTimestamp;
}
