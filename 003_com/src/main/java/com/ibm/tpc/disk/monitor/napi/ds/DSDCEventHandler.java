/*
 * Handles data collection upload events for DS devices. handleEvent looks at the COLLECTION_TYPE
 * entry of the event's file details. A value of "1" takes the mini-probe path, and any other value
 * goes to DSEventHandlerFactory. The mini-probe path looks up the device's NAPI from the event
 * source id and builds an ESSNIMiniProbeExternalProcess that points at the event's file directory.
 * It fills that process with volume, pool and other values read from 101_input.txt, then passes it
 * to DS_MiniProbe_PostProcess together with a map of subsystem ids. Profiling records are written
 * only when the event carries a profiler.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.control.napi.essni.ESSNIMiniProbeExternalProcess;
import com.ibm.tpc.disk.discovery.DS_MiniProbe_PostProcess;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_StorageSubsystemDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIDCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;

public class DSDCEventHandler extends NAPIEventHandler {
	
    private static final String CLASS_NAME = "DSDCEventHandler";  
    private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.EVENTS);
    
    /**
     * Static, so every call to processMiniProbeData replaces it with the current event's profiler,
     * which may be null; each use is guarded by a null check.
     */
    private static CsvProfileHelper profiler = null;

	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		eMetaData.setDataSourceID(event.getSource());
		eMetaData.setEventID(((NAPIDCEvent)event).getEventSourceName());
		
		// The metadata reports that no mini-probe is needed, yet it still carries the whole event
		// as mini-probe data.
		eMetaData.setMiniProbeRequired(false);
		eMetaData.setMiniProbeData(event);
		return eMetaData;
	}

	@Override
	public void handleEvent(NAPIEvent nEvent, String processId) {
        // Events that are not NAPIDCEvent are ignored without any log entry.
        if (nEvent instanceof NAPIDCEvent) { 
        	try {
        		tracer.info(CLASS_NAME, "handleEvent", "File name=" + ((NAPIDCEvent)nEvent).getFilePath(),new Object[0]);
        		// A missing COLLECTION_TYPE entry makes get return null; the resulting
        		// NullPointerException is caught and logged below. The comparison ignores case,
        		// although "1" has no case.
        		if (((NAPIDCEvent)nEvent).getDcFileDetails().get("COLLECTION_TYPE").equalsIgnoreCase("1")) {
        			processMiniProbeData(nEvent);
        		} else {
        			DSEventHandlerFactory.handleNAPIEvent(nEvent,processId);        			
        		}
        	} catch (Exception e) {
        		tracer.error(CLASS_NAME, "handleEvent", "Error in handling DS DC event:",e);
        	}
        }
	}
	
    private static void processMiniProbeData(NAPIEvent event) {
        NAPI napi = null;
        profiler = ((NAPIDCEvent)event).getProfiler();
    	if (profiler!=null) {
    		String dateTime = ZonedDateTime.now().toString();
    		// recordAndReset marks the start of mini-probe handling; the later record call at
    		// post-processing start adds to this entry.
    		profiler.recordAndReset(CLASS_NAME, "processMiniProbeData",  new String[] {dateTime, "HandleEvent has received the mini probe event from the pool.", Long.toString(profiler.getId()), event.getEventSourceName(), "File name=:" + ((NAPIDCEvent)event).getFilePath()});
    	}
        try {
            ((NAPIDCEvent)event).getDcFileDetails();

            // The event source holds the subsystem database id as a string. For null or "-1" only
            // an error is logged and napi stays null.
            String ssID = event.getSource();
            // Get the napi for the device:
            if (ssID == null || ssID.equals("-1")) {
            	tracer.error(CLASS_NAME, "processMiniProbeData","Invalid DB2 ID was provided as part of upload data, can not process the information.", new Object[]{ssID});
            } else {
	            // A non-numeric id throws NumberFormatException, which the outer catch logs. When
	            // several NAPIs match, the first one is used.
	            List<NAPI> napis = NAPIManager.getNAPIManager().getNAPIByDeviceID(Integer.parseInt(ssID));
	            if (napis != null && !napis.isEmpty()) {
	                napi = napis.get(0);
	            }
            }
            
            HashMap<String, Object> postProcessData = new HashMap<String, Object>();
            // The same id is stored under two keys, and the subsystem id is the NAPI name joined
            // by "+" to the mapper's name format.
            postProcessData.put("ref_toplevelsystem_id", ssID);
            
            postProcessData.put("DEVICEID", ssID);
            
            postProcessData.put("SUBSYSTEMID", napi.getName()+"+"+CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT);
   
            ESSNIMiniProbeExternalProcess ep = null;
            // For a NAPI named "A" at time 1000 ms, the job id is "DS8kEvent.A.1000".
            String jobID = "DS8kEvent." + napi.getName()+"."+System.currentTimeMillis();
                ep = new ESSNIMiniProbeExternalProcess(
                        napi, 
                        jobID,
                        CIMOMManager.getUniqueNumberString());
                ep.setDeviceID(Integer.parseInt(ssID));
    
                // The status is set to success before any post-processing has run.
                ep.setStatus(new EPStatus(EPStatus.Status.SUCCESS));

                // Directory holding the results file; the file name is set below.
                String filePath = ((NAPIDCEvent)event).getFilePath();
                // The event's file path serves as the working directory, and both 101_output.txt
                // and 101_input.txt are resolved inside it.
                ep.setWorkingDir(filePath);
                
            ep.setOutputFilename("101_output.txt");

            
            ep.setDCEvent(true);
                
            // This must run before post-processing so that the process already carries the volume,
            // pool, name and WWPN values from the input file.
            setMiniProbeEventProperties(filePath,ep);
            
            if (profiler!=null) {
        		String dateTime = ZonedDateTime.now().toString();
        		profiler.record(CLASS_NAME, "processMiniProbeData",  new String[] {dateTime, "Post processing has started.", Long.toString(profiler.getId()), ep.getEssName(), "File name:" + filePath});
        		ep.setProfiler(profiler);
        	}            
                        	
            DS_MiniProbe_PostProcess postProcessor = new DS_MiniProbe_PostProcess(postProcessData);
            // Any exception from the lookup, setup or post-processing is caught below and logged,
            // so nothing reaches handleEvent.
            postProcessor.process(ep);
        } catch (Exception e) {
            tracer.error(CLASS_NAME, "handleEvent", "Unable to process mini probe event to due exception:", e);
        }
    }
    
    /**
     * Reads key=value lines, matching keys without regard to case and skipping lines without "=".
     * Because split("=") is used, "VOL_ID=1=2" yields "1", and "VOL_ID=" yields an empty value,
     * which is skipped. Each matching line calls its setter again.
     */
    private static void setMiniProbeEventProperties(String baseFilePath, ESSNIMiniProbeExternalProcess ep) {
    	
    	String filePath = baseFilePath + File.separator + "101_input.txt";

    	try {
    		File file = new File(filePath);
    		// A missing file is only logged. The process keeps its earlier values, and
    		// post-processing still goes ahead.
    		if (file.exists()) {
    			// try-with-resources closes the reader whether reading ends normally or with an
    			// IOException.
    			try (BufferedReader in = new BufferedReader(new FileReader(filePath))) {
    				String line;
    				String key, value = "";
    				while ((line = in.readLine()) != null){
    					if (line.contains("=")) {
    						String values[] = line.split("=");
    						key = values[0];
    						value = "";
    						if (values.length > 1) value = values[1];
    						if (!key.isEmpty() && key.equalsIgnoreCase("VOL_ID")) {
    							if (!value.isEmpty())ep.setVolList(value);
    						} else if (!key.isEmpty() && key.equalsIgnoreCase("POOL_ID")) {
    							if (!value.isEmpty())ep.setPoolList(value);
    						}  else if (!key.isEmpty() && key.equalsIgnoreCase("OLD_POOL_ID")) {
    							if (!value.isEmpty())ep.setOldPoolList(value);
    						}  else if (!key.isEmpty() && key.equalsIgnoreCase("ESS_NAME")) {
    							if (!value.isEmpty()) ep.setEssName(value);
    						} else if (!key.isEmpty() && key.equalsIgnoreCase("EVENT_NAME")) {
    							if (!value.isEmpty())ep.setEventName(value);
    						} else if (!key.isEmpty() && key.equalsIgnoreCase("WWPN")) {
    							if (!value.isEmpty()) ep.setWwpn(value);
    						} 
    					}
    				}

    			} catch (IOException e) {
    				tracer.error(CLASS_NAME, "setMiniProbeEventProperties", "Error in reading event properties from input file:" + filePath,e);
    			}
    		} else {
    			tracer.error(CLASS_NAME, "setMiniProbeEventProperties", "File: " + filePath + " can not be found.",new Object[0]);
    		}

    	} catch (Exception e) {
    		// Exceptions other than IOException, including any thrown by the setters, are logged
    		// here and not passed on.
    		tracer.error(CLASS_NAME, "setMiniProbeEventProperties", "Error in setting mini probe volume/pool data",e);
    	}
    }


}
