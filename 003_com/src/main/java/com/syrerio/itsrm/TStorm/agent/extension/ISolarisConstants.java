/*
 * Adds locale assignments for Solaris commands; envVarArray holds only LANG=C.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

interface ISolarisConstants extends IConstants {

	String ENV_LANG_C   = "LANG=C";
	String ENV_LC_ALL_C = "LC_ALL=C";
	String[] envVarArray = { ENV_LANG_C };
	
}
