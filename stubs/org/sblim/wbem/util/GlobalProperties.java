/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.util;

/**
 * Settings shared by all CIM clients of the process: HTTP timeout and the HTTPS key store. The
 * stand-in client reaches its CIMOM in the process, so it keeps them without using them.
 */
public class GlobalProperties {

	private static int cHttpTimeOut;
	private static String cKeystore;
	private static char[] cKeystorePassword;

	/** The HTTP timeout in milliseconds. */
	public static synchronized void setHttpTimeOut(int pMillis) {
		cHttpTimeOut = pMillis;
	}

	/** The key store file that HTTPS connections trust. */
	public static synchronized void setKeystore(String pFile) {
		cKeystore = pFile;
	}

	public static synchronized void setKeystore_password(char[] pPassword) {
		cKeystorePassword = pPassword == null ? null : pPassword.clone();
	}
}
