/*
 * Overrides getThresholdTypes so this service reports against the threshold types that
 * ThreshTypeESS.getAllThreshTypes returns.
 */
package com.ibm.tpc.perf.thresholdreport;

public class ThresholdReportingServiceESS extends ThresholdReportingServiceESSDS {

  @Override
  public ThreshType[] getThresholdTypes() {
    ThreshType[] threshArray = ThreshTypeESS.getAllThreshTypes();
    return threshArray;
  }

}
