/*
 * Accepts a file name when it both starts with baseName and ends with ext, e.g. "job", ".log"
 * accepts "job1.log" but not "myjob.log"; the directory is ignored.
 */
package com.syrerio.sanmgmt.logging;

import java.io.File;
import java.io.FilenameFilter;

class JobLogFilter implements FilenameFilter {
	private String baseName = null;
	private String ext = null;
	
	JobLogFilter(String baseName, String ext) {
		this.baseName = baseName;
		this.ext = ext;
	}
	
	public boolean accept(File dir, String name) {
		
		boolean result = false;
		if ( name.startsWith(baseName) ) {
			if ( name.endsWith(ext) ) {
				result = true;
			}
		}
	
		return result;
	}

}
