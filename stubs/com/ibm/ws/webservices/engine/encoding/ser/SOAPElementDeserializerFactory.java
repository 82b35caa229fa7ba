// Stand-in for the application server's web-services engine: reads an element as a SOAPElement (SAAJ).
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

import org.w3c.dom.Element;

public class SOAPElementDeserializerFactory extends BaseDeserializerFactory {

    public SOAPElementDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Deserializer getDeserializerAs(String mechanism) {
        return new com.ibm.ws.webservices.engine.encoding.Deserializer() {
            public String getMechanismType() {
                return "";
            }

            public Object deserialize(Element element, DeserializationContext context) throws IOException {
                try {
                    return SOAPFactory.newInstance().createElement(element);
                } catch (SOAPException e) {
                    throw new IOException(e.getMessage(), e);
                }
            }
        };
    }
}
