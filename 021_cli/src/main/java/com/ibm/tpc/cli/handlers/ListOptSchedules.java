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
import com.ibm.tpc.optimization.data.AnalysisTaskData;

import java.util.Calendar;
import java.util.Vector;

/**
 * Lists optimization schedules. The long form adds last and next run times.
 */
public class ListOptSchedules extends BasicHandler implements CustomHandler {
	
	// below are output feature names
    private static final String OUTPUT_SCHEDULE_ID = "ScheduleId";
    private static final String OUTPUT_NAME = "Name";
    private static final String OUTPUT_MOST_RECENT_JOB_ID = "MostRecentJobId";
    private static final String OUTPUT_MOST_RECENT_START_TIME = "MostRecentStartTime";
    private static final String OUTPUT_NEXT_START_TIME = "NextStartTime";    
    
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
	    MetaMessageListener mml = tpcc.getListener();

	    MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
	
		if (oinst != null) {
			for(int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);
		}
	    tpcc.output();
	    tpcc.setShowSuccess(false);
	}
	
	/**
	 * List the schedules for optimization
	 * 
	 * @param mc My meta class
	 * @param mml meta message listener 
	 * @param mm Meta method I am implementing
	 * @param tpcc TPC client
	 * @return Instance of MetaInstance, aMetaInstance per AnalysisTaskData, or null if there are none
	 * @throws MetaProcessException When an error occurs
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {		
    	MetaInstance[] mis = null;
		
		try {
			IDataManagerService dataProxy = getDataProxy(mm);
    		
    		Vector<AnalysisTaskData> analysisTaskList = new Vector<AnalysisTaskData>();
    		
    		// This assumes the "long" parameter always has a value; a null value would throw here
    		// and be rethrown by the outer catch.
    		boolean longForm = mm.getParamByName("long").getValue().equals("true");
    		
    		//try to get the analysis tasks
  	    	try{
  	    		// A failure fetching schedules is passed to the outer catch and reported.
  	    		analysisTaskList = dataProxy.listOptimizationSchedules(longForm);
  	    	}catch(Exception e){
  	    		// on failure the error is rethrown and handled by the outer catch
  	    		throw e;
  	    	}
  	    	
  	    	if(analysisTaskList.size() > 0){ //if there are analysis tasks then add to meta instance array
  	    		mis = new MetaInstance[analysisTaskList.size()];
  	    		// process the list and display the schedule attributes
  	    		for(int i=0; i < analysisTaskList.size(); i++){
  	    			AnalysisTaskData analysisTask = analysisTaskList.get(i);
  	    			mis[i] = new MetaInstance(mc, null, mml);
        			
        			mis[i].addProperty(mc.getPropertyByName(OUTPUT_SCHEDULE_ID),
        					Integer.toString(analysisTask.getScheduleId()));
        			mis[i].addProperty(mc.getPropertyByName(OUTPUT_NAME), analysisTask.getName());
        			mis[i].addProperty(mc.getPropertyByName(OUTPUT_MOST_RECENT_JOB_ID),
        					Integer.toString(analysisTask.getMostRecentJobId()));
        			
        			if(longForm) {
        				Calendar calendar = Calendar.getInstance();
        				// The same Calendar is reused for both times. Each value is formatted
        				// before the next setTimeInMillis call, so the two columns do not
        				// overwrite each other.
        				calendar.setTimeInMillis(analysisTask.getLastRunTime());
        				mis[i].addProperty(mc.getPropertyByName(OUTPUT_MOST_RECENT_START_TIME), getDateTime(calendar));
        				calendar.setTimeInMillis(analysisTask.getNextRunTime());
        				mis[i].addProperty(mc.getPropertyByName(OUTPUT_NEXT_START_TIME), getDateTime(calendar));
        			} else {
        				// Short form shows "NA" in the time columns instead of leaving them empty.
        				mis[i].addProperty(mc.getPropertyByName(OUTPUT_MOST_RECENT_START_TIME), "NA");
    					mis[i].addProperty(mc.getPropertyByName(OUTPUT_NEXT_START_TIME), "NA");
        			}
  	    		}
      	    } else {
  	    		tpcc.handleFeedback(createMetaProcessException("lsoptschedules.nooptschedules", new Object[0], 14, tpcc));
  	    	}
  	    
  	    	// Short mode is set even when no schedules were found.
  	    	if(!longForm){
  	    		setShortMode(mm, tpcc);
		     }
  	    	  	    	
	    } catch (Exception e) {
          throw createMetaProcessException(e, tpcc);
	    }	
		return mis;
	}
	
}
