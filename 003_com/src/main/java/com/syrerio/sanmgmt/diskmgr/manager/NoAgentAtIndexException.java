package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * This exception is thrown by dataObject queries if the working copy of 
 * objects through which to iterate ends before the requested index.
 */
public class NoAgentAtIndexException extends TdmInputException {
    /**
     * No constructor sets _index, so getIndex always returns 0 unless package code assigns the
     * field.
     */
    int _index = 0;

    /**
     * Gets the error code.
     * @return the no agent at index error code
     */
    public int getErrorCode() {
        return 22;
    }

    /**
     * Gets the index requested.
     * @return the index requested
     */
    public int getIndex() {
        return _index;
    }

    /**
     * Constructor.
     */
    public NoAgentAtIndexException() { }

    /**
     * Constructor.
     * @param message Error message.
     */
    public NoAgentAtIndexException(String message) {
        super(message);
    }
}
