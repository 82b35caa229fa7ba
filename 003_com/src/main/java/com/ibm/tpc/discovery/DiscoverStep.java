/*
 * Runs one discovery query through the Router, waits for the spawned job, then walks the job's CIM
 * results and hands each element to the processor as either an association or an instance. For
 * each element it also runs the child steps in steps, with the element stored under instanceName
 * in the shared parameters map. A failed job surfaces as a thrown exception when its response
 * carries one, and otherwise as false. The result iterator and response are closed in a finally
 * block, and job.readComplete and progressLogger.exit run on every path. Two lazily filled statics
 * cache the config service binding and the fetch-all setting.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

public class DiscoverStep extends GenericDiscoverStep
{
    protected String className = DiscoverStep.class.getName();
    /**
     * Shared by all instances and bound on first use by getConfigServiceProxy.
     */
    protected static ISANDBParmsServiceR2 configServiceProxy = null;

    public static final String PROPERTY_FETCH_ENABLED = "CIM.fetchAll";
	public static final String PROPERTY_GROUP = "DiscoverService";
    
    /**
     * Null means the property has not been read yet; isFetchAllEnabled fills it once and then
     * reuses the cached value.
     */
    private static Boolean fetchAllEnabled = null;
    
	/**
	 * Key of a HashMap that moves between the caller's parameters and each element's response
	 * properties during association handling, so the processor can carry state across elements.
	 */
	public static final String DATA_FOR_POST_PROCESSING = "data4postprocessing";
	
	protected LogTraceHelper cLTH = null;
	
    public DiscoverStep(String cmd, String instanceName, CIMProcessor processor)
    {
        super(cmd,instanceName, processor);
    }
    
    public DiscoverStep(String cmd, String instanceName, CIMProcessor processor, boolean fetchAll)
    {
        super(cmd,instanceName, processor);
    }

    public DiscoverStep(String cmd, String instanceName, CIMProcessor processor, LogTraceHelper pLTH)
    {
        super(cmd,instanceName, processor);
        // A null helper leaves cLTH at its null default rather than overwriting it.
        if(pLTH != null)
        {
        	this.cLTH = pLTH;
        }
    }
    
    public DiscoverStep(String pCmd, String pInstanceName, CIMProcessor pProcessor, IProgressLogger pProgressLogger)
    {
        super(pCmd,pInstanceName, pProcessor, pProgressLogger);
    }
    
    
	/**
	 * Returns true only when every element was processed and every child step returned true. It
	 * returns false when the Router yields no ids, when the job fails without a carried exception,
	 * when the processor throws on an element, or when closing the iterator fails.
	 */
	public boolean process(String discoverRequest, Map parameters) throws Exception {
	    
	    final String methodName = "process";
	    boolean mResult=true;
	    
	    progressLogger.entry();
	    
	    JobInfo job = null;
	    
	    try
	    {

	        // The scanner id tags a performance action, which is finished once the spawned job has
	        // completed.
	        String mScannerId =  Router.getRouter().getRequest(discoverRequest).getScannerId();
	        ProbePerfTracker.ProbeAction mProbePerfTrackerAction = TrackProbePerformance.startProbeAction(mScannerId, ProbePerfTracker.PROCESS_CIMSCANNER);
                
	        // The returned id array is passed to waitTilComplete, and id[1] is later used to look
	        // up the job.
	        String id[] = Router.getRouter().perform(cmd, parameters, discoverRequest);
	        
			if (id == null)
			{
				if(traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_ERROR,className, methodName, "Router.getRouter().perform for job "+cmd + " with parameters "+parameters+" failed.");
				}
				return false;
			}
		
			if (Configuration.debug)
				System.out.println("STEP job="+id+" cmd="+cmd);
		
			// Wait for the processing to complete for the job we just spawned
			Router.getRouter().waitTilComplete(id);

            TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
                
			// Takes the first job registered under id[1], so that lookup is expected to return at
			// least one entry.
			job = (JobInfo)JobEngine.getInstance().getJobs(id[1]).get(0);
			if (!job.isSuccessful())
			{
				if(traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_ERROR,className, methodName, "Router.getRouter().perform for job "+cmd + " with parameters "+parameters+" failed.");
				}
				// A CIM exception is wrapped in a new Exception, while an Exception held by an
				// ObjectResponse is rethrown unchanged; any other failed response just yields
				// false.
				if(job.getResponse()  instanceof CIMExceptionResponse )
				{
					CIMExceptionResponse cimExResponse = (CIMExceptionResponse)job.getResponse() ;
					Throwable cimException = (Throwable) cimExResponse.getData();
					throw new Exception(cimException);
				}else if(job.getResponse()  instanceof ObjectResponse 
						&& job.getResponse().getData() instanceof Exception)
				{
					Exception exc = (Exception)job.getResponse().getData();
					throw exc;
				}
			
				return false;
			}
		
	        Response response = job.getResponse();
	        Query query = (Query)job.getRequest().getData();
	        // Stays null for non-association commands; a non-null table, even an empty one, marks
	        // the association path in the processor.
	        Hashtable properties = null;
	        // Query commands 2 and 6 are association queries
	        if (processor != null &&
	            (query.getCmd() == 2 || query.getCmd() == 6))
	        {
	        	if (query.getProperties() != null)
	        		properties = CIMProcessor.convertPropertiesToHashtable(query.getProperties(), new Hashtable());
	        	else
	        		properties = new Hashtable(); // no properties, but still want to invoke handleAssociation rather than handleInstance
	        }
	        
	        
	        // The element type depends on the command: object paths for commands 1, 3, 5 and 7,
	        // and CIMInstance otherwise.
	        CloseableIterator<?> elements = (CloseableIterator<?>) response.getData(); 
	        int i = 1;
	        
	        try
	 	       {
				// An empty result is only logged; the loop below then exits at its first hasNext
				// check and the method still reaches progressLogger.complete.
				if (elements == null || !elements.hasNext())
				{
					if(traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_INFO,className, methodName, " process "+cmd + " returned no elements!");
					}
                    if (Configuration.debug)
                    {
                        System.err.println(" process "+cmd + " returned no elements!");
                    }
				}
		
				while (elements!=null)
				{
					if (!elements.hasNext())
					{
						break;
					}
	
                  	progressLogger.elementDiscovered(); 
				
					CIMInstance bInstance = null;
					CIMObjectPath bObjPath = null;
					// These query commands return object paths rather than instances
					if (query.getCmd() == 3 ||
					    query.getCmd() == 5 || 
					    query.getCmd() == 1 ||
					    query.getCmd() == 7)
					{
						bObjPath = (CIMObjectPath)elements.next();
						// Wraps the path in a key-only instance, so the rest of the loop can treat
						// both kinds of result the same way.
						bInstance = new CIMInstance(bObjPath, bObjPath.getKeys());
					}
					else
                    {
                    	bInstance = (CIMInstance)elements.next();
                    }
					
					if (i % 10 == 0) 
					{
						if(traceLogger.isLogging())
						{
							traceLogger.text(IRecordType.TYPE_INFO,className, methodName, cmd+": processing element "+i++ +" of type "+bInstance.getClassName());
						}
					}
                    if (Configuration.debug)
                    {
                        System.out.println(cmd+": processing element "+i++ +" of type "+bInstance.getClassName());
                    }
                    
					try
					{
						if (processor != null)
						{
							// Association-type query commands
							if (query.getCmd() == 2 ||
							    query.getCmd() == 3 ||
							    query.getCmd() == 6 ||
                                query.getCmd() == 7 ||
                                query.getCmd() == 8 )
							{
								// A fresh table is built per element from its properties and
								// tagged with the query's result class name before the processor
								// sees it.
								Hashtable responseProperties = CIMProcessor.convertPropertiesToHashtable(bInstance.getProperties(), new Hashtable());
								responseProperties.put("originalcimclassname", query.getResultClassName());
								boolean saveOutputHash = false;
								if (parameters!=null)
								{
									if (parameters.get("fcSources")!=null)
									{                            	
										responseProperties.put("fcSources", parameters.get("fcSources"));
		                                responseProperties.put("fcTargets", parameters.get("fcTargets"));
		                                responseProperties.put("fcSubsystems", parameters.get("fcSubsystems"));
									}
	                                
									// The map is removed from parameters, handed to the processor
									// inside responseProperties, and put back after
									// handleAssociation, so any change the processor makes is seen
									// by the next element.
									Object data4PostProcessingMap = parameters.remove(DATA_FOR_POST_PROCESSING);//save value, pull out of hashtable
									if (data4PostProcessingMap != null )
									{
										responseProperties.put(DATA_FOR_POST_PROCESSING, (HashMap)data4PostProcessingMap);//pass value back
										saveOutputHash = true;
									}
								}
								((Processor) processor).handleAssociation(job, query.getAssocClassName(), query.getClassName(), properties, bInstance.getClassName(), responseProperties, new Hashtable());
	                                if(saveOutputHash)
	                                {
	                                	parameters.put(DATA_FOR_POST_PROCESSING, responseProperties.remove(DATA_FOR_POST_PROCESSING));//pull value out of hashtable and save again
	                                }      
							}
							else
							{
								((CIMProcessor) processor).handleInstance(job, bInstance);
							}
						}
					}
					catch (Exception e)
					{                    
		                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		           
						e.printStackTrace();
						mResult=false;
						return mResult;
					}
				
                    // With no child steps, each element is handled only by the processor and is
                    // never placed in parameters.
                    if ( steps.size() == 0)        continue;
		
					// If there is an instance name, store the instance in the parameters
					if (instanceName != null && instanceName.length() > 0)
						parameters.put(instanceName, bInstance);
					
					Iterator k = steps.iterator();
	                // Child steps run in order and stop at the first one that returns false.
	                while ((k.hasNext()) && (mResult))
	                {
	                	IStep is = (IStep)k.next(); 
                    	mResult = is.process(discoverRequest,parameters);             	
	                }
	                
	                // After a failure the entry is left in parameters and the element loop ends.
	                if (mResult)        parameters.remove(instanceName);
	                else                break;
				} // while
	
                // Progress is marked complete only when all elements and child steps succeeded.
                if (mResult)
	                progressLogger.complete();
	            
			} finally {
				// A failure to close the iterator is logged and turns the result into false.
				try {
					if (elements != null) {
						elements.close();
					}
				} catch (Exception exc) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exc); 
					exc.printStackTrace();
					mResult=false;
                    return mResult;
				}
				response.close();
			}
	    }
	    finally
	    {
	    	// Job is still null when the Router returned no ids, so there is nothing to release.
	    	if (job != null)
	    	{
	    		job.readComplete();
	    	}
	    	
	        progressLogger.exit();
	    }
	    
        return mResult;	        
	}
	
	
	public String toString()
	{
		// Null cmd or instanceName prints as "null" and a null steps prints as "[]"; for example
		// cmd "q" and instanceName "inst" give "q/inst" followed by steps.toString().
		return (cmd!=null?cmd:"null") + "/" + (instanceName!=null?instanceName:"null") + (steps!=null?steps.toString():"[]");
	}
	
	/*
	 * This routine is used to determine if the fetchAll method should be used.
	 * @return boolean
	 */
	public static boolean isFetchAllEnabled()
	{
		// Defaults to true when the property is absent; Boolean.valueOf gives true only for "true"
		// ignoring case, so any other value gives false.
		if(fetchAllEnabled == null)
		{
			fetchAllEnabled = new Boolean(true);
			String property = getConfigServiceProxy().getProperty(PROPERTY_FETCH_ENABLED, PROPERTY_GROUP);
			if(property != null)
			{
				try
				{
					fetchAllEnabled = Boolean.valueOf(property);
				}
				catch(Exception e){};
			}
		}
		return fetchAllEnabled.booleanValue();
	}

    
    public static ISANDBParmsServiceR2 getConfigServiceProxy()
    {
    	// Binds the local "ConfigService" once and returns the cached proxy on later calls.
    	if(configServiceProxy == null)
    	{
			configServiceProxy = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal(
					"ConfigService", ISANDBParmsServiceR2.class);
    	}
		return configServiceProxy;
    }

}
