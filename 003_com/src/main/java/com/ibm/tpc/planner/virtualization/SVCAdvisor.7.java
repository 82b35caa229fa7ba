package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class SVCAdvisor {

	public StoragePlannerInputs inputs;
	protected PlannerData planIn;
	protected int[] svcSubsystemIDs;
	private ThinProvisioningProfile tpProfile = null;
	protected OptimizerEntityMap iDb;

	/**
	 * Records whether performance data is available for a subsystem and time
	 * range.
	 */
	@Deprecated
	protected HashMap<PerformanceDataCacheObject, Boolean> havePerformanceDataForSubsystems;

	private static final String className = SVCAdvisor.class.getName();
	protected static ILogger traceLogger;

	// Logger for the messages of the filters
	protected static ILogger msgLogger;
	// Job log that also receives filtering messages
	protected JobInfo jobLoggerInfo = null;
	protected boolean logFilteringInJobLog = true;

	protected static boolean msgLogging;

	// ======================Filters=====================

	private void offlineMdiskgroupFilter() {
		String methodName = "offlineMdiskgroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

			// Entities already marked unacceptable by an earlier filter are skipped here and in
			// the other filters, so each rejection is marked and logged only once.
			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);

					if (isUnacceptable(sp)) {
						/* Ignore this mdg since it is already unacceptable */

					} else {

						// An offline pool is rejected even if the user selected it, and this is
						// logged as a warning (not info) to the message log and, when enabled, to
						// the job log.
						boolean poolOnline = sp.isOnline();
						if (!poolOnline) {
							String reason = "INVALID candidate mdiskgroup since it is not online";
							markUnacceptable(sp, reason);

							if (msgLogging) {
								msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0519W",
										sp.getName(), svc.getDisplayName());
							}
							// The job log is written only when it is enabled and both the job info
							// and its logger exist.
							if (logFilteringInJobLog && jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
								jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
										"HWNLM0519W", sp.getName(), svc.getDisplayName());

							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}// offlineMdiskgroupFilter

	private void thinProvisioningSupportFilter() {
		String methodName = "thinProvisioningSupportFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// If Thin provisioning is not required then we don't need to perform
		// this check
		if (tpProfile == null) {
			return;
		}

		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				Boolean supported = null;

				// Any exception while reading the code level leaves supported as null, which the
				// next step turns into "not supported". The SVC is then rejected rather than the
				// whole filter failing.
				try {
					if (isCodeLevel43Plus(svc)) {
						supported = Boolean.TRUE;
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				}

				if (supported == null) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
								"Could not obtain thin-provisioning capability for SVC:" + svc.getName()
										+ ". Assuming not supported.");
					supported = Boolean.FALSE;
				}

				if (!supported) {
					String reason = "INVALID candidate SVC since it does not support thin-provisioning (code level is "
							+ "below v4.3)";
					markUnacceptable(svc, reason);

					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
					if (msgLogging) {
						msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I",
								svc.getDisplayName());
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * This filter excludes all the iogroups not selected by the user from the
	 * list of source candidates. These iogroups will not be used for any VDisk
	 * placement.
	 * 
	 */
	public void selectedIogroupFilter() {
		String methodName = "selectedIogroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<Long> filteredSVCs = new ArrayList<Long>();

		Planner_Iogroup[] igrps = planIn.getAllIogroups();
		// With no IO group selection nothing is filtered, so every IO group stays a candidate.
		if (igrps == null || igrps.length == 0) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filter on iogroups.");
			return;
		}

		HashMap<String, Boolean> igHash = new HashMap<String, Boolean>();
		for (int i = 0; i < igrps.length; i++) {
			Planner_SVC svc = planIn.getAssociatedSVC(igrps[i]);
			// The key pairs the SVC id with the IO group's id on that SVC, because that id alone
			// can repeat across different SVCs.
			igHash.put(svc.getId() + ":" + igrps[i].getSvcId(), Boolean.TRUE);
			Long filteredSvcId = new Long(svc.getId());
			if (!filteredSVCs.contains(filteredSvcId))
				filteredSVCs.add(filteredSvcId);
		}

		// Only SVCs that own at least one selected IO group are visited. IO groups on other SVCs
		// are left as they are, not marked unacceptable.
		for (int i = 0; i < filteredSVCs.size(); i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(filteredSVCs.get(i));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				Vector<Integer> igs = svc.getIoGroupVec();
				if (igs != null) {
					for (int j = 0; j < igs.size(); j++) {
						IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(igs.get(j).longValue()));

						if (isUnacceptable(igrp)) {
							/* Ignore this igp since it is already unacceptable */

						} else {
							// The key is built exactly like the one in igHash (SVC id, a colon,
							// the IO group's getSvcId value), so an IO group survives only if the
							// same pair was selected. Changing either format alone makes every IO
							// group fail the lookup.
							String id = svc.getEntityId() + ":" + igrp.getSvcId();
							if (!igHash.containsKey(id)) {
								String reason = "INVALID candidate IO group since it is not in selected input list";
								markUnacceptable(igrp, reason);
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
								if (msgLogging) {
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I",
											igrp.getDisplayName(), svc.getDisplayName());
								}

							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} // selectedIogroupFilter

	/**
	 * This filter excludes all the Mdiskgroups not selected by user from the
	 * list of source candidates. These Mdiskgroup will not be used for any
	 * VDisk placement.
	 * 
	 */
	private void userSelectedMdiskgroupFilter() {
		String methodName = "userSelectedMdiskgroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<Long> filteredSVCs = new ArrayList<Long>();

		Planner_Mdiskgroup[] selectedMdgs = getSourceCandidateMDGs(planIn);
		// An empty or null selection means no restriction, not "reject all".
		if (selectedMdgs == null || selectedMdgs.length == 0) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filters on mdiskgroups.");
			return;
		}

		HashMap<Long, Boolean> mdgHash = new HashMap<Long, Boolean>();
		for (int i = 0; i < selectedMdgs.length; i++) {
			mdgHash.put(new Long(selectedMdgs[i].getId()), Boolean.TRUE);
			Long filteredSvcId = new Long(planIn.getAssociatedSVC(selectedMdgs[i]).getId());
			if (!filteredSVCs.contains(filteredSvcId))
				filteredSVCs.add(filteredSvcId);
		}

		// Only SVCs that own a selected mdiskgroup are checked. Pools on SVCs with no selection
		// stay acceptable.
		for (int i = 0; i < filteredSVCs.size(); i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(filteredSVCs.get(i));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);

					if (isUnacceptable(sp)) {
						/* Ignore this sp since it is already unacceptable */

					} else {
						Long id = new Long(sp.getEntityId());
						if (!mdgHash.containsKey(id)) {
							// All mdiskgroups the user did not select are
							// filtered out; the message is informational only
							String reason = "INVALID candidate mdiskgroup since it is not in selected input list";
							markUnacceptable(sp, reason);

							if (msgLogging) {
								msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0526I",
										sp.getName(), svc.getDisplayName());
							}
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} // userSelectedMdiskgroupFilter

	private void solidStateFilter() {
		String methodName = "solidStateFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc)) {
				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);
					if (!isUnacceptable(sp)) {
						short sPoolDiskType = sp.getPoolDiskType();
						// Disk type 1 is a solid state pool and 2 is a mixed pool, as the reasons
						// below say. Both are rejected only when the user chose to exclude solid
						// state disks.
						if (inputs.excludeSolidStateDisks && (sPoolDiskType == 1 || sPoolDiskType == 2)) {
							String reason = "INVALID candidate mdiskgroup since it is a solid state pool";
							if (sPoolDiskType == 2)
								reason = "INVALID candidate mdiskgroup since it is a mixed pool";
							markUnacceptable(sp, reason);
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

							if (msgLogging) {
								if (sp.getPoolDiskType() == 1) // solid state pool
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0521I",
											sp.getName(), svc.getDisplayName());
								else if (sp.getPoolDiskType() == 2/* mixed pool */)
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0566I",
											sp.getName(), svc.getDisplayName());
							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} // solidStateFilter

	private void raidLevelFilter() {
		String methodName = "raidLevelFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		int inputRaid = inputs.RAIDLevel;
		// A RAIDLevel of 0 disables this filter.
		if (inputRaid != 0) // 0--no filtering required
		{
			// Stays 0 when inputRaid is outside 1..4, so the filter then compares every mdisk
			// against 0 instead of skipping the check. For example, inputRaid 3 requires backend
			// RAID type code 6.
			int requiredBackendRaidLevel = 0;

			// map the selected RAID option to the backend RAID type code
			if (inputRaid == 1)
				requiredBackendRaidLevel = 5;
			else if (inputRaid == 2)
				requiredBackendRaidLevel = 2;
			else if (inputRaid == 3)
				requiredBackendRaidLevel = 6;
			else if (inputRaid == 4)
				requiredBackendRaidLevel = 1;

			for (int i = 0; i < svcSubsystemIDs.length; i++) {
				SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

				if (isUnacceptable(svc)) {
					/* Ignore this SVC since it is already unacceptable */
				} else {

					List<StoragePool> mdgs = svc.getStoragePools();
					for (int j = 0; j < mdgs.size(); j++) {
						StoragePool sp = mdgs.get(j);

						if (isUnacceptable(sp)) {
							/* Ignore this mdg since it is already unacceptable */
						} else {

							List<StorageVolume> vols = sp.getStorageVolumes(4);
							boolean unacceptable = false;
							for (int k = 0; k < vols.size(); k++) {
								Mdisk vol = (Mdisk) vols.get(k);

								// An mdisk that is not local is judged by the RAID type of the
								// pool behind its backend volume; if it has no backend volume it
								// counts as incompatible. A local mdisk is judged by its own RAID
								// type. One mismatching mdisk is enough to reject the whole pool,
								// so the loop stops at the first one.
								if (!vol.isLocalMdisk() && (vol.getBackendStorageVolume() == null || vol
										.getBackendStorageVolume().getStoragePool().getRaidType() != requiredBackendRaidLevel)) {
									unacceptable = true;
									break;
								} else if (vol.isLocalMdisk() && vol.getRaidType() != requiredBackendRaidLevel) {
									unacceptable = true;
									break;
								}
							}

							if (unacceptable) {
								String reason = "INVALID candidate mdiskgroup since backend storage RAID level is incompatible with selected RAID level";
								markUnacceptable(sp, reason);
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
								if (msgLogging) {
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0536I",
											sp.getName(), svc.getDisplayName());
								}

							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} // raidLevelFilter

	@Deprecated
	protected void collectPerformance(Calendar startTime, Calendar endTime) {

		// Passes 0 as the third argument to the overload.
		collectPerformance(startTime, endTime, 0);
	}

	@Deprecated
	public boolean getHavePerformanceDataForSubsystem(Long subsystemID, Calendar startTime, Calendar endTime) {
		PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(subsystemID, startTime, endTime);
		boolean haveperfdata = false;

		// Without the cache, or for a key never stored, the answer is false. Lookup depends on
		// PerformanceDataCacheObject equality for the same subsystem and times.
		if (havePerformanceDataForSubsystems != null) {
			Boolean cached = havePerformanceDataForSubsystems.get(cacheO);
			haveperfdata = cached != null && cached.booleanValue();
		}

		return haveperfdata;
	}

}
