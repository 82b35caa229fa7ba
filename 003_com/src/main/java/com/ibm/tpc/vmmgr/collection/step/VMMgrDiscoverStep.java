/*
 * Runs one discovery command through the Router and waits for its job to finish. It then reads the
 * outcome either from the background JobInfo or from a VMMgrProcessResult left in the parameter
 * map. Each returned ObjectPropertyContainer is persisted through the VMMgrProcessor, and the
 * child steps then run once per container. The parameter map is shared state:
 * "PARAM_PROCESS_RESULT" is cleared before the job and consumed after it, and the instance-name
 * key is bound to each container in turn while the child steps run.
 */
package com.ibm.tpc.vmmgr.collection.step;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.GenericDiscoverStep;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.GenericProcessor;
import com.ibm.tpc.vmmgr.client.VIExceptionResponse;
import com.ibm.tpc.vmmgr.collection.VMMgrProcessor;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrDiscoverStep extends GenericDiscoverStep
{
	/**
	 * Read by trace calls in this class's methods; since Java binds field access to the declaring
	 * class, a subclass's field of the same name does not change what these methods log.
	 */
	protected String className = VMMgrDiscoverStep.class.getName();
	static
	{
		// Runs once at class load and points the inherited static message logger at the VM manager
		// message resource.
		msgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
	}

	public VMMgrDiscoverStep(String cmd,String instanceName, GenericProcessor pProcessor)
	{
		super(cmd,instanceName,pProcessor);
	}
		
	public VMMgrDiscoverStep(String cmd, String instanceName,GenericProcessor pProcessor, IProgressLogger pProgressLogger)
	{
		super(cmd,instanceName,pProcessor,pProgressLogger); 
	}
	
		/**
		 * Returns true when the job succeeded and either returned no data or every child step
		 * succeeded; returns false when the job could not be started or failed without a
		 * VIExceptionResponse.
		 */
		public boolean process(String discoverRequest, Map parameters) throws Exception
		{
			final String methodName = "process";
			if (traceLogger.isLogging())
	          traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,
	                            	  new Object[] {discoverRequest,parameters});
	    
			boolean mResult = false;
	    
			progressLogger.entry();
	    
			try{
				// The scanner id is used only to key the probe performance tracking below.
				String mScannerId = Router.getRouter().getRequest(discoverRequest).getScannerId();
	
				ProbePerfTracker.ProbeAction mProbePerfTrackerAction = TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.PROCESS_VMSCANNER);
				
				//remove previous PARAM_PROCESS_RESULT before perform job
				parameters.remove("PARAM_PROCESS_RESULT");
					
				// A null result means the command could not be started; otherwise id[1] is the key
				// used below to look up the background job.
				String id[] = Router.getRouter().perform(cmd, parameters, discoverRequest);
				
	      		if (id == null)
	      		{
	          		if (traceLogger.isLogging())
	              	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
	            		  "Router.getRouter().perform for job "+cmd+" with parameters "+parameters+" failed.");
	          		mResult = false;
	      		}
	      		else
	      		{
	      			// Blocks until the job is done, so the job list and any "PARAM_PROCESS_RESULT"
	      			// entry are in place before they are read.
	      			Router.getRouter().waitTilComplete(id);
	      			TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
	      	
		      		boolean mProcessSucceeded = false;
		      		Response mResponse = null;
		      		List mjobList = JobEngine.getInstance().getJobs(id[1]);
		      		JobInfo job = null;
		      		// A background JobInfo takes priority; the map entry is checked only when no
		      		// job is registered, and if neither exists mProcessSucceeded stays false.
		      		if (mjobList != null && mjobList.size() > 0) {
		      			//retrieve background JobInfo
		      			job = (JobInfo)mjobList.get(0);
		      			
		      			mProcessSucceeded = job.isSuccessful();
		      			mResponse = job.getResponse();
		      		} else if (parameters.containsKey("PARAM_PROCESS_RESULT")  && 
		      				parameters.get("PARAM_PROCESS_RESULT") instanceof VMMgrProcessResult) {
		      			//retrieve VMMgrProcessResult object
		      			VMMgrProcessResult bProcResult = (VMMgrProcessResult)parameters.remove("PARAM_PROCESS_RESULT");
		      			
		      			mProcessSucceeded =  bProcResult.isSuccessful();
		      			mResponse = bProcResult.getResponse();
		      		}else {
		      			//no JobInfo is found (no background job)
		      			if (traceLogger.isLogging())
		                	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
		                			"Process for job "+cmd+" with parameters "+parameters+" did not return a VMMgrProcessResult. ");
		      		}
		      		
		      		//double-check whether process succeeded
	      			if (!mProcessSucceeded) {
	                  	if (traceLogger.isLogging())
	                  		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
	                  				"Router.getRouter().perform for job "+cmd+" with parameters "+parameters+" failed.");
	                    
	                    // Only a VIExceptionResponse escalates: its data is cast to Throwable and
	                    // wrapped in a new Exception; any other failure just returns false.
	                    if (mResponse != null && mResponse instanceof VIExceptionResponse) {
	                    	VIExceptionResponse viExResponse = (VIExceptionResponse)mResponse;
	      					Throwable bException = (Throwable)viExResponse.getData();
	                    	
	                    	if (traceLogger.isLogging()) 
	                        	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
	                        			"Router.getRouter().perform for job "+cmd+" with parameters "+parameters+" failed. "+bException);
	                        
	                        throw new Exception(bException);
	                    }else {
	                    	mResult = false;
	                    }
		      		} else {
		      			// The job succeeded, so the result is true even when it returned no data.
		      			mResult = true;
		      			if (mResponse != null) {
			      			// The response data must be a List of ObjectPropertyContainer; a
			      			// different type raises ClassCastException, which is traced and
			      			// rethrown below.
			      			List mScannerData = (List) mResponse.getData();
			      			// An empty list skips persisting and the child steps, leaving the
			      			// result true.
			      			if (mScannerData != null && mScannerData.size() != 0) {
			      				//persist returned results from scanner on the database
			      				persistDataWithProcessor(mScannerData,discoverRequest,parameters);
			      			
			      				//process discovery probe steps against the return data
			      				mResult = processSteps(discoverRequest,parameters,mScannerData);
			      			}
		      			}
		      		}
	      		}
			}
			catch (DiscoveryException bEx)
			{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
				}
				// Rethrown after tracing; other exception types, such as the one built from a
				// VIExceptionResponse, propagate without this trace, but the finally block still
				// runs.
				throw bEx;
			}
			catch (ClassCastException bEx)
			{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Discovery step failed. " + TraceHelper.getStackTraceMsg(bEx));
				}
				throw bEx;
			}
			finally
			{
				// Runs on every path, including thrown exceptions, so each progressLogger.entry()
				// above is matched by an exit.
				progressLogger.exit();
				if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,getClass().getName(), methodName, Boolean.valueOf(mResult));
						    
			}
			return mResult;
		}

		/**
		 * Hands every element to the processor in list order; each element must be an
		 * ObjectPropertyContainer and the map a Hashtable, or a ClassCastException is thrown. A
		 * null processor makes this a no-op.
		 */
		protected void persistDataWithProcessor(List pScannerData,String pDiscoverRequest, Map pParameters) throws DiscoveryException{
			//hand the data to the processor for persisting
			if (processor != null) {
				VMMgrProcessor mProcessor = (VMMgrProcessor)processor;
				//persist multi-instance properties got by previous scan
				for (Iterator it = pScannerData.iterator(); it.hasNext(); ) { 
					ObjectPropertyContainer bCont = (ObjectPropertyContainer)it.next();
						
					//persist current instance
					mProcessor.handleEntity(pDiscoverRequest,bCont,(Hashtable)pParameters);
				}
			}		
		}
		
		/**
		 * Single-container form of the list overload above, with the same casts and null-processor
		 * rule.
		 */
		protected void persistDataWithProcessor(ObjectPropertyContainer mContainer,String pDiscoverRequest, Map pParameters) throws DiscoveryException{
			//hand the data to the processor for persisting
			if (processor != null) {
				VMMgrProcessor mProcessor = (VMMgrProcessor)processor;
				mProcessor.handleEntity(pDiscoverRequest,mContainer,(Hashtable)pParameters);
			}		
		}

		/**
		 * Binds each container under instanceName and runs the child steps in order against it. A
		 * failing step skips the remaining steps for that container only; the next container still
		 * runs. Example: two containers and steps A and B; if A fails on the first, B is skipped
		 * there, both run on the second, and the result is false.
		 */
		protected boolean processSteps(String discoverRequest, Map parameters, List pScannerData) throws Exception {
			boolean mResult = true;
			boolean mCurrResult = true;
				
			final String methodName = "processSteps";
			if (traceLogger.isLogging())
	          traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,
	                            	  new Object[] {discoverRequest,parameters,pScannerData});
	    
				
			Request req = Router.getRouter().getRequest(discoverRequest);
			ILogger mJobLogger = Router.getRouter().getRequest(discoverRequest).getJobLogger();
	    
			// With no child steps or an empty instance name, nothing runs and true is returned.
			if ((steps.size() != 0) && (instanceName != null) && (instanceName.length() > 0))
			{
				// The earlier value under instanceName is saved here and put back after the loop;
				// if it was null, the key is left absent.
				Object mBackupObj = parameters.get(instanceName);
				for (Iterator it = pScannerData.iterator(); it.hasNext(); ) 
			    { 
					ObjectPropertyContainer bCont = (ObjectPropertyContainer)it.next();
			    	
			    	parameters.put(instanceName, bCont);
			    	
			    	for (Iterator bStepIter = steps.iterator(); bStepIter.hasNext();)
			    	{
			    		IStep step = (IStep) bStepIter.next();
			    		mCurrResult = step.process(discoverRequest,parameters);
			    		// Once any step returns false, the overall result stays false.
			    		mResult = mResult & mCurrResult;
			    		if (!mCurrResult)
			    		{
			    			// When the request status is 4 and a hypervisor container is present,
			    			// a warning naming the host from its HostSystem.NAME property goes to
			    			// both the trace and the job logger; otherwise only an error trace is
			    			// written.
			    			if ((req.getStatus() == 4) 	&& (parameters != null) && 
			    				(parameters.containsKey("PARAM_HYPERVISOR_CONTAINER")))
			    			{
			    				String mHypervisorName = (String)bCont.getAllProperties().get(HostSystem.NAME.name());	
			    				if(mHypervisorName != null) {
					    			if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
					    					"BTAVM2018E", new Object[] {mHypervisorName});
				    				mJobLogger.message(Level.WARN,getClass(), methodName,
				    						"BTAVM2018E", new Object[] {mHypervisorName});
			    				}
			    			} else
			    				if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, 
			    						methodName, "A single step failed for cmd: "+cmd);
		    				break;
			    		}
			    	}       
			    	// Cleared after each container so no later step sees a stale binding.
			    	parameters.remove(instanceName);
			    }
				if (mBackupObj != null)
					parameters.put(instanceName, mBackupObj);
			}
			
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,getClass().getName(), methodName, Boolean.valueOf(mResult));
	
			return mResult;	
		}
	
		/**
		 * Copies product, vendor and version from the HypervisorContainer into the map; a value of
		 * another type under that key leaves the map unchanged.
		 */
		protected void updateVersionDataFromHypervisor(Map pParameters) {
			if (pParameters != null && pParameters.containsKey("PARAM_HYPERVISOR_CONTAINER")) {
				try {
					HypervisorContainer mHyper = (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");
					
					pParameters.put("PARAM_PRODUCT", mHyper.getProduct());
					pParameters.put("PARAM_VENDOR", mHyper.getVendor());
					pParameters.put("PARAM_VERSION", mHyper.getVersion());
				}catch (ClassCastException bEx){
					
				}
			}
		}
}
