/*
 * Bundles the result of a log read as plain public fields: a byte status with four named codes, an
 * array of lines, start and end log positions, and two found values.
 */
package com.ibm.srm.dc.common.sra;

import java.io.Serializable;

public class ReadLogResponse implements Serializable {
	static final long serialVersionUID = 2551233774802395064L;
	// Status ///////////////////////////////////////////////////////////////////////////////
	public static final byte SUCCEEDED = 0;
	public static final byte SEARCH_FAILED = 1;
	public static final byte BAD_POSITION = 2;
	public static final byte FILE_NOT_FOUND = 3;
	public byte status;
	
	// Output ==============================================================================
	public String[] lineArray;
	public LogFilePos start;
	public LogFilePos end;
	public int foundIndex;
	public int foundOffset;
}
