/*
 * Holds the shared state of one optimization run. This includes two advisor models, maps of
 * subsystem names for input and destination, nested breakdowns keyed by subsystem, pool and tier,
 * original service-time maps, planner and optimizer inputs, recommendations grouped by subsystem,
 * and pool analysis results. Most getters return the live collections, so callers add to and clear
 * the shared state directly. resetOptimizationModels acts only on models that have already been
 * set, and addRecommendation keeps the per-subsystem lists and the recommended-volume set in step.
 */
package com.ibm.tpc.optimization.entities;

import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimizer.planner.Planner;
import com.ibm.tpc.planner.virtualization.SVCAdvisor;
import com.ibm.tpc.spark.blackbox.SVCAdvisorBB;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OptimizationEngineData {

	private SVCAdvisor diskMagicModel = null;
	private SVCAdvisorBB userInfoBasedModel = null;
	/**
	 * Input and destination subsystems are kept apart, and getAllSubsystems merges the two.
	 */
	private Map<Integer, String> inputSubsystems = new HashMap<>(); // keyed on subsystem ID; data is subsystem name
	private Map<Integer, String> destinationSubsystems = new HashMap<>(); // keyed on subsystem ID; data is subsystem name
	private Map<Integer, Map<Integer, Map<Integer, Set<Integer>>>> inputSSandCPandTierBreakdown = new HashMap<>(); // keys: SS, CP, Tier ID; data: set of entity (vol) IDs
	private Map<Integer, Map<Integer, Map<Integer, Set<Integer>>>> destinationSSandCPandTierBreakdown = new HashMap<>();	// keys: SS, CP, Tier ID; data: set of entity (vol) IDs
	private HashMap<Long, HashMap<Long, Double>> diskMagicModelOriginalMDGIOSrvTime = new HashMap<>();	// keys: poolID, MDG entities
	private HashMap<Long, Double> userInfoModelOriginalMDGIOGSrvTime = new HashMap<>();	// key: MDG entities
	private StorageOptimizerInputs mySOI = null;
	private StoragePlannerInputs mySPI = null;
	private Planner balanceAlgorithmPlanner = null;
	
	/**
	 * Each list keeps the order in which addRecommendation was called for that subsystem. The set
	 * below is filled in the same call, so a volume appears there once however many
	 * recommendations it has.
	 */
	private HashMap<Integer, ArrayList<ExecutableRecommendationData>> recommendations = new HashMap<>();		// keys: subsystem ID
															// data: ordered arrays of recommendations
	private Set<Integer> volumesWithARecommendation = new HashSet<>(); // set of volume IDs (svids)
	/**
	 * A later result for the same pool ID replaces the earlier one.
	 */
	private HashMap<Integer, StoragePoolAnalysisData> balancePoolAnalysisResults = new HashMap<Integer, StoragePoolAnalysisData>();	// keys: poolID
	 														// data: StoragePoolAnalysisData

	private Short pmDataSummationLevel = (short) 3;
	
	public OptimizationEngineData() {}
	
	/**
	 * A model that has not been set is skipped. A model that is set gets spi as its inputs only
	 * when it has none, so inputs it already holds are kept. Its advice is then reset for the
	 * given subsystems.
	 */
	public void resetOptimizationModels(StoragePlannerInputs spi, List<Integer> subsystemsNeedingACP) {
		if (this.diskMagicModel != null) {
			if (this.diskMagicModel.inputs == null)
					this.diskMagicModel.inputs = spi;
			this.diskMagicModel.resetAllAdvice(subsystemsNeedingACP);
		}
		if (this.userInfoBasedModel != null) {
			if (this.userInfoBasedModel.inputs == null)
					this.userInfoBasedModel.inputs = spi;
			this.userInfoBasedModel.resetAllAdvice(subsystemsNeedingACP);
		}

	}
	
	/**
	 * Empties both maps in place. If a setter installed a caller's map, that caller's map is
	 * emptied too.
	 */
	public void clearOriginalMDGSrvTimeInfo() {
		this.diskMagicModelOriginalMDGIOSrvTime.clear();
		this.userInfoModelOriginalMDGIOGSrvTime.clear();
	}

	public SVCAdvisor getDiskMagicModel() {
		return diskMagicModel;
	}
	public void setDiskMagicModel(SVCAdvisor diskMagicModel) {
		this.diskMagicModel = diskMagicModel;
	}
	public SVCAdvisorBB getUserInfoBasedModel() {
		return userInfoBasedModel;
	}
	public void setUserInfoBasedModel(SVCAdvisorBB userInfoBasedModel) {
		this.userInfoBasedModel = userInfoBasedModel;
	}
	public void addInputSubsystem(int id, String name) {
		this.inputSubsystems.put(id, name);
	}
	public void addInputSubsystems(Map<Integer, String> idsToNames) {
		if (idsToNames != null)
			this.inputSubsystems.putAll(idsToNames);
	}
	/**
	 * Returns the live map, not a copy.
	 */
	public Map<Integer, String> getInputSubsystems() {
		return this.inputSubsystems;
	}
	public void clearInputSubsystems() {
		this.inputSubsystems.clear();
	}
	public void addDestinationSubsystem(int id, String name) {
		this.destinationSubsystems.put(id, name);
	}
	public void addDestinationSubsystems(Map<Integer, String> idsToNames) {
		if (idsToNames != null)
			this.destinationSubsystems.putAll(idsToNames);
	}
	public Map<Integer, String> getDestinationSubsystems() {
		return this.destinationSubsystems;
	}
	public void clearDestinationSubsystems() {
		this.destinationSubsystems.clear();
	}
	/**
	 * Starts from a copy of the destination map and then puts the input entries over it, so for an
	 * ID present in both, the input name wins. For example, destination {5:"A"} and input {5:"B"}
	 * give {5:"B"}. The result is a new map, so changing it leaves both fields untouched.
	 */
	public Map<Integer, String> getAllSubsystems() {
		Map<Integer, String> allSS = new HashMap<>(this.destinationSubsystems);
		allSS.putAll(this.inputSubsystems);
		return allSS;
	}

	public HashMap<Long, HashMap<Long, Double>> getDiskMagicModelOriginalMDGIOSrvTime() {
		return this.diskMagicModelOriginalMDGIOSrvTime;
	}
	/**
	 * Stores the caller's map itself in place of the current one.
	 */
	public void setDiskMagicModelOriginalMDGIOSrvTime(HashMap<Long, HashMap<Long, Double>> inputMap) {
		this.diskMagicModelOriginalMDGIOSrvTime = inputMap;
	}

	public HashMap<Long, Double> getUserInfoModelOriginalMDGIOGSrvTime() {
		return this.userInfoModelOriginalMDGIOGSrvTime;
	}
	public void setUserInfoModelOriginalMDGIOGSrvTime(HashMap<Long, Double> inputMap) {
		this.userInfoModelOriginalMDGIOGSrvTime = inputMap;
	}

	public StorageOptimizerInputs getStorageOptimizerInputs() {
		return this.mySOI;
	}
	public void setStorageOptimizerInputs(StorageOptimizerInputs soi) {
		this.mySOI = soi;
	}

	public StoragePlannerInputs getStoragePlannerInputs() {
		return this.mySPI;
	}
	public void setStoragePlannerInputs(StoragePlannerInputs spi) {
		this.mySPI = spi;
	}

	/**
	 * Returns the live nested map, which can be passed as the breakdown argument of
	 * addBreakdownEntity.
	 */
	public Map<Integer, Map<Integer, Map<Integer, Set<Integer>>>> getInputSSandTierBreakdown() {
		return this.inputSSandCPandTierBreakdown;
	}
	public void clearInputSSandTierBreakdown() {
		this.inputSSandCPandTierBreakdown.clear();
	}
	/**
	 * Works on whichever breakdown is passed in, not only this object's fields, and creates any
	 * missing level on the way down. Starting from an empty map, adding (1,2,3,40) gives
	 * {1:{2:{3:{40}}}}. Adding (1,2,4,41) then puts tier 4 under the existing pool 2. Adding
	 * (1,2,3,40) again changes nothing, because the last level is a set.
	 */
	public void addBreakdownEntity(int ssID, int cpID, int tierID, int entityID,
			Map<Integer, Map<Integer, Map<Integer, Set<Integer>>>> breakdown) {
		String methodName = "addBreakdownEntity";
		// The argument array is only built when logging is on.
		if(OptimizationAnalysisUtil.isLogging()) OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName, new Object [] {ssID, cpID,
				tierID, entityID, breakdown});
		Map<Integer, Map<Integer, Set<Integer>>> ssCPList = breakdown.get(ssID);
		Map<Integer, Set<Integer>> cpTierList = null;
		Set<Integer> tierEntityList = null;
		// For a new subsystem cpTierList stays null, so the next step creates the pool level as
		// well. The same chaining applies to the tier level.
		if (ssCPList == null) {	// first entry for this SS
			ssCPList = new HashMap<>();
			breakdown.put(ssID, ssCPList);
		} else {
			cpTierList = ssCPList.get(cpID);
		}
		if (cpTierList == null) {	// first entry for this CP 
			cpTierList = new HashMap<>();
			ssCPList.put(cpID, cpTierList);
		} else
			tierEntityList = cpTierList.get(tierID);
		if (tierEntityList == null) {	// first entry for this Tier
			tierEntityList = new HashSet<>();
			cpTierList.put(tierID, tierEntityList);
		}
		tierEntityList.add(entityID);
		if(OptimizationAnalysisUtil.isLogging()) OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName);
	}

	public Map<Integer, Map<Integer, Map<Integer, Set<Integer>>>> getDestinationSSandTierBreakdown() {
		return this.destinationSSandCPandTierBreakdown;
	}
	public void clearDestinationSSandTierBreakdown() {
		this.destinationSSandCPandTierBreakdown.clear();
	}
	
	/**
	 * Groups by the recommendation's subsystem ID and creates the list on the first recommendation
	 * for that subsystem.
	 */
	public void addRecommendation(ExecutableRecommendationData rd) {
		int ssID = rd.getSubsystemId();
		ArrayList<ExecutableRecommendationData> ssRecommendations = this.recommendations.get(ssID);
		if (ssRecommendations == null) {
			ssRecommendations = new ArrayList<>();
			this.recommendations.put(ssID, ssRecommendations);
		}
		ssRecommendations.add(rd);
		volumesWithARecommendation.add(rd.getSvid());
	}
	public Set<Integer> getVolumesWithARecommendation() {
		return this.volumesWithARecommendation;
	}
	public HashMap<Integer, ArrayList<ExecutableRecommendationData>> getRecommendations() {
		return this.recommendations;
	}
	/**
	 * Keyed by the pool ID that spAD reports.
	 */
	public void updateStoragePoolAnalysisResults(StoragePoolAnalysisData spAD) {
		this.balancePoolAnalysisResults.put(spAD.getPoolID(), spAD);
	}
	public Map<Integer, StoragePoolAnalysisData> getBalancePoolAnalysisResults() {
		return this.balancePoolAnalysisResults;
	}

	public Planner getBalanceAlgorithmPlanner() {
		return this.balanceAlgorithmPlanner;
	}
	public void setBalanceAlgorithmPlanner(Planner balancePlanner) {
		this.balanceAlgorithmPlanner = balancePlanner;
	}

	/**
	 * Boxed value that starts at 3; the setter can also store null.
	 */
	public Short getPmDataSummationLevel() {
		return this.pmDataSummationLevel;
	}
	public void setPmDataSummationLevel(Short level) {
		this.pmDataSummationLevel = level;
	}
}
