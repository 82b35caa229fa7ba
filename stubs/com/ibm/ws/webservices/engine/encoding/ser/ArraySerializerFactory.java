// Stand-in for the application server's web-services engine: writes an array as an element with one
// child per item (named and typed as the component).
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.xml.sax.Attributes;

public class ArraySerializerFactory extends BaseSerializerFactory {

    private final QName componentName;
    private final QName componentType;

    public ArraySerializerFactory(Class javaType, QName xmlType, QName componentName, QName componentType) {
        super(javaType, xmlType);
        this.componentName = componentName;
        this.componentType = componentType;
    }

    public Serializer getSerializerAs(String mechanism) {
        return new com.ibm.ws.webservices.engine.encoding.Serializer() {
            public String getMechanismType() {
                return "";
            }

            public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
                    throws IOException {
                context.startElement(name, attributes);
                for (int i = 0; i < Array.getLength(value); i++) {
                    context.serialize(componentName, null, Array.get(value, i), componentType, true, null);
                }
                context.endElement();
            }
        };
    }
}
