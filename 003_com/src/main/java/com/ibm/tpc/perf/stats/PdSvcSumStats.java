/*
 * Accumulates service-level performance samples into a level-2 summary. Each call to
 * summarizeStats folds in one PdSvcCoreStats sample in a fixed order: the superclass merges its
 * part first, then the sample's interval length is added to the sample time, the sample count goes
 * up, and the sample's snapshot id is adopted. Last, summarizeSvcSum sums the read and write
 * counters and raises the per-sample peaks. Totals go through sumField, while peaks of IO rate,
 * response time and transfer size are derived from each sample and kept with Math.max. Setters and
 * summarization are synchronized on the instance; getters are not.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

public abstract class PdSvcSumStats extends PdPerfStatsData
{
    private short   sZone;      
    /**
     * Held in units sixty times finer than what setSmpTime takes and getSmpTime returns, the same
     * units summarizeStats adds from each sample's interval length.
     */
    private int   iSmpTime;
    private short   sSmpNum;    
    private double  dReadIos;   
    private double  dWriteIos;  
    private double  dReadKbs;   
    private double  dWriteKbs;  
    private double  dReadTime;  
    private double  dWriteTime; 
    /**
     * Peak fields start at -1.0, so any non-negative per-sample value replaces them through
     * Math.max, and isEmpty still counts an untouched peak as empty.
     */
    private double  dMaxReadIoRate;
    private double  dMaxWriteIoRate;
    private double  dMaxReadRespTime;
    private double  dMaxWriteRespTime;
    private double  dMaxReadXfrSize;
    private double  dMaxWriteXfrSize;
    static final long serialVersionUID = -5139388989303403954L;
  
	/**
	 * Starts every counter and peak at -1.0 rather than 0, the same starting value the other
	 * constructors give the peaks.
	 */
	public PdSvcSumStats() {
      super();
      setSummLevel( (short) 2 );
      sZone = 0;
      sSmpNum = 0;
      iSmpTime = 0;
		dMaxWriteXfrSize = -1.0;   
		dMaxReadXfrSize  = -1.0;    
		dMaxWriteRespTime = -1.0;   
		dMaxReadRespTime  = -1.0;    
		dMaxWriteIoRate   = -1.0;     
		dMaxReadIoRate   = -1.0;    
		dWriteTime   = -1.0;        
		dReadTime   = -1.0;         
		dWriteKbs   = -1.0;        
		dReadKbs   = -1.0;          
		dWriteIos    = -1.0;         
		dReadIos    = -1.0;          		
    }

	public PdSvcSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp ) {
		super( ptsTime, iIntervalLen, cidComp );
        setSummLevel ( (short) 2 );
        sZone = 0;
        sSmpNum = 0;
        iSmpTime = 0;
		dMaxWriteXfrSize = -1.0;   
		dMaxReadXfrSize  = -1.0;    
		dMaxWriteRespTime = -1.0;   
		dMaxReadRespTime  = -1.0;    
		dMaxWriteIoRate   = -1.0;     
		dMaxReadIoRate   = -1.0;    
		dWriteTime   = -1.0;        
		dReadTime   = -1.0;         
		dWriteKbs   = -1.0;        
		dReadKbs   = -1.0;          
		dWriteIos    = -1.0;         
		dReadIos    = -1.0;                  
    }

  /**
   * The short sample time goes through setSmpTime, so 5 is stored as 300; the counters come from
   * the arguments and only the peaks start at -1.0.
   */
  public PdSvcSumStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                        short sZONE, short sSMPTIME, short sSMPNUM, double dRIO, double dWIO,
                        double dRKB, double dWKB, double dRTIME, double dWTIME ) { 
      super( ptsTime, iIntervalLen, cidComp );
      setSummLevel( (short) 2 );
      setZone( sZONE );                                            
      setSmpTime( sSMPTIME );                                       
      setReadIos( dRIO );                                          
      setWriteIos( dWIO );                                        
      setReadKb( dRKB );                                         
      setWriteKb( dWKB );                                        
      setReadTime( dRTIME );                                    
      setWriteTime( dWTIME );                                  
      sSmpNum = sSMPNUM;    
		dMaxWriteXfrSize = -1.0;   
		dMaxReadXfrSize  = -1.0;    
		dMaxWriteRespTime = -1.0;   
		dMaxReadRespTime  = -1.0;    
		dMaxWriteIoRate   = -1.0;     
		dMaxReadIoRate    = -1.0;                
    }

  /**
   * Copies iSmpTime raw, so none of the rounding that getSmpTime applies is involved.
   */
  public PdSvcSumStats( PdSvcSumStats pd ) {
      super( pd );  
      setSummLevel ( pd.getSummLevel());
      sZone = pd.sZone;
      iSmpTime = pd.iSmpTime;
      sSmpNum = pd.sSmpNum;
      dReadIos = pd.dReadIos;
      dWriteIos = pd.dWriteIos;
      dReadKbs = pd.dReadKbs;
      dWriteKbs = pd.dWriteKbs;
      dReadTime = pd.dReadTime;
      dWriteTime = pd.dWriteTime;
      dMaxReadIoRate = pd.dMaxReadIoRate;
      dMaxWriteIoRate = pd.dMaxWriteIoRate;
      dMaxReadRespTime = pd.dMaxReadRespTime;
      dMaxWriteRespTime = pd.dMaxWriteRespTime;
      dMaxReadXfrSize = pd.dMaxReadXfrSize;
      dMaxWriteXfrSize = pd.dMaxWriteXfrSize; 
    }

  public final short getZone(){ return sZone; }
  /**
   * Rounds to the nearest whole unit: 89 gives (89+30)/60 = 1 and 90 gives 2; the result is
   * narrowed to short.
   */
  public final short getSmpTime(){ return (short)((iSmpTime + 30) / 60); }
  public final double getReadIos(){ return dReadIos; }
  public final double getWriteIos(){ return dWriteIos; }
  public final double getReadKb(){ return dReadKbs; }
  public final double getWriteKb(){ return dWriteKbs; }
  public final double getReadTime() { return dReadTime; }
  public final double getWriteTime() { return dWriteTime; }
	public final double getMaxReadIo(){ return dMaxReadIoRate; }
	public final double getMaxWriteIo(){ return dMaxWriteIoRate; }
	public final double getMaxReadETime(){ return dMaxReadRespTime; }
	public final double getMaxWriteETime(){ return dMaxWriteRespTime; }
	public final double getMaxReadXferSize(){ return dMaxReadXfrSize; }
	public final double getMaxWriteXferSize(){ return dMaxWriteXfrSize; }

 
   synchronized public void setZone( short sZONE ) { sZone = sZONE; }       
  	/**
  	 * Stores the value times sixty; for a non-negative n, getSmpTime then returns n again, e.g. 5
  	 * becomes 300 and reads back as 5.
  	 */
  	synchronized public void setSmpTime( short sSMPTIME ) { iSmpTime = sSMPTIME * 60; }
   synchronized public void setReadIos( double dRIO ) { dReadIos = dRIO; }  
   synchronized public void setWriteIos( double dWIO ) { dWriteIos = dWIO; } 
   synchronized public void setReadKb( double dRKB ) { dReadKbs = dRKB; }    
   synchronized public void setWriteKb( double dWKB ) { dWriteKbs = dWKB; } 
   synchronized public void setReadTime( double dNewCount ) { dReadTime = dNewCount; }   
   synchronized public void setWriteTime( double dNewCount ) { dWriteTime = dNewCount; } 
    
   synchronized public void setMaxReadIo( double dMaxReadIo ) { dMaxReadIoRate = dMaxReadIo; } 
   synchronized public void setMaxWriteIo( double dMaxWriteIo ) { dMaxWriteIoRate = dMaxWriteIo; } 
   synchronized public void setMaxReadETime( double dMaxReadETime ) { dMaxReadRespTime = dMaxReadETime; } 
   synchronized public void setMaxWriteETime( double dMaxWriteETime ) { dMaxWriteRespTime = dMaxWriteETime; } 
   synchronized public void setMaxReadXferSize( double dMaxReadXferSize) { dMaxReadXfrSize = dMaxReadXferSize; } 
   synchronized public void setMaxWriteXferSize( double dMaxWriteXferSize) { dMaxWriteXfrSize = dMaxWriteXferSize; } 

 
/**
 * Any value at or below zero counts as empty, so the -1.0 starting values and zero totals both
 * qualify; the superclass check must also agree.
 */
@Override
public boolean isEmpty()
  {
  return(  dReadIos <= 0.0      && dWriteIos <= 0.0
        && dReadKbs <= 0.0      && dWriteKbs <= 0.0
        && dReadTime <= 0.0     && dWriteTime <= 0.0
        && dMaxReadIoRate <= 0.0        && dMaxWriteIoRate <= 0.0
        && dMaxReadRespTime <= 0.0      && dMaxWriteRespTime <= 0.0
        && dMaxReadXfrSize <= 0.0       && dMaxWriteXfrSize <= 0.0
        && super.isEmpty()
        );
   }

 
/**
 * The argument must be a PdSvcCoreStats or the casts throw ClassCastException. The superclass
 * merge runs first, then the sample time grows by the sample's interval, e.g. 900 plus an interval
 * of 300 gives 1200.
 */
@Override
synchronized public boolean summarizeStats( PdPerfStatsData pd  ) {
 
super.summarizeStats( (PdSvcCoreStats) pd );

iSmpTime += pd.getIntervalLen();
// Pre-increments, so the count handed to setNumOfSamples already includes this sample.
setNumOfSamples( ++sSmpNum );
ComponentId cidS = this.getCompId();
DeviceId    didS = cidS.getDeviceId();
int         sidS = didS.getSnapshotId();
DeviceId    didT = pd.getCompId().getDeviceId();
int         sidT = didT.getSnapshotId();
// When the snapshot ids differ, the device id inside this summary's component id is replaced by
// one built from the old device id and the incoming sample's snapshot id, so the summary carries
// the snapshot of the most recently merged sample.
if (sidS != sidT) {
  DeviceId newDid = new DeviceId(didS, sidT);
  cidS.setDeviceId(newDid);
}
// The return value reports whether the merged sample had any data, not whether this summary does.
return ( this.summarizeSvcSum( (PdSvcCoreStats) pd ) );
}
  
  /**
   * Totals are combined through sumField; each peak candidate is computed from this one sample
   * only and kept only if it is larger than the current peak.
   */
  synchronized private boolean summarizeSvcSum( PdSvcCoreStats pecs ) {
  dReadIos  = sumField( dReadIos, pecs.getReadIos() );
  dWriteIos = sumField( dWriteIos, pecs.getWriteIos() );
  dReadKbs  = sumField( dReadKbs, pecs.getReadKb() ); 
  dWriteKbs = sumField( dWriteKbs, pecs.getWriteKb() ); 
  dReadTime = sumField( dReadTime, pecs.getReadTime() ); 
  dWriteTime = sumField( dWriteTime, pecs.getWriteTime() ); 

	double maxReadRespTime = -1.0;  
	double maxWriteRespTime = -1.0;
	// IO rate is operations per interval unit, e.g. 600 reads over an interval of 300 give 2.0; a
	// zero or negative interval yields 0.0 instead of dividing.
	double maxReadIoRate = pecs.getIntervalLen() > 0 ? (double) pecs.getReadIos() / pecs.getIntervalLen() : 0.0;
	double maxWriteIoRate = pecs.getIntervalLen() > 0 ? (double) pecs.getWriteIos() / pecs.getIntervalLen() : 0.0;
	// A negative read time leaves the candidate at -1.0, which Math.max never picks over the
	// current peak, so that sample does not move it.
	if (pecs.getReadTime() >= 0) {
		// Average response per operation, e.g. a read time of 500 over 100 reads gives 5.0; zero
		// reads give 0.0.
		maxReadRespTime = pecs.getReadIos() > 0 ? (double) pecs.getReadTime() / (double) pecs.getReadIos() : 0.0;
	}
	if (pecs.getWriteTime() >= 0) {
		maxWriteRespTime = pecs.getWriteIos() > 0 ? (double) pecs.getWriteTime() / (double) pecs.getWriteIos() : 0.0;
	}

	// Average transfer size per operation, e.g. 4096 KB over 64 reads gives 64.0 KB; zero
	// operations give 0.0.
	double maxReadXferSize = pecs.getReadIos() > 0 ? (double) pecs.getReadKb() / (double) pecs.getReadIos() : 0.0;
	double maxWriteXferSize = pecs.getWriteIos() > 0 ? (double) pecs.getWriteKb() / (double) pecs.getWriteIos() : 0.0;
	
	dMaxReadIoRate    = Math.max( dMaxReadIoRate   , maxReadIoRate );
	dMaxWriteIoRate   = Math.max( dMaxWriteIoRate  , maxWriteIoRate );
	dMaxReadRespTime  = Math.max( dMaxReadRespTime , maxReadRespTime );
	dMaxWriteRespTime = Math.max( dMaxWriteRespTime, maxWriteRespTime );
	dMaxReadXfrSize  = Math.max( dMaxReadXfrSize  , maxReadXferSize );
	dMaxWriteXfrSize = Math.max( dMaxWriteXfrSize , maxWriteXferSize  );

  return !( pecs.isEmpty() );
  }


  /**
   * Compares raw fields with exact equality, including the unrounded iSmpTime and the doubles. Two
   * summaries that show the same getSmpTime but differ in raw sample time are therefore not
   * identical.
   */
  @Override
  public boolean isIdentical( Object pdObj ) {
  return( 
         ( pdObj instanceof PdSvcSumStats )
      && ( super.isIdentical( pdObj ) )
      && ( sZone == ((PdSvcSumStats) pdObj).sZone )
      && ( iSmpTime  == ((PdSvcSumStats) pdObj).iSmpTime  )
      && ( sSmpNum == ((PdSvcSumStats) pdObj).sSmpNum )
      && ( dReadIos  == ((PdSvcSumStats) pdObj).dReadIos  )
      && ( dWriteIos == ((PdSvcSumStats) pdObj).dWriteIos )
      && ( dReadKbs  == ((PdSvcSumStats) pdObj).dReadKbs  )
      && ( dWriteKbs == ((PdSvcSumStats) pdObj).dWriteKbs )
      && ( dReadTime  == ((PdSvcSumStats) pdObj).dReadTime  )
      && ( dWriteTime == ((PdSvcSumStats) pdObj).dWriteTime )
      && ( dMaxReadIoRate  == ((PdSvcSumStats) pdObj).dMaxReadIoRate  )
      && ( dMaxWriteIoRate == ((PdSvcSumStats) pdObj).dMaxWriteIoRate )
      && ( dMaxReadRespTime  == ((PdSvcSumStats) pdObj).dMaxReadRespTime  )
      && ( dMaxWriteRespTime == ((PdSvcSumStats) pdObj).dMaxWriteRespTime )
      && ( dMaxReadXfrSize == ((PdSvcSumStats) pdObj).dMaxReadXfrSize  )
      && ( dMaxWriteXfrSize == ((PdSvcSumStats) pdObj).dMaxWriteXfrSize )
           );
  }

/**
 * SMPTIME prints the raw stored value rather than getSmpTime, and SMPNUM comes from
 * getNumOfSamples rather than the local counter.
 */
@Override
public String toString() {
    StringBuffer sbTemp = new StringBuffer( 200 );
    sbTemp.append( super.toString() ); 
 	  sbTemp.append ( " (" );
    sbTemp.append ( "ZONE=" + sZone   );
    sbTemp.append ( ", SMPTIME=" + iSmpTime   );
    sbTemp.append ( ", SMPNUM=" + getNumOfSamples() ); 
    sbTemp.append ( "  RIO=" + dReadIos  );
    sbTemp.append ( ", WIO=" + dWriteIos );
    sbTemp.append ( ", RKB=" + dReadKbs  );
    sbTemp.append ( ", WKB=" + dWriteKbs );
    sbTemp.append ( ", RTM=" + dReadTime  );
    sbTemp.append ( ", WTM=" + dWriteTime ); 
    sbTemp.append ( ", MRIO=" + dMaxReadIoRate  );
    sbTemp.append ( ", MWIO=" + dMaxWriteIoRate ); 
    sbTemp.append ( ", MRET=" + dMaxReadRespTime  );
    sbTemp.append ( ", MWET=" + dMaxWriteRespTime ); 
    sbTemp.append ( ", MRXS=" + dMaxReadXfrSize  );
    sbTemp.append ( ", MWXS=" + dMaxWriteXfrSize ); 
	  sbTemp.append ( ")" );
    return sbTemp.toString();
    } 

}
