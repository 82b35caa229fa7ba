/*
 * Builds a sample CIM_InstDeletion indication for a storage pool in the inherited cInstance, which
 * getIndicationInstance hands back. The steps mirror the creation sample: source instance,
 * identifier, correlated indication and timestamp properties, then the qualifiers. Apart from the
 * class name, the deletion description is the only difference.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StoragePoolInstanceDeletion extends StoragePoolIndication implements IInstanceDeletion{
    
	public StoragePoolInstanceDeletion() {
	    // PREVIOUS_COP_SAMPLE equals COP_SAMPLE in the parent, so this default names the same pool
	    // as the creation sample.
	    this(PREVIOUS_COP_SAMPLE, CORRELATED_COP_SAMPLE);
	}
	
	/*
	 * pCop the cop of the storage pool instance that has been deleted
	 * pCorrelatedCop should be null
	 */
	public StoragePoolInstanceDeletion(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstDeletion");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstDeletion());
    }

    public String getIndicationClassName() {
        return "CIM_InstDeletion";
    }
    
}
