package com.ibm.tpc.discovery.tsanm;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CommunicationProtocol;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

/**
  * Inband Scan request processor.
  *
  */
public class InbandScanner extends TPCThread
{
   static public String className = InbandScanner.class.getName();
   static public String queueName = "Inband Scanner";

   public String getQueueName() {
       return queueName;
   }

   public static final String MESSAGE_NAME = "san.InbandScannerMsgLogger";
   public static final String TRACE_NAME   = "san.logger.trace.fabric.InbandScannerTraceLogger";
   public static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";

   //softwareTopology 
   public static final String TopologyScanner = "Topology";

   /**************************************************************************************/
   // Scanners
   public static final String AttributeScanner = "AttributePEOnly";
   public static final String Topology = "TopologyOnly";

   public static final String ZoningOnly = "ZoningOnly";

   /**************************************************************************************/


   public static ILogger msgLogger = null;

   // initialize static stuff
   static
   {
	  // Get message loggers
	  msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
	  msgLogger.setMessageFile(MSG_FILE);
   }

   /**
	* Creates an instance of this class.
	*
	* @param threadPool the pool this thread belongs to.
	**/
   public InbandScanner(TPCThreadPool threadPool)
   {
	  super(threadPool);
	  setName(threadPool.getPoolName() + " (" + getName() + ")");
	  traceLogger =
		 LogManagerFactory.getTraceLogger(TRACE_NAME);
   } // end constructor

   /** Marks the scanner with the given id as inactive-processed and
   * resets its benchmark level; commits on success, rolls back otherwise.
   * 
   * */
   public static void setInactiveProcessedAndBenchmark(String scanID) {
	   
	   // The update is committed only if it throws nothing; any exception rolls back instead.
	   boolean success = true;
	   
	   DBConnection cursor = ServiceUtils.getConnection();

	   // get scanner and scanner id
	   Scanner scanner = new Scanner();
	   scanner.setScannerId(scanID);

	   scanner.setInactiveProcessed(1);
	   // A benchmark of -1 is what this method writes as the reset value.
	   scanner.setBenchmark(-1);

	   try {
		   // update the scanner with the inactive-processed flag and benchmark level
		   scanner.update(cursor);
	   } catch(Exception e) {
		   success = false;
	   } finally {
		   // Commit or rollback failures are swallowed so that close is still attempted and no
		   // exception reaches the caller.
		   try {
			   if (cursor != null) {
				   if (success == true) {
					   cursor.commit();
				   } else {
					   cursor.rollback();
				   }
			   }
		   } catch(Exception e2) {}   
		   try {
			   if (cursor != null) {
				   cursor.close(); 
			   }
		   } catch(Exception e2) {}
	   }	   
	   
	   return;	   
   }

   /**************************************************************************************/

   /**
	*  Scans the target(s) with the specified scanner (query engine)
	*
	* @param jobObj java.lang.Object that represents the job for which the
	*               scanner should be invoked and the results should be posted
	*               to this thread that's processing this request.
	**/
   public void process(Object jobObj)
   {
	  boolean doTrace = false;
	  String methodName = "process";
	   
	  int protocol = -1;
	  String scanId = null;
	  String hostId= null;

	  // Non-level-gated agents get up to three invoke attempts, 30 seconds apart, before the job
	  // is failed.
	  int numScannerInvokeAttempts = 0;
	  final int maxScannerInvokeAttempts = 3;
	   
	  // check trace level
	  if (traceLogger != null)
		 if (traceLogger.isLogging())
			doTrace = true;	  

	  JobInfo job = (JobInfo)jobObj;
	  String scannerName = (String) job.getRequest().getData();
	   
	  // get the agent version.  This should be defined in
	  // the target array in the job info object at location = 1
	  String agent = job.getTarget()[0];
	  String agentVersion = null;
	  // The second target entry is optional; without it agentVersion stays null when choosing the
	  // protocol.
	  if (job.getTarget().length > 1)
		 agentVersion = job.getTarget()[1];


   // Get the JobLogger for this request
   ILogger jobLogger = null;
   Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
   if (request != null)
	  jobLogger = request.getJobLogger();

   /** Update fabric probe status */
   boolean successful_status = false;
   String[] deviceServerRunIdAndFabricWWN = null;
   deviceServerRunIdAndFabricWWN = OutbandScanner.extractDeviceServerRunIdAndFabricWWN(job);
   // The fabric probe is marked in progress before any work, and the finally block always moves it
   // to success or failure, even on the early return.
   OutbandScanner.updateFabricProbeStatusInProgress(deviceServerRunIdAndFabricWWN, traceLogger);


	   try
	      {
		     protocol = CommunicationProtocol.getCommunicationProtocol(1, agentVersion);

		     job.setStartTime(System.currentTimeMillis());

		     // the host id may be missing from the target array; null is then passed on to the bind
		     try
		        {
			       // Index 0 is also read unguarded earlier, so this catch cannot change the
			       // result when the target array is empty.
			       scanId= job.getTarget()[0];
		        }
		     catch (Exception ignoreException)
		        {
		        }
		     catch (Throwable throwable)
		        {
		        }

		     try
		        {
			       // A target array shorter than three leaves hostId null, and null is then passed
			       // to the bind.
			       hostId= job.getTarget()[2];
		        }
		     catch (Exception ignoreException)
		        {
		        }
		     catch (Throwable throwable)
		        {
		        }
		     
		     // A null scan id aborts only when tracing is on; without tracing the bind is
		     // attempted with null.
		     if (doTrace && scanId == null) {
		    	 traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"null scan id for job " + job.getId() + " scanner " + scannerName);
		    	 
		    	 throw new Exception();
		     }
		     if (doTrace && hostId == null) {
		    	 traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"null host id for job " + job.getId() + " scan id " + scanId + " scanner " + scannerName);
		     }
             		     
		     IScanner scnr = null;
		     scnr = (IScanner) ServiceRegistry.bind(scanId, 
				                                    "SANAgentScanner", 
												    IScanner.class, 
												    protocol,
												    hostId);
			 
			 if (jobLogger != null)
			    jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, 
						 	      "InbandScanner_invoke", new String[]{scannerName, job.getTarget()[0]});

			 if (doTrace) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, 
					 						 			  methodName, "about to invoke the scan on scanner= " + scannerName + " and " +
					                                      "Target=  " + job.getTarget()[0] + protocol);
      
		     Response result = null;
		     // Protocol 3 is the level gated agent path: one invoke that takes the whole job, and
		     // no retry.
		     if (protocol != 3)
			    {
				   boolean wasExceptionCaught = false;
				   while (numScannerInvokeAttempts < maxScannerInvokeAttempts)
					  {
						 try
						    {
						       result = scnr.invoke(scannerName,
								                    job.getTarget()[0],
								                    "MibQueryEngine");
						    }
	                     catch (Exception scnrInv)
						    {
						       // Only the exception on the final attempt is rethrown; earlier
						       // exceptions fall through to the retry check with result unchanged.
						       if (numScannerInvokeAttempts == maxScannerInvokeAttempts - 1)
								  {
							        wasExceptionCaught = true;
							        throw new Exception (scnrInv);
								  }
						    }

						 // A null result or any non-OK return code counts as a failed attempt;
						 // after the third the loop exits and the last result is used as is.
						 if (wasExceptionCaught || result == null || result.getReturnCode() != Response.RETURN_CODE_OK)
						    {
							   numScannerInvokeAttempts++;
							   if (numScannerInvokeAttempts == maxScannerInvokeAttempts)
								  break;
								 
							   // wait before retrying the scanner invocation
							   try
							      {
								     // Interruption of the wait is ignored and the next attempt
								     // goes ahead.
								     Thread.sleep(30 * 1000);
							      }
	                         catch (Exception e)
							      {                                
								  
							      }
						    }
						 else
						    break;
					  } // end while we've not reached maximum attempts of trying to invoke the scanner
				} // end this is not a Level Gated Agent
		     else
			    {
				   result = scnr.invoke(scannerName, job, "MibQueryEngine");
			    }

		     // A null result goes to the catch block, which sets return code 100 and completes the
		     // job as failed.
		     if (result == null)
			    throw new Exception("Scanner invokation returned with no response: " + job.getTarget()[0]);
			 else if ((protocol == 3) &&
		    		  (result != null) && (result.getReturnCode() == Response.RETURN_CODE_OK))
			 {
				if (jobLogger != null)
					jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, 
							 	      "InbandScanner_invoked", new String[]{scannerName, job.getTarget()[0]});

				if (doTrace) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, 
						 			  methodName, "successfully invoked " + scannerName + " and " +
						                                      "Target=  " + job.getTarget()[0] + protocol);
				
				/** Sucessful inband probe status */
				successful_status = true;
				// On this path no response is attached to the job and queryComplete is not called;
				// only the probe status is set.
				return;
		     }
			 else 
			 {
			  if (protocol == 3 &&
					  result.getReturnCode() != Response.RETURN_CODE_OK) {
				  // error success already set to false
				  if (doTrace) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
						"error invoking " + scannerName + " and " +
						"Target=  " + job.getTarget()[0] + protocol);
			  }
			  
			  // A missing header is replaced so the scanner name, agent address and id below can
			  // always be set.
			  if (result.getHeader() == null) 
			  {
				  Header hdr = new Header();
				  result.setHeader(hdr);
				  // FIX - do real exception handling or trace error message or flag to caller
			  }

			  result.getHeader().setScannerName(scannerName);
			  result.getHeader().setAgentAddress(job.getTarget()[0]);
			  result.getHeader().setScannerId(job.getRequestId());

			  //workaround: the query engine should set the type
			  //but does not always do so
			  String type = result.getHeader().getType();
			  // An empty type is left empty for every scanner except AttributeScanner, which is
			  // given "PE".
			  if (type == null || type.length() == 0)
			  {
				  if (scannerName.equalsIgnoreCase(AttributeScanner))
				  {                    
					  result.getHeader().setType("PE");
				  }
				  else 
				  {
					  result.getHeader().setType("");
				  }
			  }
			  // end workaround
			  job.setResponse(new ObjectResponse(result, job));

			  if (result.getReturnCode() != Response.RETURN_CODE_OK)
			  {
				  // Status 99 marks a non-OK scan, yet the response is still attached and the
				  // query is still completed.
				  job.setStatus(99);
			  }
			  // end result is not OK

			  /** Figure out how to query engine scanners return success/failure,
			   * including handling LGA
			   */
			  job.setReturnCode(result.getReturnCode());
			  if (doTrace) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					  "job.getReturnCode() is " + job.getReturnCode() + 
					  " response.getReturnCode() is " + result.getReturnCode());

			  
		      //by setting to true we are indication the system to proceed
			  //to process the response for the scan attempt
			  job.queryComplete(true);

		      // successful_status follows the return code whether or not a job logger exists.
		      successful_status = (result.getReturnCode() == Response.RETURN_CODE_OK);
		      if (jobLogger != null)
		     	if (result.getReturnCode() == Response.RETURN_CODE_OK)
		     	{
		     		jobLogger.message(IRecordType.TYPE_INFO, this, methodName, 
		     				"InbandScanner_Successful", scannerName, job.getTarget()[0]);
			     
		     		/** Sucessful inband probe status */
		     		successful_status = true;
		     	}
		     	else
		     	{
		     		jobLogger.message(IRecordType.TYPE_ERR, this, methodName, 
		     				"InbandScanner_Failed", new String[]{scannerName, job.getTarget()[0], new Integer(result.getReturnCode()).toString()});
		     	}
		     }
		  } // try block
	  catch ( Exception mibQueryException )
	     {
			// build an error response (not attached to the job)
			new Response(Response.RETURN_CODE_ERROR, "Query Engine Detected Error:" + mibQueryException);
			job.setReturnCode(100);
			job.complete(false);

		    msgLogger.message(IRecordType.TYPE_ERR, this, methodName, 
							  "InbandScanHandler_invokeScannerFailure", scannerName, job.getTarget()[0]);
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, 
								mibQueryException);

			if (jobLogger != null)
			   jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "InbandScanHandler_UnknownHostException", scannerName, job.getTarget()[0]);

			if (doTrace )
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, mibQueryException);
			
	     }  /* end catch exception */
	  catch (java.lang.Throwable aError)
	     {
			// build an error response (not attached to the job)
			new Response(Response.RETURN_CODE_ERROR, "Query Engine Detected Error (throwable):" + aError);
			job.setReturnCode(100);
			job.complete(false);
		    msgLogger.message(IRecordType.TYPE_ERR, this, methodName, 
							  "InbandScanHandler_invokeScannerFailure", scannerName, job.getTarget()[0]);
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, 
								aError);

			if (doTrace) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, aError);
	     }  /* end catch java.lang.throwable */ 
	  finally 
		 {
		    /** Update fabric probe status */
		    OutbandScanner.updateFabricProbeStatusSuccessOrFailure(successful_status, deviceServerRunIdAndFabricWWN, traceLogger);
	     } // end try and catch block

	  if (Configuration.debug && doTrace) traceLogger.text(IRecordType.TYPE_WARN, className, 
		  	methodName, queueName + ": finishing job.");
   } // end process

} // end InbandScanner
