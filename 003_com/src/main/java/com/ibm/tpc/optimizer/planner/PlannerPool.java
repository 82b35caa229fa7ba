/*
 * Wraps a storage pool together with an I/O group id so the planner can test placing or removing
 * volumes in that pool for that group. Each analyze call runs a fixed chain: it subtracts the
 * pool's current share from the controller's per-group stats into the controller's what-if store,
 * reruns the controller model for every timestamp with the changed workload, and saves the results
 * into the pool and controller what-if stores. It then derives predicted and aggregated stats from
 * those results and checks for bottlenecks. The what-if stores belong to this wrapper. Live stats,
 * workload profiles and the moved-in and moved-out volume lists belong to the wrapped pool and are
 * looked up by group id. isPoolSuitableForMigration screens a target by space, RAID type, format,
 * encryption group and bottleneck state without running the model.
 */
package com.ibm.tpc.optimizer.planner;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.Entity;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.model.SystemStatsTuple;
import com.ibm.tpc.optimizer.framework.model.TableBasedStatsTuple;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * This class stands in front of StoragePool in Planner. It contains a storage
 * Pool and a IO group id.
 */
public class PlannerPool extends Entity {
	/**
	 * Class name passed to every log record written from here; it holds StoragePool's name, so
	 * these records appear under that class.
	 */
	private String className = StoragePool.class.getName();
	/**
	 * Stays null until setMsgLogger is called; each message call checks for null, so user-facing
	 * messages are skipped until then.
	 */
	private ILogger msgLogger = null;
	/**
	 * Static, so it is shared by every instance; setTraceLogger replaces it for all of them at
	 * once.
	 */
	private static ILogger traceLogger = OptimizerConstants.traceLogger;

	private StoragePool pool;
	/**
	 * Passed to every pool and controller lookup so that stats, workload profiles and move lists
	 * stay separate per group; it is also half of the equals and hashCode identity.
	 */
	private int ioGroupId;

	private EntityStats spAggrStats = null; // aggregate statistics
	/**
	 * Each what-if store is created once in the constructor and then cleared and refilled in place
	 * by the analyze steps, so references returned by the getters stay valid while their contents
	 * change on every analyze call.
	 */
	private EntityStats spWhatifStats = null; // after what-if
	private EntityStats spWhatifFutureStats = null;
	private EntityStats spWhatifAggrStats = null; // aggregate after what-if

	/**
	 * Entity id, name and utilization threshold are copied from the pool, so iPool must not be
	 * null; it is dereferenced before anything else runs.
	 */
	public PlannerPool(StoragePool iPool, int iIOGroupId) {
		super(iPool.getEntityId(), iPool.getName(), (short) 0,
				iPool.getUtilizationThreshold(), null);

		setPool(iPool);
		setIoGroupId(iIOGroupId);

		// initiate different stats databases
		spAggrStats = new EntityStats();
		spWhatifStats = new EntityStats();
		spWhatifAggrStats = new EntityStats();
		spWhatifFutureStats = new EntityStats();
	}

	public List getStorageVolumes() {
		return getStorageVolumes(false, false);
	}

	public List getStorageVolumes(boolean ignoreMirroredVols) {
		return getStorageVolumes(ignoreMirroredVols, false);
	}

	/**
	 * The flags pass straight through to StoragePool; only the volume type is chosen here from the
	 * controller class.
	 */
	public List getStorageVolumes(boolean ignoreMirroredVols,
			boolean ignoreNSDVolumes) {
		StorageController sc = pool.getStorageController();
		// volume type 2 for SVC clusters, 1 otherwise
		int volType = (sc instanceof SVCCluster) ? 2 : 1;
		return pool.getStorageVolumes(volType, ioGroupId, ignoreMirroredVols,
				ignoreNSDVolumes);
	}

	public StorageController getStorageController() {
		return pool.getStorageController();
	}

	/**
	 * For every timestamp in the controller's live stats for this group, stores controller value
	 * minus pool value per parameter; for example a controller util of 0.7 and a pool util of 0.3
	 * become 0.4. Parameters the pool lacks are copied unchanged. The pool's stats need an entry
	 * for each controller timestamp, because spMap is used without a null check.
	 */
	private void subtractPoolContributionAndSaveInWhatif() {
		// subtract pool level utilizations
		// contributions from statsDB to WhatifStatsDB

		StorageController sc = getStorageController();

		// clean up the whatif statsDB
		sc.getWhatifStatsDB(ioGroupId).clear();

		// go through all timestamps
		Iterator iter = sc.getStatsDB(ioGroupId).getTimeSet().iterator();
		while (iter.hasNext()) {
			double sTime = ((Double) iter.next()).doubleValue();
			// get statsDB, getting the utilization parameter keys
			HashMap scMap = ((HashMap) sc.getStatsDB(ioGroupId).getStats(sTime));
			HashMap spMap = ((HashMap) getStatsDB().getStats(sTime));
			// subtract pool level utils
			HashMap newScMap = new HashMap();
			Iterator iter1 = scMap.keySet().iterator();
			while (iter1.hasNext()) {
				String param = (String) iter1.next();
				double scUtil = ((Double) scMap.get(param))
						.doubleValue();
				if (spMap.get(param) != null) {
					double spUtil = ((Double) spMap.get(param))
							.doubleValue();
					newScMap.put(param, new Double(scUtil - spUtil));
				} else
					newScMap.put(param, new Double(scUtil));
			}
			// save stats to sc what-if statsDB
			sc.getWhatifStatsDB(ioGroupId).putStats(sTime, newScMap);
		}

	}

	/**
	 * Brings pending planner moves into the given per-time workload list: profiles of volumes
	 * moved out are removed and clones of moved-in profiles are appended. Cloning keeps the
	 * volumes' stored profiles from being shared with the list handed to the model.
	 */
	private void genWhatIfResultsHandlePotentialMoves(Vector vec, Double dTime) {
		// remove vols from algoOutVolMap and add vols in algoInVolList
		// remove vols that have been migrated OUT
		Iterator outVolIter = this.pool.getAlgoOutVolMap(ioGroupId).keySet()
				.iterator();
		while (outVolIter.hasNext()) {
			StorageVolume outVol = (StorageVolume) outVolIter.next();
			WorkloadProfileData wpd = outVol.getWpdMap()
					.get(dTime);
			vec.remove(wpd);
		}
		// add vols that have been migrated IN
		Iterator inVolIter = this.pool.getAlgoInVolList(ioGroupId).iterator();
		while (inVolIter.hasNext()) {
			StorageVolume inVol = (StorageVolume) inVolIter.next();
			WorkloadProfileData wpd = (WorkloadProfileData) inVol
					.getWpdMap().get(dTime).clone();
			wpd.setIoRate(wpd.getIoRate());
			vec.add(wpd);
		}

	}

	/**
	 * Produces one model result per timestamp of the pool's workload map, taken in HashMap order.
	 * That order is harmless because saveWhatIfResults keys each result by its own start time, not
	 * by array position.
	 */
	private SystemStats[] genWhatIfResults(HashMap wpdMap, boolean remove,
			OptimizerJob nJob) throws Exception {
		String methodName = "genWhatIfResults";
		SystemStats[] sArray = null;

		// initiate a vector to save results
		Vector resultVec = new Vector();
		// get storage controller object
		StorageController sc = getStorageController();

		HashMap poolWpdMap = pool.getWpdMap(ioGroupId);
		Iterator iter = poolWpdMap.keySet().iterator();
		while (iter.hasNext()) {
			Double dTime = (Double) iter.next();
			// Vector.clone is shallow: the pool's stored list is left unchanged by the removals
			// and additions below, while the profile objects themselves are still shared.
			Vector vec = (Vector) ((Vector) poolWpdMap.get(dTime)).clone();
			// wpdMap needs a profile for every pool timestamp; when remove is false the profile is
			// cloned, so a missing entry throws.
			WorkloadProfileData wpd = (WorkloadProfileData) wpdMap.get(dTime);
			genWhatIfResultsHandlePotentialMoves(vec, dTime);
			if (remove)
				vec.remove(wpd);
			else {
				WorkloadProfileData wpd2 = (WorkloadProfileData) wpd.clone();
				vec.add(wpd2);
			}
			Iterator vecIter = vec.iterator();
			while (vecIter.hasNext()) {
				WorkloadProfileData el = (WorkloadProfileData) vecIter.next();
			}
			double time = dTime.doubleValue();
			SystemStats sout = null;
			sout = sc.modelRun(vec, pool, time, time, true, nJob);
			resultVec.add(sout);
		}
		sArray = new SystemStats[resultVec.size()];
		resultVec.toArray(sArray);
		return sArray;
	}

	/**
	 * This method saves pool level what-if stats and sc level what-if stats
	 * based on system stats generated by model.
	 * 
	 * @param sArray -- system stats generated by model
	 */
	private void saveWhatIfResults(SystemStats[] sArray) {
		// A null array writes nothing and leaves the previous pool what-if stats in place. The
		// controller store is not cleared here because it already holds the subtracted values from
		// subtractPoolContributionAndSaveInWhatif, which saveStats receives alongside the results.
		if (sArray != null) {
			// clean up pool level what-if stats database
			getWhatifStatsDB().clear();
			for (int i = 0; i < sArray.length; i++) {
				SystemStats results = sArray[i];
				if (results != null) {
					double time = results.getStart();
					// fill poolWhatifStatsDB
					pool.saveStats(new Double(time), getWhatifStatsDB(),
							getStorageController().getWhatifStatsDB(ioGroupId),
							results);
				}
			}
		}
	}

	/**
	 * Predicts from the what-if stats over the window startTime..currTime, stores the predicted
	 * slices under index keys 0, 1, 2 and so on rather than timestamps, then aggregates them. The
	 * controller future store takes no group id, so it is cleared and refilled whatever this
	 * wrapper's group is.
	 */
	private void calcFutureStats(double currTime, double startTime) {
		TableBasedStatsTuple tblTuple = new TableBasedStatsTuple();
		StorageController sc = getStorageController();

		// calculate pool level future
		getWhatifFutureStatsDB().clear();
		sc.getWhatifFutureStatsDB().clear();
		HashMap predMapPool = StoragePool.genPred(getWhatifStatsDB(), startTime,
				currTime);
		SystemStats[] resultsArray = tblTuple.populateSystemStatsArray(
				predMapPool, startTime, currTime);
		for (int i = 0; i < resultsArray.length; i++) {
			// fill poolWhatifFutureStatsDB
			pool.saveStats(new Double(i), getWhatifFutureStatsDB(), null,
					resultsArray[i]);
		}
		// fill sc what-if future stats based on sc what-if stats
		HashMap predMapSc = StoragePool.genPred(sc.getWhatifStatsDB(ioGroupId),
				startTime, currTime);
		SystemStats[] scResultsArray = tblTuple.populateSystemStatsArray(
				predMapSc, startTime, currTime);
		for (int i = 0; i < scResultsArray.length; i++) {
			// fill sc what-if future stats
			pool.saveStats(new Double(i), null, sc.getWhatifFutureStatsDB(),
					scResultsArray[i]);
		}
		// aggregate slices
		getWhatifAggrStatsDB().clear();
		sc.getWhatifAggrStatsDB(ioGroupId).clear();
		// Aggregation has to follow both prediction loops, since it reads the future stores they
		// just filled.
		getAggregate(currTime, getWhatifFutureStatsDB(), getWhatifAggrStatsDB());
		sc.getAggregate(currTime, sc.getWhatifFutureStatsDB(), sc
				.getWhatifAggrStatsDB(ioGroupId));
	}

	/**
	 * Tests exposing the volume through the extra ports in maskPortList. It returns true only when
	 * neither this pool nor its controller is bottlenecked for the group afterwards. Each step
	 * reads the store the previous one filled, so the order of the calls cannot change.
	 */
	public boolean analyze(StorageVolume volume, List maskPortList,
			double currTime, OptimizerJob nJob) throws Exception {
		// subtract pool level contributions
		// saved in sc what-if statsDB
		subtractPoolContributionAndSaveInWhatif();
		// generate results based on these new stats
		SystemStats[] sArray = genWhatIfResults(volume, maskPortList, nJob);
		// fill poolWhatifStatsDB and sc what-if statsDB with what-if stats
		saveWhatIfResults(sArray);
		// calculate future interval stats
		double startTime = currTime;
		calcFutureStats(currTime, startTime);
		if (isBottlenecked(ioGroupId)
				|| getStorageController().isBottlenecked(ioGroupId)) {
			return false;
		} else
			return true;
	}

	/**
	 * With remove true the pool is modelled without the profiles in wpdMap; with remove false they
	 * are added as clones. When checkBottleneck is false the result is always true, but every
	 * what-if store is still refreshed.
	 */
	public boolean analyze(HashMap wpdMap, boolean remove,
			boolean checkBottleneck, double currTime, OptimizerJob nJob)
			throws Exception {
		// subtract pool level contributions
		// saved in sc what-if statsDB
		subtractPoolContributionAndSaveInWhatif();
		// generate results based on these new stats
		SystemStats[] sArray = genWhatIfResults(wpdMap, remove, nJob);
		// fill poolWhatifStatsDB and sc what-if statsDB with what-if stats
		saveWhatIfResults(sArray);
		// calculate future interval stats
		calcFutureStats(currTime, currTime);
		if (checkBottleneck) {
			if (isBottlenecked(ioGroupId)
					|| getStorageController().isBottlenecked(ioGroupId)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Leaves the workload list as stored and changes port loading instead. Utilization is summed
	 * per port for every volume in this pool, with maskPortList added to the given volume's ports.
	 * The model itself is run against the volume's own pool.
	 */
	private SystemStats[] genWhatIfResults(StorageVolume volume,
			List maskPortList, OptimizerJob nJob) throws Exception {
		String methodName = "genWhatIfResults";
		SystemStats[] sArray = null;
		// initiate a vector to save results
		Vector resultVec = new Vector();

		Iterator iter = pool.getWpdMap(ioGroupId).keySet().iterator();
		while (iter.hasNext()) {
			Double dTime = (Double) iter.next();
			Vector vec = (Vector) pool.getWpdMap(ioGroupId).get(dTime);
			double time = dTime.doubleValue();
			HashMap portUtilMap = new HashMap();
			int volType = 1;
			if (ioGroupId != -1)
				volType = 2;

			Iterator volIter = getStorageVolumes().iterator();
			while (volIter.hasNext()) {
				Object o = volIter.next();
				StorageVolume sv = (StorageVolume) o;
				// all the host ports the volume provisioned to
				List svPortList = new LinkedList();
				svPortList.addAll(sv.getPortList());
				if (sv == volume) {
					svPortList.addAll(maskPortList);
				}
				WorkloadProfileData svWpd = sv.getWpdMap()
						.get(dTime);
				sv.calculatePortUtilizationMap(portUtilMap, svPortList, svWpd);
			}

			// a volume from another pool is not in this pool's volume list,
			// so add its port utilization separately
			if (volume.getStoragePool() != pool) {
				WorkloadProfileData volWpd = volume
						.getWpdMap().get(dTime);
				volume.calculatePortUtilizationMap(portUtilMap, maskPortList,
						volWpd);
			}

			SystemStats sout = SystemStats.getDefSystemStats();
			sout = getStorageController().modelRun(vec, volume.getStoragePool(),
					time, time, true, nJob);
			((SystemStatsTuple) sout.getList().get(0)).portUtils = portUtilMap;
			resultVec.add(sout);
		}
		sArray = new SystemStats[resultVec.size()];
		resultVec.toArray(sArray);
		return sArray;
	}

	/**
	 * Sums the aggregated util of each port and divides by the full list size, so a missing port
	 * counts as zero: 0.4 and a missing port give 0.2. An empty list gives 0.0/0.0, which is NaN.
	 */
	public double getAvePortUtil(List maskPortList, HashMap aggrMap) {
		double ret = 0.0;
		Iterator iter = maskPortList.iterator();
		while (iter.hasNext()) {
			Port port = (Port) iter.next();
			Double util = (Double) aggrMap.get(port.getWwn());
			if (util != null) {
			   ret += util.doubleValue();
			}
		}
		ret = ret / (double) maskPortList.size();
		return ret;
	}

	public boolean isPoolSuitableForMigration(StorageVolume srcVol,
			List unassignedVolList, double currTime) {
		return isPoolSuitableForMigration(srcVol, unassignedVolList, currTime, true);
	}

	/**
	 * Space, format and bottleneck checks always run; the RAID and encryption checks run only when
	 * useLegacyCode is true.
	 */
	public boolean isPoolSuitableForMigration(StorageVolume srcVol,
			List unassignedVolList, double currTime, boolean useLegacyCode) {
		String methodName = "isPoolSuitableForMigration";

		StoragePool srcPool = srcVol.getStoragePool();

		// check disk space including unassigned volumes
		long freeSpace = pool.getFreeRealSpace();
		// Rejects only when space is short and no unassigned volumes were offered: free 50 with
		// size 100 and an empty list fails, while one listed volume lets the checks continue.
		if (freeSpace < srcVol.getSize() && unassignedVolList.size() == 0) {
			if (msgLogger != null && msgLogger.isLogging()) {
				if (srcPool != null)
					msgLogger.message(IRecordType.TYPE_INFO, className,
							methodName, "HWN024027I", new String[] {getName(),
									srcVol.getDisplayName(),
									srcPool.getName()});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFORMATION, className,
						methodName, new String("Target Pool:" + getEntityId()
								+ " does not have enough space:" + freeSpace
								+ " for src volume:" + srcVol.getEntityId()
								+ " of size:" + srcVol.getSize()));
			}
			return false;
		}

		// Without a source pool, every compatibility check is skipped and only space and
		// bottleneck state decide.
		if (srcPool != null) {

			if (useLegacyCode) {

			if (pool.getRaidType() != srcPool.getRaidType()) {
				if (msgLogger != null && msgLogger.isLogging()) {
					if (srcPool != null)
						msgLogger.message(IRecordType.TYPE_INFO, className,
								methodName, "HWN024028I", new String[] {
										getName(),
										srcVol.getDisplayName(),
										srcVol.getStoragePool().getName() });
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, className,
							methodName, new String("Target Pool:" + getEntityId()
									+ " does not match raid:"
									+ pool.getRaidName(pool.getRaidType())
									+ " for src pool:" + srcPool.getEntityId()
									+ " raidType:"
									+ srcPool.getRaidName(srcPool
											.getRaidType())));
				}
				return false;
			}
			}

			// An unknown format on either side rejects the pool, even when both formats are equal.
			if (pool.getFormat() != srcPool.getFormat()
					|| pool.getFormat() == StoragePool.POOL_FORMAT_UNKNOWN
					|| srcPool.getFormat() == StoragePool.POOL_FORMAT_UNKNOWN) {
				if (msgLogger != null && msgLogger.isLogging()) {
					if (srcPool != null)
						msgLogger.message(IRecordType.TYPE_INFO, className,
								methodName, "HWN024029I", new String[] {
										getName(),
										srcVol.getDisplayName(),
										srcVol.getStoragePool().getName() });
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFORMATION, className,
							methodName, new String("Target Pool:" + getEntityId()
									+ " does not match format:"
									+ pool.getFormatName()
									+ " for src pool:" + srcPool.getEntityId()
									+ " format:"
									+ srcPool.getFormatName()));
				}
				return false;
			}

			if (useLegacyCode) {

			// Passes when both ids are null or both are non-null and compareTo returns 0; exactly
			// one null rejects.
			if (!((pool.getEncryptionGroupId() == null && srcPool
					.getEncryptionGroupId() == null) || (pool
					.getEncryptionGroupId() != null && srcPool
					.getEncryptionGroupId() != null && pool
					.getEncryptionGroupId().compareTo(
							srcPool.getEncryptionGroupId()) == 0))) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_INFORMATION, className,
									methodName, new String(
											"Target Pool:"
													+ getEntityId()
													+ " does not match encryption group id:"
													+ pool
															.getEncryptionGroupId()
													+ " for src pool:"
													+ srcPool.getEntityId()
													+ " encryption group id:"
													+ srcPool
															.getEncryptionGroupId()));
				}
				return false;
			}

			}
		}

		if (isBottlenecked(ioGroupId)) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFORMATION, className,
						methodName, new String("Target Pool:" + getEntityId()
								+ " is bottlenecked or Target Subsystem:"
								+ getStorageController().getEntityId()));
			}
			return false;
		}
		return true;
	}

	/**
	 * The metric is stored per group in the base entity, keyed by this wrapper's group.
	 */
	public double getAlgoMetric() {
		return getAlgoMetric(ioGroupId);
	}

	public void setAlgoMetric(double inAlgoMetric) {
		setAlgoMetric(ioGroupId, inAlgoMetric);
	}

	/**
	 * Returns true when either argument is null. Only two non-null wrappers with the same entity
	 * id count as the same pool; their group ids are not compared.
	 */
	public static boolean isDiffSvcStoragePool(PlannerPool first,
			PlannerPool second) {
		boolean diff = true;
		if (first != null && second != null
				&& first.getEntityId() == second.getEntityId()) {
			diff = false;
		}
		return diff;
	}

	/**
	 * False when the pool has no out-volume map for this group.
	 */
	public boolean isSrcVolMigratedOut(StorageVolume sv) {
		boolean retVal = false;
		HashMap volMap = pool.getAlgoOutVolMap(ioGroupId);
		if (volMap != null)
			retVal = volMap.containsKey(sv);
		return retVal;
	}

	// get methods for all statsDB's

	/**
	 * Return aggregate statistics of the pool, real time, aggregated statistic
	 */
	public EntityStats getAggrStatsDB() {
		return spAggrStats;
	}

	/**
	 * Return whatif statistics of the pool
	 */
	public EntityStats getWhatifStatsDB() {
		return spWhatifStats;
	}

	/**
	 * Return real time aggregate whatif statistics of the pool
	 */
	public EntityStats getWhatifAggrStatsDB() {
		return spWhatifAggrStats;
	}

	/**
	 * Return predicted whatif statistics of the pool
	 */
	public EntityStats getWhatifFutureStatsDB() {
		return spWhatifFutureStats;
	}

	/**
	 * Live stats come from the wrapped pool for this group, not from a store owned by this
	 * wrapper.
	 */
	public EntityStats getStatsDB() {
		return pool.getStatsDB(ioGroupId);
	}

	public int getIoGroupId() {
		return ioGroupId;
	}

	public void setIoGroupId(int ioGroupId) {
		this.ioGroupId = ioGroupId;
	}

	public StoragePool getPool() {
		return pool;
	}

	public void setPool(StoragePool pool) {
		this.pool = pool;
	}

	// delegate the following call to the contained pool
	public void addAlgoOutVol(StorageVolume outVol, StoragePool outPool) {
		pool.addAlgoOutVol(outVol, outPool, ioGroupId);
	}

	public void addAlgoInVol(StorageVolume inVol) {
		pool.addAlgoInVol(inVol, ioGroupId);
	}

	public List getAlgoInVolList() {
		return pool.getAlgoInVolList(ioGroupId);
	}

	public HashMap getAlgoOutVolMap() {
		return pool.getAlgoOutVolMap(ioGroupId);
	}

	public List getCandidateUnassignedVolumes(long minSize, long maxSize) {
		return pool.getCandidateUnassignedVolumes(minSize, maxSize, ioGroupId);
	}

	// equal when pool entity id and IO group id match
	@Override
	public boolean equals(Object other) {
		boolean iAmEqual = true;

		if (this == other) {
			return true;
		}

		if ((other == null) || !(other instanceof PlannerPool)) {
			return false;
		}

		// Cast to my class
		PlannerPool that = (PlannerPool) other;

		// comparison
		if (pool.getEntityId() != that.pool.getEntityId()) {
			iAmEqual = false;
		} else if (this.ioGroupId != that.ioGroupId) {
			iAmEqual = false;
		}

		return iAmEqual;
	}

	@Override
	public int hashCode() {
		// Entity id plus group id, consistent with equals: id 10 and group 2 give 12, the same
		// hash as id 11 and group 1, which equals still tells apart.
		int hash = (int) pool.getEntityId();

		hash += this.ioGroupId;
		return hash;
	}

	/**
	 * @return the msgLogger
	 */
	public ILogger getMsgLogger() {
		return msgLogger;
	}

	/**
	 * @param msgLogger
	 *            the msgLogger to set
	 */
	public void setMsgLogger(ILogger msgLogger) {
		this.msgLogger = msgLogger;
	}

	/**
	 * @return the traceLogger
	 */
	public static ILogger getTraceLogger() {
		return traceLogger;
	}

	/**
	 * @param traceLogger
	 *            the traceLogger to set
	 */
	public static void setTraceLogger(ILogger traceLogger) {
		PlannerPool.traceLogger = traceLogger;
	}

}
