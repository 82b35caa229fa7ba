/*
 * Holds one capacity pool's attributes for the ISMACCapacityPool interface: id, name, creator,
 * description, three free-text attributes, a virtual flag, a health status and the service classes
 * with capacity. Setters store values as given, and only setIsVirtual changes another field. The
 * service-class list is held by reference in both directions, so changes a caller makes to the
 * returned list show up in the pool. toString prints each field on its own line, then each service
 * class's own text.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACHealthStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SMACCapacityPool implements ISMACCapacityPool, Serializable{
	private static final long serialVersionUID = -1513653222749704061L;

	/**
	 * Stays -1 until setCPId assigns an id or setIsVirtual(true) sets it to 0.
	 */
	private int cId = -1;
	private String cName;
	private String cCreator;
	private String cDescription;
	private String cUdp1;
	private String cUdp2;
	private String cUdp3;
	private boolean cIsVirtual = false;
	/**
	 * Defaults to UNKNOWN rather than null, but the setter still accepts null, which toString
	 * prints as "null".
	 */
	private SMACHealthStatus cHealthStatus = SMACHealthStatus.UNKNOWN;
	/**
	 * Starts empty so a new pool can be iterated at once; the setter may replace it with null.
	 */
	private List<ISMACServiceClass> cServiceClasses = new ArrayList<ISMACServiceClass>();

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPId()
	 */
	public int getCPId() {
		return cId;
	}

	public void setCPId(int pId) {
		cId = pId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPName()
	 */
	public String getCPName() {
		return cName;
	}

	public void setCPName(String pName) {
		cName = pName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPCreator()
	 */
	public String getCPCreator() {
		return cCreator;
	}

	public void setCPCreator(String pCreator) {
		cCreator = pCreator;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPDescription()
	 */
	public String getCPDescription() {
		return cDescription;
	}

	public void setCPDescription(String pDescription) {
		cDescription = pDescription;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPAttr1()
	 */
	public String getCPAttr1() {
		return cUdp1;
	}

	public void setCPAttr1(String pAttr1) {
		cUdp1 = pAttr1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPAttr2()
	 */
	public String getCPAttr2() {
		return cUdp2;
	}

	public void setCPAttr2(String pAttr2) {
		cUdp2 = pAttr2;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPAttr3()
	 */
	public String getCPAttr3() {
		return cUdp3;
	}

	public void setCPAttr3(String pAttr3) {
		cUdp3 = pAttr3;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getCPHealthStatus()
	 */
	public SMACHealthStatus getCPHealthStatus() {
		return cHealthStatus;
	}

	public void setCPHealthStatus(SMACHealthStatus pCPHealthStatus) {
		cHealthStatus = pCPHealthStatus;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#isVirtual()
	 */
	public boolean isVirtual() {
		return cIsVirtual;
	}

	public void setIsVirtual(boolean pIsVirtual) {
		cIsVirtual = pIsVirtual;

		// Setting the flag to true overwrites any earlier id with 0, and setting it to false
		// leaves the id as it is. A later setCPId call replaces the 0.
		if (pIsVirtual)
			cId = 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACCapacityPool#getServiceClassesWithCapacity()
	 */
	public List<ISMACServiceClass> getServiceClassesWithCapacity() {
		return cServiceClasses;
	}

	public void setServiceClassesWithCapacity(List<ISMACServiceClass> pServiceClasses) {
		cServiceClasses = pServiceClasses;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){

		StringBuffer sb = new StringBuffer();

		sb.append("Capacity Pool ID: ").append(cId).append("\n");
		sb.append("Name: ").append(cName).append("\n");
		sb.append("Creator: ").append(cCreator).append("\n");
		sb.append("Description: ").append(cDescription).append("\n");
		sb.append("UDP1: ").append(cUdp1).append("\n");
		sb.append("UDP2: ").append(cUdp2).append("\n");
		sb.append("UDP3: ").append(cUdp3).append("\n");
		sb.append("Is Virtual: ").append(cIsVirtual).append("\n");
		sb.append("Health Status: ").append(cHealthStatus).append("\n");
		sb.append("ServiceClasses with sizes\n");
		// Needed because setServiceClassesWithCapacity accepts null; the header line above is
		// printed even when no classes follow.
		if(cServiceClasses != null){
			for(ISMACServiceClass bServiceclass : cServiceClasses)
				sb.append(bServiceclass).append("\n");
		}
		return sb.toString();
	}
}
