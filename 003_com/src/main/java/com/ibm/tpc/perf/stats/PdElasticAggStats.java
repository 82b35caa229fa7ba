package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Holds aggregated elastic file system stats.
 *
 */
public class PdElasticAggStats extends PdSmpElasticFilesystemStats {

	/**
	 * Number of file systems covered by this aggregate; it starts at 0, not -1.
	 */
	private short sNumFileSystems;

	static final long serialVersionUID = -5201914799596721163L;

	
	/**
	 * Creates an Empty instance of this Class.
	 */
	public PdElasticAggStats() {
		super();
		sNumFileSystems = 0;
	}

	/**
	 * Creates a PdElasticAggStats.
	 * 
	 * @param ptsTime
	 *            Timestamp for this data
	 * @param iIntervalLen
	 *            The length (in Seconds) of the interval
	 * @param cidComp
	 *            The entity component Identifier
	 * @param pFsBytesRead
	 *            bytes read from the IO statistics
	 * @param pFsBytesWrite
	 *            bytes written from the IO statistics
	 * @param pFsWaitRdTimeSec
	 *            number of read seconds
	 * @param pFsWaitWrTimeSec
	 *            number of write seconds
	 * @param pFsReadIo
	 *            number of read IOs
	 * @param pFsWriteIo
	 *            number of write IOs
	 * @param sNumFileSystems
	 *            Number of File Systems
	 */
	public PdElasticAggStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, long pFsBytesRead,
			long pFsBytesWrite, long pFsWaitRdTimeSec, long pFsWaitWrTimeSec, long pFsReadIo, long pFsWriteIo,
			short sNumFileSystems) {
		super(ptsTime, iIntervalLen, cidComp, pFsBytesRead, pFsBytesWrite, pFsWaitRdTimeSec, pFsWaitWrTimeSec,
				pFsReadIo, pFsWriteIo);
		// The count is set after super() so the superclass constructor cannot overwrite it.
		setNumFileSystems(sNumFileSystems);

	}

	/**
	 * Copy Constructor
	 * 
	 * @param pd
	 *            - the PdElasticAggStats to copy
	 */
	public PdElasticAggStats(PdElasticAggStats pd) {
		super(pd);
		sNumFileSystems = pd.sNumFileSystems;

	}

	/**
	 * @return the number of file systems.
	 */
	public short getNumFileSystems() {
		return sNumFileSystems;
	}

	/**
	 * Set the number of file systems.
	 * 
	 * @param numFileSystems
	 *            the number of file systems
	 */
	public void setNumFileSystems(short numFileSystems) {
		this.sNumFileSystems = numFileSystems;
	}

	 
	/**
	 * Indicates whether this object contains no data.
	 * 
	 * @return the superclass result.
	 */
	public boolean isEmpty() {
		return (super.isEmpty());
	}

	/**
	 * Indicates whether this object contains valid data, considering using a
	 * reference PdPerfStatsData object for unusual upper bounds (i.e. 100%) and
	 * empty/valid bounds.
	 * 
	 * @param pdRef
	 *            the reference object containing metric ranges
	 * @return the superclass result.
	 */
	public boolean isValid(PdPerfStatsData pdRef) {
		return (super.isValid(pdRef));
	}

	/**
	 * Summarizes the specified data into this <code>
	 * PdElasticAggStats</code>
	 * instance.
	 * 
	 * For aggregated objects the maximum number of file systems is kept;
	 * for PdSmpElasticFilesystemStats the number of file systems grows by
	 * the supplied object's sample count.
	 * 
	 * @param pd
	 *            Data object
	 * @return the result of the superclass summary.
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		// This test must come before the PdSmpElasticFilesystemStats test: a system aggregate
		// keeps the larger count, not the sample sum.
		if (pd instanceof PdAggElasticSysStats) {
			PdAggElasticSysStats pdElasticAggFStoSys = (PdAggElasticSysStats) pd;
			sNumFileSystems = (short) Math.max(sNumFileSystems, pdElasticAggFStoSys.getNumFileSystems());
			return super.summarizeStats(pdElasticAggFStoSys);
		}
		else if (pd instanceof PdSmpElasticFilesystemStats && !(pd instanceof PdElasticAggStats)){
			PdSmpElasticFilesystemStats pdSmpElasticFS = (PdSmpElasticFilesystemStats) pd;
			// Each filesystem sample adds one file system per sample; the cast to short wraps past
			// 32767.
			sNumFileSystems += (short) pdSmpElasticFS.getNumOfSamples();
			return super.summarizeStats(pdSmpElasticFS);
		}
		else {
			// Any other type is cast to PdElasticAggStats and throws ClassCastException if it is
			// not one.
			sNumFileSystems = (short) Math.max(sNumFileSystems, ((PdElasticAggStats) pd).getNumFileSystems());
			return super.summarizeStats((PdElasticAggStats) pd);
		}
	}

	/**
	 * Creates a new delta object from the provided raw and updates the current
	 * object to the new baseline.
	 * 
	 * @param pdRaw
	 *            Incoming Raw object
	 * @param bSwap
	 *            (ignored if operating on a delta object) true if the pdRaw
	 *            object 's values should be set to 0. Optimal when dealing with
	 *            <code> PdPerfStatsData
	 *             </code> objects which may hold a large array of data. true for
	 *            raw objects if the updated raw object is not going to be used
	 *            again. false otherwise.
	 * 
	 */
	public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
		if (pdRaw instanceof PdElasticAggStats) {
			// The file system count is never changed by a delta, and inputs of other types are
			// ignored without error.
			super.computeDelta(pdRaw, bSwap);
		}
	}

	/**
	 * Indicates whether the supplied object holds data identical to this
	 * object's data. Statistics returned from successive data collections may
	 * contain a valid number of identical collections. The Number of samples is
	 * NOT checked. A crude way to check similarity is to call isIdentical(pdObj)
	 * && getNumOfSamples == ((PdPerfStatsData)pdObj).getNumOfSamples().
	 * 
	 * <br>
	 * E.g. when the IOR rate stops incrementing, the caching device is not
	 * reporting stats but the raw counter data is not changing
	 * 
	 * @param pdObj
	 *            this is checked for identical data.
	 * @return true if the data is identical (however, the number of samples is
	 *         ignored).
	 */
	public boolean isIdentical(Object pdObj) {
		// The instanceof test guards the cast; the sample count is not compared.
		return ((pdObj instanceof PdElasticAggStats) && 
				super.isIdentical(pdObj) &&
				(sNumFileSystems == ((PdElasticAggStats) pdObj).sNumFileSystems));
	}

	/**
	 * create a String listing this object's contents; subordinate classes should
	 * override this method, and unlike the superclass's implementation all
	 * metrics contained within this object should be listed.
	 * 
	 * @return Commma separated list of a curnt contents in the form
	 *         PdDataType=value, PdDataType=value, ...
	 */
	public String toString() {
		return (super.toString() + " (FILESYSTEMS=" + sNumFileSystems + ")");
	}
} // end class
