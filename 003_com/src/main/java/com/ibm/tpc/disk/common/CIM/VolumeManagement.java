/*
 * Drives volume provisioning on one storage system through a CIM client. It resolves the system's
 * storage configuration service once and caches it, then calls
 * CreateOrModifyElementFromStoragePool or ReturnToStoragePool on it to create, resize or delete
 * volumes. It asks pools for their supported sizes, optionally with a setting made by
 * CreateSetting. After a create or resize, the volume and its pool are read back from the CIM
 * server, stored through SubProbeVolume, reported to the event correlator, and followed by a probe
 * request. The delete-side methods remove volume rows, refresh or drop the pool, and run change
 * detection on entities collected in a caller-supplied map, committing their own work.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.collection.SubProbeVolume;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStorageVolumeParameter;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TStatStorageVolumeHistTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Relies on the CIM client, token and plugin fields inherited from CIMManagement; the constructor
 * only forwards to it, and the configuration service is resolved later, on demand.
 */
public class VolumeManagement extends CIMManagement {

	/**
	 * Path of the configuration service hosted by this storage system. It stays null until
	 * retrieveAssociatedStorageConfigurationService first resolves it, and is reused after that.
	 * modifyStorageVolumeSize reads this field directly, so it must call the retriever first.
	 */
	protected CIMObjectPath cStorageConfigurationService;

	/**
	 * Prefix of the process ID handed to ChangeDetection.complete, followed by a number from
	 * CIMOMManager.getUniqueNumberString.
	 */
	private static final String PROCESSID_PREFIX = "C";

	public VolumeManagement(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient,
			CIMObjectPath pStorageSystem, String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
	}

	/**
	 * Resolves the service through CIM_HostedService, with the system as Antecedent and the
	 * service as Dependent, using the inherited retrieveAssociatedService. The result is cached in
	 * the field. If resolution yields null, the next call tries again, and the exit trace logs
	 * null.
	 */
	public CIMObjectPath retrieveAssociatedStorageConfigurationService() throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"retrieveAssociatedStorageConfigurationService", null);

		try {
			if (cStorageConfigurationService == null) {
				cStorageConfigurationService = retrieveAssociatedService(
						"CIM_StorageConfigurationService", "CIM_HostedService", "Antecedent",
						"Dependent");
			}
			return cStorageConfigurationService;
		} finally {
			mLTH.exit(cStorageConfigurationService);
		}
	}

	/**
	 * 
	 * @param pProtocolController
	 *            The input pProtocolController
	 * @return ArrayList<CIMObjectPath> An Array with CIMObjectPath for all volumes associated with
	 *         this protocolcontroller
	 */
	public ArrayList<CIMObjectPath> retrieveVolumesOfProtocolController(
			CIMObjectPath pProtocolController) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this,
				"retrieveVolumesOfProtocolController", new Object[] { pProtocolController });

		ArrayList<CIMObjectPath> mAssociatedVolumes = new ArrayList<CIMObjectPath>();
		CloseableIterator<CIMObjectPath> mVolumes = null;

		/*
		 * SMIS may return more than one volume for a protocol controller.
		 */
		try {
			// Follows CIM_ProtocolControllerForUnit from the controller (Antecedent) to each
			// CIM_StorageVolume (Dependent). Only object paths are fetched, not instances.
			mVolumes = cCimClient.associatorNames(pProtocolController,
					"CIM_ProtocolControllerForUnit", "CIM_StorageVolume", "Antecedent",
					"Dependent", cLogTraceHelper);
			// All paths are copied into the list, so the iterator can be closed before the list is
			// returned.
			while (mVolumes.hasNext()) {
				CIMObjectPath bVolume = mVolumes.next();
				mAssociatedVolumes.add(bVolume);
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient
					.toString(), e.toString(), e, mLTH);
		} finally {
			// The null check covers a failure inside associatorNames, before the iterator was
			// assigned. In every other case the iterator is closed, whether or not the loop
			// failed.
			if (mVolumes != null) {
				// close iterator
				mVolumes.close();
			}
			mLTH.exit(mAssociatedVolumes);
		}

		return mAssociatedVolumes;
	}

	/**
	 * Finds the pool's CIM_StorageCapabilities through CIM_ElementCapabilities and builds a
	 * setting from it with the requested goals via getSetting. It then passes that setting's path
	 * to the two-path getSupportedSizeRange, whose result has the layout [min, max, divisor]. If
	 * the pool reports no capabilities, the method returns null.
	 */
	public long[] getSupportedSizeRange(CIMObjectPath pStoragePoolCIMOP, int pDataRedundancy,
			int pPackageRedundancy, short pDeltaReservation) throws TPCServerException {
		String cMethodName = "getSupportedSizeRange";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
				pStoragePoolCIMOP, String.valueOf(pDataRedundancy),
				String.valueOf(pPackageRedundancy), String.valueOf(pDeltaReservation) });

		long[] result = null;

		CloseableIterator<CIMObjectPath> mIter = null;
		try {
			mIter = cCimClient.associatorNames(pStoragePoolCIMOP, "CIM_ElementCapabilities",
					"CIM_StorageCapabilities", "ManagedElement", "Capabilities", cLogTraceHelper);
			CIMObjectPath mStorageCapCIMOP = null;
			CIMInstance mSettingInst = null;

			// Only the first capability returned is used; any others are ignored.
			if (mIter.hasNext()) {
				mStorageCapCIMOP = mIter.next();
			}
			if (mStorageCapCIMOP != null) {
				mSettingInst = getSetting(mStorageCapCIMOP, pDataRedundancy, pPackageRedundancy,
						pDeltaReservation);
				// Returning inside try still runs the finally block, which closes the iterator.
				return getSupportedSizeRange(pStoragePoolCIMOP, mSettingInst.getObjectPath());
			}
		} catch (WBEMException e) {
			// WBEM errors and timeouts both map to the same message, carrying this method's name.
			throw DiskMessageHelper.getTPCServerException("HWN021529E", cMethodName, null, e
					.toString(), e, mLTH);
		} catch (DiskManagerTimeoutException pDTe) {
			throw DiskMessageHelper.getTPCServerException("HWN021529E", cMethodName, null, pDTe
					.toString(), pDTe, mLTH);
		} finally {
			if (mIter != null) {
				mIter.close();
			}
			mLTH.exit(result);
		}
		return result;
	}

	/**
	 * Asks the capability to create a default setting via CreateSetting and reads back the new
	 * setting instance. Each of DataRedundancyGoal, PackageRedundancyGoal and DeltaReservationGoal
	 * is overwritten where it differs from the requested value. The changed properties are then
	 * written back with modifyInstance, and the local instance, including the changes, is
	 * returned.
	 */
	protected CIMInstance getSetting(CIMObjectPath pStorageCapCIMOP, int pDataRedundancy,
			int pPackageRedundancy, short pDeltaReservation) throws DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSetting", new Object[] {
				pStorageCapCIMOP, new Integer(pDataRedundancy), new Integer(pPackageRedundancy),
				new Short(pDeltaReservation) });

		CIMInstance mSettingInst = null;
		// Holds the names of the changed properties for modifyInstance. There are three slots, one
		// per goal that can change, filled from the front by the counter i.
		String[] mPropertyList = new String[3];

		try {
			final int ARRAY_SIZE = 5;

			// Only the first input slot is set; the unused slots stay null.
			CIMArgument[] bInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] bOutParams = new CIMArgument[ARRAY_SIZE];

			UnsignedInteger16 bSettingType = new UnsignedInteger16(2); // 2 -
			// Default
			CIMArgument<UnsignedInteger16> arg1 = new CIMArgument<UnsignedInteger16>(
					"SettingType", CIMDataType.UINT16_T, bSettingType);
			bInParams[0] = arg1;

			invokeCIMMethod(pStorageCapCIMOP, "CreateSetting", bInParams, bOutParams);

			CIMObjectPath mSettingCIMOP = null;
			// Output arguments are matched by name rather than position. If more than one is
			// called NewSetting, the last one found wins.
			for (int idx = 0; idx < bOutParams.length; idx++) {
				CIMArgument out = bOutParams[idx];
				if (out != null && out.getName().compareTo("NewSetting") == 0)
					mSettingCIMOP = (CIMObjectPath) out.getValue();
			}

			// Fetches the whole setting so that its current goals can be compared with the
			// requested ones.
			mSettingInst = cCimClient.getInstance(mSettingCIMOP, false, true, null, cLogTraceHelper);
			int i = 0;
			// Example: a default setting with DataRedundancyGoal 1 and a requested 2 gets the
			// property replaced by 2, and its name is recorded in slot 0. An equal value leaves
			// both untouched.
			if (((UnsignedInteger16) mSettingInst.getProperty("DataRedundancyGoal").getValue())
					.intValue() != pDataRedundancy) {
				CIMProperty<UnsignedInteger16> mProp = new CIMProperty<UnsignedInteger16>(
						"DataRedundancyGoal", CIMDataType.UINT16_T, new UnsignedInteger16(
								pDataRedundancy));
				// setInstanceProperty returns an instance, and that instance replaces the local
				// reference. Later checks and modifyInstance therefore see the new value.
				mSettingInst = CIMInstanceHelper.setInstanceProperty(mSettingInst, mProp);
				mPropertyList[i] = "DataRedundancyGoal";
				i++;
			}

			if (((UnsignedInteger16) mSettingInst
					.getProperty("PackageRedundancyGoal").getValue()).intValue() != pPackageRedundancy) {
				CIMProperty<UnsignedInteger16> mProp = new CIMProperty<UnsignedInteger16>(
						"PackageRedundancyGoal", CIMDataType.UINT16_T, new UnsignedInteger16(
								pPackageRedundancy));
				mSettingInst = CIMInstanceHelper.setInstanceProperty(mSettingInst, mProp);
				mPropertyList[i] = "PackageRedundancyGoal";
				i++;
			}

			// DeltaReservationGoal is an 8-bit unsigned CIM value, so it is compared as a short
			// and set through UnsignedInteger8.
			if (((UnsignedInteger8) mSettingInst.getProperty("DeltaReservationGoal").getValue())
					.shortValue() != pDeltaReservation) {
				CIMProperty<UnsignedInteger8> mProp = new CIMProperty<UnsignedInteger8>(
						"DeltaReservationGoal", CIMDataType.UINT8_T, new UnsignedInteger8(
								pDeltaReservation));
				mSettingInst = CIMInstanceHelper.setInstanceProperty(mSettingInst, mProp);
				mPropertyList[i] = "DeltaReservationGoal";
				i++;
			}

			// Only the recorded property names are listed for the update.
			cCimClient.modifyInstance(mSettingInst, mPropertyList, cLogTraceHelper);
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "modifyInstance",
					cCimClient.toString(), e.toString(), e, mLTH);
		} finally {
			mLTH.exit(mSettingInst);
		}

		return mSettingInst;
	}

	/**
	 * Invokes GetSupportedSizes on the pool, passing the setting as Goal when one is given. The
	 * result holds min, max and a divisor marker in its first three slots, then each discrete size
	 * in the order the server returned them. Example: sizes {20, 5, 10} give [5, 20, -2, 20, 5,
	 * 10].
	 */
	public long[] getSupportedSizes(CIMObjectPath pStoragePoolCIMOP, CIMObjectPath pStgSettingCIMOP)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedSizes", new Object[] {
				pStoragePoolCIMOP, pStgSettingCIMOP });

		long[] mResult = new long[3];

		// array structure: [0] = min,[1] = max, [2] = divisor,
		// [3] = discrete size 1,..., [n] = discrete size n
		mResult[0] = -1;
		// If the call fails before the array is replaced, the exit trace reports -1 in all three
		// slots.
		mResult[1] = -1;
		mResult[2] = -1;

		try {
			final int ARRAY_SIZE = 2;

			CIMArgument[] inParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] outParams = new CIMArgument[ARRAY_SIZE];

			UnsignedInteger16 elementType = new UnsignedInteger16(3); // 3
			// -
			// StoragePool
			CIMArgument<UnsignedInteger16> arg1 = new CIMArgument<UnsignedInteger16>(
					"ElementType", CIMDataType.UINT16_T, elementType);
			inParams[0] = arg1;

			// Without a setting, the Goal slot stays null.
			if (pStgSettingCIMOP != null) {
				CIMArgument<CIMObjectPath> arg2 = new CIMArgument<CIMObjectPath>("Goal", CIMDataType
						.getDataType(pStgSettingCIMOP), pStgSettingCIMOP);
				inParams[1] = arg2;
			}

			invokeCIMMethod(pStoragePoolCIMOP, "GetSupportedSizes", inParams, outParams);

			// Sizes is looked up among the output arguments by name.
			Vector<?> bSizes = (Vector<?>) CIMInstanceHelper.getCIMPropertyValue(outParams, "Sizes");
			mResult = new long[bSizes.size() + 3];

			// Both min and max start at the first size, so the loop only has to widen them.
			long min = ((Number) bSizes.elementAt(0)).longValue();
			long max = ((Number) bSizes.elementAt(0)).longValue();

			// discrete sizes start at index 3 of the result array
			for (int i = 0; i < bSizes.size(); i++) {
				mResult[3 + i] = ((Number) bSizes.elementAt(i)).longValue();
				if (min > ((Number) bSizes.elementAt(i)).longValue()) {
					min = ((Number) bSizes.elementAt(i)).longValue();
				}
				if (max < ((Number) bSizes.elementAt(i)).longValue()) {
					max = ((Number) bSizes.elementAt(i)).longValue();
				}
			}
			mResult[0] = min;
			mResult[1] = max;

			// there is no divisor for a list of sizes, -2 marks that
			mResult[2] = -2;
			return mResult;
		} finally {
			mLTH.exit(mResult);
		}
	}

	/**
	 * Invokes GetSupportedSizeRange on the pool and reads MinimumVolumeSize, MaximumVolumeSize and
	 * VolumeSizeDivisor from the output arguments by name into [min, max, divisor]. Any of the
	 * three that the server does not return stays -1. The array then passes through
	 * correctSizesIfRequired, which subclasses may override.
	 */
	public long[] getSupportedSizeRange(CIMObjectPath pStoragePoolCIMOP,
			CIMObjectPath pStgSettingCIMOP) throws TPCServerException {

		final String cMethodName = "getSupportedSizeRange";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
				pStoragePoolCIMOP, pStgSettingCIMOP });

		long[] result = new long[3];

		try {
			final int ARRAY_SIZE = 3;

			CIMArgument[] inParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] outParams = new CIMArgument[ARRAY_SIZE];

			UnsignedInteger16 elementType = new UnsignedInteger16(3); // 3-StoragePool
			CIMArgument<UnsignedInteger16> arg1 = new CIMArgument<UnsignedInteger16>(
					"ElementType", CIMDataType.UINT16_T, elementType);
			inParams[0] = arg1;

			// A null setting leaves the Goal slot empty, so only ElementType is sent.
			if (pStgSettingCIMOP == null) {
				inParams[1] = null;
			} else {
				CIMArgument<CIMObjectPath> arg2 = new CIMArgument<CIMObjectPath>("Goal", CIMDataType
						.getDataType(pStgSettingCIMOP), pStgSettingCIMOP);
				inParams[1] = arg2;
			}

			invokeCIMMethod(pStoragePoolCIMOP, "GetSupportedSizeRange", inParams, outParams);

			// result array structure: [0] = min, [1] = max, [2] = divisor
			result[0] = -1;
			result[1] = -1;
			result[2] = -1;

			// Example: outputs MinimumVolumeSize 1 and MaximumVolumeSize 100, with no divisor,
			// give [1, 100, -1].
			for (int i = 0; i < outParams.length; i++) {
				CIMArgument out = outParams[i];
				if (out != null) {
					if (out.getName().compareTo("MinimumVolumeSize") == 0) {
						result[0] = CIMInstanceHelper.getPropertyLongValue(out);
					} else if (out.getName().compareTo("MaximumVolumeSize") == 0) {
						result[1] = CIMInstanceHelper.getPropertyLongValue(out);
					} else if (out.getName().compareTo("VolumeSizeDivisor") == 0) {
						result[2] = CIMInstanceHelper.getPropertyLongValue(out);
					}
				}
			}

			// subclasses may correct the returned sizes
			result = correctSizesIfRequired(result);

			return result;
		} catch (TPCServerException e) {
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021529E", cMethodName, null, e
					.toString(), e, mLTH);
		} finally {
			mLTH.exit(result);
		}
	}

	/**
	 * Hook for subclasses to correct the supported size range. Returns the given array unchanged.
	 */
	protected long[] correctSizesIfRequired(long[] result) {
		return result;
	}

	/**
	 * 
	 * create a volume of the given size in the given pool
	 * 
	 * @param pStoragePoolID
	 *            The ID of the StoragePool in ExternalKey format
	 * @param pCapData
	 *            The Capabilitydata
	 * @param pStorageSubsystem
	 *            The storage subsystem
	 * @param pVolumeName
	 *            The name of the volume
	 * @param pSize
	 *            The size of the volume created in Bytes
	 * @return The result, containing the VolumeID of the new volume.
	 * 
	 */
	public TPCAsyncResult createStorageVolume(String pStoragePoolID, CapabilityData pCapData,
			StorageSubsystem pStorageSubsystem, CIMOM pCimom, CIMObjectPath pStoragePoolCIMOP,
			String pVolumeName, long pSize) {

		final String cMethodName = "createStorageVolume";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] {
				pStoragePoolID, pCapData, pStorageSubsystem, pCimom, pStoragePoolCIMOP,
				pVolumeName, String.valueOf(pSize) });

		/*
		 * -1 marks status and return code as not yet determined; both are set before the result
		 * is returned.
		 */

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		// Holds the pool ID from the start, so every error path below can still return it inside
		// the result.
		VolumeID mRes = new VolumeID();
		mRes.setStoragePoolID(pStoragePoolID);

		try {
			final int ARRAY_SIZE = 5;

			// Input slots in order: ElementName, ElementType, Goal, Size and InPool.
			CIMArgument[] mInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] mOutParams = new CIMArgument[ARRAY_SIZE];

			// PrepareInParameters start
			CIMArgument<String> arg1 = new CIMArgument<String>("ElementName", CIMDataType.STRING_T,
					pVolumeName);
			mInParams[0] = arg1;
			UnsignedInteger16 elementType = new UnsignedInteger16(2); // 2 - StorageVolume
			CIMArgument<UnsignedInteger16> arg2 = new CIMArgument<UnsignedInteger16>("ElementType",
					CIMDataType.UINT16_T, elementType);
			mInParams[1] = arg2;

			// The Goal slot stays empty, so no setting is sent with the create request.
			mInParams[2] = null;
			// The size goes into the unsigned 64-bit argument through its decimal string.
			CIMArgument<UnsignedInteger64> arg4 = new CIMArgument<UnsignedInteger64>("Size",
					CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pSize)));
			mInParams[3] = arg4;
			CIMArgument<CIMObjectPath> arg5 = new CIMArgument<CIMObjectPath>("InPool", CIMDataType
					.getDataType(pStoragePoolCIMOP), pStoragePoolCIMOP);
			mInParams[4] = arg5;

			// Resolves the configuration service, or reuses the cached one. The asynchronous
			// invocation is also given the output name TheElement, the expected class
			// CIM_StorageVolume, and a copy of the service path made from its object name and
			// namespace.
			CIMObjectPath copAssStorConfServ = retrieveAssociatedStorageConfigurationService();
			invokeAsyncCIMMethod(copAssStorConfServ, "CreateOrModifyElementFromStoragePool",
					mInParams, mOutParams, "TheElement", "CIM_StorageVolume", new CIMObjectPath(
							copAssStorConfServ.getObjectName(), copAssStorConfServ.getNamespace()));

			CIMInstance bNewVolInst = null;
			CIMInstance bPoolInst = null;
			CIMObjectPath newVolumeCIMOP = null;
			// The created volume is identified by the TheElement output argument; a null value
			// there is skipped.
			for (int i = 0; i < mOutParams.length; i++) {
				CIMArgument out = mOutParams[i];
				if (out != null && out.getName().compareTo("TheElement") == 0
						&& out.getValue() != null) {
					newVolumeCIMOP = (CIMObjectPath) out.getValue();
					bNewVolInst = retrieveCIMInstance(newVolumeCIMOP);
				}
			}

			// Without a volume instance nothing can be persisted. The exception thrown here is
			// turned into a failed result by the catch blocks below.
			if (bNewVolInst == null) {
				throw DiskMessageHelper.getMissingParameterException(1, "HWN020002E",
						"No new volume instance", mLTH);
			}

			// The pool is read after the create and is persisted below, after the new volume.
			bPoolInst = retrieveCIMInstance(pStoragePoolCIMOP);

			SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);

			// persist the new volume
			MapperResult bRes = mSubProbe
					.persistVolumeOrPool(bNewVolInst, pStoragePoolID, newVolumeCIMOP);

			Hashtable mInsertVals = bRes.getAllRows();
			Hashtable mNewEntry = (Hashtable) mInsertVals.get(StorageVolume.getTablename());
			String bVolName = (String) mNewEntry.get(StorageVolume.getColumnInfo("NAME"));
			// NAME_FORMAT is stored as a string and parsed into the short the external key needs.
			// The display name is handed to the plugin's parameters, which must be a
			// CreateStorageVolumesParameter for the cast to succeed.
			String bVolNameFormat = (String) mNewEntry.get(StorageVolume
					.getColumnInfo("NAME_FORMAT"));
		
			((CreateStorageVolumesParameter) cPlugin.getParams()).setVolumeElementName((String) mNewEntry.get(StorageVolume
					.getColumnInfo("DISPLAY_NAME")));				
			
			// Builds the volume's external key from its name and name format plus the subsystem's
			// name and name format.
			mRes.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(bVolName,
					Short.parseShort(bVolNameFormat), pStorageSubsystem.getName(),
					pStorageSubsystem.getNameFormat()));

			// The pool row is persisted without a volume path.
			bRes = mSubProbe.persistVolumeOrPool(bPoolInst, pStoragePoolID, null);

			// The correlator is told about the new volume row, by its SVID under the subsystem ID,
			// and about a model change for the pool.
			indicateCreatedEntity(TResStorageVolumeTable.getTablename(), (String) mNewEntry
					.get(StorageVolume.getColumnInfo("SVID")), pStorageSubsystem
					.getSubsystemId());
			indicateModifiedEntity(TResStoragePoolTable.getTablename(), (String) mNewEntry
					.get(StorageVolume.getColumnInfo("POOL_ID")));

			// Requests a probe of the new volume. The subsystem key is the escaped subsystem name,
			// a plus sign, and the name format.
			DiskManager.get().probeStorageVolume(
					ExternalKeyConverter.escapeDelimiter((pStorageSubsystem.getName())) + "+"
							+ pStorageSubsystem.getNameFormat(), mRes.getStorageVolumeID(),
					2);
			// The SVID string from the inserted row becomes the numeric auto ID in the result.
			int svid = (new Integer((String) mNewEntry.get(StorageVolume.getColumnInfo("SVID"))))
					.intValue();
			mRes.setStorageVolumeAutoID(svid);
			
			// Status 1 and return code 0 mark success; the finally block derives the status from
			// the return code again.
			mResult.setStatus(1);
			mResult.setRc(0);
			mResult.setResults(new VolumeID[] { mRes });
			mResult.setTPCMessage(new TPCMessage("HWN020001I", new String[] { cMethodName }));
		} catch (WBEMException ce) {
			TPCMessage message = new TPCMessage("HWN021515E", new String[] { "getInstance",
					cCimClient.toString(), ce.toString() });
			mResult.setResults(new VolumeID[] { mRes });
			mResult.setTPCMessage(message);
			mResult.setRc(10001);
			mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021515E",
					"getInstance", cCimClient.toString(), ce.toString(), ce, mLTH));
		} catch (DiskManagerTimeoutException e) {
			// Timeouts report one message code in the TPCMessage and a different one in the
			// attached exception.
			TPCMessage message = new TPCMessage("HWN021652E", new String[] {
					cCimClient.toString(), e.toString() });
			mResult.setResults(new VolumeID[] { mRes });
			mResult.setTPCMessage(message);
			mResult.setRc(10001);
			mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
			mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021650E",
					cCimClient, e, mLTH));
		} catch (TPCServerException e) {
			TPCMessage message = e.getTPCMessage();
			mResult.setResults(new VolumeID[] { mRes });
			mResult.setTPCMessage(message);
			mResult.setRc(10001);
			mResult.setReturnException(e);
		} catch (Exception e) {
			TPCMessage message = new TPCMessage("HWN021503E", new String[] {});
			mResult.setResults(new VolumeID[] { mRes });
			mResult.setTPCMessage(message);
			mResult.setRc(10001);
			mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E",
					null, e, mLTH));
		} finally {
			// Adopt API status
			if (mResult.getRc() == 0) {
				mResult.setStatus(1);
			} else {
				mResult.setStatus(0);
			}
			mLTH.exit(mResult);
		}

		return mResult;

	}

	/**
	 * 
	 * return a volume to its storage pool
	 * 
	 * @param pStorageVolumeID
	 *            The ID of the StorageVolume in ExternalKey format
	 * @param storageVolumeCIMOP
	 *            The CIMObjectPath of the storage volume
	 * @param pStorageVolume
	 *            The storage volume
	 * 
	 */
	public void deleteStorageVolume(String pStorageVolumeID, CIMObjectPath storageVolumeCIMOP,
			StorageVolume pStorageVolume) throws TPCServerException {

		final String cMethodName = "deleteStorageVolume";
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, cMethodName, new Object[] {
				pStorageVolumeID, storageVolumeCIMOP, pStorageVolume });

		// There is no catch block. Exceptions from the invocation reach the caller, and only the
		// exit trace runs.
		try {
			final int ARRAY_SIZE = 1;

			CIMArgument[] mInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] mOutParams = new CIMArgument[ARRAY_SIZE];

			// PrepareInParameters start
			CIMArgument<CIMObjectPath> arg1 = new CIMArgument<CIMObjectPath>("TheElement", CIMDataType
					.getDataType(storageVolumeCIMOP), storageVolumeCIMOP);
			mInParams[0] = arg1;

			// Calls ReturnToStoragePool on the configuration service with the volume as
			// TheElement, using the same asynchronous invocation as creation. This method touches
			// no database rows; removeVolumeFromDB and updatePool handle those.
			CIMObjectPath copAssStorConfServ = retrieveAssociatedStorageConfigurationService();
			invokeAsyncCIMMethod(copAssStorConfServ, "ReturnToStoragePool", mInParams, mOutParams,
					"TheElement", "CIM_StorageVolume", new CIMObjectPath(copAssStorConfServ
							.getObjectName(), copAssStorConfServ.getNamespace()));

		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * @param pModifyVol
	 * @return TPCAsyncResult
	 * @throws TPCServerException
	 */
	public TPCAsyncResult modifyStorageVolumeSize(ModifyStorageVolumeParameter pModifyVol)
			throws TPCServerException {
		final String cMethodName = "modifyStorageVolumeSize";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, new Object[] { pModifyVol });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		Object[] mRes = new Object[1];

		try {
			final int ARRAY_SIZE = 6;

			CIMArgument[] mInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] mOutParams = new CIMArgument[ARRAY_SIZE];

			// PrepareInParameters start
			String bElementName = null;
			// ElementName and Goal are sent with null values; the size and the target volume carry
			// the data.
			CIMArgument<String> arg1 = new CIMArgument<String>("ElementName", CIMDataType.STRING_T,
					bElementName);
			mInParams[0] = arg1;
			CIMArgument<UnsignedInteger16> arg2 = new CIMArgument<UnsignedInteger16>("ElementType",
					CIMDataType.UINT16_T, new UnsignedInteger16(2));
			mInParams[1] = arg2;
			CIMObjectPath bStgSettingCOP = null;
			CIMArgument<CIMObjectPath> arg3 = new CIMArgument<CIMObjectPath>("Goal", CIMDataType
					.getDataType(bStgSettingCOP), bStgSettingCOP);
			mInParams[2] = arg3;
			// The new size comes from the parameter and becomes an unsigned 64-bit value built
			// from its decimal string.
			CIMArgument<UnsignedInteger64> arg4 = new CIMArgument<UnsignedInteger64>("Size",
					CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pModifyVol
							.getNewSize())));
			mInParams[3] = arg4;
			CIMObjectPath storagePoolCIMOP = null;
			CIMArgument<CIMObjectPath> arg5 = new CIMArgument<CIMObjectPath>("InPool", CIMDataType
					.getDataType(storagePoolCIMOP), storagePoolCIMOP);
			mInParams[5] = arg5;
			CIMArgument<CimkeyVolume> arg6 = new CIMArgument<CimkeyVolume>("TheElement",
					CIMDataType.getDataType(pModifyVol.getStorageVolumeCIM()), pModifyVol
							.getStorageVolumeCIM());
			mInParams[5] = arg6;

			// Called only for its side effect of filling cStorageConfigurationService, which the
			// next line reads directly.
			retrieveAssociatedStorageConfigurationService();
			// Unlike creation, the resize is invoked synchronously through invokeCIMMethod.
			invokeCIMMethod(cStorageConfigurationService, "CreateOrModifyElementFromStoragePool",
					mInParams, mOutParams);

			
			for (int i = 0; i < mOutParams.length; i++) {
				CIMArgument out = mOutParams[i];
				if (out != null && out.getName().compareTo("TheElement") == 0) {
				}
			}

			CIMInstance bNewVolInst = null;
			CIMInstance bPoolInst = null;
			CIMObjectPath newVolumeCIMOP = null;
			// The resized volume's path comes back as TheElement. Its instance is fetched so that
			// the stored volume can be refreshed.
			for (int i = 0; i < mOutParams.length; i++) {
				CIMArgument out = mOutParams[i];
				if (out != null && out.getName().compareTo("TheElement") == 0) {
					newVolumeCIMOP = (CIMObjectPath) out.getValue();
					bNewVolInst = cCimClient.getInstance(newVolumeCIMOP, true, true, null,
							cLogTraceHelper);
				}
			}

			CIMObjectPath pStoragePoolCIMOP = null;
			// The pool is found by following CIM_AllocatedFromStoragePool from the volume
			// (Dependent) to its pool (Antecedent), taking the first result. When no volume
			// instance came back, both instances stay null.
			if (bNewVolInst != null) {
				CloseableIterator<CIMObjectPath> bPools = cCimClient.associatorNames(newVolumeCIMOP,
						"CIM_AllocatedFromStoragePool", "CIM_StoragePool", "Dependent",
						"Antecedent", cLogTraceHelper);
				try {
					if (bPools.hasNext()) {
						pStoragePoolCIMOP = bPools.next();
					}
				} finally {
					bPools.close();
				}
				// The pool path is taken from the pool the resized volume is allocated from.
				bPoolInst = cCimClient.getInstance(pStoragePoolCIMOP, true, true, null,
						cLogTraceHelper);
			}

			SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);
			// Both rows are persisted without an external pool ID.
			mSubProbe.persistVolumeOrPool(bNewVolInst, null, newVolumeCIMOP);
			mSubProbe.persistVolumeOrPool(bPoolInst, null, null);

			// The notifications and the probe below use the SVID and pool ID of the volume as
			// already stored in the parameter, not values read from the server.
			StorageVolume mStorageVolume = pModifyVol.getStorageVolume();
			indicateModifiedEntity(TResStorageVolumeTable.getTablename(), String
					.valueOf(mStorageVolume.getSvid()));
			indicateModifiedEntity(TResStoragePoolTable.getTablename(), String
					.valueOf(mStorageVolume.getPoolId()));
			// Here the subsystem key is the unescaped name, a plus sign, and the name format; the
			// volume is identified by its SVID string.
			DiskManager.get().probeStorageVolume(
					String.valueOf(pModifyVol.getStorageSubsystem().getName() + "+"
							+ String.valueOf(pModifyVol.getStorageSubsystem().getNameFormat())),
					String.valueOf(mStorageVolume.getSvid()), 2);

			mResult.setTPCMessage("HWN020001I", new String[] { cMethodName });
			mResult.setStatus(1);
			mResult.setRc(0);

		} catch (WBEMException ce) {
			TPCMessage message = new TPCMessage("HWN021515E", new String[] {});
			mResult.setRc(10001);
			mResult.setStatus(0);

			mRes[0] = message;
			mResult.setResults(mRes);
		} catch (SQLException sqlEx) {
			mResult.setRc(10001);
			mResult.setStatus(0);
			DiskMessageHelper.getTPCServerException("HWN021515E", sqlEx.getMessage(), mLTH);
		} finally {
			mLTH.exit(mResult);

		}
		// The results array is set after the finally block. On success it holds a single null
		// slot.
		mResult.setResults(mRes);
		return mResult;
	}

	/**
	 * 
	 * @param pProtocolController
	 * @return true if this protocolcontroller has assigned volumes, otherwise false.
	 */
	public boolean protocolControllerHasVolumes(CIMObjectPath pProtocolController)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "protocolControllerHasVolumes",
				new Object[] { pProtocolController });
		boolean mResult = false;
		CloseableIterator<CIMObjectPath> mVolumes = null;

		/*
		 * SMIS may return more than one volume for a protocol controller.
		 */
		try {
			// Only whether a first associated volume exists is checked; the rest of the
			// association is not read.
			mVolumes = cCimClient.associatorNames(pProtocolController,
					"CIM_ProtocolControllerForUnit", "CIM_StorageVolume", "Antecedent",
					"Dependent", cLogTraceHelper);
			if (mVolumes.hasNext()) {
				mResult = true;
			}
			// Returning from try still runs the finally block, which closes the iterator and
			// traces the result.
			return mResult;
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: WBEMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient
					.toString(), e.toString(), e, mLTH);
		} finally {

			if (mVolumes != null) {
				// close iterator
				mVolumes.close();
			}
			mLTH.exit(Boolean.valueOf(mResult));
		}
	}

	/**
	 * No job is tracked here, so this always returns null.
	 * 
	 * @return java.lang.String
	 */
	public String getCurrentJobID() {
		return null;
	}

	/**
	 * Supports getting a CIMObjectPath for a Volume by generating the Keyproperties from the
	 * DatasourceID. The values of the key properties are extracted out of the DatasourceID. The
	 * Datasource- ID is built up in the following order:
	 * <namespace>:<Unique-Element-Id>.<CIM-KEY- PROPERTIES> example:
	 * root/tpc:B-1.CreationClassName="IBMTPC_StorageVolume",DeviceID="60001231700C520
	 * 0000000000000BC93",SystemName="IBM-SEnumerator1234",SystemCreationClassName=
	 * "IBMTPC_StorageSystem"
	 * 
	 * 
	 * @param volumeCIMOPDS
	 *            volume CIMObjectPath in DS representation
	 * @param pNameSpace
	 *            Namespace of CIMObjectPath
	 * @return CIMObjectPath for Volume
	 * @exception IndexOutOfBoundsException
	 *                If wrong format of DatasourceID
	 */
	protected CIMObjectPath getCIMOPVolumeDS(String volumeCIMOPDS, String pNameSpace)
			throws IndexOutOfBoundsException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getCIMOPVolumeDS", new Object[] {
				volumeCIMOPDS, pNameSpace });
		CIMObjectPath mCOP = null;
		/* lets extract the keyproperties out of the Datasource- ID */
		CimkeyVolume bCkVol = new CimkeyVolume();

		try {
			// The part before the first dot is the namespace and unique element ID. Everything
			// after it is a comma-separated list of key="value" pairs.
			int classNameIdx = volumeCIMOPDS.indexOf('.');

			// Without a dot no keys are set, and the empty CimkeyVolume is passed on to build the
			// path.
			if (classNameIdx != -1) {
				/*
				 * Check if "." has been found
				 */
				volumeCIMOPDS.substring(0, classNameIdx);
				/* delete classname and "." */
				String propertyList = volumeCIMOPDS.substring(classNameIdx + 1);
				/* split propertyList at "," */
				String propertyStrArray[] = propertyList.split(",");
				// Pairs without '=' are skipped, and names other than the four key properties are
				// ignored. Names match regardless of case.
				for (int i = 0; i < propertyStrArray.length; i++) {
					/* generate key value pairs in form of "key"="value" */
					int equalsIdx = propertyStrArray[i].indexOf('=');
					if (equalsIdx != -1) {
						String propName = propertyStrArray[i].substring(0, equalsIdx);
						// The value runs from two characters after '=' up to, but not including,
						// the last character, which strips the quotes. Example: DeviceID="ABC"
						// gives the name DeviceID and the value ABC.
						String propVal = propertyStrArray[i].substring(equalsIdx + 2,
								propertyStrArray[i].length() - 1);
						if (propName.equalsIgnoreCase("DeviceID")) {
							bCkVol.setDeviceId(propVal);
						} else if (propName.equalsIgnoreCase("CreationClassName")) {
							bCkVol.setCreationClassName(propVal);
						} else if (propName.equalsIgnoreCase("SystemCreationClassName")) {
							bCkVol.setSystemCreationClassName(propVal);
						} else if (propName.equalsIgnoreCase("SystemName")) {
							bCkVol.setSystemNames(propVal);
						}

					}

				}

			}

			// ExternalKeyManager turns the collected key values into a path in the given
			// namespace.
			mCOP = ExternalKeyManager.getCIMObjectPath(bCkVol, pNameSpace);
			return mCOP;
		} finally {
			mLTH.exit(mCOP);
		}

	}

	/**
	 * Shared by all instances. It is bound from the service registry on the first call to
	 * getEventMonitorProxy.
	 */
	static private IEventMonitorService eventMonitor = null;

	protected static IEventMonitorService getEventMonitorProxy() {

		if (eventMonitor == null) {
			// Looked up under the name SANEventCorrelatorFactory as an IEventMonitorService; once
			// set, later calls reuse it.
			eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal(
					"SANEventCorrelatorFactory", IEventMonitorService.class);
		}
		return eventMonitor;
	}

	/**
	 * This method is to indicate the EventCorrelator that an entity has been added.
	 */
	public void indicateCreatedEntity(String pTableName, String pAutoID, int pSubsysID) {
		// Both calls use this object's unique identifier. The new row is reported at
		// storage-system level under the subsystem ID, followed by a model update.
		String mUniqueID = getUniqueIdentifier();
		getEventMonitorProxy().handleNewDevice(mUniqueID, pTableName, pAutoID,
				TPCEvent.AlertTopLevelType.STORAGESYSTEM, pSubsysID, TPCEvent.AlertCat.STORAGESYSTEM);
		getEventMonitorProxy().handleModelUpdate(mUniqueID);
	}

	/**
	 * This method is to indicate the EventCorrelator that an entity has been removed.
	 */
	public void indicateRemovedEntity(String pTableName, String pAutoID) {
		String mUniqueID = getUniqueIdentifier();
		// The subsystem ID is looked up from the volume ID in the event database and parsed as an
		// int. The state change is then sent with the arguments 1 and 0 as given.
		int bSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(pAutoID));

		getEventMonitorProxy().handleDeviceStateChange(mUniqueID, pTableName, pAutoID,
				1, 0,
				TPCEvent.AlertTopLevelType.STORAGESYSTEM, bSubsystemId, TPCEvent.AlertCat.STORAGESYSTEM);
		getEventMonitorProxy().handleModelUpdate(mUniqueID);
	}

	/**
	 * This method is to indicate the EventCorrelator that an entity has been modified.
	 */
	public void indicateModifiedEntity(String pTableName, String pAutoID) {
		// The table name and ID are not passed on; only a model update for this object's
		// identifier is sent.
		getEventMonitorProxy().handleModelUpdate(getUniqueIdentifier());
	}

	/**
	 * Sends a model update for the given ID rather than for this object's identifier.
	 */
	public void indicateModifiedEntity(String pID) {
		getEventMonitorProxy().handleModelUpdate(pID);
	}

	/**
	 * Removes one volume from the database on the caller's connection. It notifies the correlator,
	 * then deletes the extent, CIM key, resource-group membership and history rows before the
	 * volume row, and commits once. On success it records the SVID for later change detection. On
	 * any exception it rolls back and returns false; exceptions are built for the log helper but
	 * not thrown.
	 */
	public boolean removeVolumeFromDB(StorageVolume pVolume, HashMap pTouchedEntities,
			DBConnection pDBConnection) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "removeVolumeFromDB", new Object[] {
				pVolume, pTouchedEntities, pDBConnection });

		boolean mSuccess = false;

		try {
			// -----------------------------------------
			// Notify about the volume deletion
			// -----------------------------------------
			indicateRemovedEntity(TResStorageVolumeTable.getTablename(), String.valueOf(pVolume
					.getSvid()));

			// -----------------------------------------
			// delete VOLUME2EXTENT, CIMKEYVOLUME, STORAGEVOLUMEHIST and STORAGEVOLUME
			// -----------------------------------------
			mLTH.traceInfo("Delete VOLUME2EXTENT");
			Hashtable mWhereVolumeExtent = new Hashtable();
			mWhereVolumeExtent.put(TResVolume2extentTable.getColumnInfo("VOLUME_ID"), Integer
					.toString(pVolume.getSvid()));
			// Each dependent-row delete matches on the volume's SVID and runs before the volume
			// row itself is deleted.
			DBQueryAssistant.performDelete(TResVolume2extentTable.getTablename(), pDBConnection,
					mWhereVolumeExtent);

			mLTH.traceInfo("Delete CIMKEYVOLUME");
			Hashtable mWhereCIMKeyVolume = new Hashtable();
			mWhereCIMKeyVolume.put(TResCimkeyVolumeTable.getColumnInfo("VOLUME_ID"), Integer
					.toString(pVolume.getSvid()));
			DBQueryAssistant.performDelete(TResCimkeyVolumeTable.getTablename(), pDBConnection,
					mWhereCIMKeyVolume);

			mLTH.traceInfo("Delete STORAGEVOLUME from any SRGs");
			RemoveMissingUtils.removeStorageResourceGroupMember(pDBConnection, 194, Integer.toString(pVolume.getSvid()));

			mLTH.traceInfo("Delete STORAGEVOLUMEHIST");
			Hashtable mWhereVolumeHist = new Hashtable();
			mWhereVolumeHist.put(TStatStorageVolumeHistTable.getColumnInfo("SVID"), Integer
					.toString(pVolume.getSvid()));
			DBQueryAssistant.performDelete(TStatStorageVolumeHistTable.getTablename(),
					pDBConnection, mWhereVolumeHist);

			mLTH.traceInfo("Delete STORAGEVOLUME");
			pVolume.delete(pDBConnection);
			// One commit follows all the deletes; the rollback below undoes them if any step fails
			// before it.
			pDBConnection.commit();

			LinkedList list = new LinkedList();
			list.add(String.valueOf((pVolume.getSvid())));
			// put replaces any list already stored for the volume table in the map.
			pTouchedEntities.put(TResStorageVolumeTable.getTablename(), list);

			mSuccess = true;
		} catch (Exception e) {
			DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);
			try {
				pDBConnection.rollback();
			} catch (SQLException e2) {
				DiskMessageHelper.getTPCServerException("HWN021503E", null, e2, mLTH);
			}
			DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);

		} finally {
			mLTH.exit(Boolean.valueOf(mSuccess));
		}
		return mSuccess;
	}

	/**
	 * This method refreshes the pool of a deleted volume in the DB and notifies the event
	 * correlator of changes. If the pool is no longer found on the CIM server, it is removed from
	 * the DB.
	 */
	public boolean updatePool(DeleteStorageVolumesParameter pParameter, StorageVolume pVolume,
			CIMObjectPath pVolumeCOP, HashMap pTouchedEntities) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "updatePool", new Object[] {
				pParameter, pVolume, pVolumeCOP, pTouchedEntities });

		boolean mSuccess = false;
		DBHelperCreateAndUpdate mDBHelper = null;
		StoragePool mPool = null;

		try {
			// The helper is opened with the parameter's token and closed in finally.
			mDBHelper = new DBHelperCreateAndUpdate(pParameter.getToken());
			// Reads the volume's pool from the database. Its escaped instance ID, a plus sign and
			// the subsystem ID form the external pool key.
			mPool = mDBHelper.getStoragePool(pVolume);

			String mPoolID = ExternalKeyConverter.escapeDelimiter(mPool.getInstanceId()) + "+"
					+ pParameter.getStorageSubsystemID();

			// The pool path is built in the volume's namespace.
			CIMObjectPath pStoragePoolCIMOP = ExternalKeyManager.getCIMObjectPath(mPool, pVolumeCOP
					.getNamespace());

			// Reading the pool again from the CIM server refreshes its stored row through
			// persistVolumeOrPool.
			CIMInstance bPoolInst = retrieveCIMInstance(pStoragePoolCIMOP);
			SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);
			mSubProbe.persistVolumeOrPool(bPoolInst, mPoolID, null);

			LinkedList list = new LinkedList();
			list.add(String.valueOf(mPool.getPoolId()));
			// Records the pool ID in pTouchedEntities, replacing any list already stored under the
			// pool table.
			pTouchedEntities.put(TResStoragePoolTable.getTablename(), list);

			indicateModifiedEntity(TResStoragePoolTable.getTablename(), String.valueOf(mPool
					.getPoolId()));

			mSuccess = true;
		} catch (WBEMException e) {
			// Only a WBEMException whose text contains CIM_ERR_NOT_FOUND is treated as a pool that
			// no longer exists. Other WBEM errors are logged and leave the result false.
			if (e.toString().indexOf("CIM_ERR_NOT_FOUND") == -1) {
				DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);

			} else {
				// the pool no longer exists on the CIM server, so remove it from the DB
				DBConnection bDBCon = ServiceUtils.getConnection();
				try {
					mPool.delete(bDBCon);
					bDBCon.commit();
					mSuccess = true;
				} catch (SQLException e1) {
					try {
						bDBCon.rollback();
					} catch (SQLException e2) {
						DiskMessageHelper.getTPCServerException("HWN021693W", null, e2, mLTH);
					}
					DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);

				} finally {
					if (bDBCon != null) {
						try {
							bDBCon.close();
						} catch (SQLException sqlEx) {
						}
					}
				}
			}
		} catch (Exception e) {
			DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);
		} finally {
			if (mDBHelper != null) {
				mDBHelper.close();
			}
			mLTH.exit(Boolean.valueOf(mSuccess));
		}
		return mSuccess;
	}

	/*
	 * This method is to start the ChangeDetection and to persist the history data into the db.
	 * 
	 * pDBConnection Connection to the database to read the new history rows pTouchedEntities all
	 * entries which has been updated or inserted from pDBconnection
	 */

	public boolean processChangeDetection(DBConnection pDBConnection, HashMap pTouchedEntities,
			TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
		// Runs ChangeDetection on the touched entities over the given connection, using a new
		// process ID made of the prefix and a unique number, and then commits. Failures are
		// rethrown as a TPCServerException rather than returned as false.
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "processChangeDetection",
				new Object[] { pDBConnection, pTouchedEntities });

		boolean mSuccess = false;

		try {
			// calculate the history changes
			ChangeDetection mChangeDetection = new ChangeDetection(pDBConnection);

			mChangeDetection.complete(pDBConnection, pTouchedEntities, PROCESSID_PREFIX
					+ CIMOMManager.getUniqueNumberString(), toplvlType, toplvlID, alertCat);
			// Commits what complete wrote on the connection.
			pDBConnection.commit();
			mSuccess = true;
		} catch (Exception e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit(Boolean.valueOf(mSuccess));
		}

		return mSuccess;
	}

	public ArrayList<CIMObjectPath> getCapabilitiesOfPool(CIMObjectPath pPoolCOP) {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getCapabilitiesOfPool",
				new Object[] { pPoolCOP });
		ArrayList<CIMObjectPath> mCapsOfPool = new ArrayList<CIMObjectPath>();

		CloseableIterator<CIMObjectPath> mCaps = null;
		try {
			// No roles are given, unlike in getSupportedSizeRange, so every
			// CIM_StorageCapabilities associated through CIM_ElementCapabilities is returned.
			mCaps = cCimClient.associatorNames(pPoolCOP, "CIM_ElementCapabilities",
					"CIM_StorageCapabilities", null, null, mLTH);
			while (mCaps.hasNext()) {
				CIMObjectPath mCap = mCaps.next();
				mCapsOfPool.add(mCap);
			}

		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient
					.toString(), e.toString(), e, mLTH);
		} finally {
			if (mCaps != null) {
				// close iterator
				mCaps.close();
			}
			mLTH.exit(null);
		}
		return mCapsOfPool;
	}

	/**
	 * Creates a default setting from a capability through CreateSetting and returns only its path,
	 * leaving its goals as the server set them. It returns null if no NewSetting output came back.
	 * Unlike the protected overload, it neither reads nor modifies the setting instance.
	 */
	public CIMObjectPath getSetting(CIMObjectPath pCapability) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getSetting",
				new Object[] { pCapability });
		CIMObjectPath mSetting = null;

		try {
			final int ARRAY_SIZE = 5;

			CIMArgument[] bInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument[] bOutParams = new CIMArgument[ARRAY_SIZE];

			bInParams[0] = new CIMArgument("SettingType", CIMDataType.UINT16_T,
					new UnsignedInteger16(2)); // 2 - Default
			// invoke CIM CreateSetting
			invokeCIMMethod(pCapability, "CreateSetting", bInParams, bOutParams);
			for (int j = 0; j < bOutParams.length; j++) {
				CIMArgument bOut = bOutParams[j];
				if (bOut != null && bOut.getName().equals("NewSetting")) {
					mSetting = (CIMObjectPath) bOut.getValue();
				}
			}

		} finally {
			mLTH.exit(null);
		}
		return mSetting;
	}
}
