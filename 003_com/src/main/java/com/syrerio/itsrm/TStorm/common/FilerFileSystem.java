package com.syrerio.itsrm.TStorm.common;

/**
 * Summary of information about a filesystem.
 */

public class FilerFileSystem extends Filesystem {
	
	private static final long serialVersionUID = 7473935679415771960L;
	/**
	 * The file system name, for example /data3.
	 */
	public String fsName; // i.e. /data3
	
    public FilerFileSystem() {
    }
}
