/*
 * Runs a requested script on Windows. It resolves the script locally, or writes script data sent
 * with the request to a temp file. It then builds the interpreter path and command line for the
 * script's interpreter kind and spawns the process natively with output going to the log file. On
 * a successful spawn, the running context is handed to WindowsScriptReaper. While execute runs,
 * the thread's message log points at out, and every failure path restores it and closes out.
 * WinPlatformSpecific gives a second start path for WindowsCommandContext that can log on as a
 * user first.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.agent.svp.unixscripts.PlatformSpecific;
import com.syrerio.itsrm.agent.svp.unixscripts.UnixScriptContext;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;

public class WindowsScriptRunner implements Assignable
{
  /**
   * Prefixes the CMD.EXE and CSCRIPT.EXE paths that execute builds for interpreter kinds 1 and 2.
   */
  public static String systemDirectory;

  private String logFile;
  private PrintWriter out;
  private RunScriptReq requestData;
  private boolean purge;

  private static native void init(String homeDirectory);
  /**
   * Returns the handle that is stored in the context and later given to waitForProcess. execute
   * passes zero for the user handle and the environment block. WinPlatformSpecific passes a logon
   * handle, or zero when no user is set, plus the context's block.
   */
  private static native long spawn(
    String exe,
    String commandLine,
    String logFile,
    long userHandle,
    long envBlock)
    throws LocalizableException;

  public static native int waitForProcess(long handle)
    throws LocalizableException;

  /**
   * Runs once when the class loads, so the native side is set up before spawn or waitForProcess
   * can be called.
   */
  static
  {
    init(Agent.homeDirectory);
  }

  /**
   * Private, so runners are made only through WindowsScriptHandler.makeRunner.
   */
  private WindowsScriptRunner(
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


  private static class WindowsScriptHandler extends RunScriptHandler
  {

    @Override
    public Assignable makeRunner(
        RunScriptReq pRequestData,
        String pLogFile,
        PrintWriter pOut,
        boolean purge)
    {
      return new WindowsScriptRunner(pRequestData, pLogFile, pOut, purge);
    }
  }


  public static RunScriptHandler makeHandler()
  {
    return new WindowsScriptHandler();
  }


  /**
   * Puts a caret before every CMD metacharacter, the caret itself included, so CMD reads the
   * character literally: "a&b" becomes "a^&b" and "50%" becomes "50^%". The buffer is sized at
   * twice the input, which is the case where every character is escaped.
   */
  private static String escapeForCmd(String s)
  {
    StringBuffer sb = new StringBuffer(s.length() * 2);
    for (int i = 0; i < s.length(); ++i)
    {
      char c = s.charAt(i);
      if ("^&|<>()%!\"".indexOf(c) >= 0)
      {
        sb.append('^');
      }
      sb.append(c);
    }
    return sb.toString();
  }


  public void execute()
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(WindowsScriptRunner.class.getName(), "execute", "");
    }

    // The saved log must be restored on every exit path, either here or by the reaper that
    // receives it.
    PrintWriter oldLog = MessageLog.getThreadLog();
    MessageLog.setThreadLog(out);

    String tempScript = null;
    String displayedName = null;
    String arg0 = requestData.scrArgv[0];  // script <parms>

    // A locally found script wins over any script data sent with the request.
    WindowsScript ws = JobUtil.resolveWindowsScript(arg0);
    if (ws != null) {                      // we found the script locally
      displayedName = ws.wsResolvedName;
    } else if (Agent.honorSentScripts &&
               requestData.scrData != null &&
               requestData.scrData[0] != null) {
      // A sent script's extension picks its interpreter. "run.bat" sets scrExtension to "bat" and
      // is shown as "run.bat". "run" keeps the request's scrExtension, say "cmd", and is shown as
      // "run.cmd".
      displayedName = arg0;                // now it can have any extension
      int dot = arg0.lastIndexOf('.');     // from caller
      if (dot >= 0) {
        requestData.scrExtension = arg0.substring(dot+1);
      }
      String ext = '.' + requestData.scrExtension;
      if (dot < 0) {
        displayedName += ext;
      }

      File temp = RunScriptHandler.writeTempFile(
        "SCR", ext, requestData.scrData[0]);
      // If the temp file cannot be written, ws stays null and the request fails with AGT0132E
      // below.
      if (temp != null) {
        int index = WindowsScript.indexForExtension(requestData.scrExtension);
        tempScript = temp.getName();
        ws = new WindowsScript(index, tempScript);
      }
    }

    if (ws == null) {
      MessageLog.logMessage("AGT0132E", arg0);
      MessageLog.setThreadLog(oldLog);
      out.close();
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(WindowsScriptRunner.class.getName(), "execute");
      }
      return;
    }

    ScriptContext ctx = new ScriptContext();

    try
    {
      ctx.tempFiles = RunScriptHandler.makeMoreTempFiles(
                                         requestData, tempScript, purge);
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(WindowsScriptRunner.class.getName(),
                              "execute",
                              e);
      }

      MessageLog.setThreadLog(oldLog);
      out.close();

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(WindowsScriptRunner.class.getName(), "execute");
      }

      return;
    }

    ctx.logFileName = logFile;

    //------------------------------------------------------------------------
    // Construct the file path and command line
    // for the script's interpreter.
    //------------------------------------------------------------------------

    String exe = null;

    StringBuffer cmdBuf = new StringBuffer();
    // Kind 0 runs the resolved file from the scripts directory with arg0 starting the command
    // line, kind 1 goes through CMD /C, and kind 2 through CSCRIPT. Any other value leaves exe
    // null and the command line holding only the parameters.
    switch (ws.wsInterpreter)
    {
      case 0:
        exe = JobUtil.scriptsDir + '\\' + ws.wsResolvedName;
        cmdBuf.append(arg0);
        break;

      case 1:
        exe = systemDirectory + "\\CMD.EXE";
        cmdBuf.append("CMD /C ");
        cmdBuf.append(ws.wsResolvedName);
        break;

      case 2:
        exe = systemDirectory + "\\CSCRIPT.EXE";
        cmdBuf.append("CSCRIPT ");
        cmdBuf.append(ws.wsResolvedName);
        break;

      default:
        break;
    }

    boolean viaCmd = ws.wsInterpreter == 1;
    // Marks where the parameters begin, so the logged message shows just the parameters and not
    // the interpreter prefix.
    int startLength = cmdBuf.length();
    for (int i = 1; i < requestData.scrArgv.length; ++i)
    {
      cmdBuf.append(' ');
      String parm = requestData.scrArgv[i];
      if (parm != null)                              // shouldn't be null
      {
        boolean hasSpaces = parm.indexOf(' ') >= 0;  // check for str w/blanks
        // For CMD, the surrounding quotes are themselves escaped and each metacharacter is
        // careted, so "a b&c" becomes ^"a b^&c^". Other interpreters get plain quotes around
        // parameters with blanks, and nothing inside is escaped.
        if (viaCmd)
        {
          // CMD.EXE takes its metacharacters literally when escaped by '^'
          if (hasSpaces)
          {
            cmdBuf.append("^\"");                    // surround w/double quotes
          }

          cmdBuf.append(escapeForCmd(parm));

          if (hasSpaces)
          {
            cmdBuf.append("^\"");
          }
          continue;
        }

        if (hasSpaces)
        {
          cmdBuf.append('"');                        // surround w/double quotes
        }

        cmdBuf.append(parm);

        if (hasSpaces)
        {
          cmdBuf.append('"');
        }
      }
    }

    String commandLine = cmdBuf.toString();
    MessageLog.logMessage(
      "AGT0133I",
      displayedName,
      commandLine.substring(startLength));

    out.println("--------------------- BEGIN OUTPUT ---------------------");

    //------------------------------------------------------
    // Spawn the process in native code.
    //------------------------------------------------------

    boolean ok = false;

    try
    {
      ctx.handle = spawn(exe, commandLine, logFile, 0L, 0L);
      ok = true;
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(WindowsScriptRunner.class.getName(), "execute", e);
      }

      e.print();
    }

    // On success, out and the saved log pass to WindowsScriptReaper.addJob, so this method neither
    // restores nor closes them on that path.
    if (ok)
    {
      WindowsScriptReaper.addJob(ctx, oldLog, out);
    }
    else
    {
      //------------------------------------------
      // Close stream logger and replace old one.
      //------------------------------------------

      MessageLog.setThreadLog(oldLog);
      out.close();

      // No process exists to wait for, so temp files are removed right away.
      ScriptReaper.removeTempFiles(ctx);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(WindowsScriptRunner.class.getName(), "execute");
    }
  }  // execute()


  //==========================================================================
  //
  // Class to do platform specific start operation, optionally running the
  // command as a logged-on user.
  //
  //==========================================================================

  private static class WinPlatformSpecific implements PlatformSpecific
  {
    /**
     * Rejects any other context type with a RuntimeException. The handle it stores is what
     * WindowsCommandContext.waitForExitAndReturnStatus later waits on.
     */
    public void start(UnixScriptContext uContext)
      throws LocalizableException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(WinPlatformSpecific.class.getName(), "start", "uContext");
      }

      if (!(uContext instanceof WindowsCommandContext))
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(WinPlatformSpecific.class.getName(), "start");
        }
        throw new RuntimeException(MessageLog.getMessage("STA0427E"));
      }

      WindowsCommandContext context = (WindowsCommandContext) uContext;

      long userHandle = 0;
      if (context.user != null)
      {
        userHandle = NasUtil.logonUser(context.domain,
                                       context.user,
                                       context.password);
      }

      context.handle = spawn(
        context.exe,
        context.commandLine,
        context.logFileName,
        userHandle,
        context.envBlock);

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(WinPlatformSpecific.class.getName(), "start");
      }
    }
  }  // class WinPlatformSpecific
  //--------------------------------------------------------------------------

  public static PlatformSpecific makePlatformSpecific()
  {
    return new WinPlatformSpecific();
  }
}
