/*
 * Holds one storage subsystem's identifiers, descriptive labels, probe timestamps and capacity
 * figures as a serializable value object. No method validates or derives a value. Each setter
 * stores its argument and each getter returns the field unchanged, except getLatest, which turns
 * the stored flag char into a one-character String. Numeric fields start at zero, and the
 * Timestamps and Strings start at null until they are set.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

public class RUStorageSubsystem implements Serializable {
	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -1231121126947242526L;

	/**
	 * Has no initializer, so an unset server id reads as 0, the same as the explicit zero defaults
	 * on the capacity fields.
	 */
	private int tpc_server_id;

    private String tpc_subsystem_id;

    private String display_name;

    /**
     * Both probe timestamps stay null until their setters run, so code reading them must allow for
     * null.
     */
    private Timestamp ru_probe_time = null;

    private Timestamp entity_probe_time = null;

    private char latest;

    /**
     * A double, while most other capacity fields are long, so it can carry fractional values;
     * physical_disk_capacity is the only other double.
     */
    private double disk_capacity = 0;

    private long disk_unalloc_space = 0;

    /**
     * A short, so counts above 32767 cannot be stored, and callers must narrow to short before
     * calling setN_disks; n_luns, by contrast, is an int.
     */
    private short n_disks = 0;

    private int n_luns = 0;

    private long lun_capacity = 0;

    private long usable_lun_capacity = 0;

    private long datamgr_visible_lun_capacity = 0;

    private long overhead = 0;

    private long formatted_capacity = 0;

    private long formatted_space_no_vols = 0;

    private long undef_cap_dg_arraysite = 0;

    private long cache = 0;

    private String manufacturer_name;

    private String model_name;

    private String serial_number;

    private String firmware_rev;

    private long ss_assigned_lun_capacity = 0;

    private long lun_capacity_zos = 0;

    /**
     * Has no initializer, so it reads 0 until setDetectable is called; nothing here gives meaning
     * to particular values.
     */
    private short detectable;

    private short os_type = 0;

    /**
     * Named in camel case, unlike the other fields, so its accessors are
     * getFlashCopyTargetCapacity and setFlashCopyTargetCapacity; it starts at 0.
     */
    private long flashCopyTargetCapacity = 0;

    public short getOs_type() {
		return os_type;
	}

	public void setOs_type(short os_type) {
		this.os_type = os_type;
	}

	/**
	 * Flag values for latest: setLatest(YES) stores 'Y', and getLatest then returns "Y". They are
	 * static and not final, so they are shared by every instance.
	 */
	public static char YES = 'Y';

    public static char NO = 'N';

    public long getCache() {
        return cache;
    }

    public long getDatamgr_visible_lun_capacity() {
        return datamgr_visible_lun_capacity;
    }

    public double getDisk_capacity() {
        return disk_capacity;
    }

    public long getDisk_unalloc_space() {
        return disk_unalloc_space;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getFirmware_rev() {
        return firmware_rev;
    }

    public long getFormatted_capacity() {
        return formatted_capacity;
    }

    public long getFormatted_space_no_vols() {
        return formatted_space_no_vols;
    }

    public long getLun_capacity() {
        return lun_capacity;
    }

    public long getLun_capacity_zos() {
        return lun_capacity_zos;
    }

    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public short getN_disks() {
        return n_disks;
    }

    public int getN_luns() {
        return n_luns;
    }

    public long getOverhead() {
        return overhead;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public long getSs_assigned_lun_capacity() {
        return ss_assigned_lun_capacity;
    }

    public int getTpc_server_id() {
        return tpc_server_id;
    }

    public String getTpc_subsystem_id() {
        return tpc_subsystem_id;
    }

    public long getUndef_cap_dg_arraysite() {
        return undef_cap_dg_arraysite;
    }

    public long getUsable_lun_capacity() {
        return usable_lun_capacity;
    }

    public void setCache(long value) {
        cache = value;
    }

    public void setDatamgr_visible_lun_capacity(long value) {
        datamgr_visible_lun_capacity = value;
    }

    public void setDisk_capacity(double value) {
        disk_capacity = value;
    }

    public void setDisk_unalloc_space(long value) {
        disk_unalloc_space = value;
    }

    public void setDisplay_name(String value) {
        display_name = value;
    }

    public void setFirmware_rev(String value) {
        firmware_rev = value;
    }

    public void setFormatted_capacity(long value) {
        formatted_capacity = value;
    }

    public void setFormatted_space_no_vols(long value) {
        formatted_space_no_vols = value;
    }

    public void setLun_capacity(long value) {
        lun_capacity = value;
    }

    public void setLun_capacity_zos(long value) {
        lun_capacity_zos = value;
    }

    public void setManufacturer_name(String value) {
        manufacturer_name = value;
    }

    public void setModel_name(String value) {
        model_name = value;
    }

    public void setN_disks(short value) {
        n_disks = value;
    }

    public void setN_luns(int value) {
        n_luns = value;
    }

    public void setOverhead(long value) {
        overhead = value;
    }

    public void setSerial_number(String value) {
        serial_number = value;
    }

    public void setSs_assigned_lun_capacity(long value) {
        ss_assigned_lun_capacity = value;
    }

    public void setTpc_server_id(int value) {
        tpc_server_id = value;
    }

    public void setTpc_subsystem_id(String value) {
        tpc_subsystem_id = value;
    }

    public void setUndef_cap_dg_arraysite(long value) {
        undef_cap_dg_arraysite = value;
    }

    public void setUsable_lun_capacity(long value) {
        usable_lun_capacity = value;
    }

    public Timestamp getEntity_probe_time() {
        return entity_probe_time;
    }

    public void setEntity_probe_time(Timestamp entity_probe_time) {
        this.entity_probe_time = entity_probe_time;
    }

    public Timestamp getRu_probe_time() {
        return ru_probe_time;
    }

    public void setRu_probe_time(Timestamp ru_probe_time) {
        this.ru_probe_time = ru_probe_time;
    }

    public void setDetectable(short value) {
        detectable = value;
    }

    public short getDetectable() {
        return detectable;
    }

    /**
     * Stores whatever char is passed; nothing restricts it to YES or NO.
     */
    public void setLatest(char yesOrNo) {
        latest = yesOrNo;
    }

    /**
     * Returns a String built by Character.toString rather than the char itself, so callers compare
     * against "Y" or "N", not against YES or NO directly.
     */
    public String getLatest() {
        return Character.toString(latest);
    }

    /**
     * @return the flashCopyTargetCapacity
     */
    public long getFlashCopyTargetCapacity() {
        return flashCopyTargetCapacity;
    }

    /**
     * @param flashCopyTargetCapacity the flashCopyTargetCapacity to set
     */
    public void setFlashCopyTargetCapacity(long flashCopyTargetCapacity) {
        this.flashCopyTargetCapacity = flashCopyTargetCapacity;
    }
    
    /**
     * A double starting at 0, like disk_capacity; its setter stores the value without conversion.
     */
    private double physical_disk_capacity = 0;
    
	public double getPhysical_disk_capacity() {
		return physical_disk_capacity;
	}

	public void setPhysical_disk_capacity(double physical_disk_capacity) {
		this.physical_disk_capacity = physical_disk_capacity;
	}

	/**
	 * Starts at 0, so an object that never receives a backend value reports zero rather than any
	 * "unknown" marker.
	 */
	private long backend_capacity = 0;
	
	
	public long getBackend_capacity() {
		return backend_capacity;
	}

	public void setBackend_capacity(long backend_capacity) {
		this.backend_capacity = backend_capacity;
	}
	
	/**
	 * These three display fields start null and are set and read independently; nothing here links
	 * them to display_name.
	 */
	private String display_product_label;
	
	private String display_machine_type;
	private String display_model_number;
	
	public String getDisplay_product_label() {
		return display_product_label;
	}

	public void setDisplay_product_label(String displayProductLabel) {
		display_product_label = displayProductLabel;
	}

	public String getDisplay_machine_type() {
		return display_machine_type;
	}

	public void setDisplay_machine_type(String displayMachineType) {
		display_machine_type = displayMachineType;
	}

	public String getDisplay_model_number() {
		return display_model_number;
	}

	public void setDisplay_model_number(String displayModelNumber) {
		display_model_number = displayModelNumber;
	}
	
}
