/*
 * Builds per-area MonitorDataCache instances, fills them with data collectors and evaluators, and
 * forwards data reads to them. startup must run first. It stores the configuration, creates each
 * collector class listed in CollectorRegisitry, then each evaluator listed in EvaluatorRegisitry,
 * and finally starts capturing on each cache whose area has capture enabled. Collectors create
 * their area's cache on demand, while evaluators can only join a cache that a collector already
 * created. All caches share one map keyed by area name; shutdown stops every cache and closes the
 * log.
 */
package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.srvmon.collector.CollectorRegisitry;
import com.ibm.tpc.srvmon.collector.DataCollector;
import com.ibm.tpc.srvmon.collector.dyn.DynMonitorBase;
import com.ibm.tpc.srvmon.eval.EvaluatorRegisitry;
import com.ibm.tpc.srvmon.eval.base.DataSampleEvaluator;
import com.ibm.tpc.srvmon.util.MonitorDataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RuntimeMonitor {

   /**
    * Maps area name to its MonitorDataCache; entries are added only through getCacheInstance,
    * which locks on this map, and are never removed.
    */
   private Map cCacheList = null;
   /**
    * Handed to each cache's startCapturing; this class never reads it itself.
    */
   private List cThreadList = null;
   /**
    * Set by startup; loadCollector(String) and getEnvironment rely on it, so getEnvironment throws
    * NullPointerException if called before startup.
    */
   private DevSrvMonitorConfig cConfig = null;

   public RuntimeMonitor() {
      super();
      cCacheList = new HashMap();
      cThreadList = new ArrayList();
   }
   
   /**
    * Returns false when a collector or evaluator failed to load or an exception escaped; capture
    * still starts for the caches built so far.
    */
   public boolean startup(SrvMonitorService pService, DevSrvMonitorConfig pConfig) {
      boolean mReturn = true;
      // Because of &&, loadEvaluators is skipped once loadCollectors returns false, but
      // startMonitoring runs either way.
      try {
         // Set the configuration ref
         cConfig = pConfig;
         // Load the collector instances
         mReturn = loadCollectors(pConfig);
         // Load the evaluator instances         
         mReturn = mReturn && loadEvaluators(pService, pConfig);
         
         // start monitoring with caches as required
         startMonitoring(pConfig);
         
      } catch (Exception pEx) {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception initializing DevSrvMonitorService: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         mReturn = false;
      }

      return mReturn;
   }

   /**
    * Always returns true; capture is stopped before the shared log is closed.
    */
   public boolean shutdown() {
      stopMonitoring();
      DevSrvMonitorConfig.closeLog();
      return true;
   }

   /**
    * The capture flag is checked once per area at this point; an area whose flag is off keeps its
    * cache in the map but is not started here.
    */
   private void startMonitoring(DevSrvMonitorConfig pConfig) {
      Iterator mCacheInstances = cCacheList.entrySet().iterator();
      while (mCacheInstances.hasNext()) {
         Map.Entry mCacheEntry = (Map.Entry) mCacheInstances.next();
         MonitorDataCache mCache = (MonitorDataCache) mCacheEntry.getValue();
         
         if (pConfig.isCaptureEnabled(mCache.getName())) {
            mCache.startCapturing(cThreadList);
         }
      }
   }
   
   /**
    * Stops every cache in the map, whether or not startMonitoring started it.
    */
   private void stopMonitoring() {
      Iterator mCacheInstances = cCacheList.entrySet().iterator();
      while (mCacheInstances.hasNext()) {
         Map.Entry mCacheEntry = (Map.Entry) mCacheInstances.next();
         MonitorDataCache mCache = (MonitorDataCache) mCacheEntry.getValue();
         mCache.stopCapturing();
      }
   }

   private boolean loadCollectors(DevSrvMonitorConfig pConfig) {
      boolean mReturn = true;

      // Load list of data collectors
      Class[] mCollectors = CollectorRegisitry.COLLECTOR_CLASSES;
      // The && short-circuit means that after the first failing class, later entries in
      // COLLECTOR_CLASSES are not instantiated at all.
      for (int bIndex = 0; bIndex < mCollectors.length; bIndex++) {
         Class mCollClass = mCollectors[bIndex];
         // Loading collector class
         mReturn = mReturn && loadCollector( pConfig, mCollClass );
      } 
      
      return mReturn;
   }

   /**
    * Builds one collector in this order: no-arg instantiation, area lookup, area configuration,
    * then checkEnvironment. The collector is added to its cache and registered as a config change
    * listener only after checkEnvironment returns normally. Any exception is logged and turns into
    * false.
    */
   private boolean loadCollector(DevSrvMonitorConfig pConfig, Class mCollClass) {
      boolean mReturn = true;
      
      try {
         DataCollector mC = (DataCollector) mCollClass.newInstance();
         String mArea = mC.getAreaName();
         DevSrvMonitorConfig.writeMsg("Collector loaded for area " + mArea + ": " + mC.getClass().getName());
         mC.setConfiguration(pConfig.getConfiguration(mArea));
         // ok - sanity check environment
         mC.checkEnvironment(pConfig);
         // add to cache
         MonitorDataCache mCache = getCacheInstance(mArea, pConfig);
         // Collectors pass the configuration, so the first collector of an area creates that
         // area's cache.
         mCache.addCollector(mC);
         // add to config as listener
         pConfig.addConfigChangeListener(mC);
         
      } catch (Exception pEx) {               
         DevSrvMonitorConfig.writeMsg("ERROR - Exception Loading collector " + mCollClass.getName() + ": " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         mReturn = false;
      }
      return mReturn;
   }

   /**
    * Loads a class by simple name from the collector.dyn package, e.g. "Foo" becomes
    * com.ibm.tpc.srvmon.collector.dyn.Foo. It reports the outcome as a message string instead of
    * throwing; only ClassNotFoundException is caught here.
    */
   public String loadCollector(String pCollectorClassName) {
      String mClassName = "com.ibm.tpc.srvmon.collector.dyn." + pCollectorClassName;
      try {
         // load class
         Class mClass = Class.forName(mClassName);
         // and check if it is our monitor class - note: we only check
         // superclasses IF not null and not equal object!
         Class mSuperClass = mClass;
         // Walks up the superclass chain until it reaches DynMonitorBase or Object; getSuperclass
         // returns null for interfaces, so the walk then stops with null. E.g. for X extends
         // DynMonitorBase it stops after one step.
         while (! Object.class.equals(mSuperClass) && ! DynMonitorBase.class.equals(mSuperClass)) {
            mSuperClass = mSuperClass.getSuperclass();
            if (mSuperClass == null) {
               // break this!
               break;
            }
         }
         
         // Anything left that is neither null nor Object must be DynMonitorBase, so its subclasses
         // and DynMonitorBase itself pass.
         if (mSuperClass != null && ! mSuperClass.equals(Object.class)) {
            // ok - we are ready for loading here
            if (loadCollector(cConfig, mClass)) {
               return "Loading of class " + mClassName + " was successful";
            } else {
               return "Error occurred during loading. Please check log.";
            }
         } else {
            // return unable to use.
            return "Class " + mClassName + " not a subclass of " + DynMonitorBase.class.getName();
         }
      } catch (ClassNotFoundException pEx) {
         // Class cannot be loaded
         return "Class " + mClassName + " has not been found to be loadable.";
      }

   }
   
   /**
    * Each registry row holds the evaluator class at index 0 and its area name at index 1. Each row
    * has its own try, so a failure is logged and later rows still load, though the result becomes
    * false.
    */
   private boolean loadEvaluators(SrvMonitorService pService, DevSrvMonitorConfig pConfig) {
      boolean mReturn = true;

      // Now load the data evaluators
      Object[][] mEvaluators = EvaluatorRegisitry.EVALUATOR_CLASSES;      
      for (int bIndex = 0; bIndex < mEvaluators.length; bIndex++) {
         try {
            // Load evaluator class
            Object[] mCurrent = mEvaluators[bIndex];
            DataSampleEvaluator mDSE = (DataSampleEvaluator) ( (Class) mCurrent[0]).newInstance();
            String mArea = (String) mCurrent[1];
            DevSrvMonitorConfig.writeMsg("Evaluator loaded for area " + mArea + ": " + mDSE.getClass().getName());
            mDSE.setServiceRef(pService);
            mDSE.setArea(mArea);
            // set config
            mDSE.loadConfig(pConfig);
            // add to respective cache instance
            MonitorDataCache mCache = getCacheInstance(mArea, null);
            // The lookup above passes no configuration, so an evaluator whose area has no
            // collector-created cache causes IllegalArgumentException, which the catch below
            // records as a failure.
            mCache.addEvaluator(mDSE);

         } catch (Exception pEx) {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception initializing DevSrvMonitorService: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
            mReturn = false;
         }
      }
      
      return mReturn;
   }
   
   /**
    * Returns the cache for pName, creating it under the map lock when it is absent; a null pConfig
    * means lookup only, and an unknown name then throws.
    */
   private MonitorDataCache getCacheInstance(String pName, DevSrvMonitorConfig pConfig) {
      MonitorDataCache mReturn = null;
      
      synchronized (cCacheList) {         
         mReturn = (MonitorDataCache) cCacheList.get(pName);
         if (mReturn == null) {
            if (pConfig == null) {
               throw new IllegalArgumentException("Configuration for getCacheInstance of unknown cache " + pName + " is null");
            }
            mReturn = new MonitorDataCache(pName, pConfig);
            cCacheList.put(pName, mReturn);
         }            
      } 
      
      return mReturn;
   }
   
   /**
    * An unknown area yields an empty array rather than null; the readers below follow the same
    * rule.
    */
   public Object[] readMonitorData(String pName) {
      MonitorDataCache mCache = (MonitorDataCache) cCacheList.get(pName);
      if (mCache == null) {
         return new Object[0];
      }
      
      return mCache.readCache();
   }

   public Object[] readMonitorData(String pName, int pNumOfSets) {
      MonitorDataCache mCache = (MonitorDataCache) cCacheList.get(pName);
      if (mCache == null) {
         return new Object[0];
      }
      
      return mCache.readCache(pNumOfSets);
   }

   public String[][] readMonitorDataInfo(String pName) {
      MonitorDataCache mCache = (MonitorDataCache) cCacheList.get(pName);
      if (mCache == null) {
         return new String[0][0];
      }
      
      return mCache.getCacheDataInfo();
      
   }
   
   public Object[] collectDataSample(String pName, boolean pForce) {
      MonitorDataCache mCache = (MonitorDataCache) cCacheList.get(pName);
      if (mCache == null) {
         return new Object[0];
      }
      
      return mCache.createSample( pForce );
   }

   public Object[] getDSMData(String pName, int pDataMask) {
      MonitorDataCache mCache = (MonitorDataCache) cCacheList.get(pName);
      if (mCache == null) {
         return new Object[0];
      }
      
      return mCache.getDSMData( pDataMask );
   }

   public String getEnvironment() {
      return cConfig.getEnvironment();
   }

}
