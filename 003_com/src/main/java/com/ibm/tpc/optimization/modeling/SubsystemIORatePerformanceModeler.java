package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.NormalizedIORateScorePerformanceData;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Class for generating storage subsystem models by selecting
 * IORate performance data from the TPC database.
 *
 */
public class SubsystemIORatePerformanceModeler implements PerformanceModeler
{
    private static final String CLASSNAME = "com.ibm.tpc.optimization.modeling.SubsystemIORatePerformanceModeler";
    private boolean retrieveVolumePerformance;
    /**
     * Empty constructor.
     */
    public SubsystemIORatePerformanceModeler()
    {
        // By default volume-level data is fetched and pool scores are built from it; turning this
        // off uses the XIV subsystem path or the per-pool metric instead.
        retrieveVolumePerformance = true;
    }

    /**
     * Generates a performance model for a given storage model.
     * Only the essential performance scores are queried from the DB.
     * 
     * @param em Model of the storage subsystem.
     * @param dbConn Connection to the TPC DB.
     * @param performancePeriodStart The start time of the period to query the info of.
     * @param duration The duration of the event in minutes.
     * @throws TPCRemoteException if the retrieval of history data fails due to a server exception.
     */
    public void populateModelPerformance (EntityModel em, DBConnection dbConn, Calendar performancePeriodStart, 
            int duration, short PMSummationLevel) throws TPCRemoteException
    {
        populateModelPerformance(em, dbConn, performancePeriodStart, duration, PMSummationLevel, null);
    }

    public void populateModelPerformance (EntityModel em, DBConnection dbConn, Calendar performancePeriodStart, 
            int duration, short PMSummationLevel, IPerfReportingService perfReportingService) throws TPCRemoteException
    {
        final String methodName = "populateModelPerformance";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName, 
                new String [] {"em", "dbConn", "performancePeriodStart", "duration", "PMSummationLevel"},
                new Object [] {em, dbConn, performancePeriodStart, duration, PMSummationLevel}
            );
        }
        // Unknown summation levels fall back to level 3
        if (PMSummationLevel != 3 && PMSummationLevel != 2 && PMSummationLevel != 1)
            PMSummationLevel = 3;

        // A caller may supply the reporting service; otherwise it is looked up from the local
        // service registry.
        if ( perfReportingService == null)
            perfReportingService = (IPerfReportingService)ServiceRegistry.bindLocal("PerformanceManagerService", IPerfReportingService.class);

        PerfActivityTime pat = new PerfActivityTime (performancePeriodStart, duration, 0, 0, (short) 1);
        if (retrieveVolumePerformance)
        {
            // This cast is unchecked, unlike the XIV branch, so em must be a StorageSubsystemModel
            // whenever volume retrieval is enabled.
            retrieveStorageVolumePerformanceData ((StorageSubsystemModel)em, dbConn, PMSummationLevel, perfReportingService, pat);
        }
        else if  (em instanceof StorageSubsystemModel && ((StorageSubsystemModel)em).getDeviceType().equals("XIV"))
        {
            retrieveXIVSubsystemPerformanceData((StorageSubsystemModel)em, PMSummationLevel, perfReportingService, pat);
            // XIV pools get no metrics of their own here; each pool receives a new instance of the
            // subsystem-level data, so it must run after the subsystem data is retrieved.
            updateXIVStoragePoolPerformanceInfo((StorageSubsystemModel)em);
        }
        else
        {
            retrieveStoragePoolPerformanceInfo ((StorageSubsystemModel)em, PMSummationLevel, perfReportingService, pat);
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, "populateModelPerformance");
        }
    }

    /**
     * Updates the performance data on storage pools of a storage subsystem without first querying the TPC database
     * 
     * @param subsystemModel The storage subsystem that has been optimized (i.e. the before model will have already 
     *                       been populated, but now the after model will be populated by this call)
     */
    public void updateXIVStoragePoolPerformanceInfo (StorageSubsystemModel subsystemModel)
    {
        
        // If the subsystem data was never set, for example because the query returned no results,
        // the pools keep whatever data they had.
        if (subsystemModel != null && subsystemModel.getModelPerformanceData() != null)
        {
            PerformanceData pd = subsystemModel.getModelPerformanceData();
            for (StoragePoolModel spm : subsystemModel.getStoragePools())
            {
                spm.setModelPerformanceData(pd.newInstance());
            }
        }
    }
    
    /**
     * This rebuilds pool scores only from volume data already on the model, without any database
     * query, so volume data must already be populated.
     */
    public void updateStoragePoolPerformanceInfo (StorageSubsystemModel subsystemModel) 
    {
        final String methodName = "updateStoragePoolPerformanceInfo";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName, 
                new String [] {"subsystemModel"},
                new Object [] {subsystemModel}
            );
        }
        
        if (subsystemModel != null)
        {
            for (StoragePoolModel spm : subsystemModel.getStoragePools())
            {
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
        }
        
    }
    /**
     * Retrieves performance data for the given subsystem from TPC.
     * Computes the write IO rate plus the part of the read IO rate that
     * missed the read cache.
     * Creates a performance data entity model that contains in it
     * the capacity and this IORate computed from the
     * information sourced in this method.
     *
     * @param subsystemModel Model of the subsystem to be populated with performance.
     * @param PMSummationLevel The summation level for the performance collection.
     * @param perfReportingService The IPerfReportingService instance
     * @param pat A PerfActivityTime object representing the time period for which performance is required
     * @throws TPCRemoteException if the retrieval of history data fails due to a server exception.
     */
    private void retrieveXIVSubsystemPerformanceData(StorageSubsystemModel subsystemModel, short PMSummationLevel, IPerfReportingService perfReportingService, PerfActivityTime pat) throws TPCRemoteException
    {
        final String methodName = "retrieveXIVSubsystemPerformanceData";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName);
        }

        int subsystemID = subsystemModel.getID();

        //Get the translation for subsystem type enumerations required for the DB identifier format
        short dbType = ConversionUtil.getInternalSubsystemType(subsystemModel.getDeviceType());
        DeviceId[] subsystems =
            {
                new SubsystemId(-1, dbType, subsystemID, subsystemModel.getOsType(),
                                null, null, (short) -1)
            };

        // Write IO rate, read IO rate, read cache hit percentage
        int[] metrics =
            {
                806,
                803,
                812
            };
        ICounter[] ctrLst =
            OptimizationAnalysisUtil.retrieveCounters(perfReportingService,
                                                     PMSummationLevel,
                                                     (short) 1,
                                                     subsystems[0], metrics);
        // Raw counter values are integers scaled by 10^precision for these data types. For
        // example, a precision of 2 gives a factor of 100, so 1234 becomes 12.34. Other types and
        // missing counters keep a factor of 1.
        double[] precFac = new double[ctrLst.length];
        for (int i = 0; i < precFac.length; i++)
        {
            // Find precision for the metric
            precFac[i] = 1;
            if (ctrLst[i] != null)
            {
                if ((ctrLst[i].getDataType() == 1) ||
                    (ctrLst[i].getDataType() == 3) ||
                    (ctrLst[i].getDataType() == 2))
                    precFac[i] = Math.pow(10, ctrLst[i].getPrecision());
            }
        }

        ApiConstants.PerfFunc[] pf =
        {
            ApiConstants.PerfFunc.AVG
        };

        PerfReportResult prr =
            perfReportingService.getPerfFuncData(PMSummationLevel,
                                                 (short) 1, subsystems,
                                                 pat, metrics, pf, true,
                                                 -1,
                                                 0L);

        IPerfData[] results = (IPerfData[]) prr.getResults();

        // Fill in the performance data information for the subsystem
        for (IPerfData result : results)
        {
            if (result != null)
            {
                int index = 0;

                // Then the measured performance of the subsystem
                NormalizedIORateScorePerformanceData iorateData = new NormalizedIORateScorePerformanceData (subsystemID);

                // The order of reads must match the metrics array: write rate, then read rate,
                // then cache hit percentage.
                double totalWriteIORate = getPerfReportResultValue(result, index++, precFac);
                double totalReadIORate = getPerfReportResultValue(result, index++, precFac);
                double readCacheHitPercentage = getPerfReportResultValue(result, index++, precFac)/100.0;
                // Effective IO rate is the writes plus the reads that missed the cache. For
                // example, 100 writes plus 200 reads at an 80% hit rate gives 100 + 200*0.2 = 140.
                // A missing value comes back as -1 and enters this formula unchanged.
                iorateData.setIORate(totalWriteIORate + (totalReadIORate* (1-readCacheHitPercentage )));
                iorateData.setCapacity(subsystemModel.getTotalManagedSpace());
                iorateData.calculateScore();
                // If several results are returned, each one overwrites the last, and the final
                // result wins.
                subsystemModel.setModelPerformanceData(iorateData);
                
            }
        }
    }
    /**
     * Retrieves performance data for the given subsystem from TPC.
     *
     * @param subsystemModel Model of the subsystem to be populated with performance.
     * @param PMSummationLevel The summation level for the performance collection.
     * @param perfReportingService The IPerfReportingService instance
     * @param pat A PerfActivityTime object representing the time period for which performance is required
     * @throws TPCRemoteException if the retrieval of history data fails due to a server exception.
     */
    private void retrieveStoragePoolPerformanceInfo ( StorageSubsystemModel subsystemModel, short PMSummationLevel, IPerfReportingService perfReportingService, PerfActivityTime pat) throws TPCRemoteException
    {
        final String methodName = "retrieveStoragePoolPerformanceInfo";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName);
        }

        int subsystemID = subsystemModel.getID();

        //Get the translation for subsystem type enumerations required for the DB identifier format
        short dbType = ConversionUtil.getInternalSubsystemType(subsystemModel.getDeviceType());
        DeviceId[] subsystems =
            {
                new SubsystemId(-1, dbType, subsystemID, subsystemModel.getOsType(),
                                null, null, (short) -1)
            };

        int[] metrics =
        {
            1025
        };

        ApiConstants.PerfFunc[] pf =
        {
            ApiConstants.PerfFunc.AVG
        };

        // This is a single request with a zero continuation token, so only the first page of pool
        // results is read.
        PerfReportResult prr =
            perfReportingService.getPerfFuncData(PMSummationLevel,
                                                 (short) 7, subsystems,
                                                 pat, metrics, pf, true,
                                                 -1,
                                                 0L);
        
        IPerfData[] results = (IPerfData[]) prr.getResults();


        for (IPerfData result : results)
        {
            if (result != null)
            {
                int index = 0;

                // The pool ID
                int poolID = result.getComponentId().getCompKey();

                // Then the measured performance of the storage pool
                NormalizedIORateScorePerformanceData iorateData = new NormalizedIORateScorePerformanceData (poolID);

                // The pool metric is used directly as the score after dividing by a fixed factor
                // of 100; no capacity or IO rate is set on this data.
                double score = getPerfReportResultValue(result, index++, new double []{100.0});
                iorateData.setScore(score);
                

                // Attach to the pool in the model
                StoragePoolModel spm = subsystemModel.getStoragePool(poolID);
                // Results for pools that are not in the model are ignored.
                if (spm != null)
                {
                    spm.setModelPerformanceData(iorateData);
                }
            }
        }
    }

    /**
     * Fills in volume information with performance information.
     * 
     * @param subsystemModel the enitity model of the Storage Subsystem being analyzed
     * @param dbConn Connection to the TPC DB.
     * @param PMSummationLevel The summation level for the performance collection.
     * @param perfReportingService The IPerfReportingService instance
     * @param pat A PerfActivityTime object representing the time period for which performance is required
     */
    private void retrieveStorageVolumePerformanceData (StorageSubsystemModel subsystemModel, DBConnection dbConn, short PMSummationLevel, IPerfReportingService perfReportingService, PerfActivityTime pat) throws TPCRemoteException
    {
        final String methodName = "retrieveStorageVolumePerformanceData";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName);
        }

        int subsystemID = subsystemModel.getID();

        //Get the translation for subsystem type enumerations required for the DB identifier format
        short dbType = ConversionUtil.getInternalSubsystemType(subsystemModel.getDeviceType());
        DeviceId[] subsystems =
            {
                new SubsystemId(-1, dbType, subsystemID, subsystemModel.getOsType(),
                                null, null, (short) -1)
            };

        // Write IO rate, read IO rate, read cache hit percentage
        int[] metrics =
            {
                806,
                803,
                812
            };

        ICounter[] ctrLst =
            OptimizationAnalysisUtil.retrieveCounters(perfReportingService,
                                                      PMSummationLevel,
                                                      (short) 12,
                                                      subsystems[0], metrics);

        double[] precFac = new double[ctrLst.length];
        for (int i = 0; i < precFac.length; i++)
        {
            // Find precision for the metric
            precFac[i] = 1;
            if (ctrLst[i] != null)
            {
                if ((ctrLst[i].getDataType() == 1) ||
                    (ctrLst[i].getDataType() == 3) ||
                    (ctrLst[i].getDataType() == 2))
                    precFac[i] = Math.pow(10, ctrLst[i].getPrecision());
            }
        }

        ApiConstants.PerfFunc[] pf =
        {
            ApiConstants.PerfFunc.AVG
        };

        HashMap<Integer, StorageVolumeModel> allStorageVolumesMap = subsystemModel.getAllStorageVolumes();
        long continuationToken = 0L;
        boolean finishedRetrievingPMData = false;
        // Results are paged: each call passes the token from the previous page, and the loop ends
        // once the service marks a page as the last.
        do
        {
            PerfReportResult prr =
                perfReportingService.getPerfFuncData(PMSummationLevel,
                                                    (short) 12, subsystems,
                                                    pat, metrics, pf, true,
                                                    -1,
                                                    continuationToken);
            continuationToken = prr.getContinuationToken();
            finishedRetrievingPMData = prr.isLast();
            IPerfData[] results = (IPerfData[]) prr.getResults();
            // Fill in the performance data information for the storage volumes
            for (IPerfData result : results)
            {

                if (result != null)
                {
                    int index = 0;
                    // The volume ID
                    int svid = result.getComponentId().getCompKey();

                    // Then the measured performance of the storage volume
                    StorageVolumeModel volumeModel = allStorageVolumesMap.get(svid);
                    // If a volume exists in PM data that doesn't exist in subsystem model then the volume was probably deleted while
                    //optimization is occuring
                    if (volumeModel != null)
                    {
                        NormalizedIORateScorePerformanceData iorateData = new NormalizedIORateScorePerformanceData (svid);

                        double totalWriteIORate = getPerfReportResultValue(result, index++, precFac);
                        double totalReadIORate = getPerfReportResultValue(result, index++, precFac);
                        // Each index is divided by its own precision factor, so the precFac order
                        // must match the metrics order.
                        double readCacheHitPercentage = getPerfReportResultValue(result, index++, precFac)/100.0;
                        iorateData.setIORate(totalWriteIORate + (totalReadIORate* (1-readCacheHitPercentage )));
                        iorateData.setCapacity(volumeModel.getCapacity());
                        iorateData.calculateScore();

                        // Attach to the volume in the model
                        volumeModel.setModelPerformanceData(iorateData);
                        // Record that the subsystem has some non-zero PM data
                        if (!subsystemModel.isAnyPmData() && iorateData.getIORate() > 0)
                        {
                            subsystemModel.setAnyPmData(true);
                        }
                    }
                    else
                    {
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(1, CLASSNAME, methodName, "Received PM data for a volume that is not in subsystem model -- volume has probably been deleted.");
                        }
                    }
                }
            }
        }
        while (!finishedRetrievingPMData);
        
        //volumes may belong to XIV storage subsystems that have volumes that have been deleted or added within the time period
        if (subsystemModel.getDeviceType().equals("XIV"))
        {
            HashMap<Integer, Long> volAddingTimesMap = OptimizationAnalysisUtil.getVolumesAddingTimestamps(dbConn, subsystemModel.getID());
            for (int svid : volAddingTimesMap.keySet())
            {
                StorageVolumeModel svm = allStorageVolumesMap.get(svid);
                //if a volume has been added before the start time of our selected duration but has no PM data then we set the PM data to zero.
                if (svm != null && svm.getModelPerformanceData() == null && volAddingTimesMap.get(svid) < pat.getStartInMillis())
                {
                    NormalizedIORateScorePerformanceData perfData = new NormalizedIORateScorePerformanceData(svid);
                    perfData.setIORate(0);
                    perfData.setCapacity(svm.getCapacity());
                    perfData.calculateScore();
                    svm.setModelPerformanceData(perfData);
                }
            }

        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, methodName);
        }
    }
    /**
     * This method fetches a value at a particular index and divides it by its precision factor.
     * @param result the returned object
     * @param index the index that will be used to find the value
     * @param precisionFactor the precision factor
     * @return the value returned should be double but if it's a null we return negative 1
     */
    private double getPerfReportResultValue(IPerfData result, int index, double[] precisionFactor)
    {
        double average = -1;
        double value = 0;
        // A null column returns -1, while a non-numeric non-null value is treated as 0 and returns
        // 0.
        if (result.getColumnValues()[index] != null)
        {
            if (result.getColumnValues()[index] instanceof Number)
                value = ((Number)result.getColumnValues()[index]).doubleValue();
            // precisionFactor must have at least index+1 entries; the pool path passes a
            // one-element array, which works only because it reads index 0.
            average = (value)/precisionFactor[index];
        }
        return average;
    }
    
    
    // True if performance data is to be retrieved for individual volumes.

    public boolean retrieveStorageVolumePerformanceInformation()
    {
        return retrieveVolumePerformance;
    }

    /**
    * Specify whether to retrieve performance data for individual volumes.
    * 
    * @param retrieve Boolean specifying whether performance data for individual volumes is to be retrieved.
    */
    public void setRetrieveStorageVolumePerformanceInformation(boolean retrieve) 
    {
        retrieveVolumePerformance = retrieve;
    }


}
