// Stand-in for the application server's web-services engine: a field of a bean type and its XML name
// and type.
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FieldDesc {

    private String fieldName;
    private QName xmlName;
    private QName xmlType;

    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getFieldName() { return fieldName; }
    public void setXmlName(QName xmlName) { this.xmlName = xmlName; }
    public QName getXmlName() { return xmlName; }
    public void setXmlType(QName xmlType) { this.xmlType = xmlType; }
    public QName getXmlType() { return xmlType; }

    public boolean isElement() {
        return false;
    }
}
