package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class is the data point of Elastic Storage Module Summary. It contains the summarized
 * Elastic Storage Module performance statistical information collected within the specific time frame.
 * 
 */
public abstract class PdElasticSumStats extends PdPerfStatsData {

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
	 * The total number of read I/Os.
	 */
	private double lReadIo;
	/** 
	 * The total number of write I/Os.
	 */
	private double lWriteIo;
	

	/**
	 * The maximum read I/O rate per second during this summarized period.
	 */
	private double dMaxReadIoRate;
	
	/**
	 * The maximum write I/O rate per second during this summarized period.
	 */
	private double dMaxWriteIoRate;
	
	/**
	 * Serial id for this class
	 */
	static final long serialVersionUID = -5139388989303403954L;
	
	/**
	 * Default constructor.  The counters in the PdElasticSumStats are set to the invalid counter value (-1)
	 */
	public PdElasticSumStats( ) {
		super( );
		// Level 2 marks a summary built from level 1 samples.
		setSummLevel( ( short ) 2 );
		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		// The totals start at -1 so that an unfilled summary reads as empty, just as the core
		// samples do.
		lWriteIo = -1.0;
		lReadIo = -1.0;
		// Starting the maxima at -1 makes Math.max take the first real rate, since any computed
		// rate from a valid sample is at least 0.
		dMaxWriteIoRate = -1.0;
		dMaxReadIoRate = -1.0;
	} // PdElasticSumStats

	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 */
	public PdElasticSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp )
	{
		super( ptsTime, iIntervalLen, cidComp );
		setSummLevel( ( short ) 2 );
		sZone = 0;
		sSmpNum = 0;
		iSmpTime = 0;
		lWriteIo = -1.0;
		lReadIo = -1.0;
		dMaxWriteIoRate = -1.0;
		dMaxReadIoRate = -1.0;
	} // PdElasticSumStats

	/**
	 * Constructor that accepts parameters and initializes the object to the desired state.
	 * 
	 * @param ptsTime PerfTimestamp value for the performance data
	 * @param iIntervalLen Time interval that this Performance data applies to
	 * @param cidComp ComponentId for the performance data
	 * @param sZONE SMPZONE, the starting zone number where the samples begin.
	 * @param sSMPTIME SMPTIME, the sample interval in minutes
	 * @param sSMPNUM SMPNUM, the number of processed samples.
	 * @param pReadIo READIO, the number of read I/Os.
	 * @param pWriteIo WRITEIO, the number of write I/Os.
	 */
	public PdElasticSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
							short sZONE, short sSMPTIME, short sSMPNUM,
							double pReadIo, double pWriteIo )
	{
		super( ptsTime, iIntervalLen, cidComp );
		setSummLevel( ( short ) 2 );
		// The setter converts the minutes passed in to seconds before storing them in iSmpTime.
		setZone( sZONE );
		setSmpTime( sSMPTIME );
		setReadIos( pReadIo );
		setWriteIos( pWriteIo );
		// sSmpNum is set directly and is not passed to setNumOfSamples. SMPNUM in toString reads
		// getNumOfSamples, so it can differ from sSmpNum.
		sSmpNum = sSMPNUM;
		dMaxWriteIoRate = -1.0;
		dMaxReadIoRate = -1.0;
	} // PdElasticSumStats
	
	/**
	 * Copy Constructor
	 * 
	 * @param pd PdElasticSumStats object to be copied
	 */
	public PdElasticSumStats( PdElasticSumStats pd ) {
		super( pd );
		// The level is copied from the source rather than forced to 2, so the copy keeps any level
		// that was set later.
		setSummLevel( pd.getSummLevel( ) );
		sZone = pd.sZone;
		iSmpTime = pd.iSmpTime;
		sSmpNum = pd.sSmpNum;
		lReadIo = pd.lReadIo;
		lWriteIo = pd.lWriteIo;
		dMaxReadIoRate = pd.dMaxReadIoRate;
		dMaxWriteIoRate = pd.dMaxWriteIoRate;
	} // PdElasticSumStats
	
	/**
	 * Return the starting zone number where the samples begin
	 * @return Starting zone number
	 */
	public final short getZone( ) {
		return sZone;
	} // getZone
	
	/**
	 * Return the sample interval in minutes
	 * @return Sample interval in minutes
	 */
	public final short getSmpTime( ) {
		// iSmpTime holds seconds, and this rounds to the nearest minute. For example, 89 seconds
		// gives 119/60 = 1, and 90 seconds gives 120/60 = 2.
		return( short ) ( ( iSmpTime + 30 ) / 60 );
	} // getSmpTime
	
	/**
	 * Return the number of read I/Os.
	 * 
	 * @return number of read I/Os.
	 */
	public final double getReadIos(){
		return lReadIo;
	}
	
	/**
	 * Return the number of write I/Os
	 * @return number of write I/Os.
	 */
	public final double getWriteIos( ) {
		return lWriteIo;
	} // getWriteIos
	
	/**
	 * Return the max read I/O rate per second.
	 * 
	 * @return max read I/O rate per second.
	 */
	public double getMaxReadIoRate( ){
		return dMaxReadIoRate;
	}
	
	/**
	 * Return the max write I/O rate per second.
	 * 
	 * @return max write I/O rate per second.
	 */
	public double getMaxWriteIoRate( ) {
		return dMaxWriteIoRate;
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
		// The stored value is in seconds. The short is widened to int before the multiply, so
		// 32767 minutes becomes 1966020 with no overflow.
		iSmpTime = sSMPTIME * 60;
	} // setSmpTime

	/**
	 * Set the number of read I/Os.
	 * 
	 * @param pReadIo number of read I/Os.
	 */
	public synchronized void setReadIos( double pReadIo ) {
		lReadIo = pReadIo;
	} // setReadIos
	
	/**
	 * Set the number of write I/Os
	 * @param pWriteIo number of write I/Os
	 */
	public synchronized void setWriteIos( double pWriteIo ) {
		lWriteIo = pWriteIo;
	} // setWriteIos

	/**
	 * Set the maximum read I/O rate per second.
	 * 
	 * @param pMaxReadIoRate maximum read I/O rate per second.
	 */
	public void setMaxReadIoRate( double pMaxReadIoRate ){
	    dMaxReadIoRate = pMaxReadIoRate;
	}
	
	/**
	 * Set the maximum write I/O rate per second.
	 * 
	 * @param pMaxWriteIoRate maximum write I/O rate per second.
	 */
	public void setMaxWriteIoRate( double pMaxWriteIoRate ){
	    dMaxWriteIoRate = pMaxWriteIoRate;
	}
	
	/**
	 * Check if the performance data is simply a place holder that
	 * does not contain actual data.
	 * @return Returns true if an empty place holder and false if real data
	 */
	public boolean isEmpty( ) {
		// The maxima take part in the emptiness check, so a summary that saw any positive rate is
		// not empty.
		return ( lReadIo <= 0 &&
				 lWriteIo <= 0 &&
				 dMaxReadIoRate <= 0 &&
				 dMaxWriteIoRate <= 0 &&
				 super.isEmpty( ) );
	} // end isEmpty


	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public synchronized boolean summarizeStats( PdPerfStatsData pd ) {
		// The cast makes any sample that is not a PdElasticCoreStats throw ClassCastException
		// before any field of this summary changes.
		super.summarizeStats( ( PdElasticCoreStats )pd );

        // The interval length of each sample is added to iSmpTime, so the value stays in the same
        // seconds unit that setSmpTime uses.
        iSmpTime += pd.getIntervalLen( );
		// The pre-increment passes the new count. The short counter wraps after 32767 samples.
		setNumOfSamples( ++sSmpNum );
		
		ComponentId cidS = getCompId( );
		DeviceId didS = cidS.getDeviceId( );
		int sidS = didS.getSnapshotId( );
		DeviceId didT = pd.getCompId( ).getDeviceId( );
		int sidT = didT.getSnapshotId( );
		// The summary takes on the snapshot id of the latest sample. The ComponentId is changed in
		// place, so anyone sharing that instance sees the new id.
		if( sidS != sidT ) {
			// if we are different snapshot than source, OVERWRITE our snapshot
			DeviceId newDid = new DeviceId( didS,sidT );
			cidS.setDeviceId( newDid );
		} // end if

		return summarizeElasticSum( ( PdElasticCoreStats ) pd );
	}
	
	/**
	 * Summarizes the PdElasticSumStats portion of the performance data.
	 * 
	 * @param pecs PdElasticCoreStats object with data to be summarized
	 * 
	 * @return True if object contains data, false if object has no data
	 */
	private synchronized boolean summarizeElasticSum( PdElasticCoreStats pecs ) {
		lReadIo = sumField( lReadIo,pecs.getReadIo( ) );
		lWriteIo = sumField( lWriteIo,pecs.getWriteIo( ) );
		
		// The peak rate is per second of the sample interval. For example, 600 reads over a 300
		// second interval gives 2.0. A zero-length interval counts as a rate of 0.
		double maxReadIoRate =  pecs.getIntervalLen( ) > 0 ? 
				pecs.getReadIo( )/pecs.getIntervalLen( ) : 0.0;
		
		// The division is done in double, because the long count is widened before it is divided
		// by the int length.
		double maxWriteIoRate =  pecs.getIntervalLen( ) > 0 ? 
		        pecs.getWriteIo( )/pecs.getIntervalLen( ) : 0.0;
		
		// A -1 counter in the sample gives a negative rate, which never replaces a real maximum.
		dMaxReadIoRate = Math.max( dMaxReadIoRate, maxReadIoRate );
		dMaxWriteIoRate = Math.max( dMaxWriteIoRate, maxWriteIoRate );
		
		
		// As in the core classes, the result reflects only whether the incoming sample had data.
		return !pecs.isEmpty( );
	} // summarizeElasticSum

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 */
	public boolean isIdentical( Object pdObj ) {
		// The double fields are compared with ==, so totals must match exactly for two objects to
		// be identical.
		return( pdObj instanceof PdElasticSumStats && 
				super.isIdentical( pdObj ) &&
				sZone == ( ( PdElasticSumStats ) pdObj ).sZone &&
				iSmpTime == ( ( PdElasticSumStats ) pdObj ).iSmpTime &&
				sSmpNum == ( ( PdElasticSumStats ) pdObj ).sSmpNum &&
				lReadIo == ( ( PdElasticSumStats ) pdObj ).lReadIo &&
				lWriteIo == ( ( PdElasticSumStats )pdObj ).lWriteIo &&
				dMaxReadIoRate == ( ( PdElasticSumStats )pdObj ).dMaxReadIoRate &&
				dMaxWriteIoRate == ( ( PdElasticSumStats )pdObj ).dMaxWriteIoRate);
	} // isIdentical

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
	 */
	public String toString( ) {
		// SMPTIME is shown in raw seconds here, not the minutes that getSmpTime returns.
		return( super.toString( ) + " (ZONE=" + sZone +
				 ", SMPTIME=" + iSmpTime +
				 ", SMPNUM=" + getNumOfSamples() +
				 ", ReadIO =" + lReadIo +
				 ", WriteIO =" + lWriteIo +
				 ", MaxReadIO=" + dMaxReadIoRate +
                 ", MaxWriteIO=" + dMaxWriteIoRate + ")" );
	} // toString

} // end PdElasticSumStats
