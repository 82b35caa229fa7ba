package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.IDGenerator;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class MappingManagement extends CIMManagement {

	/**
	 * ControllerConfigurationService object path.
	 */
	private CIMObjectPath cControllerConfigurationService = null;

	/** Capabilities of the subsystem */
	protected CapabilityData cCapablities;

	/**
	 * Stores object path of a protocol controller and the WWPNs of its target
	 * ports. This HashMap is used as a cache to avoid looking up the FC ports
	 * every time.
	 */
	private HashMap<CIMObjectPath, String[]> cFCPortsOfProtocolController = new HashMap<CIMObjectPath, String[]>();

	/**
	 * Stores object path of a protocol controller and the Device Numbers of its volumes.
	 * This HashMap is used as a cache to avoid looking up the ProtocolControllerForUnit's every time.
	 */
	private HashMap<CIMObjectPath, ArrayList<String>> cDeviceNumbersOfProtocolController = new HashMap<CIMObjectPath, ArrayList<String>>();
	/**
	 * Standard constructor.
	 * 
	 * @param pPlugin is a reference to the configuration plugin
	 * @param pCIMClient is the connection to the CIMOM
	 * @param pStorageSystem is the object path of the StorageSystem
	 * @param pCapablities stores all the capabilities
	 * @param pStorageSystemID is the ID of the StorageSystem
	 * @param pToken is the TPC-R parameter for process startup
	 */
	public MappingManagement(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
			CapabilityData pCapablities, String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem,pStorageSystemID, pToken);
		cCapablities = pCapablities;
	}

	/**
	 * Retrieves the controller configuration service associated to the
	 * StorageSystem.
	 * 
	 * @return the controller configuration service
	 * @throws TPCServerException
	 */
	private CIMObjectPath retrieveAssociatedControllerConfigurationService() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveAssociatedControllerConfigurationService", null);
		try {
			cControllerConfigurationService = retrieveAssociatedService("CIM_ControllerConfigurationService", "CIM_HostedService",
					"Antecedent", "Dependent");
		} finally {
			mLTH.exit((Object)cControllerConfigurationService);
		}
		return cControllerConfigurationService;
	}

	/**
	 * Returns the Device Numbers of the given volumes. A volume is described by
	 * its ProtocolControllerForUnit between the volume and the given
	 * ProtocolController.
	 * 
	 * @param pProtocolController references the volumes
	 * @param pVolumeCOPs are volumes associated to the ProtocolController
	 * @return the Device Numbers for each volume, index i, of pVolumeCOPs
	 */
	public String[] getDeviceNumbers(CIMObjectPath pProtocolController, CIMObjectPath[] pVolumeCOPs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getDeviceNumbers", new Object[] { pProtocolController, pVolumeCOPs });

		// The result keeps the order and length of pVolumeCOPs; entry i is the device number of
		// volume i.
		String[] mDeviceNumbers = new String[pVolumeCOPs.length];
		HashMap<CIMObjectPath, String> mDeviceNumbersHash = new HashMap<CIMObjectPath, String>();
		CloseableIterator<CIMInstance> mProtocolControllerForUnit = null;

		try {
			mProtocolControllerForUnit = (CloseableIterator<CIMInstance>) cCimClient.references(pProtocolController,
					"CIM_ProtocolControllerForUnit", null, true, true, null, mLTH);
			while (mProtocolControllerForUnit.hasNext()) {
				CIMInstance bProtocolControllerForUnit = mProtocolControllerForUnit.next();
				CIMObjectPath bCurrentVolumeCOP = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(bProtocolControllerForUnit,
						"Dependent");
				// Matching goes through the whole input array, so the result is ordered like
				// pVolumeCOPs and not like the CIMOM enumeration.
				for (int i = 0; i < pVolumeCOPs.length; i++) {
					// The containsKey check keeps only the first ProtocolControllerForUnit found
					// for a volume, so a repeated volume in the enumeration never overwrites its
					// device number.
					if (bCurrentVolumeCOP.equals(pVolumeCOPs[i]) && !mDeviceNumbersHash.containsKey(bCurrentVolumeCOP)) {
						String bDeviceNumber = (String) CIMInstanceHelper.getCIMProperyValue(bProtocolControllerForUnit,
								"DeviceNumber");
						mDeviceNumbersHash.put(pVolumeCOPs[i], bDeviceNumber);
					}
				}
			}
			// The size check catches volumes with no unit association. In that case every entry in
			// the returned array is null, never a partial result, and no exception is thrown, so
			// callers must check for null.
			if (mDeviceNumbersHash.size() != pVolumeCOPs.length) {
				mLTH.traceHigh("CIMOM did not return a ProtocolControllerForUnit for each volume at CIMOM: " + cCimClient.toString());
				return mDeviceNumbers;
			}

			for (int i = 0; i < pVolumeCOPs.length; i++) {
				mDeviceNumbers[i] = mDeviceNumbersHash.get(pVolumeCOPs[i]);
			}
		} catch (WBEMException e) {
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "references", cCimClient.toString(), e.toString(), (Throwable)e, mLTH);
		} finally {
			if (mProtocolControllerForUnit != null)
				try {
					mProtocolControllerForUnit.close();
				} catch (Exception e) {
				}
			;
			mLTH.exit(mDeviceNumbers);
		}

		return mDeviceNumbers;

	}

	/**
	 * Returns the protocol controllers, which belong to the given
	 * StorageHardwareIDs.
	 * 
	 * @param pStorageHardwareIDs are the target StorageHardwareIDs
	 * @param pStorageHardwareIDsWithoutProtocolController in return parameter.
	 *            Stores the StorageHardwareIDs, which have no ProtocolController
	 *            associated
	 * @return the protocol controllers, which belong to the StorageHardwareIDs.
	 *         An index for each StorageHardwareID
	 * @throws TPCServerException
	 */
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForStorageHardwareIDs(
			ArrayList<StorageHardwareID> pStorageHardwareIDs, ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutProtocolController)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForStorageHardwareIDs", new Object[] { pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController });
		ArrayList<ProtocolControllerToPrivileges> mProtocolControllers = null;
		try {
			//	retrieve privileges for StorageHardwareIDs, which belong to given storagehwid COPs
			PrivilegeManagement mPrivilegeManagement = cPlugin.getPrivilegeManagement();
			ArrayList<PrivilegeToWWPNs> bPrivileges = mPrivilegeManagement.retrievePrivilegesForInitiators(pStorageHardwareIDs,
					pStorageHardwareIDsWithoutProtocolController);
			ArrayList<PrivilegeToWWPNs> mPrivilegesWithoutPC = null;
			// The out list is created only when the caller passed one. A null list makes
			// retrieveProtocolControllersForPrivileges throw for a privilege without a controller,
			// which is how unmapping demands that every hardware ID already has a controller.
			if (pStorageHardwareIDsWithoutProtocolController != null)
				mPrivilegesWithoutPC = new ArrayList<PrivilegeToWWPNs>();

			//retrieve protocol controllers with the privileges
			mProtocolControllers = retrieveProtocolControllersForPrivileges(bPrivileges, mPrivilegesWithoutPC);
			
			//fill in the out parameter
			if (mPrivilegesWithoutPC != null && !mPrivilegesWithoutPC.isEmpty() ) {
				// The out parameter is filled with StorageHardwareIDs, not privileges, so each
				// privilege without a controller contributes all of its hardware IDs.
				for (int i = 0; i < mPrivilegesWithoutPC.size(); i++) {
					PrivilegeToWWPNs bPrivToWWPN = mPrivilegesWithoutPC.get(i);
					ArrayList<StorageHardwareID> bStorageHardwareIDs = bPrivToWWPN.getStorageHardwareIDs();
					pStorageHardwareIDsWithoutProtocolController.addAll(bStorageHardwareIDs );
				}
			}
		} finally {
			mLTH.exit(mProtocolControllers);
		}
		return mProtocolControllers;
	}

	/**
	 * Returns the protocol controllers, which belong to the given privileges.
	 * Checks whether or not the protocol controllers are masking controllers.
	 * 
	 * @param pPrivilegeToWWPNs are the target privileges
	 * @param pPrivilegeToWWPNsWithoutProtocolController in return parameter. Stores
	 *            the privileges, which have no ProtocolController associated
	 * @return the masking protocol controllers, which belong to the privileges.
	 * @throws TPCServerException
	 */
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForPrivileges(ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs, ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNsWithoutProtocolController) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForPrivileges", new Object[] { pPrivilegeToWWPNs, pPrivilegeToWWPNsWithoutProtocolController });
		ArrayList<ProtocolControllerToPrivileges> mAssociatedProtocolControllers = new ArrayList<ProtocolControllerToPrivileges>();
		try {
			for (int i = 0; i < pPrivilegeToWWPNs.size(); i++) {
				PrivilegeToWWPNs mPrivilegeToWWPNs = pPrivilegeToWWPNs.get(i);
				boolean bFound = false;
				// bFound is set when any protocol controller in the list already holds the
				// privilege.
				for (int j = 0; j < mAssociatedProtocolControllers.size(); j++) {
					ProtocolControllerToPrivileges mPCToPriv = mAssociatedProtocolControllers.get(j);
					// A privilege marked here as already covered skips the associatorNames query
					// for its controllers.
					bFound = bFound || mPCToPriv.containsPrivilege(mPrivilegeToWWPNs);
				}

				if (!bFound) {
					CloseableIterator<CIMObjectPath> mProtocolControllers = cCimClient.associatorNames(mPrivilegeToWWPNs.getPrivilege(), null, "CIM_SCSIProtocolController", "Privilege", "TargetElement", cLogTraceHelper);
					try {
						if (!mProtocolControllers.hasNext()) {
							// With no out list the caller expects every privilege to have a
							// controller, so a missing one is reported as an error instead of
							// being collected.
							if (pPrivilegeToWWPNsWithoutProtocolController == null) {
								TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021614E", mPrivilegeToWWPNs.getWWPNs(), cPlugin.getParams().getStorageSubsystemID(), mLTH);
								mLTH.traceError("Privilege has no ProtocolController assigned, its StorageHardwareIDs have no mappings", bEx);
								throw bEx;
							}
							// fill in the out parameter
							pPrivilegeToWWPNsWithoutProtocolController.add(pPrivilegeToWWPNs.get(i));
						} else {
							while (mProtocolControllers.hasNext()) {
								CIMObjectPath bProtocolController = mProtocolControllers.next();
								// validateProtocolController returns null to reject a controller;
								// subclasses may override it for extra checks. Rejected
								// controllers are dropped silently.
								if (validateProtocolController(bProtocolController) != null) {

									// If a view may hold more than one hardware ID, the controller
									// is paired with every privilege it holds, filtered by the
									// given list. Otherwise it is paired only with the current
									// privilege.
									if (((AssignmentParameter) cPlugin.getParams()).getCapability().getOneHwIdPerView() != 1) {
										ArrayList<PrivilegeToWWPNs> bPrivilegesOfPC = cPlugin.getPrivilegeManagement().retrievePrivilegesForProtocolController(bProtocolController, pPrivilegeToWWPNs);

										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, bPrivilegesOfPC);
										mAssociatedProtocolControllers.add(mPCToPriv);
									} else {
										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, pPrivilegeToWWPNs.get(i));

										mAssociatedProtocolControllers.add(mPCToPriv);
									}
								}
							}
						} 
					} finally {
						if (mProtocolControllers != null) {
							try {
								mProtocolControllers.close();
							} catch (Exception e) {
							}
						}
					}
				}
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), (Throwable)e, mLTH);
		} finally {
			mLTH.exit(mAssociatedProtocolControllers);
		}
		return mAssociatedProtocolControllers;
	}

	/**
	 * Retrieve the associated protocol controllers of the given storage volumes.
	 * 
	 * @param pVolumeCOPs are object paths of storage volumes associated to
	 *            protocol controllers
	 * @param pVolumesWithoutProtocolController in return parameter Stores the
	 *            volumes, which have no protocol controllers
	 * @return the protocol controller object paths
	 * @throws TPCServerException
	 */
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForVolumes(CIMObjectPath[] pVolumeCOPs, ArrayList<CIMObjectPath> pVolumesWithoutProtocolController) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForVolumes", new Object[] { pVolumeCOPs, pVolumesWithoutProtocolController });
		ArrayList<ProtocolControllerToPrivileges> mAssociatedPCs = new ArrayList<ProtocolControllerToPrivileges>();
		CloseableIterator<CIMObjectPath> mPCs = null;
		try {
			// A null volume array gives an empty list and not an error.
			if (pVolumeCOPs == null)
				return mAssociatedPCs;

			for (int i = 0; i < pVolumeCOPs.length; i++) {
				mPCs = cCimClient.associatorNames(pVolumeCOPs[i], "CIM_ProtocolControllerForUnit", "CIM_ProtocolController", "Dependent", "Antecedent", cLogTraceHelper);
				try {

					if (!mPCs.hasNext()) {
						// With a null out list, a volume without any protocol controller is an
						// error; otherwise it is collected and the scan carries on with the next
						// volume.
						if (pVolumesWithoutProtocolController == null) {

							TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021529E", cCimClient.toString(),
									mLTH);
							mLTH.traceError("Volume has no ProtocolControllers. Volume COP: " + pVolumeCOPs[i], bEx);
							throw bEx;
							
						} else {
							//fill in the out parameter
							pVolumesWithoutProtocolController.add(pVolumeCOPs[i]);
						}
					} else {
						while (mPCs.hasNext()) {
							CIMObjectPath mPC = mPCs.next();
							// Controllers are kept unique by the equals of
							// ProtocolControllerToPrivileges, so a controller shared by several
							// volumes shows up once in the result.
							if (validateProtocolController(mPC) != null && !mAssociatedPCs.contains(new ProtocolControllerToPrivileges(mPC))) {
								// add each protocol controller only once
								mAssociatedPCs.add(new ProtocolControllerToPrivileges(mPC));
							}
						}
					}
				} finally {
					if (mPCs != null) {
						try {
							mPCs.close();
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), (Throwable)e, mLTH);

		} finally {
			mLTH.exit(mAssociatedPCs);
		}
		return mAssociatedPCs;
	}

	/**
	 * Retrieve the associated FC ports of the given protocol controller.
	 * 
	 * @param pProtocolController is the object path of a protocol controller
	 * @return the FC ports of the protocol controller
	 * @throws TPCServerException
	 */
	public ArrayList<CIMInstance> retrieveFCPortsOfProtocolController(CIMObjectPath pProtocolController) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveFCPortsOfProtocolController", new Object[] { pProtocolController });

		ArrayList<CIMInstance> mFCPorts = new ArrayList<CIMInstance>();
		CloseableIterator<CIMInstance> mFCPortEnum = null;

		try {
			mFCPortEnum = cCimClient.associators(pProtocolController, "CIM_ProtocolControllerForPort", "CIM_FCPort", "Antecedent",
					"Dependent", true, true, null, cLogTraceHelper);
			while (mFCPortEnum.hasNext()) {
				CIMInstance bFCPort = mFCPortEnum.next();
				mFCPorts.add(bFCPort);
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), (Throwable)e, mLTH);
		} finally {
			if (mFCPortEnum != null) {
				try {
					mFCPortEnum.close();
				} catch (Exception e) {
				}
			}

			mLTH.exit(mFCPorts);
		}

		return mFCPorts;
	}

	/**
	 * Retrieves all data of all protocol controller for unit objects associated to the SPC.
	 * 
	 * @param pProtocolController
	 * @return
	 * @throws TPCServerException
	 */
	public ArrayList<CIMInstance> retrieveProtocolControllerForUnit(CIMObjectPath pProtocolController) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllerForUnit", new Object[] { pProtocolController });

		ArrayList<CIMInstance> mProtocolControllerForUnit = new ArrayList<CIMInstance>();
		CloseableIterator<CIMInstance> mProtocolControllerForUnitEnum = null;

		try {
			mProtocolControllerForUnitEnum = (CloseableIterator<CIMInstance>) cCimClient.references(pProtocolController,
					"CIM_ProtocolControllerForUnit", "Antecedent", true, true, null, cLogTraceHelper);
			while (mProtocolControllerForUnitEnum.hasNext()) {
				CIMInstance bProtocolControllerForUnit = mProtocolControllerForUnitEnum.next();
				mProtocolControllerForUnit.add(bProtocolControllerForUnit);
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), (Throwable)e,
					mLTH);
		} finally {
			if (mProtocolControllerForUnitEnum != null) {
				try {
					mProtocolControllerForUnitEnum.close();
				} catch (Exception e) {
				}
			}

			mLTH.exit(mProtocolControllerForUnit);
		}

		return mProtocolControllerForUnit;
	}
	
	/**
	 * retrieve storage volume COP in ProtocolControllerForUnit
	 * @param pProtocolController
	 * @return
	 * @throws TPCServerException
	 */
	public ArrayList<CIMObjectPath> retrieveStorageVolumeCOPsOfProtocolControllerForUnit(CIMObjectPath pProtocolController) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageVolumeCOPsOfProtocolControllerForUnit", new Object[] { pProtocolController });

		ArrayList<CIMObjectPath> mStorageVolumeCOPs = new ArrayList<CIMObjectPath>();
		CloseableIterator<CIMObjectPath> mProtocolControllerForUnitEnum = null;

		try {
			mProtocolControllerForUnitEnum = cCimClient.associatorNames(pProtocolController, "CIM_ProtocolControllerForUnit", "CIM_StorageVolume", null, null , cLogTraceHelper);
			while (mProtocolControllerForUnitEnum.hasNext()) {
				CIMObjectPath bProtocolControllerForUnit = mProtocolControllerForUnitEnum.next();
				mStorageVolumeCOPs.add(bProtocolControllerForUnit);
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatornames", cCimClient.toString(), e.toString(), (Throwable)e,
					mLTH);
		} finally {
			if (mProtocolControllerForUnitEnum != null) {
				try {
					mProtocolControllerForUnitEnum.close();
				} catch (Exception e) {
				}
			}

			mLTH.exit(mStorageVolumeCOPs);
		}

		return mStorageVolumeCOPs;
	}

	/**
	 * Calls the SMI-S method ControllerConfigurationService.ExposePaths.
	 * 
	 * @param pProtocolController references a ProtocolController, optional
	 * @param pLUNames are names of volumes, optional for SVCs
	 * @param pInitiatorWWPNs are the ports on hosts
	 * @param pTargetPorts are the target ports, here FC ports
	 * @param pDeviceNumers are the LUNs for the volumes values are '0x0001' or '0001'
	 * @return the created pProtocolController, CIM_ProtocolController
	 * @throws TPCServerException
	 */
	public CIMObjectPath[] exposePaths(CapabilityData pCapablities, CIMObjectPath pProtocolController, String[] pLUNames, String[] pInitiatorWWPNs,
			String[] pTargetPorts, String[] pDeviceNumers) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "exposePaths", new Object[] {
				pProtocolController, pLUNames, pInitiatorWWPNs, pTargetPorts, pDeviceNumers });

		// Always holds one element; it stays null if ExposePaths returns no controller.
		CIMObjectPath[] mCreatedPCs = new CIMObjectPath[1];

		final int ARRAY_SIZE = 6;

		CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
		CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE];

		try {
			// insert parameters into the in-param variable
			if (pLUNames != null)
				mInParams[0] = new CIMArgument<String[]>("LUNames", CIMDataType.STRING_ARRAY_T, pLUNames);
			if (pInitiatorWWPNs != null)
				mInParams[1] = new CIMArgument<String[]>("InitiatorPortIDs", CIMDataType.STRING_ARRAY_T, pInitiatorWWPNs);
			// ALL
			UnsignedInteger16[] bDeviceAccesses = { new UnsignedInteger16(2) };
			if (pLUNames != null) {
				bDeviceAccesses = new UnsignedInteger16[pLUNames.length];
				for (int i = 0; i < bDeviceAccesses.length; i++) {
					bDeviceAccesses[i] = new UnsignedInteger16(2);
				}
				mInParams[2] = new CIMArgument<UnsignedInteger16[]>("DeviceAccesses", CIMDataType.UINT16_ARRAY_T, bDeviceAccesses);
			}

			if (pProtocolController != null)
				mInParams[3] = new CIMArgument<CIMObjectPath[]>("ProtocolControllers", CIMDataType
						.getDataType(new CIMObjectPath[] { pProtocolController }), new CIMObjectPath[] { pProtocolController });

			// Target ports are left out when getPortsPerView() is 4, so the CIMOM chooses the
			// ports itself in that mode.
			if (pCapablities.getPortsPerView() != 4 && pTargetPorts != null)
				mInParams[4] = new CIMArgument<String[]>("TargetPortIDs", CIMDataType.STRING_ARRAY_T, pTargetPorts);

			// Device numbers are sent only when the subsystem lets clients pick them. A single
			// null entry drops the whole DeviceNumbers argument and leaves all numbering to the
			// CIMOM.
			if (pCapablities.getClntSelctblDevno() == 1 && pDeviceNumers != null) {
				for (int i = 0; i < pDeviceNumers.length; i++) {
					if (pDeviceNumers[i] == null) {
						pDeviceNumers = null;
						break;
					}
				}
				if (pDeviceNumers != null)
					mInParams[5] = new CIMArgument<String[]>("DeviceNumbers", CIMDataType.STRING_ARRAY_T, pDeviceNumers);
			}

			invokeAsyncCIMMethod(getControllerConfigurationService(), "ExposePaths", mInParams, mOutParams, "ProtocolControllers",
					"CIM_ProtocolController", new Vector<CIMObjectPath>());

			// The output argument can come back as a Vector or as an array named
			// "ProtocolControllers", or as a single path named "ProtocolController". All three
			// shapes are accepted, and only the first controller is kept.
			for (int j = 0; j < mOutParams.length; j++) {
				CIMArgument<?> bOut = mOutParams[j];
				if (bOut != null && bOut.getName().compareTo("ProtocolControllers") == 0) {
					if (bOut.getValue() instanceof Vector) {
						@SuppressWarnings("unchecked")
						Vector<CIMObjectPath> mVecCop = (Vector<CIMObjectPath>) bOut.getValue();
						if (mVecCop != null && mVecCop.size() > 0)
							mCreatedPCs[0] = mVecCop.get(0);
					} else {
						CIMObjectPath[] mArrCop = (CIMObjectPath[]) bOut.getValue();
						if (mArrCop != null && mArrCop.length > 0)
							mCreatedPCs[0] = mArrCop[0];
					}
				}
				if (bOut != null && bOut.getName().compareTo("ProtocolController") == 0)
					mCreatedPCs[0] = (CIMObjectPath) bOut.getValue();
			}
		} finally {
			mLTH.exit(mCreatedPCs);
		}

		return mCreatedPCs;
	}

	/**
	 * Calls the SMI-S method ControllerConfigurationService.HidePaths.
	 * 
	 * @param pProtocolControllers are the target protocol controllers
	 * @param pLUNames are the LUNs of the units contained in the protocol controllers
	 * @param pInitiatorWWPNs are the WWPNs of the initiator elements
	 * @param pTargetPorts are FC ports of the target elements
	 * @return the modified ProtocolController
	 */
	public CIMObjectPath[] hidePaths(CIMObjectPath[] pProtocolControllers, CapabilityData pCapablities, String[] pLUNames, String[] pInitiatorWWPNs,
			String[] pTargetPorts) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "hidePaths", new Object[] {
				pProtocolControllers, pCapablities, pLUNames, pInitiatorWWPNs, pTargetPorts });
		CIMObjectPath[] mModifiedPCs = new CIMObjectPath[1];

		final int ARRAY_SIZE = 4;

		CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
		CIMArgument<?>[] mOutParams = new CIMArgument[1];

		try {
			// insert parameters into the in-param variable
			if (pInitiatorWWPNs != null
					&& pInitiatorWWPNs.length != 0
					&& (pCapablities.getOneHwIdPerView() != 1 || ((pLUNames == null || pLUNames.length == 0) && (pTargetPorts == null || pTargetPorts.length == 0)))) {

				mInParams[0] = new CIMArgument<String[]>("InitiatorPortIDs", CIMDataType.STRING_ARRAY_T, pInitiatorWWPNs);
				mInParams[1] = new CIMArgument<CIMObjectPath[]>("ProtocolControllers", CIMDataType.getDataType(pProtocolControllers), pProtocolControllers);

				invokeAsyncCIMMethod(getControllerConfigurationService(), "HidePaths", mInParams, mOutParams, "ProtocolControllers", "CIM_ProtocolController", new Vector<CIMObjectPath>());
			}

			// A separate HidePaths call removes the logical units. Fresh argument arrays stop the
			// initiator arguments of the first call from being sent again.
			if (pLUNames != null && pLUNames.length != 0) {
				mInParams = new CIMArgument[ARRAY_SIZE];
				mOutParams = new CIMArgument[1];
				mInParams[0] = new CIMArgument<String[]>("LUNames", CIMDataType.STRING_ARRAY_T, pLUNames);
				mInParams[1] = new CIMArgument<CIMObjectPath[]>("ProtocolControllers", CIMDataType.getDataType(pProtocolControllers), pProtocolControllers);
				invokeAsyncCIMMethod(getControllerConfigurationService(), "HidePaths", mInParams, mOutParams, "ProtocolControllers",
						"CIM_ProtocolController", new Vector<CIMObjectPath>());
			}

			// When neither initiators nor LU names are given, paths are hidden by target port. The
			// controller is passed in slot 3 and slots 0 and 1 stay empty, so this runs only when
			// the earlier blocks did not fill them.
			if ((pInitiatorWWPNs == null || pInitiatorWWPNs.length == 0) && (pLUNames == null || pLUNames.length == 0)) {
				mInParams[2] = new CIMArgument<String[]>("TargetPortIDs", CIMDataType.STRING_ARRAY_T, pTargetPorts);
				mInParams[3] = new CIMArgument<CIMObjectPath[]>("ProtocolControllers", CIMDataType.getDataType(pProtocolControllers), pProtocolControllers);
				invokeAsyncCIMMethod(getControllerConfigurationService(), "HidePaths", mInParams, mOutParams, "ProtocolControllers", "CIM_ProtocolController", new Vector<CIMObjectPath>());
			}

			// mOutParams holds the output of whichever HidePaths call ran last. When the output is
			// a Vector, the last element wins.
			if (mOutParams[0] != null) {
				for (int j = 0; j < mOutParams.length; j++) {
					CIMArgument<?> bOut = mOutParams[j];
					if (bOut != null && bOut.getName().compareTo("ProtocolControllers") == 0) {
						if (bOut.getValue() != null) {
							Object mParam = bOut.getValue();
							if (mParam instanceof Vector) {
								@SuppressWarnings("unchecked")
								Vector<CIMObjectPath> bPCs = (Vector<CIMObjectPath>) mParam;
								for (int i = 0; i < bPCs.size(); i++) {
									mModifiedPCs[0] = bPCs.elementAt(i);
								}
							} else if (mParam instanceof CIMObjectPath) {
								mModifiedPCs[0] = (CIMObjectPath) mParam;
							}
						}
					}
				}
			}
		} finally {
			mLTH.exit(mModifiedPCs);
		}

		return mModifiedPCs;
	}

	/**
	 * Calls the SMI-S method ControllerConfigurationService.AttachDevice.
	 * 
	 * @param pProtocolController is the target protocol controller
	 * @param pVolumeCOPs are the volumes to add to the ProtocolController
	 * @param pVolumeIDs are the IDs of the volumes
	 * @param pDeviceNumbers are the Device Number of each volume or null
	 */
	public ArrayList<VolumeAssignments> attachDevices(ProtocolControllerToPrivileges pProtocolController,
			CIMObjectPath[] pVolumeCOPs, String[] pVolumeIDs, String[] pDeviceNumbers, AssignStorageVolumesParameter pParams)
			throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "attachDevices", new Object[] {
				pProtocolController, pVolumeCOPs, pVolumeIDs, pDeviceNumbers });
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		// Filled in by AttachDevice outputs. A volume whose call returns no DeviceNumber keeps a
		// null entry.
		String[] mDeviceNumbers = new String[pVolumeCOPs.length];
		String[] mFCPortWWPNs = null;
		int bCurrentVolumes = 0;

		try {
			// The WWPNs are fetched before any volume is attached, so every mapping result shares
			// the same target port list, cached per controller.
			mFCPortWWPNs = getFCPortWWPNs(pProtocolController.getProtocolController());

			// Volumes are attached one per call, so a failure leaves the earlier volumes attached.
			for (; bCurrentVolumes < pVolumeCOPs.length; bCurrentVolumes++) {
				final int ARRAY_SIZE = 3;

				CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
				CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE];

				// insert parameters into the in-param variable
				mInParams[0] = new CIMArgument<CIMObjectPath>("ProtocolController", CIMDataType
						.OBJECT_T, pProtocolController.getProtocolController());
				mInParams[1] = new CIMArgument<CIMObjectPath>("Device", CIMDataType.OBJECT_T, pVolumeCOPs[bCurrentVolumes]);
				// A device number is sent only if the subsystem lets clients choose one; otherwise
				// the CIMOM assigns it and returns it in DeviceNumber.
				if (cCapablities.getClntSelctblDevno() == 1 && pDeviceNumbers != null)
					mInParams[2] = new CIMArgument<String>("DeviceNumber", CIMDataType.STRING_T, pDeviceNumbers[bCurrentVolumes]);

				invokeCIMMethod(getControllerConfigurationService(), "AttachDevice", mInParams, mOutParams);

				for (int j = 0; j < mOutParams.length; j++) {
					CIMArgument<?> bOut = mOutParams[j];
					if (bOut != null && bOut.getName().compareTo("DeviceNumber") == 0)
						mDeviceNumbers[bCurrentVolumes] = (String) bOut.getValue();
				}
			}
			// create the results of the new assignments
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(pProtocolController.getPrivilegeToWWPNs(),
					pVolumeIDs, mDeviceNumbers, mFCPortWWPNs, pProtocolController.getProtocolController(), cToken));
			
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments,
					pParams.getAPIMethodName()));

		} catch (TPCServerException e) {
			mLTH.traceError("Internal error: TPCServerException", e);
			// bCurrentVolumes is the index of the volume that failed, so bCurrentVolumes - 1 is
			// the last one attached successfully. The partial result is recorded only when at
			// least one attach has already succeeded.
			if (bCurrentVolumes != 0) {
				TPCConfigurationResultHelper.processPartialMappingFailure(pProtocolController, pParams, mNewVolumeAssignments,
						bCurrentVolumes - 1, pVolumeIDs, pDeviceNumbers, mFCPortWWPNs, e, cToken);
			}
			throw e;
		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}

	/**
	 * Calls the SMI-S method ControllerConfigurationService.DetachDevice.
	 * 
	 * @param pProtocolController is the target protocol controller
	 * @param pVolumeCOPs are the volumes to detach from the ProtocolController
	 * @param pParams are array configuration parameters
	 */
	public ArrayList<VolumeAssignments> detachDevices(ProtocolControllerToPrivileges pProtocolController, CIMObjectPath[] pVolumeCOPs,
			String[] pVolumeIDs, AssignmentParameter pParams) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "detachDevices", new Object[] {
				pProtocolController, pVolumeCOPs, pVolumeIDs, pParams });

		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		int bCurrentVolumes = 0;

		try {
			for (; bCurrentVolumes < pVolumeCOPs.length; bCurrentVolumes++) {
				final int ARRAY_SIZE = 2;

				CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
				CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];

				// insert parameters into the in-param variable
				bInParams[0] = new CIMArgument<CIMObjectPath>("ProtocolController", CIMDataType.OBJECT_T, pProtocolController
						.getProtocolController());
				bInParams[1] = new CIMArgument<CIMObjectPath>("Device", CIMDataType.OBJECT_T, pVolumeCOPs[bCurrentVolumes]);

				invokeCIMMethod(getControllerConfigurationService(), "DetachDevice", bInParams, bOutParams);

			}
			// create the unmapping results
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(pProtocolController.getPrivilegeToWWPNs(),
					pVolumeIDs, cToken));
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments,
					pParams.getAPIMethodName()));

		} catch (TPCServerException e) {
			mLTH.traceError("Internal error: TPCServerException", e);
			// This is called even when the first detach fails, in which case it gets -1 as the
			// index of the last successful volume.
			TPCConfigurationResultHelper.processPartialUnmaskingFailure(pProtocolController.getPrivilegeToWWPNs(), pParams,
					mNewVolumeAssignments, bCurrentVolumes - 1, pVolumeIDs, e, cToken);
			throw e;
		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}
		return mNewVolumeAssignments;
	}

	/**
	 * Calls the SMI-S method ControllerConfigurationService.CreateProtocolControllerWithPorts.
	 */
	public CIMObjectPath createProtocolControllerWithPorts(AssignStorageVolumesParameter pParams, CIMObjectPath pInitiator,
			CIMObjectPath pPrivilege) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createProtocolControllerWithPorts", new Object[] { pParams, pInitiator, pPrivilege } );
		CIMObjectPath mProtocolController = null;

		final int ARRAY_SIZE = 5;

		CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
		CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE];

		try {
			// ElementName is a generated unique numeric string; the -1 argument is passed as it
			// stands.
			mInParams[0] = new CIMArgument<String>("ElementName", CIMDataType.STRING_T, IDGenerator.generateUniqueNumericString(-1));
			mInParams[1] = new CIMArgument<UnsignedInteger16>("Protocol", CIMDataType.UINT16_T, new UnsignedInteger16(2));
			// Ports are sent only when getPortsPerView() is not 4 and target port paths exist.
			// They are passed as the string form of their object paths.
			if (cCapablities.getPortsPerView() != 4 && pParams.getTargetPortCOPs() != null && pParams.getTargetPortCOPs().length != 0) {
				//insert target ports
				String[] bFCPorts = putCOPsIntoString(pParams.getTargetPortCOPs());
				mInParams[2] = new CIMArgument<String[]>("Ports",	CIMDataType.STRING_ARRAY_T, bFCPorts  );		
			}

			//insert initiator	
			if ( pParams.getCapability().getControllerReqIdentity() == 1 ) {
				mInParams[3] = new CIMArgument<CIMObjectPath>("Identity",	CIMDataType.getDataType(pInitiator), pInitiator );
				if (pPrivilege!= null) {
					mInParams[4] = new CIMArgument<CIMObjectPath>("Privilege",	CIMDataType.getDataType(pPrivilege), pPrivilege );	
				}
			}
			
			invokeCIMMethod(getControllerConfigurationService(), "CreateProtocolControllerWithPorts", mInParams, mOutParams);

			for (int i = 0; i < mOutParams.length; i++) {
				CIMArgument<?> bOut = mOutParams[i];
				if (bOut != null && bOut.getName().compareTo("ProtocolController") == 0)
					mProtocolController = (CIMObjectPath) bOut.getValue();
			}

		} finally {
			mLTH.exit(mProtocolController);
		}
		return mProtocolController;
	}
	
	/**
	 * Index i of the result is the string form of path i. A null array or a null element throws.
	 */
	protected String[] putCOPsIntoString (CIMObjectPath[] pCOPs) {
		String[] bCOPStrings = new String[pCOPs.length];
		for (int i=0; i< bCOPStrings.length; i++) {
			bCOPStrings[i] = pCOPs[i].toString();
		}
		return bCOPStrings;
	}

	/**
	 * Delete a protocol controller and its volume units.
	 * 
	 * @param pProtocolController is the object path of the protocol controller
	 * @param pVolumeIDs are no longer necessary, as we delete a protocol controller
	 * 				that had at least as many volumes as the volumes to unmap
	 * @throws TPCServerException
	 */
	public ArrayList<VolumeAssignments> deleteProtocolController(
			ProtocolControllerToPrivileges pProtocolController, String[] pVolumeIDs,
			AssignmentParameter pParams) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteProtocolController", new Object[] { pProtocolController } );
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		try {
			final int ARRAY_SIZE = 3;
	
			CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];
	
			// insert parameters into the in-param variable
			bInParams[0] = new CIMArgument<Boolean>("DeleteChildrenProtocolControllers", CIMDataType.BOOLEAN_T, new Boolean(false) );
			bInParams[1] = new CIMArgument<Boolean>("DeleteUnits", CIMDataType.BOOLEAN_T, new Boolean(false) );
			bInParams[2] = new CIMArgument<CIMObjectPath>("ProtocolController", CIMDataType.getDataType(pProtocolController.getProtocolController()), pProtocolController.getProtocolController() );
	
			invokeCIMMethod(getControllerConfigurationService(), "DeleteProtocolController", bInParams, bOutParams);
			// create the unmapping results
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(pProtocolController.getPrivilegeToWWPNs(),	pParams.getVolumeIDs(), cToken) );
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));

		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}
		return mNewVolumeAssignments;
	}
	
	/**
	 * Use this deleteProtocolController, if the PC that is being deleted
	 * has MaskedDevices, that you need to keep.
	 *
	 * @param pProtocolController
	 * @throws TPCServerException
	 */
	protected void deleteProtocolController(CIMObjectPath pProtocolController) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteProtocolController", new Object[] { pProtocolController } );
		try {
			final int ARRAY_SIZE = 3;
			CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];
	
			// insert parameters into the in-param variable
			bInParams[0] = new CIMArgument<Boolean>("DeleteChildrenProtocolControllers", CIMDataType.BOOLEAN_T, new Boolean(false) );
			// Both overloads name the argument DeleteUnits.
			bInParams[1] = new CIMArgument<Boolean>("DeleteUnits", CIMDataType.BOOLEAN_T, new Boolean(false) );
			bInParams[2] = new CIMArgument<CIMObjectPath>("ProtocolController", CIMDataType.getDataType(pProtocolController), pProtocolController );
	
			invokeCIMMethod(getControllerConfigurationService(), "DeleteProtocolController", bInParams, bOutParams);
		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Retrieves the protocol controllers, which are necessary to create the
	 * mapping.
	 * 
	 * @param pStorageHardwareIDs are StorageHardwareID instances
	 * @param pStorageHardwareIDsWithoutProtocolController in return parameter
	 *            contains each StorageHardwareID if that StorageHardwareID has
	 *            no protocol controller
	 * @param pVolumeCOPs are object paths of volumes, which should be mapped to
	 *            hosts
	 */
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForMappings(
			ArrayList<StorageHardwareID> pStorageHardwareIDs,
			ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutProtocolController,
			CIMObjectPath[] pVolumeCOPs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"retrieveProtocolControllersForMappings", new Object[] {
						pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController,
						pVolumeCOPs });
		
		ArrayList<ProtocolControllerToPrivileges> mProtocolControllers = null;
		try {
			
			mProtocolControllers = retrieveProtocolControllersForStorageHardwareIDs(
					pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController);

		} finally {
			mLTH.exit(mProtocolControllers);
		}
		return mProtocolControllers;
	}
	
	/**
	 * Retrieves the protocol controllers of the given StorageHardwareIDs for an
	 * unmapping. Every StorageHardwareID must have a protocol controller; the
	 * volumes are not used.
	 */
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForUnmapping(
			ArrayList<StorageHardwareID> pStorageHardwareIDs, CIMObjectPath[] pVolumeCOPs) throws TPCServerException {
		// Null out list and null volumes: any hardware ID without a controller makes the lookup
		// throw.
		return retrieveProtocolControllersForMappings(pStorageHardwareIDs,
				null, null);
	}
	
	
	/**
	 * Creates the masking controllers necessary to mask the volumes in
	 * ProtocolControllers to the StorageHardwareIDs. Possibly calls
	 * CreateProtocolController(WithPorts).
	 * 
	 * @param pStorageHardwareIDs are the targets of the masking. These
	 *            StorageHardwareIDs have no ProtocolController.
	 * @param pParams is used to control the flow of the mapping methods
	 */
	public ProtocolControllerToPrivileges[] createProtocolControllers(ArrayList<StorageHardwareID> pStorageHardwareIDs,
			ConfigurationParameter pParams) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"createProtocolControllers", new Object[] { pStorageHardwareIDs, pParams });

		ProtocolControllerToPrivileges[] mProtocolControllers = new ProtocolControllerToPrivileges[pStorageHardwareIDs.size()];
		try {
			if (pStorageHardwareIDs.size() != 0) {
				
				//Create new protocol controllers
				CIMObjectPath bPrivilege = null;
				if (((AssignmentParameter) cPlugin.getParams()).getCapability().getControllerReqIdentity() == 1 ) {
					bPrivilege = cPlugin.getPrivilegeManagement().getPrivilege();
				}
				for (int i = 0; i < pStorageHardwareIDs.size(); i++) {
						CIMObjectPath bProtocolControllerCOP = createProtocolControllerWithPorts((AssignStorageVolumesParameter)pParams, pStorageHardwareIDs.get(i).getStorageHardwareIDCOP(),  bPrivilege );
						mProtocolControllers[i] = new ProtocolControllerToPrivileges(bProtocolControllerCOP, new PrivilegeToWWPNs(null, pStorageHardwareIDs.get(i)));
				}
			}
		} finally {
			mLTH.exit(mProtocolControllers);
		}
		return mProtocolControllers;
	}
	
	/**
	 * TODO only for assign & CreateProtocolControllerWithPorts
	 * Returns the object paths of all protocol controllers, which are
	 * accessible by the given StorageHardwareIDs.
	 * 
	 * @param pStorageHardwareIDs are target StorageHardwareIDs for masking
	 * @param pParams are the given parameters of the mapping
	 * @return the object paths of the masking protocol controllers
	 */
	public ArrayList<ProtocolControllerToPrivileges> getProtocolControllersForMappings(
			ArrayList<StorageHardwareID> pStorageHardwareIDs, ArrayList<StorageHardwareID> pNewStorageHardwareIDs, AssignStorageVolumesParameter pParams)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"getProtocolControllersForMappings", new Object[] {
						pStorageHardwareIDs, pNewStorageHardwareIDs, pParams });
		ArrayList<ProtocolControllerToPrivileges> mExistingProtocolControllers = null;
		try {

			// fill the new Storage Hardware Ids in a new list, also delete
			// these from the old Storage Hardware Id list
			ArrayList<StorageHardwareID> mOldStorageHardwareIDs = new ArrayList<StorageHardwareID>(
					pStorageHardwareIDs);
			
			ArrayList<StorageHardwareID> mNewStorageHardwareIDs = new ArrayList<StorageHardwareID>(); 
			
			
			// New hardware IDs are taken out of the old list, so they never get an
			// existing-controller lookup and always get a new controller.
			if (!pNewStorageHardwareIDs.isEmpty()) {
				for (int i = 0; i < pNewStorageHardwareIDs.size(); i++) {
					StorageHardwareID mSHID = pNewStorageHardwareIDs.get(i);
					mNewStorageHardwareIDs.add(mSHID);
					mOldStorageHardwareIDs.remove(mSHID);
				}
			}

			// get the PCs of the old storage Hardware IDs and their privileges
			ArrayList<StorageHardwareID> mStorageHardwareIDsWithoutPCs = new ArrayList<StorageHardwareID>();
			// Retrieve the protocol controllers for the StorageHardwareIDs.
			// If a
			// StorageHardwareID has no protocol controller, it will be added to
			// a separate vector. For such a StorageHardwareID, protocol
			// controllers
			// will be created.
			mExistingProtocolControllers = retrieveProtocolControllersForMappings(mOldStorageHardwareIDs,
					mStorageHardwareIDsWithoutPCs, pParams.getVolumeCOPs());

			// Both the new hardware IDs and the existing ones without a controller get a newly
			// created controller.
			mStorageHardwareIDsWithoutPCs.addAll(mNewStorageHardwareIDs);
	

			
			// create PCs with ports for the new StorageHardwareIDs and the once with no protocol controllers 
			ProtocolControllerToPrivileges[] mNewProtocolControllers = createProtocolControllers(
					mStorageHardwareIDsWithoutPCs, pParams);

			// add the array list of assigned PCs with the newly created PCs
			for (int i = 0; i < mNewProtocolControllers.length; i++) {
				mExistingProtocolControllers.add(mNewProtocolControllers[i]);
			}

		} finally {
			mLTH.exit(mExistingProtocolControllers);
		}
		return mExistingProtocolControllers;
	}
	
	/**
	 * Unmaps the volumes from the targetPorts in the unmapping
	 * 
	 * @param pProtocolControllers are the SCSIProtocolControllers to modify
	 * @param pParams are the configuration parameter
	 * @param pStorageHardwareIDs are the StorageHardwareIDs from which we remove the mapping
	 */
	public void unmapVolumesFromPorts(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
			AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"unmapVolumesFromPorts", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
		try {
			//delete mappings
			deleteMappings(pProtocolControllers, pParams, pStorageHardwareIDs);
		} finally {
			// The database update runs in finally, so mappings recorded in the async result before
			// a failure are still written.
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			mDBHelper.deleteMappings(pParams.getTPCAsyncResult(), pParams);
			mDBHelper.close();
			mLTH.exit(null);
		}
	}

	/**
	 * 
	 * TODO delete protocol controllers for a SHID, even if the PC has more Assigned to then SHID
	 * 
	 * Deletes the mappings from the given protocol controllers if their
	 * associated mapping privileges are associated to the given StorageHardwareIDs.
	 * 
	 * @param pProtocolControllers are the SCSIProtocolControllers to modify
	 * @param pParams are the configuration parameter
	 * @param pStorageHardwareIDs are the StorageHardwareIDs from which we remove the mapping
	 * @return new mappings between volumes and StorageHardwareIDs 
	 */
	public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
			AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs} );
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		//helper list. here we put all sucessfully processed PCs. once we finished a PC
		//we won't process it again
		ArrayList<ProtocolControllerToPrivileges> mAlreadyProcessedSPCs = new ArrayList<ProtocolControllerToPrivileges>();
		
		int h = 0;
		try {
			for(h = 0; h<pProtocolControllers.size(); h++) {
				ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(h);
				// Depends on the equals of ProtocolControllerToPrivileges, so duplicates in the
				// input list are handled once.
				if (!mAlreadyProcessedSPCs.contains(bProtocolController)) {
					ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());
	
					// Check that the volumes to unmap are mapped to the
					// protocol controller.
					CIMObjectPath[] volumesToUnmap = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);
	
					String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(volumesToUnmap);
	
					// If every volume on the controller is being unmapped, the whole controller is
					// deleted; otherwise only the listed volumes are detached.
					if (bAllVolumesOfPC.size() == volumesToUnmap.length) {
						//we delete, because all Masked Devices will be unmapped
						mNewVolumeAssignments.addAll(deleteProtocolController(bProtocolController, bVolumeKeys,
								pParams));
					} else {
						mNewVolumeAssignments.addAll(detachDevices(bProtocolController, volumesToUnmap, bVolumeKeys,
								pParams));
					}
					//add this SPC to the already processed ones
					mAlreadyProcessedSPCs.add(bProtocolController);
				}
			}
		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}	
		return mNewVolumeAssignments;	
	}
	/**
	 * TODO only assign
	 * Creates the mappings from the given protocol controllers to the target
	 * ports.
	 * 
	 * @param pProtocolControllers are the SCSIProtocolControllers to modify
	 * @param pParams are the configuration parameter
	 */
	public void mapVolumesToPorts(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignStorageVolumesParameter pParams) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "mapVolumesToPorts", new Object[] { pProtocolControllers, pParams } );
		try {
			//and now create mappings
			createMapping(pProtocolControllers, pParams);
		} finally {
			// Runs even if createMapping throws, so partial results reach the database.
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			mDBHelper.createMappings(pParams.getTPCAsyncResult(), pParams);
			mDBHelper.close();
			mLTH.exit(null);
		}
	}

	/**
	 * Creates the mappings of all volumes on the given protocol controllers to the initiator ports and the target ports.
	 * 
	 * @param pProtocolControllerToPrivileges are the SCSIProtocolControllers to modify
	 * @param pParams are the configuration parameter 
	 * @return a list of new mappings between volumes and StorageHardwareIDs
	 */
	public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
			AssignStorageVolumesParameter pParams) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", new Object[] { pProtocolControllerToPrivileges, pParams } );
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		int i = 0;
		try {
			// Perform the masking on all the given volumes
			for (i = 0; i < pProtocolControllerToPrivileges.size(); i++) {
				ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);

				// Each pass replaces mNewVolumeAssignments, so only the last controller's
				// assignments are returned. Earlier results survive only in the async result that
				// attachDevices updates.
				mNewVolumeAssignments = attachDevices(bProtocolController, pParams.getVolumeCOPs(), pParams.getVolumeIDs(), pParams.getDeviceNumbers(), pParams);
			}
			 
		} finally {
			mLTH.exit(mNewVolumeAssignments);
		}
		return mNewVolumeAssignments;
	}

	/**
	 * If the mappings need a new PrivilegeToWWPNs (no protocol controller
	 * exists) then the query exposePaths will be executed and the results are put
	 * into the new mappings. Does nothing, if no ProtocolController must be exposed.
	 * 
	 * @param pParams is the AssignStorageVolumesParameter to get the input
	 *            parameters
	 * @param pNewVolumeAssignments are co-changed with exposePaths and return the new assignments
	 * @param pWWPNsWithPC are the WWPNs of the ports, which have already a PC
	 * @throws TPCServerException 
	 */
	protected void createMappingExposePathsWithoutProtocolController(
			AssignStorageVolumesParameter pParams,
			ArrayList<VolumeAssignments> pNewVolumeAssignments, ArrayList<String> pWWPNsWithPC ) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMappingExposePathsWithoutProtocolController", new Object[] { pParams, pNewVolumeAssignments, pWWPNsWithPC } );

		try	{
			// Create the mappings that are necessary
			ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>(); 
			// WWPN matching ignores case, so the same port written in a different case counts as
			// having a controller.
			for (int i = 0; i < pParams.getInitiatorWWPNsArray().length; i++) {
				if (!ParameterHelper.listContainsStringIgnoreCase(pWWPNsWithPC, pParams.getInitiatorWWPNsArray()[i])) {
					mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
				}
			}
			
			// If there are Ports that have no PCs, then create them
			if (mWWPNsWithoutPC.size() != 0) {

				String[] mDeviceNumbersParameter = pParams.getDeviceNumbers();

				// With client-selectable device numbers, missing numbers are counted from zero
				// because no controller exists yet.
				if (pParams.getCapability().getClntSelctblDevno() == 1)
					mDeviceNumbersParameter = setDeviceNumbers(mDeviceNumbersParameter, pParams
							.getVolumeNames().length, null);

				String[] mCurrentVolumeID = new String[1];
				CIMObjectPath[] mCurrentVolumeCop = new CIMObjectPath[1];

				// expose the new paths
				for (int j = 0; j < pParams.getVolumeNames().length; j++) {
					// The volume ID is looked up by the index of the volume names array, so the ID
					// and name arrays must line up.
					mCurrentVolumeID[0] = pParams.getVolumeIDs()[j];
					mCurrentVolumeCop[0] = pParams.getVolumeCOPForID(mCurrentVolumeID[0]);
					// expose one path with all wwpns on all ports
					CIMObjectPath[] mCreatedPCs = exposePaths(pParams.getCapability(), null, pParams
							.getVolumeNamesForCOPs(mCurrentVolumeCop), pParams
							.getInitiatorWWPNsArray(), pParams.getTargetPortWWPNs(),
							mDeviceNumbersParameter == null || j >= mDeviceNumbersParameter.length ? null : new String[] { mDeviceNumbersParameter[j] });

					// get all the device numbers. if there is an existing PC with existing
					// MaskingDevices, then they can have different LUNs. as we keep the
					// PC w/ it's mapping, we always need to have this info afterwards
					String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[0], mCurrentVolumeCop);

					String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[0]);
					ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(
							mWWPNsWithoutPC, true);
					// create result. we will have one result for each initiator (i.e.
					// volume-PC-initiator)
					pNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(
									mFCPortWWPNs, bStorageHardwareIds,
									mCurrentVolumeID, mDeviceNumbers, pParams,
									cPlugin.getHardwareIDManagement(),
									mCreatedPCs[0], cToken));
					
					pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams
							.getTPCAsyncResult(), pNewVolumeAssignments, pParams.getAPIMethodName()));
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Performs all initialization for ControllerConfigurationService. Call only
	 * in methods supporting this service.
	 * 
	 * @return the controller configuration service
	 * @throws TPCServerException
	 */
	public CIMObjectPath getControllerConfigurationService() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getControllerConfigurationService", new Object[] {
				null });
		try {
			// Looked up on first use and then cached for the lifetime of this object.
			if (cControllerConfigurationService == null) {
				retrieveAssociatedControllerConfigurationService();
			}
		} finally {
			mLTH.exit(cControllerConfigurationService);
		}
		return cControllerConfigurationService;
	}

	/**
	 * Returns the FC port WWPNs of the given protocol controller. If the
	 * WWPNs have been queried before, then the WWPNs are returned from a cache.
	 * 
	 * @param pProtocolController is the object path of a protocol controller
	 * @return the WWPNs of the FC ports of the given protocol controller.
	 */
	public String[] getFCPortWWPNs(CIMObjectPath pProtocolController) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getFCPortWWPNs", new Object[] { pProtocolController });

		String[] mWWPNs = null;

		try {
			// get the FC ports of the protocol controller, the result may have
			// been stored previously
			// this first checks if the protocol controller is cached. if it is
			// cached, then we have also the FC ports and can return here.
			mWWPNs = cFCPortsOfProtocolController.get(pProtocolController);
			// An empty cached array counts as a cache miss, so a controller with no ports is
			// queried again on every call.
			if (mWWPNs != null && mWWPNs.length > 0) {
				// return cached FC ports
				return mWWPNs;
			}

			// if the ports have not been retrieved, then get them now. then
			// store them under the given protocol controller.
			ArrayList<CIMInstance> mFCPorts = retrieveFCPortsOfProtocolController(pProtocolController);
			mWWPNs = new String[mFCPorts.size()];
			for (int i = 0; i < mFCPorts.size(); i++) {
				mWWPNs[i] = (String) mFCPorts.get(i).getProperty("PermanentAddress").getValue();
			}
			
			// The cache is keyed by object path and never cleared, so port changes after the first
			// lookup are not seen.
			cFCPortsOfProtocolController.put(pProtocolController, mWWPNs);
		} finally {
			mLTH.exit(mWWPNs);
		}
		return mWWPNs;
	}

	/**
	 * Returns the Device Numbers of the given protocol controller. If the
	 * Device Numbers have been queried before, then the Device Numbers are returned from a cache.
	 * 
	 * @param pProtocolController is the object path of a protocol controller
	 * @return the Device Numbers of the units of the given protocol controller.
	 */
	public ArrayList<String> getDeviceNumbersOfProtocolController(CIMObjectPath pProtocolController) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getDeviceNumbersOfProtocolController", new Object[] { pProtocolController });
		ArrayList<String> mDeviceNumbers = null;
		try {
			// get the Device Numbers of the volumes of the protocol controller, the result may have been stored previously
			// this first checks if the protocol controller is cached. if it is cached, then we have also the Device Numbers and can return here.
			mDeviceNumbers = cDeviceNumbersOfProtocolController.get(pProtocolController);
			// Unlike the port cache, an empty cached list is returned, so it is never refreshed.
			if (mDeviceNumbers != null) {
				// return cached Device Numbers
				return mDeviceNumbers;
			}
			
			// if the Device Numbers have not been retrieved, then get them now. 
			// then store them under the given protocol controller.
			ArrayList<CIMInstance> mProtocolControllerForUnit = retrieveProtocolControllerForUnit(pProtocolController);
			mDeviceNumbers = new ArrayList<String>();
			for (int i = 0; i < mProtocolControllerForUnit.size(); i++) {
				mDeviceNumbers.add(mProtocolControllerForUnit.get(i).getProperty("DeviceNumber").getValue().toString());
			}
			
			cDeviceNumbersOfProtocolController.put(pProtocolController, mDeviceNumbers);

		} finally {
			mLTH.exit(mDeviceNumbers);
		}
		return mDeviceNumbers;
	}

	/**
	 * Searches the Device Numbers of all the volumes, which will be mapped.
	 * 
	 * @param pParams are the configuration parameters to get
	 *            the supplied Device Numbers
	 * @param pVolumesToAttach are volume which will be mapped
	 * @return Device Numbers of all volumes, which will be mapped
	 */
	protected String[] getDeviceNumbersForVolumesToAttach(AssignStorageVolumesParameter pParams, CIMObjectPath[] pVolumesToAttach) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getDeviceNumbersForVolumesToAttach", new Object[] {
				pParams, pVolumesToAttach });
		String[] mLUNs = null;

		try {
			// With no device numbers given, the result is an array of nulls, one per volume.
			if (pParams.getDeviceNumbers() == null) {
				// no Device Numbers supplied, return an array of nulls
				mLUNs = new String[pVolumesToAttach.length];
				return mLUNs;
			}

			mLUNs = new String[pVolumesToAttach.length];

			for (int i = 0; i < pVolumesToAttach.length; i++) {

				for (int j = 0; j < pParams.getVolumeCOPs().length; j++) {
					// When a volume appears more than once in the parameters, the last matching
					// device number wins.
					if (pParams.getVolumeCOPs()[j].equals(pVolumesToAttach[i])) {

						mLUNs[i] = pParams.getDeviceNumbers()[j];
					}
				}
			}
		} finally {
			mLTH.exit(mLUNs);
		}
		return mLUNs;
	}

	/**
	 * Checks that the expected volumes are mapped to the protocol controller
	 * and returns them.
	 * 
	 * @param pVolumeCOPs are the volumes which must be tested
	 * @param pAllVolumesOfPC are all volumes of the protocol controller
	 */
	protected CIMObjectPath[] checkVolumesOfPC(CIMObjectPath[] pVolumeCOPs, ArrayList<CIMObjectPath> pAllVolumesOfPC) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "checkVolumesOfPC", new Object[] {
				pVolumeCOPs, pAllVolumesOfPC });
		try {
			// Set membership is checked whenever the controller holds at least as many volumes
			// as requested.
			if (pAllVolumesOfPC.size() >= pVolumeCOPs.length) {

				for (int i = 0; i < pVolumeCOPs.length; i++) {
					if (!pAllVolumesOfPC.contains(pVolumeCOPs[i])) {
						TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021617E", cPlugin.getParams().getStorageSubsystemID(), mLTH);
						mLTH.traceError("Volumes mapped differ from expected volumes", bEx);
						throw bEx;
					}
				}
			}

			if (pAllVolumesOfPC.size() < pVolumeCOPs.length) {
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021617E", cPlugin.getParams().getStorageSubsystemID(), mLTH);
				mLTH.traceError("Less Volumes mapped than expected", bEx);
				throw bEx;
	
			}
		} finally {
			mLTH.exit(pVolumeCOPs);
		}

		return pVolumeCOPs;
	}

	/**
	 * Checks that the given WWPNs are mapped to the protocol controller.
	 * 
	 * @param pWWPNsToTest contains the WWPNs of initiators that shall be mapped
	 * @param pAllWWPNsOfPC are all initiator WWPNs of the protocol controller
	 * @return the WWPNs, which need to be mapped
	 */
	protected String[] checkWWPNsOfPC(String[] pWWPNsToTest, ArrayList<String> pAllWWPNsOfPC) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"checkWWPNsOfPC", new Object[] { pWWPNsToTest, pAllWWPNsOfPC });

		try {
			// WWPNs are compared case-insensitively. A controller
			// with extra initiators is not checked for membership.
			if (pAllWWPNsOfPC.size() == pWWPNsToTest.length) {

				for (int i = 0; i < pWWPNsToTest.length; i++) {
					if (!ParameterHelper.listContainsStringIgnoreCase(pAllWWPNsOfPC, pWWPNsToTest[i])) {
						TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021617E", cPlugin.getParams().getStorageSubsystemID(), mLTH);
						mLTH.traceError("Initiator ports mapped differ from expected WWPNs", bEx);
						throw bEx;
					}
				}
			}

			if (pAllWWPNsOfPC.size() < pWWPNsToTest.length) {
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021617E", cPlugin.getParams().getStorageSubsystemID(), mLTH);
				mLTH.traceError("Less InitiatorPorts mapped than expected", bEx);
				throw bEx;
			}
		} finally {
			mLTH.exit(pWWPNsToTest);
		}
		return pWWPNsToTest;
	}

	/**
	 * Checks that ExposePaths returned exactly one protocol controller and
	 * that it is the given one; throws otherwise.
	 * 
	 * @param pProtocolController is the expected protocol controller
	 * @param pModifiedPCs are the protocol controllers returned by ExposePaths
	 */
	protected void checkModifiedProtocolControllers(ProtocolControllerToPrivileges pProtocolController,
			CIMObjectPath[] pModifiedPCs) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"checkModifiedProtocolControllers", new Object[] {
						pProtocolController, pModifiedPCs });
		try {
			// Object paths are compared by their string form, not by CIMObjectPath.equals.
			if (pModifiedPCs.length != 1
					|| !pModifiedPCs[0].toString().equals(pProtocolController.getProtocolController().toString())) {
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021529E", cCimClient.toString(), mLTH);
				mLTH.traceError("ExposePaths returned unexpected number of ProtocolControllers. Expected 1, returned: " + pModifiedPCs.length, bEx);
				throw bEx;
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Can be overridden to perform additional tests on the given protocol
	 * controller.
	 * 
	 * @param mCOP is the object path of a protocol controller
	 * @return the given protocol controller unchanged if tests succeeded
	 */
	public CIMObjectPath validateProtocolController(CIMObjectPath mCOP) {
		return mCOP;
	}

	/**
	 * Creates the Device Numbers for a mapping or amends Device Numbers if they
	 * are partial. It can be called with null for the pSPC parameter, thereby
	 * suppressing the Device Number check that is done for an existing protocol
	 * controller.
	 * 
	 * @param pDeviceNumbers are the parameter Device Numbers, which are given
	 *            out by the client. If there is one element null or if the
	 *            array has length zero, then it is replaced by a calculated set
	 *            of Device Numbers on success.
	 * @param pVolCount is the number of volumes that are mapped
	 * @param pSPC is the protocol controller of the StorageHardwareIDs to map.
	 *            It can be null
	 * @return the Device Numbers that should be used in the mapping
	 */
	protected String[] setDeviceNumbers(String[] pDeviceNumbers, int pVolCount, CIMObjectPath pSPC) {
		// Creates the device numbers for a mapping, or replaces client-supplied ones that are
		// incomplete. With a protocol controller given, LUNs already used on it are skipped; with
		// null, numbering starts at zero.
		String[] mDeviceNumbersParameter = pDeviceNumbers;
		// A single null entry or an empty array discards every client-supplied device number and
		// replaces the whole set with calculated ones; partial lists are never merged.
		if (mDeviceNumbersParameter != null) {
			for (int i = 0; i < mDeviceNumbersParameter.length; i++) {
				if (mDeviceNumbersParameter[i] == null) {
					mDeviceNumbersParameter = null;
					break;
				}
			}

			if (mDeviceNumbersParameter != null && mDeviceNumbersParameter.length == 0) {
				mDeviceNumbersParameter = null;
			}
		}

		if (mDeviceNumbersParameter == null) {
			// one Device Number for each volume
			final int mVolCount = pVolCount;
			// One slot per volume. pVolCount must be at least zero, or the array allocation
			// throws.
			mDeviceNumbersParameter = new String[mVolCount];

			// get the Device Numbers of the protocol controller
			ArrayList<String> bExistingDeviceNumbers = new ArrayList<String>();
			if ( pSPC != null)
				bExistingDeviceNumbers = getDeviceNumbersOfProtocolController(pSPC);

			// search position kept across volumes so each volume gets a different LUN
			int mOffset = 0;
			for (int mLUN = 0; mLUN < mVolCount; mLUN++) {
				mDeviceNumbersParameter[mLUN] = null;
				
				if ( pSPC != null) {
					// search for a LUN not already in use
					for (int j = 0 + mOffset; j < 256; j++) {
						// Existing device numbers are read as hex values, matching the uppercase
						// hex form of the assigned value.
						if (!containsDeviceNumber(bExistingDeviceNumbers, j)) {
							mDeviceNumbersParameter[mLUN] = Integer.toHexString(j).toUpperCase();
							mOffset ++;
							break;
						}
						mOffset ++;	
					}
				}
				else // if there is no SPC available just fill up
					mDeviceNumbersParameter[mLUN] = Integer.toHexString(mLUN).toUpperCase();
				
			}
		}
		return mDeviceNumbersParameter;
	}

	/**
	 * Returns true if one of the given hex Device Numbers equals the given LUN.
	 */
	private boolean containsDeviceNumber(ArrayList<String> pDeviceNumbers, int pLUN) {
		for (int i = 0; i < pDeviceNumbers.size(); i++) {
			try {
				if (Integer.parseInt(pDeviceNumbers.get(i), 16) == pLUN)
					return true;
			} catch (NumberFormatException e) {
			}
		}
		return false;
	}

	public ArrayList<CIMObjectPath> getSCSIProtocolControllers(WBEMClientWrapper m_objClient, String subsysFilter, String initiator,
			String nspace) throws WBEMException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getSCSIProtocolControllers", new Object[] {
				m_objClient, subsysFilter, initiator, nspace });
		ArrayList<CIMObjectPath> ret = new ArrayList<CIMObjectPath>();
		CloseableIterator<CIMObjectPath> e0 = m_objClient.enumerateInstanceNames(new CIMObjectPath("CIM_StorageHardwareID", nspace));
		while (e0.hasNext()) {
			CIMObjectPath shwidCop = e0.next();
			// Hardware IDs are filtered by substring match on the full object path string for both
			// initiator and subsystem. A null filter throws.
			if (shwidCop.toString().contains(initiator) && shwidCop.toString().contains(subsysFilter)) {
				CloseableIterator<CIMObjectPath> e1 = m_objClient
						.associatorNames(shwidCop, null, "CIM_AuthorizedPrivilege", null, null);
				while (e1.hasNext()) {
					CIMObjectPath privCop = e1.next();
					CloseableIterator<CIMObjectPath> e2 = m_objClient.associatorNames(privCop, null, "CIM_SCSIProtocolController", null,
							null);
					while (e2.hasNext()) {
						ret.add(e2.next());
					}
					e2.close();
				}
				e1.close();
			}
		}
		e0.close();
		mLTH.exit(ret);
		return ret;
	}

	protected boolean isJobCanceled() {
		// A job status of 5 counts as canceled.
		return ServiceUtils.getJobStatus(cToken.getJobId()).getStatus() == 5;
	}
}
