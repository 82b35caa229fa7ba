/*
 * Writes a ResourceNamingAttributesWS bean to XML for the web services engine. serialize brackets
 * the body between startElement and endElement, taking the attributes from addAttributes and the
 * content from addElements. The body is one child, nameValue, written with the ArrayOfNameValueWS
 * type, which matches the field recorded in the helper's TypeDesc.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ResourceNamingAttributesWS_Ser extends BeanSerializer
{
    public ResourceNamingAttributesWS_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    // Serialize bean

    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
      throws IOException {
        // The attributes are worked out before the start tag is written; addAttributes adds none,
        // so only the caller's attributes appear.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    // add element attributes

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        return attributes;
    }

    // add child elements

    protected void addElements(Object value, SerializationContext context)
      throws IOException {
        // Any other type fails here with ClassCastException, after the start tag is already out.
        ResourceNamingAttributesWS bean = (ResourceNamingAttributesWS) value;
        QName propQName = ResourceNamingAttributesWS_Ser.nameValueQName
        ;Object propValue = bean.getNameValue
        ();
        // The array goes to the inherited serializeChild with its element name and array type; a
        // null array is passed on rather than skipped here.
        serializeChild(propQName, null, propValue,
                        ResourceNamingAttributesWS_Ser.arrayOfNameValueWSQName
                       , true, null, context);
    }

    // Private caches

      private static final QName nameValueQName
        = QNameTable.createQName("", "nameValue");
  
      /**
       * The type QName is qualified by the contextmenu namespace, while the element name above has
       * an empty namespace.
       */
      private static final QName arrayOfNameValueWSQName
        = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOfNameValueWS");
  

}
