package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.RUEntityList;

/**
 * RUServerInfo 
 * 
 * Value object which defines a Slave Rollup Server properties
 */
public class RUServerInfo {
	/**
	 * id, host and entityList have package access; port and password can only be read through
	 * getters.
	 */
	int id;
	String host;
	private int port;
	private String password;
	RUEntityList entityList;

	public RUServerInfo(int i, String h, int p, String pw) {
		id = i;
		host = h;
		port = p;
		password = pw;
	}
	
	public String generateName() {
		// For example, host "h", port 9549 and id 3 give "h:9549 3".
		return host+":"+port+" "+id;
	}
		
	public String getHost() {
		return host;
	}

	public int getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}

	public int getPort() {
		return port;
	}

	/**
	 * @return entityList
	 */
	public RUEntityList getEntityList() {
		return entityList;
	}

	/**
	 * @param entityList Set entityList to entityList.
	 */
	public void setEntityList(RUEntityList entityList) {
		this.entityList = entityList;
	}
}
