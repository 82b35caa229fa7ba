// Stand-in for JavaBeanWrapper of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.wrappers;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map view of a Java bean: its readable properties by name (getFoo() as "foo"). */
public class JavaBeanWrapper extends JavaObjectWrapper {

    private final Map<String, PropertyDescriptor> properties = new LinkedHashMap<>();

    public JavaBeanWrapper(Object bean) throws WrapperException {
        super(bean);
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor property : info.getPropertyDescriptors()) {
                if (property.getReadMethod() != null) {
                    properties.put(property.getName(), property);
                }
            }
        } catch (IntrospectionException e) {
            throw new WrapperException("BEAN_INTROSPECTION_FAILED", new Object[] { bean.getClass().getName() }, e);
        }
    }

    @Override
    protected Object getProperty(String name) throws WrapperException {
        PropertyDescriptor property = properties.get(name);
        if (property == null) {
            return null;
        }
        try {
            return property.getReadMethod().invoke(instance);
        } catch (ReflectiveOperationException e) {
            throw new WrapperException("BEAN_PROPERTY_NOT_READ", new Object[] { name }, e);
        }
    }

    @Override
    protected JavaObjectWrapper getWrappedObjectByPrefix(String prefix) throws WrapperException {
        return new JavaBeanWrapper(getProperty(prefix));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Map<Object, Object> values = new LinkedHashMap<>();
        for (String name : properties.keySet()) {
            values.put(name, get(name));
        }
        return values.entrySet();
    }
}
