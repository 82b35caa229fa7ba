package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Aggregated statistics that extend the vdisk core stats with device counts, CPU time, node
 * message traffic, port traffic, managed disk totals, peak times and link error counters.
 */
public abstract class PdSvcAggStats extends PdSvcCoreVdiskStats
{
    /***************************************************************************
	 * Constructs a new PdSvcAggStats object.
	 **************************************************************************/
	public PdSvcAggStats()
	{
		// The superclass fields are set up first, so only this class's own fields need initial
		// values here.
		super();
	
		// Device counts start at zero because summarizeStats adds to them or takes the larger
		// value.
		sNumVdisks         =
		sNumMdisks         =
		sNumPorts          = (short)0;
		
		// Every statistic starts at -1, the sentinel this class uses for no value; isEmpty counts
		// any value at or below zero as no data.
		lCpuUtil           =
		lLoclRecvMsgIos    =
		lLoclSendMsgIos    =
		lRmotRecvMsgIos    =
		lRmotSendMsgIos    =
		lRmotRecvQTime     =
		lRmotSendQTime     =
		lRmotRecvETime     =
		lRmotSendETime     =
		lLoclRecvQTime     =
		lLoclSendQTime     =
		lLoclRecvETime     =
		lLoclSendETime     =
		lRmotRecvKbs       =
		lRmotSendKbs       =
		lRmotRecvIos       =
		lRmotSendIos       =
		lLoclRecvKbs       =
		lLoclSendKbs       =
		lLoclRecvIos       =
		lLoclSendIos       =
		lDiskRecvKbs       =
		lDiskSendKbs       =
		lDiskRecvIos       =
		lDiskSendIos       =
		lHostRecvKbs       =
		lHostSendKbs       =
		lHostRecvIos       =
		lHostSendIos       =
		lMWriteQTime       =
		lMReadQTime        =
		lMWriteETime       =
		lMReadETime        =
		lMWriteKbs         =
		lMReadKbs          =
		lMWriteIos         =
		lMReadIos          =
		lPeakWriteQTime    =
		lPeakReadQTime     =
		lPeakWriteETime    =
		lPeakReadETime     =
		lZeroBBCred        =
		lInvTrnsWrd        =
		lPSeqPrtErr        =
		lCrcErr            =
		lLossSignal        =
		lLossSync          =
		lLinkFail          = -1;
	}

    
    /***************************************************************************
	 * Constructs a new PdSvcAggStats object.
	 * 
	 * @param ptsTime      Logical time of data in timestamp format.
	 * @param iIntervalLen Interval length for this set of data in milliseconds.
	 * @param cidComp      Component ID of the object producing this data.
	 * @param sPorts       Number of ports being monitored.
	 * @param sMdisks      Number of managed disks being monitored.
	 * @param sVdisks      Number of virtual disks being monitored.
	 * @param lCpuCount    Utilization for all CPUs in milliseconds.
	 * @param lLoclSendMsgIO Number of local send I/Os
	 * @param lLoclRecvMsgIO Number of local receive I/Os
	 * @param lLoclSendETm Local send execution time in milliseconds
	 * @param lLoclRecvETm Local receive execution time in milliseconds
	 * @param lLoclSendQTm Local send queued time in milliseconds
	 * @param lLoclRecvQTm Local receive queued time in milliseconds
	 * @param lRmotSendMsgIO Number of remote send I/Os
	 * @param lRmotRecvMsgIO Number of remote receive I/Os
	 * @param lRmotSendETm Remote send execution time in milliseconds
	 * @param lRmotRecvETm Remote receive execution time in milliseconds
	 * @param lRmotSendQTm Remote send queued time in milliseconds
	 * @param lRmotRecvQTm Remote receive queued time in milliseconds
     * @param lHostSendIO  Number of sent I/Os on those facing hosts
     * @param lHostRecvIO  Number of received I/Os on those facing hosts
     * @param lHostSendKB  Kilobytes sent on those facing hosts
     * @param lHostRecvKB  Kilobytes received on those facing hosts
	 * @param lDiskSendIO  Number of sent I/Os on those facing disks 
	 * @param lDiskRecvIO  Number of received I/Os on those facing disks 
	 * @param lDiskSendKB  Kilobytes sent on those facing disks 
	 * @param lDiskRecvKB  Kilobytes received on those facing disks
	 * @param lLoclSendIO  Number of sent I/Os between local nodes
	 * @param lLoclRecvIO  Number of received I/Os between local nodes
	 * @param lLoclSendKB  Kilobytes sent between local nodes 
	 * @param lLoclRecvKB  Kilobytes received between local nodes 
	 * @param lRmotSendIO  Number of sent I/Os between remote nodes
	 * @param lRmotRecvIO  Number of received I/Os between remote nodes
     * @param lRmotSendKB  Kilobytes sent between remote nodes
     * @param lRmotRecvKB  Kilobytes received between remote nodes
     * @param lMReadIO     Number of reads on all managed disks.
     * @param lMWriteIO    Number of writes on all managed disks.
     * @param lMReadKB     Number of Kb read on all managed disks.
     * @param lMWriteKB    Number of Kb written on all managed disks.
     * @param lMReadETm    Execution time for all reads on all managed disks.
     * @param lMWriteETm   Execution time for all writes on all managed disks.
     * @param lMReadQTm    Queue time for all reads on all managed disks.
     * @param lMWriteQTm   Queue time for all writes on all managed disks.
     * @param lRIO         Number of reads on all virtual disks.
     * @param lWIO         Number of writes on all virtual disks.
     * @param lRKB         Number of Kb read on all virtual disks.
     * @param lWKB         Number of Kb written on all virtual disks.
     * @param lRTM         Execution time for all reads on all virtual disks.
     * @param lWTM         Execution time for all writes on all virtual disks.
     * @param iRPEAK       Peak throughput for read on all virtual disks.
     * @param iWPEAK       Peak throughput for write on all virtual disks.
     * @param lGMIO        Number of global mirror writes on all virtual disks.
     * @param lGMOLAP      Number of global mirror overlapping writes on all 
     *                     virtual disks.
     * @param lGMTM        Execution time for all global mirror writes on all 
     *                     virtual disks.
     * @param lRSZ         Transfer size for all reads on all virtual disks.
     * @param lWSZ         Transfer size for all writes on all virtual disks.
     * @param lRTRK        Track count for all reads on all virtual disks.
     * @param lWTRK        Track count for all writes on all virtual disks.
     * @param lFAST        Number of read hits satisfied in fast path 
     *                     of cache.
     * @param lTHRU        Number of successful writes through cache.
     * @param lFLSH        Number of old writes originated by flush path 
     *                     of cache.
     * @param lOFLW        Number of overflow writes that were not written 
     *                     through cache.
     * @param lPRESTG      Number of pre-staged read operations.
     * @param lDESTG       Number of de-staged write operations.
     * @param lRHIT        Number of read hits satisfied in cache.
     * @param lPHIT        Number of pre-staged hits.
     * @param lWHIT        Number of write hits.
     * @param lHTIME       Hit execution time for all I/Os.
     * @param lPRETime     Peak read execution time
     * @param lPWETime     Peak write execution time
     * @param lPRQTime     Peak read queued time
     * @param lPWQTime     Peak write queued time
     * @param lLnkFail     Number of times links failed
     * @param lLSync       Number of times sync was lost
     * @param lLSignal     Number of times the signal was lost
     * @param lCErr        Number of CRC errors
     * @param lPSPErr      Number of primary sequence protocol errors
     * @param lITWord      Number of invalid transmission words
     * @param lZBBCred     Number of zero buffer credit occurrences
	 **************************************************************************/
	public PdSvcAggStats(PerfTimestamp ptsTime,         int iIntervalLen,
	                     ComponentId cidComp,           short sPorts,  
	                     short sMdisks,                 short sVdisks,
	                     long lCpuCount,                long lLoclSendMsgIO,
	                     long lLoclRecvMsgIO,           long lLoclSendETm,
	                     long lLoclRecvETm,             long lLoclSendQTm,
	                     long lLoclRecvQTm,             long lRmotSendMsgIO,
	                     long lRmotRecvMsgIO,           long lRmotSendETm,
	                     long lRmotRecvETm,             long lRmotSendQTm,
	                     long lRmotRecvQTm,             long lHostSendIO,
                         long lHostRecvIO,              long lHostSendKB,
                         long lHostRecvKB,              long lDiskSendIO,
                         long lDiskRecvIO,              long lDiskSendKB,
                         long lDiskRecvKB,              long lLoclSendIO,
                         long lLoclRecvIO,              long lLoclSendKB,
                         long lLoclRecvKB,              long lRmotSendIO,
                         long lRmotRecvIO,              long lRmotSendKB,
                         long lRmotRecvKB,
                         
                         long lMReadIO,                 long lMWriteIO,
                         long lMReadKB,                 long lMWriteKB,
                         long lMReadETm,                long lMWriteETm,
                         long lMReadQTm,                long lMWriteQTm,
                         
                         long lRIO,                     long lWIO,
                         long lRKB,                     long lWKB,
                         long lRTM,                     long lWTM,
                         int iRPEAK,                    int iWPEAK,
                         long lGMIO,                    long lGMOLAP,
                         long lGMTM,                    long lRSZ,
                         long lWSZ,                     long lRTRK,
                         long lWTRK,                    long lFAST,
                         long lTHRU,                    long lFLSH,
                         long lOFLW,                    long lPRESTG,
                         long lDESTG,                   long lRHIT,
                         long lPHIT,                    long lWHIT,
                         long lHTIME,
                         long lPRETime,                 long lPWETime,
                         long lPRQTime,                 long lPWQTime,
                        
                         long lLnkFail,                 long lLSync,
                         long lLSignal,                 long lCErr,
                         long lPSPErr,                  long lITWord,
                         long lZBBCred)
	{
		// The vdisk fields go to the superclass constructor, and this class's own fields are then
		// set through the setters below.
		super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, 
		      lWKB, lRTM, lWTM, iRPEAK, iWPEAK, lGMIO, lGMOLAP, lGMTM, 
		      lRSZ, lWSZ, lRTRK, lWTRK, lFAST, lTHRU, lFLSH, 
		      lOFLW, lPRESTG, lDESTG, lRHIT, lPHIT, lWHIT, lHTIME);
		      
		// The device counts are stored exactly as given, with no range check.
		setPorts(sPorts);
		setMDisks(sMdisks);
		setVDisks(sVdisks);
		// This is the raw CPU count in milliseconds; setCpuUtilPerc is not used here, so no
		// conversion takes place.
		setCpuUtilCount(lCpuCount);
		setLocalSendMsgIos(lLoclSendMsgIO);
		setLocalRecvMsgIos(lLoclRecvMsgIO);
		setLocalSendETime(lLoclSendETm);
		setLocalRecvETime(lLoclRecvETm);
		setLocalSendQTime(lLoclSendQTm);
		setLocalRecvQTime(lLoclRecvQTm);
		setRemoteSendMsgIos(lRmotSendMsgIO);
		setRemoteRecvMsgIos(lRmotRecvMsgIO);
		setRemoteSendETime(lRmotSendETm);
		setRemoteRecvETime(lRmotRecvETm);
		setRemoteSendQTime(lRmotSendQTm);
		setRemoteRecvQTime(lRmotRecvQTm);
		setHostSendIos(lHostSendIO);
		setHostRecvIos(lHostRecvIO);
		setHostSendKb(lHostSendKB);
		setHostRecvKb(lHostRecvKB);
		setDiskSendIos(lDiskSendIO);
		setDiskRecvIos(lDiskRecvIO);
		setDiskSendKb(lDiskSendKB);
		setDiskRecvKb(lDiskRecvKB);
		setLocalSendIos(lLoclSendIO);
		setLocalRecvIos(lLoclRecvIO);
		setLocalSendKb(lLoclSendKB);
		setLocalRecvKb(lLoclRecvKB);
		setRemoteSendIos(lRmotSendIO);
		setRemoteRecvIos(lRmotRecvIO);
		setRemoteSendKb(lRmotSendKB);
		setRemoteRecvKb(lRmotRecvKB);
		
		// Managed disk totals are stored as given.
		setMReadIos(lMReadIO);
        setMWriteIos(lMWriteIO);
        setMReadKb(lMReadKB);
        setMWriteKb(lMWriteKB);
        setMReadETime(lMReadETm);
        setMWriteETime(lMWriteETm);
        setMReadQTime(lMReadQTm);
        setMWriteQTime(lMWriteQTm);
        
        // Peak times are stored as given; summarizing later keeps the larger value rather than
        // adding.
        setPeakReadETime(lPRETime);
        setPeakWriteETime(lPWETime);
        setPeakReadQTime(lPRQTime);
        setPeakWriteQTime(lPWQTime);
        
        // These setters turn any negative count into -1, so every negative input ends up as the
        // same sentinel.
        setLinkFail(lLnkFail);
        setLossSync(lLSync);
        setLossSignal(lLSignal);
        setCrcError(lCErr);
        setPrimSeqProtErr(lPSPErr);
        setInvTransWord(lITWord);
        setZeroBufferCred(lZBBCred);
	}
	
    
    /**
     * Copy Constructor for PdSvcAggStats.
     * @param psasCopy Object whose values are copied.
     */
    public PdSvcAggStats(PdSvcAggStats psasCopy)
    {
        // The superclass copy comes first; then every field of this class is copied one by one. A
        // field added to this class must also be added here, or copies will silently carry the
        // default value.
        super(psasCopy);
        
        sNumPorts           = psasCopy.sNumPorts;
        sNumMdisks          = psasCopy.sNumMdisks;
        sNumVdisks          = psasCopy.sNumVdisks;
        lCpuUtil            = psasCopy.lCpuUtil;
        lLoclSendMsgIos     = psasCopy.lLoclSendMsgIos;
        lLoclRecvMsgIos     = psasCopy.lLoclRecvMsgIos;
        lLoclSendETime      = psasCopy.lLoclSendETime;
        lLoclRecvETime      = psasCopy.lLoclRecvETime;
        lLoclSendQTime      = psasCopy.lLoclSendQTime;
        lLoclRecvQTime      = psasCopy.lLoclRecvQTime;
        lRmotSendMsgIos     = psasCopy.lRmotSendMsgIos;
        lRmotRecvMsgIos     = psasCopy.lRmotRecvMsgIos;
        lRmotSendETime      = psasCopy.lRmotSendETime;
        lRmotRecvETime      = psasCopy.lRmotRecvETime;
        lRmotSendQTime      = psasCopy.lRmotSendQTime;
        lRmotRecvQTime      = psasCopy.lRmotRecvQTime;
        lHostSendIos        = psasCopy.lHostSendIos;
        lHostRecvIos        = psasCopy.lHostRecvIos;
        lHostSendKbs        = psasCopy.lHostSendKbs;
        lHostRecvKbs        = psasCopy.lHostRecvKbs;
        lDiskSendIos        = psasCopy.lDiskSendIos;
        lDiskRecvIos        = psasCopy.lDiskRecvIos;
        lDiskSendKbs        = psasCopy.lDiskSendKbs;
        lDiskRecvKbs        = psasCopy.lDiskRecvKbs;
        lLoclSendIos        = psasCopy.lLoclSendIos;
        lLoclRecvIos        = psasCopy.lLoclRecvIos;
        lLoclSendKbs        = psasCopy.lLoclSendKbs;
        lLoclRecvKbs        = psasCopy.lLoclRecvKbs;
        lRmotSendIos        = psasCopy.lRmotSendIos;
        lRmotRecvIos        = psasCopy.lRmotRecvIos;
        lRmotSendKbs        = psasCopy.lRmotSendKbs;
        lRmotRecvKbs        = psasCopy.lRmotRecvKbs;
        lMReadIos           = psasCopy.lMReadIos;
        lMWriteIos          = psasCopy.lMWriteIos;
        lMReadKbs           = psasCopy.lMReadKbs;
        lMWriteKbs          = psasCopy.lMWriteKbs;
        lMReadETime         = psasCopy.lMReadETime;
        lMWriteETime        = psasCopy.lMWriteETime;
        lMReadQTime         = psasCopy.lMReadQTime;
        lMWriteQTime        = psasCopy.lMWriteQTime;
        lPeakReadETime      = psasCopy.lPeakReadETime;
        lPeakWriteETime     = psasCopy.lPeakWriteETime;
        lPeakReadQTime      = psasCopy.lPeakReadQTime;
        lPeakWriteQTime     = psasCopy.lPeakWriteQTime;
        lLinkFail           = psasCopy.lLinkFail;
        lLossSync           = psasCopy.lLossSync;
        lLossSignal         = psasCopy.lLossSignal;
        lCrcErr             = psasCopy.lCrcErr;
        lPSeqPrtErr         = psasCopy.lPSeqPrtErr;
        lInvTrnsWrd         = psasCopy.lInvTrnsWrd;
        lZeroBBCred         = psasCopy.lZeroBBCred;
    }
    
    /***************************************************************************
	 * Gets count of Ports.
	 * 
	 * @return Number of Ports.
	 **************************************************************************/
	public final short getPorts()
	{ return this.sNumPorts; }
	
	
	/***************************************************************************
	 * Gets count of MDisks.
	 * 
	 * @return Number of MDisks.
	 **************************************************************************/
	public final short getMDisks()
	{ return this.sNumMdisks; }
	
	
	/***************************************************************************
	 * Gets count of VDisks.
	 * 
	 * @return Number of VDisks.
	 **************************************************************************/
	public final short getVDisks()
	{ return this.sNumVdisks; }
	
	
	/***************************************************************************
	 * Gets percentage utilization of all CPUs.
	 * 
	 * @return percentage of CPU utilization.
	 **************************************************************************/
	public final double getCpuUtilPerc()
	{
	    // -1 is returned whenever the stored count is negative, so an unset count never gives a
	    // misleading percentage.
	    double dPerc = -1;
	    
	    // The stored value is CPU milliseconds for the interval. With getIntervalLen() of 300 and
	    // a count of 30000, the result is 30000 * 100 / 300 / 1000 = 10.0. A zero interval length
	    // makes the double division give Infinity, or NaN when the count is zero.
	    if (this.lCpuUtil >= 0)
	        dPerc = this.lCpuUtil * (double)100.0 / (double)this.getIntervalLen() / 
				        (double)1000.0;
	    
	    return dPerc; 
	}
	
	
	/***************************************************************************
	 * Gets CPU utilization count for all CPUs in milliseconds.
	 * 
	 * @return CPU utilization in milliseconds.
	 **************************************************************************/
	public final long getCpuUtilCount()
	{ return this.lCpuUtil; }
	
	
	/***************************************************************************
	 * Gets local send message I/O count.
	 *  
	 * @return Local send message I/Os.
	 **************************************************************************/
	public final long getLocalSendMsgIos()
	{ return this.lLoclSendMsgIos; }
	
	
	/***************************************************************************
	 * Gets local receive message I/O count.
	 *  
	 * @return Local receive message I/Os.
	 **************************************************************************/
	public final long getLocalRecvMsgIos()
	{ return this.lLoclRecvMsgIos; }
	
	
	/***************************************************************************
	 * Gets local send execution time.
	 * 
	 * @return Local send execution time.
	 **************************************************************************/
	public final long getLocalSendETime()
	{ return this.lLoclSendETime; }
	
	
	/***************************************************************************
	 * Gets local receive execution time.
	 * 
	 * @return Local receive execution time.
	 **************************************************************************/
	public final long getLocalRecvETime()
	{ return this.lLoclRecvETime; }
	
	
	/***************************************************************************
	 * Gets local send queued time.
	 * 
	 * @return Local send queued time.
	 **************************************************************************/
	public final long getLocalSendQTime()
	{ return this.lLoclSendQTime; }
	
	
	/***************************************************************************
	 * Gets local receive queued time.
	 * 
	 * @return Local receive queued time.
	 **************************************************************************/
	public final long getLocalRecvQTime()
	{ return this.lLoclRecvQTime; }
	
	
	/***************************************************************************
	 * Gets remote send message I/O count.
	 *  
	 * @return remote send message I/Os.
	 **************************************************************************/
	public final long getRemoteSendMsgIos()
	{ return this.lRmotSendMsgIos; }
	
	
	/***************************************************************************
	 * Gets remote receive message I/O count.
	 *  
	 * @return remote receive message I/Os.
	 **************************************************************************/
	public final long getRemoteRecvMsgIos()
	{ return this.lRmotRecvMsgIos; }
	
	
	/***************************************************************************
	 * Gets remote send execution time.
	 * 
	 * @return remote send execution time.
	 **************************************************************************/
	public final long getRemoteSendETime()
	{ return this.lRmotSendETime; }
	
	
	/***************************************************************************
	 * Gets remote receive execution time.
	 * 
	 * @return remote receive execution time.
	 **************************************************************************/
	public final long getRemoteRecvETime()
	{ return this.lRmotRecvETime; }
	
	
	/***************************************************************************
	 * Gets remote send queued time.
	 * 
	 * @return remote send queued time.
	 **************************************************************************/
	public final long getRemoteSendQTime()
	{ return this.lRmotSendQTime; }
	
	
	/***************************************************************************
	 * Gets remote receive queued time.
	 * 
	 * @return remote receive queued time.
	 **************************************************************************/
	public final long getRemoteRecvQTime()
	{ return this.lRmotRecvQTime; }
	
	
	/***************************************************************************
	 * Gets host send I/O count.
	 * 
	 * @return Host send I/O count.
	 **************************************************************************/
	public final long getHostSendIos()
	{ return this.lHostSendIos; }
	
	
	/***************************************************************************
	 * Gets host receive I/O count.
	 * 
	 * @return Host receive I/O count.
	 **************************************************************************/
	public final long getHostRecvIos()
	{ return this.lHostRecvIos; }
	
	
	/***************************************************************************
	 * Gets host sent bytes.
	 * 
	 * @return Host sent KB.
	 **************************************************************************/
	public final long getHostSendKb()
	{ return this.lHostSendKbs; }
	
	
	/***************************************************************************
	 * Gets host received bytes.
	 * 
	 * @return Host received bytes.
	 **************************************************************************/
	public final long getHostRecvKb()
	{ return this.lHostRecvKbs; }
	
	
	/***************************************************************************
	 * Gets disk send I/O count.
	 * 
	 * @return Disk send count
	 **************************************************************************/
	public final long getDiskSendIos()
	{ return this.lDiskSendIos; }
	
	
	/***************************************************************************
	 * Gets disk receive I/O count.
	 * 
	 * @return Disk receive I/O count.
	 **************************************************************************/
	public final long getDiskRecvIos()
	{ return this.lDiskRecvIos; }
	
	
	/***************************************************************************
	 * Gets disk sent bytes.
	 * 
	 * @return disk sent KB.
	 **************************************************************************/
	public final long getDiskSendKb()
	{ return this.lDiskSendKbs; }
	
	
	/***************************************************************************
	 * Gets disk received bytes.
	 * 
	 * @return Disk received bytes.
	 **************************************************************************/
	public final long getDiskRecvKb()
	{ return this.lDiskRecvKbs; }
	
	
	/***************************************************************************
	 * Gets local send I/O count.
	 * 
	 * @return local send I/O count.
	 **************************************************************************/
	public final long getLocalSendIos()
	{ return this.lLoclSendIos; }
	
	
	/***************************************************************************
	 * Gets local receive I/O count.
	 * 
	 * @return Local receive I/O count.
	 **************************************************************************/
	public final long getLocalRecvIos()
	{ return this.lLoclRecvIos; }
	
	
	/***************************************************************************
	 * Gets local sent bytes.
	 * 
	 * @return local sent KB.
	 **************************************************************************/
	public final long getLocalSendKb()
	{ return this.lLoclSendKbs; }
	
	
	/***************************************************************************
	 * Gets local received bytes.
	 * 
	 * @return Local received bytes.
	 **************************************************************************/
	public final long getLocalRecvKb()
	{ return this.lLoclRecvKbs; }
	
	
	/***************************************************************************
	 * Gets remote send I/O count.
	 * 
	 * @return remote send I/O count.
	 **************************************************************************/
	public final long getRemoteSendIos()
	{ return this.lRmotSendIos; }
	
	
	/***************************************************************************
	 * Gets remote receive I/O count.
	 * 
	 * @return Remote receive I/O count.
	 **************************************************************************/
	public final long getRemoteRecvIos()
	{ return this.lRmotRecvIos; }
	
	
	/***************************************************************************
	 * Gets remote sent bytes.
	 * 
	 * @return remote sent KB.
	 **************************************************************************/
	public final long getRemoteSendKb()
	{ return this.lRmotSendKbs; }
	
	
	/***************************************************************************
	 * Gets remote received bytes.
	 * 
	 * @return Remote received bytes.
	 **************************************************************************/
	public final long getRemoteRecvKb()
	{ return this.lRmotRecvKbs; }
	
	
	/***************************************************************************
	 * Gets number of reads on all managed disks.
	 * @return Reads.
	 **************************************************************************/
	public final long getMReadIos()
	{ return this.lMReadIos; }
	
	
	/***************************************************************************
	 * Gets number of writes on all managed disks.
	 * 
	 * @return Writes.
	 **************************************************************************/
	public final long getMWriteIos()
	{ return this.lMWriteIos; }
	
	
	/***************************************************************************
	 * Gets number of Kbytes read on all managed disks.
	 * 
	 * @return Kbs Read.
	 **************************************************************************/
	public final long getMReadKb()
	{ return this.lMReadKbs; }
	
	
	/***************************************************************************
	 * Gets number of Kbytes written on all managed disks.
	 * 
	 * @return Kbs written.
	 **************************************************************************/
	public final long getMWriteKb()
	{ return this.lMWriteKbs; }
	
	
	/***************************************************************************
	 * Gets execution time for all reads on all managed disks.
	 * 
	 * @return Execution Time for all reads.
	 **************************************************************************/
	public final long getMReadETime()
	{ return this.lMReadETime; }
	
	
	/***************************************************************************
	 * Gets write execution time on all managed disks.
	 * 
	 * @return Execution Time for all writes.
	 **************************************************************************/
	public final long getMWriteETime()
	{ return this.lMWriteETime; }
	
	
	/***************************************************************************
	 * Gets read queue time on all managed disks.
	 * 
	 * @return Queue Time for all reads.
	 **************************************************************************/
	public final long getMReadQTime()
	{ return this.lMReadQTime; }
	
	
	/***************************************************************************
	 * Gets write queue time on all managed disks.
	 * 
	 * @return Queue Time for all writes.
	 **************************************************************************/
	public final long getMWriteQTime()
	{ return this.lMWriteQTime; }
	
	
	/***************************************************************************
	 * Gets peak read execution time,
	 * 
	 * @return Peak read execution time
	 **************************************************************************/
	public final long getPeakReadETime()
	{ return this.lPeakReadETime; }
	
	
	/***************************************************************************
	 * Gets peak write execution time
	 * 
	 * @return Peak write execution time
	 **************************************************************************/
	public final long getPeakWriteETime()
	{ return this.lPeakWriteETime; }
	
	
	/***************************************************************************
	 * Gets peak read queued time
	 * 
	 * @return Peak read queued time
	 **************************************************************************/
	public final long getPeakReadQTime()
	{ return this.lPeakReadQTime; }
	
	
	/***************************************************************************
	 * Gets Peak write queued time
	 * 
	 * @return Peak write queued time
	 **************************************************************************/
	public final long getPeakWriteQTime()
	{ return this.lPeakWriteQTime; }
	
	/***************************************************************************
	 * Gets the number of times that a link has failed.
	 * 
	 * @return <CODE>long</CODE> of Link failures
	 **************************************************************************/
	public final long getLinkFail()
	{ return lLinkFail; }
	
	
	/***************************************************************************
	 * Gets the number of times that we have lost synch.
	 * 
	 * @return <CODE>long</CODE> of sync lost.
	 **************************************************************************/
	public final long getLossSync()
	{ return lLossSync; }
	
	
	/***************************************************************************
	 * Gets the number of times a signal was lost.
	 * 
	 * @return <CODE>long</CODE> of signals lost.
	 **************************************************************************/
	public final long getLossSignal()
	{ return lLossSignal; }
	
	
	/***************************************************************************
	 * Gets the number of CRC errors (cyclical redundancy check errors)
	 * @return the number of CRC errors.
	 **************************************************************************/
	public final long getCrcError()
	{ return lCrcErr; }
	
	
	/***************************************************************************
	 * Gets the number of primary sequence protocol errors.
	 * @return Number of primary sequence protocol errors.
	 **************************************************************************/
	public final long getPrimSeqProtErr()
	{ return lPSeqPrtErr; }
	
	
	/***************************************************************************
	 * Gets the number of invalid transmission words.
	 * @return Number of invalid transmission words.
	 **************************************************************************/
	public final long getInvalidTransWrd()
	{ return lInvTrnsWrd; }
	
	
	/***************************************************************************
	 * Gets the number of zero buffer credit occurrences.
	 * @return Number of zero buffer credit occurrences.
	 **************************************************************************/
	public final long getZeroBufferCred()
	{ return lZeroBBCred; }
	
	
	//------------------------------------------
	// Set methods for private members
	//------------------------------------------
	/***************************************************************************
	 * Sets the number of ports.
	 * 
	 * @param sPORT short representing the number of ports.
	 **************************************************************************/
	public synchronized void setPorts(short sPORT)
	{ this.sNumPorts = sPORT; }
		
	
	/***************************************************************************
	 * Sets the number of MDisks.
	 **************************************************************************/
	public synchronized void setMDisks(short sMDISK)
	{ this.sNumMdisks = sMDISK; }
		
	
	/***************************************************************************
	 * Sets the number of vdisks.
	 * 
	 * @param sVDISK short representing the number of vdisks.
	 **************************************************************************/
	public synchronized void setVDisks(short sVDISK)
	{ this.sNumVdisks = sVDISK; }
	
	
	/***************************************************************************
	 * Sets percentage of CPU utilization for all CPUs.
	 * 
	 * @param dNewPerc CPU Utilization percentage to set.
	 **************************************************************************/
	public synchronized void setCpuUtilPerc(double dNewPerc)
	{ 
	    // This is the inverse of getCpuUtilPerc. With getIntervalLen() of 300, a value of 10.0
	    // stores 10.0 * 300 * 1000 / 100 = 30000. The cast to long drops any fraction.
	    if (dNewPerc >= 0.0)
	    {
    	    // The interval length is read at call time, so the stored count depends on the
    	    // interval length that is set at that moment.
    	    this.setCpuUtilCount((long)(dNewPerc * this.getIntervalLen() * 1000.0 /
    	                                100.0));
	    }
	    else
	    	this.setCpuUtilCount(-1);
	}
	
	
	/***************************************************************************
	 * Sets CPU utilization for all CPUs in milliseconds.
	 * 
	 * @param lNewCount CPU Utilization count (in milliseconds) to set.
	 **************************************************************************/
	public synchronized void setCpuUtilCount(long lNewCount)
	{ this.lCpuUtil = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local send message I/Os.
	 * 
	 * @param lNewCount Local send message I/Os to set.
	 **************************************************************************/
	public synchronized void setLocalSendMsgIos(long lNewCount)
	{ this.lLoclSendMsgIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local receive message I/Os.
	 * 
	 * @param lNewCount Local receive message I/Os to set.
	 **************************************************************************/
	public synchronized void setLocalRecvMsgIos(long lNewCount)
	{ this.lLoclRecvMsgIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local send execution time.
	 * 
	 * @param lNewCount Local send execution time to set.
	 **************************************************************************/
	public synchronized void setLocalSendETime(long lNewCount)
	{ this.lLoclSendETime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local receive execution time.
	 * 
	 * @param lNewCount Local receive execution time to set.
	 **************************************************************************/
	public synchronized void setLocalRecvETime(long lNewCount)
	{ this.lLoclRecvETime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local send queued time.
	 * 
	 * @param lNewCount Local send queued time to set.
	 **************************************************************************/
	public synchronized void setLocalSendQTime(long lNewCount)
	{ this.lLoclSendQTime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local receive queued time.
	 * 
	 * @param lNewCount Local receive queued time to set.
	 **************************************************************************/
	public synchronized void setLocalRecvQTime(long lNewCount)
	{ this.lLoclRecvQTime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote send message I/Os.
	 * 
	 * @param lNewCount Remote send message I/Os to set.
	 **************************************************************************/
	public synchronized void setRemoteSendMsgIos(long lNewCount)
	{ this.lRmotSendMsgIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote receive message I/Os.
	 * 
	 * @param lNewCount remote receive message I/Os to set.
	 **************************************************************************/
	public synchronized void setRemoteRecvMsgIos(long lNewCount)
	{ this.lRmotRecvMsgIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote send execution time.
	 * 
	 * @param lNewCount remote send execution time to set.
	 **************************************************************************/
	public synchronized void setRemoteSendETime(long lNewCount)
	{ this.lRmotSendETime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote receive execution time.
	 * 
	 * @param lNewCount remote receive execution time to set.
	 **************************************************************************/
	public synchronized void setRemoteRecvETime(long lNewCount)
	{ this.lRmotRecvETime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote send queued time.
	 * 
	 * @param lNewCount remote send queued time to set.
	 **************************************************************************/
	public synchronized void setRemoteSendQTime(long lNewCount)
	{ this.lRmotSendQTime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote receive queued time.
	 * 
	 * @param lNewCount remote receive queued time to set.
	 **************************************************************************/
	public synchronized void setRemoteRecvQTime(long lNewCount)
	{ this.lRmotRecvQTime = lNewCount; }
	
	
	/***************************************************************************
	 * Sets host send I/O count.
	 * 
	 * @param lNewCount Host send I/O count.
	 **************************************************************************/
	public synchronized void setHostSendIos(long lNewCount)
	{ this.lHostSendIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets Host receive I/O count.
	 * 
	 * @param lNewCount Host receive I/O count.
	 **************************************************************************/
	public synchronized void setHostRecvIos(long lNewCount)
	{ this.lHostRecvIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets Host sent bytes.
	 * 
	 * @param lNewCount Host sent bytes.
	 **************************************************************************/
	public synchronized void setHostSendKb(long lNewCount)
	{ this.lHostSendKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets host received bytes.
	 * 
	 * @param lNewCount Host received bytes.
	 **************************************************************************/
	public synchronized void setHostRecvKb(long lNewCount)
	{ this.lHostRecvKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets disk send I/O count.
	 * 
	 * @param lNewCount Disk send I/O count.
	 **************************************************************************/
	public synchronized void setDiskSendIos(long lNewCount)
	{ this.lDiskSendIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets Disk receive I/O count.
	 * 
	 * @param lNewCount Disk receive I/O count.
	 **************************************************************************/
	public synchronized void setDiskRecvIos(long lNewCount)
	{ this.lDiskRecvIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets disk sent bytes.
	 * 
	 * @param lNewCount disk sent bytes.
	 **************************************************************************/
	public synchronized void setDiskSendKb(long lNewCount)
	{ this.lDiskSendKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets disk received bytes.
	 * 
	 * @param lNewCount Disk received bytes.
	 **************************************************************************/
	public synchronized void setDiskRecvKb(long lNewCount)
	{ this.lDiskRecvKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local send I/O count.
	 * 
	 * @param lNewCount local send I/O count.
	 **************************************************************************/
	public synchronized void setLocalSendIos(long lNewCount)
	{ this.lLoclSendIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local receive I/O count.
	 * 
	 * @param lNewCount Local receive I/O count.
	 **************************************************************************/
	public synchronized void setLocalRecvIos(long lNewCount)
	{ this.lLoclRecvIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local sent bytes.
	 * 
	 * @param lNewCount local sent bytes.
	 **************************************************************************/
	public synchronized void setLocalSendKb(long lNewCount)
	{ this.lLoclSendKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets local received bytes.
	 * 
	 * @param lNewCount Local received bytes.
	 **************************************************************************/
	public synchronized void setLocalRecvKb(long lNewCount)
	{ this.lLoclRecvKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote send I/O count.
	 * 
	 * @param lNewCount remote send I/O count.
	 **************************************************************************/
	public synchronized void setRemoteSendIos(long lNewCount)
	{ this.lRmotSendIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote receive I/O count.
	 * 
	 * @param lNewCount Remote receive I/O count.
	 **************************************************************************/
	public synchronized void setRemoteRecvIos(long lNewCount)
	{ this.lRmotRecvIos = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote sent bytes.
	 * 
	 * @param lNewCount remote sent bytes.
	 **************************************************************************/
	public synchronized void setRemoteSendKb(long lNewCount)
	{ this.lRmotSendKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets remote received bytes.
	 * 
	 * @param lNewCount remote received bytes.
	 **************************************************************************/
	public synchronized void setRemoteRecvKb(long lNewCount)
	{ this.lRmotRecvKbs = lNewCount; }
	
	
	/***************************************************************************
	 * Sets number of reads on all managed disks.
	 * 
	 * @param lVRIO Reads for all managed disks.
	 **************************************************************************/
	public synchronized void setMReadIos(long lVRIO)
	{ this.lMReadIos = lVRIO; }
	
	
	/***************************************************************************
	 * Sets number of writes on all managed disks.
	 * 
	 * @param lVWIO Writes for all managed disks.
	 **************************************************************************/
	public synchronized void setMWriteIos(long lVWIO)
	{ this.lMWriteIos = lVWIO; }
	
	
	/***************************************************************************
	 * Sets number of kb read on all managed disks.
	 * 
	 * @param lVRKB KB Read for all managed disks
	 **************************************************************************/
	public synchronized void setMReadKb(long lVRKB)
	{ this.lMReadKbs = lVRKB; }
	
	
	/***************************************************************************
	 * Sets number of kb written on all managed disks.
	 * 
	 * @param lVWKB KB Written for all managed disks
	 **************************************************************************/
	public synchronized void setMWriteKb(long lVWKB)
	{ this.lMWriteKbs = lVWKB; }
	
	
	/***************************************************************************
	 * Sets read execution time for all managed disks.
	 * 
	 * @param lRETIME Execution Time for all managed disks.
	 **************************************************************************/
	public synchronized void setMReadETime(long lRETIME)
	{ this.lMReadETime = lRETIME; }
	
	
	/***************************************************************************
	 * Sets write execution time for all managed disks.
	 * 
	 * @param lWETIME Execution Time for all managed disks.
	 **************************************************************************/
	public synchronized void setMWriteETime(long lWETIME)
	{ this.lMWriteETime = lWETIME; }
	
	
	/***************************************************************************
	 * Sets read queue time for all managed disks.
	 * 
	 * @param lRQTIME Queue Time for all managed disks.
	 **************************************************************************/
	public synchronized void setMReadQTime(long lRQTIME)
	{ this.lMReadQTime = lRQTIME; }
	
	
	/***************************************************************************
	 * Sets write queue time for all managed disks.
	 * 
	 * @param lWQTIME Queue Time for all managed disks.
	 **************************************************************************/
	public synchronized void setMWriteQTime(long lWQTIME)
	{ this.lMWriteQTime = lWQTIME; }
	
	
	/***************************************************************************
	 * Sets Peak read execution time,
	 * 
	 * @param lPRETime Peak read execution time
	 **************************************************************************/
	public synchronized void setPeakReadETime(long lPRETime)
	{ this.lPeakReadETime = lPRETime; }
	
	
	/***************************************************************************
	 * Sets Peak write execution time
	 * @param lPWETime Peak write execution time
	 **************************************************************************/
	public synchronized void setPeakWriteETime(long lPWETime)
	{ this.lPeakWriteETime = lPWETime; }
	
	
	/***************************************************************************
	 * Sets Peak read queued time
	 * @param lPRQTime Peak read queued time
	 **************************************************************************/
	public synchronized void setPeakReadQTime(long lPRQTime)
	{ this.lPeakReadQTime = lPRQTime; }
	
	
	/***************************************************************************
	 * Sets Peak write queued time
	 * @param lPWQTime Peak write queued time
	 **************************************************************************/
	public synchronized void setPeakWriteQTime(long lPWQTime)
	{ this.lPeakWriteQTime = lPWQTime; }
	
	
	/***************************************************************************
	 * Sets the number of times that a link has failed.
	 * 
	 * @param lLnkFail <CODE>long</CODE> representing Link failures
	 **************************************************************************/
	public synchronized void setLinkFail(long lLnkFail)
	{
	    // The setter collapses any negative input to -1, so callers only have to test for that one
	    // value.
	    if (lLnkFail < 0)
	        this.lLinkFail = -1;
	    else
	        this.lLinkFail = lLnkFail;
	        
	}
	
	/***************************************************************************
	 * Sets the number of times that we have lost synch.
	 * 
	 * @param lLSync <CODE>long</CODE> of sync lost.
	 **************************************************************************/
	public synchronized void setLossSync(long lLSync)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lLSync < 0)
	        this.lLossSync = -1;
	    else
	        this.lLossSync = lLSync;
	}
	
	
	/***************************************************************************
	 * Sets the number of times a signal was lost.
	 * 
	 * @param lLSignal <CODE>long</CODE> of signals lost.
	 **************************************************************************/
	public synchronized void setLossSignal(long lLSignal)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lLSignal < 0)
	        this.lLossSignal = -1;
	    else
	        this.lLossSignal = lLSignal;
	}
	
	
	/***************************************************************************
	 * Sets the number of CRC errors (cyclical redundancy check errors)
	 * @param lCErr representing the number of CRC errors.
	 **************************************************************************/
	public synchronized void setCrcError(long lCErr)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lCErr < 0)
	        this.lCrcErr = -1;
	    else
	        this.lCrcErr = lCErr;
	}
	
	
	/***************************************************************************
	 * Sets the number of primary sequence protocol errors.
	 * @param lPSPErr representing the Number of primary sequence protocol errors.
	 **************************************************************************/
	public synchronized void setPrimSeqProtErr(long lPSPErr)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lPSPErr < 0)
	        this.lPSeqPrtErr = -1;
	    else
	        this.lPSeqPrtErr = lPSPErr;
	}
	
	
	/***************************************************************************
	 * Sets the number of invalid transmission words.
	 * @param lITWord representing the Number of invalid transmission words.
	 **************************************************************************/
	public synchronized void setInvTransWord(long lITWord)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lITWord < 0)
	        this.lInvTrnsWrd = -1;
	    else
	        this.lInvTrnsWrd = lITWord;
	}
	
	
	/***************************************************************************
	 * Sets the number of zero buffer credit occurrences.
	 * @param lZBBCred representing the number of zero buffer credit
	 * occurrences. 
	 **************************************************************************/
	public synchronized void setZeroBufferCred(long lZBBCred)
	{
	    // Negative input collapses to the -1 sentinel.
	    if (lZBBCred < 0)
	        this.lZeroBBCred = -1;
	    else
	        this.lZeroBBCred = lZBBCred; 
	}

	
	/***************************************************************************
	 * Checks to determine whether this object contains any relevant sample data.
	 * 
	 * @return <CODE>true</CODE> if there is no data to speak of.
	 **************************************************************************/
	@Override
	public boolean isEmpty()
	{
		// The object is empty only when every statistic is zero or the -1 sentinel and the
		// superclass is also empty. The port, mdisk and vdisk counts are not checked, so an object
		// with counts but no traffic still reports empty.
		return this.lCpuUtil        <= 0 && this.lLoclSendMsgIos <= 0 &&
		       this.lLoclRecvMsgIos <= 0 && this.lLoclSendETime  <= 0 &&
		       this.lLoclRecvETime  <= 0 && this.lLoclSendQTime  <= 0 &&
		       this.lLoclRecvQTime  <= 0 && this.lRmotSendMsgIos <= 0 &&
		       this.lRmotRecvMsgIos <= 0 && this.lRmotSendETime  <= 0 &&
		       this.lRmotRecvETime  <= 0 && this.lRmotSendQTime  <= 0 &&
		       this.lRmotRecvQTime  <= 0 && this.lHostSendIos    <= 0 &&
               this.lHostRecvIos    <= 0 && this.lHostSendKbs    <= 0 &&
               this.lHostRecvKbs    <= 0 && this.lDiskSendIos    <= 0 &&
               this.lDiskRecvIos    <= 0 && this.lDiskSendKbs    <= 0 &&
               this.lDiskRecvKbs    <= 0 && this.lLoclSendIos    <= 0 &&
               this.lLoclRecvIos    <= 0 && this.lLoclSendKbs    <= 0 &&
               this.lLoclRecvKbs    <= 0 && this.lRmotSendIos    <= 0 &&
               this.lRmotRecvIos    <= 0 && this.lRmotSendKbs    <= 0 &&
               this.lRmotRecvKbs    <= 0 && this.lMReadIos       <= 0 && 
               this.lMWriteIos      <= 0 && this.lMReadKbs       <= 0 && 
               this.lMWriteKbs      <= 0 && this.lMReadETime     <= 0 && 
               this.lMWriteETime    <= 0 && this.lMReadQTime     <= 0 && 
               this.lMWriteQTime    <= 0 && this.lPeakReadETime  <= 0 &&
               this.lPeakWriteETime <= 0 && this.lPeakReadQTime  <= 0 &&
               this.lPeakWriteQTime <= 0 && lLinkFail            <= 0 &&
               lLossSync            <= 0 && lLossSignal          <= 0 &&
               lCrcErr              <= 0 && lPSeqPrtErr          <= 0 &&
               lInvTrnsWrd          <= 0 && lZeroBBCred          <= 0 &&
			   super.isEmpty();
	}
	
	
	/***************************************************************************
	 * Checks to determine whether this object overwrote the passed in data. 
	 * Because both new and old objects are combined in this class hierarchy,
	 * you have to know which data is good when you do this check.
	 * 
	 * @param pdRef Reference PD object that indicates good data.
	 * 
	 * @return <CODE>true</CODE> if this object has valid data.
	 **************************************************************************/
	@Override
	public boolean isValid(PdPerfStatsData pdRef)
	{
		boolean bRet                   = false;
		// pdRef must be a PdSvcAggStats, or this cast throws ClassCastException.
		PdSvcAggStats psas = (PdSvcAggStats)pdRef;
		
		// Only CPU time decides the result. This object counts as valid when the reference has no
		// CPU value (-1) or a CPU value larger than this one; equal values give false.
		bRet = (psas.lCpuUtil == -1 || psas.lCpuUtil > this.lCpuUtil);
		
		return bRet;
	}
	
	
	/***************************************************************************
	 * Adds sample data found in another instance of PdPerfStatsData
	 * to this object.
	 * 
	 * @param pd PdPerfStatsData object to roll into this object.
	 * 
	 * @return <CODE>boolean</CODE> indicating if pd contained
	 *          anything to summarize in this object.
	 **************************************************************************/
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd)
	{
	    boolean bInfo = false;
	    
		// The instanceof tests are tried in this order and the first match wins, so a type that
		// extends one of the earlier classes is handled by that earlier branch.
		if (pd instanceof PdSmpNodeStats)
		{
			// The superclass summary runs first, and its result is not used; the return value
			// comes from summarizeSvcAgg.
			super.summarizeStats(pd);
			
			bInfo = this.summarizeSvcAgg((PdSmpNodeStats)pd);
		}
		else if (pd instanceof PdSmpSvcPortStats)
		{
			super.summarizeStats(pd);
			// The port count grows by the number of samples the port stats hold.
			sNumPorts += pd.getNumOfSamples();
			
			bInfo = this.summarizeSvcAgg((PdSmpSvcPortStats)pd);
		}
		else if (pd instanceof PdAggMdgStats)
		{
			super.summarizeStats(pd);
			// The mdisk and vdisk counts are added from the counts the aggregated mdisk group
			// holds, not from its sample count.
			sNumMdisks += ((PdAggMdgStats)pd).getMDisks();
			sNumVdisks += ((PdAggMdgStats)pd).getVDisks();
			
			bInfo = this.summarizeSvcAgg((PdAggMdgStats)pd);
		}
		else if (pd instanceof PdSvcCoreMdiskStats)
		{
			super.summarizeStats(pd);
			// Each sample of managed disk stats is counted as one mdisk.
			sNumMdisks += pd.getNumOfSamples();
			
			bInfo = this.summarizeSvcAgg((PdSvcCoreMdiskStats)pd);
		}
		else if (pd instanceof PdSvcAggStats)
		{
		    // Same type of data: the stats are summed, the device
			// counts keep the larger value
		    PdSvcAggStats pass = (PdSvcAggStats)pd;
		    
			super.summarizeStats(pass);
			// For another aggregate, the device counts keep the larger value rather than adding,
			// so merging the same set of devices twice does not double them. The casts back to
			// short are safe, because the larger of two short values is always itself a short.
			sNumPorts     = (short)Math.max(sNumPorts, pass.getPorts());
			sNumMdisks    = (short)Math.max(sNumMdisks, pass.getMDisks());
	 		sNumVdisks    = (short)Math.max(sNumVdisks, pass.getVDisks());
			
			bInfo = this.summarizeSvcAgg(pass);
		}
		else
		{
			// Else deal with only component stat type, but add up 
			// the total number of vdisks being processed.
			PdSvcCoreVdiskStats pscvs = (PdSvcCoreVdiskStats)pd;
			
			// Each vdisk sample adds one to the vdisk count. Short arithmetic wraps past 32767.
			sNumVdisks += pscvs.getNumOfSamples();
			bInfo = super.summarizeStats(pscvs);
		}
		
		return bInfo;
	}
	
	
	/***************************************************************************
	 * Adds sample data found in the passed in PdSmpNodeStats
	 * into this object.
	 * 
	 * @param psns PdSmpNodeStats data to roll into this object.
	 * 
	 * @return <CODE>true</CODE> if there is stats to summarize.
	 **************************************************************************/
	@SuppressWarnings("deprecation")
	private synchronized boolean summarizeSvcAgg(PdSmpNodeStats psns)
	{
	    // A node whose device id matches this component's device id counts as local traffic. A
	    // null node id, or any other device, is counted as remote.
	    if (psns.getNodeId() != null &&
	        psns.getNodeId().getDeviceId().equals(this.getCompId().getDeviceId()) )
	    {
    		lLoclSendMsgIos = sumField(lLoclSendMsgIos, psns.getSendIos());
    		lLoclRecvMsgIos = sumField(lLoclRecvMsgIos, psns.getRecvIos());
    		lLoclSendETime  = sumField(lLoclSendETime, psns.getSendETime());
    		lLoclRecvETime  = sumField(lLoclRecvETime, psns.getRecvETime());
    		lLoclSendQTime  = sumField(lLoclSendQTime, psns.getSendQTime());
    		lLoclRecvQTime  = sumField(lLoclRecvQTime, psns.getRecvQTime());
        }
        else
        {
            lRmotSendMsgIos = sumField(lRmotSendMsgIos, psns.getSendIos());
            lRmotRecvMsgIos = sumField(lRmotRecvMsgIos, psns.getRecvIos());
            lRmotSendETime  = sumField(lRmotSendETime, psns.getSendETime());
            lRmotRecvETime  = sumField(lRmotRecvETime, psns.getRecvETime());
            lRmotSendQTime  = sumField(lRmotSendQTime, psns.getSendQTime());
            lRmotRecvQTime  = sumField(lRmotRecvQTime, psns.getRecvQTime());
        }
        
        // The result reports whether the source held data; it does not report whether anything
        // changed here.
        return !psns.isEmpty();
	}
	
	
	/***************************************************************************
	 * Adds the amount of data found in the passed in PdSmpSvcPortStats
	 * into this object.
	 * 
	 * @param psps PdSmpSvcPortStats data to roll into this object.
	 * 
	 * @return <CODE>boolean</CODE> indicating if psps contained
	 *          anything to summarize in this object.
	 **************************************************************************/
	private synchronized boolean summarizeSvcAgg(PdSmpSvcPortStats psps)
	{
        lHostSendIos = sumField(lHostSendIos, psps.getHostSendIos());
        lHostRecvIos = sumField(lHostRecvIos, psps.getHostRecvIos());
        lHostSendKbs = sumField(lHostSendKbs, psps.getHostSendKb());
        lHostRecvKbs = sumField(lHostRecvKbs, psps.getHostRecvKb());
        lDiskSendIos = sumField(lDiskSendIos, psps.getDiskSendIos());
        lDiskRecvIos = sumField(lDiskRecvIos, psps.getDiskRecvIos());
        lDiskSendKbs = sumField(lDiskSendKbs, psps.getDiskSendKb());
        lDiskRecvKbs = sumField(lDiskRecvKbs, psps.getDiskRecvKb());
        lLoclSendIos = sumField(lLoclSendIos, psps.getLocalSendIos());
        lLoclRecvIos = sumField(lLoclRecvIos, psps.getLocalRecvIos());
        lLoclSendKbs = sumField(lLoclSendKbs, psps.getLocalSendKb());
        lLoclRecvKbs = sumField(lLoclRecvKbs, psps.getLocalRecvKb());
        lRmotSendIos = sumField(lRmotSendIos, psps.getRemoteSendIos());
        lRmotRecvIos = sumField(lRmotRecvIos, psps.getRemoteRecvIos());
        lRmotSendKbs = sumField(lRmotSendKbs, psps.getRemoteSendKb());
        lRmotRecvKbs = sumField(lRmotRecvKbs, psps.getRemoteRecvKb());
        // Link error counters from ports are added together, not maximized.
        lLinkFail    = sumField(lLinkFail, psps.getLinkFail());
        lLossSync    = sumField(lLossSync, psps.getLossSync());
        lLossSignal  = sumField(lLossSignal, psps.getLossSignal());
        lCrcErr      = sumField(lCrcErr, psps.getCrcError());
        lPSeqPrtErr  = sumField(lPSeqPrtErr, psps.getPrimSeqProtErr());
        lInvTrnsWrd  = sumField(lInvTrnsWrd, psps.getInvalidTransWrd());
        lZeroBBCred  = sumField(lZeroBBCred, psps.getZeroBufferCred());
        
        return !psps.isEmpty();
	}
	
	
	/***************************************************************************
	 * Adds the amount of data found in the passed in PdAggMdgStats
	 * into this object.
	 * 
	 * @param pams PdAggMdgStats data to roll into this object.
	 * 
	 * @return <CODE>boolean</CODE> indicating if pams contained
	 *          anything to summarize in this object.
	 **************************************************************************/
	private synchronized boolean summarizeSvcAgg(PdAggMdgStats pams)
	{
	    lMReadIos           = sumField(lMReadIos, pams.getReadIos());
        lMWriteIos          = sumField(lMWriteIos, pams.getWriteIos());
        lMReadKbs           = sumField(lMReadKbs, pams.getReadKb());
        lMWriteKbs          = sumField(lMWriteKbs, pams.getWriteKb());
        lMReadETime         = sumField(lMReadETime, pams.getReadETime());
        lMWriteETime        = sumField(lMWriteETime, pams.getWriteETime());
        lMReadQTime         = sumField(lMReadQTime, pams.getReadQTime());
        lMWriteQTime        = sumField(lMWriteQTime, pams.getWriteQTime());
        // Peak times keep the larger value, because adding peaks from different sources would not
        // give a peak.
        lPeakReadETime      = Math.max(lPeakReadETime, pams.getPeakReadETime());
        lPeakWriteETime     = Math.max(lPeakWriteETime, pams.getPeakWriteETime());
        lPeakReadQTime      = Math.max(lPeakReadQTime, pams.getPeakReadQTime());
        lPeakWriteQTime     = Math.max(lPeakWriteQTime, pams.getPeakWriteQTime());
        // The vdisk totals held by the mdisk group go into the superclass fields through its
        // accessors, so they add to the vdisk stats and not to the managed disk fields.
        this.setReadIos(sumField(this.getReadIos(),pams.getVReadIos()));
        this.setWriteIos(sumField(this.getWriteIos(),pams.getVWriteIos()));
        this.setReadKb(sumField(this.getReadKb(),pams.getVReadKb()));
        this.setWriteKb(sumField(this.getWriteKb(),pams.getVWriteKb()));
        this.setReadTime(sumField(this.getReadTime(),pams.getVReadTime()));
        this.setWriteTime(sumField(this.getWriteTime(),pams.getVWriteTime()));     
        
        return !pams.isEmpty();
	}
	
	
	/***************************************************************************
	 * Adds the amount of data found in the passed in PdSvcCoreMdiskStats
	 * into this object.
	 * 
	 * @param pcms PdSvcCoreMdiskStats data to roll into this object.
	 * 
	 * @return <CODE>boolean</CODE> indicating if pcms contained
	 *          anything to summarize in this object.
	 **************************************************************************/
	private synchronized boolean summarizeSvcAgg(PdSvcCoreMdiskStats pcms)
	{
	    // This matches the aggregate group case but with no vdisk totals, because
	    // PdSvcCoreMdiskStats supplies only managed disk values.
	    lMReadIos           = sumField(lMReadIos, pcms.getReadIos());
        lMWriteIos          = sumField(lMWriteIos, pcms.getWriteIos());
        lMReadKbs           = sumField(lMReadKbs, pcms.getReadKb());
        lMWriteKbs          = sumField(lMWriteKbs, pcms.getWriteKb());
        lMReadETime         = sumField(lMReadETime, pcms.getReadETime());
        lMWriteETime        = sumField(lMWriteETime, pcms.getWriteETime());
        lMReadQTime         = sumField(lMReadQTime, pcms.getReadQTime());
        lMWriteQTime        = sumField(lMWriteQTime, pcms.getWriteQTime());
        lPeakReadETime      = Math.max(lPeakReadETime, pcms.getPeakReadETime());
        lPeakWriteETime     = Math.max(lPeakWriteETime, pcms.getPeakWriteETime());
        lPeakReadQTime      = Math.max(lPeakReadQTime, pcms.getPeakReadQTime());
        lPeakWriteQTime     = Math.max(lPeakWriteQTime, pcms.getPeakWriteQTime());
        
        return !pcms.isEmpty();
	}
	

	/***************************************************************************
	 * Adds the data found in another PdSvcAggStats into this object.
	 * 
	 * @param psas PdSvcAggStats data to roll into this object.
	 * 
	 * @return <CODE>boolean</CODE> indicating if psas contained
	 *          anything to summarize in this object.
	 **************************************************************************/
	private synchronized boolean summarizeSvcAgg(PdSvcAggStats psas)
	{
        // CPU time is summed only when merging another PdSvcAggStats; no other source type touches
        // it.
        lCpuUtil            = sumField(lCpuUtil, psas.lCpuUtil);
        // Local message stats
        lLoclSendMsgIos     = sumField(lLoclSendMsgIos, psas.lLoclSendMsgIos);
        lLoclRecvMsgIos     = sumField(lLoclRecvMsgIos, psas.lLoclRecvMsgIos);
        lLoclSendETime      = sumField(lLoclSendETime, psas.lLoclSendETime);
        lLoclRecvETime      = sumField(lLoclRecvETime, psas.lLoclRecvETime);
        lLoclSendQTime      = sumField(lLoclSendQTime, psas.lLoclSendQTime);
        lLoclRecvQTime      = sumField(lLoclRecvQTime, psas.lLoclRecvQTime);
        // Remote message stats
        lRmotSendMsgIos     = sumField(lRmotSendMsgIos, psas.lRmotSendMsgIos);
        lRmotRecvMsgIos     = sumField(lRmotRecvMsgIos, psas.lRmotRecvMsgIos);
        lRmotSendETime      = sumField(lRmotSendETime, psas.lRmotSendETime);
        lRmotRecvETime      = sumField(lRmotRecvETime, psas.lRmotRecvETime);
        lRmotSendQTime      = sumField(lRmotSendQTime, psas.lRmotSendQTime);
        lRmotRecvQTime      = sumField(lRmotRecvQTime, psas.lRmotRecvQTime);
        // Host
        lHostSendIos        = sumField(lHostSendIos, psas.lHostSendIos);
        lHostRecvIos        = sumField(lHostRecvIos, psas.lHostRecvIos);
        lHostSendKbs        = sumField(lHostSendKbs, psas.lHostSendKbs);
        lHostRecvKbs        = sumField(lHostRecvKbs, psas.lHostRecvKbs);
        // Disk
        lDiskSendIos        = sumField(lDiskSendIos, psas.lDiskSendIos);
        lDiskRecvIos        = sumField(lDiskRecvIos, psas.lDiskRecvIos);
        lDiskSendKbs        = sumField(lDiskSendKbs, psas.lDiskSendKbs);
        lDiskRecvKbs        = sumField(lDiskRecvKbs, psas.lDiskRecvKbs);
        // Local
        lLoclSendIos        = sumField(lLoclSendIos, psas.lLoclSendIos);
        lLoclRecvIos        = sumField(lLoclRecvIos, psas.lLoclRecvIos);
        lLoclSendKbs        = sumField(lLoclSendKbs, psas.lLoclSendKbs);
        lLoclRecvKbs        = sumField(lLoclRecvKbs, psas.lLoclRecvKbs);
        // Remote
        lRmotSendIos        = sumField(lRmotSendIos, psas.lRmotSendIos);
        lRmotRecvIos        = sumField(lRmotRecvIos, psas.lRmotRecvIos);
        lRmotSendKbs        = sumField(lRmotSendKbs, psas.lRmotSendKbs);
        lRmotRecvKbs        = sumField(lRmotRecvKbs, psas.lRmotRecvKbs);
        // Managed Disks
        lMReadIos           = sumField(lMReadIos, psas.lMReadIos);
        lMWriteIos          = sumField(lMWriteIos, psas.lMWriteIos);
        lMReadKbs           = sumField(lMReadKbs, psas.lMReadKbs);
        lMWriteKbs          = sumField(lMWriteKbs, psas.lMWriteKbs);
        lMReadETime         = sumField(lMReadETime, psas.lMReadETime);
        lMWriteETime        = sumField(lMWriteETime, psas.lMWriteETime);
        lMReadQTime         = sumField(lMReadQTime, psas.lMReadQTime);
        lMWriteQTime        = sumField(lMWriteQTime, psas.lMWriteQTime);
        // Peaks keep the larger value, as in the other merges.
        lPeakReadETime      = Math.max(lPeakReadETime, psas.getPeakReadETime());
        lPeakWriteETime     = Math.max(lPeakWriteETime, psas.getPeakWriteETime());
        lPeakReadQTime      = Math.max(lPeakReadQTime, psas.getPeakReadQTime());
        lPeakWriteQTime     = Math.max(lPeakWriteQTime, psas.getPeakWriteQTime());
        lLinkFail           = sumField(lLinkFail, psas.lLinkFail);
        lLossSync           = sumField(lLossSync, psas.lLossSync);
        lLossSignal         = sumField(lLossSignal, psas.lLossSignal);
        lCrcErr             = sumField(lCrcErr, psas.lCrcErr);
        lPSeqPrtErr         = sumField(lPSeqPrtErr, psas.lPSeqPrtErr);
        lInvTrnsWrd         = sumField(lInvTrnsWrd, psas.lInvTrnsWrd);
        lZeroBBCred         = sumField(lZeroBBCred, psas.lZeroBBCred);
        
        return !psas.isEmpty();
	}
	

	/***************************************************************************
	 * Computes the delta between the two objects passed in and replaces the
	 * data in the object passed in with the delta between the two objects.
	 * The object called as "this" is considered to have the most current
	 * data.
	 * 
	 * @param pdRaw     Data previous to this one (useful for deltas of counts).
	 * @param bSwap     <CODE>true</CODE> if the current data should be returned.
	 **************************************************************************/
	@Override
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
	{
	    // The superclass delta runs only when the previous data has this same type.
	    if (pdRaw instanceof PdSvcAggStats)
	    {
	    	super.computeDelta(pdRaw, bSwap);
	    }
	    
	    // pdRaw must be a PdSvcAggStats for this cast to succeed.
	    computeSvcAggDelta((PdSvcAggStats)pdRaw, bSwap);
	}
	
	/***************************************************************************
	 * Computes the delta between the two objects passed in and replaces the
	 * data in the object passed in with the delta between the two objects.
	 * The object called as "this" is considered to have the most current
	 * data.
	 * 
	 * @param psas     PdSvcAggStats data previous to this one (useful for
	 *                 deltas of counts).
	 * @param bSwap     <CODE>true</CODE> if the current data should be returned.
	 **************************************************************************/
	private synchronized void computeSvcAggDelta(PdSvcAggStats psas, 
	                                             boolean bSwap)
	{
	    // Only CPU time gets a delta at this level. The other fields of this class are left as
	    // they are by computeDelta.
	    long lCPU = delta64(psas.lCpuUtil, this.lCpuUtil);
	    
        // With bSwap set, this object takes back the previous raw value and the previous object
        // receives the delta. Without it, this object holds the delta and the previous object is
        // left unchanged.
        if (bSwap)
        {
            // Send off the delta data
            lCpuUtil           = psas.lCpuUtil;
            psas.lCpuUtil      = lCPU;
        }
        else
        {
            // Send off the current data
            lCpuUtil           = lCPU;
        }
	}

	
	/**
	 * Checks whether the given object is a PdSvcAggStats holding the
	 * same values as this object.
	 * @param pdObj <CODE>Object</CODE> to compare with.
	 * @return <CODE>boolean</CODE> indicating if the
	 * objects are identical.
	 */
	@Override
    public boolean isIdentical(Object pdObj)
	{
		// Equality covers every field of this class, including the device counts, and also
		// requires the superclass to report the objects as identical.
		return pdObj instanceof PdSvcAggStats          &&
		   super.isIdentical(pdObj)                 &&
		   this.sNumPorts       == ((PdSvcAggStats)pdObj).sNumPorts          &&
		   this.sNumMdisks      == ((PdSvcAggStats)pdObj).sNumMdisks          &&
		   this.sNumVdisks      == ((PdSvcAggStats)pdObj).sNumVdisks    &&
		   this.lCpuUtil           == ((PdSvcAggStats)pdObj).lCpuUtil        &&
		   this.lLoclSendMsgIos    == ((PdSvcAggStats)pdObj).lLoclSendMsgIos &&
		   this.lLoclRecvMsgIos    == ((PdSvcAggStats)pdObj).lLoclRecvMsgIos &&
		   this.lLoclSendETime     == ((PdSvcAggStats)pdObj).lLoclSendETime  &&
		   this.lLoclRecvETime     == ((PdSvcAggStats)pdObj).lLoclRecvETime  &&
		   this.lLoclSendQTime     == ((PdSvcAggStats)pdObj).lLoclSendQTime  &&
		   this.lLoclRecvQTime     == ((PdSvcAggStats)pdObj).lLoclRecvQTime  &&
		   this.lRmotSendMsgIos    == ((PdSvcAggStats)pdObj).lRmotSendMsgIos &&
		   this.lRmotRecvMsgIos    == ((PdSvcAggStats)pdObj).lRmotRecvMsgIos &&
		   this.lRmotSendETime     == ((PdSvcAggStats)pdObj).lRmotSendETime  &&
		   this.lRmotRecvETime     == ((PdSvcAggStats)pdObj).lRmotRecvETime  &&
		   this.lRmotSendQTime     == ((PdSvcAggStats)pdObj).lRmotSendQTime  &&
		   this.lRmotRecvQTime     == ((PdSvcAggStats)pdObj).lRmotRecvQTime  &&
		   this.lHostSendIos       == ((PdSvcAggStats)pdObj).lHostSendIos    &&
		   this.lHostRecvIos       == ((PdSvcAggStats)pdObj).lHostRecvIos    &&
		   this.lHostSendKbs       == ((PdSvcAggStats)pdObj).lHostSendKbs    &&
		   this.lHostRecvKbs       == ((PdSvcAggStats)pdObj).lHostRecvKbs    &&
		   this.lDiskSendIos       == ((PdSvcAggStats)pdObj).lDiskSendIos    &&
		   this.lDiskRecvIos       == ((PdSvcAggStats)pdObj).lDiskRecvIos    &&
		   this.lDiskSendKbs       == ((PdSvcAggStats)pdObj).lDiskSendKbs    &&
		   this.lDiskRecvKbs       == ((PdSvcAggStats)pdObj).lDiskRecvKbs    &&
		   this.lLoclSendIos       == ((PdSvcAggStats)pdObj).lLoclSendIos    &&
		   this.lLoclRecvIos       == ((PdSvcAggStats)pdObj).lLoclRecvIos    &&
		   this.lLoclSendKbs       == ((PdSvcAggStats)pdObj).lLoclSendKbs    &&
		   this.lLoclRecvKbs       == ((PdSvcAggStats)pdObj).lLoclRecvKbs    &&
		   this.lRmotSendIos       == ((PdSvcAggStats)pdObj).lRmotSendIos    &&
		   this.lRmotRecvIos       == ((PdSvcAggStats)pdObj).lRmotRecvIos    &&
		   this.lRmotSendKbs       == ((PdSvcAggStats)pdObj).lRmotSendKbs    &&
		   this.lRmotRecvKbs       == ((PdSvcAggStats)pdObj).lRmotRecvKbs    &&
		   this.lMReadIos          == ((PdSvcAggStats)pdObj).lMReadIos       &&
		   this.lMWriteIos         == ((PdSvcAggStats)pdObj).lMWriteIos      &&
		   this.lMReadKbs          == ((PdSvcAggStats)pdObj).lMReadKbs       &&
		   this.lMWriteKbs         == ((PdSvcAggStats)pdObj).lMWriteKbs      &&
		   this.lMReadETime        == ((PdSvcAggStats)pdObj).lMReadETime     &&
		   this.lMWriteETime       == ((PdSvcAggStats)pdObj).lMWriteETime    &&
		   this.lMReadQTime        == ((PdSvcAggStats)pdObj).lMReadQTime     &&
		   this.lMWriteQTime       == ((PdSvcAggStats)pdObj).lMWriteQTime    &&
		   this.lPeakReadETime     == ((PdSvcAggStats)pdObj).lPeakReadETime  &&
		   this.lPeakWriteETime    == ((PdSvcAggStats)pdObj).lPeakWriteETime &&
		   this.lPeakReadQTime     == ((PdSvcAggStats)pdObj).lPeakReadQTime  &&
		   this.lPeakWriteQTime    == ((PdSvcAggStats)pdObj).lPeakWriteQTime &&
		   this.lLinkFail          == ((PdSvcAggStats)pdObj).lLinkFail       &&
		   this.lLossSync          == ((PdSvcAggStats)pdObj).lLossSync       &&
		   this.lLossSignal        == ((PdSvcAggStats)pdObj).lLossSignal     &&
		   this.lCrcErr            == ((PdSvcAggStats)pdObj).lCrcErr         &&
		   this.lPSeqPrtErr        == ((PdSvcAggStats)pdObj).lPSeqPrtErr     &&
		   this.lInvTrnsWrd        == ((PdSvcAggStats)pdObj).lInvTrnsWrd     &&
		   this.lZeroBBCred        == ((PdSvcAggStats)pdObj).lZeroBBCred;
		   
	}
	
	/**
	 * Converts this class into a <CODE>String</CODE>.
	 */
	@Override
    public String toString()
	{
		// The field tags come after the superclass text. Unset values print as -1.
		return super.toString()                                                        +
			" (PORTS=" + sNumPorts + ", MDSKS=" + sNumMdisks + ", VDSKS=" + sNumVdisks +
		    ", CPU="   + lCpuUtil + ", LSMIO=" + lLoclSendMsgIos    +
		    ", LRMIO=" + lLoclRecvMsgIos + ", LSETM=" + lLoclSendETime +
		    ", LRETM=" + lLoclRecvETime  + ", LSQTM=" + lLoclSendQTime +
		    ", LRQTM=" + lLoclRecvQTime  + ", RSMIO=" + lRmotSendMsgIos +
		    ", RRMIO=" + lRmotRecvMsgIos + ", RSETM=" + lRmotSendETime +
		    ", RRETM=" + lRmotRecvETime  + ", RSQTM=" + lRmotSendQTime +
		    ", RRQTM=" + lRmotRecvQTime  + ", HSIO=" + lHostSendIos +
		    ", HRIO="  + lHostRecvIos    + ", HSKB=" + lHostSendKbs +
            ", HRKB="  + lHostRecvKbs    + ", DSIO=" + lDiskSendIos +
            ", DRIO="  + lDiskRecvIos    + ", DSKB=" + lDiskSendKbs +
            ", DRKB="  + lDiskRecvKbs    + ", LSIO=" + lLoclSendIos +
            ", LRIO="  + lLoclRecvIos    + ", LSKB=" + lLoclSendKbs +
            ", LRKB="  + lLoclRecvKbs    + ", RSIO=" + lRmotSendIos +
            ", RRIO="  + lRmotRecvIos    + ", RSKB=" + lRmotSendKbs +
            ", RRKB="  + lRmotRecvKbs    + ", MRIO=" + lMReadIos +
            ", MWIO="  + lMWriteIos      + ", MRKB=" + lMReadKbs +
            ", MWKB="  + lMWriteKbs      + ", MRETM=" + lMReadETime +
            ", MWETM=" + lMWriteETime    + ", MRQTM=" + lMReadQTime +
            ", MWQTM=" + lMWriteQTime + 
            ", PRETIME=" + lPeakReadETime + ", PWETIME=" + lPeakWriteETime + 
            ", PRQTIME=" + lPeakReadQTime + ", PWQTIME=" + lPeakWriteQTime +
            ", LFAIL=" + lLinkFail + 
            ", LSYNC=" + lLossSync + ", LSIG=" + lLossSignal +
            ", CRCERR=" + lCrcErr + ", PSPERR=" + lPSeqPrtErr +
            ", ITW=" + lInvTrnsWrd + ", ZBBC=" + lZeroBBCred +
            ")";
	}
	

	/***************************************************************************
	 * Version private class ID.
	 **************************************************************************/
	static final long serialVersionUID =  -5201914799596721163L;

	/***************************************************************************
	 * Counts the number of ports being discussed at this moment.
	 **************************************************************************/
	private short sNumPorts;
	
	/***************************************************************************
	 * Counts the number of managed disks being discussed at this moment.
	 **************************************************************************/
	private short sNumMdisks;
	
	/***************************************************************************
	 * Counts the number of virtual disks being discussed at this moment.
	 **************************************************************************/
	private short sNumVdisks;
	
	/***************************************************************************
	 * Stores the time overall CPUs were spent processing this states during
	 * this interval in milliseconds.
	 **************************************************************************/
	private long lCpuUtil;

	/***************************************************************************
	 * Overall number of total local send message Ios.
	 **************************************************************************/
	private long lLoclSendMsgIos;
	
	/***************************************************************************
	 * Overall number of total local receive message Ios.
	 **************************************************************************/
	private long lLoclRecvMsgIos;
	
	/***************************************************************************
	 * Overall number of total local send execution time
	 **************************************************************************/
	private long lLoclSendETime;
	
	/***************************************************************************
	 * Overall number of total local receive execution time
	 **************************************************************************/
	private long lLoclRecvETime;
	
	/***************************************************************************
	 * Overall number of total local send queued time
	 **************************************************************************/
	private long lLoclSendQTime;
	
	/***************************************************************************
	 * Overall number of total local receive queued time
	 **************************************************************************/
	private long lLoclRecvQTime;
	
	/***************************************************************************
	 * Overall number of total remote send message Ios.
	 **************************************************************************/
	private long lRmotSendMsgIos;
	
	/***************************************************************************
	 * Overall number of total remote receive message Ios.
	 **************************************************************************/
	private long lRmotRecvMsgIos;
	
	/***************************************************************************
	 * Overall number of total remote send execution time
	 **************************************************************************/
	private long lRmotSendETime;
	
	/***************************************************************************
	 * Overall number of total remote receive execution time
	 **************************************************************************/
	private long lRmotRecvETime;
	
	/***************************************************************************
	 * Overall number of total remote send queued time
	 **************************************************************************/
	private long lRmotSendQTime;
	
	/***************************************************************************
	 * Overall number of total remote receive queued time
	 **************************************************************************/
	private long lRmotRecvQTime;
	
	/***************************************************************************
	 * Number of sent I/Os on those facing hosts
	 **************************************************************************/
	private long lHostSendIos;
	
	/***************************************************************************
	 * Number of received I/Os on those facing hosts      
	 **************************************************************************/
	private long lHostRecvIos;
	
	/***************************************************************************
	 * Number of Kilobytes sent on those facing hosts.
	 **************************************************************************/
	private long lHostSendKbs;
	
	/***************************************************************************
	 * Number of Kilobytes received on those facing hosts.
	 **************************************************************************/
	private long lHostRecvKbs;
	
	/***************************************************************************
	 * Number of sent I/Os on those facing disks
	 **************************************************************************/
	private long lDiskSendIos;
	
	/***************************************************************************
	 * Number of received I/Os on those facing disks      
	 **************************************************************************/
	private long lDiskRecvIos;
	
	/***************************************************************************
	 * Number of Kilobytes sent on those facing disks.
	 **************************************************************************/
	private long lDiskSendKbs;
	
	/***************************************************************************
	 * Number of Kilobytes received on those facing disks.
	 **************************************************************************/
	private long lDiskRecvKbs;
	
	/***************************************************************************
	 * Number of sent I/Os between local nodes.
	 **************************************************************************/
	private long lLoclSendIos;
	
	/***************************************************************************
	 * Number of received I/Os between local nodes      
	 **************************************************************************/
	private long lLoclRecvIos;
	
	/***************************************************************************
	 * Number of Kilobytes sent between local nodes.
	 **************************************************************************/
	private long lLoclSendKbs;
	
	/***************************************************************************
	 * Number of Kilobytes received between local nodes.
	 **************************************************************************/
	private long lLoclRecvKbs;
	
	/***************************************************************************
	 * Number of sent I/Os between remote nodes.
	 **************************************************************************/
	private long lRmotSendIos;
	
	/***************************************************************************
	 * Number of received I/Os between remote nodes      
	 **************************************************************************/
	private long lRmotRecvIos;
	
	/***************************************************************************
	 * Number of Kilobytes sent between remote nodes.
	 **************************************************************************/
	private long lRmotSendKbs;
	
	/***************************************************************************
	 * Number of Kilobytes received between remote nodes.
	 **************************************************************************/
	private long lRmotRecvKbs;
	
	
	/***************************************************************************
	 * Number of reads on all managed disks.
	 **************************************************************************/
	private long lMReadIos;
	
	/***************************************************************************
	 * Number of writes on all managed disks.
	 **************************************************************************/
	private long lMWriteIos;
	
	/***************************************************************************
	 * Number of Kilobytes read on all managed disks.
	 **************************************************************************/
    private long lMReadKbs;
    
    /***************************************************************************
     * Number of Kilobytes written on all managed disks.
     **************************************************************************/
    private long lMWriteKbs;
    
    /***************************************************************************
     * Execution time for all reads on all managed disks.
     **************************************************************************/
    private long lMReadETime;
    
    /***************************************************************************
     * Execution time for all writes on all managed disks.
     **************************************************************************/
    private long lMWriteETime;
    
    /***************************************************************************
     * Queue time for all reads on all managed disks.
     **************************************************************************/
    private long lMReadQTime;
    
    /***************************************************************************
     * Queue time for all writes on all managed disks.
     **************************************************************************/
    private long lMWriteQTime;
    
    /***************************************************************************
     * Peak read execution time
     **************************************************************************/
    private long lPeakReadETime;
    
    /***************************************************************************
     * Peak write execution time
     **************************************************************************/
    private long lPeakWriteETime;
    
    /***************************************************************************
     * Peak read queued time
     **************************************************************************/
    private long lPeakReadQTime;
    
    /***************************************************************************
     * Peak write queued time
     **************************************************************************/
    private long lPeakWriteQTime;
    
    /***************************************************************************
     * Number of times links have failed.
     **************************************************************************/
    private long lLinkFail;
    
    /***************************************************************************
     * Number of times that we have lost synch.
     **************************************************************************/
    private long lLossSync;
    
    /***************************************************************************
     * Number of times a signal was lost.
     **************************************************************************/
    private long lLossSignal;
    
    /***************************************************************************
     * Number of CRC errors
     **************************************************************************/
    private long lCrcErr;
    
    /***************************************************************************
     * Number of primary sequence protocol errors.
     **************************************************************************/
    private long lPSeqPrtErr;
    
    /***************************************************************************
     * Number of invalid transmission words.
     **************************************************************************/
    private long lInvTrnsWrd;
    
    /***************************************************************************
     * Number of zero buffer credit occurrences.
     **************************************************************************/
    private long lZeroBBCred;
}
