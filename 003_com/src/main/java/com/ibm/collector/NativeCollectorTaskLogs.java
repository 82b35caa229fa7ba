/*
 * Builds an ExecNativeEPRequestLogs for a native log-collection process. It fills the external
 * process's input properties with ticket details and the correlation id, key by key as the Java
 * logs task does. The superclass command goes in as a single-element argument array. There is no
 * request-type choice here, and clone makes copies through the copy constructor.
 */
package com.ibm.collector;

import com.ibm.tpc.common.api.Ticket;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecNativeEPRequestLogs;

import java.util.Properties;

public class NativeCollectorTaskLogs extends NativeCollectorTask implements Cloneable {

	protected String deviceType;
	protected Ticket ticket;
	protected String correlationId;
	
	/**
	 * Copies the device type and shares the same Ticket reference with the source task rather than
	 * copying it.
	 */
	public NativeCollectorTaskLogs(NativeCollectorTaskLogs task) {
		super(task);
		this.deviceType = task.deviceType;
		this.ticket = task.ticket;
	}
	
	public NativeCollectorTaskLogs(BasicExternalProcess ep, Ticket ticket, String correlationId) {
		super(ep);
		this.ticket = ticket;
		this.correlationId = correlationId;
	}

	@Override
	public BaseRequest buildRequestObject(String relativeWorkingDirectory, Properties jobLoggingProperties) {
		
		// The ticket must be non-null, because its getters are called below without a check.
		Properties inputProperties = myEP.generateProcessInputProperties();
		
		if (this.deviceType != null) {
			inputProperties.setProperty("DEVICE_TYPE", deviceType);
		}
		
		if(ticket.getTicketId()!=null){
			inputProperties.setProperty("PMR", ticket.getTicketId());
		}
		
		if(ticket.getLevel()!=null){
			inputProperties.setProperty("LOG_COLLECTION_LEVEL", ticket.getLevel());
		}

		
		// Set after the field-based DEVICE_TYPE, so a non-null ticket device type replaces it and
		// a null one leaves the field value in place.
		if(ticket.getDeviceType()!=null){
			inputProperties.setProperty("DEVICE_TYPE", ticket.getDeviceType());
		}
		
		if(ticket.getDeviceSerial()!=null){
			inputProperties.setProperty("DEVICE_SERIAL", ticket.getDeviceSerial());
		}
		
		if(ticket.getDeviceModel()!=null){
			inputProperties.setProperty("DEVICE_MODEL", ticket.getDeviceModel());
		}
		
		if (ticket.getDeviceId() != null) {
			Long deviceId = ticket.getDeviceId();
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
		
		// command.toString() becomes the only element of the argument array, so the whole command
		// travels as one string.
		ExecNativeEPRequestLogs task = new ExecNativeEPRequestLogs(processId,
				new String[] { command.toString() },
				relativeWorkingDirectory,
				myEP.getProcessInputFilename(),
				inputProperties,
				jobLoggingProperties,
				myEP.getCredential(),
				myEP.getOverallTimeout());
		
		return task;
	}

	@Override
	public NativeCollectorTaskLogs clone() throws CloneNotSupportedException {
		// The super class clone creates a plain NativeCollectorTask, so copy this type directly.
		return new NativeCollectorTaskLogs(this);
	}
}
