/*
 * Runs a requested script on Unix. It resolves the name to a program, or writes sent script data
 * to a temp file in the scripts directory and makes it executable. It records the temp files, logs
 * the command and starts the process through the shared PlatformSpecific starter, which forks via
 * Shared.fork. Unlike the Windows runner, execute itself blocks until the child exits, then
 * reports the status through ctx.scriptExited. The thread's message log points at out while
 * execute runs, and it is restored, with out closed, on every path before any wait.
 */
package com.syrerio.itsrm.agent.svp.unixscripts;

import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.agent.svp.RunScriptHandler;
import com.syrerio.itsrm.agent.svp.ScriptReaper;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;

public class UnixScriptRunner implements Assignable
{
  private static class Starter implements PlatformSpecific
  {
  public void start(UnixScriptContext context) throws LocalizableException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Starter.class.getName(), "start", "context");
    }

    Shared.fork(context);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Starter.class.getName(), "start");
    }
  }
  }


  private static native void makeExecutable(String path);

  /**
   * One shared instance, returned by getPlatformSpecific and used by every execute call.
   */
  private static PlatformSpecific platformSpecific = new Starter();

  private String logFile;
  private PrintWriter out;
  private RunScriptReq requestData;
  private boolean purge;

  private UnixScriptRunner(
        RunScriptReq pRequestData,
        String pLogFile,
        PrintWriter pOut,
        boolean pPurge)
      {
        requestData = pRequestData;
        logFile = pLogFile;
        out = pOut;
        purge = pPurge;
      }

  private static class UnixScriptHandler extends RunScriptHandler
  {
    @Override
    public Assignable makeRunner(
        RunScriptReq pRequestData,
        String pLogFile,
        PrintWriter pOut,
        boolean purge)
    {
      return new UnixScriptRunner(pRequestData, pLogFile, pOut, purge);
    }
  }


  public static RunScriptHandler makeHandler()
  {
    return new UnixScriptHandler();
  }


  public static PlatformSpecific getPlatformSpecific()
  {
    return platformSpecific;
  }


  public void execute(
  )
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(UnixScriptRunner.class.getName(), "execute", "");
    }

    PrintWriter oldLog = MessageLog.getThreadLog();
    MessageLog.setThreadLog(out);

    String tempScript = null;
    StringBuffer buf = new StringBuffer();
    String arg0 = requestData.scrArgv[0];  // script <parms>

    // Fills buf with the name to display and returns null when the script is not found locally.
    String program = JobUtil.resolveUnixScript(arg0, buf);
    String displayedName = buf.toString();

    if (program == null &&
        Agent.honorSentScripts &&
        requestData.scrData != null &&
        requestData.scrData[0] != null) {
      // No extension is given here, unlike the Windows runner; a null result leaves program null
      // and ends in AGT0132E.
      File temp = RunScriptHandler.writeTempFile(
        "SCR", null, requestData.scrData[0]);
      if (temp != null) {
        tempScript = temp.getName();
        program = tempScript;
        // displayedName was already copied out of buf, so reusing buf for the full path does not
        // change it.
        buf.setLength(0);
        buf.append(JobUtil.scriptsDir);
        buf.append('/');
        buf.append(program);
        makeExecutable(buf.toString());
      }
    }

    if (program == null)
    {
      MessageLog.logMessage("AGT0132E", displayedName);

      MessageLog.setThreadLog(oldLog);
      out.close();

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(UnixScriptRunner.class.getName(), "execute");
      }

      return;
    }

    UnixScriptContext ctx = new UnixScriptContext();

    try
    {
      ctx.tempFiles = RunScriptHandler.makeMoreTempFiles(
                                         requestData, tempScript, purge);
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(UnixScriptRunner.class.getName(),
                              "execute",
                              e);
      }

      MessageLog.setThreadLog(oldLog);
      out.close();

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(UnixScriptRunner.class.getName(), "execute");
      }

      return;
    }

    ctx.logFileName = logFile;
    // ctx.argv is the request's own array, so setting element 0 to the program and replacing null
    // parameters also changes requestData.scrArgv.
    ctx.argv = requestData.scrArgv;
    ctx.argv[0] = program;

    buf.setLength(0);

    // Builds the parameter text only for the log message; the parameters are passed as array
    // elements, so no quoting is applied.
    for (int i = 1; i < ctx.argv.length; ++i)
    {
      buf.append(' ');

      if (ctx.argv[i] == null)   // shouldn't be
      {
        ctx.argv[i] = " ";
      }

      buf.append(ctx.argv[i]);
    }

    MessageLog.logMessage("AGT0133I", displayedName, buf.toString());

    //--------------------------------------------------------------------------
    // Print a separator line just before starting the script so that an error
    // from the start is set apart from other output.
    //--------------------------------------------------------------------------

    out.println("--------------------- BEGIN OUTPUT ---------------------");

    boolean failed = true;

    try
    {
      platformSpecific.start(ctx);
      failed = false;
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(UnixScriptRunner.class.getName(), "execute", e);
      }

      e.print();
    }

    //--------------------------------------------------------------------------
    // The argument array is no longer needed once the start has been attempted.
    //--------------------------------------------------------------------------

    ctx.argv = null;

    //------------------------------------------
    // Close stream logger and replace old one.
    //------------------------------------------

    MessageLog.setThreadLog(oldLog);
    // Restored and closed before the wait, so the stream is released while the child may run for a
    // long time.
    out.close();

    if (failed)     // remove temp files synchronously
    {
      ScriptReaper.removeTempFiles(ctx);
    }
    else            // wait for process exit and report its status
    {
      int exitStatus;

      try
      {
        // Blocks this thread until the child exits; a failed wait is reported as status -1.
        exitStatus = Shared.awaitChild(ctx.handle);
      }
      catch (LocalizableException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(UnixScriptRunner.class.getName(), "execute", e);
        }

        e.print();
        exitStatus = -1;
      }

      // Called on every successful start, including when the wait failed and the status is -1.
      ctx.scriptExited(exitStatus);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(UnixScriptRunner.class.getName(), "execute");
    }

  }
}
