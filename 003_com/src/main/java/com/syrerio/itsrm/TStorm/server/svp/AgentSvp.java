package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.server.agentreq.AgentSvpHandlers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.RequestManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ServiceProvider;
import com.syrerio.itsrm.server.ServiceQueue;
import com.syrerio.itsrm.server.SvpThreadGroup;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;

/**
  This ServiceProvider implements T-Storm agent functions.  Part of
  this includes loading the native code. */

public class AgentSvp extends ServiceProvider
{
    static final String copyright = "Licensed Materials - Property of Example Vendor\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	    "(C)Copyright Example Vendor Corp. 2000, 2014 All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication \n" +
	    "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   // Public static final elements

   public static final long NULL_DATE = 86400000;

   // Lock types

   public static final String DEVICE_LOCK_TYPE   = "Device";
   public static final String PING_LOCK_TYPE     = "Ping";
   public static final String HISTORY_LOCK_TYPE  = "History";
   public static final String DISK_HISTORY_LOCK  = "DiskHist";
   public static final String DISKSYSTEM_HISTORY_LOCK = "DisksystemHist";
   public static final String COMP_HISTORY_LOCK  = "CompHist";
   public static final String PING_HISTORY_LOCK  = "PingHist";
   public static final String LDAP_TREE_LOCK     = "LdapTree";
   public static final String UPGRADE_LOCK_TYPE  = "Upgrade";

   // Public static class variables

   //    Per tier variables

   public static PrintWriter logWriter;   // The log file
   public static ThreadGroup threadGroup; // T-Storm thread group

   //    Per service provider variables

   public static int srvThreadPoolSize = 3;  // Service init pool size
   public static int srvMaxThreads     = 8;  // Service max threads
   public static int pingReceiveTimeout   = 10;  // Daemon receive timeout default

   /**
    * Retry count used while waiting for a batched partition list.
    */
   public static int batchPartitionWaitRetryCount = 720;// Wait for batching PartitionList

   public static int guiThreadPoolSize = 3;  // GUI service init pool size
   public static int guiMaxThreads     = 10; // GUI service max threads
   public static int keepCachedReport  = 120; // Max report keep time
   public static int reportRowLimit    = 5000;// Report row limit
   public static int pmReportRowLimit  = 100000;// PM report row limit
   public static int pmBatchChartReportRowLimit  = 100000;// Batch Chart report row limit

   public static boolean saveNonRootExports   = false;  // Record all export paths
   public static boolean abbreviatedProbe     = false;  // Abbreviated probe info
   public static boolean skipAutoFS           = false;  // Skip auto FS partitions

   // Private static class variables

   private static boolean gotConfig;        // Did we load and parse config file?
   private static int activeServices;       // Number of services currently using the tier

   /**
    * Passed to RequestManager as the pending request limit for the agent service.
    */
   private static final int SRV_PENDING_REQUEST_LIMIT = 4;
   /**
    * Thread group service names are taken from fixed indexes 4 and 5 of RequestCode.serviceNames.
    */
   private static final String[] services = {RequestCode.serviceNames[4],
	                                     RequestCode.serviceNames[5]};

   // Storm native code indicator

   private static boolean nativeCodeLoaded = false;

   // config file names

   private static String configFile    = "config" + File.separator + "TPCD.config";
   /**
    * Read only when configFile does not exist.
    */
   private static String oldConfigFile = "config" + File.separator + "TivoliSRM.config";
  
   public static boolean  rxaTracing  = false;
   
   // Instance variables

   private RequestManager rm;    // Handles incoming requests

   // Constructor

   public AgentSvp(String args[])
   {}

   // Public overrides of ServiceProvider methods

   /** ==================================================================== *
    * Get the type of service provider.                                     *
    *                                                                       *
    * @return the type code                                                 *
    * ===================================================================== */

   public short getTypeCode()
   {
      // Type code 4, which is also passed to the logger factory and used for the message log file.
      return(4);
   }

   /** ==================================================================== *
    * Startup the service provider.                                         *
    *                                                                       *
    * @param queue  the service request queue                               *
    *                                                                       *
    * @exception Exception  on error                                        *
    * ===================================================================== */

   public void startup(ServiceQueue queue) throws Exception
   {
      // Start the logger

      TraceLoggerFactory.startLogger("tpcd.logger.trace.TivoliSRM-Agent", getTypeCode());

      if (TraceLogger.enableTrace)
         TraceLogger.entry(AgentSvp.class.getName(), "startup", "queue");

      // Initialize the tier

      stormInit();

      // Start the ping component.

      Ping.init();

      // Start the Storm manager

      rm = new RequestManager(AgentSvpHandlers.classTable, queue, threadGroup,
	                      "AgentRequestHandler", 
	                       5, srvThreadPoolSize,
	                       srvMaxThreads, SRV_PENDING_REQUEST_LIMIT);

      // On failure, stormTerm undoes the service count that stormInit took, so a later startup
      // sees a consistent count.
      if (!rm.startThreads())
      {
         // Be sure to cleanup if we encounter an error

         stormTerm();

         if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentSvp.class.getName(), "startup");

         throw(new Exception());
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(AgentSvp.class.getName(), "startup");
   }

   /** ==================================================================== *
    * Shutdown the service provider.                                        *
    *                                                                       *
    * @param shutdownOption  shutdown mode                                  *
    * ===================================================================== */

   public void shutdown(byte shutdownOption)
   {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(AgentSvp.class.getName(), "shutdown", "shutdownOption");

      // Shutdown the logger

      TraceLoggerFactory.stopLogger( getTypeCode() );

      // Log a shutdown message

      MessageLog.logMessage("STS0002I");

      // Shutdown the request manager

      if (rm != null)
	rm.stopThreads();

      // Shutdown the ping thread

      Ping.term(shutdownOption);

      // Shutdown the tier logging

      stormTerm();
   }

   // Private class methods

   /** ==================================================================== *
    * Initialize the T-Storm tier.                                          *
    *                                                                       *
    * @exception Exception  on error                                        *
    * ===================================================================== */

   static synchronized void stormInit() throws Exception
   {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(AgentSvp.class.getName(), "stormInit", "");

      // Set our logging

      if (logWriter == null)
      {
	 try
	 {
	    logWriter = Server.initMessageLog((short) 4);
	 }
	 catch (Exception e)
	 {
	    if (TraceLogger.enableTrace)
		TraceLogger.exception(AgentSvp.class.getName(), "stormInit", e);

	    String fname = Server.getLogFileName((short) 4);
	    MessageLog.logException("GEN0049E", e, fname);

	    if (TraceLogger.enableTrace)
		TraceLogger.exit(AgentSvp.class.getName(), "stormInit");

	    // The failure has already been logged with its exception; callers see only a bare
	    // Exception.
	    throw(new Exception());
	 }
      }
      else
         // Use same log file as other agent SVPs

         MessageLog.setThreadLog(logWriter);

      // Establish our T-Storm thread group

      if (threadGroup == null)
	 threadGroup = new SvpThreadGroup("T-Storm", services);

      if (TraceLogger.enableTrace)
      {
	  TraceLogger.traceMessage(2, AgentSvp.class.getName(), 
		  "stormInit", ">> gotConfig = " + gotConfig);
      }
      
      // Check if this is the first service to start
      
      if (!gotConfig)
      {
          ConfigParser parser = null;

          File file = new File(configFile);
          if (file.exists())
          {
              // Log the configuration file name.  Only log this the first time we initialize.
              MessageLog.logMessage("STS0001I", configFile);
              
              parser = new ConfigParser(configFile);
          }
          else
          {
              // Log the configuration file name.  Only log this the first time we initialize.
              MessageLog.logMessage("STS0001I", oldConfigFile);
              parser = new ConfigParser(oldConfigFile);
          }
          
          if (TraceLogger.enableTrace)
          {
              TraceLogger.traceMessage(2, AgentSvp.class.getName(), 
                      "stormInit", ">> Calling parser.parse()...");
          }

          parser.parse();

          parser = null;
          // This is set only after parse returns normally, so if parsing throws, the next start
          // parses again and activeServices is not incremented.
          gotConfig = true;
      }

      // Load native code if it hasn't been done yet

      if (!nativeCodeLoaded)
      {
          // A library can only be loaded once per class loader, so the flag stays set even after
          // the tier shuts down.
          System.loadLibrary("TSRMsrv2");

          nativeCodeLoaded = true;
      }

      // Every successful stormInit must be matched by exactly one stormTerm, or the shared state
      // is never released.
      activeServices++;

      // Exiting the initialization routine

      if (TraceLogger.enableTrace)
	TraceLogger.exit(AgentSvp.class.getName(), "stormInit");
   }

   /** ==================================================================== *
    * Terminate the T-Storm tier.                                           *
    * ===================================================================== */

   static synchronized void stormTerm()
   {
      if (TraceLogger.enableTrace)
	  TraceLogger.entry(AgentSvp.class.getName(), "stormTerm", "");

      // Cleanup the environment only if all storm SVPs have been terminated

      if (--activeServices == 0)
      {
	 // Reset all this state so a restart parses the config again

	 gotConfig   = false;
	 // Clearing this makes the next stormInit create a new thread group.
	 threadGroup = null;

	 // Close our message log

	 if (logWriter != null)
	 {
	    try
	    {
	       logWriter.close();
	    }
	    catch (Exception e)
	    {
		if (TraceLogger.enableTrace)
		    TraceLogger.exception(AgentSvp.class.getName(), "stormTerm", e);
	    }

	    logWriter = null;
	 }
      }

      // Exit the termination method

      if (TraceLogger.enableTrace)
	TraceLogger.exit(AgentSvp.class.getName(), "stormTerm");
   }
}
