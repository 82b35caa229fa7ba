package com.ibm.tpc.perf.vpa.advimpl;

import com.ibm.tpc.perf.vpa.config.ConfigNode;
import com.ibm.tpc.perf.vpa.config.ConfigNodePrunable;
import com.ibm.tpc.perf.vpa.config.CostData;
import com.ibm.tpc.perf.vpa.config.Ds8000Rank;
import com.ibm.tpc.perf.vpa.config.EssCluster;
import com.ibm.tpc.perf.vpa.config.EssDa;
import com.ibm.tpc.perf.vpa.config.EssExtentPool;
import com.ibm.tpc.perf.vpa.config.EssHa;
import com.ibm.tpc.perf.vpa.config.EssRank;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.EssVisitorImpl;
import com.ibm.tpc.perf.vpa.config.EssVolume;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.EssHAPortsData;
import com.ibm.tpc.perf.vpa.data.EssRankStatsData;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.ConfigGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds per-resource cost data for a configuration graph. Statistics are first accumulated per
 * rank and per cluster through the addStats methods, and decorate() then writes a base cost onto
 * every node.
 */
public class EssBaseCostDecorator 
{
    private final Map htRankData = new Hashtable();
    /**
     * This is a live view of the key set of htRankData. It reflects later puts and removals and
     * adds no storage of its own.
     */
    private final Collection rankKeys = htRankData.keySet();
    private final Map htVolData = new Hashtable();
    private final Collection volKeys = htVolData.keySet();
    /**
     * The graph is fixed at construction. Only ranks and clusters present in it at that time get
     * accumulators, and stats for any other key are dropped.
     */
    private final ConfigGraph graph;
    
    /* An opaque object which holds a collection of identifiers
     * which uniquely identifies a resource.
     */
    public static class NormalizedKey
    {
    	/**
    	 * The key is the ordered list of the captured identifiers. A rank key has four parts and a
    	 * cluster key has two, so a rank key never equals a cluster key.
    	 */
    	private final List ids;
    	private final Object source;
    	/**
    	 * The list is fixed-size and read-only, so equals and hashCode cannot change while the key
    	 * sits in a hashtable.
    	 */
    	private final List captureIds(Object[] ids)
    	{
    		return Collections.unmodifiableList(Arrays.asList(ids));
    	}
    	
        /**
         * @param er - the rank for which the key is created.
         */
        public NormalizedKey (EssRank er)
        {
        	this.source = er;
            // A rank and its stats must produce equal id values in this order (system, cluster, DA
            // pair, short rank id), or addStats finds no accumulator for them.
            this.ids = captureIds(new Object[]{er.getSystemId(), 
            		                           er.getClusterId(),
            		                           er.getDaPairId(),
            		                           er.getShortRankId()});
        }
        
        /**
         * @param er - the rank for which the key is created.
         */
        public NormalizedKey (Ds8000Rank er)
        {
        	this.source = er;
            this.ids = captureIds(new Object[]{er.getSystemId(), 
                                               er.getClusterId(),
                                               er.getDaPairId(),
                                               er.getShortRankId()});
        }
        
        /**
         * @param ersd - the EssRankStatsData for which the key is created.
         */
        public NormalizedKey (EssRankStatsData ersd)
        {
        	this.source = ersd;
            // The ESS id, cluster id, DA pair id and rank id mirror the EssRank constructor's
            // order so that stats rows match graph ranks.
            this.ids = captureIds(new Object[]{ersd.getEssId(), 
            		                           ersd.getClusterId(),
            		                           ersd.getDaPairId(),
            		                           ersd.getRankId()});
        }

        /**
         * @param ec - the cluster for which the key is created.
         */
        public NormalizedKey(EssCluster ec) 
        {
        	this.source = ec;
            this.ids = captureIds(new Object[]{ec.getEssId(),
            		                           ec.getClusterId()});
        }
        
        /**
         * @param evsd - the volume stats of the cluster for which the key is created.
         */
        public NormalizedKey(EssVolStatsData evsd) 
        {
        	// This matches the EssCluster key: ESS id first, then cluster id.
        	this.source = evsd;
            this.ids = captureIds(new Object[]{evsd.getEssId(),
            		                           evsd.getClusterId()});
        }

        public boolean equals(Object o)
        {
            if (o == null)
            {
                return false;
            }
            // Keys built from different resource types are all NormalizedKey, so they compare by
            // ids alone. A stats key can therefore find a rank's entry.
            if (o.getClass() != getClass())
            {
                return false;
            }
            return ids.equals(((NormalizedKey)o).ids);
        }
        
        public String toString()
        {
        	return ids.toString();
        }

        public int hashCode() 
        {
            return ids.hashCode();
        }
    }
    private static class CumulativeRankStats
    {
        EssRankStatsData cumulativeErsd;
        int cZeroSamples;
        int cNonZeroSamples;
        int totIntervalLength;
        /**
         * This holds the sum of interval length times utilization. For example, a 300-unit
         * interval at 40 adds 12000, and dividing the sum by totIntervalLength gives the
         * time-weighted average.
         */
        int weightedIntervalLength;  // utilization weighted by interval length
        
        public String toString()
        {
        	return  "[ " + cZeroSamples + ", " + cNonZeroSamples + ", " + totIntervalLength  + ", " + weightedIntervalLength + ", "  + cumulativeErsd + "]";
        }
    }
    private static class CumulativeClusterStats
    {
        EssVolStatsData cumulativeEvsd;
        int cZeroSamples;
        int cNonZeroSamples;
        
        public String toString()
        {
        	return "[ " + cZeroSamples + ", " + cNonZeroSamples + ", " + cumulativeEvsd + "]";
        }
    }
    /**
     * Pre-creates one empty accumulator per cluster and per rank found among the candidate nodes.
     * Only these keys are accepted by addStats later.
     */
    public EssBaseCostDecorator(ConfigGraph graph)
    {
    	this.graph = graph;
        EssVisitorImpl v = new EssVisitorImpl()
        {
            public void visit(EssCluster ec) 
            {
                htVolData.put(new NormalizedKey(ec), new CumulativeClusterStats());
            }
            
            public void visit(EssRank er) 
            {
                htRankData.put(new NormalizedKey(er), new CumulativeRankStats());
            }
            
            public void visit(Ds8000Rank er) 
            {
                htRankData.put(new NormalizedKey(er), new CumulativeRankStats());
            }
        };
        graph.traverseGraph(new ConfigGraph.CandidateTraversal()
        {
            protected void enter(ConfigNode cn)
            {
                v.accept(cn);
            }
        });
    }
    private Rank [] getAllRanks()
    {
    	Resource [] r = graph.findAll(Rank.class);
        return (Rank []) r; 
    }
    /**
     * Adds rank stats to the cumulative data of the matching rank.
     * @param ersd - the data to be added.
     */
    public void addStats(EssRankStatsData ersd) 
    {
        // Stats for a rank that is not in the graph are silently ignored.
        CumulativeRankStats cumStats = (CumulativeRankStats) htRankData.get(new NormalizedKey(ersd));
        if (cumStats != null)
        {
            boolean bSign;
            if (cumStats.cumulativeErsd != null)
            {
                // The first sample is stored as the accumulator itself. Later samples are folded
                // into that same object, so the caller's first ersd gets modified.
                bSign = cumStats.cumulativeErsd.accumEssRankStats(ersd);
            }
            else
            {
                cumStats.cumulativeErsd = ersd;
                bSign = ! ersd.isEmpty(); 
            }
            
            // don't disregard match of 0 util data
            bSign |= (ersd.getRankUtilization() >= 0);
            if (bSign) cumStats.cNonZeroSamples++; else cumStats.cZeroSamples++;
            
            cumStats.totIntervalLength += ersd.getIntervalLength();
            // if the utilization value is below 0 (i.e., not reported by the box) 
                // just skip it (don't compute the weighted value); 
                // but leave it in the totIntervalLength for computing the average.
            if (ersd.getRankUtilization() >= 0)
            {
                cumStats.weightedIntervalLength += (ersd.getIntervalLength() * ersd.getRankUtilization());
            }
            // This put replaces an entry with the same mutated object, so the map contents do not
            // change.
            htRankData.put(new NormalizedKey(ersd), cumStats);
        }
    }

    /**
     * Adds significance stats to the cumulative data at the cluster level.
     * @param evsd - the data to be added.
     */
    public void addStats(EssVolStatsData evsd) 
    {
        // Volume stats for a cluster that is not in the graph are ignored.
        CumulativeClusterStats cumStats = (CumulativeClusterStats) htVolData.get(new NormalizedKey(evsd));
        if (cumStats != null)
        {
            boolean bSign;
            if (cumStats.cumulativeEvsd != null)
            {
                bSign = cumStats.cumulativeEvsd.accumEssVolStats(evsd);
            }
            else
            {
                cumStats.cumulativeEvsd = evsd;
                bSign = ! evsd.isEmpty(); 
            }
            
            if (bSign) cumStats.cNonZeroSamples++; else cumStats.cZeroSamples++;
            htVolData.put(new NormalizedKey(evsd), cumStats);
        }
    }

    public void addStats(EssHAPortsData evsd) {}
    
    
    
    /**
	 * Utility class to capture the base cost computation logic.
	 * There is a matching lightweight cost computation for each of the 
	 * type of resource in the tree that can have a cost assigned to it.
	 */
	private class CostCalculations
	{
        // Shared Utility Methods
        private short computeClusterUtilization(EssVolStatsData evsd, EssRankStatsData ersd)
        {
            new PerfConstsESS();
            int controller_type = 0;
            int SR, SW, SP, SD, NW, ND, AX, AR, AW, LR, LW;

            switch(controller_type) 
            {
            case 0:
                SR = 66;      // storage adapter read microseconds per track transfer
                SW = 76;     // storage adapter write microseconds per track transfer
                SP = 403;      // storage adapter microseconds per pre-stage operation
                SD = 366;   // storage adapter microseconds per de-stage operation
                NW = 240 ;     // storage adapter microseconds for a non-volatile cache write
                ND = 105;      // storage adapter microseconds for a non-volatile cache destage

                AX = 16384;// microcomputing unit track size
                AR = 280000000;  
                AW = 180000000;  
                LR = 280000000; 
                LW = 180000000;
                break;
                
            default:
                SR = 0;
                      SW = 0; 
                      SP = 0; 
                      SD = 0; 
                      NW = 0; 
                      ND = 0; 
                      AX = 0; 
                      AR = 0; 
                      AW = 0; 
                      LR = 0; 
                      LW = 0; 
                      break;
            }

            double CR, CW,
                RR, RW, XR, XW,
                CP, CD;
                                     
            /*======================================================================*/ 
            /*         The following are rates/sec based on metrics from ESSNI               */ 
            /*======================================================================*/ 
            
            CR = (evsd.getRanReads() + evsd.getSeqReads())
                        / evsd.getIntervalLength();
            CW = (evsd.getRanWrites() + evsd.getSeqWrites())
                        / evsd.getIntervalLength();
            RR = ersd.getReads () / ersd.getIntervalLength();
            RW = ersd.getWrites() / ersd.getIntervalLength();
            XR = ersd.getAvgReadTransferSize();
            XW = ersd.getAvgWriteTransferSize();
            CP = (evsd.getRanDiskToCacheOps() + evsd.getSeqDiskToCacheOps()) / evsd.getIntervalLength();
            CD = evsd.getCacheToDiskOps() / evsd.getIntervalLength();
            
            /**=====================================================================**/ 
            /**  The following are utilization percentages based on the above data  **/ 
            /**=====================================================================**/
            
            // US: storage adapter stage/destage, UN: non-volatile cache writes,
            // UU: microcomputing unit, UL: rank transfer throughput
            double US, UN, UU, UL ;

            // Each term is operations per second times microseconds per operation divided by 1E6,
            // which gives a busy fraction that is then multiplied by 100. For example, CR=1000
            // with SR=66 gives 6.6%. The cast truncates each term to a whole percent.
            US = (int) ((CR * SR/ 1E6 + CP * SP/ 1E6 + (CW * SW/ 1E6 + CD * SD/ 1E6) ) * 100 );
            UN = (int) ((CW * NW/ 1E6 + CD * ND/ 1E6) * 100  );
            UU = (int) ((CR * AX / AR + CW * AX / AW) * 100);
            UL = (int) ((RR * XR / LR + RW * XW / LW) * 100);
              
            // The busiest of the four components determines cluster utilization, capped at 100.
            double UC = Math.max(Math.max(US, UN), Math.max(UU,UL));
            
            if (UC > 100) UC = 100;
            return (short)UC;
        }

        /**
         * controller_type is always 0, so the constants take the default branch of 0, and the
         * result is always 0. The rate divisions still run first.
         */
        private short computeHAUtilization(EssHAPortsData ehsd)
        {
            new PerfConstsESS(); 
            int controller_type = 0;
            int SRKB, SWKB, SRIO, SWIO;
            switch(controller_type) 
            {
            case 1:
                SRKB = 472;                    //   Card throughput for reads
                SWKB = 265;                    //   Card throughput for writes
                SRIO = 64000;                  //   Card IO for reads
                SWIO = 35000;                  //   Card IO for writes
                break;
                default:
                SRKB = 0;
                SWKB = 0;
                SRIO = 0;
                SWIO = 0;
                break;
            }
            double RIOPS, WIOPS, RKBPS, WKBPS, XR, XW, UC;

            /******** The following are rates/sec based on metrics from ESSNI **************/
            RIOPS = ehsd.getFb_read_io() / ehsd.getFb_read_time();
            WIOPS = ehsd.getFb_write_io() / ehsd.getFb_write_time();

            RKBPS = ehsd.getFb_read_kb() / ehsd.getFb_read_time();
            WKBPS = ehsd.getFb_write_kb() / ehsd.getFb_write_time();
            XR = ehsd.getFb_read_kb() / ehsd.getFb_read_io();
            XW = ehsd.getFb_write_kb() / ehsd.getFb_write_io();        

            UC = 0;
            
            if (UC > 100) UC = 100;
            return (short)UC;
        }
        
		/**
		 * Volumes carry no utilization history of their own, so all
		 * values are zero and not significant.
		 */
		CostCalculations(EssVolume v)
		{
			sUtil = 0;
			cSamples = 0;
			bSignificant = false;
		}

        /* compute the base cost numbers for the rank and initialize the
         * class members accordingly.  
         */
		CostCalculations(EssRank r)
		{
			// The rank base cost calculation is defined as the simple weighted
			// average over the given time period.
			CumulativeRankStats cumStats = (CumulativeRankStats) htRankData.get(new NormalizedKey(r)); 
			if (cumStats == null)
			{
				sUtil = 0;
				cSamples = 0;
				bSignificant = false;
			}
			else
			{
	            // Integer division truncates the result. For example, weighted 12500 over total
	            // 300 gives 41. Intervals with unreported utilization still count in the total,
	            // which lowers the average.
	            sUtil = (cumStats.totIntervalLength > 0) ? (cumStats.weightedIntervalLength / cumStats.totIntervalLength) : 0;
	            cSamples = cumStats.cNonZeroSamples + cumStats.cZeroSamples;
	            // Ties count as not significant, including the case of no samples at all.
	            bSignificant = cumStats.cNonZeroSamples > cumStats.cZeroSamples;
			}
		}

        // Same calculation as for EssRank
        CostCalculations(Ds8000Rank r)
        {
            // The rank base cost calculation is defined as the simple weighted
            // average over the given time period.
            CumulativeRankStats cumStats = (CumulativeRankStats) htRankData.get(new NormalizedKey(r));
            if (cumStats == null)
            {
                sUtil = 0;
                cSamples = 0;
                bSignificant = false;
            }
            else
            {
                sUtil = (cumStats.totIntervalLength > 0) ? (cumStats.weightedIntervalLength / cumStats.totIntervalLength) : 0;
                cSamples = cumStats.cNonZeroSamples + cumStats.cZeroSamples;
                bSignificant = cumStats.cNonZeroSamples > cumStats.cZeroSamples;
            }
        }

		/**
		 Cost calculation for the extent pool, taken from its first rank
		 */
        CostCalculations(EssExtentPool p)
		{
			// The rank base cost calculation is defined as the simple weighted
			// average over the given time period.
			EssRank r =  (EssRank) p.getRanks()[0];
			CumulativeRankStats cumStats = (CumulativeRankStats) htRankData.get(new NormalizedKey(r));
			if (cumStats == null)
			{
				sUtil = 0;
				cSamples = 0;
				bSignificant = false;
			}
			else
			{
	            sUtil = (cumStats.totIntervalLength > 0) ? (cumStats.weightedIntervalLength / cumStats.totIntervalLength) : 0;
	            cSamples = cumStats.cNonZeroSamples + cumStats.cZeroSamples;
	            bSignificant = cumStats.cNonZeroSamples > cumStats.cZeroSamples;
			}
		}

        /*
         * Sets the base cost to a quarter of the summed base costs of the
         * candidate pools served by this device adapter, capped at 100.
         */
		CostCalculations(EssDa d)
		{
            // These locals shadow the final fields on purpose. They hold running sums, and the
            // fields are assigned once at the end.
            int sUtil = 0;  // the sum of the base costs
            int cSamples = 0;  // the sum of the sample counts
            boolean bSignificant = false;
            
            Resource [] aPools = d.candidatePools();
            for (int i = 0; i < aPools.length; i++)
            {
                CostData cdn = aPools[i].getCostData();
                
                // This relies on the pools' base costs already being set. decorate() uses a
                // leave-order traversal, so children are costed before their parents.
                sUtil += cdn.getBaseCost(); 
                cSamples += cdn.getNumberOfSamples();
                bSignificant |= cdn.isUtilizationSignificant();
            }
            
            // For example, pools costing 40, 60 and 100 give 200/4 = 50. The result is capped at
            // 100 regardless of the pool count.
            this.sUtil = Math.min(sUtil/4, 100);
            this.cSamples = cSamples;
            this.bSignificant = bSignificant;
		}
		
		/** 
		 Calculates the cluster's utilization from its cumulative volume data
		 and the accumulated data of all ranks belonging to the cluster.
		 */
		CostCalculations(EssCluster ec)
		{
            int sUtil = 0;
            boolean bSignificant = false;
            int cNonZeroSamples = 0;
            int cZeroSamples = 0;
            
            EssVolStatsData evsd = null;
            EssRankStatsData cumulativeRankStats = null;
            
            CumulativeClusterStats cumStats = (CumulativeClusterStats) htVolData.get(new NormalizedKey(ec));
            if ((cumStats != null) && (cumStats.cumulativeEvsd != null))
            {
            	evsd = cumStats.cumulativeEvsd;
            	cNonZeroSamples += cumStats.cNonZeroSamples;
            	cZeroSamples += cumStats.cZeroSamples;
            }
            
            if (evsd != null)
            {
            	// This scans every rank accumulator in the graph and keeps those with a matching
            	// cluster and ESS id. Ranks that never received stats have null data and are
            	// skipped.
            	for (Iterator it = htRankData.values().iterator(); it.hasNext();)
            	{
            		CumulativeRankStats cumStats1 = (CumulativeRankStats) it.next();
                    EssRankStatsData ersd = cumStats1.cumulativeErsd;
                    
                    // only ranks of this cluster and system contribute
                	if ((ersd != null) && 
                	    ersd.getClusterId().equals(ec.getClusterId()) &&
                	    ersd.getEssId().equals(ec.getEssId()))
                	{
                	    if (cumulativeRankStats == null)
                	    {
                	        // A fresh object collects the sum, so the per-rank accumulators are
                	        // left unchanged.
                	        cumulativeRankStats = new EssRankStatsData();
                	    }
                        cumulativeRankStats.accumEssRankStats(ersd); 
                        cNonZeroSamples += cumStats1.cNonZeroSamples;
                        cZeroSamples += cumStats1.cZeroSamples;
                	}
                }
            }

            // Both the volume and the rank data are needed. Without either, the cost is 0, but the
            // sample counts are still kept.
            sUtil = (evsd != null && cumulativeRankStats != null) ? computeClusterUtilization(evsd, cumulativeRankStats) : 0;

            this.sUtil = sUtil;
            this.cSamples = cNonZeroSamples + cZeroSamples;
            this.bSignificant = (cNonZeroSamples > cZeroSamples);
		}

		CostCalculations(EssHa ss)
		{
            // Gather the sample counts of the candidate clusters; the result
            // is significant if any cluster's utilization is significant.

            int cSamples = 0;
            boolean bSignificant = false;
            
            // First obtain all of the utilization stats for each of
            // the clusters.
            Set clusterBaseCosts = new HashSet();
            Resource [] aClusters = ss.candidateClusters();
            for (int i = 0; i < aClusters.length; i++)
            {
                CostData cdn = aClusters[i].getCostData();
                clusterBaseCosts.add(new Integer(cdn.getBaseCost()));
                cSamples += cdn.getNumberOfSamples();
                bSignificant |= cdn.isUtilizationSignificant();
            }
            
            CostData self = ss.getCostData();
            // The result is discarded, and the HA cost is always 0.
            self.getBaseCost();
            
            sUtil = 0;

            this.cSamples = cSamples;
            this.bSignificant = bSignificant;
        }
		
		CostCalculations(EssSystem ss)
		{
            // Summarize the cluster utilization; the result is significant
            // if any cluster's utilization is significant.
            int cSamples = 0;
            boolean bSignificant = false;
            
            // First obtain all of the utilization stats for each of
            // the clusters.
            Set clusterBaseCosts = new HashSet();
            Resource [] aClusters = ss.candidateClusters();
            for (int i = 0; i < aClusters.length; i++)
            {
                CostData cdn = aClusters[i].getCostData();
                clusterBaseCosts.add(new Integer(cdn.getBaseCost()));
                cSamples += cdn.getNumberOfSamples();
                bSignificant |= cdn.isUtilizationSignificant();
            }
            // ignore zero costs unless there are no others
            clusterBaseCosts.remove(new Integer(0));
            if (clusterBaseCosts.isEmpty())
            {
            	clusterBaseCosts.add(new Integer(0));
            }
            
            // Use the minimum cluster utilization
            sUtil = ((Integer) Collections.min(clusterBaseCosts)).intValue();

            this.cSamples = cSamples;
            this.bSignificant = bSignificant;
        }
		
		/**
         * Default constructor; sets the data fields to their default state (0).
		 */
		CostCalculations()
		{
			sUtil = 0;
			cSamples = 0;
			bSignificant = false;
		}

        /**
         * The estimated utilization of the resource.
         */
		final public int sUtil;
        
        /**
         * The count of the number of samples read and wrote into the
         * attribute.  Very rough cut indicator of when to start trusting
         * the utilization information.
         */
		final public int cSamples;

        /**
         * Whether or not to trust this number.
         */
		final public boolean bSignificant;
	}

//  added for rank base cost adjustment:
    private void AdjustRankBaseCosts()
    {
        // This runs after decorate() has set the base costs, and it overwrites them in place.
        Rank [] allRanks = getAllRanks();
        int [] adjustedBaseCosts = new int[allRanks.length];
        
        // create hashtable of pool and list of ranks that
        // belong to it
        Map htPoolRanks = new Hashtable();
        // create hashtable of pool,sum of baseCosts
        // of all the ranks belonging to
        // that pool.
        Map htPoolSum = new Hashtable();
        htPoolRanks.keySet();
        
        for (int i = 0; i < allRanks.length; i++)
        {
            Rank r = (allRanks[i]);
            // Ranks are grouped by pool id. The first rank in a pool seeds both the rank list and
            // the cost sum.
            Collection pRanks = (Collection) htPoolRanks.get(r.getPoolId());
            
            if(pRanks != null)
            {
//               add this rank to the entry
                pRanks.add(r);
                htPoolRanks.put(r.getPoolId(), pRanks);
                // retrieve sum and add this rank's base_cost to it
                Integer currSum = (Integer) htPoolSum.get(r.getPoolId());
                Integer newPoolSum = new Integer(currSum.intValue() + r.getCostData().getBaseCost());
                htPoolSum.put(r.getPoolId(), newPoolSum);
            }
            else
            {
//               first time, so create a new list
               pRanks = new ArrayList();
               pRanks.add(r);
               htPoolRanks.put(r.getPoolId(), pRanks);
               
//               pool Sum is simply this rank's base cost
               htPoolSum.put(r.getPoolId(),new Integer(r.getCostData().getBaseCost()));
            }               
        }
        
        for (int i = 0; i < allRanks.length; i++)
        {
            Rank surrogateRank;
            int surrogateRanksAvgCost;
            
            Rank r = (allRanks[i]);
            surrogateRank = r;
            surrogateRanksAvgCost = r.getCostData().getBaseCost();
            
            // Find the EssSystem node that this rank belongs to
            // to retrieve "PoolRankSelection" attribute value
            String essinfo[] = ConfigHelper.mapEssIdToEss( r.getSystemId());
    		AdvisorNode advisorNode = null;
    		if ( essinfo[0].equals( "ESS" ) ) {
    			advisorNode = new AdvisorNodeEss((short)1, r.getSystemId(), null, null, null, null, "", (short)0, 0, (short)0, (short)-1, (short)0 );
    		} else if ( essinfo[0].equals( "DS8000" ) ) {
    			advisorNode = new AdvisorNodeDS8000((short)1, r.getSystemId(), null, null, null, null, "", (short)0, 0, (short)0, (short)-1, (short)0 );
    		} else if ( essinfo[0].equals( "DS6000" ) ) {
    			advisorNode = new AdvisorNodeDS8000((short)1, r.getSystemId(), null, null, null, null, "", (short)0, 0, (short)0, (short)-1, (short)0 );
    		} else if ( essinfo[0].equals( "DS4000" ) ) {
    			advisorNode = new AdvisorNodeDS8000((short)1, r.getSystemId(), null, null, null, null, "", (short)0, 0, (short)0, (short)-1, (short)0 );
    		} else {
    			throw new IllegalArgumentException( "Unknown controller type" );
    		}

    		Resource ctrl = graph.findResourceInTree( advisorNode );
    		
   			
    		// This assumes the lookup returns an EssSystem. Otherwise it fails with
    		// ClassCastException, or with NullPointerException further down.
    		EssSystem ess = (EssSystem)ctrl;
    		
             if (ess.getPoolRankSelection() == 1 )
            {
//               use rank's own base cost
                 surrogateRank = r;
                 surrogateRanksAvgCost = r.getCostData().getBaseCost();
            }
            else if (ess.getPoolRankSelection() == 2)
            {
//               infer a closest rank and use that rank's base cost
                Collection pRanks = (Collection) htPoolRanks.get(r.getPoolId()); 
                surrogateRank = InferSurrogateRank(r, pRanks);
                surrogateRanksAvgCost = surrogateRank.getCostData().getBaseCost();
            }
            else if (ess.getPoolRankSelection() == 3)
            {
//               average base cost of the ranks in the pool
                surrogateRank = null;
                Collection pRanks = (Collection) htPoolRanks.get(r.getPoolId());
                Integer sum = (Integer) htPoolSum.get(r.getPoolId());
                // Integer average of the pool. For example, costs 30, 50 and 70 give 50. Any other
                // selection value leaves the rank's own cost in use.
                surrogateRanksAvgCost = sum.intValue()/pRanks.size();
                
            }
            
            int bcost = r.getCostData().getBaseCost();
            // adjust this rank's utilization
            adjustedBaseCosts[i] = bcost + Math.max(0, (surrogateRanksAvgCost - bcost));
            System.out.println("Rank " + r.getLongRankId() + ": " + "EssSystem " + ess.getType() + ess.getModel() + ess.getSerial() + ": BaseCost = " + bcost + " AdjustedBaseCost = " + adjustedBaseCosts[i]);
        }

//      update each rank's estimated util with adjusted util
        for (int i=0; i < allRanks.length ; i++)
            allRanks[i].getCostData().setBaseCost(adjustedBaseCosts[i]); 
        
    }
        
    private Rank InferSurrogateRank(Rank r, Collection RanksInPool)
    {
//        currently the rank itself is used
        return r;
    }
    
	public void decorate()
	{
		graph.traverseGraph(new ConfigGraph.ChildTraversal() 
		{
			// Node types without a matching visit, such as other controller nodes, get zero cost
			// and are not significant.
			final CostCalculations ccDefault = new CostCalculations();
			CostCalculations cc;
			
			EssVisitorImpl pickCostCalculations = new EssVisitorImpl()
			{
				public void visit(EssSystem r) {
					cc = new CostCalculations(r);
				}
				public void visit(EssHa r) {
					cc = new CostCalculations(r);
				}
				public void visit(EssCluster r) {
					cc = new CostCalculations(r);
				}
				public void visit(EssDa r) {
					cc = new CostCalculations(r);
				}
				public void visit(EssExtentPool p) {
				    cc = new CostCalculations(p); 
				}
				public void visit(EssRank r) {
					cc = new CostCalculations(r);
				}
	            public void visit(Ds8000Rank r) {
	                cc = new CostCalculations(r);
	            }
				public void visit(EssVolume r) {
					cc = new CostCalculations(r);
				}
			};
			
			protected void leave(ConfigNode cn)
			{
		        // Pick the most appropriate CostCalculation to use based on
		        // the type of this object
		        cc = ccDefault;
				pickCostCalculations.accept(cn);
                	((ConfigNodePrunable) cn).setBase(cc.sUtil, 
					   cc.cSamples,
					   cc.bSignificant);
            }
        }
        );
        // This must follow the traversal because it reads the base costs the traversal just set.
        AdjustRankBaseCosts();
	}
}
