package com.ibm.tpc.planner.storage.resiliency;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Plans target volumes for Global Mirror style session types and records their roles, names and
 * synchronization against the source volume. All state is static, so naming caches and the created
 * flag are shared across every call and every caller.
 */
public class GlobalMirrorPlanning {

	private static final String className = GlobalMirrorPlanning.class
			.getName();

	/**
	 * Set to true whenever any target is in state 2 and gets named here; it is never reset in this
	 * class, so once true it stays true for later calls.
	 */
	private static boolean targetVolCreated = false;

	/**
	 * Per storage subsystem id, the lowercase volume names already taken; filled lazily from
	 * ResiliencyPlannerUtils.getExistingVNames and consulted by setPotentialName so generated
	 * names do not collide.
	 */
	private static HashMap<String, Vector<String>> existingVNames;
	/**
	 * Per subsystem, the last numeric suffix handed out by setPotentialName, so repeated targets
	 * on the same subsystem keep counting upward instead of restarting.
	 */
	private static HashMap<String, Integer> lastVSuffix;

	@Deprecated
	private static ILogger traceLogger = null;

	/**
	 * Handles the secondary-site targets for one source volume. Session types 6 and 8 expect three
	 * targets indexed as I2, H2, J2; types 7 and 9 expect two, H2 and J2. Any other session type
	 * returns plannerData unchanged. Throws when the target count differs from what the session
	 * type requires.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetails(
			Planner_StorageVolume sourceVol,
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
			StoragePlannerInputs spInputs,
			StoragePlannerInputs targetSPInputs, PlannerData plannerData,
			PlannerData targetPlannerData, int idx)
			throws ResiliencyPlannerException {

		String methodName = "updatePlannerDataWithResiliencyDetails";

		Planner_StorageVolume[] newTargets = targetPlannerData
				.getAllStorageVolumes();
		// The count comes from the session type with site argument 2; the index-based access below
		// relies on this check, because a shorter array would otherwise throw
		// ArrayIndexOutOfBoundsException.
		int numTargetsPerSource = ResiliencyPlannerUtils
				.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput
						.getSessionType(), 2,
						spInputs.virtualizedStorage, false);

		if (newTargets.length != numTargetsPerSource) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								className,
								methodName,
								"Number of targets created is not equal to number of target per source for this copy type");
			// The message key takes one insert; an empty string fills it so formatting does not
			// fail on a missing argument.
			String[] insertArgs = null;
			insertArgs = new String[1];
			insertArgs[0] = "";
			throw new ResiliencyPlannerException(
					"PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
		}

		if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 8
				|| spInputs.resiliencyPlannerInput.getSessionType()
						.intValue() == 6) {

			// Array position fixes the role: index 0 gets role 5 and the I2 suffix, index 1 role 4
			// with H2, index 2 role 6 with J2. Reordering these lines without the suffix blocks
			// would mislabel volumes.
			newTargets[0].setVolumeRole((short) 5);
			newTargets[1].setVolumeRole((short) 4);
			newTargets[2].setVolumeRole((short) 6);

			// The prefix is limited to the maximum name length minus 2 so that appending a
			// two-character role suffix such as I2 still fits within the limit.
			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);

			// check if target at 0 index is not existing, that means we need to
			// create
			// target
			if (newTargets[0].getState() == 2) {
				// State 2 marks a target that still has to be created; targets in other states
				// keep their name and only get their role and the log line.
				targetVolCreated = true;
				String targetRoleI2Suffix = "I2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					newTargets[0].setName(targetRoleI2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-I2
					newTargets[0].setName(srcPrefix + targetRoleI2Suffix);
				}

				// A pool is needed to find the subsystem whose existing names must be avoided.
				// With no pool the method returns early, so later targets are not named and no
				// synchronization is established for this source.
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						// Replaces the provisional name only when a non-empty name comes back; on
						// any exception the provisional prefix plus suffix name stays.
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleI2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());
						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume I2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume I2 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleH2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-H2
					newTargets[1].setName(srcPrefix + targetRoleH2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);

						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleH2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume H2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume H2 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// target at 2 index is not existing, then create target volume
			if (newTargets[2].getState() == 2) {
				targetVolCreated = true;
				String targetRoleJ2Suffix = "J2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[2].getName() == null) {
					newTargets[2].setName(targetRoleJ2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J2
					newTargets[2].setName(srcPrefix + targetRoleJ2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[2]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[2]
										.getName(), targetRoleJ2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[2].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J2 TPC_ID = " + newTargets[2].getId()
						+ " - " + newTargets[2].getName());

			// The final argument 2 matches the site argument used for the target count above, so
			// the synchronization is recorded for the secondary site.
			plannerData = establishStorageSynchronized(sourceVol,
					volSyncs, spInputs, targetSPInputs, plannerData,
					targetPlannerData, newTargets,
					2);

		} // end for copy types 6 and 8

		else if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 9
				|| spInputs.resiliencyPlannerInput.getSessionType()
						.intValue() == 7) {
			// With two targets, index 0 is H2 with role 4 and index 1 is J2 with role 6, the same
			// roles H2 and J2 receive in the three-target layout.
			newTargets[0].setVolumeRole((short) 4);
			newTargets[1].setVolumeRole((short) 6);

			// Same length rule as above: room is left for the two-character suffix.
			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);

			// target at 0 index is not existing, then create target volume
			if (newTargets[0].getState() == 2) {
				// Only targets in state 2 are renamed; the naming steps mirror the three-target
				// branch.
				targetVolCreated = true;
				String targetRoleH2Suffix = "H2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					newTargets[0].setName(targetRoleH2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-H2
					newTargets[0].setName(srcPrefix + targetRoleH2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleH2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}
					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume H2.");
					// Early return: J2 naming and establishStorageSynchronized are skipped for
					// this source.
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume H2 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				targetVolCreated = true;
				String targetRoleJ2Suffix = "J2";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleJ2Suffix); // set default
					// name H/I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J2
					newTargets[1].setName(srcPrefix + targetRoleJ2Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleJ2Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}
					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J2.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J2 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// Records the synchronization for the secondary site, using the same site argument 2.
			plannerData = establishStorageSynchronized(sourceVol,
					volSyncs, spInputs, targetSPInputs, plannerData,
					targetPlannerData, newTargets,
					2);

		}

		return plannerData;
	}

	/**
	 * Handles the primary-site targets, I1 and J1, for session type 6 only; other types just pass
	 * the count check and return plannerData unchanged. The site argument 1 selects the
	 * primary-site target count.
	 */
	private static PlannerData updatePlannerDataWithResiliencyDetailsPrimarySite(
			Planner_StorageVolume sourceVol,
			ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
			StoragePlannerInputs spInputs,
			StoragePlannerInputs targetSPInputs, PlannerData plannerData,
			PlannerData targetPlannerData) throws ResiliencyPlannerException {

		String methodName = "updatePlannerDataWithResiliencyDetailsPrimarySite";
		Planner_StorageVolume[] newTargets = targetPlannerData
				.getAllStorageVolumes();

		int numTargetsPerSource = ResiliencyPlannerUtils
				.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput
						.getSessionType(), 1,
						spInputs.virtualizedStorage, false);

		// The two index accesses below depend on this check having matched the expected count.
		if (newTargets.length != numTargetsPerSource) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(
								IRecordType.TYPE_INFO,
								className,
								methodName,
								"Number of targets created is not equal to number of target per source for this copy type");
			String[] insertArgs = null;
			insertArgs = new String[1];
			insertArgs[0] = "";
			throw new ResiliencyPlannerException(
					"PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
		}

		if (spInputs.resiliencyPlannerInput.getSessionType().intValue() == 6) {

			// for primary site, the target volumes created in this call are
			// I1 and J1, this code is to set the role appropriately.

			newTargets[0].setVolumeRole((short) 2);
			// Index 0 is I1 with role 2, index 1 is J1 with role 3.
			newTargets[1].setVolumeRole((short) 3);

			// Leaves two characters for the I1 or J1 suffix, as in the secondary-site method.
			String srcPrefix = ResiliencyPlannerUtils
					.generatePrefixName(sourceVol.getName(),
							targetSPInputs.userDefinedVolumeLabelPrefix,
							targetPlannerData.getMaxVolumeLengthAllowed() - 2);
			// target at 0 index is not existing, then create target volume
			if (newTargets[0].getState() == 2) {
				targetVolCreated = true;
				String targetRoleI1Suffix = "I1";
				// update volume name with/without roleSpecififc prefix.
				if (newTargets[0].getName() == null) {
					newTargets[0].setName(targetRoleI1Suffix); // set default
					// name I/J
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-I1
					newTargets[0].setName(srcPrefix + targetRoleI1Suffix);
				}

				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[0]);

				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						// Loads and caches the subsystem's existing names on first use, so
						// setPotentialName sees them and later calls reuse the same vector.
						Vector<String> v = existingVNames.get(ssId);
						if (v == null) {
							v = ResiliencyPlannerUtils.getExistingVNames(ssId,
									false);
							existingVNames.put(ssId, v);
						}
						// The source name is reserved in lowercase so a generated target name
						// cannot equal the source on the same subsystem. This adds it without a
						// duplicate check, so repeated calls can add it more than once.
						v.add(sourceVol.getName().toLowerCase());
						// If the potential name is empty string, then don't set
						// a name
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[0]
										.getName(), targetRoleI1Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[0].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}

				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume I1.");
					// Early return skips J1 naming and the synchronization for this source.
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume I1 TPC_ID = " + newTargets[0].getId()
						+ " - " + newTargets[0].getName());

			// target at 1 index is not existing, then create target volume
			if (newTargets[1].getState() == 2) {
				targetVolCreated = true;
				String targetRoleJ1Suffix = "J1";

				if (newTargets[1].getName() == null) {
					newTargets[1].setName(targetRoleJ1Suffix); // set default
					// name I/J/H
				} else if (srcPrefix != null && srcPrefix.length() >= 0) {
					// set name with special prefix-J1
					newTargets[1].setName(srcPrefix + targetRoleJ1Suffix);
				}
				Planner_StoragePool[] targetAssocPools = targetPlannerData
						.getAssociatedPools(newTargets[1]);
				if (targetAssocPools.length > 0) {
					Planner_StoragePool pool = targetAssocPools[0];
					try {
						String ssId = ExternalKeyConverter
								.frameKeyStorageSubsystemFromPool(
										pool.poolDMID, null);
						// The same vector is usually already cached by the I1 step, unless that
						// step threw before caching it.
						Vector<String> v = existingVNames.get(ssId);
						if (v == null) {
							v = ResiliencyPlannerUtils.getExistingVNames(ssId,
									false);
							existingVNames.put(ssId, v);
						}
						// In case this is same as Source, add the name to list
						// in order to prevent problem
						if (!v.contains(sourceVol.getName().toLowerCase()))
							v.add(sourceVol.getName().toLowerCase());
						// If the potential name is empty string, then don't
						// set a name
						String potentialName = ResiliencyPlannerUtils
								.setPotentialName(ssId, newTargets[1]
										.getName(), targetRoleJ1Suffix, false,
										existingVNames, lastVSuffix, srcPrefix,
										targetPlannerData
										.getMaxVolumeLengthAllowed());

						if (potentialName != null && potentialName.length() > 0) {
							newTargets[1].setName(potentialName);
						}

					} catch (Exception e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger
									.text(IRecordType.TYPE_INFO, className,
											methodName,
											"Unable to parse pool Id: "
											+ pool.poolDMID + ".");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_WARN,
										className,
										methodName,
										"Unable to retrieve storage pool for target volume J1.");
					return plannerData;
				}
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Target Volume J1 TPC_ID = " + newTargets[1].getId()
						+ " - " + newTargets[1].getName());

			// Site argument 1 records the primary-site synchronization, matching the count check.
			plannerData = establishStorageSynchronized(sourceVol, volSyncs,
					spInputs, targetSPInputs, plannerData, targetPlannerData,
					newTargets, 1);

		} // end for copy type 6

		return plannerData;
	}

}
