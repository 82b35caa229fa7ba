/*
 * Models an ONTAP initiator group and wraps the igroup API calls that create, delete, change and
 * look up such groups. Each static change method checks its arguments, builds a Hashtable of
 * required parameters, copies any caller properties over it, sends one command through
 * OntapConnection.invokeCommand, and then (except delete) reads the group back by name with
 * getInitiatorGroup so the caller gets its current state. Lookups go through Entity.getEntities.
 * populate fills the fields from one returned NaElement, and toSerializableObject turns those
 * fields into JSON, which toString also uses.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class InitiatorGroup extends Entity {

	/**
	 * The only two type values createInitiatorGroup accepts, compared ignoring case; any other
	 * type is rejected before a command is sent.
	 */
	public final static String TYPE_FC = "fcp";
	public final static String TYPE_ISCSI = "iscsi";
	
	/**
	 * Keys for toSerializableObject; ATTR_ENTITYTYPE is written as the value of the "entityType"
	 * key rather than used as a key itself.
	 */
	public final static String ATTR_ENTITYTYPE = "initiatorGroup";
	public final static String ATTR_ALUAENABLED = "aluaEnabled";
	public final static String ATTR_INITIATORS = "initiators";
	public final static String ATTR_LUNID = "lunId";
	public final static String ATTR_OSTYPE = "osType";
	public final static String ATTR_PORTSETNAME = "portsetName";
	public final static String ATTR_THROTTLEBORROW = "throttleBorrow";
	public final static String ATTR_THROTTLERESERVE = "throttleReserve";
	public final static String ATTR_TYPE = "type";
	public final static String ATTR_USEPARTNER = "usePartner";
	public final static String ATTR_UUID = "uuid";
	public final static String ATTR_VSAENABLED = "vsaEnabled";
	
	/**
	 * Fields hold these initial values until populate runs; toSerializableObject passes the same
	 * values as the defaults for the matching JSON entries.
	 */
	private boolean aluaEnabled = false;
	/**
	 * Stays null, not empty, when the element lists no initiator that has an initiator-name, so
	 * callers of getInitiators must handle null.
	 */
	private List<String> initiators = null;
	private int lunId = 0;
	private String osType = null;
	private String portsetName = null;
	private boolean throttleBorrow = false;
	private int throttleReserve = 0;
	private String type = null;
	private boolean usePartner = false;
	private String uuid = null;
	private boolean vsaEnabled = false;
	
	public static List<InitiatorGroup> getInitiatorGroups(OntapConnection connection) throws NetAppException {
		// Lists every group: null properties means no filter is sent with igroup-list-info.
		return (List<InitiatorGroup>) Entity.getEntities(InitiatorGroup.class, connection, "igroup-list-info", null, "initiator-groups");
	}

	/**
	 * Returns the groups that lun-map-list-info reports for the LUN at path, using the same result
	 * key as the plain listing.
	 */
	public static List<InitiatorGroup> getInitiatorGroupsForLUN(OntapConnection connection, String path) throws NetAppException {
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("path", path);
		return (List<InitiatorGroup>) Entity.getEntities(InitiatorGroup.class, connection, "lun-map-list-info", properties, "initiator-groups");		
	}
	
	/**
	 * Returns null when the API fails with errno 9003 or when getEntities yields null; any other
	 * failure is rethrown unchanged, so callers can tell "absent" from "error".
	 */
	public static InitiatorGroup getInitiatorGroup(OntapConnection connection, String name) throws NetAppException {
		Hashtable<String, String> properties = new Hashtable<String, String>();
		properties.put("initiator-group-name", name);
		List<InitiatorGroup> list = null;
		try {
			list = (List<InitiatorGroup>) Entity.getEntities(InitiatorGroup.class, connection, "igroup-list-info", properties, "initiator-groups");
		} catch (NetAppException ex) {
			// The ONTAP error code is only reachable through the wrapped cause, so a
			// NetAppException without an NaAPIFailedException cause is always rethrown.
			Throwable cause = ex.getCause();
			if (cause != null && cause instanceof NaAPIFailedException) {
				NaAPIFailedException nae = (NaAPIFailedException) cause;
				// Error 9003 is treated as "group not found"
				if (nae.getErrno() == 9003) {
					return null;
				}
			}
			throw ex;
		}		
		// Only the first match is returned; the name filter is expected to select a single group.
		return (list != null) ? list.get(0) : null;
	}
	
	/**
	 * Creates a group and returns it as read back afterwards, which is null if the lookup then
	 * hits errno 9003.
	 */
	public static InitiatorGroup createInitiatorGroup(
			OntapConnection connection, String name, String type, Hashtable<String,String> properties) 
					throws NetAppException {
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (name == null || name.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		if (type == null || type.length() == 0) {
			throw new NetAppException("Initiator group type is null or empty");
		}
		// For example "ISCSI" passes this check and is sent as "iscsi" below, while "nvme" throws
		// here.
		if (!type.equalsIgnoreCase(TYPE_FC) && !type.equalsIgnoreCase(TYPE_ISCSI)) {
			throw new NetAppException("Initiator group type " + type + " is not supported");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", name);
		// Lower-casing makes the accepted mixed-case input match TYPE_FC or TYPE_ISCSI exactly.
		props.put("initiator-group-type", type.toLowerCase());
		// Caller properties are copied after the required ones, so a caller key such as
		// "initiator-group-name" replaces the checked value.
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-create", props, null);
		
		// Reads the group back by name so the result reflects what the system stored rather than
		// the request.
		return InitiatorGroup.getInitiatorGroup(connection, name);
	}
	
	/**
	 * Unlike the other change methods this returns nothing, since there is no group left to read
	 * back.
	 */
	public static void deleteInitiatorGroup(
			OntapConnection connection, String name, Hashtable<String,String> properties) 
					throws NetAppException {
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (name == null || name.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", name);
		// Extra caller parameters are merged over the name in the same way as in
		// createInitiatorGroup.
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-destroy", props, null);
	}
	
	/**
	 * Adds one initiator to the named group and returns the group re-read after the igroup-add
	 * command.
	 */
	public static InitiatorGroup addInitiatorToInitiatorGroup(
			OntapConnection connection, String groupName, String initiator, Hashtable<String,String> properties)
					throws NetAppException {
		
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (groupName == null || groupName.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		if (initiator == null || initiator.length() == 0) {
			throw new NetAppException("Initiator is null or empty");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", groupName);
		props.put("initiator", initiator);
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-add", props, null);
		
		return InitiatorGroup.getInitiatorGroup(connection, groupName);
	}
	
	/**
	 * Mirror of addInitiatorToInitiatorGroup that sends igroup-remove; the result is the group as
	 * read after removal.
	 */
	public static InitiatorGroup removeInitiatorFromInitiatorGroup(
			OntapConnection connection, String groupName, String initiator, Hashtable<String,String> properties)
					throws NetAppException {
	
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (groupName == null || groupName.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		if (initiator == null || initiator.length() == 0) {
			throw new NetAppException("Initiator is null or empty");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", groupName);
		props.put("initiator", initiator);
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-remove", props, null);
		
		return InitiatorGroup.getInitiatorGroup(connection, groupName);
	}

	/**
	 * Binds the group to the named portset; afterwards the re-read group's getPortsetName should
	 * carry that portset.
	 */
	public static InitiatorGroup bindInitiatorGroupToPortset(
			OntapConnection connection, String groupName, String portset, Hashtable<String,String> properties)
					throws NetAppException {
	
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (groupName == null || groupName.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		if (portset == null || portset.length() == 0) {
			throw new NetAppException("Portset is null or empty");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", groupName);
		props.put("portset-name", portset);
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-bind-portset", props, null);
		
		return InitiatorGroup.getInitiatorGroup(connection, groupName);
	}
	
	/**
	 * Only the group name is required here, since unbinding takes no portset argument.
	 */
	public static InitiatorGroup unbindInitiatorGroupFromPortset(
			OntapConnection connection, String groupName, Hashtable<String,String> properties)
					throws NetAppException {
		if (connection == null) {
			throw new NetAppException("ONTAP connection is null");
		}
		if (groupName == null || groupName.length() == 0) {
			throw new NetAppException("Initiator group name is null or empty");
		}
		Hashtable<String,String> props = new Hashtable<String,String>();
		props.put("initiator-group-name", groupName);
		if (properties != null) {
			for (String prop : properties.keySet()) {
				props.put(prop, properties.get(prop));
			}
		}
		connection.invokeCommand("igroup-unbind-portset", props, null);
		
		return InitiatorGroup.getInitiatorGroup(connection, groupName);
	}
	
	/**
	 * Returns true in every case; a missing child falls back to its default, while a present
	 * non-numeric lun-id or throttle-reserve makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem)
			throws NetAppException {
		name = connection.getChildContent(elem, "initiator-group-name", null);
		// A boolean is true only when the text equals "true" ignoring case; a missing child
		// defaults to "false", so "TRUE" gives true and "yes" gives false.
		aluaEnabled = connection.getChildContent(elem, "initiator-group-alua-enabled", "false").equalsIgnoreCase("true");
		NaElement initiatorElement = elem.getChildByName("initiators");
		Iterator<?> it = null;
		// The iterator is assigned inside the condition so that children are walked only when an
		// initiators element exists.
		if (initiatorElement != null && (it = initiatorElement.getChildren().iterator()) != null) {
			while (it.hasNext()) {
				NaElement e = (NaElement) it.next();
				String i = connection.getChildContent(e, "initiator-name", null);
				// Entries without an initiator-name are skipped, and the list is created only at
				// the first named entry.
				if (i != null) {
					if (initiators == null) {
						initiators = new Vector<String>();
					}
					initiators.add(i);
				}
			}
		}
		// A missing lun-id gives "0" and so lunId 0, the same as its initial value.
		lunId = Integer.parseInt(connection.getChildContent(elem, "lun-id", "0"));			
		osType = connection.getChildContent(elem, "initiator-group-os-type", null);	
		portsetName = connection.getChildContent(elem, "initiator-group-portset-name", null);
		throttleBorrow = connection.getChildContent(elem, "initiator-group-throttle-borrow", "false").equalsIgnoreCase("true");
		throttleReserve = Integer.parseInt(connection.getChildContent(elem, "initiator-group-throttle-reserve", "0"));
		type = connection.getChildContent(elem, "initiator-group-type", null);
		usePartner = connection.getChildContent(elem, "initiator-group-use-partner", "false").equalsIgnoreCase("true");
		uuid = connection.getChildContent(elem, "initiator-group-uuid", null);	
		vsaEnabled = connection.getChildContent(elem, "initiator-group-vsa-enabled", "false").equalsIgnoreCase("true");		
		return true;
	}
	
	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", InitiatorGroup.ATTR_ENTITYTYPE);
		obj.putString("name", name);
		obj.putString(ATTR_TYPE, type);
		obj.putBoolean(ATTR_ALUAENABLED, aluaEnabled, false);
		if (initiators != null) {
			SerializableArray initiatorsArray = new SerializableArray();
			// Copies each initiator name into a SerializableArray in list order.
			for (String in : initiators) {
				initiatorsArray.addString(in);
			}
			obj.putSerializableArray(ATTR_INITIATORS, initiatorsArray);
		}
		obj.putInt(ATTR_LUNID, lunId, 0);
		obj.putString(ATTR_OSTYPE, osType, null);
		obj.putString(ATTR_PORTSETNAME, portsetName, null);
		obj.putBoolean(ATTR_THROTTLEBORROW, throttleBorrow, false);
		obj.putInt(ATTR_THROTTLERESERVE, throttleReserve, 0);
		obj.putBoolean(ATTR_USEPARTNER, usePartner, false);
		obj.putString(ATTR_UUID, uuid, null);
		obj.putBoolean(ATTR_VSAENABLED,  vsaEnabled, false);
		return obj;
	}
	
	@Override
	public String toString() {
		// Uses the verbose JSON form; main prints the compact form for list entries.
		return toSerializableObject().toVerboseJSON();
	}

	public boolean isAluaEnabled() {
		return aluaEnabled;
	}

	public String getOsType() {
		return osType;
	}

	public String getPortsetName() {
		return portsetName;
	}

	public boolean isThrottleBorrow() {
		return throttleBorrow;
	}

	public int getThrottleReserve() {
		return throttleReserve;
	}

	public String getType() {
		return type;
	}

	public boolean isUsePartner() {
		return usePartner;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isVsaEnabled() {
		return vsaEnabled;
	}

	/**
	 * Returns the field itself, which is null when populate found no named initiator.
	 */
	public List<String> getInitiators() {
		return initiators;
	}

	public int getLunId() {
		return lunId;
	}

	/**
	 * Exercises the lookups: lists all groups, fetches the first one by name, then asks for a name
	 * meant to be absent to reach the null path.
	 */
	public static void main(String[] args) {
		try {
			InitiatorGroup grp = null;
			OntapConnection conn = new OntapConnection("filer.example", "root", "<password>");
			System.out.println("***Listing initiator groups***");
			List<InitiatorGroup> list = InitiatorGroup.getInitiatorGroups(conn);
			if (list == null) {
				System.out.println("No initiator groups found");
			} else {
				for (InitiatorGroup ig : list) {
					System.out.println(ig.toSerializableObject().toCompactJSON());
				}
			}
			// The first entry's name is used only when the listing returned a list.
			if (list != null) {
				System.out.println("\n***Getting an initiator group that exists***");
				grp = InitiatorGroup.getInitiatorGroup(conn, list.get(0).getName());
				if (grp != null) {
					System.out.println(grp.toSerializableObject().toVerboseJSON());
				} else {
					System.out.println("ERROR: Initiator group " + list.get(0).getName() + " not found");
				}
			}

			System.out.println("\n***Getting an initiator group that hopefully does not exist***");
			// Expected to print "not found" through the errno 9003 branch of getInitiatorGroup
			// rather than by throwing.
			InitiatorGroup ig = InitiatorGroup.getInitiatorGroup(conn, "group_does_not_exist");
			if (ig == null) {
				System.out.println("Initiator group group_does_not_exit not found");
			} else {
				System.out.println(ig.toSerializableObject().toCompactJSON());
			}
			System.out.println("\n***Completed all tests***");
			
		} catch (Exception e) {
			// Any failure, including a connection or API error, ends the run with a stack trace
			// instead of propagating.
			e.printStackTrace();
		}
	}
}
