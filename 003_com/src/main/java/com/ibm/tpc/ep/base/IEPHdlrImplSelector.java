package com.ibm.tpc.ep.base;

import java.util.Properties;

/**
 * Interface used to select the fully qualified name of the hdlr-impl class to be used to operate on
 * the information in the job-props
 *
 */
public interface IEPHdlrImplSelector {
  /**
   * Returns the fully qualified class name of the handler implementation chosen for these job
   * properties.
   */
  public String getHdlrImplClassName(Properties jobProps); 
}
