package com.syrerio.itsrm.TStorm.agent;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;

/**
  This class handles loading the agent's native library, once.
  
*/
public class StormLoader {

  /**
   * This is read and written only while holding the StormLoader.class lock, so the library is
   * loaded at most once per class loader.
   */
  private static boolean loaded = false;

  /**
    Loads the agent's native library if it has not been loaded yet.
  */
  public static void load() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(StormLoader.class.getName(), "load", "");

    // sync this since we could have multiple threads initializing this library
    synchronized (StormLoader.class) {
      if (loaded) {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(StormLoader.class.getName(), "load");
        return;
      }

      // load the library
      Agent.agentEnvironment.loadLibrary("TSRMagt2");
      // This is set only after loadLibrary returns. If the load throws, the next call tries again.
      loaded = true;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(StormLoader.class.getName(), "load");
  }

}
