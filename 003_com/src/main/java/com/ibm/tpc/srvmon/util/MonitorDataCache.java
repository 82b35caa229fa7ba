/*
 * Keeps a fixed-size ring of data samples for one monitoring area and sends each new sample to a
 * data file, the ITM sender and the registered evaluators. Collectors and evaluators are added
 * first. startCapturing then enables the collectors, allocates the ring, optionally opens a
 * MonitorDataFile, and attaches the cache to a CollectorThread from a shared list that runs at
 * this cache's interval. Each sample is an array: slot 0 holds a Date and each later slot holds
 * one collector's result, in list order. Configuration changes for this area start or stop
 * capture, re-attach the cache to a thread for a new interval, or resize the ring, and cLock
 * guards the ring and its cursor.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.api.impl.ConfigurationChangeListener;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.collector.DataCollector;
import com.ibm.tpc.srvmon.eval.base.DataSampleEvaluator;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MonitorDataCache
    implements ConfigurationChangeListener
{

    /**
     * Sampling interval in ms; where it is divided by or matched against a thread's interval, a
     * zero value is treated as 30000.
     */
    private long             cInterval    = 30000L;                    // in mSec
    /**
     * Time span the ring should cover, in ms; the default of 14400000 is 4 hours.
     */
    private long             cPeriod      = 14400000L;                 // in mSec
    /**
     * Number of ring slots, period / interval + 1; it is computed even while the ring itself is
     * null.
     */
    private int              cCacheSize   = 0;
    /**
     * Ring of sample arrays; it is null whenever capture is stopped, which is how addDataToCache
     * and calcCacheSize tell that nothing is being kept.
     */
    private Object           cDataCache[] = null;
    private CollectorThread  cThread      = null;
    private List             cThreadList  = null;
    /**
     * Index of the next slot to write; once the ring has wrapped it also holds the oldest sample,
     * which is why both read methods start copying there.
     */
    private int              cCacheCursor = 0;
    private String           cName        = null;
    private DevSrvMonitorConfig       cConfig      = null;
    private List             cCollectorList  = null;
    private List             cEvaluatorList  = null;
    private MonitorDataFile  cFileSystemCache = null;
    /**
     * Guards the ring, the cursor and the size together with starting and stopping, so a reader
     * never sees a half-resized ring.
     */
    private Object           cLock = new Object();
    
    public MonitorDataCache(String pName, DevSrvMonitorConfig pConfig)
    {
        cName = pName;
        cConfig = pConfig;
        cCollectorList = new LinkedList();
        cEvaluatorList = new LinkedList();
        // Only positive configured values replace the defaults.
        long mInterval = pConfig.getInterval(pName);
        long mPeriod = pConfig.getPeriod(pName);
        if(mInterval > 0L)
            cInterval = mInterval;
        if(mPeriod > 0L)
            cPeriod = mPeriod;
        calcCacheSize();
        // Registration comes after all fields are set, so a change callback never finds them
        // unset.
        pConfig.addConfigChangeListener(this);
    }
    
    private int readFilesToKeep()
    {
        // Returns 0 when the value is not a number, so an unparsable setting means startCapturing
        // opens no data file.
        int mReturn = 0;
        try
        {
            mReturn = Integer.parseInt(cConfig.getConfigValue("mdFilesToKeep", "2"));
        }
        catch(NumberFormatException pEx) { }
        return mReturn;
    }
    
    public void addCollector(DataCollector pCollector)
    {
        cCollectorList.add(pCollector);
    }
    
    public void addEvaluator(DataSampleEvaluator pEvaluator)
    {
        cEvaluatorList.add(pEvaluator);
    }
    
    private void calcCacheSize()
    {
        // The long division truncates before rounding, so the result is period / interval + 1.
        // With the defaults, 14400000 / 30000 = 480, giving 481 slots.
        int mCacheSize = Math.round(cPeriod / (cInterval != 0L ? cInterval : 30000L)) + 1;
        if(DevSrvMonitorConfig.stDbg)
            DevSrvMonitorConfig.writeMsg("New cache size: " + mCacheSize);
        // While capture is stopped only the size is recorded; startCapturing allocates a ring of
        // that size later.
        if(cDataCache == null)
        {
            cCacheSize = mCacheSize;
            return;
        }
        if(mCacheSize == cCacheSize)
            return;
        synchronized(cLock)
        {
            Object[] mDataCache = new Object[mCacheSize];
            // Growing unrolls the ring so the oldest sample lands at index 0 and the new empty
            // slots follow the newest sample; the cursor then points at the first empty slot,
            // just past the newest sample.
            if(mCacheSize > cCacheSize)
            {
                System.arraycopy(cDataCache, cCacheCursor, mDataCache, 0, 
                        cDataCache.length - cCacheCursor);
                System.arraycopy(cDataCache, 0, mDataCache, cDataCache.length - cCacheCursor, 
                        cCacheCursor);
                cCacheCursor = cCacheSize;
            } else
            if(mCacheSize > cCacheCursor)
            {
                // Shrinking while the cursor lies inside the new size keeps slots 0..cursor-1, the
                // newest samples, in place and fills the remaining slots from the tail of the old
                // ring, so the cursor still points at the oldest kept sample. Example: old size
                // 10, cursor 4, new size 6 copies old[0..4) to new[0..4) and old[8..10) to
                // new[4..6).
                System.arraycopy(cDataCache, 0, mDataCache, 0, cCacheCursor);
                System.arraycopy(cDataCache, cCacheSize - (mCacheSize - cCacheCursor), mDataCache, 
                        cCacheCursor, mCacheSize - cCacheCursor);
            } else
            {
                // Otherwise the newest samples that fit lie just before the cursor; they are
                // copied to the front and the cursor restarts at 0, the oldest kept one. Example:
                // old size 10, cursor 7, new size 5 keeps old[2..7).
                System.arraycopy(cDataCache, cCacheCursor - mCacheSize, mDataCache, 0, 
                        mCacheSize);
                cCacheCursor = 0;
            }
            cDataCache = mDataCache;
            cCacheSize = mCacheSize;
        }
    }
    
    public void startCapturing(List pThreadList)
    {
        synchronized(cLock)
        {
            // A cache already attached to a thread is left as it is, so a repeated start does
            // nothing.
            if(cThread != null)
                return;
            doEnablement();
            cDataCache = new Object[cCacheSize];
            cCacheCursor = 0;
            cThreadList = pThreadList;
            // Headings come from getCacheDataInfo, so the file's columns follow the same collector
            // order as the sample slots.
            if(readFilesToKeep() > 0)
            {
                StringBuffer mHeadingBuffer = new StringBuffer();
                DumpCreator.createHeadings(getCacheDataInfo(), mHeadingBuffer);
                cFileSystemCache = new MonitorDataFile(cName, cConfig, mHeadingBuffer.toString());
            }
            // Attaching to a thread comes last, so the ring and the file are in place before the
            // cache is registered with a thread.
            obtainThread();
        }
        DevSrvMonitorConfig.writeMsg("Capturing for area " + cName + " started. (" + readFilesToKeep() + " data files)");
    }
    
    public void stopCapturing()
    {
        synchronized(cLock)
        {
            if(cThread == null)
                return;
            // The cache detaches from its thread first; once cDataCache is null, addDataToCache
            // returns without storing anything.
            cThread.removeDataCache(this);
            cThread = null;
            cDataCache = null;
            cThreadList = null;
            doDisablement();
            if(cFileSystemCache != null)
            {
                cFileSystemCache.close();
                cFileSystemCache = null;
            }
        }
        DevSrvMonitorConfig.writeMsg("Capturing for area " + cName + " stopped.");
    }
    
    private void addDataToCache(Object pData[])
    {
        if(cDataCache == null)
            return;
        synchronized(cLock)
        {
            // The sample goes into the ring, then the data file, then the ITM sender, all under
            // cLock; the sender gets the area name without its first character.
            cDataCache[cCacheCursor] = pData;
            cCacheCursor++;
            if(cFileSystemCache != null)
            {
                cFileSystemCache.writeSample(pData);
            }
            cConfig.getITMSender().writeSample(cName.substring(1), pData);
            // When the cursor wraps back to 0, the data file rotates as well.
            if(cCacheCursor >= cCacheSize)
            {
                cCacheCursor = 0;
                if(cFileSystemCache != null)
                    cFileSystemCache.wrap();
            }
        }
    }
    
    public Object[] readCache()
    {
        // Without a thread there is no ring to read, so an empty array is returned.
        if(cThread == null)
            return new Object[0];
        
        Object mReturn[];
        synchronized(cLock)
        {
            // Copies oldest first: slots cursor..end, then 0..cursor-1. Before the first wrap the
            // unused slots are null, so they lead the result. With size 5 and cursor 2 the result
            // is old[2], old[3], old[4], old[0], old[1].
            mReturn = new Object[cCacheSize];
            
            System.arraycopy(cDataCache, cCacheCursor, mReturn, 0, cCacheSize - cCacheCursor);
            if(cCacheCursor > 0)
                System.arraycopy(cDataCache, 0, mReturn, cCacheSize - cCacheCursor, cCacheCursor);
        }
        return mReturn;
    }
    
    public Object[] readCache(int pNumOfSets)
    {
        if(cThread == null || pNumOfSets <= 0)
            return new Object[0];
        // Asking for the whole ring or more falls back to the full copy.
        if(pNumOfSets >= cCacheSize)
            return readCache();
        Object mReturn[];
        synchronized(cLock)
        {
            mReturn = new Object[pNumOfSets];
            // Returns the first pNumOfSets entries in the same oldest-first order as readCache():
            // it copies from the cursor onward and, if that part is too short, continues at slot
            // 0. Example: size 10, cursor 7 and 5 sets copies old[7..10), then old[0..2).
            System.arraycopy(cDataCache, cCacheCursor, mReturn, 0, cCacheSize - cCacheCursor > pNumOfSets ? 
                pNumOfSets : cCacheSize - cCacheCursor);
            if(cCacheCursor > 0 && cCacheSize - cCacheCursor < pNumOfSets)
                System.arraycopy(cDataCache, 0, mReturn, cCacheSize - cCacheCursor, 
                        pNumOfSets - (cCacheSize - cCacheCursor));
        }
        return mReturn;
    }
    
    public void configChanged(String pChangeKey, Object pValue)
    {
        // The area is the key's text from its last '.' onwards, dot included, so a key built as
        // prefix + cName matches only when cName starts with '.' and has no other dot.
        String mArea = pChangeKey.substring(pChangeKey.lastIndexOf('.'));
        if(!cName.equalsIgnoreCase(mArea))
            return;
        DevSrvMonitorConfig.writeMsg("Config change for area " + cName + ": " + pChangeKey + "/" + pValue + ".");
        // The values are cast without a check, so an enabled change must carry a Boolean and
        // interval and period changes a Long.
        if(("tpcmon.capture.enabled" + cName).equals(pChangeKey))
        {
            boolean mCapture = ((Boolean)pValue).booleanValue();
            if(mCapture)
            {
                startCapturing(cConfig.getThreadList());
            } else
            {
                stopCapturing();
            }
        }
        if(("tpcmon.capture.interval" + cName).equals(pChangeKey))
        {
            long mInterval = ((Long)pValue).longValue();
            if(cInterval != mInterval)
            {
                cInterval = mInterval;
                // The ring is resized first; the thread is then swapped only if capture is
                // running.
                calcCacheSize();
                if(cThread != null)
                {
                    cThread.removeDataCache(this);
                    // cThread must be null here because obtainThread creates a new thread only
                    // when none is set; it then looks for one running at the new interval.
                    cThread = null;
                    obtainThread();
                }
            }
        }
        if(("tpcmon.capture.period" + cName).equals(pChangeKey))
        {
            long mPeriod = ((Long)pValue).longValue();
            if(cPeriod != mPeriod)
            {
                cPeriod = mPeriod;
                calcCacheSize();
            }
        }
    }
    
    public Object[] getDSMData(int pDataMask)
    {
        // Takes a fresh sample filtered by the mask without storing it; a mask of 0 or less falls
        // back to an unforced full collection.
        return createDataSample(false, pDataMask);
    }
    
    protected void collectDataSample(boolean pForce)
    {
        // Takes one sample, forced or not, stores it in the ring and passes it to the evaluators.
        Object mDataSet[] = createSample(pForce);
        addDataToCache(mDataSet);
        notifyEvaluators(mDataSet);
    }
    
    public Object[] createSample(boolean pForce)
    {
        // Mask -1 makes every collector use collectData(boolean).
        return createDataSample(pForce, -1);
    }
    
    private void notifyEvaluators(Object pSample[])
    {
        if(pSample == null)
            return;
        // Each evaluator runs in its own try block, so an exception from one is logged and the
        // rest still run. Calls that take more than 499 ms are logged as a warning even outside
        // debug mode.
        Iterator mEvaluators = cEvaluatorList.iterator();
        DataSampleEvaluator mE = null;
        while(mEvaluators.hasNext()) 
            try
            {
                mE = (DataSampleEvaluator)mEvaluators.next();
                long mStart = System.currentTimeMillis();
                mE.evaluateSample(cName, pSample, cConfig.getConfiguration(cName));
                long mDuration = System.currentTimeMillis() - mStart;
                if(DevSrvMonitorConfig.stDbg)
                    DevSrvMonitorConfig.writeMsg("Evaluation of data by evaluator " + mE.getClass().getName() + " complete (" + mDuration + ")");
                if(mDuration > 499L)
                    DevSrvMonitorConfig.writeMsg("WARNING - evaluation of data by evaluator " + mE.getClass().getName() + " took more than " + 499L + " ms!");
            }
            catch(Throwable pEx)
            {
                DevSrvMonitorConfig.writeMsg("ERROR - Exception evaluating data with evaluator " + mE.getClass().getName() + ", area: " + cName + " : " + pEx);
                DevSrvMonitorConfig.writeError(pEx);
            }
        
    }
    
    private Object[] createDataSample(boolean pForce, int pDataMask)
    {
        // Slot 0 is reserved for the timestamp and slot i for the i-th collector; a collector that
        // throws leaves null in its slot.
        Object mDataSet[] = new Object[cCollectorList.size() + 1];
        int mIndex = 0;
        DataCollector mC = null;
        for(Iterator mCollectors = cCollectorList.iterator(); mCollectors.hasNext();)
            try
            {
                mC = (DataCollector)mCollectors.next();
                mIndex++;
                long mStart = System.currentTimeMillis();
                long mDuration = 0L;
                // The mask is used only for an unforced call with a positive mask; otherwise
                // collectData(boolean) is called.
                if(pForce || pDataMask <= 0)
                {
                    mDataSet[mIndex] = mC.collectData(pForce);
                    mDuration = System.currentTimeMillis() - mStart;
                    if(DevSrvMonitorConfig.stDbg)
                        DevSrvMonitorConfig.writeMsg("Collection of data from collector " + mC.getAreaName() + "/" + mC.getCollectorName() + " with force=" + pForce + " complete (" + mDuration + ")");
                } else
                {
                    mDataSet[mIndex] = mC.collectData(pDataMask);
                    mDuration = System.currentTimeMillis() - mStart;
                    if(DevSrvMonitorConfig.stDbg)
                        DevSrvMonitorConfig.writeMsg("Collection of data from collector " + mC.getAreaName() + "/" + mC.getCollectorName() + " with mask " + pDataMask + " complete (" + mDuration + ")");
                }
                // Unlike the evaluator warning, this 1999 ms warning appears only in debug mode.
                if(DevSrvMonitorConfig.stDbg && mDuration > 1999L)
                    DevSrvMonitorConfig.writeMsg("WARNING - collection of data from collector " + mC.getAreaName() + "/" + mC.getCollectorName() + " took more than " + 1999L + " ms!");
            }
            catch(Throwable pEx)
            {
                DevSrvMonitorConfig.writeMsg("ERROR - Exception collecting data with collector " + mC + ": " + pEx);
                DevSrvMonitorConfig.writeError(pEx);
                mDataSet[mIndex] = null;
            }
        
        // The timestamp is taken after all collectors have run, so it marks the end of the
        // collection.
        mDataSet[0] = new Date();
        return mDataSet;
    }
    
    public String[][] getCacheDataInfo()
    {
        // Row 0 describes the timestamp slot and row i the i-th collector, matching the sample
        // layout; the fourth field is m when monitoring is enabled and d otherwise.
        String mReturn[][] = new String[cCollectorList.size() + 1][2];
        int mIndex = 1;
        for(Iterator mCollectors = cCollectorList.iterator(); mCollectors.hasNext();)
        {
            DataCollector mC = (DataCollector)mCollectors.next();
            mReturn[mIndex++] = (new String[] {
                mC.getCollectorName(), mC.getCollectorDescription(),
                (new StringBuilder()).append("").append(mC.getCollectorKey()).toString(), mC.isMonitoringEnabled() ? "m" : "d"
            });
        }

        mReturn[0] = (new String[] {
            "Timestamp", "The data collection timestamp", "", ""
        });
        return mReturn;
    }
    
    private void obtainThread()
    {
        // Locks the shared thread list so that two caches do not both create a thread for the same
        // interval.
        synchronized(cThreadList)
        {
            Iterator mThreadIt = cThreadList.iterator();
            long mInt = cInterval != 0L ? cInterval : 30000L;
            while(mThreadIt.hasNext()) 
            {
                CollectorThread bCT = (CollectorThread)mThreadIt.next();
                // Among threads with the same interval, an enabled one is taken (the last one
                // found wins) and disabled ones are removed from the shared list.
                if(bCT.getInterval() == mInt)
                {
                    if(bCT.isCaptureEnabled())
                    {
                        cThread = bCT;
                        continue;
                    }
                    mThreadIt.remove();
                }
            }
            
            // If no enabled thread runs at this interval, a new one is started and added to the
            // list so other caches can share it.
            if(cThread == null)
            {
                cThread = new CollectorThread(cName, mInt , cConfig);
                cThread.start();
                cThreadList.add(cThread);
            }
            // The cache registers with the thread in both cases.
            cThread.addDataCache(this);
        }
    }
    
    public String getName()
    {
        return cName;
    }
    
    private void doEnablement()
    {
        DataCollector mC = null;
        try
        {
            for(Iterator mCollectors = cCollectorList.iterator(); mCollectors.hasNext();)
            {
                mC = (DataCollector)mCollectors.next();
                mC.enable();
            }

        }
        catch(Exception pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception enabling collector " + mC + ": " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    private void doDisablement()
    {
        DataCollector mC = null;
        try
        {
            for(Iterator mCollectors = cCollectorList.iterator(); mCollectors.hasNext();)
            {
                mC = (DataCollector)mCollectors.next();
                mC.disable();
            }

        }
        catch(Exception pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception disabling collector " + mC + ": " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
}
