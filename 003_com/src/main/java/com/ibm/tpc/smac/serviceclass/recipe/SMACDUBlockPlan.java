/*
 * Turns a chosen block-storage plan for a delivery unit into provisioning task details, reports
 * the resources the plan touches, and reserves storage pool capacity for it. finalizePlan fills
 * cProvisioningTaskDetails according to cAction. For create and modify it uses the planner model;
 * for delete it uses database volume data and the WWPN assign/unassign map. It then stamps
 * delivery unit identity and capacity pool name onto the result. getRelatedResources builds a map
 * from numeric type keys to id sets, and handleResourceReservation checks every planned pool for
 * newly grown reservations before storing any new ones.
 */
package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.util.ReservationManager;
import com.ibm.tpc.smac.SMACCapacityPoolBase;
import com.ibm.tpc.smac.SMACCapacityPoolFactory;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.ProvisioningDBHelper;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacHost;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacPlannerModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SMACDUBlockPlan extends BaseSMACRecipeDuCreationCandidate {

    private static final long serialVersionUID = 1L;
    
    /**
     * Maps ASSIGN and UNASSIGN to sets of WWPN strings. A non-null map has both entries read and
     * copied during delete handling, so it should hold both keys. A null map means the delete path
     * adds no volume mappings and reports no hosts.
     */
    protected Map<BaseBlockRecipe.WWPNOperationList, Set<String>> cAssignUnassignMap;
    /**
     * Stays 0 until setEarliestCompletionTime is called.
     */
    protected long earliestCompletionTime = 0;

    public SMACDUBlockPlan(Double pScore, SmacModel pSmacModel, BaseSmacRecipe pSMACBaseRecipe,
            ISMACDeliveryUnit pDeliveryUnitDetails) {
        super(pScore, pSmacModel, pSMACBaseRecipe, pDeliveryUnitDetails);
        // Null here makes the delete paths skip WWPN mapping work entirely.
        this.cAssignUnassignMap = null;
    }
    
    public SMACDUBlockPlan(Double pScore, SmacModel pSmacModel, BaseSmacRecipe pSMACBaseRecipe,
            ISMACDeliveryUnit pDeliveryUnitDetails, Map<BaseBlockRecipe.WWPNOperationList, Set<String>> pAssignUnassignMap) {
        super(pScore, pSmacModel, pSMACBaseRecipe, pDeliveryUnitDetails);
        this.cAssignUnassignMap = pAssignUnassignMap;
    }    

    @Override
    public void finalizePlan(int deliveryUnitID) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "finalizePlan", new Object[] {  Integer.valueOf(deliveryUnitID).toString() });

        // An empty list is rejected because the code below always reads the first delivery unit.
        if (cDeliveryUnitsDetails.size() == 0) {
            throw new InvalidParameterException(1, new TPCMessage("HWNCA0010E", new String[] { Integer.valueOf(deliveryUnitID).toString() }));
        }

        boolean isSnapshot = false;

        // Only the first unit whose id matches, or is still -1, gets the id. It also decides
        // whether this is a clone: a positive snapshot-to-clone or DU-to-clone id sets isSnapshot.
        // If no unit matches, isSnapshot stays false.
        for (ISMACDeliveryUnit cSingleDU : cDeliveryUnitsDetails) {
            if (cSingleDU.getDUId() == deliveryUnitID || cSingleDU.getDUId() == -1) {
                cSingleDU.setDUId(deliveryUnitID);
                isSnapshot = (cSingleDU.getDUSnapshotToCloneId() > 0) || (cSingleDU.getDUToCloneId() > 0);
            
                break;
            }
        }

        switch (cAction) {
        // Modify never treats the unit as a snapshot and passes whether a capacity change is
        // planned.
        case MODIFY:
            cProvisioningTaskDetails = 
            ((SmacPlannerModel)cSmacModel).fillProvisioningTaskDetailsWithData(cDeliveryUnitsDetails, false, isCapacityChangePlanned());

            break;
        // Forces snapshot handling, then falls through into the CREATE branch with isSnapshot
        // true.
        case CREATE_SNAPSHOT:
            isSnapshot = true;
        case CREATE:
            cProvisioningTaskDetails = ((SmacPlannerModel)cSmacModel).fillProvisioningTaskDetailsWithData(cDeliveryUnitsDetails, isSnapshot, false);
            break;
        // cProvisioningTaskDetails is not rebuilt on these paths, so it must already be set. Its
        // first volume, possibly replaced by fillMissingVolumeData, is the one whose mappings are
        // filled.
        case DELETE:
        case DELETE_SNAPSHOT:
            fillMissingVolumeData();
            fillMissingVolMappingData(cProvisioningTaskDetails.getVolumes().get(0));
            break;
        default:
            break;
        }

        // Identity, owner and ticket label always come from the first delivery unit, whatever
        // action ran above.
        ISMACDeliveryUnit cDU = cDeliveryUnitsDetails.get(0);

        cProvisioningTaskDetails.setDuID(cDU.getDUId());
        cProvisioningTaskDetails.setDuType(cDU.getDUType());
        cProvisioningTaskDetails.setDuCapacityPoolId(cDU.getDUCapacityPoolId());
        cProvisioningTaskDetails.setUserDefinedTicketLabel(cDU.getUserTicket());
        cProvisioningTaskDetails.setOwner(cDU.getOwner());

        // The capacity pool is looked up by the unit's pool id only to copy its name into the task
        // details.
        SMACCapacityPoolBase mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool(cDU.getDUCapacityPoolId(), true);

        cProvisioningTaskDetails.setDuCapacityPoolName(mCPBase.getSMACCapacityPoolAttributes().getCPName());

        mLTH.exit(null);
    }
    
    //this method gets called only for delete operations
    private void fillMissingVolumeData() {
        // Starts from an empty Volume so that values can still be set below if the database lookup
        // fails.
        List<ProvisioningUserTaskDetails.Volume> volumes = new ArrayList<ProvisioningUserTaskDetails.Volume>();
        ProvisioningUserTaskDetails.Volume volume = new ProvisioningUserTaskDetails.Volume();
        
        // Only storage-volume resources produce a volume; for any other type the task details'
        // volumes are left untouched.
        if (cDuResource.getResourceType() == SMACDUResource.DUResourceType.STORAGE_VOLUME) {
            
            // A lookup failure is only printed, and the blank Volume made above is kept.
            try {
                //Retrieve missing parameters from the database
                volume = ProvisioningDBHelper.getVolumeData(cDuResource.getResourceId());                
            }
            catch(Exception e) {
                e.printStackTrace();
            }
      
            // Id, name and size are overwritten from the resource and first delivery unit even
            // when the database supplied them.
            volume.setVolID(cDuResource.getResourceId());
            volume.setVolName(cDeliveryUnitsDetails.get(0).getDUName());
            volume.setVolSize(cDeliveryUnitsDetails.get(0).getDUTotalCapacity());
            // Yields DELETE on the delete paths that call this, since CREATE is chosen only when
            // cAction is CREATE.
            volume.setAction(ISMACRecipeDuCreationCandidate.Action.CREATE == cAction
                    ? IProvisioningUserTaskDetails.Action.CREATE : IProvisioningUserTaskDetails.Action.DELETE);
            volumes.add(volume);
        }
        
        if (volumes.size() > 0) {
            cProvisioningTaskDetails.setVolumes(volumes);
        }
    }

    private void fillMissingVolMappingData(ProvisioningUserTaskDetails.Volume modVolume) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillMissingVolMappingData", new Object[] {  cDeliveryUnitsDetails.get(0).getDUName() });  
        
      List<ProvisioningUserTaskDetails.VolumeMapping> volMappings = new ArrayList<ProvisioningUserTaskDetails.VolumeMapping>();
        
      // Nothing is done without a map or volume, or when the volume belongs to another resource.
      // For example, a volume id of 42 with a resource id of 43 returns at once.
      if (null == cAssignUnassignMap|| null == modVolume || modVolume.getVolID() != cDuResource.getResourceId()) {
          //don't do anything and return
          mLTH.exit(null);
          return;
      }
      //Now we know that the request is delete volume and it is required to do assign/unassign operations. 
      //Retrieve those ones.
      
      //WWPN handling
      Set<String> wwpnsToAssign = cAssignUnassignMap.get(BaseBlockRecipe.WWPNOperationList.ASSIGN);
      // Both sets are copied into lists, so a missing entry in the map would fail here.
      Set<String> wwpnsToUnassign = cAssignUnassignMap.get(BaseBlockRecipe.WWPNOperationList.UNASSIGN);
      
      //Build VolumeMapping list that corresponds to assign list
      List<ProvisioningUserTaskDetails.VolumeMapping> volAssignMappings = 
              ProvisioningDBHelper.generateAssignOrUnassignVolumeMappingList(new ArrayList<String>(wwpnsToAssign), modVolume, IProvisioningUserTaskDetails.Action.ASSIGN);

      // Null or empty results from the helper are skipped, so the combined list holds assign
      // mappings first, then unassign ones.
      if (volAssignMappings != null && !volAssignMappings.isEmpty()) {
          volMappings.addAll(volAssignMappings);
      }
      
      //Build VolumeMapping list that corresponds to unassign WWPN list
      List<ProvisioningUserTaskDetails.VolumeMapping> volUnassignMappings = 
              ProvisioningDBHelper.generateAssignOrUnassignVolumeMappingList(new ArrayList<String>(wwpnsToUnassign), modVolume, IProvisioningUserTaskDetails.Action.UNASSIGN);

      if (volUnassignMappings != null && !volUnassignMappings.isEmpty()) {
          volMappings.addAll(volUnassignMappings);
      }
      
      // Each mapping gets cluster id and name looked up by its host id; hosts with no cluster
      // details keep their mappings without them.
      for (ProvisioningUserTaskDetails.VolumeMapping volMap : volMappings) {
          SmacPlannerModel.PairClusterIdClusterName clusterDetails = SmacPlannerModel.retrieveClusterDetails(volMap.getHostID());
          
          if (clusterDetails != null) {
              volMap.setClusterId(clusterDetails.getClusterId());
              volMap.setClusterName(clusterDetails.getClusterName());
          }
      }
      
      //Copy the VolumeMapping list into cProvisioningTaskDetails
      if (volMappings.size() > 0) {
          // Existing volume mappings are replaced only when at least one mapping was generated.
          cProvisioningTaskDetails.setVolumeMappings(volMappings);
      }
      mLTH.exit(null);
    }

    /**
     * Keeps the first of each group of mappings sharing host id, host name (ignoring case) and map
     * volume, in input order. For example, entries (5, "hostA", v) and (5, "HOSTA", v) leave only
     * the first. Null or empty input gives a new empty list, and the input list is not changed.
     */
    public static List<ProvisioningUserTaskDetails.VolumeMapping> eliminateDuplicateVolumeMappings(List<ProvisioningUserTaskDetails.VolumeMapping> inputVolumeMappingList) {
        List<ProvisioningUserTaskDetails.VolumeMapping> outputVolumeMappingList = new ArrayList<ProvisioningUserTaskDetails.VolumeMapping>();
           if(inputVolumeMappingList != null && inputVolumeMappingList.size() > 0) {
               for(ProvisioningUserTaskDetails.VolumeMapping inputVolMap : inputVolumeMappingList) {
                    boolean bEntryExists = false;
                    for (ProvisioningUserTaskDetails.VolumeMapping outputVolMap : outputVolumeMappingList) {
                        
                        // Host id is compared first, so names are compared only for mappings on
                        // the same host.
                        if (outputVolMap.getHostID() == inputVolMap.getHostID()) {                                
                            if(outputVolMap.getHostName().compareToIgnoreCase(inputVolMap.getHostName()) == 0) {
                                if(outputVolMap.getMapVolume() == inputVolMap.getMapVolume()) {
                                    bEntryExists = true;
                                    break;
                                }
                            }                            
                        }
                    }
                    if(!bEntryExists) {
                        outputVolumeMappingList.add(inputVolMap);
                    }
                }
            }
           return outputVolumeMappingList;
    }
    
    @Override
    public Map<Short, Set<Integer>> getRelatedResources() {
        LogTraceHelper mLTH = LogTraceHelper.entry(SmacPlannerModel.class, "getRelatedResources", new Object[] { toString() });

        Map<Short, Set<Integer>> mRelatedResourcesMap = new HashMap<Short, Set<Integer>>();

        Set<Integer> mHostIDs = new HashSet<Integer>();
        Set<Integer> mHypervisorIDs = new HashSet<Integer>();
        // MODIFY and CREATE_SNAPSHOT fall through, so create, modify and snapshot creation all
        // return the model's own related resources.
        switch (cAction) {
        case MODIFY:
            
        case CREATE_SNAPSHOT:
            // fall through for creation case
        case CREATE:
            mRelatedResourcesMap = cSmacModel.getRelatedResources();
            break;
        case DELETE:
        case DELETE_SNAPSHOT:
            // for deletion, retrieve smacsubsystemid and for each wwpn to be
            // (un)assigned, retrieve related information
            int subsystemID = (cSmacModel != null) ? cSmacModel.getAutoId() : -1;
            if(subsystemID > 0) {
                Set<Integer> subsystemIDs = new HashSet<Integer>();
                subsystemIDs.add(subsystemID);                
                mRelatedResourcesMap.put((short) 117, subsystemIDs);
            }                   
           
            if (cAssignUnassignMap != null) {
                SmacHost bHostAttr = null;
                Set<String> bRelatedWwpns = new HashSet<String>();
                
                // Merging into one set means a WWPN listed for both assign and unassign is looked
                // up once.
                bRelatedWwpns.addAll(cAssignUnassignMap.get(BaseBlockRecipe.WWPNOperationList.ASSIGN));
                bRelatedWwpns.addAll(cAssignUnassignMap.get(BaseBlockRecipe.WWPNOperationList.UNASSIGN));
                
                for (String bWwpn : bRelatedWwpns) {
                    
                    bHostAttr = SMACUtil.getInstance().lookupHostAttrByWWPN(bWwpn);
                    // WWPNs with no known host are ignored.
                    if (bHostAttr == null) {
                        continue;
                    }
                    
                    // The hypervisor test runs first, so a host flagged as both hypervisor and VM
                    // lands only under key 163. Hosts matching neither test are left out.
                    if(bHostAttr.isHypervisor()) {
                        mHypervisorIDs.add(bHostAttr.getAutoid());
                    }
                    else if(bHostAttr.isSRAmanaged() || bHostAttr.isUnmanaged() || bHostAttr.isVM()) {
                        mHostIDs.add(bHostAttr.getAutoid());
                    }                    
                }
                
                // Only non-empty sets are added, so callers see an absent key rather than an empty
                // set.
                if (mHostIDs != null && !mHostIDs.isEmpty()) {                
                    mRelatedResourcesMap.put((short) 1, mHostIDs);
                }

                if (mHypervisorIDs != null && !mHypervisorIDs.isEmpty()) {                
                    mRelatedResourcesMap.put((short) 163, mHypervisorIDs);
                }
            }
            break;

        default:
            break;
        }

        mLTH.exit(mRelatedResourcesMap);

        return mRelatedResourcesMap;
    }

    @Override
    public boolean handleResourceReservation(int pScheduleId) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleResourceReservation", new Object[] { pScheduleId });

        DBConnection mConn = null;
        boolean mSuccess = true;

        try {

            // Only CREATE and MODIFY reserve anything; other actions open no connection and fall
            // through to return true.
            if (cAction == ISMACRecipeDuCreationCandidate.Action.CREATE || cAction == ISMACRecipeDuCreationCandidate.Action.MODIFY) { 

                // retrieve all storage pools that will be used for this DU

                Planner_StoragePool[] mPools = ((SmacPlannerModel)cSmacModel).getPlan().advise.getBothStoragepoolsAndMdiskgroups();

                mConn = ServiceUtils.getConnectionOrException();

                // first check all pools, and only then do reservation

                for (Planner_StoragePool mPool : mPools) {
                    // All pools are checked before any reservation is stored. If any pool's total
                    // reservation in the database has grown since the plan read it, nothing is
                    // stored and false is returned, so no partial reservations remain.
                    ReservationManager.ReservationData mReservationBefore = mPool.getReservationCurrent();
                    ReservationManager.ReservationData mReservationNow = ReservationManager.retrieveTotalReservationForResource(mConn, 
                            new SMACCPResource(mPool.getId(), SMACCPResource.CPResourceType.STORAGE_POOL));

                    if (mReservationNow.hasIncreased(mReservationBefore)) {
                        mSuccess = false;
                        break;
                    }
                }

                if (mSuccess) {
                    // Each pool's planned reservation is tagged with the schedule id before it is
                    // stored. A failing store throws SQLException to the caller after earlier
                    // pools are already stored.
                    for (Planner_StoragePool mPool : mPools) {    
                        ReservationManager.ReservationData mReservationData = mPool.getReservationToCreate();

                        mReservationData.setScheduleId(pScheduleId);

                        ReservationManager.storeReservation(mConn, mReservationData);
                    }
                }

                // Returning inside try still runs the finally block, which closes the connection
                // and traces the result.
                return mSuccess;
            }
        } finally {
            // A failure to close is only traced and does not change the returned value.
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (SQLException sqle) {
                    mLTH.traceWarning(sqle.getMessage());
                }
            }

            mLTH.exit(mSuccess);
        }

        // Reached only for actions other than CREATE and MODIFY, where mSuccess is still true.
        return mSuccess;
    }

    @Override
    public long getEarliestCompletionTime() {
        // Returns 0 unless a timestamp was set through setEarliestCompletionTime.
        return earliestCompletionTime;
    }
    
    public void setEarliestCompletionTime(long timestamp) {
        earliestCompletionTime = timestamp;
    }
}
