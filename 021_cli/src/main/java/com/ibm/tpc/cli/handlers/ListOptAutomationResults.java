/*
 * Lists the recommendations of one automation job run as CLI output rows. execute asks
 * getInstances for one MetaInstance per recommendation, adds each row to the formatter, applies
 * the generic options and prints. getInstances fetches the recommendations for the job run through
 * the data manager service. For each one it derives a progress percentage and an optional
 * completion time from the status and volume synch data, and maps the numeric status to a
 * localized message. When the run has no recommendations it hands feedback to the client and
 * returns null instead of an array.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Declares no instance fields of its own, so each call to execute builds its result only from the
 * MetaMethod it is given.
 */
public class ListOptAutomationResults extends BasicHandler implements
		CustomHandler {
	
	// below are input option values
    private static final String INPUT_AUTOMATION_JOB_RUN = "jobRun";
    
    // below are output feature names
    private static final String OUTPUT_RECOMMEND_ID = "RecommendationId";        
    /**
     * Each output name must match a property defined in the meta class, because rows look it up
     * with getPropertyByName; an unmatched name would hand a missing property to addProperty.
     */
    private static final String OUTPUT_STATUS = "Status";
    private static final String OUTPUT_VOLUME = "Volume";
    private static final String OUTPUT_FROM_POOL = "FromPool";	
    private static final String OUTPUT_TO_POOL = "ToPool";
    private static final String OUTPUT_PROGRESS = "Progress";
    private static final String OUTPUT_TIME_TO_COMPLETE = "TimeToComplete";
    
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
	    MetaMessageListener mml = tpcc.getListener();
		
	    // Any exception raised while building rows leaves execute before anything is added to the
	    // formatter or printed.
	    MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
	
		// oinst is null when the job run has no recommendations; getInstances has already reported
		// that, so the loop is skipped.
		if (oinst != null) {
			for(int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);
		}
	            	 	
		// Generic options are applied after every row has been added and before output, so they
		// act on the full row set.
		processGenericOptions(mm, tpcc); 
	
	    tpcc.output();
	    tpcc.setShowSuccess(false);	    
	}
	
	/**
	 * Gets the automation recommendations of a job run
	 * 
	 * @param mc My meta class
	 * @param mml meta message listener 
	 * @param mm Meta method I am implementing
	 * @param tpcc TPC client
	 * @return Instance of MetaInstance, aMetaInstance per VirtualizerExecutableRecommendationData, or null if there are none
	 * @throws MetaProcessException When an error occurs
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		// The quote character is read once and used to wrap every string property of every row.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		MetaInstance[] mis = null;
		
		try {
    		IDataManagerService dataProxy  = getDataProxy(mm);
    		
    		String jobRun = null;
    		// If the jobRun option is missing, jobRun stays null and the parseInt below throws
    		// NumberFormatException, which the outer catch converts into a MetaProcessException.
    		if(!mm.getParamByName(INPUT_AUTOMATION_JOB_RUN).isMissing() ) {	
    			jobRun = mm.getParamByName(INPUT_AUTOMATION_JOB_RUN).getValue();
    		}
    		
    		int jobRunNumber = Integer.parseInt(jobRun);
    		
    		Vector<VirtualizerExecutableRecommendationData> recommendations = new Vector<VirtualizerExecutableRecommendationData>();
    			
    		try{
    			// If this call fails, the empty vector stays in place, so the run is reported as
    			// having no recommendations rather than as an error.
    			recommendations = dataProxy.getRecommendations(jobRunNumber);
    		}catch(Exception e){
    			// on failure the list stays empty
    		}
    		
  	    	if(recommendations.size() > 0){
  	    		mis = new MetaInstance[recommendations.size()];
  	    		
  	    		for(int i=0; i < recommendations.size(); i++){
  	    			
  	    			VirtualizerExecutableRecommendationData recommendation = recommendations.get(i);
  	    			// Each recommendation gets its own row, and its array index matches its
  	    			// position in the vector.
  	    			mis[i] = new MetaInstance(mc, null, mml);
  	    			
  	    			String recommendId = Integer.toString( recommendation.getRecommendId() );  	    			
  	    			int status = recommendation.getStatus();
  	    			String volume = recommendation.getVolume_name();
  	    			String fromPool = recommendation.getSourcePoolName();
  	    			String toPool = recommendation.getTargetPoolName();
  	    			
  	    			VolumeSynchData vsd = recommendation.getVolumeSynchData();
  	    			
  	    			// A row keeps 0% and no completion time when the status is not 1 and the
  	    			// recommendation has no synch data.
  	    			String progress = "0%" ;
  	    			String timeToComplete = null;
  	    			
  	    			// Status 1 reports 100% whatever the synch data says; otherwise a synch
  	    			// progress of 42, for example, gives "42%".
  	    			if (status == 1){
  	    				progress = "100%";
  	    			}else if (vsd != null){
  	    				progress =  Short.toString(vsd.getProgress()) + "%" ;
  	    				
  	    				// A completion time is shown only while the synch is below 100 and an end
  	    				// time was recorded; getDateTime formats that timestamp.
  	    				if (vsd.getProgress() < 100) {
  	    					Timestamp ts = vsd.getEndTime();
  	    					
  	    					if(ts != null){
  	    						timeToComplete = getDateTime(ts); //translate time received to a string
  	    					}
  	    				}
  	    			}
  	    			
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_RECOMMEND_ID), this.wrapString(recommendId, qsch));
  	    			
  	    			// Each status code from 1 to 21 selects its own message key. Any other value,
  	    			// including 0 or a negative number, falls through to generic.failed.
  	    			switch(status){
		    			case 1: //This indicates it is done!
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("generic.successful"));
		    				break;
		    			case 2:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.inprogress"));
		    				break;
		    			case 3:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.synch"));
		    				break;
		    			case 4:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.needspace"));
		    				break;
		    			case 5:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.nospace"));
		    				break;
		    			case 6:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.volnotinpools"));  
		    				break;
		    			case 7:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.mirror"));  
		    				break;
		    			case 8:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.nonmirror")); 
		    				break;
		    			case 9:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.secoffline"));  
		    				break;
		    			case 10:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.exception"));
		    				break;
		    			case 11:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.novol"));
		    				break;
		    			case 12:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.nopool"));
		    				break;
		    			case 13:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.submitfailed"));  
		    				break;
		    			case 14:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.completefailed"));  
		    				break;
		    			case 15:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.alreadymigrating"));
		    				break;
		    			case 16:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.secmissing")); 
		    				break;
		    			case 17:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.removecopy")); 
		    				break;
		    			case 18:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.addcopy")); 
		    				break;
		    			case 19:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.changeprimary")); 
		    				break;
		    			case 20:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.synched")); 
		    				break;
		    			case 21:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("automation.canceled")); 
		    				break;
		    			default:
		    				mis[i].addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("generic.failed"));    
		    				break;
  	    			}
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_VOLUME), this.wrapString(volume, qsch));	    			
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_FROM_POOL), this.wrapString(fromPool, qsch));
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_TO_POOL), this.wrapString(toPool, qsch));
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_PROGRESS), this.wrapString(progress, qsch)); //progress
  	    			// timeToComplete can still be null here, and it is passed to wrapString
  	    			// unchanged.
  	    			mis[i].addProperty(mc.getPropertyByName(OUTPUT_TIME_TO_COMPLETE), this.wrapString(timeToComplete, qsch));//time to complete
  	    			
  	    		}  	    		
  	    	}else{
  	    		 // With no recommendations, feedback built from the norecommendations key goes to
  	    		 // the client and mis stays null for execute.
  	    		 tpcc.handleFeedback(createMetaProcessException("automation.norecommendations", new Object[0], 14, tpcc));
  	    	}	    	
	    } catch (Exception e) {
          // Any failure in this block is rethrown as a MetaProcessException built from the
          // original exception, including a bad jobRun value or a failing getDataProxy.
          throw createMetaProcessException(e, tpcc);
	    }
		return mis;
	}	
}
