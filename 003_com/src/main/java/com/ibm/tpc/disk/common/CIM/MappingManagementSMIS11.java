/*
 * Maps and unmaps storage volumes to host ports on one storage system through CIM calls made by
 * the superclass helpers. Deletion hides paths for every protocol controller in one call, while
 * creation and modification expose or hide paths one controller at a time and then build
 * VolumeAssignments from the device numbers and FC port WWPNs read back. Every path appends its
 * successes to the async result held in the task parameters, which the dispatcher later writes to
 * the database after cleaning dangling storage hardware IDs. FC ports of a controller are found by
 * walking CIM associations from the controller through its SCSI protocol endpoints.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.control.util.VolumeAssignmentModifyParams;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

@SuppressWarnings("deprecation")
public class MappingManagementSMIS11 extends MappingManagement{

	/* Constructor */
	public MappingManagementSMIS11 (StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID ,Token pToken) {
		// All client, storage system, capability and token state is kept by the superclass; this
		// subclass declares no fields of its own.
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID,pToken);
	}
	
	/**
	 * Delete a set of existing mapping
	 * @param pProtocolControllers List of Protocol controllers to be configured
	 * @param pParams Parameters of task from which this method gets called
	 */
	@Override
	public ArrayList<VolumeAssignments> deleteMappings(
			ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams,ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException 
	{
		// The matching exit is in the finally block, so the trace is closed on both normal return
		// and exception.
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings",new Object[] {pProtocolControllers,pParams,pStorageHardwareIDs});
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList <VolumeAssignments>();
		try {
			//1. Hide Paths
			CIMObjectPath [] bProtocolControllerCOPs = new CIMObjectPath [pProtocolControllers.size()];
			// The controller paths are copied in list order so that a single hidePaths call can
			// cover every controller at once.
			for (int i = 0; i < pProtocolControllers.size(); i++){
				bProtocolControllerCOPs[i] = pProtocolControllers.get(i).getProtocolController();
			}
			// If this call throws, no results are generated and the exception propagates after the
			// finally block logs the still-empty list.
			hidePaths(bProtocolControllerCOPs, pParams.getCapability(), pParams.getVolumeNames(), pParams.getInitiatorWWPNsArray(), pParams.getTargetPortWWPNs());
			
			//2. Generate results
			for (int i = 0; i < pProtocolControllers.size(); i++){
				// Results are built per controller from its privilege-to-WWPN map combined with
				// the task's volume IDs.
				ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(i);
				ArrayList<VolumeAssignments> bUnMappingResults = TPCConfigurationResultHelper.createUnMappingResults(
						bProtocolController.getPrivilegeToWWPNs(), pParams.getVolumeIDs(), cToken);
				mNewVolumeAssignments.addAll(bUnMappingResults);
				// Only this controller's entries are reported on each pass.
				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(
						pParams.getTPCAsyncResult(), bUnMappingResults, pParams.getAPIMethodName()));
			}
			} finally {
				// Logged on both success and failure; on failure the list holds only the entries
				// added before the exception.
				mLTH.exit(mNewVolumeAssignments);
			}
			return mNewVolumeAssignments;
	}
	
	
	/**
	 * Create a set of new mapping
	 * @param pProtocolControllerToPrivileges List of Protocol controllers to be configured
	 * @param pParams Parameters of task from which this method gets called
	 */
	@Override
	public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
			AssignStorageVolumesParameter pParams)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping",new Object[] {pProtocolControllerToPrivileges, pParams});
		
		ArrayList <VolumeAssignments> bNewVolumeAssignments = new ArrayList <VolumeAssignments>();
		try {
			// Collects the WWPNs of every controller handled in the loop so the final step can
			// treat them as already mapped.
			ArrayList<String> mWWPNsWithPC = new ArrayList<String>();	
			for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++){
				ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
				mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
				
				// Reread from the parameters on each pass so a substitution made for one
				// controller does not carry over to the next.
				String []mDeviceNumbersParameter = pParams.getDeviceNumbers();
				// When the capability marks device numbers as client-selectable (value 1), numbers
				// are chosen per controller, sized to the number of volumes.
				if (pParams.getCapability().getClntSelctblDevno() == 1){
					mDeviceNumbersParameter = setDeviceNumbers(mDeviceNumbersParameter, pParams.getVolumeNames().length, 
							bProtocolController.getProtocolController());
				}
				
				//1. Get result from Expose paths
				CIMObjectPath[] mModifiedPCs = exposePaths(pParams.getCapability(), bProtocolController.getProtocolController(), pParams.getVolumeNames(),
						null, null, mDeviceNumbersParameter);
				// Checks the controllers returned by exposePaths against the one that was
				// requested before any results are built.
				checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
				
				//2. Generate VolumeAssignments  
				String [] mDeviceNumbers = getDeviceNumbers(bProtocolController.getProtocolController(), pParams.getVolumeCOPs());
				// Device numbers and FC port WWPNs are read back from the controller after
				// exposing, so the results reflect what the array actually holds.
				String [] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());
				// The list is cumulative across controllers and is also the value returned and
				// logged.
				bNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(
						bProtocolController.getPrivilegeToWWPNs(), pParams.getVolumeIDs(), 
						mDeviceNumbers, mFCPortWWPNs, 
						bProtocolController.getProtocolController(), cToken));
				// The async result is updated after each controller, so if a later controller
				// fails the successes already recorded stay in the parameters.
				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(
						pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
			}
			// Initiators not covered by any controller in the loop are handled here; the collected
			// WWPNs tell it which ones to skip, and it receives the same result list.
			createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments, mWWPNsWithPC);
		} finally{
			// Exit is logged on failure too, with whatever assignments were gathered up to that
			// point.
			mLTH.exit(bNewVolumeAssignments);
		}
		return bNewVolumeAssignments;
	}
	
	
	/**
	 * Create a set of new mapping / modification of existing mapping
	 * @param pProtocolControllerToPrivileges List of Protocol controllers to be configured
	 * @param pParams Parameters of task from which this method gets called
	 */
	@Override
	public void mapVolumesToPorts(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
			AssignStorageVolumesParameter pParams) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "mapVolumesToPorts",new Object[] {pProtocolControllerToPrivileges, pParams});
		
		try{
			// An empty modification list means fresh mappings; otherwise existing ones are
			// changed. The returned lists are ignored because results reach the database through
			// the async result in pParams.
			if (pParams.getMappingsToModify().isEmpty()){
				createMapping(pProtocolControllerToPrivileges, pParams);
			} else {
				modifyMapping(pProtocolControllerToPrivileges, pParams);
			}
		} finally {
			
			// This block runs even when creating or modifying throws, so cleanup and the database
			// write use whatever async result has accumulated.
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			
			// Defaults to tpconly when the setting is absent; valueOf throws
			// IllegalArgumentException if the stored value names no constant of the enum.
			String hostCleanupSetting = DiskManagerConfigSvc.getConfigValue("Configuration.SSHostAliasCleanupSetting", 
					AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly.toString());

			pParams.setHostCleanupSetting(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.valueOf(hostCleanupSetting));
			
			//Clean aliases of assigned but stale hosts
			ArrayList <StorageHardwareID> deletedSHWIDs = cPlugin.cleanDanglingStorageHardwareID(pParams,
					new ArrayList <StorageHardwareID>(pParams.getCreatedStorageHardwareID()));
			
			//If some SHWs have been deleted remove them from the created list
			pParams.getCreatedStorageHardwareID().removeAll(deletedSHWIDs);
			
			// Persists the mappings recorded in the async result, after dangling hardware IDs were
			// removed from the created list.
			mDBHelper.createMappings(pParams.getTPCAsyncResult(), pParams);
			mDBHelper.close();
						
			// Exit is traced with null since this method returns nothing.
			mLTH.exit(null);
		}
	}
	
	/**
	 * Create modifications of existing mapping
	 * @param pProtocolControllerToPrivileges List of Protocol controllers to be configured
	 * @param pParams Parameters of task from which this method gets called
	 */
	public ArrayList<VolumeAssignments> modifyMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges, AssignStorageVolumesParameter pParams) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "modifyMapping",new Object[] {pProtocolControllerToPrivileges, pParams});
		
		ArrayList <VolumeAssignments> bNewVolumeAssignments = new ArrayList <VolumeAssignments>();
		try {
			ProtocolControllerToPrivileges bProtocolController = null;
			ArrayList<String> mWWPNsWithPC = new ArrayList<String>();
			// Controllers are handled one at a time, each matched to its own modification entry.
			for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++){
				bProtocolController = pProtocolControllerToPrivileges.get(i);
				mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
				
				//1. Get mapping parameters of current controller and modify paths accordingly
				VolumeAssignmentModifyParams mMapping = null;
				// Picks the first modification entry whose initiator WWPN matches one of this
				// controller's WWPNs, compared without regard to case.
				for (int j = 0; j < pParams.getMappingsToModify().size(); j++){
					mMapping = pParams.getMappingsToModify().get(j);
					if (ParameterHelper.listContainsStringIgnoreCase(
							bProtocolController.getWWPNs(), mMapping.getInitiatorPortWWPN()))
						break;
				}
				
				CIMObjectPath [] mModifiedPCs = null;
				// Target ports are added before any are removed, and each step runs only when its
				// WWPN array is non-null and non-empty.
				if (mMapping.getTargetPortsToAddWWPNs() != null && mMapping.getTargetPortsToAddWWPNs().length > 0) {
					mModifiedPCs = exposePaths(pParams.getCapability(), 
							bProtocolController.getProtocolController(), null, null, 
							mMapping.getTargetPortsToAddWWPNs(), null);
					checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
				}
				if (mMapping.getTargetPortsToRemoveWWPNs() != null && mMapping.getTargetPortsToRemoveWWPNs().length > 0) {
					// Only this controller is passed, so ports are hidden on it alone rather than
					// on every controller in the task.
					mModifiedPCs = hidePaths(
							new CIMObjectPath [] {bProtocolController.getProtocolController()},
							pParams.getCapability(), null, null, 
							mMapping.getTargetPortsToRemoveWWPNs());
					checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
				}
				
				//2. Generate VolumeAssignments
				String [] mDeviceNumbers = getDeviceNumbers(bProtocolController.getProtocolController(), pParams.getVolumeCOPs());
				// Ports are read after both changes, so the result lists the controller's final
				// set of FC ports.
				String [] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());
				bNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(
						bProtocolController.getPrivilegeToWWPNs(), pParams.getVolumeIDs(), 
						mDeviceNumbers, mFCPortWWPNs, 
						bProtocolController.getProtocolController(), cToken));
				// Updated per controller, so successes already reached stay recorded if a later
				// controller throws.
				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(
						pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
			}
			// The WWPNs of all controllers in the loop are passed as already handled.
			createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments, mWWPNsWithPC);
			} finally {
				// Runs on both return and exception, logging the assignments built so far.
				mLTH.exit(bNewVolumeAssignments);
			}
			return bNewVolumeAssignments;
	}

	/**
	 * Retrieve the FCPort CIMInstaces that are available for a ProtocolController
	 * 
	 * @param pProtocolController
	 * @return FCPorts
	 */
	@Override
	public ArrayList<CIMInstance> retrieveFCPortsOfProtocolController(CIMObjectPath pProtocolController) throws TPCServerException 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveFCPortsOfProtocolController",new Object[] {pProtocolController});
		
		ArrayList <CIMInstance> mFCPorts = new ArrayList <CIMInstance>();
		try {
			CloseableIterator<CIMObjectPath> mProtEndpointEnum = null;

			// First hop: controller to its SCSI protocol endpoints via CIM_SAPAvailableForElement,
			// returning object paths only.
			mProtEndpointEnum = cCimClient.associatorNames(pProtocolController, 
					"CIM_SAPAvailableForElement", "CIM_SCSIProtocolEndpoint", 
					null, null, cLogTraceHelper);
			while (mProtEndpointEnum.hasNext()) {
				CIMObjectPath bProtEndPoint = mProtEndpointEnum.next();
				// Second hop: each endpoint, in the Dependent role of CIM_DeviceSAPImplementation,
				// leads to FC port instances in the Antecedent role.
				CloseableIterator<CIMInstance> mFCPortEnum = 
					cCimClient.associators(bProtEndPoint, 
							"CIM_DeviceSAPImplementation", 
							"CIM_FCPort", 
							"Dependent", "Antecedent", false, true, null, cLogTraceHelper);
				// Ports from all endpoints go into one list; a port reached through two endpoints
				// is added twice.
				while (mFCPortEnum.hasNext()) {
					CIMInstance bFCPort = mFCPortEnum.next();
					mFCPorts.add(bFCPort);
				}
			}
		} catch(WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			// The CIM failure is rethrown as a TPCServerException carrying the operation name, the
			// client description and the original exception text.
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(),e.toString(), e, mLTH);
		} finally {
			// On exception the exit trace records the ports collected before the failure.
			mLTH.exit(mFCPorts);
		}
		// Returns an empty list when the controller has no endpoints or its endpoints have no FC
		// ports.
		return mFCPorts;
	}

}
