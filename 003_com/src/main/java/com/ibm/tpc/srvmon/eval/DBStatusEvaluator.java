package com.ibm.tpc.srvmon.eval;

import com.ibm.tpc.srvmon.eval.base.ThresholdEvaluator;

/**
 * Monitor the status of the two databases (DBM and DB).
 *
 * Actions:
 *  Warning Action:
 *    Performed when a database status exceeds the warning threshold.
 *
 *  Alert Action:
 *    Performed when a database status exceeds the alert threshold.
 *    Sends an alert naming the databases that exceeded the threshold.
 */
public class DBStatusEvaluator extends ThresholdEvaluator{

  // Store whether each database exceeded its last sample.
  private boolean[] cLastSampleAlert = new boolean[]{false, false};

  public DBStatusEvaluator() {
    super(false);
  }

  protected int isThresholdExceeded(String pArea, Object[] pDataSet){
    if (!".db".equals(pArea)) {
      throw new IllegalArgumentException("Evaluator not designed for area " + pArea);
    }
    // Element 0 is DBM status and element 1 is DB status, matching the alert text.
    long[] mData = (long[])pDataSet[getArrayIndex(".db", 8)];
    if ((mData == null) || (mData.length < 2)) {
      // The data array doesn't contain all desired information.
      cLastSampleAlert[0] = false;
      cLastSampleAlert[1] = false;
      return 0;
    }

    // Both databases must be below the threshold.
    if ((mData[0] > 3) || (mData[1] > 3)){
      cLastSampleAlert[0] = mData[0] > 3;
      cLastSampleAlert[1] = mData[1] > 3;
      return 2;
    }
    // A status of 3 in either database gives a warning; every other path clears the flags.
    if ((mData[0] > 2) || (mData[1] > 2)) {
      cLastSampleAlert[0] = false;
      cLastSampleAlert[1] = false;
      return 1;
    }
    cLastSampleAlert[0] = false;
    cLastSampleAlert[1] = false;
    return 0;
  }

  protected void warnThresholdExceeded(String pArea, Object[] pDataSet) {
    super.warnThresholdExceeded(pArea, pDataSet);
  }

  protected void alertThresholdExceeded(String pArea, Object[] pDataSet) {
    super.alertThresholdExceeded(pArea, pDataSet);

    // Assemble a string of databases that exceeded the alert threshold.
    String mAlertSrc = "";
    mAlertSrc += (cLastSampleAlert[0] ? "DBM" : "");
    mAlertSrc += ((cLastSampleAlert[0] && cLastSampleAlert[1]) ? "," : "");
    mAlertSrc += (cLastSampleAlert[1] ? "DB" : "");
    cService.sendAlert(189, "ALR4104W", new Object[]{mAlertSrc});
  }

  protected boolean isCollectorDisabled(int pConfig) {
    // Bit 8 of the config enables this collector; when it is clear the evaluator is skipped.
    return ((pConfig & 8) == 0);
  }

}
