/*
 * Models one host adapter of an ESS or DS8000 system and scores how heavily a volume's workload
 * would load it. The constructor maps the system id to a controller kind, which chooses the
 * PerfConsts, the cost formula, the volume and parent types in computeCost(Volume), and the kind
 * of AdvisorNode built. The nominal cost is the lowest score for a 1000 MB volume across the RAID
 * types of the ranks below this adapter. candidateClusters gathers the clusters reached by
 * candidate-children visits.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * ESS Host Adapter.
 *
 */
public class EssHa extends EssResourceBase implements Serializable, Resource, EssResource {
    /**
     * ESS id
     */
    private String strEssId;
    
    private PerfConsts pc;
    /**
     * 0 means ESS and 1 means DS8000; the standard constructor throws for any other kind, and
     * every switch below throws on other values.
     */
    private short controller_type;
    
    /**
     * version of the java serialization (marshaling) protocol
     */
    static final long serialVersionUID = 5095407174735949223L;

    /**
     * No-arg constructor used in JavaBean parsing.
     */
    public EssHa() {
        super();
        strEssId = null;
    } 

    /**
     * Standard constructor for ESS HA
     * 
     * @param ecParent Parent system, if any.
     * @param strNewEssId ESS id
     */
    public EssHa(EssSystem ecParent, String strNewEssId) {
        super();
        setEssId(strNewEssId);
        String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
        // Reads elements 0 to 2 of the mapped id, so the mapping must return at least three
        // entries before the controller kind is checked.
        System.out.println("Creating HA on controller type " + essinfo[0] + " model " + essinfo[1] + " s/n " + essinfo[2]);
        if (essinfo[0].equals("ESS")) {
        	controller_type = 0;
        	pc = new PerfConstsESS();
        } else if (essinfo[0].equals("DS8000")) {
        	controller_type = 1;
        	pc = new PerfConstsDS8000();
        } else {
            throw new IllegalArgumentException("Unknown controller type");
        }
    }

    /**
     * Clone
     * 
     * @param edOrig Existing host adapter
     */
    public EssHa(EssHa edOrig) {
        super();
        strEssId = edOrig.strEssId;
        controller_type = edOrig.controller_type;
        // The constants object is shared with the original, not copied.
        pc = edOrig.pc;
    }
    
    public String getEssId() {
        return strEssId;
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
     * Compute the cost of the ESS HA for a "LUN" of the given size and
     * RAID type.
     * @param lLunSize size in megabytes
     * @param sRaidType RAID level
     * @return cost
     */
    private double computeCost(long lLunSize, short sRaidType) {
    	
    // Workload figures come from the cost data that EssResourceBase holds for this adapter.
    WorkloadPerfUtil wpuLoad = getCostData().getWorkload();
    	
        // capabilities of this storage subsystem
    	int max_rriops = 0;
    	int max_rwiops = 0;
    	int max_srmbps = 0;
    	int max_swmbps = 0;

        double rriops = wpuLoad.getRdMissIops(lLunSize);
        double rwiops = wpuLoad.getWrMissIops(lLunSize);
        double rrmbps = wpuLoad.getRdMissMbps(lLunSize);
        double rwmbps = wpuLoad.getWrMissMbps(lLunSize);
        double srmbps = wpuLoad.getSeqRdMbps(lLunSize);
        double swmbps = wpuLoad.getSeqWrMbps(lLunSize);
        
        // For ESS the I/O term adds each random miss rate over its limit, plus sequential MB/s
        // divided by 0.064 and then by the random read limit; DS8000 gets no I/O term.
        double iocost;
        
        switch (controller_type) {
        case 0:
        	iocost  =  rriops/max_rriops + rwiops/max_rwiops + (srmbps + swmbps)/0.064/max_rriops;
        	break;
        case 1:
        	iocost = 0.0;
        	break;
        default:
        	throw new IllegalArgumentException("Unknown controller type");
        }	
        double xfcost  =  (srmbps + rrmbps)/max_srmbps + (swmbps + rwmbps)/max_swmbps;
        // Scaled by 100 from the larger of the I/O and transfer terms.
        return Math.max(iocost, xfcost) * 100;    // 0-100 value
    }

    protected double computeCost(Volume v) {
        Rank r = null;
        Ds8000ExtentPool p = null;
        long lLunSize = 0;
        short sRaidType = 0;
        // The volume must be of the matching class: an EssVolume takes its RAID type from its
        // first parent rank, and a Ds8000Volume from its first parent pool; the wrong class throws
        // ClassCastException.
        switch (controller_type) {
        case 0:
        	r = ((EssVolume) v).getParentRanks()[0];
        	lLunSize = v.getVolumeSizeMb();
        	sRaidType = r.getRaidType();        	
        	break;
        case 1:
        	p = (Ds8000ExtentPool) ((Ds8000Volume) v).getParentPools()[0];
        	lLunSize = v.getVolumeSizeMb();
        	sRaidType = p.getRaidType();
        	break;
        default:
        	throw new IllegalArgumentException("Unknown controller type");
        }
        return computeCost(lLunSize, sRaidType);
    }

    public double computeNominalCost() {
        final Set uniqueRaidTypes = new HashSet();
        // RAID type 4 is always included, so the set is never empty and it.next() below always
        // succeeds, even with no rank children.
        uniqueRaidTypes.add(new Integer(4));
        visitChildren(new EssVisitorImpl() {
            public void visit(EssRank r) {
                uniqueRaidTypes.add(new Integer(r.getRaidType()));
            }
        });
        Iterator it = uniqueRaidTypes.iterator();
        // Takes the minimum over the distinct types. For example, ranks of RAID 5 and 10 give the
        // set {4, 5, 10}, so three costs for 1000 MB are computed and the smallest is kept.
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
        // Adds a closing ')' after the base text with no matching opening parenthesis.
        sb.append(strEssId).append(',').append(super.toString()).append(')');
        return sb.toString();
    }


    protected AdvisorNode containingAdvisorNode() {
    	// Type 1 with only the system id set; the node class follows the controller kind.
    	switch (controller_type) {
        case 0:
        	return new AdvisorNodeEss((short) 1, getEssId(), null, null,
    			null, null, "", (short) 0, 0L, (short) 0,
    			(short) -1, (short) 0);
    	case 1:
    		return new AdvisorNodeDS8000((short) 1, getEssId(), null, null,
    	    			null, null, "", (short) 0, 0L, (short) 0,
    	    			(short) -1, (short) 0);
    	default:
    		throw new IllegalArgumentException("Unknown controller type");
        }
    }
    

    protected AdvisorNode toAdvisorNode2()
    {
        switch (controller_type) {
        case 0:
        	return new AdvisorNodeEss((short) 2, getEssId(), null, null,
        			null, null, "", (short) 0, 0L, (short) 0,
        			(short) -1, (short) 0);
        case 1:
        	return new AdvisorNodeDS8000((short) 2, getEssId(), null, null,
        	    			null, null, "", (short) 0, 0L, (short) 0,
        	    			(short) -1, (short) 0);
        default:
        	throw new IllegalArgumentException("Unknown controller type");
        }
    }

    /**
     * Provides a list of the candidate clusters under this HA.
     * 
     * @return array of clusters allowed for a new extent
     */
    public EssCluster[] candidateClusters() {
        final Collection c = new ArrayList();
        // Clusters are added in the order the candidate visit reaches them; the array is empty
        // when none qualify.
        visitCandidateChildren(new EssVisitorImpl() {
            public void visit(EssCluster r) {
                c.add(r);
            }
            
        });
        return (EssCluster[]) c.toArray(new EssCluster[0]);        
    }
    
    public void accept(EssVisitor v) {
        v.visit(this);
    }

}
