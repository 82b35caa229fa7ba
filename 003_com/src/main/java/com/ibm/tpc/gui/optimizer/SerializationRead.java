/*
 * Plain serializable record of a type, user ID, session ID and time value. The constructor sets
 * only the first three, so timeVal stays 0.0 until assigned.
 */
package com.ibm.tpc.gui.optimizer;

import java.io.Serializable;

/**
 * Class for holding data for use with the serialization API
 */
public class SerializationRead implements Serializable {

	public String type;
	public String userID;
	public double timeVal;
	public int sessionID;

	public String toString(){
		return "SerializationRead [type=" + type + ",userId=" + userID + ",timeVal=" + timeVal + ",sessionID=" + sessionID + "]";
	}

	public SerializationRead(String type, String userID, int sessionID){
		this.userID = userID;
		this.sessionID = sessionID;
		this.type = type;
	}
}
