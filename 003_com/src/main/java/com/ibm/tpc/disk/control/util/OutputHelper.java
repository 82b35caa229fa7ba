/*
 * Static helpers that turn lists and arrays into comma-separated text, and supply the header and
 * footer that the toString methods of related classes wrap around their fields.
 */
package com.ibm.tpc.disk.control.util;

import java.util.Iterator;
import java.util.List;

public class OutputHelper {

	public OutputHelper() {
		super();
	}
	
	/**
	 * Null or empty input gives an empty string. Null elements print as NULL, so a list of "a" and
	 * null gives "a, NULL".
	 */
	public static String listToCS(List pData) {
		StringBuffer sb = new StringBuffer();
		if (pData != null && pData.size() > 0) {			
			for (Iterator it = pData.iterator(); it.hasNext();) {
				Object o = it.next();
				sb.append(o != null ? o.toString() : "NULL");
				if (it.hasNext()) {
					sb.append(", ");
				}				
			}			
		}
		return sb.toString();
	}
	
	public static String arrayToCS(Object[] pData) {
		StringBuffer sb = new StringBuffer();
		if (pData != null && pData.length > 0) {			
			for (int i = 0; i < pData.length; i++) {
				sb.append(pData[i] != null ? pData[i].toString(): "NULL");
				if (i < (pData.length - 1)) {
					sb.append(", ");
				}				
			}			
		}
		return sb.toString();
	}
	
	public static String toStringHeader(Class c) {
		return c.getName() + ": {";		
	}
	
	public static String toStringFooter(Class c) {
		return "}";		
	}
}
