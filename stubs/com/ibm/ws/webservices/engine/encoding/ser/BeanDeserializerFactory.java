// Stand-in for the application server's web-services engine: deserializers of a bean type, the
// generated ones where the bean has them, else the generic BeanDeserializer.
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

public class BeanDeserializerFactory extends BaseDeserializerFactory {

    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Deserializer getDeserializerAs(String mechanism) {
        Object d = BeanHelpers.generated(javaType, xmlType, "getDeserializer", "_Deser");
        return d != null ? (Deserializer) d : new BeanDeserializer(javaType, xmlType, BeanHelpers.typeDesc(javaType));
    }
}
