package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * Request for log file data.
 * 
 */
public class ReadLogRequest implements Serializable {

	static final long serialVersionUID = -4006770080349439291L;
    // name of data file
    public String name;

    // search direction: FORWARD or BACKWARD
    public byte direction;
    /**
     * The values are signed, so a direction can serve as a step of +1 or -1.
     */
    public static final byte FORWARD = 1;
    public static final byte BACKWARD = -1;

    // file position to start search
    public LogFilePos position;

    // string to search for in file
    public String searchFor;

    // number of lines desired when searching for string
    public int linesDesired;
}
