/*
 * Pairs one IPerfData record with the hosts it affects, as an entry of a ThresholdReport. Entries
 * sort by the component id of their performance data. isIdentical matches host names in order and
 * then the data itself, and clone gives the copy its own performance data.
 */
package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.HostId;

import java.io.Serializable;

public class ThresholdReportVolume implements Serializable, Cloneable, Comparable,
    Distinguishable {

  private static final long serialVersionUID = 4490142752709753091L;

  private IPerfData         perfData;
  private HostId[]         affectedHosts;


  public ThresholdReportVolume( IPerfData data, HostId[] hosts ) {

    this.perfData = data;

    this.affectedHosts = hosts;
  }

  /**
   * @return Returns the performance data.
   */
  public IPerfData getPerfData() {
    return perfData;
  }

  /**
   * @param perfData
   *          The performance data to set.
   */
  public void setPerfData( IPerfData perfData ) {

    this.perfData = perfData;
  }

  /**
   * @return Returns the affectedHosts.
   */
  public HostId[] getAffectedHosts() {

    return affectedHosts;
  }

  /**
   * Returns null rather than an empty array when no host array is set; otherwise it returns one
   * name per host, in the same order.
   */
  public String[] getAffectedHostNames() {
    String[] hosts = null;
    if ( affectedHosts != null ) {
      hosts = new String[affectedHosts.length];
      for ( int i = 0; i < hosts.length; i++ )
        hosts[i] = affectedHosts[i].getHostName();
    }

    return hosts;
  }

  /**
   * @param affectedHosts
   *          The affectedHosts to set.
   */
  public void setAffectedHosts( HostId[] affectedHosts ) {

    this.affectedHosts = affectedHosts;
  }

  /**
   * Orders entries by the performance data's component id. Any argument that is not a
   * ThresholdReportVolume fails at the cast with ClassCastException.
   */
  public int compareTo( Object o ) {

    ThresholdReportVolume thrRptVol = (ThresholdReportVolume) o;
    return perfData.getComponentId().compareTo(
        thrRptVol.getPerfData().getComponentId() );
  }

  public boolean isIdentical( Object obj ) {

    if ( !( obj instanceof ThresholdReportVolume ) )
      return false;

    ThresholdReportVolume thrRptVol = (ThresholdReportVolume) obj;

    boolean bIdentical = true;

    HostId[] otherAffectedHosts = thrRptVol.getAffectedHosts();
    // Hosts are compared by name and position, so [a, b] against [b, a] is not identical. If
    // either array is null, both must be null to match.
    if ( affectedHosts != null && otherAffectedHosts != null ) {
      if ( affectedHosts.length == otherAffectedHosts.length ) {
        for ( int i = 0; i < affectedHosts.length && bIdentical; i++ ) {
          String host1 = affectedHosts[i].getHostName();
          String host2 = otherAffectedHosts[i].getHostName();

          bIdentical = bIdentical && host1.equals( host2 );
        }
      } else
        bIdentical = false;
    } else
      bIdentical = otherAffectedHosts == affectedHosts;

    // The performance data is compared, with its own isIdentical, only after the hosts match.
    if ( bIdentical )
      bIdentical = perfData.isIdentical( thrRptVol.getPerfData() );

    return bIdentical;
  }

  /**
   * The performance data is cloned, but the host array remains the same array in the original and
   * the copy.
   */
  public Object clone() {

    ThresholdReportVolume thrRptVol = null;

    try {
      thrRptVol = (ThresholdReportVolume) super.clone();

      thrRptVol.perfData = (IPerfData) perfData.clone();

    } catch ( CloneNotSupportedException cnse ) {
    }

    return thrRptVol;
  }
}
