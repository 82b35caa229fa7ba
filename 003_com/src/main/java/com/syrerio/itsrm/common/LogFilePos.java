package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * Used to store the position (file sequence number and offset) of an
 * operation in a log file.
 */
public class LogFilePos implements Serializable {
	static final long serialVersionUID = 6849304633400412629L;
    /** Log file sequence number. */
    public int fileSeqNo;

    /** Offset from beginning of log file. */
    public long offset;

    /**
     * Initializes the position to nonexistent.
     */
    public LogFilePos() {
        this.fileSeqNo = -1;
        this.offset = -1;
    }

    /**
     * Copies the contents of this <code>LogFilePos</code> object to
     * the specified <code>LogFilePos</code> object.
     *
     * @param target the object to which to copy this object
     */
    public void copy(LogFilePos target) {
        target.fileSeqNo = this.fileSeqNo;
        target.offset = this.offset;
    }

    /**
     * Initializes this <code>LogFilePos</code> object from another.
     *
     * @param source the object from which to copy
     */
    public LogFilePos(LogFilePos source) {
        source.copy(this);
    }

    /**
     * Determines whether the specified object is the same as this
     * object (the same record).
     *
     * @param another the object to be compared with this object
     * @return <code>true</code> if the specified object is the same
     *   as this object; <code>false</code> otherwise
     */
    public boolean equals(LogFilePos another) {
    	if (another == null){
    		return false;
    	}
        return this.fileSeqNo == another.fileSeqNo &&
               this.offset == another.offset;
    }
}
