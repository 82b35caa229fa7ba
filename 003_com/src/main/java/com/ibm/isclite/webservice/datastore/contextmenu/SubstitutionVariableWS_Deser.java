/*
 * Fills a SubstitutionVariableWS from parsed XML. createValue supplies the empty bean before any
 * hook runs. tryElementSetFromString then routes the text of the name, type and value elements to
 * the matching setters. The attribute and list hooks handle nothing, and the object hook takes
 * only a null value, which it accepts and drops.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class SubstitutionVariableWS_Deser extends BeanDeserializer
{
    public SubstitutionVariableWS_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    //Create bean value

    public void createValue() {
        value = new SubstitutionVariableWS();
    }

    // set leaf elements from string

    protected boolean tryElementSetFromString(QName qName, String strValue) {
      // Each check compares references and returns as soon as it matches, so one element sets one
      // property; an element matching none of the three falls through to false.
      if (qName ==
          SubstitutionVariableWS_Deser.nameQName
      ) {
 ((SubstitutionVariableWS) value).setName(strValue);
        return true;
      }
      if (qName ==
          SubstitutionVariableWS_Deser.typeQName
      ) {
 ((SubstitutionVariableWS) value).setType(strValue);
        return true;
      }
      if (qName ==
          SubstitutionVariableWS_Deser.valueQName
      ) {
 ((SubstitutionVariableWS) value).setValue(strValue);
        // An element named value sets the bean's value property, which is separate from the
        // inherited value field holding the bean itself.
        return true;
      }
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
      return false;
    }

    // set leaf elements from object

    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
      // A null object is reported as handled and changes nothing, so that property keeps its
      // default.
      if (objValue == null) {
        return true;
      }
      return false;
    }

    // set list elements from List object

    protected boolean tryElementSetFromList(QName qName, List listValue) {
        return false;
    }

    // Private caches

      private static final QName nameQName
        = QNameTable.createQName("", "name");
  
      /**
       * All three element names use an empty namespace URI, so they match only unqualified child
       * elements.
       */
      private static final QName typeQName
        = QNameTable.createQName("", "type");
  
      private static final QName valueQName
        = QNameTable.createQName("", "value");
  

}
