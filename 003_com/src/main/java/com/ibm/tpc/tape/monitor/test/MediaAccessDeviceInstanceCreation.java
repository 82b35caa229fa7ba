/*
 * Builds a CIM_InstCreation instance for a media access device. The constructor adds
 * SourceInstance, IndicationIdentifier, CorrelatedIndications and IndicationTime, then the
 * Indication, Version and Description qualifiers, all from IndicationHelper. The result is stored
 * in the inherited cInstance for getIndicationInstance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class MediaAccessDeviceInstanceCreation  extends MediaAccessDeviceIndication  implements IInstanceCreation {


	public MediaAccessDeviceInstanceCreation() {
		// Delegates to the two-argument constructor with the sample source path and a null
		// correlated path.
		this(COP_SAMPLE,CORRELATED_COP_SAMPLE);
	}
	
	
	public MediaAccessDeviceInstanceCreation(String pCop,String pCorrelatedCop) {
		// The object path's class name must match the string returned by getIndicationClassName.
		CIMObjectPath mCOP=new CIMObjectPath ("CIM_InstCreation");
		cInstance=new CIMInstance(mCOP);
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));

		// The timestamp is taken once here, so IndicationTime reflects construction time, not
		// delivery time.
		Calendar bDateTime = Calendar.getInstance();
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		// Qualifiers go on the instance itself, separately from the property-level qualifiers
		// added by IndicationHelper.
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstCreation());
		
	}
	

	public String getIndicationClassName() {
		return "CIM_InstCreation";
	}

}
