package com.ibm.tpc.vmmgr.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * Starts asynchronous hypervisor discovery and probing jobs. Each call returns the result handle
 * of the created job.
 */
public interface IVMCollectionService {
   
    /**
     * This method starts the discovery process which retrieves information about
     * device instances (like hypervisor objects) from the data source
     * and adds them to the manager if not already present in the repository.
     * 
     * 
     * @param pDataSourceIds the IDs of the data sources for which to start
     * discovery. If the array is null or empty, discovery will be
     * performed for all data sources.
     * 
     * @return the TPCAsyncResult for the job created for this call
     *
     * @throws InvalidParameterException
     * @throws MissingParameterException 
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public TPCAsyncResult discoverHypervisors(String[] pDataSourceIds)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;

    /**
     * This method starts the probing process which runs a discovery for all
     * hypervisors that are already known to the Virtual Machine Manager. All
     * fields in the hypervisors' database fields will be updated with the data
     * retrieved from the virtualization system. All virtual disks and
     * relationships that are part of the inventory of the hypervisors will be
     * updated and changes to any of the fields, additions or deletions will be
     * reflected in the Virtual Machine Manager repository.   
     * 
     * @param pIds    the IDs of the data sources for which to start
     * probing. If the array is null or empty, probing will be
     * performed for all data sources and hypervisors. If array is non-empty, the
     * IDs it contains will be interpreted as hypervisor IDs and for each ID a
     * hypervisor on the data source will be probed.
     * 
     * @return the TPCAsyncResult for the job created for this call
     * 
     * @throws InvalidParameterException   if any of the parameters parameter is invalid
     * @throws MissingParameterException   if no parameter is specified
     * @throws TPCRemoteException
     * @throws TPCServerException
     */
    public TPCAsyncResult probeHypervisors(String[] pIds)
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException;

    
}
