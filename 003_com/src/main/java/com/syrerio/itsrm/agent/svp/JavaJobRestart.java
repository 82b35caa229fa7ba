package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * restarts Restartable jobs from their saved state.
 */

class JavaJobRestart {

	/**
	 * Resumes a Restartable job from its saved JobState and closes the log when done.
	 */
	private static class Executor implements Assignable {

		private Executable toRun;
		private Link link;
		private StartedJob job;
		private JobState state;
		private PrintWriter output;
		
		/**
		 * create an Executor and save the parameters.
		 */
		public Executor(Executable toRun, JobState state, Link link, PrintWriter output) {
			if (TraceLogger.enableTrace) TraceLogger.entry(Executor.class.getName(),"Executor", "toRun, state, link, output");
			this.toRun = toRun;
			this.link = link;
			this.state = state;
			this.output = output;
			job = state.job;
			if (TraceLogger.enableTrace) TraceLogger.exit(Executor.class.getName(),"Executor");
		}

		public void execute() {
			if (TraceLogger.enableTrace) TraceLogger.entry(Executor.class.getName(),"execute", "");
			PrintWriter oldOutput = MessageLog.getThreadLog();
			MessageLog.setThreadLog(output);
			try {
				// A job that is not Restartable fails the cast. That ClassCastException is caught
				// below and gives exit code -1.
				job.exitCode = ((Restartable)toRun).restart(state);
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(Executor.class.getName(),"execute", e);
				e.printStackTrace(output);
				job.exitCode = -1;
			}
			MessageLog.setThreadLog(oldOutput);
			output.close();
			// a job that saved its state again stays unfinished
			if (job.exitCode == -4096) {
				synchronized (Agent.runningJobs) {
					Agent.runningJobs.unlink(link);
				}
			}
			else {
				JobHandler.finish(link);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Executor.class.getName(),"execute");

		}
	}
	
	/**
	 * Restarts every saved job file. A file that cannot be restored, instantiated or logged is
	 * deleted and skipped.
	 */
	static void restart() {
		if (TraceLogger.enableTrace) TraceLogger.entry(JavaJobRestart.class.getName(),"restart", "");
		String[] jobFiles = JobState.getSavedJobs();
		if (jobFiles == null || jobFiles.length == 0) {
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobRestart.class.getName(),"restart");
			return;
		}
		// create a dummy response for the instantiateJob call.
		Response response = new Response((short)0, null);
		// restore all the job state
		for (int i=0; i < jobFiles.length; i++) {
			JobState state = new JobState(jobFiles[i]);
			// A corrupt file is deleted, because nothing in it can identify the job.
			if (!state.restoreState()) {
				// the job file was corrupt.  Log it.
				MessageLog.logMessage("AGT0126E", jobFiles[i]);
				// restore failure means the file was corrupt.
				// we don't know anything about it so the file can't be saved in a safe directory.
				// get rid of it.
				state.deleteState();
				continue;
			}
			// start the job.
			StartedJob  job = state.job;
			JobRun jobRun = job.jobRun;
			Executable toRun = JavaJobHandler.instantiateJob(state.job, response);
			if (toRun == null) {
				MessageLog.logMessage("AGT0127E", jobRun.schedCreator, jobRun.getSchedName(), Integer.toString(jobRun.schedRunNumber));
				if (response.errorMessage != null) {
					MessageLog.getThreadLog().println(response.errorMessage);
				}
				state.deleteState();
				continue;
			}
			// open the log file.
			OutputStream stream = null;
			try {
				// The saved log file name is opened for appending, so restarted output continues
				// the same file.
				stream = new FileOutputStream(job.logFileName, true);
			} catch (FileNotFoundException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobRestart.class.getName(),"restart",e);
				MessageLog.getMessageWithException("GEN0036E", e);
				state.deleteState();
				continue;
			}
			PrintWriter writer = new PrintWriter(stream, true);
			// add the job to the running jobs list.
			Link link = Agent.runningJobs.append(job);
			// issue the call to restart.
			Assignable executor = new Executor(toRun, state, link, writer);
			// Each restarted job runs asynchronously on the bread line.
			Agent.breadLine.assign(executor);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobRestart.class.getName(),"restart");
	}
}
