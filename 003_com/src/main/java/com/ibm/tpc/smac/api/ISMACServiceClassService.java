/*
 * Declares the operations on service classes: creating, modifying and deleting them, and listing
 * their candidate resources. It also covers associating delivery units with a class, dissociating
 * entities by id, and refreshing compliance status by service class, by delivery units or by
 * storage pools. A service class is passed as an ISMACServiceClass value and is addressed by its
 * int id once it exists.
 */
package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;
import java.util.Set;

public interface ISMACServiceClassService
{
    /**
     * createServiceClass is the only method here that declares SMACValidationException, and it
     * returns an ISMACServiceClass object rather than an id.
     */
    public ISMACServiceClass createServiceClass(
            ISMACServiceClass pServiceClass)
            throws MissingParameterException, InvalidParameterException, SMACValidationException, TPCRuntimeException, TPCServerException;
    
    public ISMACServiceClass modifyServiceClass(
            int pServiceClassId,
            ISMACServiceClass pServiceClass)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public void deleteServiceClass(
            int pServiceClassId)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public Set<SMACServiceClassCandidateResource> getServiceClassCandidateResources(
            int pServiceClassId)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    public void associateServiceClassToEntities(
            int pServiceClassId,
            List<ISMACDeliveryUnit> pDeliveryUnits)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;

    /**
     * Takes entity ids only, with no service class id, unlike associateServiceClassToEntities,
     * which takes a class id and delivery unit objects.
     */
    public void dissociateServiceClassFromEntities(
            List<Integer> pEntityIds)
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    /**
     * The three compliance updates declare only the runtime and server exceptions, none of the
     * parameter exceptions.
     */
    public void updateComplianceStatusForAssociatedResources(
            int pServiceClassId)
            throws TPCRuntimeException, TPCServerException;

    public void updateComplianceStatusForDeliveryUnits(
            List<Integer> pDeliveryUnitIds)
            throws TPCRuntimeException, TPCServerException;

    public void updateComplianceStatusForVolumesFromStoragePools(
            List<Integer> pStoragePoolIds)
            throws TPCRuntimeException, TPCServerException;
}
