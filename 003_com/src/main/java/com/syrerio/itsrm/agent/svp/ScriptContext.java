package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
* Holds the context of execution for a script.
*/
public class ScriptContext {
   /**
   * Handle/process ID of the script.
   */
   public long handle;
   /**
   * Log file name of the job.
   */
   public String logFileName;
   /**
   * Names of the temporary files to delete.
   */
   public String[] tempFiles;

   /**
   * Removes the temporary files and appends the END OUTPUT line and the
   * exit status message to the job log file.
   *
   * @param exitStatus Exit status of the script, supplied
   * by the underlying operating system.
   */
   public void scriptExited(int exitStatus) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(ScriptContext.class.getName(),
               "scriptExited",
               "exitStatus");
      // Temp files are removed first, so they are deleted even if the log cannot be reopened.
      ScriptReaper.removeTempFiles(this);
      Writer raw = null;

      try {
         // Append mode keeps the script output that was already written to the job log.
         raw = new FileWriter(logFileName, true);
      } catch (IOException ignored) {
         if (TraceLogger.enableTrace)

            TraceLogger.exception(ScriptContext.class.getName(), "scriptExited", ignored);
      }
      if (raw == null) {
         if (TraceLogger.enableTrace) TraceLogger.exit(ScriptContext.class.getName(), "scriptExited");
         return;
      }
      PrintWriter old = MessageLog.getThreadLog();
      PrintWriter out = new PrintWriter(raw, true);

      out.println("---------------------- END OUTPUT ----------------------");
      // The thread log is redirected so that AGT0131I lands in the job log. The previous writer is
      // restored before this one is closed.
      MessageLog.setThreadLog(out);
      MessageLog.logMessage("AGT0131I", new Integer(exitStatus));
      MessageLog.setThreadLog(old);
      out.close();
      if (TraceLogger.enableTrace) TraceLogger.exit(ScriptContext.class.getName(), "scriptExited");
      return;

   }

}
// End of class ScriptContext
