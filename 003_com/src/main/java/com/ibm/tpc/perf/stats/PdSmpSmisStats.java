package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class holds SMI-S performance statistics.
 * 
 */


public class PdSmpSmisStats extends PdBspStatsData
{

  // ****************************************************************************
  // * STATIC ATTRIBUTES
  // ****************************************************************************

  static final long     serialVersionUID    = 3711908040226081760L;

  /**
   * Stays null until it is set directly, taken from the source of the copy constructor, or copied
   * from the first input passed to summarizeStats.
   */
  private BssdElementMap       elementMap_ = null;

  // ****************************************************************************
  // * Constructors and Assignment Methods
  // ****************************************************************************

  /**
   * Constructor Method
   */
  public PdSmpSmisStats()
  {
    super();
    // Both new instances start at summary level 1; the copy constructor takes the level from its
    // source instead.
    setSummLevel((short) 1);
  }

  /**
   * Constructor Method
   */
  public PdSmpSmisStats(PerfTimestamp cTime, int iIntervalLen, ComponentId cidComp)
  {
    super(cTime, iIntervalLen, cidComp);
    setSummLevel((short) 1);
  }

  /**
   * Copy constructor.
   * 
   * @param cStats2Copy
   */
  public PdSmpSmisStats(PdPerfStatsData cStats2Copy)
  {
    super(cStats2Copy);
    setSummLevel(cStats2Copy.getSummLevel());
    if (cStats2Copy instanceof PdSmpSmisStats)
    {
      elementMap_ = ((PdSmpSmisStats) cStats2Copy).getElementMap();
    }
  }

  public BssdElementMap getElementMap()
  {
    return elementMap_;
  }

  /**
   * Replacing the map also re-initializes the counters, so existing counter values do not survive.
   */
  public void setElementMap(BssdElementMap map)
  {
    elementMap_ = map;
    initializeCounters();
  }

  /**
   * pdRef must be a PdSmpSmisStats; any other type throws ClassCastException at the cast.
   */
  public boolean isValid(PdPerfStatsData pdRef) 
  {
    PdSmpSmisStats psss = (PdSmpSmisStats)pdRef;
    
    boolean bValid = super.isValid(pdRef);
    
    //
    // Look for sane activity.  If new data value is not greater than old one,
    // it's most likely erroneous, since the counters count upward monotonically.
    //
    
    for (int i = 0; bValid && i < BssdCounter.ALL_KNOWN_COUNTERS.length; i++)
    {
      long lCtr = getBssdCounterValue(BssdCounter.ALL_KNOWN_COUNTERS[i]);
      long lMax = psss.getBssdCounterValue(BssdCounter.ALL_KNOWN_COUNTERS[i]);
      
      // A counter is compared only when neither side holds the sentinel -33333333333 and the
      // reference is not -1.
      if (lCtr != -33333333333L && 
          lMax != -33333333333L && 
          lMax != -1L)   
      {
        // The reference value must be strictly greater, so an unchanged counter also makes the
        // sample invalid.
        bValid = (lMax > lCtr);
      }
    }
    
    return bValid;
  }

  
  public synchronized boolean summarizeStats(PdPerfStatsData pd) 
  {
    PdSmpSmisStats input = (PdSmpSmisStats) pd;
     
    // Adopts the first input's element map, which also resets the counters before the parent
    // merges the values.
    if (elementMap_ == null) 
    {
      setElementMap(input.getElementMap());
    }
  
    return super.summarizeStats(pd);
  }

}
