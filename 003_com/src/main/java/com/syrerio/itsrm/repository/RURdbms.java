/*
 * Describes one database instance as a mutable, serializable bean: connection details (type,
 * version, port, home, host name, URL, address, login), a status string and times, size and file
 * counters, and a computer id. Each accessor stores or returns the field exactly as given, so
 * nothing is derived or validated. Other classes fill it through the setters, in any order, after
 * the no-argument constructor.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ITSRM_RU_DBMS
 * 
 */

public class RURdbms implements Serializable {

	/**
	 * Serialization version; keep it unchanged so streams written earlier still deserialize. All
	 * fields are primitives, String or Timestamp, so default serialization writes every one of
	 * them.
	 */
	private static final long serialVersionUID = 8403923582819984958L;

	private int tpc_server_id = 0;
	/**
	 * Starts as an empty string rather than null, so getRdbms_id on a fresh instance returns a
	 * non-null value until a caller sets null.
	 */
	private String rdbms_id = "";
	/**
	 * this is really instance name
	 */
	private String instance_name = null;
	private String type = null;
	private String version = null;
	/**
	 * Defaults to 0, and setPort accepts any int; no range check happens here.
	 */
	private int port = 0;
	private String home = null;
	private String host_name = null;
	private String host_url = null;
	private String ip_address = null;
	private String guid = null;
	private String login = null;
	private String probe_status = null;
	/**
	 * Timestamp fields are held by reference: setter and getter share the caller's mutable object.
	 */
	private java.sql.Timestamp last_start_time = null;
	/**
	 * Size and file figures are independent; total_size is not computed from file_capacity, nor
	 * file_free_space checked against it.
	 */
	private long total_size = 0;
	private long device_free_space = 0;
	private long file_capacity = 0;
	private long file_free_space = 0;
	private int db_ts_count = 0;
	private int file_count = 0;
	private int log_file_count = 0;
	private java.sql.Timestamp ru_probe_time = null;
	private java.sql.Timestamp entity_probe_time = null;
	private String computer_id = null;

	public String getRdbms_id() {
		return rdbms_id;
	}

	public void setRdbms_id(String rdbms_id) {
		this.rdbms_id = rdbms_id;
	}

	/**
	 * The only constructor; it takes no arguments and relies on the field initializers, so a new
	 * instance has all counters at 0.
	 */
	public RURdbms() {

	}

	public int getDb_ts_count() {
		return db_ts_count;
	}

	public void setDb_ts_count(int db_ts_count) {
		this.db_ts_count = db_ts_count;
	}

	public long getDevice_free_space() {
		return device_free_space;
	}

	public void setDevice_free_space(long device_free_space) {
		this.device_free_space = device_free_space;
	}

	public java.sql.Timestamp getEntity_probe_time() {
		return entity_probe_time;
	}

	public void setEntity_probe_time(java.sql.Timestamp entity_probe_time) {
		this.entity_probe_time = entity_probe_time;
	}

	public long getFile_capacity() {
		return file_capacity;
	}

	public void setFile_capacity(long file_capacity) {
		this.file_capacity = file_capacity;
	}

	public int getFile_count() {
		return file_count;
	}

	public void setFile_count(int file_cout) {
		this.file_count = file_cout;
	}

	public long getFile_free_space() {
		return file_free_space;
	}

	public void setFile_free_space(long file_free_space) {
		this.file_free_space = file_free_space;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getInstance_name() {
		return instance_name;
	}

	public void setInstance_name(String instance_name) {
		this.instance_name = instance_name;
	}

	public java.sql.Timestamp getLast_start_time() {
		return last_start_time;
	}

	public void setLast_start_time(java.sql.Timestamp last_start_time) {
		this.last_start_time = last_start_time;
	}

	public int getLog_file_count() {
		return log_file_count;
	}

	public void setLog_file_count(int log_file_count) {
		this.log_file_count = log_file_count;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getProbe_status() {
		return probe_status;
	}

	public void setProbe_status(String probe_status) {
		this.probe_status = probe_status;
	}

	public java.sql.Timestamp getRu_probe_time() {
		return ru_probe_time;
	}

	public void setRu_probe_time(java.sql.Timestamp ru_probe_time) {
		this.ru_probe_time = ru_probe_time;
	}

	public long getTotal_size() {
		return total_size;
	}

	public void setTotal_size(long total_size) {
		this.total_size = total_size;
	}

	/**
	 * The lower-case name after get and set still maps to a JavaBeans property named
	 * tpc_server_id, the same way getFile_count maps to file_count, so introspection sees the
	 * field's own name for both styles.
	 */
	public int gettpc_server_id() {
		return tpc_server_id;
	}

	public void settpc_server_id(int tpc_server_id) {
		this.tpc_server_id = tpc_server_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String vesrsion) {
		this.version = vesrsion;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getHost_name() {
		return host_name;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public String getHost_url() {
		return host_url;
	}

	public void setHost_url(String host_url) {
		this.host_url = host_url;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getComputer_id() {
		return computer_id;
	}

	public void setComputer_id(String computer_id) {
		this.computer_id = computer_id;
	}

}
