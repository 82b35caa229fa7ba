package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceSmisCim;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.DeviceUnavailableException;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.BssdCounter;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdBspStatsData;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpSmisStats;
import com.ibm.tpc.perf.stats.PdSumSmisStats;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collection logic for SMI-S subsystems.
 */
public class CollLogicSmis extends CollLogic implements PmConstants
{
    private static final Class CLASS = CollLogicSmis.class;
    private static final ILoggingService LOGGING_SERVICE = PmControl.getInstance()
        .getLoggingService();
    private static ILoggingService getLoggingService() {return LOGGING_SERVICE; }
    
    private static final IConfigDataService configDataService_ =
        PmControl.getInstance().getConfigDataService();

    /**
     * Raw polling-time ID to ComponentId. Replaced as a whole on each config update, so lookups
     * never see a half-built map.
     */
    private Map idMap_ = new HashMap();
    /**
     * -1 means no usable clock tick interval; both perf processing methods then do nothing.
     */
    private int clockTickInterval = -1;
    

    private final CounterDataServiceSmisCim getCounterDataServiceSmis()
    { return (CounterDataServiceSmisCim)getCounterDataService(); }

    /**
     * @param ctMain Collector thread of the device.
     * @param tpChecker Threshold processor associated with the device.
     * @param cdsObj Counter data service associated with the device.
     */
    public CollLogicSmis(CollectorThread ctMain, ThresholdProcessor tpChecker,
    		ICounterDataService cdsObj) {
        super(ctMain, tpChecker, cdsObj);
    }
    
    /**
	 * Updates the map of raw SMI-S IDs to component IDs and retrieves the
	 * subsystem's clock tick interval.
	 * @throws TPCServerException
	 */
    @Override
    public void updateConfigData() throws TPCServerException
    {
        final String METHOD = "updateConfigData";
        getLoggingService().traceEntry(CLASS.getName(), "updateConfigData");
        CounterDataServiceSmisCim cdsSmis = getCounterDataServiceSmis();
        DeviceId deviceId = getCollThread().getDeviceId();
        int frequency = getCollThread().getMonitorPolicy().getFrequency();
        int duration = getCollThread().getMonitorPolicy().getDuration();
        String devAccPt = super.getCollThread().getMonitorState().getAgentId();
        
        // Get the subsystem's config and place it in the storage subsystem HashMap.
        // This is needed so we can distinguish DS4000 and DS5000 types.
        try {
            CdStorageSubsystemConfig cssc = configDataService_
                .getStorageSubsystemConfig(deviceId);
            // Slot 1 holds the subsystem's config records. getReferenceObject reads this slot to
            // pick 32-bit or 64-bit counter limits.
            HashMap hm = ahmConfig[1];
            if (hm == null)
                hm = ahmConfig[1] = new HashMap();
            if (cssc != null)
                hm.put(cssc.getComponentId(), cssc);
        }
        catch (Exception exc) {
            getLoggingService().traceException(this,METHOD, exc,
                    "Unable to retrieve subsystem configuration data for device "
                    + deviceId.getDisplayName());
        }
        
        // Runs after the subsystem config step, so a failed config lookup does not stop the ID map
        // from being rebuilt.
        idMap_ = doUpdateConfigData(cdsSmis,deviceId,frequency,duration,devAccPt);

        getLoggingService().traceExit(CLASS.getName(), "updateConfigData");
        
        // Retrieve the clock tick interval from the BSP_CAPABILITIES table.
        this.getClockTickInterval(deviceId);
    }

    public static HashMap doUpdateConfigData(CounterDataServiceSmisCim cdsSmis,
    		DeviceId deviceId, int frequency, int duration, String devAccPt) {
        final String METHOD = "doUpdateConfigData";
        getLoggingService().traceEntry(CLASS.getName(),
        		"doUpdateConfigData");
        HashMap idMap = new HashMap();

        try {
            // Update the collection state before collecting the correlator data.
        	cdsSmis.updateDataCollectionState(deviceId,frequency,duration);
            
            List cimIdList = cdsSmis.collectCorrelatorData(deviceId,devAccPt);
            // Fail if no CIM IDs were found.
            if (cimIdList.size() <= 0) {
                getLoggingService().traceMsg("CollLogicSmis", "doUpdateConfigData()",
                		"Unable to retrieve configuration data for "
                		+ deviceId.getDisplayName() + ".");
                throw new TPCServerException(MsgUtil.getMsg(2050, 'E',
                		deviceId.getDisplayName()));
            }
            Iterator cimIt = cimIdList.iterator();
            while (cimIt.hasNext())
            {
                CIMComponentId cimId = (CIMComponentId)cimIt.next();

                ComponentId compId = configDataService_.convertCimToIntId(cimId);
                // A duplicate raw ID overwrites the earlier entry; the last one in the list wins.
                idMap.put(cimId.getPollingTimeRawId(), compId);
            }
        } catch (DeviceUnavailableException e) {
            getLoggingService().traceException(CLASS.getName(),
            		"doUpdateConfigData", e);
        	TPCMessage message = MsgUtil.getMsg(2105, 'E',
        			deviceId.getDisplayName());
        	throw new TPCServerException(message);
        } catch (DeviceOpFailedException e) {
            getLoggingService().traceException(CLASS.getName(),
            		"doUpdateConfigData", e);
            TPCMessage message = MsgUtil.getMsg(2106, 'E',
            		deviceId.getDisplayName(),
            		"collection and correlation of SMI-S identifiers failed");
        	throw new TPCServerException(message);
        }

        getLoggingService().traceExit(CLASS.getName(), "doUpdateConfigData",
        		"" + idMap);
        return idMap;
    }
    
	/*
	 * If a raw ID is not mapped yet, register it as unrecognized.
     */
    public ComponentId convertRawIdToCompId(DeviceId did, String strCompType,
            Object objRawId) {
        ComponentId compId = (ComponentId)idMap_.get(objRawId);
        // Unknown raw IDs still return null, so callers must handle a null component ID.
        if (compId == null) {
            getLoggingService().debugMax(this, "convertRawIdToCompId",
                    "Raw ID " + objRawId.toString()
                    + " not recognized for " + strCompType);
            registerUnrecognizedId(null,objRawId);
        }
        return compId;
    }

    public ComponentId getEncompassingCompId(ComponentId cid,
            short sCompType) {
        return null;
    }

    /**
     * Returns an instance of the PdPerfStatsData implementation with all
     * counters set to the maximum limit for SMI-S subsystems.
     */
    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType)
    {
    	// Defaults to the 64-bit limit; only non-type-1/3 components of DS4000 or DS5000
    	// subsystems drop to the 32-bit limit below.
    	long x = lMaxLim64;
        PdSmpSmisStats pdRet = new PdSmpSmisStats();
        
        // Get the storage subsystem's configuration record. There should only
        // be one CdStorageSubsystemConfig record in this hashmap.
        CdStorageSubsystemConfig cssc = null;
        // Only the first config record is used. If slot 1 is empty, cssc stays null and the 64-bit
        // limit applies.
        if (getConfData((short) 1).size() > 0)
        	cssc = (CdStorageSubsystemConfig)getConfData((short) 1).values().iterator().next();
      
        // Now compare the subsystem's type to determine the limit for the
        // given component type.  If the type is not found, default the counter
        // to a 64 bit value.
        if (iCompType != 1 && iCompType != 3) {
        	if (cssc != null) {
        		// DS4000 or DS5000 subsystems use a 32 bit limit
        		if (cssc.getType().equalsIgnoreCase("DS4000") ||
        			cssc.getType().equalsIgnoreCase("DS5000"))
        			x = lMaxLim32;
        	}
        }

        pdRet.setElementMap(BssdElementMap.findOrBuildElementMap(BssdCounter.ALL_KNOWN_COUNTERS));
        for (int i = 0; i < BssdCounter.ALL_KNOWN_COUNTERS.length; i++)
        {
            pdRet.setBssdCounterValue(BssdCounter.ALL_KNOWN_COUNTERS[i], x);
        }
        return pdRet;
    }
    
    /**
     * Sets the clock tick interval in the SMI-S sample objects and computes the
     * utilization of the sample objects of component type 12 from their IO time
     * counters.
     * @param appsdNewData
     * @param bRollup
     */
    @Override
    public void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup)
    {
    	PdBspStatsData bspData = null;
    	BssdElementMap map = null;
    	BssdCounter counter = null;
    	long totalIoTime = -1L;
    	long readIoTime = -1L;
    	long writeIoTime = -1L;
    	
        if (appsdNewData != null && clockTickInterval != -1)
        {
        	// Compute the CTI adjuster.
        	double clkTickAdjuster = (clockTickInterval / 1000.0);
        	
        	// Set the clock tick interval value in all the sample objects.
        	// Sum objects are not processed here.
        	for (int i = 0; i < appsdNewData.length; i++) {
        		if (appsdNewData[i] != null) {
        			for (int j = 0; j < appsdNewData[i].length; j++) {
        	            // Sum objects are excluded here because processSumPerfData sets their
        	            // interval and utilization with a different interval length.
        	            if (appsdNewData[i][j] != null && appsdNewData[i][j] instanceof PdSmpSmisStats &&
        	            	!(appsdNewData[i][j] instanceof PdSumSmisStats)) {
        	            	bspData = (PdBspStatsData)appsdNewData[i][j];
        	            	bspData.setClockTickInterval(clockTickInterval);
        	            }
        			}
        		}
        	}
        	
        	// Compute utilization for the component type 12 sample objects
        	// from the total IO Time, or the Read IO Time and Write IO Time values.
            if (appsdNewData[12] != null){
            	
                for (int i = 0; i < appsdNewData[12].length; i++)
                {
                	
                    if (appsdNewData[12][i] != null && 
                    	appsdNewData[12][i] instanceof PdSmpSmisStats &&
                    	!(appsdNewData[12][i] instanceof PdSumSmisStats))
                    {
                    	bspData = (PdBspStatsData)appsdNewData[12][i];  
                    	map = bspData.getElementMap();  
                    	if (map != null){
                    		for (int j = 0; j < map.getElementCount(); j++){
                    			counter = map.getCounterAtPosition(j);
                    			if (counter.getDbColumnName().equalsIgnoreCase("IO_TIME_COUNTER"))
                    				totalIoTime = bspData.getBssdCounterValue(counter);
                    			if (counter.getDbColumnName().equalsIgnoreCase("READ_IO_TIME_COUNTER"))
                    				readIoTime = bspData.getBssdCounterValue(counter);
                    			if (counter.getDbColumnName().equalsIgnoreCase("WRITE_IO_TIME_COUNTER"))
                    				writeIoTime = bspData.getBssdCounterValue(counter);
                    			// Stop scanning once the total, or both read and write times, have
                    			// been found; the total wins over read plus write.
                    			if (totalIoTime != -1L || (readIoTime != -1L && writeIoTime != -1L))
                    				break;
                    		}
                    	}
                    	
                    	// -1.0 marks utilization as unavailable when neither the total nor both
                    	// partial times are present.
                    	if (totalIoTime == -1L && (readIoTime == -1L || writeIoTime == -1L)){
                 		   bspData.setUtilPerc(-1.0);
                    	}
                    	else if (totalIoTime != -1L){
                        	bspData.setUtilPerc(computeUtilization(totalIoTime*clkTickAdjuster, bspData.getIntervalLen()));
                        }
                        else{
                        	bspData.setUtilPerc(computeUtilization((readIoTime + writeIoTime)*clkTickAdjuster, bspData.getIntervalLen()));
                        }
                    	
                        // The reset is needed because these variables are shared across loop
                        // iterations; otherwise one volume's values would carry over to the next.
                        totalIoTime = -1L;
                        readIoTime = -1L;
                        writeIoTime = -1L;
                    }
                }
            }
        }
      }

    /*
     * For SMIS subsystems, set Utilization for the Sum PDPerfStatsData Objects
     */
    public void processSumPerfData(PdPerfStatsData[][] appsdNewData)
    {
    	PdSumSmisStats bspData = null;
    	BssdElementMap map = null;
    	BssdCounter counter = null;
    	long totalIoTime = -1L;
    	long readIoTime = -1L;
    	long writeIoTime = -1L;
    	
        if (appsdNewData != null && clockTickInterval != -1)
        {
        	// Compute the CTI adjuster.
        	double clkTickAdjuster = (clockTickInterval / 1000.0);
        	
        	// Set the clock tick interval value in all the sum objects.
        	for (int i = 0; i < appsdNewData.length; i++) {
        		if (appsdNewData[i] != null) {
        			for (int j = 0; j < appsdNewData[i].length; j++) {
        	            if (appsdNewData[i][j] != null && appsdNewData[i][j] instanceof PdSumSmisStats) {
        	            	bspData = (PdSumSmisStats)appsdNewData[i][j];
        	            	bspData.setClockTickInterval(clockTickInterval);
        	            }
        			}
        		}
        	}
        	
        	// Compute utilization for the component type 12 sum objects
        	// from the total IO Time, or the Read IO Time and Write IO Time values.
            if (appsdNewData[12] != null){
                for (int i = 0; i < appsdNewData[12].length; i++)
                {
                    if (appsdNewData[12][i] != null && appsdNewData[12][i] instanceof PdSumSmisStats)
                    {
                    	bspData = (PdSumSmisStats)appsdNewData[12][i];
                    	map = bspData.getElementMap();
                    	// Unlike the sample path, the element map is not null-checked here.
                    	for (int j = 0; j < map.getElementCount(); j++){
                    		counter = map.getCounterAtPosition(j);
                    		if (counter.getDbColumnName().equalsIgnoreCase("IO_TIME_COUNTER"))
                    			totalIoTime = bspData.getBssdCounterValue(counter);
                    		if (counter.getDbColumnName().equalsIgnoreCase("READ_IO_TIME_COUNTER"))
                    			readIoTime = bspData.getBssdCounterValue(counter);
                    		if (counter.getDbColumnName().equalsIgnoreCase("WRITE_IO_TIME_COUNTER"))
                    			writeIoTime = bspData.getBssdCounterValue(counter);
                    		if (totalIoTime != -1L || (readIoTime != -1L && writeIoTime != -1L))
                    			break;
                    	}
                	
                    	if (totalIoTime == -1L && (readIoTime == -1L || writeIoTime == -1L))
                    		bspData.setUtilPerc(-1.0);
                    	else if (totalIoTime != -1L){
                        	// getSmpTime() is multiplied by 60 for the interval length, e.g. 15
                        	// gives 900.
                        	bspData.setUtilPerc(computeUtilization(totalIoTime*clkTickAdjuster, bspData.getSmpTime()*60));
                        }
                        else{
                        	bspData.setUtilPerc(computeUtilization((readIoTime + writeIoTime)*clkTickAdjuster, bspData.getSmpTime()*60));
                        }
                	
                        totalIoTime = -1L;
                        readIoTime = -1L;
                        writeIoTime = -1L;
                    }
                }
            }
        }
    }
    
    /**
     * Retrieve the Clock Tick Interval field from the BSP_CAPABILITIES table for
     * the given SMIS device.
     * 
     * @param did an object that uniquely identifies this SMI-S subsystem
     * @return the CTI field or -1 if not found 
     * @throws TPCServerException
     */
    private int getClockTickInterval(DeviceId did) throws TPCServerException
    {		
       final String METHOD = "getClockTickInterval";
       getLoggingService().traceEntry(CLASS.getName(), METHOD);
       int cti = -1;
       
       if (did == null || did.getDeviceKey() <= 0) {
    	  getLoggingService().traceMsg(CLASS.getName(), METHOD, "An invalid DeviceId was passed in.");
          getLoggingService().traceExit(CLASS.getName(), METHOD, "-1");
    	  return cti;
       }
       
       DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
       DBConnection conn = null;
       DBPreparedStatement pstmt = null;
       DBResultSet rs = null;
          
       try{
          try{
              conn = (DBConnection)ds.getPooledConnection();   		
    	  }
          catch (SQLException se){
    		  getLoggingService().traceException(CLASS.getName(), METHOD, se, 
    			  "Unable to retrieve a database connection.");
    		  getLoggingService().traceExit(CLASS.getName(), METHOD);
    		  throw new TPCServerException(new TPCMessage("HWNPM3000E", new String[]{}));
          }
          
          if (conn == null) {
    		  getLoggingService().traceMsg(CLASS.getName(), METHOD, "The database connection was null.");
    	      getLoggingService().traceExit(CLASS.getName(), METHOD);
    	      throw new TPCServerException(new TPCMessage("HWNPM3000E", new String[]{}));
          }
          
          String strAgent = getCollThread().getMonitorState().getAgentId();
          // Only the part before the first comma is compared with SERVICE_URL, e.g. "a,b" gives
          // "a". A null agent becomes "", which matches only an empty URL.
          if (strAgent == null)
       	     strAgent = "";
          else if (strAgent.indexOf(',') >= 0)
       	     strAgent = strAgent.substring(0,strAgent.indexOf(','));

          // Bring back the CTI and SERVICE_URL for the given subsystem.
          String ctiQuery = 
			 "select CLOCK_TICK_INTERVAL,SERVICE_URL from "
			 + BspCapabilities.getTablename() + " bc left outer join "
			 + Cimom2namespace.getTablename() + " cn on " 
			 + "bc." + "CIM_NAMESPACE_ID"
			 + "=" + "cn." + "CIM_NAMESPACE_ID"
			 + " left outer join " + RegisteredCimom.getTablename()
			 + " rc on " + "cn." + "CIMOM_ID"
			 + "=" + "rc." + "REG_CIMOM_ID"
			 + " where " + "bc." + "SUBSYSTEM_ID"
			 + "=" + did.getDeviceKey();
		  
		  try {
	    	 pstmt = conn.prepareStatement(ctiQuery);
	    	 getLoggingService().debugMax(CLASS.getName(), METHOD, "Running query: " + ctiQuery);
  	    	 rs = pstmt.executeQuery();
	         // The first row always sets the CTI. Later rows replace it only when SERVICE_URL
	         // matches the agent, so the last matching row wins.
	         while (rs != null && rs.next()) {
	        	// Once a CTI was found, only take further rows whose
	        	// SERVICE_URL matches the current agent.
	            if (cti != -1) {
	               if (!strAgent.equals(rs.getString(2)))
	            	   continue;
	            }
	            cti = rs.getInt(1);
	         }
	         
	         // If the CTI field was invalid, default it for complete failure.
	         if (cti > 0)
	        	this.clockTickInterval = cti;
	         else
	        	 cti = -1;
	         
	         rs.close();
	         // Set to null after closing so the finally block does not close them again.
	         rs = null;
	         pstmt.close();
	         pstmt = null;
          }
    	  catch (SQLException se)	{
    		 getLoggingService().traceException(CLASS.getName(),
 				METHOD, se, "Error retrieving SMI-S subsystem's clock tick interval. Subsystem: " + 
 				did.getTraceName() + ";  Query: " + ctiQuery);
    		 getLoggingService().traceExit(CLASS.getName(), METHOD);
    		 throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[]{}));
    	  }
       }
	
       finally {
 	      try {
            if (rs != null)	rs.close();
 	      }
 	      catch (SQLException se) {
            getLoggingService().traceException(CLASS.getName(), METHOD, se, "Error in closing result set.");
 	      }
 	
 	      try {
            if (pstmt != null)	pstmt.close();
 	      }
 	      catch (SQLException se) {
            getLoggingService().traceException(CLASS.getName(), METHOD, se, "Error in closing prepared statement.");
 	      }
 	
    	  try {
    		 // The connection is closed in the finally block on every path, including the error
    		 // paths that throw.
    		 if (conn != null && (! conn.isClosed()))	conn.close();
    	  }
    	  catch (SQLException se){
    		 getLoggingService().traceException(CLASS.getName(), METHOD, se,
 			    "Error in closing database connection.");
    	  }     	  
       }
       getLoggingService().traceExit(CLASS.getName(), METHOD, "Clock Tick Interval = " + cti);
       return cti;
    }
}
