/*
 * Common contract for indications: each one reports its CIM indication class name.
 */
package com.ibm.tpc.disk.monitor.test;

public interface IIndication 
{
	
	
	public static String INDICATION_CLASSNAME = null;
	
	
	public String getIndicationClassName();
	
}
