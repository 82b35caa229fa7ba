package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * Provides a class that implements the IPerfCollectionRules interface.
 * <p>
 * Permits retrieval of the rules for collections from Dx devices.
 * <p> 
 * 
 */
public class PerfCollRulesElastic implements IPerfCollectionRules, Comparable, Serializable
{
  //------------------------------------------------------------------
  // data
  //------------------------------------------------------------------

  private DeviceId tdid = null;

  private short agentType;

  /* 3-element structure
   * {{[0],[1],[2]}}
   *    start|end|increment
   * end should not be less than start; increment >= 0
   * if there is no increment, let increment be 0 and end equal start
   * duration is a data-end-notification
   */
  private static final int[][] aiValidIntLens =
  {
    { 60, 60, 0 }
    , { 300, 1200, 300 }
    , { 1800, 3600, 1800 }
  };

  private static final int[][] aiValidFrequs =
  {
    { 60, 60, 0 }
    , { 300, 1200, 300 }
    , { 1800, 3600, 1800 }
  };

  // (-1 by default as it's a data-end-notification), (0 invalid for data-end-notification)
  //
  private static final int[][] aiValidDurats =
  { { 1, Integer.MAX_VALUE, 1 }};

  /**
   * The default is 300 seconds, even though the 60-second entry is also valid.
   */
  private static final int iDefaultIntLen = 300;

  private static final int iDefaultFrequ = 300;

  private static final int iDefaultDurat = -1;

  //------------------------------------------------------------------
  // constants
  //------------------------------------------------------------------

  private static final long serialVersionUID = -7144718765102202530L;

  /**
   * Constructor
   * @param tdid
   */
  public PerfCollRulesElastic( DeviceId tdid, short sAgentType)
  {
    // sAgentType is stored as given.
    this.tdid = tdid;
    agentType = sAgentType;
  }

  /**
   * Constructor
   * @param pcrd
   */
  public PerfCollRulesElastic( PerfCollRulesElastic pcrd)
  {
    // Only the per-device fields are copied; the rule tables are static.
    tdid = pcrd.tdid;
    agentType = pcrd.agentType;
  }
  //------------------------------------------------------------------
  // getter methods
  //------------------------------------------------------------------

  /**
   * Get the device ID
   * @return DeviceId
   * @see IPerfCollectionRules#getDeviceId()
   */
  public final DeviceId getDeviceId()
  {
    return tdid;
  }

  /**
   * Get the Agent Type
   * @return short
   */
  public final short getAgentType()
  {
    return agentType;
  }

  //------------------------------------------------------------------
  // setter methods
  //------------------------------------------------------------------

  /**
   * Set the Device Id
   * @param tdidNew
   */
  public synchronized void setDeviceId( DeviceId tdidNew)
  {
    tdid = tdidNew;
  }

  /**
   * Get the minimum allowed Interval Length for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getMinIntervalLen()
   */
  public int getMinIntervalLen( )
  {
    // The first row is {60,60,0}, so the minimum is 60 seconds.
    return aiValidIntLens[0][0];
  }

  /**
   * Get the default Interval Length for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getDefaultIntervalLen()
   */
  public int getDefaultIntervalLen( )
  {
    return iDefaultIntLen;
  }

  /**
   * Get the Valid Interval Lengths array
   *
   * @return int[][]
   * @see IPerfCollectionRules#getValidIntervalLens()
   */
  public int[][] getValidIntervalLens( )
  {
    // Returns the shared static table; callers must not modify it.
    return aiValidIntLens;
  }

  /**
   * Get the minimum allowed Frequecy for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getMinFrequency()
   */
  public int getMinFrequency( )
  {
    return aiValidFrequs[0][0];
  }

  /**
   * Get the default frequency for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getDefaultFrequency()
   */
  public int getDefaultFrequency( )
  {
    return iDefaultFrequ;
  }

  /**
   * Get the Valid Frequecy array
   *
   * @return int[][]
   * @see IPerfCollectionRules#getValidFrequencies()
   */
  public int[][] getValidFrequencies( )
  {
    // Returns the shared static table; callers must not modify it.
    return aiValidFrequs;
  }

  /**
   * Get the minimum allowed Duration for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getMinDuration()
   */
  public int getMinDuration( )
  {
    return aiValidDurats[0][0];
  }

  /**
   * Get the default duration for Daemon
   *
   * @return int
   * @see IPerfCollectionRules#getDefaultDuration()
   */
  public int getDefaultDuration( )
  {
    // -1 selects a data-end-notification duration, which lies outside the 1..MAX range.
    return iDefaultDurat;
  }

  /**
   * Get the Valid Duration array
   *
   * @return int[][]
   * @see IPerfCollectionRules#getValidDurations()
   */
  public int[][] getValidDurations( )
  {
    return aiValidDurats;
  }

  //------------------------------------------------------------------
  // miscellaneous methods
  //------------------------------------------------------------------


  /**
   * equals method
   * @param pcrd
   * @return boolean
   */
  public boolean equals(Object pcrd)
  {
    // Equality depends on the device id only, which matches hashCode.
    if (pcrd instanceof PerfCollRulesElastic)
    {
      return (compareTo(pcrd) == 0);
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes only the device id, so equal objects get equal hashes; a null id hashes to 31.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((tdid == null) ? 0 : tdid.hashCode());
    return result;
  }


  /**
   * compareTo method
   * @param obj
   * @return int
   */
  public int compareTo(Object obj)
  {
    // Throws ClassCastException for other types. A null id sorts first.
    PerfCollRulesElastic pcrx = (PerfCollRulesElastic)obj;
    return ( tdid == null ?
      ( pcrx.tdid == null ? 0 : -1 ) :
      ( pcrx.tdid == null ? 1 : tdid.compareTo(pcrx.tdid) ) );
  }

}
