package com.ibm.tpc.common.api.napi;

import com.ibm.tpc.common.api.StorageSubsystemType;

/**
 * Connection information of a storage subsystem that can be converted
 * to <code>NAPI</code> objects.
 */
public interface IConnectionInfo
{
	/**
	 * The subsystem type this connection information describes.
	 */
	StorageSubsystemType getType();
	
	/**
	 * Produces a single NAPI from this connection information.
	 */
	NAPI converToNAPI();

	/**
	 * Produces all NAPI entries for this connection information, possibly more than one.
	 */
	NAPI[] converToNAPIArray();
}
