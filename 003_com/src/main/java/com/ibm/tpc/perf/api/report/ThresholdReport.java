/*
 * Holds one threshold report: an array of ThresholdReportVolume entries plus metric ids, a time
 * id, a component id and a threshold type. isIdentical compares two reports field by field,
 * handing each volume pair to ThresholdReportVolume.isIdentical. clone gives the copy its own
 * volume entries.
 */
package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;

public class ThresholdReport implements Serializable, Cloneable, Distinguishable {

  private static final long serialVersionUID = -3916012723920480357L;

  /**
   * Must be non-null when isIdentical or clone runs, since both read its length directly.
   */
  private ThresholdReportVolume[] volData;
  /**
   * May be null; isIdentical treats two null arrays as matching, and clone leaves this array
   * shared between the original and the copy.
   */
  private int                     metrics[];
  private int                     timeId;
  private int                     compId;
  private int                     threshType;

  public ThresholdReport( int timeId, int compId, int threshType, ThresholdReportVolume[] volData, int[] metrics ) {

    this.timeId = timeId;
    this.compId = compId;
    this.threshType = threshType;
    this.volData = volData;
    this.metrics = metrics;
  }

  /**
   * @return Returns an array containing the threshold report volumes.
   */
  public ThresholdReportVolume[] getVolData() {

    return volData;
  }

  /**
   * @param volData
   *          The volume array to set.
   */
  public void setVolData( ThresholdReportVolume[] volData ) {

    this.volData = volData;
  }

  /**
   * @return Returns an array containing the metrics.
   */
  public int[] getMetrics() {

    return metrics;
  }

  /**
   * @param metrics
   *          The metrics array to set.
   */
  public void setMetrics( int[] metrics ) {

    this.metrics = metrics;
  }

  /**
   * @return Returns the timeId.
   */
  public int getTimeId() {

    return timeId;
  }

  /**
   * @param timeId
   *          The timeId to set.
   */
  public void setTimeId( int timeId ) {

    this.timeId = timeId;
  }

  /**
   * @return Returns the compId.
   */
  public int getCompId() {

    return compId;
  }

  /**
   * @param compId
   *          The compId to set.
   */
  public void setCompId( int compId ) {

    this.compId = compId;
  }

  /**
   * @return Returns the threshType.
   */
  public int getThreshType() {

    return threshType;
  }

  /**
   * @param threshType
   *          The threshType to set.
   */
  public void setThreshType( int threshType ) {

    this.threshType = threshType;
  }

  public boolean isIdentical( Object obj ) {

    if ( !( obj instanceof ThresholdReport ) )
      return false;

    ThresholdReport thrRpt = (ThresholdReport) obj;

    boolean bIdentical = true;

    ThresholdReportVolume[] otherVolData = thrRpt.getVolData();
    // Volumes are matched by position, so the same volumes in a different order make the reports
    // differ. A length mismatch fails at once without comparing any entries.
    if ( volData.length == otherVolData.length ) {
      for ( int i = 0; i < volData.length && bIdentical; i++ )
        bIdentical = bIdentical && volData[i].isIdentical( otherVolData[i] );
    } else
      bIdentical = false;

    if ( bIdentical ) {
      int[] otherMetrics = thrRpt.getMetrics();
      // If either array is null, the reports match only when both are null; for example, null
      // against an empty array gives false.
      if ( metrics != null && otherMetrics != null ) {
        if ( metrics.length == otherMetrics.length ) {
          for ( int i = 0; i < metrics.length && bIdentical; i++ )
            bIdentical = bIdentical && ( metrics[i] == otherMetrics[i] );
        } else
          bIdentical = false;
      } else
        bIdentical = bIdentical && ( metrics == otherMetrics );

    }

    // The scalar fields are checked only after both arrays agree.
    if ( bIdentical ) {
      bIdentical = timeId == thrRpt.getTimeId()
          && compId == thrRpt.getCompId() && threshType == thrRpt.getThreshType();
    }

    return bIdentical;
  }

  /**
   * Object.clone copies the scalar fields and the array references. The volume array is then
   * rebuilt from a clone of each entry, so the copy's volumes can change separately, while metrics
   * stays the same array in both.
   */
  public Object clone() {

    ThresholdReport thrRpt = null;

    try {
      thrRpt = (ThresholdReport) super.clone();

      thrRpt.volData = new ThresholdReportVolume[volData.length];
      for ( int i = 0; i < volData.length; i++ )
        thrRpt.volData[i] = (ThresholdReportVolume) volData[i].clone();

    } catch ( CloneNotSupportedException cnse ) {
    }

    return thrRpt;
  }
}
