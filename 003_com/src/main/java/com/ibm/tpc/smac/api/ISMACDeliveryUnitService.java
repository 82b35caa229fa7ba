package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;

/**
 * Interface for the DU service
 * all Delivery Unit methods should be exposed here
 * 
 */
public interface ISMACDeliveryUnitService {
  
  /** Plan the VolProv Delivery Unit Creation
   * @param pDeliveryUnit the DeliveryUnit to plan the creation for
   * @param pSMACVolProvAttributes used to pass the VolProv specific vol attributes
   * @return ProvisioningUserTaskDetails the provisioning details plan object
   * @throws MissingParameterException if a required parameter is not supplied to the call
   * @throws InvalidParameterException 
   * @throws TPCRuntimeException
   * @throws TPCServerException
   */
  public IProvisioningUserTaskDetails planDeliveryUnitCreation(final ISMACDeliveryUnit pDeliveryUnit, final List<SMACVolProvAttributes> pSMACVolProvAttributes)
                          throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;
  
  /** Kicks off an async job to create the DeliveryUnit
   * 
   * @param pDeliveryUnit ISMACDeliveryUnit object to create the delivery unit
   * @return the ISMACDeliveryUnit object back in the normal create state
   * @throws MissingParameterException is required parameters are missing
   * @throws InvalidParameterException if the ISMACDeliveryUnit to be created contains invalid properties for creation
   * @throws TPCRuntimeException is a server error occurs during the request
   * @throws TPCServerException if an internal error inside TPC occurs during the create request
   */
  public ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit)
                          throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;

  
  /** Kicks off an async job to modify the DeliveryUnit
   * 
   * @param pDeliveryUnitId Id of the DeliveryUnit to be modified
   * @param pDeliveryUnit the ISMACDeliveryUnit modify info
   * @return the modified object
   * @throws MissingParameterException is required parameters are missing
   * @throws InvalidParameterException if the ISMACDeliveryUnit to be modified contains invalid properties
   * @throws TPCRuntimeException is a server error occurs during the request
   * @throws TPCServerException if an internal error inside TPC occurs during the modify request
   */
  public ISMACDeliveryUnit modifyDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit)
                          throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException;

  /**
   * 
   * @param pId id of the duid to be deleted
   * @param pDeliveryUnit the ISMACDeliveryUnit delete info
   * @throws InvalidParameterException 
   * @throws TPCRuntimeException
   * @throws TPCServerException
   */
  public void deleteDeliveryUnit(int pId, ISMACDeliveryUnit pDeliveryUnit)
                  throws InvalidParameterException, TPCRuntimeException, TPCServerException;

  
  /** Returns the attributes of a DeliveryUnit
   * @param pId DuId to retrieve attributes for 
   * @throws InvalidParameterException if arguments are invalid
   * @throws TPCRuntimeException if a VolProv problem occurs
   * @throws TPCServerException if a serious problem occurs during request processing
   * @return DeliveryUnit object updated with DeliveryUnit-specific attributes
   */
  public ISMACDeliveryUnit getDeliveryUnitAttributes(int pId) 
  throws InvalidParameterException, TPCRuntimeException, TPCServerException;

  /**
     * Get ProvisioningTaskDetails Object from ProvisioningTaskId
     *
     * @param pProvisioningTaskId
     * @return IProvisioningUserTaskDetails object
     * @throws InvalidParameterException
     * @throws TPCRuntimeException
     * @throws TPCServerException
     */
    IProvisioningUserTaskDetails getProvisioningTaskDetails(int pProvisioningTaskId)
                    throws InvalidParameterException, TPCRuntimeException, TPCServerException;

    /**
     * delete user Task
     *
     * @param pProvisioningTaskId
     * @throws InvalidParameterException
     * @throws TPCRuntimeException
     * @throws TPCServerException
     */
    void deletePlan(int pProvisioningTaskId) throws InvalidParameterException, TPCRuntimeException, TPCServerException;
    

    /** Reject a plan to modify or create
     * @param pProvisioningTaskId  the provisioning task ID of the DU modify/create plan
     * @param pApproverComment  the Approver comment to rejection
     * @throws  InvalidParameterException 
     * @throws TPCRuntimeException
     * @throws TPCServerException
     */
    void rejectPlan(int pProvisioningTaskId,String pApproverComment)
    		throws InvalidParameterException, TPCRuntimeException, TPCServerException;


    /**
     * Delete a DU snapshot
     *
     * @param pDUSnapshotID the id of the related DUSnapshot to be deleted
     * @throws InvalidParameterException
     * @throws TPCServerException
     */
    void deleteDeliveryUnitSnapshot(int pDUSnapshotID) throws InvalidParameterException, TPCServerException;
    
   /**
    * Execute the plan based on the scheduleID passed.
    * @param pScheduleId the Schedule Id for the Plan. 
    * @return return the TPCResult
    * @throws InvalidParameterException
    * @throws TPCRuntimeException
    * @throws TPCServerException
    */
    TPCResult executeProvisioningPlanByScheduleId(int pScheduleId)
    		throws InvalidParameterException, TPCRuntimeException, TPCServerException;
    
    
}
