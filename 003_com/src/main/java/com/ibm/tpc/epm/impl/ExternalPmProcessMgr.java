package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.base.PmThread;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * Manages spawning and status-checking for performance monitor commands that are executed
 * external to the TPC server JVM.
 * <p>
 * External processes may be launched immediately with <tt>launchProcess()</tt>, or batched with
 * <tt>launchBatchProcess()</tt>. A batched external process is queued per device type; once the
 * first process of a device type is submitted, the manager waits for the quiesce time, adding to
 * the queue any other processes of the same device type submitted during that time, and then
 * launches the whole queue together in one operating system process.
 * <p>
 * A device may be waiting in a queue only once; submitting the same process again while it is
 * still waiting throws an exception.
 * @see IExternalProcess
 * @see IExternalProcessListener
 */
public class ExternalPmProcessMgr extends ExternalProcessMgr implements IExternalProcessListener {

  // Amount of time to wait (in mSecs) before taking the action of launching
  // external processes that have been submitted with the <tt>launchBatchProcess()</tt> method.
  private PmThread launcherThread;
  private int iQuiesceMillis;
  private ArrayList[] alQueues;
  private ArrayList[] alListeners;
  private long[] alWakeTimes;
  private int[] aiProcIds;
  private HashMap hmNotifiers;
  private static ExternalPmProcessMgr singleton = null;
  private static final int DEFAULT_QUIESCE_TIME = 10000;
  private ILoggingService ils = LoggingServiceFactory.getInstance();

  /**
   * Constructor.
   */
  protected ExternalPmProcessMgr() {
    iQuiesceMillis = DEFAULT_QUIESCE_TIME;
    // Each of these four arrays is indexed directly by the device type, so every device type
    // passed to launchBatchProcess must lie in 0..11. A larger value throws
    // ArrayIndexOutOfBoundsException.
    alQueues = new ArrayList[12]; // Queues for work waiting for
                                  // execution, indexed by device type
    alListeners = new ArrayList[12];
    alWakeTimes = new long[12];
    aiProcIds = new int[12];
    hmNotifiers = new HashMap();
    launcherThread = null;
  }

  // §3 Methods for acquiring a reference to the one and only instance
  // of this class.

  /**
   * <p>
   * Returns a reference to the one and only instance of this manager.
   * <p>
   * SYNCHRONIZATION RULES: By synchronizing the code in this method, atomicity of static
   * initialization is guaranteed.
   * @return A reference to this single-instance class.
   */
  public static synchronized ExternalPmProcessMgr getInstance() {

    // The static synchronized method makes the null check and the assignment atomic, so concurrent
    // first callers share a single manager and a single launcher thread.
    if (singleton == null) {
      singleton = new ExternalPmProcessMgr();
    }

    return singleton;
  }


  // §4 Methods for processing commands and results sets and parsing output
  // of external processes.

  /**
   * Gets the quiesce time, which is the waiting period before data collection activities are
   * launched (actually; commands submitted for external execution are queued for some time and
   * batched, then launched together.)
   * @return The quiesce time in milliseconds.
   */
  public final int getQuiesceTime() {
    // This read is not synchronized, so a caller may briefly see the previous value after
    // setQuiesceTime.
    return iQuiesceMillis;
  }


  /**
   * Sets the quiesce time in milliseconds.
   * @param iNewMillis The new number of milliseconds to use.
   */
  public synchronized void setQuiesceTime(int iNewMillis) {
    // The new value affects only queues that become non-empty afterwards. Wake times already
    // stored in alWakeTimes are left unchanged.
    iQuiesceMillis = iNewMillis;
  }

  /**
   * <p>
   * Sends an external process to be executed immediately under the specified process id.
   * @param extProcObj The specific external process implementation class instance that will be
   *        run.
   * @param pListener The object that is waiting for notification that an external process has
   *        completed.
   * @param pid The process id to launch the external process under.
   * @return The process id assigned to the launched process.
   */
  public int launchProcess(IExternalProcess extProcObj, IExternalProcessListener pListener, int pid) {

    final String METHOD = "launchProcess";
    String devList = "(unknown device)";

    // Only PmExternalProcessInfo exposes a device for the trace text, so other implementations are
    // logged as "(unknown device)".
    if (extProcObj instanceof PmExternalProcessInfo) {
      devList = ((PmExternalProcessInfo) extProcObj).getStatsContext().getDeviceId().getTraceName()
          + " (pid=" + pid + ").";
    }

    ils.traceMsg(this, METHOD, "Launching EP directly for " + devList);

    IExternalProcess[] list = {extProcObj};
    AsynchProcess ap =
        AsynchProcess.createAsynchProcess(list, pListener, false, true, pid );
    launchAsynchProcess(ap);

    return ap.processId;
  }

  /**
   * <p>
   * Sends a set of external processes to be executed immediately and together under the specified
   * process id.
   * @param extProcObjs An array of external process implementation objects that specify the
   *        commands to be run.
   * @param pListener The object that is waiting for notification that an external process has
   *        completed.
   * @param pid The process id to submit the external processes under.
   * @return The process id assigned to the launched process.
   */
  public int launchProcess(IExternalProcess[] extProcObjs, IExternalProcessListener pListener, int pid) {

    final String METHOD = "launchProcess";
    String devList = "";

    for (int i = 0; i < extProcObjs.length; i++) {
      if (extProcObjs[i] instanceof PmExternalProcessInfo) {
        devList +=
            ", "
                + ((PmExternalProcessInfo) extProcObjs[i])
                    .getStatsContext().getDeviceId().getTraceName();
      } else {
        devList += ", unknown device";
      }
    }

    // This drops the leading comma of the first entry. With an empty array devList is "", and
    // substring(1) throws StringIndexOutOfBoundsException before anything is launched.
    devList = devList.substring(1) + " (pid=" + pid + ").";
    ils.traceMsg(this, METHOD, "Launching EP directly for" + devList);
    // Every element of the array runs under the one given pid, which is the batch id taken from
    // aiProcIds.
    AsynchProcess ap =
        AsynchProcess.createAsynchProcess(extProcObjs, pListener, true, true, pid );
    launchAsynchProcess(ap);

    return ap.processId;
  }

  /**
   * <p>
   * Sends a single external process to be included in a local &quot;batch&quot; of commands to be
   * executed. The process will be &quot;queued&quot; for a certain amount of time before it is
   * launched; at that time any other commands of the same device type waiting for execution are
   * launched together.
   * <p>
   * The default number of milliseconds to wait before launching a batch process is 10s.
   * @param extProcObj The specific external process implementation class instance that will be
   *        run.
   * @param pListener The object that is waiting for notification that an external process has
   *        completed.
   * @return The process id assigned to the batch the process was added to.
   */
  public synchronized int launchBatchProcess(IExternalProcess extProcObj,
      IExternalProcessListener pListener) {

    return launchBatchProcess(new IExternalProcess[] {extProcObj}, pListener);
  }

  /**
   * <p>
   * Sends external processes to be included in local &quot;batches&quot; of commands to be
   * executed together. Each process is queued by the device type of its device; the queue of a
   * device type is launched once the quiesce time has elapsed after the first process was queued,
   * together with any other processes of that device type submitted in the meantime.
   * <p>
   * The default number of milliseconds to wait before launching a batch process is 10s.
   * @param extProcObjs The external process implementation objects that will be run. All of them
   *        must be instances of PmExternalProcessInfo.
   * @param pListener The object that is waiting for notification that an external process has
   *        completed.
   * @return The process id assigned to the batch of the last submitted process.
   * @throws IllegalArgumentException If an object is not a PmExternalProcessInfo, or if a
   *         collection for its device is already waiting for execution.
   */
  @Override
  public synchronized int launchBatchProcess(IExternalProcess[] extProcObjs,
      IExternalProcessListener pListener) {

    short devType = 0;

    for (int i = 0; i < extProcObjs.length; i++) {
      // Every element is type-checked before any is queued, so a wrong type leaves all queues
      // untouched. The duplicate check further down runs per element, so elements ahead of a
      // duplicate are already queued when it throws.
      if (!(extProcObjs[i] instanceof PmExternalProcessInfo)) {
        throw new IllegalArgumentException(
            "Specified parm is not a performance monitor job."
                + "  Expected: " + PmExternalProcessInfo.class.getName() + ", received: "
                + extProcObjs[i].getClass().getName());
      }
    }

    final String METHOD = "launchBatchProcess";
    String devList = "";

    for (int i = 0; i < extProcObjs.length; i++) {
      devList += ", "
          + ((PmExternalProcessInfo) extProcObjs[i])
              .getStatsContext().getDeviceId().getTraceName();
    }

    // As in launchProcess, an empty array makes substring(1) throw here.
    ils.traceMsg(this, METHOD, "Queuing EP for launch:" + devList.substring(1));

    for (int i = 0; i < extProcObjs.length; i++) {
      PmExternalProcessInfo pepi = (PmExternalProcessInfo) extProcObjs[i];
      devType = pepi.getStatsContext().getDeviceId().getDeviceType();

      // A non-empty queue already has its wake time and batch id. Joining it does not extend the
      // wait, so the batch launches at the time set by its first element.
      if (alQueues[devType] != null && alQueues[devType].size() > 0) {
        // Duplicates are detected through equals() of PmExternalProcessInfo against processes
        // still waiting in the same device-type queue.
        if (alQueues[devType].contains(pepi)) {
          throw new IllegalArgumentException(
              "A statistics collection for the specified device ("
                  + pepi.getStatsContext().getDeviceId().getTraceName()
                  + ") is already waiting for execution.");
        }

        alQueues[devType].add(pepi);
        // Listeners are appended in step with alQueues, so index j of both lists refers to the
        // same process. LauncherThread relies on this pairing.
        alListeners[devType].add(pListener);
      } else {
        if (alQueues[devType] == null) {
          alQueues[devType] = new ArrayList();
        }

        if (alListeners[devType] == null) {
          alListeners[devType] = new ArrayList();
        }

        // The wake time is stamped only when the queue goes from empty to non-empty. For example,
        // with a 10000 ms quiesce, a first submit at t=0 and another at t=9000 both launch at
        // t=10000.
        alWakeTimes[devType] = System.currentTimeMillis() + iQuiesceMillis;
        // One process id is allocated per batch from the first element's job id. Every later
        // member of the same queue shares it.
        aiProcIds[devType] = this.getNextProcessId(pepi.getJobId());

        alQueues[devType].add(pepi);
        alListeners[devType].add(pListener);

        // The launcher thread is created lazily on the first batch submission and is never
        // replaced here.
        if (launcherThread == null) {
          launcherThread = new LauncherThread(this);
          launcherThread.start();
        }
      }
    }

    // This wakes the launcher so it recomputes its wait from the new, possibly earlier, wake time.
    notifyAll();

    // This returns the batch id of the last element's device type only. For an empty array,
    // devType stays 0 and aiProcIds[0] is returned.
    return aiProcIds[devType];
  }

  /**
   * This method is invoked by the ExternalProcessJobManager when a batch of external processes has
   * completed execution. The purpose of this method is to route the notification to the appropriate
   * listener.
   * @param pSubjobs Completely processed (parsed or discarded) external processes including all
   *        component subjobs that had been submitted in this batch.
   */
  public void processCompleted(IExternalProcess[] pSubjobs) {

    IExternalProcessListener epl = null;
    boolean allNull = true;
    final String METHOD = "processCompleted";

    for (int i = 0; pSubjobs != null && i < pSubjobs.length; i++) {
      if (pSubjobs[i] != null) {
        allNull = false;

        String devId = "unknown device";
        short devTyp = 0;

        if (pSubjobs[i] instanceof PmExternalProcessInfo) {
          devId =
              ((PmExternalProcessInfo) pSubjobs[i])
                  .getStatsContext().getDeviceId().getTraceName();

          // For non-PmExternalProcessInfo subjobs devTyp stays 0, so they are compared against
          // device type 0's batch id.
          devTyp =
              ((PmExternalProcessInfo) pSubjobs[i])
                  .getStatsContext().getDeviceId().getDeviceType();
        }

        // See if we should remove the listener (in case we don't receive subJobCompleted()
        // call for this job.)
        synchronized (this) {
          epl = (IExternalProcessListener) hmNotifiers.get(pSubjobs[i]);

          // If the subjob has a different processId, it was initiated afterwards
          // and therefore will get its own notification.
          if (pSubjobs[i].getProcessId() == aiProcIds[devTyp]) {
            hmNotifiers.remove(pSubjobs[i]);
          }
        }

        if (epl != null) {
          ils.traceMsg(this, METHOD,
              "Notifying CounterDataService of process completion (pid=" + pSubjobs[i].getProcessId()
                  + " for " + devId + ").");
          // The whole batch array is passed to each listener found, so a listener may be called
          // once per subjob it owns in this batch.
          epl.processCompleted(pSubjobs);
        } else if (ils.isTracing(4)) {
          ils.debugMax(this, METHOD,
              "No listener found for subjob (pid=" + pSubjobs[i].getProcessId() + " for " + devId
                  + ").");
        }
      }
    }

    if (allNull) {
      ils.traceMsg(this, METHOD, "Empty/null list of subjobs specified.");
    }
  }

  /**
   * This method is invoked by the ExternalProcessJobManager when a subjob has completed execution.
   * The notification is passed on to the listener registered for the subjob.
   * @param pSubjob An instance of the same class implementing IExternalProcess with
   *        post-processing results that may be accessed via the implementation with the post
   *        processing algorithm.
   */
  public void subJobCompleted(IExternalProcess pSubjob) {

    IExternalProcessListener epl = null;
    final String METHOD = "subJobCompleted";

    if (pSubjob != null) {
      String devId = "unknown device";
      short devTyp = 0;

      if (pSubjob instanceof PmExternalProcessInfo) {
        devId =
            ((PmExternalProcessInfo) pSubjob).getStatsContext().getDeviceId().getTraceName();

        devTyp =
            ((PmExternalProcessInfo) pSubjob)
                .getStatsContext().getDeviceId().getDeviceType();
      }

      // When the subJobCompleted method is invoked, we know that a similar call will not be invoked
      // in the future.  So, the collection listener reference will no longer be needed.
      synchronized (this) {
        epl = (IExternalProcessListener) hmNotifiers.get(pSubjob);

        // If the subjob has a different processId, it was initiated afterwards
        // and therefore will get its own notification.
        if (pSubjob.getProcessId() == aiProcIds[devTyp]) {
          hmNotifiers.remove(pSubjob);
        }
      }

      if (epl != null) {
        ils.traceMsg(this, METHOD,
            "Notifying CounterDataService of poll completion (pid=" + pSubjob.getProcessId()
                + " for " + devId + ").");
        epl.subJobCompleted(pSubjob);
      } else if (ils.isTracing(4)) {
        ils.debugMax(this, METHOD,
            "No listener found for subjob (pid=" + pSubjob.getProcessId() + " for " + devId + ").");
      }
    } else {
      ils.traceMsg(this, METHOD, "Null subjob was specified.");
    }
  }

  /**
   * <p>
   * Returns work directory name for the job + process ID's of the specified subjob.
   * @param pSubjob A subjob component for which work is being requested.
   * @return The path of the working directory for this subJob.
   */
  public static String getWorkDir(IExternalProcess pSubjob) {

    return ExternalProcessMgrUtils.getWorkDir(pSubjob.getJobId(), pSubjob.getProcessId());
  }


  /**
   * Returns a Reader that can be used to access the output file for the specified PmExternalProcessInfo
   * object.
   * @param pepi The external process for which data is being read.
   * @throws PdcException If the specified object's external process failed to complete
   */
  public Reader getOutputFileReader(PmExternalProcessInfo pepi) throws PdcException {

    final String METHOD = "getOutputFileReader";

    ils.traceEntry(this, METHOD, "Processing output file for "
        + pepi.getStatsContext().getDeviceId().getTraceName() + " ("
        + pepi.getOutputFilename() + ").");

    Reader reader = null;
    String filename = null;
    boolean bSuccess = false;
    PdcException exc = null;
    BufferedReader br = null;

    try {
      exc = checkEpCompletionStatus(pepi);
      short devtype = pepi.getStatsContext().getDeviceId().getDeviceType();

      // For device type 7 a failed external process is reported right away;
      // for other device types the output file is still examined.
      if (exc != null && devtype == 7) {
        throw exc;
      }

      filename = pepi.getOutputFilename();
      reader = openFileForCharacterRead(pepi, filename);
      // The filename is widened to the full work-dir path only after opening. The rest of the
      // method uses this path for messages and for the File length.
      filename = getWorkDir(pepi) + "/" + filename;

      if (reader == null) {
        if (exc != null) {
          throw exc;
        } else {
          // A missing file with a non-failing status is still an error, because the caller expects
          // data.
          throw new PdcException("Expected output file not found: " + filename);
        }
      }

      if (reader instanceof BufferedReader) {
        br = (BufferedReader) reader;
      } else {
        br = new BufferedReader(reader);
      }

      if (devtype == 7) {
        // No header check for this device type.
        bSuccess = true;
      } else {
        String line = br.readLine();
        // Blank lines before the header are skipped, so the header is the first non-blank line,
        // compared after trimming.
        while (line != null && line.trim().length() <= 0) {
          line = br.readLine();
        }
        if (line != null) {
          line = line.trim();
        }

        if (line != null && line.equals("#Performance Data Collection Results")) {
          bSuccess = true;
        } else if (line != null && line.equals("#Performance Data Collection Exception")) {
          bSuccess = false;
        } else {
          // Anything other than the two known headers, including an empty file (line is null), is
          // reported as an unrecognized format.
          throw new PdcException("Unrecognized output file format: " + line);
        }
      }
    } catch (Throwable th) {
      // On failure the reader is closed here. On success it stays open and is returned.
      if (br != null) {
        try {
          br.close();
        } catch (IOException ignore) {
        }
      }

      String errMsg = "Unable to read output file " + filename + ".";
      ils.traceException(this, METHOD, th, errMsg);
      ils.traceExit(this, METHOD, "Exiting with PdcException.");

      if (th instanceof PdcException) {
        throw (PdcException) th;
      } else {
        throw new PdcException(errMsg, th);
      }
    }

    // At this point br sits just after the exception header. makeException marks and resets the
    // stream, so the loop below re-reads the exception lines too.
    if (!bSuccess) {
      try {
        Throwable th = makeException(br);

        if (th != null) {
          String nl = System.getProperty("line.separator");
          // The file length is only an initial capacity hint. File.length() returns 0 for a
          // missing file, which still works.
          StringBuffer sb = new StringBuffer((int) new File(filename).length());
          String line;

          while ((line = br.readLine()) != null) {
            sb.append(line).append(nl);
          }

          // Only PdcException and unchecked exceptions are rethrown as-is. A reconstructed checked
          // exception of another class is wrapped.
          if (th instanceof PdcException) {
            ((PdcException) th).populateInstance(sb.toString());
            throw (PdcException) th;
          } else if (th instanceof RuntimeException) {
            throw (RuntimeException) th;
          } else {
            throw new PdcException("Unrecognized exception thrown from external process.", th);
          }
        } else {
          throw new PdcException("Unable to reconstruct exception in output file " + filename);
        }
      } catch (IOException ioe) {
        throw new PdcException("Unable to read and process output file " + filename, ioe);
      } finally {
        if (br != null) {
          try {
            br.close();
          } catch (IOException ignore) {
          }
        }
        ils.traceExit(this, METHOD, "Exiting with statistics exception.");
      }
    }

    ils.traceExit(this, METHOD, "Exiting with statistics data.");
    // The caller owns the returned reader and must close it. It is positioned just after the
    // results header for non-type-7 devices.
    return br;
  }

  /**
   * Appends the External Process' trace file to the device's performance manager trace log file.
   * @param pepi The External Process info for which data collection is being completed.
   */
  public void consolidateTraceFiles(PmExternalProcessInfo pepi) {

    final String METHOD = "consolidateTraceFiles";
    ils.traceEntry(this, METHOD, "Processing trace file for "
        + pepi.getStatsContext().getDeviceId().getTraceName() + " (" + pepi.getSubJobId()
        + "_trace.log).");

    DeviceId devId = pepi.getStatsContext().getDeviceId();

    // The External Process' trace file is saved in the working directory.
    // The filename of the EP's trace log is the subjob id,
    // followed by "_trace.log".
    String strDevName = devId.getInternalName().replace(':', '-');
    String strEpFilename =
        getWorkDir(pepi) + File.separator + pepi.getSubJobId() + "_trace.log";
    String strDsFilename =
        PmProperties.getInstance().getProperty("com.ibm.tpc.perf.LoggerDirName") + File.separator
            + "tracePerfMgr_" + strDevName + ".log";

    // Remove the logger so we can write to its file without conflict.
    ils.removeTraceLogger(devId);

    BufferedReader br = null;
    BufferedWriter bw = null;
    String strLineSep = System.getProperty("line.separator");

    try {
      br = new BufferedReader(new FileReader(strEpFilename));
      // Open in append mode (true) so existing trace content is kept.
      bw = new BufferedWriter(new FileWriter(strDsFilename, true));

      String currLine;

      while ((currLine = br.readLine()) != null) {
        bw.write(currLine);
        bw.write(strLineSep);
      }

      bw.flush();
      ils.traceMsg(devId, this, METHOD,
          "Consolidation of External Process trace file completed.");
    } catch (Throwable exc) {
      // Failures are only traced. A missing EP trace file leaves the device log unchanged, and the
      // logger stays removed.
      ils.traceException(devId, this, METHOD, exc,
          "Unable to consolidate " + strEpFilename + " into " + strDsFilename + ".");

    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (Exception ignore) {
        }
      }

      if (bw != null) {
        try {
          bw.close();
        } catch (Exception ignore) {
        }
      }
    }

    ils.traceExit(this, METHOD);
  }


  // §5 Utility Methods

  /**
   * Determines the completion status of the specified PmExternalProcessInfo object.
   * @return If the EP was not successful, then the exception is returned. Otherwise, null is
   *         returned.
   */
  public PdcException checkEpCompletionStatus(PmExternalProcessInfo pepi) {

    String msgTxt = null;
    boolean bGeneral = false;
    boolean bTimeout = false;

    switch (pepi.getStatus().getStatus()) {
      case NEW:
      case INITIALIZED:
      case QUEUED:
        msgTxt = " never started.";
        bTimeout = true;
        break;
      case RUNNING:
      case CANCELLING:
        msgTxt = " never completed.";
        bTimeout = true;
        break;
      case CANCELLED_BY_USER:
        msgTxt = " was cancelled by the user.";
        bGeneral = true;
        break;
      case CANCELLED_ON_TIMEOUT:
        msgTxt = " was cancelled due to timeout.";
        bTimeout = true;
        break;
      case TERMINATED:
        msgTxt = " was terminated from outside of TPC.";
        bGeneral = true;
        break;
      case FAILED:
        int progress = pepi.getStatus().getProgress();

        // A FAILED status with progress -99999 is reported as "failed to start", and any other
        // progress as "failed".
        if (progress == -99999) {
          msgTxt = " failed to start.";
        } else {
          msgTxt = " failed.";
        }
        bGeneral = true;
        break;
      case WARNING:
        msgTxt = " completed with warnings.";
        break;
      case SUCCESS:
        msgTxt = " completed successfully.";
        break;
    }

    msgTxt =
        "The external process for " + pepi.getStatsContext().getDeviceId().getTraceName() + msgTxt
            + " (status=" + pepi.getStatus().getStatus().toString() + ", progress="
            + pepi.getStatus().getProgress() + ")";

    ils.traceMsg(this, "hasEpCompletedOk", msgTxt);

    // The general flag wins over the timeout flag. WARNING and SUCCESS set neither, so both count
    // as completed with no exception.
    if (bGeneral) {
      return new PdcException(msgTxt);
    } else if (bTimeout) {
      return new PdcTimeoutException(msgTxt);
    } else {
      return null;
    }
  }



  /**
   * <p>
   * Reads the exception object represented in the input from the supplied input stream. To carry
   * out its tasks, this method requires that the first non-blank line of the stream starts with the
   * fully-qualified class name of the actual exception, and that the next non-blank line holds the
   * exception message as &quot;Message=&lt;text&gt;&quot;. This method does not close the stream,
   * and after the method returns the stream is reset to the position it had when the method was
   * called.
   * <p>
   * Note: If the fully-qualified class name cannot be determined, no exception is thrown; the
   * calling method must assume that the stream does not contain an exception.
   * @param input The BufferedReader containing the stream.
   * @return A reconstructed exception object fully assembled from the stream, or null if the
   *         reconstruction failed.
   */
  private Throwable makeException(BufferedReader input) {

    Throwable thResult = null;
    String currLine = "";
    String className = null;
    String messageTxt = null;
    String[] tokens;
    final String METHOD = "makeException";

    try {
      // reset() only works if at most 4096 characters are read after mark. A longer class-name or
      // message area makes reset fail, and parsing continues from the moved position.
      input.mark(4096);

      while (currLine != null && currLine.trim().length() == 0) {
        currLine = input.readLine();
      }

      if (currLine != null) {
        // The class name is the first whitespace-delimited token of the first non-blank line. Any
        // text after it is ignored.
        tokens = currLine.trim().split("[\\s]");
        className = tokens[0].trim();
        currLine = "";

        while (currLine != null && currLine.trim().length() == 0) {
          currLine = input.readLine();
        }

        if (currLine != null) {
          // Only the text between the first and second '=' is kept. For example, "Message=a=b"
          // yields "a", and a line not starting with "Message" leaves messageTxt null.
          tokens = currLine.trim().split("=");

          if (tokens[0].equals("Message") && tokens.length > 1) {
            messageTxt = tokens[1];
          }
        }
      }
    } catch (IOException ioe) {
      // Unable to determine class name, probably due to I/O error.
      ils.traceException(this, METHOD, ioe, "Unable to read exception info from output file "
          + className + " (" + messageTxt + ")");
    } finally {
      try {
        input.reset();
      } catch (IOException ioe) {
        ils.traceException(this, METHOD, ioe,
            "Unable to reset input stream.  Output parsing may fail.");
      }
    }

    try {
      // Only exception classes are instantiated; other classes are not initialized.
      Class cls = Class.forName(className, false, ExternalPmProcessMgr.class.getClassLoader())
          .asSubclass(Throwable.class);
      Constructor con = cls.getConstructor(new Class[] {String.class});
      // The class needs a public (String) constructor. messageTxt may be null here.
      thResult = (Throwable) con.newInstance(new Object[] {messageTxt});
    } catch (Throwable th) {
      // Ignore errors.
      thResult = null;

      ils.traceException(this, METHOD, th, "Unable to reconstruct exception object: "
          + className + " (" + messageTxt + ")");
    }

    return thResult;
  }

  private class LauncherThread extends PmThread implements FileFilter {

    private ExternalPmProcessMgr parent;
    private long lLastCleanup;

    public LauncherThread(ExternalPmProcessMgr eppm) {
      super();
      parent = eppm;
      lLastCleanup = 0;
      this.setName("LauncherThread");
    }

    @Override
    public synchronized void shutdown() {
      super.shutdown();

      synchronized (parent) {
        parent.notifyAll();
      }

    }

    @Override
    public void recoverableRun() {

      final String METHOD = "recoverableRun";
      ils.traceEntry(this, METHOD);

      while (!isShutdownInProgress()) {
        try {
          synchronized (parent) {
            // Cleanup old files, if necessary, every hour.
            if (lLastCleanup + 3600000L <= System.currentTimeMillis()) {
              this.cleanupOldFiles();
              lLastCleanup = System.currentTimeMillis();
            }

            // We will delay processing the queues until the specified quiesce time.
            // Since jobs may be enqueued at different times, the rule is to build
            // the batch of a particular device type using all elements in the queue at the time
            // that processing starts.
            long minTime = Long.MAX_VALUE;

            // minTime is the earliest wake time over all non-empty queues. It stays Long.MAX_VALUE
            // when every queue is empty.
            for (int i = 0; i < alQueues.length; i++) {
              if (alQueues[i] != null && alQueues[i].size() > 0) {
                if (alWakeTimes[i] < minTime) {
                  minTime = alWakeTimes[i];
                }
              }
            }

            // When all queues are empty the wait is effectively unbounded, so the thread sleeps
            // until launchBatchProcess or shutdown calls notifyAll.
            long waitTime = minTime - System.currentTimeMillis();

            if (waitTime > 0) {
              try {
                parent.wait(waitTime);
              } catch (InterruptedException ie) {
                // We will check if the new elapsed time is still sufficient later.
              }
            }

            // This is re-checked after waking, because notifyAll may arrive before the earliest
            // wake time. In that case the loop recomputes minTime.
            if (System.currentTimeMillis() >= minTime) {
              for (int i = 0; i < alQueues.length; i++) {
                if (alQueues[i] != null && alQueues[i].size() != 0) {
                  // All wake times are at least minTime, so only queues due at exactly the
                  // earliest time launch in this pass. Later ones are picked up on following
                  // iterations.
                  if (alWakeTimes[i] <= minTime) {
                    // Launch the whole queue as one batch under the job id of its first element.
                    PmExternalProcessInfo[] batch =
                        new PmExternalProcessInfo[alQueues[i].size()];
                    batch = (PmExternalProcessInfo[]) alQueues[i].toArray(batch);

                    // All members are rewritten to the first element's job id, the same one their
                    // shared process id was allocated from.
                    String jobId = batch[0].getJobId();
                    for (int j = 1; j < batch.length; j++) {
                      batch[j].setJobId(jobId);
                    }

                    for (int j = 0; j < batch.length; j++) {
                      // Listeners are registered before launching so completion callbacks can find
                      // them. This relies on alListeners matching alQueues index for index.
                      hmNotifiers.put(batch[j], alListeners[i].get(j));
                    }

                    // The manager itself is the listener, so completions route through
                    // processCompleted and subJobCompleted to the stored listeners. The queues are
                    // cleared whether or not launching succeeds.
                    try {
                      launchProcess(batch, parent, aiProcIds[i]);
                    } finally {
                      alQueues[i].clear();
                      alListeners[i].clear();
                    }
                  }
                }
              }
            }
          } // End synchronized block
        } catch (Throwable th) {
          ils.traceException(this, METHOD, th,
              "Exception while attempting to launch external process(es).");
        }
      }

      ils.traceExit(this, METHOD);
    }

    /**
     * Removes any files in the jobs directory that are over 3600 seconds old.
     */
    private void cleanupOldFiles() {

      final String METHOD = "cleanupOldFiles";
      ils.traceEntry(this, METHOD);

      File jobDir = null;
      File[] expiredList = null;
      boolean bSucc = false;
      int iDelCount = 0;

      try {
        // Only entries directly under the perf_monitors job directory are examined. Directories
        // are removed recursively as whole units.
        jobDir = new File(ExternalProcessMgrUtils.getJobDir("perf_monitors"));
        expiredList = jobDir.listFiles(this);

        if (expiredList != null) {
          for (int i = 0; i < expiredList.length; i++) {
            if (expiredList[i].isDirectory()) {
              bSucc =
                  ExternalProcessMgrUtils.deleteRecursivelyAllYouCan(
                      expiredList[i].getAbsolutePath());
            } else {
              bSucc = expiredList[i].delete();
            }

            if (bSucc) {
              iDelCount++;
            } else {
              ils.traceMsg(this, METHOD,
                  "Unable to delete " + expiredList[i].getAbsolutePath());
            }
          }
        }
      } catch (Exception exc) {
        ils.traceException(this, METHOD, exc,
            "Failed attempting to clean up old EP files.");
      }

      ils.traceExit(this, METHOD, "Deleted " + iDelCount + " files/dirs");
    }

    /**
     * FileFilter.accept()
     * Accepts files last modified more than 1 hour ago.
     */
    public boolean accept(File file) {
      // Entries whose modification time is more than 3600000 ms (one hour) old are selected. An
      // unreadable entry reports 0 and is therefore always selected.
      return file.lastModified() + 3600000L < System.currentTimeMillis();
    }

  } // End private Class
}
