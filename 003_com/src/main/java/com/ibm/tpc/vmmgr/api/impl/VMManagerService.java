/*
 * Exposes the virtual machine manager as a remote service whose lifecycle pair, startup and
 * shutdown, drives the numeric run status held in cStatus. Startup builds the VIScanner set and
 * the static cCollectionOps, registers alert populators and moves certificates out of a legacy
 * truststore file; shutdown stops the scanners and the client pool, and startup also calls it to
 * undo a failed start. discoverHypervisors and probeHypervisors depend on cCollectionOps, so
 * startup must have run first. Nearly every other call forwards unchanged to the
 * VMDatasourceManager singleton, ServiceUtils or LogFileHandler, so this class adds only tracing
 * and, in the two hypervisor operations, exception wrapping.
 */
package com.ibm.tpc.vmmgr.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.monitor.eventcorrelator.data.HypervisorAlertPopulater;
import com.ibm.tpc.monitor.eventcorrelator.data.VMAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.resources.ServiceMessages;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.ibm.tpc.vmmgr.api.VMVersion;
import com.ibm.tpc.vmmgr.api.VMWareHypervisor;
import com.ibm.tpc.vmmgr.client.VIClientPool;
import com.ibm.tpc.vmmgr.scanner.VIScanner;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The server side implementation of the VM Manager service.  Most methods
 * perform logging and then delegate the work to
 * {@link com.ibm.tpc.vmmgr.api.impl.VMCollectionOperations} or
 * VMDatasourceManager.
 */
 

public class VMManagerService implements IVMManagerService
{
    /*************************************************************************/
    /* Instance Variables                                                    */
    /*************************************************************************/

    /**
     * The status of the VM Manager
     */
    public Status cStatus = new Status(5, 6);

    /**
     * Collection of VIScanner runnables.
     */
    HashSet cVIScanners = null;
    
    /*************************************************************************/
    /* Class Variables                                                       */
    /*************************************************************************/

    /**
     * For logging
     */
    protected static String                            className                 = VMManagerService.class.getName();

    /**
     * For logging
     */
    protected static ILogger                           msgLogger                 = null;

    /**
     * For logging
     */
    protected static ILogger                           traceLogger                 = null;

    /**
     * Performs the bulk of the work for the VM Manager service.
     */
    private static VMCollectionOperations cCollectionOps = null;

    /*************************************************************************/
    /* Static Initializer                                                    */
    /*************************************************************************/

    static
    {
        // Both loggers are static, so every instance and every method shares them; nearly all
        // trace calls below are wrapped in isLogging so that message strings are built only when
        // tracing is on.
        msgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
        // Binds the message logger to its resource bundle; the trace logger needs no such file
        // because its calls pass literal text.
        msgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");

        // Static and shared by all instances; it stays null until startup creates it, so
        // discoverHypervisors or probeHypervisors called earlier hit a NullPointerException, which
        // those methods rethrow as a TPCServerException.
        cCollectionOps = null;
    }

    /*************************************************************************/
    /* Public Methods                                                        */
    /*************************************************************************/

    /**
     * Gets the service description.
     * @return the description.
     */
    public String getDescription()
    {
        // Fixed text in one language; getLocalizedDescription gives the translated form.
        return "Service providing server virtualization management functions.";
    }

    /**
     * Gets the service description.
     * @param pLocale the Locale
     * @return the description.
     */
    public String getLocalizedDescription(Locale pLocale)
    {
        // ResourceBundle.getBundle walks the locale fallback chain to the base bundle and throws
        // MissingResourceException if none exists; getString also throws rather than returning
        // null when the key is absent.
        ResourceBundle rb = ResourceBundle.getBundle(ServiceMessages.class.getName(), pLocale);

        return rb.getString("VMManagerService_Description");
    }

    /**
     * Gets the service name.
     * @param pLocale the Locale
     * @return the localized name.
     */
    public String getLocalizedName(Locale pLocale)
    {
        // Same bundle lookup as getLocalizedDescription with the name key, and the same
        // MissingResourceException behaviour for a missing bundle or key.
        ResourceBundle rb = ResourceBundle.getBundle(ServiceMessages.class.getName(), pLocale);

        return rb.getString("VMManagerService_Name");
    }

    /**
     * Gets the service name.
     * @return the name.
     */
    public String getName()
    {
        return "VMManagerService";
    }

    /**
     * Gets the service stats.
     * @return the stats.
     */
    public String getStats()
    {
        String        dummyReturn;

        // Always "OK"; no counters or run status feed into it, so callers that need the real state
        // must use getStatus.
        dummyReturn = "OK";
        
        return dummyReturn;
    }

    /**
     * Gets the status.
     * @return the status.
     */
    public Status getStatus()
    {
        // Returns the live field rather than a copy, so the caller sees later run status changes
        // made by startup and shutdown.
        return cStatus;
    }

    /**
     * Gets the service version.
     * @return the version.
     */
    public String getVersion()
    {
        return "5.2.4.1";
    }

    /**
     * Removes this service. Does nothing.
     * @return false.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean remove()
    {
        // The Authorize annotation limits this to admin callers, yet the method does no work and
        // always reports false; restore and saveState below behave the same way.
        return false;
    }

    /**
     * Restores this service. Does nothing.
     * @return false.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean restore()
    {
        return false;
    }

    /**
     * Handles stop on TPC. Does nothing.
     * @return false.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean saveState()
    {
        return false;
    }

    /**
     * Shuts down the VM Manager service
     * @return true
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean shutdown()
    {
        // Only a service in running status is torn down; in any other status, including starting,
        // stopping or stopped, the call traces entry and exit and still returns true, so repeated
        // calls are harmless.
        final String METHOD = "shutdown";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                       METHOD);
        }

        // 8 = running
        if (cStatus.getRunStatus() == 8)
        {

            // 11 = stopping
            cStatus.setRunStatus(11);

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                          METHOD, "Stopping all VIScanners.");
            }

            // The set is null before the first startup and after an earlier shutdown, which is why
            // it is checked before iterating.
            if (cVIScanners != null)
            {
                Iterator it = cVIScanners.iterator();
                while(it.hasNext())
                {
                    ((VIScanner)it.next()).shutdown();
                }
                // Clearing the reference makes a later startup build fresh scanners instead of
                // reusing ones that have already been shut down.
                cVIScanners = null;
            }

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                                 METHOD, "Shutting down VIClient pool.");
            }

            // The pool is reached through VIClientPool.getInstance, so this stops the pool for the
            // whole process, not only for this service instance.
            VIClientPool.getInstance().shutdown();
                        
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                          METHOD, "VM Manager is stopped.");
            }

            // 10 = stopped
            cStatus.setRunStatus(10);
        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                       METHOD);
        }

        // Always true, whether or not anything was stopped; callers learn the outcome only from
        // getStatus.
        return true;
    }

    /**
     * Starts up the VM Manager service
     * @return true
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public boolean startup()
    {
        // The guard below skips the whole start when the status is already starting or running, so
        // a repeated call does not create a second scanner set; any other status, stopped
        // included, allows a restart.
        final String METHOD = "startup";
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                           METHOD);
        }
        try
        {

            // 9 = starting, 8 = running
            if ((cStatus.getRunStatus() != 9)&&
                (cStatus.getRunStatus() != 8))
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                                     METHOD, "VM Manager version " + this.getVersion() + " is starting...");
                }

                // Set to starting before any work, so a repeated call is turned away and the catch
                // block can tell that a start was under way.
                cStatus.setRunStatus(9);

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                              METHOD, "Initializing the VMWare configuration.");
                }
                // Runs ahead of the getIntConfigValue and getConfigValue reads below, which go
                // through the same VMManagerConfigSvc.
                VMManagerConfigSvc.getInstance().checkDefaultConfig();

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                              METHOD, "Starting the VIScanner threads.");
                }
                // A new set replaces any earlier one; each VIScanner created here is stopped only
                // by shutdown iterating this set.
                cVIScanners = new HashSet();
                // 4 is passed as the default count; a configured value of 0 or less makes the loop
                // run zero times and leaves the set empty.
                int mNumScanners = VMManagerConfigSvc.getIntConfigValue("VIScanner.Count", 4);
                for (int i = 0; i < mNumScanners; i++)
                {
                    cVIScanners.add(new VIScanner());
                }

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                                     METHOD, "Initializing VMCollectionOperations.");
                }
                // Hands this service to the new operations object and replaces the static
                // cCollectionOps, which every instance shares; initialize must complete before the
                // hypervisor operations use it.
                cCollectionOps = new VMCollectionOperations(this);
                cCollectionOps.initialize();
                
                
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                                     METHOD, "VM Manager version " + this.getVersion() + " started successfully.");
                }

                // Status becomes running before the alert populators are registered and
                // certificates are migrated, so a failure in those later steps reaches the catch
                // block with status 8, and shutdown then stops the scanners and pool even though
                // the rest of the start succeeded.
                cStatus.setRunStatus(8);
                
                // Registers one populator under the key "hypervisor" and one under "vm" with the
                // proxy obtained from Processor; every startup that passes the guard registers new
                // instances.
                IEventMonitorService bEventMonitor = Processor.getEventMonitorProxy();
                bEventMonitor.registerAlertPopulator("hypervisor", new HypervisorAlertPopulater());
                bEventMonitor.registerAlertPopulator("vm", new VMAlertPopulator());

                /*
                 * Migrate legacy certs. Load the legacy truststore and import
                 * the certs.
                 */
                String mFileName = VMManagerConfigSvc.getConfigValue("TruststoreName", "vmware.jks");
                // Builds the path as baseDir, separator, "conf", separator, file name; for
                // example, with tsnm.baseDir set to base and no TruststoreName configured, a slash
                // separator gives base/conf/vmware.jks.
                String cLegacyTruststoreFilename = new StringBuffer(System.getProperty("tsnm.baseDir","")).append(File.separator)
                        .append("conf").append(File.separator).append(mFileName).toString();
                File legacyKeystore = new File(cLegacyTruststoreFilename);
                
                // Migration is attempted only when the file exists and is readable; a successful
                // migrateCerts deletes the file, so later startups find nothing to migrate.
                if (legacyKeystore.exists() && legacyKeystore.canRead()){
                    migrateCerts(legacyKeystore);
                }
                    
                
            }
            else
            {
                // A repeated call leaves the existing scanners and collection operations untouched
                // and still returns true.
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(),
                              METHOD, "VM Manager already in status \"starting\" or \"running\".");
                }
            }
        }
        catch (Throwable t)
        {
            // Throwable is caught, so errors as well as exceptions raised during startup are
            // traced here and never reach the caller.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
                          METHOD, "Failed to start VM Manager", t);
            }

            //
            // Failed somewhere.  Try to shutdown if we started.
            //
            if (cStatus.getRunStatus() == 9)
            {
                // 8 = running, so shutdown() releases a partial start
                cStatus.setRunStatus(8);
            }
            // Always called after a failure; for example, if checkDefaultConfig throws, the status
            // moves from 9 to 8 above, then shutdown takes it through 11 to 10, releasing any
            // scanners already created.
            shutdown();
        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                           METHOD);
        }
        
        // True is returned even when the catch block ran, so success has to be read from
        // getStatus, which shows stopped after a failed start.
        return true;
    } 

    public TPCAsyncResult getJobStatus(String pJobId)
    {
        // Job tracking lives entirely in ServiceUtils; this service keeps no job state of its own.
        return ServiceUtils.getJobStatus(pJobId);
    }

    public TPCAsyncResult waitForJobToComplete(String pJobId)
    {
        // Forwards to ServiceUtils without adding a timeout of its own.
        return ServiceUtils.waitForJobToComplete(pJobId);
    }
    
    /**
     * Cancelling a job needs admin rights, while reading a job's status or waiting on it does not.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void cancelJob(String pJobId)
    {
        ServiceUtils.cancelJob(pJobId);
    }

    /**
     * @param pName
     *            the name of the log we want to read, as reported by
     *            getServerLogNames
     * @param pDirection
     *            LOG_END to read from either /beginning/ or /end/
     * @param position
     *            If this is for a log that may roll over, start near the end,
     *            and specify /BEGINNING/. If this is for tailing a log then
     *            start near the beginning and specify /END/. Specify a starting
     *            location in the file as either a character offset starting at
     *            the beginning of the file (in bytes) or as a line number.
     * @param pLinesDesired
     *            This value specifies the number of lines desired in the read.
     *            May be less or even zero.
     * @return A ReadLogResponse object.
     */
    public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position, int pLinesDesired)
        throws TPCRemoteException
    {
        final String METHOD = "getLog";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD);
        }

        ReadLogResponse rlr = new ReadLogResponse();
        
        // Any exception from LogFileHandler propagates to the caller and the exit trace is
        // skipped, unlike the agent-based overloads below, which catch it and return null.
        rlr = LogFileHandler.getLog(pName, pDirection, position, pLinesDesired);
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD);
        }

        return rlr;
    }


    /**
     * @param pName
     *            the name of the log we want to read, as reported by
     *            getServerLogNames
     * @param pDirection
     *            LOG_END to read from either /beginning/ or /end/
     * @param position
     *            If this is for a log that may roll over, start near the end,
     *            and specify /BEGINNING/. If this is for tailing a log then
     *            start near the beginning and specify /END/. Specify a starting
     *            location in the file as either a character offset starting at
     *            the beginning of the file (in bytes) or as a line number.
     * @param pSearch
     *            string to search for in the log
     * @param pLinesDesired
     *            This value specifies the number of lines desired in the read.
     *            May be less or even zero.
     * @return A ReadLogResponse object.
     */
    public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position, String pSearch, 
            int pLinesDesired) throws TPCRemoteException
    {
        final String METHOD = "getLog";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD);
        }

        ReadLogResponse rlr = new ReadLogResponse();
        
        // Same pass-through as the overload above with the added search string; failures again
        // propagate uncaught.
        rlr = LogFileHandler.getLog(pName, pDirection, position, pSearch, pLinesDesired);
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD);
        }

        return rlr;
    }


    public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position, int pLinesDesired) throws TPCRemoteException
    {
        final String METHOD = "getLog";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD);
        }

        ReadLogResponse rlr = new ReadLogResponse();
        // The agent overloads catch every Exception, trace it and return null, so callers must
        // check for a null response rather than rely on a TPCRemoteException.
        try
        {
            rlr = LogFileHandler.getLog(pAgentID, pName, pDirection, position, pLinesDesired);
        }
        catch (Exception pEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ENTRY, className, METHOD, pEx);
            }
            rlr = null;
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD);
        }

        return rlr;
    }


    public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position, 
            String pSearch, int pLinesDesired) throws TPCRemoteException
    {
        final String METHOD = "getLog";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD);
        }

        ReadLogResponse rlr = new ReadLogResponse();
        // Mirrors the agent overload above with a search string; a failed read again yields null
        // instead of an exception.
        try
        {
            rlr = LogFileHandler.getLog(pAgentID, pName, pDirection, position, pSearch, pLinesDesired);
        }
        catch (Exception pEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ENTRY, className, METHOD, pEx);
            }
            rlr = null;
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD);
        }

        return rlr;
    }
    
	public com.ibm.tpc.common.api.TPCAsyncResult discoverHypervisors(String[] datasourceIDs)
	       throws com.ibm.tpc.common.api.TPCRemoteException,
	              com.ibm.tpc.common.api.TPCServerException,
	              com.ibm.tpc.common.api.InvalidParameterException,
	              com.ibm.tpc.common.api.MissingParameterException
	{
      //
      // Trace entry and input parameter(s), if valid.
      //
      final String METHOD = "discoverHypervisors";

      if (traceLogger.isLogging())
      {
          traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                            METHOD, datasourceIDs);
      }
      
      TPCAsyncResult mReturn = null;
		
		try
		{
         // Returning inside the try still runs the finally block, which traces mReturn; when the
         // call throws, mReturn is still null and the exit trace records null.
         mReturn = cCollectionOps.discoverHypervisors(datasourceIDs);	        
          
		   return mReturn;
		}
      catch (TPCRuntimeException pEx)
      {
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
                        METHOD, "TPCRuntimeException during VM Manager service method execution.",
                        pEx);
          }
          // TPCRuntimeException is traced and rethrown unchanged; its branch comes before the
          // RuntimeException one, so it is never wrapped.
          throw pEx;
      }
      catch (RuntimeException pEx)
      {
          // Any other runtime failure, such as the NullPointerException when cCollectionOps has
          // not been created, is rethrown as a TPCServerException with message id BTAVM1503E and
          // the original as cause; this branch writes no trace.
          throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
      }
      finally
      {
          if (traceLogger.isLogging())
          {
              traceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                                METHOD, mReturn);
          }
      }	    
	}

	public com.ibm.tpc.common.api.TPCAsyncResult probeHypervisors(String[] hypervisorIDs)
	       throws com.ibm.tpc.common.api.TPCRemoteException,
	              com.ibm.tpc.common.api.TPCServerException,
	              com.ibm.tpc.common.api.InvalidParameterException,
	              com.ibm.tpc.common.api.MissingParameterException
	{
      //
      // Trace entry and input parameter(s), if valid.
      //
      final String METHOD = "probeHypervisors";

      if (traceLogger.isLogging())
      {
          traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                            METHOD, hypervisorIDs);
      }
      
      TPCAsyncResult mReturn = null;
	    
      try
      {
         // Same error handling as discoverHypervisors: TPCRuntimeException passes through, other
         // runtime exceptions become a TPCServerException with BTAVM1503E, and declared checked
         // exceptions propagate as thrown.
         mReturn = cCollectionOps.probeHypervisors(hypervisorIDs);
                
         return mReturn;
      }
      catch (TPCRuntimeException pEx)
      {
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
                        METHOD, "TPCRuntimeException during VM Manager service method execution.",
                        pEx);
          }
          throw pEx;
      }
      catch (RuntimeException pEx)
      {
          throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
      }
      finally
      {
          if (traceLogger.isLogging())
          {
              traceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                                METHOD, mReturn);
          }
      }     
	}

	public com.ibm.tpc.common.api.TPCVersion getAPIVersion() throws com.ibm.tpc.common.api.TPCRemoteException
	{
	    // A new VMVersion object is built on every call.
	    return new VMVersion();
	}
	
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public String[] addVMWareDatasources(VMWareDatasource[] ds) throws com.ibm.tpc.common.api.TPCServerException,
               com.ibm.tpc.common.api.TPCRemoteException
    {
         // From here on, datasource and hypervisor calls forward straight to the
         // VMDatasourceManager singleton without tracing or wrapping, so its exceptions reach the
         // caller exactly as thrown.
         return VMDatasourceManager.getInstance().addVMWareDatasources(ds);
    }
	
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public void deleteDatasources(String[] dsHosts) throws com.ibm.tpc.common.api.TPCRemoteException,
	           com.ibm.tpc.common.api.TPCServerException

	{
	     // Datasources are identified by host strings here, the same form taken by the filtered
	     // getVMwareDatasources overload.
	     VMDatasourceManager.getInstance().deleteDatasources(dsHosts);
	}
	
	public com.ibm.tpc.common.api.TPCResult[] deleteHypervisors(String[] hypervisorNamess) throws com.ibm.tpc.common.api.TPCRemoteException,
	       com.ibm.tpc.common.api.TPCServerException
	{
	    // Hypervisors are passed by name, and the TPCResult array built by VMDatasourceManager is
	    // returned unchanged.
	    return VMDatasourceManager.getInstance().deleteHypervisors(hypervisorNamess);
	}
	
	public String[] getDatasourceIDs() throws com.ibm.tpc.common.api.TPCRemoteException,
	         com.ibm.tpc.common.api.TPCServerException
	{
	    return VMDatasourceManager.getInstance().getDatasourceIDs();
	}

	public VMWareHypervisor[] getHypervisorsForDatasources(String[] datasourceIDs)
	         throws com.ibm.tpc.common.api.TPCRemoteException,
	           com.ibm.tpc.common.api.TPCServerException
	{
	    return VMDatasourceManager.getInstance().getHypervisorsForDatasources(datasourceIDs);
	}

	public VMWareDatasource[] getVMwareDatasources() throws com.ibm.tpc.common.api.TPCRemoteException,
	           com.ibm.tpc.common.api.TPCServerException
	{
	    return VMDatasourceManager.getInstance().getVMwareDatasources();
	}

	public VMWareDatasource[] getVMwareDatasources(String[] dsHosts)
	      throws com.ibm.tpc.common.api.TPCRemoteException,
	             com.ibm.tpc.common.api.TPCServerException
	{
	    // Narrows the datasource list by host strings; the no-argument overload above returns
	    // whatever VMDatasourceManager holds without a filter.
	    return VMDatasourceManager.getInstance().getVMwareDatasources(dsHosts);
	}

	public VMWareHypervisor[] getVMwareHypervisor() throws com.ibm.tpc.common.api.TPCRemoteException,
	   com.ibm.tpc.common.api.TPCServerException
	{
	    // Takes no filter, while getVMwareHypervisors below narrows the result by hypervisor IDs.
	    return VMDatasourceManager.getInstance().getVMwareHypervisor();
	}

	public VMWareHypervisor[] getVMwareHypervisors(String[] hypervisorIDs)
	       throws com.ibm.tpc.common.api.TPCRemoteException,
	          com.ibm.tpc.common.api.TPCServerException
	{
	    return VMDatasourceManager.getInstance().getVMwareHypervisors(hypervisorIDs);
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public void modifyDatasources(VMWareDatasource[] ds)
	     throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException {
		// Needs admin rights, like adding and deleting datasources, while the read and test calls
		// carry no such annotation.
		VMDatasourceManager.getInstance().modifyDatasources(ds);
	}

	public VMWareConnectionStatus[] testConnection(VMWareDatasource[] dss)
	    throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException
	{
	    return VMDatasourceManager.getInstance().testConnection(dss);
	}
	
	public void importCertificate(String alias, Certificate certificate, boolean replaceCert)
           throws com.ibm.tpc.common.api.TPCServerException, VMKeystoreException
    {
	    // migrateCerts also reaches the certificate store through this method, passing false for
	    // replaceCert on every legacy alias.
	    VMDatasourceManager.getInstance().importCertificate(alias, certificate, replaceCert);
    }
	
	/**
	 * Copies every certificate in a legacy JKS file into the store behind importCertificate and
	 * deletes the file only if every alias was imported without an exception; after any failure
	 * the file is kept, so the next startup tries again.
	 */
	private void migrateCerts(File legacyKeystoreFile)
	{
	    final String METHOD = "migrateCerts";
	    if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
                              METHOD, legacyKeystoreFile);
        }
	    
	    // Repeats the existence and readability check made in startup, so a null or unreadable
	    // file returns early here without touching the store.
	    if (null == legacyKeystoreFile || !legacyKeystoreFile.exists() || !legacyKeystoreFile.canRead())
	    {
	        if (traceLogger.isLogging())
	        {
	            traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
	                                  METHOD, "File legacyKeystoreFile is null or can not be accessed.");
	            traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(),
                           METHOD);
	        }
	        return;
	    }
	    FileInputStream fisLegacy = null; 
	    KeyStore legacyStore;
	    boolean migrated = false;
        try {
            fisLegacy = new FileInputStream(legacyKeystoreFile);
            // The JKS type is requested explicitly; KeyStore.getInstance throws KeyStoreException
            // if no provider supplies it, and the catch below records that.
            legacyStore  = KeyStore.getInstance("JKS");
            // With a null password, KeyStore.load reads the entries without checking the store's
            // integrity, so the legacy file needs no known password.
            legacyStore.load(fisLegacy, null);
            Enumeration<String> aliases = legacyStore.aliases();
            while (aliases.hasMoreElements())
            {
                String alias = aliases.nextElement();
                Certificate cert = legacyStore.getCertificate(alias);
                // The first alias whose import throws ends the loop, leaving earlier aliases
                // imported and the remaining ones not.
                importCertificate(alias, cert, false);
            }
            // Reached only when every alias imported without throwing; this flag alone allows the
            // deletion in the finally block.
            migrated = true;
            
        }
        catch (Exception e) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ALL, this.getClass().getName(),
                                      METHOD, e);
            }
        }
        finally
        {
            // The stream is closed before any deletion is tried, and a close failure is ignored so
            // it cannot block the deletion or hide an earlier exception.
            try
            {
                if (fisLegacy != null)
                    fisLegacy.close();
            }
            catch (IOException ignore)
            {
                
            }
            if (migrated){
                boolean deleted = legacyKeystoreFile.delete();   // Delete the old keystore file.
                if (!deleted){
                    // A failed delete is only traced and the method returns normally; the next
                    // startup then finds the file and imports its aliases again with replaceCert
                    // false.
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
                                     METHOD, "Unable to delete the " + legacyKeystoreFile + " file");
                }
            }
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(),
                           METHOD);
        }
	}

    public Certificate getCertificateFromDatasource(VMWareDatasource vmwareDatasource) throws com.ibm.tpc.common.api.TPCRemoteException,
        com.ibm.tpc.common.api.TPCServerException
    {
        // The certificate comes from VMDatasourceManager; nothing is cached or stored in this
        // service.
        return VMDatasourceManager.getInstance().getCertificateFromDatasource(vmwareDatasource);
    }
    
    public boolean[] getDatasourceAdminRole(VMWareDatasource[] ds) throws com.ibm.tpc.common.api.TPCRemoteException,
       com.ibm.tpc.common.api.TPCServerException
    {
        return VMDatasourceManager.getInstance().getDatasourceAdminRole(ds);
    }
    
    public com.ibm.tpc.common.api.TPCResult testDeviceConnectionAndUpdateStatus(String hypervisorName, com.ibm.tpc.common.api.vmware.VMWareDatasource dss)
          throws com.ibm.tpc.common.api.TPCServerException,
                 com.ibm.tpc.common.api.TPCRemoteException
    {
        return VMDatasourceManager.getInstance().testDeviceConnectionAndUpdateStatus(hypervisorName, dss);
    }
    
    public void registerVMWareExtension(VMWareDatasource datasource,
                                        String vCenterServerUserName, String vCenterServerPassword,
                                        String tpcServerUserName, String tpcServerPassword)
                   throws com.ibm.tpc.common.api.TPCRemoteException,
                          com.ibm.tpc.common.api.TPCServerException
    {
        // Both credential pairs go straight to VMDatasourceManager; this method neither traces nor
        // keeps them.
        VMDatasourceManager.getInstance().registerVMWareExtension(datasource,
                                                vCenterServerUserName, vCenterServerPassword, 
                                                tpcServerUserName, tpcServerPassword);
    }

    public void registerVASAProvider(VMWareDatasource datasource,
                                     String vCenterServerUserName, String vCenterServerPassword,
                                     String tpcServerUserName, String tpcServerPassword)
                   throws com.ibm.tpc.common.api.TPCRemoteException,
                          com.ibm.tpc.common.api.TPCServerException
    {
        // Same pass-through of both credential pairs as registerVMWareExtension, with nothing
        // traced or kept here.
        VMDatasourceManager.getInstance().registerVASAProvider(datasource,
                vCenterServerUserName, vCenterServerPassword,
                tpcServerUserName, tpcServerPassword);
    }

    public boolean markActionForExternalProcess(int scheduleID, short actionType)
    {
        // Passes the schedule ID and action type to ServiceUtils unchanged and returns its answer.
        return ServiceUtils.markActionForExternalProcess(scheduleID, actionType); 
    }
}
