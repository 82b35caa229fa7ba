package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor
{
     /** Planning inputs */
    public StoragePlannerInputs inputs;

    /** Use the volume names given by the user. */
    protected boolean useSpecifiedVolumeNames = false;

    /** Planner input data. */
    protected PlannerData planIn;

    /** Summation level passed to the performance collector. */
    protected short summationLevel = 3;

    /** SVC IDs. */
    protected int[]             svcSubsystemIDs;

    /** Size of volume. */
    protected double size;

    /** Number of volumes. */
    protected int number;

    /** Optimizer entity DB. */
    protected OptimizerEntityMap iDb;

    /** Backend subsystems per SVC. */
    @Deprecated
    private HashMap<Long, ArrayList<Long>> backendSubsystems;

    @Deprecated
    private HashMap<Long, EntityStats> originalStats;

    @Deprecated
    private HashMap<Long, HashMap<Long, EntityStats>> originalMdgStats;

    @Deprecated
    private HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds;

    @Deprecated
    private HashMap<Long, EntityStats> newStats;

    @Deprecated
    private HashMap<Long, HashMap<Long, EntityStats>> newMdgStats;

    /** Plans made before the current planning run. */
    private ArrayList<SVCAllocationPlan> originalPlans = null;

    /** SVC plans. */
    protected ArrayList<SVCAllocationPlan> plans = null;

    /** Usable existing SVC volumes. */
    private ArrayList<StorageVolume> usableVols;

    /** Existing SVC volumes to assign. */
    private ArrayList<StorageVolume> assignVols;

    /** Cache of performance data availability per subsystem and interval. */
    @Deprecated
    protected HashMap<PerformanceDataCacheObject, Boolean> havePerformanceDataForSubsystems;

    @Deprecated
    private boolean haveRunModels = false;

    private HashMap<Integer, Boolean> haveModelForSVC;

    private boolean _mirrorTargetPlanning = false;

    private boolean _workingOnExistingStorage = false;

    private String savedExplanation = "";

    /** Class name for tracing. */
    private         static  final String  className   = SVCAdvisor.class.getName();

    /** Trace logger */
    protected static ILogger traceLogger;

    /** Message logger */
    protected static ILogger msgLogger;

    protected static boolean msgLogging;

    /**
     * Collects metrics for the SVCs and their backend controllers for the
     * given start and end time. Results already held in the cache
     * (havePerformanceDataForSubsystems) are reused instead of being
     * collected again.
     *
     * @param startTime start time for performance data
     * @param endTime   end time for performance data
     * @param sageUsage usage mode passed on to the performance collector
     */
    @Deprecated
    protected void collectPerformance(Calendar startTime, Calendar endTime, int sageUsage)
     {
                String methodName = "collectPerformance";

                if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.entry(IRecordType.TYPE_ENTRY,
                                    className, methodName);

                try
                {
                        OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(
                                        iDb, null);
                        boolean hasPerfData = false;
                        boolean cacheMiss   = false;

                        for (int k = 0; k < svcSubsystemIDs.length; k++)
                        {
                          SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(
                                                svcSubsystemIDs[k]));

                          if (isUnacceptable(svc))
                          {
                            continue;
                          }

                          ArrayList<Long> backendSubsystems4SVC = backendSubsystems.get(new Long(svcSubsystemIDs[k]));

                          if (backendSubsystems4SVC == null)
                          {
                            if (sageUsage ==0)
                            {
                                String reason = "INVALID candidate SVC since not all of its backend subsystem are configured " +
                                "into this TPC (or some are missing), which is not acceptable when RAID level is other than " +
                                "auto-select or when a workload profile is other than space-only";
                                markUnacceptable(svc, reason);

                                continue;
                            }
                          }

                          boolean svcAndBackendsHavePerfData = true;

                          if (sageUsage == 0)
                          {
                             for (int i = 0; i < backendSubsystems4SVC.size(); i++)
                             {
                                PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(backendSubsystems4SVC.get(i).longValue(),
                                                                                                   startTime,
                                                                                                   endTime);

                                cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);
                                if (!cacheMiss)
                                {
                                  // We have already made valid calls
                                  hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
                                }
                                else
                                {
                                  // First time here...lets run the collector!
                                  hasPerfData = perfData.getFastPerformanceDataForSubsystem(backendSubsystems4SVC.get(i).intValue(),
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                                  traceLogger.text(IRecordType.TYPE_INFO,
                                  className,methodName,
                                  "Successfully retrieved performance data for backend subsystem: " + 
                                  backendSubsystems4SVC.get(i) + "?: " + hasPerfData);

                                  // Reset the hard-set workload profile data of the backend's pools
                                  Long beLong = backendSubsystems4SVC.get(i);
                                  StorageController sc = (StorageController)iDb.getEntityObject(beLong);
                                  for (int x = 0; x < sc.getStoragePools().size(); x++) {

                                      StoragePool sp = (StoragePool)sc.getStoragePools().get(x);
                                      sp.setHardSetWpdsMap(new HashMap<>());
                                  }
                                }
                                svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;
                                havePerformanceDataForSubsystems.put(cacheO, hasPerfData);
                             }
                          }

                         if (!cacheMiss || sageUsage != 0)
                         {
                           // Now try for the SVC
                           PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(svcSubsystemIDs[k], startTime, endTime);

                           cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);
                           if (!cacheMiss)
                           {
                              // We have already made valid calls
                              hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
                           }
                           else if (sageUsage == 0)
                           {
                              hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                      startTime,
                                                                                        endTime,
                                                                                        summationLevel,
                                                                                        sageUsage);
                              havePerformanceDataForSubsystems.put(cacheO, hasPerfData);
                           }
                           else
                           {
                              if (sageUsage == 1)
                              {
                                hasPerfData = perfData.getPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                              }
                              else
                              {
                                hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                              }

                              // Reset the hard-set workload profile data of the SVC's pools
                              for (int x = 0; x < svc.getStoragePools().size(); x++) {

                                  StoragePool sp = (StoragePool)svc.getStoragePools().get(x);
                                  sp.setHardSetWpdsMap(new HashMap<>());
                                }

                              this.haveModelForSVC.put(new Integer(svcSubsystemIDs[k]), new Boolean(false));

                              setOriginalWpdsForSVC(svcSubsystemIDs[k]);

                              setOriginalOrigWpdsForSVC(svcSubsystemIDs[k]);
                              
                              havePerformanceDataForSubsystems.put(cacheO, new Boolean(true));
                           }

                           svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;

                           if (!svcAndBackendsHavePerfData)
                           {
                                String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have " +
                                "performance data for the specified time interval";

                               markUnacceptable(svc, reason);

                               if (traceLogger != null && traceLogger.isLogging())
                                 traceLogger.text(IRecordType.TYPE_INFO,
                                                  className, methodName, reason);

                               if (msgLogging)
                                 msgLogger.message(IRecordType.TYPE_INFO,
                                                   className, methodName, "HWNLM0546I", svc.getDisplayName());
                             }
                         }
                         else
                         {
                            break;
                         }
                        }

                        // On a backend cache miss, drop all cached results and collect everything again
                        if (cacheMiss && sageUsage ==0)
                         {
                            this.havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();

                            this.originalStats    = new HashMap<Long,EntityStats>();

                            this.originalMdgStats = new HashMap<Long,HashMap<Long,EntityStats>>();

                            this.originalWpds     = new HashMap<Long,HashMap<Long,Vector<WorkloadProfileData>>>();

                            this.plans            = new ArrayList<SVCAllocationPlan>();

                            this.newStats         = new HashMap<Long,EntityStats>();

                            this.newMdgStats      = new HashMap<Long,HashMap<Long,EntityStats>>();

                            resetEntityWpds();

                            long startPerfCollectionTime = System.currentTimeMillis();

                            if (traceLogger != null && traceLogger.isLogging())
                              traceLogger.text(IRecordType.TYPE_INFO,
                                                 className,methodName,
                                                 "Beginning performance collection: " +
                                               startPerfCollectionTime);

                            perfData = new OptimizerCollectorPerformance(iDb, null);

                            for (int k = 0; k < svcSubsystemIDs.length; k++)
                         {
                            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[k]));

                            if (isUnacceptable(svc))
                                  continue;

                            ArrayList<Long> backendSubsystems4SVC = backendSubsystems.get(new Long(svcSubsystemIDs[k]));

                            if (backendSubsystems4SVC != null)
                              {
                                boolean svcAndBackendsHavePerfData = true;

                                for (int i = 0; i < backendSubsystems4SVC.size(); i++)
                                     {
                                      PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(backendSubsystems4SVC.get(i).longValue(),
                                                                                                   this.inputs.startTimeForPerfAnalysis,
                                                                                                   this.inputs.endTimeForPerfAnalysis);

                                        Boolean value = havePerformanceDataForSubsystems.get(cacheO);

                                        if (value != null)
                                        {
                                            hasPerfData = value.booleanValue();
                                            continue ;
                                        }
                                        else
                                        {
                                            hasPerfData = perfData.getFastPerformanceDataForSubsystem(backendSubsystems4SVC.get(i).intValue(),
                                                                                                   this.inputs.startTimeForPerfAnalysis,
                                                                                                   this.inputs.endTimeForPerfAnalysis,
                                                                                                   summationLevel,
                                                                                                   sageUsage);

                                            // Reset the hard-set workload profile data of the backend's pools
                                            Long beLong = backendSubsystems4SVC.get(i);
                                            StorageController sc = (StorageController)iDb.getEntityObject(beLong);
                                            for (int x = 0; x < sc.getStoragePools().size(); x++) {

                                                StoragePool sp = (StoragePool)sc.getStoragePools().get(x);
                                                sp.setHardSetWpdsMap(new HashMap<>());
                                            }
                                        }

                                        havePerformanceDataForSubsystems.put(cacheO, new Boolean(hasPerfData));

                                        haveRunModels = false;

                                        svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;

                                        if (!svcAndBackendsHavePerfData)
                                             break;
                                    }

                                  if (svcAndBackendsHavePerfData)
                                  {
                                      // Now try for the SVC
                                      PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(svcSubsystemIDs[k], this.inputs.startTimeForPerfAnalysis, this.inputs.endTimeForPerfAnalysis);

                                     Boolean value = havePerformanceDataForSubsystems.get(cacheO);

                                       if (value != null)
                                       {
                                           hasPerfData = value.booleanValue();
                                           continue;
                                       }
                                       else
                                       {
                                           hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                                  this.inputs.startTimeForPerfAnalysis,
                                                                                                  this.inputs.endTimeForPerfAnalysis,
                                                                                                  summationLevel,
                                                                                                  sageUsage);
                                            // Reset the hard-set workload profile data of the SVC's pools
                                            for (int x = 0; x < svc.getStoragePools().size(); x++) {

                                                StoragePool sp = (StoragePool)svc.getStoragePools().get(x);
                                                sp.setHardSetWpdsMap(new HashMap<>());
                                            }
                                            havePerformanceDataForSubsystems.put(cacheO, new Boolean(hasPerfData));
                                        }

                                        haveRunModels = false;

                                        svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;
                                  }

                                  if (!svcAndBackendsHavePerfData)
                                 {

                                      String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have " +
                                            "performance data for the specified time interval";

                                      markUnacceptable(svc, reason);

                                      if (traceLogger != null && traceLogger.isLogging())
                                          traceLogger.text(IRecordType.TYPE_INFO,
                                                           className, methodName, reason);

                                      if (msgLogging)
                                          msgLogger.message(IRecordType.TYPE_INFO,
                                                          className, methodName, "HWNLM0546I", svc.getDisplayName());
                                  }

                                  if (!haveRunModels)
                                    setOriginalWpds();
                            }
                    }

                    long endPerfCollectionTime = System.currentTimeMillis();

                    if (traceLogger != null && traceLogger.isLogging())
                       {
                         traceLogger.text(IRecordType.TYPE_INFO,
                                                className,methodName,
                                                "Completed performance collection: " +
                                          endPerfCollectionTime);
                                traceLogger.text(IRecordType.TYPE_INFO,
                                                className,methodName,
                                                 "Total time taken: " +
                                          (endPerfCollectionTime -
                                           startPerfCollectionTime) + " ms");
                    }
                    }
                    else
                    {
                        return;
                    }

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();

                    if (traceLogger != null && traceLogger.isLogging())
                      traceLogger.exception(IRecordType.TYPE_ERROR,
                                            className, methodName, ex);
                }

                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT,
                                     className, methodName);
            }

    /**
     * Collect usable unassigned volumes.
     */
    private void prepUnassignedVols()
    {
        String methodName = "prepUnassignedVols";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (inputs.useUnassignedVol)
        {
            for (int i = 0; i < svcSubsystemIDs.length; i++)
            {
                SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
                List<StoragePool> mdgs = svc.getStoragePools();

                if (isUnacceptable(svc))
                  continue;

                for (int j = 0; j < mdgs.size(); j++)
                {
                    StoragePool sp = (StoragePool)mdgs.get(j);

                    if (isUnacceptable(sp))
                      continue;

                    List<StorageVolume> vols = sp.getStorageVolumes(2);
                    for (int k = 0; k < vols.size(); k++)
                    {
                            StorageVolume vol = (StorageVolume)vols.get(k);

                            if (isUsableVolume(vol))
                                  usableVols.add(vol);
                    }
                }
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                      if (usableVols.size() > 0)
                      {
                            for (int i = 0; i < usableVols.size(); i++)
                            {
                            StorageVolume vol = (StorageVolume)usableVols.get(i);

                            String reason = "Considering vdisk: " + vol.getName() + " of SVC:" +
                                vol.getStoragePool().getStorageController().getName() + " as " +
                                  "candidate since it is of the" +
                                    " right size, is unassigned and not in a replication relationship " +
                                "(or these requirements were over-ridden by user).";

                            traceLogger.text(IRecordType.TYPE_INFO,
                                            className,methodName,
                                             reason);
                        }
                    }
                    else
                    {
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,methodName,
                                    "Did not find any usable unassigned vdisk (it could be because of multiple things: wrong size, " +
                                        "in a replication relationship, unacceptable iogroup, unacceptable svc, unacceptable mdg");
                      }
            }
        }
    }

    /**
     * Populate usable and assign volume buckets with existing vdisks as per
     * usual.
     *
     * @throws PlannerException if vdisk is not in current configuration
     */
    private void prepSelectedVdisks(boolean useCapacityPlanner) throws PlannerException
    {
        String methodName = "prepSelectedVdisks";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        Planner_SVCVdisk[] selectedVdisks = this.planIn.getAllSVCVdisks();

        for (int i = 0; i < selectedVdisks.length; i++)
        {
            Planner_SVCVdisk pvdisk = selectedVdisks[i];

            StorageVolume vdisk = (StorageVolume) iDb.getEntityObject(new Long(selectedVdisks[i].getId()));
            if (vdisk == null && (pvdisk.getInputRole() != 1 || !useCapacityPlanner))
            {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERROR,
                                     className, methodName,
                                     "CONFIGURATION MAP DOES NOT CONTAIN SELECTED VDISK: "
                                     + selectedVdisks[i].getName() + ", IDSTR: "
                                     + selectedVdisks[i].getIdStr() + ". May it is not detectable");
                cleanUp();
                throw new PlannerException("PLNMSG_InputVDiskNotDetectable", new String[]{selectedVdisks[i].getName()},null);
            }

            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className, methodName,
                                 " INPUT ROLE FOR VDISK: " + pvdisk.getName() + "=" + pvdisk.getInputRole());

           if (pvdisk.getInputRole() == 3 && isUsableInputVolume(vdisk))
                usableVols.add(vdisk);

            if (pvdisk.getInputRole() == 2 || !useCapacityPlanner)
              assignVols.add(vdisk);
        }
    }

    /**
     * Prepare for planning by populating usable unassigned and specified
     * volumes.
     *
     * @throws PlannerException if a selected vdisk is not in the current configuration
     */
    private void prepareForPlanning(boolean useCapacityPlanner) throws InvalidParameterException, PlannerException
    {
        String methodName = "prepareForPlanning";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (!_mirrorTargetPlanning)
        {
            prepUnassignedVols();

            if (!inputs.planningTaskType.equals(3))
                prepSelectedVdisks(useCapacityPlanner);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className, methodName);
    }

    /**
     * Check that plan is feasible to allocate.
     *
     * @param combinedPlanner when non-zero, iogroup mirroring memory is checked as well
     * @param sageUsage when 0, cleanUp() is called before a failure is thrown
     * @throws PlannerException if no acceptable pool was found
     * @throws InsufficientSpaceException if not enough free space or iogroup memory is available to allocate
     */
    public void checkPlanFeasibility(int combinedPlanner, int sageUsage) throws InsufficientSpaceException,
                                            PlannerException
    {
        String methodName = "checkPlanFeasibility";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (!useSpecifiedVolumeNames && !planningBothVdiskAndMirror())
        {
            int numberPossibleVolumesToCreate = 0;

            boolean foundAcceptablePool = false;

            for (int i = 0; i < svcSubsystemIDs.length; i++)
            {
                SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

                if (isUnacceptable(svc))
                  continue;

                List<StoragePool> mdgs = svc.getStoragePools();

                for (int j = 0; j < mdgs.size(); j++)
                {
                    StoragePool sp = (StoragePool)mdgs.get(j);

                    if (isUnacceptable(sp))
                      continue;

                    foundAcceptablePool = true;

                    numberPossibleVolumesToCreate += (int) (getAllocatableSpace(sp) /
                                                                 adjustedSize(size, sp));
                    if (numberPossibleVolumesToCreate >= number)
                        break;
                }
            }

            if (usableVols != null && usableVols.size() > 0)
              numberPossibleVolumesToCreate += usableVols.size();

            if (!foundAcceptablePool)
            {
              if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_INFO,
                                   className, methodName,
                                   "No suitable candidate pools found.");

              if (sageUsage == 0)
                this.cleanUp();

              String me = "PLNMSG_StoragePoolsRejected";

              throw new PlannerException(me, null, null);
            }

            if (foundAcceptablePool && numberPossibleVolumesToCreate < number)
              {
              if (traceLogger != null && traceLogger.isLogging())
                          traceLogger.text(IRecordType.TYPE_ERROR,
                                           className, methodName,
                                           "Not enough space available among candidate resources to allocate");

              if (sageUsage == 0)
                this.cleanUp();

              String me = "PLNMSG_PlanFailExceededFreeSpace;" +
                  (long)(number * size) + ";" +
                  (long)(numberPossibleVolumesToCreate * size) + "#";

              throw new InsufficientSpaceException((long)
                                                   (numberPossibleVolumesToCreate * size), me);
                }

            // Check the free mirroring memory left in the iogroups, after
            // subtracting what earlier and current plans already need:
            if (combinedPlanner != 0 && ((inputs.planningTaskType.equals(2) && inputs.resiliencyPlannerInput.getSessionType().equals(2)) ||
                                         this._workingOnExistingStorage))
                {
                    double memoryRequired = requiredFreeMirrorMemory(this.number * this.size);
                    double totalAvl       = 0.0;

                    for (int i = 0; i < svcSubsystemIDs.length; i++)
                        {
                            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

                            if (isUnacceptable(svc))
                              continue;

                            Vector<Integer> iogrps = svc.getIoGroupVec();

                            for (int k = 0; k < iogrps.size(); k++)
                                {
                                    IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(k).longValue()));

                                    double avlFreeMemory = 1.0
                                        * igrp.getMirroringFreeMemory();

                                    for (int j = 0; j < originalPlans.size(); j++)
                                        {
                                            if (originalPlans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                                {
                                                    avlFreeMemory -= requiredFreeMirrorMemory(originalPlans.get(j).getVolumeSize());
                                                }
                                        }

                                    for (int j = 0; j < plans.size(); j++)
                                        {
                                            if (plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                                {
                                                    avlFreeMemory -= requiredFreeMirrorMemory(plans.get(j).getVolumeSize());
                                                }
                                        }

                                    totalAvl+=avlFreeMemory;
                                }
                        }

                    if(totalAvl < memoryRequired)
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_ERROR,
                                                 className, methodName,
                                                 "Not enough iogroup memory available among candidate resources to allocate");

                            if (sageUsage == 0)
                                this.cleanUp();

                            String me = "PLNMSG_PlanFailExceededIogroupMemory;" +
                                    (long)memoryRequired / 1024 + ";" +
                                    (long)totalAvl / 1024 + "#";
                            savedExplanation += "Not enough space available among candidate resources to allocate.";

                            throw new InsufficientSpaceException((long)totalAvl/1024, me);
                        }
                }
        }
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className, methodName);
    }

}
