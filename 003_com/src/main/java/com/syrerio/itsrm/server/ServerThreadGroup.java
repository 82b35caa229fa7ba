package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

// Handle uncaught exceptions in server threads.
class ServerThreadGroup extends ThreadGroup {

// package
  /** Create a new ServerThreadGroup object.
      @param groupName the group name */

  ServerThreadGroup(String groupName) {
    super(groupName);
  }

  // Log the internal error.

  public void uncaughtException(Thread t, Throwable e) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServerThreadGroup.class.getName(),
        "uncaughtException", "t, e");

    MessageLog.logMessage("SRV0064E");
    // Routes every uncaught thread exception to a full server shutdown rather than letting only
    // the thread die.
    fatalError(e);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServerThreadGroup.class.getName(), "uncaughtException");
  }

  // Cleanly shutdown the server after a fatal error.

  public static void fatalError(Throwable e) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServerThreadGroup.class.getName(), "fatalError", "e");

    e.printStackTrace();
    // Shuts the whole server down with stop option 2, passing the cause along.
    StateChangeHndlr.shutdownServer((byte)2, e);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServerThreadGroup.class.getName(), "fatalError");
  }
}
