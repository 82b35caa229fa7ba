package com.syrerio.sanmgmt.sanmgr.queryengine.data;

import java.io.Serializable;

/**
 * Header class represents the header fields in a data item. It includes the
 * agent address, the scanner name , the type , the scanner id and the version
 * number.
 * 
 */
public class Header implements Serializable {

	/**
	 * Every field is null after the empty constructor until its setter is called.
	 */
	private String iType = null;

	private String iAgentAddress = null;

	private String iScannerName = null;

	private String iScannerId = null;

	private String iVersion = null;

	/**
	 * An empty constructor
	 * 
	 */
	public Header() {
	}

	/**
	 * A CTOR for an instance of type Header with an agent address, a
	 * scanner name, a type, a scanner id and a version.
	 * 
	 * @param aAgentAddress
	 *            a <code>String</code> object contains an agent address.
	 * @param aScannerName
	 *            a <code>String</code> object contains a scanner name.
	 * @param aType
	 *            a <code>String</code> object contains a type.
	 * @param aScannerId
	 *            a <code>String</code> object contains a scanner id.
	 * @param aVersion
	 *            a <code>String</code> object contains a version number.
	 */
	public Header(String aAgentAddress, String aScannerName, String aType, String aScannerId, String aVersion) {
		iAgentAddress = aAgentAddress;
		iScannerName = aScannerName;
		iType = aType;
		iScannerId = aScannerId;
		iVersion = aVersion;
	}

	/**
	 * Returns the agent address. Returns a <code>String</code> object that
	 * represents the agent's address.
	 * 
	 * @return a <code>String</code> object contains an agent address.
	 */
	public String getAgentAddress() {
		return iAgentAddress;
	}

	/**
	 * Sets the agent address with a <code>String</code> object.
	 * 
	 * @param aAgentAddress
	 *            a <code>String</code> object contains an agent address.
	 */
	public void setAgentAddress(String aAgentAddress) {
		iAgentAddress = aAgentAddress;
	}

	/**
	 * Returns the agent scanner name. Returns a <code>String</code> object
	 * that represents the scanner name.
	 * 
	 * @return a <code>String</code> object contains a scanner name.
	 */
	public String getScannerName() {
		return iScannerName;
	}

	/**
	 * Sets the agent scanner name with a <code>String</code> object.
	 * 
	 * @param aScannerName
	 *            a <code>String</code> object contains a scanner name.
	 */
	public void setScannerName(String aScannerName) {
		iScannerName = aScannerName;
	}

	/**
	 * Returns the type. Returns a <code>String</code> object that represents
	 * the type.
	 * 
	 * @return a <code>String</code> object contains a type.
	 */
	public String getType() {
		return iType;
	}

	/**
	 * Sets the type with a <code>String</code> object.
	 * 
	 * @param aType
	 *            a <code>String</code> object contains a type.
	 */
	public void setType(String aType) {
		iType = aType;
	}

	/**
	 * Returns the scanner id. Returns a <code>String</code> object that
	 * represents the scanner id.
	 * 
	 * @return a <code>String</code> object contains a scanner id.
	 */
	public String getScannerId() {
		return iScannerId;
	}

	/**
	 * Sets the scanner id with a <code>String</code> object.
	 * 
	 * @param aScannerId
	 *            a <code>String</code> object contains a scanner id.
	 */
	public void setScannerId(String aScannerId) {
		iScannerId = aScannerId;
	}

	/**
	 * Returns the Version number. Returns a <code>String</code> object that
	 * represents the version number.
	 * 
	 * @return a <code>String</code> object contains Version number.
	 */
	public String getVersion() {
		return iVersion;
	}

	/**
	 * Sets the Version number with a <code>String</code> object.
	 * 
	 * @param aVersion
	 *            a <code>String</code> object contains a version number.
	 */
	public void setVersion(String aVersion) {
		iVersion = aVersion;
	}

	/**
	 * A texual representation of this Header
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// The labels are padded so that every "=" falls in the same column. A field that was never
		// set prints as "null".
		String str = "\nHeader\n";
		str += "  Agent Address = " + this.getAgentAddress() + "\n";
		str += "  Scanner Name  = " + this.getScannerName() + "\n";
		str += "  Type          = " + this.getType() + "\n";
		str += "  Scanner Id    = " + this.getScannerId() + "\n";
		str += "  Version       = " + this.getVersion() + "\n";
		return str;
	}

}
