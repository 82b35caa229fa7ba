package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * This service handles all the collection necessary for fabrics.  It can discover and probe for
 * fabrics and zones.
 * 
 * @ibm-api
 */
public interface IFabricCollectionService
{
	/**
	 * Calls listeners associated with this switch to allow them to retrieve data for the switch.
	 * 
	 * @param aSwitchWwn Switch WWN.
	 * @return Returns a TPCResult that contains a message with information about the probe.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws MissingParameterException This is thrown if a required parameter is missing.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCResult
	 */
	public TPCResult probeSwitchSensorAndEventData( String aSwitchWwn ) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
	
	/**
	 * Discovers the fabrics and switches associated with the given IP address.
	 * 
	 * @param aAddresses Indicates a list of CIMOM IP address that support switches.
	 * @param aPorts Indicates the ports on which the discovery should be performed.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve the return value from the invocation.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult discoverFabrics( String[] aAddresses, int[] aPorts ) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Probes the list of fabric's topology and switch port data and zoning data.
	 * 
	 * @param aFabricWwn Fabric WWNs.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve a boolean from the
	 *         invocation that indicates if a probe was done.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult probeFabrics( String[] aFabricWwn ) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Probes the zoning of the fabric.
	 * 
	 * @param aFabricWwn Fabric WWN.
	 * @return Returns a TPCAsyncResult that contains a token to retrieve a boolean from the
	 *         invocation that indicates if a probe was done.
	 * @throws InvalidParameterException This is thrown if the parameter values are not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * @throws TPCRemoteException This is thrown if any remote problems occur.
	 * 
	 * @see TPCAsyncResult
	 */
	public TPCAsyncResult probeZoning( String aFabricWwn ) throws TPCRemoteException, TPCServerException, InvalidParameterException;
}
