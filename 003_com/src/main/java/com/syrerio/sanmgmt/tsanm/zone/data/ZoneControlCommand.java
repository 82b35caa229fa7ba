/*
 * Pairs a command name with its response, which stays null until given; renaming with setName does
 * not re-key it in a ZoneControlBatch that already holds it.
 */
package com.syrerio.sanmgmt.tsanm.zone.data;

public class ZoneControlCommand {

	private ZoneControlResponse response = null;
	private String name = null;
	
	public ZoneControlCommand (String name) {
		this.name = name;
	}
	
	public ZoneControlCommand (String name, ZoneControlResponse response) {
		this.name = name;
		this.response = response;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setResponse(ZoneControlResponse response) {
		this.response = response;
	}
	
	public ZoneControlResponse getResponse() {
		return response;
	}
}
