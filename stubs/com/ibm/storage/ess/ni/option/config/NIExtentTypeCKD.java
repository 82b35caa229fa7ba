/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * CKD extents.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIExtentTypeCKD extends NIExtentType {

	public static final NIExtentTypeCKD Option = new NIExtentTypeCKD();

	private NIExtentTypeCKD() {
	}
}
