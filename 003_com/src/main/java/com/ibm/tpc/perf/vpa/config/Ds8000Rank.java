/*
 * Models one rank of a storage system for a capacity and performance planning advisor. The full
 * constructor validates each field through the setters, then picks a controller type and a
 * PerfConsts object from the system type that ConfigHelper maps the system id to. Cost estimation
 * depends on that object; computeCost converts a volume's workload into a percentage of the rank's
 * limits. findAvailSpace splits free space into volume-sized pieces, and processAdvice commits or
 * rolls back pending child volumes, updating host LUN counts through the shared target-host
 * collection. The volume-creation and allotment operations throw IllegalStateException for this
 * rank class.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A rank that belongs to a pool; it is turned into AdvisorNode objects and visited through
 * EssVisitor double dispatch.
 */
public class Ds8000Rank extends EssResourceBase implements Rank, Resource, EssResource {
    private String strEssId;
    private String strClusterId;
    private String strDaPairId;
    /**
     * Stored without validation, unlike most other identity fields; getShortRankId maps it
     * together with sDiskNum.
     */
    private int sDiskGroupNum;
    private short sDiskNum;
    private short sRaidType;
    private short sTrackFormat;
    private short sRankWidth;
    private int iDdmSize; // In tenths (ie, 100 = 10GB)
    private int iDdmSpeed; // Speed in RPM
    private long lCapacity; // Total capacity in sectors
    private long lFreeSpace; // Free space in sectors
    private short sLssAddr;
    private short sNumVols; // Current number of volumes on the Rank
    private short sNumNewVols; // Current number of volumes which are being added on the Rank
    private EssLss lss;
    private String strResName;
    /**
     * Used in place of sDiskGroupNum by getShortRankId2 and getLongRankId2, which toString prints.
     */
    private short externalDiskGroupNumber;
    private String sPoolID;
    private int sysGenId;
    /**
     * Lazily filled from lFreeSpace by getUserSpace and cleared by setFreeCapacity; being
     * transient, it returns as 0 after deserialization and is reloaded on the next read.
     */
    private transient long lUserSpace; // cached user space used in calcs

    /**
     * Supplies the rank's maximum IOPS and MB/s figures to computeCost; set only by the full
     * constructor or shared by the copy constructor.
     */
    private PerfConsts pc;
    /**
     * 1, 2 or 3 after the full constructor, chosen by system type; the advisor-node methods reject
     * 0, which the no-argument constructor leaves in place.
     */
    private short controller_type;
    private short poolType;
    private short spaceType = 1;
    private boolean excludeRank = false;

    private static final String className = Ds8000Rank.class.getName();
    private static final String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger"; // $NON-NLS-1$
    /**
     * Shared by all instances and created once when the class loads; every trace call checks it
     * for null and for isLogging first.
     */
    private static ILogger traceLogger = null;
    static {
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }

    /**
     * Fills in defaults without running the ConfigHelper validators; DDM size and speed take the
     * first entries of ConfigHelper's tables, and pc and controller_type are left unset.
     */
    public Ds8000Rank() {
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
        sysGenId = -1;
        poolType = 1;
        spaceType = 1;
        excludeRank = false;
    }

    /**
     * Construct a rank of a DS8000, DS6000 or DS4000 system.
     *
     * @throws IllegalArgumentException if the system is an ESS or of unknown type
     */
    public Ds8000Rank(String strNewEssId, String strNewClustId,
            String strNewDaId, int sNewGroupNum, short sNewDiskNum,
            short sNewType, short sNewFormat, short sNewWidth, int iNewDdmSz,
            int iNewDdmRpm, long lNewCap, long lNewFree,
            short sLss, short sVols, short externalDiskGroupNum, String spoolid, int sysGenId, short iPoolType, short ispaceType, boolean sExcludeRank) {
        // Each setter validates its argument before storing it. setTotalCap must run before
        // setFreeCapacity, because the free-space check compares against lCapacity.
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
        // A freshly built rank has no new-volume addresses, so findAvailSpace finds no space until
        // setNewVolumeCount raises the count.
        setNewVolumeCount((short)0);
        lUserSpace = 0;
        lss = null;
        strResName = null;

        externalDiskGroupNumber = externalDiskGroupNum;
        sPoolID = spoolid;
        this.sysGenId = sysGenId;
        this.poolType = iPoolType;
        this.spaceType = ispaceType;
        this.excludeRank = sExcludeRank;

        // Element 0 holds the system type string; the branches below turn it into controller_type
        // and the matching performance-constants object.
        String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Creating rank " + strNewEssId + " : " + strNewClustId + " : " + strNewDaId + " : " + sNewGroupNum + " : " + spoolid); //$NON-NLS-1$ //$NON-NLS-2$

        // An unrecognized type string, or the one the code excludes explicitly, stops construction
        // with IllegalArgumentException after all fields have been set.
        if(essinfo[0].equals("ESS")) {
            throw new IllegalArgumentException("DS8000 Rank cannot be associated with ESS.");
        }else if(essinfo[0].equals("DS8000")) {
            controller_type = 1;
            pc = new PerfConstsDS8000();
        }else if(essinfo[0].equals("DS6000")){
            controller_type = 2;
            pc = new PerfConstsDS6000();
        }else if(essinfo[0].equals("DS4000")){
            controller_type = 3;
            pc = new PerfConstsDS4000();
        }else{
            throw new IllegalArgumentException("Unknown controller type");
        } 
    }

    /**
     * Construct a rank which is a copy of the specified rank
     *
     * @param erOrig
     *            original rank
     */
    public Ds8000Rank(Ds8000Rank erOrig) {
        // Copies values field by field. The LSS is cloned so the copy can be changed
        // independently, while the host collection and pc are shared with the original.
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

        lss = (erOrig.lss == null) ? null : (EssLss) erOrig.lss.clone();
        strResName = erOrig.strResName;

        // Shared, not copied: host volume counts changed through updateHostVolumes are seen by
        // both ranks.
        vecTargetHosts = erOrig.vecTargetHosts;
        externalDiskGroupNumber = erOrig.externalDiskGroupNumber;
        sPoolID = erOrig.sPoolID;
        sysGenId = erOrig.sysGenId;
        poolType = erOrig.poolType;
        spaceType = erOrig.spaceType;
        excludeRank = erOrig.excludeRank;
        controller_type = erOrig.controller_type;
        pc = erOrig.pc;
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

    public int getDiskNum() {
        // The disk number is reported only for RAID type 0, which toString labels JBOD; every
        // other type gives 0.
        return sRaidType == 0 ? (int) sDiskNum : 0;
    }

    public String getShortRankId() {
        return ConfigHelper.mapGroupToRankId(
                this.sDiskGroupNum, this.sDiskNum);
    }

    public String getShortRankId2() {
        return ConfigHelper.mapGroupToRankId(
                this.externalDiskGroupNumber, this.sDiskNum);
    }

    public String getLongRankId2() {
        // Joins the four parts with underscores; for system "A", cluster "0", DA pair "2" and
        // short id X the result is "A_0_2_X".
        return getSystemId() + '_' + getClusterId() + '_' + getDaPairId()
                + '_' + getShortRankId2();
    }
    
    public String getLongRankId() {
        // Same layout as getLongRankId2, but built on the internal disk group number.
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

    public void setGroupNum(int sNewGroupNum) {
        sDiskGroupNum = sNewGroupNum;
    }

    public void setDiskNum(short sNewDiskNum) {
        ConfigHelper.validateEssDiskNum(sNewDiskNum);
        sDiskNum = sNewDiskNum;
    }

    /**
     * All four checks, including the combined type/width check, run before any field is assigned.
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
     * Zero is accepted; a lower capacity is not checked against the current free space.
     */
    public void setTotalCap(long lNewCap) {
        if (lNewCap < 0) {
            throw new IllegalArgumentException(
                    "Invalid rank capacity specified: " + lNewCap + " sectors.");
        }
        lCapacity = lNewCap;
    }

    public void setFreeCapacity(long lNewCap) {
        // Free space must lie in 0..lCapacity inclusive. Clearing lUserSpace makes the next
        // getUserSpace call reload the cached value from the new free space.
        if (lNewCap < 0 || lNewCap > lCapacity) {
            throw new IllegalArgumentException(
                    "Invalid free space amount specified: " + lNewCap
                            + ".  Total capacity is " + lCapacity + " sectors.");
        }
        lFreeSpace = lNewCap;
        lUserSpace = 0;
    }

    public void setLssAddr(short sLss) {
        ConfigHelper.validateEssLssLa(sLss);
        sLssAddr = sLss;
    }

    public void setVolumeCount(short sVols) {
        // A count of n is checked as volume number n-1, so the largest valid volume number bounds
        // the count; zero skips the check.
        if (sVols != 0) {
            ConfigHelper.validateEssVolNum((short) (sVols - 1));
        }
        sNumVols = sVols;
    }

    /**
     * No range check; findAvailSpace and nextAvailLun treat this count as the number of volume
     * addresses still free.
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
     * Total size of the volumes on this rank
     *
     * @return long
     */
    public long getUnassignedCap() {
        // Walks every child volume through VolumeFinder and adds up the getVolumeSize values.
        long lUnassigned = 0;
        Ds8000Volume aVolumes[] = new VolumeFinder().childrenVolumes();
        for (int i = 0; i < aVolumes.length; i++) {
            lUnassigned += aVolumes[i].getVolumeSize();
        }
        return lUnassigned;
    }

    /**
     * Total space available to back a volume
     * 
     * @return long capacity
     */
    public long getUserSpace() {
        // Double-checked lazy load under the instance lock. Any value of 0 or below triggers a
        // reload, so a rank with no free space reloads on every call and returns 0.
        if (lUserSpace <= 0) {
            synchronized (this) {
                if (lUserSpace <= 0) {
                    lUserSpace = lFreeSpace;
                }
            }
        }

        return lUserSpace;
    }
    
    // User specified space for DS8000
    public long getUserSpace(long lSpace) {
        // Returns the argument unchanged; rank geometry plays no part.
        return lSpace;
    }
    
    @Override
    protected AdvisorNode containingAdvisorNode() {
        // Controller types 1 to 3 build the same parent node from the system, cluster and pool id,
        // and write a line to standard output each time.
        switch(controller_type){
            case 0:
                throw new IllegalArgumentException("DS8000 rank cannot be associated with ESS.");
            case 1:
            case 2:
            case 3:
                System.out.println("Ds8000 Rank "+getLongRankId()+" maps to parent pool "+sPoolID);
                return new AdvisorNodeDS8000((short)7, strEssId,
                        strClusterId, sPoolID, null, null, "", (short)0,
                        0, (short)0, (short)-1, (short)0);
            default:
                throw new IllegalArgumentException("Unknown controller type");
        }
    }

    private double computeCost(long lLunSize) {
        // The four rank maxima depend only on RAID type, rank width and DDM speed, as looked up in
        // the PerfConsts object chosen at construction.
        int max_rriops = pc.getRankRanRdIops(sRaidType,
                sRankWidth, iDdmSpeed);
        int max_rwiops = pc.getRankRanWrIops(sRaidType,
                sRankWidth, iDdmSpeed);
        int max_srmbps = pc.getRankSeqRdMbps(sRaidType,
                sRankWidth, iDdmSpeed);
        int max_swmbps = pc.getRankSeqWrMbps(sRaidType,
                sRankWidth, iDdmSpeed);

        // Each workload rate is scaled to the given LUN size; computeCost(Volume) passes the size
        // in MB.
        WorkloadPerfUtil wpuLoad = getCostData().getWorkload();
        double rriops = wpuLoad.getRdMissIops(lLunSize);
        double rwiops = wpuLoad.getWrMissIops(lLunSize);
        double rrmbps = wpuLoad.getRdMissMbps(lLunSize);
        double rwmbps = wpuLoad.getWrMissMbps(lLunSize);
        double srmbps = wpuLoad.getSeqRdMbps(lLunSize);
        double swmbps = wpuLoad.getSeqWrMbps(lLunSize);

        // Sequential stage size in MB
        double SEQ_STAGE_SZ=0;
        switch(controller_type){
            case 0:
                SEQ_STAGE_SZ = 0.064;
                break;
            case 1:
            case 2:
            case 3:
                SEQ_STAGE_SZ = 0.064;
                break;
            default:
                break;
        }
        // Random read and write IOPS are charged against their maxima. Sequential MB/s is turned
        // into stage operations and charged against random read IOPS: 6.4 MB/s / 0.064 = 100
        // operations, which adds 0.1 when max_rriops is 1000.
        double iocost = rriops / max_rriops + rwiops / max_rwiops +
                        ((srmbps + swmbps) / SEQ_STAGE_SZ) / max_rriops;
        // The transfer cost puts read-miss MB/s together with sequential read MB/s against the
        // sequential read maximum.
        double xfcost = (srmbps + rrmbps) / max_srmbps;
        // RAID type 4, which toString labels RAID-5, counts random write MB/s four times: with
        // swmbps 5 and rwmbps 10 the numerator is 45 instead of 15.
        if (sRaidType == 4) {
            // Has RAID overhead
            xfcost += (swmbps + 4 * rwmbps) / max_swmbps;
        }
        else {
            // No RAID overhead
            xfcost += (swmbps + rwmbps) / max_swmbps;
        }

        // The busier of the two resources sets the cost as a percentage; iocost 0.3 and xfcost
        // 0.45 give 45.0.
        return Math.max(iocost, xfcost) * 100;
    }

    @Override
    protected double computeCost(Volume v) {
        return computeCost(v.getVolumeSizeMb());
    }

    /**
     * Nominal cost
     * @return double nominal performance cost of the object
     */

    public double computeNominalCost() {
        // Cost of a 1000 MB LUN under the current workload; findAvailPerfDifferential scales by
        // 1000 in the same way when it turns cost headroom into MB.
        return computeCost(1000L);
    }

    @Override
    public String toString() {
        // Builds a one-line summary. It calls getUnassignedCap, so every call walks all child
        // volumes.
        StringBuffer sb = new StringBuffer(128);
        sb.append(strEssId).append(',').append(strClusterId).append(',').append(strDaPairId).append(',').append(getShortRankId2()).append(" - ").append(strResName).append(" (") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          .append(super.toString()).append(')').append(" - LA") //$NON-NLS-1$
          .append(sLssAddr).append(',').append(sNumVols).append("vols,").append(sNumNewVols).append("new,");  //$NON-NLS-1$
        // Numeric codes are turned into labels; any code outside the listed cases prints "error"
        // instead of throwing.
        switch (sRaidType) {
            case 0:
                sb.append("JBOD"); //$NON-NLS-1$
                break;
            case 4:
                sb.append("RAID-5"); //$NON-NLS-1$
                break;
            case 5:
                sb.append("RAID-10"); //$NON-NLS-1$
                break;
            case 6:
                sb.append("RAID-6");
                break;
            default:
                sb.append("error"); //$NON-NLS-1$
                break;
        }
        sb.append(',');
        switch (sTrackFormat) {
            case 1:
                sb.append("FB"); //$NON-NLS-1$
                break;
            case 5:
                sb.append("3380"); //$NON-NLS-1$
                break;
            case 6:
                sb.append("3390"); //$NON-NLS-1$
                break;
            default:
                sb.append("error"); //$NON-NLS-1$
                break;
        }
        sb.append(',');
        switch (sRankWidth) {
            case 3:
                sb.append("3x3"); //$NON-NLS-1$
                break;
            case 4:
                sb.append("4x4"); //$NON-NLS-1$
                break;
            case 6:
                sb.append("6PS"); //$NON-NLS-1$
                break;
            case 7:
                sb.append("7P"); //$NON-NLS-1$
                break;
            default:
                sb.append("error"); //$NON-NLS-1$
                break;
        }
        // The DDM size is stored in tenths, so 1460 prints as 146.0GB.
        sb.append(',').append(iDdmSize / 10.0).append("GB,") //$NON-NLS-1$
          .append(iDdmSpeed).append("RPM,") //$NON-NLS-1$
          .append(lCapacity).append("MBcap,") //$NON-NLS-1$
          .append(lFreeSpace).append("MBfree,") //$NON-NLS-1$
          .append(lUserSpace).append("MBusr,") //$NON-NLS-1$
          .append(getUnassignedCap()).append("MBvols"); //$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Starts as the immutable empty list, so updateHostVolumes and hostsHaveLunAddresses do
     * nothing until setTargetHosts supplies hosts.
     */
    private Collection vecTargetHosts = Collections.EMPTY_LIST;

    public void setTargetHosts(Collection vecTargetHosts) {
        // Stores the caller's collection itself; later changes to it by either side are visible to
        // this rank.
        this.vecTargetHosts = vecTargetHosts;
    }

    private boolean hostsHaveLunAddresses() {
        // Only hosts that can view this rank count. One full host gives false, and an empty
        // collection gives true.
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
            EssHostConn ehcCurr = (EssHostConn) it.next();
            // Can this host see this rank?
            if (ehcCurr.canView(this)) {
                // No LUN addresses left on this host
                if (ehcCurr.getNumVolumes() >= ehcCurr.getMaxVolumes()) {
                    return false;
                }
            }
        }
        return true;
    }

    public Volume nextAvailLun(long lMin, long lMax, long lPref) {
        // Skip looking if a host that can see this rank
        // already has all its LUNs assigned
        if (!hostsHaveLunAddresses()) {
            return null;
        }

        // Also fail if we can't meet the space requirements
        Ds8000Volume evTarget = findTargetVol(lMin, lMax, lPref);
        if (evTarget == null) {
            return null;
        }

        // A new volume is rejected if it is the last new volume and
        // leaves more than the minimum size behind, or if no new
        // volumes are left on the rank
        long lRemCap = getFreeCapacity() - evTarget.getPhysicalSpace();
        // Minimum size is 100MB
        long lMinSz = EssConfigMapSpace.convertToPhysSects(100L, this);
        // A new volume (state 2) is refused when no new addresses remain, or when it would use the
        // last address and leave more than 100 MB of free sectors unused, because that remainder
        // could no longer be given to a volume.
        if (evTarget.getState() == 2
                && ((getNewVolumeCount() == 1 && lRemCap > lMinSz) || getNewVolumeCount() <= 0)) {
            return null;
        }
        return evTarget;
    }

    private Ds8000Volume findTargetVol(long lMin, long lMax, long lPref) {
        throw new IllegalStateException("DS8000 Rank cannot findTargetVol.");
    }

    void allotLun(Ds8000Volume v) {
        throw new IllegalStateException("DS8000 Rank cannot allotLun.");
    }

    void unallotLun(Ds8000Volume v) {
        throw new IllegalStateException("DS8000 Rank cannot unallotLun.");
    }

    /**
     * Adds delta to the volume count of each host on the same system id, whether or not it can
     * view this rank; a negative delta gives LUN addresses back.
     */
    private void updateHostVolumes(int delta) {
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
            EssHostConn ehcCurr = (EssHostConn) it.next();
            // Only hosts attached to this system
            if (ehcCurr.getEssId().equals(getSystemId())) {
                ehcCurr.setNumVolumes(ehcCurr.getNumVolumes() + delta);
            }
        }
    }

    @Override
    public AdvisorNode toAdvisorNode2() {
        long lSpace;
        // The node carries free capacity in sectors as stored, not converted to MB.
        lSpace = getFreeCapacity();
        AdvisorNode anCurr = null;

        switch(controller_type){
            case 0:
                throw new IllegalStateException("DS8000 Rank cannot be associated with ESS.");
            case 1:
            case 2:
            case 3:
                // A rank-level node keyed by system, cluster, pool and short rank id, carrying the
                // RAID type; resource name and pool id are set on it afterwards.
                anCurr = new AdvisorNodeDS8000((short) 6,
                        getSystemId(), getClusterId(), getPoolId(),
                        getShortRankId(), null, "", (short)0, //$NON-NLS-1$
                        lSpace, (short) 0, getRaidType(), (short)0);
                ((AdvisorNodeDS8000)anCurr).setRankResourceName(getResourceName());
                ((AdvisorNodeDS8000)anCurr).setPoolID(sPoolID);
            break;

            default:
        }
        
        // The generation id is copied onto whichever node the switch built.
        anCurr.setSysGenId(sysGenId);
        return anCurr;
    }

    @Override
    public void processAdvice(final boolean bAccept) {
        // The iterator is taken before the visitor is created so that visit() can drop the current
        // child through it.remove(); children must therefore be visited only through this loop.
        final Iterator it = getConfigNode().getChildren().iterator();
        class VolumeVisitor extends EssVisitorImpl {
            /**
             * The counters start from the rank's current values and are written back only after
             * every child has been visited.
             */
            long lSpace = Ds8000Rank.this.getFreeCapacity();
            short sRankVols = Ds8000Rank.this.getVolumeCount();
            short sNew = Ds8000Rank.this.getNewVolumeCount();
            short sHostLuns = 0;

            @Override
            public void visit(Ds8000Volume ev) {
                // Only process volumes in state 1 or 2
                switch (ev.getState()) {
                    // State 1: a rejection frees the host LUN and resets the volume to state 0; an
                    // acceptance removes the node.
                    case 1:
                        if (!bAccept) {
                            // Free a host LUN and reset the volume state
                            sHostLuns++;
                            ev.setState((short) 0);
                        } else {
                            // Accepted --> GC
                            it.remove();
                        }
                        break;
                    // State 2 volumes are always removed. A rejection also returns their address
                    // to the new-volume count, their space to free capacity, and their LUN to the
                    // host.
                    case 2:
                        if (!bAccept) {
                            sNew++;
                            sRankVols--;

                            // Free a LUN
                            sHostLuns++;
                            lSpace += ev.getPhysicalSpace();
                        }
                        it.remove();
                        break;
                    default:
                        // Keep other volumes
                        break;
                }
            }
        }
        VolumeVisitor v = new VolumeVisitor();
        while (it.hasNext()) {
            v.accept((ConfigNode) it.next());
        }
        // Free capacity is restored first, which also clears the cached user space; the volume
        // count is then validated by setVolumeCount.
        setFreeCapacity(v.lSpace);
        setVolumeCount(v.sRankVols);
        setNewVolumeCount(v.sNew);

        // If we have an LSS...
        if (getLss() != null) {
            // The LSS either keeps its pending changes or returns to its original state, matching
            // the decision made for the volumes.
            if (bAccept) {
                getLss().applyCurrent();
            } else {
                getLss().resetToOriginal();
            }
        }

        // Free up host LUN availability
        if (v.sHostLuns > 0 && !bAccept) {
            updateHostVolumes(-v.sHostLuns);
        }
    }

    private Ds8000Volume newVolume(long lUserSects) {
        throw new IllegalStateException("DS8000 Rank cannot create newVolume.");
    }

    /**
     * Physical space equals the requested size; no RAID or format overhead is added.
     */
    public long getPhysicalSpace(long lVolumeSize) {
        return lVolumeSize;
    }

    //Volume space for DS8000 is equal to user defined size
    public long computePhysicalVolumeSpace(long lVolSize, short sVolType) {        
        return lVolSize;
    }

    /**
     * Collects Ds8000Volume children into a list that keeps growing, so each instance should serve
     * a single search.
     */
    private class VolumeFinder extends EssVisitorImpl {
        final Collection volumes = new ArrayList();

        @Override
        public void visit(Ds8000Volume r) {
            volumes.add(r);
        }

        public Ds8000Volume[] candidateVolumes() {
            Ds8000Rank.this.visitCandidateChildren(this);
            return (Ds8000Volume[]) volumes.toArray(new Ds8000Volume[0]);
        }

        public Ds8000Volume[] childrenVolumes() {
            Ds8000Rank.this.visitChildren(this);
            return (Ds8000Volume[]) volumes.toArray(new Ds8000Volume[0]);
        }
    }

    /**
     * @return list of vols
     */
    public Volume[] candidateVolumes() {
        return new VolumeFinder().candidateVolumes();
    }

    /**
     * Greedily carves free space (converted to MB) into volumes between lMin and lMax, one per
     * free address. lReq of -1 means no limit; otherwise lReq limits the total. With lMin 100,
     * lMax 500, 1200 MB free and 3 addresses, it takes 500, 500, then 200, for 1200.
     */
    public long findAvailSpace(long lMin, long lMax, long lReq) {
        long lTotMb = 0; // Total length in MB
        // Free rank space in sectors
        long lRankSect = getFreeCapacity();
        // How much is available in this rank in MB
        long lRankMb = EssConfigMapSpace.convertToValidVolSz(lRankSect, this);
        // Volume addresses available to this rank
        int sVolAddrs = getNewVolumeCount();

        // Smallest valid allotment == 100M
        long lMinValid = 100;

        // The loop stops when space, addresses or the remaining request run out.
        while (lRankMb > 0 && sVolAddrs > 0 && (lReq == -1 || lReq > 0)) {
            // Requested available
            if (lReq != -1 && lReq < lMax) {
                lMax = lReq;
                if (lMax < lMin) {
                    return lTotMb;
                }
            }

            // With lMax 500 and one address left, 700 MB free stops the loop, because taking 500
            // would strand 200 MB, which exceeds lMinValid.
            if (lRankMb < lMin || (lRankMb > lMax && sVolAddrs == 1 && lRankMb - lMax > lMinValid)) {
                // Not enough left, or the last address would leave too much behind
                break;
            }

            // Maximum value to add
            long lCurrMb;

            // How much will fit on rank
            if (lRankMb > lMax + lMin) {
                // Could take enough to meet this ranks minimum size
                lCurrMb = lMax;
            } else if (lRankMb > lMax && lRankMb > 2 * lMin && lRankMb - lMax >= lMinValid) {
                // Gotta leave enough for next volume to meet
                // minimum size
                lCurrMb = lRankMb - lMin;
            } else if (lRankMb > lMax) {
                // Not enough to meet a rank minimum, but
                // still big enough to meet max volume size
                lCurrMb = lMax;
            } else {
                // Not large enough to meet a rank maximum
                lCurrMb = lRankMb;
            }

            // Each piece uses one address, and with a request present it also reduces lReq.
            lTotMb += lCurrMb;
            lRankMb -= lCurrMb;
            sVolAddrs--;

            // If there was a specified request...
            if (lReq != -1) {
                // Don't use more than requested
                lReq -= lCurrMb;
            }
        }

        return lTotMb;
    }

    /**
     * Requires a config node. A target of -1 means no performance limit; otherwise the MB cap
     * comes from the cost headroom, as in findAvailPerfDifferential.
     */
    public long findAvailSpaceBelowTarget(long lMin, long lMax, short sTargPerc) {
        if (!hasConfigNode()) {
            throw new IllegalStateException("Rank is not associated with a ConfigNode.");
        }
        long lLimit = -1;
        if (sTargPerc != -1) {
            final CostData acd = getConfigNode().getCostData();
            // Headroom is the target minus current and base cost, floored at 0 and cast to short:
            // target 80, current 50 and base 10 give 20.
            final short targetDifferential = (short) Math.max(0, sTargPerc - acd.getCurrentCost() - acd.getBaseCost());
            // Headroom 20 with nominal cost 4 gives 5000 MB; a nominal cost of 0 gives -1, which
            // means unlimited.
            lLimit = (acd.getNominalCost() == 0) ? -1 : (long) (targetDifferential / acd.getNominalCost() * 1000.);
        }
        long avail = findAvailSpace(lMin, lMax, lLimit);
        return avail;
    }
    
    /**
     * Returns the same MB limit that findAvailSpaceBelowTarget passes to findAvailSpace, without
     * searching for space.
     */
    public long findAvailPerfDifferential(short sTargPerc) {
        if (!hasConfigNode()) {
            throw new IllegalStateException("Rank is not associated with a ConfigNode.");
        }
        long lLimit = -1;
        if (sTargPerc != -1) {
            final CostData acd = getConfigNode().getCostData();
            final short targetDifferential = (short) Math.max(0, sTargPerc - acd.getCurrentCost() - acd.getBaseCost());
            lLimit = (acd.getNominalCost() == 0) ? -1 : (long) (targetDifferential / acd.getNominalCost() * 1000.);
        }
        return lLimit;
    }

    public Volume getFailSafeLun(long lSize) {
        throw new IllegalStateException("DS8000 Rank cannot getFailSafeLun.");
    }

    /** @see EssResourceBase#accept */
    public void accept(EssVisitor v) {
        // Double dispatch: the visitor's rank overload receives this object.
        v.visit(this);
    }

    public int getSysGenId()
    {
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

    /**
     * Only stored and returned here, after being set by the constructor or the setter.
     */
    public boolean isExcludeRank() {
        return excludeRank;
    }

    public void setExcludeRank(boolean excludeRank) {
        this.excludeRank = excludeRank;
    }

}
