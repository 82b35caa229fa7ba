package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Storage-side record of a host connection, carrying its names, counts, OS type and port and
 * volume lists, with JSON conversion through SerializableObject.
 */
public class HostConnection extends Entity
{
    /**
     * Used both as the "entityType" value when writing and as getEntityType's result, so renaming
     * the class changes serialized data.
     */
    public static final String ATTR_ENTITYTYPE = HostConnection.class.getSimpleName();
    public static final String ATTR_HOSTGROUPNAME = "hostGroupName";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_NUMPORTS = "numPorts";
    public static final String ATTR_NUMVOLUMES = "numVolumes";
    public static final String ATTR_OSTYPE = "osType";
    public static final String ATTR_VOLUMEGROUPNAME = "volumeGroupName";
    public static final String ATTR_INITIATORPORTS = "initiatorPorts";
    
    /**
     * OS type codes stored in osType and written as a short under "osType"; renumbering them
     * changes the meaning of stored data.
     */
    public static final short OSTYPE_UNKNOWN = 0;
    public static final short OSTYPE_LINUX = 1;
    public static final short OSTYPE_AIX = 2;
    public static final short OSTYPE_HPUX = 3;
    public static final short OSTYPE_WIN_NT = 4;
    public static final short OSTYPE_WIN_2000 = 5;
    public static final short OSTYPE_SOLARIS = 6;
    public static final short OSTYPE_HPUX10 = 7;
    public static final short OSTYPE_NETWARE = 8;
    
    private String hostGroupName = null;
    private String name = null;
    /**
     * -1 marks the count as unknown; 0 is a real reported value.
     */
    private int numPorts = -1;
    private int numVolumes = -1;
    private short osType = OSTYPE_UNKNOWN;
    private String volumeGroupName = null;
    private List<String> initiatorPorts = null;
    
    // targetPorts represents the target ports the host connection is zoned to:
    private List<String> targetPorts = null;
    
    // volumes lists the physical volumes mapped to this host connection:
    private List<String> volumes = null;
    
    // volumeNames lists names of the virtual disks mapped to this host connection:
    private List<String> volumeNames = null;
    
    /**
     * Converts this Host Connection into a SerializableObject.
     */
    @Override
    protected SerializableObject toSerializableObject()
    {
        SerializableObject obj = new SerializableObject();
        obj.putString("entityType", ATTR_ENTITYTYPE);
        obj.putString("id", id);
        obj.putString("datasourceId", datasourceId);
        
        obj.putString(ATTR_HOSTGROUPNAME, hostGroupName);
        obj.putString(ATTR_NAME, name);
        obj.putInt(ATTR_NUMPORTS, numPorts);
        obj.putInt(ATTR_NUMVOLUMES, numVolumes);
        obj.putShort(ATTR_OSTYPE, osType);
        obj.putString(ATTR_VOLUMEGROUPNAME, volumeGroupName);
        
        // Only initiatorPorts is serialized among the lists; targetPorts, volumes and volumeNames
        // are never written, so they come back null after fromJSON.
        if (initiatorPorts != null && initiatorPorts.size() > 0)
        {
            SerializableArray portArray = new SerializableArray();
            
            for (int i=0;i<initiatorPorts.size();i++)
            {
                portArray.addString(initiatorPorts.get(i));
            }
            
            obj.putSerializableArray(ATTR_INITIATORPORTS, portArray);
        }
        else
        {
            // An absent or empty initiator list is written as an explicit null under the same key,
            // so the key is always present in the output; fromSerializableObject maps both back to
            // a null list.
            obj.putString(ATTR_INITIATORPORTS, null);
        }
        
        return obj;
    }
    
    /**
     * Creates a new HostConnection parsed from the specified JSON representation.
     */
    public static HostConnection fromJSON(String json) throws IOException
    {
        SerializableObject so = SerializableObject.parseJSON(json);
        return fromSerializableObject(so);
    }
    
    /**
     * Creates a new HostConnection parsed from the specified SerializableObject.
     */
    protected static HostConnection fromSerializableObject(SerializableObject so)
    {
        // Null or empty input yields null instead of an entity, so callers of fromJSON must check
        // the result.
        if (so == null || so.isEmpty()) return null;
        
        HostConnection entity = new HostConnection();
        
        // The entity type is set from this class rather than read from the input, so any
        // "entityType" value in the JSON is ignored.
        entity.entityType = ATTR_ENTITYTYPE;
        entity.id = so.getString("id", null);
        entity.datasourceId = so.getString("datasourceId", null);
        
        entity.hostGroupName = so.getString(ATTR_HOSTGROUPNAME, null);
        entity.name = so.getString(ATTR_NAME, null);
        // Missing counts default to -1, the same value a new instance starts with, so -1 reads as
        // "not reported" rather than zero.
        entity.numPorts = so.getInt(ATTR_NUMPORTS, -1);
        entity.numVolumes = so.getInt(ATTR_NUMVOLUMES, -1);
        // A missing osType falls back to OSTYPE_UNKNOWN; values outside the OSTYPE_ constants are
        // kept as read, not rejected.
        entity.osType = so.getShort(ATTR_OSTYPE, OSTYPE_UNKNOWN);
        entity.volumeGroupName = so.getString(ATTR_VOLUMEGROUPNAME, null);
        
        SerializableArray arr = so.getSerializableArray(ATTR_INITIATORPORTS);
        // A missing or empty array leaves initiatorPorts null rather than an empty list, matching
        // how toSerializableObject writes it, so an empty list does not survive a round trip.
        if (arr != null && !arr.isEmpty())
        {
            entity.initiatorPorts = new ArrayList<String>();
            for (int i=0;i<arr.size();i++)
            {
                // Elements are read in order and a non-string element becomes a null entry; the
                // list length always equals the array size.
                entity.initiatorPorts.add(arr.getString(i, null));
            }
        }
        
        return entity;
    }
    
    //  Accessors/Mutators
    
    /**
     * @return the hostGroupName
     */
    public String getHostGroupName()
    {
        return hostGroupName;
    }

    /**
     * @param hostGroupName the hostGroupName to set
     */
    public void setHostGroupName(String hostGroupName)
    {
        this.hostGroupName = hostGroupName;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the numPorts
     */
    public int getNumPorts()
    {
        return numPorts;
    }

    /**
     * @param numPorts the numPorts to set
     */
    public void setNumPorts(int numPorts)
    {
        this.numPorts = numPorts;
    }

    /**
     * @return the numVolumes
     */
    public int getNumVolumes()
    {
        return numVolumes;
    }

    /**
     * @param numVolumes the numVolumes to set
     */
    public void setNumVolumes(int numVolumes)
    {
        this.numVolumes = numVolumes;
    }

    /**
     * @return the osType
     */
    public short getOsType()
    {
        return osType;
    }

    /**
     * @param osType the osType to set
     */
    public void setOsType(short osType)
    {
        this.osType = osType;
    }

    /**
     * @return the volumeGroupName
     */
    public String getVolumeGroupName()
    {
        return volumeGroupName;
    }

    /**
     * @param volumeGroupName the volumeGroupName to set
     */
    public void setVolumeGroupName(String volumeGroupName)
    {
        this.volumeGroupName = volumeGroupName;
    }

    /**
     * @return the initiatorPorts
     */
    public List<String> getInitiatorPorts()
    {
        return initiatorPorts;
    }

    /**
     * @param initiatorPorts the initiatorPorts to set
     */
    public void setInitiatorPorts(List<String> initiatorPorts)
    {
        this.initiatorPorts = initiatorPorts;
    }
    
    /**
     * @return the volumes
     */
    public List<String> getVolumes()
    {
        return volumes;
    }

    /**
     * @param volumes the volumes to set
     */
    public void setVolumes(List<String> volumes)
    {
        this.volumes = volumes;
    }

    /**
     * @return the targetPorts
     */
    public List<String> getTargetPorts()
    {
        return targetPorts;
    }

    /**
     * @param targetPorts the targetPorts to set
     */
    public void setTargetPorts(List<String> targetPorts)
    {
        this.targetPorts = targetPorts;
    }
    
    /**
     * @return the volumeNames
     */
    public List<String> getVolumeNames()
    {
        return volumeNames;
    }

    /**
     * @param volumeNames the volumeNames to set
     */
    public void setVolumeNames(List<String> volumeNames)
    {
        this.volumeNames = volumeNames;
    }

    @Override
    public String getEntityType()
    {
        return ATTR_ENTITYTYPE;
    }

    @Override
    public Hashtable<Object, Object> toHashtable() {
        // Only datasourceId, id and osType are placed in the table; names, counts and port lists
        // are left out.
        Hashtable<Object,Object> hostUpdates = new Hashtable<Object,Object>();
        putInHashtable(hostUpdates, "datasourceId", getDatasourceId());
        putInHashtable(hostUpdates, "id", getId());
        putInHashtable(hostUpdates, ATTR_OSTYPE, getOsType());
       return hostUpdates;
    }
}
