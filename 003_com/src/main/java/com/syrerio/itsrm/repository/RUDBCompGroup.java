/*
 * Holds database figures for a named group as a serializable bean of pass-through getters and
 * setters. Unlike the cluster and computer-group beans, its capacities are int, so each holds at
 * most 2147483647 in whatever unit the caller uses.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ITSRM_RU_DBCOMPGROUP
 * 
 */
public class RUDBCompGroup implements Serializable {
	static final long serialVersionUID = -2725665724158538656L;
	private int tpc_server_id = 0;
	private String creator = null;
	private String group = null;
	/**
	 * Has no initializer, yet as a field it still defaults to 0 like the others.
	 */
	private short rdbms_type;
	/**
	 * The setters take int, so a long capacity must be narrowed by the caller; casting 3000000000L
	 * to int wraps it to -1294967296.
	 */
	private int total_capacity = 0;
	private int file_capacity = 0;
	private int file_free_space = 0;
	private int tbsp_count = 0;
	private int file_count = 0;
	private int log_file_count = 0;
	/**
	 * The Timestamp is kept by reference, not copied.
	 */
	private Timestamp ru_probe_time = null;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public int getFile_capacity() {
		return file_capacity;
	}

	public void setFile_capacity(int file_capacity) {
		this.file_capacity = file_capacity;
	}

	public int getFile_count() {
		return file_count;
	}

	public void setFile_count(int file_count) {
		this.file_count = file_count;
	}

	public int getFile_free_space() {
		return file_free_space;
	}

	public void setFile_free_space(int file_free_space) {
		this.file_free_space = file_free_space;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getLog_file_count() {
		return log_file_count;
	}

	public void setLog_file_count(int log_file_count) {
		this.log_file_count = log_file_count;
	}

	public short getRdbms_type() {
		return rdbms_type;
	}

	public void setRdbms_type(short rdbms_type) {
		this.rdbms_type = rdbms_type;
	}

	public int getTbsp_count() {
		return tbsp_count;
	}

	public void setTbsp_count(int tbsp_count) {
		this.tbsp_count = tbsp_count;
	}

	public int getTotal_capacity() {
		return total_capacity;
	}

	public void setTotal_capacity(int total_capacity) {
		this.total_capacity = total_capacity;
	}

	public int getTpc_server_id() {
		return tpc_server_id;
	}

	public void setTpc_server_id(int tpc_server_id) {
		this.tpc_server_id = tpc_server_id;
	}

	public Timestamp getRu_probe_time() {
		return ru_probe_time;
	}

	public void setRu_probe_time(Timestamp ru_probe_time) {
		this.ru_probe_time = ru_probe_time;
	}
}
