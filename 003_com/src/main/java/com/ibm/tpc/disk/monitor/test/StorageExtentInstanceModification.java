/*
 * Builds a sample CIM_InstModification indication for a storage extent as a CIMInstance and stores
 * it in the inherited cInstance field. The constructor adds properties from IndicationHelper
 * first, then qualifiers, stamping the current time along the way. getIndicationClassName reports
 * the same class name used for the object path.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StorageExtentInstanceModification extends StorageExtentIndication implements IInstanceModification{
    
	public StorageExtentInstanceModification() {
	    // Uses a fixed storage extent object path together with the inherited
	    // CORRELATED_COP_SAMPLE.
	    this("IBMTSESS_StorageExtent.SystemName=\"2105.18686\",SystemCreationClassName=\"IBMTSESS_StorageSystem\",DeviceID=\"dg14\",CreationClassName=\"IBMTSESS_StorageExtent\"",
	            CORRELATED_COP_SAMPLE);
	}
	
	/*
	 * pCop the cop of the storage extent instance that has been modified
	 * pCorrelatedCop the cop for the correlated indication property
	 */
	public StorageExtentInstanceModification(String pCop, String pCorrelatedCop) {
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstModification");
        cInstance = new CIMInstance(mCOP);
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        // The same pCop feeds both the source and the previous instance, so the two describe one
        // path.
        cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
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
