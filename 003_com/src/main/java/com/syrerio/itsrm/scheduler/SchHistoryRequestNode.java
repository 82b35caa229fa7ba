package com.syrerio.itsrm.scheduler;

import java.io.Serializable;

/**
 * The Data request retrieve package for schedule history navigation.
 */

public class SchHistoryRequestNode implements Serializable {
  /**
   * Fixed so serialized requests stay compatible while the field list is unchanged.
   */
  static final long serialVersionUID = 7292502532947979443L;
  /**	The query type for fetching the data. */
  public byte queryType;
  /**	The query id. */
  public int queryID;
  /**	The query run number. */
  public int queryRunNumber;
  /**	The query device run number for particular device id. */
  public int queryDeviceRunNumber;
  /**
   * This will query the Schedule table for a list of all schedules and its history.
   */
  public final static byte GETNODES = 1;
  /**
   * This will query the Count table for a list of run numbers based on a
   * particular schedule ID.
   */
  public final static byte GETRUNS = 2;
  /**
   * This will query the Count table for a list of jobs based on a schedule id
   * and run number.
   */
  public final static byte GETJOBS = 3;
}
