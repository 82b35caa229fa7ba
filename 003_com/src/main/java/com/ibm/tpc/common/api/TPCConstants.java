package com.ibm.tpc.common.api;

/**
 * The <code>TPCConstants</code> class defines constants used by the TPC API. 
 */
public class TPCConstants {

		/**
		 * These negative codes sit outside the OK, ERR, WARN and CANCELLED values below, so they
		 * cannot be mistaken for any of them.
		 */
		public static final int RC_UNSUPPORTED_SCANNER_TYPE = -100;
		public static final int RC_OK_SET_BY_PROCESS = -1000;
		public static final int RC_ERR_SET_BY_PROCESS = -1001;

		/**
		 * Return a success return code.
		 */

		public static final int RC_OK = 0;
		/**
		 * Return an error return code.
		 */
		public static final int RC_ERR = 1; 
		/**
		 * Return a success return code indicating some sort of warning.
		 */
		public static final int RC_WARN = 3;
		/**
		 * Signal a cancel of a method.
		 */
		public static final int RC_CANCELED = 5;

}
