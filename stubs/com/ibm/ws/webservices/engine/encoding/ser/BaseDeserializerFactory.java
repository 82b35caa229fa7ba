// Stand-in for the application server's web-services engine: the base of the deserializer factories.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** @return a factory of the given class for the type, or null when it cannot be made */
    public static DeserializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        try {
            return (DeserializerFactory) factory.getConstructor(Class.class, QName.class).newInstance(javaType, xmlType);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static DeserializerFactory createFactory(Class factory, Class javaType, QName xmlType, QName componentName,
            QName componentType) {
        try {
            return (DeserializerFactory) factory.getConstructor(Class.class, QName.class, QName.class, QName.class)
                    .newInstance(javaType, xmlType, componentName, componentType);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singletonList("").iterator();
    }
}
