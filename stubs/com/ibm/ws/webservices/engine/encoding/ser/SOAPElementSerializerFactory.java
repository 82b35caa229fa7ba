// Stand-in for the application server's web-services engine: writes a SOAPElement value as it is.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.xml.sax.Attributes;

public class SOAPElementSerializerFactory extends BaseSerializerFactory {

    public SOAPElementSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Serializer getSerializerAs(String mechanism) {
        return new com.ibm.ws.webservices.engine.encoding.Serializer() {
            public String getMechanismType() {
                return "";
            }

            public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
                    throws IOException {
                context.serialize(name, attributes, value, null, false, null);
            }
        };
    }
}
