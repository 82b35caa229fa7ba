/*
 * Deletes the working directory of a finished external process and then tidies the shared EP
 * working area. The relative path is checked, resolved under the EP working directory and, unless
 * its parent is one of the named shared folders, widened to that parent. After the delete, an
 * empty parent is removed too, though never the working directory root itself. Whatever the
 * outcome, the finally block sweeps the whole working area for directories flagged for pending
 * deletion and prunes old performance monitor folders.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.services.CleanupEPService;
import com.ibm.tpc.saas.request.InternalError;
import com.ibm.tpc.saas.request.Result;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class CleanupEpTask implements Callable<Result> {
	
	private String relativeDir = null;
	private int processID;

	public CleanupEpTask(String relativeDir, int processID) {
		this.relativeDir = relativeDir;
		this.processID = processID;
	}

	@Override
	public Result call() throws Exception {
		final String method = "call";

		Result result = null;
		
		// Null, blank or ".."-containing paths are rejected with INVALID_INPUT before any path is
		// built, so nothing is deleted for them.
		if (relativeDir == null || relativeDir.trim().length() == 0 || relativeDir.indexOf("..") >= 0) {
			return new Result(processID, null, InternalError.INVALID_INPUT);
		}	
		
		// The relative path is appended directly after the EP relative dir, with no separator
		// added between them.
		String dirPathToDelete = EPTaskUtil.getWorkingDirectory(relativeDir);
		File dirToDelete = new File(dirPathToDelete);
		File parentDirFile = dirToDelete.getParentFile();
		// Delete the parent directory instead, unless it is the EP root directory or one of the shared task folders
		if (!(parentDirFile.equals(Collector.getCollectorConfiguration().getEpRelativeDir())) && !parentDirFile.getName().equals("perf_monitor") &&
				!parentDirFile.getName().equals("switchTestConnection") && !parentDirFile.getName().equals("switchDiscovery") && !parentDirFile.getName().equals("switchProbe") 
				&& !parentDirFile.getName().equals("snmpZoneControl")){
			// When the parent is not a shared folder, the whole parent is deleted, taking any
			// sibling entries of the requested directory with it.
			dirToDelete = dirToDelete.getParentFile();
		}
		
		LogWrapper.text(CleanupEpTask.class.getName(), method,
				"Deleting directory " + dirToDelete.getAbsolutePath());

		try {
			
			// If the directory survives, deleteAll leaves a PENDING_DELETION flag file in it,
			// which the deletePending sweep below looks for on this and later runs.
			CleanupEPService.getInstance().deleteAll(dirToDelete);
			
			// Check if parent was empty after cleaning up, if so, delete it
			File parentDir = dirToDelete.getParentFile();
			File workingDir = new File(EPTaskUtil.getWorkingDirectory(""));
			// The working directory root is kept even when it is empty; only a parent below it is
			// removed.
			if (parentDir != null && !parentDir.getPath().equals(workingDir.getPath()) && parentDir.list().length == 0) {
				parentDir.delete();
			}
			
			result = new Result(processID, relativeDir, true);
		} catch (IOException e) {
			String msg = "Failed to cleanup temporary files in " + dirToDelete.getAbsolutePath() + 
						 " directory. This will be tried again later.";
			LogWrapper.text(CleanupEpTask.class.getName(), method, msg);
			// The failure is reported in the Result rather than thrown, so the caller still gets a
			// Result for this process ID.
			result = new Result(processID, relativeDir, new DataCollectorException(msg));
		} finally {
			// This runs after success and failure alike. deleteObsoletePerfLogs multiplies its
			// argument by 60 * 1000 ms, so 60 gives 3,600,000 ms, and numbered perf_monitor
			// folders untouched for over an hour are removed.
			CleanupEPService.getInstance().deletePending(new File(EPTaskUtil.getWorkingDirectory("")));
			CleanupEPService.getInstance().deleteObsoletePerfLogs(60);
		}
		
		return result;
	}

}
