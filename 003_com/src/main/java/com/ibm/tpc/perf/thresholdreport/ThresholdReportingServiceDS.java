/*
 * Overrides getThresholdTypes so this service reports against the threshold types that
 * ThreshTypeDS.getAllThreshTypes returns.
 */
package com.ibm.tpc.perf.thresholdreport;

public class ThresholdReportingServiceDS extends ThresholdReportingServiceESSDS {

  @Override
  public ThreshType[] getThresholdTypes() {
    ThreshType[] threshArray = ThreshTypeDS.getAllThreshTypes();
    return threshArray;
  }

}
