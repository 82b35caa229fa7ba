package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class is the data point of Performance Data Flash Sum Stats. It contains the summarized
 * performance statistical information collected within the specific time frame. 
 * 
 */
public abstract class PdFlashSumStats extends PdPerfStatsData {
	
	/** 
	 * SMPZONE, the starting zone number that samples begin.
	 */
	private short sZone;
	
	/** 
	 * SMPTIME, the sum of the sample interval that is used to calculate the
	 * summarized performance statistics.
	 */
	private int iSmpTime;
	
	/** 
	 *  SMPNUM, the number of processed samples.
	 */
	private short sSmpNum;
	
	/** 
	 * The total number of send I/Os during this summarized period.
	 */
	private double dSendIos;

	/** 
	 * The total number of receive I/Os during this summarized period.
	 */
	private double dRecvIos;
	
	/** 
	 * The total number of Kbs sent during this summarized period.
	 */
	private double dSendKb;
	
	/** 
	 * The total number of Kbs received during this summarized period.
	 */
	private double dRecvKb;
	
	/**
	 * Serial id for this class
	 */
	static final long serialVersionUID = -963835424995060643L;
	
	/**
	 * Default constructor.  The counters in the PdFlashSumStats are set to the invalid counter value (-1)
	 */
	public PdFlashSumStats( ) {
		super( );
		// Level 2 marks a summary of level 1 flash samples.
		setSummLevel( ( short ) 2 );
		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		// Totals start at -1 so that a summary that has not received any sample reads as empty.
		dRecvKb = -1.0;
		dSendKb = -1.0;
		dRecvIos = -1.0;
		dSendIos = -1.0;
	} // PdFlashSumStats
	
	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 */
	public PdFlashSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp ) {
		super( ptsTime, iIntervalLen, cidComp );
		setSummLevel( ( short ) 2 );
		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		dRecvKb = -1.0;
		dSendKb = -1.0;
		dRecvIos = -1.0;
		dSendIos = -1.0;
	} // PdFlashSumStats

	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 * @param sZONE SMPZONE, the starting zone number where the samples begin.
	 * @param sSMPTIME SMPTIME, the sample interval in minutes
	 * @param sSMPNUM SMPNUM, the number of processed samples.
	 * @param dRIO Number of send I/Os
	 * @param dWIO Number of receive I/Os
	 * @param dRKB Number of Kbs sent
	 * @param dWKB Number of Kbs received
	 */
	public PdFlashSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
							short sZONE, short sSMPTIME, short sSMPNUM,
							double dRIO, double dWIO, double dRKB, double dWKB )
	{
		super( ptsTime,iIntervalLen,cidComp );
		setSummLevel( ( short ) 2 );
		// sSmpNum is set without calling setNumOfSamples, so the base sample count is not updated
		// to match it.
		sZone = sZONE;
		sSmpNum = sSMPNUM;
		setSmpTime( sSMPTIME );
		dSendIos = dRIO;
		dRecvIos = dWIO;
		dSendKb = dRKB;
		dRecvKb = dWKB;
	} // PdFlashSumStats
	
	/**
	 * Copy Constructor
	 * 
	 * @param pd PdFlashSumStats object to be copied
	 */
	public PdFlashSumStats( PdFlashSumStats pd ) {
		super( pd );
		setSummLevel( pd.getSummLevel( ) );
		sZone = pd.sZone;
		iSmpTime = pd.iSmpTime;
		sSmpNum = pd.sSmpNum;
		dSendIos = pd.dSendIos;
		dRecvIos = pd.dRecvIos;
		dSendKb = pd.dSendKb;
		dRecvKb = pd.dRecvKb;
	} // PdFlashSumStats
	
	/**
	 * Return the starting zone number where the samples begin
	 * 
	 * @return Starting zone number
	 */
	public final short getZone( ){
		return sZone;
	}
	
	/**
	 * Return the sample interval in minutes
	 * 
	 * @return Sample interval in minutes
	 */
	public final short getSmpTime( ) {
		// iSmpTime holds seconds, and this rounds to the nearest minute. For example, 150 seconds
		// gives 180/60 = 3.
		return( short ) ( ( iSmpTime + 30 ) / 60 );
	}

	/**
	 * Return the sample interval in seconds.
	 * 
	 * @return Sample interval in seconds
	 */
	protected final int getSmpTimeSecs( ) {
		// This returns the raw seconds, without the rounding that getSmpTime applies.
		return iSmpTime;
	}
	
	/**
	 * Return the number of send I/Os during this summarized period.
	 * 
	 * @return Number of send I/Os during this summarized period.
	 */
	public final double getSendIos( ){
		return dSendIos;
	}

	/**
	 * Return the number of receive I/Os during this summarized period.
	 * 
	 * @return Number of receive I/Os during this summarized period.
	 */
	public final double getRecvIos( ) {
		return dRecvIos;
	}
	
	/**
	 * Return the number of Kbs sent during this summarized period.
	 */
	public final double getSendKb( ) {
		return dSendKb;
	}
	
	/**
	 * Return the number of Kbs received during this summarized period.
	 */
	public final double getRecvKb( ) {
		return dRecvKb;
	}
	
	/**
	 * Set the starting zone number where the samples begin 
	 * 
	 * @param sZONE zone number for the snapshot
	 */
	public synchronized void setZone( short sZONE ) {
		sZone = sZONE;
	} // setZone
	
	/**
	 * Set the sample interval in minutes
	 * 
	 * @param sSMPTIME sample interval in minutes
	 */
	public synchronized void setSmpTime( short sSMPTIME ) {
		// Minutes are converted to seconds so the value matches the interval lengths that
		// summarizeStats adds.
		iSmpTime = sSMPTIME * 60;
	} // setSmpTime
	
	/**
	 * Set the sample interval in seconds.
	 * @param iSMPTIME sample interval in seconds
	 */
	protected synchronized void setSmpTimeSecs( int iSMPTIME ) {
		// The value is stored as given, in seconds, with no conversion.
		iSmpTime = iSMPTIME;
	} // setSmpTimeSecs
	
	/**
	 * Set the number of send I/Os during this summarized period.
	 * 
	 * @param dRIO number of send I/Os during this summarized period.
	 */
	public synchronized void setSendIos( double dRIO ) {
		dSendIos = dRIO;
	}

	/**
	 * Set the number of receive I/Os during this summarized period.
	 * 
	 * @param dWIO number of receive I/Os during this summarized period.
	 */
	public synchronized void setRecvIos( double dWIO ) {
		dRecvIos = dWIO;
	}

	/**
	 * Set the number of KBs sent during this summarized period.
	 * 
	 * @param dRKB Number of KBs sent during this summarized period.
	 */
	public synchronized void setSendKb( double dRKB ) {
		dSendKb = dRKB;
	}

	/**
	 * Set the number of KBs received during this summarized period.
	 * 
	 * @param dWKB Number of KBs received during this summarized period.
	 */
	public synchronized void setRecvKb( double dWKB ) {
		dRecvKb = dWKB;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
	public boolean isEmpty( ) {
		return( dSendIos <= 0 &&
				dRecvIos <= 0 &&
				dSendKb <= 0 &&
				dRecvKb <= 0 &&
				super.isEmpty( ) );
	} // isEmpty
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public synchronized boolean summarizeStats( PdPerfStatsData pd ) {
		// The cast rejects any sample that is not a PdFlashCoreStats with ClassCastException,
		// before any summary field changes.
		super.summarizeStats( ( PdFlashCoreStats )pd );

		// Interval lengths are added as seconds, in the same unit that setSmpTime stores.
		iSmpTime += pd.getIntervalLen( );
		// The pre-increment keeps the base sample count equal to sSmpNum after each sample. The
		// short counter wraps after 32767 samples.
		setNumOfSamples( ++sSmpNum );
		ComponentId cidSum = getCompId( );
		DeviceId didSum = cidSum.getDeviceId( );
		int sidSum = didSum.getSnapshotId( ); 
		DeviceId didSmp = pd.getCompId( ).getDeviceId( );
		int sidSmp = didSmp.getSnapshotId( );
		// The summary takes on the snapshot id of the latest sample, and the shared ComponentId is
		// changed in place.
		if( sidSum != sidSmp ) {
			// if we are different snapshot than source, OVERWRITE our snapshot
            DeviceId newDid = new DeviceId( didSum,sidSmp );
			cidSum.setDeviceId( newDid );
		} // end if
		return summarizeFlashSum( ( PdFlashCoreStats ) pd );
	}
	
	/**
	 * Summarizes the PdFlashSumStats portion of the performance data.
	 * 
	 * @param pfcs PdFlashCoreStats object with data to be summarized
	 * @return True if object contains data, false if object has no data
	 */
	private synchronized boolean summarizeFlashSum( PdFlashCoreStats pfcs ) {
		dSendIos = sumField( dSendIos,pfcs.getSendIos( ) );
		dRecvIos = sumField( dRecvIos,pfcs.getRecvIos( ) );
		// Kb totals are built from the rounded per-sample KB values, so rounding adds up across
		// samples. An unreported byte count arrives here as -1.
		dSendKb = sumField( dSendKb,pfcs.getSendKb( ) );
		dRecvKb = sumField( dRecvKb,pfcs.getRecvKb( ) );
		// The result reflects only whether the incoming sample had data.
		return !pfcs.isEmpty( );
	} // summarizeFlashSum

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical( Object pdObj ) {
		return( pdObj instanceof PdFlashSumStats && 
			    super.isIdentical( pdObj ) &&
			    sZone == ( ( PdFlashSumStats ) pdObj ).sZone &&
			    iSmpTime == ( ( PdFlashSumStats ) pdObj ).iSmpTime &&
			    sSmpNum == ( ( PdFlashSumStats ) pdObj ).sSmpNum &&
			    dSendIos == ( ( PdFlashSumStats ) pdObj ).dSendIos &&
			    dRecvIos == ( ( PdFlashSumStats )pdObj ).dRecvIos && 
			    dSendKb == ( ( PdFlashSumStats )pdObj ).dSendKb &&
			    dRecvKb == ( ( PdFlashSumStats )pdObj). dRecvKb );
	} // isIdentical
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString( ) {
		// Unlike the elastic summary, ZONE is not printed here, and the RB and WB labels show KB
		// totals.
		return( super.toString( ) + ", SMPTIME=" + iSmpTime +
				 ", SMPNUM=" + sSmpNum +
				 ", RIO=" + dSendIos +
				 ", WIO=" + dRecvIos + 
				 ", RB=" + dSendKb +
				 ", WB=" + dRecvKb + 
				 ")" );
	} // toString

} // end PdFlashSumStats
