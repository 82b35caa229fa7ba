package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Data model class for storage system events
 */
public class Event extends Entity {
    /** The Event entity type */
    public static final String ATTR_ENTITYTYPE = Event.class.getSimpleName();

    /** The Event EventType attribute name */
    private static final String ATTR_EVENTTYPE = "eventType";
    /** The Event TopLevelEntityType attribute name */
    private static final String ATTR_TOPLEVELENTITYTYPE = "topLevelEntityType";
    /** The Event TopLevelEntityId attribute name */
    private static final String ATTR_TOPLEVELENTITYID = "topLevelEntityId";
    /** The Event IndicationTime attribute name */
    private static final String ATTR_INDICATIONTIME = "indicationTime";
    /** The Event Severity attribute name */
    private static final String ATTR_SEVERITY = "severity";
    /** The Event AffectedEntities attribute name */
    private static final String ATTR_AFFECTEDENTITIES = "affectedEntities";

    /** EventType enum */
    public static final short EVENTTYPE_UNKNOWN = 0;
    /**
     * Numeric codes are written to JSON as shorts, so the values must stay stable for data already
     * written.
     */
    public static final short EVENTTYPE_NEWENTITY = 1;
    public static final short EVENTTYPE_DELETEDENTITY = 2;
    public static final short EVENTTYPE_STATECHANGE = 3;
    public static final short EVENTTYPE_CAPACITYCHANGE = 4;

    /** EventType severity enum */
    public static final short SEVERITY_UNKNOWN = 0;
    /**
     * Codes rise with seriousness, from INFORMATION (2) to FATAL (7). OTHER and UNKNOWN sit below
     * them.
     */
    public static final short SEVERITY_OTHER = 1;
    public static final short SEVERITY_INFORMATION = 2;
    public static final short SEVERITY_WARNING = 3;
    public static final short SEVERITY_MINOR = 4;
    public static final short SEVERITY_MAJOR = 5;
    public static final short SEVERITY_CRITICAL = 6;
    public static final short SEVERITY_FATAL = 7;

    /** Event ID */
    private String id = null;

    /** Event DatasourceID */
    private String datasourceId = null;

    /** Event EventType */
    private short eventType = EVENTTYPE_UNKNOWN;

    /** Event TopLevelEntityId */
    private String topLevelEntityId = null;

    /** Event TopLevelEntityType */
    private String topLevelEntityType = null;

    /** Event IndicationTime */
    private String indicationTime = null;

    /** Event Severity */
    private short severity = SEVERITY_UNKNOWN;

    /** Event AffectedEntities */
    private Entity[] affectedEntities;

    /** Class name string */
    public static final String CLASSNAME = Event.class.getName();

    /* (non-Javadoc)
     * @see com.ibm.srm.datamodel.Entity#toSerializableObject()
     */
    @Override
    protected SerializableObject toSerializableObject() {
        // The id and datasourceId written here are this class's own fields, which its getters and
        // setters also use.
        SerializableObject obj = new SerializableObject();
        obj.putString("entityType", Event.ATTR_ENTITYTYPE);
        obj.putString("id", id);
        obj.putString("datasourceId", datasourceId);
        obj.putShort(Event.ATTR_EVENTTYPE, eventType);
        obj.putString(Event.ATTR_TOPLEVELENTITYTYPE, topLevelEntityType);
        obj.putString(Event.ATTR_TOPLEVELENTITYID, topLevelEntityId);
        obj.putString(Event.ATTR_INDICATIONTIME, indicationTime);
        obj.putShort(Event.ATTR_SEVERITY, severity);


        // If affected entities is not null, serialize them
        if(affectedEntities != null && affectedEntities.length > 0) {
            // Each affected entity is nested as a JSON string, not an object. The reader parses
            // each string again, so null elements are not written.
            SerializableArray aeArray = new SerializableArray();
            for(int i=0; i<affectedEntities.length; i++) {
                if (affectedEntities[i] != null) {
                    aeArray.addString(affectedEntities[i].toJSON());
                }
            }
            obj.putSerializableArray(Event.ATTR_AFFECTEDENTITIES, aeArray);
        } else {
            // An empty array is written as null, so it reads back as a null array.
            obj.putString(Event.ATTR_AFFECTEDENTITIES, null);
        }

        return obj;
    }

    /**
     * Deserialize the JSON string to create an Event class
     * @param json a JSON string
     * @return an Event object or null if the json is null or empty
     */
    public static Event fromSerializableObject(String json) throws IOException {
        // This overload takes a JSON string despite its name. It parses the string and then
        // delegates to the object overload.
        SerializableObject so = SerializableObject.parseJSON(json);
        return Event.fromSerializableObject(so);
    }

    /**
     * Deserialize the serializable object to create an Event class
     * @param so a SerializableObject
     * @return an Event object, or null if the object is null or empty or an affected entity cannot be parsed
     */
    protected static Event fromSerializableObject(SerializableObject so) {
        // A null or empty object means there is no event, so callers get null.
        if (so == null || so.isEmpty()) return null;

        Event entity = new Event();
        entity.entityType = Event.ATTR_ENTITYTYPE;
        entity.id = so.getString("id", null);
        entity.datasourceId = so.getString("datasourceId", null);

        entity.eventType = so.getShort(Event.ATTR_EVENTTYPE, EVENTTYPE_UNKNOWN);
        entity.topLevelEntityId = so.getString(Event.ATTR_TOPLEVELENTITYID, null);
        entity.topLevelEntityType = so.getString(Event.ATTR_TOPLEVELENTITYTYPE, null);
        entity.indicationTime = so.getString(Event.ATTR_INDICATIONTIME, null);
        entity.severity = so.getShort(Event.ATTR_SEVERITY, SEVERITY_UNKNOWN);
        
        SerializableArray arr = so.getSerializableArray(Event.ATTR_AFFECTEDENTITIES);
        if(arr!=null && !arr.isEmpty()) {
            int len = arr.size();
            // The array length always matches the input. Slots whose entity has no type or an
            // unknown type stay null.
            entity.affectedEntities = new Entity[len];
            for (int i = 0; i < len; i++) {
                try {
                    // Each element is a JSON string produced by toJSON of the nested entity.
                    SerializableObject obj = SerializableObject.parseJSON(arr.getString(i, null));
                    String entityType = obj.getString("entityType", null);
                    // Entries without an entityType are skipped and leave a null slot, so one
                    // untyped entry does not fail the event.
                    if (entityType != null) {
                        entity.affectedEntities[i] = Event.getEntity(entityType, obj);
                    }
                } catch (IOException e) {
                    // One unparsable entry discards the whole event. No partial Event is returned.
                    return null;
                }
            }
        }

        return entity;
    }

    /**
     * @return the indicationTime
     */
    public String getIndicationTime() {
        return indicationTime;
    }

    /**
     * @param indicationTime the indication time to set
     */
    public void setIndicationTime(String indicationTime) {
        this.indicationTime = indicationTime;
    }

    /**
     * @return the severity
     */
    public short getSeverity() {
        return severity;
    }

    /**
     * @param severity the severity to set
     */
    public void setSeverity(short severity) {
        this.severity = severity;
    }

    /**
     * @return the id
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the datasourceId
     */
    @Override
    public String getDatasourceId() {
        return datasourceId;
    }

    /**
     * @param datasourceId set the datasourceID
     */
    @Override
    public void setDatasourceId(String datasourceId) {
        this.datasourceId = datasourceId;
    }

    /**
     * @return the eventType
     */
    public short getEventType() {
        return eventType;
    }

    /**
     * @param eventType the eventType to set
     */
    public void setEventType(short eventType) {
        this.eventType = eventType;
    }

    /**
     * @return the topLevelEntityId
     */
    public String getTopLevelEntityId() {
        return topLevelEntityId;
    }

    /**
     * @param topLevelEntityId the topLevelEntityId to set
     */
    public void setTopLevelEntityId(String topLevelEntityId) {
        this.topLevelEntityId = topLevelEntityId;
    }

    /**
     * @return the topLevelEntityType
     */
    public String getTopLevelEntityType() {
        return topLevelEntityType;
    }

    /**
     * @param topLevelEntityType the topLevelEntityType to set
     */
    public void setTopLevelEntityType(String topLevelEntityType) {
        this.topLevelEntityType = topLevelEntityType;
    }

    /**
     * @return the affectedEntities
     */
    public Entity[] getAffectedEntities() {
        return affectedEntities;
    }

    /**
     * @param affectedEntities the affectedEntities to set
     */
    public void setAffectedEntities(Entity[] affectedEntities) {
        this.affectedEntities = affectedEntities;
    }
    /**
     * Deserializes based upon entityType
     * @param entityType the entity type name
     * @param obj the serialized entity
     * @return the entity, or null if the type is not known
     */
    protected static <T extends Entity> T getEntity(String entityType, SerializableObject obj) {
        // The entity type is compared against each class's simple name as written by
        // toSerializableObject. A new entity class has to be added here, or its events will carry
        // null slots.
        if (entityType == null || obj == null) return null;

        if (entityType.equals(StorageSystem.ATTR_ENTITYTYPE)) {
            return (T) StorageSystem.fromSerializableObject(obj);
        } else if (entityType.equals(Disk.ATTR_ENTITYTYPE)) {
            return (T) Disk.fromSerializableObject(obj);
        } else if (entityType.equals(Port.ATTR_ENTITYTYPE)) {
            return (T) Port.fromSerializableObject(obj);
        } else if (entityType.equals(VolumeMappingAndMasking.ATTR_ENTITYTYPE)) {
            return (T) VolumeMappingAndMasking.fromSerializableObject(obj);
        } else if (entityType.equals(Node.ATTR_ENTITYTYPE)) {
            return (T) Node.fromSerializableObject(obj);
        } else if (entityType.equals(Pool.ATTR_ENTITYTYPE)) {
            return (T) Pool.fromSerializableObject(obj);
        } else if (entityType.equals(Volume.ATTR_ENTITYTYPE)) {
            return (T) Volume.fromSerializableObject(obj);
        } else if (entityType.equals(HostConnection.ATTR_ENTITYTYPE)) {
            return (T) HostConnection.fromSerializableObject(obj);
        } else if (entityType.equals(NasFilesystem.ATTR_ENTITYTYPE)) {
            return (T) NasFilesystem.fromSerializableObject(obj);
        } else if (entityType.equals(NasNode.ATTR_ENTITYTYPE)) {
            return (T) NasNode.fromSerializableObject(obj);
        } else if (entityType.equals(Share.ATTR_ENTITYTYPE)) {
            return (T) Share.fromSerializableObject(obj);
        } else if (entityType.equals(RAIDArray.ATTR_ENTITYTYPE)) {
            return (T) RAIDArray.fromSerializableObject(obj);
        } else if (entityType.equals(StatisticsCapabilities.ATTR_ENTITYTYPE)) {
            return (T) StatisticsCapabilities.fromSerializableObject(obj);
        }else if (entityType.equals(BlockStatisticsManifest.ATTR_ENTITYTYPE)) {
            return (T) BlockStatisticsManifest.fromSerializableObject(obj);
        }else if (entityType.equals(CapabilityData.ATTR_ENTITYTYPE)) {
            return (T) CapabilityData.fromSerializableObject(obj);
        } else if (entityType.equals(Event.ATTR_ENTITYTYPE)) {
            // Events can nest events, so deserializing recurses through this method.
            return (T) Event.fromSerializableObject(obj);
        } 
        // Unknown types give null instead of an exception.
        return (T)null;
    }

    /* (non-Javadoc)
     * @see com.ibm.srm.datamodel.Entity#getEntityType()
     */
    @Override
    public String getEntityType() {
        return Event.ATTR_ENTITYTYPE;
    }


    
    /**
     * Unlike Disk, this returns null rather than a table, so callers must check for null.
     */
    @Override
    public Hashtable<Object, Object> toHashtable() {
        //Not implemented
        return null;
    }
}
