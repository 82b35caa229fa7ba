/*
 * Declares a public class with no members beyond its implicit default constructor.
 */
package com.ibm.srm.dc.common.util;

public class FileCleanupUtil {

}
