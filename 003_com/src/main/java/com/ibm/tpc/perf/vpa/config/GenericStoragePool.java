package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Simple storage pool for generic storage controllers.
 * Volume states: 0 = unassigned, 1 = assigned, 2 = allocated (new).
 */
public class GenericStoragePool extends EssResourceBase
    implements ExtentPool, Serializable, Resource, EssResource {

    private String strEssId;
    private String sPoolId;
    private int sysGenId;
    private short sRaidType;
    private short sLssAddr;
    private long lCapacity;
    private long lFreeSpace;
    private transient long lUserSpace;
    private short sNumVols;
    private short sNumNewVols;
    private EssLss lss;
    private final static String className = GenericStoragePool.class.getName();
    private final static String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger";
    private static ILogger traceLogger = null;
    private List unassignedVolumes;
    private long spaceLimitUnassignedVolumes;
    private long [] pSizesSupported = null; 

    public final static Comparator descendingVolumeSizeComparator 
        = new Comparator() {
            public int compare(Object obj1, Object obj2) {
                Volume v1 = (Volume)obj1;
                Volume v2 = (Volume)obj2;
                // Sizes are compared in reverse order, so the largest volume sorts first.
                return new Long(v2.getVolumeSize()).compareTo(new Long(v1.getVolumeSize()));
            }
        };

    static {
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }

    private Collection vecTargetHosts = Collections.EMPTY_LIST;
    Rank[] ercache;  /* rank cache */    
    private short controller_type;
    static final long serialVersionUID = 5285310253234798670L;
    
    
    /**
    * Default ctor
    */
    public GenericStoragePool() {
        strEssId = null;
        sPoolId = null;
        sRaidType = 0;
        sNumNewVols = 0;
        sNumVols = 0;
        sLssAddr = 0;
        lss = null;
        ercache = null;
        sysGenId = -1;
    }

    
    /**
    * Creates a generic storage pool.
    *
    * @param   esParent
    * @param   strNewEssId
    * @param   sNewType
    * @param   sLss
    * @param   sVols
    * @param   sPoolId
    * @param   sysGenID
    */
    public GenericStoragePool(EssSystem esParent, String strNewEssId, short sNewType, short sLss, short sVols, String sPoolId, int sysGenID) {
        setEssId(strNewEssId);
        setPoolId(sPoolId);
        setPoolType(sNewType);
        setLssAddr(sLss);
        lss = null;
        setNewVolumeCount(sVols);
        lUserSpace = 0;
        ercache = null;
        sysGenId = sysGenID;
        
        if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Creating extent pool "+sPoolId+" on "+strNewEssId);
        }
        
        // These checks run after the fields are set and use the strEssId that setEssId stored.
        if (!SpaceOnlyPlannerUtil.isGenericController(strEssId)) {
            throw new IllegalArgumentException("GenericStoragePool cannot be associated with " +
                    "ESS, DS8000, DS6000, DS4000.");
        }
        
        if (!SpaceOnlyPlannerUtil.isSupportedSubsystem(strEssId)) {
            throw new IllegalArgumentException("Unknown controller type");
        }
        
        // Default controller type; -1 means not yet known.
        this.controller_type = -1;
    }

    /**
    * Copy ctor
    *
    * @param   ecOrig
    */
    public GenericStoragePool(GenericStoragePool ecOrig) {
        // The copy constructor copies the identity fields, the capacity and the target-host
        // collection, which is shared rather than copied. Counts, LSS and the rank cache start at
        // their defaults.
        strEssId = ecOrig.strEssId;

        lCapacity = ecOrig.lCapacity;
        lFreeSpace = ecOrig.lFreeSpace;

        sPoolId = ecOrig.sPoolId;

        vecTargetHosts = ecOrig.vecTargetHosts;

        ercache = null;

        sysGenId = ecOrig.sysGenId;
    }


    public String getSystemId() {
        return strEssId;
    }


    public String getClusterId() {
        return null;
    }


    /**
    * Get pool ID.
    *
    * @return strPoolID
    */
    public final String getPoolId() {
        return sPoolId;
    }


    /**
    * Get pool RAID type.
    *
    * @return sRaidType
    */
    public short getRaidType() {
        return sRaidType;
    }

    
    /**
    * Get pool format.
    *
    * @return always -1
    */
    public short getTrackFormat() {
        return -1;
    }
    

    /**
    * Get capacity of pool.
    *
    * @return lCapacity
    */
    public long getTotalCapacity() {
        return lCapacity;
    }
    

    /**
    * Set total capacity of pool.
    *
    * @param   lNewCap  capacity to set in sectors
    * 
    * @exception IllegalArgumentException
    */
    public void setTotalCapacity(long lNewCap) {
        if (lNewCap < 0) {
            throw new IllegalArgumentException("Invalid pool capacity specified: "
                    +lNewCap+".");
        }
        lCapacity = lNewCap;
    }

    
    /**
    * Get free capacity of pool.
    *
    * @return lFreeSpace
    */
    public long getFreeCapacity() {
        return lFreeSpace;
    }
    

    /**
    * Get LSS that this pool belongs to.
    *
    * @return sLssAddr
    */
    public short getLssAddr() {
        return sLssAddr;
    }
    

    /**
    * Get number of volumes in pool.
    *
    * @return sNumVols
    */
    public short getVolumeCount() {
        return sNumVols;
    }
    

    /**
    * Get number of new (not yet existing) volumes in pool.
    *
    * @return sNumNewVols
    */
    public short getNewVolumeCount() {
        return sNumNewVols;
    }
    

    /**
    * Get the LSS associated with this pool.
    *
    * @return lss
    */
    public EssLss getLss() {
        return lss;
    }
    

    /**
    * Sets the ESS ID with which this pool is associated.
    *
    * @param strNewEssId new ESS ID.
    */
    public synchronized void setEssId(String strNewEssId) {
        strEssId = strNewEssId;
    }


    /**
    * Sets the ESS Pool ID with which this pool is associated.
    *
    * @param strPoolId new ESS Pool ID.
    */
    public synchronized void setPoolId(String strPoolId) {
        sPoolId = strPoolId;
    }

    
    /**
    * Set the RAID type of this pool.
    *
    * @param   sNewType
    * 
    * @exception IllegalArgumentException
    */
    public void setPoolType(short sNewType) {
        SpaceOnlyPlannerUtil.validateGenericRaidType(sNewType);
        this.sRaidType = sNewType;
    }


    /**
    * Sets the total capacity of this pool.
    *
    * @param lNewCap new capacity for pool in sectors.
    * 
    * @exception IllegalArgumentException
    */
    public void setTotalCap(long lNewCap) {
        if (lNewCap < 0) {
            throw new IllegalArgumentException("Invalid pool capacity specified: " + lNewCap + ".");
        }

        this.lCapacity = lNewCap;
    }

    
    /**
    * Sets the free capacity of this pool.
    *
    * @param lNewCap new free capacity for pool in sectors.
    * 
    * @exception IllegalArgumentException
    */
    public void setFreeCapacity(long lNewCap) {
        // Free space must stay within [0, total capacity], so the total capacity has to be set
        // before the free capacity.
        if ((lNewCap < 0) || (lNewCap > this.lCapacity)) {
            throw new IllegalArgumentException(
                      "Invalid free space amount specified: " + lNewCap +
                      ".  Total capacity is " + this.lCapacity + ".");
        }
        this.lFreeSpace = lNewCap;
        // The user space is reset so that the next getUserSpace() call recomputes it from the new
        // free capacity.
        this.lUserSpace = 0;
    }
    
    
    /**
    * Set the number of volumes in the pool.
    *
    * @param   sVols        number of volumes
    * 
    * @exception IllegalArgumentException
    */
    public void setVolumeCount(short sVols) {
        // A count of 0 skips validation. Otherwise the highest volume index, count-1, must be a
        // valid volume number.
        if (sVols!=0) {
            ConfigHelper.validateEssVolNum((short)(sVols-1));
        }
        this.sNumVols = sVols;
    }


    /**
    * Set the number of new volumes that can be allocated.
    *
    * @param   sVols     number of volumes
    */
    public void setNewVolumeCount(short sVols) {
        this.sNumNewVols = sVols;
    }


    /**
    * Set the LSS associated with this pool.
    *
    * @param   el LSS to associate with this pool.
    */
    public void setLss(EssLss el) {
        this.lss = el;
    }
    
    
    /**
    * Set the logical subsystem associated with this pool.
    *
    * @param    sLss
    * 
    * @exception IllegalArgumentException
    */
    public void setLssAddr(short sLss) {
        ConfigHelper.validateEssLssLa(sLss);
        this.sLssAddr = sLss;
    }


    /** 
     * Returns space available for user/host data.
     * 
     * @return space available for user/host data.
     */
    public long getUserSpace() {

        // The user space is computed from the free space lazily, with a double check under the
        // lock. The field is transient, so after deserialization it is 0 and gets recomputed here.
        if (lUserSpace <= 0) {
            synchronized (this) {
                if (lUserSpace <= 0) {
                    lUserSpace = lFreeSpace;
                }
            }
        }

        return lUserSpace;
    }
    

    /** Returns user space for this type of storage pool.
     *
     * @param lSpace space which is to be converted to user space
     * @return space available for user of data.
     */
    public long getUserSpace(long lSpace) {
        return lSpace;
    }
    

	private double computeCost(long lLunSize) {
		return 0.0;
	}


	@Override
	protected double computeCost(Volume v) {
		return computeCost(v.getVolumeSizeMb());
	}


	public double computeNominalCost() {
		return computeCost(1000);
	}
    
    
    /**
    * Set the array of hosts that will access LUNs in this pool.
    *
    * @param   vecTargetHosts
    */
    public void setTargetHosts(Collection vecTargetHosts) {
        this.vecTargetHosts = vecTargetHosts;
    }


    /**
    * Return whether all target hosts have addresses left.
    *
    * @return boolean
    */
    private boolean hostsHaveLunAddresses() {

        // A target host is checked only if it can see this pool. A single host that has reached
        // its maximum volume count blocks every LUN handed out from this pool.
        for (Iterator it=vecTargetHosts.iterator(); it.hasNext(); ) {
            EssHostConn ehcCurr=(EssHostConn) it.next();
            if (ehcCurr.canView(this)) {
                if (ehcCurr.getNumVolumes() >= ehcCurr.getMaxVolumes()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
    * Return the next available Volume.
    * 
    * @param lMin minimum LUN size in mb
    * @param lMax maximum LUN size in mb
    * @param lPref preferred LUN size in mb
    * 
    * @return the next available Volume, or null if none is available
    */
    public Volume nextAvailLun(long lMin,long lMax,long lPref) {

        if (!hostsHaveLunAddresses()) {
            return null;
        }
        
        Volume evTarget = findTargetVol(lMin,lMax,lPref);
        
        if (evTarget==null) {
            return null;
        }
        
        // A new volume is refused when it would use the last volume address while
        //  more than the minimum volume size remains, or when no address is left
        long lRemCap = getFreeCapacity() - evTarget.getPhysicalSpace();
        long lMinSz = getValidMinSizeVolumeMBs();
        // State 2 is a volume that has not been created yet, so it needs a free volume address.
        // The last address is kept for a volume that can absorb all the remaining space.
        if (evTarget.getState()==2 && 
            ((getNewVolumeCount()==1 && lRemCap > lMinSz) ||
             getNewVolumeCount()<=0)) {
            return null;
        }
    
        return evTarget;
    }

    private Volume findTargetVol(long lMin, long lMax, long lPref) {
        
        GenericVolume evRet = null;
        long lValidMinMB = getValidMinSizeVolumeMBs();
        long lValidMaxMB = getValidMaxSizeVolumeMBs();
        
        // A request range that does not overlap the pool's valid size range cannot be satisfied.
        // Otherwise the range is clamped to the valid sizes.
        if (lMin > lValidMaxMB || lMax < lValidMinMB) {
            return null;
        }

        if (lMin < lValidMinMB) {
            lMin = lValidMinMB;
        }
        if (lMax > lValidMaxMB) {
            lMax = lValidMaxMB;
        }
        
        long lUnassSpc = 0;
        
        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();        
        // The volumes are sorted largest first. The loop keeps the last fitting unassigned volume
        // and stops at the first one no larger than lPref, so it picks the smallest fitting size
        // that is still at least lPref, when one exists.
        Collections.sort(Arrays.asList(aVolumes), descendingVolumeSizeComparator);
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            
            if (v.getState()==0) {
                lUnassSpc = v.getVolumeSizeMb();
                if (lUnassSpc >= lMin && lUnassSpc <= lMax) {                                
                    evRet = v;
                }
                if (lUnassSpc<=lPref) {
                    break;
                }
            }
        }
    
        // Only allocate Volume if we have more than one new volume address
        if ((evRet==null || lUnassSpc > lPref) && getNewVolumeCount()>1) {
            long rankSpc = 0;
            Rank[] r = getRanks();
            for (int i=0;i<r.length;i++) {
                long rankAvail = r[i].findAvailSpace(0,lMax,-1L);
                rankSpc += rankAvail;
            }
            long allocatedSpc = 0;
            Volume[] allocated = getAllocatedVolumes();
            
            for (int i=0;i<allocated.length;i++) {
                allocatedSpc += allocated[i].getVolumeSizeMb();                                    
            }
            // Space that is not yet allocated is the free rank space minus the volumes already
            // proposed in state 2.
            long lUnallSpc = rankSpc-allocatedSpc;
            
            boolean allocNewVolume = false;
            
            // The preferred size is clamped into [lMin, lMax]; e.g. lPref 50 with range 100..500
            // gives 100.
            long proposedAlloc = lPref < lMin ? lMin : (lPref > lMax ? lMax : lPref);
            
            if (lUnallSpc > proposedAlloc) {
                long validFloor = getNearestValidSizeMBs(proposedAlloc, true);
                long validCeiling = getNearestValidSizeMBs(proposedAlloc, false);

                //Pick the closest alignment, otherwise, pick a ceiling or floor that works
                if (validCeiling <= lUnallSpc && lMin <= validCeiling && validCeiling <= lMax) {
                    proposedAlloc = validCeiling;
                } else if (validFloor >= lMin && validFloor <= lMax) {
                    proposedAlloc = validFloor;
                }
                lUnallSpc=proposedAlloc;
            } else {
            	// When the space cannot cover the proposal, the whole remaining space rounded down
            	// is offered instead.
            	long validFloor = getNearestValidSizeMBs(lUnallSpc, true);
            	lUnallSpc = validFloor;
            }                        
            
            allocNewVolume |= (evRet == null);
            allocNewVolume |= lUnallSpc <= lPref;
            // The new volume wins when it lies closer to lPref than the unassigned candidate does.
            allocNewVolume |= (lUnassSpc-lPref ) > (lUnallSpc-lPref);

            // In every case the new volume must fall within [lMin, lMax].
            allocNewVolume &= lUnallSpc >= lMin && lUnallSpc <= lMax;
            if (allocNewVolume) {
                evRet = newVolume(lUnallSpc);
            }
        }
        
        return evRet;                
    }
    
    /**
     * Allotting moves state 0 to 1. A state 2 volume is instead committed: it takes up an address,
     * free space and an LSS unused slot, and becomes a child of this pool. Any other state is
     * rejected.
     */
    void allotLun(GenericVolume v) {
        switch (v.getState()) {
        case 0:
            v.setState((short)1);
            getCostData().updateForAllocation(v);
            break;
        case 2:
            // getLss() must be set before a state 2 volume is allotted or unallotted, or this
            // fails with a NullPointerException.
            EssLss lss = getLss();
            setVolumeCount((short)(getVolumeCount()+1));
            setNewVolumeCount((short)(getNewVolumeCount()-1));

            // setFreeCapacity throws if the volume's physical space is larger than the free space
            // that is left.
            setFreeCapacity(getFreeCapacity()-v.getPhysicalSpace());
            lss.setCurrentUnused((short)(lss.getCurrentUnused()-1));

            if (getFreeCapacity() < 100) {
            }
            getConfigNode().addChildResource(v);
            getCostData().updateForAllocation(v);
            break;
        default:
            throw new IllegalStateException("Volume "+v+ " cannot be alloted");            
        }
        // Host volume counts go up for both the state 0 and the state 2 cases. In unallotLun, both
        // the state 1 and the state 2 cases lower them.
        updateHostVolumes(1);
    }
    
    void unallotLun(GenericVolume v) {
        switch (v.getState()) {
        case 1:
            v.setState((short)0);
            getCostData().updateForDeallocation(v);
            updateHostVolumes(-1);
            break;
        case 2:
            EssLss lss = getLss();
            
            lss.setCurrentUnused((short)(lss.getCurrentUnused()+1));
            if (getFreeCapacity() < 100) {
            }
            setVolumeCount((short)(getVolumeCount()-1));
            setNewVolumeCount((short)(getNewVolumeCount()+1));
            setFreeCapacity(getFreeCapacity()+ v.getPhysicalSpace());
            getCostData().updateForDeallocation(v);
            // The volume's state stays 2 after it is removed, so it can be allotted again.
            getConfigNode().getChildren().remove(v.getConfigNode());
            updateHostVolumes(-1);
            break;
        default:
            throw new IllegalStateException("Volume "+v+ " cannot be unalloted");
        }
    }

    private void updateHostVolumes(int delta) {
        for (Iterator it = vecTargetHosts.iterator(); it.hasNext(); ) {
            EssHostConn ehcCurr=(EssHostConn) it.next();
            // Only host connections on the same system as this pool are counted; canView is not
            // checked here.
            if (ehcCurr.getEssId().equals(getSystemId())) {
                ehcCurr.setNumVolumes(ehcCurr.getNumVolumes()+delta);
            }
        }
    }

    /**
    * Returns a String representation of this storage pool.
    *
    * @return String representation of this storage pool.
    */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(strEssId).append(',').append(super.toString()).append(") - ");
        return sb.toString();
    }

    /**
     * A new volume is created in state 2 with its size converted from MB to sectors. Its parent is
     * only tentative until allotLun adds it.
     */
    private GenericVolume newVolume(long lSizeMb) {
    	GenericVolume v = new GenericVolume(getSystemId(),getLssAddr(),(short)0,null,
                                null,(short)0,
                                ConfigHelper.convertMbToSectors(lSizeMb),true,
                                (short)2,sPoolId,null,sysGenId);
        // The parent link is not final until allotLun adds the volume to this pool.
        v.setTentativeParent(this);
        return v;
    }

    
    /**
     * @see Resource#getPhysicalSpace(long)
     */
    public long getPhysicalSpace(long lVolumeSize) {
    	return lVolumeSize;
    }
    
    
    public long computePhysicalVolumeSpace(long lVolSize, short sVolType) {
    	return lVolSize;
    }
    
    
    private class VolumeFinder extends EssVisitorImpl {
        final Collection volumes = new ArrayList();

        @Override
        public void visit(GenericVolume r) {
            volumes.add(r);
        }

        /**
         * Return the candidate child volumes of this storage pool.
         *
         * @return GenericVolume[] candidate child volumes of this storage pool.
         */
        public GenericVolume[] candidateVolumes() {
            GenericStoragePool.this.visitCandidateChildren(this);
            return (GenericVolume[]) volumes.toArray(new GenericVolume[0]);
        }

        /**
         * Return the child volumes of this storage pool.
         *
         * @return GenericVolume[] child volumes of this storage pool.
         */
        public GenericVolume[] childrenVolumes() {
            GenericStoragePool.this.visitChildren(this);
            return (GenericVolume[]) volumes.toArray(new GenericVolume[0]);
        }
    }
    
    public GenericVolume[] candidateVolumes() {
        return new VolumeFinder().candidateVolumes();
    }
    
	private class RankFinder extends EssVisitorImpl {
		final Collection ranks = new ArrayList();
        
		@Override
		public void visit(GenericRank r) {
			ranks.add (r);
		}
        
		/** visit the candidate children Rank for this pool */
		public GenericRank[] candidateRanks() {
			GenericStoragePool.this.visitCandidateChildren(this);
			return (GenericRank[])ranks.toArray(new GenericRank[0]);
		}
        
		/** visit all of the immediate children Rank for this pool */
		public GenericRank[] childrenRanks() {
			GenericStoragePool.this.visitChildren(this);
			return (GenericRank[])ranks.toArray(new GenericRank[0]);
		}
	};
    
	public void loadRankCache () {
		 ercache = new RankFinder().candidateRanks();
	}

	/**
	 * @see ExtentPool#getRanks()
	 */
	public Rank[] getRanks() {
		// The rank cache is filled on first use and never refreshed unless loadRankCache is called
		// again.
		if(ercache ==null)	loadRankCache();
			return ercache;
	}

    /**
     * Only the change between unassigned (0) and assigned (1) is allowed here. Allocated volumes
     * go through allotLun and unallotLun.
     */
    public void setVolumeState(Volume v, int newstate) {
        switch (v.getState()) {
        case 0:
            if (newstate==1) {
                v.setState((short)1);
            } else {
                throw new IllegalStateException("Volume "+v+ " cannot change state");
            }
            break;
        case 1:
            if (newstate==0) {
                v.setState((short)0);
            } else {
                throw new IllegalStateException("Volume "+v+ " cannot change state");
            }
            break;
        default:
            throw new IllegalStateException("Volume "+v+ " cannot change state");
        }
    }

    public Volume [] getAllocatedVolumes() {
        List allocatedVolumes = new ArrayList();

        allocatedVolumes.clear();
        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();
        
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            if (v.getState()==2) {                
                allocatedVolumes.add(v);
            }
        }
        Volume[] v = (Volume[])allocatedVolumes.toArray(new Volume[allocatedVolumes.size()]);
        return v;        
    }

    public Volume [] getUnassignedVolumes() {
        List unassignedVolumes = new ArrayList();

        unassignedVolumes.clear();
        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();
        
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            if (v.getState()==0) {                
                unassignedVolumes.add(v);
            }
        }
        Volume[] v = (Volume[])unassignedVolumes.toArray(new Volume[unassignedVolumes.size()]);
        return v;        
    }

    public Volume [] getAssignedVolumes() {
        List assignedVolumes = new ArrayList();

        assignedVolumes.clear();
        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();
        
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            if (v.getState()==1) {                
                assignedVolumes.add(v);
            }
        }
        Volume[] v = (Volume[])assignedVolumes.toArray(new Volume[assignedVolumes.size()]);
        return v;        
    }

    /**
     * Return the next available Volume, but only if the size IS EXACTLY what is
     * requested.
     * 
     * @param lSize to match - must match exactly
     * @return the next available Volume, or null if none is available
     */
    public Volume getFailSafeLun(long lSize) {

        if (!hostsHaveLunAddresses()) {
            return null;
        }
        
        Volume evTarget = null;
        long lMinMb = getValidMinSizeVolumeMBs();
        
        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();
        
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            if (v.getVolumeSizeMb()==lSize &&
                    v.getState()==0) {
                evTarget = v;
            }
        }
        //Only allocate Volume if it will fit in the pool
        long lFreeMb = ConfigHelper.convertSectorsToMb(getFreeCapacity());
        if ((evTarget==null && lFreeMb >= lSize) &&
            ((getNewVolumeCount()==1 && (lFreeMb-lSize) < lMinMb) ||
             getNewVolumeCount()>1)) {            
                evTarget = newVolume(lSize);
        }
        
        if (evTarget==null) {
            return null;
        }
        
        return evTarget;
    }

    /**
     * Find the available size while keeping the free performance below the target utilization of performance
     * of the configured hosts that will use this array.
     *
     * @param  minimumVolumeSize minimum LUN size in MBs
     * @param  maximumVolumeSize maximum LUN size in MBs
     * @param  targetUtilization target utilization of performance, or -1 to indicate that
     *                           no performance restrictions should be considered.
     *
     * @return available size for LUNs, in mb, while keeping the free performance below
     * the target utilization of performance.
     */
    public long findAvailSpaceBelowTarget (
        long minimumVolumeSize,
        long maximumVolumeSize,
        short targetUtilization) {
        
        // The performance gap is summed only when a target utilization is given.
        long perfGap = 0;
        long rankSpc = 0;
        Rank[] r = getRanks();

        for (int i=0;i<r.length;i++) {

            // Only perform the performance calculations if a target utilization is given.
            if (targetUtilization != -1) {
                
                long pg = r[i].findAvailPerfDifferential(targetUtilization);
                perfGap += pg;

            }
            
            long rs = r[i].findAvailSpaceBelowTarget(0,maximumVolumeSize,targetUtilization);
            rankSpc += rs;
        }
        
        // Figure out the space that is available already in the unassigned volumes.  It may be a waste to create a new
        // volume if this space will fit the request.
        long unassignedSpc = 0;
        Volume[] unassigned = getUnassignedVolumes();
        
        for (int i=0; i < unassigned.length; i++) {
            
            if ((unassigned[i].getVolumeSizeMb() >= minimumVolumeSize)
                && (unassigned[i].getVolumeSizeMb() <= maximumVolumeSize)) {
                unassignedSpc += unassigned[i].getVolumeSizeMb();
            }
        }
        
        long allocatedSpc = 0;
        Volume[] allocated = getAllocatedVolumes();
        
        for (int i=0;i<allocated.length;i++) {
            allocatedSpc += allocated[i].getVolumeSizeMb();
        }

        long assignedSpc = 0;
        Volume[] assigned = getAssignedVolumes();
        for (int i=0;i<assigned.length;i++) {
            assignedSpc += assigned[i].getVolumeSizeMb();
        }
                    
        long ret = rankSpc-allocatedSpc;

        // minimum acceptible LUN size constrains
        if (ret< minimumVolumeSize) {
            ret = 0;
        }
        int sVols = getNewVolumeCount();
        // max volume size thing
        if ((sVols*maximumVolumeSize) < ret) {
            ret = sVols * maximumVolumeSize;
        }

        ret += unassignedSpc;

        // If no performance restrictions , just return space
        if (targetUtilization == -1) {
            return ret;
        }

        // Space already used by assigned and allocated volumes is taken off the performance
        // headroom.
        perfGap -= (allocatedSpc+assignedSpc);
        
        // If we have performance headroom, take the minimum of the gap and the remaining allocatable space,
        // since the performance gap could be greater than the disk space available.
        return perfGap > ret ? ret : perfGap;
    }

    /**@see ExtentPool#findAvailSpace()
     * 
     * Sums the space of fitting unassigned volumes and the space still available on the
     * ranks, limited by the remaining volume addresses and by the requested amount.
     *
     */
    public long findAvailSpace (long lMin, long lMax, long lReq) {
	
		long lNeeded = lReq;
		//Figure out the space that is available in the unassigned volumes
		long unassignedSpc=0; 
        Volume[] unassigned = getUnassignedVolumes();
		
        for (int i=0; i < unassigned.length; i++) {
            long lCurrent = unassigned[i].getVolumeSizeMb();
			
			if ((lCurrent >= lMin) && (lCurrent <=lMax)) {
				// With a request given, unassigned volumes are taken greedily while each one still
				// fits what is left of the request. lNeeded then limits how much is asked of the
				// ranks.
				if (lReq == -1 || lCurrent <= lNeeded) {
            		unassignedSpc += lCurrent;
					if (lReq != -1) {
						lNeeded-=lCurrent; 
					}                	
				}	
			}
		}
	
        long rankSpc = 0;
        Rank[] r = getRanks();

        for (int i=0;i<r.length;i++) {
            long rankAvail = r[i].findAvailSpace(0,lMax,lNeeded);
            rankSpc += rankAvail;
        }
        long allocatedSpc = 0;
        Volume[] allocated = getAllocatedVolumes();
        for (int i=0;i<allocated.length;i++) {
            allocatedSpc += allocated[i].getVolumeSizeMb();
        }
                    
        long ret = rankSpc-allocatedSpc;

        // minimum acceptible LUN size constrains
        if (ret< lMin) {
            ret = 0;
        }
        int sVols = getNewVolumeCount();
        // max volume size thing
        if ((sVols*lMax) < ret) {
            ret = sVols * lMax;
        }

        ret+= unassignedSpc;

        // A positive request caps the result; with -1, all available space is returned.
        if (lReq>0 && lReq < ret) {
            ret = lReq;
        }
        return ret;

    }

    public long findAvailSpaceOld (long lMin, long lMax, long lReq) {

        long lTotMb = 0;
        long lRankSects = 0;

        VolumeFinder visitor = new VolumeFinder();
        // get the list of children
        GenericVolume[] aVolumes = visitor.candidateVolumes();
        
        for (int i = 0; i < aVolumes.length; i++) {
            GenericVolume v = aVolumes[i];
            if (v.getState()==0) {
                long lCurrSects = v.getVolumeSize();
                long lCurrMb = v.getVolumeSizeMb();
                if (lCurrMb >= lMin && lCurrMb <=lMax) {
                    if (lReq == -1 || lCurrMb <= lReq) {
                        lTotMb += lCurrMb;
                        if (lReq != -1) {
                            lReq -= lCurrMb;
                        }
                    }
                }
            }
        }

    /*
     * Fit the free space of the pool into chunks of the maximum volume size,
     * leaving room for a minimum-size volume where possible, as long as
     * volume addresses remain.
     */
    Rank[] aRanks = getRanks();
    if (aRanks.length == 0) {
            if (traceLogger!=null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "**** Generic pool has no ranks! *****");
            }
            return 0;
        }


    if (traceLogger!=null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Looking at all ranks in extent pool "+sPoolId);
    }

    for (int rank = 0; rank < aRanks.length; rank++) {
        Rank r = aRanks[rank];
        long lCurrSects = r.getFreeCapacity();
        if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "\tRank "+r.getLongRankId()+" free sectors "+lCurrSects);
        }
    }

    long lMinValidSects = EssConfigMapSpace.convertToPhysSects(getValidMinSizeVolumeMBs(),this);
    long lMinSects = EssConfigMapSpace.convertToPhysSects(lMin,this);
    long lMaxSects = EssConfigMapSpace.convertToPhysSects(lMax,this);

    lRankSects = getFreeCapacity();
    int sVolAddrs = getNewVolumeCount();

    // The loop carves the free space into volumes, one per remaining address, until space,
    // addresses or the request run out.
    while (lRankSects > 0 && sVolAddrs > 0 &&
        (lReq == -1 || lReq > 0)) {

            // let the max vol request throttle what we do
            if (lReq != -1 && lReq < lMax) {
                // A request smaller than lMax becomes the new maximum. If that falls below lMin,
                // nothing more can be added.
                lMax = lReq;
                if (lMax < lMin)
                    return lTotMb;
                lMaxSects = EssConfigMapSpace.convertToPhysSects(lReq,this);
            }

            if (lRankSects < lMinSects) {
                // not enough space even though there were non-zero ranks
                break;
            }
            //Stop if the last volume address cannot take up the remaining space
            if (lRankSects > lMaxSects &&
                sVolAddrs==1 &&
                (lRankSects-lMaxSects) > lMinValidSects ) {
                break;
            }

        long lCurrMb,lCurrSects;
        // A full maximum-size volume is used only when at least a minimum-size remainder would
        // still follow it.
        if (lRankSects > lMaxSects+lMinSects) {
                // bite size chunck still fits, so give max volume size
                lCurrMb = lMax;
                lCurrSects = lMaxSects;
        } else if (lRankSects > lMaxSects
                && lRankSects > 2*lMinSects
                && (lRankSects-lMaxSects) >= lMinValidSects) {
                /*
                 * lRankSects is less than bitesize, so
                 * don't take out a whole chunk, leave a bite sized chunk
                 * remaining that can be filled in
                 */
                lCurrSects = lRankSects - lMinSects;
                lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects,this);
        } else if (lRankSects > lMaxSects) {
                //just give max volume size
                lCurrMb = lMax;
                lCurrSects = lMaxSects;
        } else {
            //the rest will fit in one volume
            lCurrSects = lRankSects;
            lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects,this);
        }
        lTotMb += lCurrMb;
        lRankSects -= lCurrSects;
        sVolAddrs--;
        if (lReq != -1)
            lReq -= lCurrMb;

    }

    return lTotMb;
    }

    /**
     * Return whether too little space is left to handle the new workload.
     *
     * @return always false for this pool.
     */
    public boolean tooLittleSpaceLeft() {
        return false;
    }

    @Override
    protected AdvisorNode containingAdvisorNode () {
        return new AdvisorNodeGeneric (
            (short)1,
            getSystemId(),
            null,
            null,
            null,
            "",
            (short)0,
            0L,
            (short)0,
            (short)-1,
            (short)0);
    }

    @Override
    protected AdvisorNode toAdvisorNode2 () {

        AdvisorNodeGeneric curr = new AdvisorNodeGeneric (
            (short)7,
            getSystemId(),
            getPoolId(),
            null,
            null,
            "",
            (short)0,
            0L,
            (short)0,
            (short)-1,
            (short)0);

		curr.setPoolID(sPoolId);
		curr.setSysGenId(sysGenId);

        return curr;
    }
    
    public void accept(EssVisitor v) {
        v.visit(this);
    }
    
    
    /** 
     * Returns the minimum volume size, in bytes, which can be allocated on a pool.
     * Result values do not include storage overhead used for metadata space.
     * 
     * @return long minimum volume size which can be allocated on pool.
     */    
    public long getValidMinSizeVolume() {       
        
        getDefaultSupportedVolumeSizeRange();
        
        if (this.pSizesSupported != null) {
            // Index 0 is the smallest supported size in bytes, and index 1 is the largest.
            return this.pSizesSupported [0];
        } else {
            return -1;
        }
        
    }

    /** 
     * Returns the maximum volume size, in bytes, which can be allocated on a pool.
     * Result values do not include storage overhead used for metadata space.
     * 
     * @return long maximum volume size which can be allocated on pool.
     */    
    public long getValidMaxSizeVolume() {       
        
        getDefaultSupportedVolumeSizeRange();
        
        if (this.pSizesSupported != null) {
            return this.pSizesSupported [1];
        } else {
            return -1;
        }
        
    }

    
    public long getValidMinSizeVolumeMBs() {
        long ret = getValidMinSizeVolume();
        if (ret != -1) {
            // A -1 "unknown" size passes through without being divided, so callers can tell it
            // apart from a real size.
            ret = ret/1000000;
        }
        return ret;
    }

    public long getValidMaxSizeVolumeMBs() {
        long ret = getValidMaxSizeVolume();
        if (ret != -1) {
            ret = ret/1000000;
        }
        return ret;
    }
        
    /** 
     * Gets allowable volume sizes supported for pool.  Refresher
     * on what is meant by the data represented by the long []:
     *
     *  lsSizesSupported[0] is the smallest volume size supported.
     *  lsSizesSupported[1] is the largest volume size supported.
     *  lsSizesSupported[2] is the granularity of sizes supported.
     *  lsSizesSupported[3+] are additional discrete sizes that are supported.
     */
    public long [] getDefaultSupportedVolumeSizeRange() {

        // The size range is looked up only once per pool and then cached in pSizesSupported.
        // Because of this, every getValid* call below is cheap after the first one.
        if (this.pSizesSupported==null) {
            this.pSizesSupported  = SpaceOnlyPlannerUtil.getDefaultSupportedVolumeSizeRange(getPoolId());
        }
        
        // The fallback array has only three entries. It is all -1 unless the controller is XIV, so
        // the min and max getters then report -1.
        if (this.pSizesSupported==null) {
            
            this.pSizesSupported = new long [3];
            this.pSizesSupported [0] = this.pSizesSupported [1] = this.pSizesSupported [2] = -1;

            // XIV:  minimum allowed 512 bytes, maximum allowed 145072586752 bytes, granularity of 512 bytes
            if  (SpaceOnlyPlannerUtil.isXIVController(strEssId)) {
                this.pSizesSupported [0] = 512;
                this.pSizesSupported [1] = 145072586752L;
                this.pSizesSupported [2] = 512;
            }
            
        }

        return this.pSizesSupported;
    }
    
    private long getNearestValidSizeMBs (long sizeMB, boolean isFloor) {
        // Sizes are converted between MB and bytes with a factor of 1000000, not 1048576, so the
        // result is always truncated to whole decimal MB; e.g. 1500 MB becomes 1500000000 bytes
        // and back again.
        long pSize = sizeMB*1000000;
        long retBytes = pSize;
        
        getDefaultSupportedVolumeSizeRange();
        // A size outside the supported [min, max] byte range is returned unchanged, so callers may
        // still get a size that is not valid for the pool.
        if (pSizesSupported != null && pSize >= pSizesSupported[0] && pSize <= pSizesSupported[1]) {
            // Index 2 holds the granularity; the value -2 instead marks a list of discrete sizes
            // from index 3 onward.
            if (pSizesSupported[2] != -2) {
                // With a 512-byte granularity, 1000 MB = 1000000000 bytes is already a multiple
                // (1953125 * 512), so it is kept as it is.
                if (pSize % pSizesSupported[2] == 0) {
                    retBytes = pSize;
                } else {
                    long bFinalSize;
                    if (isFloor) {
                        // make it a multiple and round down
                        bFinalSize = (pSize/pSizesSupported[2]) * pSizesSupported[2];
                    } else {
                        // make it a multiple and round up
                        bFinalSize = ((pSize+(pSizesSupported[2]-1))/pSizesSupported[2]) * pSizesSupported[2];
                    }
                    retBytes = bFinalSize;
                }
            } else {
                // we are given a set of possible volume sizes; find the best fit for
                // the requested size
                long [] bSupportedSizes = new long [pSizesSupported.length - 3];

                System.arraycopy(pSizesSupported, 3, bSupportedSizes, 0, bSupportedSizes.length);
                Arrays.sort (bSupportedSizes);
     
                // When the discrete list is empty, the requested size is returned unchanged.
                if (bSupportedSizes.length > 0) {
                    retBytes = bSupportedSizes[0];
                }
                
                // The list is sorted ascending, so a ceiling search stops at the first size at or
                // above the request. A floor search stops at the first size above the request and
                // keeps the size before it, or the smallest size when there is none.
                for (int i=0; i < bSupportedSizes.length; i++) {
                    if (isFloor) {
                        if (bSupportedSizes[i] > pSize) {
                            break;
                        }
                        retBytes=bSupportedSizes[i];
                    }
                    else
                    {                                        
                        if (bSupportedSizes[i] >= pSize) {
                            retBytes = bSupportedSizes[i];
                            break;
                        }                                            
                    }                                    
                }
            }
        } 
        // Integer division truncates, so a rounded-up byte size can come back as fewer MB than its
        // exact value.
        return retBytes/1000000;        
    }
    
}
