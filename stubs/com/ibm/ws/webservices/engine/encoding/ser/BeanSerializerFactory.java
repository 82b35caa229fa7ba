// Stand-in for the application server's web-services engine: serializers of a bean type, the
// generated ones where the bean has them, else the generic BeanSerializer.
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

public class BeanSerializerFactory extends BaseSerializerFactory {

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Serializer getSerializerAs(String mechanism) {
        Object s = BeanHelpers.generated(javaType, xmlType, "getSerializer", "_Ser");
        return s != null ? (Serializer) s : new BeanSerializer(javaType, xmlType, BeanHelpers.typeDesc(javaType));
    }
}
