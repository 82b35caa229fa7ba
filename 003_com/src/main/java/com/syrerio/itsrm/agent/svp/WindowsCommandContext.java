/*
 * Holds the command line, an optional Windows account (user, domain, password) and an environment
 * block for a command that WinPlatformSpecific.start spawns. It then turns the process handle
 * stored by that start into an exit status, so the start must run before
 * waitForExitAndReturnStatus.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

public class WindowsCommandContext extends InternalCommandContext
{
   public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp\n"+
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"+
    "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication \n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // Visible to WinPlatformSpecific
  public String commandLine;
  /**
   * When null, WinPlatformSpecific.start skips the logon and spawns with a zero user handle, and
   * domain and password are not read.
   */
  public String user;
  public String domain;
  public String password;

  public WindowsCommandContext(
    String commandLine,
    String user,
    String domain,
    String password,
    long envBlock)
  {
    this.commandLine = commandLine;
    this.user = user;
    this.domain = domain;
    this.password = password;
    this.envBlock = envBlock;
  }


  @Override
  public int waitForExitAndReturnStatus()
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(WindowsCommandContext.class.getName(), "waitForExitAndReturnStatus", "");
    }

    // Kept as the result when the native wait throws, so a failed wait is reported as -1 after the
    // exception is printed.
    int exitStatus = -1;

    try
    {
      exitStatus = WindowsScriptRunner.waitForProcess(handle);
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(WindowsCommandContext.class.getName(), "waitForExitAndReturnStatus", e);
      }

      e.print();
    }

    int traceResult = exitStatus;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(WindowsCommandContext.class.getName(), "waitForExitAndReturnStatus", traceResult);
    }

    return traceResult;
  }
}
