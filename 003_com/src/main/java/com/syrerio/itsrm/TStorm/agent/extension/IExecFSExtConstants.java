/*
 * Gives the two result codes of LockFSExt.lock, the megabyte-to-512-byte-block factor (1048576 /
 * 512 = 2048) and a resource type tag.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

public interface IExecFSExtConstants {
	
	short   FILESYSTEM_ALREADY_LOCKED   = 1;
	short   FILESYSTEM_LOCKED           = 0;
    
	int             MB_TO512           = 2048;
	String RESOURCE_TYPE      = "EXECFSEXTENSION";
 	
}
