/*
 * Runs probe or discovery subjobs in one external process. launch gets the subjob property sets
 * from initialize and creates one SubJobThread per set in the cSJThreads group. It then joins
 * whichever threads in that group are still alive. Each thread builds a DeviceId and a
 * PdcStatsContext from its properties and passes them to the handler that CollectionHandlerFactory
 * returns for DEVICE_TASK. Every thread logs through the one loggerTracer that launch creates
 * before starting any of them.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.api.IExternalProcessLauncher;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.JobType;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Launches the subjobs of a probe or discovery external process,
 * each in its own thread.
 */
public class ExternalProcessLauncherProbe extends ExternalProcessCommon 
implements IExternalProcessLauncher {

	private static final String CLASS_NAME = ExternalProcessLauncherProbe.class.getName();

	/**
	 * Every SubJobThread is placed in this group. It must exist before the first thread is
	 * constructed, because the constructor passes it to Thread.
	 */
	private ThreadGroup cSJThreads = null;
	private ILoggerAndITracer loggerTracer;   
	private String[] args = null;

	/* PDC can log some internal trace when the following debug variables are on */
	private boolean debug;
	private static final String DEBUG_ENV_VAR = "tpc.debug";
	private static final String DEBUG_MODE_ON = "true";

	public static void main(String[] argv) {
		ExternalProcessLauncherProbe mLauncher;
		mLauncher = new ExternalProcessLauncherProbe(argv);
		try {
			// Any Throwable from launch prints all arguments to stderr and exits with -1.
			mLauncher.launch();
		}catch (Throwable t) {
			/* This is considered severe enough to warrant stderr messages */
			String errMsg = "Exception while attempting to launch external process.  Command line args: ";
			for (int i = 0; i < argv.length; i++) {
				errMsg += argv[i] + " ";
			}
			System.err.println(errMsg);
			t.printStackTrace();
			System.exit(-1);			

		}
	}

	public ExternalProcessLauncherProbe(String[] argv) {
		args = argv;
		debug = false;
		// Debug output follows the JVM system property tpc.debug being "true", in any letter case.
		if (System.getProperty(DEBUG_ENV_VAR) != null && System.getProperty(DEBUG_ENV_VAR).equalsIgnoreCase(DEBUG_MODE_ON)) {
			debug = true;
		}
	}

	@Override
	public void launch() {
		String METHOD = "launch";
		try {
			List<Properties> mSubJobProps;

			mSubJobProps = initialize(args);
			cSJThreads = new ThreadGroup("External Process");
			// tsnm.baseDir is args[0] up to its last "log", so "/a/log/j1" gives "/a/"; args[0]
			// without "log" throws, and main exits with -1.
			System.setProperty("tsnm.baseDir", args[0].substring(0, args[0].lastIndexOf("log")));
			System.setProperty("tpc.environment", "Device_Server");

			loggerTracer = getJobLoggerAndTracer(JobType.PROBE.getLogComponent(),
					JobType.PROBE.getTraceComponent(),
					JobType.PROBE.getResourceBundle());

			Iterator<Properties> mSJIt = mSubJobProps.iterator();
			while (mSJIt.hasNext()) {
				Properties sjProps = mSJIt.next();
				String bSJID = sjProps.getProperty("ep_subjobid");
				SubJobThread th = new SubJobThread(bSJID, sjProps);
				// Each thread starts as soon as it is built, so subjobs run in parallel.
				th.start();
			}


			/* Wait for the subjob threads that are still running. */
			if (0 < cSJThreads.activeCount()) {
				// activeCount is only an estimate; threads that end before enumerate leave empty
				// slots in the array.
				Thread[] mThreads = new Thread[cSJThreads.activeCount()];
				cSJThreads.enumerate(mThreads);
				for (Thread bThread : mThreads) {
					// a thread may have ended before enumerate, leaving its slot empty
					if (bThread == null) {
						continue;
					}
					try {
						bThread.join();                    
					} catch (InterruptedException e) {
						// An interrupted join is ignored, and waiting moves on to the next thread.
						;
					}
				}
			}
		} catch (IOException ioe) {
			String errMsg = "Unable to initialize external process.";
			if (loggerTracer != null) {
				loggerTracer.error(CLASS_NAME,METHOD, errMsg, ioe);
			}
			if (debug) {
				System.err.println(errMsg);
				ioe.printStackTrace();
			}
			// An IOException during setup ends the process with exit code -1.
			System.exit(-1);
		}finally{
			if(loggerTracer != null){
				try{
					loggerTracer.close();
				}catch(Exception e){
					//ignore e
				}
			}
		}

	}

	private class SubJobThread extends Thread 	{	   
		private final String CLASS_NAME = SubJobThread.class.getName();

		private String cSubJobID = null;
		private Properties cSJProps = null;        


		private SubJobThread(String pSubJobID, Properties pSJProps) {
			// Joining cSJThreads is what lets launch find this thread through enumerate.
			super(cSJThreads, "EP-SubJob: " + pSubJobID);
			cSubJobID = pSubJobID;
			cSJProps = pSJProps;
		}

		@Override
		public void run() {
			String mMethodName = "run";
			try {                

				loggerTracer.info(CLASS_NAME, "run", "Loading handler for subjob ", new Object[] {cSubJobID});                
				String operationType = cSJProps.getProperty("DEVICE_TASK");

				// ep_workingdir is set on the properties before they become the context's misc
				// map.
				cSJProps.setProperty("ep_workingdir", 
						args[0] + File.separator);
				IDataCollectionHandler dataCollectionHandler = CollectionHandlerFactory.getDataCollectionHandler(operationType);
				DeviceId dID = new DeviceId();
				// DEVICE_TYPE must parse as a short; a missing or non-numeric value throws
				// NumberFormatException, which the catch below handles.
				dID.setDeviceType(Short.parseShort(cSJProps.getProperty("DEVICE_TYPE")));
				dID.setSystemUUID(cSJProps.getProperty("system_uuid"));
				// The third colon-separated field is used, so "a:b:dev01" gives "dev01"; fewer
				// than three fields throws and ends this subjob in the catch below.
				if(cSJProps.getProperty("device_natural_key")!=null)
					dID.setDeviceName(cSJProps.getProperty("device_natural_key").split(":")[2]);
				else
					dID.setDeviceName("unknown_device");
				PdcStatsContext psc = new PdcStatsContext();
				psc.setDeviceId(dID);
				psc.setMiscMap(cSJProps);
				psc.setWorkingDirectory(args[0] + File.separator);
				dataCollectionHandler.handle(psc,loggerTracer);

			} catch (Throwable pEx) {
				// Failures are logged with the subjob id and message HWNEP0134E; the other subjob
				// threads keep running.
				loggerTracer.error(CLASS_NAME, "run", "Error while trying to execute subjob " + cSubJobID, pEx);
				if (loggerTracer != null) {
					loggerTracer.log("HWNEP0134E", new Object[] {pEx.getMessage()});
				}
			}finally {
				if (loggerTracer != null) {
					// This loggerTracer is the same object the other subjobs use and that launch
					// closes after joining.
					loggerTracer.close();
				}
			}
		}
	}
}
