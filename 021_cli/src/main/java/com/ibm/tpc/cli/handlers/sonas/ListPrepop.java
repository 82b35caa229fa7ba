/*
 * Lists prepopulation results for a cache fileset or for a filesystem by running an asynchronous
 * list job through the disk service and waiting for it. execute gathers the rows from getInstances
 * into the formatter, applies the generic options and emits output. getInstances checks the
 * arguments, builds a single PrepopData request and submits it, then
 * processTpcAscyncResultForSONASPrepopOperation waits for the job and turns its results into rows.
 * That method also sets the command's return code and prints error messages on failure.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.PrepopData;

import java.util.ArrayList;
import java.util.HashMap;

public class ListPrepop extends BasicHandler implements CustomHandler {
    /**
     * Names of the meta method parameters for the filesystem, the cache fileset and the number of
     * latest prepopulations to return.
     */
    private static String META_PARAM_FILESYSTEM ="filesystem"; 
    private static String META_PARAM_CACHE ="cache";
    private static String META_PARAM_LATEST ="latestprepops";

    /**
     * Keys read from each result map and, except FILESET, also names of the output properties.
     */
    private static final String ID= "ID";
    private static final String FILESET= "FILESET";
    private static final String STATUS= "STATUS";
    private static final String LAST_UPDATE= "LAST_UPDATE";
    private static final String MESSAGE= "MESSAGE";
    
	public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc= (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm= tpcc.getFormatterObject();

        MetaClass mc= (MetaClass) mm.getParent();
        MetaMessageListener mml= tpcc.getListener();
        MetaInstance[] oinst= getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
        	for (int i= 0; i < oinst.length; i++) {
        		frm.addItem(oinst[i]);
        	}
        }
        
        //	if the user specified a filter parameter, filter the info objects
        processGenericOptions(mm, tpcc);
        
        tpcc.output();
        tpcc.setShowSuccess(false);
	}
	
	
    /**
     * Returns null if the service returns no result; otherwise the rows come from the job outcome.
     */
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String filesystem= mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
        String cachefileset= mm.getParamByName(META_PARAM_CACHE).getValue();
        String latestprepop= mm.getParamByName(META_PARAM_LATEST).getValue();
               
        String qsch= mm.getParamByName("QuoteCharacter").getValue();

        // either a cache fileset or a filesystem is required
        if ((cachefileset== null || cachefileset.trim().length() == 0) && (filesystem== null ||  filesystem.trim().length() == 0)) {
    		throw createMetaProcessException("sonas.missing_cache_filesystem", 4, tpcc);
        }
        
    	IDiskManagerService proxy= null;
        
    	// The proxy is obtained from the method's parameters, and the same object is later used as
    	// the job-management service.
    	proxy= getDiskProxy(mm);
    
    	TPCAsyncResult result= null;
        try {
        	// Both cache fileset and filesystem go into the request even though only one of them
        	// needs to be set.
        	PrepopData prepopData = PrepopData.newListPrepopData(cachefileset, filesystem);
        	
           	// A non-numeric value leaves prepopNum at -1, so "abc", "0" and "-2" are all rejected,
           	// while "3" limits the listing to the latest three.
           	if (latestprepop != null && !latestprepop.equals("")) {
           		int prepopNum = -1;
           		try {
           			prepopNum = new Integer(latestprepop);
           		}
           		catch (NumberFormatException e) {
           			//do nothing
           		}
           		if (prepopNum <1)
           			throw createMetaProcessException("sonas.invalid_latest_prepop", new Object[]{latestprepop}, 5, tpcc);
           		prepopData.setLatestPrepop(prepopNum);
           		
           	}
           	
           	// The service takes a list of requests; this command always sends exactly one.
           	ArrayList<PrepopData> pOpData= new ArrayList();
           	pOpData.add(prepopData);
           	
    	    result= proxy.listPrepop(pOpData);
        } catch (Exception e) {
        	throw createMetaProcessException(e, tpcc);
        }
        
        if (result == null) {
        	return null;
        }
         
        // The cache and filesystem arguments are passed on because they form the ID column of each
        // row.
        return processTpcAscyncResultForSONASPrepopOperation( mc, mml, result, tpcc, proxy, cachefileset, filesystem, qsch);
    }
    
    /**
     * Waits for the job behind the asynchronous result, then builds rows from its results on
     * success or from its sub-job results otherwise.
     */
    private MetaInstance[] processTpcAscyncResultForSONASPrepopOperation(MetaClass mc, MetaMessageListener mml, TPCAsyncResult result, TpcCliClient tc, IJobMgmtService jProxy, String cache, String filesystem, String qsch) throws MetaProcessException {
		// An exception carried in the initial result is reported through its localized message
		// before any wait.
		if (result.getReturnException() != null)
			throw createMetaProcessException("generic.app_server_message", new Object[]{result.getReturnException().getLocalizedMessage()}, 14, tc);

		String jId= result.getJobId();
		TPCAsyncResult syncRes= null;
		try {
    	    // The job id from the initial result is handed to waitForJobToComplete, and the result
    	    // it returns drives everything below.
    	    syncRes= jProxy.waitForJobToComplete(jId);
    	} catch (Exception e) {
    		throw createMetaProcessException(e, tc);
    	}

    	if (syncRes == null)
    		throw createMetaProcessException("generic.error_waiting_for_job_to_complete", 14, tc);
	
		// Only status 1 gives return code 0; status 0 and any other value give 14.
		int asyncStatus= syncRes.getStatus();
		int rc= 14;
		boolean loggedAlready= false;
		switch (asyncStatus) {
		case 0:
			rc= 14;
			break;
		case 1:
			rc= 0;
			break;
		default:
			rc= 14;
			break;
		}
		
	    ArrayList<MetaInstance> mises= null;
	    // On success the results are an array of maps, one per prepopulation, each turned into one
	    // row.
	    if (asyncStatus == 1)
		{
			HashMap[] prepops= ((HashMap[])syncRes.getResults());
	        mises= new ArrayList(prepops.length);
	       
	        for(int i=0; i< prepops.length; i++)
	        {
		        MetaInstance mis= new MetaInstance(mc, null, mml);

		        String cacheId = null;
		        
		        // A given cache fileset is used as the ID for every row; otherwise the ID is the
		        // row's FILESET joined to the filesystem with "+", for example fileset fs1 on
		        // filesystem gpfs0 gives fs1+gpfs0.
		        if (cache != null && !cache.equals(""))
		        	cacheId = cache;
		        else if (filesystem != null && !filesystem.equals(""))
		        	cacheId = (String)prepops[i].get(FILESET)+"+"+filesystem;
		        
	        	mis.addProperty(mc.getPropertyByName(ID), wrapString(cacheId, qsch));
		        
	        	String status= (String)prepops[i].get(STATUS);
		        mis.addProperty(mc.getPropertyByName(STATUS), wrapString(status, qsch));
		        
		        String lastUpdate= (String)prepops[i].get(LAST_UPDATE);
		        mis.addProperty(mc.getPropertyByName(LAST_UPDATE), wrapString(lastUpdate, qsch));
		        
		        String message= (String)prepops[i].get(MESSAGE);
		        // An empty or missing message shows as a dash.
		        if (message != null && !message.equals(""))
		        	mis.addProperty(mc.getPropertyByName(MESSAGE), wrapString(message, qsch));
		        else
		        	mis.addProperty(mc.getPropertyByName(MESSAGE), "-");
		        	
		        mises.add(mis);
	        }
	        //if no prepops return , create a new empty row
	        if(mises.size()==0){
		        // When the job succeeds with no prepopulations, a single row of dashes is output
		        // instead of nothing.
		        MetaInstance mis= new MetaInstance(mc, null, mml);
	        	mis.addProperty(mc.getPropertyByName(ID), "-");
		        mis.addProperty(mc.getPropertyByName(STATUS), "-");
		        mis.addProperty(mc.getPropertyByName(LAST_UPDATE), "-");
		        mis.addProperty(mc.getPropertyByName(MESSAGE), "-");
		        mises.add(mis);
	        }
      
		}else{
			// On failure, a row is added for each sub-job that returned results. Note that the row
			// reads the first element of each sub-job's own results array.
			TPCAsyncResult[] subResults= null;
	 		// Failure rows use CacheId and Status properties instead of the success columns.
	 		String propertyName= "CacheId"; 
	
			subResults= syncRes.getSubJobResults();
	
			mises= new ArrayList();
			if (subResults != null && subResults.length > 0) {
				mises.ensureCapacity(subResults.length);
	
				for (int i= 0; i < subResults.length; i++) {
		            String[] opRes= ((String[]) subResults[i].getResults());
					if (opRes != null) {
			            MetaInstance mi= new MetaInstance(mc, null, mml);
			            mi.addProperty(mc.getPropertyByName(propertyName), opRes[0]);
			            // This branch is reached only when rc is 14, so the status text comes from
			            // the sonas.fail message.
			            mi.addProperty(mc.getPropertyByName("Status"), tc.getMessage((rc == 0)? "sonas.success" : "sonas.fail" ));
			            mises.add(mi);
			        }
					
					// print the message of sub jobs that failed on authentication
					int rc_subCmd= subResults[i].getRc();
					// For these sub-job return codes the sub-job's own message is printed
					// directly, and loggedAlready suppresses the generic error message below.
					if ((rc_subCmd == 10031)
							|| (rc_subCmd == 10032)
							|| (rc_subCmd == 10033)
							|| (rc_subCmd == 10034)
							|| (rc_subCmd == -10003)) {
						System.out.println(subResults[i].getLocalizedMessage());
						loggedAlready= true;
					}					        		
				}
			}
		}
		// The generic error message is printed only when the job failed and no sub-job message was
		// printed for it.
		if (rc == 14 && !loggedAlready)
			tc.printMessage("generic.app_server_message", new Object[]{new TPCMessage("HWN021601E", new String[]{""}).getLocalizedMessage()});
		
		// The return code is recorded with the client so the command's result reflects the job
		// outcome.
		tc.addReturnCode(rc);
		
		// Rows are returned for both outcomes; on failure the list may be empty when no sub-job
		// returned results.
		return ((MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]));
    }

}
