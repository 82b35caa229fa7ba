// Stand-in for the application server's web-services engine: a part of an operation's message.
package com.ibm.ws.webservices.engine.description;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class ParameterDesc {

    public static final byte IN = 1;
    public static final byte OUT = 2;
    public static final byte INOUT = 3;

    private final QName qname;
    private final byte mode;
    private final QName typeQName;
    private final Class javaType;
    private final Map<String, Object> options = new HashMap<>();

    /**
     * This stub drops the header, array, element, nillable and void flags, which the engine's own
     * class keeps.
     */
    public ParameterDesc(QName qname, byte mode, QName typeQName, Class javaType, boolean inHeader, boolean outHeader,
            boolean isArray, boolean isElement, boolean isNillable, boolean isVoid) {
        this.qname = qname;
        this.mode = mode;
        this.typeQName = typeQName;
        this.javaType = javaType;
    }

    public QName getQName() { return qname; }
    public byte getMode() { return mode; }
    public QName getTypeQName() { return typeQName; }
    public Class getJavaType() { return javaType; }
    public void setOption(String name, Object value) { options.put(name, value); }
    public Object getOption(String name) { return options.get(name); }
}
