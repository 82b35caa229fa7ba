/*
 * Holds the message identifiers that the tape manager puts into TPCMessage results and exceptions.
 */
package com.ibm.tpc.tape;

public class TapeManagerMessages {
	
	// common messages
	public static final String SUCCESS = "HWNTM0001I";
	public static final String MISSING_PARAMETER = "HWNTM0002E";
	public static final String INVALID_PARAMETER = "HWNTM0003E";
	/**
	 * TapeManagementService uses this both for throwables wrapped in TPCServerException and for
	 * exceptions caught while deleting one library.
	 */
	public static final String INTERNAL_ERROR = "HWNTM1503E";
	public static final String ENTITY_NOT_FOUND = "HWNTM1504E";
	public static final String NO_CIMOM_CONNECTION = "HWNTM1517E";
	public static final String INVALID_KEY = "HWNTM1519E";
	public static final String ATTRIBUTE_NOT_FOUND = "HWNTM1520E";
	public static final String UNEXPECTED_RESPONSE = "HWNTM1529E";
	public static final String NO_CIMOM_CONNECTION_REASON = "HWNTM1537E";
	public static final String INVALID_USER_OR_PASSWORD = "HWNTM1538E";
	public static final String PARTIAL_SUCCESS = "HWNTM1600W";
	public static final String FAILURE = "HWNTM1601E";
	// probe messages
	public static final String ANOTHER_PROBE_IN_PROGRESS = "HWNTM2207E";
	// delete messages
	public static final String TAPE_LIBRARY_DELETION_OK = "HWNTM2208I";
	public static final String TAPE_LIBRARY_DELETION_ERROR_IN_USE = "HWNTM2209E";
	/**
	 * Used both when the database lookup finds no row and when the delete helper returns 1.
	 */
	public static final String TAPE_LIBRARY_NOT_FOUND_IN_DB = "HWNTM2210E";
	public static final String TAPE_LIBRARY_DELETION_FAILED = "HWNTM2211E";
		
}
