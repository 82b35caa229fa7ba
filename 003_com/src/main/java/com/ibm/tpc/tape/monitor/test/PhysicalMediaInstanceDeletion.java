/*
 * Builds a CIM_InstDeletion indication for physical media and stores it in the inherited cInstance
 * field. The instance gets source instance, identifier, correlated indication and time properties,
 * plus the indication, version and description qualifiers. The no-argument constructor supplies a
 * sample tape library path and CORRELATED_COP_SAMPLE.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * Test indication of CIM_InstDeletion for physical media.
 */
public class PhysicalMediaInstanceDeletion extends PhysicalMediaIndication implements IInstanceDeletion
{
   public PhysicalMediaInstanceDeletion()
   {
      // Delegates so that both constructors build the instance in one place.
      this("IBMTSSML3583_TapeLibrary.CreationClassName=\"IBMTSSML3583_TapeLibrary\",Tag=\"???\"",CORRELATED_COP_SAMPLE);
   }
   
   public PhysicalMediaInstanceDeletion(
      String pCop,
      String pCorrelatedCop)
   {
      CIMObjectPath mCOP = new CIMObjectPath("CIM_InstDeletion");
      cInstance = new CIMInstance(mCOP);
      
      cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));
      cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
      cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
      // The indication time is the moment of construction, not the moment the event is posted.
      Calendar bDateTime = Calendar.getInstance();
      cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
      
      cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
      cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
      cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstDeletion());
   }
   
   public String getIndicationClassName()
   {
      return "CIM_InstDeletion";
   }
}
