package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Base class for vector-backed statistics whose counters are found by BssdCounter through the
 * subclass's element map.
 */
public abstract class PdBspStatsData extends PdVectorStatsData {
  static final long serialVersionUID=0L;

  /**
   * All three extra fields use -1 as the "unset" marker.
   */
  private int    clockTickInt = -1;
  private short   sUtilPerc = -1;
  private int iActScore = -1;

  // methods for name-based access to stats values
  // classes extending this one must define this method
  public abstract BssdElementMap getElementMap();

  public abstract void setElementMap(BssdElementMap map);

  /**
   * Set the value of a BssdCounter
   * @param selector the BssdCounter to set
   * @param value the value to be set for the given BssdCounter
   */
  public void setBssdCounterValue(BssdCounter selector, long value) {
  	// No null check on the map here, unlike the getter; a null map throws NullPointerException.
  	// Counters the map doesn't hold are silently ignored.
  	int pos = getElementMap().getPositionForBssdCounter(selector);
  	if (pos >= 0) {
  	    setCounterForIndex(pos, value);
  	}
    }

  /**
   * Return the value of a BssdCounter
   * @param selector the BssdCounter to return the value for
   * @return the value of specified BssdCounter
   */
  public long getBssdCounterValue(BssdCounter selector) {
      // get position
  	int pos = -1;
  	// Handles a null map so that reads of unknown counters fall through to the sentinel value.
  	if(getElementMap() != null) {
  		pos = getElementMap().getPositionForBssdCounter(selector);
  	}
  	// if the position is OK, get the value
  	if (pos >= 0) {
  		return getCounterForIndex(pos);
  	}
  	// didn't find the position; return invalid data
  	return -33333333333L;
  }

  public PdBspStatsData() {
    super();
    clockTickInt = -1;
    sUtilPerc = -1;
    this.iActScore = -1;
  }

  protected PdBspStatsData(PerfTimestamp ptsTime,
        int iIntervalLen,
        ComponentId cidComp) {
    super(ptsTime, iIntervalLen, cidComp);
    clockTickInt = -1;
    sUtilPerc = -1;
    this.iActScore = -1;
  }

  public PdBspStatsData(PdPerfStatsData pd) {
    super(pd);
    // Only a PdBspStatsData source carries these fields; any other source leaves them at -1.
    if (pd instanceof PdBspStatsData) {
      this.clockTickInt = ((PdBspStatsData)pd).clockTickInt;
      this.sUtilPerc   = ((PdBspStatsData)pd).sUtilPerc;
      this.iActScore   = ((PdBspStatsData)pd).iActScore;
    }
    else {
      this.clockTickInt = -1;
      this.sUtilPerc = -1;
      this.iActScore = -1;
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.perf.stats.PdVectorStatsData#getElementCount() */
  protected int getElementCount() {
	  BssdElementMap elementMap = getElementMap();
	  if (elementMap != null) {
		  return elementMap.getElementCount();
	  }else {
		// With no map the vector has zero elements, so toString prints only the superclass part.
		return 0;
	}
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer().append(super.toString());
    int elementCount  = getElementCount();
    BssdElementMap elementMap = getElementMap();
    for (int i = 0; i < elementCount; i++) {
      // Missing slots are skipped, so unset counters do not print as values.
      if (valueAtIndexIsMissing(i) ) continue;
      BssdCounter c = elementMap.getCounterAtPosition(i);
      buffer.append(c.getPropertyName() ).append("=").append(getCounterForIndex(i)).append(" ");
    }
    return buffer.toString();
  }

  public int getClockTickInterval() {
    return clockTickInt;
  }

  public final double getUtilPerc() {
    if (sUtilPerc < 0)
          return -1.0;
      else
          return sUtilPerc/100.0;
  }

  public final double getPoolActivityScore() {
          // Has no negative check: the unset marker -1 comes back as -0.01, not -1.0.
          return this.iActScore/100.0;
  }

  public void setClockTickInterval(int cti) {
    this.clockTickInt = cti;
  }

  public synchronized void setUtilPerc(double dUtil) {
    if (dUtil < 0)
      sUtilPerc = -1;
    else
      sUtilPerc = (short)(dUtil * 100);
  }

  public synchronized void setPoolActivityScore (double dNewVal) {

  // Rounds half up to the nearest hundredth: 1.234 becomes 123 and 1.235 becomes 124. For negative
  // inputs adding 0.5 and truncating rounds toward zero instead.
  this.iActScore = (int) ((dNewVal * 100.0) + 0.5 );  // round to nearest hundredth
  }
}
