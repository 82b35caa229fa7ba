package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;

/**
 * A class for saving and restoring job-specific state information.
 */

public class JobState {

  /* The name of the file where state information is saved. */

  private String stateFile;

  /* The job that's being managed. */

  public StartedJob job;

  /* The job-specific state saved along with the job. */

  public Object state;

  /* The "directory" shared by all job files. */

  public static final String RESTART_JOB_DIR =
    Agent.logFileDirectory + File.separator + "restart";

  /**
   * A constructor used for saving the state of a job.
   */

  public JobState (StartedJob job, Object state) {
    // Used by the caller that saves; stateFile stays null until saveState() builds the file name,
    // so deleteState() before that removes nothing.
    this.job = job;
    this.state = state;
  }

  /**
   * A constructor used for restoring a job.
   */

  public JobState (String stateFile) {
    // Used on restore: stateFile holds only the bare name as returned by getSavedJobs(), and
    // restoreState() prefixes it with RESTART_JOB_DIR.
    this.stateFile = stateFile;
  }

  /**
   * Save a job's state.
   * @return whether the method succeeded or failed
   */

  public boolean saveState () {
    // Returns false without touching the disk when the job has no command line, as such a job is
    // not restartable.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(JobState.class.getName(), "saveState", "");

    // Don't bother saving the state if the job doesn't support restarts.

    if (job.jobRun.commandLine == null) {
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "saveState", traceResult);
      return traceResult;
    }

    // Create the RESTART_JOB_DIR directory if necessary.

    File dir = new File(RESTART_JOB_DIR);
    try {
      // mkdir() creates only the last directory level, so the agent log directory must already
      // exist; a failed mkdir is turned into a SecurityException so both failures share the same
      // AGT0124E path.
      if (!dir.isDirectory())
        if (!dir.mkdir()) {
          if (TraceLogger.enableTrace)
            TraceLogger.exit(JobState.class.getName(), "saveState");
          throw new SecurityException();
        }
    } catch (SecurityException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "saveState", e);
      MessageLog.logException("AGT0124E", e, RESTART_JOB_DIR);
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "saveState", traceResult);
      return traceResult;
    }

    // Choose a name for the job state file.

    JobRun jobRun = job.jobRun;
    // The name is built from the schedule ID and run number, e.g. schedID 12 and runNumber 3 give
    // "JOB_12_3", so a second save for the same run overwrites the earlier file.
    StringBuffer buffer = new StringBuffer(32);
    buffer.append(RESTART_JOB_DIR);
    buffer.append(File.separatorChar);
    buffer.append("JOB_");
    buffer.append(jobRun.schedID);
    buffer.append('_');
    buffer.append(jobRun.runNumber);
    this.stateFile = buffer.toString();

    // Exceptions that occur after this don't entitle you to an exit tracepoint!

    boolean statusCode = true;

    // Open the job state file.

    OutputStream fileStream = null;
    // From here on, a failure leaves statusCode false, and the partial file is deleted at the end
    // rather than returning early.
    try {
      fileStream = new FileOutputStream(stateFile);
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "saveState", e);
      MessageLog.logException("GEN0036E", e);
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "saveState", traceResult);
      return traceResult;
    }

    // Write the data to the job state file.

    ObjectOutputStream objectStream = null;
    // The job is written first and the state second; restoreState() reads them back in this same
    // order.
    try {
      objectStream = new ObjectOutputStream(fileStream);
      objectStream.writeObject(job);
      objectStream.writeObject(state);
    } catch (ObjectStreamException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "saveState", e);
      MessageLog.logException("AGT0043E", e, stateFile);
      statusCode = false;
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "saveState", e);
      MessageLog.logException("AGT0042E", e, stateFile);
      statusCode = false;
    }

    // Close the job state file.

    if (objectStream != null)
      try {
        // Closing the object stream also closes fileStream; a close error is reported only if no
        // earlier error was already logged, so each failure produces one message.
        objectStream.close();
      } catch (IOException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(JobState.class.getName(), "saveState", e);
        if (statusCode) {
          MessageLog.logException("AGT0042E", e, stateFile);
          statusCode = false;
        }
      }

    // Remove the job state file if this method failed.

    if (!statusCode)
      deleteState();

    // On failure deleteState() has already removed the file, so a half-written state is never left
    // for a later restore.
    boolean traceResult = statusCode;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(JobState.class.getName(), "saveState", traceResult);
    return traceResult;
  }

  /**
   * Restore a job's saved state.<p>
   * The job state file must exist inside the RESTART_JOB_DIR directory.
   * @return whether the method succeeded or failed
   */

  boolean restoreState () {
    // Call at most once per object: every call prefixes stateFile with the directory again.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(JobState.class.getName(), "restoreState", "");

    // Prefix the state file name with the restart directory.

    StringBuffer buffer = new StringBuffer(32);
    buffer.append(RESTART_JOB_DIR);
    buffer.append(File.separatorChar);
    buffer.append(stateFile);
    stateFile = buffer.toString();

    // Exceptions that occur after this don't entitle you to an exit tracepoint!

    boolean statusCode = false;

    // Open the job state file.

    InputStream fileStream = null;
    // Only a missing file is caught here; the constructor's other failures are not handled in this
    // method.
    try {
      fileStream = new FileInputStream(stateFile);
    } catch (FileNotFoundException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("GEN0029E", e);
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "restoreState", traceResult);
      return traceResult;
    }

    // Wrap the file in an object stream.

    ObjectInputStream objectStream = null;
    // A bad or empty stream header leaves objectStream null, which the check below turns into a
    // false result after closing the raw file.
    try {
      objectStream = new ObjectInputStream(fileStream);
    } catch (ObjectStreamException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0036W", e, stateFile);
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0035W", e, stateFile);
    }

    if (objectStream == null) {
      closeInputStream(fileStream);
      boolean traceResult = false;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "restoreState", traceResult);
      return traceResult;
    }

    // Restore job state to the calling method.

    try {
      // A non-StartedJob first object fails the cast, and statusCode stays false; state is read
      // only after job succeeds.
      job = (StartedJob) objectStream.readObject();
      state = objectStream.readObject();
      statusCode = true;
    } catch (ClassNotFoundException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logMessage("AGT0038W", e.getMessage(), stateFile);
    } catch (ObjectStreamException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0036W", e, stateFile);
    } catch (EOFException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0037W", e, stateFile);
    } catch (IOException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0035W", e, stateFile);
    } catch (ClassCastException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "restoreState", e);
      MessageLog.logException("AGT0039W", e, stateFile, "StartedJob");
    }

    // Close streams.

    closeInputStream(objectStream);

    boolean traceResult = statusCode;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(JobState.class.getName(), "restoreState", traceResult);
    return traceResult;
  }

  /**
   * Close the specified InputStream, suppressing any close error.
   * @param is the stream to be closed
   */

  private void closeInputStream (InputStream is) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(JobState.class.getName(), "closeInputStream", "is");

    // Accepts null, so callers need not check whether a stream was opened.
    if (is != null)
      try {
        is.close();
      } catch (IOException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(JobState.class.getName(), "closeInputStream", e);
      }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(JobState.class.getName(), "closeInputStream");
  }

  /**
   * Remove the file where the job state information is saved.
   */

  public void deleteState () {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(JobState.class.getName(), "deleteState", "");

    // Does nothing if no file name was ever set; the result of delete() is ignored, so a missing
    // file is not an error.
    if (stateFile != null) {
      File f = new File(stateFile);
      f.delete();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(JobState.class.getName(), "deleteState");
  }

  /**
   * List the jobs that have saved state information.
   * @return the names of the job state files located in the RESTART_JOB_DIR directory
   */

  static String[] getSavedJobs () {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(JobState.class.getName(), "getSavedJobs", "");

    File dir = new File(RESTART_JOB_DIR);
    try {
      // list() returns null when the directory does not exist or cannot be read, so callers must
      // handle null as well as an empty array.
      String[] traceResult = dir.list();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "getSavedJobs", traceResult);
      return traceResult;
    } catch (SecurityException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(JobState.class.getName(), "getSavedJobs", e);
      MessageLog.logException("AGT0124E", e, RESTART_JOB_DIR);
      String[] traceResult = new String[0];
      if (TraceLogger.enableTrace)
        TraceLogger.exit(JobState.class.getName(), "getSavedJobs", traceResult);
      return traceResult;
    }
  }

}
