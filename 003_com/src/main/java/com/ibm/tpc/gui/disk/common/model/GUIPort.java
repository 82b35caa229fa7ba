/*
 * Holds the GUI view of a port, built from one database row. getInstance reads the columns named
 * by the PORT_ATTR constants and uses the port WWN as id, name, device id and WWPN. It takes the
 * host name from the host URL or, when that is null, from the subsystem display name. Where the
 * type came from is recorded with setTypeFrom and the TYPE_FROM constants, and getTypeName falls
 * back to a localized operating system type name when no explicit name was set. Fabric ids are
 * kept either as individually added entries or as one comma separated string, and getFabrics
 * prefers the added entries.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A GUI model pojo to describe a port.
 */
public class GUIPort extends GUIEntity implements Serializable {
    
    public static final long serialVersionUID = 20050727170516L;
    
    public static String PORT_ATTR_PORT_WWN = "PORT_WWN";
    public static String PORT_ATTR_FABRIC_WWN = "FABRIC_WWN";
    public static String PORT_ATTR_HOST_URL = "HOST_URL";
    public static String PORT_ATTR_SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static String PORT_ATTR_SUBSYSTEM_TYPE = "SUBSYSTEM_TYPE";
    public static String PORT_ATTR_SUBSYSTEM_DISPLAY_NAME = "SUBSYSTEM_DISPLAY_NAME";
    public static String PORT_ATTR_PORT_TYPE = "TYPE";
    public static String STORAGE_CLIENT_SETTING_DATA = "StorageClientSettingData for ";
    
    /**
     * Columns that getInstance reads from a row; PORT_ATTR_SUBSYSTEM_ID and
     * PORT_ATTR_SUBSYSTEM_TYPE are not part of this set.
     */
    public static final String[] DB_ATTRIBUTES = {
        PORT_ATTR_PORT_WWN,
        PORT_ATTR_FABRIC_WWN,
        PORT_ATTR_HOST_URL,
        PORT_ATTR_SUBSYSTEM_DISPLAY_NAME,
        PORT_ATTR_PORT_TYPE
    };

    public static final String[] TYPE_ATTRIBUTES = new String[] {"CLIENT_TYPES", "ELEMENT_NAME", "CLIENT_TYPE_DESCRIPTIONS"};
    public static final String[] HOST_TYPE_ATTRIBUTES = new String[] {"OS_TYPE"};
    

    /**
     * Return an instance of GUIPort populated with the attributes
     *
     * @param attributes
     * @return new instance
     */
    public static GUIPort getInstance(HashMap attributes) {
        GUIPort inst = new GUIPort();
        
        String portwwn = (String) GUIEntityUtil.getStringValue(attributes.get(PORT_ATTR_PORT_WWN));
        String fabricwwn = (String) GUIEntityUtil.getStringValue(attributes.get(PORT_ATTR_FABRIC_WWN));
        String hosturl = (String) GUIEntityUtil.getStringValue(attributes.get(PORT_ATTR_HOST_URL));
        String subsysname = (String) GUIEntityUtil.getStringValue(attributes.get(PORT_ATTR_SUBSYSTEM_DISPLAY_NAME));
        // A row with no TYPE value gets type 0 (getNumberValue would give a Short, failing the cast).
        Integer itype = (Integer) GUIEntityUtil.getNumberValueInteger(attributes.get(PORT_ATTR_PORT_TYPE));
        int type = itype.intValue();
        
        // The port WWN serves as id, name, device id and WWPN alike.
        inst.setId(portwwn);
        inst.setName(portwwn);
        inst.setDeviceId(portwwn);
        inst.setWwpn(portwwn);
        inst.setType(type);
        
        // An empty fabric WWN is skipped, so the added-id list stays empty and getFabrics can
        // still fall back to the comma separated string.
        if (fabricwwn != null && fabricwwn.length() > 0)
            inst.addFabricId(fabricwwn);
        
        // A non-null host URL wins even when it is empty; the subsystem display name is used only
        // when the host URL is null.
        if (hosturl != null)
            inst.setHostName(hosturl);
        else if (subsysname != null)
            inst.setHostName("" + subsysname);

        return inst;
    }

    
    private String wwpn = null;
    private String hostName = null;
    
    /**
     * Stays -1 until setType is called; getInstance sets it from the TYPE column.
     */
    private int type = -1;
    private String typeName = null;
    private String typeDesc = null;
    /**
     * Holds one of the TYPE_FROM constants below; this class only stores and returns it.
     */
    private int typeFrom = -1;

    public static int TYPE_FROM_UNKNOWN = -1;
    public static int TYPE_FROM_HOST = 0;
    public static int TYPE_FROM_CLIENT = 1;
    
    private String fabricIdsString = null;
    private Vector fabricIds = new Vector();
    
    
    // Wwpn
    
    public String getWwpn() {
        return wwpn;
    }
    
    public void setWwpn(String wwpn) {
        this.wwpn = wwpn;
    }
    
    
    // Type
    
    public int getType() {
        return type;
    }
    
    /**
     * An explicit name wins; otherwise type is used as an index into Constants.OSTYPES and that
     * entry is localized through GuiUtil.getString, so type 3 reads OSTYPES[3].
     */
    public String getTypeName() {
        if (typeName != null)
            return typeName;
        else
            return GuiUtil.getString(Constants.OSTYPES[type]);
    }
    
    public String getTypeDesc() {
        return typeDesc;
    }
    
    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String name) {
        this.typeName = name;
    }

    public void setTypeDesc(String desc) {
        this.typeDesc = desc;
    }

    public void setTypeFrom(int from) {
        this.typeFrom = from;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    
    // Host
    
    public String getHostName() {
        return hostName;
    }
    
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    
    
    // Fabrics
     
    /**
     * Return a list of Strings; when no fabric id was added, the ids are
     * parsed from the comma separated fabric ids string.
     */
    public Vector getFabrics() {
    	// Parsing happens only while no id has been added, and each call builds a new Vector: "
    	// fab1, fab2" yields [fab1, fab2] with the spaces trimmed, and edits to that Vector do not
    	// reach this port.
    	if (fabricIds.size() == 0 && fabricIdsString != null){
    		try {
		        StringTokenizer idParser = new StringTokenizer(fabricIdsString,",");
		        Vector ids = new Vector(idParser.countTokens());
		        while (idParser.hasMoreElements()) {
		            ids.add(((String)idParser.nextElement()).trim());
		        }
		        return ids;
    		} catch (NoSuchElementException ex) {
    			// When tokenizing throws NoSuchElementException, the stack trace is printed and
    			// null is returned instead of a partial list.
    			ex.printStackTrace();
    			return null;
    		}
    	}
    	// Otherwise the live fabricIds Vector is returned, so a caller that modifies it changes
    	// this port's fabric list.
    	if(fabricIds != null)
    		return fabricIds;
    	return null;
    }

    public String getFabricIdsString(){
    	return fabricIdsString;
    }
    public void setFabricIdsString(String fabricIds) {
        this.fabricIdsString = fabricIds;
    }
    
    /**
     * Appends without checking for duplicates; once any id has been added, getFabrics ignores
     * fabricIdsString.
     */
    public void addFabricId(String fabricId) {
        fabricIds.add(fabricId);
    }
}
