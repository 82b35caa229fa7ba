/*
 * Shared status codes, the -1 sentinel for invalid or undefined values, a 512-byte block with
 * BLOCKS = 2048, and path and permission strings.
 */
package com.syrerio.itsrm.TStorm.agent.extension;


interface IConstants {
	
	int  OK        = 0;
	int  FAIL      = -1;
	
	String WHITESPACE = " ";
	int INVALID = -1;
	int UNDEFINED = -1;
	int BLOCK   = 512;
	int BLOCKS  = BLOCK * 4;
	
	String SLASH         = "/";
	String RW_PERMISSION = "rw";
	String RO_PERMISSION = "ro";
	boolean STANDALONE = false;
}
