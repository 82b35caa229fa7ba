/*
 * Builds a CIM_InstDeletion instance for a media access device. It has the same properties and
 * qualifiers as the creation variant, but the class name and instance Description differ. The
 * instance is kept in the inherited cInstance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class MediaAccessDeviceInstanceDeletion extends MediaAccessDeviceIndication  implements IInstanceDeletion {

	public MediaAccessDeviceInstanceDeletion() {
		// Uses the sample source path and a null correlated path.
		this(COP_SAMPLE,CORRELATED_COP_SAMPLE);
	} 
	
	public MediaAccessDeviceInstanceDeletion(String pCop,String pCorrelatedCop) {
		// Class name shared with getIndicationClassName; both must change together.
		CIMObjectPath mCOP=new CIMObjectPath ("CIM_InstDeletion");
		cInstance=new CIMInstance(mCOP);
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));

		// IndicationTime is fixed at construction.
		Calendar bDateTime = Calendar.getInstance();
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		// The Description qualifier is the deletion text; the other two qualifiers match the
		// creation and modification variants.
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstDeletion());
	}
	
		
	public String getIndicationClassName() {
		return "CIM_InstDeletion";
	}
	
	
	
}
