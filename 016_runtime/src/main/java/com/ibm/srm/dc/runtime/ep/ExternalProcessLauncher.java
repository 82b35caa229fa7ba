/*
 * Runs one performance-collection external process. main builds the launcher from the command line
 * and calls launch. launch reads the subjob property files, pairs each subjob's Properties with a
 * PdcStatsContext parsed from a job file, and starts one PdcThread per pair. Each thread completes
 * its context, hands it to the handler that CollectionHandlerFactory returns for DEVICE_TASK, and
 * writes a status file. launch joins every thread before closing the tracer, which all threads
 * share; args[0] is the working directory that every step reads.
 */
package com.ibm.srm.dc.runtime.ep;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.runtime.api.IDataCollectionHandler;
import com.ibm.srm.dc.runtime.api.IExternalProcessLauncher;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.epm.api.EPStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ExternalProcessLauncher extends ExternalProcessCommon implements IExternalProcessLauncher {
	private ITracer tracer = null;

	/**
	 * Started threads, in creation order; launch joins them in this same order.
	 */
	private ArrayList<PdcThread> threads = new ArrayList<PdcThread>();
	/**
	 * Subjob properties. Entry i goes with entry i of inputs, and launch stops the process when
	 * the two lists differ in length.
	 */
	private ArrayList<Properties> props = new ArrayList<Properties>();
	/**
	 * Stats contexts, appended only by loadJobProperties and only when a job file contains the
	 * context delimiter.
	 */
	private ArrayList<PdcStatsContext> inputs = new ArrayList<PdcStatsContext>();
	private String[] args;

	/* PDC can log some internal trace when the following debug variables are on */
	private boolean debug;
	private static final String DEBUG_ENV_VAR = "tpc.debug";
	private static final String DEBUG_MODE_ON = "true";

	private static final String CLS = ExternalProcessLauncher.class.getName();

	/**
	 * Any Throwable from construction or launch ends the JVM with exit code -1, after every
	 * argument is printed to stderr.
	 */
	public static void main( String[] argv ) {
		ExternalProcessLauncher launcher = null;

		try {
			launcher = new ExternalProcessLauncher(argv);
			launcher.launch();
		} catch (Throwable th) {
			String errMsg;
			errMsg = "Exception while attempting to launch PM external process.  Command line args: ";
			for (int i = 0; i < argv.length; i++) {
				errMsg += argv[i] + " ";
			}
			System.err.println(errMsg);
			th.printStackTrace();
			System.exit(-1);
		}
	}

	public ExternalProcessLauncher( String[] argv ) {
		args = argv;
		debug = false;
		// Debug output is switched on by the JVM system property tpc.debug, for example
		// -Dtpc.debug=TRUE, compared without regard to case; any other value, or none, leaves it
		// off.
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
			props.addAll(mSubJobProps);
			// System properties are JVM-wide, so each PdcThread later replaces this value with
			// Device_Server.
			System.setProperty("tpc.environment", "SAAS_COLLECTOR_AGENT");
			// The base directory is args[0] cut just before its last "log", so
			// "/opt/agent/log/job42" gives "/opt/agent/". If args[0] has no "log", substring(0,
			// -1) throws, and main exits with -1.
			System.setProperty("tsnm.baseDir", args[0].substring(0, args[0].lastIndexOf("log")));

			// The first subjob's ep_subjobid is appended to the log and trace component names.
			// With no subjobs the suffix is empty; a missing property appends the text "null".
			String subjobSuffix = !props.isEmpty() ? props.get(0).getProperty("ep_subjobid") : "";

			tracer = getJobLoggerAndTracer(JobType.PM_JOBS.getLogComponent()+subjobSuffix,
					JobType.PM_JOBS.getTraceComponent()+subjobSuffix,
					JobType.PM_JOBS.getResourceBundle());

			// The loop below pairs subjobs and contexts by index, so every subjob needs exactly
			// one context. A job file without the delimiter, or one handed to the superclass
			// fallback, adds no context and trips this check. System.exit does not return, so exit
			// code 8 ends the process without running the finally block.
			if ((null == mSubJobProps) ||
					(null == inputs) ||
					(mSubJobProps.size() != inputs.size())) {
				String errMsg = "Failure processing input files.  Found " +
						((null != mSubJobProps) ? mSubJobProps.size() : 0) +
						" subjobs, but " +
						((null != inputs) ? inputs.size() : 0) +
						" stats contexts.";
				if (tracer != null) {
					tracer.error(CLS, METHOD, errMsg, new Object[] {});
				}
				if (debug) {
					System.err.println(errMsg);
				}
				System.exit(8);
			}

			//Process stats
			for (int i = 0; i < inputs.size(); i++) {
				Properties prop = props.get(i);
				PdcStatsContext psc = inputs.get(i);
				String infoMsg = "Launching new thread for " + psc.getDeviceId().getTraceName();

				// A password already in the context is kept; ep_password from the subjob
				// properties fills it only when the context has none.
				if (psc.getEncryptedPassword() == null) {
					psc.setEncryptedPassword(prop.getProperty("ep_password"));
				}
				if (tracer != null) {
					tracer.info(CLS, METHOD, infoMsg, new Object[] {});
				}
				if (debug) {
					System.out.println(infoMsg);
				}
				PdcThread th = new PdcThread(prop, psc, args);
				threads.add(th);
				// Each thread starts as soon as it is built, so the threads run in parallel; none
				// is joined until all have started.
				th.start();
			}

			//Wait for the threads
			for (int i = 0; i < threads.size(); i++) {
				PdcThread currThrd = threads.get(i);

				try {
					String infoMsg = "Waiting for " + currThrd.getContext().getDeviceId().getTraceName();
					if (tracer != null) {
						tracer.info(CLS, METHOD, infoMsg, new Object[] {});
					}
					if (debug) {
						System.out.println(infoMsg);
					}
					// join waits for each thread in turn. An interrupt returns at once and leaves
					// later threads unjoined, while the finally block still closes the tracer.
					currThrd.join();
				} catch (InterruptedException ignore) {
					return;
				}
			}
		} catch (IOException ioe) {
			// If this comes from initialize, tracer is still null, so the failure shows only on
			// stderr and only in debug mode; the process exits with -1.
			String errMsg = "Unable to initialize external process.";
			if (tracer != null) {
				tracer.error(CLS, METHOD, errMsg, ioe);
			}
			if (debug) {
				System.err.println(errMsg);
				ioe.printStackTrace();
			}
			System.exit(-1);			
		} finally {
			if(tracer != null){
				tracer.closeTracer();
			}
		}
	}

	/**
	 * Reads a job file from the args[0] directory: Java properties text, optionally followed by
	 * the line "#Performance Data Collection Context" and a serialized stats context. Bytes before
	 * the delimiter become the returned Properties. Bytes after it become a PdcStatsContext that
	 * is appended to inputs, taking TempDirectory and CertificateLocation from the properties when
	 * they are set. A file that does not exist there goes to the superclass and adds no context.
	 */
	@Override
	protected Properties loadJobProperties(String pFileName) {
		Properties retVal = null;
		File inFile = null;
		long filesz = 0;
		byte[] buffer = null;
		byte[] delim = null;
		int delIdx = -1;
		FileInputStream fis = null;
		String METHOD = "loadJobProperties";

		if (tracer != null) {
			tracer.debug(CLS, METHOD, "Loading " + pFileName, new Object[] {});
		}
		inFile = new File(args[0] + "/" + pFileName);
		if(!inFile.exists()) {
			return super.loadJobProperties(pFileName);
		}

		filesz = inFile.length();
		// The reported file length can be 0 even though the file was just written,
		// so fall back to a constant buffer size in that case.
		if (filesz <= 0) {
			filesz = 65536;
		}
		// The buffer is sized from the file length, so a single read call takes the whole file.
		buffer = new byte[(int)filesz];

		// Encode the delimiter string with the default charset.
		try {
			// This is only a capacity hint of two bytes per character; the stream grows if it
			// needs more.
			int initial_sz = ("#Performance Data Collection Context".length() * 2);
			ByteArrayOutputStream baos = new ByteArrayOutputStream(initial_sz);
			OutputStreamWriter osw = new OutputStreamWriter(baos);
			osw.write("#Performance Data Collection Context");
			osw.flush();
			osw.close();
			// The bytes are compared raw, so the delimiter must be in the same encoding as the
			// file. Under UTF-8 or any single-byte default charset it is 36 bytes.
			delim = baos.toByteArray();
		} catch (IOException ioe) {
			String errMsg = "Failed to encode delimiter string.";
			if (tracer != null) {
				tracer.error(CLS, METHOD, errMsg, ioe);
			}
			if (debug) {
				System.err.println(errMsg);
				ioe.printStackTrace();
			}
			throw new RuntimeException(errMsg, ioe);			
		}

		try {
			String value; 
			fis = new FileInputStream(inFile);
			fis.read(buffer, 0, buffer.length);

			// A byte-by-byte scan that stops at the first match. For example, a delimiter starting
			// at byte 120 sets delIdx to 120.
			for (int i = 0; (delIdx < 0) && (i < buffer.length); i++) {
				int j;
				for (j = 0; j < delim.length; j++) {
					if (buffer[i + j] != delim[j]) {
						break;
					}
				}
				if (j >= delim.length) {
					delIdx = i;
				}
			}
			// With no delimiter, the whole buffer is read as properties and no context is added.
			if (delIdx < 0) {
				delIdx = buffer.length;
			}

			// delIdx 0 means the file starts with the delimiter, so no Properties object is built
			// and null is returned.
			if (delIdx > 0) {
				ByteArrayInputStream bais = new ByteArrayInputStream(buffer, 0, delIdx);
				retVal = new Properties();
				retVal.load(bais);	
			}

			if (delIdx < buffer.length) {
				// The context text starts right after the delimiter. With a 500-byte buffer,
				// delIdx 120 and a 36-byte delimiter, it covers offsets 156 to 499, 344 bytes
				// decoded with the default charset.
				String strCtx = new String(buffer, delIdx + delim.length, buffer.length - delIdx - delim.length);
				PdcStatsContext psc = new PdcStatsContext();
				psc.populateInstance(strCtx);
				
				//bring in overrides from the Java property file
				if (retVal != null)
				{
					// These property values replace whatever temp directory and certificate
					// location the serialized context held.
					value = (String)retVal.get("TempDirectory");
					if (value != null)
						psc.setTempDir(value);
					value = retVal.getProperty("CertificateLocation");
					if (null != value) {
						psc.setCertLocation(value);
					}

				}
				inputs.add(psc);
			}
		} catch (Exception exc) {
			String errMsg = "Failed to read and parse input file " + pFileName;
			if (tracer != null) {
				tracer.error(CLS, METHOD, errMsg, exc);
			}
			if (debug) {
				System.err.println(errMsg);
				exc.printStackTrace();
			}
			// This exception is unchecked and not an IOException, so launch's IOException handler
			// does not catch it.
			throw new RuntimeException(errMsg, exc);
		} finally {
			if (null != fis) {
				try { fis.close();} catch(IOException ioe){}
			}
		}
		return retVal;
	}

	/**
	 * Null until launch has created the tracer.
	 */
	public ITracer getTracer(){
		return tracer;
	}


	/**
	 * Runs the data collection handler for a single stats context.
	 */
	private class PdcThread extends Thread {
		private Properties props;
		private IStatsContext isc;
		private String[] args;
		private String PDCTHREAD_CLS = getClass().getName();;

		private PdcThread(Properties baseProps, IStatsContext statsContext, String[] argv) {
			// Each thread is named "PDC-" plus the device's generated name, which tells threads
			// apart in traces and dumps.
			super("PDC-" + statsContext.getDeviceId().generateName());
			props = baseProps;
			isc = statsContext;
			args = argv;
		}

		/**
		 * @return Returns the isc.
		 */
		public IStatsContext getContext() {
			return isc;
		}

		/**
		 * Completes the context from the subjob properties, runs the handler for DEVICE_TASK, and
		 * then records the subjob status.
		 */
		@Override
		public void run() {
			String wrkDir = null;
			String outfil = null;
			String METHOD = "run";

			String DEVICE = isc.getDeviceId().getTraceName();
			if (tracer != null) {
				tracer.debug(PDCTHREAD_CLS, METHOD, DEVICE, new Object[] {});
			}
			if (debug) {
				System.out.println("Entering PdcThread.run() for " + DEVICE);
			}
			//Set the working directory
			wrkDir = args[0] + File.separator;
			try {            	
				isc.setWorkingDirectory(wrkDir);
				// This property is JVM-wide, so it also replaces the value launch set, for every
				// thread.
				System.setProperty("tpc.environment", "Device_Server");                

				String tempDirOverride = (String)props.get("TempDirectory");
				if (tempDirOverride != null) {
					isc.setTempDir(tempDirOverride);
				}

				//Only override the default's output file if one was provided.
				outfil = wrkDir.concat(props.getProperty("ep_outputfile"));
				// When ep_outputfile is missing, the concat above throws NullPointerException. The
				// catch below logs it, outfil stays null, and the status written later is -1.
				if (outfil != null) {
					isc.setOutputFile(outfil);
				}

			} catch (Throwable th) {
				// Setup failures are only logged, and the handler still runs with whatever was
				// already set on the context.
				String errMsg = "Unable to instantiate LoggingService.";
				if (tracer != null) {
					tracer.error(PDCTHREAD_CLS, METHOD, errMsg, th);
				}
				if (debug) {
					System.err.println(errMsg);
					th.printStackTrace();
				}
			}      

			String operationType = props.getProperty("DEVICE_TASK");
			IDataCollectionHandler dataCollectionHandler = CollectionHandlerFactory.getDataCollectionHandler(operationType);
			dataCollectionHandler.handle(isc, tracer);
			// The agent reads the subjob's status when the process ends: success once the results
			// are written, as the PM external process (EPLauncherPm) reports it
			try (OutputStream status = getSubjobStatusFile(props.getProperty("ep_statusfile"))) {
				// The status text is "<code>/-1". The code is the success code when the output
				// file exists as a regular file after the handler returns; otherwise the text is
				// "-1/-1".
				status.write(((outfil != null && new File(outfil).isFile() ? EPStatus.PROGRESS_SUCCESS : -1) + "/-1").getBytes());
			} catch (IOException ioe) {
				if (tracer != null) {
					tracer.error(PDCTHREAD_CLS, METHOD, "Unable to update job status.", ioe);
				}
			}
		}
	}


}
