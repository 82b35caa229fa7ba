package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.Socket;

/**
 * Sets up and starts the execution of Java service provider jobs.
 */
class JavaJobHandler extends JobHandler {

	/** the executable job interface, used to test for it. */
	private static Class executableClass = Executable.class;

	/**
	 * Runs one job on a bread line thread. It owns the log writer and closes it once main returns,
	 * whatever the outcome.
	 */
	private class Executor implements Assignable {

		private Executable toRun;
		private Link link;
		private StartedJob job;
		private PrintWriter output;
		private String dir;

		/**
		 * create an Executor and save the parameters.
		 */
		public Executor(Executable pToRun, Link pLink, PrintWriter pOutput, String pDir) {
			if (TraceLogger.enableTrace) TraceLogger.entry(Executor.class.getName(),"Executor", "pToRun, pLink, pOutput, pDir");
			toRun = pToRun;
			link = pLink;
			// The link must already hold the StartedJob, because status and exit code are written
			// through this reference.
			job = (StartedJob)link.datum;
			output = pOutput;
			dir = pDir;
			if (TraceLogger.enableTrace) TraceLogger.exit(Executor.class.getName(),"Executor");
		}

		public void execute() {
			if (TraceLogger.enableTrace) TraceLogger.entry(Executor.class.getName(),"execute", "");
			job.jobStatus = 87;
			JobUtil.purgeLogFiles(job.jobRun, dir);
			// Blocks this worker thread, not the request thread, until the desired start time.
			// started records when the job actually began.
			job.started = waitToStart(job.jobRun.desiredStartTime);
			job.jobStatus = 69;
			// MessageLog output from the job's thread goes to the job's log file. The previous
			// writer is put back before the log is closed.
			PrintWriter oldOutput = MessageLog.getThreadLog();
			MessageLog.setThreadLog(output);
			Error err = null;
			try {
				// Any Throwable is caught so the log is always closed and the job always released.
				// A failure gives exit code 8.
				job.exitCode = toRun.main();
			} catch (Throwable t) {
				if (TraceLogger.enableTrace) TraceLogger.exception(Executor.class.getName(),"execute", t);
				t.printStackTrace(output);
				job.exitCode = 8;
				// An Error is kept and rethrown only after the job has been finished and removed
				// from runningJobs.
				if (t instanceof Error) {
					err = (Error)t;
				}
			}
			MessageLog.setThreadLog(oldOutput);
			output.close();
			// a restartable job that saved its state stays unfinished
			if (job.exitCode == -4096 && toRun instanceof Restartable) {
				// Unlinked without finish(), so no measurement is reported and no finish time is
				// set for a job that saved its state.
				synchronized (Agent.runningJobs) {
					Agent.runningJobs.unlink(link);
				}
			}
			else {
				JobHandler.finish(link);
			}
			if (err != null) {
				if (TraceLogger.enableTrace) TraceLogger.exit(Executor.class.getName(),"execute");
				throw err;
			} else {
				if (TraceLogger.enableTrace) TraceLogger.exit(Executor.class.getName(),"execute");
				return;
			}
		}
	}

	/**
	 * the array of class objects for the job constructor with just one argument.
	 */
	private static Class[] constructorParms1;

	/**
	 * the array of class objects for the job constructor with two arguments.
	 */
	private static Class[] constructorParms2;

	static {
		/**
		 * create the constructor parameter arrays
		 */
		String[] array = new String[0];
		// Order must match the job constructors: (String[]) here, and (StartedJob, String[])
		// below.
		constructorParms1 = new Class[1];
		constructorParms1[0] = array.getClass();

		constructorParms2 = new Class[2];
		constructorParms2[0] = StartedJob.class;
		constructorParms2[1] = constructorParms1[0];
	}
	
	@Override
	public void handle(Request request, Response response, Socket connection) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JavaJobHandler.class.getName(),"handle", "request, response, connection");
		// initialize the job object.
		StartedJob job = init(request, response, connection, (byte)0);
		if (job == null) {
			// response status and error messages are already set.
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"handle");
			return;
		}
		// extract the job run info.
		JobRun jobRun = job.jobRun;
		// load the executable, instantiate the job.
		Executable toRun = instantiateJob(job, response);
		if (toRun == null) {
			// response status and error messages are already set.
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"handle");
			return;
		}
		// open the log file.
		OutputStream stream = null;
		String errorMessage = null;
		// get log file directory
		String dir;
		int tries;
		// A job-specific log directory gets two tries: that directory first, then the agent
		// directory. Otherwise there is one try.
		if (jobRun.logDirectory != null) {
			dir = jobRun.logDirectory;
			tries = 2;
		}
		else {
			dir = Agent.logFileDirectory;
			tries = 1;
		}
		// dir ends up as the directory where the file actually opened, and the Executor purges old
		// logs there.
		do {
			// get log file name and open it.
			job.logFileName = JobUtil.generateLogFileName(jobRun, dir);
			try {
				stream = new FileOutputStream(job.logFileName, true);
			} catch (IOException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobHandler.class.getName(),"handle",e);
				errorMessage = MessageLog.getMessageWithException("GEN0036E", e);
			}
			if (stream == null) {
				dir = Agent.logFileDirectory;
			}
		} while (stream == null && --tries > 0);
		// errorMessage holds the failure from the last attempt.
		if (stream == null) {
			response.status = 12;
			response.errorMessage = errorMessage;
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"handle");
			return;
		}
		// Autoflush, so output reaches the file as the job writes it.
		PrintWriter writer = new PrintWriter(stream, true);
		// add the job to the running jobs list.
		Link link = Agent.runningJobs.append(job);
		// On rejection the job is unlinked again and the writer closed, so nothing stays listed or
		// open.
		if (Agent.state >= 2) {
			response.status = 12;
			Agent.runningJobs.unlink(link);
			writer.close();
			response.errorMessage = MessageLog.getMessage("AGT0040E", null);
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"handle");
			return;
		}
		// response already set up.
		response.responseData = job.logFileName;
		// create the Executor to call job.main
		Assignable executor = new Executor(toRun, link, writer, dir);
		// assign to Executor to bread line
		Agent.breadLine.assign(executor);
		if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"handle");
	}

	/**
	 * instantiate a job class.
	 * @param job Passed as parameter to constructor.
	 * @param response The response field is set up in case of error.
	 * @return the instantiated job, or null in case of error
	 */
	public static Executable instantiateJob(StartedJob job, Response response) {
		if (TraceLogger.enableTrace) TraceLogger.entry(JavaJobHandler.class.getName(),"instantiateJob", "job, response");
		// parse the command line into words
		JobRun jobRun = job.jobRun;
		Class toRunClass = null;  // the object has to be one of our executables.
		// args[0] is the job class name. The whole array, including args[0], is passed to the
		// constructor.
		String[] args = LineBreaker.parse(jobRun.commandLine);

		// try to load the class for the job.
		try {
			// Loaded through this class's own class loader.
			toRunClass = Class.forName(args[0]);
		} catch (ClassNotFoundException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobHandler.class.getName(),"instantiateJob",e);
		}
		if (toRunClass == null) {
			// build an error response
			response.status = 12;
			Object[] x = {args[0]};
			response.errorMessage = MessageLog.getMessage("AGT0010E", x);
			Executable traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"instantiateJob", traceResult);
			return traceResult;
		}
		// verify that the class satisfies our interface test.
		if (!executableClass.isAssignableFrom(toRunClass)) {
			response.status = 12;
			Object[] x = {args[0], executableClass.getName()};
			response.errorMessage = MessageLog.getMessage("AGT0011E", x);
			Executable traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"instantiateJob", traceResult);
			return traceResult;
		}
		// get the constructor object
		// first try the normal form.
		int argsToCtor = 1;
		Constructor ctor = null;
		try {
			ctor = toRunClass.getConstructor(constructorParms2);
			argsToCtor = 2;
		} catch (NoSuchMethodException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobHandler.class.getName(),"instantiateJob",e);
		}
		if (ctor == null) {
			// next try the unadorned form.
			try {
				ctor = toRunClass.getConstructor(constructorParms1);
			} catch (NoSuchMethodException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobHandler.class.getName(),"instantiateJob",e);
			}
		}
		if (ctor == null) {
			// no luck with either form.
			response.status = 12;
			Object[] x = {args[0]};
			response.errorMessage = MessageLog.getMessage("AGT0012E", x);
			Executable traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"instantiateJob", traceResult);
			return traceResult;
		}
		
		// build the parameter array to put the job object and argument strings into for the constructor.
		Object[] parms = new Object[argsToCtor];
		if (argsToCtor == 2) {
			parms[0] = job;
		}
		// args is always the last parameter, giving {args} or {job, args}.
		parms[argsToCtor-1] = args;
		// instantiate the object with the constructor.
		Executable toRun = null;
		try {
			// parms supplies the constructor arguments, so the String[] arrives as a single
			// argument. Exceptions from the constructor arrive wrapped and are caught here.
			toRun = (Executable)ctor.newInstance(parms);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(JavaJobHandler.class.getName(),"instantiateJob",e);
			response.status = 12;
			response.errorMessage = MessageLog.getMessageWithException("AGT0013E", e, args[0]);
		} 
		// null on any failure, with the response status and message set.
		Executable traceResult = toRun;
		if (TraceLogger.enableTrace) TraceLogger.exit(JavaJobHandler.class.getName(),"instantiateJob", traceResult);
		return traceResult;
	}

}
