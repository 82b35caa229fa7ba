// Stand-in for the application server's web-services engine: writes elements into a SOAP message
// (SAAJ) under the current element, using the type mapping's serializers for values.
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.xml.sax.Attributes;

public class SerializationContext {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private final Deque<SOAPElement> open = new ArrayDeque<>();
    private final TypeMappingImpl typeMapping;
    private final boolean sendXSIType;

    public SerializationContext(SOAPElement parent, TypeMappingImpl typeMapping, boolean sendXSIType) {
        open.push(parent);
        this.typeMapping = typeMapping;
        this.sendXSIType = sendXSIType;
    }

    public boolean shouldSendXSIType() {
        return sendXSIType;
    }

    public void startElement(QName name, Attributes attributes) throws IOException {
        try {
            SOAPElement e = open.peek().addChildElement(name.getLocalPart(), name.getNamespaceURI().isEmpty() ? ""
                    : "ns" + open.size(), name.getNamespaceURI());
            if (attributes != null) {
                for (int i = 0; i < attributes.getLength(); i++) {
                    e.setAttribute(attributes.getQName(i), attributes.getValue(i));
                }
            }
            open.push(e);
        } catch (SOAPException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void endElement() {
        open.pop();
    }

    public void simpleElement(QName name, Attributes attributes, String text) throws IOException {
        startElement(name, attributes);
        try {
            open.peek().addTextNode(text);
        } catch (SOAPException e) {
            throw new IOException(e.getMessage(), e);
        }
        endElement();
    }

    /** Writes a value: null as a nil element (when sendNull), simple values as text, others by type. */
    public void serialize(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull,
            Boolean sendType) throws IOException {
        if (value == null) {
            if (sendNull) {
                startElement(name, attributes);
                open.peek().setAttributeNS(XSI, "xsi:nil", "true");
                endElement();
            }
            return;
        }
        Serializer s = typeMapping.serializerFor(value.getClass(), xmlType);
        if (s != null) {
            s.serialize(name, attributes, value, this);
        } else if (value instanceof SOAPElement) {
            try {
                open.peek().addChildElement((SOAPElement) value);
            } catch (SOAPException e) {
                throw new IOException(e.getMessage(), e);
            }
        } else {
            simpleElement(name, attributes, value.toString());
        }
    }
}
