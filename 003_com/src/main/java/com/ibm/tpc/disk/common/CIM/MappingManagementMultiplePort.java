package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * Mapping manager for arrays where a single ProtocolController serves several ports; state found
 * while looking up controllers is kept in fields for the later create steps.
 */
public class MappingManagementMultiplePort extends MappingManagement {

	protected ArrayList<StorageHardwareID> cStorageHardwareIDsWithoutProtocolController;
	protected ArrayList<CIMObjectPath> cVolumeCOPsWithoutProtocolController;
	/**
	 * Stays true unless the lookup for mappings finds exactly one existing controller;
	 * createProtocolControllers reads it to decide whether a new controller is needed.
	 */
	protected boolean cNeedToCreatePC = true;
	
    /**
     * @param pPlugin
     */
    public MappingManagementMultiplePort(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
    }

    @Override
    public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForMappings(ArrayList<StorageHardwareID> pStorageHardwareIDs, ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutProtocolController, CIMObjectPath [] pVolumeCOPs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForMappings", new Object [] { pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController, pVolumeCOPs });

		ArrayList<ProtocolControllerToPrivileges> mPCsOfHardwareIDs = null;

		try {
	    	// retrieve Protocol Controller, that are already mapped to the storage hardware IDs
			mPCsOfHardwareIDs = retrieveProtocolControllersForStorageHardwareIDs(pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController);
			// Different controllers for the requested hardware IDs cannot be joined into one
			// mapping, so the request is rejected.
			if (mPCsOfHardwareIDs.size () > 1) {
	    		// There are different Protocol Controllers found for the HardwareIDs, which makes it impossible to map this volumes to other hardwareIDs
	    		String [] mWWPNs = new String[pStorageHardwareIDs.size ()];
	    		for (int i=0; i<pStorageHardwareIDs.size(); i++) {
	    			mWWPNs[i] = pStorageHardwareIDs.get(i).getWWPN();
	    		}
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
				mLTH.traceError("There are several ProtocolControllers mapped to the HardwareIDs. This will prevent mapping creation for all StorageHardwareIDs" + pStorageHardwareIDs, bEx);
				throw bEx;
	        }
			
			// retrieve existing protocol controllers for the volumes 
			cVolumeCOPsWithoutProtocolController = new ArrayList<CIMObjectPath> ();
			ArrayList<ProtocolControllerToPrivileges> mPCsOfVolumes = retrieveProtocolControllersForVolumes(pVolumeCOPs, cVolumeCOPsWithoutProtocolController);
	    	if (mPCsOfVolumes.size () > 1) {
	    		// There are different Protocol Controllers found for the Volumes, which makes it impossible to map this volumes to other hardwareIDs
	    		// This breaks all possibilities to attach already attached volumes.
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021616E", cPlugin.getParams().getVolumeIDsForCOPs(pVolumeCOPs), cStorageSystemID, mLTH);
				mLTH.traceError("There are several ProtocolControllers mapped to the Volumes. This will prevent mapping creation for all Volumes" + pVolumeCOPs, bEx);
				throw bEx;
	        }
	    	// put the ProtocolController of the volumes to the protocolController list with storageHardwareIDs
	    	for (int i=0; i<mPCsOfVolumes.size(); i++) {
	    		// Always reads element 0, which is enough because the check above allows at most
	    		// one controller for the volumes.
	    		if (!mPCsOfHardwareIDs.contains(mPCsOfVolumes.get(0))) {
	    			mPCsOfHardwareIDs.add(mPCsOfVolumes.get(0));
	    		}
	    	}
	    	// mPCsOfHardwareIDs will now contain all ProtocolControllers, that are found for the volumes and hardwareIDs.
			if (mPCsOfHardwareIDs.size () > 1) {
	    		// There are different Protocol Controllers found for the Volumes and HardwareIDs, so the mapping can not be created as specified.
				String [] mWWPNs = new String[pStorageHardwareIDs.size ()];
	    		for (int i=0; i<pStorageHardwareIDs.size(); i++) {
	    			mWWPNs[i] = pStorageHardwareIDs.get(i).getWWPN();
	    		}
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021530E", cPlugin.getParams().getVolumeIDsForCOPs(pVolumeCOPs), mWWPNs, mLTH);
				mLTH.traceError("There are different ProtocolControllers mapped to the Volumes and HardwareIDs. The mapping can not be created as specified." + pVolumeCOPs, bEx);
				throw bEx;
	        }
	    	
	    	// With exactly one controller it is reused; with none, cNeedToCreatePC keeps its value
	    	// and a new controller is created.
	    	if (mPCsOfHardwareIDs.size () == 1) {
				cNeedToCreatePC = false;
	    	}
		} finally {
			mLTH.exit(mPCsOfHardwareIDs);
		}

    	return mPCsOfHardwareIDs;
    }

    @Override
    public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForUnmapping(ArrayList<StorageHardwareID> pStorageHardwareIDs, CIMObjectPath [] pVolumeCOPs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForUnmapping", new Object [] { pStorageHardwareIDs, pVolumeCOPs });
	
    	ArrayList<ProtocolControllerToPrivileges> mMappingPCs = new ArrayList<ProtocolControllerToPrivileges> ();
		
		try {
	    	// retrieve Protocol Controllers, that are mapped to the storage hardware IDs
			ArrayList<ProtocolControllerToPrivileges> mPCsOfHardwareIDs = retrieveProtocolControllersForStorageHardwareIDs(pStorageHardwareIDs, null);
	    	// Each volume must share a controller with the hardware IDs; the first volume without
	    	// one makes the whole unmapping fail.
	    	for (int h=0; h<pVolumeCOPs.length; h++) {
	    		// For every volume
		    	// retrieve the PCs for Volumes
				ArrayList<ProtocolControllerToPrivileges> mPCsOfVolumes = retrieveProtocolControllersForVolumes(new CIMObjectPath [] { pVolumeCOPs[h] }, null);
				// add the PCs, that are found for the Volumes and also mapped to the HardwareIds
				int bPCsNumber = mMappingPCs.size ();
				for (int j=0; j<mPCsOfVolumes.size(); j++) {
					int bIndex = mPCsOfHardwareIDs.indexOf(mPCsOfVolumes.get(j));
					if (bIndex >= 0) {
						// The hardware-ID entry is added, not the volume's entry, so the result
						// keeps the privilege and WWPN data of the hardware IDs.
						mMappingPCs.add(mPCsOfHardwareIDs.get(bIndex));
					}
				}
				
				if (mMappingPCs.size() <= bPCsNumber) {
					String [] mWWPNs = new String[pStorageHardwareIDs.size ()];
		    		for (int i=0; i<pStorageHardwareIDs.size(); i++) {
		    			mWWPNs[i] = pStorageHardwareIDs.get(i).getWWPN();
		    		}
					TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021522E", mWWPNs, cPlugin.getParams().getVolumeIDsForCOPs(new CIMObjectPath[] { pVolumeCOPs[h] }), mLTH);
					mLTH.traceError("There is no ProtocolController mapped to the HardwareIDs and this volume.", bEx);
					throw bEx;
				}
	    	}
	    	
	       	// The same controller can be added once for each volume, so more than one entry is
	       	// only reported, not rejected.
	       	if (mMappingPCs.size () > 1) {
	       		mLTH.traceWarning("There are several ProtocolControllers mapped to the Volumes and HardwareIDs. This might cause problems in further processing.");
	       	}
		} finally {
			mLTH.exit(mMappingPCs);
		}
		
    	return mMappingPCs;
    }
    
    
	/* ================================ PUBLIC METHODS FOR USE BY ACTIVITIES =========================== */

	
	/**
	 * Creates a ProtocolController for the StorageHardwareIDs, if needed
	 * @param pStorageHardwareIDs
	 * @param pParams
	 * @return
	 * @throws TPCServerException 
	 */
	@Override
	public ProtocolControllerToPrivileges [] createProtocolControllers (ArrayList<StorageHardwareID> pStorageHardwareIDs, ConfigurationParameter pParams) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllers", new Object [] { pStorageHardwareIDs, pParams });
		
		ProtocolControllerToPrivileges [] mProtocolControllers = new ProtocolControllerToPrivileges[0];

		try {
	    	// Vor allen HadwareIDs sind keine Protocol Controller, so daß diese gemappt werden können
			cStorageHardwareIDsWithoutProtocolController = pStorageHardwareIDs;
			// When an existing controller was found, an empty array is returned and the caller
			// uses that controller.
			if (cNeedToCreatePC) {
				// es muss ein Protocol Controller erstellt werden
				mProtocolControllers = new ProtocolControllerToPrivileges[1];
				// create Protocol Controller
			    if (!(pParams instanceof AssignStorageVolumesParameter)) {
			    	// Creating a controller needs the volume-assignment parameters; any other
			    	// parameter type is rejected with its class name.
			    	throw new TPCServerException(new TPCMessage("HWN020003E", new String [] { pParams.getClass().getName()}));
			    }
				CIMObjectPath bProtocolControllerCOP = createProtocolControllerWithPorts((AssignStorageVolumesParameter)pParams, null, null);
			    // Save the Protocol Controller and the assigned Privileges to the result
				mProtocolControllers[0] = new ProtocolControllerToPrivileges(bProtocolControllerCOP, new PrivilegeToWWPNs(null));
			}
		} finally {
			mLTH.exit(mProtocolControllers);
		}
		
		return mProtocolControllers;
	}


	
    /**
     * Creates a Mapping and Masking. The StorageConfigurationPlugin have to select the correct mapping mechanism and call
     * this method after creating the PC for that. 
     * @param pProtocolControllerToPrivileges - the ProtocolController created before in the process of creating the mapping
     * volumes
     * @param pParams
     * @return
     */
	@Override
	public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges, AssignStorageVolumesParameter pParams) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", new Object [] { pProtocolControllerToPrivileges, pParams });
		
		ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		try {
			// Depends on retrieveProtocolControllersForMappings having run first; otherwise the
			// field is null and this throws NullPointerException.
			CIMObjectPath [] mVolumesToAttach = getVolumeCOPsWithoutProtocolController();
			String [] mLUNs = getDeviceNumbersForVolumesToAttach(pParams, mVolumesToAttach);
			
			String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(mVolumesToAttach);
			// attach the volumes
			ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(0);
	    	// Volumes are attached before initiators get access.
	    	bNewVolumeAssignments = attachDevices(bProtocolController, mVolumesToAttach, bVolumeKeys, mLUNs, pParams);
	    	
	    	// map the StorageHardwareIDs to the ProtocolController
			bNewVolumeAssignments.addAll(cPlugin.getPrivilegeManagement().assignAccess(bProtocolController, cStorageHardwareIDsWithoutProtocolController, pParams));
		} finally {
			mLTH.exit(bNewVolumeAssignments);
		}

		return bNewVolumeAssignments;
	}


	/**
	 * Removes a Mapping
	 * @param pProtocolControllers
	 * @param pParams
	 * @param pStorageHardwareIDs 
	 * @return
	 * @throws TPCServerException 
	 */
	@Override
	public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object [] { pProtocolControllers, pParams, pStorageHardwareIDs });
		
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		
		try {
			ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(0);
			if (pParams.getMappingMode() == AssignmentParameter.MASK_AND_MAP) {
				// delete the Protocol Controller only
				mNewVolumeAssignments = deleteProtocolController(bProtocolController ,pParams.getVolumeIDs(), pParams);
				
	    	} else if (pParams.getMappingMode() == AssignmentParameter.MAP) {
		    	// delete the Mapping only, for the request specified volumes
	    		// some of the volumes may not be mapped, so we have to check this
	    		
				ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());
				CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);
				String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);

				// check the number of volumes that are really mapped.
				if (bAllVolumesOfPC.size () == bVolumesToDetach.length) {
					// now, the last volume and mapping may be removed
			    	mNewVolumeAssignments = deleteProtocolController(bProtocolController ,pParams.getVolumeIDs(), pParams);
				} else {
					mNewVolumeAssignments = detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
				}

			} else if (pParams.getMappingMode() == AssignmentParameter.MASK) {
		    	// delete the Mapping only, the HardwareIDs.
		    	// after this, maybe there are no more HardwareIDs are mapped to this protocolController
	    		// some of the requested WWPNs may not be mapped, so we have to check this
				String [] bWWPNsToRemove = checkWWPNsOfPC(pParams.getInitiatorWWPNsArray(), pProtocolControllers.get(0).getWWPNs());
				// check the number of WWPNs that are really mapped.
				if (bWWPNsToRemove.length == pProtocolControllers.get(0).getWWPNs().size()) {
			    	// now, the last mapping may be removed
			    	mNewVolumeAssignments = deleteProtocolController(bProtocolController ,pParams.getVolumeIDs(), pParams);
				} else {
					// there is at least one WWPN, that will still be mapped after this operation.
					// so only the privilege can be removed.
					cPlugin.getPrivilegeManagement().removeAccess(bProtocolController, pStorageHardwareIDs, pParams);
					
				}
			}
		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}


	/* ================================ PROTECTED METHODS FOR USE BY ACTIVITIES =========================== */

	protected CIMObjectPath [] getVolumeCOPsWithoutProtocolController() {
		return cVolumeCOPsWithoutProtocolController.toArray (new CIMObjectPath[0]);
	}

}
