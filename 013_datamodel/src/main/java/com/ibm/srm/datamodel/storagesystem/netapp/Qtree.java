/*
 * Holds one qtree record and maps it to the JSON object form and to an update hashtable. The
 * record has a name, parent volume, export policy, oplocks flag, svm, security style, mount path
 * and status. toSerializableObject and fromSerializableObject share key names and a -1 fallback
 * for the two shorts. fromJSON parses text and delegates, and StorageSystemEntityReader calls
 * fromSerializableObject for matching records. The oplocks and security style accessors box their
 * primitive fields as Boolean and Short.
 */
package com.ibm.srm.datamodel.storagesystem.netapp;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class Qtree extends Entity {
	
	public static final String ATTR_ENTITYTYPE = Qtree.class.getSimpleName();
	
	// Security style values
	public final static short SECURITY_STYLE_UNIX = 1;
    /**
     * Security styles are plain codes 1 to 3, with UNIX above, then NTFS and MIXED. The field's -1
     * starting value and fallback lies outside them, and nothing here checks a stored value
     * against them.
     */
    public final static short SECURITY_STYLE_NTFS = 2;
    public final static short SECURITY_STYLE_MIXED = 3;
    
    public static final String ATTR_NAME = "name";
    public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
    public static final String ATTR_VOLUME = "volume";
    public static final String ATTR_EXPORT_POLICY = "exportPolicy";
    public static final String ATTR_OPLOCKS = "oplocks";
    /**
     * The key text is "svm", the same spelling NetworkInterface uses for its ATTR_SVM.
     */
    public static final String ATTR_STORAGE_VM = "svm";
    public static final String ATTR_SECURITY_STYLE = "securityStyle";
    public static final String ATTR_MOUNT_PATH = "mountPath";
    
    
    private String name = null;
    private short consolidatedStatus = (short)-1;
    private String volume = null;
    private String exportPolicy = null;
    /**
     * Primitive, so it is false until set and can never hold null.
     */
    private boolean opLocks = false;
    private String svm = null;
    private short securityStyle = (short)-1;
    private String mountPath = null;
    
    
    @Override
    protected SerializableObject toSerializableObject() {
		SerializableObject so = new SerializableObject();
		
		so.putString("entityType", ATTR_ENTITYTYPE);
		so.putString("id", id);
		so.putString("datasourceId", datasourceId);
		so.putString(ATTR_NAME, name);
		so.putString(ATTR_VOLUME, volume);
	    so.putString(ATTR_EXPORT_POLICY, exportPolicy);
	    so.putBoolean(ATTR_OPLOCKS, opLocks);
	    so.putString(ATTR_STORAGE_VM, svm);
	    so.putShort(ATTR_SECURITY_STYLE, securityStyle);
	    so.putString(ATTR_MOUNT_PATH, mountPath);
	    so.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
	    
		
		return so;
    }
	

	public static Qtree fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return Qtree.fromSerializableObject(so);
	}


	public static Qtree fromSerializableObject(SerializableObject so) {
		// Null or empty input yields null instead of an instance.
		if (so == null || so.isEmpty()) return null;
		
		Qtree entity = new Qtree();
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.setConsolidatedStatus(so.getShort(ATTR_CONSOLIDATEDSTATUS, (short)-1));
		entity.setName(so.getString(ATTR_NAME, null));
		entity.setVolume(so.getString(ATTR_VOLUME, null));
		entity.setExportPolicy(so.getString(ATTR_EXPORT_POLICY, null));
		// A missing oplocks key reads as false, the primitive field's default.
		entity.setOpLocks(so.getBoolean(ATTR_OPLOCKS, false));
		entity.setSvm(so.getString(ATTR_STORAGE_VM, null));
		entity.setSecurityStyle(so.getShort(ATTR_SECURITY_STYLE, (short)-1));
		// Unlike the other strings, an absent mountPath falls back to a fixed message rather than
		// null. A Qtree built with new still starts with null, so the same missing data looks
		// different depending on how the instance was made.
		entity.setMountPath(so.getString(ATTR_MOUNT_PATH, "Parent volume is not mounted"));

		return entity;
	}
    
    /** 
	 * Gets the entityType of the Entity
	 * @return String identifying the subclass name
	 */
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	

	public String getVolume() {
		return volume;
	}


	public void setVolume(String volume) {
		this.volume = volume;
	}


	public String getExportPolicy() {
		return exportPolicy;
	}


	public void setExportPolicy(String exportPolicy) {
		this.exportPolicy = exportPolicy;
	}


	/**
	 * Autoboxes the primitive field, so this never returns null.
	 */
	public Boolean getOpLocks() {
		return opLocks;
	}


	/**
	 * The argument is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setOpLocks(Boolean opLocks) {
		this.opLocks = opLocks;
	}


	public String getSvm() {
		return svm;
	}


	public void setSvm(String svm) {
		this.svm = svm;
	}


	/**
	 * Autoboxes the primitive short, so callers get -1 rather than null when nothing was set.
	 */
	public Short getSecurityStyle() {
		return securityStyle;
	}


	/**
	 * Unboxing into the primitive field means a null argument throws NullPointerException.
	 */
	public void setSecurityStyle(Short securityStyle) {
		this.securityStyle = securityStyle;
	}


	public String getMountPath() {
		return mountPath;
	}


	public void setMountPath(String mountPath) {
		this.mountPath = mountPath;
	}

	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}


	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}
	

	@Override
	public Hashtable<Object, Object> toHashtable() {
		// Uses the same keys as toSerializableObject apart from entityType. oplocks and
		// securityStyle arrive boxed through their getters.
		Hashtable<Object, Object> tableUpdates = new Hashtable<Object, Object>();
		putInHashtable(tableUpdates,ATTR_NAME,getName());
		putInHashtable(tableUpdates,"id",getId());
		putInHashtable(tableUpdates,"datasourceId",getDatasourceId());
		putInHashtable(tableUpdates,ATTR_CONSOLIDATEDSTATUS,getConsolidatedStatus());
		
		putInHashtable(tableUpdates,ATTR_VOLUME,getVolume());
		putInHashtable(tableUpdates,ATTR_EXPORT_POLICY,getExportPolicy());
		putInHashtable(tableUpdates,ATTR_OPLOCKS,getOpLocks());
		putInHashtable(tableUpdates,ATTR_STORAGE_VM,getSvm());
		putInHashtable(tableUpdates,ATTR_SECURITY_STYLE,getSecurityStyle());
		putInHashtable(tableUpdates,ATTR_MOUNT_PATH,getMountPath());
		return tableUpdates;
	}
	
}
