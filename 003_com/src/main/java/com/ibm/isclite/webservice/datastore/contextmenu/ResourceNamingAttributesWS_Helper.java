/*
 * Holds the type description for ResourceNamingAttributesWS and creates its serializer and
 * deserializer. The static block fills one shared TypeDesc when the class loads, with a single
 * element field, nameValue, typed ArrayOfNameValueWS. Both factory methods pass that same TypeDesc
 * to the objects they build and ignore mechType.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ResourceNamingAttributesWS_Helper
{
    // Type metadata
    private static final TypeDesc typeDesc
        = new TypeDesc(ResourceNamingAttributesWS.class);

    static {
        typeDesc.setOption("buildNum", "b0620.02");
        FieldDesc field;

          // Maps the bean property nameValue to an unqualified nameValue element, the same name
          // the serializer and deserializer cache.
          field = new ElementDesc();
          field.setFieldName("nameValue");
          field.setXmlName(QNameTable.createQName("", "nameValue"));
          field.setXmlType(QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com",
            "ArrayOfNameValueWS"));
          typeDesc.addFieldDesc(field);

  }

    //Return type metadata object

    public static TypeDesc getTypeDesc() {
        // Returns the shared instance itself, so a change made through it is seen by every
        // serializer and deserializer built afterwards.
        return typeDesc;
    }

    //Get Serializer

    public static Serializer getSerializer(
           String mechType, Class _javaType,  QName _xmlType) {
        return new ResourceNamingAttributesWS_Ser(
            _javaType, _xmlType, typeDesc);
    }

    //Get Deserializer

    public static Deserializer getDeserializer(
           String mechType, Class _javaType,  QName _xmlType) {
        return new ResourceNamingAttributesWS_Deser(
            _javaType, _xmlType, typeDesc);
    }

}
