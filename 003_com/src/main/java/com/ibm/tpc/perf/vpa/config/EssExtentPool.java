/*
 * Models one extent pool of a storage system and hands most capacity, volume and cost questions to
 * the first rank under it. The standard constructor validates the ids through ConfigHelper, then
 * maps the system id to a controller kind and picks a matching PerfConsts. Ranks are found by
 * visiting candidate children and are cached in ercache on first use by getRanks. Every
 * rank-backed method reads that cache, so a pool needs at least one candidate rank before those
 * methods are called. The pool also builds its own AdvisorNode and the node of the device adapter
 * that contains it.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * ESS Extent pool.
 */
public class EssExtentPool extends EssResourceBase 
    implements ExtentPool, Serializable, Resource, EssResource {
    /**
     * ESS identifier
     */
    private String strEssId;
    /**
     * Extent pool id
     */
    private String sPoolId;
    /** sysGenID the last subsystem identifier for this pool,
     * assigned by the subsystem*/
    private int sysGenId;
    /**
     * ESS cluster number
     */
    private short sClustNum;
    
    /**
     * Device adapter pair identifier
     */
    private String strDaPairId;
    
    /**
     * Pool capacity
     */
    private long lCapacity;

    /**
     * Free capacity
     */
    private long lFreeSpace;
    
    /**
     * User space, if available
     */
    private transient long lUserSpace;

    /**
     * ranks in the pool
     */
    Rank[] ercache;
    
    /**
     * Constants for the controller kind that the standard constructor selected; the copy
     * constructor shares the same instance.
     */
    private PerfConsts pc;
    /**
     * Set by the standard constructor: 0 ESS, 1 DS8000, 2 DS6000, 3 DS4000. Any other system kind
     * throws instead.
     */
    private short controller_type;
    
    /**
     * version of the java serialization (marshaling) protocol
     */
    static final long serialVersionUID = 5285310253234798670L;

    /**
     * No-arg constructor for the benefit of JavaBeans code.
     */
    public EssExtentPool() {
        super();
        strEssId = null;
        sPoolId = null;
        sClustNum = 1;
        strDaPairId = null;
        ercache = null;
        // -1 marks that no subsystem id has been assigned, as opposed to the value a caller passes
        // to the standard constructor.
        sysGenId = -1;
    }
    
    /**
     * Standard constructor for ESS extent pool
     * 
     * @param esParent Storage system (optional)
     * @param strNewEssId ESS id
     * @param sNewCluster ESS cluster number
     * @param strNewDaPairId ESS device adapter pair id, if available
     * @param sPoolId ESS extent pool id
     * @param sysGenID last subsytem assigned identifier for the pool
     */
    public EssExtentPool(EssSystem esParent, String strNewEssId, short sNewCluster,
        String strNewDaPairId, String sPoolId, int sysGenID) {
    	super();
        setEssId(strNewEssId);
        setDaPairId(strNewDaPairId);
        setPoolId(sPoolId);
        setClusterNum(sNewCluster);
        sysGenId = sysGenID;
        ercache = null;
        // Element 0 of the mapped id names the controller kind. The setters above have already
        // validated the id, and an unknown kind still throws after the fields are set.
        String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        System.out.println("Creating extent pool " + strNewEssId + ":" + 
        		 String.valueOf(sNewCluster) + ":" + String.valueOf(sPoolId));
        if (essinfo[0].equals("ESS")) {
        	controller_type = 0;
        	pc = new PerfConstsESS();
        } else if (essinfo[0].equals("DS8000")) {
        	controller_type = 1;
        	pc = new PerfConstsDS8000();
        } else if (essinfo[0].equals("DS6000")) {
        	controller_type = 2;
        	pc = new PerfConstsDS6000();
        } else if (essinfo[0].equals("DS4000")) {
        	controller_type = 3;
        	pc = new PerfConstsDS4000();
        }
        // we have no idea what controller this is
        else {
        	throw new IllegalArgumentException("Unknown controller type");
        }
    }
    
    /**
     * Clone constructor
     * 
     * @param ecOrig ESS extent pool to clone
     */
    public EssExtentPool(EssExtentPool ecOrig) {
        super();
        strEssId = ecOrig.strEssId;
        strDaPairId = ecOrig.strDaPairId;
        sClustNum = ecOrig.sClustNum;
        sPoolId = ecOrig.sPoolId;
        sysGenId = ecOrig.sysGenId;
        lCapacity = ecOrig.lCapacity;
        lFreeSpace = ecOrig.lFreeSpace;
        controller_type = ecOrig.controller_type;
        pc = ecOrig.pc;
        // The cache is not copied, so the clone rebuilds it from its own candidate children on
        // first use.
        ercache = null;
    }

   
    public String getSystemId() {
        return strEssId;
    }
    
    public String getClusterId() {
        return ConfigHelper.mapClusterToClusterId(sClustNum);
    }
    
    public final String getDaPairId() {
        return strDaPairId;
    }
    
    public final String getPoolId() {
        return sPoolId;
    }
    
    public long getTotalCapacity() {
        return lCapacity;
    }
    
    public void setTotalCapacity(long lNewCap) {
        if (lNewCap < 0) {
            throw new IllegalArgumentException("Invalid pool capacity specified: "
                + lNewCap + ".");
        } else {
            this.lCapacity = lNewCap;
        }
    }

    /**
     * Checked against the current total, so setTotalCapacity must be called first. For example,
     * with a total of 500, a free value of 600 throws, while 500 or 0 is accepted.
     */
    public void setFreeCapacity(long lNewCap) {
        if ((lNewCap < 0) || (lNewCap > this.lCapacity)) {
            throw new IllegalArgumentException(
                "Invalid free space amount specified: " + lNewCap
                    + ".  Total capacity is " + lCapacity + ".");
        } else {
            this.lFreeSpace = lNewCap;
            this.lUserSpace = 0;  // must be recomputed
        }
    }
    
    public short getLssAddr() {
    	// Takes the LSS from the first cached rank. This and the other single-rank delegations
    	// below throw if the pool has no candidate ranks.
    	EssRank er = (EssRank) getRanks()[0];
		return er.getLssAddr();
	}
    
    public EssLss getLss() {
    	EssRank er = (EssRank) getRanks()[0];
		return er.getLss();
	}
        
    public short getVolumeCount() {
        EssRank er = (EssRank) getRanks()[0];
        return er.getVolumeCount();
    }

    public short getNewVolumeCount() {
        EssRank er = (EssRank) getRanks()[0];
        return er.getNewVolumeCount();
    }
    
    public long getFreeCapacity() {
        return lFreeSpace;
    }

    /**
     * Sets ESS ID
     * 
     * @param strNewEssId New ESS ID
     */
    public synchronized void setEssId(String strNewEssId) {
        ConfigHelper.validateEssId(strNewEssId);
        strEssId = strNewEssId;
    }

    /**
     * Sets cluster number
     * 
     * @param sNewCluster New cluster number
     */
    public synchronized void setClusterNum(short sNewCluster) {
        ConfigHelper.validateEssClusterNum(sNewCluster);
        sClustNum = sNewCluster;
    }
    
    public void setDaPairId(String strNewDaId) {
        ConfigHelper.validateEssDaId(strNewDaId);
        strDaPairId = strNewDaId;
    }
    
    /**
     * Unlike the other setters, the pool id is stored without validation and may be null.
     */
    public synchronized void setPoolId(String strPoolId) {
        this.sPoolId = strPoolId;
    }

    /**
     * Not supported for extent pools; always throws.
     * @param lLunSize size in megabytes
     * @return never returns
     */
    private double computeCost(long lLunSize) {
        // Pools cost volumes through their first rank (see computeCost(Volume)), so this size-only
        // form refuses every call.
        throw new IllegalArgumentException("computeCost( long ) should not be called for Extent Pool.");
    }  

    protected double computeCost(Volume v) {
        EssRank er = (EssRank) getRanks()[0];
        return er.computeCost(v);
    }

    public double computeNominalCost() {
    	Rank[] r = getRanks();
    	Rank er = r[0];
    	// The pool's nominal cost is the one already held in the first rank's cost data; nothing
    	// is recomputed here.
    	return er.getCostData().getNominalCost();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(this.strEssId).append(',').append(getClusterId()).append(
            " (").append(super.toString()).append(") - ");
        return sb.toString();
    }

    /**
     * Finds ranks
     */
    private class RankFinder extends EssVisitorImpl {
        /**
         * One list per finder instance, so calling both lookup methods on the same finder would
         * merge their results; loadRankCache uses a fresh finder each time.
         */
        final Collection ranks = new ArrayList();
        public void visit(EssRank r) {
            ranks.add(r);
        }

        public EssRank[] candidateRanks() {
            EssExtentPool.this.visitCandidateChildren(this);
            return (EssRank[]) ranks.toArray(new EssRank[0]);        
        }
        
        public EssRank[] childrenRanks() {
            EssExtentPool.this.visitChildren(this);
            return (EssRank[]) ranks.toArray(new EssRank[0]);        
        }
        
    }
    
    /**
     * Loads the cached ranks.
     */
    public void loadRankCache() {
        // Replaces the cache with the ranks found now. Later changes to the children are not seen
        // until this is called again.
        this.ercache = new RankFinder().candidateRanks();
    }
    
    public Rank[] getRanks() {    	
        // Lazy load on first access; an empty array is cached as well, so the search is not
        // repeated for a pool with no candidates.
        if (this.ercache == null) {
        	loadRankCache();
        }
        return this.ercache;        
    }
    
    public long findAvailSpace(long lMin, long lMax, long lReq) {
    	Rank[]r = getRanks();
    	// This is the only rank-backed method that checks for an empty pool, returning 0 space
    	// instead of failing.
    	if (r.length != 0) { 
    		return r[0].findAvailSpace(lMin, lMax, lReq);
    	} else {
    		System.out.println("**** Extent pool has no ranks! *****");
    		return 0;
    	}	
	}

	public Volume getFailSafeLun(long lSize) {
    	Rank er = getRanks()[0];
		return er.getFailSafeLun(lSize);
	}
	
	public long findAvailSpaceBelowTarget(long lMin, long lMax, short sTargPerc) {
    	Rank er = getRanks()[0];
		return er.findAvailSpaceBelowTarget(lMin, lMax, sTargPerc);
	}
	
	public Volume nextAvailLun(long lMin, long lMax, long lPref) {
    	Rank er = getRanks()[0];
		return er.nextAvailLun(lMin, lMax, lPref);
	}
	
	
	
	public boolean tooLittleSpaceLeft() {
		Rank er = getRanks()[0];
    	// The pool counts as nearly full when the first rank's free capacity is below 100
    	// converted by EssConfigMapSpace for this pool.
    	if (er.getFreeCapacity() < EssConfigMapSpace.convertToPhysSects(
    			100L, this))
    		return true;
    	return false;
	}
	
	public long getPhysicalSpace(long lVolumeSize) {
    	Rank er = getRanks()[0];
		return er.getPhysicalSpace(lVolumeSize);
	}
	
	public long getUserSpace() {
    	Rank er = getRanks()[0];
		return er.getUserSpace();		
	}
	
	public long getUserSpace(long lSects) {
    	Rank er = getRanks()[0];
		return er.getUserSpace(lSects);
	}
	

    protected AdvisorNode containingAdvisorNode() {
        // Built with the same arguments EssDa.toAdvisorNode2 uses (type 3, system, cluster and DA
        // pair ids), so it matches the node of the enclosing device adapter.
        return new AdvisorNodeEss((short) 3, getSystemId(), 
        	getClusterId(), getDaPairId(), null, null, "", (short) 0, 0L,
        	(short) 0, (short) -1, (short) 0);
    }
    

    protected AdvisorNode toAdvisorNode2()
    {
    	// Same identity fields as the containing node, but type 7, plus the pool id and the
    	// subsystem-generated id set below.
    	AdvisorNodeEss aep = new AdvisorNodeEss((short) 7, getSystemId(),
    			getClusterId(), getDaPairId(), null, null, "", (short) 0, 0L,
    			(short) 0, (short) -1, (short) 0);
    	aep.setPoolID(sPoolId);
        aep.setSysGenId(sysGenId);
        return aep;
    }

    public void accept(EssVisitor v) {
        v.visit(this);
    }
}
