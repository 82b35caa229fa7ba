/*
 * Builds a CIM_InstCreation indication for a storage extent in its constructor and stores it in
 * the inherited cInstance. The constructor adds the source instance, an identifier, the correlated
 * indication and the current time as properties. It then adds the indication, version and
 * creation-description qualifiers, all produced by IndicationHelper.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class StorageExtentInstanceCreation extends StorageExtentIndication implements IInstanceCreation {

            
    public StorageExtentInstanceCreation() {
        // Defaults to the sample extent path and a null correlated path.
        this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
    }
    
    public StorageExtentInstanceCreation(String pCop, String pCorrelatedCop) {
        super();
        // The path names only the indication class and carries no keys.
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstCreation");
        cInstance = new CIMInstance(mCOP);
        
        // Instance Properties
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));

        
        // The time comes from the clock in the default time zone when the object is constructed.
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));

        // Instance Qualifiers
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstCreation());

    }
    
    /**
     * Must match the class name given to the object path in the constructor.
     */
    public String getIndicationClassName() {
        return "CIM_InstCreation";
    }
    
}
