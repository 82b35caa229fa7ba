// Stand-in for the application server's web-services engine: the registered Java and XML types and
// their (de)serializer factories; XML Schema's simple types are built in.
package com.ibm.ws.webservices.engine.encoding;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

public class TypeMappingImpl implements TypeMapping {

    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private static final class Entry {
        final Class javaType;
        final QName xmlType;
        final javax.xml.rpc.encoding.SerializerFactory sf;
        final javax.xml.rpc.encoding.DeserializerFactory df;

        Entry(Class javaType, QName xmlType, javax.xml.rpc.encoding.SerializerFactory sf,
                javax.xml.rpc.encoding.DeserializerFactory df) {
            this.javaType = javaType;
            this.xmlType = xmlType;
            this.sf = sf;
            this.df = df;
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private String[] encodings = new String[] {""};

    private static String key(Class c, QName q) {
        return c.getName() + "|" + q;
    }

    public String[] getSupportedEncodings() { return encodings; }
    public void setSupportedEncodings(String[] encodings) { this.encodings = encodings; }

    public boolean isRegistered(Class javaType, QName xmlType) {
        return entries.containsKey(key(javaType, xmlType));
    }

    public void register(Class javaType, QName xmlType, javax.xml.rpc.encoding.SerializerFactory sf,
            javax.xml.rpc.encoding.DeserializerFactory df) {
        entries.put(key(javaType, xmlType), new Entry(javaType, xmlType, sf, df));
    }

    public javax.xml.rpc.encoding.SerializerFactory getSerializer(Class javaType, QName xmlType) {
        Entry e = entries.get(key(javaType, xmlType));
        return e == null ? null : e.sf;
    }

    public javax.xml.rpc.encoding.DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        Entry e = entries.get(key(javaType, xmlType));
        return e == null ? null : e.df;
    }

    public void removeSerializer(Class javaType, QName xmlType) {
        entries.remove(key(javaType, xmlType));
    }

    public void removeDeserializer(Class javaType, QName xmlType) {
        entries.remove(key(javaType, xmlType));
    }

    /** @return the serializer for the XML type, else the first one for the value's class */
    public Serializer serializerFor(Class javaType, QName xmlType) {
        for (Entry e : entries.values()) {
            if (xmlType != null && xmlType.equals(e.xmlType) && e.sf != null) {
                return (Serializer) e.sf.getSerializerAs("");
            }
        }
        for (Entry e : entries.values()) {
            if (javaType != null && e.javaType.equals(javaType) && e.sf != null) {
                return (Serializer) e.sf.getSerializerAs("");
            }
        }
        return null;
    }

    /** @return the deserializer for the XML type, else the first one for the class */
    public Deserializer deserializerFor(Class javaType, QName xmlType) {
        for (Entry e : entries.values()) {
            if (xmlType != null && xmlType.equals(e.xmlType) && e.df != null) {
                return (Deserializer) e.df.getDeserializerAs("");
            }
        }
        for (Entry e : entries.values()) {
            if (javaType != null && e.javaType.equals(javaType) && e.df != null) {
                return (Deserializer) e.df.getDeserializerAs("");
            }
        }
        return null;
    }

    /** @return the Java class registered for the XML type, or null */
    public Class classFor(QName xmlType) {
        for (Entry e : entries.values()) {
            if (e.xmlType.equals(xmlType)) {
                return e.javaType;
            }
        }
        return null;
    }
}
