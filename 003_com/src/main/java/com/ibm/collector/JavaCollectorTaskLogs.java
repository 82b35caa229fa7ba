/*
 * Builds the execution request for a Java log-collection process. The constructor captures the
 * external process, ticket, streaming flag and correlation id. buildRequestObject then merges the
 * process's generated input properties with ticket details into an ExecJavaEPRequestLogs. The
 * streaming flag picks the request type sent with it. The setters change what the next
 * buildRequestObject call sends. clone goes through the copy constructor, so the copy owns its
 * options array but shares the same Ticket reference.
 */
package com.ibm.collector;

import com.ibm.tpc.common.api.Ticket;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecJavaEPRequestLogs;
import com.ibm.tpc.saas.request.RequestType;

import java.util.Arrays;
import java.util.Properties;

public class JavaCollectorTaskLogs extends JavaCollectorTask {

	/**
	 * Options passed as held to the request; null until setJavaOptions is called or a copied task
	 * carries some.
	 */
	protected String[] javaOptions = null;
	protected String deviceType;
	protected Ticket ticket;
	protected boolean streamLogsToDeviceServer;
	protected String correlationId;
	
	public JavaCollectorTaskLogs(BasicExternalProcess ep, Ticket ticket, boolean streamLogsToDeviceServer, String correlationId) {
		super(ep);
		this.ticket = ticket;
		this.streamLogsToDeviceServer = streamLogsToDeviceServer;
		this.correlationId = correlationId;
	}

	/**
	 * Copy constructor used by clone; the options array is copied so the copy and the source do
	 * not share it. The correlation id and streaming flag are copied as well.
	 */
	public JavaCollectorTaskLogs(JavaCollectorTaskLogs task) {
		super(task);
		this.deviceType = task.deviceType;
		this.ticket = task.getTicket();
		this.streamLogsToDeviceServer = task.streamLogsToDeviceServer;
		this.correlationId = task.correlationId;
		// A null source stays null and an empty one becomes a fresh empty array, so the copy keeps
		// the difference between no options and empty options.
		if(task.javaOptions == null) { 
			this.javaOptions = null; 
		} else if(task.javaOptions.length == 0) { 
			this.javaOptions = new String[0]; 
		} else { 
			this.javaOptions = Arrays.copyOf(task.javaOptions, task.javaOptions.length); 
		}
	}

	@Override
	public BaseRequest buildRequestObject(String relativeWorkingDirectory, Properties jobLoggingProperties) {
		
		// Starts from the process's own generated input properties, then adds the keys below, each
		// only when its source value is non-null, except BD.
		Properties inputProperties = myEP.generateProcessInputProperties();
		
		if (this.deviceType != null) {
			inputProperties.setProperty("DEVICE_TYPE", deviceType);
		}	

		// The ticket must be non-null here, since its getters are called without a check.
		if(ticket.getTicketId()!=null){
			inputProperties.setProperty("PMR", ticket.getTicketId());
		}
		
		if(ticket.getLevel()!=null){
			inputProperties.setProperty("LOG_COLLECTION_LEVEL", ticket.getLevel());
		}
		
		// Runs after the field-based DEVICE_TYPE, so the ticket wins: field "A" with ticket "B"
		// gives DEVICE_TYPE=B, while a null ticket value keeps "A".
		if(ticket.getDeviceType()!=null){
			inputProperties.setProperty("DEVICE_TYPE", ticket.getDeviceType());
		}
		
		if(ticket.getDeviceSerial()!=null){
			inputProperties.setProperty("DEVICE_SERIAL", ticket.getDeviceSerial());
		}
		
		if(ticket.getDeviceModel()!=null){
			inputProperties.setProperty("DEVICE_MODEL", ticket.getDeviceModel());
		}
		
		if (ticket.getDeviceId()!=null){
			Long deviceId = ticket.getDeviceId();
			// String.valueOf gives the decimal text of the Long, so 42 becomes "42".
			String devIdSt = String.valueOf(deviceId);
			inputProperties.setProperty("DEVICE_ID", devIdSt);
		}

		
		if (correlationId!=null){
			inputProperties.setProperty("CORRELATION_ID", correlationId);
		}
		
		// BD is always written, as "true" or "false".
		boolean isBd = ticket.isBD();
		String bdStatus = String.valueOf(isBd);
		inputProperties.setProperty("BD", bdStatus);
		
		
		// A true flag gives EXEC_JAVA_EP_LOGS and false gives EXEC_JAVA_EP.
		RequestType requestType = streamLogsToDeviceServer?RequestType.EXEC_JAVA_EP_LOGS:RequestType.EXEC_JAVA_EP;
		
		// processId and myEP come from the superclass; javaOptions is passed as held and may be
		// null.
		ExecJavaEPRequestLogs task = new ExecJavaEPRequestLogs(processId, javaOptions, relativeWorkingDirectory, 
				myEP.getProcessInputFilename(),
				inputProperties,
				jobLoggingProperties,
				myEP.getCredential(), requestType,
				myEP.getOverallTimeout());
		
		return task;
	}

	@Override
	public String[] getJavaOptions() {
		return javaOptions;
	}

	@Override
	public void setJavaOptions(String[] javaOptions) {
		this.javaOptions = javaOptions;
	}

	@Override
	public String getDeviceType() {
		return this.deviceType;
	}

	@Override
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}

	public boolean isStreamLogsToDeviceServer() {
		return streamLogsToDeviceServer;
	}

	public void setStreamLogsToDeviceServer(boolean streamLogsToDeviceServer) {
		this.streamLogsToDeviceServer = streamLogsToDeviceServer;
	}

	@Override
	public String toString() {
		// Prints only the class name, processId and myEP, in the form name[processId=...,
		// myEP=...].
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.getClass().getName())
			.append("[");
		
		sb.append("processId=").append(processId).append(", ");
		sb.append("myEP=").append(myEP);
		
		sb.append("]");

		return sb.toString();
	}
	
	@Override
	public JavaCollectorTaskLogs clone() throws CloneNotSupportedException {
		JavaCollectorTaskLogs clone;
		try {
			clone = new JavaCollectorTaskLogs(this);
		}
		catch(Exception e) {
			throw new CloneNotSupportedException(e.getMessage());
		}
		return clone;
	}
}
