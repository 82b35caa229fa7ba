/*
 * Provides the type description and the serializer and deserializer factories for
 * ResourceContextFiltersWS. The static block builds one TypeDesc when the class loads, with a
 * single element field, resourceNameValues. That field's XML type is ArrayOfNameValueWS in the
 * contextmenu namespace. Each factory call builds a new serializer or deserializer that shares
 * that one TypeDesc.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ResourceContextFiltersWS_Helper
{
	/**
	 * Shared by every serializer and deserializer the factories return, so a change made here
	 * reaches all of them.
	 */
	private static final TypeDesc typeDesc =
        new TypeDesc(ResourceContextFiltersWS.class);

    static
    {

        typeDesc.setOption("buildNum", "b0620.02");
        FieldDesc elemField;

        // Object (ResourceContextFiltersWS) properties
        // element resourceNameValues
        elemField = new ElementDesc();
        elemField.setFieldName("resourceNameValues");
        elemField.setXmlName(QNameTable.createQName("", "resourceNameValues"));
        elemField.setXmlType(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOfNameValueWS"));
        // The XML name is the unqualified resourceNameValues, the same name that
        // ResourceContextFiltersWS_Deser compares against.
        typeDesc.addFieldDesc(elemField);

    }

	
    public ResourceContextFiltersWS_Helper()
    {

    }

    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    public static Serializer getSerializer(
           String     mechType,
           Class      javaType,
           QName      xmlType)
    {

        // A new serializer is built per call; only typeDesc is shared between them.
        return new ResourceContextFiltersWS_Ser(
                 javaType, xmlType, typeDesc);

    }

    public static Deserializer getDeserializer(
           String     mechType,
           Class      javaType,
           QName      xmlType)
    {

        // A new deserializer is built per call, so each call gets its own value to fill.
        return new ResourceContextFiltersWS_Deser(
                 javaType, xmlType, typeDesc);

    }

}
