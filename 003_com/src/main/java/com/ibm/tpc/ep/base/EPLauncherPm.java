/*
 * Runs one statistics-collection thread per device described by the job's input files, then waits
 * for all of them before the process ends. The launcher reads each input file into job properties
 * and, when the file holds one, a serialized stats context that follows a fixed delimiter line. It
 * pairs the properties and contexts by index, and each PdcThread picks a collector by device type.
 * The thread writes either the results or the exception to the subjob output file and then updates
 * the subjob status file. Device types 2 and 3 share one lazily created static collector across
 * threads.
 */
package com.ibm.tpc.ep.base;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.pdc.IStatsCollector;
import com.ibm.tpc.perf.pdc.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcResult;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.tpc.perf.pdc.StatsCollectorDsNi;
import com.ibm.tpc.perf.pdc.StatsCollectorSonasNi;
import com.ibm.tpc.perf.pdc.StatsCollectorSvcNi;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Launcher for the PM external process; the working directory in args[0] is used both to find the
 * input files and as the base for output and logs.
 */
public class EPLauncherPm extends ExternalProcessCommon
{
  private PDLogger tracer;
  /**
   * The threads, props and inputs lists are index-aligned: entry i of props and inputs is handed
   * to thread i.
   */
  private ArrayList<PdcThread> threads = new ArrayList<PdcThread>();
  private ArrayList<Properties> props = new ArrayList<Properties>();
  /**
   * Filled by loadJobProperties, one entry for each input file that contains a serialized context
   * after the delimiter.
   */
  private ArrayList<PdcStatsContext> inputs = new ArrayList<PdcStatsContext>();
  private String[] args;
  private boolean debug;

  private static final String DEBUG_ENV_VAR = "tpc.debug";
  private static final String DEBUG_MODE_ON = "true";
  /**
   * Path fragment used to strip the per-job log directory off the working directory, which gives
   * the installation base directory.
   */
  private static final String LOG_DIR_IDENT = File.separator + "log" + File.separator + "epm" + File.separator;

  /**
   * Set during first DS init thread
   */
  static private StatsCollectorDsNi scEngine = null;

  public static void main(String[] argv)
  {
    EPLauncherPm launcher = null;

    try
    {
      launcher = new EPLauncherPm(argv);
      launcher.launch();
    }
    catch (Throwable th)
    {
      // Echoes every argument so the failing invocation can be reproduced; it is logged only if a
      // tracer was already obtained and printed only in debug mode.
      String errMsg = "Exception while attempting to launch PM external process.  Command line args: ";
      for (int i = 0; i < argv.length; ++i)
        errMsg += argv[i] + " ";

      if (launcher != null && launcher.tracer != null)
        launcher.tracer.exception(Level.ERROR, launcher, "main", th, errMsg);

      if (System.getProperty(DEBUG_ENV_VAR) != null && System.getProperty(DEBUG_ENV_VAR).equalsIgnoreCase(DEBUG_MODE_ON))
      {
        System.err.println(errMsg);
        th.printStackTrace();
      }

      // Any throwable escaping construction or launch ends the process with status -1.
      System.exit(-1);
    }
  }

  public EPLauncherPm(String[] argv)
  {
    tracer = null;

    args = argv;
    debug = false;

    // Debug mode is on only when the tpc.debug system property equals "true", ignoring case; it
    // adds console output to the tracer logging.
    if (System.getProperty(DEBUG_ENV_VAR) != null && System.getProperty(DEBUG_ENV_VAR).equalsIgnoreCase(DEBUG_MODE_ON))
      debug = true;
  }

  private void launch()
  {
    String METHOD="launch";
	try
    {
      // loadJobProperties appends contexts to inputs as a side effect, so by this point inputs
      // holds one context per input file that had a context section.
      List<Properties> mSubJobProps = initialize(args);
      props.addAll(mSubJobProps);

      // The tracer is null until this assignment, so every log call guarded by tracer != null
      // before it is skipped.
      tracer = getJobTraceLogger();

      // A file without a context section yields properties but no context, which makes the counts
      // differ; for example 3 subjobs with 2 contexts end the process with exit code 8 before any
      // thread starts.
      if (mSubJobProps == null || inputs == null || mSubJobProps.size() != inputs.size())
      {
        String errMsg = "Failure processing input files.  Found " +
          ((mSubJobProps != null) ? mSubJobProps.size() : 0) + " subjobs, but " +
          ((inputs != null) ? inputs.size() : 0) + " stats contexts.";

        if (tracer != null)
          tracer.text(Level.ERROR, this, "launch", errMsg);
        
        if (debug)
          System.err.println(errMsg);
        
        System.exit(8);
      }
      
      for (int i = 0; i < inputs.size(); ++i)
      {
        Properties prop = props.get(i);
        PdcStatsContext psc = inputs.get(i);
        String infoMsg = "Launching new thread for " + psc.getDeviceId().getTraceName();

        // A password from the serialized context takes precedence; the subjob's ep_password
        // property is used only when the context has none.
        if (psc.getEncryptedPassword() == null)
          psc.setEncryptedPassword(prop.getProperty("ep_password"));
          
        if (tracer != null)
          tracer.text(Level.INFO, this, "launch", infoMsg);

        if (debug)
          System.out.println(infoMsg);
          
        PdcThread th = new PdcThread(prop, psc);
        threads.add(th);
        th.start();
      }
      
      // Threads are joined in start order, so the process waits until every collection thread has
      // finished.
      for (int i = 0; i < threads.size(); ++i)
      {
    	PdcThread currThrd = threads.get(i);
        try
        {
          String infoMsg = "Waiting for " + currThrd.getContext().getDeviceId().getTraceName();

          if (tracer != null)
            tracer.text(Level.INFO, this, "launch", infoMsg);

          if (debug)
            System.out.println(infoMsg);

          currThrd.join();

        }
        catch (InterruptedException ignore)
        {
          // If the launcher thread is interrupted it stops waiting for the remaining threads.
          break;
        }
      }
    }
    catch (IOException ioe)
    {
      String errMsg = "Unable to initialize external process.";

      if (tracer != null)
        tracer.exception(Level.FATAL, this, "launch", ioe, errMsg);
            
      if (debug)
      {
        System.err.println(errMsg);
        ioe.printStackTrace();
      }

      // Initialization I/O failures are fatal and end the process with status -1.
      System.exit(-1);
    }
      
	return;
  }

  /**
   * @see com.ibm.tpc.ep.base.ExternalProcessCommon#loadJobProperties(java.lang.String)
   */
  @Override
  protected Properties loadJobProperties(String pFileName)
  {
    // Splits the file into a properties part and a context part at the first byte match of the
    // encoded delimiter line; returns null when the file starts with the delimiter, because there
    // are then no properties to load.
    Properties retVal=null;

    File inFile = null;
    long filesz = 0;
    byte[] buffer = null;
    byte[] delim = null;
    int delIdx = -1;

    FileInputStream fis = null;
    String METHOD="loadJobProperties";

    if (tracer != null)
      tracer.entry(Level.DEBUG_MID, this, METHOD, "Loading " + pFileName);

    // Input files are resolved relative to the working directory passed as the first command-line
    // argument; files not found there fall back to the parent class lookup.
    inFile = new File(args[0] + "/" + pFileName);

    //  If the input file is not found at this point, call the parent method
    if( ! inFile.exists() )
      return (super.loadJobProperties(pFileName));
    else
      filesz = inFile.length();
    
    // A zero length reported for an existing file falls back to a 64 KiB buffer.
    if (filesz <= 0)
      filesz = 64 * 1024;

    buffer = new byte[(int) filesz];
    
    try
    {
      // The delimiter is encoded through an OutputStreamWriter with the platform default charset,
      // so its bytes match files written in that same encoding.
      String iStr = "#Performance Data Collection Context";
      int initial_sz = 2 * iStr.length();
      ByteArrayOutputStream baos = new ByteArrayOutputStream(initial_sz);
      OutputStreamWriter osw = new OutputStreamWriter(baos);

      osw.write(iStr);
      osw.flush();
      osw.close();
      
      delim = baos.toByteArray();
    }
    catch (IOException ioe)
    {
      String errMsg = "Failed to encode delimiter string.";
      
      if (tracer != null)
        tracer.exception(Level.FATAL, this, METHOD, ioe, errMsg);
            
      if (debug)
      {
        System.err.println(errMsg);
        ioe.printStackTrace();
      }

      throw new RuntimeException(errMsg, ioe);
    }

    try
    {
		fis = new FileInputStream(inFile);
        fis.read(buffer, 0, buffer.length);

        // Identify buffer offset of serialized PdcStatsContext
        for (int i = 0; delIdx < 0 && i < buffer.length; ++i)
        {
          int j = 0;
          // Plain byte-by-byte match of the delimiter at offset i; the outer loop stops at the
          // first full match.
          for (; j < delim.length && i + j < buffer.length && buffer[i + j] == delim[j]; ++j);
          if (j >= delim.length)
            delIdx = i;
        }
        
        // With no delimiter the whole buffer is properties and no context is added; for example,
        // if the delimiter starts at offset 40, bytes 0 to 39 are loaded as properties and the
        // rest becomes the context.
        if (delIdx < 0)
          delIdx = buffer.length;
                
        if (delIdx > 0)
        {
          ByteArrayInputStream bais = new ByteArrayInputStream(buffer, 0, delIdx);
          retVal = new Properties();
          retVal.load(bais);
        }
        
        if (delIdx < buffer.length)
        {
          // The context text starts right after the delimiter bytes and runs to the end of the
          // buffer, decoded with the default charset.
          String strCtx = new String(buffer, delIdx + delim.length,
        		  buffer.length - delIdx - delim.length);

          PdcStatsContext psc = new PdcStatsContext();
          psc.populateInstance(strCtx);
          if (retVal != null)
          {
        	// TempDirectory and CertificateLocation from the properties part override the values
        	// carried in the serialized context.
        	String value = (String) retVal.get("TempDirectory");
            if (value != null)
            {
              psc.setTempDir(value);
            }
            value = retVal.getProperty("CertificateLocation");
            if (value != null)
            {
              psc.setCertLocation(value);
            }
          }

          inputs.add(psc);
        }
    }
    catch (Exception exc)
    {
      String errMsg = "Failed to read and parse input file " + pFileName;
      if (tracer != null)
        tracer.exception(Level.FATAL, this, METHOD, exc, errMsg);
            
      if (debug)
      {
        System.err.println(errMsg);
        exc.printStackTrace();
      }
      // Read or parse failures are rethrown unchecked, so they end launch through main's handler
      // with status -1.
      throw new RuntimeException(errMsg, exc);
    }
	finally
    {
      if (fis != null) try {fis.close();} catch (IOException ignore) {}
    }

	if (tracer != null)
	  tracer.exit(Level.DEBUG_MID, this, METHOD);

	return(retVal);
  }

  /**
   * Collects statistics for one device on its own thread; it reads the launcher's tracer, debug
   * flag and args, and shares the static DS collector.
   */
  private class PdcThread extends Thread
  {
    private Properties props;
    private IStatsContext isc;

    private PdcThread(Properties baseProps, IStatsContext args)
    {
	  // The thread name is derived from the device id so each device's thread can be told apart.
	  super("PDC-" + args.getDeviceId().generateName());
	  props = baseProps;
	  isc = args;
    }

    public IStatsContext getContext()
    {
      return (isc);
    }

    public void run()
    {
      IStatsCollector coll = null;
      ILoggingService ils = null;
      DeviceId did = null;
      String wrkDir = null;
      String sjobid = null;
      String outfil = null;
      String statfl = null;
      PdcResult result = null;
      PdcException exc = null;
      BufferedWriter bw = null;
      boolean bOutOk = false;
      final String METHOD = "run";
      final String DEVICE = isc.getDeviceId().getTraceName();
      
      if (tracer != null)
        tracer.entry(Level.DEBUG_MAX, this, METHOD, DEVICE);
      
      if (debug)
        System.out.println("Entering PdcThread.run() for " + DEVICE);
      
      did = isc.getDeviceId();
      // Output and status file names from the subjob properties are resolved against this
      // directory.
      wrkDir = args[0] + File.separator;
      sjobid = props.getProperty("ep_subjobid");
      outfil = props.getProperty("ep_outputfile");
      statfl = props.getProperty("ep_statusfile");
            
      try
      {
        String baseDir = wrkDir;
        String tempDirOverride;
        
        // For example a working directory of /opt/x/log/epm/job1/ gives the base directory /opt/x;
        // the platform separator form is tried first, then the forward-slash form.
        if (wrkDir.lastIndexOf(LOG_DIR_IDENT) >= 0)
          baseDir = wrkDir.substring(0, wrkDir.lastIndexOf(LOG_DIR_IDENT));
        else if (wrkDir.lastIndexOf("/log/epm/") >= 0)
          baseDir = wrkDir.substring(0, wrkDir.lastIndexOf("/log/epm/"));

        // These are JVM-wide system properties, so every thread sets them; all threads derive them
        // from the same args[0].
        java.lang.System.setProperty("tsnm.baseDir", baseDir);
        java.lang.System.setProperty("tpc.environment", "Device_Server");
        
        // The subjob's TempDirectory is applied again here; loadJobProperties applied it to the
        // same context from the same file.
        tempDirOverride = (String) props.get("TempDirectory");
        if(tempDirOverride!=null)
        {
          isc.setTempDir(tempDirOverride);
        }

        Properties logProps = new Properties();
        logProps.put("com.ibm.tpc.perf.LoggerDirName", wrkDir);
        // The logging configuration file is set only when the saas_collector_svc_pm system
        // property exists.
        if(System.getProperty("saas_collector_svc_pm") != null) {
        	LogManagerFactory.setLoggingConfigFilePath(props.getProperty("ep_logsettingsfile"));
        }
        logProps.put("com.ibm.tpc.perf.LoggerTraceName", "pm_trace.log");
        ils = LoggingServiceFactory.getInstance(logProps);              

        ils.getTraceLogger(isc.getDeviceId(), sjobid + "_trace.log");
      }
      catch (Throwable th)
      {
        // A logging setup failure is not fatal; ils stays null and every later ils call is
        // guarded.
        ils = null;
        String errMsg = "Unable to instantiate LoggingService.";
        
        if (tracer != null)
          tracer.exception(Level.ERROR, this, METHOD, th, errMsg);
            
        if (debug)
        {
          System.err.println(errMsg);
          th.printStackTrace();
        }
      }
      
      switch (isc.getDeviceId().getDeviceType())
      {
        // Device types served by the shared DS collector
        case 2:
        // One StatsCollectorDsNi serves all type 2 and 3 devices in the process; the class lock
        // makes sure only the first such thread creates it, with that thread's logging service.
        case 3:
          synchronized(EPLauncherPm.class)
          {
            if (scEngine == null)
              scEngine = new StatsCollectorDsNi(0, ils);
          }
          
          coll = scEngine;
          break;
        case 4:
          // Types 4 and 10 get a new collector for each device.
          coll = new StatsCollectorSvcNi(did, ils);
          break;
          
        case 10:
            coll = new StatsCollectorSonasNi(did, ils);
            break;
            
        // Type 11 returns at once without writing output or updating the status file.
        case 11:
          return;
          
        // Any other type is reported as unsupported and the thread returns without writing output
        // or updating status.
        default:
          
          String errMsg = "The specified type of device (" + 
              PmConstants.DEVTYPE_TAGS[isc.getDeviceId().getDeviceType()] +
              ") is not supported by the PM external process.";

          if (ils != null)
            ils.traceMsg(did, this, METHOD, errMsg);

          if (tracer != null)
            tracer.text(Level.ERROR, this, METHOD, errMsg);

          if (debug)
            System.err.println(errMsg);
          
          return;
      }
      
      try
      {
        String msg = "Starting statistics collection for device.";
        
        if (ils != null)
          ils.traceMsg(did, this, "run", msg);
          
        if (tracer != null)
          tracer.text(Level.INFO, this, "run", msg);
          
        if (debug)
          System.out.println(msg);

        try
        {
          // The status file is marked 1 before collection starts; an IOException from this call is
          // caught below and recorded like a collection failure.
          updateJobStatus(statfl, 1, -1);
          coll.initializeDataCollection(isc);
          result = coll.collectData(isc);
        }
        catch (Throwable th)
        {
          String errMsg;
          
          // Every failure is normalized to a PdcException so the exception branch below can always
          // serialize it; result then stays null.
          if (th instanceof PdcException)
          {
            errMsg = "Exception occurred during statistics collection";
            exc = (PdcException) th;
          }
          else
          {
            errMsg = "Unknown internal error occurred during statistics collection.";
            exc = new PdcException(errMsg, th);
          }

          if (ils != null)
            ils.traceException(did, this, METHOD, th, errMsg);
  
          if (tracer != null)
            tracer.exception(Level.ERROR, this, METHOD, th, errMsg);
            
          if (debug)
          {
            System.err.println(errMsg);
            exc.printStackTrace();
          }
        }
        
        if (result != null)
          msg = "Writing received statistics to " + wrkDir + outfil;
        else
          msg = "Writing received exception to " + wrkDir + outfil;
        
        if (ils != null)
          ils.traceMsg(did, this, "run", msg);
          
        if (tracer != null)
          tracer.text(Level.INFO, this, "run", msg);
          
        if (debug)
          System.out.println(msg);
        
        // A FileNotFoundException from opening the output file is caught by the first handler,
        // which must come before the broader IOException handler.
        bw = new BufferedWriter(new OutputStreamWriter(getSubjobOutputFile(outfil)));
        if (result != null)
        {
          // The header line tells the reader whether results or a serialized exception follow.
          bw.write("#Performance Data Collection Results");
          bw.write(System.getProperty("line.separator"));          
            
          coll.writeDataToFile(isc, result, bw);
          bOutOk = true;
        }
        else
        {
          bw.write("#Performance Data Collection Exception");
          bw.write(System.getProperty("line.separator"));          

          bw.write(exc.transformInstance());
          // bOutOk is set only after the whole payload has been written, so a failure partway
          // through leaves it false.
          bOutOk = true;
        }
      }
      catch (FileNotFoundException fnfe)
      {
        String errMsg = "Unable to open output file " + wrkDir + outfil;
        
        if (ils != null)
            ils.traceException(did, this, "run", fnfe, errMsg);
              
        if (tracer != null)
          tracer.exception(Level.ERROR, this, "run", fnfe, errMsg);
          
        if (debug)
        {
          System.err.println(errMsg);
          fnfe.printStackTrace();
        }
      }
      catch (IOException ioe)
      {
        String errMsg = "Unable to open output file " + wrkDir + outfil;
        
        if (ils != null)
            ils.traceException(did, this, "run", ioe, errMsg);
              
        if (tracer != null)
          tracer.exception(Level.ERROR, this, "run", ioe, errMsg);
          
        if (debug)
        {
          System.err.println(errMsg);
          ioe.printStackTrace();
        }
      }
      catch (Throwable th)
      {
        String errMsg = "Exception thrown while writing to output file.";
        
        if (ils != null)
            ils.traceException(did, this, "run", th, errMsg);
              
        if (tracer != null)
          tracer.exception(Level.ERROR, this, "run", th, errMsg);
          
        if (debug)
        {
          System.err.println(errMsg);
          th.printStackTrace();
        }
      }
      finally
      {
        String msg = "Processing complete.  Updating job status.";
        
        if (ils != null)
          ils.traceMsg(did, this, "run", msg);
          
        if (tracer != null)
          tracer.text(Level.INFO, this, "run", msg);
          
        if (debug)
          System.out.println(msg);

        if (bw != null) try
        {
          // Flushing and closing happen in finally so partial output is released even after a
          // write failure.
          bw.flush();
          bw.close();
        }
        catch (IOException ioe)
        {
          String errMsg = "Unable to close output file " + outfil;
          
          if (ils != null)
              ils.traceException(did, this, "run", ioe, errMsg);
                
          if (tracer != null)
            tracer.exception(Level.ERROR, this, "run", ioe, errMsg);
            
          if (debug)
          {
            System.err.println(errMsg);
            ioe.printStackTrace();
          }
        }
        // When results were collected but could not be written, an SVC collector deletes the
        // iostat files named in the result data.
        if (!bOutOk && result != null && result.getData() != null)
        {
          if (coll != null && coll instanceof StatsCollectorSvcNi)
          {
            StatsCollectorSvcNi scs = (StatsCollectorSvcNi)coll;
            scs.deleteIostatFiles((String[])result.getData());
          }
        }
        
        try
        {
          // Success is reported only when results were collected and written; every other path
          // writes status -1.
          if (result != null && bOutOk)
            updateJobStatus(statfl, EPStatus.PROGRESS_SUCCESS, -1);
          else
            updateJobStatus(statfl, -1, -1);
        }
        catch (IOException ioe)
        {
          // The message names SUCCESS or ERROR only from whether a result exists, not from whether
          // it was written.
          String errMsg = "Unable to update job status to " + ((result != null) ? "SUCCESS" : "ERROR");
        
          if (ils != null)
              ils.traceException(did, this, "run", ioe, errMsg);
                
          if (tracer != null)
            tracer.exception(Level.ERROR, this, "run", ioe, errMsg);
            
          if (debug)
          {
            System.err.println(errMsg);
            ioe.printStackTrace();
          }
        }
      }
      
      if (tracer != null)
        tracer.exit(Level.DEBUG_MAX, this, METHOD, DEVICE);

      if (debug)
        System.out.println("Exiting PdcThread.run() for " + DEVICE);
    }
  }
}
