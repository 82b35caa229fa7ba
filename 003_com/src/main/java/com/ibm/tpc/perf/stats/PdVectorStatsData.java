/*
 * Holds a fixed-length vector of 64-bit counters, whose length comes from the subclass's
 * getElementCount, plus a bit mask of counters that have never been set. Selector-based get and
 * set go to the array for indexes below the count and to overridable hooks above it. computeDelta
 * turns raw readings into per-counter differences, summarizeStats adds counters element by
 * element, and clone and the copy constructor give the copy its own array.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;


public abstract class PdVectorStatsData extends PdPerfStatsData
{
static final long serialVersionUID = 0L;
 
protected abstract int getElementCount();

protected void testCompatibleType(PdVectorStatsData input){
}

private long counters64_[];
/**
 * Bit i is set while counter i has not been written.
 */
private long missingElements_;
private boolean isDelta_;

protected static final long INVALID_VALUE = -33333333333L;

protected void initializeCounters() {
  if(getElementCount() > 0) {
    counters64_ = new long[ getElementCount() ];
    // Marks every counter missing: with 3 elements the mask is (1<<3)-1 = 0b111. With a count of
    // zero or less no array is created, and the null-guarded loops below then do nothing.
    missingElements_ = ((1L << getElementCount())  - 1L);
    isDelta_ = false;
  }
}






  public PdVectorStatsData() {
    
    super();
    initializeCounters();
  }



  public PdVectorStatsData( PerfTimestamp ptsTime, int iIntervalLen, ComponentId idComp ) {

    super( ptsTime, iIntervalLen, idComp );
    initializeCounters();
  }



  /**
   * Counters are copied into a new array only when the source is also a vector; otherwise no array
   * is created here.
   */
  public PdVectorStatsData( PdPerfStatsData pd ) {

    super( pd );

    if(pd instanceof PdVectorStatsData) {
      PdVectorStatsData input = (PdVectorStatsData)pd;
      input.pushCounterValuesToNewCopy(this);

    }

  }






  protected long getNonCounterDatum(int selector) {

    return INVALID_VALUE;
  }

  /**
   * Selectors below the element count read the counter array; larger ones go to
   * getNonCounterDatum, which returns INVALID_VALUE unless a subclass overrides it.
   */
  public final long getDatumForIndex(int selector) {

    if(selector < getElementCount()) {
      return getCounterForIndex( selector );
    } else  {
      return getNonCounterDatum(selector);
    }
  }




  protected final long getCounterForIndex( int i ) {

    if( 0 != (missingElements_ &  maskForIndex( i )) ) {
      ;
    }
    return getCounterForIndexUnchecked(i);
  }

  private final long getCounterForIndexUnchecked( int i ) {
    return counters64_[i];
  }



  protected void setNonCounterDatum(int selector, long value) {
    return;
  }

  public final void setDatumForIndex(int selector, long value) {
    if(selector < getElementCount()) {
      setCounterForIndex( selector, value );
    } else  {
      setNonCounterDatum(selector, value);
    }
  }


  /**
   * Writing a counter clears its missing bit, e.g. setting index 1 turns 0b111 into 0b101.
   */
  protected final void setCounterForIndex( int i, long value ) {
    counters64_[i] = value;
    missingElements_ = missingElements_ &  ~maskForIndex( i );
  }

  protected long maskForIndex( int index ){
    return (1L << index);
  }

  protected boolean valueAtIndexIsMissing( int index ) {
    return 0L != (missingElements_ &  maskForIndex( index ));
  }





  protected final long[] getCounterArray() {

    return counters64_;
  }

  protected final void setCounterArray(long[] countersIn) {
    counters64_ = countersIn;
  }






  protected void computeDeltaForNonCounterData(PdPerfStatsData pdRaw, boolean bSwitch){
  }

  /**
   * pdRaw must be a PdVectorStatsData with at least as many counters. The non-counter hook and the
   * superclass run before the counters. Each counter becomes delta64 of the input's value and this
   * one's, and a counter missing in either object stays missing.
   */
  @Override
  synchronized public final void computeDelta( PdPerfStatsData pdRaw, boolean bSwitch ) {

    PdVectorStatsData input = (PdVectorStatsData)pdRaw;
    testCompatibleType(input);
    computeDeltaForNonCounterData( pdRaw,  bSwitch);
    super.computeDelta( pdRaw, bSwitch );

    if(counters64_ != null){
      for( int i = 0; i < counters64_.length; i++ ) {
         counters64_[i] = PdVectorStatsData.delta64( input.getCounterForIndexUnchecked(i), getCounterForIndexUnchecked(i) );
      }
    }
    missingElements_ |= input.missingElements_ ;

  // With bSwitch the results move to the input: it receives the delta array, the combined missing
  // mask and the delta flag, while this object takes over the input's former counters and mask.
  if( bSwitch ) {
    long[] deltas = this.getCounterArray();
    this.setCounterArray( input.getCounterArray() );
    input.setCounterArray( deltas );
    long missingDeltas = missingElements_;
    missingElements_ = input.missingElements_;
    input.missingElements_ = missingDeltas;
    input.isDelta_ = true;
  } else {
    isDelta_ = true;
  }
}







@Override
public boolean isEmpty()
{
  boolean empty = true;

  if(counters64_ != null) {
    for( int i = 0; i < counters64_.length; i++ ) {
      if (counters64_[i] != 0 ) {
        empty =  false;
        break;
      }
    }
  }
return( empty );

}



protected void summarizeStatsForNonCounterData(PdPerfStatsData pd){
}

@Override
synchronized public boolean summarizeStats( PdPerfStatsData pd ) {

  // Adds the input's counters element by element before the superclass merge; the input needs at
  // least as many counters as this object.
  PdVectorStatsData input = (PdVectorStatsData)pd;
  testCompatibleType(input);
  summarizeStatsForNonCounterData( pd);
  if(counters64_ != null) {
    for( int i = 0; i < counters64_.length; i++ ) {
      counters64_[i] += input.getCounterForIndexUnchecked(i);
    }

  }
  return super.summarizeStats( pd );
}








@Override
public Object clone(){

  // super.clone leaves the copy sharing this array, so the copy is given a fresh array before it
  // is returned.
  Object newOb = super.clone();
  PdVectorStatsData newStats = (PdVectorStatsData)newOb;
  pushCounterValuesToNewCopy( newStats );
  return newStats;
}

private void pushCounterValuesToNewCopy( PdVectorStatsData newStats ){
  if(counters64_ != null) {
    long[] counterCopy = new long[ counters64_.length ];
    System.arraycopy(counters64_, 0,  counterCopy, 0, counterCopy.length);
    newStats.counters64_ = counterCopy;
  }
}

/**
 * A negative difference is treated as a 32-bit wrap and 2^32 is added, e.g. going from 4294967290
 * to 5 gives -4294967285 + 4294967296 = 11. If the result is still negative, the addition is
 * undone and the negative difference is returned.
 */
public static long delta64or32( long lCntr1, long lCntr2 )
{

  long lRes;



  lRes = lCntr2-lCntr1;
  if (lRes < 0) {
    lRes += 1L << 32;
    if (lRes < 0) {
      lRes += -1L << 32;
    }
  }

    return lRes;
  }   


/**
 * Prints that a difference taken across 64-bit overflow still comes out as the added amount, 23,
 * under two's-complement arithmetic.
 */
public static void test1(){
  long preWrap = (Long.MAX_VALUE - 2L);
  long deltaIn = 23L;
  long postWrap = preWrap + deltaIn;
  long deltaOut = postWrap - preWrap;
  System.out.println(
    "  preWrap=" + preWrap
  + "  deltaIn=" + deltaIn
  + "  postWrap=" + postWrap
  + "  deltaOut=" + deltaOut
  );
}

public void test(){
  PdPerfStatsData pd1 = new PdSmpRankStats();
  PdSmpRankStats pd1a = (PdSmpRankStats)pd1;
  PdPerfStatsData pd2 = new PdSmpRankStats();
  PdSmpRankStats pd2a = (PdSmpRankStats)pd2;
  pd1.summarizeStats(pd2);
  pd1.summarizeStats(pd2a);
  pd1a.summarizeStats(pd2);
  pd1a.summarizeStats(pd2a);
}

public static void main( String[] args )
{
    test1();

  return;
}



}
