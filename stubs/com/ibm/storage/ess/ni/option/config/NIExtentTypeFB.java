/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * fixed block extents.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIExtentTypeFB extends NIExtentType {

	public static final NIExtentTypeFB Option = new NIExtentTypeFB();

	private NIExtentTypeFB() {
	}
}
