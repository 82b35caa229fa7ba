// Stand-in for the application server's web-services engine: one shared QName instance per name, so
// that generated code may compare names with ==.
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

public class QNameTable {

    private static final ConcurrentHashMap<String, QName> table = new ConcurrentHashMap<>();

    public static QName createQName(String namespace, String localPart) {
        String ns = namespace == null ? "" : namespace;
        return table.computeIfAbsent("{" + ns + "}" + localPart, k -> new QName(ns, localPart));
    }
}
