/*
 * Builds the external process that creates DS8K volumes through the native API. getEPInfo walks
 * each request in order: it validates it, picks an LSS and a free volume number when none is
 * given, and records the resulting serial. For thin-provisioned requests it checks the pool's
 * virtual capacity and queues a resize when needed, then trims the pool ID to its short form.
 * Volume numbers per LSS and pool capacities are cached on the instance, so later requests in a
 * batch see what earlier ones reserved. The subsystem ID and the created serials are stored in
 * cPostProcessDataForSubsystem, which ESSNIVolCreationPostProcess receives.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.ESSNIVolModificationData;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResLssTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_VolumesToDBMapper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ESSNIVolCreationOp extends VolCreationOpStrategy {

    private static final ControlOperation[] SUPPORTED_OPS = new ControlOperation[] {
       ControlOperation.VOL_CREATE
    };

    private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {
       StorageSubsystemType.DS8K
    };

    /**
     * Maps an LSS hex id to the volume numbers found in the database plus those reserved in this
     * instance. Having a key here also marks the LSS as already chosen, so findAvailableLSS skips
     * it.
     */
    private Hashtable<String, HashSet<Integer>> cachedVolumeNumberPerLSS = new Hashtable<String, HashSet<Integer>>();

    /**
     * Total virtual capacity per pool instance name, which is the pool ID with the subsystem
     * suffix stripped; it is filled from the database on first use.
     */
    private Hashtable<String, Long> cachedPoolToVirtualCapacity = new Hashtable<String, Long>();

    /**
     * Used virtual capacity per pool instance name; it grows by each thin volume size reserved, so
     * later requests in the same batch see less free space.
     */
    private Hashtable<String, Long> cachedPoolToUsedVirtualCapacity = new Hashtable<String, Long>();

    /**
     * Pools whose virtual capacity must be enlarged, keyed by full pool ID; a later request for
     * the same pool replaces the earlier one. getEPInfo turns them into POOL_MODIFY_SIZE
     * properties and then clears the map.
     */
    private Hashtable<String, ESSNIVolModificationOD> poolsToBeUpdated = new Hashtable<String, ESSNIVolModificationOD>();

    @Override
    public List<ControlOperation> getSupportedOps() {
        return Arrays.asList(SUPPORTED_OPS);
    }

    @Override
    public List<StorageSubsystemType> getSupportedTypes() {
        return Arrays.asList(SUPPORTED_TYPES);
    }

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // The post process shares the same map that getEPInfo fills with the subsystem ID and
        // created serials.
        return new ESSNIVolCreationPostProcess(cPostProcessDataForSubsystem);
    }

    /**
     * Finds a fixed block LSS matching the pool's rank group that can take more volumes.
     *
     * @param volModOD
     * @return the LSS id
     */
    private String findAvailableLSS(ESSNIVolModificationOD volModOD) throws TPCServerException {

        // The LSS parity must equal the rank group: even LSS ids serve rank group 0 and odd ids
        // serve rank group 1.
        short poolRG = volModOD.getStoragePool().getRankGroup();
        String lss = null;
        DBConnection dbCon = null;
        PreparedStatement ps = null;

        try {
            dbCon = ServiceUtils.getConnectionOrException();
            String sql = new StringBuilder().append("select NUM_CONFIGURED_VOL, LSS_ID from ") //$NON-NLS-1$
                    .append(TResLssTable.getTablename()).append(" where ").append("IS_CKD").append(" = 0")
                    .append(" and ").append("SUBSYSTEM_ID").append(" = ?").toString();
            ps = dbCon.getConnection().prepareStatement(sql);
            ps.setInt(1, volModOD.getStorageSubsystem().getSubsystemId());

            HashSet<String> rejectedLSSs = new HashSet<String>();

            ResultSet rs = ps.executeQuery();
            // Stops at the first usable row, which is one with fewer than 256 volumes, not yet in
            // the cache, and with LSS parity equal to the rank group. For example, with rank group
            // 1, id "11" parses to 17, which is odd, so it is chosen.
            while (rs.next() && lss == null) { //this query returns multiple rows so we must check each one for availability
                int numVolumes = rs.getInt(1);
                String lssID = rs.getString(2);
                // Rows with the wrong parity are not added to rejectedLSSs; only full or already
                // cached LSSs are.
                if (numVolumes < 256 && cachedVolumeNumberPerLSS.get(lssID) == null) { //lss has room for more volumes and has not already been selected for creating volumes on
                    try {
                        int lssNum = Integer.parseInt(lssID, 16);
                        if (lssNum % 2 == poolRG) {
                            volModOD.setLSS(lssID);
                            lss = lssID;
                        }
                    } catch (Exception e) {
                        throw new TPCServerException(new TPCMessage("HWN020003E", new String[]{lssID}), e);
                    }
                } else {
                    rejectedLSSs.add(lssID);
                }
            }

            // Fallback when no existing row fits: candidate ids start at the rank group number and
            // step by 2, skipping rejected ids. For example, with rank group 0 and "0" and "2"
            // rejected, the result is "4". The ids come from Integer.toHexString, so 16 becomes
            // "10".
            if (lss == null) {
                //we couldn't find an LSS with available volume slots that hasn't already been assigned
                int lssNumber = poolRG;
                String lssID = Integer.toHexString(lssNumber);
                while (rejectedLSSs.contains(lssID) && lssNumber < 256) {
                    lssNumber += 2;
                    lssID = Integer.toHexString(lssNumber);
                }

                // Every candidate of this parity up to 255 was rejected.
                if (lssNumber > 255) {
                    throw new TPCServerException(new TPCMessage("HWN020003E", new String[]{lss}));
                }

                volModOD.setLSS(lssID);
                lss = lssID;
            }

        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage("HWN021802E", new String[]{e.getMessage()}), e);
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("HWN020003E", new String[]{lss}), e);
        } finally {
            // Close failures are swallowed so they cannot replace the result or the exception
            // already being thrown.
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (Exception ignore) {
                }
            }
        }

        return lss;
    }

    /**
     * Reads the volume numbers in use on the given LSS.
     *
     * @param lssNumber
     * @param subsystemID
     * @return
     */
    private HashSet<Integer> retrieveLSSVolumeNumbers(int lssNumber, int subsystemID) throws TPCServerException {
        HashSet<Integer> volumeNumbers = new HashSet<Integer>();

        DBConnection dbCon = null;
        PreparedStatement ps = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            // Only detectable volumes count as occupying a number.
            String sql = new StringBuilder().append("select ").append("VOLUME_NUMBER").append(" from ") //$NON-NLS-1$
                    .append(TResStorageVolumeTable.getTablename()).append(" where ").append("LSS")
                    .append(" = ? and ").append("SUBSYSTEM_ID").append(" = ? and ")
                    .append("DETECTABLE").append(" = 1").toString();
            ps = dbCon.getConnection().prepareStatement(sql);
            // The LSS column holds the numeric value, so the caller passes the parsed hex id; for
            // example, "1a" is passed as 26.
            ps.setInt(1, lssNumber);
            ps.setInt(2, subsystemID);
            ResultSet queryResults = ps.executeQuery();
            while (queryResults.next()) {
                short volNum = queryResults.getShort(1);
                volumeNumbers.add(new Integer(volNum));
            }
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage("HWN021802E", new String[]{e.getMessage()}), e);
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("HWN020003E", new String[]{Integer.toString(lssNumber)}), e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (Exception ignore) {
                }
            }
        }

        return volumeNumbers;
    }

    /**
     * Loads and caches the LSS's volume set on first use, then returns the lowest number from 0 to
     * 255 that is not in it. For example, {0,1,3} gives 2, and a full set gives -1. The number is
     * not reserved here; callers add it to the cached set.
     */
    private int getAvailableVolumeNumberForLSS(ESSNIVolModificationOD volModOD) throws TPCServerException {
        int volumeNumber = -1;
        String lss = volModOD.getLSS();

        HashSet<Integer> volumeNumbers = cachedVolumeNumberPerLSS.get(lss);
        if (volumeNumbers == null) {
            //we need to get this LSS's volume numbers
            volumeNumbers = retrieveLSSVolumeNumbers(Integer.parseInt(lss, 16), volModOD.getStorageSubsystem().getSubsystemId());
            cachedVolumeNumberPerLSS.put(lss, volumeNumbers);
        }

        if (volumeNumbers.size() < 256) {
            for (int i = 0; i < 256 && volumeNumber == -1; i++) {
                if (!volumeNumbers.contains(i)) {
                    volumeNumber = i;
                }
            }
        }

        return volumeNumber;
    }

    /**
     * Picks an LSS matching the pool's rank group when none is set, then reserves the next free
     * volume number on that LSS (an LSS holds up to 256 volumes).
     *
     * @param volModOD
     * @return the volume number, or -1 if none is free
     */
    private int getNextLSSVolumeNumber(ESSNIVolModificationOD volModOD) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCurrentLSSVolumeNumber", null); //$NON-NLS-1$
        int volumeNumber = -1;
        try {

            String lss = volModOD.getLSS();
            short poolRG = volModOD.getStoragePool().getRankGroup();

            // "-1" means no LSS has been assigned to this request yet.
            if (lss.equals("-1")) {

                //first check if there's a cached LSS we can use
                if (!cachedVolumeNumberPerLSS.isEmpty()) {
                    Iterator<String> lssIter = cachedVolumeNumberPerLSS.keySet().iterator();
                    while (lssIter.hasNext() && lss.equals("-1")) {
                        String tempLSS = lssIter.next();
                        int lssNum = Integer.parseInt(tempLSS, 16);
                        //check if the LSS is compatible with the pool and also make sure it isn't completely full
                        if ((lssNum % 2 == poolRG)) {
                            HashSet<Integer> volumeNumbers = cachedVolumeNumberPerLSS.get(tempLSS);
                            if (volumeNumbers.size() < 256) {
                                //this LSS isn't full so we can grab volume numbers from it
                                lss = tempLSS;
                                volModOD.setLSS(lss);
                            }
                        }
                    }
                }

                if (lss.equals("-1")) {
                    lss = findAvailableLSS(volModOD);
                }
            }

            // volModOD now holds the same LSS as lss, whether it came from the caller, the cache
            // loop or findAvailableLSS.
            volumeNumber = getAvailableVolumeNumberForLSS(volModOD);

            HashSet<Integer> lssVolumeNumbers = cachedVolumeNumberPerLSS.get(lss);
            // The previous call normally has already cached the set under this key.
            if (lssVolumeNumbers == null) {
                lssVolumeNumbers = new HashSet<Integer>();
                cachedVolumeNumberPerLSS.put(lss, lssVolumeNumbers);
            }

            if (volumeNumber > -1 && volumeNumber < 256) {
                // Reserving the number here makes the next request on this LSS get the next free
                // one.
                lssVolumeNumbers.add(volumeNumber);
            }

        } finally {
            mLTH.exit(volumeNumber);

        }

        return volumeNumber;
    }

    /**
     * Reads the pool's configured (total virtual) space and used capacity, caches both and returns
     * their difference. When no row matches it returns -1 and leaves both caches unset. The
     * subsystem ID is appended to the SQL, while the instance name is bound as a parameter.
     */
    private long updateCachedCapacities(ESSNIVolModificationOD bOD, String poolInstanceName, long desiredVirtualSize) {

        DBConnection dbCon = null;
        long availableVirtualCapacity = -1;
        PreparedStatement ps = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            String sql = new StringBuilder().append("select ").append("CONFIGURED_SPACE").append(", ").append("USED_CAPACITY").append(" from ") //$NON-NLS-1$
                    .append(TResStoragePoolTable.getTablename()).append(" where ").append("INSTANCE_ID")
                    .append(" = ? and ").append("SUBSYSTEM_ID").append(" = ").append(bOD.getStorageSubsystem().getSubsystemId()).toString();
            ps = dbCon.getConnection().prepareStatement(sql);
            ps.setString(1, poolInstanceName);
            ResultSet queryResults = ps.executeQuery();
            if (queryResults.next()) {
                long virtualCapacity = queryResults.getLong(1);
                long usedVirtualCapacity = queryResults.getLong(2);

                cachedPoolToUsedVirtualCapacity.put(poolInstanceName, usedVirtualCapacity);
                cachedPoolToVirtualCapacity.put(poolInstanceName, virtualCapacity);

                availableVirtualCapacity = virtualCapacity - usedVirtualCapacity;
            }
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage("HWN021802E", new String[]{e.getMessage()}), e);
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("HWN020003E", new String[]{bOD.getSAM().toString()}), e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (Exception ignore) {
                }
            }
        }
        return availableVirtualCapacity;
    }

    private boolean ensureSufficientVirtualCapacity(ESSNIVolModificationOD bOD, String originalPoolID, ESSNIControlExternalProcess ep) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureSufficientVirtualCapacity", new Object[] { originalPoolID });

        boolean needToChangeVirtualCapacity = false;

        // Drops the trailing separator and subsystem ID. For example, a 20-character pool ID with
        // an 8-character subsystem ID keeps its first 11 characters.
        String poolInstanceName = originalPoolID.substring(0, originalPoolID.length() - bOD.getSubSystemID().length() - 1);

        Long virtualCapacity = cachedPoolToVirtualCapacity.get(poolInstanceName);
        Long usedVirtualCapacity = cachedPoolToUsedVirtualCapacity.get(poolInstanceName);
        long desiredVirtualSize = bOD.getSize();

        // Size is in 512-byte blocks. Fixed block sizes are rounded up to whole GiB, and 2097152
        // blocks make 1 GiB. For example, 3,000,000 blocks are about 1.43 GiB, which rounds to 2,
        // giving 4,194,304 blocks. A size of zero is left as is.
        if (desiredVirtualSize != 0L && (bOD.getVT() == ESSNIVolModificationData.VolumeType.NIVolumeTypeFixedBlockBase || bOD.getVT() == ESSNIVolModificationData.VolumeType.NIVolumeTypeFixedBlockMap)) {
            // for a fixed block volume the desired virt size should be multiple of 2^30
            double desiredValueGB = desiredVirtualSize * 512.0 / (double) (1024 * 1024 * 1024);
            double desiredValueGBRoundedUp = Math.ceil(desiredValueGB);

            desiredVirtualSize = 2097152L * (long) desiredValueGBRoundedUp;
        }

        long availableVirtualCapacity = -1;

        // The database is read only the first time a pool is seen; afterwards the cached figures,
        // already reduced by earlier requests, are used.
        if (virtualCapacity == null || usedVirtualCapacity == null) {
            //we need to read in values since we do not have cached values
            availableVirtualCapacity = updateCachedCapacities(bOD, poolInstanceName, desiredVirtualSize);
            virtualCapacity = cachedPoolToVirtualCapacity.get(poolInstanceName);
            usedVirtualCapacity = cachedPoolToUsedVirtualCapacity.get(poolInstanceName);
        } else {
            availableVirtualCapacity = virtualCapacity - usedVirtualCapacity;
        }

        // Enlarging sets the new capacity to used plus desired. For example, with 10 GiB used, 12
        // GiB total and 4 GiB wanted, 2 GiB is available, so the new capacity is 14 GiB. Both
        // caches then hold 14, so the pool counts as full and the next thin request triggers
        // another enlargement.
        if (availableVirtualCapacity < desiredVirtualSize) {
            //enlarge the pool
            virtualCapacity = usedVirtualCapacity + desiredVirtualSize;
            bOD.setRequestedPoolVirtualCapacity(virtualCapacity);

            poolsToBeUpdated.put(originalPoolID, bOD);
            cachedPoolToUsedVirtualCapacity.put(poolInstanceName, virtualCapacity);
            cachedPoolToVirtualCapacity.put(poolInstanceName, virtualCapacity);
            needToChangeVirtualCapacity = true;
        } else {
            // Reserves the space so later requests in the batch see it as used.
            cachedPoolToUsedVirtualCapacity.put(poolInstanceName, usedVirtualCapacity + desiredVirtualSize);
        }

        mLTH.exit(needToChangeVirtualCapacity);
        return needToChangeVirtualCapacity;
    }

    private void updatePostProcessData(DiskManagerOperation dmo) {

        int subsystemAutoID = dmo.getStorageSubsystem().getSubsystemId();

        // The post process reads the subsystem's numeric ID under this key.
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", subsystemAutoID);
    }

    @Override
    protected BasicExternalProcess getEPInfo(Token pToken, List<? extends DiskManagerOperation> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", new Object[] { pToken, pOpData });
        ESSNIControlExternalProcess mReturn = null;
        HashSet<String> createdVolumeSerialNumbers = new HashSet<String>();
        try {
            // An empty list yields null and nothing else happens.
            if (pOpData.size() > 0) {
                // The device connection of the first request is used for every request in the
                // list.
                NAPI mAPI = (NAPI) pOpData.get(0).getDeviceConnection();
                mReturn = new ESSNIControlExternalProcess(pToken, mAPI, ControlOperation.VOL_CREATE);
                mReturn.setDeviceDisplayName(pOpData);
                for (int bInd = 0; bInd < pOpData.size(); bInd++) {
                    ESSNIVolModificationOD bOD = null;
                    try {
                        bOD = (ESSNIVolModificationOD) pOpData.get(bInd);
                    }
                    catch (ClassCastException cce) {
                        // The index of the offending request is reported.
                        throw new InvalidParameterException(bInd,
                                new TPCMessage("HWN020003E", new String[] { "instance type" }));
                    }
                    mLTH.traceInfo(
                            "Processing create volume request " + (bInd + 1) + " of " + pOpData.size() + ": " + bOD);

                    bOD.validatePreExecution(ControlOperation.VOL_CREATE);

                    int volNum = bOD.getVolumeNumber();
                    // -1 means the caller left the volume number unset, so one is assigned
                    // together with an LSS if needed.
                    if (volNum == -1) {
                        volNum = getNextLSSVolumeNumber(bOD);
                        // An out-of-range value means no LSS of the right parity had a free slot.
                        if (volNum <= -1 || volNum >= 256) {
                            throw new InvalidParameterException(bInd, new TPCMessage("HWN021516E", new String[] { bOD.getLSS(), bOD.getSubSystemID() }));
                        }
                        bOD.setVolumeNumber(volNum);
                    } else {
                        // Called only to make sure this LSS's set is loaded into the cache, so the
                        // get below is not null; the explicit number is then reserved.
                        getAvailableVolumeNumberForLSS(bOD);
                        cachedVolumeNumberPerLSS.get(bOD.getLSS()).add(volNum);
                    }

                    // The serial is the LSS id followed by the volume number as two hex digits.
                    // For example, LSS "1a" with volume 5 gives "1a05".
                    String volumeNumberString = Integer.toString(bOD.getVolumeNumber(), 16);
                    if (volumeNumberString.length() == 1) {
                        volumeNumberString = '0' + volumeNumberString;
                    }
                    String serialNumber = bOD.getLSS() + volumeNumberString;

                    String ssID = String.valueOf(bOD.getStorageSubsystem().getSubsystemId());
                    // Entries take the form "subsystemId:serial" in lowercase; the result
                    // processor uses them to pick out the created volumes.
                    createdVolumeSerialNumbers.add(ssID + ":" + CLIDS8K_VolumesToDBMapper.correctVolumeSerialNumber(serialNumber).toLowerCase());

                    String subsystemID = bOD.getSubSystemID();
                    String originalPoolID = bOD.getPoolID();

                    //thin provisioned volumes need enough virtual capacity in the pool
                    if (bOD.getUseThinProvisioning()) {
                        // Only extent and track space-efficient allocation reserve virtual pool
                        // capacity.
                        if (bOD.getSAM() == ESSNIVolModificationData.StorageAllocationMethod.STORAGE_ALLOC_METHOD_EXTENT_SE
                                || bOD.getSAM() == ESSNIVolModificationData.StorageAllocationMethod.STORAGE_ALLOC_METHOD_TRACK_SE) {
                            ensureSufficientVirtualCapacity(bOD, originalPoolID, mReturn);
                        }
                    }

                    // Keeps the part after the last 'P' and before the subsystem suffix. For
                    // example, if the stripped ID ends in "P12", the pool ID becomes "12".
                    int endIndex = originalPoolID.length() - subsystemID.length() - 1;
                    String originalPoolWithoutSubsystemStr = originalPoolID.substring(0, endIndex);
                    int startIndex = originalPoolWithoutSubsystemStr.lastIndexOf('P') + 1;
                    String poolID = originalPoolID.substring(startIndex, endIndex);
                    bOD.setPoolID(poolID);

                    // Post-processing is keyed only to the subsystem of the first request.
                    if (bInd == 0) {
                        //post processing uses the subsystem of the first request
                        updatePostProcessData(bOD);
                    }
                }

                // Each queued pool becomes a resize property, added before the volume create
                // properties.
                for (String poolInstanceID : poolsToBeUpdated.keySet()) {
                    ESSNIVolModificationOD vOD = poolsToBeUpdated.get(poolInstanceID);
                    mReturn.addProvisioningProperty(vOD, ControlOperation.POOL_MODIFY_SIZE);
                }

                // Clearing stops a later call on this instance from reissuing these resizes; the
                // LSS and capacity caches are kept.
                poolsToBeUpdated.clear();

                // Merges into any existing set so serials added to the shared map by earlier calls
                // are kept.
                HashSet<String> currentlyCachedVolumes = (HashSet<String>) cPostProcessDataForSubsystem.get("SPECIFIED_VOLUMES");

                if (currentlyCachedVolumes != null) {
                    currentlyCachedVolumes.addAll(new HashSet<String>(createdVolumeSerialNumbers));
                } else {

                    cPostProcessDataForSubsystem.put("SPECIFIED_VOLUMES", new HashSet<String>(createdVolumeSerialNumbers));
                }

                mReturn.addProvisioningProperties((List) pOpData, ControlOperation.VOL_CREATE);
                mReturn.setPostProcessData(cPostProcessDataForSubsystem);
            }
        }
        finally {
            mLTH.exit(mReturn);
        }
        return mReturn;

    }
}
