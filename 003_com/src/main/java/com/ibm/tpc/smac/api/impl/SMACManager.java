/*
 * Acts as the single service object for SMAC. One process-wide instance, reached through get(),
 * runs a startup and shutdown lifecycle tracked in a volatile Status, then forwards each capacity
 * pool, delivery unit and service class request to a worker. startup() reads the SMAC
 * configuration properties, builds the capacity pool and delivery unit managers with a
 * back-reference to this instance, and refreshes delivery unit compliance before marking the
 * service running. The pool and delivery unit methods therefore need a successful startup first,
 * while service class calls go straight to the SMACServiceClassManager singleton. shutdown() acts
 * only from the running state and tells both managers to stop.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.smac.SMACServiceClassManager;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACCapacityPoolService;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnitService;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.ISMACServiceClassService;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

/**
 * The SMACManager class is the SMAC service entry point. It manages capacity
 * pools, delivery units and service classes by delegating to the functional
 * components of SMAC.
 */

public class SMACManager implements ISMACCapacityPoolService,
        ISMACDeliveryUnitService,
        ISMACServiceClassService,
        IService {


    /**
     * Singleton instance.
     */
    private static SMACManager stSingletongInstance = new SMACManager();


    /**
     * SMAC Manager service name.
     */
    public static final String SERVICE_NAME = "SMACManagerService";

    /**
     * Status of this service.
     */
    public volatile Status cStatus = new Status(5, 6);
    
    /**
     * SMAC Manager context name, used to retrieve configuration properties.
     */
    private static final String cSmacContextName = "SMACManager"; 

    /**
     * Property key which indicates if an unmanaged server should be created during volume provisioning.
     */
    public static final String CREATE_UNMANAGED_SERVER_PROPERTY = "SMAC.createUnmanagedServer";

    /**
     * Property key which indicates if approval needs to be bypassed when access to hosts where servers are unmanaged needs to be disabled.
     */
    public static final String IGNORE_APPROVAL_ON_ACCESS_CHANGE_PROPERTY = "SMAC.ignoreApprovalOnAccessChange";

    /**
     * This property key will be used to read the default wait time for Background copy to be complete when snapshot is created.
     */
    public static final String DEFAULT_SNAPSHOT_BGCOPY_WAIT = "SMAC.defaultWaitSecsForBackgroundCopy";
    
    /**
     * The Default copy completion wait time in seconds.
     */
    public static final int DEFAULT_SNAPSHOT_BGCOPY_WAIT_INTERVAL = 7200;
    
    /**
     * SMAC related configuration properties.
     */
    private Properties cSmacProperties; 
    
    
    /**
     * References to the functional components of SMAC Manager.
     */
    private SMACCapacityPoolManager cCapPoolMgr = null;
    /**
     * Both managers stay null until startup() creates them. Every capacity pool and delivery unit
     * method below dereferences one of them, so those calls need startup() to have run.
     */
    private SMACDeliveryUnitManager cDelUnitMgr = null;
    
    
    /**
     * Private constructor to avoid instantiation.
     */
    private SMACManager() { }
    
    
    /**
     * Returns the SMAC Manager singleton instance.
     * @return the singleton instance
     */
    public static SMACManager get() {
    	// Returns whatever the static field currently holds: the eagerly created instance, unless
    	// initializeForJunit has replaced it.
    	return stSingletongInstance;
    }

    public synchronized static void initializeForJunit(SMACManager smacManagerMock) {
    	// The earlier instance is simply dropped, not shut down, so its managers and status remain
    	// as they were.
    	stSingletongInstance = smacManagerMock;
    }

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getDescription()
     */
    public String getDescription() {
        return "Service providing SMAC capabilities for Cloud storage.";
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getName()
     */
    public String getName() {
        return SERVICE_NAME;
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getStats()
     */
    public String getStats() {
        return "OK";
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getVersion()
     */
    public String getVersion() {
        return "5.4.9.0";
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#remove()
     */
    public boolean remove() {
        // remove, restore and saveState do nothing and report false, so this service neither
        // persists nor reloads any state.
        return false;
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#restore()
     */
    public boolean restore() {
        return false;
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#saveState()
     */
    public boolean saveState() {
        return false;
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getStatus()
     */
    public Status getStatus() {
        // Hands out the live Status object itself, so holders of it see the later changes that
        // startup() and shutdown() make.
        return cStatus;
    }
    

    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#shutdown()
     */
    public synchronized boolean shutdown() {
        // The entry trace pairs with the exit call in the finally block, so the exit is logged
        // with the result even if a manager throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
        boolean mReturn = false;
        
        try {
        	// 8 = running
        	if (cStatus.getRunStatus() == 8) {
                // The status leaves the running value before the managers are told. A second
                // shutdown() therefore fails the check above and only logs a warning, and a later
                // startup() is not blocked, since only 8 and 9 stop it.
                cStatus.setRunStatus(11);
                
                mLTH.traceInfo("Initiating operations shutdown...");

                // In the base class SMACOperations, handleServiceShutdown only sets a flag on the
                // manager. The manager objects stay referenced here until the next successful
                // startup() replaces them.
                cCapPoolMgr.handleServiceShutdown();
                cDelUnitMgr.handleServiceShutdown();

                mLTH.traceInfo("SMAC Manager with version" + getVersion() + "stopped successfully.");
                // True is returned only on this path; from any other run status the method logs a
                // warning and returns false.
                mReturn = true;
                
            }
            else {
                mLTH.traceWarning("SMAC Manager not in status \"running\".");
            }            

        }
        finally {
            mLTH.exit(mReturn);
        }
        
        return mReturn;
    }


    /**
     * Entry point for starting SMAC Manager service.
     * 
     * @return true if the service started successfully, false otherwise.
     */
    public synchronized boolean startup() {
        // This method is synchronized like shutdown(), so a start and a stop on the same instance
        // cannot interleave their status changes.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "startup", null);
        boolean mReturn = false;
        try {
	        // 9 = starting, 8 = running
	        if ((cStatus.getRunStatus() == 9) || (cStatus.getRunStatus() == 8)) {
	            // Starting twice is refused: the method logs, returns false and leaves the status,
	            // properties and managers untouched.
	            mLTH.traceWarning("SMAC Manager already in status \"starting\" or \"running\".");
	        }
	        else {
	            // Any exception from the configuration lookup, manager construction or compliance
	            // update is caught below. It becomes a false result and run status 2 instead of
	            // propagating to the caller.
	            try {
	                mLTH.traceInfo("SMAC Manager version " + getVersion() + " is starting...");
	            
	                cStatus.setInstallStatus(5);
	                // The starting value is set before any work, so anyone reading getStatus()
	                // during startup sees the service as starting, not running.
	                cStatus.setRunStatus(9);
	
	                //retrieve SMAC properties
	                ISANDBParmsServiceR2 mConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
	                // The properties are read once per startup and cached in cSmacProperties,
	                // which getSmacPropertyValue reads later. If getProperties returned null, the
	                // size call in the trace below would throw and the start would fail through
	                // the catch.
	                cSmacProperties = mConfigService.getProperties(cSmacContextName);
	                mLTH.traceInfo("Retrieved " + cSmacProperties.size() + " SMAC related properties from T_RES_CONFIG_DATA");
	                
                    mLTH.traceInfo("Creating operations classes...");
                    
                    //create the functional components
                	cCapPoolMgr = new SMACCapacityPoolManager(this);
                    // Each manager gets this instance as owner. In SMACOperations the one-argument
                    // constructor first runs this(), which calls initialize(), and only then
                    // stores the owner, so a subclass initialize() still sees cSM as null.
                    cDelUnitMgr = new SMACDeliveryUnitManager(this);
                    //update the compliance status of the delivery units
                    SMACServiceClassManager.getSMACServiceClassManager().updateComplianceStatusForAllDeliveryUnitsWithoutOne();
                    
	                // Running is set only after both managers exist and the compliance update has
	                // returned, so shutdown() acts only on a start that got this far.
	                cStatus.setRunStatus(8);
	                mReturn = true;

	                mLTH.traceInfo("SMAC Manager version " + getVersion() + " started successfully.");
	
	            }
	            catch (Exception pEx) {
	                mLTH.traceError("SMAC Manager version " + getVersion() + " failed to start.", pEx);
	                // Fields assigned before the exception keep their new values, for example
	                // fresh properties with the previous or null managers. Status 2 is neither 8
	                // nor 9, so a later startup() may try again.
	                cStatus.setRunStatus(2);
	            }
	        }
        }
        finally {
            mLTH.exit(mReturn);
        }

        return mReturn;
    }


    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getLocalizedDescription(java.util.Locale)
     */
    public String getLocalizedDescription(Locale pLocale) {
        // No localized text is provided; both localized getters return null whatever the locale.
        return null;
    }


    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getLocalizedName(java.util.Locale)
     */
    public String getLocalizedName(Locale pLocale) {
        return null;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#createCapacityPool(com.ibm.tpc.smac.api.ISMACCapacityPool)
     */
    public int createCapacityPool(ISMACCapacityPool pPool) throws MissingParameterException, InvalidParameterException,
            TPCRuntimeException, TPCServerException {
        // Forwarded unchanged. Validation, the returned pool id and the declared exceptions all
        // come from the capacity pool manager.
        return cCapPoolMgr.createCapacityPool(pPool);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#modifyCapacityPool(int, com.ibm.tpc.smac.api.ISMACCapacityPool)
     */
    public void modifyCapacityPool(int pPoolId, ISMACCapacityPool pPool) throws MissingParameterException,
            InvalidParameterException, TPCRuntimeException, TPCServerException {
        cCapPoolMgr.modifyCapacityPool(pPoolId, pPool);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#setCapacityPoolResources(int, java.util.List)
     */
    public void setCapacityPoolResources(int pPoolId, List<SMACCPResource> pResources) throws MissingParameterException, 
                InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Passes the pool id and resource list straight through; how the new list relates to the
        // pool's existing resources is decided by the capacity pool manager.
        cCapPoolMgr.setCapacityPoolResources(pPoolId, pResources);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#assignResourcesToCapacityPool(int, java.util.List)
     */
    public List<SMACCPResource> assignResourcesToCapacityPool(int pPoolId, List<SMACCPResource> pResources) throws MissingParameterException,
            InvalidParameterException, TPCRuntimeException, TPCServerException {
        // The returned list comes from the manager as is. This method neither builds nor filters
        // it.
        return cCapPoolMgr.assignResourcesToCapacityPool(pPoolId, pResources);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#unassignResourcesFromCapacityPool(int, java.util.List)
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public List<SMACCPResource> unassignResourcesFromCapacityPool(int pPoolId, List<SMACCPResource> pResources) throws MissingParameterException,
            InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Unlike the other forwarding methods here, this one carries @Authorize restricting it to
        // the TPC_ADMIN function group, enforced by the authorization aspect around the call.
        return cCapPoolMgr.unassignResourcesFromCapacityPool(pPoolId, pResources);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#deleteCapacityPool(int)
     */
    public void deleteCapacityPool(int pPoolId) throws InvalidParameterException, TPCRuntimeException,
            TPCServerException {
        cCapPoolMgr.deleteCapacityPool(pPoolId);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#getCapacityPoolAttributes(int)
     */
    public ISMACCapacityPool getCapacityPoolAttributes(int pPoolId) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        return cCapPoolMgr.getCapacityPoolAttributes(pPoolId);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#getSupportedCapacityPoolsforServiceClass(java.lang.String, DUType)
     */
    public List<ISMACCapacityPool> getSupportedCapacityPoolsforServiceClass(String pServiceClassName, ISMACDeliveryUnit.DUType pType) 
        throws MissingParameterException, TPCRuntimeException, TPCServerException {
    	// Takes a service class by name, not by id, together with a delivery unit type, and
    	// returns the manager's list unchanged.
    	return cCapPoolMgr.getSupportedCapacityPoolsforServiceClass(pServiceClassName, pType);
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACCapacityPoolService#getAllCapacityPoolsWithAttributes(java.util.List)
     */
    public List<ISMACCapacityPool> getAllCapacityPoolsWithAttributes(List<ISMACDeliveryUnit.DUType> pTypeList) throws TPCRuntimeException, TPCServerException {
        // The type list selects which pools are returned; interpretation, including an empty or
        // null list, is left to the manager.
        return cCapPoolMgr.getAllCapacityPoolsWithAttributes(pTypeList);
    }
    
    

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#createDeliveryUnit(com.ibm.tpc.smac.api.ISMACDeliveryUnit)
     */
    public ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit pDeliveryUnit) 
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        // Delivery unit calls from here on go through cDelUnitMgr, the manager created in
        // startup().
        return cDelUnitMgr.createDeliveryUnit(pDeliveryUnit);
    }
    
    

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#planDeliveryUnitCreation(com.ibm.tpc.smac.api.ISMACDeliveryUnit, java.util.List)
     */
    public IProvisioningUserTaskDetails planDeliveryUnitCreation(ISMACDeliveryUnit pDeliveryUnit, List<SMACVolProvAttributes> additionalVolAttrs) 
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        // Produces a plan rather than creating the unit. The extra volume attributes travel with
        // it, and the returned task details carry the plan that the schedule-id methods below act
        // on.
        return cDelUnitMgr.planDeliveryUnitCreation(pDeliveryUnit, additionalVolAttrs);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#modifyDeliveryUnit(int, com.ibm.tpc.smac.api.ISMACDeliveryUnit)
     */
    public ISMACDeliveryUnit modifyDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit)
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        return cDelUnitMgr.modifyDeliveryUnit(pDeliveryUnitId, pDeliveryUnit);
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#deleteDeliveryUnit(int, com.ibm.tpc.smac.api.ISMACDeliveryUnit)
     */
    public void deleteDeliveryUnit(int pDeliveryUnitId, ISMACDeliveryUnit pDeliveryUnit) 
        throws InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        // Takes both an id and a delivery unit object; both are passed through unchanged.
        cDelUnitMgr.deleteDeliveryUnit(pDeliveryUnitId, pDeliveryUnit);
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#getDeliveryUnitAttributes(int)
     */
    public ISMACDeliveryUnit getDeliveryUnitAttributes(int pDeliveryUnitId) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        return cDelUnitMgr.getDeliveryUnitAttributes(pDeliveryUnitId);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#deleteDeliveryUnitSnapshot(int)
     */
    public void deleteDeliveryUnitSnapshot(int pDeliverUnitSnapshotId) throws InvalidParameterException, TPCServerException {
        // Takes a snapshot id, not a delivery unit id. Unlike its neighbours it declares no
        // TPCRuntimeException.
        cDelUnitMgr.deleteDeliveryUnitSnapshot(pDeliverUnitSnapshotId);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#createServiceClass(com.ibm.tpc.smac.api.ISMACServiceClass)
     */
    @Override
    public ISMACServiceClass createServiceClass(ISMACServiceClass pServiceClass) 
        throws MissingParameterException, InvalidParameterException, SMACValidationException, TPCRuntimeException, TPCServerException {
        
        // Service class calls fetch the SMACServiceClassManager singleton on every call instead of
        // using a field set in startup(). They therefore do not depend on startup() having created
        // the pool and delivery unit managers.
        return SMACServiceClassManager.getSMACServiceClassManager().createServiceClass(pServiceClass);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#modifyServiceClass(int, com.ibm.tpc.smac.api.ISMACServiceClass)
     */
    @Override
    public ISMACServiceClass modifyServiceClass(int pServiceClassId, ISMACServiceClass pServiceClass) 
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException {
        
        return SMACServiceClassManager.getSMACServiceClassManager().modifyServiceClass(pServiceClassId, pServiceClass);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#deleteServiceClass(int)
     */
    @Override
    public void deleteServiceClass(int pServiceClassId) throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Deletion is by id only; any check for delivery units still using the class is the
        // service class manager's concern.
        SMACServiceClassManager.getSMACServiceClassManager().deleteServiceClass(pServiceClassId);
    }

    
    
    /**
     * Return the value for an SMAC property key. 
     * @param pPropertyKey property key
     * @return Value of property key
     */
    public String getSmacPropertyValue(String pPropertyKey) {
        // Returns null both before the first startup() has loaded properties and when the key is
        // absent. A key such as DEFAULT_SNAPSHOT_BGCOPY_WAIT therefore needs a caller-side
        // fallback, and DEFAULT_SNAPSHOT_BGCOPY_WAIT_INTERVAL, 7200 seconds or two hours, is
        // declared for that.
        return (cSmacProperties != null ? cSmacProperties.getProperty(pPropertyKey) : null);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#getProvisioningTaskDetails(int)
     */
    public IProvisioningUserTaskDetails getProvisioningTaskDetails(int pScheduleId) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Looks up the plan by the schedule id that identifies it, as do deletePlan, rejectPlan,
        // executeProvisioningPlanByScheduleId and cleanupPlan.
        return cDelUnitMgr.getProvisioningTaskDetails(pScheduleId);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#deletePlan(int)
     */
    public void deletePlan(int pScheduleId) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Deleting a plan is a rejection without a reason: it takes the same rejectPlan path with
        // a null reason string.
        cDelUnitMgr.rejectPlan(pScheduleId, null);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#rejectPlan(int,String)
     */
    public void rejectPlan(int pScheduleId, String rejectReason) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        // The reason text is passed through unchanged and may be null, which is exactly what
        // deletePlan sends.
        cDelUnitMgr.rejectPlan(pScheduleId, rejectReason);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACDeliveryUnitService#executeProvisioningPlanByScheduleId(int)
     */
    public TPCResult executeProvisioningPlanByScheduleId (int scheduleId) 
        throws InvalidParameterException, TPCRuntimeException, TPCServerException
    {
        // The result object from the delivery unit manager is returned as is. This method does not
        // inspect it or change the service status.
        return cDelUnitMgr.executeProvisioningPlanByScheduleId(scheduleId);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#associateServiceClassToEntities(int, java.util.List)
     */
    public void associateServiceClassToEntities(int pServiceClassId, List<ISMACDeliveryUnit> duList) 
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Association takes the service class id plus full delivery unit objects, while
        // dissociation below needs only entity ids.
        SMACServiceClassManager.getSMACServiceClassManager().associateServiceClassToEntities(pServiceClassId, duList);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#dissociateServiceClassFromEntities(java.util.List)
     */
    public void dissociateServiceClassFromEntities(List<Integer> entitiesIdList) 
        throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException {
        // No service class id is passed: each listed entity is detached from whichever class it
        // has.
        SMACServiceClassManager.getSMACServiceClassManager().dissociateServiceClassFromEntities(entitiesIdList);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#getServiceClassCandidateResources
     */
    public Set<SMACServiceClassCandidateResource> getServiceClassCandidateResources(int pServiceClassId) 
            throws MissingParameterException, InvalidParameterException, TPCRuntimeException, TPCServerException {
        
        // The candidate set is computed entirely by the service class manager, and being a Set it
        // holds no duplicate entries.
        return SMACServiceClassManager.getSMACServiceClassManager().getServiceClassCandidateResources(pServiceClassId);
    }
    

    
    /**
     * Cleans up the provisioning plan of the given schedule.
     * @param pScheduleId schedule id of the plan
     */
    public void cleanupPlan(int pScheduleId) throws InvalidParameterException, TPCRuntimeException, TPCServerException {
        // Same schedule-id key as the other plan methods, forwarded to the delivery unit manager's
        // cleanupPlan.
        cDelUnitMgr.cleanupPlan(pScheduleId);
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#updateComplianceStatusForAssociatedResources(int)
     */
    @Override
    public void updateComplianceStatusForAssociatedResources(int serviceClassId) 
        throws TPCRuntimeException, TPCServerException {
            // Refreshes compliance for the resources tied to one service class. startup() runs the
            // broader refresh over all delivery units through the same manager.
            SMACServiceClassManager.getSMACServiceClassManager().updateComplianceStatusForAssociatedResources(serviceClassId);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#updateComplianceStatusForDeliveryUnits
     * (java.util.List)
     */
    @Override
    public void updateComplianceStatusForDeliveryUnits(
            List<Integer> deliveryUnitIds) throws TPCRuntimeException,
            TPCServerException {
        // Narrows the compliance refresh to the listed delivery unit ids.
        SMACServiceClassManager.getSMACServiceClassManager().updateComplianceStatusForDeliveryUnits(deliveryUnitIds);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.api.ISMACServiceClassService#updateComplianceStatusForVolumesFromStoragePools
     * (java.util.List)
     */
    @Override
    public void updateComplianceStatusForVolumesFromStoragePools(
            List<Integer> storagePoolIds) throws TPCRuntimeException,
            TPCServerException {
        // Takes storage pool ids, so the refresh targets volumes in those pools rather than
        // delivery units.
        SMACServiceClassManager.getSMACServiceClassManager().updateComplianceStatusForVolumesFromStoragePools(storagePoolIds);
    }

}
