/*
 * Applies a batch of property changes to another running task, named by processToUpdate, and
 * reports one combined success flag under this task's own processID. call walks the property map
 * and hands each key to a helper. Most helpers look the target up in the TaskTracker singleton and
 * act only when it is an ExecuteJavaEPTask. They then write or read files in its working
 * directory, or move its expiration time in the tracker. The only state the helpers share is the
 * target's lastExecutedStep field, which the progress check reads and advances.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.TaskTracker;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.UpdateEPRequest.EpProperty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.Callable;

/**
 * Task to update running {@link Process} EPs
 *
 */
public class UpdateEPTask implements Callable<Result> {
	/**
	 * processID only labels the returned Result; processToUpdate is the key used for every
	 * TaskTracker lookup.
	 */
	private int processID = 0;
	private int processToUpdate;
	/**
	 * Each value is read according to its key: a number or numeric string for the timeout keys, a
	 * Set of file names for CLEAR_EVENT_FILES, and a Map from service URL to device names for
	 * UPDATE_LISTENER_DEVICES.
	 */
	private HashMap<EpProperty,Object> properties = null;

	/**
	 * Constructor
	 * @param processID
	 * @param processToUpdate
	 * @param properties
	 */
	public UpdateEPTask(int processID, int processToUpdate, HashMap<EpProperty,Object> properties) {
		this.processID = processID;
		this.processToUpdate = processToUpdate;
		this.properties = properties;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Result call() throws Exception {
		// The Result starts as failed; its real outcome is set only after every entry has been
		// handled.
		Result result = new Result(processID, null, false);
		Iterator<Entry<EpProperty,Object>> it = properties.entrySet().iterator();
		boolean success = true;
		while (it.hasNext()) {
			Entry<EpProperty,Object> pair = it.next();
			switch (pair.getKey()) {
			case TIMEOUT:
				// The helper is called before "&& success", so every entry is still applied after
				// an earlier failure, and one false keeps the overall result false. toString lets
				// both Long and String values parse; a non-numeric value throws
				// NumberFormatException out of call.
				success = extendTimeout(Long.valueOf(pair.getValue().toString())) && success;
				break;
			case PROGRESS_EXTENSION:
				success = extendTimeoutOnProgress(Long.valueOf(pair.getValue().toString())) && success;
				break;
			case CLEAR_EVENT_FILES:
				success = removeEventFiles(pair.getValue()) && success;
				break;
			case SUICIDE_EXTENSION:
				// Parsed as Integer because Calendar.add takes an int amount of milliseconds.
				success = extendSuicideTimeout(Integer.valueOf(pair.getValue().toString())) && success;
				break;
			case UPDATE_LISTENER_DEVICES:
				success = updateManagedDevices(pair.getValue()) && success;
				break;
			}
		}
		result.setSuccess(success);
		return result;
	}

	/**
	 * Extends the suicide timer of a running process with the specified number of milliseconds
	 * @param extension
	 * @return status of the task
	 */
	private boolean extendSuicideTimeout(Integer extension) {
		Callable<Result> task = TaskTracker.getInstance().getRunningTaskInfo(processToUpdate);
		if (task instanceof ExecuteJavaEPTask) {
			ExecuteJavaEPTask ep = (ExecuteJavaEPTask)task;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
			String epDir = EPTaskUtil.getWorkingDirectory(ep.getRelativeEpDir());
			// The file name comes from the target's ep_suicidefile input property and falls back
			// to selftimeout.txt.
			String suicideFileName = ep.getInputProperties().getProperty("ep_suicidefile", "selftimeout.txt");
			File suicideFile = new File(epDir, suicideFileName);
			PrintWriter pw = null;
			try {
				// Opening the file this way truncates it, so the new deadline replaces any earlier
				// one. For example, an extension of 60000 writes the time one minute from now.
				pw = new PrintWriter(suicideFile);
				Calendar suicideTime = Calendar.getInstance();
				suicideTime.add(Calendar.MILLISECOND, extension);
				pw.write(dateFormat.format(suicideTime.getTime()));
				return true;
			} catch (IOException e) {
				//Return false below
			} finally {
				// This finally still runs after the return inside try, and close is what flushes
				// the timestamp to disk.
				if (pw != null)
					pw.close();
			}
		}
		return false;
	}

	/**
	 * Extend timeout only if task has made progress on its steps
	 * Checks task's step tracking file (status.txt) for current step and compares against last known step
	 * from task object. If current step is ahead, update the last known step and extend timeout by the passed in amount
	 * @param milliseconds
	 * @return status of the task
	 */
	private boolean extendTimeoutOnProgress(Long milliseconds) {
		Callable<Result> task = TaskTracker.getInstance().getRunningTaskInfo(processToUpdate);
		if (task instanceof ExecuteJavaEPTask) {
			ExecuteJavaEPTask ep = (ExecuteJavaEPTask)task;
			int lastStep = getLatestExecutedStep(ep);
			// Extends only when the file shows a strictly higher step. If 3 is remembered and the
			// file reads "5/10", the remembered step becomes 5 and the timeout is extended;
			// reading 5 again returns false. A read error gives 0, which never extends.
			if (ep.lastExecutedStep < lastStep) {
				ep.lastExecutedStep = lastStep;
				return extendTimeout(milliseconds);
			}
		}
		return false;
	}

	/**
	 * Reads progress from step tracking file, usually status.txt
	 * @param ep
	 * @return current step that the task is on
	 */
	private int getLatestExecutedStep(ExecuteJavaEPTask ep) {
		String epDir = EPTaskUtil.getWorkingDirectory(ep.getRelativeEpDir());
		String statusLog = ep.getInputProperties().getProperty("ep_statusfile", "status.txt");

		File currFile = new File(epDir, statusLog);
		BufferedReader br= null;
		int step = 0;
		try {
			FileReader fileReader = new FileReader(currFile);
			br = new BufferedReader(fileReader);
			// Only the first line is read. It is expected to look like "5/10", where the part
			// before the slash is the step.
			String line = br.readLine();
			// get last completed step only
			line = line.substring(0, line.indexOf("/"));
			step = Integer.parseInt(line);
			//If the file cannot be accessed, is empty or cannot be parsed, return 0
		} catch (Exception e) {
			return 0;
		} finally {
			if (br !=null)
				try {
					br.close();
				} catch (IOException e) {
				}
		}	
		return step;
	}

	/**
	 * Delete the event files specified for a task in the Events directory
	 * @param value
	 * @return status of the task
	 */
	private boolean removeEventFiles(Object value) {
		Set<String> removedFiles = new HashSet<String>();
		if (value instanceof Set) {
			// Any other value type leaves the set empty, so nothing is deleted and the method
			// reports true.
			removedFiles = (HashSet<String>)value;
		}
		ExecuteJavaEPTask task = (ExecuteJavaEPTask) TaskTracker.getInstance().getRunningTaskInfo(processToUpdate);
		String epDir = (String) task.getInputProperties().get("ep_eventsdir");
		// When ep_eventsdir is set, it is resolved under the working directory; otherwise the
		// working directory itself is used.
		File eventDir = epDir != null ? 
				new File(EPTaskUtil.getWorkingDirectory(task.getRelativeEpDir()),epDir) : 
					new File(EPTaskUtil.getWorkingDirectory(task.getRelativeEpDir()));
		boolean status = true;
		if (eventDir.exists()) {
			for(String currFilePath : removedFiles) {
				File currFile = new File(eventDir, currFilePath);
				if (currFile.isFile()) {
					// After the first failed delete, status stays false but the remaining files
					// are still deleted. Names that are missing or are directories are skipped and
					// do not change status.
					if (status) {
						status = currFile.delete();
					} else {
						currFile.delete();
					}
				}
			}
		}
		return status;
	}

	/**
	 * Extend the timeout of a running task by a set amount of milliseconds
	 * @param milliseconds
	 * @return status of the task
	 */
	private boolean extendTimeout(Long milliseconds) {
		if (milliseconds == null) {
			return false;
		}
		// The new expiration is absolute, now plus the amount, and is not added to the old
		// expiration. For example, 30000 expires the task 30 seconds from now.
		Long timeout = milliseconds + System.currentTimeMillis();
		return TaskTracker.getInstance().updateTaskEpirationTime(processToUpdate, timeout);
	}

	/**
	 * Updates the list of physical storage devices, according to what is given in the provided map
	 * @param value
	 * @return status of the task
	 */
	private boolean updateManagedDevices(Object value) {
		Callable<Result> task = TaskTracker.getInstance().getRunningTaskInfo(processToUpdate);
		if (task instanceof ExecuteJavaEPTask) {
			ExecuteJavaEPTask ep = (ExecuteJavaEPTask)task;
			String epDir = EPTaskUtil.getWorkingDirectory(ep.getRelativeEpDir());
			// The file name comes from EVENT_LISTENER_DEVICESFILE and defaults to devices.txt.
			String devicesFileName = ep.getInputProperties().getProperty("EVENT_LISTENER_DEVICESFILE", "devices.txt");
			return updateManagementFile(value, epDir, devicesFileName); 
		}
		return false;
	}

	/**
	 * Updates a file relating to cimoms and devices, usually {@link EventListener} devicesfile or managedFile
	 * @param value
	 * @param epDir
	 * @param fileName
	 * @return status of the task
	 */
	private boolean updateManagementFile(Object value, String epDir, String fileName) {
		Map<String,Set<String>> devices = null;
		if (value instanceof Map) {
			devices = (Map<String,Set<String>>)value;
			File cimomsFile = new File(epDir, fileName);
			PrintWriter pw = null;
			try {
				// The file is truncated, so it holds only the new mapping. A non-Map value leaves
				// it untouched.
				pw = new PrintWriter(cimomsFile);
				StringBuilder printString = new StringBuilder();
				for(Entry<String, Set<String>> cimom : devices.entrySet()) {
					printString.append(parseIPFromServiceURL(cimom.getKey()) + ":");
					StringJoiner deviceList = new StringJoiner(",");
					for(String device : cimom.getValue()) {
						deviceList.add(device);
					}
					printString.append(deviceList.toString() + "\n");
				}
				pw.print(printString.toString());
			} catch (IOException e) {
				return false;
			} finally {
				if (pw != null)
					pw.close();
			}
			return true;
		} 
		return false;
	}

	/**
	 * Parses the IP address from the service URL. Works for both CIMOMs with and without protocols in service url
	 * @param serviceURL
	 * @return String representation of extracted IP Address
	 */
	private String parseIPFromServiceURL(String serviceURL) {
		String[] urlWithoutProtocol = serviceURL.split("://", 2);
		if (urlWithoutProtocol.length == 2) {
			return urlWithoutProtocol[1].split(":")[0];
		}
		return urlWithoutProtocol[0].split(":")[0];
	}
}
