/*
 * Maps a file extension to the interpreter needed to run that file: none, cmd.exe or cscript.
 * indexForExtension gives a position in the extensions table, and the constructor turns that
 * position into an interpreter code by comparing it with two boundary indices.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;

public class WindowsScript {
  public static final short NONE = 0;
  public static final short CMD_EXE = 1;
  public static final short CSCRIPT = 2;
  
  public static final String[] extensions = new String[] {
    "COM", "EXE", "BAT", "CMD", "VBS", "VBE", "JS", "JSE"
  };
  /**
   * Entries below index 2 (COM, EXE) need no interpreter; 2 and 3 (BAT, CMD) need cmd.exe.
   */
  private static final short CMD_EXE_INDEX = 2;
  /**
   * Index 4 and above (VBS, VBE, JS, JSE) need cscript.
   */
  private static final short CSCRIPT_INDEX = 4;
  
  public short wsInterpreter;
  public String wsResolvedName;
  
  /**
   * Matching ignores case, so "bat" returns 2; an unmatched extension returns extensions.length,
   * which is 8.
   */
  public static int indexForExtension(String extension) {
    if (TraceLogger.enableTrace) TraceLogger.entry(WindowsScript.class.getName(), "indexForExtension", "extension");
    extension = extension.toUpperCase();
    int i;
    for (i = 0; i < extensions.length; i++)
      if (extension.equals(extensions[i]))
        break;
    if (TraceLogger.enableTrace) TraceLogger.exit(WindowsScript.class.getName(), "indexForExtension", i);
    return i;
  }
  
  public WindowsScript(int index, String resolvedName) {
	if (TraceLogger.enableTrace) TraceLogger.entry(WindowsScript.class.getName(), "WindowsScript", "index, resolvedName");
    // For example, index 3 for CMD is at least 2 but below 4, so it gives CMD_EXE; index 8 gives
    // CSCRIPT.
    if (index < CMD_EXE_INDEX)
      wsInterpreter = NONE;
    else if (index < CSCRIPT_INDEX)
      wsInterpreter = CMD_EXE;
    else
      wsInterpreter = CSCRIPT;
    wsResolvedName = resolvedName;
	if (TraceLogger.enableTrace) TraceLogger.exit(WindowsScript.class.getName(), "WindowsScript");
  }
}
