package com.ibm.tpc.perf.counter;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmDsCollectPerformanceStatistics;
import com.ibm.tpc.perf.discovery.PmDsConstants;
import com.ibm.tpc.perf.discovery.PmDsESSCollectPerfStatistics;
import com.ibm.tpc.perf.discovery.PmDsPerformanceCollectionStatus;
import com.ibm.tpc.perf.discovery.PmDsStartPerformanceCollection;
import com.ibm.tpc.perf.discovery.PmDsStopPerformanceCollection;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This class provides CIMOM access to device counters.
 *
 */
public class CounterDataServiceDS implements ICounterDataService, PmDsConstants
{
	private Properties				config 				= null;
	               
	// A service proxy for "executing" discovery instances.
	protected static IDiscover				discoverProxy 		= null;

	// A reference to the Logging Service.
	protected static ILoggingService		logger 				= null;

	// A reference to the Config Data Service.
	protected static IConfigDataService 	cds 				= null;

	// This device subsystem.
	private StorageSubsystem 				system 				= null;

	// This CIMOM configuration.
	private CdCimomConfig 					cimomConfig 		= null;
	
	// Default timeout for CIM operations, in milliseconds
	private int								communicationTimeOut = 0;
	
	// The time that we started waiting for data from the CIMOM
	private Calendar						calWaiting			= null;
	
	// Constants
	private static final int 	MILLISECOND = 1000;
	private static final long 	KB			= 1024L;
	private static final String	TIME_PATTERN	= "yyyyMMddHHmmss.SSS";
	/**
	 * SimpleDateFormat is not thread-safe. These per-instance formatters assume that one instance
	 * is not used from several threads at the same time.
	 */
	private final SimpleDateFormat dateFormat 	= new SimpleDateFormat(TIME_PATTERN);
	private static final String DEBUG_TIME_PATTERN = "MM/dd/yyyy HH:mm:ss:SSS zzz";
	private final SimpleDateFormat debugFormat 	= new SimpleDateFormat(DEBUG_TIME_PATTERN);
	/**
	 * timeVariance is the allowed gap in seconds between component timestamps. It is static and
	 * can be overridden by a property.
	 */
	private static int          timeVariance    = 90;
	boolean     bSmisIcat                       = false;

	private static final String	MIN_CIMOM		= "5.1.0.17";
	private static final String	MIN_SMIS_CIMOM	= "5.2.0.0";
	private static final String	MIN_PM_SUPPORTED_SMIS_CIMOM	= "5.2.1.45";
	/**
	 * Static block to register instances.
	 */
	   static {      
	      // Retrieve data service proxies and logger.
	      discoverProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
			                                            
	      logger = PmControl.getInstance().getLoggingService();
	      cds = PmControl.getInstance().getConfigDataService();

	      
	      // Register process instances.
	      // Associators query for the performance statistics service of the storage system.
	      discoverProxy.addProcess("PmDsRetrievePerformanceStatisticsService", new AssociatorCIMQuery("Retrieve Performance Statistics Service for DS", Query.associators("IBMTSESS_StorageSystem", "IBMTSESS_HostedService6", "IBMTSESS_PerformanceStatisticsService", "Antecedent", "Dependent"), "SYSTEM", StorageSubsystem.class.getName(), false));
	      discoverProxy.addProcess("PmDsStartPerformanceStatisticsCollection", new PmDsStartPerformanceCollection());
	      discoverProxy.addProcess("PmDsStopPerformanceStatisticsCollection", new PmDsStopPerformanceCollection());
	      discoverProxy.addProcess("PmDsPerformanceCollectionStatus", new PmDsPerformanceCollectionStatus());
	      discoverProxy.addProcess("PmDsCollectPerformanceStatistics", new PmDsCollectPerformanceStatistics());	   
	      discoverProxy.addProcess("PmESSDsRetrievePerfStatService", new AssociatorCIMQuery("Retrieve Performance Statistics Service for ESS/DS", Query.associators("IBMTSDS_StorageSystem", "IBMTSDS_HostedPerformanceStatisticsService", "IBMTSDS_PerformanceStatisticsService", "Antecedent", "Dependent"), "ESSDS_SYSTEM", StorageSubsystem.class.getName(), false));
	      discoverProxy.addProcess("PmESSDsCollectPerformanceStatistics", new PmDsESSCollectPerfStatistics());	      
	   }
	   
	   /**
	    * Public constructor which saves the configuration properties and
	    * sets the timeouts for CIM operations.
	    */
	   public CounterDataServiceDS(Properties config)
	   {
		   // Save the configuration properties.
		   this.config = (config != null) ? config : new Properties(); 
		   
		   // Set timeouts for CIM operations.
		   setTimeOuts();
	   }
	   
	   /**
	    * Internal utility routine for retrieving cimom time out properties.
	    */
	   private void setTimeOuts()
	   {
		   String methodName = "setTimeOuts";
		   
		   try
		   {
			   communicationTimeOut = Integer.parseInt(config.getProperty("com.ibm.tpc.perf.CounterCommunicationTimeOut", "300"));
			   // The seconds are turned into milliseconds. Values above about 2147483 s overflow,
			   // and the check below catches the ones that wrap to a non-positive value.
			   communicationTimeOut = communicationTimeOut * MILLISECOND;
			   
			   // A non-positive value (including an overflow) means no practical limit.
			   if (communicationTimeOut <= 0)
			   {
				   communicationTimeOut = Integer.MAX_VALUE;
			   }			   
			   
			   logger.traceMsg(this, methodName, "Set time out to " + communicationTimeOut + "ms");
				 
			   // Retrieve variance in statistics timestamps
			   timeVariance = Integer.parseInt(config.getProperty("com.ibm.tpc.perf.StatisticsTimeVariance", "90"));
			   logger.traceMsg(this, methodName, "Set statistics maximum time variance to " + timeVariance + "s");
		   }
		   catch (Exception e)
		   {
			   logger.traceException(this, methodName, e, "Unable to retrieve communication time out.");
		   }
	   }

	   /**
	    * Returns true indicating that data collection is supported for the
	    * device.
	    * 
	    * @param did
	    *		(in) The identifier of the device that performance counter
	    *		 	 data collection support will be checked.
	    * 
	    * @return 	always true.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    */
	   public boolean isDataCollectionSupported(DeviceId did)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
	      return true;
	   }
	   
	   /**
	    * Returns whether the counter data for this device type is cumulative.
	    * 
	    * @return	always true.
	    */
	   public boolean isCounterDataCumulative()
	   {
		   return true;
	   }
	   
	   /**
	    * Returns a String representing the access point for the other
	    * ICounterDataService operations: the CIMOM URL and user name
	    * separated by a comma.  Also checks that the device agent version
	    * is supported.
	    *   
	    * @param did
	    * 		(in) The identifier of the device that its access point
	    * 			 will be checked.
	    * 		
	    * @param strLastAccPt
	    * 		(in) The last access point used for this device.
	    * 
	    * @return A TPCResult object containing the string representing 
	    * 		 the access point.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    */
	   public TPCResult getDeviceAccessPoint(DeviceId did, String strLastAccPt)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
		   String methodName = "getDeviceAccessPoint";
		   logger.traceEntry(this, methodName, did.getInternalName());
		   
		   // Get the associated CIMOM
		   CdCimomConfig	cimomCfg = getCimomConfig(did, null);
		   String cimVersion = cimomCfg.getVersion();
		   logger.traceMsg(this, methodName, did.getInternalName()+": Device agent version = "+cimVersion);
	       
		   //Agent version check
		   if( (cimVersion == null) || !supportedByVersion(MIN_CIMOM,cimVersion)) {
		        logger.traceMsg(this, methodName, did.getInternalName() + ": Device agent version is not supported.");

		        TPCMessage message = MsgUtil.getMsg(4184, 'E', cimVersion, MIN_CIMOM); 
				DeviceAgentUnsupportedException deviceException = new DeviceAgentUnsupportedException(message);
				throw deviceException;
		   }
		   	   
		   // Agents at or above the SMI-S minimum must also meet the higher performance-monitoring
		   // minimum. Only those agents set bSmisIcat, which changes how every later operation
		   // behaves.
		   if(TPCVersion.compareVersionStrings(MIN_SMIS_CIMOM, cimVersion) <= 0){
			   //SMI-S ICA
			   if(TPCVersion.compareVersionStrings(MIN_PM_SUPPORTED_SMIS_CIMOM, cimVersion) > 0) {
			        logger.traceMsg(this, methodName, did.getInternalName() + ": Device agent version is not supported.");

			        TPCMessage message = MsgUtil.getMsg(4184, 'E', cimVersion, MIN_PM_SUPPORTED_SMIS_CIMOM); 
					DeviceAgentUnsupportedException deviceException = new DeviceAgentUnsupportedException(message);
					throw deviceException;
			   }
			   else{
			       // bSmisIcat stays set for the life of this instance. Nothing in this class
			       // clears it, even if a later access-point check finds a different agent.
			       bSmisIcat = true;
			       logger.traceMsg(this, methodName, "bSmisIcat is true");  
			   }
		   }

		   
		   // Calculate the access point
		   String strAccPt = cimomCfg.getUrl() + "," + cimomCfg.getUsername();
		   
		   // Set the result type.
		   TPCResult result = new TPCResult();
		   result.setResults(new Object[] {strAccPt});
		   result.setRc(0);
		   logger.traceExit(this, methodName, strAccPt);
		   return result;
	   }  

	   /**
	    * Starts data collection on the device.
	    * 
	    * The iFrequency (seconds) is rounded up to whole minutes and the
	    * iDuration (seconds) is rounded up to whole hours.  A non-positive
	    * value is passed on as -1.
	    * 
	    * @param did
	    *		(in)	The identifier of the device for which data collection
	    * 				is to be started.
	    * @param iFrequency 
	    * 		(in)    The frequency of how often samples measurements are 
	    *               collected, in seconds.
	    * @param iDuration
	    * 		(in)	The duration of how long data collection should occur,
	    * 				in seconds.
	    * 
	    * @return A TPCResult containing the return code of this method call:
	    * 		 0 if data collection was started, 4 if the job ended with
	    * 		 a return code of 2.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    */   
	   public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
		   String methodName = "startDataCollection";
		   logger.traceEntry(this, methodName, new String[] {did.getInternalName(), String.valueOf(iFrequency), String.valueOf(iDuration)});
		   
		   // Create the return result.
		   TPCResult	result	= new TPCResult();
		   
		   // Obtain this device subsystem reference.
		   StorageSubsystem	system = getSystem(did);
		   
		    // cimomConfig is set only by getCimomConfig, which runs through getDeviceAccessPoint.
		    // That call must come before any collection operation on this instance.
		    if (cimomConfig == null)
			{
				//	Couldn't get a configuration for the passed in identifier.
			    TPCMessage message = MsgUtil.getMsg(4004, 'E', did.getInternalName().trim());
			    DeviceOpFailedException exc = new DeviceOpFailedException(message, null);
			    logger.traceExit(this, methodName, "Error occured when trying to start Data Collection");
			    throw exc;
			}
			
			// SMI-S agents run no start job. Success is reported at once.
			if (bSmisIcat) {
				  result.setRc(0);
				  logger.traceExit(this, methodName, String.valueOf(result.getRc()));
				  return result;

			}
		   // Assemble the parameters for the discovery process.
		   String[]	cimom	= new String[4];
		   cimom[0] = cimomConfig.getUrl();
	       cimom[1] = cimomConfig.getNamespace();
	       cimom[2] = cimomConfig.getUsername();
	       try
	       {
	           cimom[3] = SRMCrypto.decrypt(cimomConfig.getPassword());
	       }
	       catch(Exception e)
	       {
	    	   logger.traceException(this, methodName, e, did.getInternalName() + ": Unable to decrypt device agent password.");
	           TPCMessage message = MsgUtil.getMsg(4178, 'E', did.getInternalName()); 
	           DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e); 
	           throw deviceException;
	       }
	       
		   Hashtable	parameters	= new Hashtable();
		   parameters.put("SYSTEM", system);
		   parameters.put("CIMOM", cimom);
		   
		   // The frequency is originally in seconds, so convert the frequency into 
		   // minutes. If the number of seconds does not convert exactly to a minute, 
		   // then round up to the next minute.
		   int	freqInMinutes	= -1;
		   // A non-positive frequency is sent as -1. Example: 90 s gives 1 + 1 = 2 minutes, and 30
		   // s gives 1 minute.
		   if (iFrequency > 0)
		   {
			   freqInMinutes	= iFrequency / 60;
			   if (freqInMinutes == 0)
			   {
				   freqInMinutes = 1;
			   }
			   else
			   {
				   freqInMinutes += ((iFrequency % 60 > 0) ? 1 : 0);
			   }
		   }
		   parameters.put("Frequency", new Integer(freqInMinutes));
		   
		   // The duration is originally in seconds, so convert the duration into 
		   // hours. If the number of seconds does not convert exactly to an hour, 
		   // then round up to the next hour.
		   int	durationInHours	= -1;
		   // A non-positive duration is sent as -1. Example: 5400 s gives 1 + 1 = 2 hours, and 600
		   // s gives 1 hour.
		   if (iDuration > 0)
		   {
			   durationInHours	= iDuration / 3600;
			   if (durationInHours == 0)
			   {
				   durationInHours = 1;
			   }
			   else
			   {
				   durationInHours	+= ((iDuration % 3600 > 0) ? 1 : 0);
			   }
		   }
		   parameters.put("Duration", new Integer(durationInHours));
		   
		   // Executing the discovery instance.
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Executing " + "PmDsStartPerformanceStatisticsCollection");
		   String job = discoverProxy.discover("PmDsStartPerformanceStatisticsCollection", parameters, null);
		   
		   // Get the results of the discovery instance.
		   TPCAsyncResult	asyncResult	= null;
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Retrieving job status...");
		   // The deadline is the start time plus communicationTimeOut. If the timeout is
		   // Integer.MAX_VALUE, the sum is still safe because it is done in long.
		   long ddTime = System.currentTimeMillis() + communicationTimeOut;
		   boolean					timeOut = true;
		   boolean					done = true;
		   // The loop polls once a second. A null status or a status of -2, -1 or 2 counts as
		   // still running. Any other status ends the wait.
		   do {
			   asyncResult	= discoverProxy.getJobStatus(job);
			   
			   if (asyncResult == null)
			   {
				   try 
				   {
					   Thread.sleep(MILLISECOND);
				   }
				   catch(Exception e) 
				   {
				   }
			   }
			   else
			   {
					// Determine if the caller should still be waiting.
					int jobStatus = asyncResult.getStatus();
					logger.traceMsg(this, methodName, did.getInternalName() + ": job status = " + jobStatus);
					   
					switch (jobStatus)
					{
					case -2:
					case -1:
					case 2:
						done = false;
						break;
					default:
						done = true;
					}
	
					if (done)
					{
						// We are done.  Exit loop.
						timeOut = false;
						break;
					}
					else
					{
						// We are not done.
						try 
						{
							Thread.sleep(MILLISECOND);
						}
						catch(Exception e) 
						{
						}
					}
			   }
		   } while (System.currentTimeMillis() < ddTime);

		   // A job that is still running at the deadline is cancelled before the failure is
		   // reported. The timeout appears in the message in seconds.
		   if (timeOut)
		   {
			   discoverProxy.cancel(job);
			   TPCMessage message = MsgUtil.getMsg(4171, 'E',
					   					String.valueOf(communicationTimeOut / 1000), did.getInternalName());
			   DeviceOpFailedException	deviceException = new DeviceOpFailedException(message, null);
			   throw deviceException;
		   }

		   // Only a status of 0 carries a returned exception. Other exception types are logged but
		   // not rethrown, and processing goes on with the job's results.
		   if (asyncResult.getStatus() == 0)
		   {
			    TPCException error = (TPCException) asyncResult.getReturnException();
			    if (error != null)
			    {
			    	logger.logCollectorMsg(error.getTPCMessage(), did);
			    	
			    	if (error instanceof DeviceUnavailableException)
			    	{
			    		throw (DeviceUnavailableException) error;
			    	}
			    	else if (error instanceof DeviceOpFailedException)
			    	{
			    		throw (DeviceOpFailedException) error;
			    	}
			    }
		   }
		   
		   // Return the status of the discovery instance.
           int rc = asyncResult.getRc();
           // A job return code of 2 is reported as 4, and every other code as 0.
           if(rc != 2)
		   	 result.setRc(0);
           else
             result.setRc(4);
		   logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		   return  result;
	   }
	   
	   /**
	    * Stops the ongoing data collection on the device.  Returns the
	    * status of the stop operation.
	    *
	    * @param did
	    *		(in)	The identifier of the device for which data collection
	    * 				is to be stopped.
	    * 
	    * @return A TPCResult containing the return code of this method call:
	    * 		 0 if data collection was stopped, 4 otherwise.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    */
	   public TPCResult stopDataCollection(DeviceId did)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
		   String methodName = "stopDataCollection";
		   logger.traceEntry(this, methodName, did.getInternalName());

		   // Create the return result.
		   TPCResult result = new TPCResult();
		   
		   // Obtain this device subsystem reference.
		   StorageSubsystem	system = getSystem(did);
		   
		    if (cimomConfig == null)
			{
				//	Couldn't get a configuration for the passed in identifier.
			    TPCMessage message = MsgUtil.getMsg(4004, 'E', did.getInternalName().trim());
			    DeviceOpFailedException exc = new DeviceOpFailedException(message, null);
			    logger.traceExit(this, methodName, "Error occured when trying to stop Data Collection");
			    throw exc;
			}
		    
			// SMI-S agents run no stop job. Success is always reported.
			if (bSmisIcat) {

				  result.setRc(0);
				  logger.traceExit(this, methodName, String.valueOf(result.getRc()));
				  return result;
			}
			
		   // Assemble the parameters for the discovery process.
		   String[]	cimom	= new String[4];
		   cimom[0] = cimomConfig.getUrl();
	       cimom[1] = cimomConfig.getNamespace();
	       cimom[2] = cimomConfig.getUsername();
	       try
	       {
	           cimom[3] = SRMCrypto.decrypt(cimomConfig.getPassword());
	       }
	       catch(Exception e)
	       {
	    	   logger.traceException(this, methodName, e, did.getInternalName() + ": Unable to decrypt device agent password.");
	           TPCMessage message = MsgUtil.getMsg(4178, 'E', did.getInternalName()); 
	           DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e); 
	           throw deviceException;
	       }

		   Hashtable	parameters	= new Hashtable();
		   parameters.put("SYSTEM", system);
		   parameters.put("CIMOM", cimom);
		   
		   // Executing the discovery instance.
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Executing " + "PmDsStopPerformanceStatisticsCollection");
		   String job = discoverProxy.discover("PmDsStopPerformanceStatisticsCollection", parameters, null);
		   
		   // Get the results of the discovery instance.
		   TPCAsyncResult	asyncResult	= null;
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Retrieving job status...");
		   long ddTime = System.currentTimeMillis() + communicationTimeOut;
		   boolean					timeOut = true;
		   boolean					done = true;
		   do {
			   asyncResult	= discoverProxy.getJobStatus(job);
			   
			   if (asyncResult == null)
			   {
				   try 
				   {
					   Thread.sleep(MILLISECOND);
				   }
				   catch(Exception e) 
				   {
				   }
			   }
			   else
			   {
					// Determine if the caller should still be waiting.
					int jobStatus = asyncResult.getStatus();
					logger.traceMsg(this, methodName, did.getInternalName() + ": job status = " + jobStatus);
					   
					switch (jobStatus)
					{
					case -2:
					case -1:
					case 2:
						done = false;
						break;
					default:
						done = true;
					}
	
					if (done)
					{
						// We are done.  Exit loop.
						timeOut = false;
						break;
					}
					else
					{
						// We are not done.
						try 
						{
							Thread.sleep(MILLISECOND);
						}
						catch(Exception e) 
						{
						}
					}
			   }
		   } while (System.currentTimeMillis() < ddTime);

		   if (timeOut)
		   {
			   discoverProxy.cancel(job);
			   TPCMessage message = MsgUtil.getMsg(4172, 'E',
					   					String.valueOf(communicationTimeOut / 1000), did.getInternalName());
			   DeviceOpFailedException	deviceException = new DeviceOpFailedException(message, null);
			   throw deviceException;
		   }

		   if (asyncResult.getStatus() == 0)
		   {
			    TPCException error = (TPCException) asyncResult.getReturnException();
			    if (error != null)
			    {
			    	logger.logCollectorMsg(error.getTPCMessage(), did);
			    	
			    	if (error instanceof DeviceUnavailableException)
			    	{
			    		throw (DeviceUnavailableException) error;
			    	}
			    	else if (error instanceof DeviceOpFailedException)
			    	{
			    		throw (DeviceOpFailedException) error;
			    	}
			    }
		   }
		   
		   // Return the status of the discovery instance.
		   int rc = asyncResult.getRc();
		   // Any non-zero job return code is reported as 4, meaning collection was not confirmed
		   // stopped.
		   if(rc != 0) //collection not stopped
			 result.setRc(4);
		   else
			 result.setRc(0);
		   logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		   return  result;
	   }
	   
	   /**
	    * Returns the status of current the data collection operation.
	    * 
	    * @param did
	    *		(in)	The identifier of the device whose data collection
	    * 				status is requested.
	    * 
	    * @return A TPCResult containing the return code of this method call:
	    * 		 0 if data collection is enabled, 4 otherwise.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    */
	   public TPCResult getDataCollectionStatus(DeviceId did)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
		   String methodName = "getDataCollectionStatus";
		   logger.traceEntry(this, methodName, did.getInternalName());
		   
		   // Create the return result.
		   TPCResult	result	= new TPCResult();
		   
		   // Obtain this device subsystem reference.
		   StorageSubsystem	system = getSystem(did);
		   
		    if (cimomConfig == null)
			{
				//	Couldn't get a configuration for the passed in identifier.
				TPCMessage message = MsgUtil.getMsg(4004, 'E', did.getInternalName().trim());
				DeviceOpFailedException exc = new DeviceOpFailedException(message, null);
				logger.traceExit(this, methodName, "Error occured when trying to get Data Collection status");
				throw exc;
			}
		    
			// For SMI-S agents, collection is always reported as enabled without asking the
			// device.
			if (bSmisIcat) {
				  result.setRc(0);
				  logger.traceExit(this, methodName, String.valueOf(result.getRc()));
				  return result;
			}

			
		   // Assemble the parameters for the discovery process.
		   String[]	cimom	= new String[4];
		   cimom[0] = cimomConfig.getUrl();
	       cimom[1] = cimomConfig.getNamespace();
	       cimom[2] = cimomConfig.getUsername();
	       try
	       {
	           cimom[3] = SRMCrypto.decrypt(cimomConfig.getPassword());
	       }
	       catch(Exception e)
	       {
	    	   logger.traceException(this, methodName, e, did.getInternalName() + ": Unable to decrypt device agent password.");
	           TPCMessage message = MsgUtil.getMsg(4178, 'E', did.getInternalName()); 
	           DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e); 
	           throw deviceException;
	       }

		   Hashtable	parameters	= new Hashtable();
		   parameters.put("SYSTEM", system);
		   parameters.put("CIMOM", cimom);
		   
		   // Executing the discovery instance.
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Executing " + "PmDsPerformanceCollectionStatus");
		   String job = discoverProxy.discover("PmDsPerformanceCollectionStatus", parameters, null);
		   
		   // Get the results of the discovery instance.
		   TPCAsyncResult	asyncResult	= null;
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Retrieving job status...");
		   long ddTime = System.currentTimeMillis() + communicationTimeOut;
		   boolean					timeOut = true;
		   boolean					done = true;
		   do {
			   asyncResult	= discoverProxy.getJobStatus(job);
			   
			   if (asyncResult == null)
			   {
				   try 
				   {
					   Thread.sleep(MILLISECOND);
				   }
				   catch(Exception e) 
				   {
				   }
			   }
			   else
			   {
					// Determine if the caller should still be waiting.
					int jobStatus = asyncResult.getStatus();
					logger.traceMsg(this, methodName, did.getInternalName() + ": job status = " + jobStatus);
					   
					switch (jobStatus)
					{
					case -2:
					case -1:
					case 2:
						done = false;
						break;
					default:
						done = true;
					}
	
					if (done)
					{
						// We are done.  Exit loop.
						timeOut = false;
						break;
					}
					else
					{
						// We are not done.
						try 
						{
							Thread.sleep(MILLISECOND);
						}
						catch(Exception e) 
						{
						}
					}
			   }
		   } while (System.currentTimeMillis() < ddTime);

		   if (timeOut)
		   {
			   discoverProxy.cancel(job);
			   TPCMessage message = MsgUtil.getMsg(4173, 'E',
					   					String.valueOf(communicationTimeOut / 1000), did.getInternalName());
			   DeviceOpFailedException	deviceException = new DeviceOpFailedException(message, null);
			   throw deviceException;
		   }

		   if (asyncResult.getStatus() == 0)
		   {
			    TPCException error = (TPCException) asyncResult.getReturnException();
			    if (error != null)
			    {
			    	logger.logCollectorMsg(error.getTPCMessage(), did);
			    	
			    	if (error instanceof DeviceUnavailableException)
			    	{
			    		throw (DeviceUnavailableException) error;
			    	}
			    	else if (error instanceof DeviceOpFailedException)
			    	{
			    		throw (DeviceOpFailedException) error;
			    	}
			    }
		   }
		   
		   // Return the status of the discovery instance.
		   boolean collecting	= ((String) (asyncResult.getResults())[0]).equals("enabled");
		   result.setTPCMessage(asyncResult.getTPCMessage());
		   if (collecting)
		   {
			   result.setRc(0);
		   }
		   else
		   {
			   result.setRc(4);
		   }
		   logger.traceExit(this, methodName, String.valueOf(result.getRc()));
		   return  result;
	   }
	   
	   /**
	    * Polls the device for counter data and returns the parsed port,
	    * volume and rank statistics.  Returns null results if the data is
	    * not yet available.
	    * 
	    * @param did
	    *		(in)	The identifier of the device to poll.
	    * 
	    * @param aCalLastData
	    * 		(in)	The last timestamp of successfully collected data,
	    * 				per cluster.
	    * 
	    * @param cc
	    * 		(in)	The correlator used to map raw identifiers to
	    * 				component identifiers.
	    * 
	    * @return A TPCResult containing the collected counter data in 
	    * 		 getResults.  The TPCResult.setTPCMessage() will contain data
	    * 		 collection information.
	    * 
	    * @throws DeviceUnavailableException
	    * 		An exception indicating that remote counter access to the 
	    *		device is not available.
	    * @throws DeviceOpFailedException
	    * 		An exception indicating that the operation failed for some
	    *		device specific reason.
	    * @throws PerfDataUnavailableException
	    * 		An exception indicating that data is not available for use.
	    */
	   public TPCResult pollForCounterData(DeviceId did, Calendar[] aCalLastData, IConfCorrelator cc)
	   	throws DeviceUnavailableException, DeviceOpFailedException,
	   	PerfDataUnavailableException
	   {
		   String methodName = "pollForCounterData";
		   // aCalLastData holds the last collected time for each cluster. The trace expects two
		   // entries when the array is not null.
		   logger.traceEntry(this, methodName, did.getInternalName() + ", " + ((aCalLastData == null) ? "null" 
				   : ((aCalLastData[0] == null) ? "empty" : debugFormat.format(aCalLastData[0].getTime()) + ", ") 
				   + ((aCalLastData[1] == null) ? "empty" : debugFormat.format(aCalLastData[1].getTime()))));
 
		   // Create the return result.
		   TPCResult result = new TPCResult();
		   result.setRc(0);
		   
		   // Obtain this device subsystem reference.
		   StorageSubsystem	system = getSystem(did);
		   
		    if (cimomConfig == null)
			{
				//	Couldn't get a configuration for the passed in identifier.
			    TPCMessage message = MsgUtil.getMsg(4004, 'E', did.getInternalName().trim());
			    DeviceOpFailedException exc = new DeviceOpFailedException(message, null);
			    logger.traceExit(this, methodName, "Error occured when trying to start Data Collection");
			    throw exc;
			}
		    
			// Assemble the parameters for the discovery process.
			String[]	cimom	= new String[4];
            cimom[0] = cimomConfig.getUrl();
            cimom[1] = cimomConfig.getNamespace();
            cimom[2] = cimomConfig.getUsername();
            try
            {
                cimom[3] = SRMCrypto.decrypt(cimomConfig.getPassword());
            }
            catch(Exception e)
            {
        	   logger.traceException(this, methodName, e, did.getInternalName() + ": Unable to decrypt device agent password.");
                TPCMessage message = MsgUtil.getMsg(4178, 'E', did.getInternalName()); 
                DeviceOpFailedException deviceException = new DeviceOpFailedException(message, e); 
                throw deviceException;
            }
            
			Hashtable	parameters	= new Hashtable();
		   
			String job = "";
			if (bSmisIcat) {
				// SMI-S agents use the ESS/DS process, which reads the system under "ESSDS_SYSTEM"
				// and not "SYSTEM".
				parameters.put("ESSDS_SYSTEM", system);
				parameters.put("CIMOM", cimom);
				// The job receives the same timeout as the poll loop below, as a Long in
				// milliseconds.
				parameters.put("TIMEOUT", new Long(communicationTimeOut));

		   
		   // Executing the discovery instance.
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Executing " + "PmESSDsCollectPerformanceStatistics");
		   job = discoverProxy.discover("PmESSDsCollectPerformanceStatistics", parameters, null);
		   }
		   else {
			    parameters.put("SYSTEM", system);
				parameters.put("CIMOM", cimom);
				parameters.put("TIMEOUT", new Long(communicationTimeOut));

				   // Executing the discovery instance.
				   logger.traceMsg(this, methodName, did.getInternalName() + ": Executing " + "PmDsCollectPerformanceStatistics");
				   job = discoverProxy.discover("PmDsCollectPerformanceStatistics", parameters, null);
		   }

		   // Get the results of the discovery instance.
		   TPCAsyncResult	asyncResult	= null;
		   logger.traceMsg(this, methodName, did.getInternalName() + ": Retrieving job status...");
		   long ddTime = System.currentTimeMillis() + communicationTimeOut;
		   boolean					timeOut = true;
		   boolean					done = true;
		   do {
			   asyncResult	= discoverProxy.getJobStatus(job);
			   if (asyncResult == null)
			   {
				   try 
				   {
					   Thread.sleep(MILLISECOND);
				   }
				   catch(Exception e) 
				   {
				   }
			   }
			   else
			   {
					// Determine if the caller should still be waiting.
					int jobStatus = asyncResult.getStatus();
					logger.traceMsg(this, methodName, did.getInternalName() + ": job status = " + jobStatus);
					   
					switch (jobStatus)
					{
					case -2:
					case -1:
					case 2:
						done = false;
						break;
					default:
						done = true;
					}
	
					if (done)
					{
						// We are done.  Exit loop.
						timeOut = false;
						break;
					}
					else
					{
						// We are not done.
						try 
						{
							Thread.sleep(MILLISECOND);
						}
						catch(Exception e) 
						{
						}
					}
			   }
		   } while (System.currentTimeMillis() < ddTime);

		   if (timeOut)
		   {
			   discoverProxy.cancel(job);
			   TPCMessage message = MsgUtil.getMsg(4174, 'E',
					   					String.valueOf(communicationTimeOut / 1000), did.getInternalName());
			   DeviceOpFailedException	deviceException = new DeviceOpFailedException(message, null);
			   throw deviceException;
		   }

		   if (asyncResult.getStatus() == 0)
		   {
			    TPCException error = (TPCException) asyncResult.getReturnException();
			    if (error != null)
			    {
			    	logger.logCollectorMsg(error.getTPCMessage(), did);
			    	
			    	if (error instanceof DeviceUnavailableException)
			    	{
			    		throw (DeviceUnavailableException) error;
			    	}
			    	else if (error instanceof DeviceOpFailedException)
			    	{
			    		throw (DeviceOpFailedException) error;
			    	}
			    }
		   }
		   
		   // Return the status of the discovery instance.
		   result.setTPCMessage(asyncResult.getTPCMessage());

		   Object[] stats = asyncResult.getResults();
		   Vector vPortStats = null;
		   Vector vRankStats = null;
		   Vector vVolumeStats = null;
		   Vector vPortStatsOrder = null;
		   Vector vRankStatsOrder = null;
		   Vector vVolumeStatsOrder = null;
		   
		   Vector portStats = null;
		   Vector rankStats = null;
		   Vector volumeStats = null;
		   // The SMI-S job returns six result slots: three raw vectors, then three order vectors.
		   // The other job returns five: byte increment, time increment, then port, rank and
		   // volume vectors. Each index must match the process that filled it.
		   if (bSmisIcat) {
			   vPortStats = (Vector) stats[0];
			   vRankStats = (Vector) stats[1];
			   vVolumeStats = (Vector) stats[2];
			   vPortStatsOrder = (Vector) stats[3];
			   vRankStatsOrder = (Vector) stats[4];
			   vVolumeStatsOrder = (Vector) stats[5];
			   portStats = PmDsESSCollectPerfStatistics.parsePortStatistics(did, aCalLastData, cc, vPortStats, vPortStatsOrder);
			   rankStats = PmDsESSCollectPerfStatistics.parseRankStatistics(did, aCalLastData, cc, vRankStats, vRankStatsOrder);
			   volumeStats = PmDsESSCollectPerfStatistics.parseVolumeStatistics(did, aCalLastData, cc, vVolumeStats, vVolumeStatsOrder);
           }
		   else {
			   // The job's byte increment is in KB units. The parsers multiply it by KB, so 128
			   // becomes 131072 bytes, unless a per-row ByteIncrement token overrides it in bytes.
			   int byteIncrement = ((Integer) stats[0]).intValue();
			   int timeIncrement = ((Integer) stats[1]).intValue();
			   vPortStats = (Vector) stats[2];
			   vRankStats = (Vector) stats[3];
			   vVolumeStats = (Vector) stats[4];
			   portStats = parsePortStatistics(did, aCalLastData, cc, vPortStats, byteIncrement, timeIncrement);
			   rankStats = parseRankStatistics(did, aCalLastData, cc, vRankStats);
			   volumeStats = parseVolumeStatistics(did, aCalLastData, cc, vVolumeStats, byteIncrement, timeIncrement);
		   }
		   PdPerfStatsData[] perfStats = null;


		   // Any empty or missing raw vector marks the interval as possibly incomplete. The first
		   // such poll records its timestamp in calWaiting and holds the data back. A later
		   // incomplete poll with a newer timestamp is processed with a 4185 warning.
		   if ((vPortStats == null || vPortStats.size() == 0) 
			   || (vRankStats == null || vRankStats.size() == 0) 
			   || (vVolumeStats == null || vVolumeStats.size() == 0) )
		   {
				// If any of the components didn't have any stats data, then
				// this may be due to an incomplete set of data.  The data is
				// held back until data newer than the first incomplete set
				// arrives; then the incomplete data is processed.

				Calendar calTemp = getRepTimestamp(portStats, rankStats, volumeStats);
				// calWaiting is kept across calls, so this instance must only serve one device.
				// getSystem enforces that.
				if (calWaiting == null)
					calWaiting = calTemp;
				if ((calTemp != null) &&
				    (calTemp.after(calWaiting)))
				{
					logger.traceMsg(this, methodName, 
							did.getInternalName() + ": CIMOM did not return all statistics data for this interval.  Processing the incomplete data that was returned.");
				    logger.logCollectorMsg(4185, 'W', did);
				}
				else
				{
					volumeStats = null;
					rankStats = null;
					portStats = null;
					logger.traceMsg(this, methodName, 
							did.getInternalName() + ": CIMOM did not return all statistics data for this interval.  Returning null to caller.");
				}
		   }
		   else
		   {
			    // A complete interval resets the waiting state so the next gap starts a fresh
			    // hold-back.
			    calWaiting = null;

		   }

		   // After the hold-back check, a null in any parsed vector means that parse rejected
		   // out-of-order data, or that the data was held back above.
		   if (portStats != null && volumeStats != null && rankStats != null)
		   {
				if (portStats.isEmpty() && rankStats.isEmpty() && volumeStats.isEmpty())
				{
					perfStats = null;
					
					logger.traceMsg(this, methodName, 
							did.getInternalName() + ": Statistics data without componentIDs.  Returning null to caller.");

				}
				else
				{
					// The array order is ports, then volumes, then ranks. Callers that index the
					// result depend on this order.
					perfStats = new PdPerfStatsData[portStats.size() + volumeStats.size() + rankStats.size()];
					int cnt = 0;
					for (int i = 0; i < portStats.size(); i++)
						perfStats[cnt++] = (PdPerfStatsData) portStats.elementAt(i);
					for (int i = 0; i < volumeStats.size(); i++)
						perfStats[cnt++] = (PdPerfStatsData) volumeStats.elementAt(i);
					for (int i = 0; i < rankStats.size(); i++)
						perfStats[cnt++] = (PdPerfStatsData) rankStats.elementAt(i);
				}
		   }
		   else
		   {
			   // At least one of the parsed statistics sets is missing,
			   // so the data is treated as not yet available.
				perfStats = null;
				
				logger.traceMsg(this, methodName, 
						did.getInternalName() + ": Statistics data is not yet available.  Returning null to caller.");
		   }
		   
		   result.setResults(perfStats);
		   
		   // The raw vectors from the job result are emptied after parsing. This releases their
		   // strings; the parsed objects do not refer to them.
		   if (vPortStats != null)
			   vPortStats.clear();
		   if (vRankStats != null)
			   vRankStats.clear();
		   if (vVolumeStats != null)
			   vVolumeStats.clear();
		   
		   logger.traceExit(this, methodName, did.getInternalName());
		   return result;
	   }
	   
	   private StorageSubsystem getSystem(DeviceId did)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
			String methodName = "getSystem";
			logger.traceEntry(this, methodName, did.getInternalName(), String.valueOf(did.getDeviceKey()));
			 
			// See if the device subsystem has already been retrieved.
			if (system != null)
			{
				// See if the subsystem for this call is the same as the currently saved subsystem.
				if (system.getSubsystemId() != did.getDeviceKey())
				{
					// The counter service does not support getting counter data of multiple subsystems.
					// Throw an exception indicating this.
					TPCMessage message = MsgUtil.getMsg(4168, 'E',
							system.getName(), did.getInternalName());
					DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
					
					logger.traceExit(this, methodName, did.getInternalName() + ": Exception being thrown, " 
							+ message);
					throw deviceException;
				}
				
				// Since the saved subsystem is the same as the subsystem requested, just exit and return
				// the saved information.
				logger.traceExit(this, methodName);
				return system;
			}
			
			// The subsystem reference is not there so we must retrieve information on the current device subsystem.
			DBConnection connection = null;
			StorageSubsystem.StorageSubsystemCursor ssCursor = null;
			StorageSubsystem storageSubsystem = null;
			try
			{
				// Open a database connection.
				connection = ServiceUtils.getConnection();
				
				// Retrieve the subsystem row associated with this device subsystem.
				Hashtable dbRows = new Hashtable();
				String str = "SUBSYSTEM_ID";
				dbRows.put(StorageSubsystem.getColumnInfo(str), String.valueOf(did.getDeviceKey()));
				Vector dbColumns = null;
				ssCursor = StorageSubsystem.getCursor(connection, dbRows, dbColumns);
				// If there are several rows, the last one read is kept. If there are none,
				// storageSubsystem stays null and null is cached and returned.
				while (ssCursor.next())
				{
					storageSubsystem = ssCursor.getObject();
					if (storageSubsystem == null)
					{
						TPCMessage message = MsgUtil.getMsg(4150, 'E', did.getInternalName());
						DeviceUnavailableException deviceException = new DeviceUnavailableException(message, null);
						logger.traceExit(this, methodName, did.getInternalName() + 
								": StorageSubsystem is null, Exception being thrown, " + message);
						throw deviceException;
					}
				}

				// Save the device subsystem reference.
				system = storageSubsystem;
				
				logger.traceExit(this, methodName);
				return system;
			}
			catch (SQLException e)
			{
				logger.traceException(this, methodName, e);
				TPCMessage message = MsgUtil.getMsg(4150, 'E', did.getInternalName());
				DeviceUnavailableException deviceException = new DeviceUnavailableException(message, e);
				throw deviceException;
			}
			finally
			{
				// The cursor and connection are closed on every path. Close errors are only traced
				// so they do not hide the result or the first exception.
				if (ssCursor != null)
				{
					try
					{
						ssCursor.close();
					} 
					catch (Exception exc)
					{
						logger.traceException(this, methodName, exc);
					}
				}
				
				if (connection != null)
				{
					try
					{
						connection.close();
					} 
					catch (Exception exc)
					{
						logger.traceException(this, methodName, exc);
					}
				}
			}		   
	   }
	   
	   private CdCimomConfig getCimomConfig(DeviceId did, String strAccPt)
	   	throws DeviceUnavailableException, DeviceOpFailedException
	   {
		   String methodName = "getCimomConfig";
		   logger.traceEntry(this, methodName, did.getInternalName(), strAccPt);

		   IConfigDataService dataService = PmControl.getInstance().getConfigDataService();
		   
		   // If there is no CIMOM configuration yet defined for this device subsystem, then
		   // obtain it.
		   if (cimomConfig == null)
		   {
			   try
			   {
				   boolean found = false;
				   
				   // An access point here is matched as "url,namespace". getCimomConfig is
				   // currently only called with null, so the active CIMOM is used on the first
				   // call.
				   if (strAccPt != null)
				   {
					   CdCimomConfig[] allCimoms = dataService.getCimomConfig(did);
					   if (allCimoms != null) {
						   for (int i = 0; i < allCimoms.length; i++)
						   {
							   String strTaccPt = allCimoms[i].getUrl() + "," + allCimoms[i].getNamespace();
							   if (strAccPt.equals(strTaccPt))
							   {
								   cimomConfig = allCimoms[i];
								   found = true;
								   break;
							   }
						   }
					   }
				   }
				   
				   if (!found)
				   {
					   // Get the desired CIMOM configuration.
					   cimomConfig = dataService.getActiveCimom(did);
				   }
			   }
			   catch (Exception e)
			   {
				   logger.traceException(this, methodName, e,
						   did.getInternalName() + ": An exception occurred while retrieving the CIMOM configuration.");
				   TPCMessage message = MsgUtil.getMsg(4167, 'E', did.getInternalName());
				   DeviceUnavailableException deviceException = new DeviceUnavailableException(message, e);
				   throw deviceException;
			   }
	           
	           // The first lookup must produce a config. Otherwise 4167 is raised and cimomConfig
	           // stays null.
	           if (cimomConfig == null)
	           {
	        	   logger.traceMsg(this, methodName,
	        			   did.getInternalName() + ": Unable to retrieve a CIMOM for this device.");
	        	   TPCMessage message = MsgUtil.getMsg(4167, 'E', did.getInternalName());
	        	   DeviceUnavailableException deviceException = new DeviceUnavailableException(message, null);
	        	   throw deviceException;
	           }
	           
	           return cimomConfig;
		   }

		   // Since cimomConfig is not null, this is a subsequent call.  If an access point is given,
		   // check that it matches the saved configuration; otherwise refresh the active CIMOM.
		   if (strAccPt != null)
		   {
			   // Later access points are compared as "url,user", the format getDeviceAccessPoint
			   // returns. Any other number of comma-separated parts is rejected with 4169.
			   String[] astrAccPt = strAccPt.split(",");
			   if (astrAccPt.length != 2)
			   {
				   TPCMessage message = MsgUtil.getMsg(
						   4169, 'E', strAccPt, did.getInternalName());
				   DeviceOpFailedException deviceException = new DeviceOpFailedException(message, null);
				   logger.traceExit(this, methodName, did.getInternalName() + 
						   ": Exception being thrown, " + message);
				   throw deviceException;
			   }

			   // Check if current information is the same as the access point.
			   String cimomUrl = astrAccPt[0];
			   String cimomUser = astrAccPt[1];
			   // The URL is compared without regard to case but the user name with case. On a
			   // mismatch the cached config is dropped, so the next call looks it up again.
			   if ((!cimomConfig.getUrl().equalsIgnoreCase(cimomUrl)) ||
				   (!cimomConfig.getUsername().equals(cimomUser)))
			   {
				   // Current information for this subsystem is different than the access point specified by
				   // the caller.  The saved configuration is discarded and the caller is notified with
				   // an exception.
				   TPCMessage message = MsgUtil.getMsg(
						   4170, 'E', did.getInternalName(), strAccPt);
				   DeviceUnavailableException deviceException = new DeviceUnavailableException(message, null);
				   cimomConfig = null;
				   logger.traceExit(this, methodName, did.getInternalName() + 
						   ": Exception being thrown, " + message);
				   throw deviceException;
			   }
		   }
		   else
		   {
			   // Without an access point, every later call refetches the active CIMOM and may
			   // switch to a different agent. This method throws no null check on this path.
			   cimomConfig = dataService.getActiveCimom(did);
		   }

		   logger.traceExit(this, methodName);
		   return cimomConfig;
	   }
	   
	   /**
	    * The representative time comes from the first port, then rank, then volume vector that has
	    * data. It returns null when all of them are empty or null.
	    */
	   private Calendar getRepTimestamp(Vector vecPortStats, Vector vecRankStats, Vector vecVolStats)
	   {
		   Calendar calRet = null;
		   
		   if ((vecPortStats != null) && (vecPortStats.size() > 0))
		   {
			   calRet = ((PdPerfStatsData) vecPortStats.elementAt(0)).getUtcTime();
		   }
		   else if ((vecRankStats != null) && (vecRankStats.size() > 0))
		   {
			   calRet = ((PdPerfStatsData) vecRankStats.elementAt(0)).getUtcTime();
		   }
		   else if ((vecVolStats != null) && (vecVolStats.size() > 0))
		   {
			   calRet = ((PdPerfStatsData) vecVolStats.elementAt(0)).getUtcTime();
		   }
		   
		   return calRet;
	   }

	   /**
	    * Cross-checks the first timestamp of each non-empty pair of component vectors against
	    * timeVariance. Any pair that is too far apart flags a mismatch. Empty vectors are skipped,
	    * but a null vector throws.
	    */
	   private boolean timeMismatch(DeviceId	did,
							        Vector      vecPortStats,
							        Vector      vecRankStats,
							        Vector      vecVolStats)
	   {
		   boolean	timeMismatch = false;
		   
		   String methodName = "timeMismatch";
		   logger.traceMsg(this, methodName, 
				   did.getInternalName() + ": timeVariance = " + timeVariance);
		   
		   if (!vecPortStats.isEmpty() && !vecRankStats.isEmpty())
		   {
			   Calendar portDate = ((PdSmpPortStats) vecPortStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": portDate = " + debugFormat.format(portDate.getTime()));
			   Calendar rankDate = ((PdSmpRankStats) vecRankStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": rankDate = " + debugFormat.format(rankDate.getTime()));
			   if (!compareDates(portDate, rankDate, timeVariance))
			   {
				   timeMismatch = true;
			   }
		   }
		   if (!vecPortStats.isEmpty() && !vecVolStats.isEmpty())
		   {
			   Calendar portDate = ((PdSmpPortStats) vecPortStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": portDate = " + debugFormat.format(portDate.getTime()));
			   Calendar volumeDate = ((PdSmpVolStats) vecVolStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": volumeDate = " + debugFormat.format(volumeDate.getTime()));
			   if (!compareDates(portDate, volumeDate, timeVariance))
			   {
				   timeMismatch = true;
			   }
		   }
		   if (!vecRankStats.isEmpty() && !vecVolStats.isEmpty())
		   {
			   Calendar rankDate = ((PdSmpRankStats) vecRankStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": rankDate = " + debugFormat.format(rankDate.getTime()));
			   Calendar volumeDate = ((PdSmpVolStats) vecVolStats.get(0)).getUtcTime();
			   logger.traceMsg(this, methodName, 
					   did.getInternalName() + ": volumeDate = " + debugFormat.format(volumeDate.getTime()));
			   if (!compareDates(rankDate, volumeDate, timeVariance))
			   {
				   timeMismatch = true;
			   }
		   }
 	
		   return timeMismatch;
	   }

	   private Vector parsePortStatistics(DeviceId did, Calendar[] aCalLastData, IConfCorrelator cc, Vector vPortStats, long bInc, long tInc)
	   {
		   	String methodName = "parsePortStatistics";
		   	//	The cluster ID is unknown until the port is identified.
		   	short	cec = -1;
		   	logger.traceEntry(this, methodName, did.getInternalName());
		   	
		   	Vector portStats = new Vector(vPortStats.size());
		   	// This format is only used for debug output of the per-cluster last times.
		   	// aCalLastData must have at least two entries when it is not null.
		   	SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");

		   	if (aCalLastData != null)
				logger.debugMid(this, methodName, "Cluster 1 time = " + ((aCalLastData[0] == null) ? "null" : df.format(aCalLastData[0].getTime()))
									+ ", Cluster 2 time = " + ((aCalLastData[1] == null) ? "null" : df.format(aCalLastData[1].getTime())));
		   	else
		   		logger.debugMid(this, methodName, "aCalLastData is null");
		   	
		   	for (int i = 0; i < vPortStats.size(); i++)
		   	{
		   		try
		   		{
			   		String strStats = (String) vPortStats.elementAt(i);
			   		if (strStats == null)
			   			continue;

			   		PdSmpPortStats portStat = new PdSmpPortStats();
			   		String strPort = null;
			   		
			   		// A default is converted from KB to bytes. A ByteIncrement token in the row
			   		// replaces it with a raw byte value. Dividing by KB later turns raw counts
			   		// into KB, for example 5 counts * (131072 / 1024) = 640 KB.
			   		long	byteIncrement					= bInc * KB;
			   		long	timeIncrement					= tInc;
			   		long	scsiReadOperations				= 0;
			   		long	scsiWriteOperations				= 0;
			   		long	pprcReadOperations				= 0;
			   		long	pprcWriteOperations				= 0;
			   		long	eckdReadOperations				= 0;
			   		long	eckdWriteOperations				= 0;
			   		long	scsiBytesRead					= 0;
			   		long	scsiBytesWritten				= 0;
			   		long	pprcBytesRead					= 0;
			   		long	pprcBytesWritten				= 0;
			   		long	eckdBytesRead					= 0;
			   		long	eckdBytesWritten				= 0;
			   		long	eckdAccumulatedReadTime			= 0;
			   		long	eckdAccumulatedWriteTime		= 0;
			   		long	pprcAccumulatedReadTime			= 0;
			   		long	pprcAccumulatedWriteTime		= 0;
			   		long	scsiReadTimeOnChannel			= 0;
			   		long	scsiWriteTimeOnChannel			= 0;
			   		short	failed							= 0;
			   		
			   		// Tokens are split on commas, so a quoted value that contains a comma breaks
			   		// parsing of the row.
			   		StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
			   		while (tkStats.hasMoreTokens())
			   		{
			   			String strStat = tkStats.nextToken();
			   			// Each token must look like name="value". A token with no '=' or no quotes
			   			// makes substring throw. The catch around the row then drops only that
			   			// row, which counts toward the missing-items warning.
			   			String strStatName = strStat.substring(0, strStat.indexOf('='));
			   			String strStatValue = strStat.substring(strStat.indexOf('\"') + 1, 
															   	strStat.lastIndexOf('\"'));

			   			//	ID to be parsed. 
						if (strStatName.equals("IBMTSESS_FCPortStatistics.InstanceID")
							|| strStatName.equals("InstanceID"))
					   	{
							// The component text is whatever follows the first '-' in the
							// InstanceID. If there is no '-', indexOf gives -1 and the whole ID is
							// used.
							strPort			= strStatValue.substring(strStatValue.indexOf('-') + 1);
							
							logger.debugMax(this, methodName, "Parsing port " + strPort);
							
							//	Create a PortId from the Port Text Id.
							ComponentId 	component 	= cc.convertRawIdToCompId(did, "port", strPort.trim().toUpperCase());
							if (component == null)
							{
								//	This port should be ignored.
								failed = 1;
								logger.debugMin(this, methodName, "Could not create ComponentId for port: " + strPort);
								break;
							}
								
							//	Update the cluster ID.
							cec = component.getClusterId();
	
							portStat.setCompId(component);
							portStat.setLastTimeIndex(cec);	    				 
					   	}

						//	Descriptive properties are ignored.
						else if (strStatName.equals("Caption")
								 || strStatName.equals("ElementName")
								 || strStatName.equals("Description"))
					   	{
					   	}
			   			else if (strStatName.equals("SampleInterval"))
			   			{
			   				int	interval = getInterval(strStatValue);
			   				portStat.setIntervalLen(interval);
			   			}
			   			else if (strStatName.equals("StartStatisticTime"))
			   			{

			   			}
			   			else if (strStatName.equals("StatisticTime"))
			   			{
		    				 Calendar time = getStatisticTime(strStatValue);
		    				 Calendar temp = null;
		    				 
		    				 if (time != null)
		    				 {
		    					 temp = (Calendar) time.clone();
		    					 temp.set(Calendar.MILLISECOND, 0);
		    					 temp.set(Calendar.SECOND, 0);
		    				 }

		    				 // Provide the portStat with the time of the device.
		    				 portStat.setDevTime(time);
			   			}

			   			//	Front-End read/write operations.
			   			else if (strStatName.equals("ReadOperations")
								 	|| strStatName.equals("WriteOperations")
								 	|| strStatName.equals("Operations"))
		    			{
				   		}
			   			else if (strStatName.equals("SCSIReadOperations"))
			   			{
			   				scsiReadOperations = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("SCSIWriteOperations"))
			   			{
			   				scsiWriteOperations = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCReadOperations"))
			   			{
			   				pprcReadOperations = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCWriteOperations"))
			   			{
			   				pprcWriteOperations = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("ECKDReadOperations"))
			   			{
			   				eckdReadOperations = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("ECKDWriteOperations"))
			   			{
			   				eckdWriteOperations = Long.parseLong(strStatValue);
			   			}

			   			//	Kilobytes transferred from host to device and vice-versa.
			   			else if (strStatName.equals("BytesTransfered")
						 		|| strStatName.equals("BytesRead")
						 		|| strStatName.equals("BytesWritten"))
			   			{
			   			}
			   			else if (strStatName.equals("SCSIBytesRead"))
			   			{
			   				scsiBytesRead = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("SCSIBytesWritten"))
			   			{
			   				scsiBytesWritten = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCBytesRead"))
			   			{
			   				pprcBytesRead = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCBytesWritten"))
			   			{
			   				pprcBytesWritten = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("ECKDBytesRead"))
			   			{
			   				eckdBytesRead = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("ECKDBytesWritten"))
			   			{
			   				eckdBytesWritten = Long.parseLong(strStatValue);
			   			}

			   			//	Time spent transferring data from the host to the device on the channel.
			   			else if (strStatName.equals("ECKDAccumulatedReadTime"))
			   			{
			   				eckdAccumulatedReadTime = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("ECKDAccumulatedWriteTime"))
			   			{
			   				eckdAccumulatedWriteTime = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCAccumulatedReadTime"))
			   			{
			   				pprcAccumulatedReadTime = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("PPRCAccumulatedWriteTime"))
			   			{
			   				pprcAccumulatedWriteTime = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("SCSIReadTimeOnChannel"))
			   			{
			   				scsiReadTimeOnChannel = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("SCSIWriteTimeOnChannel"))
			   			{
			   				scsiWriteTimeOnChannel = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("SCSITimeOnChannel"))
			   			{
			   			}

			   			//	Bytes and Statistic Time Increments to be used for calculations.
			   			else if (strStatName.equals("ByteIncrement"))
				   		{
			   				byteIncrement = Long.parseLong(strStatValue);
				   		}
			   			else if (strStatName.equals("TimeIncrement"))
			   			{
			   				timeIncrement = Long.parseLong(strStatValue);
			   			}
		    			else
		    			{
		    				logger.debugMin(this, methodName, "Unknown port statistic: " + strStatName);
		    			}
			   		}
			   	
			   		if (failed == 0)
			   		{
						//	State of the front-End I/O to the hosts.
			   			portStat.setFBSendIos(scsiReadOperations);
			   			portStat.setFBRecvIos(scsiWriteOperations);
						// From this agent version on, PPRC read/write counts map to receive/send.
						// Older agents report them the other way round, so the mapping is swapped.
						if (supportedByVersion("5.1.0.33", cimomConfig.getVersion()))
						{
							portStat.setPprcRecvIos(pprcReadOperations);
							portStat.setPprcSendIos(pprcWriteOperations);
						}
						else
						{
							portStat.setPprcSendIos(pprcReadOperations);
							portStat.setPprcRecvIos(pprcWriteOperations);
						}
			   			portStat.setCKDSendIos(eckdReadOperations);
			   			portStat.setCKDRecvIos(eckdWriteOperations);

						//	Calculate the state of the front-end transfers.
			   			scsiBytesRead = scsiBytesRead * (byteIncrement / KB);
			   			portStat.setFBSendKb(scsiBytesRead);
			   			scsiBytesWritten = scsiBytesWritten * (byteIncrement / KB);
			   			portStat.setFBRecvKb(scsiBytesWritten);
			   			pprcBytesRead = pprcBytesRead * (byteIncrement / KB);
			   			portStat.setPprcRecvKb(pprcBytesRead);
			   			pprcBytesWritten = pprcBytesWritten * (byteIncrement / KB);
			   			portStat.setPprcSendKb(pprcBytesWritten);
			   			eckdBytesRead = eckdBytesRead * (byteIncrement / KB);
			   			portStat.setCKDSendKb(eckdBytesRead);
			   			eckdBytesWritten = eckdBytesWritten * (byteIncrement / KB);
			   			portStat.setCKDRecvKb(eckdBytesWritten);

				   		//	Time spent transferring data from the host to the device on the channel.
			   			eckdAccumulatedReadTime = eckdAccumulatedReadTime * timeIncrement;
			   			portStat.setCKDSendTime(eckdAccumulatedReadTime);
			   			eckdAccumulatedWriteTime = eckdAccumulatedWriteTime * timeIncrement;
			   			portStat.setCKDRecvTime(eckdAccumulatedWriteTime);
			   			pprcAccumulatedReadTime = pprcAccumulatedReadTime * timeIncrement;
			   			portStat.setPprcRecvTime(pprcAccumulatedReadTime);
			   			pprcAccumulatedWriteTime = pprcAccumulatedWriteTime * timeIncrement;
			   			portStat.setPprcSendTime(pprcAccumulatedWriteTime);
			   			scsiReadTimeOnChannel = scsiReadTimeOnChannel * timeIncrement;
			   			portStat.setFBSendTime(scsiReadTimeOnChannel);
			   			scsiWriteTimeOnChannel = scsiWriteTimeOnChannel * timeIncrement;
			   			portStat.setFBRecvTime(scsiWriteTimeOnChannel);
			   	 
			   			logger.debugMax(this, methodName, portStat.toString());
			   			portStats.addElement(portStat);
			   		}
		   			else if (failed > 1)
		   			{
		   	 			//	Track if any of the items were out of order.
		   	 			portStats = null;
		   	 			break;
		   			}
		   		}
	    		catch (Exception e) 
		   		{
		    		logger.traceException(this, methodName, e);
		   		} 
		   	}
		   	
		   	if ((portStats != null) && (vPortStats.size() != portStats.size()))
		   	{
		   		TPCMessage message = MsgUtil.getMsg(4181, 'W',
		   					String.valueOf(vPortStats.size() - portStats.size()));
		   		logger.logCollectorMsg(message, did);
		   	}
		   	
		   	if (portStats != null) 
		   		logger.debugMid(this, methodName, portStats.size() + " ports parsed.");
		   	
		   	logger.traceExit(this, methodName, did.getInternalName());
		   	return portStats;
	   }

	   private Vector parseVolumeStatistics(DeviceId did, Calendar[] aCalLastData, IConfCorrelator cc, Vector vVolumeStats, long bInc, long tInc)
	   {
		   	String methodName = "parseVolumeStatistics";
			//	The cluster ID is unknown until the volume is identified.
		   	short	cec = -1;
		   	logger.traceEntry(this, methodName, did.getInternalName());

		   	SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");

		   	if (aCalLastData != null)
				logger.debugMid(this, methodName, "Cluster 1 time = " + ((aCalLastData[0] == null) ? "null" : df.format(aCalLastData[0].getTime()))
								+ ", Cluster 2 time = " + ((aCalLastData[1] == null) ? "null" : df.format(aCalLastData[1].getTime())));
		   	else
		   		logger.debugMid(this, methodName, "aCalLastData is null");
		   	
		   	Vector volStats = new Vector(vVolumeStats.size());
		   	for (int i = 0; i < vVolumeStats.size(); i++)
		   	{
		   		try
		   		{
			   		String strStats = (String) vVolumeStats.elementAt(i);
			   		if (strStats == null)
			   			continue;

			   		PdSmpVolStats volStat = new PdSmpVolStats();

			   		long	byteIncrement							= bInc * KB;
			   		long	timeIncrement							= tInc;
			   		long	seqReadIOOperations						= 0;
			   		long	directReadIOOperations					= 0;
			   		long	seqWriteIOOperations					= 0;
			   		long  	directWriteIOOperations					= 0;
			   		long  	bytesRead								= 0;
			   		long  	bytesWritten							= 0;
			   		long	seqDASDCacheTransfers					= 0;
			   		long	dasdCacheTransfers						= 0;
			   		long	cacheDASDTransfers						= 0;
			   		long	numCacheIOsforReadSeq					= 0;
			   		long	numCacheIOsforWriteSeq					= 0;
			   		long	numCacheIOsforReadDirect				= 0;
			   		long	numCacheIOsforWriteDirect				= 0;
			   		long  	dasdFastWriteIOs						= 0;
			   		long  	dasdFastWriteSeq						= 0;
			   		long  	dasdFastWriteDel						= 0;
			   		long  	recCacheReadMisses						= 0;
			   		long  	recModeReads							= 0;
			   		long  	nvsAllocations							= 0;
			   		long  	ccxrcReadOps							= 0;
			   		long  	ccxrcWriteOps							= 0;
			   		long  	pprcTransfers							= 0;
			   		long  	cscDelayedOps							= 0;
			   		long	cacheFastWriteIOReadCount				= 0;
			   		long	cacheFastWriteIOWriteCount				= 0;
			   		long	cacheFastWriteIOReadOperations			= 0;
			   		long	cacheFastWriteIOWriteOperations			= 0;
		    		long	quickWritePromotes   					= 0;
		    		long	irregularTrackAccess 					= 0;
		    		long	irregularTrackAccessHits 				= 0;
		    		long	bypassCacheIOOperations 				= 0;
		    		long	inhibitCacheLoadingIOOperations			= 0;
		    		long	lowerInterfaceIOActivity 				= 0;
		    		long	physicalStorageBytesRead 				= 0;
		    		long	physicalStorageBytesWritten 			= 0;
		    		long	physicalStorageReadOperations 			= 0;
		    		long	physicalStorageWriteOperations 			= 0;
		    		long	physicalStorageReadTime				 	= 0;
		    		long	physicalStorageWriteTime				= 0;
		    		long	accumulatedReadTime						= 0;
		    		long	accumulatedWriteTime					= 0;
		    		String	strVolume								= null;
			   		short   failed                                 	= 0;

			   		StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
			   		while (tkStats.hasMoreTokens())
			   		{
			   			String strStat = tkStats.nextToken();
			   			String strStatName = strStat.substring(0, strStat.indexOf('='));
			   			String strStatValue = strStat.substring(strStat.indexOf('\"') + 1, 
														   		strStat.lastIndexOf('\"'));
			   	
		    			//	ID to be parsed. 
				   		if (strStatName.equals("IBMTSESS_VolumeStatistics.InstanceID")
				   				|| strStatName.equals("InstanceID"))
				   		{
				   			strVolume = strStatValue.substring(strStatValue.indexOf('-') + 1);
				   			
			   				logger.debugMax(this, methodName, "Parsing volume " + strVolume);
			   		
			   				//	Create a VolumeId from the volume Text Id.
			   				ComponentId 	component 	= cc.convertRawIdToCompId(
			   																	did, 
			   																	"volume", 
			   																	strVolume.trim().toUpperCase());
			   				if (component != null)
			   				{

			   					//	Update the cluster ID.
			   					cec = component.getClusterId();
			   	    				 
			   					volStat.setCompId(component);
			   					volStat.setLastTimeIndex(cec);
			   				}
			   				else
			   				{
			   					//	This volume should be ignored.
			   					failed = 1;
			   					logger.debugMin(this, methodName, "Could not create ComponentId for volume: " + strVolume);
			   					break;
			   				}
				   		}

				   		//	Descriptive properties are ignored.
				   		else if (strStatName.equals("Caption")
				   				|| strStatName.equals("ElementName")
				   				|| strStatName.equals("Description"))
				   		{
				   		}
				   		else if (strStatName.equals("SampleInterval"))
				   		{
				   			int	interval = getInterval(strStatValue);
				   			volStat.setIntervalLen(interval);
				   		}
				   		else if (strStatName.equals("StartStatisticTime"))
				   		{

				   		}
				   		else if (strStatName.equals("StatisticTime"))
				   		{
			    			Calendar time = getStatisticTime(strStatValue);
			    			Calendar temp = null;
				   		
			    			if (time != null)
			    			{
			    				temp = (Calendar) time.clone();
			    				temp.set(Calendar.MILLISECOND, 0);
			    				temp.set(Calendar.SECOND, 0);
			    			}
				   		
			    			// Reject a missing time or one not after the last collected time.
			    			if ((time == null) ||
			    				(aCalLastData != null) &&
			    			    (aCalLastData[cec] != null) &&
								(temp != null) &&
			    				(!temp.after(aCalLastData[cec])))
			    			{
						   		// Track if any of the items were out of order.
						   		failed = 2;

						   		logger.debugMin(this, methodName, 
										"Current statistic time may preceed or is the same as previous time for volume: " + strVolume);
						   		logger.debugMin(this, methodName, "aCalLastData=" + debugFormat.format(aCalLastData[cec].getTime()) + 
											", time=" + ((time == null) ? "null" : debugFormat.format(time.getTime())));
						   		break;
			    			}    
			    			else
			    			{
				    			// Provide the volStat with the time of the device.
				    			volStat.setDevTime(time);
			    			}
				   		}

				   		// Front-End read/write operations.
				   		else if (strStatName.equals("ReadIOOperations")
				   				|| strStatName.equals("WriteIOOperations"))
				   		{
				   		}
				   		else if (strStatName.equals("SeqReadIOOperations"))
				   		{
				   			seqReadIOOperations = Long.parseLong(strStatValue);
				   		}
				   		else if (strStatName.equals("DirectReadIOOperations"))
				   		{
				   			directReadIOOperations = Long.parseLong(strStatValue);
				   		}
				   		else if (strStatName.equals("SeqWriteIOOperations"))
				   		{
				   			seqWriteIOOperations = Long.parseLong(strStatValue);
				   		}
				   		else if (strStatName.equals("DirectWriteIOOperations"))
				   		{
				   			directWriteIOOperations = Long.parseLong(strStatValue);
				   		}
			
			    		//	Bytes transferred to/from the volume.
				   		else if (strStatName.equals("BytesRead"))
				   		{
				   			bytesRead = Long.parseLong(strStatValue);
				   		}
				   		else if (strStatName.equals("BytesWritten"))
				   		{
				   			bytesWritten = Long.parseLong(strStatValue);
				   		}
		    			else if (strStatName.equals("SeqBytesRead")
								 	|| strStatName.equals("SequentialDASDCacheTransfers"))
		    			{
		    				seqDASDCacheTransfers = Long.parseLong(strStatValue);
		    			}
			   			else if (strStatName.equals("DirectBytesRead")
					 				|| strStatName.equals("DASDCacheTransfers"))
			   			{
			   				dasdCacheTransfers = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("CacheDASDTransfers"))
			   			{
			   				cacheDASDTransfers = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("NumberOfCacheHitsforReads")
					 				|| strStatName.equals("NumberOfCacheHitsforWrites"))
			   			{
			   			}
			   			else if (strStatName.equals("NumberOfCacheIOsforReadSeq"))
			   			{
			   				numCacheIOsforReadSeq = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("NumberOfCacheIOsforWriteSeq"))
			   			{
			   				numCacheIOsforWriteSeq = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("NumberOfCacheIOsforReadDirect"))
			   			{
			   				numCacheIOsforReadDirect = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("NumberOfCacheIOsforWriteDirect"))
			   			{
			   				numCacheIOsforWriteDirect = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("IOOperations")
					 				|| strStatName.equals("NumberOfIOsServicedFromCache"))
			   			{
			   			}
			   			else if (strStatName.equals("DasdFastWriteIOs"))
			   			{
			   				dasdFastWriteIOs = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("DasdFastWriteSeq"))
			   			{
			   				dasdFastWriteSeq = Long.parseLong(strStatValue);
			   			}
					   	else if (strStatName.equals("VolumeNumber")
						   		|| strStatName.equals("RankName")
						   		|| strStatName.equals("RankID")
						   		|| strStatName.equals("CacheAvailable"))
					   	{
					   	}
			   			else if (strStatName.equals("DasdFastWriteDel"))
			   			{
			   				dasdFastWriteDel = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("RecCacheReadMisses"))
			   			{
			   				recCacheReadMisses = Long.parseLong(strStatValue);
			   			}
			   			else if (strStatName.equals("TrackPromFailures"))
			   			{
			   			}
					   	else if (strStatName.equals("RecModeReads"))
					   	{
					   		recModeReads = Long.parseLong(strStatValue);
					   	}
					   	else if (strStatName.equals("NVSAllocations"))
					   	{
					   		nvsAllocations = Long.parseLong(strStatValue);
					   	}
					   	else if (strStatName.equals("CCXRCReadOps"))
					   	{
					   		ccxrcReadOps = Long.parseLong(strStatValue);
					   	}
					   	else if (strStatName.equals("CCXRCWriteOps"))
					   	{
					   		ccxrcWriteOps = Long.parseLong(strStatValue);
					   	}
					   	else if (strStatName.equals("PPRCTransfers"))
					   	{
					   		pprcTransfers = Long.parseLong(strStatValue);
					   	}
					   	else if (strStatName.equals("CSCDelayedOps")
					   			|| strStatName.equals("CSCDelayedOpes"))
					   	{
					   		cscDelayedOps = Long.parseLong(strStatValue);
					   	}
		    			else if (strStatName.equals("CacheFastWriteIOReadCount"))
		    			{
		    				cacheFastWriteIOReadCount = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("CacheFastWriteIOWriteCount"))
		    			{
		    				cacheFastWriteIOWriteCount = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("CacheFastWriteIOReadOperations"))
		    			{
		    				cacheFastWriteIOReadOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("CacheFastWriteIOWriteOperations"))
		    			{
		    				cacheFastWriteIOWriteOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("QuickWritePromotes"))
		    			{
		    				quickWritePromotes = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("IrregularTrackAccess"))
		    			{
		    				irregularTrackAccess = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("IrregularTrackAccessHits"))
		    			{
		    				irregularTrackAccessHits = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("BypassCacheIOOperations"))
		    			{
		    				bypassCacheIOOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("InhibityCacheLoadingIOOperations"))
		    			{
		    				inhibitCacheLoadingIOOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("LowerInterfaceIOActivity"))
		    			{
		    				lowerInterfaceIOActivity = Long.parseLong(strStatValue);
		    			}
						else if (strStatName.equals("VSID")
								|| strStatName.equals("VSName"))
						{
						}
		    			else if (strStatName.equals("PhysicalStorageBytesRead"))
		    			{
		    				physicalStorageBytesRead = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("PhysicalStorageBytesWritten"))
		    			{
		    				physicalStorageBytesWritten = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("PhysicalStorageReadOperations"))
		    			{
		    				physicalStorageReadOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("PhysicalStorageWriteOperations"))
		    			{
		    				physicalStorageWriteOperations = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("PhysicalStorageReadTime"))
		    			{
		    				physicalStorageReadTime = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("PhysicalStorageWriteTime"))
		    			{
		    				physicalStorageWriteTime = Long.parseLong(strStatValue);
		    			}

		    			//	Bytes and Statistic Time Increments to be used for calculations.
		    			else if (strStatName.equals("ByteIncrement"))
		    			{
		    				byteIncrement = Long.parseLong(strStatValue);
		    			}
		    			else if (strStatName.equals("TimeIncrement"))
		    			{
		    				timeIncrement = Long.parseLong(strStatValue);
		    			}
		       			else if (strStatName.equals("AccumulatedReadTime"))
		    			{
		       				// The read and write time flags are set only when the agent sends
		       				// these properties. Without them, the read and write times are never
		       				// scaled or set.
		       				volStat.setReadTimeAvail(true);
		    				accumulatedReadTime = Long.parseLong(strStatValue);
		    			}
		       			else if (strStatName.equals("AccumulatedWriteTime"))
		    			{
		       				volStat.setWriteTimeAvail(true);
		    				accumulatedWriteTime = Long.parseLong(strStatValue);
		    			}
			    		else
			    		{
			    			logger.debugMin(this, methodName, "Unknown volume statistic: " + strStatName);
			    		}
			    	}
			    
			   		//	If the failed flag was set, then we are not going to add the volume to the collection.
			   		if (failed == 0)
			   		{
	
						//	Activity for sequential and non-sequential reads and write operations on the volume.
				   		volStat.setSeqReadIos(seqReadIOOperations);
				   		volStat.setReadIos(directReadIOOperations);
				   		volStat.setSeqWriteIos(seqWriteIOOperations);
				   		volStat.setWriteIos(directWriteIOOperations);

				   		// Agents below this version report volume BytesRead as a raw transfer
				   		// count, not KB. It is stored as RanD2C and KB-read is marked unavailable.
				   		// Note that setRanD2C is called again further down and overwrites this
				   		// value.
				   		if (!supportedByVersion("5.1.0.35", cimomConfig.getVersion()))
				   		{
				   			volStat.setRanD2C(bytesRead);
				   			volStat.setReadKbAvail(false);
				   		}
				   		else
				   		{
						   	//	KB read from the volume.
				   			bytesRead = bytesRead * (byteIncrement / KB);
						   	volStat.setReadKb(bytesRead);
				   			volStat.setReadKbAvail(true);
				   		}
			
					   	//	Accumulated read and write times.
				   		if (volStat.isReadTimeAvail())
				   		{
				   			accumulatedReadTime = accumulatedReadTime * timeIncrement;
				   			volStat.setReadTime(accumulatedReadTime);
				   		}
				   		if (volStat.isWriteTimeAvail())
				   		{
				   			accumulatedWriteTime = accumulatedWriteTime * timeIncrement;
				   			volStat.setWriteTime(accumulatedWriteTime);
				   		}
			
				   		// The same version split applies to bytes written: older agents are stored
				   		// as C2D with KB-write marked unavailable. setC2D is called again below.
				   		if (!supportedByVersion("5.1.0.35", cimomConfig.getVersion()))
				   		{
				   			volStat.setC2D(bytesWritten);
				   			volStat.setWriteKbAvail(false);
				   		}
				   		else
				   		{
						   	//	KB written to the volume.
				   			bytesWritten = bytesWritten * (byteIncrement / KB);
				   			volStat.setWriteKb(bytesWritten);
				   			volStat.setWriteKbAvail(true);
				   		}
			   			
			   			volStat.setSeqD2C(seqDASDCacheTransfers);
			   			volStat.setRanD2C(dasdCacheTransfers);
			   			volStat.setC2D(cacheDASDTransfers);
			   			volStat.setSeqReadHits(numCacheIOsforReadSeq);
			   			volStat.setSeqWriteHits(numCacheIOsforWriteSeq);
			   			volStat.setReadHits(numCacheIOsforReadDirect);
			   			volStat.setWriteHits(numCacheIOsforWriteDirect);
			   			volStat.setRanDfwIos(dasdFastWriteIOs);
			   			volStat.setSeqDfwIos(dasdFastWriteSeq);
			   			volStat.setDelNvsIos(dasdFastWriteDel);
			   			volStat.setRecModReads(recModeReads);
			   			volStat.setRecModMisses(recCacheReadMisses);
			   			volStat.setNvsAllocs(nvsAllocations);
			   			volStat.setXrcReadIos(ccxrcReadOps);
			   			volStat.setXrcWriteIos(ccxrcWriteOps);
			   			volStat.setPprcIos(pprcTransfers);
			   			volStat.setDelCscIos(cscDelayedOps);
		    			volStat.setCfwReadHits(cacheFastWriteIOReadCount);
		    			volStat.setCfwWriteHits(cacheFastWriteIOWriteCount);
		    			volStat.setCfwReadIos(cacheFastWriteIOReadOperations);
		    			volStat.setCfwWriteIos(cacheFastWriteIOWriteOperations);
		    			volStat.setQuickProm(quickWritePromotes);
		    			volStat.setItaIos(irregularTrackAccess);
		    			volStat.setItaHits(irregularTrackAccessHits);
		    			volStat.setBcWriteIos(bypassCacheIOOperations);
		    			volStat.setIclReadIos(inhibitCacheLoadingIOOperations);
		    			volStat.setRkXfrTime(lowerInterfaceIOActivity);
		    			physicalStorageBytesRead *= (byteIncrement / KB);
		    			volStat.setRkReadKb(physicalStorageBytesRead);
		    			physicalStorageBytesWritten *= (byteIncrement / KB);
		    			volStat.setRkWriteKb(physicalStorageBytesWritten);
		    			volStat.setRkReadIos(physicalStorageReadOperations);
		    			volStat.setRkWriteIos(physicalStorageWriteOperations);
		    			physicalStorageReadTime *= timeIncrement;
		    			volStat.setRkReadTime(physicalStorageReadTime);
		    			physicalStorageWriteTime *= timeIncrement;
		    			volStat.setRkWriteTime(physicalStorageWriteTime);

			   			logger.debugMax(this, methodName, volStat.toString());
			   			volStats.addElement(volStat);
		
			   		}
			   		else if (failed > 1)
			   		{
			   			//	Track if any of the items were out of order.
			   			volStats = null;
			   			break;
			   		}
		   		}
	    		catch (Exception e) 
		   		{
		    		logger.traceException(this, methodName, e);
		   		} 
		   	}
		   	
		   	if ((volStats != null) && (vVolumeStats.size() != volStats.size()))
		   	{
		   		TPCMessage message = MsgUtil.getMsg(4182, 'W',
		   					String.valueOf(vVolumeStats.size() - volStats.size()));
		   		logger.logCollectorMsg(message, did);
		   	}
		   	
		   	if (volStats != null) 
		   		logger.debugMid(this, methodName, volStats.size() + " volumes parsed.");

		   	logger.traceExit(this, methodName, did.getInternalName());
		   	return volStats;
	   }

	   private Vector parseRankStatistics(DeviceId did, Calendar[] aCalLastData, IConfCorrelator cc, Vector vRankStats)
	   {
		   	String methodName = "parseRankStatistics";
		   	logger.traceEntry(this, methodName, did.getInternalName());
		   	
			//	The cluster ID is unknown until the rank is identified.
		   	short	cec = -1;
		   	
		   	SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");

		   	if (aCalLastData != null)
				logger.debugMid(this, methodName, "Cluster 1 time = " + ((aCalLastData[0] == null) ? "null" : df.format(aCalLastData[0].getTime()))
						+ ", Cluster 2 time = " + ((aCalLastData[1] == null) ? "null" : df.format(aCalLastData[1].getTime())));
		   	else
		   		logger.debugMid(this, methodName, "aCalLastData is null");

		   	Vector rankStats = new Vector(vRankStats.size());
		   	// The rank defaults are declared outside the loop. A ByteIncrement, TimeIncrement or
		   	// counter value from one rank carries over to later ranks whose strings leave it out.
		   	// The default 128 KB is 131072 bytes per unit.
		   	long	byteIncrement					= 128L * KB;
		   	long	timeIncrement					= 16;
		   	long	bytesRead						= 0;
		   	long	bytesWritten					= 0;
		   	long	readTime						= 0;
		   	long	writeTime						= 0;
		   	long	readIOOperations				= 0;
		   	long	writeIOOperations				= 0;

		   	for (int i = 0; i < vRankStats.size(); i++)
		   	{
		   		try
		   		{
			   		String strStats = (String) vRankStats.elementAt(i);
			   		if (strStats == null)
			   			continue;

			   		PdSmpRankStats rankStat = new PdSmpRankStats();
			   		String strRank = null;
			   		short	failed	= 0;

			   		StringTokenizer tkStats = new StringTokenizer(strStats.trim(), ",");
			   		while (tkStats.hasMoreTokens())
			   		{
			   			String strStat = tkStats.nextToken();
			   			String strStatName = strStat.substring(0, strStat.indexOf('='));
			   			String strStatValue = strStat.substring(strStat.indexOf('\"') + 1, 
															   	strStat.lastIndexOf('\"'));
			   			
		    			//	ID to be parsed.
				    	if (strStatName.equals("IBMTSESS_StorageExtentStatistics.InstanceID")
				    			|| strStatName.equals("InstanceID"))
			    	  	{
			    	  		strRank = strStatValue.substring(strStatValue.indexOf('-') + 1);

			    	  		logger.debugMax(this, methodName, "Parsing rank " + strRank);
	
			    	  		//	Create a rankId from the Rank Text Id.
			    	  		ComponentId 	component	= cc.convertRawIdToCompId(
			    	  				did, "rank", strRank.trim().toUpperCase());
			    	  		if (component != null)
			    	  		{
								//	Update the cluster ID.
								cec = component.getClusterId();
		
			    	  			rankStat.setCompId(component);
			    	  			rankStat.setLastTimeIndex(cec);
			    	  		}
			    	  		else
			    	  		{
			    	  			//	This rank should be ignored.
			    	  			failed = 1;
			    	  			logger.debugMin(this, methodName, "Could not create ComponentId for rank: " + strRank);
		    	 				break;
		        	 		}
			    		}

			    		//	Descriptive properties are ignored.
			    		else if (strStatName.equals("Caption")
								 || strStatName.equals("ElementName")
								 || strStatName.equals("Description"))
			    		{
			    		}
			     		else if (strStatName.equals("SampleInterval"))
			    		{
			    	   		int	interval = getInterval(strStatValue);
			    	   		rankStat.setIntervalLen(interval);
			    		}
			    	   	else if (strStatName.equals("StartStatisticTime"))
			    	   	{
			    	   		
			    	   	}
			    	   	else if (strStatName.equals("StatisticTime"))
			    	   	{
			    			Calendar time = getStatisticTime(strStatValue);
			    			Calendar temp = null;
				   		
			    			if (time != null)
			    			{
			    				temp = (Calendar) time.clone();
			    				temp.set(Calendar.MILLISECOND, 0);
			    				temp.set(Calendar.SECOND, 0);
			    			}
				   		
			    			// Reject a missing time or one not after the last collected time.
			    			if ((time == null) ||
			    				(aCalLastData != null) &&
			    			    (aCalLastData[cec] != null) &&
								(temp != null) &&
			    				(!temp.after(aCalLastData[cec])))
			    			{
						   		// Track if any of the items were out of order.
						   		failed = 2;

						   		logger.debugMin(this, methodName, 
										"Current statistic time may preceed or is the same as previous time for rank: " + strRank);
						   		logger.debugMin(this, methodName, "aCalLastData=" + debugFormat.format(aCalLastData[cec].getTime()) + 
											", time=" + ((time == null) ? "null" : debugFormat.format(time.getTime())));
						   		break;
			    			}    
			    			else
			    			{
				    			// Provide the rankStat with the time of the device.
				    			rankStat.setDevTime(time);
			    			}
			    	   	}
			    	   	
		    			//	Bytes read/written on the rank.
			    	   	else if (strStatName.equals("BytesRead"))
			    	   	{
			    	   		bytesRead = Long.parseLong(strStatValue);
			    	   	}
			    	   	else if (strStatName.equals("BytesWritten"))
			    	   	{
			    	   		bytesWritten = Long.parseLong(strStatValue);
			    	   	}
			    	   	else if (strStatName.equals("BytesTransfered"))
			    	   	{

			    	   	}

		    			//	Time spent transferring data.
			    	   	else if (strStatName.equals("ReadTime"))
			    	   	{
			    	   		readTime = Long.parseLong(strStatValue);
			    	   	}
			    	   	else if (strStatName.equals("WriteTime"))
			    	   	{
			    	   		writeTime = Long.parseLong(strStatValue);
			    	   	}

			    	   	//	Read/write operations on the rank.
			    	   	else if (strStatName.equals("ReadIOOperations"))
		    			{
			    	   		readIOOperations = Long.parseLong(strStatValue);
		    			}
			    	   	else if (strStatName.equals("WriteIOOperations"))
		    			{
			    	   		writeIOOperations = Long.parseLong(strStatValue);
		    			}
			    	   	else if (strStatName.equals("IOOperations"))
		    			{
		    			}

			    	   	//	Bytes and Statistic Time Increments to be used for calculations.
			    	   	else if (strStatName.equals("ByteIncrement"))
		    			{
			    	   		byteIncrement = Long.parseLong(strStatValue);
		    			}
			    	   	else if (strStatName.equals("TimeIncrement"))
		    			{
			    	   		timeIncrement = Long.parseLong(strStatValue);
		    			}
			    	   	else
			    		{
			    			logger.debugMin(this, methodName, "Unknown rank statistic: " + strStatName);
			    		}
			    	}
			    	
			    	//	If the failed flag was set, then we are not going to add the rank to the collection.
			    	if (failed == 0)
			    	{
			    		//	Calculate the state of the rank transfers.
			    		bytesRead = bytesRead * (byteIncrement / KB);
		    			rankStat.setReadKb(bytesRead);
		    			bytesWritten = bytesWritten * (byteIncrement / KB);
		    			rankStat.setWriteKb(bytesWritten);

			    		//	Time spent transferring data.
			    		readTime = readTime * timeIncrement;
		    			rankStat.setReadTime(readTime);
			    		writeTime = writeTime * timeIncrement;
		    			rankStat.setWriteTime(writeTime);

		    			//	Read/write operations on the rank.
			    		rankStat.setReadIos(readIOOperations);
			    		rankStat.setWriteIos(writeIOOperations);

			    		logger.debugMax(this, methodName, rankStat.toString());
			    		rankStats.addElement(rankStat);
			    	}
			    	else if (failed > 1)
			    	{
			    		//	Track if any of the items were out of order.
			    		rankStats = null;
			    		break;
			    	}
		   		}
		   		catch (Exception e)
		   		{
		   			logger.traceException(this, methodName, e);
		   		}
		   	}
		   	
		   	if ((rankStats != null) && (vRankStats.size() != rankStats.size()))
		   	{
		   		TPCMessage message = MsgUtil.getMsg(4183, 'W',
					   				String.valueOf(vRankStats.size() - rankStats.size()));
		   		logger.logCollectorMsg(message, did);
		   	}

		   	if (rankStats != null)
		   		logger.debugMid(this, methodName, rankStats.size() + " ranks parsed.");

		    logger.traceExit(this, methodName, did.getInternalName());
			return rankStats;
	   	}

	   	private int getInterval(String strInterval)
	   	{
	   		String	methodName = "getInterval";
	   		
	   		try
	   		{
	   			int	numYrs = Integer.parseInt(strInterval.substring(0, 4));
	   			int	numMos = Integer.parseInt(strInterval.substring(4, 6));
	   			int	numDay = Integer.parseInt(strInterval.substring(6, 8));
	   			
	   			// The interval appears to use a CIM datetime interval layout
	   			// (ddddddddhhmmss.mmmmmm:000). The first eight digits are read here as year, month
	   			// and day parts. Anything beyond one day returns -1.
	   			if ((numYrs != 0) || (numMos != 0) || (numDay > 1))
	   			{
	   				logger.traceMsg(this, methodName, 
	   						"strInterval = " + strInterval + " (numYrs != 0 || numMos != 0 || numDay > 1)");
	   				return -1;
	   			}
	   			
	   			int	numHrs = Integer.parseInt(strInterval.substring(8, 10));
	   			int	numMin = Integer.parseInt(strInterval.substring(10, 12));
	   			int	numSec = Integer.parseInt(strInterval.substring(12, 14));
	   			
	   			// Example: "00000000001500.000000:000" gives 15 * 60 = 900 seconds. A zero
	   			// interval is logged but still returned.
	   			int	interval = numSec + (numMin * 60) + (numHrs * 3600) + (numDay * 86400);
	   			if (interval == 0)
	   			{
	   				logger.traceMsg(this, methodName, 
	   						"strInterval = " + strInterval + " (interval == 0)");
	   			}
	   	 			
	   			return interval;
	   		}
	   	 	catch (Exception e)
	   	 	{
	   	 		logger.traceException(this, methodName, e, "Unable to create statistic interval.");
	   	 		// -1 means the interval could not be read. It is set on the statistic unchanged.
	   	 		return -1;
	   	 	}
	   	}
	   	
	   	private	Calendar getStatisticTime(String strDateTime)
	   	{
	   		String	methodName = "getStatisticTime";

	   		try
	   		{
	   			// Retrieve the date minus the time zone.
	    		Date date = dateFormat.parse(strDateTime.substring(0, 18));

	    		// Set the calendar to the date.
	    		Calendar cal = Calendar.getInstance();
	    		cal.setTime(date);
	   	 	
	    		// Determine the time zone and set the time zone in the calendar.
	    		int tzOffset = 0;
	    		// The offset sign is found by searching the whole string for the first '-' or '+'.
	    		// This works only because the TIME_PATTERN digits hold neither sign, so the first
	    		// match is the zone separator. An offset with no sign leaves tzOffset at 0.
	    		if (strDateTime.indexOf('-') != -1)
	    		{
	    			// Pull out the time zone offset.
	    			String strOffset = strDateTime.substring(strDateTime.indexOf('-') + 1);
	    			tzOffset = Integer.parseInt(strOffset); 
	    			// A '-' offset is made negative so that both signs go through the same
	    			// millisecond conversion below.
	    			tzOffset = tzOffset * -1;
	    		}
	    		else if (strDateTime.indexOf('+') != -1)
	    		{
	    			// Pull out the time zone offset.
	    			String strOffset = strDateTime.substring(strDateTime.indexOf('+') + 1);  
	    			tzOffset = Integer.parseInt(strOffset); 
	    		}
 	 	   
	    		// Set the time zone offset for the calendar (expressed in milliseconds).
	    		tzOffset = tzOffset * 60 * 1000;
	    		// The parsed date is first read in the JVM's local zone. Overriding ZONE_OFFSET
	    		// with the device's offset and zeroing DST_OFFSET makes the fields count as local
	    		// time at that offset. For example, "...-300" gives an offset of -300 * 60 *
	    		// 1000 ms, so keep this conversion in step with the offset format the device
	    		// sends.
	    		cal.set(Calendar.ZONE_OFFSET, tzOffset);
	    		cal.set(Calendar.DST_OFFSET, 0);
	    			    		
	    		return cal;
	   		}
	   	 	catch (Exception e)
	   	 	{
	   	 		logger.traceException(CounterDataServiceDS.class.getName(), methodName, e,
	   	 				"Unable to create statistic time.");
	   	 		return null;
	   	 	}
	   	}

	   	private boolean supportedByVersion(String supportedVersion, String versionToCheck)
	    {
	        // A null supported version means there is no minimum version.
	        if (supportedVersion == null)
	        {
	            return true;
	        }

			// A result of zero or less from compareVersionStrings means versionToCheck is at least
			// the minimum. A null minimum always passes.
			if (TPCVersion.compareVersionStrings(supportedVersion, versionToCheck) <= 0)
				return true;
			else
				return false;
	    }

	   	/**
	   	 * Returns true when the two times are equal or differ by at most variance whole seconds.
	   	 * Example: 12:00:00 and 12:01:29 differ by 89 s, which passes with the default 90.
	   	 */
	   	private boolean compareDates(Calendar date1, Calendar date2, int variance)
	   	{
	   		boolean closeEnough = false;
	   		
	   		if (date1.equals(date2))
	   		{
	   			closeEnough = true;
	   		}
	   		else
	   		{
	   			long time1 = date1.getTimeInMillis();
	   			long time2 = date2.getTimeInMillis();

	   			// The division truncates, so differences up to variance + 0.999 s still count as
	   			// close enough.
	   			long difference = Math.abs(time1 - time2) / 1000l;
	   			if (difference <= variance)
	   			{
	   				closeEnough = true;
	   			}
	   		}
	   		return closeEnough;
	   	}
}
