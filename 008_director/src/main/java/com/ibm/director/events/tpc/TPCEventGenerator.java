/*
 * Turns a resource's numeric status into a storage event and queues it for routing. The static
 * generateEvent picks a severity and message from the status. It then builds an instance of this
 * class around the same resource, so that the descriptor methods supply the event's category and
 * type. The type comes from the resource and the category from a static table keyed by that type,
 * while family is fixed and instance and qualifiers are null. The finished event is time-stamped
 * and handed to the event router service held by the Activator.
 */
package com.ibm.director.events.tpc;

import com.ibm.director.services.endpoint.tpc.Activator;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.kernel.events.DefaultEvent;
import com.ibm.usmi.services.events.IEventDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class TPCEventGenerator implements IEventDescriptor {

	public static final Logger logger = Logger
			.getLogger("com.ibm.director.services.endpoint.tpc");
	/**
	 * Class name passed to the logger's entering and exiting trace calls in generateEvent.
	 */
	private static final String CLASSNAME = TPCEventGenerator.class.getName();
	/**
	 * Category chains per resource type; the subsystem and switch chains hold the same five
	 * entries.
	 */
	private static final String SYSTEM_COMPONENT_CATEGORY[] = {
					"ManagedElement",
					"ManagedSystemElement",
					"LogicalElement",
					"System",
					"ComputerSystem"
	};
	private static final String SWITCH_COMPONENT_CATEGORY[] = {
					"ManagedElement",
					"ManagedSystemElement",
					"LogicalElement",
					"System",
					"ComputerSystem"
	};
	private static final String VOLUME_COMPONENT_CATEGORY[] = {
					"ManagedElement",
					"ManagedSystemElement",
					"LogicalElement",
					"LogicalDevice",
					"StorageExtent"
	};
	private static final String POOL_COMPONENT_CATEGORY[] = {
			"ManagedElement",
					"Collection",
					"ResourcePool"
	};

	/**
	 * Status codes matched by generateEvent's switch; the short status argument is widened to int
	 * for the comparison.
	 */
	public final static int TPC_UNKNOWN = -1;
	public final static int TPC_NORMAL = 0;
	public final static int TPC_WARNING = 1;
	public final static int TPC_CRITICAL = 2;
	public final static int TPC_MISSING = 3;

	/**
	 * Filled once in the static block; a resource type with no entry leaves componentCategory
	 * null.
	 */
	private static final HashMap<String, String[]> COMPONENT_CATEGORIES = new HashMap<String, String[]>();
	static {
		COMPONENT_CATEGORIES.put("StorageSubsystem", SYSTEM_COMPONENT_CATEGORY);
		COMPONENT_CATEGORIES.put("Switch", SWITCH_COMPONENT_CATEGORY);
		COMPONENT_CATEGORIES.put("StorageVolume", VOLUME_COMPONENT_CATEGORY);
		COMPONENT_CATEGORIES.put("StoragePool", POOL_COMPONENT_CATEGORY);
	}

	/**
	 * Getters return this array itself, which is the shared static table entry, so changing its
	 * elements alters every descriptor of that type.
	 */
	private String componentCategory[];
	private String componentType;


	public TPCEventGenerator(ResourceInstance resInstance) {
		componentType = resInstance.getResourceType();
		componentCategory = COMPONENT_CATEGORIES.get(componentType);
	}

	public String[] getComponentCategory() {
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST, "getComponentCategory: "
					+ componentCategory);
			logger
					.log(Level.FINEST, "getComponentCategory: "
							+ componentType);
		}
		return componentCategory;
	}

	public String[] getComponentCategory(Locale locale) {
		return componentCategory;
	}

	public String getComponentInstance() {
		return null;
	}

	public String getComponentInstance(Locale locale) {
		return null;
	}

	public String getComponentType() {
		return this.componentType;
	}

	public String getComponentType(Locale locale) {
		return this.componentType;
	}

	public String getFamily() {
		return "Storage";
	}

	public String getFamily(Locale locale) {
		return "Storage";
	}

	public String[] getQualifiers() {
		return null;
	}

	public String[] getQualifiers(Locale locale) {
		return null;
	}

	/**
	 * Maps the status to severity and message: for a resource of type StorageVolume, status 2
	 * gives severity 1 and "The StorageVolume is in critical state."
	 */
	public static void generateEvent(ResourceInstance resInstance, short status) {
		logger
				.entering(CLASSNAME, "generateEvent()");

		if (logger.isLoggable(Level.FINEST)) {

			logger
					.log(Level.FINEST, "Generating event for: "
							+ resInstance.getResourceType());
			logger.log(Level.FINEST, "Generating event Status:" + status);
		}
		// Any status outside -1 to 3 reaches the default branch, which sets severity 3 and keeps
		// this placeholder message and id.
		String msgId = "1";
		int severity = 5;
		String msg = "description";

		switch (status) {
		case TPC_UNKNOWN:
			severity = 5;
			msg = "The " + resInstance.getResourceType()
					+ " is in unknown state.";
			break;
		case TPC_NORMAL:
			severity = 4;
			msg = "The " + resInstance.getResourceType()
					+ " is in normal state.";
			break;
		case TPC_WARNING:
			severity = 3;
			msg = "The " + resInstance.getResourceType()
					+ " is in warning state.";
			break;
		case TPC_CRITICAL:
			severity = 1;
			msg = "The " + resInstance.getResourceType()
					+ " is in critical state.";
			break;
		case TPC_MISSING:
			severity = 5;
			msg = "The " + resInstance.getResourceType()
					+ " is not detectable.";
			break;
		default:
			severity = 3;
		}

		TPCEventGenerator eventDesc = new TPCEventGenerator(resInstance);
		// The OID property value must be a Long or this cast throws ClassCastException.
		final long OID = ((Long) resInstance.getProperty(
				"OID").getValueObject()).longValue();
		DefaultEvent event = null;
		String[] comp_inst = null;

		// Only severity 4, which only the normal status produces, passes 1 and 1 in the two int
		// arguments after severity; every other status passes 0 and 0.
		if (severity == 4) {

			event = new DefaultEvent(eventDesc.getComponentCategory(),
					eventDesc.getComponentType(), msgId,
					(short) severity, 1, 1, 0L, OID, msg,
					new ArrayList(), comp_inst, "", "");
		}
		else {
			event = new DefaultEvent(eventDesc.getComponentCategory(),
					eventDesc.getComponentType(), msgId,
					(short) severity, 0, 0, 0L, OID, msg,
					new ArrayList(), comp_inst, "", "");
		}
		// Stamps the event with the wall-clock time in milliseconds just before queuing.
		event.setDate(System.currentTimeMillis());
		// Requires the Activator to already hold an event router service, which it sets when its
		// tracker adds one.
		Activator.getEventRouterService().queueEvent(event);
		logger
				.exiting(CLASSNAME, "generateEvent()");

	}

}
