// Stand-in for the application server's web-services engine: reads a value from an XML element.
package com.ibm.ws.webservices.engine.encoding;

import org.w3c.dom.Element;

public interface Deserializer extends javax.xml.rpc.encoding.Deserializer {

    Object deserialize(Element element, DeserializationContext context) throws java.io.IOException;
}
