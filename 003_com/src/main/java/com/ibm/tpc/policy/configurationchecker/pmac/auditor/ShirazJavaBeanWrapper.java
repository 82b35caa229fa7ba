/*
 * Adapts JavaBeanWrapper so keys written with a leading capital still find bean properties, and
 * collection values come back as ShirazCollection so their elements are wrapped too.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.designpatterns.wrappers.JavaBeanWrapper;
import com.ibm.autonomic.policy.designpatterns.wrappers.JavaObjectWrapper;
import com.ibm.autonomic.policy.designpatterns.wrappers.WrapperException;

import java.beans.Introspector;
import java.util.Collection;

public class ShirazJavaBeanWrapper extends JavaBeanWrapper {

	public ShirazJavaBeanWrapper(Object dataBean) throws WrapperException {
		super(dataBean);
	}

	public String toString() {
		return instance.toString();
	}
	
	public Object get(Object key) {
		// Introspector.decapitalize turns "FabricID" into "fabricID" but leaves "WWN" unchanged,
		// since names starting with two capitals keep their case; a non-String key throws
		// ClassCastException.
		String beanCompliantKey = Introspector.decapitalize((String) key);
		Object value = super.get(beanCompliantKey);
		if ((value instanceof Collection)
				&& !(value instanceof ShirazCollection)) {
			return new ShirazCollection((Collection) value);
		}
		else {
			return value;
		}
	}

	protected JavaObjectWrapper getWrappedObjectByPrefix(String prefix)
	throws WrapperException {
		return new ShirazJavaBeanWrapper(get(prefix));
	}

}
