package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.cimom.CIMScanner;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMParser;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

import javax.cim.CIMObjectPath;

/** 
     * Discover process that queues one CIM scan job per query on the JobEngine,
     * optionally followed by a parse job that persists the results.
     */
    public class SimpleCIMDiscoverProcess extends DiscoverProcess
    {
        // queries to run
        Query[] queries;
        boolean persist=false;
        
        public SimpleCIMDiscoverProcess (String description, boolean mainProcess, Query[] queries, boolean persist)
        {
            super(description, mainProcess, new String[]{ "CIMOM" }, 
                                            new String[]{ String[].class.getName() });
            
            this.queries=queries;
            this.persist = persist;
        }
               
        @Override
        public TPCResult process(Request discoverRequest, Map parameters)
        throws ParameterException
        {
            // Only the first entry is used as the resource id, so the array must hold at least one
            // element.
            String[] cimom = (String[]) getParameter(parameters, "CIMOM", String[].class.getName());

            for(int i=0; i<queries.length; i++){
                JobInfo queryJob = new JobInfo();
                // Every job from this request carries the request id, so they can be grouped
                // together.
                queryJob.setDiscoverRequest((new Integer(discoverRequest.getId()).toString())); // "manual" grouping
                queryJob.setResourceQueue(getResourceQueueName());
                queryJob.setResourceId(cimom[0]);
                // Unique per CIMOM and query, built from the command and the class names.
                queryJob.setRequestId(cimom[0]+":"+queries[i].getCmd()+":"+queries[i].getClassName()+queries[i].getAssocClassName()+queries[i].getResultClassName()); // str id for caller
 
                /*
                 * Use the given namespace for the object path of the query
                 */
                if (parameters.containsKey("NAMESPACE")){
                	// The namespace replaces the object path on the shared query object, so it
                	// remains set for later runs with the same queries.
                	String mNameSpace = (String)getParameter(parameters, "NAMESPACE", String.class.getName());
                	CIMObjectPath mCop = new CIMObjectPath(queries[i].getClassName(),mNameSpace);
                	queries[i].setCOP(mCop);
                }
                queryJob.setRequest(queries[i]);
                queryJob.setTarget(cimom);
                
                if(persist){
                    // Cloned before setNextJob, so the parse job keeps the same request and target
                    // without chaining back to itself.
                    JobInfo processJob = (JobInfo) queryJob.clone();
                    processJob.setResourceQueue(CIMParser.queueName);
                    queryJob.setNextJob(processJob);
                }
                JobEngine.getInstance().addJob(queryJob);
                
                                
            }
            // Returns at once after queueing; the jobs run later on the JobEngine.
            return new TPCResult(0); 
            // result is not the final result, JobInfo has the status of the actual running job
        }


        /**
         * Subclasses can override this method to use a different resource queue.
         */
        protected String getResourceQueueName() {
            return com.ibm.tpc.discovery.cimom.CIMScanner.queueName;
        }

    }
