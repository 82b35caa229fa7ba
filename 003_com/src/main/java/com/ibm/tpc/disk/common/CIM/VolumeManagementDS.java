package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.SubProbeVolume;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM Adapter for DS specific volume implementation
 */
public class VolumeManagementDS extends VolumeManagementESS {

    /**
     * Constructor: Initialize this volume management in DS specific way. Invokes
     * the constructor of VolumeManagementESS
     * 
     * @param pPlugin
     *            StorageConfigurationPlugin class instance for accessing the
     *            enclosing class instance
     * @param pCIMClient
     *            CIMClient class instance that is used to communicate with the
     *            CIMOM
     * @param pStorageSystem
     *            CIMObjectPath of storage system for accessing the storage
     *            system information
     * @param pStorageSystemID
     *            String representation of storage system id
     * @param pToken
     *            Token for tracing
     */
    public VolumeManagementDS(StorageConfigurationPlugin pPlugin,
            CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
            String pStorageSystemID, Token pToken) {

        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

    /**
     * Creates storage volumes. Splits the total amount of volumes into bunches
     * whose size is taken from the configuration (default 20) and calls
     * createStorageVolumes once per bunch, collecting the results in the
     * corresponding TPCAsyncResult class instances
     * 
     * @param pStoragePool
     *            StoragePool class instance of the pool in which to create the
     *            storage volume
     * @param pCapData
     *            CapabilityData associative class for getting the Cimabstraction
     *            pack id
     * @param pStorageSubsystem
     *            StorageSubsystem class instance for storing the storage volume
     *            instance with the correct cimabstraction pack id
     * @param pCimom
     *            TPC internal CIMOM class instance
     * @param pStoragePoolCIMOP
     *            StoragePool CIMObjectPath of the corresponding volume creation
     *            method
     * @param pVolumeNames
     *            String array of the desired volume names
     * @param pSize
     *            Desired size of the volumes to be created
     * @param pNumVolumes
     *            Desired number of volumes to be created
     * @return TPCAsyncResult array of all volumes
     */
    public TPCAsyncResult[] createStorageVolumesInBunches(
            StoragePool pStoragePool, CapabilityData pCapData,
            StorageSubsystem pStorageSubsystem, CIMOM pCimom,
            CIMObjectPath pStoragePoolCIMOP, String[] pVolumeNames, long pSize,
            int pNumVolumes) {

        LogTraceHelper mLTH = LogTraceHelper
                .entry(
                        cToken,
                        this,
                        "createStorageVolumesInBunches",
                        new Object[] { pStoragePool, pCapData,
                                pStorageSubsystem, pCimom, pStoragePoolCIMOP,
                                pVolumeNames, String.valueOf(pSize),
                                String.valueOf(pNumVolumes) });

        TPCAsyncResult[] mResult = new TPCAsyncResult[pNumVolumes];

        try {
            // Inform about the beginning of the volume creation process
            DiskMessageHelper.getTPCMessage("HWN021690I", new Integer(
                    pNumVolumes), new Long(pSize), pStoragePool.getDisplayName(),
                    pStorageSubsystem.getDisplayName(), mLTH);

            String[] mVolumeNames = null;
            int mNumberVolumesToCreate = pNumVolumes;
            int mNumberVolumesCreated = 0;
            int mNumberVolumesProcessed = 0;

            int mMaxNumberVolumes = 0;
            // Only DS8000 and DS6000 read a configurable bunch size. Any other type uses 20. A
            // configured value of zero or less would keep this loop from ever making progress.
            if (pStorageSubsystem.getType().equalsIgnoreCase("DS8000")) {
                mMaxNumberVolumes = DiskManagerConfigSvc.getIntConfigValue(
                        "Configuration.DS8000VolumeCreationBunchLimit",
                        20);
            } else if (pStorageSubsystem.getType().equalsIgnoreCase("DS6000")) {
                mMaxNumberVolumes = DiskManagerConfigSvc.getIntConfigValue(
                        "Configuration.DS6000VolumeCreationBunchLimit",
                        20);
            } else {
                // default limit
                mMaxNumberVolumes = 20;
            }

            // loop until the need amount of volumes were created
            while (mNumberVolumesToCreate > 0) {
                int mNumberVolumesOfThisBatchJob = 0;

                // If the remaining volume count is more than mMaxNumberVolumes
                // create mMaxNumberVolumes in the next step
                if (mNumberVolumesToCreate > mMaxNumberVolumes) {
                    mNumberVolumesOfThisBatchJob = mMaxNumberVolumes;
                } else {
                    mNumberVolumesOfThisBatchJob = mNumberVolumesToCreate;
                }

                if (pVolumeNames != null) {
                    mVolumeNames = new String[mNumberVolumesOfThisBatchJob];
                    // The names for this bunch are copied starting at the number already created.
                    // pVolumeNames must therefore hold at least pNumVolumes entries, or arraycopy
                    // throws and the error is rethrown as HWN021503E.
                    System.arraycopy(pVolumeNames, mNumberVolumesCreated,
                            mVolumeNames, 0, mNumberVolumesOfThisBatchJob);

                }

                String mStoragePoolID = (String) ExternalKeyConverter
                        .getStoragePoolKey(pStoragePool, pStorageSubsystem);

                TPCAsyncResult[] mFinishedCreations = createStorageVolumes(
                        mStoragePoolID, pCapData, pStorageSubsystem, pCimom,
                        pStoragePoolCIMOP, mVolumeNames, pSize,
                        mNumberVolumesOfThisBatchJob);

                // Each bunch's results land in the overall array at the same offset as their
                // names, so result i always belongs to requested volume i.
                System.arraycopy(mFinishedCreations, 0, mResult,
                        mNumberVolumesCreated, mNumberVolumesOfThisBatchJob);

                // if arrayList is empty, no failure occurred during this
                // invocation of createStorageVolumes()
                ArrayList<TPCAsyncResult> mFailed = TPCResultHelper
                        .checkForFailureResults(mFinishedCreations);

                if (mFailed.size() != 0) {
                    // On failure, only the volumes of this bunch that did not fail are added to
                    // the created count, which is then reported in the error message before
                    // returning early.
                    mNumberVolumesCreated = mNumberVolumesCreated
                            + mNumberVolumesOfThisBatchJob - mFailed.size();
                    DiskMessageHelper.getTPCMessage("HWN021692E", new Integer(
                            mNumberVolumesCreated), new Integer(pNumVolumes),
                            new Long(pSize), pStoragePool.getDisplayName(),
                            pStorageSubsystem.getDisplayName(), mLTH);

                    // add failure exceptions to the TPCAsyncResult array for
                    // the volumes that were not even started to be created.
                    for (int i = mNumberVolumesProcessed
                            + mNumberVolumesOfThisBatchJob; i < mResult.length; i++) {
                        mResult[i] = mFailed.get(0);
                    }
                    // The early return skips all remaining bunches, so no further CIM calls are
                    // made after the first bunch that reports a failure.
                    return mResult;
                }
                mNumberVolumesCreated = mNumberVolumesCreated
                        + mNumberVolumesOfThisBatchJob;
                mNumberVolumesToCreate = mNumberVolumesToCreate
                        - mNumberVolumesOfThisBatchJob;
                mNumberVolumesProcessed = mNumberVolumesProcessed
                        + mNumberVolumesOfThisBatchJob;

                DiskMessageHelper.getTPCMessage("HWN021691I", new Integer(
                        mNumberVolumesCreated), new Integer(pNumVolumes),
                        new Long(pSize), pStoragePool.getDisplayName(),
                        pStorageSubsystem.getDisplayName(), mLTH);
            }
        } catch (Exception e) {
            // A TPCServerException is passed on unchanged, so its message is kept. Anything else
            // is wrapped as HWN021503E.
            if (e instanceof TPCServerException) {
                throw (TPCServerException) e;
            } else {
                throw DiskMessageHelper.getTPCServerException("HWN021503E",
                        null, e, mLTH);
            }
        } finally {
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * DS specific implementation of creating volume entries in TPC
     * 
     * @param pStoragePoolID
     *            String representation of the storagepool identifier
     * @param pCapData
     *            CapabilityData associative class for getting the volume pack id
     * @param pStorageSubsystem
     *            StorageSubsystem class instance of the storage
     * @param pCimom
     *            Internal TPC CIMOM class instance
     * @param pStoragePoolCIMOP
     *            CIMObjectPath of the storage pool entry
     * @param pVolumeNames
     *            StringArray of Volume Names
     * @param pSize
     *            Desired size of the newly created volume
     * @param pNumVolumes
     *            Desired number of volumes to be created
     * @return TPCAsyncResult[] containing the results for each volume
     */
    public TPCAsyncResult[] createStorageVolumes(String pStoragePoolID,
            CapabilityData pCapData, StorageSubsystem pStorageSubsystem,
            CIMOM pCimom, CIMObjectPath pStoragePoolCIMOP, String[] pVolumeNames,
            long pSize, int pNumVolumes) {

        LogTraceHelper mLTH = LogTraceHelper
                .entry(
                        cToken,
                        this,
                        "createStorageVolumes",
                        new Object[] { pStoragePoolID, pCapData,
                                pStorageSubsystem, pCimom, pStoragePoolCIMOP,
                                pVolumeNames, String.valueOf(pSize),
                                String.valueOf(pNumVolumes) });

        String[] OPERATION = { "CreateStorageVolumesOnDS" };

        TPCAsyncResult[] mResult = new TPCAsyncResult[pNumVolumes];
        DBConnection con = null;
        int idx = 0;

        try {
            final int ARRAY_SIZE = 10;
            CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
            CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE];

            // Every slot starts as a placeholder result (-1, -1). This lets the outer catch call
            // setters on any index from idx onward without checking for null.
            for (idx = 0; idx < mResult.length; idx++) {
                mResult[idx] = new TPCAsyncResult(-1, -1);
            }
            // idx is reset so the outer catch marks every volume as failed if an exception occurs
            // before the persist loop starts. Inside the persist loop, idx moves forward, so only
            // the volumes not yet handled are overwritten.
            idx = 0;

            con = ServiceUtils.getConnection();

            /**
             * ElementNames is passed as null if any of the volume names is
             * missing.
             */
            boolean nullCheck = false;
            for (int volNamesIdx = 0; pVolumeNames != null && volNamesIdx < pVolumeNames.length; volNamesIdx++) {
                if (pVolumeNames[volNamesIdx] == null) {
                    nullCheck = true;
                    break;
                }
            }
            // If even one name is null, ElementNames is sent as null for the whole call, so no
            // volume in the bunch gets a client-supplied name.
            if (nullCheck) {
                pVolumeNames = null;
            }

            // 1st IN-Variable
            // Array of Strings.
            // This input is the element name provided by the client
            CIMArgument<Object> inElementNames = new CIMArgument<Object>(
                    "ElementNames", CIMDataType.STRING_ARRAY_T, pVolumeNames);
            mInParams[0] = inElementNames;

            // 2nd IN-Variable elementtype
            UnsignedInteger16 elementType = new UnsignedInteger16(2);
            // ElementType 2 and DataType 3 are fixed values passed to
            // CreateOrModifyVolumesFromStoragePool for every call.
            CIMArgument<Object> inElementType = new CIMArgument<Object>(
                    "ElementType", CIMDataType.UINT16_T, elementType);
            mInParams[1] = inElementType;

            // 3rd IN-Variable Null values
            CIMObjectPath stgSettingCOP = null;
            CIMArgument<Object> inGoal = new CIMArgument<Object>(
                    "Goal", new CIMDataType("CIM_StorageSetting"),
                    stgSettingCOP);
            mInParams[2] = inGoal;

            // 4th IN-Variable
            CIMArgument<Object> inDataType = new CIMArgument<Object>(
                    "DataType", CIMDataType.UINT16_T, new UnsignedInteger16(3));
            mInParams[3] = inDataType;

            // 5th IN-Variable
            CIMArgument<Object> inSize = new CIMArgument<Object>("Size",
                    CIMDataType.UINT64_T, new UnsignedInteger64(
                            String.valueOf(pSize)));
            mInParams[4] = inSize;

            // 6th IN-Variable
            CIMArgument<Object> inPool = new CIMArgument<Object>("InPool",
                    CIMDataType.getDataType(pStoragePoolCIMOP),
                    pStoragePoolCIMOP);
            mInParams[5] = inPool;

            // 7th IN-Variable NULL values
            String[] theElements = null;
            CIMArgument<Object> inTheElements = new CIMArgument<Object>(
                    "TheElements", CIMDataType.STRING_ARRAY_T, theElements);
            mInParams[6] = inTheElements;

            // 8th IN-Variable
            CIMArgument<Object> inNrOfVolumes = new CIMArgument<Object>(
                    "NrOfVolumes", CIMDataType.UINT16_T, new UnsignedInteger16(
                            pNumVolumes));
            mInParams[7] = inNrOfVolumes;

            // Calling the CreateOrModifyVolumesFromStoragePool method to create
            // the volumes in the pool

            retrieveAssociatedStorageConfigurationService();

            invokeCIMMethod(cStorageConfigurationService,
                    "CreateOrModifyVolumesFromStoragePool", mInParams,
                    mOutParams);

            CIMInstance[] mNewVolumeCIMInst = null;
            CIMObjectPath[] mNewVolumeCIMOP = null;
            String[] theElementRetVals = null;
            String[] results = null;

            for (int i = 0; i < mOutParams.length; i++) {
                CIMArgument<?> outArg = mOutParams[i];

                if (outArg != null) {

                    // Out parameters are matched by name rather than by position, because the CIM
                    // client may fill the output array in any order.
                    if (outArg.getName().compareTo("TheElements") == 0) {
                        String[] vTheElementRetVals = 
                            (String[]) (String []) outArg.getValue();

                        theElementRetVals = vTheElementRetVals;

                    }
                    if (outArg.getName().compareTo("ReturnCodes") == 0) {
                        String[] vResults = 
                            (String[]) (String []) outArg.getValue();

                        results = vResults;
                    }
                }
            }

            if (results == null || results.length <= 0
                    || theElementRetVals == null
                    || theElementRetVals.length > results.length) {

                throw DiskMessageHelper.getTPCServerException("HWN021515E",
                        null, mLTH);
            }

            mNewVolumeCIMInst = new CIMInstance[theElementRetVals.length];
            mNewVolumeCIMOP = new CIMObjectPath[theElementRetVals.length];

            // Fill the mNewVolumeCIMInst array with real values in case
            // everything was successful
            for (idx = 0; idx < theElementRetVals.length; idx++) {

                // A return code of the string "0" marks a volume the CIM call created
                // successfully. Other indices keep a null instance and null path.
                if (results[idx].equals("0")) {

                    // 0 means success
                    mNewVolumeCIMOP[idx] = getCIMOPVolumeDS(
                            theElementRetVals[idx], cCimClient.getNamespace());
                    // Now we fetch this instance - though we already have the
                    // outParameters of the call - but not containing all
                    // information
                    mNewVolumeCIMInst[idx] = retrieveCIMInstance(mNewVolumeCIMOP[idx]);
                }
            }
            // Create the new SubProbeVolume instance
            SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(),
                    this);

            for (idx = 0; idx < mResult.length; idx++) {
                VolumeID mRes = null;

                // A failure while persisting or probing one volume is recorded only in that
                // volume's result, and the loop continues with the next volume.
                try {

                    // Indices beyond the number of returned elements have no created volume and
                    // are reported as failed with rc 10001.
                    if (idx < mNewVolumeCIMInst.length) {
                        // persist the volume
                        MapperResult bRes = mSubProbe.persistVolumeOrPool(
                                mNewVolumeCIMInst[idx], pStoragePoolID,
                                mNewVolumeCIMOP[idx]);

                        // Fetch some useful things from the returned Hashtable

                        Hashtable<?, ?> mKeyReferences = bRes.getKeyReferences();
                        String bVolName = (String) mKeyReferences.get("ref_name");
                        String bVolNameFormat = (String) mKeyReferences
                                .get("ref_name_format");

                        // Status 1 with rc 0 marks success. Failed entries always use status 0
                        // with rc 10001.
                        mResult[idx].setStatus(1);
                        mResult[idx].setRc(0);
                        mResult[idx].setTPCMessage(new TPCMessage(
                                "HWN020001I", OPERATION));
                        mRes = new VolumeID();
                        mRes.setStoragePoolID(pStoragePoolID);
                        mRes.setStorageVolumeID(ExternalKeyConverter
                                .frameKeyStorageVolume(bVolName,
                                        Short.parseShort(bVolNameFormat),
                                        pStorageSubsystem.getName(),
                                        pStorageSubsystem.getNameFormat()));

                        // with finishing DBWrite operation - put the new
                        // VolumeID
                        // to Result
                        mResult[idx].setResults(new VolumeID[] { mRes });

                        // The database key of the new volume is reported to the server
                        // infrastructure before the probe, so the new row is announced even if the
                        // probe later fails.
                        indicateCreatedEntity(
                                TResStorageVolumeTable.getTablename(),
                                (String) mKeyReferences.get("ref_storagevolume_id"),
                                pStorageSubsystem.getSubsystemId());

                        // We finally probe for the new Volume
                        DiskManager.get().probeStorageVolume(
                                String.valueOf(pStorageSubsystem.getName() + "+"
                                        + String.valueOf(pStorageSubsystem
                                                .getNameFormat())),
                                mRes.getStorageVolumeID(),
                                2);
                    } else {
                        // No instance was retrieved for this volume
                        mResult[idx].setStatus(0);
                        mResult[idx].setTPCMessage(new TPCMessage(
                                "HWN021601E", OPERATION));
                        mResult[idx].setRc(10001);
                        mResult[idx].setResults(new VolumeID[] { mRes });
                        mResult[idx].setReturnException(DiskMessageHelper
                                .getTPCServerException("HWN021514E",
                                        "CreateOrModifyVolumesFromStoragePool",
                                        pCimom.getServiceUrl(), results[idx],
                                        mLTH));
                    }
                } catch (Exception e) {

                    // Persisting or probing this volume failed
                    mResult[idx].setStatus(0);
                    mResult[idx].setTPCMessage(new TPCMessage("HWN021601E",
                            OPERATION));
                    mResult[idx].setRc(10001);
                    mResult[idx].setResults(new VolumeID[] { mRes });

                    mResult[idx].setReturnException(DiskMessageHelper
                            .getTPCServerException("HWN021503E", null, e, mLTH));
                }
            }

            /**
             * Persist the storage pool after the volumes have been persisted
             * and indicate to the server infrastructure that the storage pool
             * has been modified
             */
            CIMInstance bPoolInst = retrieveCIMInstance(pStoragePoolCIMOP);
            MapperResult bRes = mSubProbe.persistVolumeOrPool(bPoolInst,
                    pStoragePoolID, null);

            Hashtable<?, ?> mInsertVals = bRes.getAllRows();
            Hashtable<?, ?> mNewEntry = (Hashtable<?, ?>) mInsertVals.get(StoragePool
                    .getTablename());

            indicateModifiedEntity(TResStoragePoolTable.getTablename(),
                    (String) mNewEntry.get(StoragePool.getColumnInfo("POOL_ID")));

            return mResult;

        } catch (Exception e) {

            // Error texts are chosen by exception type. SQL and other errors use HWN021503E, WBEM
            // errors use HWN021515E, and timeouts use HWN021652E/HWN021650E and are also traced. A
            // TPCServerException keeps its own message.
            for (int i = idx; i < mResult.length; i++) {
                mResult[i].setStatus(0);
                VolumeID mRes = new VolumeID();
                mRes.setStoragePoolID(pStoragePoolID);
                mRes.setStorageVolumeID(null);
                mResult[i].setRc(10001);

                mResult[i].setResults(new VolumeID[] { mRes });

                if (e instanceof SQLException) {
                    mResult[i].setTPCMessage(new TPCMessage("HWN021503E",
                            new String[] {}));

                    mResult[i].setReturnException(DiskMessageHelper
                            .getTPCServerException("HWN021503E", null, e, mLTH));
                } else if (e instanceof WBEMException) {
                    mResult[i].setTPCMessage(new TPCMessage("HWN021515E",
                            new String[] {}));
                    mResult[i].setReturnException(DiskMessageHelper
                            .getTPCServerException("HWN021503E", null, e, mLTH));
                } else if (e instanceof DiskManagerTimeoutException) {
                    mResult[i].setTPCMessage(new TPCMessage("HWN021652E",
                            new String[] { cCimClient.toString(),
                                    e.toString() }));

                    mResult[i].setReturnException(DiskMessageHelper
                            .getTPCServerException("HWN021650E", cCimClient, e, mLTH));

                    mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
                } else if (e instanceof TPCServerException) {
                    mResult[i].setTPCMessage(((TPCServerException) e).getTPCMessage());
                    mResult[i].setReturnException(e);
                } else {
                    mResult[i].setTPCMessage(new TPCMessage("HWN021503E",
                            new String[] {}));
                    mResult[i].setReturnException(DiskMessageHelper
                            .getTPCServerException("HWN021503E", null, e, mLTH));
                }
            }
        } finally {
            // The connection is closed on every path. A failure to close is only traced, so it
            // cannot hide the method's real result.
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException pEx) {
                    if (mLTH.isTraceHighEnabled()) {
                        mLTH.traceWarning(pEx.getMessage());
                    }
                }
            }
            mLTH.exit(mResult);
        }

        return mResult;
    }
    
    /**
     * Raises the minimum volume size for ESS subsystems that report 512 as both
     * minimum size and size divisor
     */
    @Override
    protected long[] correctSizesIfRequired(long[] result)
    {
        String mType = null;
        long mMinimumVolumeSize, mVolumeSizeDivisor;
        
        try
        {
            mType = cPlugin.getParams().getStorageSubsystem().getType();
            mMinimumVolumeSize = result[0];
            mVolumeSizeDivisor = result[2];
        }
        catch (Exception ignore)
        {
            return result;
        }
        
        // The raise applies only when the type is ESS and both the minimum size (index 0) and the
        // divisor (index 2) equal 512. In that case the minimum becomes 1,000,000,000.
        if (mMinimumVolumeSize == mVolumeSizeDivisor && mMinimumVolumeSize == 512 && mType.equalsIgnoreCase("ESS"))
        {
            result[0] = 1000000000;
        }
        
        return result;
    }
    
}
