/*
 * Keeps one process-wide fixed thread pool on which upload tasks to the data receiver service run.
 * Callers fetch the instance and call init before anything else. They then submit inputs and
 * either keep the Future or block on the result, and stop shuts the pool down with a bounded wait.
 * The executor stays null until init runs, so the other methods fail before then.
 */
package com.ibm.srm.dc.runtime.upload.client;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.dc.common.upload.DataReceiverInput;
import com.ibm.srm.dc.common.upload.UploadTask;

import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
Singleton wrapper around an ExecutorService for use with uploads
*/
public class UploadServiceExecutor {
	private static UploadServiceExecutor SINGLETON = null;
	private ExecutorService executor = null;
	private int threadPoolSize;
	private long shutdownTimeout;
	private String host;

	private UploadServiceExecutor() {
		
	}
	
	public static UploadServiceExecutor getInstance() {
	  if (SINGLETON == null) {
	      SINGLETON = new UploadServiceExecutor();
	  }
	  return SINGLETON;
	}
	
	public void init(Properties properties) {
		this.host = properties.getProperty("host");
		// Defaults are 50 threads and a 5000 ms shutdown wait; a non-numeric value throws
		// NumberFormatException.
		this.threadPoolSize = Integer.valueOf(properties.getProperty("dcupload-threadpool-size", "50"));
		this.shutdownTimeout = Integer.valueOf(properties.getProperty("dcupload-shutdown-timeout", "5000"));
		this.executor =  Executors.newFixedThreadPool(this.threadPoolSize);
	}
	
	public void stop() {
		executor.shutdown();
		try {
		     // Waits up to shutdownTimeout ms for tasks to finish; on timeout or interruption,
		     // shutdownNow interrupts running uploads and drops queued ones.
		     if (!executor.awaitTermination(shutdownTimeout, TimeUnit.MILLISECONDS)) {
		         executor.shutdownNow(); 
		     } 
		   } catch (InterruptedException e) {
		     executor.shutdownNow(); 
		   }
	}

	public boolean isStopped() {
		return executor.isShutdown();
	}
	
	public Future<JSONObject> uploadFiles(DataReceiverInput input) throws DataReceiverException {
		UploadTask uploadTask = new UploadTask(input);
		Future<JSONObject> future = executor.submit(uploadTask);
		return future;		
	}
	
	public JSONObject synchronousUploadFiles(DataReceiverInput input) throws DataReceiverException {
		Future<JSONObject> future = uploadFiles(input);
		try {
			return future.get();
		} catch (InterruptedException e) {
			throw new DataReceiverException(e.getMessage(), e);
		} catch (ExecutionException e) {
			// Passes on the task's own exception message rather than the wrapper's.
			throw new DataReceiverException(e.getCause().getMessage(), e);
		}
	}
	
	public String getSIHost() {
		return host;
	}
	public ExecutorService getExecutor() {
		return executor;
	}
}
