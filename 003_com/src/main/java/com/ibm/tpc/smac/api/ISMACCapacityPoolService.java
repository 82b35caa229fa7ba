/*
 * Operations that manage capacity pools by int id. createCapacityPool returns an int, the same id
 * type that modify, resource changes, delete and the attribute read take. Resources arrive as
 * lists of SMACCPResource: setCapacityPoolResources returns nothing, while assign and unassign
 * each return a list of SMACCPResource. Failures surface as checked exceptions for missing or
 * invalid parameters and for server errors.
 */
package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;

/**
This interface contains all the capacity pool operations.
 */
public interface ISMACCapacityPoolService {
    
    public int createCapacityPool(ISMACCapacityPool pCP) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public void modifyCapacityPool(int cpId, ISMACCapacityPool pCP) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public void setCapacityPoolResources(int cpId, List<SMACCPResource> listOfResources) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public List<SMACCPResource> assignResourcesToCapacityPool(int cpId, List<SMACCPResource> listOfResources) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public List<SMACCPResource> unassignResourcesFromCapacityPool(int cpId, List<SMACCPResource> listOfResources) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    /**
     * Delete and the single-pool read take only an id and declare no MissingParameterException.
     */
    public void deleteCapacityPool(int cpId) throws InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public ISMACCapacityPool getCapacityPoolAttributes(int cpId) throws InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    /**
     * Takes the service class by name, not by id, together with one delivery-unit type; the next
     * query takes a list of types instead.
     */
    public List<ISMACCapacityPool> getSupportedCapacityPoolsforServiceClass(
            String serviceClassName, ISMACDeliveryUnit.DUType duType)
                throws MissingParameterException, TPCRuntimeException, TPCServerException;
    
    public List<ISMACCapacityPool> getAllCapacityPoolsWithAttributes(
            List<ISMACDeliveryUnit.DUType> duTypes)
                throws TPCRuntimeException, TPCServerException;
        
}
