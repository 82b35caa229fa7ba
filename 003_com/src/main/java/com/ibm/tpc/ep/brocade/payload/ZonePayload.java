/*
 * Holds one zone record, with its name, type and member names mapped to XML elements by JAXB
 * annotations on the getters. The member names sit under a "member-entry" wrapper, each as its own
 * "entry-name" element.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class ZonePayload extends ProtobufCreator {
	
	// zone output fields
	public static final String ZONE_NAME = "zone-name";
	public static final String ZONE_TYPE = "zone-type";
	public static final String MEMBER_ENTRY = "member-entry";
	public static final String ENTRY_NAME = "entry-name"; 

	// zone payload fields
	private String zoneName;
	private int zoneType;
	private List<String> memberEntry;

	public ZonePayload()
	{
		zoneName = null;
		// -1 marks a type that was never set, and the name starts as null.
		zoneType = -1;
		memberEntry = new ArrayList<String>();
	}
	
	@XmlElement(name = ZONE_NAME)
	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@XmlElement(name = ZONE_TYPE)
	public int getZoneType() {
		return zoneType;
	}

	public void setZoneType(int zoneType) {
		this.zoneType = zoneType;
	}

	@XmlElementWrapper(name = MEMBER_ENTRY)
	@XmlElement(name = ENTRY_NAME)
	public List<String> getMemberEntry() {
		// There is no setter; members are added through the returned list, which the constructor
		// creates empty rather than null.
		return memberEntry;
	}
	
}
