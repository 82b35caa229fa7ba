package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * A <code>History</code> object holds the time, type and accumulation
 * count of a statistic.
 */
public class History implements Serializable
{

  /**
   * Version ID for serialization.
   */
  static final long serialVersionUID = -906386330128518385L;

  /**
   * Identifies statistic type: total, or accumulated summary.
   */
  public byte hsStatisticType;

  /**
   * Statistic time.
   */
  public long hsStatisticTime;

  /**
   * Number of days accumulated since statistic time.
   */
  public short hsAccumCount;

}
