/*
 * Carries one computer's inventory and storage totals as a serializable value object. It holds
 * identity and network strings, hardware and operating-system details, disk, file system and
 * volume group capacities and counts, attached-capacity totals, and two probe timestamps. Every
 * accessor reads or writes one field directly, with no conversion, validation or logging. Callers
 * therefore own the consistency between related figures, for example that used plus free space
 * matches capacity. The type shares no state and needs no call order.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;
import java.sql.Timestamp;

public class RUComputer implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized instances readable after compatible
     * changes. Altering it makes those instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1231121126947242526L;

    private int tpc_server_id = 0;

    private String computer_id = null;

    private String name = null;

    /**
     * Kept under the upper-case name GUID, with accessors getGUID and setGUID. Code that maps
     * fields by name must use this exact spelling.
     */
    private String GUID = null;

    private short os_type = 0;

    private String network_name = null;

    private String domain_name = null;

    private String ip_address = null;

    private String manufacturer_name = null;

    private String model_name = null;

    private String serial_number = null;

    /**
     * disk_capacity is a double while disk_freespace is a long. Its setter takes a double, so no
     * conversion happens on the way in.
     */
    private double disk_capacity = 0;

    private long disk_freespace = 0;

    /**
     * fs_capacity, fs_freespace and fs_usedspace are stored separately with no cross-check. Values
     * 100, 30 and 80 are accepted together even though 30 plus 80 exceeds 100.
     */
    private long fs_capacity = 0;

    private long fs_freespace = 0;

    private long fs_usedspace = 0;

    private long vg_capacity = 0;

    private long vg_freespace = 0;

    /**
     * Unlike its neighbours it has no explicit initializer, but as an int field it still starts at
     * 0.
     */
    private int vg_num_disks;

    private int num_disks = 0;

    private int num_fs = 0;

    private int num_vg = 0;

    /**
     * Both timestamps start as null, and nothing orders one relative to the other. The getters
     * return the stored Timestamp object itself, and Timestamp is mutable. A caller that changes
     * the returned object therefore changes this bean as well.
     */
    private Timestamp ru_probe_time = null;

    private Timestamp entity_probe_time = null;

    /**
     * cpu_architecture, proc_count and proc_speed are shorts, so values above 32767 cannot be
     * held. Assigning a wider value needs a cast that wraps it.
     */
    private short cpu_architecture = 0;

    private short proc_count = 0;

    private String proc_type = null;

    private short proc_speed = 0;

    private String os_version = null;

    /**
     * ram and swap_space are ints, limited to 2147483647. Their setters accept negative values
     * without complaint.
     */
    private int ram = 0;

    private int swap_space = 0;

    private String time_zone = null;

    /**
     * The owned-capacity figures are doubles, while the attached totals below are longs. Combining
     * them in arithmetic yields a double.
     */
    private double owned_disk_cap = 0;

    private double owned_disk_free_sp = 0;
    
    private long tot_other_attached_cap = 0;
    
    private long tot_other_attached_unalloc_sp = 0;
    
    private long tot_fc_attached_cap = 0;
    
    private long tot_fc_attached_unalloc_sp = 0;
    
    /**
     * is_vm is a short rather than a boolean. Any short value is stored as given, and the class
     * does not restrict it to 0 or 1.
     */
    private short is_vm = 0; //attached to VM 

    public int getVg_num_disks() {
        return vg_num_disks;
    }

    public void setVg_num_disks(int vg_num_disks) {
        this.vg_num_disks = vg_num_disks;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public double getOwned_disk_cap() {
        return owned_disk_cap;
    }

    public void setOwned_disk_cap(double owned_disk_cap) {
        this.owned_disk_cap = owned_disk_cap;
    }

    public double getOwned_disk_free_sp() {
        return owned_disk_free_sp;
    }

    public void setOwned_disk_free_sp(double owned_disk_free_sp) {
        this.owned_disk_free_sp = owned_disk_free_sp;
    }

    public double getDisk_capacity() {
        return disk_capacity;
    }

    public long getDisk_freespace() {
        return disk_freespace;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public long getFs_capacity() {
        return fs_capacity;
    }

    public long getFs_freespace() {
        return fs_freespace;
    }

    public long getFs_usedspace() {
        return fs_usedspace;
    }

    public String getGUID() {
        return GUID;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getName() {
        return name;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public int getNum_disks() {
        return num_disks;
    }

    public int getNum_fs() {
        return num_fs;
    }

    public int getNum_vg() {
        return num_vg;
    }

    public short getOs_type() {
        return os_type;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public int getTpc_server_id() {
        return tpc_server_id;
    }

    public long getVg_capacity() {
        return vg_capacity;
    }

    public long getVg_freespace() {
        return vg_freespace;
    }

    /**
     * The parameter l is a double matching the field, unlike the long parameters of the other l
     * setters.
     */
    public void setDisk_capacity(double l) {
        disk_capacity = l;
    }

    public void setDisk_freespace(long l) {
        disk_freespace = l;
    }

    public void setDomain_name(String string) {
        domain_name = string;
    }

    public void setFs_capacity(long l) {
        fs_capacity = l;
    }

    public void setFs_freespace(long l) {
        fs_freespace = l;
    }

    public void setFs_usedspace(long l) {
        fs_usedspace = l;
    }

    public void setGUID(String string) {
        GUID = string;
    }

    public void setIp_address(String string) {
        ip_address = string;
    }

    public void setManufacturer_name(String string) {
        manufacturer_name = string;
    }

    public void setModel_name(String string) {
        model_name = string;
    }

    public void setName(String string) {
        name = string;
    }

    public void setNetwork_name(String string) {
        network_name = string;
    }

    public void setNum_disks(int i) {
        num_disks = i;
    }

    public void setNum_fs(int i) {
        num_fs = i;
    }

    public void setNum_vg(int i) {
        num_vg = i;
    }

    public void setOs_type(short s) {
        os_type = s;
    }

    public void setSerial_number(String string) {
        serial_number = string;
    }

    public void setTpc_server_id(int i) {
        tpc_server_id = i;
    }

    public void setVg_capacity(long l) {
        vg_capacity = l;
    }

    public void setVg_freespace(long l) {
        vg_freespace = l;
    }

    public String getComputer_id() {
        return computer_id;
    }

    public void setComputer_id(String computer_id) {
        this.computer_id = computer_id;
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

    /**
     * The probe time is stored as given, with no comparison against entity_probe_time.
     */
    public void setRu_probe_time(Timestamp ru_probe_time) {
        this.ru_probe_time = ru_probe_time;
    }

    public short getCpu_architecture() {
        return cpu_architecture;
    }

    public void setCpu_architecture(short cpu_architecture) {
        this.cpu_architecture = cpu_architecture;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public short getProc_count() {
        return proc_count;
    }

    public void setProc_count(short proc_count) {
        this.proc_count = proc_count;
    }

    public short getProc_speed() {
        return proc_speed;
    }

    public void setProc_speed(short proc_speed) {
        this.proc_speed = proc_speed;
    }

    public String getProc_type() {
        return proc_type;
    }

    public void setProc_type(String proc_type) {
        this.proc_type = proc_type;
    }

    public int getRam() {
        return ram;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public int getSwap_space() {
        return swap_space;
    }

    public void setSwap_space(int swap_space) {
        this.swap_space = swap_space;
    }
    
    /**
     * @return the tot_fc_attached_cap
     */
    public long getTot_fc_attached_cap() {
        return tot_fc_attached_cap;
    }

    /**
     * @param tot_fc_attached_cap the tot_fc_attached_cap to set
     */
    public void setTot_fc_attached_cap(long tot_fc_attached_cap) {
        this.tot_fc_attached_cap = tot_fc_attached_cap;
    }

    /**
     * @return the tot_fc_attached_unalloc_sp
     */
    public long getTot_fc_attached_unalloc_sp() {
        return tot_fc_attached_unalloc_sp;
    }

    /**
     * @param tot_fc_attached_unalloc_sp the tot_fc_attached_unalloc_sp to set
     */
    public void setTot_fc_attached_unalloc_sp(long tot_fc_attached_unalloc_sp) {
        this.tot_fc_attached_unalloc_sp = tot_fc_attached_unalloc_sp;
    }

    /**
     * @return the tot_other_attached_cap
     */
    public long getTot_other_attached_cap() {
        return tot_other_attached_cap;
    }

    /**
     * @param tot_other_attached_cap the tot_other_attached_cap to set
     */
    public void setTot_other_attached_cap(long tot_other_attached_cap) {
        this.tot_other_attached_cap = tot_other_attached_cap;
    }

    /**
     * @return the tot_other_attached_unalloc_sp
     */
    public long getTot_other_attached_unalloc_sp() {
        return tot_other_attached_unalloc_sp;
    }

    /**
     * @param tot_other_attached_unalloc_sp the tot_other_attached_unalloc_sp to set
     */
    public void setTot_other_attached_unalloc_sp(
            long tot_other_attached_unalloc_sp) {
        this.tot_other_attached_unalloc_sp = tot_other_attached_unalloc_sp;
    }
    
    public short getIs_vm() {
        return is_vm;
    }

    /**
     * The setter accepts any short, and readers must decide for themselves which values count as
     * set.
     */
    public void setIs_vm(short is_vm) {
        this.is_vm = is_vm;
    }
}
