package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * CASL/Java interface thread for receiving MSCS events.
 */

public class MSCSEventListener implements Runnable {

  /* The name of the local system. */

  private static String localHost;

  /* Load the cluster event monitor native library. */

  static {
    // Loading the library when the class is loaded ensures the native methods are bound before any
    // instance exists.
    Agent.agentEnvironment.loadLibrary("ClusterEvtMon");
  }

  /* Start the CEM thread. */

  private native void startCEM (String node);

  /* Stop the CEM thread. */

  private native void stopCEM ();

  /**
   * Instantiate an MSCSEventListener.
   * @param localNode the name of the local system
   */

  public MSCSEventListener (String localNode) {
    // The field is static, so creating another listener replaces the node name for all of them.
    localHost = localNode;
  }

  /**
   * Hook for the native callback.  Each callback creates an EventTriggeredProbe Assignable
	 * and gives it to the BreadLine to be executed.
   */

  private void callback () {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(MSCSEventListener.class.getName(), "callback", "");
		// Hand each callback off to the BreadLine rather than running it here.
		Assignable task = new EventTriggeredProbe();
		// The native callback only queues work, so the native event thread is not held up by the
		// probe.
		Agent.breadLine.assign(task);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(MSCSEventListener.class.getName(), "callback");
	}

  /**
   * Stop the CEM thread and wake up the listener thread.
   */

  public void shutdown () {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(MSCSEventListener.class.getName(), "shutdown", "");

    // Tell the native event monitor to shut down.

    stopCEM();

    // Wake up the sleeping thread.

    synchronized (this) {
      // Must hold this object's monitor to notify; this releases run() from its wait.
      notify();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(MSCSEventListener.class.getName(), "shutdown");
  }

  /* Run the MSCS event listener. */

  public void run () {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(MSCSEventListener.class.getName(), "run", "");
    // The native monitor is started and then this thread just blocks until shutdown() wakes it; a
    // spurious wakeup ends run() early without calling stopCEM().
    startCEM(localHost);
    try {
      synchronized (this) {
        wait();
      }
    } catch (InterruptedException ie) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(MSCSEventListener.class.getName(), "run", ie);
      MessageLog.logMessage("AGT0153E");
      // On interrupt the monitor is stopped here, since shutdown() will not have been called.
      stopCEM();
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(MSCSEventListener.class.getName(), "run");
  }

}
