package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;

/**
 * Base class for queued work items.
 */

public abstract class MainThreadJob {

  /* Return code marking that no return code has been set yet. */

  public static final int INVALID_RC = -2810;

  /* The return code of this job's work; INVALID_RC until set. */

  int rc;

  /* The thread's log writer. */

  PrintWriter log;

  /* The next job in the queue ("null" means that there isn't one). */

  MainThreadJob next;

  /**
   * Construct a MainThreadJob object.
   */

  public MainThreadJob () {
    // The log is captured from the thread that creates the job, not the thread that later runs it.
    log = MessageLog.getThreadLog();
    next = null;
    // rc stays INVALID_RC until the job's work sets it, so an unset result can be told apart from
    // any real return code.
    rc = INVALID_RC;
  }

  /**
   * Perform the job's work.
   * @return the job's return code
   */

  public abstract int run ();

}
