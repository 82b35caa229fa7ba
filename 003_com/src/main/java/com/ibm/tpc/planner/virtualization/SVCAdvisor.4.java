package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.perf.vpa.data.PerfActivityTime;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the capacity and volume placement planning engine for provisioning with SVC.
 */

public class SVCAdvisor
{
  /**
   * Input parameters to the planner.
   * 
   */
  public StoragePlannerInputs inputs;
  /**
   * True when the input contains a list of user-defined volume names.
   */
  protected boolean useSpecifiedVolumeNames = false;
  /**
   * A list of volume names and capacities to be used in planning.
   */
  protected List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
  /**
   * Input PlannerData object.
   */
  protected PlannerData planIn;
  /**
   * List of candidate systems read in the inputs.
   */
  protected int[] svcSubsystemIDs;
  /**
   * Capacity of volumes to place in MBs
   */
  protected double size;
  /**
   * Number of volumes to place.
   */
  protected int number;
  /**
   * Thin-provisioning profile to apply, or null when not thin-provisioning.
   */
  private ThinProvisioningProfile tpProfile = null;
  /**
   * Percentage of capacity required by a virtual disk as specified in the thin provisioning profile
   */
  private int rsize = 100;
  /**
   * Workload profile used for performance modeling.
   */
  protected Planner_WorkloadProfile pwpd = null;
  /**
   * Volume label prefix to be used in the PlannerData to Volume conversion; 'vol' when the input
   * gives none.
   */
  private String userDefinedVolumeLabelPrefix = null;
  /**
   * Map of the optimizer entities read from the TPC database.
   */
  protected OptimizerEntityMap iDb;
  /**
   * The candidate SVCs found to be unacceptable.
   */
  protected HashMap<Long, Boolean> unacceptableSVCs;
  /**
   * The reasons for which candidate SVCs are unacceptable.
   */
  protected HashMap<Long, String> unacceptableExplanations;
  /**
   * True is perf model critrion should be used.
   */
  boolean usePerfScoreModelCriterion = false;

  /**
   * A map from pool id to its collector parameter RPM
   */
  private HashMap<Long, Long> pool2Rpm = new HashMap();
  /**
   * defines Class Name of the current class
   */
  private static final String className = SVCAdvisor.class.getName();
  /**
   * Trace logger for tracing
   */
  protected static ILogger traceLogger = null;
  /**
   * Message logger for error messages
   */
  protected static ILogger msgLogger = null;
  /**
   * Job information used for job log messages.
   */
  protected JobInfo jobLoggerInfo = null;
  /**
   * Enables message logging when true.
   */
  protected static boolean msgLogging = false;

  /**
   * Subsystems for which HWNLM0515W was already written to the job log.
   */
  private HashMap<Integer, String> msgHWNLM0515WsysIdMap = new HashMap<Integer, String>();

  protected void processInputs(int callType) throws InvalidParameterException, PlannerException {
    final String methodName = "processInputs";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (planIn == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Input PlannerData to SVC Planner is null");
      }
      // cleanUp is called before every exception thrown from this method, so no input error leaves
      // state behind.
      cleanUp();
      throw new InvalidParameterException(1,
          "PlannerData is null");
    }

    if (inputs == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Input StoragePlannerInputs to SVC Planner is null");
      }
      cleanUp();
      throw new InvalidParameterException(2,
          "Input StoragePlannerInputs to SVC Planner is null");
    }

    // Collect data for this plan
    useSpecifiedVolumeNames =
        PlannerDataUtil.useSpecifiedVolumeNames(inputs.userDefinedVolumesAttrs);

    // This planner handles only virtualized storage; a null or false flag is rejected at the end
    // of the method.
    if (inputs.virtualizedStorage != null && inputs.virtualizedStorage) {
      /**
       * Validate the 'inputs.resiliencyPlannerInput'
       */
      if ((callType != 0)
          && (inputs.planningTaskType.equals(3)
              || inputs.planningTaskType.equals(2))
          && (inputs.resiliencyPlannerInput == null
              || inputs.resiliencyPlannerInput.getSessionType() == null)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect Inputs: ResiliencyPlannerInput or its SessionType is null");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect Inputs: ResiliencyPlannerInput or its SessionType is null");
      }
      // This check reads the session type without a null test; it relies on the check above, which
      // already rejects a null input or session type for task types 2 and 3.
      if ((callType != 0)
          && inputs.planningTaskType.equals(3)
          && !inputs.resiliencyPlannerInput.getSessionType().equals(2)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect Inputs: While provisioning resiliency with virtual storage using SVCAdvisor, resiliency session type should be for vdisk-mirroring");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect Inputs: While provisioning resiliency with virtual storage using SVCAdvisor, resiliency session type should be for vdisk-mirroring");
      }
      // Sync rate is checked only for session type 2 on task types 2 and 3, and must be between 0
      // and 100 inclusive.
      if ((callType != 0)
          && (inputs.planningTaskType.equals(3)
              || inputs.planningTaskType.equals(2))
          && inputs.resiliencyPlannerInput.getSessionType().equals(2)
          && (inputs.resiliencyPlannerInput.getSyncRate() == null
              || inputs.resiliencyPlannerInput.getSyncRate() < 0
              || inputs.resiliencyPlannerInput.getSyncRate() > 100)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect ResiliencyPlannerInput.Syncrate input: Syncrate should be non-null, short between 0 and 100");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect ResiliencyPlannerInput.Syncrate input: Syncrate should be non-null, short between 0 and 100");
      }
      if (!inputs.planningTaskType.equals(3)) {
        if (inputs.divideCapacity == null
            || inputs.divideCapacity.intValue() != 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                "Incorrect volume inputs: divideCapacity should be 0");
          }
          cleanUp();
          throw new InvalidParameterException(2,
              "Incorrect volume inputs: divideCapacity should be 0");
        }
        // The low and high volume counts must be equal and positive, since a single volume count
        // is planned; with planning task type 3 this check is skipped, so a later division by
        // hiEndNumVol then relies on the caller.
        if (!(inputs.lowEndNumVol.equals(inputs.hiEndNumVol))
            || inputs.lowEndNumVol.intValue() <= 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
          }
          cleanUp();
          throw new InvalidParameterException(2,
              "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
        }
      }

      Planner_SVC[] svcs = planIn.getAllSVCs();

      // At least one SVC must be in the input; their ids become the candidate list used by the
      // rest of planning.
      if (svcs != null && svcs.length != 0) {

        svcSubsystemIDs = new int[svcs.length];

        for (int i = 0; i < svcs.length; i++) {
          svcSubsystemIDs[i] = svcs[i].getId();
        }

        Planner_StorageVolume[] volumes = planIn.getAllStorageVolumes();
        if (volumes != null && volumes.length > 0) {
          // Make sure none of the volumes was selected.
          int ignoreVolumes = 0;
          for (int i = 0; i < volumes.length; i++) {
            // Only volumes whose input role is 1 are ignored; any volume with another role means
            // one was selected, and virtual disks must be created from scratch.
            if (volumes[i].getInputRole() == 1) {
              ignoreVolumes++;
            }
          } // for
          if (ignoreVolumes != volumes.length) {
            // At least one volume was selected in the plan, but virtual disks need to be created
            // from scratch.
            String reason = "Volumes were selected in a plan for virtual disks and cannot be processed";
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
            }
            cleanUp();
            if (msgLogging) {
              msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0103E");
            }
            throw new PlannerException("PLNMSG_VolumesNotValidForVirtualDiskPlan", null,
                null);
          }
        }

        if (!useSpecifiedVolumeNames) {
          // Calculate the size of the volumes. Capacity in GB * 1024
          size = inputs.capacity * 1024.0 / inputs.hiEndNumVol.intValue();
        }
        number = inputs.hiEndNumVol;

        // A profile object given in the inputs takes precedence over a profile name; a blank name
        // turns thin provisioning off rather than failing.
        if (inputs.thinProvisioningProfile != null) {
          tpProfile = inputs.thinProvisioningProfile;
        } else if (inputs.thinProvisioningProfileName != null) {
          if (inputs.thinProvisioningProfileName.trim().length() == 0) {
            // Ignore thin provisioning in the rest of the PLAN.
            tpProfile = null;
          } else {
            tpProfile =
                this.getThinProvisioningProfile(inputs.thinProvisioningProfileName);
            if (tpProfile == null) {
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                    "Could not obtain thin-provisioning profile "
                        + inputs.thinProvisioningProfileName);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  "Could not obtain thin-provisioning profile " + inputs.thinProvisioningProfileName);
            }
          }
        }

        // rsize keeps its default of 100 percent unless the profile carries SVC settings; a
        // profile without them is dropped so the plan proceeds as fully allocated.
        if (tpProfile != null) {
          SVCThinProvisioningArgs args =
              (SVCThinProvisioningArgs) tpProfile.getThinProvisioningArgs4Subsystem("SVC");
          if (args != null) {
            rsize = args.getRSizePercent();
          } else {
            // There are no settings for SVC in the profile, so go back to ignoring TP.
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "No SVC settings in the thin-provisioning profile. Proceeding as non-thin-provisionined");
            }
            tpProfile = null;
          }
        }

        String errorText;
        if (useSpecifiedVolumeNames) {
          // Validate the number of volumes, their names and their capacities.
          if (inputs.userDefinedVolumesAttrs.size() != inputs.hiEndNumVol.intValue()) {
            String errorText2 = "The number of volume names specified in the userDefinedVolumesAttrs list ("
                    + inputs.userDefinedVolumesAttrs.size()
                    + ") does not match the value of hiEndNumVol (" + inputs.hiEndNumVol + ").";
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText2);
                }
                cleanUp();
                throw new InvalidParameterException(2, errorText2);
          }
          // useUnassignedVol input value (should be false) and the type of volume to plan.
          // The inputs.useUnassignedVol should be false for WebUI.
          // No volume ids should get passed in when planIn is generated.
          errorText = null;

          if (inputs.useUnassignedVol) {
            // The useUnassignedVol is set to true
            errorText = "For WebUI provisioning wizard requests inputs.useUnassignedVol must be false";
          }

          // A later error replaces an earlier one, so when both conditions hold only this message
          // is reported.
          if ((planIn.getAllSVCVdisks().length) > 0
              && !inputs.planningTaskType.equals(3)) {
            // A volume id got passed in
            errorText = "For WebUI provisioning wizard requests planIn must contain no selected volumes";
          }

          if (errorText != null) {
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
            }
            cleanUp();
            throw new InvalidParameterException(1,
                errorText);
          }
          
          List<String> userDefinedVolNames = PlannerDataUtil.getVolNameList(inputs
              .userDefinedVolumesAttrs);
          for (int i = 0; i < userDefinedVolNames.size(); i++) {
            String volumeName = userDefinedVolNames.get(i);
            errorText = null;
            // SVC 6 and higher allow dots and spaces in names, but only when every acceptable
            // candidate is at that level; otherwise the stricter pattern applies.
            if (srgComposedOnlyFromSVC6()) {
              // The null and blank checks come first so that substring(0, 1) never runs on a null
              // or empty name.
              if (volumeName == null
                  || volumeName.trim().length() == 0
                  || volumeName.startsWith("vdisk")
                  || volumeName.startsWith("-")
                  || (volumeName.substring(0, 1).matches("\\d"))
                  || (!volumeName.matches("[\\s.a-z0-9A-Z_-]*"))
                  || volumeName.startsWith(".")
                  || volumeName.startsWith(" ")) {
                errorText = "Incorrect volume name " + volumeName
                    + " specified in the userDefinedVolumesAttrs list."
                    + " You can use letters A to Z, a to z, numbers 0 to 9, the dash - , underscore _, space and dot."
                    + " However, it cannot start with a number, dash,space , dot or the word vdisk since this prefix is reserved"
                    + " for SVC assignment only";
              }
            } else {

              if (volumeName == null
                  || volumeName.trim().length() == 0
                  || volumeName.startsWith("vdisk")
                  || volumeName.startsWith("-")
                  || (volumeName.substring(0, 1).matches("\\d"))
                  || (!volumeName.matches("[a-z0-9A-Z_-]*"))) {
                errorText = "Incorrect volume name "
                    + volumeName
                    + " specified in the userDefinedVolumesAttrs list."
                    + " You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _."
                    + " However, it cannot start with a number, dash, or the word vdisk"
                    + " since this prefix is reserved for SVC assignment only";
              }
            }

            if (errorText != null) 
              {
              if (traceLogger != null && traceLogger.isLogging())
                {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  i, errorText);
            }
          }
          List<Double> userDefinedVolCapacities = PlannerDataUtil
              .getVolCapacityList(inputs.userDefinedVolumesAttrs);
          for (int i = 0; i < userDefinedVolCapacities.size(); i++) {
            Double volumeCapacity = userDefinedVolCapacities.get(i);
            // Every capacity must be present and strictly positive; the index of the first bad
            // entry is passed in the exception.
            if (volumeCapacity == null || volumeCapacity <= 0) {
              errorText = "Incorrect volume capacicy " + volumeCapacity
                  + " specified in the userDefinedVolumesAttrs list.";
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  i, errorText);
            }
          }

          /*
           * Sort the user-defined volumes by capacity and take 'size' from the last entry of the
           * sorted list.
           */
          userDefinedVolumesAttrs =
              VolNameAndCapacity.sortByCapacityDesc(inputs.userDefinedVolumesAttrs);
          // The list is sorted by descending capacity, so the last entry is the smallest; with
          // capacities 50, 20 and 10 the size becomes 10.
          size = userDefinedVolumesAttrs.get(userDefinedVolumesAttrs.size() - 1).getCapacity();

        }// if ( useSpecifiedVolumeNames )

        if (inputs.userDefinedVolumeLabelPrefix == null
            || inputs.userDefinedVolumeLabelPrefix.length() == 0) {
          // The trace notes the default prefix only when volume names were not given by the user.
          if (!useSpecifiedVolumeNames && traceLogger != null&& traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "No vdisk name prefix defined. Using 'vol'");
          }
          userDefinedVolumeLabelPrefix = "vol";
        } else {
          userDefinedVolumeLabelPrefix = inputs.userDefinedVolumeLabelPrefix;
        }

        // The fixed workload profile is built only for the capacity planner and when the
        // performance profile name is not PERF_PROF6_NAME; that same name also turns the
        // performance score criterion off.
        if (!inputs.perfProfileName.equals("PERF_PROF6_NAME")
            && inputs.useCapacityPlanner) {
          pwpd =
              new Planner_WorkloadProfile("PERF_PROF1_NAME", // String name,
                  "PERF_PROF1_NAME",// String description,
                  1.0, // double skew,
                  10, // int cachingProb,
                  (short) 36, // short pctRandom,
                  (short) 27, // short pctSequential,
                  (short) 14, // short pctWriteCacheRndHit,
                  (short) 23, // short pctWriteCacheSeqHit,
                  (short) 40, // short pctReadCacheRndHit,
                  (short) 33, // short pctReadCacheSeqHit,
                  0, // mostFrequentTransferBlockSize
                  new PerfActivityTime(),
                  false
                  );
          if (pwpd == null) {
            if (traceLogger  != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                  "Could not find any performance profile based on the input");
            }
            cleanUp();
            throw new InvalidParameterException(2,
                "Could not find any performance profile based on the input");
          }
        }
        usePerfScoreModelCriterion =
            !"PERF_PROF6_NAME".equals(inputs.perfProfileName);

      } else {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No SVCs were selected.");
        }
        String reason =
            "Could not find any SVCs. Either no SVCs were selected or the selected subsystems only allowed provisioning of volumes";
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
        }
        cleanUp();
        if (msgLogging) {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0101E");
        }
        throw new PlannerException("PLNMSG_NoSubsystemVirtualDisks", null, null);
      }
    } else {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "SVC Planner incorrectly called. virtualizedStorage is not TRUE");
      }
      cleanUp();
      throw new InvalidParameterException(2,
          "SVC Planner incorrectly called. virtualizedStorage is not TRUE");
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

  } // processInputs()

  /**
   * Determine whether spread redundancy group is composed only of SVC 6 or higher.
   * 
   * @return true if every acceptable candidate SVC has a code level of 6 or higher
   */
  private boolean srgComposedOnlyFromSVC6() {
    final String methodName = "srgComposedOnlyFromSVC6";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    boolean bAllSvc6 = true;
    // An SVC already marked unacceptable is skipped, so the result covers only the remaining
    // candidates; with no acceptable candidates the result stays true.
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      // SVCs already marked unacceptable are not considered.
      if (isUnacceptable(svc)) {
        continue;
      }
      String codeLevel = svc.getCodeLevelString();
      if (codeLevel == null) {
        bAllSvc6 = false;
        break;
      }
      int pointIndex = codeLevel.indexOf(".");
      // The code level must start with digits followed by a dot; a string with no dot gives index
      // -1 and substring then throws, and a non-numeric prefix makes parseInt throw.
      String version = codeLevel.substring(0, pointIndex);
      if (Integer.parseInt(version) < 6) {
        bAllSvc6 = false;
        break;
      }
    } // for each SVC
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "bAllSvc6 = " + bAllSvc6);
    }
    return bAllSvc6;
  } // srgComposedOnlyFromSVC6()


  /*
   * Loads the configuration of the candidate SVCs from the TPC DB into iDb, triggering its
   * collection where the SVC is not yet in the map, and removes the candidates that cannot be found.
   * 
   * @param callType passed on to the configuration collection
   * 
   * @throws PlannerException
   */
  private void createConfigurationMap(int callType) throws InvalidParameterException,
      PlannerException {

    final String methodName = "createConfigurationMap";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb,null);

    for (int i = 0; i < svcSubsystemIDs.length; i++) {
        try
        {
          // Configuration is collected only for SVCs not already in the map, so entries already
          // loaded are reused.
          if (iDb.getEntityObject(new Long(svcSubsystemIDs[i])) == null) {
            readDbConfig.createOptimizerDBConfiguration(svcSubsystemIDs[i], callType);
          }
        }catch(Exception ex)
        {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                if (jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
                {
                    String subsystemIdentifier = getSubsystemName(svcSubsystemIDs[i]);
                    // This writes the warning only when it was already recorded for the subsystem,
                    // and then records it again.
                    if (msgHWNLM0515WsysIdMap.get(svcSubsystemIDs[i]) != null)
                    {
                        jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
                                "HWNLM0515W", (subsystemIdentifier) );
                        msgHWNLM0515WsysIdMap.put(svcSubsystemIDs[i], "HWNLM0515W");
                    }
                } 
                // Other exceptions are logged and swallowed so the remaining SVCs are still
                // collected; the SVC that failed is caught by the lookup below. Only an
                // InvalidParameterException stops planning.
                if(ex instanceof InvalidParameterException)
                {
                        cleanUp();
                        throw (InvalidParameterException)ex;
                }
        }
    }
    // Get the Pool to RPM map
    pool2Rpm = readDbConfig.getPool2Rpm();

    /*
     * Validate that the candidate SVCs are visible to TPC. Those that cannot be found are removed
     * from the list of candidate SVCs. If none can be found, planning fails.
     */
    ArrayList<Long> newSVCList = new ArrayList<Long>();
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      if (iDb.getEntityObject(new Long(svcSubsystemIDs[i])) == null) {
        String reason =
            "INVALID candidate SVC since it could not be found in TPC DB or it is currently undetectable";
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
        }
        // An SVC not found in the map is recorded as unacceptable with its reason and removed from
        // the candidate list.
        unacceptableExplanations.put(new Long(svcSubsystemIDs[i]), reason);
        unacceptableSVCs.put(new Long(svcSubsystemIDs[i]), true);
        String subsystemIdentifier = getSubsystemName(svcSubsystemIDs[i]);
       
        if(msgLogging)
        {
          msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0515W", (subsystemIdentifier) );    
        }
        
        if (jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
        {
            //Write only if the message was not yet written for this subsystem
            if(msgHWNLM0515WsysIdMap.get(svcSubsystemIDs[i])==null) 
            {
                jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
                        "HWNLM0515W", (subsystemIdentifier) );  
                //Save this information so that HWNLM0515W is not prited more than once.
               msgHWNLM0515WsysIdMap.put(svcSubsystemIDs[i],"HWNLM0515W");
            } 
        }

      } else {
        newSVCList.add(new Long(svcSubsystemIDs[i]));
      }
    } // for

    // The candidate array is rebuilt from the SVCs found; if none remain, planning fails.
    if (newSVCList.size() > 0) {
      svcSubsystemIDs = new int[newSVCList.size()];
      for (int i = 0; i < svcSubsystemIDs.length; i++) {
        svcSubsystemIDs[i] = newSVCList.get(i).intValue();
      }
    } else {
      // SVC asked to be provisioned are unacessible and there is no point in going further.
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Could not find any SVC with the given IDs. The SVCs may be undetectable.");
      }
      if (msgLogging) {
        msgLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNLM0516E");
      }
      cleanUp();
      throw new PlannerException("PLNMSG_PlanFailSSUndetectable", null, null);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

  } // createConfigurationMap()

}
