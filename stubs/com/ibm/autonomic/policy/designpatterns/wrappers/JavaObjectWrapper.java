// Stand-in for JavaObjectWrapper of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns.wrappers;

import java.util.AbstractMap;

/**
 * A map view of an object, by property name; a key "a.b" reads b of the object wrapped from
 * property a (getWrappedObjectByPrefix). Read only.
 */
public abstract class JavaObjectWrapper extends AbstractMap<Object, Object> {

    protected Object instance;

    protected JavaObjectWrapper(Object instance) throws WrapperException {
        if (instance == null) {
            throw new WrapperException("NULL_OBJECT_TO_WRAP", null, null);
        }
        this.instance = instance;
    }

    /** The value of the property; null when the object has none. */
    protected abstract Object getProperty(String name) throws WrapperException;

    /** The wrapper of the value of the property. */
    protected abstract JavaObjectWrapper getWrappedObjectByPrefix(String prefix) throws WrapperException;

    @Override
    public Object get(Object key) {
        String name = (String) key;
        try {
            int dot = name.indexOf('.');
            if (dot > 0) {
                return getWrappedObjectByPrefix(name.substring(0, dot)).get(name.substring(dot + 1));
            }
            return getProperty(name);
        } catch (WrapperException e) {
            return null;
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }
}
