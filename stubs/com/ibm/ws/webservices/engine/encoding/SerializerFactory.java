// Stand-in for the application server's web-services engine: makes the serializers of a type.
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
