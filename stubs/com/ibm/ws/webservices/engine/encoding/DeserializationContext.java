// Stand-in for the application server's web-services engine: reads values of elements with the type
// mapping's deserializers.
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DeserializationContext {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private final TypeMappingImpl typeMapping;

    public DeserializationContext(TypeMappingImpl typeMapping) {
        this.typeMapping = typeMapping;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    public static boolean isNil(Element e) {
        return "true".equals(e.getAttributeNS(XSI, "nil"));
    }

    /** @return the element's value as the given class or XML type; the text when neither is mapped */
    public Object deserialize(Element e, Class javaType, QName xmlType) throws IOException {
        if (isNil(e)) {
            return null;
        }
        Deserializer d = typeMapping.deserializerFor(javaType, xmlType);
        if (d != null) {
            return d.deserialize(e, this);
        }
        return com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer.convert(e.getTextContent(), javaType);
    }
}
