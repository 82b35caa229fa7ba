package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * Data passed from server to client in response to a log file request.
 * 
 */
public class ReadLogResponse implements Serializable {

	static final long serialVersionUID = 2551233774802395064L;
    // result of the request
    public byte status;
    /**
     * Codes are distinct; start and end mean a position on SUCCEEDED and the searched range
     * otherwise.
     */
    public static final byte SUCCEEDED = 0; // requested lines returned
    public static final byte SEARCH_FAILED = 1;
    public static final byte BAD_POSITION = 2; // invalid starting position
    public static final byte FILE_NOT_FOUND = 3;
    // lines read from the file
    public String[] lineArray;

    // file pos on success, search range on failure
    public LogFilePos start, end;

    // index of found string in lineArray
    public int foundIndex;

    // offset of found string in lineArray[foundIndex]
    public int foundOffset;
}
