/*
 * Gathers diagnostics for the server: the collector's log directory zipped into bytes, and a
 * version string taken from a name in the base directory. Both are packed with the process ID into
 * a ServiceToolResult. Each helper logs any Throwable and returns null instead, so a missing log
 * directory or version never makes call fail.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.CompressUtil;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.ServiceToolResult;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.Callable;

import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Task to return local service tool logs
 *
 */
public class ServiceToolTask implements Callable<Result> {

	String CLASS_NAME = ServiceToolTask.class.getName();
	int processID;

	/**
	 * Constructor
	 * 
	 * @param processID
	 */
	public ServiceToolTask(int processID) {
		this.processID = processID;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Result call() throws Exception {
		return new ServiceToolResult(getLogs(), getCollectorVersion(), processID);
	}

	/**
	 * @return byte array of compressed data
	 */
	private byte[] getLogs() {
		String method = "getLogs";
		byte[] logZip = null;
		try {
			File logDir = new File(Collector.getCollectorConfiguration().getBaseDirPath() + "/log/");
			// When the log directory does not exist, null is returned in place of the zip bytes.
			if (logDir.exists()) {
				logZip = CompressUtil.zipDir(logDir);
			}
		} catch (Throwable t) {
			LogWrapper.exception(CLASS_NAME, method, t);
		}
		return logZip;
	}

	/**
	 * @return collector version number
	 */
	private String getCollectorVersion() {
		String method = "getCollectorVersion";
		String version = null;
		try {
			// The version is the name of a base-directory entry shaped like 12345678-1234: eight
			// digits, a hyphen and four digits.
			File[] files = Collector.getCollectorConfiguration().getBaseDir().listFiles((FileFilter) new RegexFileFilter("^[0-9]{8}-[0-9]{4}$"));
			// Zero or several matching entries leave the version null, as does a base directory
			// that cannot be listed.
			if (files != null && files.length == 1) {
				version = files[0].getName();
			}
		} catch (Throwable t ) {
			LogWrapper.exception(CLASS_NAME, method, t);
		}
		return version;
	}
}
