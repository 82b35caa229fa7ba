/*
 * Builds the CIM qualifiers and properties that the indication classes put onto a
 * CIM_InstCreation, CIM_InstDeletion or CIM_InstModification instance. Qualifier builders create a
 * fresh, non-propagated qualifier holding a string, string-array or boolean value. Property
 * builders create a named property, attach qualifiers from those builders, set its origin class
 * and then its value. No mutable fields are kept, and every call returns new objects, so callers
 * such as the MediaAccessDevice constructors can call these in any order and add each result to
 * one instance.
 */
package com.ibm.tpc.tape.monitor.test;

import java.util.Calendar;
import java.util.Vector;

import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMDateTime;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMQualifier;
import org.sblim.wbem.cim.CIMValue;

public class IndicationHelper {
	
	/**
	 * Origin class used by the IndicationIdentifier, CorrelatedIndications and IndicationTime
	 * properties.
	 */
	private static final String INDICATION_MAIN_CLASSNAME="CIM_Indication";
	/**
	 * Origin class used by the SourceInstance and PreviousInstance properties.
	 */
	private static final String INDICATION_SUB_CLASSNAME="CIM_InstIndication";
	
	/**
	 * Property names; each is passed both to the CIMProperty constructor and again to setName by
	 * the builders below.
	 */
	private static final String PROPERTY_SOURCE_INSTANCE			= "SourceInstance";
	private static final String PROPERTY_PREVIOUS_INSTANCE			= "PreviousInstance";
	private static final String PROPERTY_INDICATION_IDENTIFIER		= "IndicationIdentifier";
	private static final String PROPERTY_CORRELATED_INDICATIONS		= "CorrelatedIndications";
	private static final String PROPERTY__INDICATION_TIME			="IndicationTime";
	
	/**
	 * Qualifier names; Description is shared by every describe helper and only its text varies.
	 */
	private static final String QUALIFIER_DESCRIPTION	= "Description";
	private static final String QUALIFIER_REQUIRED		="Required";
	private static final String QUALIFIER_MAPPING_STRINGS="MappingStrings";
	private static final String QUALIFIER_EMBEDDED_OBJECT="EmbeddedObject";
	private static final String QUALIFIER_INDICATION	="Indication";
	private static final String QUALIFIER_VERSION		="Version";
	
	/**
	 * Value of the Version qualifier that getQualifierVersionDefault puts on each instance built
	 * by the shown indication constructors.
	 */
	private static final String QUALIFIER_VERSION_DEFAULT = "2.6.0";
	/**
	 * Sole element of the MappingStrings array, attached to both IndicationIdentifier and
	 * CorrelatedIndications.
	 */
	private static final String QUALIFIER_MAPPING_DEFAULT = "Recommendation.ITU|X733.Notification identifier";
	
	/**
	 * Texts placed in Description qualifiers; the values are sent as they are, so edits change
	 * what a receiver reads.
	 */
	private static final String QUALIFIER_DESCRIPTION_CORRELATED_INSTANCE  ="A list of IndicationIdentifiers whose notifications are correlated with (related to) this one."; 
	private static final String QUALIFIER_DESCRIPTION_INDICATION_IDENTIFIER="An identifier for the Indication. This property is similar to a key value in that it can be used for identification, when correlating Indications (see the CorrelatedIndications array). Its value SHOULD be unique as long as Alert correlations are reported, but MAY be reused or left NULL if no future Indications will reference it in their CorrelatedIndications array.";
	private static final String QUALIFIER_DESCRIPTION_SOURCE_INSTANCE      ="A copy of the instance that changed to generate the Indication. SourceInstance contains the current values of the properties selected by the Indication Filter's Query. In the case of CIM_InstDeletion, the  property values are copied before the instance is deleted."; 
	private static final String QUALIFIER_DESCRIPTION_PREVIOUS_INSTANCE    ="A copy of the instance that changed to generate the Indication. SourceInstance contains the current values of the properties selected by the Indication Filter's Query. In the case of CIM_InstDeletion, the  property values are copied before the instance is deleted."; 
	private static final String QUALIFIER_DESCRIPTION_INDICATION_TIME      ="The time and date of creation of the Indication.  The property may be set to NULL if the entity creating the Indication is not capable of determing this information.  Note that IndicationTime may be the same for two Indications that are generated in rapid succession.";
	
	/**
	 * Descriptions attached to the instance itself rather than to a property, one per indication
	 * kind.
	 */
	private static final String QUALIFIER_DESCRIPTION_INST_CREATION        ="CIM_InstCreation notifies when a new instance is created.";
	private static final String QUALIFIER_DESCRIPTION_INST_DELETION        ="CIM_InstDeletion notifies when an instance is deleted.";
	private static final String QUALIFIER_DESCRIPTION_INST_MODIFICATION    ="CIM_InstModification notifies when an instance is modified.";
	
	
	/**
	 * Common shape for single-string qualifiers: name given to the constructor and again via
	 * setName, propagated flag cleared, value wrapped as a predefined STRING CIMValue. The
	 * describe and version helpers below are one-line calls to this.
	 */
	public static CIMQualifier getStringQualifier(String pName,String pValue) {
		CIMQualifier mQ=new CIMQualifier(pName);
		mQ.setName(pName);
		mQ.setPropagated(false);
		CIMValue mV=new CIMValue(pValue,CIMDataType.getPredefinedType(CIMDataType.STRING));
		mQ.setValue(mV);
		return mQ;		
	}
	
	/**
	 * Each call returns a new qualifier, so the same description can be added to several
	 * properties without sharing one object.
	 */
	public static CIMQualifier getQualifierDescriptionForIndicationIdentifier() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_INDICATION_IDENTIFIER);
	}
	
	public static CIMQualifier getQualifierDescriptionForSourceInstance() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_SOURCE_INSTANCE);
	}
	
	public static CIMQualifier getQualifierDescriptionForPreviousInstance() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_PREVIOUS_INSTANCE);
	}
	
	public static CIMQualifier getQualifierDescriptionForCorrelatedInstance() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_CORRELATED_INSTANCE);
	}
	
	public static CIMQualifier getQualifierDescriptionForIndicationTime() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_INDICATION_TIME);
	}
	
	public static CIMQualifier getQualifierDescriptionForInstCreation() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_INST_CREATION);
	}
	
	public static CIMQualifier getQualifierDescriptionForInstDeletion() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_INST_DELETION);
	}
	
	public static CIMQualifier getQualifierDescriptionForInstModification() {
		return IndicationHelper.getStringQualifier(QUALIFIER_DESCRIPTION,QUALIFIER_DESCRIPTION_INST_MODIFICATION);
	}
	
	/**
	 * Used by all shown indication constructors after the Indication qualifier and before the
	 * Description qualifier.
	 */
	public static CIMQualifier getQualifierVersionDefault() {
		return IndicationHelper.getStringQualifier(QUALIFIER_VERSION,QUALIFIER_VERSION_DEFAULT);
	}
	
		
	/**
	 * MappingStrings is typed STRING_ARRAY, so its value is a Vector with one string rather than a
	 * plain string; it otherwise follows the getStringQualifier steps.
	 */
	public static CIMQualifier getQualifiermappingStrings() {
		CIMQualifier mQ=new CIMQualifier(QUALIFIER_MAPPING_STRINGS);
		mQ.setName(QUALIFIER_MAPPING_STRINGS);
		mQ.setPropagated(false);
		Vector mVector=new Vector();
		mVector.add(QUALIFIER_MAPPING_DEFAULT);
		CIMValue mValue=new CIMValue(mVector,CIMDataType.getPredefinedType(CIMDataType.STRING_ARRAY));  
		mQ.setValue(mValue);
		return mQ;
	}
	
	/**
	 * Same steps as getStringQualifier with the name fixed to EmbeddedObject; the value is the
	 * object path string the caller passes, which getPropertySourceInstance also uses as the
	 * property value.
	 */
	public static CIMQualifier getQualifierEmbeddedObject(String pCOP) {
		CIMQualifier mQ=new CIMQualifier(QUALIFIER_EMBEDDED_OBJECT);
		mQ.setName(QUALIFIER_EMBEDDED_OBJECT);
		mQ.setPropagated(false);
		CIMValue mV=new CIMValue(pCOP,CIMDataType.getPredefinedType(CIMDataType.STRING));
		mQ.setValue(mV);
		return mQ;			
	}
	
	/**
	 * Both boolean helpers delegate to getQualifierBoolean with true.
	 */
	public static CIMQualifier getQualifierIndicationTrue() {
		return IndicationHelper.getQualifierBoolean(QUALIFIER_INDICATION,true);			
	}
	
	public static CIMQualifier getQualifierRequiredTrue() {
		return IndicationHelper.getQualifierBoolean(QUALIFIER_REQUIRED,true);			
	}
	
	/**
	 * The primitive is boxed into a Boolean so it can be held in a CIMValue of predefined type
	 * BOOLEAN.
	 */
	public static CIMQualifier getQualifierBoolean(String pName,boolean pValue) {
		CIMQualifier mQ=new CIMQualifier(pName);
		mQ.setName(pName);
		mQ.setPropagated(false);
		CIMValue mV=new CIMValue(new Boolean(pValue),CIMDataType.getPredefinedType(CIMDataType.BOOLEAN));
		mQ.setValue(mV);
		return mQ;
	}
				
	/**
	 * Adds Required, Description and EmbeddedObject qualifiers in that order, attributes the
	 * property to CIM_InstIndication and sets its value to the same pCOP string given to
	 * EmbeddedObject. For example, the default sample path ends up both in the qualifier and in
	 * the value.
	 */
	public static CIMProperty getPropertySourceInstance(String pCOP) {
		CIMProperty mP=new CIMProperty(PROPERTY_SOURCE_INSTANCE);
		mP.addQualifier(getQualifierRequiredTrue());
		mP.addQualifier(getQualifierDescriptionForSourceInstance());
		mP.addQualifier(getQualifierEmbeddedObject(pCOP));
		mP.setName(PROPERTY_SOURCE_INSTANCE);
		mP.setOriginClass(IndicationHelper.INDICATION_SUB_CLASSNAME);  // Values: CIM_Indication or CIM_InstIndication
		mP.setPropagated(false);
		CIMValue mV=new CIMValue(pCOP,CIMDataType.getPredefinedType(CIMDataType.STRING));
		mP.setValue(mV);
		return mP;
	}
	
	/**
	 * Same construction as getPropertySourceInstance except for the property name and the
	 * Description text.
	 */
	public static CIMProperty getPropertyPreviousInstance(String pCOP) {
		CIMProperty mP=new CIMProperty(PROPERTY_PREVIOUS_INSTANCE);
		mP.addQualifier(getQualifierRequiredTrue());
		mP.addQualifier(getQualifierDescriptionForPreviousInstance());
		mP.addQualifier(getQualifierEmbeddedObject(pCOP));
		mP.setName(PROPERTY_PREVIOUS_INSTANCE);
		mP.setOriginClass(IndicationHelper.INDICATION_SUB_CLASSNAME);  // Values: CIM_Indication or CIM_InstIndication
		mP.setPropagated(false);
		CIMValue mV=new CIMValue(pCOP,CIMDataType.getPredefinedType(CIMDataType.STRING));
		mP.setValue(mV);
		return mP;
	}
			
	/**
	 * Carries Description and MappingStrings but no value; the value is set to null explicitly,
	 * which the description text itself allows.
	 */
	public static CIMProperty getPropertyIndicationIdentifier() {
		CIMProperty cpII=new CIMProperty(PROPERTY_INDICATION_IDENTIFIER);
		cpII.addQualifier(getQualifierDescriptionForIndicationIdentifier());
		cpII.addQualifier(getQualifiermappingStrings());
		cpII.setName(PROPERTY_INDICATION_IDENTIFIER);
		cpII.setOriginClass(IndicationHelper.INDICATION_MAIN_CLASSNAME);
		cpII.setValue(null);
		return cpII;
	}
		
	/**
	 * Null input gives a property with a null value; any other input is stored as one STRING
	 * value, not as an array. The sample classes pass a null CORRELATED_COP_SAMPLE from their
	 * default constructors, so their CorrelatedIndications stays null.
	 */
	public static CIMProperty getPropertyCorrelatedIndication(String pCorrelatedCop) {
		CIMProperty mP=new CIMProperty(PROPERTY_CORRELATED_INDICATIONS);
		mP.addQualifier(getQualifierDescriptionForCorrelatedInstance());
		mP.addQualifier(getQualifiermappingStrings());
		mP.setName(PROPERTY_CORRELATED_INDICATIONS);
		mP.setOriginClass(IndicationHelper.INDICATION_MAIN_CLASSNAME);
		if (pCorrelatedCop==null) {
			mP.setValue(null);
		} else { 
			CIMValue mV=new CIMValue(pCorrelatedCop,CIMDataType.getPredefinedType(CIMDataType.STRING));
			mP.setValue(mV);			
		}		
		return mP;
	}
	
	/**
	 * The Calendar is wrapped in a CIMDateTime typed DATETIME; callers pass
	 * Calendar.getInstance(), so the value is the moment the indication object was built.
	 */
	public static CIMProperty getPropertyIndicationTime(Calendar pDateTime) {
		CIMProperty mP=new CIMProperty(PROPERTY__INDICATION_TIME);
		mP.addQualifier(getQualifierDescriptionForIndicationTime());
		mP.setName(PROPERTY__INDICATION_TIME);
		mP.setOriginClass(IndicationHelper.INDICATION_MAIN_CLASSNAME);
		CIMValue mV=new CIMValue(new CIMDateTime(pDateTime),CIMDataType.getPredefinedType(CIMDataType.DATETIME));
		mP.setValue(mV);
		return mP;
	}	
	
}
