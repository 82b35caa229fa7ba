/*
 * Two string constants: a file-name suffix and a status key for connection tests.
 */
package com.ibm.srm.dc.common.types;

public interface TestConnectionConstants {

	public static final String TESTCONNECTION_FILE_SUFFIX = "_tc";

	public static final String TESTCONNECTION_STATUS = "STATUS";


}
