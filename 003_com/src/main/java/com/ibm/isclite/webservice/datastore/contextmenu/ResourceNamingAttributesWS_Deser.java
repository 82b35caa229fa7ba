/*
 * Builds a ResourceNamingAttributesWS from parsed XML for the web services engine. createValue
 * makes the empty bean that the try hooks then fill, and it must run first because each setter
 * casts value. Only the nameValue element is taken, and only as an object value. The string,
 * attribute and list hooks all return false, which reports the element as not handled here.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ResourceNamingAttributesWS_Deser extends BeanDeserializer
{
    public ResourceNamingAttributesWS_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    //Create bean value

    public void createValue() {
        value = new ResourceNamingAttributesWS();
    }

    // set leaf elements from string

    protected boolean tryElementSetFromString(QName qName, String strValue) {
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
      return false;
    }

    // set leaf elements from object

    @SuppressWarnings("unchecked")
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
      // A null child counts as handled and leaves nameValue on the bean as it was.
      if (objValue == null) {
        return true;
      }
      // The == test compares references, so it matches only when qName is the very instance cached
      // in nameValueQName.
      if (qName ==
             ResourceNamingAttributesWS_Deser.nameValueQName
          ) {
        // A List is copied into a NameValueWS array of the same size, so a List of three items
        // becomes a three-element array. An item that is not a NameValueWS makes toArray throw
        // ArrayStoreException.
        if (objValue instanceof List) {
          NameValueWS[] _arr = new NameValueWS
            [((List)objValue).size()];
          ((List) objValue).toArray(_arr);
          ((ResourceNamingAttributesWS) value).setNameValue(_arr);
        } else {
          ((ResourceNamingAttributesWS) value).setNameValue((NameValueWS[]) objValue);
        }
        return true;
      }
      return false;
    }

    // set list elements from List object

    protected boolean tryElementSetFromList(QName qName, List listValue) {
        return false;
    }

    // Private caches

      private static final QName nameValueQName
        = QNameTable.createQName("", "nameValue");
  

}
