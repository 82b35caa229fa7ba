package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.Socket;

/**
* Generic framework for various flavours of handlers that execute scripts.
* Generates the log file name, opens the log file, saves scripts to temporary
* files and hands the task off to the runner made by
* {@link #makeRunner makeRunner()}.
*/
public abstract class RunScriptHandler implements AgentRequestHandler {
   /**
    * Marks where script output begins in the job log.
    */
   public final static String HEADER_LINE

         = "--------------------- BEGIN OUTPUT ---------------------";

   /**
    * This is resolved once at class load. ScriptReaper resolves temp-file names against this same
    * directory.
    */
   static public File scriptsDir = new File(JobUtil.scriptsDir);

   /**
    * Returns the task that handle queues on Agent.breadLine. The task takes over logFile, which is
    * open and auto-flushing.
    */
   abstract public Assignable makeRunner(RunScriptReq requestData,
         String logFileName, PrintWriter logFile, boolean purge);

   /**
   * Writes data to a file in the scripts/ directory. On platforms other than
   * Windows, carriage returns are stripped from data that starts with #!.
   *
   * @param prefix Prefix of the name of the new file.
   *
   * @param ext Suffix (extension) of the name of the new file. May be
   * null.
   *
   * @param body Code to write to the file.
   *
   * @return File handle of the new file; null if there has been a failure, e.
   * g., out of disk space.
   */
   static public File writeTempFile(String prefix, String ext, byte[] body) {
      if (TraceLogger.enableTrace)
         TraceLogger
               .entry(
                     RunScriptHandler.class.getName(),
                     "writeTempFile",
                     "prefix, ext, body");
      File temp, result = null;

      try {
         // A null ext makes Java use the ".tmp" suffix. The prefix must be at least three
         // characters long, as "DAT" is, or this throws IllegalArgumentException.
         temp = File.createTempFile(prefix, ext, scriptsDir);
      } catch (IOException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(RunScriptHandler.class.getName(), "writeTempFile", e);
         MessageLog.logException("GEN0036E", e);
         temp = null;
      }
      if (temp != null) {
         OutputStream out = null;

         try {
            out = new FileOutputStream(temp);
         } catch (IOException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(RunScriptHandler.class.getName(), "writeTempFile", e);
            MessageLog.logException("GEN0036E", e);
            out = null;
         }
         if (out != null) {
            boolean triedClose = false;

            try {
               // At least three bytes are needed. A body of exactly "#!" is written unchanged.
               if (!Agent.isWindows && body.length > 2
                     && body[0] == (byte) '#' && body[1] == (byte) '!')
                  stripCarriageReturns(out, body);
               else {
                  out.write(body);
               }
               // This is set before close so that a failing close is not retried below. result is
               // set only after close succeeds.
               triedClose = true;
               out.close();
               result = temp;
            } catch (IOException e) {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception(RunScriptHandler.class.getName(), "writeTempFile", e);
               MessageLog.logMessage("AGT0114E", temp.getPath(), e
                     .getMessage());
            }
            // Reached only if writing failed. The partly written file stays in scriptsDir and null
            // is returned.
            if (!triedClose)
               try {
                  out.close();
               } catch (IOException ignored) {
                  if (TraceLogger.enableTrace)
                     TraceLogger.exception(RunScriptHandler.class.getName(), "writeTempFile", ignored);
               }
         }
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RunScriptHandler.class.getName(), "writeTempFile", result);
      return result;
   }

   /**
    * Removes every CR byte, not only CR before LF. For example, "a\r\nb" is written as "a", then
    * "\nb".
    */
   private static void stripCarriageReturns(OutputStream out, byte[] body)

         throws IOException {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(RunScriptHandler.class.getName(), "stripCarriageReturns",
               "out, body");
      int offset, start = 0;

      for (offset = 0; offset < body.length; ++offset)
         if (body[offset] == (byte) '\r') {
            int lengthToWrite = offset - start;

            if (lengthToWrite > 0) out.write(body, start, lengthToWrite);
            start = offset + 1;
         }
      // Writes whatever follows the last CR, or the whole body if it has no CR.
      int lengthToWrite = offset - start;
      if (lengthToWrite > 0) out.write(body, start, lengthToWrite);
      if (TraceLogger.enableTrace) TraceLogger.exit(RunScriptHandler.class.getName(), "stripCarriageReturns");

   }

   /**
   * Writes everything but main job body to temporary files in the scripts/
   * directory.
   *
   * @param requestData Request object, the scrData field of which contains
   * the data for the files to write after its first element. This object
   * will be modified.
   *
   * @param tempScriptFile Name of the temporary file containing the main
   * script. Null if there is no such file.
   *
   * @param purge Whether to purge outdated log files first.
   *
   * @return Array of names of the temporary files, with tempScriptFile at
   * index 0 (if there is such a file). If there is a failure, e.g., out of
   * disk space, the files written so far are deleted. If there are
   * temporary files, their names are appended to the scrArgv field of the
   * request object.
   *
   * @exception GeneralException Thrown if there has been a failure writing
   * files.
   */
   static public String[] makeMoreTempFiles(RunScriptReq requestData,
         String tempScriptFile, boolean purge) throws GeneralException {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RunScriptHandler.class.getName(),
               "makeMoreTempFiles",
               "requestData, tempScriptFile, purge");
      int m, n = 0;

      if (purge) JobUtil.purgeLogFiles(requestData, Agent.logFileDirectory);
      // m is 1 when the main script occupies result[0]. scrData[0] is the main body and is
      // skipped, so n counts only the extra blocks. For example, 3 blocks plus a script file give
      // result = [script, DAT1, DAT2].
      if (tempScriptFile != null) m = 1;
      else m = 0;
      if (requestData.scrData != null) n = requestData.scrData.length - 1;
      String[] result = new String[m + n];

      if (tempScriptFile != null) result[0] = tempScriptFile;
      File file;
      boolean good = true;
      for (int i = 0; good && i < n; ++i) {
         file = writeTempFile("DAT", null, requestData.scrData[i + 1]);
         if (file == null) good = false;
         else result[m + i] = file.getName();
      }
      // scrData is dropped on both outcomes, so its bytes cannot be written again.
      requestData.scrData = null;
      if (!good) {
         // This stops at the first unwritten slot. It deletes the main script file too, because
         // that file is in result[0].
         for (int i = 0; i < result.length && result[i] != null; ++i) {
            file = new File(scriptsDir, result[i]);
            file.delete();
         }
         if (TraceLogger.enableTrace) TraceLogger.exit(RunScriptHandler.class.getName(), "makeMoreTempFiles");
         throw new GeneralException();
      } else if (n > 0) {
         // Only the extra file names are appended, not the main script. For example, argv [x] with
         // n = 2 becomes [x, DAT1, DAT2].
         int oldLength = requestData.scrArgv.length;
         String[] newArgv = new String[oldLength + n];

         System.arraycopy(requestData.scrArgv, 0, newArgv, 0, oldLength);
         System.arraycopy(result, m, newArgv, oldLength, n);
         requestData.scrArgv = newArgv;
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RunScriptHandler.class.getName(), "makeMoreTempFiles", result);
      return result;
   }

   public void handle(Request request, Response response, Socket connection) {

      if (TraceLogger.enableTrace)
         TraceLogger
               .entry(
                     RunScriptHandler.class.getName(),
                     "handle",
                     "request, response, connection");
      if (!RequestChecker.isDesiredType(RunScriptReq.class, request,
            response)) {
         if (TraceLogger.enableTrace) TraceLogger.exit(RunScriptHandler.class.getName(), "handle");
         return;
      }
      if (!AuthChecker.check(request, response, connection)) {
         if (TraceLogger.enableTrace) TraceLogger.exit(RunScriptHandler.class.getName(), "handle");
         return;
      }
      RunScriptReq requestData
            = (RunScriptReq) request.requestData;
      String logFileName = JobUtil.generateLogFileName(requestData,
            Agent.logFileDirectory);
      Writer raw = null;

      try {
         // This creates or truncates the job log. If that fails, the error is reported, status is
         // left as set by the caller, and nothing is queued.
         raw = new FileWriter(logFileName);
      } catch (IOException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(RunScriptHandler.class.getName(), "handle", e);
         response.errorMessage = MessageLog
               .getMessageWithException("GEN0036E", e);
      }
      if (raw != null) {
         PrintWriter logFile = new PrintWriter(raw, true);

         Assignable task = makeRunner(requestData, logFileName, logFile, true);

         Agent.breadLine.assign(task);
         // Status 0 only means the job was queued, not that the script ran or succeeded.
         response.status = 0;
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(RunScriptHandler.class.getName(), "handle");

   }

}
// End of class RunScriptHandler
