package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * This class represents the replication session that a plan creates or adds its copy sets to: an
 * ID of -1 stands for a new session.
 */
public class Planner_ReplicationSession implements Serializable {

	static final long serialVersionUID = 1L;

	/**
	 * -1 stands for a new session. The default of 0 is not -1, so a new session must have -1 set
	 * explicitly.
	 */
	private int id;
	private String name;
	/**
	 * type, driver and state are plain codes that the setters store unchecked.
	 */
	private int type;
	private int driver;
	private int state;
	private String comment;

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDriver() {
		return driver;
	}

	public void setDriver(int driver) {
		this.driver = driver;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
