package com.syrerio.sanmgmt.middleware.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;

import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.encoding.soapenc.SoapEncUtils;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.util.Bean;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.NSStack;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP (de)serializer for any serializable Java object that has no mapping of its own: the element
 * holds the object's Java serialization, Base64 encoded.
 */
public class JavaObjectSerializer implements Serializer, Deserializer {

    public void marshall(String inScopeEncStyle, Class javaType, Object src, Object context,
                         Writer sink, NSStack nsStack, XMLJavaMappingRegistry xjmr, SOAPContext ctx)
        throws IllegalArgumentException, IOException {
        // The scope pushed here is popped below, so namespace declarations written with the header
        // stay local to this element.
        nsStack.pushScope();
        if (src == null) {
            // A null object becomes a null element with no content.
            SoapEncUtils.generateNullStructure(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
        } else {
            // The header opens an element named by context. The closing tag below uses the same
            // name.
            SoapEncUtils.generateStructureHeader(inScopeEncStyle, javaType, context, sink, nsStack, xjmr);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            // The element content is the Base64 text of a Java serialization stream. Both ends
            // need the same classes with compatible serialVersionUIDs.
            sink.write(Base64.encode(bytes.toByteArray()));
            sink.write("</" + context + '>');
        }
        nsStack.popScope();
    }

    public Bean unmarshall(String inScopeEncStyle, QName elementType, Node src,
                           XMLJavaMappingRegistry xjmr, SOAPContext ctx) throws IllegalArgumentException {
        Element root = (Element) src;
        // The Java type comes from the mapping registry for the element type, not from the stream.
        // The Bean carries that type with whatever object is read.
        Class javaType = xjmr.queryJavaType(elementType, inScopeEncStyle);
        // A null element gives a Bean holding null, without decoding anything.
        if (SoapEncUtils.isNull(root)) {
            return new Bean(javaType, null);
        }
        try {
            byte[] bytes = Base64.decode(DOMUtils.getChildCharacterData(root));
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return new Bean(javaType, in.readObject());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Stream and missing-class failures become IllegalArgumentException, the only
            // exception this method declares.
            throw new IllegalArgumentException(e.toString());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }
}
