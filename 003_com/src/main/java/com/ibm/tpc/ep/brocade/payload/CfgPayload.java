/*
 * Holds one zoning configuration read from XML through JAXB: the configuration name and the names
 * of its member zones, bound to the element names in the constants.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class CfgPayload extends ProtobufCreator {
	/*********************************************************
	 * Constants
	 ********************************************************/
	public static final String CFG_NAME = "cfg-name";
	public static final String MEMBER_ZONE = "member-zone";
	public static final String ZONE_NAME = "zone-name";
		
	/*********************************************************
	 * Fields
	 ********************************************************/
	private String cfgName = null;
	/**
	 * The list starts empty and has no setter; JAXB and callers add zone names to the live list
	 * that getMemberZone returns.
	 */
	private List<String> memberZone = new ArrayList<String>();
	
	/*******************************************************************
	 * Define the getters and setters
	 ******************************************************************/
    @XmlElement(name = CFG_NAME)
	public String getCfgName() {
		return cfgName;
	}
	public void setCfgName(String cfgName) {
		this.cfgName = cfgName;
	}
	
	/**
	 * Each zone-name element is read from inside a single member-entry wrapper named member-zone.
	 */
	@XmlElementWrapper(name = MEMBER_ZONE)
    @XmlElement(name = ZONE_NAME)
	public List<String> getMemberZone() {
		return memberZone;
	}

}
