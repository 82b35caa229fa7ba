/*
 * Implements the monitor service API as a facade. startup builds a DevSrvMonitorConfig for the
 * given environment and a RuntimeMonitor, reads the dumpOnAlert bitmask and attaches an ITM sender
 * to the configuration. Later calls delegate to the RuntimeMonitor (data reads, collector
 * loading), the configuration (intervals, periods, capture flags), JVMMonitor (memory, heap,
 * threads) or a new DumpCreator per call. sendAlert turns a condition into product alerts, routed
 * by environment name, and may write dumps afterwards. shutdown optionally dumps, disconnects the
 * ITM sender and stops the runtime monitor.
 */
package com.ibm.tpc.srvmon.api.impl;

import com.ibm.jvm.Dump;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.srvmon.api.IDSMMonitorService;
import com.ibm.tpc.srvmon.util.DSMMessageHelper;
import com.ibm.tpc.srvmon.util.DumpCreator;
import com.ibm.tpc.srvmon.util.ITMDataSource;
import com.ibm.tpc.srvmon.util.JVMMonitor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.proxy.TPCDBDriverManager;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SrvMonitorService implements IDSMMonitorService {
   
   /**
    * Created in startup; every configuration getter and setter below delegates to it and needs
    * startup to have run.
    */
   private DevSrvMonitorConfig cConfig = null;
   /**
    * Built in startup and given this service, which it hands to each evaluator through
    * setServiceRef.
    */
   private RuntimeMonitor cRTMon = null;
   /**
    * Fetched from Notifier.getInstance on the first alert routed to the data server, then reused.
    */
   private Notifier cAlertNotifier = null;
   /**
    * Integer.MIN_VALUE marks the computer id as not yet looked up; the first alert fetches it and
    * later alerts reuse it.
    */
   private int cTPCSrvCompId = Integer.MIN_VALUE;
   /**
    * Bitmask from the dumpOnAlert setting: 0x01 writes a full dump after each alert and 0x02 a
    * cache dump; e.g. 3 writes both, while 0, the default, writes neither.
    */
   private int cDumpOnAlertConf = 0;

   public String loadCollector(String pCollectorClassName) {
      return cRTMon.loadCollector(pCollectorClassName);
   }
   
   public long[] getMemoryData() {
      return JVMMonitor.getMemoryData();
   }
   
   public long[] getHeapData() {
      return JVMMonitor.getFullHeapData();
   }

   public int getProcessorCount() {
      return JVMMonitor.getProcessorCount();
   }
   
   public Integer getThreadCount() {
      return JVMMonitor.getThreadCount();
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getDSMData(java.lang.String, int)
    */
   public Object[] getDSMData(String pArea, int pDataMask) {
      return cRTMon.getDSMData( pArea, pDataMask );
   }
   
   public String[][] getDataInfo(String pArea) {
      return cRTMon.readMonitorDataInfo( pArea );
   }
   
   /**
    * Each dump method builds a new DumpCreator over the runtime monitor, so no dump state is kept
    * between calls.
    */
   public String getDump(String pNames) {
      DumpCreator mDC = new DumpCreator(cRTMon);
      return mDC.getDump(pNames);
   }

   public String writeDump(String pNames) {
      DumpCreator mDC = new DumpCreator(cRTMon);
      return mDC.writeDump(pNames);
   }

   public String getCacheDump(String pNames) {
      DumpCreator mDC = new DumpCreator(cRTMon);
      return mDC.getCacheDump(pNames);
   }

   public String writeCacheDump(String pNames) {
      DumpCreator mDC = new DumpCreator(cRTMon);
      return mDC.writeCacheDump(pNames);
   }
   
   /**
    * Calls prepareDumpMarking before Dump.JavaDump and passes its list to markDumps afterwards.
    * Each IOException that markDumps returns is logged, yet the method still returns true; false
    * comes only from a thrown Throwable, which also covers Errors.
    */
   public boolean writeJavaCore() {
      try {
         TPCDBDriverManager.dbtrace();
         // prepare marking and force java core
         List mFileList = JVMMonitor.prepareDumpMarking();
         Dump.JavaDump();
         // Report info about injected stuff
         List result = JVMMonitor.markDumps(mFileList);
         // checking for errors. 
         if (result != null && result.size() > 0) {
            for (Iterator i = result.iterator(); i.hasNext();) {
               IOException pEx = (IOException) i.next();
               DevSrvMonitorConfig.writeMsg("ERROR - Cannot create zip for heapdump or core: " + pEx.getMessage());
               DevSrvMonitorConfig.writeError(pEx);
            }
         }
         return true;
      } catch (Throwable pEx) {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception creating java core: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         return false;
      }
   }
   
   /**
    * Same sequence as writeJavaCore, but with a heap dump and without the database trace call.
    */
   public boolean writeHeapDump() {
      try {
         // prepare marking and force Heap Dump
         List mFileList = JVMMonitor.prepareDumpMarking();
         Dump.HeapDump();
         // Report info about injected stuff
         List result = JVMMonitor.markDumps(mFileList);
         // checking for errors. 
         if (result != null && result.size() > 0) {
            for (Iterator i = result.iterator(); i.hasNext();) {
               IOException pEx = (IOException) i.next();
               DevSrvMonitorConfig.writeMsg("ERROR - Cannot create zip for heapdump or core: " + pEx.getMessage());
               DevSrvMonitorConfig.writeError(pEx);
            }
         }
         return true;
      } catch (Throwable pEx) {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception creating heap dump: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         return false;
      }
   }
   
   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getConfiguration(java.lang.String)
    */
   public int getConfiguration(String pName) {
      return cConfig.getConfiguration(pName);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setConfiguration(java.lang.String, int)
    */
   public void setConfiguration(String pName, int pMonitorConfig) {
      cConfig.setConfiguration(pName, pMonitorConfig);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getInterval(java.lang.String)
    */
   public long getInterval(String pName) {
      return cConfig.getInterval(pName);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setInterval(java.lang.String, long)
    */
   public void setInterval(String pName, long pInterval) {
      cConfig.setInterval(pName, pInterval);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getPeriod(java.lang.String)
    */
   public long getPeriod(String pName) {
      return cConfig.getPeriod(pName);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setPeriod(java.lang.String, long)
    */
   public void setPeriod(String pName, long pPeriod) {
      cConfig.setPeriod(pName, pPeriod);
   }
   
   public boolean isCaptureEnabled(String pName) {
      return cConfig.isCaptureEnabled(pName);
   }
   
   public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled) {
      cConfig.setCaptureEnabled(pName, pIsCaptureEnabled);
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getAreas()
    */
   public Object[] getAreas() {
      return cConfig.getAreas();
   }
   
   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#enableDebug(boolean)
    */
   public void enableDebug(boolean pEnabled) {
      // The flag is static, so it switches debug output for every instance, including the detailed
      // alert log in sendAlertToDataServer.
      DevSrvMonitorConfig.stDbg = pEnabled;
   }

   /* (non-Javadoc)
    * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#isDebugEnabled()
    */
   public boolean isDebugEnabled() {
      return DevSrvMonitorConfig.stDbg;
   }

   public Object[] readMonitorData(String pName) {
      return cRTMon.readMonitorData( pName);
   }

   public Object[] readMonitorData(String pName, int pNumOfSets) {
      return cRTMon.readMonitorData( pName, pNumOfSets );
   }

   public String[][] readMonitorDataInfo(String pName) {
      return cRTMon.readMonitorDataInfo( pName );
   }

   /**
    * Boolean.valueOf gives true only for "true" in any letter case, so any other dumpOnShutdown
    * value skips the dump; the default passed here is "true". The dump and the ITM disconnect run
    * before cRTMon.shutdown, which closes the log.
    */
   public boolean shutdown() {
      // writing log - read config
      boolean mDumpOnShutdown = Boolean.valueOf(cConfig.getConfigValue("dumpOnShutdown", "true")).booleanValue();
      
      if (mDumpOnShutdown) {
         writeDump(null);
      }

      // Disconnect from ITM
      cConfig.getITMSender().disconnect();
      
      cRTMon.shutdown();

      return true;
   }

   /**
    * The RuntimeMonitor result is ignored, so this returns true even if collectors or evaluators
    * failed; it returns false only when an exception reaches the outer catch. The ITM sender is
    * attached only after the runtime monitor has started.
    */
   public boolean startup(String pEnv) {
      boolean mReturn = true;
      
      try {
         cConfig = new DevSrvMonitorConfig(pEnv);
         cRTMon = new RuntimeMonitor();
         
         cRTMon.startup(this, cConfig);
         
         // get dump configuration
         try {
            // A non-numeric value is logged and leaves the mask at its prior value, which is 0 on
            // a first startup, so no dumps on alert.
            cDumpOnAlertConf = Integer.parseInt( cConfig.getConfigValue("dumpOnAlert", "0") );
         } catch (NumberFormatException pEx) {               
            DevSrvMonitorConfig.writeMsg("WARNING - Error parsing dumpOnAlert configuration, using default.");
            DevSrvMonitorConfig.writeError(pEx);
         }
         
         // prepare ITM sender
         cConfig.setITMSender(new ITMDataSource(cConfig));
         
      } catch (Exception pEx) {               
         DevSrvMonitorConfig.writeMsg("ERROR - Exception initializing DevSrvMonitorService: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         mReturn = false;
      }

      return mReturn;
   }

   /**
    * Routes by exact environment name; any other environment sends no alert, though the dump bits
    * below still apply.
    */
   public void sendAlert(int pCondition, String pMsg, Object[] pParams) {
      if ("Device_Server".equals(cConfig.getEnvironment())) {
         sendAlertToDataServer(pCondition, pMsg, pParams);
      } else if ("Data Server".equals(cConfig.getEnvironment())) {
         sendAlertInDataServer(pCondition, pMsg, pParams);
      }
      
      // check dump on alert configuration
      if ((cDumpOnAlertConf & 0x01) > 0) {
         writeDump(null);
      }
      if ((cDumpOnAlertConf & 0x02) > 0) {
         writeCacheDump(null);
      }
   }
   
   /**
    * Creates the alerts for the given condition in the calling thread and
    * queues them directly for the alerter.
    * 
    * @param pCondition
    * @param pMsg
    * @param pParams
    */
   private void sendAlertInDataServer(int pCondition, String pMsg, Object[] pParams) {
      if (cTPCSrvCompId == Integer.MIN_VALUE) {
         cTPCSrvCompId = TPCEventDBAccessor.getComputerId(1);
      }
      // Generate alert with given params
      Alert mAlert = generateAlert(pCondition, pMsg, pParams);
      
      // The result is a chain linked through nextElement; each alert is detached before queueing
      // so the alerter receives single alerts.
      if (mAlert != null) {
         Connection mDBConn = null;
         try {
            mDBConn = Server.getConnection();
            Alert mNextAlert = null;
            do {
               // Saves the successor before clearing the link, otherwise the walk would lose the
               // rest of the chain.
               mNextAlert = (Alert) mAlert.nextElement;
               mAlert.nextElement = null;
               
               // Set the alert definition with ID for the alert handler,
               // as this is where related users are looked up.
               TAlertDefinition mTAlertDef = new TAlertDefinition(mDBConn);
         
               // Prep the alert definition database select.
               mTAlertDef.prepSelectByID(false, false);
            
               // generateAlert set only the ID on a placeholder definition; the full definition
               // read from the database replaces it when found, otherwise the placeholder stays.
               AlertDefinition mAlertDef = mTAlertDef.getByID(mAlert.getAlertDefinition().aldAlertID);
               if (mAlertDef != null) {
                  mAlert.setAlertDefinition(mAlertDef);
               }
               mTAlertDef.closeSelect();
               // Queue alert for handling
               Alerter.queueAlert( mAlert );
               
               mAlert = mNextAlert;
            } while (mAlert != null);
                                    
         } catch (GeneralException pEx) {
            // A GeneralException ends the walk, so alerts still left in the chain are not queued;
            // the finally block returns the connection in either case.
            DevSrvMonitorConfig.writeMsg("WARNING - Exception during alert handling: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
         } finally {
            Server.returnConnection(mDBConn);
            mDBConn = null;
         }
      }
   }
   
   /**
    * Unlike the in-server path, the whole chain goes to the notifier in one call, with no database
    * lookups.
    */
   private void sendAlertToDataServer(int pCondition, String pMsg, Object[] pParams) {
      if (cAlertNotifier == null) {
         cAlertNotifier = Notifier.getInstance();
      }      
      
      if (cTPCSrvCompId == Integer.MIN_VALUE) {
         cTPCSrvCompId = TPCEventDBAccessor.getComputerId(1);
      }
      // Generate alert with given params
      Alert mAlert = generateAlert(pCondition, pMsg, pParams);
      
      if (mAlert != null) {
         if (DevSrvMonitorConfig.stDbg) {
            DevSrvMonitorConfig.writeMsg("Sending alert to data server " +
                  "(Cond: " + pCondition + ", Msg: " + pMsg + ", Params: "
                  + DSMMessageHelper.toMsgString( pParams ) + ")" );
         }
         cAlertNotifier.sendAlert( mAlert );      
      } // end if mAlert != null 
   }
   
   /**
    * Builds one FabricAlert per alert definition ID mapped to the condition; e.g. two IDs give a
    * chain of two alerts with the same message and parameters, each carrying only its own ID.
    * Resource id and type are fixed, and the trap and table arguments are null. Returns null after
    * logging a warning when no ID matches.
    */
   private Alert generateAlert(int pCondition, String pMsg, Object[] pParams) {
      int mResourceId = -1;
      short mResourceType = 177;
      
      // get a list with all alert IDs for the condition we created
      ArrayList mAlertIdList = TPCEventDBAccessor.getAlertIDsByCondition(pCondition);
      int[] mAlertId = TPCEventDBAccessor.getIDsFromArrayList(mAlertIdList);
      
      if (mAlertId.length > 0) {
         // Note: Need to create alert chain for this
         Alert mAlertChain = null;
         for (int i = 0; i < mAlertId.length; i++) {
            AlertDefinition mAlertDef = new AlertDefinition();
            mAlertDef.aldAlertID = mAlertId[i];
            int[] mEnterprise = null;
            int mTrapType = -1;
            Hashtable mSnmpTable = null;
            String mTecClass = null;
            Hashtable mTecTable = null;
            // generate the alert and attach it to alert chain
            Alert mAlert = new FabricAlert(cTPCSrvCompId, mResourceId, mResourceType, 
                  mAlertDef, mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, pMsg, pParams);
            mAlertChain = TPCEventDBAccessor.addAlertToChain(mAlertChain, mAlert);
         }
         return mAlertChain;
     
      } else {
         DevSrvMonitorConfig.writeMsg("WARNING - No alert definition found for Cond: " + pCondition
               + ", Msg: " + pMsg + ", Params: " + DSMMessageHelper.toMsgString(pParams));
      }
      return null;
   }
}
