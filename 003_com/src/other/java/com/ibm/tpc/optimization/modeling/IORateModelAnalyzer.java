/*
 * Scores each storage pool by I/O rate and then measures each pool's deviation from the average
 * score of its tier. Both analyze methods find a pool's anchor (the pool named by its parent ID,
 * or the pool itself) and sum the I/O rates of every volume with performance data in the anchor
 * and in the anchor's child pools. The total and the anchor's managed space go into a new score
 * object stored on the pool. calculateDeviations then reads those stored scores across the whole
 * subsystem, so it must run after the scores are set.
 */
package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.modeling.entities.IORateScorePerformanceData;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

import java.util.HashMap;

public class IORateModelAnalyzer implements ModelAnalyzer {


	@Override
	public boolean analyzeStoragePool(StoragePoolModel poolModel) {
		boolean result = true;
		/*
		 * The I/O rate of a pool is the sum over the volumes of its anchor
		 * (parent) pool and of all child pools of that anchor.
		 */
		if(poolModel!=null){
			StoragePoolModel anchor = poolModel;
			boolean poolHasPerfData = false;
			double totalIORate = 0.0;
			
			// A parent ID of zero or less, or one matching no pool in the subsystem, leaves the
			// pool as its own anchor.
			if(poolModel.getParentPoolID()>0){
				for (StoragePoolModel temp : poolModel.getParentSubsystem().getStoragePools()) {
					if(temp.getID()==poolModel.getParentPoolID() ){
						anchor = temp;
						break;
					}
				}
			}
			
			for (StorageVolumeModel svm : anchor.getStorageVolumes()) {
				PerformanceData pd = svm.getModelPerformanceData();
				if(pd==null){
					continue;
				}
				totalIORate = totalIORate + pd.getIORate();
				poolHasPerfData=true;
			}
			
			// The anchor is skipped here so that its volumes are not counted twice. A child pool's
			// own volumes are summed in this loop, so every pool sharing an anchor gets the same
			// total: a parent with volumes at 100 and 50 and a child at 30 both get 180.
			for (StoragePoolModel temp : poolModel.getParentSubsystem().getStoragePools()) {
				if(temp.getID()==anchor.getID()){
					continue;
				}
				if(temp.getParentPoolID()==anchor.getID()){
					for (StorageVolumeModel svm : temp.getStorageVolumes()) {
						PerformanceData pd = svm.getModelPerformanceData();
						if(pd==null){
							continue;
						}
						totalIORate = totalIORate + pd.getIORate();
						poolHasPerfData=true;
					}
				}
			}
			
			// Pools with no volume performance data get null, which later keeps them out of the
			// tier averages.
			if(poolHasPerfData){
				IORateScorePerformanceData ioratePD = new IORateScorePerformanceData(poolModel.getID());
				ioratePD.setCapacity(anchor.getTotalManagedSpace());
				ioratePD.setIORate(totalIORate);
				ioratePD.calculateScore();
				poolModel.setModelPerformanceData(ioratePD);
				// Deviations use averages over the whole tier, so every pool in the subsystem is
				// refreshed, not just this one.
				calculateDeviations(poolModel.getParentSubsystem());
			}else{
				poolModel.setModelPerformanceData(null);
			}
		}
		
		// The result is true on every path, including a null pool.
		return result;
	}

	@Override
	public boolean analyzeModel(StorageSubsystemModel subsystemModel) {
		boolean result = true;
		/*
		 * The I/O rate of each pool is the sum over the volumes of its anchor
		 * (parent) pool and of all child pools of that anchor.
		 */
		if(subsystemModel!=null && !subsystemModel.getStoragePools().isEmpty() ){
			for (StoragePoolModel spm : subsystemModel.getStoragePools()) {
				StoragePoolModel anchor = spm;
				boolean poolHasPerfData = false;
				double totalIORate = 0.0;
				
				if(spm.getParentPoolID()>0){
					for (StoragePoolModel temp : subsystemModel.getStoragePools()) {
						if(temp.getID()==spm.getParentPoolID() ){
							anchor = temp;
							break;
						}
					}
				}
				
				for (StorageVolumeModel svm : anchor.getStorageVolumes()) {
					PerformanceData pd = svm.getModelPerformanceData();
					if(pd==null){
						continue;
					}
					totalIORate = totalIORate + pd.getIORate();
					poolHasPerfData=true;
				}
				
				for (StoragePoolModel temp : subsystemModel.getStoragePools()) {
					if(temp.getID()==anchor.getID()){
						continue;
					}
					if(temp.getParentPoolID()==anchor.getID()){
						for (StorageVolumeModel svm : temp.getStorageVolumes()) {
							PerformanceData pd = svm.getModelPerformanceData();
							if(pd==null){
								continue;
							}
							totalIORate = totalIORate + pd.getIORate();
							poolHasPerfData=true;
						}
					}
				}
				
				if(poolHasPerfData){
					IORateScorePerformanceData ioratePD = new IORateScorePerformanceData(spm.getID());
					ioratePD.setCapacity(anchor.getTotalManagedSpace());
					ioratePD.setIORate(totalIORate);
					ioratePD.calculateScore();
					spm.setModelPerformanceData(ioratePD);
				}else{
					spm.setModelPerformanceData(null);
				}
			}
			
			// Runs once, after every pool in the loop has its score set, so the averages cover the
			// whole subsystem.
			calculateDeviations(subsystemModel);
		}
		
		return result;
	}
	
	/**
	 * In the first pass, each tier maps to a two-element array of the running sum of rounded
	 * scores and the pool count. Pools with no tier, no performance data or a score of
	 * Double.MIN_VALUE are left out.
	 */
	private void calculateDeviations(StorageSubsystemModel ssm) {
		HashMap<Integer, Double[]> tierToIORateTotalAndCount = new HashMap<Integer,Double[]>();
		Double[] values;
		for (StoragePoolModel pool : ssm.getStoragePools()) {
			int tier = pool.getTierValue();
			if(tier!=Integer.MIN_VALUE	&&
					pool.getModelPerformanceData()!=null	&&
					pool.getModelPerformanceData().getScore()!=Double.MIN_VALUE){
				values = tierToIORateTotalAndCount.get(tier);
				if(values==null){
					values = new Double[2];
					values[0] = OptimizationAnalysisUtil.round(pool.getModelPerformanceData().getScore(), 2);
					values[1] = 1.0;
				}else{
					values[0] = OptimizationAnalysisUtil.round(pool.getModelPerformanceData().getScore(), 2)+values[0];
					values[1] = values[1]+1.0;
				}
				// put is only needed for a new array, since an existing one was updated in place.
				tierToIORateTotalAndCount.put(tier, values);
			}
		}
		
		// cal avg per tier 
		short precision = OptimizationAnalysisUtil.getPmPoolActivityMetricPrecision();
		for (StoragePoolModel pool : ssm.getStoragePools()) {
			int tier = pool.getTierValue();
			// This is the same filter as in the first pass, so the tier is always in the map and
			// values is never null here.
			if(tier!=Integer.MIN_VALUE	&&
					pool.getModelPerformanceData()!=null	&&
					pool.getModelPerformanceData().getScore()!=Double.MIN_VALUE){
				values = tierToIORateTotalAndCount.get(tier);
				// The average is the sum divided by the count: rounded scores 0.5 and 0.3 in one
				// tier give 0.8 / 2 = 0.4.
				pool.getModelPerformanceData().calculateDeviation( values[0]/values[1] ,precision);
			}
		}
	}
	
	
}
