// Stand-in for the application server's web-services engine: writes a bean as an element whose
// children are its fields (from its TypeDesc, else its bean properties, unqualified).
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class BeanSerializer implements Serializer {

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return "";
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    protected Attributes addAttributes(Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        return attributes;
    }

    protected void addElements(Object value, SerializationContext context) throws IOException {
        try {
            for (PropertyDescriptor p : Introspector.getBeanInfo(javaType, Object.class).getPropertyDescriptors()) {
                if (p.getReadMethod() == null) {
                    continue;
                }
                QName name = QNameTable.createQName("", p.getName());
                QName type = null;
                if (typeDesc != null) {
                    FieldDesc f = field(p.getName());
                    if (f == null) {
                        continue;
                    }
                    name = f.getXmlName();
                    type = f.getXmlType();
                }
                serializeChild(name, null, p.getReadMethod().invoke(value), type, true, null, context);
            }
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new IOException(e.toString(), e);
        }
    }

    private FieldDesc field(String name) {
        for (FieldDesc f : typeDesc.getFields()) {
            if (name.equals(f.getFieldName())) {
                return f;
            }
        }
        return null;
    }

    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull,
            Boolean sendType, SerializationContext context) throws IOException {
        context.serialize(name, attributes, value, xmlType, sendNull, sendType);
    }
}
