/*
 * Resolves a hostname with the platform resolver and returns a ResolveIpResult. It carries the
 * process ID, the first resolved address, and every resolved address as text.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.ResolveIpResult;
import com.ibm.tpc.saas.request.Result;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task to return the IP address of a given hostname
 *
 */
public class ResolveIpTask implements Callable<Result> {
	private int processID = 0;
	private String hostname = "";

	/**
	 * Constructor 
	 * @param processID
	 * @param hostname
	 */
	public ResolveIpTask(int processID, String hostname) {
		this.processID = processID;
		this.hostname  = hostname;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Result call() throws Exception {
		InetAddress primaryIp = null;
		InetAddress[] allIpAddresses = null;

		// A failed lookup is only logged, and whatever resolved before the exception is kept. Both
		// values may be null, or the primary may be set with an empty list if only the second
		// lookup fails.
		try {
			primaryIp = InetAddress.getByName(hostname);
			allIpAddresses = InetAddress.getAllByName(hostname);
		} catch (UnknownHostException e) {
			LogWrapper.exception(ResolveIpTask.class, "call", e);
		}
		
		String primaryIpString = (primaryIp != null ? primaryIp.getHostAddress() : null);
		//collect the textual form of every resolved address
		List<String> allIpAddressList = new ArrayList<>();
		if (allIpAddresses != null) {
			for (InetAddress currAddress : allIpAddresses) {
				allIpAddressList.add(currAddress.getHostAddress());
			}
		}
		// On a total lookup failure this yields a null primary address and an empty array rather
		// than an exception.
		return new ResolveIpResult(processID, primaryIpString, allIpAddressList.toArray(new String[allIpAddressList.size()]));
	}

}
