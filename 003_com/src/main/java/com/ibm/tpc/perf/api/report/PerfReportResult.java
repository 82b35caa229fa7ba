package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IPerfData;

import java.io.Serializable;

/**
 * Result of a report or exception request. The inherited results array holds either IPerfData or
 * IExcData, and the token tells whether more results can be fetched.
 */
public class PerfReportResult extends TPCResult implements Serializable {

  private long continuationToken;
  private int reasonCode;

  public final static int  REASON_NOT_SPECIFIED         = 0;
  public final static int  REASON_OMITTED_DATA          = 1;

  static final long serialVersionUID = -4442656889807141794L;

  /**
   * Constructor for exclusive use by extended classes or JVM.
   */
  public PerfReportResult() {
  }

  /**
   * Constructor for exclusive use by extended classes or JVM.
   * 
   * @param rc
   *          The return code
   */
  public PerfReportResult( int rc ) {

    super( rc );
  }

  /**
   * Constructor for exclusive use by extended classes or JVM.
   * 
   * @param rc
   *          The return code
   * @param msg
   *          An informational message
   */
  public PerfReportResult( int rc, TPCMessage msg ) {

    super( rc, msg );
  }

  /**
   * Gets performance data.
   * 
   * @return An array of PerfData objects for success of report
   */
  final public IPerfData[] getPerfData() {

    IPerfData[] pdRet = null;

    // Returns null, not an empty array, when the results hold exception data or nothing at all.
    if ( results instanceof IPerfData[] )
      pdRet = (IPerfData[]) results;

    return pdRet;
  }

  /**
   * Gets exception data.
   * 
   * @return An array of ExcData objects for success of exceptions request
   */
  final public IExcData[] getExcData() {

    IExcData[] xdRet = null;

    if ( results instanceof IExcData[] )
      xdRet = (IExcData[]) results;

    return xdRet;
  }

  /**
   * Gets the continuation token for this group of results.
   * 
   * @return long Valid continuation token, or zero if this is the last call
   */
  public long getContinuationToken() {

    return continuationToken;
  }

  /**
   * Determines if this set of reports is the end.
   * 
   * @return True if there are no more reports available
   */
  public boolean isLast() {
    boolean bRet = false;

    // Two end markers are accepted: a zero token, or a null in the last slot of a non-empty
    // results array. Either one alone makes this the last set.
    if ( continuationToken == 0
        || ( results != null && results.length > 0 && results[results.length - 1] == null ) )
      bRet = true;

    return bRet;
  }

  /**
   * Gets the reason code.
   * 
   * @return One of the final integer values, or 0 if none set.
   */
  public int getReasonCode() {

    return reasonCode;
  }

  /**
   * Sets reports return list.
   * 
   * @param pdResults
   *          Array of report data representation objects
   */
  public void setPerfData( IPerfData[] pdResults ) {

    // Setting performance data replaces any exception data, since both share one results array.
    results = pdResults;
  }

  /**
   * Sets exception return list.
   * 
   * @param xdResults
   *          Array of exception data representation objects
   */
  public void setExcData( IExcData[] xdResults ) {

    results = xdResults;
  }

  /**
   * Sets the continuation token for this group of results.
   * 
   * @param continuationToken
   *          Valid continuation token, or zero if this is the last call
   */
  public void setContinuationToken( long continuationToken ) {

    this.continuationToken = continuationToken;
  }

  /**
   * Sets the reason code
   * 
   * @param reasonCode
   *          One of the integer values defined
   */
  public void setReasonCode( int reasonCode ) {

    this.reasonCode = reasonCode;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {

    String text;
    boolean nullPrinted = false;

    text = "PerfReportResult@" + Integer.toHexString( this.hashCode() ) + ":" + System.getProperty( "line.separator" ) + " ReturnCode=" + rc + ",";
    text += ( msg == null )
        ? ""
        : System.getProperty( "line.separator" ) + " Message=" + getMessage().toString();

    if ( results != null ) {
      text += System.getProperty( "line.separator" ) + " Results:";
      for ( int i = 0; i < results.length; i++ ) {
        // Only the first null entry is printed, so a long tail of null padding shows as a single
        // "null" line. Non-null entries are always printed.
        if ( results[i] != null || ( results[i] == null && nullPrinted == false ) ) {
          text += System.getProperty( "line.separator" ) + ( ( results[i] == null ) ? "null" : results[i].toString() );
          if ( results[i] == null )
            nullPrinted = true;
        }
      }
    }

    return text;
  }
}
