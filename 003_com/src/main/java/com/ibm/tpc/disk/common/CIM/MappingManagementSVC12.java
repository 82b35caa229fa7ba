package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.WWPNCollection;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.wbem.WBEMException;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class MappingManagementSVC12 extends MappingManagementSMIS11 {
		
	public MappingManagementSVC12(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken)
	{
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
	}
	
	/**
	 * Deletes the mappings
	 * 
	 * @param pProtocolControllers		ArrayList with ProtocolControllerToPrivileges objects
	 * @param pParams 					AssignmentParameter with all needed Parameters
	 * @param pStorageHardwareIDs 		ArrayList of StorageHardwareIDs object
	 * 
	 * @return ArrayList with ExtendedVolumeAssignments objects
	 * @throws TPCServerException 
	 */
	public ArrayList deleteMappings(ArrayList pProtocolControllers, AssignmentParameter pParams, ArrayList pStorageHardwareIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs});
		
		ArrayList mNewVolumeAssignments = new ArrayList();
		
		try {
			// A single-element array is reused on every pass, so each hidePaths call handles
			// exactly one controller.
			CIMObjectPath[] bProtocolControllerCOPs = new CIMObjectPath[1];
			for (int i= 0; i < pProtocolControllers.size(); i++) {
				ProtocolControllerToPrivileges bProtocolController = ((ProtocolControllerToPrivileges)pProtocolControllers.get(i));
				
				bProtocolControllerCOPs[0] = ((ProtocolControllerToPrivileges)pProtocolControllers.get(i)).getProtocolController();
				
				ArrayList mHWIDs = ((HardwareIDManagementSVC12)cPlugin.getHardwareIDManagement()).retrieveAssociatedStorageHardwareIDs(bProtocolController.getWWPNs());
				
				PrivilegeToWWPNs mPrivilegeToWWPNs = new PrivilegeToWWPNs(bProtocolController.getProtocolController());
				mPrivilegeToWWPNs.addStorageHardwareIDs(mHWIDs);
				
				ArrayList mPrivs = new ArrayList();
				mPrivs.add(mPrivilegeToWWPNs);

				// The initiator WWPNs are passed as null. Only the controller, the volume names
				// and the target port WWPNs are used to hide the paths.
				hidePaths(bProtocolControllerCOPs, pParams.getCapability(), pParams.getVolumeNames(), null, pParams.getTargetPortWWPNs());
				
			    mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(mPrivs, pParams.getVolumeIDs(), cToken));
		    }
		    
		    // The async result is updated once, after all controllers have been processed. If any
		    // hidePaths call throws, nothing is recorded as a success.
		    pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),	mNewVolumeAssignments, pParams.getAPIMethodName()));		
		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}
		
		return mNewVolumeAssignments;
	}
	
	/**
	 * Assignes an ArrayList of ProtocolControllerToPrivileges Objects (WWPNs of hosts) to their assigned volumes
	 * 
	 * @param pProtocolControllerToPrivileges	ArrayList with ProtocolControllerToPrivileges
	 * @param pParams							AssignStorageVolumesParameter with all needed parameters
	 * 
	 * @return ArrayList with ExtendedVolumeAssignments
	 */
	public ArrayList createMapping(ArrayList pProtocolControllerToPrivileges, AssignStorageVolumesParameter pParams) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", new Object[] {pProtocolControllerToPrivileges, pParams});
		
		ArrayList bNewVolumeAssignments = new ArrayList();
		
		try
		{
			ArrayList mWWPNsWithPC = new ArrayList();
			
			for (int i= 0; i < pProtocolControllerToPrivileges.size(); i++) {
				ProtocolControllerToPrivileges bProtocolController = ((ProtocolControllerToPrivileges)pProtocolControllerToPrivileges.get(i));
				mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
				
				// The initiator WWPNs are passed as null, so the view is defined by the
				// controller, the volumes, the target ports and the device numbers.
				CIMObjectPath[] mModifiedPCs = exposePaths(pParams.getCapability(), bProtocolController.getProtocolController(), pParams.getVolumeNames(), null, pParams.getTargetPortWWPNs(), pParams.getDeviceNumbers());
				
				checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
				
				ArrayList mHWIDs = ((HardwareIDManagementSVC12)cPlugin.getHardwareIDManagement()).retrieveAssociatedStorageHardwareIDs(bProtocolController.getWWPNs());
				
				PrivilegeToWWPNs mPrivilegeToToWWPNs = new PrivilegeToWWPNs(bProtocolController.getProtocolController());
				mPrivilegeToToWWPNs.addStorageHardwareIDs(mHWIDs);
				
				ArrayList mPrivs = new ArrayList();
				mPrivs.add(mPrivilegeToToWWPNs);
				
				String[] mDeviceNumbers = getDeviceNumbers(bProtocolController.getProtocolController(), pParams.getVolumeCOPs());
				String[] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());
				
				ArrayList mNewMappingResults = TPCConfigurationResultHelper.createMappingResults(mPrivs, pParams.getVolumeIDs(), mDeviceNumbers, mFCPortWWPNs, bProtocolController.getProtocolController(), cToken);

				// All results for one controller share one WWPNCollection. The collection takes
				// its ID from the controller's DeviceID key and its name from the first result,
				// after which the per-result names are cleared.
				if(mNewMappingResults.size() > 0)
				{
					WWPNCollection mCollection = new WWPNCollection();
					mCollection.setID((String)bProtocolController.getProtocolController().getKey("DeviceID").getValue());
					mCollection.setName(((ExtendedVolumeAssignments)mNewMappingResults.get(0)).getName());
					
					for(int k = 0; k < mNewMappingResults.size(); k++) {
						((ExtendedVolumeAssignments)mNewMappingResults.get(k)).setName(null);
						((ExtendedVolumeAssignments)mNewMappingResults.get(k)).setCollection(mCollection);
					}
				}

				bNewVolumeAssignments.addAll(mNewMappingResults);
				
				// The async result is refreshed after every controller with the cumulative list.
				// The results of controllers that completed before a failure are therefore already
				// recorded.
				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
			}
		}
		finally
		{
			mLTH.exit(bNewVolumeAssignments);
		}
		
		return bNewVolumeAssignments;
	}	
	
	/**
	 * Assignes an ArrayList of ProtocolControllerToPrivileges Objects (WWPNs of hosts) to their assigned volumes
	 * 
	 * @param pProtocolControllers	ArrayList with ProtocolControllerToPrivileges
	 * @param pParams				AssignStorageVolumesParameter with all needed parameters
	 */
	public void mapVolumesToPorts(ArrayList pProtocolControllers, AssignStorageVolumesParameter pParams) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "mapVolumesToPorts", new Object[] {pProtocolControllers, pParams});
				
		try
		{
			// The finally block writes to the database whatever the async result holds, even if
			// creating the mapping failed partway through.
			createMapping(pProtocolControllers, pParams);
		} finally {
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			mDBHelper.createMappings(pParams.getTPCAsyncResult(), pParams); 
			mDBHelper.close();		
			
			mLTH.exit(null);
		}				
	}	
	
	/**
	 * Deletes an ArrayList of ProtocolControllerToPrivileges Objects (WWPNs of hosts) to their assigned volumes
	 * 
	 * @param pProtocolControllers	ArrayList with ProtocolControllerToPrivileges
	 * @param pParams				AssignmentParameter with all needed parameters
	 * @param pStorageHardwareIDs	ArrayList with StorageHardwareIDs
	 * @throws TPCServerException 
	 */
	public void unmapVolumesFromPorts(ArrayList pProtocolControllers, AssignmentParameter pParams, ArrayList pStorageHardwareIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "unmapVolumesFromPorts", new Object[] {pProtocolControllers, pParams, pStorageHardwareIDs});
				
		try
		{
			// The database deletion in the finally block runs even when deleteMappings throws. It
			// uses whatever async result state was reached.
			deleteMappings(pProtocolControllers, pParams, pStorageHardwareIDs);
		} finally {
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			mDBHelper.deleteMappings(pParams.getTPCAsyncResult(), pParams); 
			mDBHelper.close();		
			
			mLTH.exit(null);
		}				
	}	
	
	/** 
	 * This method retreives the ProtocolControllers that are associated with the privileges and creates ProtocolControllerToPrivileges Object
	 * 
	 * @param pPrivilegeToWWPNs							ArrayList consisting of PrivilegeToWWPNs
	 * @param pPrivilegeToWWPNsWithoutProtocolController ArrayList consisting of PrivilegeToWWPNs and now no ProtocolController can be IDed
	 * 
	 * @return ArrayList consisting of ProtocolControllerToPrivileges
	 * @throws TPCServerException 
	 */
	public ArrayList retrieveProtocolControllersForPrivileges(ArrayList pPrivilegeToWWPNs, ArrayList pPrivilegeToWWPNsWithoutProtocolController) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForPrivileges", new Object[] {pPrivilegeToWWPNs, pPrivilegeToWWPNsWithoutProtocolController});
		
		ArrayList mAssociatedProtocolControllers = new ArrayList();
		
		try
		{		
			
			for(int i = 0; i < pPrivilegeToWWPNs.size(); i++)
			{
				PrivilegeToWWPNs mPrivilegeToWWPNs = (PrivilegeToWWPNs)pPrivilegeToWWPNs.get(i);
				
				// Privileges already covered by a controller found earlier are skipped. This
				// avoids a second associator query and a duplicate ProtocolControllerToPrivileges
				// entry for the same view.
				boolean bFound = false;
				for(int j = 0; j < mAssociatedProtocolControllers.size(); j++)
				{
					ProtocolControllerToPrivileges mPCToPriv = (ProtocolControllerToPrivileges)mAssociatedProtocolControllers.get(j);
					bFound = mPCToPriv.containsPrivilege(mPrivilegeToWWPNs);
					if(bFound)
						break;
				}
				
				if(!bFound)
				{
		
					/*
					 * If one of the values is null, the associators for the existing one will be returned.
					 */
					CloseableIterator mProtocolControllers = (CloseableIterator)cCimClient.associatorNames(
								mPrivilegeToWWPNs.getPrivilege(), 
								null,
								"IBMTSSVC_ProtocolController", 
								"Privilege", 
								"TargetElement",
								cLogTraceHelper);
		
					ArrayList /* of PrivilegeToWWPNs */ bPrivilegesOfPC;
					try
					{		
						if(mProtocolControllers.hasNext()) {
							while(mProtocolControllers.hasNext())
							{
								CIMObjectPath bProtocolController = (CIMObjectPath)mProtocolControllers.next();
										
								// Controllers for which validateProtocolController returns null
								// are ignored and do not appear in the result.
								if(validateProtocolController(bProtocolController) != null)
								{
									// When the capability's OneHwIdPerView value is 1, each view
									// is paired only with the privilege being processed. Otherwise
									// every privilege in the input list that belongs to this
									// controller is collected for it.
									if (((AssignmentParameter)cPlugin.getParams()).getCapability().getOneHwIdPerView() == 1)
									{
										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, (PrivilegeToWWPNs)pPrivilegeToWWPNs.get(i));
										mAssociatedProtocolControllers.add(mPCToPriv);
									}
									else
									{
										bPrivilegesOfPC = cPlugin.getPrivilegeManagement().retrievePrivilegesForProtocolController(bProtocolController, pPrivilegeToWWPNs);
										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, bPrivilegesOfPC);
										mAssociatedProtocolControllers.add(mPCToPriv);
									}
								}
							}
						}
						else
						{
							// A privilege with no associated controller is an error unless the
							// caller supplied a list to collect such privileges. In that case the
							// privilege is added to the list and processing continues.
							if(pPrivilegeToWWPNsWithoutProtocolController == null)
							{
								TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021614E", mPrivilegeToWWPNs.getWWPNs(), cPlugin.getParams().getStorageSubsystemID(), mLTH);
								mLTH.traceError("Privilege has no ProtocolController assigned, its StorageHardwareIDs have no mappings", bEx);
								throw bEx;
							}
							
							pPrivilegeToWWPNsWithoutProtocolController.add(pPrivilegeToWWPNs.get(i));
						}
					}
		
					finally
					{
						// Closing the enumeration is best effort. Any exception from close is
						// swallowed so it cannot replace the original exception or the result.
						if (mProtocolControllers != null)
						{
							try
							{
								mProtocolControllers.close();
							}
							catch (Exception ignore)
							{}
						}
					}
				}
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: WBEMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
		}
		finally
		{
			mLTH.exit(mAssociatedProtocolControllers);
		}
		return mAssociatedProtocolControllers;
	}
	
	/**
	 * exposePaths
	 * 
	 * The environment must support the ability to allow a specific host to have access to a specific volume. For 
	 * cases where the environment supports a Masking Element, the ExposePaths method may be used to create 
	 * a masking view.
	 * 
	 * @param pProtocolController 	CIMObjectPath	CIM_ProtocolController objects.
	 * @param pLUNames         		String[]      	An array of each of the LUName properties of the LogicalDevice(s) to be exposed.
	 * @param pInitiatorWWPNs       String[]    	An array of each of the WWNs representing the host initiator ports 
	 * 												associated with the volume assignment. Optional so may be null.
	 * @param pTargetPorts          String[]        The IDs of the target ports the volumes are exposed through. Optional so may be null.
	 * @param pDeviceNumers     	String[]		The device number is used in FICON environments (IBM Mainframe) to map the LUN to 
	 * 												a specific channel. Optional so may be null.
	 * 
	 * @return CIMObjectPaths
	 * @throws TPCServerException 
	 */
	public CIMObjectPath[] exposePaths(CapabilityData pCapablities, CIMObjectPath pProtocolController, 
			String[] pLUNames, String[] pInitiatorWWPNs, String[] pTargetPorts, String[] pDeviceNumers) throws TPCServerException 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "exposePaths", 
				new Object[] {pProtocolController, pLUNames, pInitiatorWWPNs, pTargetPorts, pDeviceNumers});
		// This is always a one-element array. Its slot stays null unless the output parameters
		// name a protocol controller.
		CIMObjectPath[] mCreatedPCs = new CIMObjectPath[1];
				
		Vector mInParams = new Vector(); 
		CIMArgument[] mOutParams = new CIMArgument[5];
		try
		{
			// Force is always true on every ExposePaths call.
			mInParams.add(new CIMArgument("Force", CIMDataType.BOOLEAN_T, new Boolean(true)));
						
			if(pLUNames != null)
				mInParams.add(new CIMArgument("LUNames", CIMDataType.STRING_ARRAY_T, pLUNames));
				
			if(pInitiatorWWPNs != null)
				mInParams.add(new CIMArgument("InitiatorPortIDs", CIMDataType.STRING_ARRAY_T, pInitiatorWWPNs));
				
			UnsignedInteger16[] bDeviceAccesses = {(new UnsignedInteger16(2))};
				
			// Each LUName gets one DeviceAccesses entry of 2, so the two arrays always have equal
			// length. For example, three LUNames give {2, 2, 2}. When pLUNames is null, the
			// single-element default built above is never sent.
			if(pLUNames != null)
			{
				bDeviceAccesses = new UnsignedInteger16[pLUNames.length];
				for(int i = 0; i < bDeviceAccesses.length; i++)
					bDeviceAccesses[i] = new UnsignedInteger16(2); 
					
				mInParams.add(new CIMArgument("DeviceAccesses", CIMDataType.UINT16_ARRAY_T, bDeviceAccesses));
			}
				
			if(pProtocolController != null)
				mInParams.add(new CIMArgument("ProtocolControllers", CIMDataType.getDataType(new CIMObjectPath[] {
					pProtocolController}), new CIMObjectPath[] {
					pProtocolController}));
	
			// Target ports are sent only when the capability's ports-per-view value is not 4. For
			// that value the TargetPortIDs argument is left out even if pTargetPorts is given.
			if(pCapablities.getPortsPerView() != 4 && pTargetPorts != null)
				mInParams.add(new CIMArgument("TargetPortIDs", CIMDataType.STRING_ARRAY_T, pTargetPorts));
				
			if(pCapablities.getClntSelctblDevno() == 1 && pDeviceNumers != null) 
			{
				// The DeviceNumbers argument is all-or-nothing. A single null entry drops the
				// whole array so that no partial list of device numbers is sent. The loop
				// reassigns only the local parameter, so the caller's array is not changed.
				for(int i = 0; i < pDeviceNumers.length; i++)
				{
					if(pDeviceNumers[i] == null)
					{
						pDeviceNumers = null;
						break;
					}
				}
				
				if(pDeviceNumers != null)						
					mInParams.add(new CIMArgument("DeviceNumbers", CIMDataType.STRING_ARRAY_T, pDeviceNumers));
			}
	
			invokeAsyncCIMMethod(getControllerConfigurationService(), 
					"ExposePaths", 
					(CIMArgument[]) mInParams.toArray(new CIMArgument[0]), 
					mOutParams, 
					"ProtocolControllers", 
					"CIM_ProtocolController",
					new Vector());
						
			// The created controller can come back either as "ProtocolControllers" (a Vector, of
			// which only the first element is taken) or as "ProtocolController" (a single path).
			// If neither is present, the result keeps a null entry.
			for(int j = 0; j < mOutParams.length; j++)
			{
				CIMArgument bOut = mOutParams[j];
				
				if(bOut != null && bOut.getName().compareTo("ProtocolControllers") == 0)
				{
					mCreatedPCs[0] = ((CIMObjectPath[])bOut.getValue())[0];
				}
				if(bOut != null && bOut.getName().compareTo("ProtocolController") == 0)
				{
					mCreatedPCs[0] = (CIMObjectPath)bOut.getValue();
				}
			}									
		}
		finally
		{
			mLTH.exit(mCreatedPCs);
		}
		return mCreatedPCs;
	}
}
