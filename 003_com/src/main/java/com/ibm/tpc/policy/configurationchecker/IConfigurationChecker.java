package com.ibm.tpc.policy.configurationchecker;

import com.ibm.tpc.common.api.TPCAsyncResult;

import java.util.Properties;

/**
 * Contract for running a configuration check asynchronously; callers receive a TPCAsyncResult
 * rather than the finished results.
 */
public interface IConfigurationChecker
{
	
	/**
	 * Checks the configuration using the given settings.
	 */
	public abstract TPCAsyncResult checkConfiguration(Properties settings) throws Exception;
}
