package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.JobType;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicCIMOMExternalProcess;
import com.ibm.tpc.monitor.SMISEventProcessor;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Properties;

/**
 * This class is responsible for forming the EMC external process job and communicating with EP. It's
 * a subclass of BasicCIMOMExternalProcess abstract class.
 */
public class EMC_ExternalProcess extends BasicCIMOMExternalProcess implements IExternalProcess, Cloneable {

	// static configuration options names
	private static final String CONF_EVENT_LISTENER_PORT = "Event.ListenerPort";
	private static final String CONF_EVENT_LISTENER_PROTOCOL = "Event.ListenerProtocol";

	/**
	 * Namespace passed to the sub job for both event subscription and the listener start.
	 */
	private static final String EVENT_NAMESPACE = "root/emc";
	private static String EXTERNAL_PROCESS_CONTEXT = "ExternalProcess";
	private static ISANDBParmsServiceR2 cConfigService = null;
	
	static {
		// Look up the configuration service holding the event listener settings
		cConfigService = (ISANDBParmsServiceR2) ServiceRegistry
			.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
	}

	String op = null;
	String resourceBundle = JobType.DISCOVERY.getResourceBundle();

	public EMC_ExternalProcess(Request pRequest, CIMOM cim, JobInfo pSubJob, String op) {
		super(pRequest, cim, pSubJob, "", op);
		this.op = op;
		String SJHdlr = null;

		// Operation codes match case-insensitively; an unknown or null code leaves the handler
		// class null and the job type as the base class set it.
		if (op != null && op.equalsIgnoreCase("CD1")) {
			setOperation("discovery");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCBlockStorageDiscoveryAndProbe";
			jobType = JobType.DISCOVERY;
		} else if (op != null && op.equalsIgnoreCase("CP1")) {
			setOperation("probe");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCBlockStorageDiscoveryAndProbe";
			resourceBundle = JobType.PROBE.getResourceBundle();
			jobType = JobType.PROBE;

		} else if (op != null && op.equalsIgnoreCase("NAPI Test connection")) {
			setOperation("connecttest");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCBlockStorageDiscoveryAndProbe";
			jobType = JobType.TEST_CONNECTION;
		} else if (op != null && op.equalsIgnoreCase("event_subscription")) {
			setOperation("event_subscription");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCEventCollection";
			jobType = JobType.EVENT_COLLECTION;
		} else if (op != null && op.equalsIgnoreCase("event_unsubscription")) {
			setOperation("event_unsubscription");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCEventCollection";
			jobType = JobType.EVENT_COLLECTION;
		} else if (op != null && op.equalsIgnoreCase("miniprobe")) {
			setOperation("miniprobe");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCMiniProbe";
			jobType = JobType.MINI_PROBE;
		} else if (op != null && op.equalsIgnoreCase("start_listener")) {
			setOperation("start_listener");
			SJHdlr = "com.ibm.srm.ep.smis.emc.EMCEventCollection";
			jobType = JobType.EVENT_COLLECTION;
		}
		// Only the listed non-event operations get a run-scoped job id; if no branch matched,
		// operation may still be null and this block is skipped. A null op only avoids a
		// NullPointerException here while operation stays null.
		if (operation != null &&
			(!op.equalsIgnoreCase("event_subscription")) && (!op.equalsIgnoreCase("event_unsubscription"))
			&& !op.equalsIgnoreCase("start_listener")) {
			// The Job Id generated in Base class for event_subscription and event_unsubscription
			// needs a change as it generates it at device level.
			this.setJobId(pRequest.getJobPrefix() + '-' + pRequest.getDeviceServerRunNumber());
			populateJobIDs(pRequest, cim, pSubJob);
		}
		// Pass the password, or else the trust store passphrase, on to the sub job
		if (cim != null) {
			String password = cim.getPassword();
			if (password != null && !password.isEmpty()) {
				setDecryptedPassword(password);
			} else {
				password = cim.getTrustStorePassphrase();
				if (password != null && !password.isEmpty()) {
					setDecryptedPassword(password);
				}
			}
		}
		if(cim != null){
			setDeviceID(cim.getSubsystemId());
		}

		// Set last so it holds the handler chosen above, even when that is null.
		super.setSJHdlrClassName(SJHdlr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.tpc.epm.impl.BasicCIMOMExternalProcess#generateSubJobProperties(java.util.Properties)
	 */
	@Override
	protected void generateSubJobProperties(Properties inputProperties) {
		super.generateSubJobProperties(inputProperties);
		// Null op is tolerated because the literal is the receiver.
		if ("event_subscription".equalsIgnoreCase(op)
			|| "start_listener".equalsIgnoreCase(op)) {
			//
			// Insert the SMI-S event listener configuration into the sub job properties.
			//
			String eventListenerPort = cConfigService.getProperty(CONF_EVENT_LISTENER_PORT, EXTERNAL_PROCESS_CONTEXT);
			String eventListenerProtocol = cConfigService.getProperty(CONF_EVENT_LISTENER_PROTOCOL, EXTERNAL_PROCESS_CONTEXT);

			inputProperties.setProperty("EVENT_LISTENER_PORT", eventListenerPort);
			inputProperties.setProperty("EVENT_LISTENER_PROTOCOL", eventListenerProtocol);
			inputProperties.setProperty("EVENT_NAMESPACE", EVENT_NAMESPACE);
			// Only the listener needs the devices file and poll interval; subscriptions just
			// register against it.
			if ("start_listener".equalsIgnoreCase(op)) {
				// Insert the location of the managed devices file
				inputProperties.setProperty("EVENT_LISTENER_DEVICESFILE",
						getManagedDevicesFilename());

				inputProperties.setProperty("EVENT_LISTENER_POLL_INTERVAL",
						String.valueOf(SMISEventProcessor.getPollInterval()));
			}
		} else if ("miniprobe".equals(op)) {
			inputProperties.setProperty("ENTITY", getEntities());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public EMC_ExternalProcess clone() throws CloneNotSupportedException {
		try {
			// Copies through the copy constructor so op is kept; any failure is reported as
			// CloneNotSupportedException.
			return (new EMC_ExternalProcess(this));
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.getMessage());
		}
	}

	/**
	 * Copy constructor used by clone.
	 * 
	 * @param that the instance to copy
	 */
	public EMC_ExternalProcess(EMC_ExternalProcess that) {
		super(that);
		this.op = that.op;
	}

}
