// Stand-in for the application server's web-services engine: a fault that an operation declares.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FaultDesc {

    private final QName qname;
    private final String className;
    private final QName xmlType;

    /**
     * The name and element name are dropped in this stub; the engine's own class keeps them.
     */
    public FaultDesc(QName qname, QName name, String className, QName xmlType, QName elementQName) {
        this.qname = qname;
        this.className = className;
        this.xmlType = xmlType;
    }

    public QName getQName() { return qname; }
    public String getClassName() { return className; }
    public QName getXmlType() { return xmlType; }
}
