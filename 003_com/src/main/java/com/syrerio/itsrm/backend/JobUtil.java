/*
 * Builds log file names for job runs, purges a job's old log files, and resolves script names
 * against a shared scripts directory. Purging hands a JobUtil instance to File.list as a filename
 * filter: accept returns files older than the retain-days cutoff for immediate deletion. When a
 * retention count is set, accept also collects this job's younger files into a TreeMap ordered by
 * the instance's own compare method. purgeLogFiles then walks that map newest first and deletes
 * everything past the count. Script resolution reads the static scriptsDir, so setUpScriptsDir
 * should run before the resolve methods.
 */
package com.syrerio.itsrm.backend;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class JobUtil implements FilenameFilter, Comparator
{
   public static final int RESTART  = 0xFFFFF000; // -4096 in signed notation

   // The shared scripts directory
   public static String scriptsDir = ("scripts");

   /**
    * Zero-pads schedule run numbers to four digits and job run numbers to eight; longer numbers
    * are printed in full.
    */
   private static NumberFormat schedRunFormat = new DecimalFormat("0000");
   private static NumberFormat jobRunFormat = new DecimalFormat("00000000");

   /**
    * Stays null unless the retention count is positive; maps a last-modified time to a file name,
    * iterated newest first because of compare.
    */
   private SortedMap sorter;   // for first pass of purge
   private RunReq run;
   /**
    * Cutoff in milliseconds; it is Long.MIN_VALUE when retainDays is not positive, so no timestamp
    * can fall below it.
    */
   private long purgeBefore;
   /**
    * Set when either the cutoff or the retention count applies; while false, purgeLogFiles returns
    * without listing the directory.
    */
   private boolean purgeNecessary;

   public static void setUpScriptsDir(String rootDir)
   {
      // With rootDir "/opt/app" on Unix the result is "/opt/app/scripts"; the value is static, so
      // it changes the directory for every caller.
      StringBuffer buf = new StringBuffer(200);
      buf.append(rootDir);
      buf.append(File.separatorChar);
      buf.append("scripts");
      scriptsDir = buf.toString();
   }

   public static String generateLogFileName(RunReq run, String dir, String qualifier)
   {
      return generateLogFileName(run.schedCreator, run.getSchedName(), run.schedRunNumber, run.jobName,
            run.runNumber, dir, qualifier);
   }

   /**
    * With creator "adm", schedule "nightly", schedule run 7, job "copy", run 42 and no qualifier
    * the name is "adm.nightly.0007_copy.00000042.log".
    */
   public static String generateLogFileName(String schedCreator, String schedName, int schedRunNumber,
         String jobName, int runNumber, String dir, String qualifier)
   {
      StringBuffer buf = new StringBuffer();
      buf.append(schedCreator);
      buf.append('.');
      buf.append(schedName);
      buf.append('.');
      buf.append(schedRunFormat.format(schedRunNumber));
      buf.append('_');
      buf.append(jobName);
      buf.append('.');
      buf.append(jobRunFormat.format(runNumber));
      if (qualifier != null)
      {
         buf.append('.');
         buf.append(qualifier);
      }
      buf.append(".log");

      String logFileName = buf.toString();
      // Characters that are not allowed in file names become underscores, so a creator or job name
      // containing a slash cannot add a directory level. This runs before dir is prefixed, so the
      // separators in dir itself are kept.
      logFileName = logFileName.replace('\\', '_');
      logFileName = logFileName.replace('/', '_');
      logFileName = logFileName.replace(':', '_');
      logFileName = logFileName.replace('*', '_');
      logFileName = logFileName.replace('?', '_');
      logFileName = logFileName.replace((char)34, '_');
      logFileName = logFileName.replace('<', '_');
      logFileName = logFileName.replace('>', '_');
      logFileName = logFileName.replace('|', '_');
      
      if (dir != null)
      {
         logFileName = dir + File.separatorChar + logFileName;
      }

      return logFileName;
   }

   public static String generateLogFileName(RunReq run, String dir)
   {
      return JobUtil.generateLogFileName(run, dir, null);
   }

   /**
    * Returns the index just past the next dot at or after pos when the text before that dot
    * matches template, else -1; -1 is also returned when no dot follows. With schedName true the
    * whole component must equal template; otherwise template plus a dot must start at pos.
    */
   private int componentMatches(String template, String suspect, int pos, boolean schedName)
   {
      int newPos = suspect.indexOf('.', pos);
      if (newPos < 0) return newPos;
      if (schedName == true)
      {
         String temp = suspect.substring(pos, newPos);
         if (!template.equals(temp)) return -1;
      }
      else if (!suspect.regionMatches(pos, template + '.', 0, template.length() + 1))
      {
         return -1;
      }
      return newPos + 1;
   }

   // accepts files older than the retain days limit; files of this job that
   // are younger are collected in the sorter instead
   public boolean accept(File dir, String name)
   {
      // check minimum length

      int length = name.length();
      if (length < 20)
         return false;

      // check suffix

      if (!name.endsWith(".log"))
         return false;
      
      // skip log file for performance monitor job

      String noExt = name.substring(0, length - 4);
      // pos marks the end of the creator part; the performance monitor test looks just after the
      // first underscore following the second dot.
      int pos = noExt.indexOf('.');
      if (pos < 0)
         return false;

      int iIdx = noExt.indexOf('.', pos + 1);
      if (iIdx >= 0)
         iIdx = noExt.indexOf('_', iIdx + 1);
      // Compares the 19 characters of the literal right after that underscore, so any job name
      // starting with it is skipped, not only an exact match.
      if (iIdx >= 0 && name.regionMatches(iIdx + 1, "performance_monitor", 0, 19))
         return false;

	  // get file's last modified time
	  
	  File file = new File(dir, name);
      // A file that cannot be read yields 0 here, which lies below any cutoff computed from a
      // current time.
      long ts = file.lastModified();

      // determine if file should be purged

      if (ts < purgeBefore)
         return true;

      // assume file should not be purged if we have no extra criteria

      if (sorter == null)
         return false;

      // compare to the criteria

      if (pos != run.schedCreator.length() || !name.regionMatches(0, run.schedCreator, 0, pos))
         return false;

      // The name must begin with creator, dot, schedule name and dot; pos then points at the
      // schedule run number.
      pos = componentMatches(run.getSchedName(), name, pos+1, true);
      if (pos < 0)
         return false;

      // Skips the padded schedule run number up to the underscore that precedes the job name.
      pos = name.indexOf('_', pos);
      if (pos < 0)
         return false;

      // The job name must be followed by a dot, so job "copy" does not match a file of job
      // "copyall".
      if (componentMatches(run.jobName, name, pos+1, false) >= 0)
      {

		 // the name is matched in all parts
		 // put this name into the sorted map
		 
         Long key = new Long(ts);
         // A later file with the same timestamp replaces the earlier name, which is then neither
         // counted nor deleted by the retention pass.
         sorter.put(key, name);
      }

      // Younger files are never accepted, so File.list returns only files past the cutoff.
      return false;
   }

   public int compare(Object pLeft, Object pRight)
   {
      Long left = (Long)pLeft;
      Long right = (Long)pRight;
      // Negating reverses the TreeMap order so that iteration starts at the newest timestamp.
      return -left.compareTo(right);	// swap left and right for descending order
   }

   private JobUtil(RunReq pRun)
   {
      run = pRun;

      if (run.retainDays <= 0)
      {
         purgeBefore = Long.MIN_VALUE;
      }
      else
      {
         long delta = run.retainDays;
         // For retainDays 2, delta becomes 172,800,000 ms.
         delta *= 24L * 60L * 60L * 1000L;   // convert days to ms
         // When Variables.whoAmI is 2 the local clock supplies the current time; otherwise
         // CurrentTime supplies it.
         if (Variables.whoAmI == 2)
         {
            purgeBefore = System.currentTimeMillis() - delta;
            purgeNecessary = true;
         }
         else
         {
            //get time from DB
            try
            {
               purgeBefore = CurrentTime.getTimestamp().getTime() - delta;
               purgeNecessary = true;
            }
            catch (Exception e)
            {
               e.printStackTrace();
               if (TraceLogger.enableTrace)
               {
                  TraceLogger.exception(JobUtil.class.getName(), "constructor", e);
               }
               // Returning here also skips the retention setup, so purgeNecessary stays false and
               // purgeLogFiles deletes nothing.
               return;
            }
         }
      }
      if (run.retention > 0)
      {
         // This instance is the comparator, so every key put into the map must be a Long.
         sorter = new TreeMap(this);
         purgeNecessary = true;
      }
   }

   // Deletes the log files of the given run that are older than its retain
   // days limit or exceed its retention count.  The purge comparator is "this"
   // instance of JobUtil.
   public static void purgeLogFiles(RunReq pRun, String pDir)
   {
      JobUtil purger = new JobUtil(pRun);
      if (purger.purgeNecessary == false)
      { // no purge work to do for this job
         return;
      }

      File dir = new File(pDir);
      // Calls accept on every entry, which both selects expired files and fills purger.sorter, so
      // the retention pass must come after this call. list returns null when pDir cannot be
      // listed.
      String[] files = dir.list(purger);

      if (files != null)
      {
         // delete files that have reached the retain days limit
         for (int i = 0; i < files.length; i++)
         {
            File file = new File(dir, files[i]);
            // The result of delete is ignored; a file that cannot be removed simply stays.
            file.delete();
         }
      }

      if (purger.sorter == null)
         return;

      // delete the oldest files that exceed the retention count
      int count = 0;
      Iterator iterator = purger.sorter.values().iterator();
      while (iterator.hasNext())
      {
         String name = iterator.next().toString();
         // With retention 3 and five matching files, the three newest are kept and the two oldest
         // are deleted.
         count++;

         // delete file
         if (count <= pRun.retention)
         {
            continue;
         }
         File file = new File(dir, name);
         file.delete();
      }
   }

   // class used by resolveWindowsScript
   private static class Matcher implements FilenameFilter
   {
      private String root;
      public int length;

      public Matcher(String pRoot)
      {
         // The trailing dot lets root "run" match "run.bat" but not "runner.bat"; the comparison
         // ignores case.
         root = pRoot + '.';
         length = root.length();
      }

      public boolean accept(File dir, String name)
      {
         // Names shorter than root never match, because regionMatches returns false when the
         // region runs past the end of either string.
         return root.regionMatches(true, 0, name, 0, length);
      }
   }
   
   // returns the script's extension index and name if found else null
   // optionally (if not null) puts the extension without the leading period in extBuf
   // the returned object holds the script name, not the full path
   public static WindowsScript resolveWindowsScript(String unresolved, StringBuffer extBuf)
   {
	   WindowsScript result = null;
	   String extension = null;
      int dot = unresolved.lastIndexOf('.');
      if (dot >= 0)
      {
         // the unresolved name already has an extension
         // look for a matching file with that extension
         // if found return unresolved name along with enum value

         File file = new File(scriptsDir + File.separatorChar + unresolved);
         // Only existence is checked, and extBuf is not written in this branch.
         if (file.exists())
         {
            extension = unresolved.substring(dot+1);
            int i = WindowsScript.indexForExtension(extension);
            result = new WindowsScript(i, unresolved);
         }
      }
      else
      {
         // the unresolved name does not have an extension
         // find the matching file with the lowest extension index
         // if found return the resolved name

         int min = Integer.MAX_VALUE;
         String resolved = null;
         Matcher matcher = new Matcher(unresolved);

         File dir = new File(scriptsDir);
         String[] found = dir.list(matcher);

         if (found != null)
         {
            for (int j = 0; j < found.length; j++)
            {
               // Everything after the root and its dot counts as the extension, so "run.old.bat"
               // yields "old.bat".
               extension = found[j].substring(matcher.length);
               int i = WindowsScript.indexForExtension(extension);
               // Only a strictly lower index replaces the current choice, so among equal indexes
               // the first name listed wins.
               if (i < min)
               {
                  min = i;
                  resolved = found[j];
               }
            }

            if (resolved != null)
            {
               result = new WindowsScript(min, resolved); 
               if (extBuf != null)
               {
                  extBuf.append(resolved.substring(matcher.length));
               }
            }
         }
      }
      
      return result;
   }
   
   // wrapper version of above
   public static WindowsScript resolveWindowsScript(String unresolved)
   {
      return JobUtil.resolveWindowsScript(unresolved, null);
   }

   // returns the script name as-is if found, else null
   // optionally (if not null) returns the unresolved script name
   // check to be sure the script is in the script directory
   // the returned object is the script name, not the full path
   public static String resolveUnixScript(String unresolved, StringBuffer buf)
   {
      // The name is appended even when the script is missing and null is returned.
      if (buf != null)
      {
         buf.append(unresolved);
      }
      File file = new File(scriptsDir + File.separatorChar + unresolved);
      if (!file.exists())
      {
         unresolved = null;
      }      
      return unresolved;
   }

   // wrapper version of above
   public static String resolveUnixScript(String unresolved)
   {
      return JobUtil.resolveUnixScript(unresolved, null);
   }
}
