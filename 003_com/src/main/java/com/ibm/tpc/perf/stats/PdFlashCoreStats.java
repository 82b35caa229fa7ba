package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class is the data point of Performance Data Flash Core. It contains the basic
 * flash storage component performance statistical information collected 
 * within the specific timestamp or time frame. 
 * 
 */
public abstract class PdFlashCoreStats extends PdPerfStatsData {
 
	/**
	 * RIO, the number of send I/Os. 
	 */
	private long lSendIos;
	
	/**
	 * WIO, the number of receive I/Os. 
	 */
	private long lRecvIos;
	
	/**
	 * RB, the number of bytes sent. 
	 */
	private long lSendBytes;
	
	/**
	 * WB, the number of bytes received. 
	 */
	private long lRecvBytes;
	
	/**
	 * Serial id for this class
	 */
	static final long serialVersionUID = -5632799166527026663L;
	
	/**
	 * Default constructor.  The counters in the PdFlashCoreStats are set to the invalid counter value (-1)
	 */
	public PdFlashCoreStats( ) {
		super( );
		// Level 1 marks raw per-interval samples, which are then rolled up into level 2 summaries.
		setSummLevel( ( short ) 1 );
		// All four counters start at -1, the invalid counter value, so a sample that is never
		// filled in reads as unreported rather than zero.
		lRecvBytes = -1L;
		lSendBytes = -1L;
		lRecvIos = -1L;
		lSendIos = -1L;
	} // PdFlashCoreStats

	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 * @param lRIO RIO, the number of send I/Os
	 * @param lWIO WIO, the number of receive I/Os
	 * @param lRB RB, the number of bytes sent
	 * @param lWB WB, the number of bytes received
	 */
	public PdFlashCoreStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
							long lRIO, long lWIO, long lRB, long lWB )
	{
		super( ptsTime, iIntervalLen, cidComp );
		setSummLevel( ( short ) 1 );
		lSendIos = lRIO;
		lRecvIos = lWIO;
		lSendBytes = lRB;
		lRecvBytes = lWB;
	} // PdFlashCoreStats

	/**
	 * Copy Constructor
	 * 
	 * @param pd PdFlashCoreStats object to be copied
	 */
	public PdFlashCoreStats( PdFlashCoreStats pd ) {
		super( pd );
		// Unlike the elastic copy constructor, this one forces level 1 on the copy whatever the
		// base copy set.
		setSummLevel( ( short ) 1 );
		lSendIos = pd.lSendIos;
		lRecvIos = pd.lRecvIos;
		lSendBytes = pd.lSendBytes;
		lRecvBytes = pd.lRecvBytes;
	} // PdFlashCoreStats
	
	/**
	 * Return the number of send I/Os (RIO)
	 * @return Number of send I/Os (RIO)
	 */
	public final long getSendIos( ) {
		return lSendIos;
	} // getSendIos

	/**
	 * Return the number of receive I/Os (WIO)
	 * @return Number of receive I/Os (WIO)
	 */
	public final long getRecvIos( ) {
		return lRecvIos;
	} // getRecvIos

	/**
	 * Return the number of bytes sent (RB)
	 * @return Number of bytes sent (RB)
	 */
	public final long getSendBytes( ) {
		return lSendBytes;
	} // getSendBytes

	/**
	 * Return the number of bytes received (WB)
	 * @return Number of bytes received (WB)
	 */
	public final long getRecvBytes( ) {
		return lRecvBytes;
	} // getRecvBytes

	/**
	 * Set the number of send I/Os (RIO)
	 * @param lRIO Number of send I/Os (RIO)
	 */
	public synchronized void setSendIos( long lRIO ) {
		lSendIos = lRIO;
	} // setSendIos

	/**
	 * Set the number of receive I/Os (WIO)
	 * @param lWIO Number of receive I/Os (WIO)
	 */
	public synchronized void setRecvIos( long lWIO ) {
		lRecvIos = lWIO;
	} // setRecvIos

	/**
	 * Set the number of bytes sent (RB)
	 * @param lRB Number of bytes sent
	 */
	public synchronized void setSendBytes( long lRB ) {
		lSendBytes = lRB;
	} // setSendBytes

	/**
	 * Set the number of bytes received (WB)
	 * @param lWB Number of bytes received (WB)
	 */
	public synchronized void setRecvBytes( long lWB ) {
		lRecvBytes = lWB;
	} // setRecvBytes

	/**
	 * Return the number of KBytes sent, rounded to the nearest 1024 byte block.
	 * @return Return the number of KBytes sent, or -1 if the byte count is negative
	 */
	public long getSendKb( ) {
		// The byte count is rounded to the nearest KB rather than truncated. For example, 1535
		// bytes gives 1 KB and 1536 bytes gives 2 KB. A negative count, including -1, is reported
		// as -1.
		return( lSendBytes < 0 ? -1L : ( lSendBytes + 512 ) / 1024 );
	} // getSendKb
	
	/**
	 * Return the number of KBytes received, rounded to the nearest 1024 byte block.
	 * @return Return the number of KBytes received, or -1 if the byte count is negative
	 */
	public long getRecvKb( ) {
		return( lRecvBytes < 0 ? -1L : ( lRecvBytes + 512 ) / 1024 );
	} // getRecvKb
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
	public boolean isEmpty( ) {
		// A counter of 0 or -1 counts as no data. All four counters and the base fields must be
		// empty for the whole object to be empty.
		return ( lSendIos <= 0 &&
				 lRecvIos <= 0 &&
				 lSendBytes <= 0 &&
				 lRecvBytes <= 0 &&
				 super.isEmpty( ) );
	} // isEmpty

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public boolean isValid( PdPerfStatsData pdRef ) {
		PdFlashCoreStats pfps = ( PdFlashCoreStats ) pdRef;
		// Each reference counter must be -1 or strictly greater than the counter here. Any counter
		// that is equal or lower makes the pair invalid.
		boolean bRet = ( super.isValid( pfps ) 
						 && ( pfps.lSendIos == -1L || pfps.lSendIos > lSendIos )
						 && ( pfps.lRecvIos == -1L || pfps.lRecvIos > lRecvIos )
						 && ( pfps.lSendBytes == -1L || pfps.lSendBytes > lSendBytes )
						 && ( pfps.lRecvBytes == -1L || pfps.lRecvBytes > lRecvBytes ) );
		return bRet;
	} // isValid

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public synchronized boolean summarizeStats( PdPerfStatsData pd ) {
		// verify that we are both either module or smp
		if( pd instanceof PdSmpFlashModuleStats && !( this instanceof PdSmpFlashModuleStats ) ) {
			// A module instance summarizing an SMP sample copies the sample as a base
			// PdPerfStatsData, so only the base fields are rolled up and the flash counters are
			// left unchanged.
			PdPerfStatsData pdTmp = new PdPerfStatsData( pd );
			return super.summarizeStats( pdTmp );
		}

		// The cast on the next line throws ClassCastException for any sample that is not a
		// PdFlashCoreStats.
		super.summarizeStats( pd );
		return summarizeFlashCore( ( PdFlashCoreStats ) pd );
	}
	
	/**
	 * Summarizes the PdFlashCoreStats portion of the performance data.
	 * 
	 * @param pfcs PdFlashCoreStats object with data to be summarized
	 * @return True if object contains data, false if object has no data
	 */
	private synchronized boolean summarizeFlashCore( PdFlashCoreStats pfcs ) {
		lSendIos = sumField( lSendIos,pfcs.lSendIos );
		lRecvIos = sumField( lRecvIos,pfcs.lRecvIos );
		lSendBytes = sumField( lSendBytes,pfcs.lSendBytes );
		lRecvBytes = sumField( lRecvBytes,pfcs.lRecvBytes );
		// The result reports whether the incoming sample had data.
		return !pfcs.isEmpty( );
	} // summarizeFlashCore

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#computeDelta(com.ibm.tpc.perf.stats.PdPerfStatsData, boolean)
	 */
	public synchronized void computeDelta( PdPerfStatsData pdRaw,boolean bSwap ) {
		// The cast on the next line runs even when the type check here fails, so a sample of
		// another type throws there.
		if( pdRaw instanceof PdFlashCoreStats )
			super.computeDelta( pdRaw,bSwap );

		computeFlashCoreDelta( ( PdFlashCoreStats ) pdRaw,bSwap );
	} // computeDelta

	/**
	 * Computes the delta for the PdFlashCoreStats portion of the performance data.
	 * 
	 * @param pfcs PdFlashCoreStats object with raw data from current sample
	 * @param bSwap if true swap current value with previous value for each field
	 */
	private synchronized void computeFlashCoreDelta( PdFlashCoreStats pfcs,boolean bSwap ) {
		// All four deltas are computed before any field is written, because both branches
		// overwrite the values they read.
		long lRIO = delta64( pfcs.lSendIos,lSendIos );
		long lWIO = delta64( pfcs.lRecvIos,lRecvIos );
		long lRB = delta64( pfcs.lSendBytes,lSendBytes );
		long lWB = delta64( pfcs.lRecvBytes,lRecvBytes );
		// With bSwap, this object keeps the raw counters as the next baseline and the sample gets
		// the per-interval deltas. Otherwise this object holds the deltas.
		if( bSwap ) {
			lSendIos = pfcs.lSendIos;
			lRecvIos = pfcs.lRecvIos;
			lSendBytes = pfcs.lSendBytes;
			lRecvBytes = pfcs.lRecvBytes;
			pfcs.lSendIos = lRIO;
			pfcs.lRecvIos = lWIO;
			pfcs.lSendBytes = lRB;
			pfcs.lRecvBytes = lWB;
		} // end if
		else {
			lSendIos = lRIO;
			lRecvIos = lWIO;
			lSendBytes = lRB;
			lRecvBytes = lWB;
		} // end else
	} // computeFlashCoreDelta

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical( Object pdObj ) {
		// Two objects are identical only if they are the same type and all four counters match.
		return( pdObj instanceof PdFlashCoreStats && 
				super.isIdentical( pdObj ) &&
				lSendIos == ( ( PdFlashCoreStats ) pdObj ).lSendIos &&
				lRecvIos == ( ( PdFlashCoreStats ) pdObj ).lRecvIos &&
				lSendBytes == ( ( PdFlashCoreStats ) pdObj ).lSendBytes &&
				lRecvBytes == ( ( PdFlashCoreStats )pdObj ).lRecvBytes );
	} // isIdentical

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString( ) {
		return( super.toString( ) + " (RIO=" + lSendIos +
				", WIO=" + lRecvIos +
				", RB=" + lSendBytes +
				", WB=" + lRecvBytes +
				")" );
	} // toString

} // PdFlashCoreStats
