/*
 * Uploads the performance results held in an endpoint working directory and then deletes that
 * directory, as a Runnable. Device type 11 from the summary properties takes the elastic upload
 * path, and every other type takes the standard one.
 */
package com.ibm.srm.dc.runtime.upload.client;

import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.util.Properties;

public class DataReceiverClientDaemon implements Runnable {
	private String epWorkingDirPath;
	private Properties summaryProps;
	private ITracer tracer;
	
	public DataReceiverClientDaemon(String epWorkingDirPath, Properties summaryProps, ITracer tRACER){
		this.epWorkingDirPath = epWorkingDirPath;
		this.summaryProps = summaryProps;
		this.tracer = tRACER;
	}

	@Override
	public void run() {
		try {
			Short devictType = Short.parseShort(summaryProps.getProperty("device_type"));
			File targetDir = new File(epWorkingDirPath);
			if(devictType != null && devictType == (short)11){
				UploadUtil.elasticUploadPerformanceResultToReceiverService(epWorkingDirPath, true, summaryProps);
			}else{
				UploadUtil.uploadPerformanceResultToReceiverService(epWorkingDirPath, true, summaryProps);
			}
			
			// Runs only after a successful upload; the last argument is true only when debug
			// tracing is off.
			UploadUtil.deleteAll(targetDir, null, null, !(tracer.isDebugEnabled()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
