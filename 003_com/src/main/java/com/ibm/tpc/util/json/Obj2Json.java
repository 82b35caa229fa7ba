/*
 * Converts an object graph into IBM JSON artifacts by reflection. The static entry points pick one
 * of two shared converters: fields for JSONAbleFields or unmarked objects, bean getters for
 * JSONAbleBean. extractValue dispatches on runtime type and recurses through arrays, collections,
 * maps and nested objects. Enums become their names, dates become epoch milliseconds, and chars
 * become strings. Strings, numbers and booleans pass through. Introspection and access failures
 * are printed and swallowed, so a member that fails to convert is left out and the rest of the
 * conversion goes on.
 */
package com.ibm.tpc.util.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Util class to convert any object to a Json object.  Will introspect
 * either the declared fields or the bean properties of the given object.
 *
 */
public final class Obj2Json {

	/**
	 * Shared by all static callers; each converter holds only its extraction type, which is set
	 * once here by the constructor.
	 */
	private static Obj2Json obj2JsonFields = new Obj2Json(ExtractionType.FIELDS);
	private static Obj2Json obj2JsonBean = new Obj2Json(ExtractionType.BEAN);
	
	public enum ExtractionType {
		FIELDS,
		BEAN
	}
	
	
	/**
	 * Used by convertValue only for objects that implement neither marker interface; the
	 * constructor always overwrites this initial value.
	 */
	public ExtractionType defaultExtractionType = ExtractionType.BEAN;
	
	
	private Obj2Json(ExtractionType type) {
		defaultExtractionType = type;
	}
	
	/**
	 * The marker chosen here applies to the top-level object only. convertValue checks the markers
	 * again for every nested object, so a JSONAbleBean held in a field still converts through its
	 * getters.
	 */
	public static JSONArtifact toJson(Object obj) {
		
		if (obj instanceof JSONAbleFields)
			return byFields().convertToJson(obj);
	
		if (obj instanceof JSONAbleBean)
			return byBean().convertToJson(obj);
		
		// Anything else is converted using its fields
        return byFields().convertToJson(obj);
	}
	
	/**
	 * Forces getters for the top-level object and for every unmarked nested object; nested objects
	 * that carry a marker still follow it.
	 */
	public static JSONArtifact toJsonByBean(Object obj) {
		return byBean().convertToJson(obj);
	}
	
	private static Obj2Json byFields() {
		return obj2JsonFields;
	}
	
	private static Obj2Json byBean() {
		return obj2JsonBean;
	}
	
	/**
	 * Convert any object into JSON
	 * 
	 * @param o
	 * @return
	 */
	public JSONArtifact convertToJson(Object o) {
		final String METHOD_NAME = "toJson(Object)";
		try {
			// extractValue yields a JSONObject or JSONArray for compound input. If top-level
			// introspection fails, the error is printed and null is returned.
			return (JSONArtifact)extractValue(o);
		} catch (IntrospectionException e) {
			exception(Obj2Json.class, METHOD_NAME, e);
		}
		return null;
	}
	
	/**
	 * Decides whether a field is left out of the conversion: already handled,
	 * synthetic, transient, static or marked as hidden.
	 */
	private boolean skipField(Set<String> computedFields, String name, Field f) {
		int mod = f.getModifiers();
		// Because computedFields is checked, a field name is written once: the first readable
		// field under that name is kept, and later fields of the same name in the hierarchy are
		// skipped.
		return computedFields.contains(name) || f.isSynthetic() || Modifier.isTransient(mod) || 
				Modifier.isStatic(mod) || f.isAnnotationPresent(Hidden.class);		
	}
	
	/**
	 * Convert using java reflection to inspect each attribute in the given class
	 * @param o
	 * @return
	 */
	private JSONObject convertValueUsingFields(Object o) {
	      final String METHOD_NAME = "convertValue(Object)";
	        Class<?> clazz = o.getClass();
	        JSONObject result = new JSONObject();
	        Collection<Field> fields = ClassUtil.findAllDeclaredFields(clazz);
	        Set<String> computedFields = new HashSet<String>();
	        for (Field f : fields) {
	        	// Set before the skip test so that private fields can be read by f.get below.
	        	f.setAccessible(true);
	          String key = f.getName();
	          if (skipField(computedFields, key, f))
	            continue;
	          try {      	  
	            Object ob = f.get(o);
	            // f.get boxes primitive values, so only a boxed char needs converting; for
	            // example, char 'x' becomes "x".
	            if (!f.getType().isPrimitive()) {
	              ob = extractValue(ob);
	            } else {
	            	ob = extractPrimitive(ob);
	            }
	            // Null values are omitted, so the key is absent rather than present with a null
	            // value.
	            if (ob != null)
	              result.put(key, ob);
	            // Recorded only after a successful read, so a field that threw leaves its name
	            // open for a later field of the same name.
	            computedFields.add(key);
	          } catch (IllegalArgumentException e) {
	            exception(Obj2Json.class, METHOD_NAME, e);
	          } catch (IllegalAccessException e) {
	            exception(Obj2Json.class, METHOD_NAME, e);
	          } catch (IntrospectionException e) {
	            exception(Obj2Json.class, METHOD_NAME, e);
	          }
	        }
	        return result;
	    }
    
    /**
     * Convert using java beans and their getters
     * @param o
     * @return
     * @throws IntrospectionException
     */
    private JSONObject convertValueUsingGetters(Object o) throws IntrospectionException {
        final String METHOD_NAME = "convert(Object)";
        Class<?> clazz = o.getClass();
        BeanInfo beanInfo = Introspector.getBeanInfo(clazz);
        JSONObject result = new JSONObject();
        for (PropertyDescriptor property : beanInfo.getPropertyDescriptors()) {
          String key = property.getName();
          // skip class as a property
          if (key.equals("class"))
        	  continue;

          Method getter = property.getReadMethod();
          // if the field is hidden, just skip it
          if (getter == null || getter.isAnnotationPresent(Hidden.class)) {
        	  continue;
          }
          try {
                Object value = getter.invoke(o);
                if (!getter.getReturnType().isPrimitive()) {
                  value = extractValue(value);
                } else {
                	value = extractPrimitive(value);
                }
                if (value != null)
                  result.put(key, value);
              } catch (IllegalArgumentException e) {
                exception(Obj2Json.class, METHOD_NAME, e);
              } catch (IllegalAccessException e) {
                exception(Obj2Json.class, METHOD_NAME, e);
              } catch (InvocationTargetException e) {
                exception(Obj2Json.class, METHOD_NAME, e);
              } catch (NullPointerException npe) {
                exception(Obj2Json.class, METHOD_NAME, npe);
              }
        }
        return result;
    }
	
	private Object extractPrimitive(Object ob) {
		// JSON has no character type, so a Character becomes a one-letter string; every other
		// boxed primitive is returned unchanged.
		if (ob instanceof Character)
			return ob.toString();
		else
			return ob;
	}

	private JSONObject convertValue(Object o) throws IntrospectionException {
    	// A marker interface takes precedence over this converter's defaultExtractionType.
    	if (o instanceof JSONAbleFields)
    		return convertValueUsingFields(o);
    	else if (o instanceof JSONAbleBean)
    		return convertValueUsingGetters(o);
    	
    	switch(defaultExtractionType) {
    	case BEAN:
    		return convertValueUsingGetters(o);
    	case FIELDS:
    		return convertValueUsingFields(o);
    	}
    	
    	return null;
    }
	
    protected Object extractValue(Object object) throws IntrospectionException {
        // The checks run in this order, so arrays are tested before collections and every other
        // type. A Date becomes its epoch milliseconds, so new Date(0) becomes 0L. Any type not
        // matched here is converted recursively into a JSONObject.
        if (object == null)
            object = null;
        else if (object.getClass().isArray())
          object = convertArray(object);
        else if (object instanceof Collection)
          object = convertCollection((Collection<?>)object);
        else if (object instanceof Enum<?>)
          object = ((Enum<?>)object).name();
        else if (object instanceof String)
          ;// nothing to do
        else if (object instanceof Date)
          object = ((Date)object).getTime();
        else if (object instanceof Number)
          ;// nothing to do
        else if (object instanceof Map<?, ?>)
          object = convertMap((Map<?,?>)object);
        else if (object instanceof Boolean)
          object = convertBoolean((Boolean)object);
        else
        	object = convertValue(object);
        return object;
    }
    
    private boolean convertBoolean(Boolean b) {
    	return b;
    }
    
    private Object convertMap(Map<?, ?> map) {
    	final String METHOD_NAME = "convertMap(Map)";
    	JSONObject converted = new JSONObject();
        Set<?> keySet = map.keySet();
        // Keys are stringified. If two keys share the same toString, the one iterated later
        // overwrites the earlier one.
        for (Object key : keySet) {
        	Object obj = map.get(key);
            try {
            	converted.put(key.toString(), extractValue(obj));
            } catch (IntrospectionException e) {
            	exception(Obj2Json.class, METHOD_NAME, e);
            }
        }
        return converted;
    }
    
    protected JSONArray convertCollection(Collection<?> array) {
        final String METHOD_NAME = "convertCollection(Collection)";
        JSONArray extracted = new JSONArray();

        // Elements are first copied into a list, and the loop then runs over that copy.
        Collection<?> arrayCopy = new ArrayList<Object>(array);
        
        for (Object a : arrayCopy) {
          try {
            extracted.add(extractValue(a));
          } catch (IntrospectionException e) {
            exception(Obj2Json.class, METHOD_NAME, e);
          }
        }
        return extracted;
    }
    
    protected JSONArray convertArray(Object array) {
        final String METHOD_NAME = "convertArray(Object)";
        JSONArray extracted = new JSONArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
          Object obj = Array.get(array, i);
          // Array.get boxes primitive elements, and they are added without going through
          // extractValue. For example, int[]{1,2} becomes [1,2].
          if (array.getClass().getComponentType().isPrimitive()) {
            extracted.add(obj);
          } else {
            try {
              extracted.add(extractValue(obj));
            } catch (IntrospectionException e) {
              exception(Obj2Json.class, METHOD_NAME, e);
            }
          }
        }
        return extracted;
    }
    
    /**
     * Only the stack trace is printed; the class and method arguments are not used.
     */
    void exception(Class<?> clz, String method, Exception e) {
    	e.printStackTrace();
    }
}
