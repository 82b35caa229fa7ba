/*
 * Deletes a script's temporary files from the scripts directory. ScriptContext.scriptExited calls
 * removeTempFiles before it appends the END OUTPUT line to the job log.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;

/**
* Waits on processes of scripts.
*
* @see ScriptContext
*/
public abstract class ScriptReaper {
   protected int exitStatus;

   public static void removeTempFiles(ScriptContext context) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(
               ScriptReaper.class.getName(),
               "removeTempFiles",
               "context");
      // A null list means the job kept no temporary files, and an empty array simply skips the
      // loop.
      if (context.tempFiles == null) {
         if (TraceLogger.enableTrace) TraceLogger.exit(ScriptReaper.class.getName(), "removeTempFiles");
         return;
      }
      for (int i = 0; i < context.tempFiles.length; ++i) {
         File file = new File(RunScriptHandler.scriptsDir,
               context.tempFiles[i]);

         // The result of delete is ignored, so a file that cannot be removed stays without notice.
         file.delete();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ScriptReaper.class.getName(), "removeTempFiles");

   }

}
// End of class ScriptReaper
