package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.HashSet;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * LUN mapping for this storage family, built on the SMI-S 1.1 behaviour of the superclass; only
 * removal of assignments and creation of mappings are overridden here.
 */
public class MappingManagementEMC11
extends MappingManagementSMIS11
{
	
	public MappingManagementEMC11( //
			StorageConfigurationPlugin pPlugin, //
			CIMClientWrapper pCIMClient, //
			CIMObjectPath pStorageSystem, //
			CapabilityData pCapablities, //
			String pStorageSystemID, //
			Token pToken) //
	{
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
	}
	
	/**
	 * Removes an assignment between volumes/WWPNs
	 *  
	 * 
	 * @param pProtocolControllers The protocol controller
	 * @param pParams An AssignmentParameter instance which was used for calling the API
	 * @param pStorageHardwareIDs The stored LUN mask STHWACLs
	 * @return An array of new volume assignments
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<VolumeAssignments> deleteMappings(
			ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams,
			ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException
	{
		// Everything after this entry runs inside try/finally, so the trace exit is logged even
		// when an exception is thrown.
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings",
					    new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();

		try
		{

			/** the protocol controllers */
			CIMObjectPath[] bProtocolControllerCOPs = new CIMObjectPath[pProtocolControllers
						.size()];

			// Gathers every WWPN already in the affected protocol controllers; a WWPN that sits in
			// several controllers is listed once for each.
			ArrayList<String> mAllPortsInPCs = new ArrayList<String>();
			for (int i = 0; i < pProtocolControllers.size(); i++)
			{
				bProtocolControllerCOPs[i] = //
						pProtocolControllers.get(i).getProtocolController();
				mAllPortsInPCs.addAll(pProtocolControllers.get(i).getWWPNs());
			}

			/** Check, if we are removing more ports than we actually wanted. */
			if (!pParams.getInitiatorWWPNs().containsAll(mAllPortsInPCs))
			{
				// With force set, the wider removal goes ahead and only a warning is put on the
				// async result; without force, nothing is changed on the device and an exception
				// is thrown.
				if (pParams.isForce())
				{
					/** add a warning */
					TPCMessage tpcMsg = //
							DiskMessageHelper.getTPCMessage(//
										"HWN021603W", //
										null, //
										null, //
										mLTH);
					TPCAsyncResult mResult = pParams.getTPCAsyncResult();
					mResult.setTPCMessage(tpcMsg);
					pParams.setTPCAsyncResult(mResult);
				}
				else
				{
					/* We are going to remove more ports as we were allowed by the UI. */
					/* Are there collateral volumes? */

					ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>();
					// Collateral ports are the controller WWPNs the caller did not ask for;
					// removeAll drops every copy of a requested WWPN.
					mCollateralPortWWPNs.addAll(mAllPortsInPCs);
					mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());

					ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
					String[] mCollateralVolumeNamesArray = pParams.getVolumeNames();
					for (int j = 0; j < mCollateralVolumeNamesArray.length; j++)
					{
						mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
					}

					// Thrown before any hidePaths call, so a refused request leaves the mappings
					// untouched.
					throw DiskMessageHelper.getTPCServerException(//
								"HWN021604E", //
								mAllPortsInPCs, //
								mCollateralPortWWPNs, //
								pParams.getVolumeIDs(), //
								mCollateralVolumeNames, // 
								mLTH);
				}
			}

			/** remove duplicate entries */
			HashSet<CIMObjectPath> tmp = new HashSet<CIMObjectPath>();
			// Several privilege entries can share one protocol controller; without deduplication
			// the same controller would get hidePaths twice and be deleted twice.
			for (int i = 0; i < bProtocolControllerCOPs.length; i++)
			{
				tmp.add(bProtocolControllerCOPs[i]);
			}
			bProtocolControllerCOPs = //
					(CIMObjectPath[]) tmp.toArray(new CIMObjectPath[0]);

			/** remove the assignments from the protocol controllers */
			hidePaths(bProtocolControllerCOPs, //
						pParams.getCapability(), //
						pParams.getVolumeNames(), //
						null, // the WWPNs are still in the protocol controller 
						pParams.getTargetPortWWPNs());

			/** collect protocol controllers which do not have any volumes left */
			ArrayList<CIMObjectPath> mPCsWithoutVolumes = new ArrayList<CIMObjectPath>();
			for (int i = 0; i < bProtocolControllerCOPs.length; i++)
			{
				// Asked again after hidePaths so the answer reflects the device state after the
				// volumes are removed; both null and empty mean the controller now has no volumes.
				ArrayList<CIMInstance> mVolumes = retrieveProtocolControllerForUnit(//
							bProtocolControllerCOPs[i]);

				if (mVolumes == null || mVolumes.isEmpty())
				{
					mPCsWithoutVolumes.add(bProtocolControllerCOPs[i]);
				}
			}

			CIMObjectPath[] bProtocolControllerCOPsWithoutVolumes = //
					new CIMObjectPath[mPCsWithoutVolumes.size()];
			for (int i = 0; i < mPCsWithoutVolumes.size(); i++)
			{
				bProtocolControllerCOPsWithoutVolumes[i] = mPCsWithoutVolumes.get(i);
			}

			/** delete the orphaned protocol controllers */
			if (bProtocolControllerCOPsWithoutVolumes.length > 0)
			{
				String[] mInitiatorsWWPNs = pParams.getInitiatorWWPNsArray();
				// WWPNs are removed from the emptied controllers one at a time, and a failure on
				// one WWPN is swallowed so the rest are still tried.
				for (int i = 0; i < mInitiatorsWWPNs.length; i++)
				{
					String[] mOneWWPN = new String[1];
					mOneWWPN[0] = mInitiatorsWWPNs[i];
					try
					{
						/** remove the host LUN mappings */
						hidePaths(bProtocolControllerCOPsWithoutVolumes, //
									pParams.getCapability(), //
									null, // no volume names 
									mOneWWPN, // only one WWPN at a time 
									pParams.getTargetPortWWPNs());
					}
					catch (Exception ex)
					{
					}
				}
				// One try wraps the whole loop, so the first failed delete ends the loop and later
				// controllers are not deleted.
				try
				{

					for (int i = 0; i < bProtocolControllerCOPsWithoutVolumes.length; i++)
					{
						cCimClient.deleteInstance(//
									bProtocolControllerCOPsWithoutVolumes[i], mLTH);
					}
				}
				catch (Exception ex)
				{
					/** ignore missing or in use PCs */
				}
			}

			/** create new volume assignments for the result array and the DB objects */
			for (int i = 0; i < pProtocolControllers.size(); i++)
			{
				// Results are built from the original, non-deduplicated list, so a controller
				// listed twice adds its unmapping results twice.
				ProtocolControllerToPrivileges bProtocolController = //
						pProtocolControllers.get(i);

				ArrayList<VolumeAssignments> mInnerNewVolumeAssignments = //
							TPCConfigurationResultHelper.createUnMappingResults(//
										bProtocolController.getPrivilegeToWWPNs(), //
										pParams.getVolumeIDs(), //
										cToken);

				// Each controller's results are added to the async result as they are built, and
				// are also collected for the return value.
				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(//
							pParams.getTPCAsyncResult(), //
							mInnerNewVolumeAssignments, //
							pParams.getAPIMethodName()));

				mNewVolumeAssignments.addAll(mInnerNewVolumeAssignments);
			}

		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}
	
	/**
	 * This function creates a volume assignment between a set of volumes and a set of WWPNs.
	 * It returns the created VolumeAssignment objects.
	 *  
	 * 
	 * @param pProtocolControllerToPrivileges The used protocol controllers and their privileges
	 * @param pParams An AssignStorageVolumesParameter which was used for calling the API
	 * @return An array of new volume assignments
	 */
	@Override
	public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
				AssignStorageVolumesParameter pParams)
	{
		// Declares no checked exception, although the fallback it calls declares
		// TPCServerException.
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, //
					this, //
					"createMapping", //
					new Object[] { pProtocolControllerToPrivileges, pParams });
		ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList<VolumeAssignments>();

		try
		{
			/** initialize some helper arrays and maps */
			ArrayList<String> mWWPNsWithPC = new ArrayList<String>();

			for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++)
			{
				ProtocolControllerToPrivileges bProtocolController = //
						pProtocolControllerToPrivileges.get(i);

				// Records which WWPNs already have a controller, so the fallback later creates
				// controllers only for the rest.
				mWWPNsWithPC.addAll(bProtocolController.getWWPNs());

				/** Check, if we are exposing volumes to more ports than we actually wanted. */
				if (!pParams.getInitiatorWWPNs().containsAll(bProtocolController.getWWPNs()))
				{
					// Force only adds an informational message; the volumes are then exposed to
					// every WWPN in the controller, not just the requested ones.
					if (pParams.isForce())
					{
						/** add a warning */
						TPCMessage tpcMsg = //
								DiskMessageHelper.getTPCMessage(//
											"HWN021605I", // 
											null, // 
											null, //
											mLTH);
						TPCAsyncResult mResult = pParams.getTPCAsyncResult();
						mResult.setTPCMessage(tpcMsg);
						pParams.setTPCAsyncResult(mResult);
					}
					else
					{
						/* We are going to add more ports as we were allowed by the UI. */
						/* Are there collateral volumes? */

						ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>();
						// This takes the controller's own list rather than a copy, so removeAll
						// below changes the list held by bProtocolController.
						mCollateralPortWWPNs = bProtocolController.getWWPNs();
						mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());

						ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
						String[] mCollateralVolumeNamesArray = pParams.getVolumeNames();
						for (int j = 0; j < mCollateralVolumeNamesArray.length; j++)
						{
							mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
						}

						// No controller has been exposed yet when this check runs, so a throw here
						// leaves the mappings untouched.
						throw DiskMessageHelper.getTPCServerException(//
									"HWN021606E", //
									mCollateralPortWWPNs, //
									mCollateralVolumeNames, // 
									mLTH);
					}
				}
			}

			for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++)
			{
				ProtocolControllerToPrivileges bProtocolController = //
						pProtocolControllerToPrivileges.get(i);

				/** expose the paths for the volumes and WWPNs */
				CIMObjectPath[] mModifiedPCs = exposePaths(pParams.getCapability(), //
							bProtocolController.getProtocolController(), //
							pParams.getVolumeNames(), // Volume names from DB 
							null, // Volumes are now assigned, no WWPNs 
							pParams.getTargetPortWWPNs(), pParams.getDeviceNumbers());

				// Runs straight after exposePaths, before device numbers are read from the
				// controller.
				checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);

				/** Get hold of the host LUN mapping, in order to get the LUNs */
				String[] mDeviceNumbers = //
						getDeviceNumbers(//
									bProtocolController.getProtocolController(), //
									pParams.getVolumeCOPs());
				/** Create an array with FCPort WWPNs from the protocol controllers */
				String[] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());

				/** create new volume assignments for the result array and the DB objects */
				ArrayList<VolumeAssignments> mNewVolumeAssignments = //
						TPCConfigurationResultHelper.createMappingResults(//
									bProtocolController.getPrivilegeToWWPNs(), //
									pParams.getVolumeIDs(), //
									mDeviceNumbers, mFCPortWWPNs, //
									bProtocolController.getProtocolController(), //
									cToken);

				pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(//
							pParams.getTPCAsyncResult(), //
							mNewVolumeAssignments, //
							pParams.getAPIMethodName()));

				bNewVolumeAssignments.addAll(mNewVolumeAssignments);
			}

			/**
			 * For all HOST WWPNs, for which no protocol controller could be found, a new one has
			 * to be created
			 */
			createMappingExposePathsWithoutProtocolController(pParams, //
						bNewVolumeAssignments, mWWPNsWithPC);
		}

		finally
		{
			mLTH.exit(bNewVolumeAssignments);
		}

		return bNewVolumeAssignments;
	}

	/**
	 * Creates a new protocol controller for each requested WWPN not found in any existing
	 * controller, and adds the results to pNewVolumeAssignments.
	 */
	@Override
	protected void createMappingExposePathsWithoutProtocolController(
				AssignStorageVolumesParameter pParams, //
				ArrayList<VolumeAssignments> pNewVolumeAssignments, //
				ArrayList<String> pWWPNsWithPC) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, //
					this, //
					"createMappingExposePathsWithoutProtocolController", //
					new Object[] { pParams, pNewVolumeAssignments, pWWPNsWithPC });
		try
		{

			ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>();
			/** Iterate through all WWPNs and look for the ones without protocol controller */
			for (int i = 0; i < pParams.getInitiatorWWPNsArray().length; i++)
			{
				// WWPNs are compared ignoring case, so a hex WWPN in a different case still counts
				// as having a controller.
				if (!ParameterHelper.listContainsStringIgnoreCase(//
							pWWPNsWithPC, //
							pParams.getInitiatorWWPNsArray()[i]))
				{
					mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
				}
			}

			if (mWWPNsWithoutPC.size() != 0)
			{
				/** 
				 * expose the paths and create protocol controllers 
				 * for the remaining WWPNs without volume assignments.
				 */

				for (int j = 0; j < mWWPNsWithoutPC.size(); j++)
				{
					// exposePaths gets one WWPN per call, so each host WWPN ends up in its own new
					// controller.
					String[] mOneWWPN = new String[1];
					mOneWWPN[0] = mWWPNsWithoutPC.get(j);

					ArrayList<String> mOneWWPNList = new ArrayList<String>();
					mOneWWPNList.add(mWWPNsWithoutPC.get(j));

					// A null controller makes exposePaths create one; every path it returns gets
					// its own results.
					CIMObjectPath[] mCreatedPCs = exposePaths(pParams.getCapability(), //
									  null, //
									  pParams.getVolumeNames(), //
									  mOneWWPN, //
									  pParams.getTargetPortWWPNs(), pParams.getDeviceNumbers());
					/** create the result objects for the newly created paths */
					for (int i = 0; i < mCreatedPCs.length; i++)
					{

						String[] mDeviceNumbers = //
								getDeviceNumbers(//
											mCreatedPCs[i], //
											pParams.getVolumeCOPs());
						/** Create an array with FCPort WWPNs from the protocol controllers */
						String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);

						/** prepare STHWACLS for the TPCResultHelper */
						ArrayList<StorageHardwareID> bStorageHardwareIds = //
								cPlugin.getHardwareIDManagement()//
											.retrieveStorageHardwareIDs(mOneWWPNList, true);
						ArrayList<VolumeAssignments> mNewVolumeAssignments = //
								TPCConfigurationResultHelper//
											.createMappingResultsForStorageHardwareIDs(//
														mFCPortWWPNs, //
														bStorageHardwareIds, //
														pParams.getVolumeIDs(), //
														mDeviceNumbers, //
														pParams, //
														cPlugin.getHardwareIDManagement(), //
														mCreatedPCs[i], //
														cToken);
						
						pParams.setTPCAsyncResult(TPCResultHelper//
									.addAsyncSubResultsSuccess(//
												pParams.getTPCAsyncResult(), //
												mNewVolumeAssignments, //
												pParams.getAPIMethodName()));
					
						pNewVolumeAssignments.addAll(mNewVolumeAssignments);
					}
				}
			}

		}
		finally
		{
			// Logs a null exit value because the results are passed back through
			// pNewVolumeAssignments.
			mLTH.exit(null);
		}
	}
}
