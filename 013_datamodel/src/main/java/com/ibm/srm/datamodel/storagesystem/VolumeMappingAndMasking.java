/*
 * Models one volume-to-host-connection mapping, with optional lists of initiator and target port
 * names, and converts it to and from the JSON object form used by the shared Entity base.
 * toSerializableObject writes id, datasourceId, both names and both port lists. fromJSON parses
 * text and hands the result to fromSerializableObject, which rebuilds an instance from the same
 * keys. StorageSystemEntityReader also calls fromSerializableObject when a record's type matches
 * ATTR_ENTITYTYPE.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class is a fully-qualified Entity that represents a hostConnectionName to volume mapping
 *
 */
public class VolumeMappingAndMasking extends Entity {
	/**
	 * Equals the simple class name. StorageSystemEntityReader compares record types against it
	 * with equalsIgnoreCase, so renaming the class changes both the value written here and the
	 * value the reader matches.
	 */
	public static final String ATTR_ENTITYTYPE = VolumeMappingAndMasking.class.getSimpleName();
	
	public static final String ATTR_HOSTCONNECTIONNAME = "hostConnectionName";
	public static final String ATTR_VOLUMENAME = "volumeName";
	public static final String ATTR_INITIATORPORTS = "initiatorPorts";
	public static final String ATTR_TARGETPORTS = "targetPorts";
	
	private String hostConnectionName = null;
	private String volumeName = null;
	
	/**
	 * Both stay null until a setter runs or a non-empty array is read; lists built by
	 * fromSerializableObject are ArrayLists.
	 */
	private List<String> initiatorPorts = null;
	private List<String> targetPorts = null;
	
	/**
	 * Default constructor
	 */
	public VolumeMappingAndMasking() {
	}
	
	/**
	 * Return the JSON representation
	 * @return JSON serialized object
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		SerializableObject so = new SerializableObject();
		so.putString("entityType", ATTR_ENTITYTYPE);
		so.putString("id", id);
		so.putString("datasourceId", datasourceId);
		
		so.putString(ATTR_HOSTCONNECTIONNAME, hostConnectionName);
		so.putString(ATTR_VOLUMENAME, volumeName);
		
		// Null and empty lists both go out as a null value under the key, so an empty list cannot
		// be told apart from a missing one after serialization.
		if (initiatorPorts != null && initiatorPorts.size() > 0) {
			SerializableArray sa = new SerializableArray();
			for (int i = 0; i < initiatorPorts.size(); i++) {
				sa.addString(initiatorPorts.get(i));
			}
			so.putSerializableArray(ATTR_INITIATORPORTS, sa);
		} else {
			so.putString(ATTR_INITIATORPORTS, null);
		}

		if (targetPorts != null && targetPorts.size() > 0) {
			SerializableArray sa = new SerializableArray();
			for (int i = 0; i < targetPorts.size(); i++) {
				sa.addString(targetPorts.get(i));
			}
			so.putSerializableArray(ATTR_TARGETPORTS, sa);
		} else {
			so.putString(ATTR_TARGETPORTS, null);
		}

		return so;
	}
	
	/**
	 * Parse JSON and create a VolumeMappingAndMasking instance
	 * @param json
	 * @return VolumeMappingAndMasking
	 * @throws IOException
	 */
	public static VolumeMappingAndMasking fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return fromSerializableObject(so);
	}
	
	/**
	 * Construct a VolumeMappingAndMasking instance from a SerializableObject
	 * @param so
	 * @return VolumeMappingAndMasking
	 */
	protected static VolumeMappingAndMasking fromSerializableObject(SerializableObject so) {
		// A null or empty object yields null instead of an instance, and the reader passes that
		// null on unchanged.
		if (so == null || so.isEmpty()) return null;
		
		VolumeMappingAndMasking entity = new VolumeMappingAndMasking();
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.setHostConnectionName(so.getString(ATTR_HOSTCONNECTIONNAME, null));
		entity.setVolumeName(so.getString(ATTR_VOLUMENAME, null));
		
		SerializableArray sa = so.getSerializableArray(ATTR_INITIATORPORTS);
		if (sa != null && !sa.isEmpty()) {
			// The list must be installed before the loop, because each element is appended through
			// the getter, which returns this same stored reference.
			entity.setInitiatorPorts(new ArrayList<String>());
			for (int i = 0; i < sa.size(); i++) {
				entity.getInitiatorPorts().add(sa.getString(i, null));
			}
		}

		sa = so.getSerializableArray(ATTR_TARGETPORTS);
		if (sa != null && !sa.isEmpty()) {
			entity.setTargetPorts(new ArrayList<String>());
			for (int i = 0; i < sa.size(); i++) {
				entity.getTargetPorts().add(sa.getString(i, null));
			}
		}
		
		return entity;
		
	}
	
	public String getHostConnectionName() {
		return hostConnectionName;
	}

	public void setHostConnectionName(String hostConnection) {
		this.hostConnectionName = hostConnection;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volume) {
		this.volumeName = volume;
	}

	public List<String> getInitiatorPorts() {
		return initiatorPorts;
	}

	public void setInitiatorPorts(List<String> fibrePorts) {
		this.initiatorPorts = fibrePorts;
	}

	public List<String> getTargetPorts() {
		return targetPorts;
	}

	public void setTargetPorts(List<String> fibrePorts) {
		this.targetPorts = fibrePorts;
	}
	
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}
	
	@Override
	public Hashtable<Object, Object> toHashtable() {
		Hashtable<Object, Object> tableUpdates = new Hashtable<Object, Object>();
		return tableUpdates;
	}
	
}
