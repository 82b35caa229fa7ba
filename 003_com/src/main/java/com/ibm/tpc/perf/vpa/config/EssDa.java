package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * ESS Device Adapter.
 *
 */
public class EssDa extends EssResourceBase implements Serializable, Resource, EssResource {
    /**
     * ESS id
     */
    private String strEssId;
    
    /**
     * ESS cluster id
     */
    private String strClusterId;

    /**
     * ESS device adapter/pair number
     */
    private short sDaPairNum;
    
    /**
     * Set by the standard constructor and carried over by the copy constructor: 0 selects the
     * ESS constants. The no-arg constructor leaves it at 0 and leaves pc unset.
     */
    private PerfConsts pc;
    private short controller_type;
    
    /**
     * version of the java serialization (marshaling) protocol
     */
    static final long serialVersionUID = 5095407174735949223L;

    /**
     * No-arg constructor used in JavaBean parsing.
     */
    public EssDa() {
        super();
        strClusterId = null;
        strEssId = null;
        sDaPairNum = 1;
    } 

    /**
     * Standard constructor for ESS DA
     * 
     * @param ecParent Parent cluster, if any.
     * @param strNewEssId ESS id
     * @param strNewClust ESS cluster id
     * @param sNewDaNum ESS device adapter number
     */
    public EssDa(EssCluster ecParent, String strNewEssId, String strNewClust, short sNewDaNum) {
        setEssId(strNewEssId);
        setClusterId(strNewClust);
        setDaNum(sNewDaNum);
        // The first element of the mapped ESS info names the controller family. It decides
        // controller_type and which PerfConsts supplies the DA limits.
        String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        System.out.println("Creating DA " + strNewEssId + ":" + strNewClust);  
        if (essinfo[0].equals("ESS")) {
        	controller_type = 0;
        	pc = new PerfConstsESS();
        } else if (essinfo[0].equals("DS8000")) {
        	controller_type = 1;
        	pc = new PerfConstsDS8000();
        	// A DA can only be built on an ESS. The DS8000 branch and any other family both throw,
        	// so this constructor never returns an object whose controller_type is not 0.
        	throw new IllegalArgumentException("Invalid node type (DA) for controller type (DS8000)");
        } else {
            throw new IllegalArgumentException("Unknown controller type");
        }
    }

    /**
     * Clone
     * 
     * @param edOrig Existing device adapter
     */
    public EssDa(EssDa edOrig) {
        super();
        strEssId = edOrig.strEssId;
        strClusterId = edOrig.strClusterId;
        sDaPairNum = edOrig.sDaPairNum;
        pc = edOrig.pc;
        controller_type = edOrig.controller_type;
    }
    
    public String getEssId() {
        return strEssId;
    }
    
    public String getClusterId() {
        return strClusterId;
    }
    
    public String getDaPairId() {
        return ConfigHelper.mapDaToDaId(sDaPairNum);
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
     * Sets ESS cluster ID
     * 
     * @param strNewClustId New ESS cluster ID
     */
    public synchronized void setClusterId(String strNewClustId) {
        ConfigHelper.validateEssClusterId(strNewClustId);
        strClusterId = strNewClustId;
    }

    /**
     * Sets ESS DA number
     * 
     * @param sNewDaNum New ESS DA number
     */
    public synchronized void setDaNum(short sNewDaNum) {
        ConfigHelper.validateEssDaNum(sNewDaNum);
        sDaPairNum = sNewDaNum;
    }

    /**
     * Compute the cost of the ESS DA for a "LUN" of the given size and
     * RAID type.
     * @param lLunSize size in megabytes
     * @param sRaidType RAID level
     * @return cost
     */
    private double computeCost(long lLunSize, short sRaidType) {
    	
    // The workload comes from the cost data attached to this resource. All six demand figures
    // below are derived from it for the given LUN size.
    WorkloadPerfUtil wpuLoad = getCostData().getWorkload();
    	
        // get capabilities of this storage subsystem
    	int max_rriops = pc.getDaRanRdIops(sRaidType);
    	int max_rwiops = pc.getDaRanWrIops(sRaidType);
    	int max_srmbps = pc.getDaSeqRdMbps(sRaidType);
    	int max_swmbps = pc.getDaSeqWrMbps(sRaidType);
    	
        double rriops = wpuLoad.getRdMissIops(lLunSize);
        double rwiops = wpuLoad.getWrMissIops(lLunSize);
        double rrmbps = wpuLoad.getRdMissMbps(lLunSize);
        double rwmbps = wpuLoad.getWrMissMbps(lLunSize);
        double srmbps = wpuLoad.getSeqRdMbps(lLunSize);
        double swmbps = wpuLoad.getSeqWrMbps(lLunSize);
        
        double SEQ_STAGE_SZ = 0.0;
        
        switch (controller_type) {
        case 0:
        	// Sequential traffic is staged in 0.064 MB units. For example, 6.4 MB/s of sequential
        	// reads becomes 100 staging operations per second.
        	SEQ_STAGE_SZ = 0.064;
        	break;
        case 1:
        	SEQ_STAGE_SZ = 0.0;
        	break;
        default:
        	break;
        }
        
        // Sequential MB/s is turned into staging ops through SEQ_STAGE_SZ and charged against the
        // random-read IOPS limit. For example, with 6.4 MB/s and a 1000 IOPS limit this term is
        // 100/1000 = 0.1.
        double iocost  =  rriops/max_rriops + rwiops/max_rwiops + (srmbps + swmbps)/SEQ_STAGE_SZ/max_rriops;
        double xfcost  =  (srmbps + rrmbps)/max_srmbps + (swmbps + rwmbps)/max_swmbps;
        // The busier of the operation and transfer fractions wins. For example, iocost 0.3 and
        // xfcost 0.5 give 50.
        return Math.max(iocost, xfcost) * 100;    // 0-100 value
    }

    protected double computeCost(Volume v) {
        // Only the first parent rank's RAID type is used, even for a volume spanning several
        // ranks.
        Rank r = v.getParentRanks()[0];
        long lLunSize = v.getVolumeSizeMb();
        short sRaidType = r.getRaidType();
        return computeCost(lLunSize, sRaidType);
    }

    public double computeNominalCost() {
        // RAID type 4 is always present, so the set is never empty and the first it.next() cannot
        // fail.
        final Set uniqueRaidTypes = new HashSet();
        uniqueRaidTypes.add(new Integer(4));
        visitChildren(new EssVisitorImpl() {
            public void visit(EssRank r) {
                uniqueRaidTypes.add(new Integer(r.getRaidType()));
            }
        });
        Iterator it = uniqueRaidTypes.iterator();
        // The nominal cost is the cheapest cost of a 1000 MB LUN over all RAID types found among
        // child ranks.
        double dNominalCost = computeCost(1000,
            ((Number) it.next()).shortValue());
        while (it.hasNext()) {
            dNominalCost = Math.min(dNominalCost,
                computeCost(1000, ((Number) it.next()).shortValue()));
        }
        return dNominalCost;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(strEssId).append(',').append(strClusterId).append(',').append(
            getDaPairId()).append(" (").append(super.toString()).append(')');
        return sb.toString();
    }

    protected AdvisorNode containingAdvisorNode() {
        switch (controller_type) {
        case 0:
        	// Node type 5 carries only the system and cluster. The DA's own node below is type 3
        	// and adds the DA pair id.
        	return new AdvisorNodeEss((short) 5, getEssId(), 
                strClusterId, null, null, null, "", (short) 0, 0L, 
                (short) 0, (short) -1, 
                (short) 0);
        case 1:
        	throw new IllegalArgumentException("Invalid node type (DA) for controller type (DS8000)");
        default:
        	throw new IllegalArgumentException("Unknown controller type");
        }
    }
    
    protected AdvisorNode toAdvisorNode2()
    {
    	switch (controller_type) {
        case 0:
        	return new AdvisorNodeEss((short) 3, getEssId(),
        	        getClusterId(), getDaPairId(), null, null, "", (short) 0, 0L,
        	        (short) 0, (short) -1, (short) 0);
        case 1:
        	throw new IllegalArgumentException("Invalid node type (DA) for controller type (DS8000)");
        default:
        	throw new IllegalArgumentException("Unknown controller type");
        }

    }

    /**
     * Provides a list of the candidate extent pools under this DA.
     * 
     * @return array of extent pools allowed for a new extent
     */
    public EssExtentPool[] candidatePools() {
        final Collection c = new ArrayList();
        visitCandidateChildren(new EssVisitorImpl() {
            public void visit(EssExtentPool r) {
                c.add(r);
            }
            
        });
        // Returns an empty array, never null, when no candidate extent pool is found.
        return (EssExtentPool[]) c.toArray(new EssExtentPool[0]);        
    }
    
    public void accept(EssVisitor v) {
        v.visit(this);
    }

}
