package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.modeling.SubsystemIORatePerformanceModeler;
import com.ibm.tpc.optimization.modeling.SubsystemModeler;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class VolumeAdvisor {
    public static class AdjustedVolSizeMap {
        private final HashMap<Double, HashMap<Long, Double>> requestedSize2hashMap = new HashMap<Double, HashMap<Long, Double>>();//(Double, Hashmap (Long)storagePool_id -> Double adjustedSize)
        
        /**
         * Method to add an adjusted volume size for the specified requested volume size 
         * and storage pool
         * @param requestedSize requested volume size
         * @param sp storage pool
         * @param adjSize adjusted volume size
         */
        public void putAdjustedVolSize(double requestedSize, StoragePool sp, double adjSize) {
            // A null pool is ignored, so nothing is stored for it and later lookups fall back to
            // the requested size.
            if (sp == null) {
                return;
            }
            // The outer map is keyed by the exact double value, so a later lookup must pass the
            // bit-identical requested size to find this entry.
            HashMap<Long, Double> hashMap = requestedSize2hashMap.get(requestedSize);
            if (hashMap == null) {
                hashMap = new HashMap<Long, Double>();
                hashMap.put(sp.getEntityId(), adjSize);
                requestedSize2hashMap.put(requestedSize, hashMap);                
            } else {
                // A second call for the same requested size and pool overwrites the earlier
                // adjusted size.
                hashMap.put(sp.getEntityId(), adjSize);
            }
        }
        
        /**
         * Method that returns the adjusted volume size for the specified requested volume size 
         * and storage pool.
         * @param requestedSize requested volume size
         * @param sp storage pool
         * @return adjusted volume size, or the requested size if no adjusted size is known
         */
        public double getAdjustedVolSize(double requestedSize, StoragePool sp) {
        	String methodName = "getAdjustedVolSize";
                double adjSize;
            
            // Every miss, including a null pool, returns the requested size unchanged, so callers
            // never see a missing value.
            if (sp == null) {
                if(traceLogger != null && traceLogger.isLogging()) {
                    String text = "The Storage Pool sent as parameter to the "+methodName+" method was null";
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, text);
                }
                return requestedSize;
            }
            Double dblAdjSize = null;
            HashMap<Long, Double> hashMap = requestedSize2hashMap.get(requestedSize);            
            if (hashMap != null) {
                dblAdjSize = hashMap.get(sp.getEntityId());                
            }
            if (dblAdjSize == null) {
                if(traceLogger != null && traceLogger.isLogging()) {
                         String text = "The "+methodName+" method did not find the adjusted volume size in adjustedSizeMap for requested size "+
		                requestedSize + " and Storage Pool "+ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), sp.getStorageController().getNameFormat())+" with ID "+sp.getEntityId();
                          traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, text);
                }
                return requestedSize;
            }
            else {
               adjSize = dblAdjSize;
            }
            return adjSize;
        }
	
        /**
         * Method thet returns true if the given requested size was adjusted in the specified 
         * storage pool.
         * @param requestedSize
         * @param sp
         * @return true if the adjusted size differs from the requested size by more than a relative epsilon
         */
        public boolean wasVolSizeAdjusted(double requestedSize, StoragePool sp) {
            final double epsilon = 1.0E-6;
            double adjSize = getAdjustedVolSize(requestedSize, sp);            
                                                            
            // The relative tolerance scales with the requested size: for a request of 1000 the
            // adjusted size must differ by more than 0.001 to count as adjusted. With no stored
            // entry, getAdjustedVolSize returns the request itself, so the result is false.
            return (adjSize != requestedSize) && (Math.abs(adjSize-requestedSize) > epsilon * requestedSize);            
        }   
                	
    }
    
    
    private StoragePlannerInputs inputs;
    	   
    private boolean ignoreColocation = false;
    private HashSet<Long>[] colocationInfo;
    private PlannerData planIn;    
        
    private int[] subsystemIDs;
    
    private final double epsilon = 0.000001;    
        
    
    private OptimizerEntityMap iDb;
        
    private final ArrayList<SubsystemAllocationPlan> originalPlans;
    
    boolean usePerfScoreModelCriterion=false;        
    HashMap<Long,Double> poolsPerfScores = new HashMap<Long,Double>();
    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger msgLogger = null;
    private static boolean traceLogging = false;
    
    /**
     * Initializes the co-location information from the planner data and promotes the
     * co-location score of the pools and subsystems of the original plans.
     * If the initialization fails, the co-location criterion is disabled.
     * @return true if the co-location information was initialized
     */
    private boolean initializeColocationInfo() {
        String methodName = "initializeColocationInfo";
        if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        boolean rez = false;
        if(!ignoreColocation){
            try {
                // The original plans are promoted only after the sets are built, so pools already
                // used by those plans score as co-located.
                colocationInfo = PlannerDataUtil.initializeColocationInfo(planIn);
                if(originalPlans != null && !originalPlans.isEmpty()){
                    for(SubsystemAllocationPlan origPlan : originalPlans){
                        promoteColocationScore(origPlan);
                    }
                }
                rez = true;
            } catch (Exception e) {
                if(traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "Exception encountered during co-location info initialization. Co-location criterion has been disabled.");
                }
                // Any failure disables co-location for the rest of this advisor's use, and
                // evaluateColocationScore then returns 0 for every pool.
                ignoreColocation = true;
            }
        }
        // The informational message is written whenever co-location is off, whether it was
        // requested or caused by the failure above.
        if(ignoreColocation && msgLogger != null && msgLogger.isLogging()) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0111I");
        }
        if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rez);
        }
        return rez;
    }
        
    /**
     * Evaluates the co-location criterion between the production volume and the backup volumes.
     * It returns a score between 0 and 5.
     * Semnification: 0 - not colocated at all (not even in the subsystem) 
     *                1 - in the same subsystem, but one of the backup volumes is in a different pool
     *                2 - in the same subsystem, but the production volume is in a different pool
     *                3 - in the same subsystem and the 2nd backup volume is in a different pool
     *                4 - on the same pool, but the first backup volume is different from the production volume
     *                5 - all 3 volumes are on the same pool
     * @param sp storage pool
     * @return a score between 0 and 5
     */
    private int evaluateColocationScore(StoragePool sp) {
        int rez = 0;
        if(!ignoreColocation && sp != null){
            long poolId = sp.getEntityId();
            long subsystemId = sp.getStorageController().getEntityId();            
            // colocationInfo[0] holds first-level pool and subsystem IDs and colocationInfo[1]
            // holds second-level ones. Pool and subsystem IDs share these sets, so the pool check
            // comes first and gives the highest score.
            if(colocationInfo[0].contains(poolId))
                rez = 5;
            else{
                if(colocationInfo[0].contains(subsystemId)){
                    //backup volumes on the same pool
                    if(colocationInfo[1].contains(poolId))
                        rez = 4;
                    else
                        //backup volumes on the same subsystem
                        rez =3;
                } else {
                    if(colocationInfo[1].contains(poolId))
                        rez = 2;
                    else if(colocationInfo[1].contains(subsystemId))
                        rez = 1;                
                    else
                        rez = 0;
                }                
            }            
        }
        return rez;
    }
    
    /**
     * Updates the co-location information so that the pool and the subsystem of the given
     * allocation plan are considered co-located at the first level.
     * @param allocationPlan allocation plan of the latest volume allocated on a storage pool
     */
    private void promoteColocationScore(SubsystemAllocationPlan allocationPlan) {
        if(!ignoreColocation && allocationPlan != null){
            StoragePool sp = allocationPlan.getStoragePool();
            StorageController sc = allocationPlan.getSubsystem();
            if(sp != null){
                Long poolId = sp.getEntityId();
                // Moving the ID from the second level to the first keeps each ID in at most one
                // level, which the score order in evaluateColocationScore relies on.
                colocationInfo[0].add(poolId);
                //if the pool is colocated 1st level, it should not be colocated in the 2nd level anymore
                colocationInfo[1].remove(poolId);
            }
            if(sc != null){
                Long subsystemId = sc.getEntityId();
                colocationInfo[0].add(subsystemId);      
                //if the subsystem is colocated 1st level, it should not be colocated in the 2nd level anymore
                colocationInfo[1].remove(subsystemId);
            }
        }
    }   
    	
    /**
     * Method that collects, from the database, the performance scores for all the acceptable storage pools
     * of the acceptable selected subsystems that have performance data for the specified interval.
     * 
     * Initializes the data structure poolsPerfScores.
     * 
     * @throws PlannerException
     */
    private void collectScorePerfData() throws PlannerException {
    	
    	poolsPerfScores.clear();
    	
    	// When the criterion is off the map stays empty after the clear above, so no pool gets a
    	// performance score.
    	if (usePerfScoreModelCriterion){
    		
    		ArrayList<Integer> ssIDs = new ArrayList<Integer>();	
    		
    		// Collect all the potentially acceptable subsystems and their pools
    		HashSet<Long> acceptablePools = new HashSet<Long>();
    		
    		for(int ssId : subsystemIDs){
    			// Subsystem IDs are ints while entity IDs are Long, so the ID is widened before
    			// the lookup.
    			StorageController subsys = (StorageController)iDb.getEntityObject(new Long(ssId));
    			
    			// Consider only the acceptable subsystems
    			if(!isUnacceptable(subsys)){
    				ssIDs.add(ssId);
    				List<StoragePool> pools = subsys.getStoragePools();
	    			for(StoragePool sp : pools) {	    				
		    			// Add only the acceptable pools
		    			if(!isUnacceptable(sp)) {    				
		    				acceptablePools.add(sp.getEntityId());
		    			}
	    			}
    			}
    		}
    		
    		// Collect the performance data 
    		poolsPerfScores.putAll(collectScorePerfDataForSubsystems(ssIDs, acceptablePools, inputs.startTimeForPerfAnalysis, inputs.endTimeForPerfAnalysis,
    				(short) 3, traceLogger));
    	}
    }
    
    /**
     * Given a list of storage subsystems ids and a set of acceptable storage pools ids, collects from the
     * database the scores for all the pools of the given storage subsystems which have performance data
     * for the time interval defined by startTime and endTime.
     * 
     * If endTime is null, the current time is used. If startTime is null or not before endTime, the
     * interval starts 7 days before the start of the end day, minus 10 minutes.
	 * 
     * @param ssIDs IDs of the involved storage subsystems
     * @param acceptablePools IDs of the pools whose scores are traced
     * @param startTime start of the time interval for collecting performance data
     * @param endTime end of the time interval for collecting performance data
     * @param summationLevel summation level of the performance data
     * @param traceLogger
     * @return poolsScores HashMap<Pool ID, Pool performance score>     
     * @throws PlannerException
     */
    public static HashMap<Long,Double> collectScorePerfDataForSubsystems(List<Integer> ssIDs,
			HashSet<Long> acceptablePools, Calendar startTime, Calendar endTime,
			short summationLevel, ILogger traceLogger) throws PlannerException {
		
		String methodName = "collectScorePerfDataForSubsystems";
			
		// This static method tests the static traceLogging flag rather than the traceLogger
		// parameter, so tracing depends on that flag.
		if(traceLogging) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {ssIDs, acceptablePools, startTime != null ? startTime.getTime() : null, endTime != null ? endTime.getTime() : null});
		
		// Define the set of os types of the defined subsystems that are supported by the score based performance model
		short[] osTypesSupportedForPerformanceScoresArray = new short[] {21, 38, 44, 54, 25, 27, 36, 12};
		
		HashSet<Short> osTypesSupportedForPerformanceScoresSet = new HashSet<Short>(osTypesSupportedForPerformanceScoresArray.length);
		// The set holds boxed Short values, so lookups must pass a short; ssm.getOsType() is
		// compared against this set, and an int argument would never match.
		for(short osType : osTypesSupportedForPerformanceScoresArray){
		    osTypesSupportedForPerformanceScoresSet.add(osType);
		}
		
		final int defaultPerfDataDays = 7;
		
		HashMap<Long,Double> poolsScores = new HashMap<Long,Double>();
		if(endTime == null) {
			endTime = Calendar.getInstance();
	    }
		// A start time equal to or after the end time is treated like a missing one, so the
		// interval is never empty or negative.
		if(startTime == null || !startTime.before(endTime)) {
			//Compute the start time of the default time interval for collecting performance data
			startTime = (Calendar)endTime.clone();
	    	startTime.set(Calendar.MILLISECOND, 0);
	    	startTime.set(Calendar.SECOND, 0);
	    	startTime.set(Calendar.MINUTE, 0);					
	    	startTime.set(Calendar.HOUR_OF_DAY, 0);
	    	startTime.add(Calendar.DAY_OF_YEAR, -defaultPerfDataDays);
	    	// Example: an end time of day D at 14:30 gives a start of day D-7 at 00:00 minus 10
	    	// minutes, that is day D-8 at 23:50, a duration of about seven days, fourteen and a
	    	// half hours and ten minutes.
	    	startTime.add(Calendar.MINUTE, -10);
		}
		
		// The millisecond difference is truncated to whole seconds and cast to int; the seven-day
		// default is 606,600 seconds or more, well inside the int range.
		int durationSeconds = (int)((endTime.getTimeInMillis() - startTime.getTimeInMillis())/1000);
				
		DBConnection dbCon = null;
		
		try {
			dbCon = ServiceUtils.getConnection();
			if(dbCon == null){
				if(traceLogging) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ServiceUtils.getConnection returned null");
				}
				PlannerException plannerException = new PlannerException("HWN021800E", null, null);
				throw plannerException;
			}
			
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Collecting performance scores for storage pools, Start time: "+startTime.getTime()+",  End time: "+endTime.getTime()+", Duration: "+durationSeconds+" seconds");
			}
			
			for(int ssId : ssIDs) {				
				SubsystemModeler sm = new SubsystemModeler();
				
				//Do not generate additional unnecessary information.
				sm.setRetrieveGroupMembershipInformation(false);
			    sm.setRetrieveHostAssignmentsForVolumes(false);
				sm.setRetrieveStorageVolumeInformation(false);
			    
			    StorageSubsystemModel ssm = (StorageSubsystemModel)sm.generateLogicalModel(ssId, dbCon);
				
			    String ssName = ssm.getName();
			    
			    //Only consider the subsystems that are supported by the score based performance model.
			    if(!osTypesSupportedForPerformanceScoresSet.contains(ssm.getOsType())){
			        if(traceLogging) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Not considering subsystem "+quoteString(ssName)+" of type "+ssm.getDeviceType()+" for performance score evaluation because this subsystem type is not supported by the score based performance model.");
					}
			        continue;
			    }

			    if(traceLogging) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Collecting performance scores for storage pools of subsystem "+quoteString(ssName));
				}

				SubsystemIORatePerformanceModeler performanceModeler = new SubsystemIORatePerformanceModeler();

				//Do not collect unnecessary volume performance information
				performanceModeler.setRetrieveStorageVolumePerformanceInformation(false);
				performanceModeler.populateModelPerformance(ssm,dbCon,startTime,durationSeconds,summationLevel);
				
				HashSet<StoragePoolModel> poolModels = ssm.getStoragePools();
				
				// Collect the score for the pools that have performance data
				// (those pools that do not have performance data will not have the score set (they have the default score value)
				int nrOfPoolsWithPerfData = 0;
				for(StoragePoolModel poolModel : poolModels){
				    int poolId = poolModel.getID();
				    String poolName = poolModel.getName();
				    // Double.MIN_VALUE is the smallest positive double, not a negative value; it
				    // marks "no score" here and is compared by equality with the value returned by
				    // getScore().
				    double poolScore = Double.MIN_VALUE;					
					
					boolean hasPerfScore = false;
					PerformanceData poolPerformanceData = poolModel.getModelPerformanceData();
					if(poolPerformanceData != null){
						poolScore = poolPerformanceData.getScore();
						// Only pools whose score differs from the marker get an entry, so a pool
						// missing from the returned map has no performance data for the interval.
						if(poolScore != Double.MIN_VALUE){
							poolsScores.put(new Long(poolId), poolScore);
							hasPerfScore = true;
							nrOfPoolsWithPerfData++;
						}
					}
					
					// Only acceptable pools are traced
					if(acceptablePools.contains(new Long(poolId))){
						if(hasPerfScore){
						    if(traceLogging) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Pool "+quoteString(poolName)+" has performance score "+poolScore);
							}
						} 
						else{
						    if(traceLogging) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Pool "+quoteString(poolName)+" has no performance data for the specified time interval.");
							}
						}
					} 					
					
				}
				
				if(nrOfPoolsWithPerfData == 0){
				    if(traceLogging) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "None of the pools of the subsystem "+quoteString(ssName)+" has performance data for the specified time interval. Probably no performance data was collected for this subsystem during the specified time interval.");
					}
				}
			}					
    		
			
		} catch (PlannerException e) {
			// PlannerException is rethrown unchanged so the "HWN021800E" raised for a missing
			// connection is not wrapped by the generic handler below as "HWN021503E".
			throw (PlannerException) e;
		} catch (Exception e) {
		    if(traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e, "Exception encountered when invoking the optimizer score based performance modeler");
			}
			PlannerException plannerException = new PlannerException("HWN021503E", null, e);
				throw plannerException;
		} finally {
			if(dbCon != null){
				// Any failure while closing is swallowed so it cannot hide the result or the
				// exception already in flight.
				try{
					dbCon.close();
				}catch(Exception ex){}
			}
			if(traceLogging) 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
		}
		
		return poolsScores;
		
	}
    
    /**
     * Method that returns as String the quoted string parameter. 
     * If the parameter is null, null will be returned.
     * @param str
     * @return quoted string or null if str is null
     */
    private static String quoteString(String str) {
    	return (str != null) ? ("\"" + str + "\"") : null;
    }
    
   
}
