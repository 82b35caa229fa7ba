/*
 * Carries aggregated storage figures for a named group and its creator as a mutable, serializable
 * bean. Getters and setters pass values straight through, so the object holds exactly what the
 * last setter stored and computes nothing itself. Counts and capacities are long except num_fs and
 * num_disks, which are int; strings and the probe timestamp start null.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ITSRM_RU_COMPGROUP
 * 
 */
public class RUComputerGroup implements Serializable {
	/**
	 * This constant has package access rather than private, so classes in the same package can
	 * read it; its value fixes serialization compatibility, and changing it stops streams written
	 * with the earlier value from being read.
	 */
	static final long serialVersionUID = -1160665736808851394L;
	private int tpc_server_id = 0;
	private String creator = null;
	/**
	 * group and creator start null, and the setters accept null or any repeated value; nothing
	 * here makes a group name unique.
	 */
	private String group = null;
	private long disk_capacity = 0;
	/**
	 * Disk and file-system pairs are stored independently: disk_free_space is not recomputed from
	 * disk_capacity, nor fs_used_capacity from fs_capacity, so a caller that updates one side must
	 * update the other.
	 */
	private long disk_free_space = 0;
	private long disk_owned_capacity = 0;
	private long disk_owned_free_space = 0;
	private long fs_capacity = 0;
	private long fs_used_capacity = 0;
	private long fs_file_count = 0;
	private long fs_dir_count = 0;
	/**
	 * used_inodes and free_inodes are kept separately; their sum is neither stored nor checked.
	 */
	private long used_inodes = 0;
	private long free_inodes = 0;
	/**
	 * An int caps num_fs, and num_disks below, at 2147483647, while the long fields reach about
	 * 9.2e18.
	 */
	private int num_fs = 0;

	private long other_attached_capacity = 0;
	private long other_attached_unalloc = 0;
	private long fc_attached_capacity = 0;
	private long fc_attached_unalloc = 0;

	private int num_disks = 0;
	/**
	 * The setter stores the caller's Timestamp reference, so later mutation of that object shows
	 * through getRu_probe_time.
	 */
	private Timestamp ru_probe_time = null;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public long getDisk_capacity() {
		return disk_capacity;
	}

	public void setDisk_capacity(long disk_capacity) {
		this.disk_capacity = disk_capacity;
	}

	public long getDisk_free_space() {
		return disk_free_space;
	}

	public void setDisk_free_space(long disk_free_space) {
		this.disk_free_space = disk_free_space;
	}

	public long getDisk_owned_capacity() {
		return disk_owned_capacity;
	}

	public void setDisk_owned_capacity(long disk_owned_capacity) {
		this.disk_owned_capacity = disk_owned_capacity;
	}

	public long getDisk_owned_free_space() {
		return disk_owned_free_space;
	}

	public void setDisk_owned_free_space(long disk_owned_free_space) {
		this.disk_owned_free_space = disk_owned_free_space;
	}

	public long getFree_inodes() {
		return free_inodes;
	}

	public void setFree_inodes(long free_inodes) {
		this.free_inodes = free_inodes;
	}

	public long getFs_capacity() {
		return fs_capacity;
	}

	public void setFs_capacity(long fs_capacity) {
		this.fs_capacity = fs_capacity;
	}

	public long getFs_dir_count() {
		return fs_dir_count;
	}

	public void setFs_dir_count(long fs_dir_count) {
		this.fs_dir_count = fs_dir_count;
	}

	public long getFs_file_count() {
		return fs_file_count;
	}

	public void setFs_file_count(long fs_file_count) {
		this.fs_file_count = fs_file_count;
	}

	public long getFs_used_capacity() {
		return fs_used_capacity;
	}

	public void setFs_used_capacity(long fs_used_capacity) {
		this.fs_used_capacity = fs_used_capacity;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getTpc_server_id() {
		return tpc_server_id;
	}

	public void setTpc_server_id(int tpc_server_id) {
		this.tpc_server_id = tpc_server_id;
	}

	public long getUsed_inodes() {
		return used_inodes;
	}

	public void setUsed_inodes(long used_inodes) {
		this.used_inodes = used_inodes;
	}

	/**
	 * @return the num_fs
	 */
	public int getNum_fs() {
		return num_fs;
	}

	/**
	 * @param num_fs
	 *            the num_fs to set
	 */
	public void setNum_fs(int num_fs) {
		this.num_fs = num_fs;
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

	public Timestamp getRu_probe_time() {
		return ru_probe_time;
	}

	public void setRu_probe_time(Timestamp ru_probe_time) {
		this.ru_probe_time = ru_probe_time;
	}

	public int getNum_disks() {
		return num_disks;
	}

	public void setNum_disks(int num_disks) {
		this.num_disks = num_disks;
	}

}
