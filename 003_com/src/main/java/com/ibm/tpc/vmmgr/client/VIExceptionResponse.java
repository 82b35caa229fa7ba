package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;

import java.io.Serializable;

/**
 * Carries a failed invocation's exception back as a discovery response; both fields are transient,
 * so after serialization getData returns null and close throws internally.
 */
public class VIExceptionResponse
  implements Response, Serializable {
  /**
   * The exception which was thrown during performing
   * the method invocation of the VIClientWrapper.
   */
  private transient Throwable cEx;

  /**
   * The JobInfo.
   */
  private transient JobInfo cJob;

  /**
   * Constructor
   *
   * @param pEx  - the exception
   * @param pJob - the job info
   */
  public VIExceptionResponse(Throwable pEx, JobInfo pJob) {
    cEx = pEx;
    cJob = pJob;
  }

  /*
     * (non-Javadoc)
     *
     * @see com.ibm.tpc.discovery.Response#getData()
     */
  public Object getData() {
    return cEx;
  }

  /*
     * (non-Javadoc)
     *
     * @see com.ibm.tpc.discovery.Response#close()
     */
  public void close() {
    try {
      // Failures here are only printed so that closing a response never throws.
      cJob.readComplete();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
