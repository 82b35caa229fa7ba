/*
 * Watches standard input on a daemon thread and, when a line reading stop in any letter case
 * arrives, sets the shared MutableBoolean so the reorg work ends after its current table.
 */
package com.syrerio.itsrm.tools.tpcdbmaintenance;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AbortThread extends Thread {
  
  public static String CLASSNAME = AbortThread.class.getName();

  private MutableBoolean abort = null;
  private PDLogger logger = null;
  private PDLogger traceLogger = null;

  public AbortThread(MutableBoolean abort, PDLogger logger, PDLogger traceLogger) {
    this.abort = abort;
    this.logger = logger;
    this.traceLogger = traceLogger;
    // Daemon, so a thread still blocked on console input does not keep the JVM running once the
    // main work is done.
    this.setDaemon(true);
  }

  public void run() {
    String method = "run";
    traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
    
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
    
    // readLine blocks, so a flag set elsewhere is only noticed after the next line of input
    // arrives.
    while (!abort.value) {
      try {
        String input = br.readLine();
        if (input.equalsIgnoreCase("stop")) {
          abort.value = true;
          logger.text(Level.INFO, CLASSNAME, method, "Stop request received.  This will wait until the current table reorg completes.");
        }
      } catch (IOException e) {
        traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
      }
    }
    traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
  }  
}
