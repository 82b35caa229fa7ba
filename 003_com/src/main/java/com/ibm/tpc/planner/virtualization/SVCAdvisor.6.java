package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.api.PlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SVCAdvisor {
  public StoragePlannerInputs inputs;
  protected int[] svcSubsystemIDs;
  protected double size;
  protected OptimizerEntityMap iDb;
  /**
   * Hash map of backendSubsystems
   * Key: svc id; value: list of backend subsystem ids
   * @deprecated
   */
  @Deprecated
  private HashMap<Long, ArrayList<Long>> backendSubsystems;
  private ArrayList<SVCAllocationPlan> originalPlans = null;
  protected ArrayList<SVCAllocationPlan> plans = null;

  private ArrayList<StorageVolume> usableVols;

  private static final String className = SVCAdvisor.class.getName();
  protected static ILogger traceLogger;
  protected static ILogger msgLogger;
  // Job information whose logger receives planning messages
  protected JobInfo jobLoggerInfo = null;
  // Name of the SAGE volume currently being planned, used in job log messages
  protected String currentSAGEVolumeName = null;

  protected static boolean msgLogging;

  
    /**
   * Removes candidate SVC clusters from the list of 'leftovers',
   * where none of its IO groups supports compression.
   */
  private void compressionIogroupsFilter() {
    String methodName = "compressionIogroupsFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // Each filter walks every candidate SVC and only adds new unacceptable marks. This lets the
    // filters run in any order, with each one skipping what earlier filters already rejected.
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      boolean svcAcceptable = false;
      Vector<Integer> iogrps = svc.getIoGroupVec();
      if (iogrps == null) continue;
      for (int j = 0; j < iogrps.size(); j++) {
        IOGroup igrp =  (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
        if (isUnacceptable(igrp)) continue;
        // compression support is stated at the iogroup level
        if (igrp.getCompressionActive() != 1) {
          String reason = "INVALID " +
              "candidate IO group since compression was specified but the IO group does not have compression active";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0559I",
                igrp.getName(), svc.getDisplayName());
          }
          continue;
        }
          
        // check if more compressed vdisks can be supported by this iogroup
        if (!(isVdiskCompressionSupported4Iogroup(igrp, 1))) {
          String reason = "INVALID " +
              "candidate IO group since there already are 200 compressed vdisks per this iogroup";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0568I",
                igrp.getName(), svc.getDisplayName());
          }
        }
        else {
          svcAcceptable = true;
        }
      }
      // An SVC with a null IO group list is skipped by the continue above, so it is not marked
      // unacceptable here.
      if (!svcAcceptable) {
        String reason = "INVALID candidate SVC since none of its IO groups can be used for compressed vdisks";
        markUnacceptable(svc, reason);
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
        }
        if(msgLogging) {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0569I", svc.getDisplayName());
        }
      }
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Marks candidate IO groups that do not have two nodes associated
   * with them as unacceptable.
   */
  private void notContainingNodesIogroupsFilter() {
    String methodName = "notContainingNodesIogroupsFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      Vector<Integer> iogrps = svc.getIoGroupVec();
      // A null IO group list leaves the SVC unmarked by this filter.
      if (iogrps == null) continue;
      for (int j = 0; j < iogrps.size(); j++) {
        IOGroup igrp =  (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
        if (isUnacceptable(igrp)) continue;
        SVCNode[] nodes = igrp.getNodes();
        // An IO group needs both of its first two node slots filled. Extra nodes beyond two are
        // ignored.
        if (nodes == null || nodes.length < 2 || nodes[0] == null || nodes[1] == null) {
          String reason = "INVALID " +
              "candidate IO group since it does not have two nodes associated with it";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
        }
      }
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }
  
  /**
   * Marks SVCs and mdiskgroups whose backend subsystems are not configured
   * (or cannot be typed) as unacceptable.
   * @deprecated
   */
  @Deprecated
  private void svcBackendConfiguredFilter() throws PlannerException {
    String methodName = "svcBackendConfiguredFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // The filter is skipped entirely when the profile is the space-only profile with RAID level 0,
    // or when the capacity planner is off.
    if ((inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.RAIDLevel==0) || !inputs.useCapacityPlanner ) {
      return;
    }
    StringBuffer backendExceptionArg = new StringBuffer("");
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      List<StoragePool> mdgs = svc.getStoragePools();
      for (int j = 0; j < mdgs.size(); j++) {
        StoragePool sp = (StoragePool) mdgs.get(j);
        if (isUnacceptable(sp)) continue;
        // Only pools with total space above zero are examined. Pools with no space are never
        // marked by this filter.
        List<StorageVolume> vols = sp.getStorageVolumes(4);
        if (sp.getTotalSpace() > 0) {
          boolean isFine = false;
          if (vols == null || vols.isEmpty()) {
            // The storage volumes should have been retrieved 
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to find mdisks for mdiskgroup "
                + sp.getName());
          } else {
            Mdisk mdisk;
            for (int k = 0; k < vols.size(); k++) {
              mdisk = (Mdisk)vols.get(k);
              // A pool is fine when at least one of its mdisks is local or has a backend volume
              // with a pool. In performance/auto-raid mode, the loop stops at the first non-local
              // mdisk that lacks a backend pool.
              if (!mdisk.isLocalMdisk() && (mdisk.getBackendStorageVolume() == null
                  || mdisk.getBackendStorageVolume().getStoragePool() == null)) {
                isFine = false;
                // we need to do this check for performance/auto raid for now
                if (!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
                  break;
                }
              } else {
                isFine = true;
              }
            }
          }
          if (!isFine) {
            // In performance/auto-raid mode the whole SVC is rejected and its name is collected
            // for the exception. Otherwise only this pool is rejected.
            if (!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
              String reason = "INVALID " +
              		"candidate SVC since not all of its backend subsystem are configured into this TPC (or some are missing),"
                 + " which is not acceptable when RAID level is other than auto-select or when a workload profile is other than space-only";
              markUnacceptable(svc, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0545I",
                    svc.getDisplayName());
              }
              backendExceptionArg.append(svc.getDisplayName());
              backendExceptionArg.append(", ");
              // only one marking needed
              break;
            } else {
              String reason = "INVALID " +
                  "candidate mdiskgroup since not all of its backend disks are from subsystems currently " +
                  "configured into this TPC (or some are missing), which is not acceptable when RAID level is other than auto-select";
              markUnacceptable(sp, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0537I",
                    sp.getName(), svc.getDisplayName());
              }
            }
          }
        }
      }
      // Planning performance/auto raid for now require device type != unknown
      if(!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
        // backendSubsystems must be filled before this point; a null map makes this line throw. A
        // missing entry for the SVC skips the device-type check.
        ArrayList<Long> beSubsys = backendSubsystems.get(svc.getEntityId());
        if (beSubsys != null) {
          for (int j = 0; j < beSubsys.size(); j++) {
            StorageController sc = (StorageController) iDb.getEntityObject((Long)beSubsys.get(j));
            if (sc.getStorageControllerType().getDevType() == 0) {
              String reason = "INVALID " +
                  "candidate SVC since TPC is unable to determine device type for its backend subsystems " +
                  "for performance collection";
              markUnacceptable(svc, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0517W", svc.getDisplayName());
              }
              // only one marking needed
              break;
            }
          }
        }
      }
    }
    // The last two characters are dropped to remove the trailing ", " after the final SVC name.
    // For example, "svcA, svcB, " becomes "svcA, svcB".
    if (backendExceptionArg.length() > 0) {
      throw new PlannerException(
          "PLNMSG_BackendsUnconfigured",
          new String[] {backendExceptionArg.toString().substring(0, backendExceptionArg.length() - 2)},
          null);
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Removes mdiskgroups that do not have enough allocatable space
   * from the list of 'leftovers'.
   */
  protected void notEnoughSpaceFilter() {
    String methodName = "notEnoughSpaceFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    StringBuilder rejectedPoolNames = new StringBuilder();
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      List<StoragePool> mdgs = svc.getStoragePools();
      for (int j = 0; j < mdgs.size(); j++) {
        StoragePool sp = (StoragePool)mdgs.get(j);
        if (isUnacceptable(sp)) continue;
        boolean poolAcceptable = false;
        // When usableVols is null, every remaining pool goes through the space check.
        if (usableVols != null) {
          for (int k = 0; k < usableVols.size(); k++) {
            if (usableVols.get(k).getStoragePool().getEntityId() == sp.getEntityId()) {
              poolAcceptable = true;
              break;
            }
          }
          // pools that already hold usable volumes are not checked for space
          if (poolAcceptable) {
            continue;
          }
        }

        // The required space comes from adjustedSize, not the raw size, so that thin-provisioning
        // and overallocation are taken into account.
        if(getAllocatableSpace(sp) < adjustedSize(size, sp)) {
          String reason = "INVALID candidate mdiskgroups since it does not have enough allocatable space " +
          		"to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)";
          markUnacceptable(sp, reason);
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0518I",
                sp.getName(), svc.getDisplayName());
          }
          
          if (rejectedPoolNames.length()>0) {
            rejectedPoolNames.append(", ");
          }
          rejectedPoolNames.append(sp.getName());
          
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
        }
      }
    }
    // The rejected pool names go to the job log only when a job logger and a current volume name
    // are both set and at least one pool was rejected.
    if (jobLoggerInfo!=null && jobLoggerInfo.getJobLogger()!=null && currentSAGEVolumeName!=null && rejectedPoolNames.length()>0) {
      jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0556I", new Object[] {currentSAGEVolumeName,rejectedPoolNames});
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Returns true if vdisk mirroring is supported for the given SVC I/O group.
   */
  private boolean isVdiskMirroringSupported4Iogroup(IOGroup igrp, SVCCluster svc,
      boolean checkSVCSupport) {
    // With force false, existing plans are counted against free memory only when the task type is
    // 3.
    return isVdiskMirroringSupported4Iogroup(igrp, svc, checkSVCSupport, false);
  }

  private boolean isVdiskMirroringSupported4Iogroup(IOGroup igrp, SVCCluster svc,
      boolean checkSVCSupport, boolean force) {
    String methodName = "isVdiskMirroringSupported4Iogroup";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (checkSVCSupport) {
      boolean codeLevelIsGood = isCodeLevel43Plus(svc);
      if (!codeLevelIsGood) {
        return false;
      }
    }

    Boolean iogrpWorks = null;
    try {
      long mirroringFreeMemory = igrp.getMirroringFreeMemory();
      // Zero or negative free mirroring memory rejects the IO group outright, before any per-plan
      // accounting.
      if (mirroringFreeMemory > 0) {
        double avlFreeMemory = 1.0 * igrp.getMirroringFreeMemory();
        // For task type 3 (or when forced), subtract the mirroring memory
        // already taken by the existing plans on this IO group.
        if (inputs.planningTaskType.equals(3) || force) {

          for(int j=0; j<originalPlans.size(); j++) {
            // IO groups are matched by entity id with ==, which compares values only while
            // getEntityId returns a primitive.
            if (originalPlans.get(j).getIoGroup().getEntityId() == igrp.getEntityId()) {
              avlFreeMemory -= requiredFreeMirrorMemory(originalPlans.get(j).getVolumeSize());
            }
          }
          for(int j=0; j<plans.size(); j++) {
            if (plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId()) {
              avlFreeMemory -= requiredFreeMirrorMemory(plans.get(j).getVolumeSize());
            }
          }
        }
        // The check is against the memory needed for the current request size, after the plans
        // above are subtracted.
        double memoryRequired = requiredFreeMirrorMemory(size);

        if (avlFreeMemory >= memoryRequired) {
          iogrpWorks = Boolean.TRUE;
        } else {
          iogrpWorks = Boolean.FALSE;
        }
      } else {
        iogrpWorks = Boolean.FALSE;
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      }
    }
    // This is null only when an exception was thrown above. Unlike the code-level check, the
    // unknown case here is treated as supported.
    if (iogrpWorks == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "Could not obtain vdisk mirroring support info for IOGROUP: " + igrp.getName() + " of SVC:"
                + svc.getName() + ". Assuming it supports it.");
      }
      iogrpWorks = Boolean.TRUE;// assume it supports it
    }

    return iogrpWorks;
  }

  /**
   * Returns true if the leading "major.minor" part of the SVC code level is at least 4.3.
   */
  private boolean isCodeLevel43Plus(SVCCluster svc) {
    String methodName = "isCodeLevel43Plus";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    Boolean codeLevelIsGood = null;
    try {
      String clstr = svc.getCodeLevelString();
      String codeLevelStart = null;
      if (clstr != null) {
        // The dot in this pattern is unescaped, so it matches any character: "4.3" and also "4-3"
        // both match. A string with no match leaves both indexes at 0, so codeLevelStart becomes
        // "" and parseDouble throws, which falls through to the "below 4.3" default.
        Pattern p = Pattern.compile("[0-9]+.[0-9]+");
        Matcher m = p.matcher(clstr);
        int beginIndex = 0;
        int endIndex = 0;
        if (m.find()) {
          beginIndex = m.start();
          endIndex = m.end();
        }
        codeLevelStart = clstr.substring(beginIndex, endIndex);
      }
      if (codeLevelStart != null) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              ">>>>>>>>>>>>>>>>> 222 SVC:" + svc.getName() + ". CodeLevel: " + codeLevelStart);
        }
        // The level is compared as a decimal number, so "4.3" gives 4.3 and passes, "5.1" passes,
        // and "4.10" parses as 4.1 and fails.
        double codeLevelD = Double.parseDouble(codeLevelStart);
        if (codeLevelD >= 4.3) {
          codeLevelIsGood = Boolean.TRUE;
        } else {
          codeLevelIsGood = Boolean.FALSE;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      }
    }
    // This is reached when the code level is null or its parse threw. Either case is treated as
    // below 4.3, which turns off thin-provisioning and mirroring for this SVC.
    if (codeLevelIsGood == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "Could not obtain code level for SVC:" + svc.getName()
                + ". Assuming less than 4.3 (so no thin-provisioning or vdisk mirroring).");
      }
      codeLevelIsGood = Boolean.FALSE;
    }
    return codeLevelIsGood;
  }

  /**
   * Uses isVdiskMirroringSupported4Iogroup
   * @throws PlannerException
   */
  private void vdiskMirroringSupportFilter() throws PlannerException {
    String methodName = "vdiskMirroringSupportFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    try {
      // The backend subsystems of the mdiskgroups must be resolved before the mirror pairing check
      // below, which runs under the same condition.
      if (planningBothVdiskAndMirror()) {
        findMDGsBackendSubsystems();
      }

      for (int i = 0; i < svcSubsystemIDs.length; i++) {
        SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        if (isUnacceptable(svc))
          continue;

        // SVC Code Level
        boolean codeLevelIsGood = isCodeLevel43Plus(svc);
        if (!codeLevelIsGood) {
          String reason = "INVALID candidate SVC since it does not support vdisk mirroring (code level is below v4.3)";
          markUnacceptable(svc, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if (msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I", svc.getDisplayName());
          }
        } else {

          // IO Group
          boolean svcAcceptable = false;
          Vector<Integer> iogrps = svc.getIoGroupVec();
          // An SVC with no IO groups leaves svcAcceptable false, so it is rejected.
          if (iogrps != null && iogrps.size() > 0) {
            for (int j = 0; j < iogrps.size(); j++) {
              IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(j)));
              if (isUnacceptable(igrp))
                continue;
              // With checkSVCSupport false, the code level is not re-checked here because it was
              // already verified above.
              boolean iogrpWorks = isVdiskMirroringSupported4Iogroup(igrp, svc, false);
              if (!iogrpWorks) {
                String reason = "INVALID candidate IO group since it does not have enough available mirroring memory";
                markUnacceptable(igrp, reason);
                if (msgLogging) {
                  msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0540I", igrp.getName(),
                      svc.getDisplayName());
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                }
              } else {
                svcAcceptable = true;
              }
            }
          }
          if (!svcAcceptable) {
            String reason = "INVALID candidate SVC for vdisk mirroring since no IO group in it supports vdisk mirroring";
            markUnacceptable(svc, reason);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
            }
            if (msgLogging) {
              msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0547I", svc.getDisplayName());
            }
          } else {//mirror backend subsystems check
            if (planningBothVdiskAndMirror()) {

              List<StoragePool> mdgs = svc.getStoragePools();
              List<StoragePool> acceptableMdiskgroups = new ArrayList<StoragePool>(mdgs.size());
              for (StoragePool sp : mdgs) {// removing all unacceptable mdiskgroups
                if (isUnacceptable(sp))
                  continue;
                acceptableMdiskgroups.add(sp);
              }

              int n = acceptableMdiskgroups.size();
              boolean foundTwoMdiskgroups = false;
              // Every unordered pair of acceptable pools is tried until one pair scores as
              // acceptable for mirroring. With fewer than two pools the loop does not run, and the
              // SVC is rejected.
              search: for (int k = 0; k < n - 1; k++) {
                StoragePool sp1 = acceptableMdiskgroups.get(k);
                for (int l = k + 1; l < n; l++) {
                  StoragePool sp2 = acceptableMdiskgroups.get(l);
                  if (isAcceptableMirrorBeScore(evaluateMirrorBeScore(sp1, sp2))) {
                    foundTwoMdiskgroups = true;
                    break search;
                  }
                }
              }

              if (!foundTwoMdiskgroups) {//too few mdiskgroups available
                String reason = "INVALID candidate SVC for vdisk mirroring since it does not have at least two "
                    + "acceptable mdiskgroups from different backend subsystems";
                markUnacceptable(svc, reason);
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                }
                if (msgLogging) {
                  msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0567I", svc.getDisplayName());
                }
              }
            }
          }
        }
      }
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  }
}
