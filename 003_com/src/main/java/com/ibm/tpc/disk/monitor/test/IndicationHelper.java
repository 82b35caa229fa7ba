/*
 * Builds the sblim CIMProperty and CIMQualifier pieces that the indication classes attach to a
 * CIMInstance. Property builders such as getPropertySourceInstance compose the qualifier builders.
 * Those all follow the same steps: create the qualifier, set its name, clear the propagated flag,
 * then wrap the value in a CIMValue of a predefined CIMDataType. Every method is static and builds
 * new objects on each call, so no state is shared between indications. The indication constructors
 * call the property builders, then add the Indication, Version and a Description qualifier to the
 * instance itself.
 */
package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;
import java.util.Vector;

import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMDateTime;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMQualifier;
import org.sblim.wbem.cim.CIMValue;

public class IndicationHelper 
{
    //class
    private static final String INDICATION_MAIN_CLASSNAME = "CIM_Indication";
    /**
     * Origin class recorded for SourceInstance and PreviousInstance, while the identifier,
     * correlated indications and time properties record CIM_Indication.
     */
    private static final String INDICATION_SUB_CLASSNAME = "CIM_InstIndication";
    
    //property
    private static final String PROPERTY_SOURCE_INSTANCE = "SourceInstance";
    private static final String PROPERTY_PREVIOUS_INSTANCE = "PreviousInstance";
    private static final String PROPERTY_INDICATION_IDENTIFIER = "IndicationIdentifier";
    private static final String PROPERTY_CORRELATED_INDICATIONS = "CorrelatedIndications";
    private static final String PROPERTY__INDICATION_TIME = "IndicationTime";
    
    //qualifier
    private static final String QUALIFIER_DESCRIPTION = "Description";
    /**
     * Qualifier names; each getter below pairs one of these names with a value from the next
     * block.
     */
    private static final String QUALIFIER_REQUIRED = "Required";
    private static final String QUALIFIER_MAPPING_STRINGS = "MappingStrings";
    private static final String QUALIFIER_EMBEDDED_OBJECT = "EmbeddedObject";
    private static final String QUALIFIER_INDICATION = "Indication";
    private static final String QUALIFIER_VERSION = "Version";

    //qualifier String
    private static final String QUALIFIER_VERSION_DEFAULT = "2.6.0";
    /**
     * The single element of the MappingStrings array built by getQualifiermappingStrings.
     */
    private static final String QUALIFIER_MAPPING_DEFAULT = "Recommendation.ITU|X733.Notification identifier";    
    private static final String QUALIFIER_DESCRIPTION_CORRELATED_INSTANCE = "A list of IndicationIdentifiers whose notifications are correlated with (related to) this one.";    
    private static final String QUALIFIER_DESCRIPTION_INDICATION_IDENTIFIER = "An identifier for the Indication. This property is similar to a key value in that it can be used for identification, when correlating Indications (see the CorrelatedIndications array). Its value SHOULD be unique as long as Alert correlations are reported, but MAY be reused or left NULL if no future Indications will reference it in their CorrelatedIndications array.";
    private static final String QUALIFIER_DESCRIPTION_SOURCE_INSTANCE = "A copy of the instance that changed to generate the Indication. SourceInstance contains the current values of the properties selected by the Indication Filter's Query. In the case of CIM_InstDeletion, the  property values are copied before the instance is deleted.";
    /**
     * Description text for PreviousInstance; it is the same text as the SourceInstance
     * description.
     */
    private static final String QUALIFIER_DESCRIPTION_PREVIOUS_INSTANCE = "A copy of the instance that changed to generate the Indication. SourceInstance contains the current values of the properties selected by the Indication Filter's Query. In the case of CIM_InstDeletion, the  property values are copied before the instance is deleted.";
    private static final String QUALIFIER_DESCRIPTION_INDICATION_TIME = "The time and date of creation of the Indication.  The property may be set to NULL if the entity creating the Indication is not capable of determing this information.  Note that IndicationTime may be the same for two Indications that are generated in rapid succession.";
    private static final String QUALIFIER_DESCRIPTION_INST_CREATION = "CIM_InstCreation notifies when a new instance is created.";
    private static final String QUALIFIER_DESCRIPTION_INST_DELETION = "CIM_InstDeletion notifies when an instance is deleted.";
    private static final String QUALIFIER_DESCRIPTION_INST_MODIFICATION = "CIM_InstModification notifies when an instance is modified.";
        
    /**
     * Shared builder for every string-valued qualifier, including all Description getters and the
     * Version getter. The name is passed to the constructor and set again, the propagated flag is
     * cleared so the qualifier counts as declared locally, and the value is wrapped as a STRING
     * CIMValue. For example, passing QUALIFIER_VERSION and QUALIFIER_VERSION_DEFAULT yields the
     * Version qualifier.
     */
    public static CIMQualifier getStringQualifier(String pName, String pValue)
    {
        CIMQualifier mQ = new CIMQualifier(pName);

        mQ.setName(pName);
        mQ.setPropagated(false);

        CIMValue mV = new CIMValue(
            pValue, 
            CIMDataType.getPredefinedType(CIMDataType.STRING));
        mQ.setValue(mV);

        return mQ;        
    }

    /**
     * Description qualifier for the IndicationIdentifier property; the Description getters below
     * differ only in the text constant they pass to getStringQualifier.
     */
    public static CIMQualifier getQualifierDescriptionForIndicationIdentifier()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_INDICATION_IDENTIFIER);
    }

    public static CIMQualifier getQualifierDescriptionForSourceInstance()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_SOURCE_INSTANCE);
    }
 
    public static CIMQualifier getQualifierDescriptionForPreviousInstance()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_PREVIOUS_INSTANCE);
    }

    public static CIMQualifier getQualifierDescriptionForCorrelatedInstance()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_CORRELATED_INSTANCE);
    }

    public static CIMQualifier getQualifierDescriptionForIndicationTime()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_INDICATION_TIME);
    }

    /**
     * These three describe the instance itself rather than a property; FCPortInstanceDeletion and
     * FCPortInstanceModification add the deletion and modification variants directly to their
     * CIMInstance.
     */
    public static CIMQualifier getQualifierDescriptionForInstCreation()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_INST_CREATION);
    }    
    public static CIMQualifier getQualifierDescriptionForInstDeletion()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_INST_DELETION);
    }    
    public static CIMQualifier getQualifierDescriptionForInstModification()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_DESCRIPTION,
        	IndicationHelper.QUALIFIER_DESCRIPTION_INST_MODIFICATION);
    }
    
    /**
     * Version qualifier carrying QUALIFIER_VERSION_DEFAULT, which the FC port constructors add to
     * the instance.
     */
    public static CIMQualifier getQualifierVersionDefault()
    {
        return IndicationHelper.getStringQualifier(
        	IndicationHelper.QUALIFIER_VERSION,
        	IndicationHelper.QUALIFIER_VERSION_DEFAULT);
    }
    
    /**
     * Builds MappingStrings as a STRING_ARRAY whose value is a one-element Vector, so the array
     * holds only QUALIFIER_MAPPING_DEFAULT. It is attached to both IndicationIdentifier and
     * CorrelatedIndications.
     */
    public static CIMQualifier getQualifiermappingStrings()
    {
        CIMQualifier mQ = new CIMQualifier(
        	IndicationHelper.QUALIFIER_MAPPING_STRINGS );

        mQ.setName(IndicationHelper.QUALIFIER_MAPPING_STRINGS);
        mQ.setPropagated(false);

        // Each call fills a new Vector, so qualifiers returned by separate calls never share their
        // array.
        Vector mVector = new Vector();

        mVector.add(IndicationHelper.QUALIFIER_MAPPING_DEFAULT);
        
        CIMValue mValue = new CIMValue(
            mVector,
            CIMDataType.getPredefinedType(
            CIMDataType.STRING_ARRAY) );

        mQ.setValue(mValue);

        return mQ; 
    }
    
    /**
     * Stores the object path string as the EmbeddedObject qualifier value; the property that owns
     * it holds the same string as its own value.
     */
    public static CIMQualifier getQualifierEmbeddedObject(String pCOP)
    {
        CIMQualifier mQ = new CIMQualifier(
        	IndicationHelper.QUALIFIER_EMBEDDED_OBJECT );

        mQ.setName(IndicationHelper.QUALIFIER_EMBEDDED_OBJECT);
        mQ.setPropagated(false);

        CIMValue mV = new CIMValue(
            pCOP,
            CIMDataType.getPredefinedType(CIMDataType.STRING));
        
        mQ.setValue(mV);

        return mQ;        
    }
    
    /**
     * Indication qualifier set to true; the constructors add it to the instance, not to a
     * property.
     */
    public static CIMQualifier getQualifierIndicationTrue()
    {
        return IndicationHelper.getQualifierBoolean(
        	IndicationHelper.QUALIFIER_INDICATION,
        	true);
    }
    
    /**
     * Required qualifier set to true; only SourceInstance and PreviousInstance receive it.
     */
    public static CIMQualifier getQualifierRequiredTrue()
    {
        return IndicationHelper.getQualifierBoolean(
        	IndicationHelper.QUALIFIER_REQUIRED,
        	true);
    }
    
    /**
     * Boolean counterpart of getStringQualifier: same naming and propagation steps, but the value
     * is a BOOLEAN CIMValue wrapping a Boolean object.
     */
    public static CIMQualifier getQualifierBoolean(
        String pName,
        boolean pValue)
    {
        CIMQualifier mQ = new CIMQualifier(pName);

        mQ.setName(pName);
        mQ.setPropagated(false);

        CIMValue mV = new CIMValue(
            new Boolean(pValue), 
            CIMDataType.getPredefinedType(CIMDataType.BOOLEAN));
        mQ.setValue(mV);

        return mQ;        
    }

    /**
     * Builds SourceInstance. The Required, Description and EmbeddedObject qualifiers are attached
     * first, then the name, the origin class CIM_InstIndication and the non-propagated flag. Last
     * comes the object path string itself as a STRING value. The path is stored as text, not as an
     * embedded CIMInstance, so for the FC port default the value is the IBMTSESS_FCPort path
     * string.
     */
    public static CIMProperty getPropertySourceInstance(String pCOP)
    {
        CIMProperty mP = new CIMProperty(
        	IndicationHelper.PROPERTY_SOURCE_INSTANCE);
        
        mP.addQualifier(IndicationHelper.getQualifierRequiredTrue());
        mP.addQualifier(IndicationHelper.getQualifierDescriptionForSourceInstance());
        mP.addQualifier(IndicationHelper.getQualifierEmbeddedObject(pCOP));
        
        mP.setName(IndicationHelper.PROPERTY_SOURCE_INSTANCE);
        mP.setOriginClass(IndicationHelper.INDICATION_SUB_CLASSNAME);
        mP.setPropagated(false);

        CIMValue mV = new CIMValue(
            pCOP, 
            CIMDataType.getPredefinedType(CIMDataType.STRING));
        
        mP.setValue(mV);
        
        return mP;
    }

    /**
     * Mirrors getPropertySourceInstance except for the property name and description.
     * FCPortInstanceModification passes the same pCop to both, so SourceInstance and
     * PreviousInstance carry identical strings.
     */
    public static CIMProperty getPropertyPreviousInstance(String pCOP)
    {
        CIMProperty mP = new CIMProperty(
        	IndicationHelper.PROPERTY_PREVIOUS_INSTANCE);
        
        mP.addQualifier(IndicationHelper.getQualifierRequiredTrue());
        mP.addQualifier(IndicationHelper.getQualifierDescriptionForPreviousInstance());
        mP.addQualifier(IndicationHelper.getQualifierEmbeddedObject(pCOP));
        
        mP.setName(IndicationHelper.PROPERTY_PREVIOUS_INSTANCE);
        mP.setOriginClass(IndicationHelper.INDICATION_SUB_CLASSNAME);
        mP.setPropagated(false);

        CIMValue mV = new CIMValue(
            pCOP, 
            CIMDataType.getPredefinedType(CIMDataType.STRING));
        
        mP.setValue(mV);
        
        return mP;
    }
    
    /**
     * IndicationIdentifier gets its Description and MappingStrings qualifiers but no value.
     * setValue(null) leaves it unset, and nothing in this class generates an identifier.
     */
    public static CIMProperty getPropertyIndicationIdentifier()
    {
        CIMProperty cpII = new CIMProperty(PROPERTY_INDICATION_IDENTIFIER);

        cpII.addQualifier(getQualifierDescriptionForIndicationIdentifier());
        cpII.addQualifier(getQualifiermappingStrings());

        cpII.setName(PROPERTY_INDICATION_IDENTIFIER);
        cpII.setOriginClass(INDICATION_MAIN_CLASSNAME);
        
        cpII.setValue(null);        
        
        return cpII;
    }
    
    /**
     * CorrelatedIndications carries the same MappingStrings qualifier as IndicationIdentifier; per
     * its description it lists identifiers of related indications.
     */
    public static CIMProperty getPropertyCorrelatedIndication(String pCorrelatedCop)
    {
        CIMProperty mP = new CIMProperty(PROPERTY_CORRELATED_INDICATIONS);

        mP.addQualifier(getQualifierDescriptionForCorrelatedInstance());
        mP.addQualifier(getQualifiermappingStrings());

        mP.setName(PROPERTY_CORRELATED_INDICATIONS);
        mP.setOriginClass(INDICATION_MAIN_CLASSNAME);
        
        // Null input yields a property with no value instead of a CIMValue wrapping null. Any
        // other string is stored whole as a single STRING value rather than split into an array.
        if(null == pCorrelatedCop)
        {
        	mP.setValue(null);
        }
        else
        {
            CIMValue mV = new CIMValue(
                pCorrelatedCop, 
                CIMDataType.getPredefinedType(CIMDataType.STRING));
            
            mP.setValue(mV);
        }
        
        return mP;
    }

    /**
     * Converts the given Calendar to a CIMDateTime and stores it as a DATETIME value. The
     * constructors pass Calendar.getInstance(), so the time is the moment the indication object
     * was built, in the default time zone.
     */
    public static CIMProperty getPropertyIndicationTime(Calendar pDateTime)
    {
        CIMProperty mP = new CIMProperty(PROPERTY__INDICATION_TIME);
        
        mP.addQualifier(getQualifierDescriptionForIndicationTime());
        
        mP.setName(PROPERTY__INDICATION_TIME);
        mP.setOriginClass(INDICATION_MAIN_CLASSNAME);
        
        CIMValue mV = new CIMValue(
            new CIMDateTime(pDateTime),
            CIMDataType.getPredefinedType(CIMDataType.DATETIME));
        
        mP.setValue(mV);
        
        return mP;
    }
}
