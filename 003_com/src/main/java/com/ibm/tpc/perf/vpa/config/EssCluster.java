package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

import java.io.Serializable;

/**
 * Java class representing an ESS cluster and the physical
 * resources associated exclusively with it.
 */
public class EssCluster extends EssResourceBase implements Serializable, Resource, EssResource {

    //--------------------------------------------------------------------------------------
    // member variables
    //--------------------------------------------------------------------------------------
    private String strEssId;
    private short  sClustNum;       // logical cluster number
    private long  iRamMem;
    private long  iNvsMem;

    // VPA member variables
    private PerfConsts pc;
    private short controller_type;

    //--------------------------------------------------------------------------------------
    // static members
    //--------------------------------------------------------------------------------------
    static final long serialVersionUID = 5285310253234798670L;

    //--------------------------------------------------------------------------------------
    // constructors/methods
    //--------------------------------------------------------------------------------------

    /**
     * Initializing constructor.
     */
    public EssCluster() {
        strEssId = null;
        // Defaults to cluster 1 rather than 0, and the ESS ID, controller type and performance
        // constants stay unset with this constructor.
        sClustNum = 1;
        iNvsMem = iRamMem = 0;
    }

    /**
     * Populating constructor.
     * @param esParent the containing ESS (not retained in this object)
     * @param strNewEssId the specified ESS ID
     * @param sNewCluster the specified ESS cluster number
     * @param iNewRam the specified amount of RAM cache for this cluster
     * @param iNewNvs the specified amount of NVS cache for this cluster
     */
    public EssCluster(EssSystem esParent, String strNewEssId, short sNewCluster, long iNewRam, long iNewNvs) {
        // The parent ESS is not stored; it exists only for the constructor's signature.
        super();

        setEssId(strNewEssId);
        setClusterNum(sNewCluster);
        setRamMem(iNewRam);
        setNvsMem(iNewNvs);

        // Element 0 of the returned array names the controller family; unlike Ds8000Volume, an ESS
        // is accepted here.
        String[] essinfo = ConfigHelper.mapEssIdToEss(this.strEssId);
    	
        System.out.println("Creating cluster " + strNewEssId + ":" + String.valueOf(sNewCluster));
    	if(essinfo[0].equals("ESS")){
    		this.controller_type = 0;
    		this.pc = new PerfConstsESS();
    	}
    	else if(essinfo[0].equals("DS8000")) {
    		this.controller_type = 1;
    		this.pc = new PerfConstsDS8000();
    	}
    	else if(essinfo[0].equals("DS6000")) {
    		this.controller_type = 2;
    		this.pc = new PerfConstsDS6000();
    	}
    	else if(essinfo[0].equals("DS4000")) {
    		this.controller_type = 3;
    		this.pc = new PerfConstsDS4000();
    	}
    	else
    		throw new IllegalArgumentException("Unknown controller type");	
    }

    /**
     * Copy constructor.  Separate relationships should be
     * explicitly copied/transferred in full separate statements
     * when necessary.
     */
    public EssCluster(EssCluster ecOrig) {
        super();

        // copy all values
        this.strEssId = ecOrig.strEssId;
        this.sClustNum = ecOrig.sClustNum;
        this.iRamMem = ecOrig.iRamMem;
        this.iNvsMem = ecOrig.iNvsMem;
        // The performance constants object is shared with the original, not duplicated.
        this.controller_type = ecOrig.controller_type;
        this.pc = ecOrig.pc;
    }

    /**
     * Accessors
     */
    public final String getEssId() {
        return strEssId;
    }
    public String getClusterId() {
        // Derived from the cluster number each time, so it changes whenever setClusterNum is
        // called.
        return ConfigHelper.mapClusterToClusterId(sClustNum);
    }

    public synchronized void setEssId(String strNewEssId) {
        ConfigHelper.validateEssId(strNewEssId);
        this.strEssId = strNewEssId; // set
    }
    public synchronized void setClusterNum(short sNewCluster) {
        ConfigHelper.validateEssClusterNum(sNewCluster);
        this.sClustNum = sNewCluster; // set
    }
    public synchronized void setRamMem(long iNewRam) {
        if(iNewRam < 0) { 	// validate
            throw new IllegalArgumentException("Invalid amount or RAM specified: " + iNewRam);
        }
        this.iRamMem = iNewRam; // set
    }
    public synchronized void setNvsMem(long iNewNvs) {
        if(iNewNvs < 0) { 	// validate
            throw new IllegalArgumentException("Invalid amount of NVS specified: " + iNewNvs);
        }
        this.iNvsMem = iNewNvs; // set
    }


    /**
     * Compute the cluster cost for a LUN of the given size.
     * @param lLunSize size of LUN in MB
     * @return the larger of the I/O and transfer costs, as a percentage
     */
    private double computeCost(long lLunSize) {
      	// All four controller types currently use the same limits; an unknown type leaves them at
      	// 0, and the divisions below then give Infinity or NaN.
      	int max_rriops=0, max_rwiops=0, max_rhiops=0, max_whiops=0, max_srmbps=0, max_swmbps=0;

      	switch (controller_type) {
		case 0: // ESS
		           max_rriops = 12500;
			   max_rwiops = 5500;
			   max_rhiops = 50000;
			   max_whiops = 17000;
			   max_srmbps = 280;
			   max_swmbps = 180;
			   break;
		case 1: // DS8000
		           max_rriops = 12500;
			   max_rwiops = 5500;
			   max_rhiops = 50000;
			   max_whiops = 17000;
			   max_srmbps = 280;
			   max_swmbps = 180;
			   break;
		case 2: // DS6000
		   	   max_rriops = 12500;
		    	   max_rwiops = 5500;
		    	   max_rhiops = 50000;
		    	   max_whiops = 17000;
		    	   max_srmbps = 280;
		    	   max_swmbps = 180;
		    	   break;
		case 3: // DS4000
			   max_rriops = 12500;
			   max_rwiops = 5500;
			   max_rhiops = 50000;
			   max_whiops = 17000;
			   max_srmbps = 280;
			   max_swmbps = 180;
			   break;
	 	}

	WorkloadPerfUtil wpuLoad = getCostData().getWorkload();

        double rriops = wpuLoad.getRdMissIops(lLunSize);
        double rwiops = wpuLoad.getWrMissIops(lLunSize);
        double rhiops = wpuLoad.getRdHitIops(lLunSize);
        double whiops = wpuLoad.getWrHitIops(lLunSize);
        double rrmbps = wpuLoad.getRdMissMbps(lLunSize);
        double rwmbps = wpuLoad.getWrMissMbps(lLunSize);
        double srmbps = wpuLoad.getSeqRdMbps(lLunSize);
        double swmbps = wpuLoad.getSeqWrMbps(lLunSize);

	// IOPS usage
	double iocost = rriops/max_rriops + rwiops/max_rwiops + rhiops/max_rhiops + whiops/max_whiops;

	// I/O throughput

	//rrmbps is also included
	double xfcost = (srmbps + rrmbps)/max_srmbps + (swmbps + rwmbps)/max_swmbps;

	// The busier dimension determines the cost; 0.25 IO against 0.4 transfer gives 40.0 percent.
	double result = (Math.max(iocost,xfcost))*100;

	return result;
    }

    protected double computeCost(Volume v) {
    	// Uses the size rounded up to the next 100 MB, not the exact size, e.g. 1050 MB is costed
    	// as 1100.
    	return computeCost(v.getVolumeSizeMb());
    }

    public double computeNominalCost() {
        // Nominal cost is the cost of a 1000 MB LUN under the current workload.
        return computeCost(1000);
    }

    /**
     * Instance methods
     */

    /**
     * Override toString() method.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(strEssId).append(',').
           append(getClusterId()).
           append(" (").append(super.toString()).append(") - ").
           append(iRamMem).
           append(',').
           append(iNvsMem);
        return sb.toString();
    }

    /**
     * (Abstract) Create a new advisor node representing
     * this EssResource base class instance for inclusion
     * in the containment hierarchy.
     *
     */
    protected AdvisorNode containingAdvisorNode() {

        switch (controller_type) {
	 	 case 0: // ESS
	 		// The containing node has type 1 and carries only the ESS and cluster IDs; the other
	 		// fields are empty or zero.
	 		return new AdvisorNodeEss(
	 		          (short)1, getEssId(), getClusterId(),
	 		          null, null, null,
	 		          "", (short)0,
	 	              0L, (short)0, (short)-1, (short)0);

	 	 case 1: // DS8000
	 		return new AdvisorNodeDS8000(
	 			      (short)1, getEssId(), getClusterId(),
	 			      null, null, null,
	 			      "", (short)0,
	 			      0L, (short)0, (short)-1, (short)0);
	 	 case 2: // DS6000
	 		return new AdvisorNodeDS8000(
		      (short)1, getEssId(), getClusterId(),
 		     	      null, null, null,
 		     	     "", (short)0,
 	                     0L, (short)0, (short)-1, (short)0);
	 	 case 3: // DS4000
	 		return new AdvisorNodeDS8000(
		      (short)1, getEssId(), getClusterId(),
		    	      null, null, null,
		    	      "", (short)0,
		              0L, (short)0, (short)-1, (short)0);
	 	 default:
	 		throw new IllegalArgumentException("Unknown controller type");
        }
    }


    /**
     * For this cluster, package up this cluster to construct an
     * advisorNode for sending to the advisor proxy
      */
    protected AdvisorNode toAdvisorNode2() {
        switch (controller_type) {
	 	 case 0: // ESS
	 		// The cluster's own node has type 5, and only ESS gets the ESS node class; the three
	 		// DS types share the DS8000 node class.
	 		return new AdvisorNodeEss(
					   (short)5, getEssId(), getClusterId(),
					   null, null, null,
					   "", (short)0,
				           0L,
				           (short)0,
				           (short)-1,
				(short)0 );

	 	 case 1: // DS8000
			return new AdvisorNodeDS8000(
							 (short)5, getEssId(), getClusterId(),
							 null, null, null,
							 "", (short)0,
							 0L,
							 (short)0,
							 (short)-1,
							 (short)0 );

	 	 case 2: // DS6000
			return new AdvisorNodeDS8000(
					     (short)5, getEssId(), getClusterId(),
					     null, null, null,
					     "", (short)0,
					     0L,
					     (short)0,
					     (short)-1,
					     (short)0 );

	 	 case 3: // DS4000
			return new AdvisorNodeDS8000(
		    		     (short)5, getEssId(), getClusterId(),
		    		     null, null, null,
		    		     "", (short)0,
		    		     0L,
		    		     (short)0,
		    		     (short)-1,
		    		     (short)0 );
	 	 default:
	 		throw new IllegalArgumentException("Unknown controller type");
        }
    }



    /**
     * Visitor-related methods.
     */
    public void accept(EssVisitor v) {
        v.visit(this);
    }
    //END Visitor-related methods

}
