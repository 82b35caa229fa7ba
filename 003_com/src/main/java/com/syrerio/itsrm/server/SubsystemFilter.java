package com.syrerio.itsrm.server;

/**
 * This class is used to restrict which of the discovered OS storage subsystems we will continue to interact with.
 *
 */
class SubsystemFilter
{
	/**
	 * If the subsystem is one of the recognized subsystems, return true.
 	 * @param napi2Cimom
	 * @return true if the subsystem type is one of the recognized types
	 */
	public static boolean accept(Napi2Cimom napi2Cimom)
	{
		// Only these three osType values pass; any other value, including 0, is filtered out.
		return (napi2Cimom.osType == 21
			|| napi2Cimom.osType == 36
			|| napi2Cimom.osType == 25);
	}
}
