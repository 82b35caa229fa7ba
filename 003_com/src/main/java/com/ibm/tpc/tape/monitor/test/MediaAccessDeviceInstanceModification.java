/*
 * Builds a CIM_InstModification instance for a media access device. It differs from the creation
 * and deletion variants by adding a PreviousInstance property after IndicationIdentifier. The
 * result is stored in the inherited cInstance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class MediaAccessDeviceInstanceModification extends MediaAccessDeviceIndication  implements IInstanceModification {

	public MediaAccessDeviceInstanceModification() {
		// Uses the sample source path and a null correlated path.
		this(COP_SAMPLE,CORRELATED_COP_SAMPLE);
	} 
	
	public MediaAccessDeviceInstanceModification(String pCop,String pCorrelatedCop) {
		// Class name shared with getIndicationClassName.
		CIMObjectPath mCOP=new CIMObjectPath ("CIM_InstModification");
		cInstance=new CIMInstance(mCOP);
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		// PreviousInstance is built from the same pCop as SourceInstance, so both properties carry
		// one identical path and EmbeddedObject qualifier value.
		cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));

		// The timestamp is taken here, so IndicationTime reflects construction time.
		Calendar bDateTime = Calendar.getInstance();
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
	}
	
		
	public String getIndicationClassName() {
		return "CIM_InstModification";
	}
	
	
	
}
