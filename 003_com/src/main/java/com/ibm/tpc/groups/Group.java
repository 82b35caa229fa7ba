package com.ibm.tpc.groups;

import java.io.Serializable;

/**
 * Serializable so a group can be passed by value to and from the manager service; every field is
 * plain data, with no checks on any setter.
 */
public class Group implements Serializable {

	/**
	 * Fixed so serialized groups stay readable across builds of this class; change it only when
	 * the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = -3343852878768507609L;
	/**
	 * Neither constructor sets this, so it stays 0 until setGroupId is called, typically after the
	 * server has assigned an ID.
	 */
	private int groupId;
	private String name, creator, description;
	private short icon = 0;
	private String type;
	private String subType;

	// The following are user provided attribute fields - a.k.a. UDP (user
	// defined parameters)
	private String userProvidedAttribute1;
	private String userProvidedAttribute2;
	private String userProvidedAttribute3;
	/**
	 * osType and isDefault keep 0 when the nine-argument constructor is used.
	 */
	private short osType = 0;

	/**
	 * A short flag rather than a boolean; the code itself gives no meaning to values other than 0.
	 */
	private short isDefault = 0;

	/**
	 * 
	 * @param name - name of the group
	 * @param creator - creator of the group
	 * 
	 * @param icon - icon of this group
	 * @param type - group type 
	 * @param subType - subtype of the group
	 * @param desc - description of the group
	 * @param udp1 - user provided parameter 1
	 * @param udp2 - user provided parameter 2
	 * @param udp3 - user provided parameter 3
	 */
	public Group(
			String name, String creator,
			short icon, String type, String subType,
			String desc,
			String udp1, String udp2, String udp3) {
		this.name = name;
		this.creator = creator;
		this.icon = icon;
		this.type = type;
		this.subType = subType;
		this.description = desc;
		this.userProvidedAttribute1 = udp1;
		this.userProvidedAttribute2 = udp2;
		this.userProvidedAttribute3 = udp3;
	}

	public Group(
			String name, String creator,
			short icon, String type, String subType,
			String desc,
			String udp1, String udp2, String udp3,
			short osType, short isDefault) {
		// Delegates first so the shared fields are set in one place, then adds the two extra
		// fields.
		this(name, creator, icon, type, subType, desc, udp1, udp2, udp3);
		this.osType = osType;
		this.isDefault = isDefault;
	}

	/**
	 * 
	 * @return groupId, ID of the group
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * 
	 * @param groupId - ID of the group
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * 
	 * @return name of the group
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name - name of the group
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return description of the group
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description - description of the group
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @return type of the group
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type - type of the group
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return subtype of the group
	 */
	public String getSubType() {
		return subType;
	}

	/**
	 * 
	 * @param subtype - subtype of the group
	 */
	public void setSubType(String subtype) {
		this.subType = subtype;
	}

	/**
	 * 
	 * @return userProvidedAttribute1 - user provided parameter 1
	 */
	public String getUserProvidedAttribute1() {
		return userProvidedAttribute1;
	}

	/**
	 * 
	 * @param userProvidedAttribute1 - user provided parameter 1
	 */
	public void setUserProvidedAttribute1(String userProvidedAttribute1) {
		this.userProvidedAttribute1 = userProvidedAttribute1;
	}

	/**
	 * 
	 * @return userProvidedAttribute2 - user provided parameter 2
	 */
	public String getUserProvidedAttribute2() {
		return userProvidedAttribute2;
	}

	/**
	 * 
	 * @param userProvidedAttribute2 - user provided parameter 2
	 */
	public void setUserProvidedAttribute2(String userProvidedAttribute2) {
		this.userProvidedAttribute2 = userProvidedAttribute2;
	}

	/**
	 * 
	 * @return userProvidedAttribute3 - user provided parameter 3
	 */
	public String getUserProvidedAttribute3() {
		return userProvidedAttribute3;
	}

	/**
	 * 
	 * @param userProvidedAttribute3 - user provided parameter 3
	 */
	public void setUserProvidedAttribute3(String userProvidedAttribute3) {
		this.userProvidedAttribute3 = userProvidedAttribute3;
	}

	/**
	 * 
	 * @return icon - icon of the group
	 */
	public short getIcon() {
		return icon;
	}

	/**
	 * 
	 * @param icon - icon of the group
	 */
	public void setIcon(short icon) {
		this.icon = icon;
	}

	/**
	 * 
	 * @return creator of the group
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * 
	 * @param creator - creator of the group
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * 
	 * @return osType - OS type
	 */
	public short getOsType() {
		return osType;
	}

	/**
	 * 
	 * @param osType - OS type
	 */
	public void setOsType(short osType) {
		this.osType = osType;
	}

	/**
	 * 
	 * @return indicator that specifies whether the group is default or not
	 */
	public short getIsDefault() {
		return isDefault;
	}

	/**
	 * 
	 * @param isDefault - indicator that specifies whether the group is default or not
	 */
	public void setIsDefault(short isDefault) {
		this.isDefault = isDefault;
	}

}
