package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.SrvMonitorConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Provides single methods to retrieve data from the JVM and data sources working with them.
 */
public abstract class JVMMonitorBase  {

    private static final String FILEPREF = "srm_";
    
    /**
     * Reference instance of the running JVM monitor. Detected 
     * on initialization and stored here for further use.
     */
    protected static JVMMonitorBase stRefInst = null;
    
    
    protected static MemoryMXBean mbean = null;
    protected static OperatingSystemMXBean osbean = null;
    private static ThreadMXBean thrdbean = null;
    
    
    /**
     * Maximum file occpation by dump files.
     * <br>Default value 5 GB
     */
    public static long stMaxFileOccupation = 5L * 1024L * 1024L * 1024L;
    
    

    /**
     * Method to provide setting the singleton to any other class in the package
     * @param pInst
     */
    protected static void setSingleton(JVMMonitorBase pInst){
        // Only the first instance registered is kept; later calls are ignored, so a second
        // subclass cannot replace the monitor once one has set it.
        if(stRefInst == null)
            stRefInst = pInst;
    }
    
    
    
    
    protected JVMMonitorBase(){
    }
    
    
    /**
     * Holds the MemoryMXBean in static way due to better handling (saves the acces to the mbean server) 
     * @return
     */
    private static MemoryMXBean getMemBean(){
        // The lazy fill is not synchronized; two threads may both fetch the bean, which is
        // harmless because both store a reference to the same platform bean.
        if(mbean == null){
            mbean = ManagementFactory.getMemoryMXBean();
        }
        return mbean;
    }
    
    /**
     * Holds the OperatingSystemMXBean in static way due to better handling (saves the acces to the mbean server) 
     * @return
     */
    private static OperatingSystemMXBean getOSBean(){
        if(osbean == null){
            osbean = ManagementFactory.getOperatingSystemMXBean();
        }
        return osbean;
    }
    
    
    /**
     * Holds the ThreadMXBean in static way due to better handling (saves the acces to the mbean server) 
     * @return
     */
    private static ThreadMXBean getThrdBean(){
        if(thrdbean == null){
            thrdbean = ManagementFactory.getThreadMXBean();
        }
        return thrdbean;
    }
    
    
    /**
     * Rate over a 1000 ms base; it is not read anywhere in this class.
     */
    private static LongRateCalculator stCPUTimeRate = new LongRateCalculator(1000L);
    
    
    /**
     * Creates a report of the retrievable JVM information
     * @return value from the JVM and the OS
     */
    public static String reportJVMData(){
        StringBuffer mPrintData = new StringBuffer(4096);
        
        RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
        
        mPrintData.append("\n======================================").append("\n");
        mPrintData.append("JVM:").append("\n");
        
        mPrintData.append("Java-Version: ").append(bean.getVmVersion()).append("\n");
        mPrintData.append("Java-Vendor: ").append(bean.getVmVendor()).append("\n");
        mPrintData.append("Java-Home: ").append(System.getProperty("java.home")).append("\n");
        
        mPrintData.append("Java-Fullversion: ").append(System.getProperty("java.fullversion")).append("\n");
        mPrintData.append("JVM-Version: ").append(System.getProperty("java.vm.version")).append("\n");
        mPrintData.append("JVM-Vendor: ").append(System.getProperty("java.vm.vendor")).append("\n");
        mPrintData.append("JVM-Name: ").append(System.getProperty("java.vm.name")).append("\n");
        
        mPrintData.append("OS-Name: ").append(System.getProperty("os.name")).append("\n");
        mPrintData.append("OS-Arch: ").append(System.getProperty("os.arch")).append("\n");
        mPrintData.append("OS-Version: ").append(System.getProperty("os.version")).append("\n");
        
        mPrintData.append("======================================\n").append("\n");
        
        long[] mFSData = getFSData();
        mPrintData.append("======================================").append("\n");
        mPrintData.append("File System:").append("\n");
        mPrintData.append("Total: " + mFSData[0]).append(" MB\n");
        mPrintData.append("Usable: " + mFSData[1]).append(" MB\n");
        mPrintData.append("======================================\n").append("\n");

        
        
        long[] mMemData = getMemoryData();
        
        mPrintData.append("======================================").append("\n");
        mPrintData.append("Memory:").append("\n");
        mPrintData.append("Total: " + mMemData[0]).append(" MB\n");
        mPrintData.append("Free: " + mMemData[1]).append(" MB\n");
        mPrintData.append("JVM physical: " + mMemData[2]).append(" MB\n");
        // The private and virtual lines print indices 3 and 4.
        mPrintData.append("JVM private: " + mMemData[3]).append(" MB\n");
        mPrintData.append("JVM virtual: " + mMemData[4]).append(" MB\n");
        mPrintData.append("======================================\n").append("\n");
        
        long[] mHeapData = getFullHeapData();
        
        mPrintData.append("======================================").append("\n");
        mPrintData.append("Heap:").append("\n");
        mPrintData.append("Max: " + mHeapData[0]).append(" MB\n");
        mPrintData.append("Used: " + mHeapData[1]).append(" MB\n");
        mPrintData.append("Committed: " + mHeapData[2]).append(" MB\n");
        // Percentage is a plain integer, so no unit is appended.
        mPrintData.append("Percentage Used: " + mHeapData[3]).append("\n");
        mPrintData.append("Non-Heap:").append("\n");
        mPrintData.append("Max: " + mHeapData[4]).append(" MB\n");
        mPrintData.append("Used: " + mHeapData[5]).append(" MB\n");
        mPrintData.append("Committed: " + mHeapData[6]).append(" MB\n");
        mPrintData.append("======================================\n").append("\n");
        
        mPrintData.append("======================================").append("\n");
        mPrintData.append("Processors:").append("\n");
        // Only index 0 of the processor array is reported; the load values are left out of the
        // report.
        mPrintData.append("Available: " + getProcessorData()[0]).append("\n");
        mPrintData.append("======================================\n").append("\n");
        
        Object[] mThreadData = getThreadInfo();
        long[] mThreadCounts = getFullThreadData();
        
        // The casts depend on getThreadInfo returning threads first and groups second.
        Thread[] mThreads = (Thread[]) mThreadData[0];
        ThreadGroup[] mThreadGroupss = (ThreadGroup[]) mThreadData[1];
        
        mPrintData.append("======================================").append("\n");
        mPrintData.append("Threads:").append("\n");
        mPrintData.append("Count: ").append(mThreadCounts[0]).append("\n");
        mPrintData.append("Daemon Count: ").append(mThreadCounts[1]).append("\n");
        mPrintData.append("Peak Count: ").append(mThreadCounts[2]).append("\n");
        mPrintData.append("Deadlock Count: ").append(mThreadCounts[3]).append("\n");
        mPrintData.append("Monitor Deadlock Count: ").append(mThreadCounts[4]).append("\n");
        
        for (Thread mCT : mThreads) {
            mPrintData.append("\t"+mCT.getName()+", priority:"+mCT.getPriority()+", isAlive:"+mCT.isAlive()+", isDaemon:"+mCT.isDaemon()).append("\n");
        }
        
        mPrintData.append("\nGroup Count: "+mThreadGroupss.length).append("\n");
        
        for (ThreadGroup mCG : mThreadGroupss) {
            mPrintData.append("\t"+mCG.getName()+", isDaemon:"+mCG.isDaemon()).append("\n");
        }
        
        mPrintData.append("======================================").append("\n").append("\n");
        
        return mPrintData.toString();
    }
    
    
    /**
     * Method to provide memory data depending on the running environment.
     * Implemented in the underlying classes
     * [0] max (virtual)
     * [1] free
     * [2] physical
     * [3] private (bytes)
     * [4] virtual (bytes)
     * @return array of a predefined structure:
     */
    public static long[] getMemoryData(){
        // The static getters delegate to the registered instance, so this fails with a
        // NullPointerException until some subclass has called setSingleton.
        return stRefInst.getMemoryDataImpl();
    }
    
    /**
     * Implementation method for the <code>getMemoryData</code> implemented in the underlying JVM handling instances.
     */
    protected abstract long[] getMemoryDataImpl();


    /**
     * Retrieves the values, for File system handling
     * - TotalSpace of the working directory
     * - UsableSpace on the working directory
     * @return
     *  [0] totalSpace
     *  [1] usableSpace 
     */
    public static long[] getFSData(){
        File mWorkDir = new File(".");
        // Integer division truncates to whole megabytes, e.g. 1,610,612,736 bytes gives 1536 MB
        // and anything below 1 MB gives 0. Both values are 0 when the path cannot be resolved.
        return new long[]{mWorkDir.getTotalSpace()/(1024*1024),
                          mWorkDir.getUsableSpace()/(1024*1024)
        };
    }


    
    /**
     * Method to provide Heap data with more details depending on the running environment.
     * Implemented in the underlying classes
     * [0] maxMem (max)
     * [1] usedMem (used)
     * [2] committedMem (committed)
     * [3] memUsage (percentage used)
     * [4] maxNonHeap
     * [5] usedNonHeap
     * [6] committedNonHeap
     * [7] objectsPendingFinalizationCount
     * [8] implementation specific value
     * @return array of a predefined structure:
     */
    public static long[] getFullHeapData(){
        return stRefInst.getFullHeapDataImpl();
    }
    
    /**
     * Implementation method for the <code>getFullHeapData()</code> implemented in the underlying JVM handling instances.
     */
    protected abstract long[] getFullHeapDataImpl();


 
    /**
     * Retrieves the values:
     * [0] maxMem
     * [1] usedMem
     * [2] committedMem
     * [3] memUsage (percent used)
     * [4] maxNonHeap
     * [5] usedNonHeap
     * [6] committedNonHeap
     * @return
     */
    public static long[] getHeapData(){
        MemoryMXBean bean = getMemBean();
        MemoryUsage heap = bean.getHeapMemoryUsage();
        MemoryUsage nonheap = bean.getNonHeapMemoryUsage();
        
        return new long[]{heap.getMax()/(1024*1024),
                heap.getUsed()/(1024*1024),
                heap.getCommitted()/(1024*1024),
         Math.round((heap.getUsed()*100)/heap.getMax()),
         nonheap.getMax()/(1024*1024),
         nonheap.getUsed()/(1024*1024),
                nonheap.getCommitted()/(1024*1024)        
        };
    }
        
    
    /**
     * Method to provide CPU data depending on the running environment.
     * Implemented in the underlying classes
     * [0] processors (available)
     * [1] averageOSLoad
     * [2] load
     * [3] accumulated load
     * @return array of a predefined structure:
     */
    public static long[] getProcessorData(){
        return stRefInst.getProcessorDataImpl();
    }
    
    /**
     * Implementation method for the <code>getProcessorData()</code> implemented in the underlying JVM handling instances.
     */
    protected abstract long[] getProcessorDataImpl();


    
    

    
    /**
     * Retrieves the values:
     * - ThreadCount (total started)
     * - DaemonThreadCount (total daemons)
     * - PeakThreadCount (all at the same time)
     * @return
     * [0] thrdCount
     * [1] thrdDaemonCount
     * [2] thrdPeakCount
     */
    public static long[] getThreadData(){
        ThreadMXBean bean = getThrdBean();
        return new long[]{bean.getThreadCount(),
                          bean.getDaemonThreadCount(),
                          bean.getPeakThreadCount(),
        };
    }
    
    /**
     * Retrieves the values:
     * - ThreadCount (total started)
     * - DaemonThreadCount (total daemons)
     * - PeakThreadCount (all at the same time)
     * - DeadLockThread (if != null)
     * - DeadLockMonitorThread (if != null)
     * @return
     */
    public static long[] getFullThreadData(){
        ThreadMXBean bean = getThrdBean();
        // findDeadlockedThreads returns null rather than an empty array when no thread is
        // deadlocked, so null is counted as 0.
        long[] mDT = bean.findDeadlockedThreads();
        long[] mMDT = bean.findMonitorDeadlockedThreads();
        return new long[]{bean.getThreadCount(),
                          bean.getDaemonThreadCount(),
                          bean.getPeakThreadCount(),
                          (mDT==null?0:mDT.length),
                          (mMDT==null?0:mMDT.length),
        };
    }
        
    
    
    
    /**
     * Retrieves all instances of thread and thread groups below the root thread group
     * @return Object array with <Thread[]>, <ThreadGroup[]>
     */
    private static Object[] getThreadInfo(){
        // Climbing to the root group makes enumeration cover every thread in the JVM, not only the
        // caller's group.
        ThreadGroup mTG = Thread.currentThread().getThreadGroup();
        // Get the root ThreadGroup
        while (mTG.getParent() != null) {
        mTG = mTG.getParent();
        }
        // Create an array for the threads and ThreadGroups
        Thread[] mTA = new Thread[mTG.activeCount() + 5];
        // enumerates all active threads in the specified threadgroups and
        // returns the number of threads put into the array
        int mTC = mTG.enumerate(mTA, true);
        
        Thread[] mRet1 = null;
        // If the array was filled completely it may have been truncated; in that case the full
        // array is returned unchanged, without further trimming.
        if(mTC < mTA.length){
            mRet1 = new Thread[mTC];
            System.arraycopy(mTA, 0, mRet1, 0, mTC);
        }
        
        ThreadGroup[] mTGA = new ThreadGroup[mTG.activeGroupCount() + 5];
        // enumerates all ThreadGroup's in the system into the given array
        // returns the current number of threadgroups put into the array
        int mTGC = mTG.enumerate(mTGA, true);
        ThreadGroup[] mRet2 = null;
        
        if(mTGC < mTGA.length){
            mRet2 = new ThreadGroup[mTGC];
            System.arraycopy(mTGA, 0, mRet2, 0, mTGC);
        }
        // When no copy was made, the full-length array is returned; it can still be full, so
        // callers get an array with no null padding in either case.
        return new Object[]{(mRet1!=null?mRet1:mTA), (mRet2!=null?mRet2:mTGA)};
        
    }
    
        
    
    public static List<File> prepareDumpMarking(File pDir){
        List<File> mReturn = new ArrayList<File>();
        // Only names containing "heap" or "core" are listed. DMFilter is an inner class, so an
        // instance of the registered monitor is needed to create it.
        File[] mList = pDir.listFiles(stRefInst.new DMFilter());
        // Directory missing or not readable
        if(mList == null){
            return mReturn;
        }
        for (File mF : mList) {
            mReturn.add(mF);
        }
        return mReturn;
    }
    
    
    
    
    /**
     * Marks existing dump files and checks if they were already created on a predecessor run to classify them for the situation report
     * @param pFiles files of a former dump run - to be checked against new dump files
     * @return a list with the exceptions raised while compressing the new dump files
     */
    public static List<IOException> markDumps(List<File> pFiles){
        File mLogDir = new File(".");
        // The working directory is scanned for dumps. If it cannot be read, listFiles returns null
        // and the loop below throws.
        File[] mList = mLogDir.listFiles(stRefInst.new DMFilter());
        // The monitor directory is listed before the new zips are written, so cleanDumps only
        // weighs files that existed before this run.
        List<File> mLogDirFiles = prepareDumpMarking(new File(SrvMonitorConstants.MON_DIR));
        List<String> mFileNames = new ArrayList<String>();
        for (File bF : pFiles) {
            mFileNames.add(bF.getName());
        }
        List<IOException> exceptions = new ArrayList<IOException>();
        for (int bIndex = 0; bIndex < mList.length; bIndex++) {
            // Only files absent from the earlier snapshot are compressed, so dumps already seen on
            // a previous run are left in place.
            if(!mFileNames.contains(mList[bIndex].getName())){
                try {
                    // Zips take the "srm_" prefix so cleanDumps can tell own files from product
                    // dumps.
                    createZip(mList[bIndex], new File(SrvMonitorConstants.MON_DIR+File.separator+FILEPREF+mList[bIndex].getName()+".zip"));
                }
                catch (IOException pEx) {
                    exceptions.add(pEx);
                }
            }
        }
        // A failed zip does not stop cleaning; each IOException is collected and returned to the
        // caller.
        cleanDumps(mLogDirFiles);
        return exceptions;
    }
    
    
    /**
     * Checks if a cleaning has to be done to avoid havin uncontrolled files in the log directory
     * @param pFiles Files before any cleaning
     */
    private static void cleanDumps(List<File> pFiles){
        // Check for oldest heapdump & core
        // TPC from oldest to newest
        // App from oldest to newest
        // Cleanup in case of total file size > maximum (== Default 5 GB)
        long mSize = 0L;
        for (File bF : pFiles) {
            mSize += bF.length();
        }
        // Cleaning starts only when the total size reaches the limit; below it nothing is deleted.
        if(mSize < stMaxFileOccupation){
            return;
        }
        File mFirstCore = null;
        File mFirstDump = null;
        File mFirstTPCCore = null;
        File mFirstTPCDump = null;
        
        for (File bCandidate : pFiles) {
            // "heap" is tested before "core", so a name containing both is treated as a heap dump.
            if(bCandidate.getName().indexOf("heap") > -1){
                
                if(bCandidate.getName().startsWith(FILEPREF)==true){
                    // Own files handling
                    if(mFirstTPCDump == null){
                        mFirstTPCDump = bCandidate;
                    }
                    else{
                        // Keeps only the oldest file per category and deletes every newer one, so
                        // at most four files survive: own heap, product heap, own core, product
                        // core. Return values of delete are ignored.
                        if(bCandidate.lastModified() < mFirstTPCDump.lastModified()){
                            // To be deleted
                            mFirstTPCDump.delete();
                            mFirstTPCDump = bCandidate;
                        }
                        else{
                            bCandidate.delete();
                        }
                    }
                }
                else{
                    // Dumps of products
                    if(mFirstDump == null){
                        mFirstDump = bCandidate;
                    }
                    else{
                        if(bCandidate.lastModified() < mFirstDump.lastModified()){
                            // To be deleted
                            mFirstDump.delete();
                            mFirstDump = bCandidate;
                        }
                        else{
                            bCandidate.delete();
                        }
                    }
                }
            }
            else if(bCandidate.getName().indexOf("core") > -1){
    
                if(bCandidate.getName().startsWith(FILEPREF)==true){
                    // Own files handling
                    if(mFirstTPCCore == null){
                        mFirstTPCCore = bCandidate;
                    }
                    else{
                        if(bCandidate.lastModified() < mFirstTPCCore.lastModified()){
                            // To be deleted
                            mFirstTPCCore.delete();
                            mFirstTPCCore = bCandidate;
                        }
                        else{
                            bCandidate.delete();
                        }
                    }
                }
                else{
                    // Dumps of products
                    if(mFirstCore == null){
                        mFirstCore = bCandidate;
                    }
                    else{
                        if(bCandidate.lastModified() < mFirstCore.lastModified()){
                            // To be deleted
                            mFirstCore.delete();
                            mFirstCore = bCandidate;
                        }
                        else{
                            bCandidate.delete();
                        }
                    }
                }
                
            }
            else{
                // Other files in the directory are removed
                bCandidate.delete();
            }
        }
    }
    
    
    /**
     * Provides transforming the a heapdump file into a compressed ZIP file to prevent high occupation during long running systems.
     * 
     * @param pDumpFile File to be compressed.
     * @param pZipFile Resulting filehandle to get the ZIP file in.
     * @throws IOException Thrown when Exceptions happen handling the specified files.
     */
    private static void createZip(File pDumpFile, File pZipFile) throws IOException {
        byte[] mBuffer = new byte[1024];
        ZipOutputStream mZO = null;
        FileInputStream mFI = null;
        int mLen = -1;
        try {
            mZO = new ZipOutputStream(new FileOutputStream(pZipFile));
            // 9 is the maximum deflate level, which suits large dumps at the cost of CPU time.
            mZO.setLevel(9);
            // Name to be the one of the entry to be added
            mFI = new FileInputStream(pDumpFile);
            mZO.putNextEntry(new ZipEntry(pDumpFile.getName()));
            while((mLen = mFI.read(mBuffer)) > 0){
                mZO.write(mBuffer, 0, mLen);
            }
            mZO.closeEntry();
            mFI.close();
            mZO.close();
            // The source is deleted only after the zip has closed without error, so a failed
            // compression keeps the original dump. A failure while writing can leave a partial zip
            // file behind.
            pDumpFile.delete();
        }
        finally{
            // Closing again after a successful close is a no-op. Errors here are swallowed so they
            // do not hide an exception thrown in the try block.
            try{
                if(mFI != null){
                    mFI.close();
                }
                if(mZO != null){
                    mZO.close();
                }
            }
            catch (IOException pE) {
                // Dismiss
            }
        }
    }

    
    /**
     * Filter on heap dumps and core files to be stored in a ZIP
     */
    private class DMFilter implements FilenameFilter{
        
        
        public boolean accept(File pDir, String pName) {
            // The match is a case-sensitive substring test anywhere in the name, so for example
            // "score.txt" also matches.
            return (pName.indexOf("heap") > -1) || (pName.indexOf("core") > -1);
        }
        
    }
}
