/*
 * Builds a CIM_InstDeletion indication for a physical package in its constructor and stores it in
 * the inherited cInstance. The properties are added in this order: the source instance, an
 * identifier, the correlated indication and the current time. Then come the indication, version
 * and deletion-description qualifiers, all produced by IndicationHelper.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

public class PhysicalPackageForESSInstanceDeletion extends PhysicalPackageForESSIndication implements IInstanceDeletion {

    public PhysicalPackageForESSInstanceDeletion() {
        // Defaults to the sample package path and a null correlated path.
        this(COP_SAMPLE, CORRELATED_COP_SAMPLE);
    }

    public PhysicalPackageForESSInstanceDeletion(String pCop, String pCorrelatedCop) {
        super();
        // The path names only the indication class and carries no keys.
        CIMObjectPath mCOP = new CIMObjectPath("CIM_InstDeletion");
        
        cInstance = new CIMInstance(mCOP);

        // Instance Properties
        cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
        cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
        cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
        
        // The time comes from the clock at construction, so two objects built at different moments
        // carry different times.
        Calendar bDateTime = Calendar.getInstance();
        cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));

        // Instance Qualifiers
        cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
        cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
        cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstDeletion());

    }
    
    /**
     * Must match the class name given to the object path in the constructor.
     */
    public String getIndicationClassName() {
        return "CIM_InstDeletion";
    }
        
}
