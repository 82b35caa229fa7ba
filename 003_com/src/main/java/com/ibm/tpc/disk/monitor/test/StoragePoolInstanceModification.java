/*
 * Builds a sample CIM_InstModification indication for a storage pool in the inherited cInstance.
 * It adds one more property than the creation and deletion samples, a previous instance, placed
 * before the correlated indication and the timestamp. The qualifiers follow.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StoragePoolInstanceModification extends StoragePoolIndication implements IInstanceModification{
    
	public StoragePoolInstanceModification() {
        this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
    }
	
	/*
	 * pCop the cop of the storage pool instance that has been modified
	 * pCorrelatedCop should be null
	 */
	public StoragePoolInstanceModification(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstModification");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        // Built from the same pCop as the source instance, so both carry one path.
        cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
    }

    /**
     * Returns the same name used for the object path built in the constructor.
     */
    public String getIndicationClassName() {
        return "CIM_InstModification";
    }
}
