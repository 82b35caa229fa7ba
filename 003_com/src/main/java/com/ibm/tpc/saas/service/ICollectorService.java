package com.ibm.tpc.saas.service;

import com.ibm.collector.CollectorIdentification;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ServiceToolResult;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public interface ICollectorService {	

	/**
	 * Direction of a queued request: toward a collector agent or toward the server.
	 */
	enum QUEUES {
		QUEUE_TO_AGENT,
		QUEUE_TO_SERVER
	}
	
	/**
	 * Collector health states with fixed short codes.
	 */
	enum CollectorHealth {
		UNKNOWN	((short)0),
		MISSING	((short)1),
		ACTIVE	((short)2);
		
		/**
		 * Filled once at class load so stored codes can be mapped back to constants.
		 */
		private static final Map<Short,CollectorHealth> lookup = new HashMap<Short,CollectorHealth>();
		  static {
		    for(CollectorHealth s : EnumSet.allOf(CollectorHealth.class))
		         lookup.put(s.getValue(), s);
		  }

		short value;
		
		CollectorHealth(short value){
			this.value = value;
		}
		
		public short getValue() {
			return value;
		}
		
		public static CollectorHealth getEnumFromValue(short value){
			CollectorHealth collectorHealth = lookup.get(value);
			// Unknown codes map to UNKNOWN rather than null.
			return (collectorHealth != null) ? collectorHealth : UNKNOWN;
		}
	}
	
	public static final String SERVICE_NAME="CollectorService";

	/**
	 * Allow the server-side appliances to get a BaseRequest object and process it.
	 */
	public BaseRequest getRequestToServer();
	
	/**
	 * Get a BaseRequest to be processed by the requesting collector. The collector will get to be 
	 * blocked for up to two minutes if no requests are available in the collector queue. 
	 * 
	 * @param collectorIdentification - identification of the collector needing a request to process
	 * @return
	 */
	public BaseRequest getRequestToCollector(CollectorIdentification collectorIdentification);

	/**
	 * Get a BaseRequest to be processed by the requesting collector; the form that a collector
	 * tries first (it falls back to the form above when a server lacks this one). This server
	 * answers as the form above, waiting for a request whatever <code>wait</code> says.
	 * 
	 * @param collectorIdentification - identification of the collector needing a request to process
	 * @param wait - whether the collector waits for a request to come
	 * @return
	 */
	public default BaseRequest getRequestToCollector(CollectorIdentification collectorIdentification, boolean wait) {
		return getRequestToCollector(collectorIdentification);
	}
	
	/**
	 * Queue the request for the server appliances.
	 * 
	 * @param request
	 * @param collectorIdentification
	 */
	public void queueRequestToServer(BaseRequest request, CollectorIdentification collectorIdentification);

	/**
	 * Allow other servers to get a request queued.  Here we are not identifying 
	 * the collector. We leave it to the next collector to poll to get this request. 
	 */
	public void queueRequestToCollector(BaseRequest request);
	
	/**
	 * Allow other servers to get a request queued. If a collectorIdName is provided,
	 * only the collector with that identification will be allowed to dequeue and process
	 * this request.
	 *  
	 * @param collectorIdName - the name of the collector to dequeue this request, if provided.
	 */
	public void queueRequestToCollector(BaseRequest request, String collectorIdName);

	/**
	 * Remove the request associated with the given processID from the Collector Queue.
	 * 
	 * @param processID - The unique identification number used for a TPC operation.
	 */
	public boolean removeRequestFromCollectorQueue(int processID);
	

	/**
	 * Resolve the given hostname into an IP address based on the collectors' identification. 
	 * 
	 * @param hostname - name or IP address of the collector machine.
	 */
	public String resolveIP(String hostname);
	
	/**
	 * Run the collector service tool.
	 * 
	 * @param collectorIdName - the collector identification name.
	 */
	public ServiceToolResult runCollectorServiceTool(String collectorIdName);
	

	/**
	 * Put and unzip a zipped file containing the log files for an EP process into the
	 * external process manager log directory.
	 * 
	 * @param bytes - The zipped file containing the log files for the EP process.
	 * @param relativeDirectory - The path, relative to the log directory, to unzip into.
	 */
	public void putEpFiles(byte[] bytes, String relativeDirectory);

}
