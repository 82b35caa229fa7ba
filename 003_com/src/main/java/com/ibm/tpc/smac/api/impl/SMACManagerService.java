package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACManagerService;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.wink.client.ClientAuthenticationException;

/**
 * <p>
 * The SMACManagerService class is an ISMACManagerService object, that allows
 * the outside world to access the SMAC manager. It implements both the IService
 * and ISMACManagerService interfaces.
 * </p>
 */
public class SMACManagerService implements IService, ISMACManagerService {   
  /**
   * This method is used to return the version of the API interface.
   *
   * @return The version of the API interface.
   */
  @Override
  public TPCVersion getAPIVersion() throws TPCRemoteException {
    // A new version object is created on each call; none is kept by this service.
    return new SMACVersion();
  }

  /**
   * This method is used to return the version of the storage provisioning and
   * automation component release.
   *
   * @return The version of the storage provisioning and automation component release.
   */
  @Override
  public String getVersion() {
    // Each method fetches the manager through SMACManager.get() at call time rather than holding a
    // reference to it. This service keeps no state of its own and only delegates.
    return SMACManager.get().getVersion();
  }

  /**
   * This method is used to return the internal name of the storage provisioning
   * and automation component.
   *
   * @return The internal name of the storage provisioning and automation component.
   */
  @Override
  public String getName() {
    return SMACManager.get().getName();
  }
  
  /**
   * This method allows the manager to be saved to a persistent store.
   *
   * @return true if the manager state was successfully saved, otherwise returns
   * false
   */
    @Override
    @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean saveState() {
    // Restricted to the TPC_ADMIN function group by the Authorize annotation. The state handling
    // is done entirely by the manager.
    return SMACManager.get().saveState();
  }

  /**
   * This method loads the manager state from a persistent store.
   *
   * @return true if the manager state was successfully restored, otherwise
   * returns false
   */
    @Override
    @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean restore() {
    // Restricted to TPC_ADMIN. The boolean result from the manager is returned unchanged.
    return SMACManager.get().restore();
  }

  /**
   * This method removes the manager from the server and prepares the object
   * for deletion.
   *
   * @return true if the manager was successfully removed, otherwise returns
   * false
   */
    @Override
    @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean remove() {
    // Restricted to TPC_ADMIN. The boolean result from the manager is returned unchanged.
    return SMACManager.get().remove();
  }

  /**
   * This method starts up the manager.
   *
   * @return true if the manager was successful in starting, otherwise returns
   * false
   */
    @Override
    @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean startup() {
    // Restricted to TPC_ADMIN. The boolean result from the manager is returned unchanged.
    return SMACManager.get().startup();
  }

  /**
   * This method shuts down the manager.
   *
   * @return true if the service was successfully shut down, otherwise false.
   */
    @Override
    @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public boolean shutdown() {
    // Restricted to TPC_ADMIN. The boolean result from the manager is returned unchanged.
    return SMACManager.get().shutdown();
  }

  /**
   * This method allows the invoker to retrieve an English description of the
   * object related to the manager instance.
   *
   * @return An English description of the managed element associated to the
   * element manager.
   */
  @Override
  public String getDescription() {
    return SMACManager.get().getDescription();
  }

  /**
   * This method allows the invoker to retrieve the status of the manager
   * instance.
   *
   * @return The status of the managed element associated to the element
   * manager.
   */
  @Override
  public Status getStatus() {
    // This method has no Authorize annotation, unlike the lifecycle methods above.
    return SMACManager.get().getStatus();
  }

  /**
   * This method allows the invoker to retrieve the statistics
   * information regarding the  manager instance.
   *
   * @return The statistics related to the managed element associated to
   * the element manager.
   */
  @Override
  public String getStats() {
    return SMACManager.get().getStats();
  }

  /**
   * This methid returns the element name in the specified locale.
   *
   * @param locale The locale in which to localize the name.
   * @return The localized name of this element manager
   */
  @Override
  public String getLocalizedName(Locale locale) {
    // ResourceBundle.getBundle walks the usual locale fallback chain down to the base bundle. It
    // throws MissingResourceException if no bundle is found, and a null locale fails with a
    // NullPointerException. Nothing here catches those exceptions, so they reach the caller
    // directly.
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    // getString throws MissingResourceException if the key is absent from every bundle in the
    // chain.
    return rb.getString("SMACManagerService_Name");

  }

  /**
   * This method returns the service description in the speficied locale.
   *
   * @param locale The locale in which to localize the description.
   * @return The localized description fo this element manager
   */
  @Override
  public String getLocalizedDescription(Locale locale) {
    // This uses the same bundle and fallback rules as getLocalizedName. Only the key differs.
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("SMACManagerService_Description");
  }  

  // ISMACManagerService  

  /**
   * This method adds a new capacity pool. A capacity pool is a group of 
   * storage resources from which delivery units can be built.
   *
   * @param pPool Object containing the attributes of the capacity pool to create.
   * @return Unique id to the capacity pool that was created as part of this operation.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public int createCapacityPool(ISMACCapacityPool pPool) throws MissingParameterException,
                                                                InvalidParameterException, 
                                                                TPCRuntimeException, TPCServerException {
    // The trace entry is opened before the try block so that the finally clause can always close
    // it, whether the delegate returns or throws. Every API method in this class follows the same
    // entry, delegate, exit shape.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCapacityPool",
															  new Object [] {pPool});
    // This starts at -1 so that a failed call still leaves a value for the exit trace. If the
    // delegate throws, the exit record shows -1 rather than a pool id.
    int mReturn = -1;
    try {
      mReturn = SMACManager.get().createCapacityPool(pPool);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      // This runs on every path, including after an exception. On failure, mReturn still holds its
      // initial value.
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method modifies an existing capacity pool.
   *
   * @param pPoolId Internal ID of the capacity pool to change.
   * @param pPool Object containing the new value of the capacity pool's attributes.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public void modifyCapacityPool(int pPoolId, ISMACCapacityPool pPool) 
                               throws MissingParameterException, 
                                      InvalidParameterException,
                                      TPCRuntimeException, TPCServerException {
    // Both the ID and the new attributes are passed to the trace entry. Because the method returns
    // nothing, the exit trace records null.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCapacityPool",
															  new Object [] {pPoolId, pPool});
    try {
      SMACManager.get().modifyCapacityPool(pPoolId, pPool);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * This method sets the full list of resources that will be contained in the capacity pool (replacing existing list).
   *
   * @param pPoolId Internal ID of the capacity pool to change.
   * @param pResources List of storage pool resources to set in the capacity pool.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public void setCapacityPoolResources(int pPoolId, 
                                       List<SMACCPResource> pResources) 
                                throws MissingParameterException,
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "setCapacityPoolResources",
															  new Object [] {pPoolId, pResources});
    try {
      // The delegate receives the full list as the pool's new contents. Handling of an empty or
      // null list is left entirely to the manager.
      SMACManager.get().setCapacityPoolResources(pPoolId, pResources);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * This method assigns (adds) the list of specified resources to the capacity pool.
   *
   * @param pPoolId Internal ID of the capacity pool to change.
   * @param pResources List of storage pool resources to add to the capacity pool.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public List<SMACCPResource> assignResourcesToCapacityPool(int pPoolId, 
                                       List<SMACCPResource> pResources) 
                                throws MissingParameterException,
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignResourcesToCapacityPool",
															  new Object [] {pPoolId, pResources});
    // Only the number of resources is passed to the exit trace, not the list itself. The count
    // stays 0 if the delegate throws.
    int count = 0;
    try {
      // The delegate decides which resources were actually assigned, and its list is what the
      // caller gets back.
      List<SMACCPResource> assignedResources  = 
        SMACManager.get().assignResourcesToCapacityPool(pPoolId, pResources);
      // If the delegate returned null, size() would throw a NullPointerException here. The
      // RuntimeException handler would then wrap it as a TPCServerException.
      count = assignedResources.size();
      return assignedResources;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(count);
    }
  }

  /**
   * This method unassigns (removes) the list of specified resources from the capacity pool.
   *
   * @param pPoolId Internal ID of the capacity pool to change.
   * @param pResources List of storage pool resources to remove from the capacity pool.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public List<SMACCPResource> unassignResourcesFromCapacityPool(int pPoolId, 
                                       List<SMACCPResource> pResources) 
                                throws MissingParameterException, 
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignResourcesToCapacityPool",
															  new Object [] {pPoolId, pResources});
    // Only the number of resources is passed to the exit trace, and it stays 0 on failure. A null
    // result from the delegate would fail here with a NullPointerException, which is then wrapped
    // below.
    int count = 0;
    try {
      List<SMACCPResource> unassignedResources = 
        SMACManager.get().unassignResourcesFromCapacityPool(pPoolId, pResources);
      count = unassignedResources.size();
      return unassignedResources;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(count);
    }
  }

  /**
   * This method removes (deletes) capacity pool.
   *
   * @param pPoolId Internal ID of the capacity pool to delete.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public void deleteCapacityPool(int pPoolId) 
                          throws InvalidParameterException, 
                                 TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteCapacityPool",
															  new Object [] {pPoolId});
    try {
      // Only the ID is passed on. Whether an unknown ID is rejected is decided by the manager.
      SMACManager.get().deleteCapacityPool(pPoolId);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * This method is used to get capacity pool details.
   *
   * @param pPoolId Internal ID of the capacityPool to fetch the details of.
   * @return Capacity pool object with attributes.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public ISMACCapacityPool getCapacityPoolAttributes(int pPoolId) 
                                     throws InvalidParameterException, 
                                            TPCRuntimeException, TPCServerException {
    // Read-only queries such as this one carry no Authorize annotation. Only the create, modify,
    // delete and execute operations are restricted.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapacityPoolAttributes",
															  new Object [] {pPoolId});
    ISMACCapacityPool mReturn = null;
    try {
      // If the delegate throws, mReturn stays null, and the exit trace records null.
      mReturn = SMACManager.get().getCapacityPoolAttributes(pPoolId);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method is used to get all capacity Pools supported for the service class 
   * and delivery unit type.
   *
   * @param pServiceClassName Service class name to return a list of supported 
   * capacity pools for.
   * @param pType Type of the delivery unit to be created.
   * @return List of capacity pools that can be used for creating delivery units 
   * based on service class and DU types sent in the request.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public List<ISMACCapacityPool> getSupportedCapacityPoolsforServiceClass(
                                   String pServiceClassName, ISMACDeliveryUnit.DUType pType)
                                   throws MissingParameterException,
                                          TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedCapacityPoolsforServiceClass",
      new Object [] {pServiceClassName, pType});
    List<ISMACCapacityPool> mReturn = null;
    try {
      // The service class name and delivery unit type are passed through unchecked; any
      // missing-parameter checks happen in the manager.
      mReturn = SMACManager.get().getSupportedCapacityPoolsforServiceClass(
                            pServiceClassName, pType);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method returns the list of capacity pools with their attributes,
   * filtered by the specified DU types.
   *
   * @param pTypes List of DU types used to filter the returned pools.
   * @return The list of all capacity pools that satisfy the filter.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public List<ISMACCapacityPool> getAllCapacityPoolsWithAttributes(
                                   List<ISMACDeliveryUnit.DUType> pTypes)
                                          throws TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                            "getAllCapacityPoolsWithAttributes", new Object [] {});
    List<ISMACCapacityPool> mReturn = null;
    try {
      // The filter list goes straight to the manager. Any meaning given to an empty or null list
      // is decided there.
      mReturn = SMACManager.get().getAllCapacityPoolsWithAttributes(pTypes);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }  

  /**
   * This method adds a new delivery unit.
   *
   * @param pDeliveryUnit Object containing the attributes of the delivery unit to create.
   * @return Object containing all attributes of delivery unit that was created.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit) 
                            throws MissingParameterException,
                                   InvalidParameterException,
                                   TPCRuntimeException, TPCServerException {
    // Delivery unit operations require PROVISIONING_BASIC rather than TPC_ADMIN.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDeliveryUnit",
															  new Object [] {pDeliveryUnit});
    ISMACDeliveryUnit mReturn = null;
    try {
      mReturn = SMACManager.get().createDeliveryUnit(pDeliveryUnit);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }  

  /**
   * This method creates a provisioning plan for creating the delivery unit
   * and returns the plan instead of executing it.
   *
   * @param pDeliveryUnit delivery unit object.
   * @param additionalVolAttrs additional volumes that should be added to the delivery unit
   * to satisfy requested capacity.
   * @return the Plan that was generated
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public IProvisioningUserTaskDetails planDeliveryUnitCreation(ISMACDeliveryUnit pDeliveryUnit, 
      List<SMACVolProvAttributes> additionalVolAttrs)
                     throws MissingParameterException,
                                   InvalidParameterException,
                                   TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitCreation",
                              new Object [] {pDeliveryUnit});
    IProvisioningUserTaskDetails mReturn = null;
    try {
      // This only produces a plan for the delivery unit; executeProvisioningPlanByScheduleId is
      // the separate call that runs a plan.
      mReturn = SMACManager.get().planDeliveryUnitCreation(pDeliveryUnit, additionalVolAttrs);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method modifies an existing delivery unit.
   *
   * @param pDeliveryUnitId Internal ID of the delivery unit to change.
   * @param pDeliveryUnit Object containing the new value of the delivery unit's attributes.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	 @Override
	 @Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public ISMACDeliveryUnit modifyDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit)
                                throws MissingParameterException, 
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDeliveryUnit",
															  new Object [] {pDeliveryUnitId, pDeliveryUnit});
    ISMACDeliveryUnit mReturn = null;
    try {
      // The returned delivery unit comes from the manager, but the exit trace below records null.
      mReturn = SMACManager.get().modifyDeliveryUnit(pDeliveryUnitId, pDeliveryUnit);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * This method removes (deletes) a specific delivery unit.
   *
   * @param pDeliveryUnitId Internal ID of the delivery unit to delete.
   * @param pDeliveryUnit The delivery unit to delete.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public void deleteDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit) 
                          throws InvalidParameterException, 
                                 TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnit",
															  new Object [] {pDeliveryUnitId, pDeliveryUnit});
    try {
      // Both the ID and the delivery unit object are passed to the manager.
      SMACManager.get().deleteDeliveryUnit(pDeliveryUnitId, pDeliveryUnit);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (ClientAuthenticationException ex) {
      mLTH.traceError("Deletion of object container DU was not successful due to an authentication problem.",
    		  ex);
      // This is rethrown as is, so the authentication failure reaches the caller unwrapped.
      throw ex;      
    }    
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * This method is used to get delivery unit details.
   *
   * @param pDeliveryUnitId Internal ID of delivery unit to fetch details of.
   * @return Delivery unit object with attributes. 
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public ISMACDeliveryUnit getDeliveryUnitAttributes(int pDeliveryUnitId) 
                                                         throws InvalidParameterException, 
                                                                TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDeliveryUnitAttributes",
															  new Object [] {pDeliveryUnitId});
    ISMACDeliveryUnit mReturn = null;
    try {
      mReturn = SMACManager.get().getDeliveryUnitAttributes(pDeliveryUnitId);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This API is used to add a new service class.
   *
   * @param pServiceClass Object containing the attributes of the service class to create.
   * @return The service class that was created as part of this operation.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public ISMACServiceClass createServiceClass(ISMACServiceClass pServiceClass) 
                            throws MissingParameterException,
                                   InvalidParameterException,
                                   SMACValidationException,
                                   TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createServiceClass",
															  new Object [] {pServiceClass});
    ISMACServiceClass mReturn = null;
    try {
      
      // SMACValidationException is declared for this method and is not caught here, so it passes
      // straight through to the caller.
      mReturn = SMACManager.get().createServiceClass(pServiceClass);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }  

  /**
   * This method modifies an existing service class.  
   *
   * @param pServiceClassId Internal ID of the service class to change.
   * @param pServiceClass Object containing the new value of the service class's attributes.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public ISMACServiceClass modifyServiceClass(int pServiceClassId, ISMACServiceClass pServiceClass)
                                throws MissingParameterException, 
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyServiceClass",
															  new Object [] {pServiceClassId, pServiceClass});
    ISMACServiceClass mReturn = null;
    try {
      // The updated service class returned by the manager is also what the exit trace records.
      mReturn = SMACManager.get().modifyServiceClass(pServiceClassId, pServiceClass);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method deletes a service class.
   *
   * @param pServiceClassId Internal ID of the service class to delete.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public void deleteServiceClass(int pServiceClassId) 
                          throws MissingParameterException, 
                                 InvalidParameterException,
                                 TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteServiceClass",
															  new Object [] {pServiceClassId});
    try {
      SMACManager.get().deleteServiceClass(pServiceClassId);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }   
  
  /**
   * This method is used to get provisioning task details.
   *
   * This method retrieves the details of a given task's schedule.
   *
   * @param pScheduleId Internal ID of the schedule to fetch the details of.
   * @return User task object which can be operated on.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public IProvisioningUserTaskDetails getProvisioningTaskDetails(int pScheduleId) 
                                                         throws InvalidParameterException,
                                                                TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getProvisioningTaskDetails",
															  new Object [] {pScheduleId});
    IProvisioningUserTaskDetails mReturn = null;
    try {
      // The schedule ID identifies the task; the returned details come directly from the manager.
      mReturn = SMACManager.get().getProvisioningTaskDetails(pScheduleId);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }

  /**
   * This method removes (deletes) a provisioning plan.
   *
   * @param pScheduleId Internal ID of the schedule to delete.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  @Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public void deletePlan(int pScheduleId) 
                  throws InvalidParameterException,
                         TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deletePlan",
                                                              new Object [] {pScheduleId});
    try {
      SMACManager.get().deletePlan(pScheduleId);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (ClientAuthenticationException ex) {
      mLTH.traceError("Deletion of provisioning Plan was not successful due to an authentication problem.",
    		  ex);
      throw ex;      
    }        
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }
  
  /**
   * This method cancels (rejects) a provisioning plan.
   *
   * @param pScheduleId Internal ID of the schedule to reject.
   * @param rejectReason The reason for rejecting the plan.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  @Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public void rejectPlan(int pScheduleId, String rejectReason)
                  throws InvalidParameterException,
                         TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "rejectPlan",
                                                              new Object [] {pScheduleId, rejectReason});
    try {
      // The reject reason is passed to the manager without change.
      SMACManager.get().rejectPlan(pScheduleId, rejectReason);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (ClientAuthenticationException ex) {
      mLTH.traceError("Deletion of provisioning Plan was not successful due to an authentication problem.",
          ex);
      throw ex;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }    

  /**
   * This method triggers execution of an existing provisioning plan by schedule ID.
   *
   * @param scheduleId Unique ID for the plan to submit for execution.
   * @return TPCResult object describing the submitted execution.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public TPCResult executeProvisioningPlanByScheduleId(int scheduleId) 
                                throws InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    // The method name is kept in a local variable because it is used both for the trace entry and
    // in the error text below.
    String methodName = "executeProvisioningPlanByScheduleId";
    LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object [] {scheduleId});
    TPCResult resultObject = null;
    try {
      // Running a plan is restricted to TPC_ADMIN, while creating a plan only needs
      // PROVISIONING_BASIC.
      resultObject = SMACManager.get().executeProvisioningPlanByScheduleId(scheduleId);

      return resultObject;
    }
    catch (TPCRuntimeException pEx) {
      // Unlike the other methods, this message includes the method name and schedule ID, so the
      // failing plan can be identified from the trace alone.
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution " +
          "(method = '" + methodName + "', schedule ID = " + scheduleId + ".", pEx);
      throw pEx;      
    }
    catch (RuntimeException pEx) {
      // The cause is traced here before it is wrapped, so the raw exception appears in the trace
      // as well as in the wrapped TPCServerException.
      mLTH.traceError("General RuntimeException occurred.", pEx);
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    }
    finally {
      // The exit trace records null here rather than resultObject, so successful results are not
      // written to the trace.
      mLTH.exit(null);
    }
  }

  /**
   * This API is used to delete the delivery unit snapshot specified.
   *
   * @param pDeliverUnitSnapshotId The ID of the delivery unit snapshot object to delete.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  @Authorize(functionGroups = {FunctionGroup.PROVISIONING_BASIC})
  public void deleteDeliveryUnitSnapshot(int pDeliverUnitSnapshotId) 
                              throws InvalidParameterException,
                                     TPCServerException {
    // There is no TPCRuntimeException in this method's throws list, but the handler below still
    // rethrows it unchanged.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDeliveryUnitSnapshot",
                              new Object [] {pDeliverUnitSnapshotId});
    try {
      SMACManager.get().deleteDeliveryUnitSnapshot(pDeliverUnitSnapshotId);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (ClientAuthenticationException ex) {
      mLTH.traceError("Deletion of object container DUSnapshot was not successful due to an authentication problem.",
          ex);
      throw ex;      
    }    
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }
  }

  //---------------------------------------------------------------------------------------------------
  //                                  SMAC Manager Candidate Resources 
  //---------------------------------------------------------------------------------------------------

	/**
	 * This method retrieves candidate resources for service class across all candidate capacity pools 
	 * based on the service class requirements.
	 * 
	 * @param pServiceClassId The service class for which discovering candidate resources should be performed.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
	 * 
	 * @return Set of candidate resources.
	 */
  @Override
  public Set<SMACServiceClassCandidateResource> getServiceClassCandidateResources (int pServiceClassId)
                                throws MissingParameterException,
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassCandidateResources",
                                                              new Object [] {pServiceClassId});
    Set<SMACServiceClassCandidateResource> mReturn = null;
    try {
      
      // The set of candidates comes from the manager unchanged. If the delegate throws, the exit
      // trace records null.
      mReturn = SMACManager.get().getServiceClassCandidateResources(pServiceClassId);
      return mReturn;
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(mReturn);
    }
  }
  
  /**
   * This method associate a service class to a given set of delivery units.
   * 
   * @param pServiceClassId The service class ID to be associated.
   * @param duList A list of delivery unit that will be associated.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public void associateServiceClassToEntities(int pServiceClassId,
      List<ISMACDeliveryUnit> duList) throws MissingParameterException, 
                                             InvalidParameterException,
                                             TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "associateServiceClassToEntities",
        new Object[] { pServiceClassId, duList });
    try {
      // The whole list is handed to the manager in a single call.
      SMACManager.get().associateServiceClassToEntities(
          pServiceClassId, duList);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    }
    finally {
      mLTH.exit(null);
    }    
  }
  
  /**
   * This method will dissociate associated resources with a service class 
   * 
   * @param entitiesIdList List of ID's of resources that should be dissociated from the Service class.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public void dissociateServiceClassFromEntities(List<Integer> entitiesIdList)
                                throws MissingParameterException,
                                       InvalidParameterException,
                                       TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "dissociateServiceClassToEntities",
                                                              new Object [] {entitiesIdList});
    try {      
      // Only the entity IDs are needed here; no service class ID is passed.
      SMACManager.get().dissociateServiceClassFromEntities(entitiesIdList);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }    
  }

  /**
   * This API will updated compliance status for associated resources with a service class 
   * 
   * @param serviceClassId Service class ID to update resources associated.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public void updateComplianceStatusForAssociatedResources(int serviceClassId)
                                      throws TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForAssociatedResources",
                                  new Object [] {serviceClassId});
    try {      
      // The compliance update is delegated to the manager, and nothing is returned to the caller.
      SMACManager.get().updateComplianceStatusForAssociatedResources(serviceClassId);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }    
  }   
  
  /**
   * This API will updated compliance status for associated service classes with list of delivery units 
   * 
   * @param deliveryUnitIds List of Delivery Unit IDs to update related service classes.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public void updateComplianceStatusForDeliveryUnits(List<Integer> deliveryUnitIds)
                                      throws TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForDeliveryUnits",
                                  new Object [] {deliveryUnitIds});
    try {      
      // The list of delivery unit IDs is passed through to the manager as given.
      SMACManager.get().updateComplianceStatusForDeliveryUnits(deliveryUnitIds);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }    
  }    

  /**
   * This API will updated compliance status for associated service classes with list of volumes from a given 
   * set of storage pools 
   * 
   * @param storagePoolIds List of Storage Pool IDs to update related service classes for volumes belonging to them.
   * @throws TPCServerException Thrown if an unexpected runtime exception is caught internally.
   */
  @Override
  public void updateComplianceStatusForVolumesFromStoragePools(List<Integer> storagePoolIds)
                                      throws TPCRuntimeException, TPCServerException {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateComplianceStatusForVolumesFromStoragePools",
                                  new Object [] {storagePoolIds});
    try {      
      // The list of storage pool IDs is passed through to the manager as given.
      SMACManager.get().updateComplianceStatusForVolumesFromStoragePools(storagePoolIds);
    }
    catch (TPCRuntimeException pEx) {
      mLTH.traceError("TPCRuntimeException during SMAC manager service method execution.", pEx);
      throw pEx;
    }
    catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.exit(null);
    }    
  }   
}
