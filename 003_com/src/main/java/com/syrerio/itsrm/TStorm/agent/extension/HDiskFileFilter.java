/*
 * Accepts only directory entries that look like disk device names for the OS string given at
 * construction. On AIX (case-insensitive) a name passes only if it starts with "hdisk". On SunOS a
 * name passes only if it starts with 'c' and ends in "s2". Any other OS string rejects every name.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FilenameFilter;

public class HDiskFileFilter implements FilenameFilter {

	String OS = null;
	
	HDiskFileFilter(String OS) {
		this.OS = OS;
	}
	
	public boolean accept(File dir, String fileName) {
		if( TraceLogger.enableTrace ) 
			TraceLogger.entry(HDiskFileFilter.class.getName(), "accept", "dir, fileName");
		
		// OS must be non-null, or compareToIgnoreCase throws a NullPointerException.
		if( OS.compareToIgnoreCase("AIX") == 0 ) {
			int index = fileName.indexOf("hdisk");
			// "hdisk" must sit at index 0: "hdisk3" passes, while "rhdisk3" gives index 1 and is
			// rejected.
			if( index !=0 ) {
				if( TraceLogger.enableTrace ) 
					TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", false);
				return false;
			}
			if( TraceLogger.enableTrace ) 
				TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", true);
			return true;
		} else if( OS.compareToIgnoreCase("SunOS") == 0 ) {
			int index = fileName.indexOf("s2");
			// This also rejects an empty name before charAt could fail on it.
			if( index < 0 ) {
				if( TraceLogger.enableTrace ) 
					TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", false);
				return false;
			}
			// "c0t0d0s2" passes; "c0t0d0s20" contains "s2" but ends in "20", so it is rejected.
			if( fileName.charAt(0) == 'c' && 
				fileName.charAt(fileName.length()-2) == 's' &&
				fileName.charAt(fileName.length()-1) == '2' ) {
				if( TraceLogger.enableTrace ) 
					TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", true);
				return true;
			}
			
			if( TraceLogger.enableTrace ) 
				TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", false);
			return false;
		}
		
		if( TraceLogger.enableTrace ) 
			TraceLogger.exit(HDiskFileFilter.class.getName(), "accept", false);
		return false;
	}
}
