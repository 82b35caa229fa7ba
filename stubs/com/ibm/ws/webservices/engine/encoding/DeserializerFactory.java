// Stand-in for the application server's web-services engine: makes the deserializers of a type.
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory extends javax.xml.rpc.encoding.DeserializerFactory {
}
