/*
 * Declares a configuration-checker service contract that also carries a fixed service name.
 */
package com.ibm.tpc.policy;

import com.ibm.tpc.policy.configurationchecker.IConfigurationChecker;

public interface IPolicyService extends IConfigurationChecker
{
  /**
   * Service name
   */
  public static final String SERVICE_NAME = "ConfigurationChecker";

}
