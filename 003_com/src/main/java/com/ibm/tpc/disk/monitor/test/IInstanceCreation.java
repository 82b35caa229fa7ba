/*
 * Tags creation indications; this constant hides the parent's null class name.
 */
package com.ibm.tpc.disk.monitor.test;

public interface IInstanceCreation extends IIndication
{
	public static String INDICATION_CLASSNAME = "CIM_InstCreation";
}
