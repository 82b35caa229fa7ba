package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class is the data point of elastic storage component.
 */
public abstract class PdElasticCoreStats extends PdPerfStatsData {

	/** 
	 * READIO, the number of read I/Os.
	 */
	private long lReadIo;
	/** 
	 * WRITEIO, the number of write I/Os.
	 */
	private long lWriteIo;
	/**
	 * Unique serial version id
	 */
	private static final long serialVersionUID = 8996396451858614756L;

	/**
	 * Default constructor.  The counters in the PdElasticCoreStats are set to the invalid counter value (-1)
	 */
	public PdElasticCoreStats( ) {
		// Counters start at -1, the invalid counter value, so a sample that is never filled in can
		// be told apart from one that really counted zero I/Os.
		super( );
		// Level 1 marks a raw per-interval sample, as opposed to the level 2 summary classes.
		setSummLevel( ( short ) 1 );
		lWriteIo = -1L;
		lReadIo = -1L;
	} // PdElasticCoreStats

	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 * @param pReadIo READIO, the number of read I/Os.
	 * @param pWriteIo WRITEIO, the number of write I/Os.
	 */
	public PdElasticCoreStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
	                        long pReadIo, long pWriteIo )
	{
		// Unlike the default constructor, the counters passed in are kept as given, including -1
		// for a counter that was not reported.
		super( ptsTime, iIntervalLen, cidComp );
		setSummLevel( ( short ) 1 );
		lReadIo = pReadIo;
		lWriteIo = pWriteIo;
	} // PdElasticCoreStats

	/**
	 * Copy Constructor
	 * 
	 * @param pd PdElasticCoreStats object to be copied
	 */
	public PdElasticCoreStats( PdElasticCoreStats pd ) {
		// The copy constructor does not call setSummLevel, so the copy keeps whatever level the
		// base copy carries over.
		super( pd );
		lReadIo = pd.lReadIo;
		lWriteIo = pd.lWriteIo;
	} // PdElasticCoreStats

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public synchronized boolean summarizeStats( PdPerfStatsData pd ) {
		// other sample types are summarized by the base class only
		if( !( pd instanceof PdElasticCoreStats ) )
			return super.summarizeStats( pd );
		
		// The base fields are summarized first, and its return value is dropped; the result
		// depends only on whether the incoming sample has data.
		super.summarizeStats( ( PdElasticCoreStats ) pd );
		return summarizeElasticCore( ( PdElasticCoreStats ) pd );
	}
	
	/**
	 * Summarizes the PdElasticCoreStats portion of the performance data.
	 * 
	 * @param pecs PdElasticCoreStats object with data to be summarized
	 * @return True if object contains data, false if object has no data
	 */
	private synchronized boolean summarizeElasticCore( PdElasticCoreStats pecs ) {
		// sumField is given the running total first and the new sample second, for each counter.
		lReadIo = sumField( lReadIo,pecs.lReadIo );
		lWriteIo = sumField( lWriteIo,pecs.lWriteIo );
		// The result reports whether the incoming sample held data, not whether this total
		// changed.
		return !pecs.isEmpty( );
	} // summarizeElasticCore

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#computeDelta(com.ibm.tpc.perf.stats.PdPerfStatsData, boolean)
	 */
	public synchronized void computeDelta( PdPerfStatsData pdRaw,boolean bSwap ) {
		// The base delta runs only for an elastic sample, but the cast on the next line runs
		// regardless, so any other type throws ClassCastException there.
		if( pdRaw instanceof PdElasticCoreStats )
			super.computeDelta( pdRaw,bSwap );
		computeElasticCoreDelta( ( PdElasticCoreStats ) pdRaw,bSwap );
	} // computeDelta

	/**
	 * Computes the delta for the PdElasticCoreStats portion of the performance data.
	 * 
	 * @param pecs PdElasticCoreStats object with raw data from current sample
	 * @param bSwap if true swap current value with previous value for each field
	 */
	private synchronized void computeElasticCoreDelta( PdElasticCoreStats pecs,boolean bSwap ) {
		// Both deltas are taken before any field is overwritten, because the swap branch replaces
		// the values they read.
		long lRIO = delta64( pecs.lReadIo,lReadIo );
		long lWIO = delta64( pecs.lWriteIo,lWriteIo );
		// With bSwap, this object keeps the new raw counters as the baseline for the next interval
		// and the sample receives the deltas. For example, a previous read of 100 and a current
		// read of 150 leave 150 here and 50 in pecs.
		if( bSwap ) {
			lReadIo = pecs.lReadIo;
			lWriteIo = pecs.lWriteIo;
			pecs.lReadIo = lRIO;
			pecs.lWriteIo = lWIO;
		} // end if
		else {
			// Without bSwap, this object holds the delta and the raw sample is left as it was.
			lReadIo = lRIO;
			lWriteIo = lWIO;
		} // end else
	} // computeElasticCoreDelta

	/**
	 * Compute the 64 bit performance counter delta between two values.  
	 * If either value is the invalid counter value (-1), return -1.
	 * 
	 * @param lCntr1  first counter value (assumed to be higher)
	 * @param lCntr2  second counter value (assumed to be lower)
	 * @return Delta between the two values
	 */
	public static long delta64( long lCntr1,long lCntr2 ) {
		// need to untangle invalid counter values before going to PdPerfStatsData
		if( lCntr1 == -1L || lCntr2 == -1L )
			return -1L;
		// A -1 on either side has already returned -1 above, so only real counters reach the base
		// delta64.
		return PdPerfStatsData.delta64( lCntr1,lCntr2 );
	} // end delta64

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
	public boolean isEmpty( ) {
		// A counter of 0 or -1 counts as no data; the object is empty only if both counters and
		// the base fields are empty.
		return ( lReadIo <= 0 &&
				 lWriteIo <= 0 &&
				 super.isEmpty( ) );
	} // isEmpty

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public boolean isValid( PdPerfStatsData pdRef ) {
		PdElasticCoreStats pscs = ( PdElasticCoreStats ) pdRef;
		// Each counter in the reference must be -1 (unreported) or strictly greater than this one;
		// an equal value fails the check.
		boolean bRet = ( super.isValid( pscs ) 
						 && ( pscs.lReadIo == -1L || pscs.lReadIo > lReadIo )
						 && ( pscs.lWriteIo == -1L || pscs.lWriteIo > lWriteIo ) );
		return bRet;
	} // isValid

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical( Object pdObj ) {
		// Two objects are identical only if they are the same type and both raw counters match,
		// including matching -1 values.
		return( pdObj instanceof PdElasticCoreStats && 
				super.isIdentical( pdObj ) &&
				lReadIo == ( ( PdElasticCoreStats ) pdObj ).lReadIo &&
				lWriteIo == ( ( PdElasticCoreStats ) pdObj ).lWriteIo );
	} // isIdentical

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString( ) {
		return( super.toString( ) + " (ReadIO =" + lReadIo + ", WriteIO =" + lWriteIo + ")" );
	} // toString
	
	/**
	 * Return value for the read I/O.
	 * 
	 * @return Read I/O value.
	 */
	public final long getReadIo( ) {
		return lReadIo;
	}
	
	/**
	 * Set the read I/O data value.
	 * 
	 * @param pReadIo Read I/O data value.
	 */
	public synchronized void setReadIo( long pReadIo ) {
		lReadIo = pReadIo;
	}
	
	/**
	 * Return value for the write I/O.
	 * 
	 * @return Write I/O value.
	 */
	public final long getWriteIo( ) {
		return lWriteIo;
	}

	/**
	 * Set the write I/O data value.
	 * 
	 * @param pWriteIo Write I/O data value.
	 */
	public synchronized void setWriteIo( long pWriteIo ) {
		lWriteIo = pWriteIo;
	}
} // end PdElasticCoreStats
