package com.syrerio.itsrm.agent.svp.unixscripts;

import com.syrerio.itsrm.agent.svp.ScriptContext;

/**
 * The context of a script that the agent starts: the program, its arguments, and what every script
 * context holds (process handle, log file, temporary files).
 */
public class UnixScriptContext extends ScriptContext
{
  /** The program to run; null runs argv[0] from the scripts folder. */
  public String exe;

  /** The arguments, argv[0] being the script's name. */
  public String[] argv;
}
