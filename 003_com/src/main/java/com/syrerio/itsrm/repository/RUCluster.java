/*
 * Holds one record of cluster-level figures as a mutable, serializable bean: identity values (a
 * server id, names, an address and a type code), two probe timestamps, and three groups of long
 * capacity counters. Each field has a getter and setter that store and return the value as given,
 * with no validation, conversion or derived result. Numbers start at zero and references at null,
 * so a fresh instance reads as empty until a caller fills it through the setters, in any order.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ITSRM_RU_CLUSTER
 * 
 */
public class RUCluster implements Serializable {
	/**
	 * Fixed serialization version: changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException. Every field is a primitive, String or Timestamp, all
	 * serializable, so default serialization writes the whole state.
	 */
	private static final long serialVersionUID = -1663979776825172036L;
	private int tpc_server_id = 0;
	/**
	 * Totals are stored as given; nothing ties total_unallocated_space to total_capacity or to the
	 * per-attachment pairs below, so a caller that changes one must set the others itself.
	 */
	private long total_capacity = 0;
	private long total_unallocated_space = 0;
	private int num_disks = 0;
	private String cluster_name = null;
	private String domain_name = null;
	private String ip_address = null;
	/**
	 * cluster_type is a short, so any value from -32768 to 32767 is accepted by its setter.
	 */
	private short cluster_type = 0;
	/**
	 * Both timestamps are kept by reference: setter and getter share the caller's mutable
	 * Timestamp object, so a later setTime on that object changes this record too.
	 */
	private Timestamp ru_probe_time = null;
	private Timestamp entity_probe_time = null;
	
	/**
	 * Each attachment kind comes as a capacity and unallocated pair; no code here checks that
	 * unallocated stays at or below capacity, or that the three capacities add up to
	 * total_capacity.
	 */
	private long disk_owned_capacity = 0;
	private long disk_owned_unalloc_cap = 0;
	private long other_attached_capacity = 0;
	private long other_attached_unalloc = 0;
	private long fc_attached_capacity = 0;
	private long fc_attached_unalloc = 0;
	
	/**
	 * File-system figures are independent longs; used plus free is not forced to equal capacity,
	 * e.g. setting fs_capacity to 100 leaves fs_used_space and fs_free_space at whatever they held
	 * before.
	 */
	private long fs_capacity = 0;
	private long fs_used_space = 0;
	private long fs_free_space = 0;
	
	public String getCluster_name() {
		return cluster_name;
	}

	public void setCluster_name(String cluster_name) {
		this.cluster_name = cluster_name;
	}

	public short getCluster_type() {
		return cluster_type;
	}

	public void setCluster_type(short cluster_type) {
		this.cluster_type = cluster_type;
	}


	public long getDisk_owned_capacity() {
		return disk_owned_capacity;
	}

	public void setDisk_owned_capacity(long disk_owned_capacity) {
		this.disk_owned_capacity = disk_owned_capacity;
	}

	public long getDisk_owned_unalloc_cap() {
		return disk_owned_unalloc_cap;
	}

	public void setDisk_owned_unalloc_cap(long disk_owned_unalloc_cap) {
		this.disk_owned_unalloc_cap = disk_owned_unalloc_cap;
	}

	public String getDomain_name() {
		return domain_name;
	}

	public void setDomain_name(String domain_name) {
		this.domain_name = domain_name;
	}

	public Timestamp getEntity_probe_time() {
		return entity_probe_time;
	}

	public void setEntity_probe_time(Timestamp entity_probe_time) {
		this.entity_probe_time = entity_probe_time;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public int getNum_disks() {
		return num_disks;
	}

	public void setNum_disks(int num_disks) {
		this.num_disks = num_disks;
	}

	public Timestamp getRu_probe_time() {
		return ru_probe_time;
	}

	public void setRu_probe_time(Timestamp ru_probe_time) {
		this.ru_probe_time = ru_probe_time;
	}

	public long getTotal_capacity() {
		return total_capacity;
	}

	public void setTotal_capacity(long total_capacity) {
		this.total_capacity = total_capacity;
	}

	public long getTotal_unallocated_space() {
		return total_unallocated_space;
	}

	public void setTotal_unallocated_space(long total_unallocated_space) {
		this.total_unallocated_space = total_unallocated_space;
	}

	public int getTpc_server_id() {
		return tpc_server_id;
	}

	/**
	 * Stored as given; because the default is also 0, an unset id cannot be told apart from an
	 * explicit 0.
	 */
	public void setTpc_server_id(int tpc_server_id) {
		this.tpc_server_id = tpc_server_id;
	}


	public long getFc_attached_capacity() {
		return fc_attached_capacity;
	}

	public void setFc_attached_capacity(long fc_attached_capacity) {
		this.fc_attached_capacity = fc_attached_capacity;
	}

	public long getFc_attached_unalloc() {
		return fc_attached_unalloc;
	}

	public void setFc_attached_unalloc(long fc_attached_unalloc) {
		this.fc_attached_unalloc = fc_attached_unalloc;
	}

	public long getOther_attached_capacity() {
		return other_attached_capacity;
	}

	public void setOther_attached_capacity(long other_attached_capacity) {
		this.other_attached_capacity = other_attached_capacity;
	}

	public long getOther_attached_unalloc() {
		return other_attached_unalloc;
	}

	public void setOther_attached_unalloc(long other_attached_unalloc) {
		this.other_attached_unalloc = other_attached_unalloc;
	}

	/**
	 * @return the fs_capacity
	 */
	public long getFs_capacity() {
		return fs_capacity;
	}

	/**
	 * @param fs_capacity the fs_capacity to set
	 */
	public void setFs_capacity(long fs_capacity) {
		this.fs_capacity = fs_capacity;
	}

	/**
	 * @return the fs_used_space
	 */
	public long getFs_used_space() {
		return fs_used_space;
	}

	/**
	 * @param fs_used_space the fs_used_space to set
	 */
	public void setFs_used_space(long fs_used_space) {
		this.fs_used_space = fs_used_space;
	}

	/**
	 * @return the fs_free_space
	 */
	public long getFs_free_space() {
		return fs_free_space;
	}

	/**
	 * @param fs_free_space the fs_free_space to set
	 */
	public void setFs_free_space(long fs_free_space) {
		this.fs_free_space = fs_free_space;
	}

}
