package com.syrerio.itsrm.San.server.svp;

import com.syrerio.itsrm.San.server.agentreq.CimomSvpHandlers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.RequestManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ServiceProvider;
import com.syrerio.itsrm.server.ServiceQueue;
import com.syrerio.itsrm.server.SvpThreadGroup;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;

/**
 * This is the main class for the CIMOM service provider.
 */
public class CimomSvp extends ServiceProvider
{
  static final String copyright =
    "Licensed Materials - Property of Example Corp\n" +
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
    "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private RequestManager rm;       // the request manager
  private PrintWriter logWriter; // the log file writer
  private ThreadGroup threadGroup; // the unique thread group

  /**
   * This method is the constructor for the class.
   * @param args - String array
   */
  public CimomSvp(String[] args)
  {
  }

/**
 * This method returns the service provider type.
 */
  public short getTypeCode()
  {
    // Type code 8 identifies this provider; the same 8 is used for the log file and the service
    // name below.
    return 8;
  }

  /**
   * This method is passed control by the service queue. It initializes the request
   * manager and its threads.
   * @param queue the service queue to read from for the request manager
   * @exception Exception thrown when unable to start the service provider
   */
  public void startup(ServiceQueue queue) throws Exception
  {
    // The trace logger is started first so that the rest of startup can be traced.
    TraceLoggerFactory.startLogger("tpcd.logger.trace.TivoliSRM-CIMOM", this.getTypeCode());
    if (TraceLogger.enableTrace)
      TraceLogger.entry(CimomSvp.class.getName(), "startup", "queue");

    // Start the logger.
    try
    {
      logWriter = Server.initMessageLog((short) 8);
    }
    catch (Exception e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(CimomSvp.class.getName(), "startup", e);
      String logFile = Server.getLogFileName((short) 8);
      MessageLog.logException("GEN0049E", e, logFile);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomSvp.class.getName(), "startup");
      // A plain Exception is thrown after the failure is logged, so the caller gets no cause or
      // message.
      throw new Exception();
    }

    // Create the unique thread group.
    threadGroup = new SvpThreadGroup("CIMOM", new String[] {RequestCode.serviceNames[8]});

    // Read the config file.
    CimomConfig config = new CimomConfig();
    // Config is read before the request manager is built, because its thread limits are passed to
    // the constructor.
    config.getConfigSettings();

    // Start the request manager.
    rm = new RequestManager(CimomSvpHandlers.classTable, queue, threadGroup, "CimomRequestHandler",
        5, config.threadPoolSize, config.maxThreads, config.spawnThreadTrigger);
    // If the threads cannot start, startup fails with an exception and the provider does not run.
    if (rm.startThreads()) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomSvp.class.getName(), "startup");
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomSvp.class.getName(), "startup");
      throw new Exception();
    }
  }

  /**
   * This method handles the shutdown request for the service provider.
   * @param shutdownOption records if the shutdown is a fast or orderly shutdown
   */
  public void shutdown(byte shutdownOption)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(CimomSvp.class.getName(), "shutdown", "shutdownOption");
    // The trace logger is stopped before the rest of shutdown, so the exit trace below may not be
    // recorded.
    TraceLoggerFactory.stopLogger(this.getTypeCode());
    // Stop the request manager.
    MessageLog.logMessage("STS0002I");
    // The null check covers shutdown after a startup that failed before rm was created.
    if (rm != null)
      rm.stopThreads();

    // Close log file.
    if (logWriter != null)
    {
      try
      {
        logWriter.close();
      }
      catch (Exception e)
      {
      }
      logWriter = null;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(CimomSvp.class.getName(), "shutdown");
  }
}
