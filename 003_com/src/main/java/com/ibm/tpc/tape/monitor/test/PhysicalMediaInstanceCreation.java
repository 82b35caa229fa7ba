/*
 * Builds a CIM_InstCreation instance for physical media in the same steps as the media access
 * device variant. Only the inherited sample path differs, and the result is stored in cInstance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class PhysicalMediaInstanceCreation  extends PhysicalMediaIndication  implements IInstanceCreation {




	public PhysicalMediaInstanceCreation() {
		// Delegates with the inherited Tag-keyed sample path and a null correlated path.
		this(COP_SAMPLE,CORRELATED_COP_SAMPLE);
	}

	
	public PhysicalMediaInstanceCreation(String pCop,String pCorrelatedCop) {
		// The class name here and in getIndicationClassName must stay equal.
		CIMObjectPath mCOP=new CIMObjectPath ("CIM_InstCreation");
		cInstance=new CIMInstance(mCOP);
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));

		// IndicationTime is captured at construction.
		Calendar bDateTime = Calendar.getInstance();
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		// Carries the creation Description text, the same one the media access device creation
		// variant uses.
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstCreation());
		
	}
	

	public String getIndicationClassName() {
		return "CIM_InstCreation";
	}

}
