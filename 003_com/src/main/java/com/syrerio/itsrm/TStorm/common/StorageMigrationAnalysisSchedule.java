/*
 * Holds the settings of a storage migration analysis job on top of the inherited schedule header,
 * mostly through plain getters and setters. Only loop, createRecommendations and
 * executeRecommendations travel through the inherited arguments string: createArguments writes
 * them as Properties text and parseArguments reads them back. Volume IDs, server IDs, svcID and
 * retrieve are not part of that string. toString prints every field for tracing.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.ScheduleHeader;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

public class StorageMigrationAnalysisSchedule extends ScheduleHeader {

	static final long serialVersionUID = 2898502851258967951L;

	// attributes.
	private boolean retrieve = false;
	private int[] volIDs = null;
	private int[] serverIds = null;
	private int svcID = -1;
	private boolean createRecommendations = false;
	private boolean executeRecommendations = false;
	/**
	 * Loop count, default 1; stored under the LOOP key.
	 */
	private int loop = 1;
	
	
	public int[] getVolIDs() {
		return volIDs;
	}

	public void setVolIDs(int[] volIDs) {
		this.volIDs = volIDs;
	}

	public int getSvcID() {
		return svcID;
	}

	public void setSvcID(int svcID) {
		this.svcID = svcID;
	}

	public int[] getServerIds() {
		return serverIds;
	}

	public void setServerIds(int[] serverIds) {
		this.serverIds = serverIds;
	}

	public boolean isCreateRecommendations() {
		return createRecommendations;
	}

	public void setCreateRecommendations(boolean createRecommendations) {
		this.createRecommendations = createRecommendations;
	}

	public boolean isExecuteRecommendations() {
		return executeRecommendations;
	}

	public void setExecuteRecommendations(boolean executeRecommendations) {
		this.executeRecommendations = executeRecommendations;
	}

	public int getLoop() {
		return loop;
	}

	public void setLoop(int loop) {
		this.loop = loop;
	}

	/**
	 * The job type is kept in the inherited jobType field.
	 */
	public StorageMigrationAnalysisSchedule(short jobType) {
		super();
		this.jobType = jobType;
	}
	
	/**
	 * ID is the inherited schedule ID.
	 */
	public int getID() {
		return ID;
	}
	
	public void setID(int scheduleID) {
		this.ID = scheduleID;
	}
	
	public boolean isRetrieve() {
		return retrieve;
	}
	
	public void setRetrieve(boolean retrieve) {
		this.retrieve = retrieve;
	}

	/**
	 * Put the arguments for this job into a properties object and convert it
	 * to a string.
	 */
	public void createArguments() throws IOException {
		Properties args = new Properties();
	
		// store StorageMigrationAnalysisSchedule arguments in name-value pairs.
		args.setProperty("LOOP", Integer.toString(loop));
		args.setProperty("CREATION", Boolean.toString(createRecommendations));
		args.setProperty("EXECUTION", Boolean.toString(executeRecommendations));
	
		StringWriter writer = new StringWriter();
		// Properties.store adds a timestamp comment line before the key=value lines, so the string
		// also changes from call to call when no value has changed.
		args.store(writer, null);
	
		// store the properties in the arguments string.
		arguments = writer.getBuffer().toString();
	}			// ends createArguments()

	/**
	 * Requires arguments to hold createArguments output: a missing LOOP key makes Integer.parseInt
	 * throw NumberFormatException, while a missing CREATION or EXECUTION key quietly reads as
	 * false.
	 */
	public void parseArguments() throws IOException {
		
		Properties args = new Properties();
	
		StringReader reader = new StringReader(arguments);
		args.load(reader);
	
		loop = Integer.parseInt(args.getProperty("LOOP"));
		createRecommendations = Boolean.parseBoolean(args.getProperty("CREATION"));
		executeRecommendations = Boolean.parseBoolean(args.getProperty("EXECUTION"));
	}
	
	public String toString(){
		StringBuilder ret = new StringBuilder();
		
		ret.append("\tStorageMigrationAnalysisSchedule \n");
		
		ret.append("\t\tID = "+ID+"\n");
		ret.append("\t\tretrieve = "+retrieve+"\n");
		
		ret.append("\t\tvolumeIDs = [");
		// A null array prints as empty brackets; for example {3, 7} prints as "[3, 7]", with a
		// comma after each element except the last.
		if (volIDs != null) {
			for(int i=0; i<volIDs.length; i++) {
				if (i<volIDs.length-1){
					ret.append(volIDs[i]+", ");
				} else {
					ret.append(volIDs[i]);
				}
			}
		}
		ret.append("]\n");
		
		ret.append("\t\tserverIDs = [");
		if (serverIds != null) {
			for(int i=0; i<serverIds.length; i++) {
				if (i<serverIds.length-1){
					ret.append(serverIds[i]+", ");
				} else {
					ret.append(serverIds[i]);
				}
			}
		}
		ret.append("]\n");
		
		ret.append("\t\tsvcID = "+svcID+"\n");
		ret.append("\t\tcreateRecommendations = "+createRecommendations+"\n");
		ret.append("\t\texecuteRecommendations = "+executeRecommendations+"\n");
		// loop is the last field and gets no trailing newline.
		ret.append("\t\tloop = "+loop);
		
		
		
		return ret.toString();
	}
	

}
