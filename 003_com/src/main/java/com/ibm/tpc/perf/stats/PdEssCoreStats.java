package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * ESS class 
 * This class defines data common to many ESS devices. 
 */
public abstract class PdEssCoreStats extends PdPerfStatsData
{	
//	field definitions
    /**
	 * Number of read I/Os. 
	 */
	private long iReadIos;
    /**
	 * Number of write I/Os. 
	 */
	private long iWriteIos;
    /**
	 * Amount read, stored in units of 128 KB. 
	 */
	private long iReadKbs;
    /**
	 * Amount written, stored in units of 128 KB. 
	 */
	private long iWriteKbs;
    /**
	 * Read time, stored in units of 16 microseconds. 
	 */
	private long iReadTime;
    /**
	 * Write time, stored in units of 16 microseconds. 
	 */
	private long iWriteTime;
	/**
	 * Default serial UID 
	 */
	static final long serialVersionUID = 2593253135824538400L;

    /**
     * Constructor used by all other constructors and must be implemented by all subclasses.
     *
     */
    public PdEssCoreStats()
    {
        super();
        // The summary level is set to 1 in every constructor, so a new, filled or copied object
        // always starts at that level.
        setSummLevel( (short) 1 );
        iWriteTime = 0;
		iReadTime = 0;
		iWriteKbs = 0;
		iReadKbs = 0;
		iWriteIos = 0;
		iReadIos = 0;
    }

    /**
     * Constructor for ESS core class.
     *
     * @param   ptsTime the timestamp for this performance data object.
     * @param   iIntervalLen the interval length for this collection interval.
     * @param   cidComp the component id for the device.
     * @param   lRIO reads seen by the device.
     * @param   lWIO writes seen by the device.
     * @param   lRKB kb read seen by the device.
     * @param   lWKB kb seen by the device writes.
     * @param   lRTime read response time.
     * @param   lWTime write response time.
     *
     */
    public PdEssCoreStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
        long lRIO, long lWIO, long lRKB, long lWKB, long lRTime, long lWTime )
    {
        super(ptsTime, iIntervalLen, cidComp);
        setSummLevel( (short) 1 );
        iReadIos = lRIO;
        iWriteIos = lWIO;
        // Sizes and times go through the setters so they are rounded into their stored units,
        // while I/O counts are stored as given.
        setReadKb( lRKB );
        setWriteKb( lWKB );
        setReadTime( lRTime );
        setWriteTime( lWTime );
    }

    /**
     * Copy constructor.
     * Must be implemented by all subclasses.
     *
     * @param   pd the object to copy data from.
     *
     */
    public PdEssCoreStats( PdEssCoreStats pd )
    {
        // This is a plain field copy with no rounding, because the source fields are already in
        // 128 KB and 16 microsecond units.
        super(pd);
        setSummLevel( (short) 1 );
        iReadIos = pd.iReadIos;
        iWriteIos = pd.iWriteIos;
        iReadKbs = pd.iReadKbs;
        iWriteKbs = pd.iWriteKbs;
        iReadTime = pd.iReadTime;
        iWriteTime = pd.iWriteTime;
    }

    //
    // Get/Set Methods
    //

    /**
     * Returns the current read I/O count.
     *
     * @return  The current read I/O count.
     *
     */
    public final long getReadIos()
    {
        return iReadIos;
    }

    /**
     * Returns the write I/O count.
     *
     * @return  The write I/O count.
     *
     */
    public final long getWriteIos()
    {
        return iWriteIos;
    }

    /**
     * Returns the count kilobytes received from processor complex.
     *
     * @return  The kilobytes received from processor complex.
     *
     */
    public final long getReadKb()
    {
        // The stored value is in 128 KB units, so a stored 3 reads back as 384 KB. The rounding
        // done in setReadKb is not undone.
        return ( iReadKbs * 128 );
    }

    /**
     * Returns the count kilobytes sent to processor complex.
     *
     * @return  The kilobytes sent to processor complex.
     *
     */
    public final long getWriteKb()
    {
        return ( iWriteKbs * 128 );
    }

    /**
     * Returns the total microseconds spent responding to reads.
     *
     * @return  The total microseconds spent responding to reads.
     *
     */
    public final long getReadTime()
    {
        // The stored value is in 16 microsecond units, so a stored 10 reads back as 160
        // microseconds.
        return ( iReadTime * 16 );
    }

    /**
     * Returns the total microseconds spent responding to writes.
     *
     * @return  The total microseconds spent responding to writes.
     *
     */
    public final long getWriteTime()
    {
        return ( iWriteTime * 16 );
    }

    /**
     * Sets the current read I/O count.
     *
     * @param   iRIO the current read I/O count.
     *
     */
    public synchronized void setReadIos( long iRIO )
    {
        iReadIos = iRIO;
        return;
    }

    /**
     * Sets the current write I/O count.
     *
     * @param   iWIO the current write I/O count.
     *
     */
    public synchronized void setWriteIos( long iWIO )
    {
        iWriteIos = iWIO;
        return;
    }
    

    /**
     * Sets the current kilobytes received from processor complex.
     *
     * @param   lRKB the current kilobytes received from processor complex.
     *
     */
    public synchronized void setReadKb( long lRKB )
    {
        // This rounds to the nearest 128 KB unit, not down: 63 KB stores 0, 64 KB stores 1, and
        // 200 KB stores 2, which reads back as 256.
        iReadKbs = ( lRKB + 64L ) / 128L;
        return;
    }

    /**
     * Sets the current kilobytes sent to processor complex.
     *
     * @param   lWKB the current kilobytes sent to processor complex.
     *
     */
    public synchronized void setWriteKb( long lWKB )
    {
        iWriteKbs = ( lWKB + 64L ) / 128L;
        return;
    }

    /**
     * Sets the total microseconds spent responding to reads.
     *
     * @param   lRTime the total microseconds spent responding to reads.
     *
     */
    public synchronized void setReadTime( long lRTime )
    {
        // This rounds to the nearest 16 microsecond unit: 7 stores 0, 8 stores 1, and 100 stores
        // 6, which reads back as 96.
        iReadTime = ( lRTime + 8L ) / 16L;
        return;
    }

    /**
     * Sets the total microseconds spent responding to writes.
     *
     * @param   lWTime the total microseconds spent responding to writes.
     *
     */
    public synchronized void setWriteTime( long lWTime )
    {
        iWriteTime = ( lWTime + 8L ) / 16L;
        return;
    }


    //
    // Data check Methods
    //

    /**
     * Indicates whether this object is empty (contains no non-default values).
     *
     * @return  Returns true if this object is empty (contains no non-default values), false otherwise.
     *
     */
    public boolean isEmpty()
    {
        // check data
        return( ( iReadIos == 0 ) && ( iWriteIos == 0 ) && 
        		( iReadKbs == 0 ) && ( iWriteKbs == 0 ) &&
        		( iReadTime == 0 ) && ( iWriteTime == 0 ) &&
        		super.isEmpty() );
    }

    /**
     * Indicates whether the reference data is valid based on this current object's contents.
     *
     * @param   pdRef the reference performance data object to compare to. A reference object
     *                  would typically be the second snapshot in a series of two snapshots.
     *
     * @return  Returns true if the reference data is valid based on this current object's contents,
     *              false otherwise.
     *
     */
    public boolean isValid( PdPerfStatsData pdRef )
    {
        boolean bRet;

        // compare the data in order
        PdEssCoreStats pecs = (PdEssCoreStats) pdRef;
        // A reference field of -1 counts as valid for that field. Otherwise each reference counter
        // must be strictly greater than this one, so an unchanged counter makes the whole pair
        // invalid.
        bRet = ( super.isValid( pecs ) &&
                 ( ( pecs.iReadIos == -1L ) || ( pecs.iReadIos > iReadIos ) ) &&
                 ( ( pecs.iWriteIos == -1L ) || ( pecs.iWriteIos > iWriteIos ) ) &&
                 ( ( pecs.iReadKbs == -1L ) || ( pecs.iReadKbs > iReadKbs ) ) &&
                 ( ( pecs.iWriteKbs == -1L ) || ( pecs.iWriteKbs > iWriteKbs ) ) &&
                 ( ( pecs.iReadTime == -1L ) || ( pecs.iReadTime > iReadTime ) ) &&
         		 ( ( pecs.iWriteTime == -1L ) || ( pecs.iWriteTime > iWriteTime ) ) );
        return( bRet );
    }

    /**
     * Used to summarize the specified data with this object.
     *
     * @param   pd the new data to add into this object's performance data.
     *
     * @return  Returns true if the specified object contained data to be summarized, false to indicate
     *          that computing interval data should contine.
     *
     */
    public synchronized boolean summarizeStats( PdPerfStatsData pd )
    {
    	
    	// need to do super first
    	if ( pd instanceof PdEssCoreStats )
    		super.summarizeStats(pd);
    	else
    		return false;    // a non-ESS argument is not summarized
        return summarizeEssCore( (PdEssCoreStats) pd );
    }

    /**
     * Helper routine used to summarize the core values.
     */
    private synchronized boolean summarizeEssCore( PdEssCoreStats pecs )
    {
        // The fields are in stored units, so totals stay in 128 KB and 16 microsecond units and
        // the getters still apply.
        iReadIos = sumField( iReadIos, pecs.iReadIos );
        iWriteIos = sumField( iWriteIos, pecs.iWriteIos );
        iReadKbs = sumField( iReadKbs, pecs.iReadKbs );
        iWriteKbs = sumField( iWriteKbs, pecs.iWriteKbs );
        iReadTime = sumField( iReadTime, pecs.iReadTime );
        iWriteTime = sumField( iWriteTime, pecs.iWriteTime );
        // The return value reports whether the added object held any data, including the
        // superclass fields checked by isEmpty.
        return( ! pecs.isEmpty() );    // when empty, stop computation at time horizon.
    }

    /**
     * Used to create a detla value from 2 levels of raw data.
     *
     * @param   pdRaw the previous raw data for the interval, also the return object.
     * @param   bSwitch determines if we should save the passed in object into ourself (delta is object).
     *
     */
    public synchronized void computeDelta( PdPerfStatsData pdRaw, boolean bSwitch )
    {
    	// need to do super first
    	if ( pdRaw instanceof PdEssCoreStats )
    		super.computeDelta(pdRaw, bSwitch);
        // The cast here has the same rule as in summarizeStats: an argument of another type fails
        // after the superclass step is skipped.
        computeEssCoreDelta( (PdEssCoreStats) pdRaw, bSwitch );
    }

    private synchronized void computeEssCoreDelta( PdEssCoreStats pecs, boolean bSwitch )
    {
        // Every delta is computed before any field is overwritten, because the switch branch reads
        // both objects' old values.
        long iRIO = delta32( pecs.iReadIos, iReadIos );
        long iWIO = delta32( pecs.iWriteIos, iWriteIos );
        long iRKB = delta32( pecs.iReadKbs, iReadKbs );
        long iWKB = delta32( pecs.iWriteKbs, iWriteKbs );
        long iRST = delta32( pecs.iReadTime, iReadTime );
        long iWST = delta32( pecs.iWriteTime, iWriteTime );
        // With bSwitch set, this object takes the newer raw values and pdRaw receives the deltas.
        // Otherwise this object itself becomes the delta and pdRaw is left unchanged.
        if ( bSwitch )
        {
            iReadIos = pecs.iReadIos;
            iWriteIos = pecs.iWriteIos;
            iReadKbs = pecs.iReadKbs;
            iWriteKbs = pecs.iWriteKbs;
            iReadTime = pecs.iReadTime;
            iWriteTime = pecs.iWriteTime;
            pecs.iReadIos = iRIO;
            pecs.iWriteIos = iWIO;
            pecs.iReadKbs = iRKB;
            pecs.iWriteKbs = iWKB;
            pecs.iReadTime = iRST;
            pecs.iWriteTime = iWST;
        }
        else
        {
            iReadIos = iRIO;
            iWriteIos = iWIO;
            iReadKbs = iRKB;
            iWriteKbs = iWKB;
            iReadTime = iRST;
            iWriteTime = iWST;
        }
    }

    /**
     * Indicates whether this object contains the same values as the input object.
     *
     * @param   pdObj the object to compare to.
     *
     * @return  Returns true if this object contains the same values as the input object, false otherwise.
     *
     */
    public boolean isIdentical( Object pdObj )
    {
    	
        // The instanceof test comes first so that the casts below never see a foreign type.
        boolean bRet = ( pdObj instanceof PdEssCoreStats ) && super.isIdentical(pdObj) && 
        						iReadIos == ((PdEssCoreStats) pdObj).iReadIos &&
        						iWriteIos == ((PdEssCoreStats) pdObj).iWriteIos &&
        						iReadKbs == ((PdEssCoreStats) pdObj).iReadKbs &&
        						iWriteKbs == ((PdEssCoreStats) pdObj).iWriteKbs &&
        						iReadTime == ((PdEssCoreStats) pdObj).iReadTime &&
        						iWriteTime == ((PdEssCoreStats) pdObj).iWriteTime; 
        return bRet;
    }

    /**
     * Converts the instance data into a string.
     *
     * @return  A String representation of this object.
     *
     */
    public String toString()
    {
        // The values printed are the raw stored units, not the scaled results of the getters.
        return( super.toString() + " (RIO=" + iReadIos + ", WIO=" + iWriteIos + ", RKB=" + iReadKbs +
                ", WKB=" + iWriteKbs + ", RST=" + iReadTime + ", WST=" + iWriteTime + ")" );
    }

}  // end Class PdEssCoreStats
