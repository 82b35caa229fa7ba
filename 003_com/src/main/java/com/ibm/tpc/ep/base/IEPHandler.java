package com.ibm.tpc.ep.base;

import com.ibm.log.PDLogger;

import java.util.Properties;

/**
 * The external process handler is responsible for processing an input file containing multiple
 * sub jobs, and write result files.
 */
public interface IEPHandler {

  /**
   * Called before the jobs from the input file are processed
   * 
   * @param pExtProcCommon
   * @param pPDLogger
   * @param hdlrImplConfig
   */
  public abstract void init(IExternalProcessCommon pExtProcCommon, PDLogger pPDLogger,
      Properties hdlrImplConfig)
      throws EPHdlrInitException;

  /**
   * Called to process all jobs in the "input" file after the init(...) method returns successfully.
   */
  public abstract void run() throws EPHdlrRunException;

  /**
   * Called upon process-termination.
   */
  public abstract void cleanup();

  /**
   * Set the exit status to be used by the external process.
   * 
   * @param pErrorStatus
   */
  public abstract void setErrorStatus(int pErrorStatus);

  /**
   * Get the exit status to be used by the ExternalProcess.
   * 
   * @return int
   */
  public int getErrorStatus();
}
