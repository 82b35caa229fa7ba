/*
 * Builds a sample CIM_InstCreation indication for a storage pool and stores it in the inherited
 * cInstance, so getIndicationInstance returns it after construction. Properties come first, then
 * qualifiers, all taken from IndicationHelper. Unlike the modification variant, no
 * previous-instance property is added.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StoragePoolInstanceCreation extends StoragePoolIndication implements IInstanceCreation{
    
	public StoragePoolInstanceCreation() {
	    // Defaults to the pool's sample path and a null correlated path.
	    this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
	}
	
	/*
	 * pCop the cop of the storage pool instance that has been created
	 * pCorrelatedCop should be null
	 */
	public StoragePoolInstanceCreation(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstCreation");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        // The time is read once, when the object is built, not when the indication is fetched.
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstCreation());
    }

    public String getIndicationClassName() {
        return "CIM_InstCreation";
    }
   
}
