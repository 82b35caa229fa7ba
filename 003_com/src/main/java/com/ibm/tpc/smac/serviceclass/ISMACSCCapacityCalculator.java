package com.ibm.tpc.smac.serviceclass;

import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.util.List;

/**
 * Internal interface used to implement the logic used to calculate capacity values for service class objects
 * based on the list of SMACCPResource objects that are associated to the the given service class object.
 */
public interface ISMACSCCapacityCalculator {
	/**
	 * Return a new instance of ISMACServiceClass that can be used to query capacity values for the given
	 * capacity pool.
	 * @param pResourceList - the list of resources that the capacity calculator has to work with
	 * @param pPoolId - the id of the capacity pool for which capacity values are supposed to be calculated
	 * @return the new service class object
	 */
	ISMACServiceClass getServiceClassWithCapacityValuesForCapacityPool(List<SMACCPResource> pResourceList, int pPoolId);

	/**
	 * Function to determine if capacity pool with given id is supported by the capacity calculator.
	 * @param pResourceList - the list of resources that the capacity calculator has to work with
	 * @param pPoolId - the id of the capacity pool that needs to be checked for being supported (valid)
	 * @return true if capacity pool is supported (valid), false otherwise
	 */
	boolean isSupportedServiceClassForCapacityPool(List<SMACCPResource> pResourceList, int pPoolId);
}
