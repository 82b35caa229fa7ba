/*
 * Exception of the performance statistics layer that also carries a row count, which is 0 until
 * setRows is called.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PmException;

public class PerfStatsException extends PmException{

  private int rows = 0;

  static final long serialVersionUID = -5379579120973790691l;

  public PerfStatsException(){
    super();
  }   

  public PerfStatsException(String tm){
    super(tm);
  }   

  public PerfStatsException(String tm, Throwable thrRoot){
    super(tm, thrRoot);
  }

  public synchronized void setRows(int iRows){
    rows = iRows;
  }

  public int getRows(){
    return rows;
  }
}
