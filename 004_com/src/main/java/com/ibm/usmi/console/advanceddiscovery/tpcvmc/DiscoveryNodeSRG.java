/*
 * Navigator node for one name, exposing the name and a description as the two table properties
 * shown by DiscoveryCollectionSRG's columns. It holds an int id, an isDefault flag set at
 * construction, and a separate selected flag. The collection sets both flags to true for a
 * preselected name.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeStyle;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class DiscoveryNodeSRG extends NavNodeAdapter {

	/**
	 * Type that DiscoveryCollectionSRG gives every node id it builds.
	 */
	public static final String DISCOVERY_NODE_TYPE = "DISCOVERY_NODE_TYPE"; //$NON-NLS-1$
	/**
	 * Empty, so the node style carries no icon ids.
	 */
	private static final String[] ICON_IDS= new String[] {
	};

	private String srgName;
	
	private String description = null;
	private int id;
	/**
	 * The constructor does not set it, so it stays null until setProfileID is called.
	 */
	private String profileID;
	private boolean isDefault;
	/**
	 * Separate from isDefault; only setSelected changes it.
	 */
	private boolean selected=false;

	
	/**
	 * Constructor
	 */
	public DiscoveryNodeSRG(int id,INavNodeId nodeId, String srgName, String description,boolean isDefault) {
		super(nodeId);
		this.id=id;
		this.srgName=srgName;
		this.description = description;
		this.isDefault = isDefault;
		
		}

	public String getLabel() {
		return null;
	}

	/**
	 * Builds a new style on each call from the node type, with DISCOVERY_TYPE_DESC, which is null,
	 * as the description key.
	 */
	public INavNodeStyle getNodeStyle() {
		// Return the Discovery node style
		return new NavNodeStyle(this.getNodeType(), ICON_IDS, DiscoveryResourceBundle.DISCOVERY_TYPE_DESC, this.getClass().getClassLoader(), DiscoveryResourceBundle.CLASS_NAME);
	}

	public List getTasks(INavNode node) {
		
		return null;
	}


	/**
	 * Always two entries, name then description, the same order as the default columns.
	 */
	public List getProperties() throws NavException {

		ArrayList list = new ArrayList();
		list.add(getProperty(DiscoveryResourceBundle.NAME));
		list.add(getProperty(DiscoveryResourceBundle.DESC));

		return list;
	}

	/**
	 * Ids are compared by content against NAME and DESC; any other id yields null rather than an
	 * exception.
	 */
	public INavProperty getProperty(String id) throws NavException {
		INavProperty prop = null;
		if (id.equals(DiscoveryResourceBundle.NAME)) {
			prop = new NavProperty(id, this.getSrgName(), 0, this.getClass().getClassLoader(), DiscoveryResourceBundle.CLASS_NAME);
		} else if (id.equals(DiscoveryResourceBundle.DESC)) {
			prop = new NavProperty(id, this.getDescription(), 0, this.getClass().getClassLoader(), DiscoveryResourceBundle.CLASS_NAME);
		} 
		return prop;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getSrgName() {
		return srgName;
	}

	/**
	 * @param name The name to set.
	 */
	public void setSrgName(String name) {
		this.srgName = name;
	}

	/**
	 * @return the profileID
	 */
	public String getProfileID() {
		return profileID;
	}

	/**
	 * @param profileID the profileID to set
	 */
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	/**
	 * @return the isDefault
	 */
	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * @param isDefault the isDefault to set
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
	
}
