/*
 * Writes a ResourceContextFiltersWS bean to XML for the web services engine. serialize opens the
 * element with the attributes from addAttributes, has addElements write the body, then closes the
 * element, so the child always sits between the start and end tags. The body is one child,
 * resourceNameValues, written with the ArrayOfNameValueWS type from the contextmenu namespace.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ResourceContextFiltersWS_Ser extends BeanSerializer
{
    public ResourceContextFiltersWS_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    // Serialize bean

    public void serialize(QName name, Attributes attributes,
                          Object value, SerializationContext context)
      throws IOException {
        // addAttributes runs before startElement takes its result; here it hands back the caller's
        // attributes unchanged, so the element gets no attributes of its own.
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
        // The cast fails with ClassCastException for any other type, and by then the start tag has
        // already been written.
        ResourceContextFiltersWS bean = (ResourceContextFiltersWS) value;
        QName propQName = ResourceContextFiltersWS_Ser.resourceNameValuesQName
        ;Object propValue = bean.getResourceNameValues
        ();
        // The property value goes to the inherited serializeChild with its element name and array
        // type; a null array is passed along as is, not skipped here.
        serializeChild(propQName, null, propValue,
                        ResourceContextFiltersWS_Ser.arrayOfNameValueWSQName
                       , true, null, context);
    }

    // Private caches

      private static final QName arrayOfNameValueWSQName
        = QNameTable.createQName("http://contextmenu.datastore.webservice.isclite.ibm.com", "ArrayOfNameValueWS");
  
      /**
       * The empty namespace URI makes the child element unqualified, while its type stays in the
       * contextmenu namespace.
       */
      private static final QName resourceNameValuesQName
        = QNameTable.createQName("", "resourceNameValues");
  

}
