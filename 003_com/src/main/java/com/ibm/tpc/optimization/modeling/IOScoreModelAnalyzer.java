package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.optimization.modeling.entities.NormalizedIORateScorePerformanceData;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;

/**
 * Performs Storage Subsystem analysis by calculating IO score per storage pool.
 *
 */
public class IOScoreModelAnalyzer implements ModelAnalyzer
{


    /**
    * Empty constructor.
    */
    public IOScoreModelAnalyzer()
    {
    }

    
    /**
    * Calculates IO score for the passed in storage pool entity model.
    * This has no correlation to tier.
    * 
    * @param poolModel The individually passed in storage pool entity model.
    * @return boolean always set to true.
    */
    public boolean analyzeStoragePool(StoragePoolModel poolModel)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(this.getClass().getName(), "analyzeModel");
        }
        boolean result = true;
        if (poolModel != null)
        {
            //Calculate the (raw) IO Rate (per pool) from all the volumes in the pool and then
            //create the performance data that contains the normalized IO Rate Score.
        	boolean poolHasPerfData = false;
            // The pool total is the plain sum of volume IO rates; volumes with no performance data
            // add nothing rather than counting as zero-rate members.
            double totalIORate = 0;
            
            for (StorageVolumeModel svm : poolModel.getStorageVolumes())
            {
                PerformanceData pd = svm.getModelPerformanceData();
                if (pd != null)
                {
                    totalIORate += pd.getIORate();
                    poolHasPerfData = true;
                }
            }

            // A pool where no volume has data gets null instead of a zero score, so it drops out
            // of the tier averages in calculateDeviations.
            if (poolHasPerfData)
            {
            	// Create the PerformanceData
                NormalizedIORateScorePerformanceData ioratePD = new NormalizedIORateScorePerformanceData(poolModel.getID());
                ioratePD.setCapacity(poolModel.getTotalManagedSpace());
                ioratePD.setIORate(totalIORate);

                // Calculate the score for the performance data
                ioratePD.calculateScore();

                // Attach the performance data to the pool model
                poolModel.setModelPerformanceData(ioratePD);
                // Deviations are recomputed for the whole parent subsystem, because one pool's new
                // score changes the average of its tier and so the deviation of every other pool
                // in that tier.
                calculateDeviations(poolModel.getParentSubsystem());
            }
            else
            {
                // Clearing the data here means a stale score from an earlier analysis can never
                // remain on the pool.
                poolModel.setModelPerformanceData(null);
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(this.getClass().getName(), "analyzeModel", result);
        }
        return result;
    }

    
    /**
    * Calculates IO score for the passed in storage subsystem entity model.
    * First computes it per pool and then calculates the deviation of each pool's
    * score from the average score of its tier.
    * 
    * @param subsystemModel The subsystem model that will be analyzed.
    * @return boolean always set to true.
    */
    public boolean analyzeModel(StorageSubsystemModel subsystemModel)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(this.getClass().getName(), "analyzeModel");
        }
        boolean result = true;
        // A null subsystem or one without pools is left untouched, and the method still returns
        // true.
        if ((subsystemModel != null) && (!subsystemModel.getStoragePools().isEmpty()))
        {
            // For each pool, calculate the score
            for (StoragePoolModel spm : subsystemModel.getStoragePools())
            {
                //Calculate the (raw) IO Rate (per pool) from all the volumes in the pool and then
                //create the performance data that contains the normalized IO Rate Score.
            	boolean poolHasPerfData = false;
                double totalIORate = 0;
                
                for (StorageVolumeModel svm : spm.getStorageVolumes())
                {
                    PerformanceData pd = svm.getModelPerformanceData();
                    if (pd != null)
                    {
                        totalIORate += pd.getIORate();
                        poolHasPerfData = true;
                    }
                }

                if (poolHasPerfData)
                {
                	// Create the PerformanceData
                    NormalizedIORateScorePerformanceData ioratePD = new NormalizedIORateScorePerformanceData(spm.getID());
                    ioratePD.setCapacity(spm.getTotalManagedSpace());
                    ioratePD.setIORate(totalIORate);

                    // Calculate the score for the performance data
                    ioratePD.calculateScore();

                    // Attach the performance data to the pool model
                    spm.setModelPerformanceData(ioratePD);
                }
                else
                {
                    spm.setModelPerformanceData(null);
                }
            }            
            // This runs only after every pool has its new score, so each tier average uses the
            // current values for all pools.
            calculateDeviations(subsystemModel);
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(this.getClass().getName(), "analyzeModel", result);
        }
        return result;
    }

    /**
     * Calculates, for the pools in the specified subsystem model, the deviation of each
     * pool's score from the average score of the pools in the same tier.
     * @param ssm the subsystem model
     */
    private void calculateDeviations(StorageSubsystemModel ssm)
    {
        // Each value holds two entries: index 0 is the sum of scores for the tier, and index 1 is
        // how many pools contributed. For example, scores 2.0 and 4.0 in tier 1 give {6.0, 2.0},
        // so the average is 3.0.
        HashMap<Integer, Double[]> tierToIORateTotalAndCount = new HashMap<Integer, Double[]>();
        for (StoragePoolModel pool : ssm.getStoragePools())
        {
            int tier = pool.getTierValue();
            // Pools with no tier (Integer.MIN_VALUE), no data, or a Double.MIN_VALUE score are
            // left out of the sums.
            if (tier != Integer.MIN_VALUE && pool.getModelPerformanceData() != null &&
                    pool.getModelPerformanceData().getScore() != Double.MIN_VALUE)
            {
                Double[] values = tierToIORateTotalAndCount.get(tier);
                if (values == null)
                {
                    values = new Double[2];
                    values[0] = pool.getModelPerformanceData().getScore();
                    values[1] = new Double(1);
                }
                else
                {
                    values[0] = pool.getModelPerformanceData().getScore() + values[0];
                    values[1] = values[1] + new Double(1);
                }
                tierToIORateTotalAndCount.put(tier, values);
            }
        }

        for (StoragePoolModel pool : ssm.getStoragePools())
        {
            int tier = pool.getTierValue();
            // This must use the same filter as the first loop so that every pool reaching here has
            // an entry in the map and data is never null.
            if (tier != Integer.MIN_VALUE && pool.getModelPerformanceData() != null &&
                    pool.getModelPerformanceData().getScore() != Double.MIN_VALUE)
            {
                Double[] data = tierToIORateTotalAndCount.get(tier);
				pool.getModelPerformanceData().calculateDeviation(data[0]/data[1]);
            }
        }
    }
}
