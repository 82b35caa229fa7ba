package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;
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
 * A DS8000-family extent pool in the planning model. It tracks capacity and volume-address counts.
 * It hands out unassigned volumes or proposes new ones, and keeps the LSS, cost data and host
 * volume counts in step when a volume is allotted or released.
 */
public class Ds8000ExtentPool extends EssResourceBase implements ExtentPool, Serializable, Resource, EssResource {
	//For tracing..
	private static final String className = Ds8000ExtentPool.class.getName(); 
	// constants
	private static final String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger";
    private static ILogger traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	// instance fields
	private String strEssId;				// id of pool's member ESS subsystem
	private String sPoolId;
	private int sysGenId;                   // system gen id, passed on to new volumes and advisor nodes
	private short sClustNum;				// pool's cluster		(as a number)
	private short sRaidType;				// pool's raid type		(as a number)
	private short sTrackFormat;				// pool's track format	(as a number)
	private short sLssAddr;
	private long lCapacity;					// physical capacity of pool, in MB      <<< is this real physical?
	private long lFreeSpace;				// free space available in pool, in MB
	/**
	 * Transient, so it comes back as 0 after deserialization, and 0 means "not yet computed" to
	 * getUserSpace.
	 */
	private transient long lUserSpace;				// user space available in pool, in MB
	private short sNumVols;					// number of virtual volumes in pool
	private short sNumNewVols;					// number of new volumes that can still be created in pool
	private EssLss lss;
	private List unassignedVolumes;					// LUNs currently unassigned in pool
	private long spaceLimitUnassignedVolumes;

	/**
	 * Rank cache filled on first use by getRanks. Copies and new pools start with null so they
	 * build their own.
	 */
	Rank[] ercache;
	private PerfConsts pc;                    // interface to ESS-specific constants
	private short controller_type;
	
	static final long serialVersionUID = 5285310253234798670L;
			
	// host connections which can access this pool
	private Collection vecTargetHosts = Collections.EMPTY_LIST;
	
	//
    // Default constructor.
    //
    public Ds8000ExtentPool() {
        strEssId = null;
        sPoolId = null;
        sClustNum = 1;
        sRaidType = 0;
        sTrackFormat = 1;
        sNumNewVols = 0;
        sNumVols = 0;
        sLssAddr = 0;
        lss = null;
        ercache = null;
        sysGenId = -1;
    }
	
	//
    // Public constructor.
    //
    public Ds8000ExtentPool(EssSystem esParent,
                        String strNewEssId,
		                short sNewCluster,
		                short sNewType,
		                short sNewFormat,
		                short sLss,
		                short sVols,
		                String sPoolId,
		                int sysGenID) {
    	
    	setEssId(strNewEssId);
    	setPoolId(sPoolId);
        setClusterNum(sNewCluster);
        setPoolType(sNewType, sNewFormat);
        setLssAddr(sLss);
        lss = null;
        setNewVolumeCount(sVols);
        lUserSpace = 0; // computed lazily in getUserSpace
        ercache = null;
        sysGenId = sysGenID;

	    // Element 0 of the mapped id selects the controller type and its constants. Any type not
	    // listed below is rejected.
	    String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        if (traceLogger != null && traceLogger.isLogging()){
        	traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Creating extent pool " + sPoolId + " on " + strNewEssId + " : " + sNewCluster);}
	    // An ESS id is refused even though the constants are set first, so no pool is ever built
	    // for an ESS.
	    if (essinfo[0].equals("ESS")){
	    	this.controller_type = 0 ;
	    	this.pc = new PerfConstsESS();
	    	throw new IllegalArgumentException("ExtentPool cannot be created on an ESS.");
	    }else if (essinfo[0].equals("DS8000")){
	    	this.controller_type = 1 ;
	    	this.pc = new PerfConstsDS8000();
	    }else if (essinfo[0].equals("DS6000")){
	    	this.controller_type = 2 ;
	    	this.pc = new PerfConstsDS6000();
	    }else if (essinfo[0].equals("DS4000")){
	    	this.controller_type = 3 ;
	    	this.pc = new PerfConstsDS4000();
	    }else{
	    	throw new IllegalArgumentException("Unknown controller type");
	    }
    }	
    
    //
    // Internal constructor for copies.
    //
    public Ds8000ExtentPool(Ds8000ExtentPool ecOrig) {
        strEssId = ecOrig.strEssId;
        sClustNum = ecOrig.sClustNum;
        sPoolId = ecOrig.sPoolId;
        lCapacity = ecOrig.lCapacity;
        lFreeSpace = ecOrig.lFreeSpace;
        // The copy shares the same host collection object as the original rather than a new one.
        // Counts and the LSS are not copied and keep their defaults.
        vecTargetHosts = ecOrig.vecTargetHosts;
        ercache = null;
        sysGenId = ecOrig.sysGenId;
    }


    //
    // Accessors
    //

    public String getSystemId() {
        return strEssId;
    }
    
    public String getClusterId() {
        return ConfigHelper.mapClusterToClusterId(sClustNum);
    }
    
    public final String getPoolId() {
        return sPoolId;
    }

    public short getRaidType() {
        return sRaidType;
    }

    public short getTrackFormat() {
        return sTrackFormat;
    }
    
    /**
     * The extent size is a fixed 1024 for every pool.
     */
    public int getExtentSize() {
        	return 1024;
    }
    
    public long getTotalCapacity() {
        return lCapacity;
    }
    
    public void setTotalCapacity(long lNewCap) {
    	if( lNewCap < 0 ) {
    		throw new IllegalArgumentException("Invalid pool capacity specified: " + lNewCap + ".");
    
    	}
        
    	lCapacity =  lNewCap ;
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
    
    //
    // Mutators
    //
    
    public synchronized void setEssId(String strNewEssId) {
        ConfigHelper.validateEssId(strNewEssId);
        strEssId = strNewEssId;
    }
    
    public synchronized void setClusterNum(short sNewCluster) {
        ConfigHelper.validateEssClusterNum(sNewCluster);
        sClustNum = sNewCluster;
    }

    public synchronized void setPoolId(String strPoolId) {
            // set this new extent pool ID
            sPoolId = strPoolId;
    }

    public void setPoolType(short sNewType, short sNewFormat) {
        ConfigHelper.validateEssRaidType(sNewType);
        ConfigHelper.validateEssTrackFormat(sNewFormat);
        sRaidType = sNewType;
        sTrackFormat = sNewFormat;
    }
    
    public void setTotalCap(long lNewCap) {
            if( lNewCap <0 ) {
            	throw new IllegalArgumentException("Invalid pool capacity specified: " + lNewCap + ".");
            }
	    lCapacity =  lNewCap ;
    }
    
    public void setFreeCapacity(long lNewCap) {
        // Free space must stay within 0..total capacity. Set total capacity before free space, or
        // valid values will be rejected.
        if (!(lNewCap >= 0 && lNewCap <= lCapacity))  {
        	throw new IllegalArgumentException("Invalid free space amount specified: " + lNewCap + ".  Total capacity is " + lCapacity + ".");
        }
                lFreeSpace =  lNewCap ;
                // invalidate cache
                lUserSpace = 0;
    }
    
    public void setVolumeCount(short sVols) {
    	// The range check is on the highest volume index, one less than the count.
    	if (sVols != 0) {  // a count of zero is allowed, e.g. after volumes were deleted
    		ConfigHelper.validateEssVolNum((short)(sVols - 1) );
    	}
            sNumVols = sVols;
    }
    
    public void setNewVolumeCount(short sVols) {
            sNumNewVols = sVols;
    }
    
    public void setLss(EssLss el) {
        lss = el;
        //TODO update lss below?
    }
    
    public void setLssAddr(short sLss) {
        ConfigHelper.validateEssLssLa(sLss);
        // set this pool's last LSS address
        sLssAddr = sLss;
    }
    
    
    /**
     * Lazily computed with a double check under the lock. A computed value of 0 or less is not
     * cached, so it is recomputed on every call.
     */
    public long getUserSpace() {
        if(lUserSpace <= 0) {
            synchronized(this) {
        		if(lUserSpace <= 0)
        		    lUserSpace = ConfigHelper.computeLogicalVolSpaceDs8000(lFreeSpace, (short) 0, sTrackFormat);
			}
		}
        return lUserSpace;
    }
    
    /**
     * Uses the given space instead of the pool's free space, and does not touch the cache.
     */
    public long getUserSpace(long lSpace) {
        return ConfigHelper.computeLogicalVolSpaceDs8000(lSpace, (short) 0, sTrackFormat);
    }

    private double computeCost(long lLunSize) {
    	getCostData().getWorkload();
    	//TODO find dollars
    	return 0.0;
    }
    
    @Override
    protected double computeCost(Volume v) {
        return computeCost(v.getVolumeSizeMb());
    }
    
    public double computeNominalCost() {
        return computeCost(1000);
    }
    
    public void setTargetHosts(Collection vecTargetHosts) {
        this.vecTargetHosts = vecTargetHosts;
    }
    
    /**
     * False as soon as any host that can view this pool has reached its maximum volume count. With
     * no hosts the answer is true.
     */
    private boolean hostsHaveLunAddresses() {
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
			EssHostConn ehcCurr = (EssHostConn) it.next();
			if (ehcCurr.canView(this)) {
				if (ehcCurr.getNumVolumes() >= ehcCurr.getMaxVolumes()) return false;
			}
		}
        return true;
    }

    //
    // Support for manipulating (allocating) collections of these things.
    //
    
    /**
     * Find next available Volume object in this collection of volumes,
     * satisfying the specified min and max size limits and preferring the specified
     * preferred size.
     * @param lMin minimum allowed size for volume
     * @param lMax maximum allowed size for volume
     * @param lPref preferred size for volume
     * @return volume which was found, null if no such volume exists.
     */
    public Volume nextAvailLun(long lMin, long lMax, long lPref) {
        // if hosts which can see this pool are at max addresses, skip
        if (!hostsHaveLunAddresses()) return null;
        
        //find vol
        Volume evTarget = findTargetVol(lMin, lMax, lPref);

        //return null
        if (evTarget == null) return null;
        
        // A new volume is refused when no new volume addresses are left, or when it
        // would take the last address while more than the minimum size remains free.
        long lRemCap = this.getFreeCapacity() - evTarget.getPhysicalSpace();
        // Minimum remaining free size, in MB, that is worth keeping an address for.
        long lMinSz = 100; //Need to get a better estimate of the largest actual LUN
        
        // State 2 volumes use up a new volume address when allotted, so the address rules apply
        // only to them. For example, with 1 address left, 5000 MB free and a 3000 MB volume, 2000
        // MB would remain, above 100, so the volume is refused.
        if (evTarget.getState() == 2) {
            if ((this.getNewVolumeCount() == 1 && lRemCap > lMinSz)
                    || this.getNewVolumeCount() <= 0) {
                return null;
            } 
        }
        
		// return candidate volume if one was successfully found
        return evTarget;
    }   
    
    /**
     * Find a volume fitting the given constraints. Preference is given
     * to existing, unassigned volumes, but if such a volume cannot
     * be found (or an existing volume is smaller than lPref)
     * a new volume will be used if possible.
     * 
     */
    private Volume findTargetVol(long lMin, long lMax, long lPref) {
        // Go thru this pool to find remaining volume of specified size
        Ds8000Volume evRet = null;
        long lUnassSpc = 0;
        //Volumes are examined by descending size
        Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
        // Sorting descending means the scan meets larger volumes first. The last fitting volume
        // seen before the break is the smallest one that still fits and is no smaller than the
        // preferred size. For example, with sizes 800, 500, 300, pref 400, min 200 and max 900,
        // the scan stops at 300 and returns it.
        Collections.sort(Arrays.asList(aVolumes), descendingVolumeSizeComparator);
        for(int i=0; i < aVolumes.length; i++)
        {
            Ds8000Volume v = aVolumes[i];
            
            if (v.getState() == 0) {
            
                // This holds the size of the last unassigned volume examined, which need not be
                // evRet. The new-volume test below relies on it.
                lUnassSpc = v.getActualVolumeSizeMb();
                //not candidate unless its actually good on size and state
                if ( lUnassSpc >= lMin  &&  lUnassSpc <= lMax ) {
                 
                    evRet = v;
                }
                
                //we cant get any better than the preferred so we quit
                if (lUnassSpc <= lPref) 
                {
                    break;
                }
            }
        }

        // If we didn't find a volume (or we found one that is excessively large),
        // we make a new volume if possible.
        if ( (evRet == null || lUnassSpc > lPref) && (this.getNewVolumeCount() > 1) ) {
            //get candidate volume which is the max we can allocate
            long rankSpc = 0;
            Rank[] r = this.getRanks();
            for (int i = 0; i < r.length; i++)
            {
                long s12 = r[i].findAvailSpace(0, lMax, -1);
                rankSpc += s12;

            }            
            long allocatedSpc = 0;
            
            
            Volume[] allocated = this.getAllocatedVolumes();
            for (int i = 0; i < allocated.length; i++)
            {
                allocatedSpc += allocated[i].getVolumeSizeMb();
            }            
            //subtract out any space we have already been forced to allocate
            long lUnallSpc =  (rankSpc - allocatedSpc);
            
            //This is not realy candidate volume - its just the largest valid size we
            //can come up with that has not already been allocated
            long proposedAlloc = (lPref < lMin) ? lMin : (lPref > lMax) ? lMax : lPref; 
            if (lUnallSpc > proposedAlloc){
                // This rounds down to a multiple of 100, for example 1234 becomes 1200.
                lUnallSpc =  (proposedAlloc/100) * 100 ; //Round down to nearest 100
            }else{
                lUnallSpc = (lUnallSpc/100) * 100;
            }
            
            boolean allocNewVolume = false;
            allocNewVolume |= (evRet==null); //no volume found that would hold whole lun
            allocNewVolume |= ( lUnallSpc <= lPref );  //cant give full lun
            // Equivalent to the found unassigned volume being larger than the new size.
            allocNewVolume |= ( (lUnassSpc - lPref) > (lUnallSpc - lPref) ); //found vol wasted way more than free vol
            // All the reasons above are overridden if the new size falls outside min..max.
            allocNewVolume &= (lUnallSpc >= lMin && lUnallSpc <= lMax); //gotta be valid size
            if(allocNewVolume)
                evRet = newVolume(lUnallSpc);
        }

        
        return evRet;
}

    /**
     * State 0 moves to 1 with only cost data changed. State 2 also uses a new address and LSS
     * slot, reduces free space and joins the config tree. In both cases hosts gain one volume.
     */
    void allotLun(Ds8000Volume v) {
        switch (v.getState()) {
        case 0:
            v.setState((short) 1);
            getCostData().updateForAllocation(v);
            break;
        case 2:
            EssLss lss = getLss();
            setVolumeCount((short)(getVolumeCount() + 1));
            setNewVolumeCount((short)(getNewVolumeCount() - 1));
            // Throws if the volume's physical space exceeds the remaining free capacity, after the
            // counts above have already changed.
            setFreeCapacity(getFreeCapacity() - v.getPhysicalSpace());
            // Assumes the LSS has been set, because a null LSS fails here.
            lss.setCurrentUnused((short)(lss.getCurrentUnused() - 1));
            if(getFreeCapacity() < 100 ) //TODO this should be the min valid lun size, not 100
            {
            }
            getConfigNode().addChildResource(v);
            getCostData().updateForAllocation(v);
            break;
        default:
            throw new IllegalStateException("Volume " + v + " cannot be alloted");
        }
        updateHostVolumes(1);
    }
    
    /**
     * This mirrors allotLun. In both cases hosts lose one volume.
     */
    void unallotLun(Ds8000Volume v) {
        switch (v.getState()) {
        case 1:
            v.setState((short) 0);
            getCostData().updateForDeallocation(v);
            updateHostVolumes(-1);
            break;
        case 2:
		    EssLss lss = getLss();
		    lss.setCurrentUnused((short)(lss.getCurrentUnused() + 1));
	        if(getFreeCapacity() < 100 ) //TODO this should be the min valid lun size, not 100
	        {
	        }
		    setVolumeCount((short)(getVolumeCount() - 1));
		    setNewVolumeCount((short)(getNewVolumeCount() + 1));
		    // Throws if adding the space back would go beyond total capacity.
		    setFreeCapacity(getFreeCapacity() + v.getPhysicalSpace());
            getCostData().updateForDeallocation(v);
		    getConfigNode().getChildren().remove(v.getConfigNode());
            updateHostVolumes(-1);
            break;
        default:
            throw new IllegalStateException("Volume " + v + " cannot be unalloted");
        }
    }

    private void updateHostVolumes(int delta) {
        Iterator it = vecTargetHosts.iterator();
        while (it.hasNext()) {
			EssHostConn ehcCurr = (EssHostConn) it.next();
			// Only hosts on this pool's own system are counted, whether or not they can view this
			// pool.
			if (ehcCurr.getEssId().equals(getSystemId())) {
			    ehcCurr.setNumVolumes(ehcCurr.getNumVolumes() + delta);
			}
		}
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(strEssId).append(',').append(getClusterId())
            .append(" (").append(super.toString()).append(") - ");
        return sb.toString();
    }

	/**
	 * Builds a proposed volume in state-2 form on this pool's LSS, sized in sectors. It gets this
	 * pool only as a tentative parent, and it is counted only once allotLun is called.
	 */
	private Ds8000Volume newVolume(long lSizeMb) {
	    Ds8000Volume v = new Ds8000Volume(getSystemId(),
         		              getClusterId(),
         		              getLssAddr(),
         		              (short) 0, // RAW or WS? 
         		              null, null,
         		              (short)0,
         		              ConfigHelper.convertMbToSectors(lSizeMb),
         		              true,
         		              (short) 2,
         		              this.sPoolId,
         		              null //presetAddr
         		              , sysGenId
         		              );
	    v.setTentativeParent(this);
	    return v;
    }


    /**
     * Method getPhysicalSpace returns the physical space needed to hold
     * a logical volume of the specified size.
     */
    public long getPhysicalSpace(long lVolumeSize) {
	    // assume 1:1 for now
	    return lVolumeSize;
    }

    /**
     * Method computePhysicalVolumeSpace returns the physical space used to store
     * a logical volume of the specified size.
     */
    public long computePhysicalVolumeSpace(long lVolSize, short sVolType) {
	    //DS8000 Pool will just take a pool-wide cost penalty for both overhead and 
	    //round up to the extent size. By the time we get here, roundup is irrelevant
	    return lVolSize;

    }
    
	private class VolumeFinder extends EssVisitorImpl {
    	final Collection volumes = new ArrayList();
    	
    	@Override
    	public void visit(Ds8000Volume r) {
        	volumes.add(r);
    	}
    	
    	public Ds8000Volume[] candidateVolumes() {
    	    // Each VolumeFinder collects into its own list, so use a new instance per call.
    	    // Reusing one would append duplicates.
    	    Ds8000ExtentPool.this.visitCandidateChildren(this);
    	    return (Ds8000Volume[]) volumes.toArray(new Ds8000Volume[0]); 
      	}
       	
    	public Ds8000Volume[] childrenVolumes() {
    	    Ds8000ExtentPool.this.visitChildren(this);
    	    return (Ds8000Volume[]) volumes.toArray(new Ds8000Volume[0]); 
      	}
	}

	public Ds8000Volume[] candidateVolumes() {
	    return new VolumeFinder().candidateVolumes();	
		}
    
    private class RankFinder extends EssVisitorImpl {
    	final Collection ranks = new ArrayList();
    	
    	@Override
    	public void visit(Ds8000Rank r) {
        	ranks.add(r);
    	}
    	
    	public Ds8000Rank[] candidateRanks() {
    	    Ds8000ExtentPool.this.visitCandidateChildren(this);
    	    return (Ds8000Rank[]) ranks.toArray(new Ds8000Rank[0]); 
      	}
    	
    	public Ds8000Rank[] childrenRanks() {
    	    Ds8000ExtentPool.this.visitChildren(this);
    	    return (Ds8000Rank[]) ranks.toArray(new Ds8000Rank[0]); 
      	}
	}   
	
	public void loadRankCache() {
	    ercache = new RankFinder().candidateRanks();
	}
    	
	/**
	 * Returns the cached array without revisiting, so ranks added later are not seen until
	 * loadRankCache is called again.
	 */
	public Rank[] getRanks() {
	    if (ercache == null) loadRankCache();
	    return ercache;
	}
	
	/** 
	 * Switches a volume between the unassigned and assigned states;
	 * any other change is rejected.
	 */
	public void setVolumeState(Volume v, int newstate) {
	    // Only the 0 to 1 and 1 to 0 changes are allowed. Every other current state throws,
	    // including state 2.
	    switch (v.getState()) {
	    case 0:
	        if (newstate == 1) {
	            v.setState((short) 1);
	        } else {
	            throw new IllegalStateException("Volume " + v + " cannot change state");
	        }
	        break;
	    case 1:
	        if (newstate == 0) {
	            v.setState((short) 0);
	        } else {
	            throw new IllegalStateException("Volume " + v + " cannot change state");
	        }
	        break;
	    default:
	        throw new IllegalStateException("Volume " + v + " cannot change state");
	    }
	}

	public Volume[] getAllocatedVolumes() {
	    List allocatedVolumes = new ArrayList();
	    allocatedVolumes.clear();
	    Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
	    for(int i=0; i < aVolumes.length; i++)
	    {
	        Ds8000Volume v = aVolumes[i];
	         if (v.getState()  == 2){
	            allocatedVolumes.add(v);
	        }}
	    Volume v[] = (Volume[])allocatedVolumes.toArray(new Volume[allocatedVolumes.size()]);
	    return v;
	         
	}
	
	public Volume[] getUnassignedVolumes() {
	    List unassignedVolumes = new ArrayList();
	    unassignedVolumes.clear();
	    Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
	    for(int i=0; i < aVolumes.length; i++)
	    {
	        Ds8000Volume v = aVolumes[i];
	        if (v.getState()  == 0){
	            unassignedVolumes.add(v);
	        }}
	    Volume v[] = (Volume[])unassignedVolumes.toArray(new Volume[unassignedVolumes.size()]);
	    return v;
	         
	}
	public Volume[] getAssignedVolumes() {
	    Volume v[]= null;	     	    
	    List assignedVolumes = new ArrayList();
	    assignedVolumes.clear();
	    Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
	    for(int i=0; i < aVolumes.length; i++)
	    {
	        Ds8000Volume v1 = aVolumes[i];
	        if (v1.getState()  == 1){
	            assignedVolumes.add(v1);

	        
	    }}
	    v = (Volume[])assignedVolumes.toArray(new Volume[assignedVolumes.size()]);
	    return v;
	         
	}
	


	public Volume getFailSafeLun(long lSize) {
        // if hosts which can see this pool are at max addresses, skip
        if (!hostsHaveLunAddresses()) return null;
        
        // loop thru pool looking for an unassigned volume of exactly the required size
        Volume evTarget = null;
        long lMinMb = 100;
        // The scan keeps the last exact-size unassigned volume found.
        Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
        for(int i=0; i < aVolumes.length; i++)
        {
            
            Ds8000Volume v = aVolumes[i];
            if( v.getVolumeSizeMb() == lSize &&   v.getState() == 0)
            {
                evTarget = v;    
            }
        }
	if (evTarget == null) {
            // A new volume is made only if it fits. When just one address is left, the remainder
            // must also be under the minimum, so the last address is not spent while usable space
            // would be stranded.
            if ((getFreeCapacity() >= lSize)
                    && ( (this.getNewVolumeCount() == 1 && 
                            ((getFreeCapacity() - lSize) < lMinMb)) 
                        || (this.getNewVolumeCount() > 1) ) ) {
								evTarget = newVolume(lSize);
            } 
        }

        if (evTarget == null) return null;
        return evTarget;
	}

    public long findAvailSpaceBelowTarget(long lMin, long lMax, short sTargPerc)
    {     
        //Compute space diff available only if there are ranks
        long perfGap = 0; //Performance gap is the gap between allocations
        long rankSpc = 0;
        Rank[] r = this.getRanks();
        for (int i = 0; i < r.length; i++)
        {
            // -1 means no performance target, so the performance gap is skipped and only space
            // limits apply.
            if (sTargPerc != -1){
                long pg = r[i].findAvailPerfDifferential(sTargPerc);
                perfGap += pg;
                                   }
            long rs = r[i].findAvailSpaceBelowTarget(0, lMax, sTargPerc);
            rankSpc += rs;            
        }
        
        long unassignedSpc = 0;
        Volume[] unassigned = this.getUnassignedVolumes();
        for (int i = 0; i < unassigned.length; i++)
        {
            if( unassigned[i].getVolumeSizeMb() >= lMin &&
                    unassigned[i].getVolumeSizeMb() <= lMax)
                unassignedSpc += unassigned[i].getVolumeSizeMb();
        }
        
        long allocatedSpc = 0;
        Volume[] allocated = this.getAllocatedVolumes();
        for (int i = 0; i < allocated.length; i++)
        {
            allocatedSpc += allocated[i].getVolumeSizeMb();
        }
        
        long assignedSpc = 0;
        Volume[] assigned = this.getAssignedVolumes();
        for (int i = 0; i < assigned.length; i++)
        {
            assignedSpc += assigned[i].getVolumeSizeMb();
        }    
        
        //Apply spc alloced but not used
        long ret = (rankSpc - allocatedSpc) ;            
        // A remainder smaller than the minimum volume size cannot hold a volume, so it counts as
        // zero.
        if(ret < lMin) 
        {
            ret = 0;
        }
         
        int sVols = getNewVolumeCount();
        // New space is capped by the number of addresses times the maximum size. For example, 3
        // addresses at 500 MB cap 2000 MB to 1500 MB.
        if( sVols * lMax < ret)
            ret = sVols * lMax;
        
        ret += unassignedSpc;         
        if (sTargPerc == -1) return ret;
        
        // The performance headroom is reduced by space already proposed or assigned. The smaller
        // of headroom and space is returned.
        perfGap -= (allocatedSpc + assignedSpc) ;
        return (perfGap > ret) ? ret : perfGap;
    }

	/** findAvailSpace returns the total size of unassigned volumes within
	 * user-specified bounds plus the space still available on the ranks.
	 * If lReq > 0, the returned size is capped at that amount.
	 *(-1 is passed in as lReq if any size will do)
	 */
	public long findAvailSpace(long lMin, long lMax, long lReq) {
		    long lNeeded = lReq;
		    long unassignedSpc = 0;
		    
		    
		    Volume[] unassigned = this.getUnassignedVolumes();
		    for (int i = 0; i < unassigned.length; i++)
		    {
		        long lCurrent = unassigned[i].getVolumeSizeMb();
		        
		        // With a request, unassigned volumes are taken greedily until the remaining need
		        // is smaller than the next volume.
		        if(lCurrent >= lMin && lCurrent <= lMax  && 
		        		( (lReq == -1) || (lCurrent <= lNeeded) ) )
		        {
		            unassignedSpc += lCurrent;
		            
		            if(lReq != -1)
		                lNeeded -= lCurrent;
		        }
		    }
		    
		    //Compute space diff available only if there are ranks
		    long rankSpc = 0;
		    Rank[] r = this.getRanks();
            for (int i = 0; i < r.length; i++)
            {
                // Ranks are asked only for what is still needed after the unassigned volumes.
                long s12 = r[i].findAvailSpace(0, lMax, lNeeded);
                rankSpc += s12;
                           
            }
            
            long allocatedSpc = 0;
            Volume[] allocated = this.getAllocatedVolumes();
            for (int i = 0; i < allocated.length; i++)
            {
                allocatedSpc += allocated[i].getVolumeSizeMb();
            }
		    
            //Apply spc alloced but not used
            long ret = (rankSpc - allocatedSpc) ;            
            if(ret < lMin) 
            {
		        ret = 0;
		    }
             
            int sVols = getNewVolumeCount();
            if( sVols * lMax < ret)
                ret = sVols * lMax;            
               
            ret += unassignedSpc;
            
            //if there are any of the required volume sizes left, we can satisfy
            //the requested size even though the pool suports a big range of volumes
            if(lReq > 0 && lReq < ret)
                return lReq;
            
		    return ret;
		}

	public long findAvailSpaceOld(long lMin, long lMax, long lReq) {
	    long lTotMb = 0L;
		long lRankSects = 0L;
		
		//iterate thru all volumes in this pool, counting those of app size available
		Ds8000Volume aVolumes[] = new VolumeFinder().candidateVolumes();
		for(int i=0; i < aVolumes.length; i++)
		{
		    Ds8000Volume v = aVolumes[i];
		    if( v.getState() == 0)
			{
				v.getVolumeSize();
				long lCurrMb = v.getVolumeSizeMb();

				if( lCurrMb >= lMin  &&
					lCurrMb <= lMax &&
					(lReq == -1 || lCurrMb <= lReq))
				{
					lTotMb   += lCurrMb;
					if(lReq != -1)
					    lReq -= lCurrMb;
				}
			}
		}
		
		//also count space on ranks available for new volumes
		
		Rank[] aRanks = this.getRanks();
		if (aRanks.length == 0) {
		  if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "**** Ds8000 extent pool has no ranks! *****");}
			return 0;
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Looking at all ranks in extent pool " + this.sPoolId);}
		
		for(int rank=0; rank < aRanks.length; rank++) {
		  Rank r = aRanks[rank];
			// Read only for tracing. The loop below works from the pool's free capacity.
			long lCurrSects = r.getFreeCapacity();
			
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "\tRank " + r.getLongRankId() + " free sectors " + lCurrSects);}
		}

		long lMinValidSects = EssConfigMapSpace.convertToPhysSects(100, this);
		long lMinSects = EssConfigMapSpace.convertToPhysSects(lMin, this);
		long lMaxSects = EssConfigMapSpace.convertToPhysSects(lMax, this);
		
		lRankSects = this.getFreeCapacity();
		int sVolAddrs = this.getNewVolumeCount();
		// Each pass proposes one new volume, spending one address, until the space, the addresses
		// or the request run out.
		while(lRankSects > 0 && sVolAddrs > 0
			  && (lReq == -1 || lReq > 0)) {
			// Determine vol size for this iteration depending on abs vol size desired
			if(lReq != -1 && lReq < lMax) {
				lMax = lReq;
				// Don't bother finding a new vol if we could not allot the request
				if( lMax < lMin ) {
					break;
			    }
				lMaxSects = EssConfigMapSpace.convertToPhysSects(lReq, this);
			}
			
			// Stop when less than the minimum is left, or when the last volume address
			// would leave a remainder of at least the minimum valid size unused
			if(lRankSects < lMinSects
				|| (lRankSects > lMaxSects && sVolAddrs == 1 && lRankSects - lMaxSects > lMinValidSects))
			{
				break;
			}
			long lCurrMb;
			long lCurrSects;
			// If taking the maximum still leaves at least the minimum, the maximum is taken.
			if(lRankSects > (lMaxSects + lMinSects)) 
			{   //Normal case
				lCurrMb = lMax;
			    lCurrSects = lMaxSects;
			}
			else
			if(lRankSects > lMaxSects && lRankSects > 2*lMinSects && (lRankSects -lMaxSects >= lMinValidSects )) //when full allocation would leave orphaned vol < min size
			{
			    //leave a remaining volume of the minimum size
				lCurrSects = lRankSects - lMinSects;
				lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects, this);
			}	
			else
			if(lRankSects > lMaxSects ) 
			   {
					lCurrMb = lMax;
			        lCurrSects = lMaxSects;
			   }
			else
			{
			    lCurrSects = lRankSects;
				lCurrMb = EssConfigMapSpace.convertToValidVolSz(lCurrSects, this);
			}
			
			lTotMb += lCurrMb;
			lRankSects -= lCurrSects;
			sVolAddrs--;			
			if (lReq != -1)  lReq -= lCurrMb;
		}

		return lTotMb;
	}

    public boolean tooLittleSpaceLeft() {
        return false; // should check to be small enough that we definitely won't get
        // 2 more volumes in it
    }
    
    @Override
    protected AdvisorNode containingAdvisorNode() {
		return new AdvisorNodeDS8000((short) 5, getSystemId(),
		        				 getClusterId(), null, null, null, "",
		        				 (short) 0, 0, (short)0,
		        				 (short) -1, (short) 0);
	}

    @Override
    protected AdvisorNode toAdvisorNode2() {
		AdvisorNodeDS8000 curr = new AdvisorNodeDS8000((short) 7, getSystemId(),
		        							   getClusterId(), getPoolId(), null, null,
		        							   "", (short) 0, 0, (short)0,
		        							   (short) -1, (short) 0);
		curr.setPoolID(this.sPoolId);
		curr.setSysGenId(sysGenId);
		return curr;
	}    

    public void accept(EssVisitor v) {
        v.visit(this);
    }
    


    public static final Comparator descendingVolumeSizeComparator = new Comparator()
    {
        public int compare(Object obj1, Object obj2)
        {
            Volume v1 = (Volume) obj1;
            Volume v2 = (Volume) obj2;
            // The arguments are reversed to give descending order by size.
            return (new Long(v2.getVolumeSize())).compareTo(new Long(v1.getVolumeSize()));
        }
    };


}
