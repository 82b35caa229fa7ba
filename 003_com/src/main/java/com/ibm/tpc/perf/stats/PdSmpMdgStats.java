package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class provides access to the MDG (managed disk group) stats available in the performance log.
 */
public class PdSmpMdgStats extends PdPerfStatsData
{
	/**
	 * Variable of type <code>ComponentId</code> which contains the Id of the Storage Pool.<br>
	 * Field is null if invalid.
	 */
	private ComponentId cidPool;
	/**
	 * Long value pointer that keeps the pool upper tier destage IOs information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private long lUcDestageIos;
	/**
	 * Long value pointer that keeps the pool lower tier destage IOs information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private long lLcDestageIos;
	/**
	 * Long value pointer that keeps the pool upper tier destage time information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private long lUcDestageTime;
	/**
	 * Long value pointer that keeps the pool lower tier destage time information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private long lLcDestageTime;
	/**
	 * Integer value pointer that keeps the pool upper tier pinned cache size information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private int iUcPinnedCacheSz;
	/**
	 * Integer value pointer that keeps the pool lower tier pinned cache size information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private int iLcPinnedCacheSz;
	/**
	 * Short value pointer that keeps the pool upper tier cache partition fullness information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private short sUcPartFullness;
	/**
	 * Short value pointer that keeps the pool lower tier cache partition fullness information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private short sLcPartFullness;
	/**
	 * Short value pointer that keeps the pool upper tier pinned percentage information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private short sUcPinnedPerc;
	/**
	 * Short value pointer that keeps the pool lower tier pinned percentage information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
	 */
	private short sLcPinnedPerc;
	/**
	 * Short value pointer that keeps the pool lower tier full percentage information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
     */
    private short sLcCacheFull;
    /**
     * Short value pointer that keeps the pool lower tier full percentage maximum information.<br>
     * NOTE: Storwize use only - Not used at the MDISK level.
     */
    private short sLcCacheFullMax;

    /**
     * Changing this value breaks deserialization of previously serialized instances.
     */
    static final long serialVersionUID = -3077088116527241457L;

/**
 * This constructor creates an invalid PdSmpMdgStats object.
 */

public PdSmpMdgStats()
{
	super();

	// Every stat starts at -1, which isValid treats as "no earlier value" and isEmpty treats as
	// empty.
	cidPool = null;
	sLcPinnedPerc = -1;
	sUcPinnedPerc = -1;
	sLcPartFullness = -1;
	sUcPartFullness = -1;
	iLcPinnedCacheSz = -1;
	iUcPinnedCacheSz = -1;
	lLcDestageTime = lUcDestageTime = -1;
	lLcDestageIos = lUcDestageIos = -1;
	sLcCacheFullMax = -1;
	sLcCacheFull = -1;
}

/**
 * This constructor creates a valid PdSmpMdgStats object.
 *
 * @param ptsTime	<code>PerfTimestamp</code> representing the sample's distinct time.
 * @param iIntervalLen	Integer value for the sample interval length in seconds.
 * @param cidComp <code>ComponentId</code> for the Managed Disk.
 * @param cidPoolId <code>ComponentId</code> for the Storage Pool associated with the MDG.
 */
public PdSmpMdgStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, ComponentId cidPoolId)
{
	super(ptsTime, iIntervalLen, cidComp);
	// The pool stats start at -1 (not collected) until they are set or summarized.
	cidPool = cidPoolId;
	sLcPinnedPerc = -1;
	sUcPinnedPerc = -1;
	sLcPartFullness = -1;
	sUcPartFullness = -1;
	iLcPinnedCacheSz = -1;
	iUcPinnedCacheSz = -1;
	lLcDestageTime = lUcDestageTime = -1;
	lLcDestageIos = lUcDestageIos = -1;
	sLcCacheFullMax = -1;
	sLcCacheFull = -1;
}

/**
 * This constructor creates a valid PdSmpMdgStats object.
 *
 * @param ptsTime		<code>PerfTimestamp</code> representing the sample's distinct time.
 * @param iIntervalLen	Integer value for the sample interval length in seconds.
 * @param cidComp		<code>ComponentId</code> for the Managed Disk.
 * @param cidPoolId		<code>ComponentId</code> for the Storage Pool of the MDG.
 * @param lUCDESTGIO	Value for pool upper tier destage IOs. NOTE: Storwize use only.
 * @param lLCDESTGIO	Value for pool lower tier destage IOs. NOTE: Storwize use only.
 * @param lUCDESTGTM	Value for pool upper tier destage time. NOTE: Storwize use only.
 * @param lLCDESTGTM	Value for pool lower tier destage time. NOTE: Storwize use only.
 * @param iUCPINNSEC	Value for pool upper tier pinned cache size. NOTE: Storwize use only.
 * @param iLCPINNSEC	Value for pool lower tier pinned cache size. NOTE: Storwize use only.
 * @param sUCPARTFULL	Value for pool upper tier cache partition fullness. NOTE: Storwize use only.
 * @param sLCPARTFULL	Value for pool lower tier cache partition fullness. NOTE: Storwize use only.
 * @param sUCPINNPERC	Value for pool upper tier pinned percentage. NOTE: Storwize use only.
 * @param sLCPINNPERC	Value for pool lower tier pinned percentage. NOTE: Storwize use only.
 * @param sLCCACHEFULL	Value for pool lower tier full percentage. NOTE: Storwize use only.
 * @param sLCCACHEFULLMAX   Value for pool lower tier full percentage maximum. NOTE: Storwize use only.
 */
public PdSmpMdgStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, ComponentId cidPoolId,
						long lUCDESTGIO, long lLCDESTGIO, long lUCDESTGTM, long lLCDESTGTM,
						int iUCPINNSEC, int iLCPINNSEC, short sUCPARTFULL, short sLCPARTFULL,
                        short sUCPINNPERC, short sLCPINNPERC, short sLCCACHEFULL, short sLCCACHEFULLMAX)
{
	super(ptsTime, iIntervalLen, cidComp);
	cidPool = cidPoolId;
	lUcDestageIos = lUCDESTGIO;
	lLcDestageIos = lLCDESTGIO;
	lUcDestageTime = lUCDESTGTM;
	lLcDestageTime = lLCDESTGTM;
	iUcPinnedCacheSz = iUCPINNSEC;
	iLcPinnedCacheSz = iLCPINNSEC;
	sUcPartFullness = sUCPARTFULL;
	sLcPartFullness = sLCPARTFULL;
	sUcPinnedPerc = sUCPINNPERC;
	sLcPinnedPerc = sLCPINNPERC;
    sLcCacheFull = sLCCACHEFULL;
    sLcCacheFullMax = sLCCACHEFULLMAX;
}

/**
 * This constructor creates a valid PdSmpMdgStats object from an existing one.
 *
 * @param pd	input data structure for PdSmpMdgStats.
 */
public PdSmpMdgStats(PdSmpMdgStats pd)
{
	super(pd);

	// The pool id is cloned, so the copy never shares the source's ComponentId; a null pool id
	// stays null.
	cidPool = (pd.cidPool != null) ? (ComponentId)pd.cidPool.clone() : null;
	lUcDestageIos = pd.lUcDestageIos;
	lLcDestageIos = pd.lLcDestageIos;
	lUcDestageTime = pd.lUcDestageTime;
	lLcDestageTime = pd.lLcDestageTime;
	iUcPinnedCacheSz = pd.iUcPinnedCacheSz;
	iLcPinnedCacheSz = pd.iLcPinnedCacheSz;
	sUcPartFullness = pd.sUcPartFullness;
	sLcPartFullness = pd.sLcPartFullness;
	sUcPinnedPerc = pd.sUcPinnedPerc;
	sLcPinnedPerc = pd.sLcPinnedPerc;
    sLcCacheFull = pd.sLcCacheFull;
    sLcCacheFullMax = pd.sLcCacheFullMax;
}

/**
 * Get the alternate ComponentId (Managed Disk Group component Id) for this sample.
 * <p>
 * The alternate <code>ComponentId</code> is <code>null</code> in case there is no alternate.
 *
 * @return <code>ComponentId</code> representing an alternate <code>ComponentId</code> (e.g.
 * for a Managed Disk, the <code>ComponentId</code> would be for the Managed Disk Group).
 */
public ComponentId getAlternateCompId()
{
	// Returns the same field as getPoolId; the alternate id and the pool id are one value.
	return (cidPool);
}

/**
 * Retrieve the pool id of this <code>PdSmpMdgStats</code> object.
 *
 * @return a <code>ComponentId</code> representing the Managed Disk Group id of the owner.
 */
public final ComponentId getPoolId()
{
	return cidPool;
}

/**
 * Retrieve the upper tier destage IOs for this <code>PdSmpMdgStats</code> object (NOTE: Storwize use only).
 *
 * @return stat value representing the ucDestageIos DB field.
 */
public final long getUcDestageIos()
{
	return lUcDestageIos;
}

/**
 * Retrieve the lower tier destage IOs for this <code>PdSmpMdgStats</code> object (NOTE: Storwize use only).
 *
 * @return stat value representing the lcDestageIos DB field.
 */
public final long getLcDestageIos()
{
	return lLcDestageIos;
}

/**
 * Retrieve the upper tier destage time for this <code>PdSmpMdgStats</code> object (NOTE: Storwize use only).
 *
 * @return stat value representing the ucDestageTime DB field.
 */
public final long getUcDestageTime()
{
	return lUcDestageTime;
}

/**
 * Retrieve the lower tier destage time for this <code>PdSmpMdgStats</code> object (NOTE: Storwize use only).
 *
 * @return stat value representing the lcDestageTime DB field.
 */
public final long getLcDestageTime()
{
	return lLcDestageTime;
}

/**
 * Retrieve the  upper tier pinned cache size re-indexed by seconds for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>int</code> representing the ucPinSec DB field.
 */
public final int getUcPinnedCacheSize()
{
	return iUcPinnedCacheSz;
}

/**
 * Retrieve the lower tier pinned cache size re-indexed by seconds for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>int</code> representing the lcPinSec DB field.
 */
public final int getLcPinnedCacheSize()
{
	return iLcPinnedCacheSz;
}

/**
 * Retrieve the upper tier cache partition utilization for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the ucCachePart DB field.
 */
public final short getUcCacheUtil()
{
	return sUcPartFullness;
}

/**
 * Retrieve the lower tier cache partition utilization for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the lcCachePart DB field.
 */
public final short getLcCacheUtil()
{
	return sLcPartFullness;
}

/**
 * Retrieve the lower tier cache utilization for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the lcCacheFull DB field.
 */
public final short getLcCacheFull()
{
    return sLcCacheFull;
}

/**
 * Retrieve the lower tier cache maximum utilization for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the lcCacheFullMax DB field.
 */
public final short getLcCacheFullMax()
{
    return sLcCacheFullMax;
}

/**
 * Retrieve the upper tier pinned percentage for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the ucPinPrc DB field.
 */
public final short getUcPinnedPerc()
{
	return sUcPinnedPerc;
}

/**
 * Retrieve the lower tier pinned percentage for this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 *
 * @return a <code>short</code> representing the lcPinPrc DB field.
 */
public final short getLcPinnedPerc()
{
	return sLcPinnedPerc;
}

/**
 * Set the Id of the <code>ComponentId</code> owner of this <code>PdSmpMdgStats</code> object,
 * which is the Storage Pool (MDG component id) of this object.
 *
 * @param cidNewId a <code>ComponentId</code> representing the Storage Pool associated with
 * the Managed Disk Group the stats belongs to.
 */
public synchronized void setPoolId(ComponentId cidNewId)
{
	cidPool = cidNewId;
}

/**
 * Set the upper tier destage IOs object of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param  newStat  long value replacing the current stat value.
 */
public synchronized void setUcDestageIos (long newStat)
{
	lUcDestageIos = newStat;
}

/**
 * Set the lower tier destage IOs of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param  newStat  long value replacing the current stat value.
 */
public synchronized void setLcDestageIos (long newStat)
{
	lLcDestageIos = newStat;
}

/**
 * Set the upper tier destage time of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param  newStat  long value replacing the current stat value.
 */
public synchronized void setUcDestageTime (long newStat)
{
	lUcDestageTime = newStat;
}

/**
 * Set the lower tier destage time of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param  newStat  long value replacing the current stat value.
 */
public synchronized void setLcDestageTime (long newStat)
{
	lLcDestageTime = newStat;
}

/**
 * Set the upper tier pinned cache size of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat int value replacing the current stat value.
 */
public synchronized void setUcPinnedCacheSize(int newStat)
{
	iUcPinnedCacheSz = newStat;
}

/**
 * Set the lower tier pinned cache size of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat int value replacing the current stat value.
 */
public synchronized void setLcPinnedCacheSize(int newStat)
{
	iLcPinnedCacheSz = newStat;
}

/**
 * Set the upper tier cache partition utilization of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setUcCacheUtil(short newStat)
{
	sUcPartFullness = newStat;
}

/**
 * Set the lower tier cache partition utilization of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setLcCacheUtil(short newStat)
{
	sLcPartFullness = newStat;
}

/**
 * Set the lower tier cache utilization of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setLcCacheFull(short newStat)
{
    sLcCacheFull = newStat;
}

/**
 * Set the lower tier cache maximum utilization of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setLcCacheFullMax(short newStat)
{
    sLcCacheFullMax = newStat;
}

/**
 * Set the upper tier pinned percentage of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setUcPinnedPerc(short newStat)
{
	sUcPinnedPerc = newStat;
}

/**
 * Set the lower tier pinned percentage of this <code>PdSmpMdgStats</code> object
 * (NOTE: Storwize use only).
 * replacing the existing value.
 *
 * @param newStat short value replacing the current stat value.
 */
public synchronized void setLcPinnedPerc(short newStat)
{
	sLcPinnedPerc= newStat;
}

/**
 * Set the Id of the alternate <code>ComponentId</code> of this PdSmpMdg object,
 * which is the Managed Disk Group component id.
 *
 * @param altCompId a <code>ComponentId</code>.
 */
public synchronized void setAlternateCompId(com.ibm.tpc.perf.identifier.ComponentId altCompId)
{
	// Writes the same field as setPoolId.
	cidPool = altCompId;
}

/**
 * Determine if this object is empty, meaning all stats are empty.
 *
 * @return <code>boolean</code> with the following values:<br>
 * true - object is empty.<br>
 * false - object is not empty.
 *
*/
public boolean isEmpty()
{
	// A value of -1 means "not collected", so any field that is zero or -1 counts as empty. The
	// object is empty only when every pool field and every base-class stat is at most zero.
	return (
		lUcDestageIos <= 0 && lLcDestageIos <= 0 &&
		lUcDestageTime <= 0 && lLcDestageTime <= 0 &&
		iUcPinnedCacheSz <= 0 && iLcPinnedCacheSz <= 0 &&
		sUcPartFullness <= 0 && sLcPartFullness <= 0 &&
		sUcPinnedPerc <= 0 && sLcPinnedPerc <= 0 &&
              sLcCacheFull <= 0 && sLcCacheFullMax <=0 &&
		super.isEmpty()
		);
}

/**
 * Determine if this object is valid compared to another object, meaning stat field is
 * positive and not -1, and is greater than the corresponding stat in the object passed in.
 *
 * @param 	pdRef a <code>PdPerfStatsData</code> representing the oldest value of this object taken from the datastore.
 *
 * @return <code>boolean</code> with the following values:<br>
 * true - object is valid.<br>
 * false - object is not valid.
 *
 * @see PdPerfStatsData#isValid(PdPerfStatsData)
*/
public boolean isValid(PdPerfStatsData pdRef)
{
	// The reference must be a PdSmpMdgStats; any other subtype throws ClassCastException here.
	PdSmpMdgStats pps = (PdSmpMdgStats) pdRef;

	// For each field, a reference value of -1 means there is no earlier value, so the field
	// passes. Otherwise the reference must be strictly greater than this object's value. For
	// example, a reference of 5 against this object's 3 passes, while 3 against 3 fails.
	boolean bRet =
		super.isValid(pps) &&
		(pps.lUcDestageIos == -1 || pps.lUcDestageIos > lUcDestageIos) &&
		(pps.lLcDestageIos == -1 || pps.lLcDestageIos > lLcDestageIos) &&
		(pps.lUcDestageTime == -1 || pps.lUcDestageTime > lUcDestageTime) &&
		(pps.lLcDestageTime == -1 || pps.lLcDestageTime > lLcDestageTime) &&
		(pps.iUcPinnedCacheSz == -1 || pps.iUcPinnedCacheSz > iUcPinnedCacheSz) &&
		(pps.iLcPinnedCacheSz == -1 || pps.iLcPinnedCacheSz > iLcPinnedCacheSz) &&
		(pps.sUcPartFullness == -1 || pps.sUcPartFullness > sUcPartFullness) &&
		(pps.sLcPartFullness == -1 || pps.sLcPartFullness > sLcPartFullness) &&
		(pps.sUcPinnedPerc == -1 || pps.sUcPinnedPerc > sUcPinnedPerc) &&
		(pps.sLcPinnedPerc == -1 || pps.sLcPinnedPerc > sLcPinnedPerc) &&
                 (pps.sLcCacheFull == -1 || pps.sLcCacheFull > sLcCacheFull) &&
                 (pps.sLcCacheFullMax == -1 || pps.sLcCacheFullMax > sLcCacheFullMax);

	return bRet;
}

/**
 * Update this with the values from the input.
 *
 * @param pd <code>PerfStatsData</code> with stats to be added which replace those of the current object.
 *
 * @see PdPerfStatsData#summarizeStats(PdPerfStatsData)
 *
*/
public synchronized boolean summarizeStats(PdPerfStatsData pd)
{
	// The base-class stats are summarized first. After that, only the four destage counters are
	// accumulated; pinned-cache sizes, fullness and percentages keep this object's values.
	super.summarizeStats(pd);

	return (summarizeSvcPool((PdSmpMdgStats) pd));
}

/**
 * Add the destage stats of the PdSmpMdgStats object to this object and
 * determine if there are any data in the PdSmpMdgStats object.
 *
 * @param psvs  <code>PdSmpMdgStats</code> Pool stats to be added.
 */
private synchronized boolean	summarizeSvcPool(PdSmpMdgStats psvs)
{
	// sumField combines each counter pair, so destage IOs and times add up across the summarized
	// samples.
	lUcDestageIos = sumField (lUcDestageIos, psvs.lUcDestageIos);
	lLcDestageIos = sumField (lLcDestageIos, psvs.lLcDestageIos);
	lUcDestageTime = sumField (lUcDestageTime, psvs.lUcDestageTime);
	lLcDestageTime = sumField (lLcDestageTime, psvs.lLcDestageTime);

	// Returns true when the incoming sample held any data, judged by that sample and not by the
	// running total.
	return (!psvs.isEmpty());
}

/**
 * Compute the difference of this object and the object passed in.
 *
 * @param 	pdRaw <code>PdPerfStatsData</code> representing the last sample taken from the datastore.
 * @param	bSwap	<code>boolean</code> with the following values:
 * true - overlay old object (this) with newer one (new object passed as parameter).
 * false - do not overlay one object with the other.
*/
public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
{
	// The base delta runs only for a PdSmpMdgStats, but the cast on the next line runs regardless,
	// so any other type throws ClassCastException there.
	if (pdRaw instanceof PdSmpMdgStats)
		super.computeDelta(pdRaw, bSwap);

	computeSvcPoolDelta ((PdSmpMdgStats) pdRaw, bSwap);
}

/**
 * Compute the difference of the Pool stats of this object and the object passed in.
 *
 * @param 	psps <code>PdSmpMdgStats</code> representing the last sample taken of Pool stats.
 * @param	bSwap	<code>boolean</code> with the following values:
 * true - overlay old object (this) with newer one (new object passed as parameter).
 * false - do not overlay one object with the other.
*/
private synchronized void computeSvcPoolDelta(PdSmpMdgStats psps, boolean bSwap)
{
	// This object's values are saved before the swap overwrites them, so they can be handed back
	// to the argument.
	long
		lUCDESTGIO = lUcDestageIos,
		lLCDESTGIO = lLcDestageIos,
		lUCDESTGTM = lUcDestageTime,
		lLCDESTGTM = lLcDestageTime;
	int
		iUCPINNSEC = iUcPinnedCacheSz,
		iLCPINNSEC = iLcPinnedCacheSz;
	short
		sUCPARTFULL = sUcPartFullness,
		sLCPARTFULL = sLcPartFullness,
		sUCPINNPERC = sUcPinnedPerc,
		sLCPINNPERC = sLcPinnedPerc,
              sLCCACHEFULL = sLcCacheFull,
              sLCCACHEFULLMAX = sLcCacheFullMax;

	// This method computes no pool-level differences. With bSwap set, it exchanges every pool
	// field between this object and psps; without it, the pool fields are left alone.
	if (bSwap)
	{
		lUcDestageIos = psps.lUcDestageIos;
		lLcDestageIos = psps.lLcDestageIos;
		lUcDestageTime = psps.lUcDestageTime;
		lLcDestageTime = psps.lLcDestageTime;
		iUcPinnedCacheSz = psps.iUcPinnedCacheSz;
		iLcPinnedCacheSz = psps.iLcPinnedCacheSz;
		sUcPartFullness = psps.sUcPartFullness;
		sLcPartFullness = psps.sLcPartFullness;
		sUcPinnedPerc = psps.sUcPinnedPerc;
		sLcPinnedPerc = psps.sLcPinnedPerc;
             sLcCacheFull = psps.sLcCacheFull;
             sLcCacheFullMax = psps.sLcCacheFullMax;

		psps.lUcDestageIos = lUCDESTGIO;
		psps.lLcDestageIos = lLCDESTGIO;
		psps.lUcDestageTime = lUCDESTGTM;
		psps.lLcDestageTime = lLCDESTGTM;
		psps.iUcPinnedCacheSz = iUCPINNSEC;
		psps.iLcPinnedCacheSz = iLCPINNSEC;
		psps.sUcPartFullness = sUCPARTFULL;
		psps.sLcPartFullness = sLCPARTFULL;
		psps.sUcPinnedPerc = sUCPINNPERC;
		psps.sLcPinnedPerc = sLCPINNPERC;
             psps.sLcCacheFull = sLCCACHEFULL;
             psps.sLcCacheFullMax = sLCCACHEFULLMAX;
	}
}

/**
 * Compare this object to another object.
 * @param	pdObj  <code>PdSmpMdgStats</code> object to be compared.
 *
 * @return	<code>boolean</code> value with the following values:<br>
 * true - objects are identical.<br>
 * false - objects are not identical.
 *
 * @see PdPerfStatsData#isIdentical(Object)
 */
public boolean isIdentical(Object pdObj)
{
	if (pdObj instanceof PdSmpMdgStats)
		return (super.isIdentical(pdObj) &&
				((cidPool == null &&
				  ((PdSmpMdgStats) pdObj).cidPool == null) ||
				 (cidPool != null &&
				  ((PdSmpMdgStats) pdObj).cidPool != null &&
				  cidPool.equals(((PdSmpMdgStats) pdObj).cidPool))) &&
				lUcDestageIos == ((PdSmpMdgStats) pdObj).lUcDestageIos &&
				lLcDestageIos == ((PdSmpMdgStats) pdObj).lLcDestageIos &&
				lUcDestageTime == ((PdSmpMdgStats) pdObj).lUcDestageTime &&
				lLcDestageTime == ((PdSmpMdgStats) pdObj).lLcDestageTime &&
				iUcPinnedCacheSz == ((PdSmpMdgStats) pdObj).iUcPinnedCacheSz &&
				iLcPinnedCacheSz == ((PdSmpMdgStats) pdObj).iLcPinnedCacheSz &&
				sUcPartFullness == ((PdSmpMdgStats) pdObj).sUcPartFullness &&
				sLcPartFullness == ((PdSmpMdgStats) pdObj).sLcPartFullness &&
				sUcPinnedPerc == ((PdSmpMdgStats) pdObj).sUcPinnedPerc &&
				sLcPinnedPerc == ((PdSmpMdgStats) pdObj).sLcPinnedPerc &&
				sLcCacheFull == ((PdSmpMdgStats) pdObj).sLcCacheFull &&
				sLcCacheFullMax == ((PdSmpMdgStats) pdObj).sLcCacheFullMax);
	else
		return false;
}

/**
 * Compare this object to another object.
 * @param	pdObj   <code>PdSmpMdgStats</code> object to be compared.
 *
 * @return the value 0 if the argument PdSmpMdgStats object  is equal to this PdSmpMdgStats
 * object; a value less than 0 if this PdSmpMdgStats object is numerically less than the
 * PdSmpMdgStats object argument; and a value greater than 0 if this PdSmpMdgStats object is
 * numerically greater than the PdSmpMdgStats object argument (signed comparison).
 *
 * @see PdPerfStatsData#compareTo(Object)
 */
public int compareTo(Object pdObj)
{
	// Timestamps are compared first. The millisecond difference is cast to int and only its sign
	// is kept further down, so samples about 25 days apart or more can overflow and get the wrong
	// sign.
	int iRetVal = (int)(getTimeInMillis() - ((PdSmpMdgStats) pdObj).getTimeInMillis());

	if (iRetVal == 0)
		iRetVal =
			getCompId().compareTo (((PdSmpMdgStats) pdObj).getCompId());

	// The pool id is the third sort key, used only when time and component id tie. A null pool id
	// sorts before any non-null one, and two nulls compare as equal.
	if (iRetVal == 0)
		if (cidPool == null || ((PdSmpMdgStats) pdObj).cidPool == null)
			iRetVal = (cidPool != null)? 1 : (((PdSmpMdgStats) pdObj).cidPool != null)? -1 : 0;
		else
			iRetVal = cidPool.compareTo(((PdSmpMdgStats) pdObj).cidPool);
	else
		iRetVal = (iRetVal < 0)? -1 : 1;

	return (iRetVal);
}

/**
 * Determine if this PdSmpMdgStats is equal to the Object passed in.
 *
 * @param	pdObj  <code>Object</code> to compare.
 *
 * @return <code>boolean</code> value with the following values:<br>
 * true - objects are equal.<br>
 * false - objects are not equal.
 *
*/
public boolean equals(Object pdObj)
{
	// Equality depends only on time, component id and pool id, as ordered by compareTo. Two
	// samples whose stats differ but whose keys match are still equal; use isIdentical to compare
	// the stat values.
	if (pdObj instanceof PdSmpMdgStats)
		return (compareTo(pdObj) == 0);
	else
		return false;
}

/**
 * Generate the hash code for the PdSmpMdgStats.
 *
 * @return	<code>int</code> representing a hash code for a PdSmpMdgStats object.
*/
public int hashCode()
{
	// The hash uses the same keys as equals: time, component key and pool key. Equal objects
	// always get equal hashes, and unequal ones may collide because of the shifts and truncating
	// casts.
	int iRetVal = (int) (getTimeInMillis() << 16) +
						(short) (getCompId().getCompKey() << 8);

	if (cidPool != null)
		iRetVal += (char) (cidPool.getCompKey());

	return (iRetVal);
}

/**
 * Return a detailed string representation of this PdSmpMdgStats.
 *
 * @return	<code>String</code> representing a datagram of this object.
*/
public String toString()
{
	return (
		super.toString() +
		" (Pool Id=" + cidPool +
		", UCDESTGIO=" + lUcDestageIos +
		", LCDESTGIO=" + lLcDestageIos +
		", UCDESTGTM=" + lUcDestageTime +
		", LCDESTGTM=" + lLcDestageTime +
		", UCPINNSEC=" + iUcPinnedCacheSz +
		", LCPINNSEC=" + iLcPinnedCacheSz +
		", UCPARTFULL=" + sUcPartFullness +
		", LCPARTFULL=" + sLcPartFullness +
		", UCPINNPERC=" + sUcPinnedPerc +
		", LCPINNPERC=" + sLcPinnedPerc +
              ", LCCACHEFULL=" + sLcCacheFull +
              ", LCCACHEFULLMAX=" + sLcCacheFullMax +
		")"
		);
}

/**
* Create and return a clone of this <code>PdSmpMdgStats</code> object.
*
* @return <code>Object</code> represented by a <code>PdSmpMdgStats</code> clone of the original.
*
* @see PdPerfStatsData#clone()
*/
public Object clone()
{
	// The pool id is deep-copied so the clone and the original never share a mutable ComponentId.
	PdSmpMdgStats pdNew = (PdSmpMdgStats) super.clone();

	if (cidPool != null)
		pdNew.cidPool = (ComponentId) cidPool.clone();

	return pdNew;
}
}
