/*
 * Builds an instance-modification indication whose source is a computer system. The constructor
 * creates the CIM instance, adds its properties (including a previous instance) and qualifiers
 * through IndicationHelper, and stores it in the inherited cInstance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class CIMComputerSystemInstanceModification extends CIMComputerSystemIndication implements IInstanceModification {
	public CIMComputerSystemInstanceModification() {
		// Delegates with the sample source path and a null correlated path.
		this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
	}
	
	public CIMComputerSystemInstanceModification(String pCop, String pCorrelatedCop) {
		CIMObjectPath 		mCOP;
		
		// INDICATION_CLASSNAME resolves to the IInstanceModification constant, which hides the
		// null one in IIndication, so the path names CIM_InstModification.
		mCOP = new CIMObjectPath(INDICATION_CLASSNAME);
		cInstance = new CIMInstance(mCOP);
		
		// add properties
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		// The previous instance is built from the same pCop as the source, so both properties name
		// one object path.
		cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
		// The time stamp is taken when the object is constructed, using the default time zone and
		// locale.
		Calendar bDateTime = Calendar.getInstance();
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		// add qualifiers
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
	}
	
	public String getIndicationClassName() {
		return INDICATION_CLASSNAME;
	}
}
