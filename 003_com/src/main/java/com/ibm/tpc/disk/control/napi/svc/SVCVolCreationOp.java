/*
 * Builds the external process that creates one or more volumes on SVC4 or SVC5 subsystems.
 * getEPInfo walks the operations in order: it checks that each is an SVCVolModificationOD and
 * fills it with pools, extents, IO group and node looked up through DBHelper. It also rounds its
 * sizes up to 512-byte multiples, validates it, and writes its settings as task-numbered keys into
 * one ordered property map. After the loop, the summed capacity each pool must supply is checked
 * against its free space. Only then is the external process built from the map. The post-process
 * data map is filled from the first operation and is shared with the post process that
 * getPostProcess returns.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.SVCVolModificationData.CacheMode;
import com.ibm.tpc.disk.api.SVCVolModificationData.GrainSize;
import com.ibm.tpc.disk.api.SVCVolModificationData.VirtualizationType;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.ProvisioningUtils;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * new volume control operations are handled here
 * 
 */
public class SVCVolCreationOp extends
        VolCreationOpStrategy {

    /**
     * Only volume creation is handled by this strategy.
     */
    private static final ControlOperation[] SUPPORTED_OPS = {
            ControlOperation.VOL_CREATE
    };

    /**
     * Subsystem types this strategy accepts; returned as a list by getSupportedTypes.
     */
    private static final StorageSubsystemType[] SUPPORTED_TYPES = {
            StorageSubsystemType.SVC4,
            StorageSubsystemType.SVC5
    };

    /**
     * Set only by initProvisioningUtils; it stays null until that method is called.
     */
    protected ProvisioningUtils provisioningUtils;

    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.control.napi.VolCreationOpStrategy#getSupportedOps()
     */
    @Override
    public List<ControlOperation> getSupportedOps() {
        // Arrays.asList gives a fixed-size view over the static array.
        return Arrays.asList(SUPPORTED_OPS);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.control.napi.VolCreationOpStrategy#getSupportedTypes()
     */
    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    /**
     * Creates the SVC-specific helper and stores it in the provisioningUtils field.
     */
    public void initProvisioningUtils() {
        provisioningUtils = new SVCProvisioningUtils();
    }

    /**
     * The post process receives the cPostProcessDataForSubsystem map that getEPInfo fills from the
     * first operation, so that data is present only once getEPInfo has run.
     */
    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        return new SVCVolCreationPostProcess(cPostProcessDataForSubsystem);
    }

    /**
     * build external process class representing the control operations.
     * 
     * @see com.ibm.tpc.disk.control.napi.VolCreationOpStrategy#getEPInfo(com.ibm.tpc.control.data.Token, java.util.List)
     */
    @Override
    protected BasicExternalProcess getEPInfo(
            Token pToken, List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException,
            MissingParameterException {
        // Paramater validation is done here.
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)"
                , new Object[] {
                        pToken, pOpData
                });

        // Stays null if validation throws, so the trace exit in the finally block then records
        // null.
        SVCControlExternalProcess result = null;
        try {
            LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
            // Declared outside the loop because its final value, the number of operations
            // processed, becomes the task count passed to the external process.
            int i = 0;
            for (; i < pOpData.size(); i++) {
                DiskManagerOperation opData = pOpData.get(i);
                // The whole request is rejected on the first operation of the wrong type; the
                // exception carries that operation's zero-based index.
                if (!(opData instanceof SVCVolModificationOD)){				
                    throw new InvalidParameterException(i, new TPCMessage(
                            "HWN020003E", new String[] {
                                "instance type"
                            }));
                }
                SVCVolModificationOD volModOD = (SVCVolModificationOD) opData;
                // Must come before validation and conversion, because those read the pools, IO
                // group, redundancy and rounded sizes that prepareOpData sets on the operation.
                prepareOpData(volModOD);
                // Task numbers in the keys are one-based, so the first operation writes keys built
                // with 1, the second with 2.
                volModOD.validatePreExecution(ControlOperation.VOL_CREATE);
                // convert volModOD to properties and put into propsMap.
                convertToEPProps(volModOD, propsMap, i + 1);

                // fill post process data
                if (i == 0) {
                    // MetaData required for post processing is extracted.
                    SVCPoolModificationOp.getPostProcessData(opData, cPostProcessDataForSubsystem);
                }
            }
            // capacity check for non-defaulted props user might have provided
            checkPoolsSupportsSize(pOpData);

            // Requires a non-empty list; the device connection of the first operation is used for
            // the whole batch.
            NAPI api = (NAPI) pOpData.get(0).getDeviceConnection();
            // i now equals pOpData.size(), for example 3 when three volumes are requested.
            result = new SVCControlExternalProcess(pToken,
                    api, ControlOperation.VOL_CREATE, i);
            // The LinkedHashMap keeps insertion order, so the properties appear grouped task by
            // task in the order they were written.
            result.setOpsData(propsMap);			
            result.setPostProcessData(cPostProcessDataForSubsystem);

        } finally {
            lth.exit(result);
        }
        return result;
    }

    /**
     * This method converts the DiskManagerOperation to properties
     * that the External Process needs. The properties are set into the "propsMap"
     * @param volModOD data to be converted :{@link SVCVolModificationOD}
     * @param propsMap {@link java.util.LinkedHashMap} to set the name value pairs
     */
    protected void convertToEPProps(SVCVolModificationOD volModOD,
            LinkedHashMap<String, String> propsMap, int taskCount) {
        // task
        String taskKey = ExternalProcessUtil.buildKey(
                "DEVICE_TASK", taskCount);
        // The task entry marks this numbered group of properties as a volume creation.
        propsMap.put(taskKey,
                ExternalProcessConstants.NapiOperation.VOL_CREATE.toString());

        // Size
        String sizeKey = ExternalProcessUtil.buildKey("task_create_vdisk_size", taskCount);
        // The size was already rounded to a 512-byte multiple by prepareOpData.
        propsMap.put(sizeKey, volModOD.getSize() + "");

        // add common properties for volume creation and modification.
        this.convertCommonEpProps(volModOD, propsMap, taskCount);

        // format
        String isFormatKey = ExternalProcessUtil.buildKey("task_create_vdisk_format", taskCount);
        propsMap.put(isFormatKey, volModOD.isFormat() + "");

        // Node Id
        Redundancy redundancy = volModOD.getRedundancy();
        // Redundancy is set only when populateNode found a node ID, so the node key is written
        // only in that case.
        if (redundancy != null) {
            String nodeIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_node_id", taskCount);
            propsMap.put(nodeIdKey, redundancy.getDisplayName());
        }

        // Disk Name
        String name = volModOD.getName();
        if (name != null) {
            String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_name", taskCount);
            propsMap.put(nameKey, name);
        }

        // Subsystem display name
        String displayName = volModOD.getStorageSubsystem().getDisplayName();
        // Assumes the operation carries a storage subsystem; a null subsystem would fail on
        // getDisplayName.
        if (displayName != null) {
            String nameKey = ExternalProcessUtil.buildKey("task_create_vdisk_display_name", taskCount);
            propsMap.put(nameKey, displayName);
        }
    }

    /**
     * Fill the OpData object with needed extra data (like storage pool)
     * 
     * @param volModOD op data object to fill
     */
    private void prepareOpData(SVCVolModificationOD volModOD) {
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "prepareOpData(SVCVolModificationOD volModOD)", new Object[] {
                    volModOD
                });

        // The helper is opened once and shared by all lookups below, then closed in finally even
        // if a lookup throws.
        DBHelper dbHelper = null;
        try {
            dbHelper = new DBHelper();
            // Copy pools are resolved only for mirrored volumes, that is, two or more copies.
            if (volModOD.getNumberOfCopies() > 1) {
                populateCopyStoragePools(volModOD, dbHelper);
            }
            // Extent lookup comes before sizing; adjustVDiskSizes does not depend on these
            // objects.
            populateStorageExtents(volModOD, dbHelper);
            populateIOGroup(volModOD, dbHelper);

            // Sets the redundancy object that convertToEPProps later writes as the node key.
            populateNode(volModOD, dbHelper);
            // Rounding runs last, after every lookup has been done.
            adjustVDiskSizes(volModOD);
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
            lth.exit(null);
        }

    }

    /**
     * Fill the opData with the appropriate io group object
     * we'll update the iogroup object even when the iogroup id is specified explicitly
     * @param volModOD
     * @param dbHelper
     */
    protected void populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper) {
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "populateIOGroup(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);

        try {
            String ioGroupIdStr = volModOD.getIOGroupID();
            IoGroup iogrp = null;
            // An empty or null ID falls through to the system-chosen IO group; a non-numeric ID
            // makes the Integer constructor throw NumberFormatException.
            if (ioGroupIdStr != null && ioGroupIdStr.length() > 0) {
                Integer ioGroupId = new Integer(ioGroupIdStr);
                // A negative ID is treated the same as no ID, so the system chooses the group.
                if (ioGroupId.intValue() >= 0) {
                    iogrp = dbHelper.getIOGroupObject(new Integer(ioGroupIdStr));
                }
            }

            // Covers three cases: no ID given, a negative ID, or an ID with no database match.
            if (iogrp == null) {
                // not specified, let the system choose one.
                int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
                iogrp = dbHelper.getSystemChosenIoGroup(subsystemId);
            }
            // filling the result back into the operation
            volModOD.setIOGroup(iogrp);
        } finally {
            lth.exit(null);
        }

    }

    /**
     * For each of the copy pool IDs set on the operation, turn the pool into
     * a fully populated java object and reset it onto the operation.
     * @param volModOD
     * @param dbHelper
     */
    protected void populateCopyStoragePools(SVCVolModificationOD volModOD, DBHelper dbHelper) {
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "populateCopyStoragePools(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);
        List<StoragePool> poolList = null;
        try {
            List<String> copiesPool = volModOD.getCopiesPoolIds();
            if (copiesPool == null || copiesPool.size() != copiesPool.size()) {
                throw DiskMessageHelper.getInvalidParameterException(
                        1, "HWN020003E",
                        "getNumberOfCopies | getCopiesPoolIds()", lth);
            }
            // Pools are looked up one by one in the order of the IDs, so list position c matches
            // the c-th copy pool ID used later in checkPoolsSupportsSize.
            poolList = new ArrayList<StoragePool>(copiesPool.size());
            for (String strPoolId : copiesPool) {
                int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
                StoragePool storagePool = dbHelper
                        .getStoragePool(strPoolId, subsystemId);
                poolList.add(storagePool);
            }
            // The resolved list replaces any copy pools already set on the operation.
            volModOD.setCopyStoragePools(poolList);
        } finally {
            lth.exit(poolList);
        }
    }

    private void populateNode(SVCVolModificationOD volModOD,
            DBHelper dbHelper) {
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "populateNode(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);
        try {
            String nodeId = volModOD.getNodeID();
            // A blank or whitespace-only node ID is ignored; otherwise it must parse as an
            // integer.
            if (nodeId != null && nodeId.trim().length() > 0) {
                int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
                // The lookup is scoped to the operation's subsystem.
                Redundancy redundancy = dbHelper.getRedundancyObject(new Integer(nodeId), subsystemId);
                volModOD.setRedundancy(redundancy);
            }
        } finally {
            lth.exit(null);
        }

    }

    /**
     * Adjust the sizes of the vdisk on the OpData if they do not align with svc requirements
     * @param volModOD
     */
    protected void adjustVDiskSizes(SVCVolModificationOD volModOD) {
        // A size of zero or less is left unchanged, so -1 or 0 passes through without rounding.
        long size = volModOD.getSize();
        long finalSize = -1;
        if (size > 0) {
            finalSize = this.getAdjustedSize(size);
            volModOD.setSize(finalSize);
        }
        long rsize = volModOD.getRealSize();
        // The real size is handled independently of the virtual size and is rounded only when
        // positive.
        if (rsize > 0) {
            finalSize = this.getAdjustedSize(rsize);
            volModOD.setRealSize(finalSize);
        }
    }

    /**
     * Given the provided size, return a size that will work with SVC
     * @param size
     * @return the size rounded up to a multiple of 512 bytes
     */
    private long getAdjustedSize(long size) {
        LogTraceHelper lth = LogTraceHelper.entry(this, "getAdjustedSize(long pSize)", new Object[] {
                size
        });
        long finalSize = 0;
        try {
            // Callers only pass positive values, so this guard does not fire from
            // adjustVDiskSizes.
            if (size < 0) {
                throw new IllegalArgumentException("pSize < 0");
            }
            final long SVC_SIZE_512_BYTES = 512;
            // Exact multiples are returned unchanged, for example 1024 stays 1024.
            if ((size % SVC_SIZE_512_BYTES) == 0) {
                finalSize = size;
            } else {
                // Integer ceiling division: 1000 gives (1000 + 511) / 512 = 2, times 512 = 1024.
                finalSize = (((size + SVC_SIZE_512_BYTES - 1) / SVC_SIZE_512_BYTES)
                        * SVC_SIZE_512_BYTES);
            }
        } finally {
            lth.exit(finalSize);
        }
        return finalSize;
    }

    /**
     * Joins pool display names in list order with the COLON delimiter; a null or empty list gives
     * an empty string.
     */
    protected String convertToDelimitedString(List<StoragePool> poolList) {
        StringBuilder sb = new StringBuilder();
        // Every element must be non-null, since its display name is read.
        if (poolList != null) {
            for (int i = 0; i < poolList.size(); i++) {
                if (i != 0) {
                    sb.append(ExternalProcessUtil.Delimiter.COLON);
                }
                sb.append(poolList.get(i).getDisplayName());
            }
        }
        return sb.toString();
    }

    /**
     * Turn the extent ID provided on the op data into a full storage extent
     * object once and update
     * @param volModOD
     */
    protected void populateStorageExtents(SVCVolModificationOD volModOD, DBHelper dbHelper) {
        LogTraceHelper lth = LogTraceHelper.entry(this,
                "populateStorageExtents(SVCVolModificationOD volModOD, DBHelper dbHelper)", null);
        try {
            List<String> mdiskList = volModOD.getMDiskIDs();
            if (mdiskList != null && mdiskList.size() > 0) {
                int subsystemId = volModOD.getStorageSubsystem().getSubsystemId();
                List<StorageExtent> storageExtentList = new ArrayList<StorageExtent>(mdiskList
                        .size());
                for (String mdiskApiId : mdiskList) {
                    StorageExtent extent = dbHelper
                            .getStorageExtent(mdiskApiId, subsystemId);
                    storageExtentList.add(extent);
                }
                volModOD.setStorageExtents(storageExtentList);
            }
        } finally {
            lth.exit(null);
        }
    }

    /**
     * Joins extent element names with the COLON delimiter; the caller only passes a non-empty
     * list.
     */
    public static String convertExtentsToDelimitedString(List<StorageExtent> extents) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < extents.size(); i++) {
            if (i != 0) {
                sb.append(ExternalProcessUtil.Delimiter.COLON);
            }
            sb.append(extents.get(i).getElementName());
        }
        return sb.toString();
    }

    /**
     * Set the contents of the provided op data into the e/p properties so it will be usable by SVC NAPI
     * @param pVolModOD
     * @param pPropsMap
     * @param taskCount 
     */
    protected void convertCommonEpProps(SVCVolModificationOD pVolModOD,
            LinkedHashMap<String, String> pPropsMap, int taskCount) {
        // PoolID
        String poolIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_pool_id", taskCount);
        // Assumes the operation already carries a storage pool object; a null pool would throw
        // here.
        pPropsMap.put(poolIdKey, pVolModOD.getStoragePool().getDisplayName());

        // IOGroup Id
        String ioGroupKey = ExternalProcessUtil.buildKey("task_create_vdisk_iogrp", taskCount);
        // The IO group is always set by populateIOGroup, but the database lookup could still
        // return null.
        pPropsMap.put(ioGroupKey, pVolModOD.getIOGroup().getName());

        // Thin-provisioned, non-compressed case: the real size, warning limit and autoexpand are
        // sent, plus the grain size when one is set.
        if (pVolModOD.isRealSizeSpecified() && !pVolModOD.isCompressed()) {
            String rsizeKey = ExternalProcessUtil.buildKey("task_create_vdisk_realsize", taskCount);
            pPropsMap.put(rsizeKey, pVolModOD.getRealSize() + "");

            // warning
            String warningLimitKey = ExternalProcessUtil.buildKey("task_create_vdisk_warning", taskCount);
            pPropsMap.put(warningLimitKey, pVolModOD.getWarningLimit() + "");

            // autoexpand
            String autoexpandKey = ExternalProcessUtil.buildKey("task_create_vdisk_autoexpand", taskCount);
            pPropsMap.put(autoexpandKey, pVolModOD.isAutoExpand() + "");

            // grainsize
            GrainSize grainSize = pVolModOD.getGrainSize();
            if (grainSize != null) {
                String grainSizeKey = ExternalProcessUtil.buildKey("task_create_vdisk_grainsize", taskCount);
                pPropsMap.put(grainSizeKey, grainSize.toString());
            }
        }

        // Compressed case: the real size, warning limit and autoexpand are sent, with the
        // compressed flag in place of the grain size.
        if (pVolModOD.isRealSizeSpecified() && pVolModOD.isCompressed()) {
            String rsizeKey = ExternalProcessUtil.buildKey("task_create_vdisk_realsize", taskCount);
            pPropsMap.put(rsizeKey, pVolModOD.getRealSize() + "");

            // warning
            String warningLimitKey = ExternalProcessUtil.buildKey("task_create_vdisk_warning", taskCount);
            pPropsMap.put(warningLimitKey, pVolModOD.getWarningLimit() + "");

            // compressed
            String compressedKey = ExternalProcessUtil.buildKey("task_create_vdisk_compressed", taskCount);
            pPropsMap.put(compressedKey, pVolModOD.isCompressed() + "");

            // autoexpand
            String autoexpandKey = ExternalProcessUtil.buildKey("task_create_vdisk_autoexpand", taskCount);
            pPropsMap.put(autoexpandKey, pVolModOD.isAutoExpand() + "");
        }

        // copy-related properties are only set when more than one copy is requested
        if (pVolModOD.getNumberOfCopies() > 1) {
            // mirror
            String copiesKey = ExternalProcessUtil.buildKey("task_create_vdisk_copies", taskCount);
            pPropsMap.put(copiesKey, pVolModOD.getNumberOfCopies() + "");
            // mirror - synch rate, only when not negative
            short synchRate = pVolModOD.getSyncronisationRate();
            // A negative rate means none was given, so the key is left out.
            if (synchRate >= 0) {
                String synchRateKey = ExternalProcessUtil.buildKey("task_create_vdisk_synch_rate", taskCount);
                pPropsMap.put(synchRateKey, synchRate + "");
            }
            // mirror - create in synch
            String createSynchKey = ExternalProcessUtil.buildKey("task_create_vdisk_create_synch", taskCount);
            pPropsMap.put(createSynchKey, pVolModOD.isCreateCopiesInSync() + "");

            // mirror and compressed - copy pool ids
            String copyPoolsKey = ExternalProcessUtil.buildKey("task_create_vdisk_copy_pool_ids", taskCount);
            // The copy pools come from populateCopyStoragePools, in the order of the operation's
            // copy pool IDs.
            String copyPools = this.convertToDelimitedString(pVolModOD.getCopyStoragePools());
            pPropsMap.put(copyPoolsKey, copyPools);
        }

        // virtualization type
        VirtualizationType virtualization = pVolModOD.getVirtType();
        if (virtualization != null) {
            String virtualizationKey = ExternalProcessUtil.buildKey("task_create_vdisk_virt_type", taskCount);
            pPropsMap.put(virtualizationKey, virtualization.toString());
        }

        // extents
        List<StorageExtent> storageExtents = pVolModOD.getStorageExtents();
        // Extents are sent only when populateStorageExtents found MDisk IDs.
        if (storageExtents != null
                && storageExtents.size() > 0) {
            String mdiskIdKey = ExternalProcessUtil.buildKey("task_create_vdisk_mdisk_ids", taskCount);
            String mdiskIds = convertExtentsToDelimitedString(storageExtents);
            pPropsMap.put(mdiskIdKey, mdiskIds);
        }

        // cache mode
        CacheMode cacheMode = pVolModOD.getCacheMode();
        // The cache key is omitted when no cache mode is given.
        if (cacheMode != null) {
            String cacheModeKey = ExternalProcessUtil.buildKey("task_create_vdisk_cache", taskCount);
            pPropsMap.put(cacheModeKey, cacheMode.toString());
        }

    }

    /**
     * check capacity of pools for non-defaulted props user might have provided 
     * @param devOps list of DiskManagerOperation
     * @throws TPCServerException
     */
    protected void checkPoolsSupportsSize(
            List<? extends DiskManagerOperation> devOps)
            throws TPCServerException, InvalidParameterException {
        final LogTraceHelper lth = LogTraceHelper.entry(getClass(),
                "checkPoolsSupportsSize", new Object[] {
                    devOps
                });

        try {
            //map poolID to capacity of new volumes, and good pools, a double check here.
            Map<String, Object[]> requiredPoolCapacity = new HashMap<String, Object[]>();

            // The cast relies on getEPInfo having already rejected any operation of another type.
            for (DiskManagerOperation dmOperation : devOps) {
                SVCVolModificationOD svcOpData = (SVCVolModificationOD) dmOperation;
                // Capacity is summed per primary pool ID: two 10 GiB volumes in one pool require
                // 20 GiB from it.
                Object[] reqCapacity = requiredPoolCapacity.get(svcOpData.getPoolID());
                if (reqCapacity == null) {
                    reqCapacity = new Object[] {
                            new Long(0),
                            null
                            };
                }
                Long volCapacity;
                // For thin volumes only the real size is counted against the pool, not the full
                // virtual size.
                if (svcOpData.isRealSizeSpecified()) {
                    volCapacity = new Long(svcOpData.getRealSize());
                } else {
                    volCapacity = new Long(svcOpData.getSize());
                }
                // The running total is stored as a new Long each time; the Object[] holds the
                // total at index 0 and the pool at index 1.
                reqCapacity[0] = new Long(
                        ((Long) reqCapacity[0]).longValue() + volCapacity.longValue());
                // The last operation seen for this pool ID supplies the pool object whose free
                // space is checked.
                reqCapacity[1] = svcOpData.getStoragePool();
                requiredPoolCapacity.put(svcOpData.getPoolID(), reqCapacity);

                //check for mirror volumes
                if (svcOpData.getNumberOfCopies() > 0) {
                    List<StoragePool> copyPools = svcOpData.getCopyStoragePools();
                    // Each copy adds the same capacity to its own pool, so a two-copy 10 GiB
                    // volume adds 10 GiB to the primary pool and 10 GiB to the copy pool.
                    for (int c = 0; c < copyPools.size(); c++) {
                        StoragePool copyPool = copyPools.get(c);
                        // A copy pool is matched by pool id against pools already in the map; if
                        // none matches yet, the copy pool id of the operation is used as the key.
                        String key = this.getMapKey(requiredPoolCapacity, copyPool);
                        // When no entry holds the same pool yet, the c-th copy pool ID becomes the
                        // key, which depends on the pool list and ID list being in the same order.
                        if (key == null) {
                            key = svcOpData.getCopiesPoolIds().get(c);
                        }
                        reqCapacity = requiredPoolCapacity.get(key);
                        if (reqCapacity == null) {
                            reqCapacity = new Object[] {
                                    new Long(0),
                                    null
                                    };
                        }
                        reqCapacity[0] = new Long(
                                ((Long) reqCapacity[0]).longValue() + volCapacity.longValue());
                        reqCapacity[1] = copyPool;
                        // The total is stored back under the copy pool key.
                        requiredPoolCapacity.put(key, reqCapacity);
                    }
                }
            }

            // The check runs only after all operations are summed, so a batch fails even if each
            // volume alone would fit.
            for (String poolID : requiredPoolCapacity.keySet()) {
                long spaceRemaining = 0;
                Object[] reqCapacity = requiredPoolCapacity.get(poolID);
                long spaceRequired = ((Long) reqCapacity[0]).longValue();
                StoragePool pool = (StoragePool) reqCapacity[1];

                // free space is kept in 512 byte units
                spaceRemaining = pool.getFreeSpace() * 512L;

                lth.traceInfo("SVC specifc Capacity check for pool " + poolID + ": Real Space available:" + spaceRemaining
                        + ", Real Space needed:" + spaceRequired);

                try {
                    // The first pool found short of space aborts the check with HWN021535E, naming
                    // the pool, its subsystem key and the bytes required.
                    if (spaceRemaining < spaceRequired) {
                        TPCMessage message = new TPCMessage("HWN021535E", new String[] {
                                poolID,
                                ExternalKeyConverter.frameKeyStorageSubsystemFromPool(
                                        poolID, lth),
                                String.valueOf(spaceRequired)
                                });

                        throw new TPCServerException(message);
                    }
                } catch (IDParseException ex) {
                    // internal error
                    throw DiskMessageHelper.getInvalidParameterException(
                            2,
                            "HWN020003E", poolID, lth);

                }
            }
        } finally {
            lth.exit(null);
        }

    }

    /**
     * Matches the copy pool against the pool object stored in each entry by pool ID; if several
     * entries match, the last one scanned wins, and null means no match.
     */
    private String getMapKey(Map<String, Object[]> map, StoragePool copyPool) {
        String key = null;
        for (Entry<String, Object[]> entry : map.entrySet()) {
            StoragePool sp = (StoragePool) entry.getValue()[1];
            // Entries still lacking a pool object are skipped.
            if (null != sp && copyPool.getPoolId() == sp.getPoolId()) {
                key = entry.getKey();
            }
        }
        return key;
    }

}
