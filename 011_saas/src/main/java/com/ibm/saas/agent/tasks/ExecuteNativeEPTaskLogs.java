/*
 * Native external-process task that starts a support-log receiver as soon as it is constructed,
 * before call runs. After the superclass constructor, it reads the port, address, ticket fields
 * and correlation ID from the input properties. It then builds a SupportLogHndlr and starts its
 * receiver thread.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.Collector;
import com.ibm.tpc.common.api.Ticket;
import com.ibm.tpc.saas.request.Attachment;

import java.util.Properties;

public class ExecuteNativeEPTaskLogs extends ExecuteNativeEPTask{

	public ExecuteNativeEPTaskLogs(int processID, String[] command, String relativeEpDir,
			String inputFileName, String stdInput, Attachment[] attachments,
			Properties inputProperties, Properties loggingProperties, 
			int logSyncFreq, CollectorIdentification collectorIdentification,
      long timeout) {
		
		super(processID, command, relativeEpDir, inputFileName, stdInput, attachments, inputProperties, loggingProperties, logSyncFreq, collectorIdentification, timeout);
		
		Long deviceId = -1L;
		String deviceIdStr = inputProperties.getProperty("DEVICE_ID");
		try{
			deviceId = Long.valueOf(deviceIdStr);
		}
		catch(NumberFormatException e){
			//deviceID stays -1 if it is missing or not a number
		}
		
		// EVENT_LISTENER_PORT is parsed with Integer.valueOf, so a missing or non-numeric value
		// throws NumberFormatException out of the constructor. DEVICE_ID falls back to -1 instead.
		SupportLogHndlr hndlr = new SupportLogHndlr(Integer.valueOf(inputProperties.getProperty("EVENT_LISTENER_PORT")), inputProperties.getProperty("ip1"), 
				new Ticket(inputProperties.getProperty("PMR"), inputProperties.getProperty("LOG_COLLECTION_LEVEL"), inputProperties.getProperty("DEVICE_TYPE"), inputProperties.getProperty("DEVICE_MODEL"), inputProperties.getProperty("DEVICE_SERIAL"), deviceId), 
				Collector.getCollectorConfiguration(), timeout, inputProperties.getProperty("CORRELATION_ID"));
		hndlr.initReceiverThread();
	}
}
