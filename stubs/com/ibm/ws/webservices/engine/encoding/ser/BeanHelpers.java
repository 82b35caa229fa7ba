// Stand-in for the application server's web-services engine: finds the generated helpers of a bean
// (static getTypeDesc/getSerializer/getDeserializer on the bean or its "_Helper" class, or its
// "_Ser"/"_Deser" classes).
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

final class BeanHelpers {

    private BeanHelpers() {
    }

    static Class find(Class bean, String suffix) {
        try {
            return Class.forName(bean.getName() + suffix, true, bean.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Object callStatic(Class bean, String method, Class[] types, Object[] args) {
        for (Class c : new Class[] {bean, find(bean, "_Helper")}) {
            if (c == null) {
                continue;
            }
            try {
                Method m = c.getMethod(method, types);
                return m.invoke(null, args);
            } catch (ReflectiveOperationException e) {
                // not on this class
            }
        }
        return null;
    }

    static TypeDesc typeDesc(Class bean) {
        return (TypeDesc) callStatic(bean, "getTypeDesc", new Class[0], new Object[0]);
    }

    static Object generated(Class bean, QName xmlType, String method, String suffix) {
        Object made = callStatic(bean, method, new Class[] {String.class, Class.class, QName.class},
                new Object[] {"", bean, xmlType});
        if (made != null) {
            return made;
        }
        Class c = find(bean, suffix);
        if (c != null) {
            try {
                return c.getConstructor(Class.class, QName.class, TypeDesc.class).newInstance(bean, xmlType, typeDesc(bean));
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }
}
