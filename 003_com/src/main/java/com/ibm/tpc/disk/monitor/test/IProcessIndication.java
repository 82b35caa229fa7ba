/*
 * Tags process indications with the CIM_ProcessIndication class name constant.
 */
package com.ibm.tpc.disk.monitor.test;

public interface IProcessIndication  extends IIndication 
{
	public static String INDICATION_CLASSNAME = "CIM_ProcessIndication";
}
