// Stand-in for the application server's web-services engine: the description of a bean type, its
// fields in order.
package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class TypeDesc {

    private final Class javaClass;
    private final List<FieldDesc> fields = new ArrayList<>();
    private final Map<String, Object> options = new HashMap<>();

    public TypeDesc(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() { return javaClass; }
    public void setOption(String name, Object value) { options.put(name, value); }
    public Object getOption(String name) { return options.get(name); }
    public void addFieldDesc(FieldDesc field) { fields.add(field); }
    public FieldDesc[] getFields() { return fields.toArray(new FieldDesc[0]); }

    public FieldDesc getFieldByXmlName(QName xmlName) {
        for (FieldDesc f : fields) {
            if (xmlName.equals(f.getXmlName())) {
                return f;
            }
        }
        return null;
    }
}
