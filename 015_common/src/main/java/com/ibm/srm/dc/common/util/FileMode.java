package com.ibm.srm.dc.common.util;

/***********************************************************************
 * File Mode utility class, used when checking file permissions
 **********************************************************************/
public class FileMode {
	/**
	 * File permission values
	 */
	private static final int EXECUTE = 1; // EXEC
	private static final int WRITE = 2;   // WRITE
	private static final int READ = 4;    // READ

	/**
	 * Return mode for user, group and other
	 * @param fileMode int
	 * @return int
	 */
	public static int getUser ( int fileMode ) {
		// Digits are read in decimal, lowest digit first, so 754 gives user 4, group 5 and other
		// 7.
		return fileMode % 10 ;
	}

	/**
	 * The middle decimal digit, e.g. 5 for 754.
	 */
	public static int getGroup ( int fileMode ) {
		return fileMode / 10 % 10 ;
	}

	/**
	 * The hundreds digit, e.g. 7 for 754; anything above the third digit is ignored.
	 */
	public static int getOther ( int fileMode ) {
		return fileMode / 100 % 10 ;
	}
	
	/**
	 * Determine read, write and execute abilities
	 * @param fileMode int
	 * @return boolean
	 */
	private static boolean canExec ( int fileMode ) {
		// Each digit is a bit set of READ, WRITE and EXECUTE, so 5 allows read and exec but not
		// write.
		return ( fileMode & EXECUTE ) == EXECUTE;
	}

	private static boolean canWrite ( int fileMode ) {
		return ( fileMode & WRITE ) == WRITE;  
	}	

	private static boolean canRead ( int fileMode ) {
		return ( fileMode & READ ) == READ;  
	}

	/**
	 * User file checks
	 * @param fileMode int
	 * @return boolean
	 */
	public static boolean userCanRead ( int fileMode ) {
		return canRead ( getUser ( fileMode ) );
	}
	
	public static boolean userCanWrite ( int fileMode ) {
		return canWrite ( getUser ( fileMode ) );
	}
	
	public static boolean userCanExec ( int fileMode ) {
		return canExec ( getUser ( fileMode ) );
	}
	
	/**
	 * Group file checks
	 * @param fileMode int
	 * @return boolean
	 */
	public static boolean groupCanRead ( int fileMode ) {
		return canRead ( getGroup ( fileMode ) );
	}
	
	public static boolean groupCanWrite ( int fileMode ) {
		return canWrite ( getGroup ( fileMode ) );
	}
	
	public static boolean groupCanExec ( int fileMode ) {
		return canExec ( getGroup ( fileMode ) );
	}
	
	/**
	 * Other file checks
	 * @param fileMode int
	 * @return boolean
	 */	
	public static boolean otherCanRead ( int fileMode ) {
		return canRead ( getOther ( fileMode ) );
	}
	
	public static boolean otherCanWrite ( int fileMode ) {
		return canWrite ( getOther ( fileMode ) );
	}
	
	public static boolean otherCanExec ( int fileMode ) {
		return canExec ( getOther ( fileMode ) );
	}
}
