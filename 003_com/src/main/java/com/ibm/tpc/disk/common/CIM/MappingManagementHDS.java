package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;

/**
 * Variant of the multiple-port mapping manager whose unmapping is decided per mapping mode, so a
 * ProtocolController is deleted only when nothing requested would stay mapped to it.
 */
public class MappingManagementHDS extends MappingManagementMultiplePort {

	/**
	 * Constructor
	 * @param pPlugin
	 */
	public MappingManagementHDS(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.CIM.MappingManagement#deleteMappings(java.util.ArrayList, com.ibm.tpc.disk.control.util.AssignmentParameter, java.util.ArrayList)
	 */
	@Override
	public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs)  throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
		
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		
		try {
		
			// Only the first ProtocolController of the list is handled; an empty list throws
			// IndexOutOfBoundsException before any mode is checked.
			ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(0);
			/** HDS change: Need to carefully handle the different mapping modes **/
	    	if(pParams.getMappingMode() == AssignmentParameter.MASK_AND_MAP) {
				/** HDS change: for mapping mode MASK_AND_MAP
				 *  detach the requested volumes of this ProtocolController first, then delete the ProtocolController.
				 **/
				ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());
				// Only requested volumes that are really attached to this ProtocolController are
				// detached, so volumes that are not mapped do not reach the CIM call.
				CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);
				String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);
				
				mNewVolumeAssignments = detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
				// Volumes are detached before the controller is deleted; the delete call passes
				// DeleteUnits=false, so it does not remove the units itself.
				deleteProtocolController(bProtocolController ,pParams.getVolumeIDs(), pParams);
	    		return mNewVolumeAssignments;

	    	}else if(pParams.getMappingMode() == AssignmentParameter.MAP) {
	
	        // Determine which of the requested volumes are attached to this ProtocolController
			ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());
			CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);
			String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);

		    // The privileges are read again from the array instead of taken from
		    // bProtocolController, so the port count reflects the current state of the controller.
		    ArrayList<PrivilegeToWWPNs> privileges = cPlugin.getPrivilegeManagement().retrievePrivilegesForProtocolController(bProtocolController.getProtocolController(), new ArrayList<>());
		    //compute available WWPNs for this PC
		    final int size = privileges.size();
		    ArrayList<String> wwpns = new ArrayList<String>();
		    // Collects each WWPN once even when several privileges carry it, so the size compared
		    // below counts distinct ports.
		    for(int i = 0; i < size; ++i) {
		    	 String[] temp = privileges.get(i).getWWPNs().toArray(new String[0]);
		    	 for(int j = 0; j < temp.length; ++j) {
		    		 if(!wwpns.contains(temp[j])) {
		    			 wwpns.add(temp[j]);
		    		 }
		    	 }
		    }

		    // bWWPNsToRemove should contain the port wwn Ids from the request which are configured to this PC
			String[] bWWPNsToRemove = checkWWPNsOfPC(pParams.getInitiatorWWPNsArray(), wwpns);

			// True only when every volume of the controller was requested; for example 3 attached
			// and 3 requested gives true, 3 attached and 2 requested gives false.
			boolean bVolFlag = bAllVolumesOfPC.size() == bVolumesToDetach.length;
			// Same test for ports: bWWPNsToRemove holds only requested WWPNs found on this
			// controller, so equal sizes mean no port would remain.
			boolean bPortFlag = bWWPNsToRemove.length == wwpns.size();

			// Both flags true: nothing would be left on the controller, so it is removed together
			// with its volumes.
			if(bVolFlag && bPortFlag) {
				//Full operation remove PC
				detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
		    	deleteProtocolController(bProtocolController, pParams.getVolumeIDs(), pParams);
		    	// This branch returns the empty list; the assignments from detachDevices are not
		    	// kept.
		    	return mNewVolumeAssignments;
		    } else if(!bVolFlag && bPortFlag){
		    	//Partial Operation only detach the required volumes. Leaving the PC.
				detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
				return mNewVolumeAssignments;
		    } else if(bVolFlag && !bPortFlag){
		    	//Partial Operation remove the requested privileges leaving the PC and volumes intact.
				mNewVolumeAssignments = cPlugin.getPrivilegeManagement().removeAccess(bProtocolController, pStorageHardwareIDs, pParams);
				// Volumes stay attached and only the requested initiators lose access, so the
				// controller stays in use by the remaining ports.
				return mNewVolumeAssignments;
		    } else {
		    	//Partial Operation remove the requested privileges leaving the PC and remove the volumes.
				mNewVolumeAssignments = cPlugin.getPrivilegeManagement().removeAccess(bProtocolController, pStorageHardwareIDs, pParams);
			    detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
		    	return mNewVolumeAssignments;
		    }
	    	
	    }else if(pParams.getMappingMode() == AssignmentParameter.MASK){
	
		    ArrayList<PrivilegeToWWPNs> privileges = cPlugin.getPrivilegeManagement().retrievePrivilegesForProtocolController(bProtocolController.getProtocolController(), new ArrayList<>());
		    //compute available WWPNs for this PC
		    final int size = privileges.size();
		    // A set gives the same distinct WWPNs as the loop in the MAP branch without the linear
		    // contains lookup.
		    Set<String> wwpnsSet = new HashSet<String>();
		    for(int i = 0; i < size; ++i) {
		    	wwpnsSet.addAll(privileges.get(i).getWWPNs());
		    }
		    ArrayList<String> wwpns = new ArrayList<String>(wwpnsSet);
		    //wwpns should now contain a unique set of all initiator wwpns that are used
			String[] bWWPNsToRemove = checkWWPNsOfPC(pParams.getInitiatorWWPNsArray(), wwpns);
			// The removal count is compared with the freshly read set of WWPNs, so the whole
			// controller is removed only when no configured port would remain.
			if(bWWPNsToRemove.length == wwpns.size()) {

				//Remove all the volumes
				ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());
				CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);
				String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);
				
				mNewVolumeAssignments = detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
				deleteProtocolController(bProtocolController ,pParams.getVolumeIDs(), pParams);
			} else {
				//Only remove the Initiator Ports 
				mNewVolumeAssignments = cPlugin.getPrivilegeManagement().removeAccess(bProtocolController, pStorageHardwareIDs, pParams);
			}
	    	return mNewVolumeAssignments;
	    }else{
	
			/** Unsupported mapping mode requested - nothing is removed **/
			return mNewVolumeAssignments;
	    }

		}finally {
			// Runs on every return path and on exceptions, and logs the list as it stands at that
			// time.
			mLTH.exit(mNewVolumeAssignments);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.common.CIM.MappingManagement#deleteProtocolController(com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges, java.lang.String[], com.ibm.tpc.disk.control.util.AssignmentParameter)
	 */
	@Override
	public ArrayList<VolumeAssignments> deleteProtocolController(ProtocolControllerToPrivileges pProtocolController, String [] pVolumeIDs, AssignmentParameter pParams) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteProtocolController", new Object[] { pProtocolController });
		
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		
		try {
		// Ten slots are reserved for input and output arguments, but only the first three inputs
		// are set; the rest stay null.
		final int ARRAY_SIZE = 10;
		CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
		CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];
		// Child controllers and units are kept, so only the controller and its mappings go away;
		// volumes are detached beforehand by the callers that need it.
		bInParams[0] = new CIMArgument<Boolean>("DeleteChildrenProtocolControllers", CIMDataType.BOOLEAN_T, new Boolean(false));
		bInParams[1] = new CIMArgument<Boolean>("DeleteUnits", CIMDataType.BOOLEAN_T, new Boolean(false));
		bInParams[2] = new CIMArgument<CIMObjectPath>("ProtocolController", CIMDataType.getDataType(pProtocolController.getProtocolController()), pProtocolController.getProtocolController());
		
		// invoke method
		invokeCIMMethod(getControllerConfigurationService(), "DeleteProtocolController", bInParams, bOutParams);
		
		// Create the result Array.
		mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(pProtocolController.getPrivilegeToWWPNs(), pParams.getVolumeIDs(), cToken));
		// Results are recorded as successful async sub-results only after invokeCIMMethod has
		// returned; if it throws, nothing is added.
		pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
		}finally {
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}

}
