/*
 * Holds one zoning alias read from XML through JAXB: the alias name and the names of its member
 * entries, bound to the element names in the constants.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class AliasPayload extends ProtobufCreator {
	/*********************************************************
	 * Constants
	 ********************************************************/
	public static final String ALIAS_NAME = "alias-name";
	public static final String MEMBER_ENTRY = "member-entry";
	public static final String ALIAS_ENTRY_NAME = "alias-entry-name";
	
	/*********************************************************
	 * Fields
	 ********************************************************/
	private String aliasName = null;
	/**
	 * The list starts empty and there is no setter; JAXB and callers fill the live list that
	 * getAliasEntry returns.
	 */
	private List<String> aliasEntry = new ArrayList<String>();
	
	/*******************************************************************
	 * Define the getters and setters
	 ******************************************************************/
    @XmlElement(name = ALIAS_NAME)
	public String getAliasName() {
		return aliasName;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	
	/**
	 * The wrapper nests each alias-entry-name element inside a single member-entry element.
	 */
	@XmlElementWrapper(name = MEMBER_ENTRY)
    @XmlElement(name = ALIAS_ENTRY_NAME)
	public List<String> getAliasEntry() {
		return aliasEntry;
	}
}
