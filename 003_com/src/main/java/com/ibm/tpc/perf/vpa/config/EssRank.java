/*
 * Models one rank of an ESS storage configuration and plans volume placement on it. It holds the
 * rank's identity, RAID and disk geometry, free capacity and counts of used and still-available
 * volume addresses. Setters check values through ConfigHelper. Planning runs in this order:
 * nextAvailLun or getFailSafeLun pick or build a volume, allotLun reserves or commits it,
 * unallotLun reverses it, and processAdvice finally keeps or rolls back all tentative changes.
 * Free capacity, both volume counts, the counters of the attached EssLss and the volume counts of
 * target host connections are shared state, and these steps must keep them consistent. computeCost
 * turns a workload into a utilization percentage against this rank's performance limits.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class EssRank extends EssResourceBase implements Rank, Resource,
        EssResource {

    private String strEssId;

    private String strClusterId;

    private String strDaPairId;

    private int sDiskGroupNum;

    private short sDiskNum;

    private short sRaidType;

    private short sTrackFormat;

    private short sRankWidth;

    private int iDdmSize;

    private int iDdmSpeed;

    private long lCapacity;

    private long lFreeSpace;

    private short sLssAddr;

    private short sNumVols;

    private short sNumNewVols;

    private EssLss lss;

    private String strResName;

    private short externalDiskGroupNumber;

    private String sPoolID;

    private int sysGenId;

    /**
     * Lazily computed logical space for lFreeSpace. Zero means "not computed": setFreeCapacity
     * resets it and getUserSpace fills it on demand.
     */
    private transient long lUserSpace;

    /**
     * Only the full constructor assigns this, and the copy constructor shares it; after the
     * no-argument constructor it stays null, so computeCost needs one of the other two.
     */
    private PerfConsts pc;

    /**
     * Only ever 0 here (the full constructor sets it, and the default constructor leaves the Java
     * default). Every switch on it throws for 1 to 3.
     */
    private short controller_type;
    private short poolType;

    private short spaceType = 1;

    private boolean excludeRank = false;

    /**
     * Elements are cast to EssHostConn. The empty default makes hostsHaveLunAddresses return true
     * and updateHostVolumes do nothing until setTargetHosts is called.
     */
    private Collection vecTargetHosts = Collections.EMPTY_LIST;

    /**
     * Builds a rank with placeholder values and no setter validation. DDM size and speed take the
     * first entries of the ConfigHelper tables, and sysGenId -1 marks no generated id.
     */
    public EssRank() {
        strDaPairId = null;
        strClusterId = null;
        strEssId = null;
        sDiskNum = 0;
        sDiskGroupNum = 0;
        sRaidType = 0;
        sTrackFormat = 1;
        sRankWidth = 1;

        iDdmSize = ConfigHelper.ESS_DDM_SIZES[0];
        iDdmSpeed = ConfigHelper.ESS_DDM_SPEEDS[0];
        lUserSpace = 0;
        lFreeSpace = 0;
        lCapacity = 0;

        sNumNewVols = 0;
        sNumVols = 0;
        sLssAddr = 0;
        lss = null;
        strResName = null;

        externalDiskGroupNumber = 0;
        sPoolID = null;
        this.sysGenId = -1;
        poolType = 1;
        spaceType = 1;
        excludeRank = false; // include the rank by default;
    }

    /**
     * Each value goes through its validating setter, so any invalid argument throws
     * IllegalArgumentException. setTotalCap must run before setFreeCapacity, because free space is
     * checked against the capacity already stored. The new-volume count always starts at 0 and
     * must be set later.
     */
    public EssRank(String strNewEssId, String strNewClustId,
            String strNewDaId, int sNewGroupNum,

            short sNewDiskNum, short sNewType, short sNewFormat,
            short sNewWidth,

            int iNewDdmSz, int iNewDdmRpm, long lNewCap, long lNewFree,

            short sLss, short sVols, short externalDiskGroupNum, String sPoolIDInput,
            int sysGenID, short ipoolType, short ispaceType,
            boolean sExcludeRank) {

        setEssId(strNewEssId);
        setClusterId(strNewClustId);
        setDaPairId(strNewDaId);
        setGroupNum(sNewGroupNum);
        setDiskNum(sNewDiskNum);

        setRankType(sNewType, sNewFormat, sNewWidth);

        setDdmSize(iNewDdmSz);
        setDdmSpeed(iNewDdmRpm);

        setTotalCap(lNewCap);
        setFreeCapacity(lNewFree);

        setLssAddr(sLss);
        setVolumeCount(sVols);
        setNewVolumeCount((short) 0);

        lUserSpace = 0;

        lss = null;
        strResName = null;

        externalDiskGroupNumber = externalDiskGroupNum;
        sPoolID = sPoolIDInput;
        this.sysGenId = sysGenID;
        poolType = ipoolType;

        spaceType = ispaceType;
        excludeRank = sExcludeRank;

        // Only an id that ConfigHelper maps to the "ESS" family is accepted; anything else throws
        // after all fields have been set.
        String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        if (essinfo[0].equals("ESS")) {
            controller_type = 0;
            pc = new PerfConstsESS();
        } else {
            throw new IllegalArgumentException("Unknown controller type");
        }

    }

    /**
     * Copies every field. The LSS is cloned, so later counter changes through allotLun on the copy
     * leave the original's LSS untouched. The host collection and performance constants are shared
     * references.
     */
    public EssRank(EssRank erOrig) {

        strEssId = erOrig.strEssId;
        strClusterId = erOrig.strClusterId;
        strDaPairId = erOrig.strDaPairId;
        sDiskGroupNum = erOrig.sDiskGroupNum;

        sDiskNum = erOrig.sDiskNum;
        sRaidType = erOrig.sRaidType;
        sTrackFormat = erOrig.sTrackFormat;
        sRankWidth = erOrig.sRankWidth;

        iDdmSize = erOrig.iDdmSize;
        iDdmSpeed = erOrig.iDdmSpeed;
        lCapacity = erOrig.lCapacity;
        lFreeSpace = erOrig.lFreeSpace;

        sLssAddr = erOrig.sLssAddr;
        sNumVols = erOrig.sNumVols;
        sNumNewVols = erOrig.sNumNewVols;
        lUserSpace = erOrig.lUserSpace;

        lss = erOrig.lss != null ? (EssLss) erOrig.lss.clone() : null;

        strResName = erOrig.strResName;
        vecTargetHosts = erOrig.vecTargetHosts;
        externalDiskGroupNumber = erOrig.externalDiskGroupNumber;
        sPoolID = erOrig.sPoolID;

        this.sysGenId = erOrig.sysGenId;
        pc = erOrig.pc;
        poolType = erOrig.poolType;
        spaceType = erOrig.spaceType;
        excludeRank = erOrig.excludeRank;

    }

    public String getSystemId() {
        return strEssId;
    }

    public String getClusterId() {
        return strClusterId;
    }

    public String getDaPairId() {
        return strDaPairId;
    }

    public int getGroupNum() {
        return sDiskGroupNum;
    }

    public int getExternalDiskGroupNum() {
        return externalDiskGroupNumber;
    }

    /**
     * Reports the disk number only for RAID type 0, shown as JBOD by toString, and 0 for any RAID
     * rank.
     */
    public int getDiskNum() {
        return (sRaidType == 0 ? sDiskNum : 0);
    }

    public String getShortRankId() { // using the group number for
                                        // accurate matching
        return ConfigHelper.mapGroupToRankId(sDiskGroupNum, sDiskNum);
    }

    public String getShortRankId2() { // using the external group
                                        // number for friendly name
        return ConfigHelper.mapGroupToRankId(externalDiskGroupNumber,
                sDiskNum);
    }

    public String getLongRankId2() { // used to display rank info
        // Joins the ids with underscores, as system_cluster_daPair_shortId, using the external
        // group number for the short id.
        return getSystemId() + '_' + getClusterId() + '_' + getDaPairId()
                + '_' + getShortRankId2();
    }

    public String getLongRankId() { // using the group number for
                                        // accurate matching
        return getSystemId() + '_' + getClusterId() + '_' + getDaPairId()
                + '_' + getShortRankId();
    }

    public String getPoolId() {
        return sPoolID;
    }

    public short getRaidType() {
        return sRaidType;
    }

    public short getTrackFormat() {
        return sTrackFormat;
    }

    public short getRankWidth() {
        return sRankWidth;
    }

    public int getDdmSize() {
        return iDdmSize;
    }

    public int getDdmSpeed() {
        return iDdmSpeed;
    }

    public long getTotalCap() {
        return lCapacity;
    }

    public long getFreeCapacity() {
        return lFreeSpace;
    }

    public short getLssAddr() {
        return sLssAddr;
    }

    public short getVolumeCount() {
        return sNumVols;
    }

    public short getNewVolumeCount() {
        return sNumNewVols;
    }

    public EssLss getLss() {
        return lss;
    }

    public String getResourceName() {
        return strResName;
    }

    public void setEssId(String strNewEssId) {
        ConfigHelper.validateEssId(strNewEssId);

        strEssId = strNewEssId;
    }

    public void setClusterId(String strNewClustId) {
        ConfigHelper.validateEssClusterId(strNewClustId);

        strClusterId = strNewClustId;
    }

    public void setDaPairId(String strNewDaId) {
        ConfigHelper.validateEssDaId(strNewDaId);

        strDaPairId = strNewDaId;
    }

    /**
     * No validation, unlike the other identity setters.
     */
    public void setGroupNum(int sNewGroupNum) {
        sDiskGroupNum = sNewGroupNum;
    }

    public void setDiskNum(short sNewDiskNum) {
        ConfigHelper.validateEssDiskNum(sNewDiskNum);

        sDiskNum = sNewDiskNum;
    }

    /**
     * All four checks run before any field is written, so a rejected combination leaves the
     * previous type, format and width intact.
     */
    public void setRankType(short sNewType, short sNewFormat,
            short sNewWidth) {
        ConfigHelper.validateEssRaidType(sNewType);
        ConfigHelper.validateEssTrackFormat(sNewFormat);
        ConfigHelper.validateEssRankWidth(sNewWidth);
        ConfigHelper.validateEssRankType(sNewType, sNewWidth);

        sRaidType = sNewType;
        sTrackFormat = sNewFormat;
        sRankWidth = sNewWidth;
    }

    public void setDdmSize(int iNewDdmSz) {
        ConfigHelper.validateEssDdmSize(iNewDdmSz);

        iDdmSize = iNewDdmSz;
    }

    public void setDdmSpeed(int iNewDdmRpm) {
        ConfigHelper.validateEssDdmSpeed(iNewDdmRpm);

        iDdmSpeed = iNewDdmRpm;
    }

    /**
     * Zero is allowed. Free space is not re-checked, so lowering capacity below the current free
     * space is not caught here.
     */
    public void setTotalCap(long lNewCap) {
        if (lNewCap < 0) {
            throw new IllegalArgumentException("Invalid rank capacity specified: "
                    + lNewCap + ".");
        }

        lCapacity = lNewCap;
    }

    /**
     * Free space must lie within 0 and the current capacity; with capacity 1000, a value of 1001
     * throws. Resetting lUserSpace forces getUserSpace to recompute for the new amount.
     */
    public void setFreeCapacity(long lNewCap) {
        if (lNewCap < 0 || lNewCap > lCapacity) {
            throw new IllegalArgumentException("Invalid free space amount specified: "
                    + lNewCap + ".  Total capacity is " + lCapacity
                    + ".");
        }

        lFreeSpace = lNewCap;
        lUserSpace = 0;
    }

    public void setLssAddr(short sLss) {
        ConfigHelper.validateEssLssLa(sLss);

        sLssAddr = sLss;
    }

    /**
     * A count of n is checked as volume number n-1, the highest address it implies. Zero skips the
     * check.
     */
    public void setVolumeCount(short sVols) {
        if (sVols != 0) {
            ConfigHelper.validateEssVolNum((short) (sVols - 1));
        }

        sNumVols = sVols;
    }

    /**
     * Unvalidated; allotLun decrements it and unallotLun and processAdvice raise it again.
     */
    public void setNewVolumeCount(short sVols) {
        sNumNewVols = sVols;
    }

    public void setLss(EssLss el) {
        lss = el;
    }

    public void setResourceName(String strNewName) {
        strResName = strNewName;
    }

    /**
     * Despite its name, this sums getVolumeSize over all child volumes in any state, not only
     * unused ones. toString converts the total from sectors to MB.
     */
    public long getUnassignedCap() {
        long lUnassigned = 0;
        EssVolume[] aVolumes = new VolumeFinder().childrenVolumes();

        for (int i = 0; i < aVolumes.length; i++) {
            lUnassigned += aVolumes[i].getVolumeSize();
        }

        return lUnassigned;
    }

    /**
     * Double-checked lazy computation: the free physical space is converted to logical space for
     * this track format, rank width and DDM size, with volume type 0. A result of 0 is not cached,
     * so it is recomputed on each call.
     */
    public long getUserSpace() {
        if (lUserSpace <= 0) {
            synchronized (this) {
                if (lUserSpace <= 0) {
                    lUserSpace = ConfigHelper.computeLogicalVolSpace(lFreeSpace,
                            (short) 0, sTrackFormat,
                            sRankWidth, iDdmSize);
                }
            }
        }

        return lUserSpace;
    }

    /**
     * Same conversion as getUserSpace for any amount, without caching.
     */
    public long getUserSpace(long lSpace) {
        return ConfigHelper.computeLogicalVolSpace(lSpace,
                (short) 0, sTrackFormat, sRankWidth,
                iDdmSize);
    }

    /**
     * Builds the pool-level parent node for this rank, carrying the rank's ESS, cluster and DA
     * pair ids and its pool id, and logs the mapping to standard output.
     */
    protected AdvisorNode containingAdvisorNode() {
        switch (controller_type) {
            case 0: {
                System.out.println("ESS Rank " + this.getLongRankId()
                        + " maps to parent pool " + sPoolID);
                AdvisorNodeEss aep = new AdvisorNodeEss((short) 7,
                        strEssId,
                        strClusterId,
                        strDaPairId,
                        null, null, "", (short) 0, 0, (short) 0,
                        (short) -1, (short) 0);
                aep.setPoolID(sPoolID);
                return aep;
            }
            case 1:
            case 2:
            case 3:
                throw new IllegalArgumentException("ESS rank cannot be associated with any other type of controller.");
            default:
                throw new IllegalArgumentException("Unknown controller type");
        }
    }

    /**
     * Estimates how busy this rank would be with the current workload at the given volume size in
     * MB. iocost adds random read and write miss IOPS, each over the rank maximum, and sequential
     * MB/s turned into operations by dividing by SEQ_STAGE_SZ, counted against the random-read
     * limit. xfcost adds read MB/s over the sequential read limit and write MB/s over the
     * sequential write limit.
     */
    private double computeCost(long lLunSize) {
        int max_rriops = pc.getRankRanRdIops(sRaidType, sRankWidth,
                iDdmSpeed);
        int max_rwiops = pc.getRankRanWrIops(sRaidType, sRankWidth,
                iDdmSpeed);

        int max_srmbps = pc.getRankSeqRdMbps(sRaidType, sRankWidth,
                iDdmSpeed);
        int max_swmbps = pc.getRankSeqWrMbps(sRaidType, sRankWidth,
                iDdmSpeed);

        WorkloadPerfUtil wpuLoad = getCostData().getWorkload();
        double rriops = wpuLoad.getRdMissIops(lLunSize);
        double rwiops = wpuLoad.getWrMissIops(lLunSize);

        double rrmbps = wpuLoad.getRdMissMbps(lLunSize);
        double rwmbps = wpuLoad.getWrMissMbps(lLunSize);

        double srmbps = wpuLoad.getSeqRdMbps(lLunSize);
        double swmbps = wpuLoad.getSeqWrMbps(lLunSize);

        double SEQ_STAGE_SZ = 0.0;
        switch (controller_type) {
            case 0:
                SEQ_STAGE_SZ = 0.064;
                break;
            case 1:
            case 2:
            case 3:
                SEQ_STAGE_SZ = 0.064;
                throw new IllegalArgumentException("ESS rank cannot be associated with any other type of controller.");
        }
        // Example: 100 read misses against a limit of 1000 plus 50 write misses against 500 give
        // 0.1 + 0.1. Adding 0.064 MB/s sequential load gives 0.064 / 0.064 / 1000 = 0.001, so
        // iocost is 0.201.
        double iocost = rriops / max_rriops + rwiops / max_rwiops
                + (srmbps + swmbps) / SEQ_STAGE_SZ / max_rriops;
        double xfcost = (srmbps + rrmbps) / max_srmbps;

        // RAID-5 writes carry the parity penalty
        if (sRaidType == 4) {
            // Example: with 5 MB/s of random writes, no sequential writes and a limit of 100,
            // RAID-5 adds 20 / 100 = 0.2 where other types add 0.05.
            xfcost += (swmbps + 4 * rwmbps) / max_swmbps;
        } else {
            xfcost += (swmbps + rwmbps) / max_swmbps;
        }

        // The tighter of the two limits decides. For instance iocost 0.201 and xfcost 0.15 return
        // 20.1, read as a percentage.
        return Math.max(iocost, xfcost) * 100;
    }

    protected double computeCost(Volume v) {
        return computeCost(v.getVolumeSizeMb());
    }

    /**
     * Cost of a 1000 MB volume, used as a reference unit of cost per size.
     */
    public double computeNominalCost() {
        return computeCost(1000L);
    }

    /**
     * Builds a one-line description for logs. iDdmSize is printed divided by 10 with a GB label,
     * so 1460 prints 146.0GB. The MBusr field shows the cached lUserSpace, which is 0 until
     * getUserSpace has run. The MBvols field walks the child volumes on every call.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        sb.append(strEssId).append(',').append(strClusterId).append(',').append(
                strDaPairId).append(',');
        sb.append(this.getShortRankId2()).append(" - ")
                .append(strResName).append(" (").append(super.toString()).append(") - ");

        sb.append("LA").append(sLssAddr).append(',').append(sNumVols).append("vols,")
                .append(sNumNewVols).append("new,");

        switch (sRaidType) {
            case 5:
                sb.append("RAID-10");
                break;
            case 4:
                sb.append("RAID-5");
                break;
            case 0:
                sb.append("JBOD");
                break;
            default:
                sb.append("error");
        }
        sb.append(',');

        switch (sTrackFormat) {
            case 1:
                sb.append("FB");
                break;
            case 5:
                sb.append("3380");
                break;
            case 6:
                sb.append("3390");
                break;
            default:
                sb.append("error");
        }
        sb.append(',');

        switch (sRankWidth) {
            case 6:
                sb.append("6PS");
                break;
            case 3:
                sb.append("3x3");
                break;
            case 4:
                sb.append("4x4");
                break;
            case 7:
                sb.append("7P");
                break;
            default:
                sb.append("error");
        }
        sb.append(',');

        sb.append(iDdmSize / 10.0).append("GB,")
                .append(iDdmSpeed).append("RPM,");

        sb.append(ConfigHelper.convertSectorsToMb(lCapacity))
                .append("MBcap,").append(
                        ConfigHelper.convertSectorsToMb(lFreeSpace)).append(
                "MBfree,").append(
                ConfigHelper.convertSectorsToMb(lUserSpace)).append(
                "MBusr,").append(
                ConfigHelper.convertSectorsToMb(getUnassignedCap()))
                .append("MBvols");

        return sb.toString();
    }

    /**
     * Stores the collection by reference; every element must be an EssHostConn or later iteration
     * throws ClassCastException.
     */
    public void setTargetHosts(Collection vecTargetHosts) {
        this.vecTargetHosts = vecTargetHosts;
    }

    /**
     * Returns false as soon as any host that can view this rank already has its maximum number of
     * volumes. Hosts that cannot view it are ignored, and an empty collection returns true.
     */
    private boolean hostsHaveLunAddresses() {
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
            EssHostConn ehcCurr = (EssHostConn) it.next();
            if (ehcCurr.canView(this)) {
                if (ehcCurr.getNumVolumes() >= ehcCurr.getMaxVolumes()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Picks a volume of lMin to lMax MB, preferring lPref, without reserving it; the caller must
     * pass the result to allotLun. Returns null when a viewing host has no free LUN address or no
     * volume fits.
     */
    public Volume nextAvailLun(long lMin, long lMax, long lPref) {
        if (!hostsHaveLunAddresses()) {
            return null;
        }

        EssVolume evTarget = findTargetVol(lMin, lMax, lPref);
        if (evTarget == null) {
            return null;
        }

        long lRemCap = getFreeCapacity() - evTarget.getPhysicalSpace();
        long lMinSz = EssConfigMapSpace.convertToPhysSects(100L,
                this);
        // A new volume (state 2, the state allotLun commits) is refused when no new address
        // remains. It is also refused when it would take the last address and still leave more
        // than the physical sectors of 100 MB, which would strand that space.
        if ((evTarget.getState() == 2)
                && ((getNewVolumeCount() == 1 && lRemCap > lMinSz) || getNewVolumeCount() <= 0)) {
            return null;
        }

        return evTarget;
    }

    /**
     * Existing unused volumes come first because they need no new address. The scan stops at the
     * first unused volume no larger than lPref. evRet keeps the last in-bounds one seen up to that
     * point, and lUnassSpc keeps the size of the last unused volume examined.
     */
    private EssVolume findTargetVol(long lMin, long lMax, long lPref) {
        EssVolume evRet = null;
        long lUnassSpc = 0;

        // Least overhead: existing unallocated volume
        EssVolume[] aVolumes = new VolumeFinder().candidateVolumes();
        for (int i = 0; i < aVolumes.length; i++) {
            EssVolume v = aVolumes[i];
            if (v.getState() == 0) {
                lUnassSpc = v.getVolumeSizeMb();
                if (lUnassSpc >= lMin && lUnassSpc <= lMax) {
                    evRet = v;
                }

                if (lUnassSpc <= lPref) {
                    break;
                }
            }
        }

        // Prep: align Pref, Lim & Bound
        if ((evRet == null || lUnassSpc > lPref) && getNewVolumeCount() > 1) {
            long lMinSects = EssConfigMapSpace.convertToPhysSects(lMin, this);

            // Truncate the free space to a multiple of 100 MB
            long lFree = ConfigHelper.convertSectorsToMb(getUserSpace())
                    / 100L
                    * 100L;
            long lUnallSpc = lFree;

            // Example: 1234 MB of free user space truncates to 1200. With min 100, max 2000 and
            // pref 500, the clamped proposal is 500, so lUnallSpc becomes 500.
            long proposedAlloc = (lPref < lMin) ? lMin : ((lPref > lMax) ? lMax
                    : lPref);
            if (lUnallSpc > proposedAlloc) {
                lUnallSpc = proposedAlloc / 100L
                        * 100L;
            }

            // If the leftover would be at least 100 MB but below lMin, it could never hold another
            // volume. When free capacity covers two minimum volumes, the size becomes all free
            // capacity minus one minimum volume, so the rest still fits exactly one.
            if (lUnallSpc != lPref && lFree - lUnallSpc >= 100L
                    && lFree - lUnallSpc < lMin
                    && getFreeCapacity() >= 2 * lMinSects) {
                // I can only make a new one to satisfy capacity req
                lUnallSpc = EssConfigMapSpace.convertToValidVolSz(getFreeCapacity()
                        - lMinSects, this);
            }

            // A new volume wins if no existing one fitted, or the new size is at or below the
            // preference, or it is closer to the preference than the existing volume. The final
            // mask overrides all of these when the size falls outside lMin..lMax.
            boolean allocNewVolume = false;
            allocNewVolume |= evRet == null;

            allocNewVolume |= lUnallSpc <= lPref;
            // if not, is there a better pref ?
            long lScore = lUnassSpc - lPref;
            long lNewScore = lUnallSpc - lPref;
            allocNewVolume |= lScore > lNewScore;

            // only if the new volume satisfies the size limits
            allocNewVolume &= lUnallSpc >= lMin && lUnallSpc <= lMax;

            if (allocNewVolume) {
                // newVolume takes sectors, so the MB size is converted. The volume only gets a
                // tentative parent and becomes a child when allotLun commits it.
                evRet = newVolume(ConfigHelper.convertMbToSectors(lUnallSpc));
            }
        }

        return evRet;
    }

    /**
     * State 0 volumes are only marked reserved (state 1). State 2 volumes are committed: one
     * address moves from new to used, their physical space leaves free capacity and the LSS loses
     * an unused address. Free capacity must cover the volume or setFreeCapacity throws. Any other
     * state throws before anything changes. Each success raises matching hosts' volume counts by
     * one.
     */
    void allotLun(EssVolume v) {
        switch (v.getState()) {
            case 0:
                v.setState((short) 1);
                break;

            case 2: {
                EssLss lss = getLss();

                // Commit change

                setVolumeCount((short) (getVolumeCount() + 1));
                setNewVolumeCount((short) (getNewVolumeCount() - 1));

                setFreeCapacity(getFreeCapacity()
                        - v.getPhysicalSpace());

                lss.setCurrentUnused((short) (lss.getCurrentUnused() - 1));

                // When less than 100 MB of physical space remains, the rank counts as used up, so
                // the LSS spare and rank counters drop; unallotLun restores them under the same
                // test.
                if (getFreeCapacity() < EssConfigMapSpace.convertToPhysSects(100L,
                        this)) {
                    lss.setCurrentSpares((short) (lss.getCurrentSpares() - 1));
                    lss.setCurrentRanks((short) (lss.getCurrentRanks() - 1));
                }

                // Add volume to ConfigNode
                getConfigNode().addChildResource(v);

                getCostData().updateForAllocation(v);

                break;
            }

            default:
                throw new IllegalStateException("Volume " + v + " cannot be alloted");
        }

        updateHostVolumes(1);
    }

    /**
     * Reverses allotLun. For a committed volume the exhaustion test runs before free capacity is
     * restored, so it sees the same low-space state that made allotLun decrement the LSS counters.
     * Restoring capacity first would skip the matching increments.
     */
    void unallotLun(EssVolume v) {
        switch (v.getState()) {
            case 1:
                v.setState((short) 0);
                updateHostVolumes(-1);
                break;
            case 2: {
                EssLss lss = getLss();

                lss.setCurrentUnused((short) (lss.getCurrentUnused() + 1));

                if (getFreeCapacity() < EssConfigMapSpace.convertToPhysSects(100L,
                        this)) {
                    lss.setCurrentSpares((short) (lss.getCurrentSpares() + 1));
                    lss.setCurrentRanks((short) (lss.getCurrentRanks() + 1));
                }

                setVolumeCount((short) (getVolumeCount() - 1));
                setNewVolumeCount((short) (getNewVolumeCount() + 1));

                setFreeCapacity(getFreeCapacity()
                        + v.getPhysicalSpace());

                getCostData().updateForDeallocation(v);
                getConfigNode().getChildren().remove(v.getConfigNode());

                updateHostVolumes(-1);

                break;
            }

            default:
                throw new IllegalStateException("Volume " + v + " cannot be unalloted");
        }
    }

    /**
     * Matches hosts by ESS id rather than by canView, so every connection to this ESS is adjusted,
     * even one that cannot see the rank.
     */
    private void updateHostVolumes(int delta) {
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
            EssHostConn ehcCurr = (EssHostConn) it.next();
            if (ehcCurr.getEssId().equals(getSystemId())) {
                ehcCurr.setNumVolumes(ehcCurr.getNumVolumes() + delta);
            }
        }
    }

    /**
     * Describes this rank as an advisor node carrying its free logical space (scaled by 512), RAID
     * type, short rank id, resource name, pool id and sysGenId.
     */
    public AdvisorNode toAdvisorNode2() {
        long lSpace = ConfigHelper.computeLogicalVolSpace(getFreeCapacity(),
                (short) 0, getTrackFormat(),
                getRankWidth(), getDdmSize());
        lSpace *= 512L;
        AdvisorNode anCurr = null;
        switch (controller_type) {
            case 0:
                anCurr = new AdvisorNodeEss(
                        (short) 6,
                        getSystemId(), getClusterId(), getDaPairId(),
                        this.getShortRankId(), null, "", (short) 0,
                        lSpace, (short) 0, getRaidType(),
                        (short) 0);
                AdvisorNodeEss anCurr2 = (AdvisorNodeEss) anCurr;
                anCurr2.setRankResourceName(this.getResourceName());
                anCurr2.setPoolID(sPoolID);
                break;
            case 1:
            case 2:
            case 3:
                throw new IllegalArgumentException("ESS rank cannot be associated with any other type of controller.");
        }

        anCurr.setSysGenId(this.sysGenId);
        return anCurr;
    }

    /**
     * Ends a planning round. On accept, tentative volumes (states 1 and 2) leave the child list
     * and the LSS keeps its current counters. On reject, reserved volumes return to state 0 and
     * stay. Committed new volumes are removed, with their addresses and space credited back, the
     * LSS is reset and host counts drop by the number of LUNs released.
     */
    public void processAdvice(boolean bAccept) {
        Iterator it = getConfigNode().getChildren().iterator();

        class VolumeVisitor extends EssVisitorImpl {
            long lSpace = getFreeCapacity();
            short sRankVols = getVolumeCount();
            short sNew = getNewVolumeCount();
            short sHostLuns = 0;

            public void visit(EssVolume ev) {
                switch (ev.getState()) {
                    case 1:
                        if (!bAccept) {
                            sHostLuns++;
                            ev.setState((short) 0);
                            break;
                        }
                        // Removal goes through the child iterator itself so the ongoing iteration
                        // stays valid.
                        it.remove();
                        break;
                    case 2:
                        if (!bAccept) {
                            sRankVols--;
                            sNew++;
                            sHostLuns++;
                            lSpace += ev.getPhysicalSpace();
                        }
                        it.remove();
                        break;
                    default:
                        break;
                }
            }
        }

        VolumeVisitor v = new VolumeVisitor();

        while (it.hasNext()) {
            v.accept((ConfigNode) it.next());
        }

        // Totals are written once after the walk. The accumulated free space must not exceed total
        // capacity, or setFreeCapacity throws.
        setFreeCapacity(v.lSpace);
        setVolumeCount(v.sRankVols);
        setNewVolumeCount(v.sNew);

        if (getLss() != null) {
            if (bAccept) {
                getLss().applyCurrent();
            } else {
                getLss().resetToOriginal();
            }
        }

        if (v.sHostLuns > 0 && !bAccept) {
            updateHostVolumes(-v.sHostLuns);
        }
    }

    /**
     * Creates an uncommitted volume with this rank's ids, LSS address and pool. It has only a
     * tentative parent until allotLun adds it as a child.
     */
    private EssVolume newVolume(long lUserSects) {
        EssVolume v = new EssVolume(getSystemId(), getClusterId(),
                getDaPairId(), getShortRankId(), getLssAddr(), (short) 0,
                        null, null, (short) 0, lUserSects, true, (short) 2, sPoolID, null, -1);
        v.setTentativeParent(this);
        return v;
    }

    /**
     * Converts a logical size in sectors to the physical sectors it uses on this rank, for volume
     * type 0. computePhysicalVolumeSpace lets the caller choose the type.
     */
    public long getPhysicalSpace(long lVolumeSize) {
        return ConfigHelper.computePhysicalVolSpace(lVolumeSize,
                (short) 0, getTrackFormat(),
                getRankWidth(), getDdmSize());
    }

    public long computePhysicalVolumeSpace(long lVolSize, short sVolType) {

        return ConfigHelper.computePhysicalVolSpace(lVolSize, sVolType,
                getTrackFormat(), getRankWidth(), getDdmSize());
    }

    /**
     * Collects every volume visited. Results accumulate per instance, so each query uses a fresh
     * finder.
     */
    private class VolumeFinder extends EssVisitorImpl {
        final Collection volumes = new ArrayList();

        public void visit(EssVolume r) {
            volumes.add(r);
        }

        public EssVolume[] candidateVolumes() {
            visitCandidateChildren(this);

            return (EssVolume[]) volumes.toArray(new EssVolume[0]);
        }

        public EssVolume[] childrenVolumes() {
            visitChildren(this);

            return (EssVolume[]) volumes.toArray(new EssVolume[0]);
        }
    }

    public Volume[] candidateVolumes() {
        return new VolumeFinder().candidateVolumes();
    }

    /**
     * Estimates how many MB this rank could still supply in volumes of lMin to lMax MB without
     * changing anything. lReq of -1 means no limit. Fitting unused volumes are counted first. Free
     * capacity is then carved into simulated new volumes while both space and new addresses
     * remain.
     */
    public long findAvailSpace(long lMin, long lMax, long lReq) {
        long lTotMb = 0, lRankSects = 0;

        // First, consume existing unused (allows us to start in a rank)
        EssVolume[] aVolumes = new VolumeFinder().candidateVolumes();
        for (int i = 0; i < aVolumes.length; i++) {
            EssVolume v = aVolumes[i];
            if (v.getState() == 0) {
                v.getVolumeSize();
                long lCurrMb = v.getVolumeSizeMb();
                if (lCurrMb >= lMin && lCurrMb <= lMax
                        && (lReq == -1 || lCurrMb <= lReq)) {
                    lTotMb += lCurrMb;
                    if (lReq != -1) {
                        lReq -= lCurrMb;
                    }
                }
            }
        }

        long lMinValidSects = EssConfigMapSpace.convertToPhysSects(100L,
                this);
        long lMinSects = EssConfigMapSpace.convertToPhysSects(lMin, this);
        long lMaxSects = EssConfigMapSpace.convertToPhysSects(lMax, this);

        lRankSects = getFreeCapacity();
        int sVolAddrs = getNewVolumeCount();

        // While there is space and volume addresses
        while (lRankSects > 0 && sVolAddrs > 0 && (lReq == -1 || lReq > 0)) {
            // Limit the maximum to what is still requested
            if (lReq != -1 && lReq < lMax) {
                lMax = lReq;
                if (lMax < lMin) {
                    return lTotMb;
                }

                lMaxSects = EssConfigMapSpace.convertToPhysSects(lReq, this);
            }

            // Ensure enough space for one or two volumes
            if (lRankSects >= lMinSects
                    && (lRankSects <= lMaxSects || sVolAddrs != 1 || lRankSects
                            - lMaxSects <= lMinValidSects)) {
                // Default capacity segmenter

                long lCurrMb, lCurrSects;
                // Example in MB-equivalents with min 200 and max 1000: 1500 free takes 1000. With
                // 1100 free, 1000 plus 200 does not fit and the 100 left after a max volume is
                // valid, so 900 is taken to leave one minimum volume. With 1000 or less free,
                // everything is taken.
                if (lRankSects > lMaxSects + lMinSects) {
                    lCurrMb = lMax;
                    lCurrSects = lMaxSects;
                } else if (lRankSects > lMaxSects
                        && lRankSects > 2 * lMinSects
                        && lRankSects - lMaxSects >= lMinValidSects) {
                    // split choices: to avoid small leftover
                    lCurrSects = lRankSects - lMinSects; // keep it minimal
                    lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects,
                            this);

                } else if (lRankSects > lMaxSects) {
                    // Guaranteed max
                    lCurrMb = lMax;
                    lCurrSects = lMaxSects;
                } else {
                    lCurrSects = lRankSects;
                    lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects,
                            this);
                }

                lTotMb += lCurrMb;
                lRankSects -= lCurrSects;
                sVolAddrs--;
                if (lReq != -1) {
                    lReq -= lCurrMb;
                }
            } else {
                break;
            }
        }

        return lTotMb;
    }

    /**
     * Same segmentation as findAvailSpace, applied directly to the values returned by
     * getFreeCapacity, with 100 as the smallest useful remainder. It skips the existing-volume
     * pass and the sector conversions.
     */
    public long findAvailSpaceNonEssRank(long lMin, long lMax, long lReq) {
        long lTotMb = 0, lRankMb = 0;

        lRankMb = getFreeCapacity();
        int sVolAddrs = getNewVolumeCount();
        long lMinValid = 100L;

        lRankMb = getFreeCapacity();
        sVolAddrs = getNewVolumeCount();

        // While there is space and volume addresses
        while (lRankMb > 0 && sVolAddrs > 0 && (lReq == -1 || lReq > 0)) {
            // Limit the maximum to what is still requested
            if (lReq != -1 && lReq < lMax) {
                lMax = lReq;
                if (lMax < lMin) {
                    return lTotMb;
                }
            }

            // Ensure enough space exists for one or two more volumes
            if (lRankMb >= lMin && (lRankMb <= lMax || sVolAddrs != 1 || lRankMb
                            - lMax <= lMinValid)) {
                // Default capacity segmenter
                long lCurrMb;
                if (lRankMb > lMax + lMin) {
                    lCurrMb = lMax;
                } else if (lRankMb > lMax && lRankMb > 2 * lMin
                        && lRankMb - lMax >= lMinValid) {
                    lCurrMb = lRankMb - lMin;
                } else if (lRankMb > lMax) {
                    lCurrMb = lMax;
                } else {
                    lCurrMb = lRankMb;
                }

                lTotMb += lCurrMb;
                lRankMb -= lCurrMb;
                sVolAddrs--;
                if (lReq != -1) {
                    lReq -= lCurrMb;
                }
            } else {
                break;
            }
        }

        return lTotMb;
    }

    /**
     * Turns the headroom to a target cost percentage into an MB limit for findAvailSpace. Example:
     * target 80, current 30 and base 10 leave 40; with nominal cost 20 per 1000 MB, the limit is
     * 2000 MB. A target of -1 or a zero nominal cost gives -1, meaning no limit.
     */
    public long findAvailSpaceBelowTarget(long lMin, long lMax,
            short sTargPerc) {

        if (!hasConfigNode()) {
            throw new IllegalStateException("Rank is not associated with a ConfigNode.");
        }

        long lLimit = -1;
        if (sTargPerc != -1) {
            CostData acd = getConfigNode().getCostData();
            short targetDifferential = (short) Math.max(0, sTargPerc
                    - acd.getCurrentCost() - acd.getBaseCost());
            lLimit = (acd.getNominalCost() != 0) ? (long) (((double) targetDifferential) / acd.getNominalCost() * 1000.0)
                    : -1;
        }

        return findAvailSpace(lMin, lMax, lLimit);
    }

    /**
     * Same headroom-to-MB conversion as findAvailSpaceBelowTarget, returning only the limit.
     */
    public long findAvailPerfDifferential(short sTargPerc) {

        if (!hasConfigNode()) {
            throw new IllegalStateException("Rank is not associated with a ConfigNode.");
        }

        long lLimit = -1;
        if (sTargPerc != -1) {
            CostData acd = getConfigNode().getCostData();
            short targetDifferential = (short) Math.max(0, sTargPerc
                    - acd.getCurrentCost() - acd.getBaseCost());
            lLimit = (acd.getNominalCost() != 0) ? (long) (((double) targetDifferential)
                    / acd.getNominalCost() * 1000.0)
                    : -1;
        }

        return lLimit;
    }

    /**
     * Finds a volume of exactly lSize MB. An existing unused volume of exactly that size is taken,
     * the last match winning. Otherwise a new volume is built if it fits and either more than one
     * address remains or, on the last address, less than 100 MB would be left. Nothing is
     * reserved.
     */
    public Volume getFailSafeLun(long lSize) // In MB
    {
        if (!hostsHaveLunAddresses()) {
            return null;
        }

        Volume evTarget = null;
        long lUserSects = ConfigHelper.convertMbToSectors(lSize);
        long lPhysSects = getPhysicalSpace(lUserSects);
        long lMinSects = EssConfigMapSpace.convertToPhysSects(100L,
                this);

        EssVolume[] aVolumes = new VolumeFinder().candidateVolumes();
        for (int i = 0; i < aVolumes.length; i++) {
            EssVolume v = aVolumes[i];
            if (v.getVolumeSize() == lUserSects
                    && v.getState() == 0) {
                evTarget = v;
            }
        }

        // If nothing found, there is enough free space and nothing
        // usable would be left over, allocate a new volume
        if (evTarget == null
                && getFreeCapacity() >= lPhysSects
                && (getNewVolumeCount() == 1
                        && getFreeCapacity() - lPhysSects < lMinSects || getNewVolumeCount() > 1)) {
            evTarget = newVolume(lUserSects);
        }

        if (evTarget == null) {
            return null;
        }

        return evTarget;
    }

    /**
     * Double dispatch: the visitor's rank overload handles this object.
     */
    public void accept(EssVisitor v) {
        v.visit(this);
    }

    public int getSysGenId() {
        return sysGenId;
    }

    public short getPoolType() {
        return poolType;
    }

    public void setPoolType(short poolType) {
        this.poolType = poolType;
    }

    public short getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(short spaceType) {
        this.spaceType = spaceType;
    }

    public boolean isExcludeRank() {
        return excludeRank;
    }

    public void setExcludeRank(boolean excludeRank) {
        this.excludeRank = excludeRank;
    }
}
