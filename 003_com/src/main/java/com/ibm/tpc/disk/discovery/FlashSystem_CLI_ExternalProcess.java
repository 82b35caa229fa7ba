/*
 * Builds FlashSystem NAPI jobs on the SVC CLI external process, reusing its setup and then
 * replacing the sub job handler class by operation. Probe, user list, connection test and
 * discovery use the probe handler, event collection uses the event handler, and other operations
 * keep the parent's handler.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.ep.flash.FlashSystemNAPIEvent;
import com.ibm.tpc.ep.flash.FlashSystemNAPIProbe;

import java.util.Properties;

/**
 * This class is responsible for forming the FlashSystem NAPI Probe or Event Collection Process and
 * communicating with EP. It is a subclass of SVC_CLI_ExternalProcess
 * 
 */
public class FlashSystem_CLI_ExternalProcess extends SVC_CLI_ExternalProcess implements Cloneable {

	public FlashSystem_CLI_ExternalProcess(FlashSystem_CLI_ExternalProcess that) {
		super(that);
	}

	public FlashSystem_CLI_ExternalProcess(Request pRequest, NAPI pSVC, JobInfo pSubJob, String operation) {
		super(pRequest, pSVC, pSubJob, operation);

		// The superclass constructor runs first, so a handler name set here replaces its choice;
		// operation names match ignoring case.
		if (!"CP1".equalsIgnoreCase(operation) && !"Get Users".equalsIgnoreCase(operation) && !"NAPI Test connection".equalsIgnoreCase(operation) && !"CD1".equalsIgnoreCase(operation)){
			if ("CollectNAPIEvents".equalsIgnoreCase(operation)){
				setSJHdlrClassName(FlashSystemNAPIEvent.class.getCanonicalName());
			}
		} else { // probe, user list, connection test and discovery
			setSJHdlrClassName(FlashSystemNAPIProbe.class.getCanonicalName());
		}
	}

	@Override
	protected void generateSubJobProperties(Properties inputProperties) {
		super.generateSubJobProperties(inputProperties);
		// Set after the parent's properties, so for CollectNAPIEvents this value wins over any
		// ep_eventsdir the parent set.
		if ("CollectNAPIEvents".equalsIgnoreCase(op)) {
			inputProperties.setProperty("ep_eventsdir", "events");

		}
	}

	@Override
	public FlashSystem_CLI_ExternalProcess clone() throws CloneNotSupportedException {
		try {
			// Any failure in the copy constructor becomes a CloneNotSupportedException carrying
			// only its message.
			return (new FlashSystem_CLI_ExternalProcess(this));
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.getMessage());
		}

	}

}
