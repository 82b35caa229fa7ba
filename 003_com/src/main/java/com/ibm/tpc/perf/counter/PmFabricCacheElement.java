package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.stats.PdPerfStatsData;

import java.util.Vector;

/** Fabric cache element object. */
public class PmFabricCacheElement implements CounterDataServiceSwitchCim.ISwitchStatsCollector {

	/** Cimom URL */
	private String strCimomUrl;
	/** Fabric statistics collection result */
	private TPCAsyncResult tarResult;
	/** Fabric cimom's messages */
	private Vector vecMsgs;
	/** resulting statistic list */
	private Vector vecStats;
	/** substituted device timestamp */
	private int iSubstDevTs;
	/** substituted operation status */
	private int iSubstOpStat;
	/** whether we collected FC Port rate statistics */
	private boolean bRateStats;
	/** exception object, if available */
	private Exception excError;
	/** polling time */
	private PerfTimestamp ptsSrvTime;
	/** cached min time */
	private PerfTimestamp ptsMinTime;
	/** cached max time */
	private PerfTimestamp ptsMaxTime;

	/** Default constructor.
	 */
	public PmFabricCacheElement() {
		// Every field starts null, zero or false, so this element has no statistics and no
		// exception until the setters fill it in.
		strCimomUrl = null;
		tarResult = null;
		vecStats = null;
		vecMsgs = null;
		iSubstOpStat = 0;
		iSubstDevTs = 0;
		bRateStats = false;
		excError = null;
		ptsMaxTime = null;
		ptsMinTime = null;
		ptsSrvTime = null;
	}

	/** Alternate constructor with all fields defined.
	 *
	 * @param cimom  primary cimom URL
	 * @param timestamp polling timestamp
	 * @param result statistic collection result 
	 * @param msgs collection messages
	 * @param stats resulting statistics list
	 * @param devTs how many device timestamps were substituted in
	 * @param opStats how many operation statuses were substituted in
	 * @param rateStats whether rate statistics were collected.
	 */
	public PmFabricCacheElement(
		String cimom,
		PerfTimestamp timestamp,
		TPCAsyncResult result,
		Vector msgs,
		Vector stats,
		int devTs,
		int opStats,
		boolean rateStats) {
		// The list and message vectors are stored by reference, so later changes made by the
		// caller show up through this element.
		strCimomUrl = cimom;
		tarResult = result;
		vecMsgs = msgs;
		vecStats = stats;
		iSubstDevTs = devTs;
		iSubstOpStat = opStats;
		bRateStats = rateStats;
		excError = null;
		ptsSrvTime = timestamp;
		// The min and max times are left null here and are only worked out on the first call to
		// getMinStatsTime or getMaxStatsTime.
		ptsMaxTime = null;
		ptsMinTime = null;
	}

	/** Alternate constructor with exceptional result.
	 *
	 * @param cimom  primary cimom URL
	 * @param timestamp polling timestamp
	 * @param result statistic collection result 
	 * @param msgs collection messages
	 * @param exc polling exception
	 */
	public PmFabricCacheElement(
		String cimom,
		PerfTimestamp timestamp,
		TPCAsyncResult result,
		Vector msgs,
		Exception exc) {
		strCimomUrl = cimom;
		tarResult = result;
		vecMsgs = msgs;
		// An exceptional result carries no statistics, so both cached times stay null and no rate
		// statistics or substitution counts are reported.
		vecStats = null;
		iSubstOpStat = 0;
		iSubstDevTs = 0;
		bRateStats = false;
		excError = exc;
		ptsSrvTime = timestamp;
		ptsMaxTime = null;
		ptsMinTime = null;
	}

	/** Extracts cimom URL for this cache element.
	 *
	 * @return cimom URL
	 */
	public final String getCimomUrl() {
		return strCimomUrl;
	}

	/** Extracts resulting statistics object from cache element
	 *
	 * @return statistic collection result
	 */
	public final TPCAsyncResult getResult() {
		return tarResult;
	}

	/** Extracts internal vector of messages from cache element.
	 *
	 * @return message vector
	 */
	public final Vector getMessages() {
		return vecMsgs;
	}

	/** Extracts internal vector of statistics from cache element.
	 *
	 * @return statistics vector
	 */
	public final Vector getStatsList() {
		return vecStats;
	}

	/** Extracts number of device timestamps that were null
	 * from cache element.
	 *
	 * @return null device timestamps
	 */
	public final int getNumSubstitutedNullDeviceTs() {
		return iSubstDevTs;
	}

	/** Extracts number of port operation statuses that were null
	 * from cache element.
	 *
	 * @return null operation statuses
	 */
	public final int getNumSubstitutedNullPortOpStatus() {
		return iSubstOpStat;
	}

	/** Whether FC Port Rate statistics were collected in
	 * this cache element.
	 *
	 * @return true if FC Port Rate statistics collected
	 */
	public final boolean wereFcPortRateStatisticsCollected() {
		return bRateStats;
	}

	/** Extracts the polling exception of this cache element.
	 *
	 * @return polling exception, or null if none
	 */
	public final Exception getException() {
		return excError;
	}

	/** Server timestamp of polling time (not as of UTC).
	 *
	 * @return polling timestamp
	 */
	public final PerfTimestamp getPollTime() {
		return ptsSrvTime;
	}

	/** Newly sets cimom URL for this cache element.
	 *
	 * @param strNewUrl new cimom URL
	 */
	public synchronized void setCimomUrl(String strNewUrl) {
		strCimomUrl = strNewUrl;
	}

	/** Newly sets statistics object inside cache element
	 *
	 * @param tarNewResult new statistic collection result
	 */
	public synchronized void setResult(TPCAsyncResult tarNewResult) {
		tarResult = tarNewResult;
	}

	/** Newly sets vector of messages inside cache element.
	 *
	 * @param vecNewMsgs new message vector
	 */
	public synchronized void setMessages(Vector vecNewMsgs) {
		vecMsgs = vecNewMsgs;
	}

	/** Newly sets internal vector of statistics inside cache element.
	 *
	 * @param vecNewStats new statistics vector
	 */
	public synchronized void setStatsList(Vector vecNewStats) {
		// Replacing the list clears the cached min and max times, so the next query reads them
		// from the new list and not the old one.
		vecStats = vecNewStats;
		ptsMaxTime = null;
		ptsMinTime = null;
	}

	/** Newly sets number of device timestamps that were null
	 * inside cache element.
	 *
	 * @param iNewCount new number of null device timestamps
	 */
	public synchronized void setNumSubstitutedNullDeviceTs(int iNewCount) {
		iSubstDevTs = iNewCount;
	}

	/** Newly sets number of port operation statuses that were null
	 * inside cache element.
	 *
	 * @param iNewCount new number of null oper status fields
	 */
	public synchronized void setNumSubstitutedNullPortOpStatus(int iNewCount) {
		iSubstOpStat = iNewCount;
	}

	/** Newly sets whether FC Port Rate statistics were collected in
	 * this cache element.
	 *
	 * @param bNewFlag new Rate Statistics Collected flag
	 */
	public synchronized void setFcPortRateStatisticsCollected(boolean bNewFlag) {
		bRateStats = bNewFlag;
	}

	/** Newly sets the polling exception of this cache element.
	 *
	 * @param exc new polling Exception
	 */
	public synchronized void setException(Exception exc) {
		excError = exc;
	}

	/** Newly sets the polling timestamp of this cache element.
	 *
	 * @param newTime new polling timestamp
	 */
	public synchronized void setPollTime(PerfTimestamp newTime) {
		ptsSrvTime = newTime;
	}

	/** Earliest UTC time among the statistics, computed once and cached.
	 *
	 * @return minimum statistics time, or null if no statistics
	 */
	public synchronized PerfTimestamp getMinStatsTime() {

		// The minimum is only computed while the cache is empty, so elements added straight into
		// the vector after the first call are never seen. Only setStatsList clears the cache.
		if ((ptsMinTime == null) && (vecStats != null) && (vecStats.size() > 0)) {

			for (int i = vecStats.size() - 1; i >= 0; i--) {
				// Every element must be a PdPerfStatsData with a non-null UTC time, or this cast
				// or compareTo call throws.
				PerfTimestamp t = ((PdPerfStatsData) vecStats.elementAt(i)).getUtcTime();
				// A strict less-than keeps the first minimum found while walking from the end, so
				// with equal times the later index wins.
				if (ptsMinTime == null || t.compareTo(ptsMinTime) < 0) {
					ptsMinTime = t;
				}
			}
		}
		// This returns null when the list is null or empty.
		return ptsMinTime;
	}

	/** Latest UTC time among the statistics, computed once and cached.
	 *
	 * @return maximum statistics time, or null if no statistics
	 */
	public synchronized PerfTimestamp getMaxStatsTime() {

		// Like the minimum, this is computed once and only cleared again through setStatsList.
		if ((ptsMaxTime == null) && (vecStats != null) && (vecStats.size() > 0)) {

			for (int i = vecStats.size() - 1; i >= 0; i--) {
				PerfTimestamp t = ((PdPerfStatsData) vecStats.elementAt(i)).getUtcTime();
				// A strict greater-than means that among equal maxima the one with the highest
				// index is kept.
				if (ptsMaxTime == null || t.compareTo(ptsMaxTime) > 0) {
					ptsMaxTime = t;
				}
			}
		}
		return ptsMaxTime;
	}

}
