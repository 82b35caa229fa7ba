/*
 * Holds one trunk record, with its fields mapped to XML elements by the JAXB annotations on the
 * getters, and merges it into a switch's protobuf model. Once the setters have filled the fields,
 * toBuilder finds the component of type 45 whose "index" equals sourcePort. It tags that component
 * with trunk and remote-switch properties, then adds a type-48 link component keyed by the
 * component's WWPN that copies selected properties from it. The link is also recorded in the
 * caller's trunkIslMap under that WWPN, so the caller reaches it both through the switch and
 * through the map. Two private helpers read the local and remote WWPNs for toBuilder.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

public class TrunkPayload extends ProtobufCreator {
	
	/**
	 * Passed with the method name to the tracer, so debug lines carry this class as their source.
	 */
	private static final String CLASS_NAME = TrunkPayload.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();

	// trunk output fields
	public static final String TRUNK_MASTER = "master";
	/**
	 * TRUNK_MASTER and TRUNK_GROUP serve both as XML element names and as property keys written in
	 * toBuilder and in the trunkIslMap record.
	 */
	public static final String TRUNK_GROUP = "group";
	public static final String NEIGHBOR_DOMAIN_ID = "neighbor-domain-id";
	public static final String NEIGHBOR_SWITCH_NAME = "neighbor-switch-name";
	public static final String DESTINATION_PORT = "destination-port";
	public static final String SOURCE_PORT = "source-port";
	public static final String NEIGHBOR_WWN = "neighbor-wwn";
	/**
	 * Title-case labels whose text differs from the element names above; GROUP has the same value
	 * as TRUNK_GROUP.
	 */
	public static final String MASTER = "Master";
	public static final String GROUP = "group";
	public static final String REMOTE_SWITCH_DOMAIN = "Remote Switch Domain";
	public static final String REMOTE_SWITCH_NAME = "Remote Switch Name";
	public static final String REMOTE_PORT = "Remote Port";

	// trunk payload fields
	private boolean isMaster;
	/**
	 * The ints and the boolean stay 0 or false until set, and toBuilder writes whatever they hold,
	 * so an unset groupId goes out as 0.
	 */
	private int groupId;
	private int remoteDomain;
	private String remoteSwitchName;
	private int remotePortIndex;
	/**
	 * Held without colons and in upper case once set through setRemoteSwitchWwn.
	 */
	private String remoteSwitchWwn;
	private int sourcePort;

	@XmlElement(name = TRUNK_MASTER)
	public boolean getIsMaster() {
		return isMaster;
	}

	public void setIsMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	@XmlElement(name = TRUNK_GROUP)
	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	@XmlElement(name = NEIGHBOR_DOMAIN_ID)
	public int getRemoteDomain() {
		return remoteDomain;
	}

	public void setRemoteDomain(int remoteDomain) {
		this.remoteDomain = remoteDomain;
	}

	@XmlElement(name = NEIGHBOR_SWITCH_NAME)
	public String getRemoteSwitchName() {
		return remoteSwitchName;
	}

	public void setRemoteSwitchName(String remoteSwitchName) {
		this.remoteSwitchName = remoteSwitchName;
	}

	@XmlElement(name = DESTINATION_PORT)
	public int getRemotePortIndex() {
		return remotePortIndex;
	}

	public void setRemotePortIndex(int remotePortIndex) {
		this.remotePortIndex = remotePortIndex;
	}

	@XmlElement(name = SOURCE_PORT)
	public int getSourcePort() {
		return sourcePort;
	}

	public void setSourcePort(int sourcePort) {
		this.sourcePort = sourcePort;
	}

	@XmlElement(name = NEIGHBOR_WWN)
	public String getRemoteSwitchWwn() {
		return remoteSwitchWwn;
	}

	public void setRemoteSwitchWwn(String remoteSwitchWwn) {
		// Removes every colon and upper-cases the rest, so "10:00:00:05:1e:aa" becomes
		// "100000051EAA". A null argument is stored as the empty string, so after any set the
		// getter returns a string rather than null.
		this.remoteSwitchWwn = remoteSwitchWwn != null ? remoteSwitchWwn.replaceAll(":", "").toUpperCase() : "";
	}

	/**
	 * Needs a non-null switch builder. isVirtual picks the natural-key builder, trunkIslMap
	 * receives the link record and switchWwn is copied onto the link. Only the first component
	 * matching sourcePort is changed, and when none matches the switch and the map are left as
	 * they were.
	 */
	public void toBuilder(TopLevelSystem.Builder theSwitch, boolean isVirtual,
			Map<String, Map<String, Object>> trunkIslMap, String switchWwn) throws NullPointerException {

		String methodName = "toBuilder()";
		tracer.debug(CLASS_NAME, methodName, "Builder for trunk ", new Object[] { getRemoteSwitchName() });

		HashMap<String, Object> trunkProp = null;

		// Fails before any change is made when no builder is given.
		if (theSwitch == null || theSwitch.getComponents().entrySet() == null) {
			throw new NullPointerException("Invalid Builder passed in.");
		}

		ISwitchNaturalKeyBuilder keyBuilder = getSwitchNaturalKeyBuilder(isVirtual);

		// build the ID of the trunk link component
		ComponentID.Builder compId = ComponentID.newBuilder();
		// Type 48 marks the new link component, and the switch's system ID ties it to this switch;
		// the natural key is added once a WWPN is known.
		compId.setComponentType((short) 48);
		compId.setSystemID(theSwitch.getSystemID());

		for (Map.Entry<String, Component> entry : theSwitch.getComponents().entrySet()) {
			Component component = entry.getValue();
			// Only components of type 45 whose "index" property equals sourcePort match. With
			// sourcePort 12, a component with index 12 is taken and one with index 13 is skipped.
			if (component.getComponentID() != null
					&& component.getComponentID().getComponentType() == 45) {

				// Add trunk info to the port
				PropertyValue pv = component.getProperties().get("index");
				if (pv != null && pv.getIntValue() == sourcePort) {
					// Edits a builder made from the stored component and puts it back under the
					// same map key, replacing the old entry.
					Component.Builder port = component.toBuilder()
							.putProperties("islType", pvString(SwitchFabricConstants.IslType.TRUNK.getName()));
					// Both WWPNs are read before the trunk properties are added; the local one
					// also becomes the link's key.
					String localWWPN = getWWPN(port);
					String remoteWWPN = getRemoteWWPN(port);
					port.putProperties(TRUNK_MASTER, pvBln(isMaster));
					port.putProperties(TRUNK_GROUP, pvInt(groupId));
					port.putProperties("remoteSwitchDomain", pvInt(remoteDomain));
					port.putProperties("remoteSwitchName", pvString(remoteSwitchName));
					port.putProperties("remotePort", pvInt(remotePortIndex));
					port.putProperties("remoteSwitchWwn", pvString(remoteSwitchWwn));
					port.putProperties("remotePortWwn", pvString(remoteWWPN));

					theSwitch.putComponents(entry.getKey(), port);

					// create a new component to indicate a Trunk Link
					String portWWN = localWWPN;
					if (portWWN == null) {
						// Without a local WWPN no link key can be made, so the method stops here.
						// The component keeps its trunk properties, but no link component or map
						// entry is added.
						return;
					}
					// Speed is read from the stored component rather than the builder; the edits
					// above do not add or change "speed".
					PropertyValue speed = component.getProperties().get("speed");
					compId.setNaturalKey(keyBuilder.getInterSwitchLinkKey(portWWN));

					Component.Builder theISL = Component.newBuilder();

					theISL.putProperties("sourcePort", pvInt(sourcePort));
					theISL.putProperties(TRUNK_MASTER, pvBln(isMaster));
					theISL.putProperties(TRUNK_GROUP, pvInt(groupId));
					theISL.putProperties("switchwwn", pvString(switchWwn));
					// Port Type is the same as the Source Port type
					PropertyValue portType = port.getProperties().get("type");
					if (portType != null) {
						theISL.putProperties("port-type", portType);
					}
					// also preserve the enabled state
					PropertyValue enabledState = port.getProperties().get("enabledState");
					if (enabledState != null) {
						theISL.putProperties("enabledState", enabledState);
					}
					// also preserve the port status
					PropertyValue status = port.getProperties().get("status");
					if (status != null) {
						theISL.putProperties("status", status);
					}
					// also preserve the Source slot
					PropertyValue slot = port.getProperties().get("slot");
					if (slot != null) {
						theISL.putProperties("sourceSlot", slot);
					}
					// also preserve the Source Port Number
					PropertyValue portNumber = port.getProperties().get("portNumber");
					if (portNumber != null) {
						theISL.putProperties("sourcePortNumber", portNumber);
					}

					theISL.putProperties("remoteSwitchDomain", pvInt(remoteDomain));
					theISL.putProperties("remoteSwitchName", pvString(remoteSwitchName));
					theISL.putProperties("remotePort", pvInt(remotePortIndex));
					// localWWPN cannot be null here because of the earlier return.
					if (localWWPN != null) {
						theISL.putProperties("wwpn", pvString(localWWPN));
					}
					PropertyValue userFriendlyName = port.getProperties().get("user-friendly-name");
					if (userFriendlyName != null) {
						theISL.putProperties("user-friendly-name", userFriendlyName);
					}
					theISL.putProperties("remoteSwitchWwn", pvString(remoteSwitchWwn));
					if (remoteWWPN != null) {
						theISL.putProperties("remotePortWwn", pvString(remoteWWPN));
					}

					if (speed != null) {
						theISL.putProperties("sourcePortSpeed", pvLong(speed.getLongValue()));
					}
					theISL.putProperties("islType", pvString(SwitchFabricConstants.IslType.TRUNK.getName()));
					theISL.setComponentID(compId);

					// The link is stored under the same natural key that its ID carries, so
					// running this again for the same WWPN replaces the entry instead of adding a
					// second one.
					theSwitch.putComponents(keyBuilder.getInterSwitchLinkKey(portWWN), theISL);

					// record the trunk link in the trunkIslMap, keyed by the port WWPN
					trunkProp = new HashMap<String, Object>();
					trunkProp.put(TRUNK_GROUP, groupId);
					trunkProp.put("remoteSwitchName", remoteSwitchName);
					// The link builder is stored under "isl_comp", the same text as
					// BrocadeRestConstants.ISL_COMP.
					trunkProp.put("isl_comp", theISL);
					// trunkIslMap must be non-null once a match with a WWPN is found, and an
					// earlier entry for the same WWPN is overwritten. The return that follows
					// keeps the loop from resuming over the component map it has just changed.
					trunkIslMap.put(portWWN, trunkProp);
					// Source port found, done with this trunk.
					return;
				}
			}
		}

	}

	/**
	 * Returns the "wwpn" property of the first related component in the port-to-port group, or
	 * null as soon as any step is missing or empty; later list entries are ignored.
	 */
	private String getRemoteWWPN(Component.Builder port) {
		if (port == null || port.getRelatedComponents() == null) {
			return null;
		}

		RelatedComponents rcs = port.getRelatedComponents().get(FibreChannelPayload.RC_PORT_TO_PORT_TYPE);
		if (rcs == null) {
			return null;
		}

		List<RelatedComponent> rcList = rcs.getRelatedComponents();
		if (rcList == null || rcList.isEmpty()) {
			return null;
		}

		RelatedComponent rc = rcList.get(0);// only the first element in the
											// list is used.
		if (rc == null || rc.getProperties() == null) {
			return null;
		}

		PropertyValue pv = rc.getProperties().get("wwpn");
		return pv == null ? null : pv.getStringValue();
	}

	/**
	 * Returns the component's own "wwpn" string, or null when the property is absent.
	 */
	private String getWWPN(Component.Builder port) {
		if (port == null || port.getProperties() == null) {
			return null;
		}

		PropertyValue pv = port.getProperties().get("wwpn");
		return pv == null ? null : pv.getStringValue();
	}
}
