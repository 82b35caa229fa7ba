/*
 * Selects mdisk groups (pools) for new virtual disks across the requested SVC clusters, using
 * configuration and performance history loaded from the database. Callers first load state,
 * through retrieveConfigurationAndLightPerformance or mapConfig with runConfigMap set. That load
 * fills the shared entity store iDb and the per-pool workload map mdgData, and trims
 * svcSubsystemIDs to the clusters that were found. runFastPerfAlgo then runs one round per
 * requested volume. Each round scores every acceptable pool by its projected I/O rate divided by a
 * limit read from the pool table, and takes the lowest. Each pick raises that pool's running I/O
 * rate, so later rounds see its added load.
 */
package com.ibm.tpc.spark.blackbox;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.virtualization.SVCAdvisor;
import com.ibm.tpc.planner.virtualization.SVCAllocationPlan;
import com.ibm.tpc.spark.SparkUtilities;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides several hooks of SVCAdvisor so that they read the stored configuration and light
 * performance data, and rank pools only by projected utilization.
 */
public class SVCAdvisorBB extends SVCAdvisor {
	
	private static final boolean deepLogging = true;

	/**
	 * Passed as the class name to every trace, message and job log call in this class.
	 */
	private static final String className = SVCAdvisorBB.class.getName();
	
    //This HashMap contains for each mdisk group ID, a workload data object
	private HashMap<Long, WorkloadData> mdgData = new HashMap<Long, WorkloadData>();	
	
	//Assumed rpm speed for each MDG
	public HashMap<Long, Long> pool2Rpm = new HashMap<Long, Long>();
	
	/**
	 * Same as the four-argument form with performance collection turned on.
	 */
	public void retrieveConfigurationAndLightPerformance(List<Integer> svcIds, Calendar startTime, Calendar endTime) throws InvalidParameterException, SQLException, PlannerException {
		retrieveConfigurationAndLightPerformance(svcIds, startTime, endTime, true);
	}
	
	/**
	 * Any exception from performance collection is discarded here, so the method returns normally
	 * once configuration is loaded. Failures in init or in configuration loading still propagate.
	 */
	public void retrieveConfigurationAndLightPerformance(List<Integer> svcIds, Calendar startTime, Calendar endTime, boolean collectPerf ) throws InvalidParameterException, SQLException, PlannerException {
		// Copies the IDs into the int array that every later loop iterates;
		// createLightConfigurationMap may then shrink it to the clusters it could load.
		svcSubsystemIDs = new int[svcIds.size()];
		for (int i = 0; i< svcSubsystemIDs.length; i++) {
			svcSubsystemIDs[i]= (int) svcIds.get(i);
		}
		// Must run before createLightConfigurationMap, which reads iDb.
		init();
		this.createLightConfigurationMap();
		if ( collectPerf) {
			try {
				// collectLightPerformance fills mdgData. That map is later read by clusterMDGs,
				// runFastPerfAlgo and getWorkload.
				this.collectLightPerformance(startTime, endTime, new OptimizerCollectorPerformanceBB( iDb, null));
			} catch (Exception ignore) {}
		}
	}
	
	/**
	 * Same flow as the overload above, but it initializes on the supplied connection and lets
	 * exceptions from performance collection propagate to the caller.
	 */
	public void retrieveConfigurationAndLightPerformance(DBConnection conn, List<Integer> svcIds, Calendar startTime, Calendar endTime, boolean collectPerf ) throws InvalidParameterException, PlannerException, SQLException, TPCRemoteException {
		svcSubsystemIDs = new int[svcIds.size()];
		for (int i = 0; i< svcSubsystemIDs.length; i++) {
			svcSubsystemIDs[i]= (int) svcIds.get(i);
		}
		init(conn);
		this.createLightConfigurationMap();
		if ( collectPerf) {
			this.collectLightPerformance(startTime, endTime, new OptimizerCollectorPerformanceBB( iDb, null));
		}
	}

    /**
     * With combinedPlanner equal to 0, returns the output of
     * createOutputPlannerDataGetRecommendedMdgs after filtering and a feasibility check. Any other
     * value only sets haveCorrectConfig and returns the input plannerData unchanged.
     * InvalidParameterException and InsufficientSpaceException are rethrown as they are; every
     * other exception is wrapped in a RuntimeException.
     */
    public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs inputs, int combinedPlanner, DBConnection conn) throws InvalidParameterException, InsufficientSpaceException {
        _fastPerformanceResults = true;
        final String methodName = "mapConfig";
        
        if (traceLogger!=null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);        	
        }
        
        // prints out requested vdisks
        String pdStr = printPlannerData(plannerData);
        if (traceLogger!=null && traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "PLANNERDATA RECEIVED BY MAPCONFIG");
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, pdStr);
        }
        
        if (runConfigMap) {
            if (conn == null) {
                init();
            }
            else {
                // A SQLException from init(conn) is only traced, and processing continues with the
                // connection state as it stands.
                try { init(conn); } catch (SQLException se) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, se);}
            }
        }

        // planIn and inputs are stored before processInputs runs.
        this.planIn = plannerData;
        this.inputs = inputs;
        PlannerData planOut=null;
        
        try {
        	processInputs(combinedPlanner);
        	
        	if (runConfigMap) {
        		createLightConfigurationMap();
        	}
        	
        	// Default result when combinedPlanner is nonzero, where no filtering or recommendation
        	// takes place.
        	planOut = planIn;
        	
        	// mdiskgroup suggestion
        	if ( combinedPlanner==0 ) {
        		// The filter, notEnoughSpaceFilter, and the feasibility check run in this order,
        		// and the explanations are read only after them.
        		filterConfigurationMap(false, inputs.useCapacityPlanner, combinedPlanner);
        		notEnoughSpaceFilter();
        		_explanationsAreGood=true;
        		
        		// prints all explanations
        		if (traceLogger!=null && traceLogger.isLogging()) {
        			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "EXPLANATIONS AFTER MAPCONFIG (COMBINED PLANNER=0, i.e. \"Suggest Mdiskgroups\" button)");
        			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, getExplanations());
        		}
        		
        		checkPlanFeasibility(combinedPlanner, 2);
        		planOut = createOutputPlannerDataGetRecommendedMdgs();
        	} else {
        		this.haveCorrectConfig=true;
        	}

        	if (traceLogger!=null && traceLogger.isLogging()) {
        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        	if (traceLogger!=null && traceLogger.isLogging()) {
        		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        	}
        	if (e instanceof InvalidParameterException) {
        		throw (InvalidParameterException) e;
        	}
        	if (e instanceof InsufficientSpaceException) {
        		throw (InsufficientSpaceException) e;
        	}
        	throw new RuntimeException(e);
        }

        return planOut;
    }

    /**
     * Loads each requested cluster not yet in iDb, then keeps only the IDs now present. Each
     * missing ID is recorded in unacceptableExplanations and unacceptableSVCs. For example, with
     * IDs [10, 20] where only 10 loads, svcSubsystemIDs becomes [10] and 20 is marked
     * unacceptable. If none load, cleanUp runs and InvalidParameterException is thrown.
     */
    private void createLightConfigurationMap() throws InvalidParameterException, SQLException {
    	final String methodName = "createLightConfigurationMap";
    	if (traceLogger!=null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    		}

    	// we use lightconfiguration collector to read every thing in from DB
    	OptimizerCollectorDBConfigurationBB readDbConfig = new OptimizerCollectorDBConfigurationBB(iDb, null);
    	
    	// A cluster already in iDb is not read again, so repeated calls reuse what was loaded
    	// before.
    	try {
    		for(int i = 0; i < svcSubsystemIDs.length; i++) {
    			if (traceLogger!=null && traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "createLightConfigurationMap, SVC ID: " + svcSubsystemIDs[i]);	
    				}
    			
    			if(iDb.getEntityObject(new Long(svcSubsystemIDs[i])) == null) {
    				readDbConfig.createOptimizerDBConfiguration( svcSubsystemIDs[i] );
    			}
    		}
    	} catch (Exception ex) {
    		if (traceLogger!=null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
    			}

    		// Only InvalidParameterException stops the method here. Other exceptions are traced,
    		// and the presence check below then decides which clusters remain.
    		if (ex instanceof InvalidParameterException) {
    			cleanUp();
    			throw (InvalidParameterException) ex;
    		}
    	} 
    	ArrayList<Long> newSVCList = new ArrayList<Long>();
    	for(int i = 0; i < svcSubsystemIDs.length; i++) {
    		if(iDb.getEntityObject(new Long(svcSubsystemIDs[i])) != null) {
    			newSVCList.add(new Long(svcSubsystemIDs[i]));
    		}
    		else {
    			// This literal text, not a looked-up message, is what gets stored as the
    			// explanation.
    			String reason = "SVCAdvisorConstants.SVC_NOT_FOUND_UNDETECTABLE";
    			if (traceLogger!=null && traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
    				}
    			unacceptableExplanations.put(new Long(svcSubsystemIDs[i]), reason);
    					
    			unacceptableSVCs.put(new Long(svcSubsystemIDs[i]), true);
    		}
    	}
    	if(newSVCList.size() > 0) {
    		svcSubsystemIDs = new int[newSVCList.size()];
    		for(int i = 0; i < svcSubsystemIDs.length; i++) {
    			svcSubsystemIDs[i] = newSVCList.get(i).intValue();
    		}
    		if (traceLogger!=null && traceLogger.isLogging()) {
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    		} 
    		return;
    	}
    	else {
    		if (traceLogger!=null && traceLogger.isLogging()) {
    			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not find any SVC with the given IDs. The SVCs may be undetectable.");
    		}
    		// With no cluster left, cleanUp runs before the exception, so nothing half-loaded
    		// stays behind.
    		cleanUp();
    		throw new InvalidParameterException(1, "Could not find any SVC with the given IDs. The SVCs may be undetectable.");
    	}
    }

    /**
     * Forwards with a fixed fourth argument of 2 to the superclass overload.
     */
    @Override
    protected void filterConfigurationMap(boolean applySelectionFilter, boolean useCapacityPlanner, int combinedPlanner) throws InvalidParameterException, PlannerException {
    	filterConfigurationMap(applySelectionFilter, useCapacityPlanner, combinedPlanner, 2);
    }

    /**
     * For each acceptable cluster, checks whether performance data exists for the interval,
     * caching the answer. A cluster without data is marked unacceptable, so later loops skip it.
     * Exceptions are caught, printed and traced rather than thrown.
     */
    @Override
    protected void collectPerformance(Calendar startTime, Calendar endTime) {
    	final String methodName = "collectPerformance";
    	if (traceLogger!=null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
    	try {
    		OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(iDb, null);
    		boolean cacheMiss = false;
    		for(int k = 0; k < svcSubsystemIDs.length; k++) {
    			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[k]));
    			if(isUnacceptable(svc))
    				continue;

    			boolean svcAndBackendsHavePerfData = true;
    			boolean hasPerfData = false;
    			// The cache key combines the cluster ID with the start and end times, so the same
    			// cluster over another interval triggers a new retrieval.
    			SVCAdvisor.PerformanceDataCacheObject cacheO = new SVCAdvisor.PerformanceDataCacheObject(svcSubsystemIDs[k], startTime, endTime);
    			cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);
    			if(!cacheMiss) {
    				hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
    				// On a cache hit traceLogger is used without the null check used elsewhere.
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Performance data cachehit for svc: " + svcSubsystemIDs[k] + ": " + hasPerfData);
    			} else {
    				hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k], startTime, endTime, summationLevel, 2);
    				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Retrieval of performance data for svc: " + svcSubsystemIDs[k] + " succeeded?: " + hasPerfData);
    				// reset the hard set workload data of every pool of this SVC
    				for(int x = 0; x < svc.getStoragePools().size(); x++) {
    					// Only on a fresh retrieval are the pools' hard-set workload maps replaced
    					// with empty ones; cache hits leave them as they are.
    					StoragePool sp = svc.getStoragePools().get(x);
    					sp.setHardSetWpdsMap(new HashMap());
    				}
    				havePerformanceDataForSubsystems.put(cacheO, Boolean.valueOf(hasPerfData));
    			}
    			// Starts as true, so the result equals hasPerfData.
    			svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;
    			if(!svcAndBackendsHavePerfData) {
    				String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have performance data for the specified time interval";
    				markUnacceptable(svc, reason);
    				if (traceLogger!=null && traceLogger.isLogging()) {
    					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
    				}
    				if (msgLogging) {
    					msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0546I", svc.getDisplayName());
    				}
    			}
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
    	}
    	if (traceLogger!=null && traceLogger.isLogging()) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
    }
    
    public class BBCandidateUtilComparator implements Comparator {
    	//Orders candidates by ascending utilization
    	public int compare(Object o1, Object o2) {
    		Candidate first = (Candidate) o1;
    		Candidate second = (Candidate) o2;
    		// Equal utilizations return 0. Since Arrays.sort keeps equal objects in their original
    		// order, ties go to the pool met first in cluster order.
    		if(first.getUtil() == second.getUtil())
    			return 0;
    		if(first.getUtil() < second.getUtil())
    			return -1;
    		return 1;
    	}
    }

    public class BBCandidateRTComparator implements Comparator {
    	//Orders candidates by ascending average response time of their cluster
    	public int compare(Object o1, Object o2) {
    		Candidate first = (Candidate) o1;
    		Candidate second = (Candidate) o2;
    		
    		// Two -1 times compare equal. Otherwise the order is ascending, so -1 sorts ahead of
    		// any positive time.
    		if(first.getClusterWd().getAvgRT()==-1 && second.getClusterWd().getAvgRT() == -1 )
    			return 0;

    		if(first.getClusterWd().getAvgRT() == second.getClusterWd().getAvgRT())
    			return 0;

    			
    		if(first.getClusterWd().getAvgRT() < second.getClusterWd().getAvgRT())
    			return -1;
    		return 1;
    	}
    }

    /**
     * Orders WorkloadData by ascending average response time; equal times compare as 0.
     */
    public class BBWorkloadDataComparator implements Comparator {
    	public int compare(Object o1, Object o2) {
    		WorkloadData first = (WorkloadData) o1;
    		WorkloadData second = (WorkloadData) o2;
    		if(first.getAvgRT() == second.getAvgRT())
    			return 0;

    		if(first.getAvgRT() < second.getAvgRT())
    			return -1;
    		return 1;
    	}
    }

    /**
     * Maps each pool of every acceptable cluster to a count of its mdisks per backend pool ID.
     * Pools are not filtered by acceptability here, unlike in the methods below. A pool with three
     * mdisks, two on backend pool 7 and one on 9, maps to {7=2, 9=1}.
     */
    @Override
	protected HashMap<Long, HashMap<Long, Integer>> getImpactedPoolsHashMap() {
		HashMap<Long, HashMap<Long, Integer>> impactedPools= new HashMap<Long, HashMap<Long,Integer>>();
    	
    	for(int i = 0; i < svcSubsystemIDs.length; i++) {
    		SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
    		if(isUnacceptable(svc))
    			continue;

    		List mdgs = svc.getStoragePools();
    		for(int j = 0; j < mdgs.size(); j++) {
    			StoragePool mdg = (StoragePool) mdgs.get(j);
    			HashMap<Long,Integer> impactedPools4Mdg = new HashMap<Long,Integer>();
    			// Every element is cast to Mdisk, so this list must hold only Mdisk objects.
    			List vols = mdg.getStorageVolumes(4);
    			for(int k = 0; k < vols.size(); k++) {
    				Mdisk vol = (Mdisk) vols.get(k);
    				// The key is the entity ID of the backend volume's pool; the first mdisk seen
    				// stores 1, and later ones increment it.
    				Long l = new Long(vol.getBackendStorageVolume().getStoragePool().getEntityId());
    				if(!impactedPools4Mdg.containsKey(l)) {
    					impactedPools4Mdg.put(l, new Integer(1));
    				} else {
    					impactedPools4Mdg.put(l, new Integer(1 + impactedPools4Mdg.get(l).intValue()));
    				}
    			}
    			impactedPools.put(new Long(mdg.getEntityId()), impactedPools4Mdg);
    		}
    	}
		return impactedPools;
	}
    
    //this method clusters the MDGs that are comprised of hdds of the 
    // same type and merges the workload data of each group
    private HashMap<String, WorkloadData> clusterMDGs() {
		// Keys are the strings built by getBEHddType, so pools that produce the same string share
		// one merged WorkloadData.
		HashMap<String, WorkloadData> type2PerfData = new HashMap<String, WorkloadData>();
		
    	
    	for(int i = 0; i < svcSubsystemIDs.length; i++) {
    		SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
    		if(isUnacceptable(svc))
    			continue;

    		List mdgs = svc.getStoragePools();
    		for(int j = 0; j < mdgs.size(); j++) {
    			StoragePool sp = (StoragePool) mdgs.get(j);
    			if(isUnacceptable(sp))
    				continue;
    			// A pool with no entry in mdgData is traced and left out of every group.
    			WorkloadData wd = mdgData.get(sp.getEntityId());
    			
    			if (wd==null){
    				traceLogger.text(IRecordType.TYPE_INFO, className, "clusterMDGs", "clusterMDG FCN: NO WORKLOAD DATA: "+sp.getName()+" "+sp.getEntityId()+" WD: "+wd);
    			}
    			else{
    				String hddType= getBEHddType(sp);
    				WorkloadData newwd = type2PerfData.get(hddType);
    				// The first pool of a type seeds the group with a clone whose ID is set to the
    				// type string; later pools of that type are merged into it.
    				if(newwd == null) {
    					newwd = wd.clone();
    					newwd.setId(hddType);
    				} else {
    					newwd.merge(wd);
    				}
    				type2PerfData.put(hddType, newwd);            		
    			}
    		}
    	}
		return type2PerfData;
	}
    
    @Override
    protected void runFastPerfAlgo() throws InvalidParameterException, InsufficientSpaceException {
    	final String methodName = "runFastPerfAlgo";
    	//some entry log
        if (traceLogger!=null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);        	
        }
    	
    	// creates cluster wised performance data
    	HashMap<String, WorkloadData> type2PerfData = this.clusterMDGs();
    	
    	// Limits are computed once, for the pools acceptable at this point, and reused across all
    	// rounds.
    	HashMap<Long,Double> limits = getAllTheoreticalLimits();
    	
        // iorates start from the accepted iorates and grow with every allocated vdisk
        iorates = new HashMap<Long,Double>();
        // Null rates are skipped. A pool with no running rate falls back to its average rate from
        // mdgData.
        Iterator<Long> mdgIt = acceptedIorates.keySet().iterator();
        while(mdgIt.hasNext()){
        	Long mdgId = mdgIt.next();
        	Double iorate = acceptedIorates.get(mdgId);
        	if(iorate != null)
        		iorates.put(mdgId,new Double(iorate.doubleValue()));
        }

        // One round per requested volume, number in all; each round rebuilds the candidate list,
        // so a pool picked earlier is scored with its raised rate.
        for(int x = 0 ; x < number ; x++) {        	
            ArrayList<Candidate> candidates = new ArrayList<Candidate>();
            // for each SVC, iterates through the mdgs and adds the acceptable ones with workload data to candidates
            for(int i = 0; i < svcSubsystemIDs.length; i++) {
            	SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            	if(isUnacceptable(svc))
            		continue;

            	List mdgs = svc.getStoragePools();
            	for(int j = 0; j < mdgs.size(); j++) {
            		StoragePool sp = (StoragePool) mdgs.get(j);
            		if(isUnacceptable(sp))
            			continue;

                  //Check if it has enough space for the workload
            		if(getAllocatableSpace(sp) < size) {
            			// The mark persists, so the pool is also skipped in every later round.
            			markUnacceptable(sp, "INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)") ;
            			continue;
            		}

            		// Pools without workload data are skipped without being marked, and only a job
            		// log message is written.
            		WorkloadData mwd = mdgData.get(sp.getEntityId());
            		if(mwd==null){
            			final String messageId = "HWNLM0558W";
            			if ((jobLoggerInfo!=null)&&(jobLoggerInfo.getJobLogger()!=null)&& (logFilteringInJobLog)) jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName, messageId,new Object[]{sp.getName()});
            			continue;
            		}

            		// Looked up by entity ID in the map built before the rounds.
            		double theoreticalLimit = limits.get(sp.getEntityId()).doubleValue();
            		
            		// prints out theoretical limit etc
            		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "MDG: "+sp.getName() + ", LIMIT VAL:" + limits.get(new Long(sp.getEntityId())).doubleValue() + ", AVG IORATE: " + mwd.getAvgIorate() +", AVG BE IORATE: " + mwd.getAvgBeIorate());
            		
            		//Add similar workload to this MDG and see how high the utilization gets
            		double currentIorate = mwd.getAvgIorate();
            		
            		// A pool already in iorates, whether accepted earlier or picked in an earlier
            		// round, uses that running rate instead of its average.
            		if(iorates.containsKey(sp.getEntityId())){
            			currentIorate = iorates.get(sp.getEntityId()).doubleValue();
            		}
            		
            		// Example: current rate 500, size 2048 and I/O demand 100 give 500 + 2.0 × 100
            		// = 700.
            		double newIorate = currentIorate + (size / 1024.0 * pwpd.getIoDemand());
            		// Continuing the example with a limit of 1000, util is 0.7. A second pick of
            		// the same pool would start from 700 and reach 0.9.
            		double util = newIorate / theoreticalLimit;

            		// prints out mdg, iorate, theoretical limit etc
            		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "MDG: "+sp.getName() + ", IORATE: " + newIorate +", THEOR LMT: " + theoreticalLimit + ", UTIL: " + util);
            		
            		String hddType = this.getBEHddType(sp);
            		// The candidate carries its own workload data and the merged data of its group
            		// from clusterMDGs.
            		Candidate cand = new Candidate(sp, newIorate, util, mwd, type2PerfData.get(hddType));
            		candidates.add(cand);
            		
            		String message = "For MDG: " + sp.getName() + " (of SVC: " + sp.getStorageController().getName() + "), ";
            		String shortMessage = "If chosen, estimated max utilization of this MDG would have been " + util;
            		message += shortMessage;
            		
                	if (traceLogger!=null && traceLogger.isLogging()) {
                		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
                	}
                	
            		// Overwritten each round, so the stored message reflects the last round in
            		// which the pool was a candidate.
            		acceptableExplanations.put(new Long(sp.getEntityId()), shortMessage);
            	}
            }
            //Select the candidate with the lowest utilization
            if(candidates.size() == 0) {
                // No candidate ends all rounds at once, keeping the plans added so far and
                // skipping the exit trace.
                String me = "No blackbox MDG solution found";
                return;
            }

            Candidate[] sortedCandidates = new Candidate[candidates.size()];
            candidates.toArray(sortedCandidates);
            // Ascending order puts the lowest projected utilization first.
            Arrays.sort(sortedCandidates, new BBCandidateUtilComparator());

            Candidate winner = sortedCandidates[0];
            
            // The plan ID is computed from number: for number 3 it is -4.
            SVCAllocationPlan plan = new SVCAllocationPlan(-1 * (number + 1));
            plan.setSvc((SVCCluster) winner.getMdg().getStorageController());
            
            plan.setMdiskgroup(winner.getMdg());
            plan.setMin(winner.getUtil());
            // Sets the I/O group and node on the plan for the chosen cluster.
            selectIOgroupAndNodeSpaceOnly((SVCCluster) winner.getMdg().getStorageController(), plan);
            plan.setVolumeSize(size);
            plans.add(plan);
            
            // account for the new vdisk in the iorate of the chosen MDG
            double currentIorate = winner.getWd().getAvgIorate();
            // Repeats the candidate's rate calculation and stores it, so the next round sees this
            // volume's load on the winner.
            if(iorates.containsKey(winner.getMdg().getEntityId())){
            	currentIorate = iorates.get(winner.getMdg().getEntityId()).doubleValue();
            }
            double newIorate = currentIorate + (size / 1024.0 * pwpd.getIoDemand());
            iorates.put(winner.getMdg().getEntityId(), new Double(newIorate));
        }
        
    	if (traceLogger!=null && traceLogger.isLogging()) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
    }

    /**
     * Maps the entity ID of each acceptable pool in each acceptable cluster to its limit from
     * getTheoreticalLimit, which runs one query per pool.
     */
    private HashMap<Long, Double> getAllTheoreticalLimits() {
		HashMap<Long, Double> limits = new HashMap<Long, Double>();
		
		// here we have all SVC clusters and its filtered(qualified) pools
    	for(int i = 0; i < svcSubsystemIDs.length; i++) {
    		SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
    		if(isUnacceptable(svc))
    			continue;
    		
    		// we now have pools by SVC scopes (iterate)
    		List mdgs = svc.getStoragePools();
    		for(int j = 0; j < mdgs.size(); j++) {
    			StoragePool sp = (StoragePool) mdgs.get(j);
            		if(isUnacceptable(sp))
                			continue;
            		double l = getTheoreticalLimit(sp);
                limits.put(sp.getEntityId(), new Double(l));
    		}
    	}
		return limits;
	}

    // reads the theoretical io capability of the pool from the DB; falls back to 300 when none is stored
    private double getTheoreticalLimit(StoragePool sp) {
    	final String methodName = "getTheoreticalLimit";
    	double threshold = 0.0;
    	// A new connection is opened for each pool and closed in the finally block, independent of
    	// iDb.
    	DBConnection dbconn = SparkUtilities.getTPCDBConnection();
    	DBPreparedStatement dbps = null;
    	String GETTHEORETICALMAXIORATE = new StringBuilder().append("select THEORETICAL_IO_CAPABILITY from ")
    			.append(TResStoragePoolTable.getTablename()).append(" where ").append("POOL_ID").append(" = ?")
    			.toString();
    	try {
    		dbps = dbconn.prepareStatement(GETTHEORETICALMAXIORATE);
    		int poolID = new Long(sp.getEntityId()).intValue();
    		dbps.setInt(1, poolID);
    		DBResultSet dbrs = dbps.executeQuery();
    		// Only the first row is read. With no row the value stays 0.0 and falls through to the
    		// default below.
    		if (dbrs.next()) {
    			// Read with getInt, so any fractional part is not kept.
    			threshold = dbrs.getInt(1);
    		}
    	} catch (SQLException e) {
    		threshold = 0.0;
    		if (traceLogger!=null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    		}
    	} finally {
    		if (dbps != null) {
    			try {
    				dbps.close();
    			} catch (Exception ignore) {}
    		}
    		if (dbconn != null) {
    			try {
    				dbconn.close();
    			} catch (Exception ignore) {}
    		}
    	}
    	// A stored 0, a missing row and a SQL error all end here and yield 300.
    	if (threshold == 0.0) {
    		if ((jobLoggerInfo!=null)&&(jobLoggerInfo.getJobLogger()!=null)&& (logFilteringInJobLog)) {
    			jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0557I",
    					new Object[]{sp.getName(), sp.getStorageController().getDisplayName(), Integer.valueOf(300)});
    		}
    		threshold = 300.0;
    	}
    	return threshold;
    }

    /**
	 * 
	 * @param sp the mdisk group
	 * @return number of mdisks, RAID type and the hdd types of the backend pools, e.g. "2-R5 (hdd,hdd,)"
	 */
	public String getBEHddType(StoragePool sp){
        // Example: two mdisks whose backend pools have RAID type 5 and HDD type hdd build "2-",
        // then "2-R5 (", then "2-R5 (hdd,", and finally "2-R5 (hdd,hdd,)". An empty list gives
        // "0-)".
        List mdisks = sp.getStorageVolumes(4);
        String hddType="";
        if (mdisks != null){            
        	hddType =mdisks.size()+ "-";      
        	for (int j = 0; j < mdisks.size(); j++) {

        		StorageVolume sv = ((Mdisk)mdisks.get(j)).getBackendStorageVolume();
        		// After the first pass "R" has been appended, so the string no longer equals the
        		// bare prefix and the RAID part is added only once.
        		if (j == 0 || hddType.equals(mdisks.size()+ "-")) {
        			hddType += "R" ;
        			if (sv != null) {
        				hddType += sv.getStoragePool().getRaidType() + " (";
        			}
        		}

        		if (sv != null) {
        			hddType += sv.getStoragePool().getHddType() + ",";
        		}
        	}
        	// A null mdisk list skips this block and returns the empty string.
        	hddType += ")";
        }

		return hddType;
	}

	/**
	 * Collects the light performance data and keeps the workload data per mdisk group.
	 */
	protected OptimizerCollectorPerformance collectLightPerformance(Calendar startTime, Calendar endTime, OptimizerCollectorPerformance perfData) {
		// If the superclass call throws, the exception is discarded and the perfData passed in is
		// returned; mdgData keeps any entries it already had.
		final String methodName = "collectLightPerformance2";
		
		try {
			 // The fixed argument 2 is passed through to the superclass version.
			 perfData= super.collectLightPerformance(startTime, endTime, perfData, 2);
			Map<Long,WorkloadData> newMdgData = perfData.getMdgData();
			
			// Entries are copied into mdgData one by one, replacing data for the same pool ID and
			// keeping entries for other pools.
			Iterator<Long> mdgIt = newMdgData.keySet().iterator();
			while (mdgIt.hasNext()) {
				Long mdgId = mdgIt.next();
				WorkloadData wd = newMdgData.get(mdgId);
				mdgData.put(mdgId, wd);
			}        	
			
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		} catch (Exception ignore) {}
		
		return perfData;
	}

    /**
     *
     * @param mdgId
     * @return WorkloadData for the given mdg
     */
    public WorkloadData getWorkload(Long mdgId){
        // Returns null both for an unset map and for a pool with no collected data.
        if(mdgData ==null){
            return null;
        }
        return mdgData.get(mdgId);
    }
	
	/**
	 * Forwards with false as the second argument.
	 */
	@Override
	protected boolean isUsableInputVolume(StorageVolume vol) {
        return isUsableInputVolume(vol,false);
    }

}
