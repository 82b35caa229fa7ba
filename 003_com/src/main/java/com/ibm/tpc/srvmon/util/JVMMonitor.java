package com.ibm.tpc.srvmon.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * JVMMonitor
 *
 * All static utility methods allowing access to JVM/memory and similar
 * essential system info.
 */
public final class JVMMonitor
{

   /**
    * Prefix of the zipped dump files
    */
   private static final String   FILEPREF     = "tpc_";

   /**
    * Instance used to create the inner file filter
    */
   private static JVMMonitor  stRefInst      = new JVMMonitor();

   /**
    * Reference to a Mbean (prevents having to re-fetch this each time)
    */
   private static MemoryMXBean mbean         = null;

   /**
    * provide a max space allocation for dump and core files (bytes)
    */
   public static long           stMaxFileOccupation = 3221225472L;  // 3GB

   /**
    * All services are static; the one instance exists only to create the inner DMFilter.
    */
   private JVMMonitor()
   {
      // empty implementation to prevent instantiation
   }

   /**
    * Lazy init without synchronization; concurrent first calls may each fetch the bean, which is
    * harmless.
    */
   private static MemoryMXBean getMbean()
   {
      if (null == mbean)
         mbean = ManagementFactory.getMemoryMXBean();

      return mbean;
   }

   /**
    * Method to create a report on the used JVM's internals.
    *
    * @return a String containing the formatted info
    */
   public static String reportJVMData()
   {
      StringBuffer mPrintData = new StringBuffer(4096);

      mPrintData.append("\n======================================").append("\n");
      mPrintData.append("JVM:").append("\n");
      mPrintData.append("Java-Version: "+System.getProperty("java.version"))
                  .append("\n");
      mPrintData.append("Java-Vendor: "+System.getProperty("java.vendor"))
                  .append("\n");
      mPrintData.append("Java-Home: "+System.getProperty("java.home"))
                  .append("\n");
      mPrintData.append("Java-Fullversion: "+System.getProperty("java.fullversion"))
                  .append("\n");
      mPrintData.append("JVM-Version: "+System.getProperty("java.vm.version"))
                  .append("\n");
      mPrintData.append("JVM-Vendor: "+System.getProperty("java.vm.vendor"))
                  .append("\n");
      mPrintData.append("JVM-Name: "+System.getProperty("java.vm.home"))
                  .append("\n");
      mPrintData.append("OS-Name: "+System.getProperty("os.name"))
                  .append("\n");
      mPrintData.append("OS-Arch: "+System.getProperty("os.arch"))
                  .append("\n");
      mPrintData.append("OS-Version: "+System.getProperty("os.version"))
                  .append("\n");
      mPrintData.append("======================================\n").append("\n");

      long[] mMemData = getMemoryData();
      mPrintData.append("======================================").append("\n");
      mPrintData.append("Memory:").append("\n");
      // 1048576 = 1024*1024, so values are whole megabytes and rounded down.
      mPrintData.append("Total: " + (mMemData[0]/1048576)).append(" MB\n");
      mPrintData.append("Free: "  + (mMemData[1]/1048576)).append(" MB\n");
      mPrintData.append("Max: " + (mMemData[2]/1048576)).append(" MB\n");
      mPrintData.append("======================================\n").append("\n");

      long[] mHeapData = getFullHeapData();
      mPrintData.append("======================================").append("\n");
      mPrintData.append("Heap:").append("\n");
      mPrintData.append("Max: "           + (mHeapData[0]/1048576)).append(" MB\n");
      mPrintData.append("Current: "       + (mHeapData[1]/1048576)).append(" MB\n");
      mPrintData.append("Free: "          + (mHeapData[2]/1048576)).append(" MB\n");
      mPrintData.append("Percentage Used: "+ mHeapData[3]).append("\n");
      mPrintData.append("======================================\n").append("\n");

      mPrintData.append("======================================").append("\n");
      mPrintData.append("Processors:").append("\n");
      mPrintData.append("Available: "+getProcessorCount()).append("\n");
      mPrintData.append("======================================\n").append("\n");

      Object[] mThreadData = getThreadInfo();
      Thread[] mThreads       = (Thread[])mThreadData[0];
      ThreadGroup[] mThreadGroupss = (ThreadGroup[])mThreadData[1];
      mPrintData.append("======================================").append("\n");
      mPrintData.append("Threads:").append("\n");
      mPrintData.append("Count: " + mThreads.length).append("\n");
      for (int bIndex = 0; bIndex < mThreads.length; bIndex++)
      {
         Thread mCT = mThreads[bIndex];
         mPrintData.append("\t" + mCT.getName() +
                           ", priority:" + mCT.getPriority() +
                           ", isAlive:" + mCT.isAlive() +
                           ", isDaemon:" + mCT.isDaemon()
                           ).append("\n");
      }
      mPrintData.append("\nGroup Count: " + mThreadGroupss.length).append("\n");
      for (int bIndex = 0; bIndex < mThreadGroupss.length; bIndex++)
      {
         ThreadGroup mCG = mThreadGroupss[bIndex];
         mPrintData.append("\t" + mCG.getName() +
                           ", isDaemon:" + mCG.isDaemon()
                           ).append("\n");
      }
      mPrintData.append("======================================").append("\n").append("\n");

      return mPrintData.toString();
   }

   /** Processor data, as the base monitor gives it from the JVM's management beans. */
   public static long[] getProcessorData()
   {
      LibertyMonitor.init();
      return JVMMonitorBase.getProcessorData();
   }

   /** Total and usable space of the working directory's file system, in MB. */
   public static long[] getFSData()
   {
      return JVMMonitorBase.getFSData();
   }

   /**
    * Method to get the memory data fetched through java.lang.Runtime.
    *
    * @return Array of longs: total, free, max (in that order)
    */
   public static long[] getMemoryData()
   {
      Runtime mRT = Runtime.getRuntime();
      return new long[] {mRT.totalMemory(),
                           mRT.freeMemory(),
                           mRT.maxMemory()};
   }

   /**
    * Method to get info on the heap usage fetched through
    * <code>java.lang.management.MemoryMXBean</code>.<br/>
    *
    * @return Array of longs: max, current, free, percentage (used)
    */
   public static long[] getFullHeapData()
   {
      // getMax can be -1 when the maximum is undefined, which gives a negative percentage; 0 would
      // throw ArithmeticException. The integer division has already truncated before Math.round
      // runs, for example 512*100/1024 = 50.
      MemoryUsage mu = getMbean().getHeapMemoryUsage();
      return new long[] {mu.getMax(),
                           mu.getCommitted(),
                           mu.getCommitted() - mu.getUsed(),
                           Math.round(mu.getUsed() * 100 / mu.getMax())};
   }

   /**
    * Method to get info on the heap usage fetched through
    * <code>java.lang.management.MemoryMXBean</code>.<br/>
    *
    * @return Array of longs: current, free, percentage (used)
    */
   public static long[] getHeapData()
   {
      MemoryUsage mu = getMbean().getHeapMemoryUsage();
      return new long[] {mu.getCommitted(),
                           mu.getCommitted() - mu.getUsed(),
                           Math.round(mu.getUsed() * 100 / mu.getMax())};
   }

   /**
    * Shortcut to get only the 'total' and 'free' values.
    *
    * @return Array of longs: total, free (in that order)
    */
   public static long[] getMemData()
   {
      Runtime mRT = Runtime.getRuntime();
      return new long[] {mRT.totalMemory(),
                           mRT.freeMemory()};
   }

   /**
    * Method to get the number of processors available to this JVM.
    *
    * @return number of available processors
    */
   public static int getProcessorCount()
   {
      Runtime mRT = Runtime.getRuntime();
      return mRT.availableProcessors();
   }

   /**
    * Method to get the number of threads currently running in this JVM.
    *
    * @return Number of running threads
    */
   public static Integer getThreadCount()
   {
      // The loop climbs to the root group, so all threads in the JVM are counted.
      ThreadGroup mTG = Thread.currentThread().getThreadGroup();
      while (mTG.getParent() != null)
         mTG = mTG.getParent();

      // Five spare slots absorb threads started between activeCount and enumerate; enumerate
      // silently drops any beyond the array size.
      Thread[] mTA = new Thread[mTG.activeCount()+5];
      int mTC = mTG.enumerate(mTA, true);

      return new Integer(mTC);
   }

   /**
    * Method to get detailed information on all threads running in the root thread group.
    *
    * @return Array of Objects (array of Threads, array of
    *       (Sub)-ThreadGroups found)
    */
   private static Object[] getThreadInfo()
   {
      ThreadGroup mTG = Thread.currentThread().getThreadGroup();
      while (mTG.getParent() != null)
         mTG = mTG.getParent();

      Thread[] mTA = new Thread[mTG.activeCount()+5];
      int mTC = mTG.enumerate(mTA, true);

      Thread[] mRet1 = null;
      // If the array filled up completely, the full array is returned as it is; otherwise it is
      // trimmed so no null entries reach the report loop.
      if (mTC < mTA.length)
      {
         mRet1 = new Thread[mTC];
         System.arraycopy(mTA, 0, mRet1, 0, mTC);
      }

      ThreadGroup[] mTGA = new ThreadGroup[mTG.activeGroupCount()+5];
      int mTGC = mTG.enumerate(mTGA, true);

      ThreadGroup[] mRet2 = null;
      if (mTGC < mTGA.length)
      {
         mRet2 = new ThreadGroup[mTGC];
         System.arraycopy(mTGA, 0, mRet2, 0, mTGC);
      }

      return new Object[] {mRet1 != null ? mRet1 : mTA,
                           mRet2 != null ? mRet2 : mTGA};
   }

   /**
    * Lists the heap and core files currently present in the working directory.
    */
   public static List prepareDumpMarking()
   {
      List mReturn = new ArrayList();
      File mLogDir = new File(".");
      // listFiles returns null if "." cannot be listed, and the loop would then throw
      // NullPointerException.
      File[] mList = mLogDir.listFiles(stRefInst.new DMFilter());
      for (int bIndex = 0; bIndex < mList.length; bIndex++)
         mReturn.add(mList[bIndex]);

      return mReturn;
   }

   /**
    * Zips all heap and core files not contained in pFiles, then cleans up pFiles.
    */
   public static List markDumps(List pFiles)
   {
      // This is meant to run after prepareDumpMarking: files listed there count as old, and only
      // new dumps are zipped.
      File mLogDir = new File(".");
      File[] mList = mLogDir.listFiles(stRefInst.new DMFilter());

      List mFileNames = new ArrayList();
      for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();)
         mFileNames.add(((File) mFileIt.next()).getName());

      ArrayList exceptions = new ArrayList();

      for (int bIndex = 0; bIndex < mList.length; bIndex++)
         if (!mFileNames.contains(mList[bIndex].getName()))
         {
            // The zip is written to the working directory, and its "tpc_" prefix lets cleanDumps
            // tell it apart from raw dumps. An IOException is collected and returned, so one
            // failed file does not stop the others.
            try{createZip(mList[bIndex], new File(FILEPREF +
                                          mList[bIndex].getName()+".zip"));}
            catch (IOException pEx)
            {exceptions.add(pEx);}
         }

      // cleanDumps receives the old list, so it never touches zips created in this call.
      cleanDumps(pFiles); // clean up the previously existing dump files

      return exceptions;
   }

   private static void cleanDumps(List pFiles)
   {
      long mSize = 0;
      for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();)
         mSize += ((File) mFileIt.next()).length();

      // Nothing is deleted until the old files together reach stMaxFileOccupation.
      if (mSize < stMaxFileOccupation)
         return;

      File mFirstCore     = null;
      File mFirstDump     = null;
      File mFirstTPCCore  = null;
      File mFirstTPCDump  = null;
      File mCandidate     = null;

      // For each of the four groups (raw heap, raw core, tpc_ heap, tpc_ core), only the oldest
      // file by lastModified is kept; all others are deleted. A name containing both "heap" and
      // "core" counts as heap.
      for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();)
      {
         mCandidate = (File) mFileIt.next();
         if (mCandidate.getName().indexOf("heap") > -1)
         {
            if (mCandidate.getName().startsWith(FILEPREF))
            {
               if (null == mFirstTPCDump)
                  mFirstTPCDump = mCandidate;
               else if (mCandidate.lastModified() < mFirstTPCDump.lastModified())
               {
                  mFirstTPCDump.delete();
                  mFirstTPCDump = mCandidate;
               }
               else
                  mCandidate.delete();
            }
            else
            {
               if (null == mFirstDump)
                  mFirstDump = mCandidate;
               else if (mCandidate.lastModified() < mFirstDump.lastModified())
               {
                  mFirstDump.delete();
                  mFirstDump = mCandidate;
               }
               else
                  mCandidate.delete();
            }
         }
         else if (mCandidate.getName().indexOf("core") > -1)
         {
            if (mCandidate.getName().startsWith(FILEPREF))
            {
               if (null == mFirstTPCCore)
                  mFirstTPCCore = mCandidate;
               else if (mCandidate.lastModified() < mFirstTPCCore.lastModified())
               {
                  mFirstTPCCore.delete();
                  mFirstTPCCore = mCandidate;
               }
               else
                  mCandidate.delete();
            }
            else
            {
               if (null == mFirstCore)
                  mFirstCore = mCandidate;
               else if (mCandidate.lastModified() < mFirstCore.lastModified())
               {
                  mFirstCore.delete();
                  mFirstCore = mCandidate;
               }
               else
                  mCandidate.delete();
            }
         }
         else
            mCandidate.delete(); // delete any other file
      }
   }

   private static void createZip(File pDumpFile, File pZipFile)
      throws IOException
   {
      byte[]         mBuffer = new byte[1024];
      ZipOutputStream      mZO = null;
      FileInputStream      mFI = null;
      int                  mLen = -1;

      try
      {
         mZO = new ZipOutputStream(new FileOutputStream(pZipFile));
         mZO.setLevel(Deflater.BEST_COMPRESSION);

         mFI = new FileInputStream(pDumpFile);

         mZO.putNextEntry(new ZipEntry(pDumpFile.getName()));
         while ((mLen = mFI.read(mBuffer)) > 0)
            mZO.write(mBuffer, 0, mLen);

         // The streams are closed explicitly before the delete so that the dump is only removed
         // after the zip is complete; the finally block closes them again and ignores any error.
         mZO.closeEntry(); mFI.close(); mZO.close();
         pDumpFile.delete();
      }
      finally
      {
         try{if (mFI != null) mFI.close();if (mZO != null) mZO.close();}
         catch(IOException pIgnore){}
      }
   }

   private class DMFilter implements FilenameFilter
   {
      public boolean accept(File pDir, String pName)
      {
         // The match is a case-sensitive substring anywhere in the name, so any file containing
         // "heap" or "core", including the tpc_ zips, is accepted.
         return (pName.indexOf("heap") > -1
                  || pName.indexOf("core") > -1) ? true : false;
      }
   }
}
