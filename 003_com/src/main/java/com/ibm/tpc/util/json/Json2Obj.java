/*
 * Turns JSON artifacts into Java objects by reflection. An instance is made first, through a
 * registered builder method or else the public no-arg constructor. Every non-final field up the
 * class hierarchy whose name is a key in the JSONObject is then set from that key's value.
 * construct picks the conversion from the field's declared and generic types: assignable values
 * pass through, primitives are parsed from their text, and strings, numbers, collections, maps,
 * arrays, enums, dates and nested objects each have a branch that recurses for elements. The
 * static BUILDERS map is shared by all calls and is filled by the static block and setBuilder.
 */
package com.ibm.tpc.util.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Converts JSON artifacts into Java objects by reflection.
 *
 * JSON is weakly typed whereas Java is strongly typed, so the declared
 * field types are used to decide how each JSON value is turned into the
 * value of the matching non-final field.
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Json2Obj {

	/** Support someone's desire to add builders */
	private static final Map<Class<?>, Method> BUILDERS = new HashMap<Class<?>, Method>();
	// The single shared instance behind the static convert methods; it keeps no state between
	// calls.
	private final static Json2Obj INSTANCE;

	static{
		// Calendar and TimeZone are abstract and Locale has no public no-arg constructor, so these
		// types are made through their static factory methods.
		try {
			BUILDERS.put(Calendar.class, Calendar.class.getDeclaredMethod("getInstance"));
			BUILDERS.put(TimeZone.class, TimeZone.class.getDeclaredMethod("getDefault"));
			BUILDERS.put(Locale.class, Locale.class.getDeclaredMethod("getDefault"));
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			// A missing method only prints the trace; entries already put stay, and the later ones
			// are not registered.
			e.printStackTrace();
		}

		INSTANCE = new Json2Obj();
	}

	/**
	 * Registers a builder method used to create instances of the given class,
	 * in addition to those registered in the static block above.
	 */
	public synchronized static final void setBuilder(
			final Class<?> clz, final Method builder){
		if (clz == null){
			throw new IllegalArgumentException("clz cannot be null.");
		}
		if (builder == null){
			throw new IllegalArgumentException("builder cannot be null.");
		}

		// Does not allow double-entrants.
		if (!BUILDERS.containsKey(clz)){
			// The first builder for a class is kept, so a later call for that class, including
			// Calendar, TimeZone or Locale, changes nothing.
			BUILDERS.put(clz, builder);
		}
	}

	/**
	 * Converts a JSONArtifact to the specified Object Type
	 * @param clazz type to convert to.
	 */
	public static final <T> T convert(final JSONArtifact json, final Class<T> clazz){
		// A null artifact gives null, and a JSONArray whose static type is JSONArtifact ends in
		// UnsupportedOperationException.
		return INSTANCE.convertJsonArtifact(json, clazz);
	}


	// Each JSONObject element is converted to clazz; any other element, such as a string, number
	// or nested array, is added as it is with an unchecked cast, so the list can hold values that
	// are not T.
	public static final <T> List<T> convert(final JSONArray json, final Class<T> clazz){
		if (json == null){
			return null;
		}

		ArrayList<T> response = new ArrayList<T>(json.size());
		for (int i = 0; i < json.size(); i++){
			Object o = json.get(i);
			if (o instanceof JSONObject){
				JSONObject obj = (JSONObject)o;
				response.add(Json2Obj.convert(obj, clazz));
			} else {
				response.add((T)o);
			}
		}
		return response;
	}

	private Json2Obj(){
	}

	// Any artifact that is not a JSONObject is handled as a JSONArray.
	private <T> T convertJsonArtifact(final JSONArtifact json, final Class<T> clazz){
		if (json == null){
			return null;
		}

		if (json instanceof JSONObject){
			return convertJsonObject((JSONObject)json, clazz);
		} else {
			return convertJsonArray((JSONArray)json, clazz);
		}
	}

	private <T> T convertJsonArray(final JSONArray json, final Class<T> clazz){
		throw new UnsupportedOperationException("convertJsonArray is not supported at this time");
	}

	private <T> T convertJsonObject(final JSONObject json, final Class<T> clazz){
		if (json == null){
			return null;
		}

		T result = null;
		// Checked reflection failures are held here so the finally block can rethrow them once as
		// IllegalArgumentException naming json and clazz; an IllegalArgumentException is rethrown
		// unchanged instead.
		Exception exception = null;
		try {
			// make an instance of this object.
			result = newInstance(clazz, new Object[]{json});

			// find all fields in this object and iterate, populating the object.
			Collection<Field> fields = ClassUtil.findAllDeclaredFields(result.getClass());

			// Fields are read from result.getClass(), which can be a subclass when a builder
			// returns one, e.g. GregorianCalendar for Calendar; final fields, constants included,
			// are dropped before any write.
			skipConstants(fields);

			for (Field field : fields) {
				// allow us to access it.
				field.setAccessible(true);

				// populate it.
				String fieldName = field.getName();
				// A key missing from the JSON leaves the field as the constructor set it; a key
				// whose value is null still goes through construct.
				if (json.containsKey(fieldName)){
					setField(result, field, json.get(fieldName));
				}
			}
		} catch (IllegalAccessException ex){
			exception = ex;
		} catch (InstantiationException ex) {
			exception = ex;
		} catch (SecurityException ex) {
			exception = ex;
		} catch (IllegalArgumentException ex) {
			throw ex;
		} catch (InvocationTargetException ex) {
			exception = ex;
		} catch (NoSuchMethodException ex) {
			exception = ex;
		} finally {
			if (exception != null){
				StringBuilder sb =
					new StringBuilder("Arguments didn't work out so well(");
				sb.append("json:").append(json).append(",");
				sb.append("clazz:").append(clazz).append(")");

				throw new IllegalArgumentException(sb.toString(), exception);
			}
		}
		return result;
	}

	// Removes in place through the iterator, so the collection must be mutable, as the ArrayList
	// from findAllDeclaredFields is.
	private static void skipConstants(final Collection<Field> fields){
		Iterator<Field> it = fields.iterator();
		while (it.hasNext()){
			Field f = it.next();
			if (Modifier.isFinal(f.getModifiers())){
				it.remove();
			}
		}
	}

	// Builders are looked up by exact class, so a subclass of Calendar is not matched; the
	// constructor path ignores args and needs a public no-arg constructor, else
	// NoSuchMethodException.
	private static <T> T newInstance(final Class<T> clazz, Object[] args) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException, SecurityException, NoSuchMethodException {
		T t = null;
		if (BUILDERS.containsKey(clazz)){
			t = newInstanceUsingBuilder(clazz, args);
		} else {
			// whack the default constructor.
			Constructor<T> defaultConstrutor = clazz.getConstructor();
			defaultConstrutor.setAccessible(true); // allow it.
			t = defaultConstrutor.newInstance();
		}
		return t;
	}


	//////////////////////////////////////////////////////////////////////
	// BUILDERS
	//////////////////////////////////////////////////////////////////////
	private static <T> T newInstanceUsingBuilder(final Class<T> clazz, Object... args)
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		T t = null;
		Method m = BUILDERS.get(clazz);
		if (null != m){
			m.setAccessible(true);
			Class<?>[] argTypes = m.getParameterTypes();
			// A builder with no parameters, such as Calendar.getInstance, gets an empty argument
			// array; any other builder gets the JSON object as its one argument. The class is
			// passed as the target, which invoke ignores for static methods.
			if (argTypes.length == 0){
				args = new Object[0];
			}
			t = (T)m.invoke(clazz, args);
		}

		return t;
	}

	private void setField(final Object result, final Field field, final Object object)
			throws IllegalArgumentException, IllegalAccessException {
		// construct the data that you found.
		Object value = construct(object, field.getType(), field.getGenericType());


		// assign the data to the field.
		try {
			field.set(result, value);
		} catch (IllegalArgumentException ex) {
			// This call throws by itself, replacing the set failure with one that names the
			// original JSON value and the field type.
			createConfusingArgumentsException("setField", object, field.getType(), ex);
		}
	}

	private <F> F construct(final Object object, final Class<F> fieldType, final Type genericType) {
		// are we good to go?
		if (null != object && fieldType.isAssignableFrom(object.getClass()) && !(object instanceof JSONArray)){
			// A value already of the field's type is used unchanged, but a JSONArray is always
			// rebuilt so collection fields get elements of their declared type.
			return (F)object;
		} else if (fieldType.isPrimitive()){
			return constructPrimitive(object, fieldType);
		} else {
			return constructNonPrimitive(object, fieldType, genericType);
		}
	}

	private <F> F constructPrimitive(final Object object, final Class<F> fieldType) {
		try
		{
			// Booleans are returned unchanged; the other primitives are parsed from toString, so
			// "42" or 42L both give 42 for an int field, while 4.5 throws NumberFormatException.
			if (fieldType == boolean.class){
				return (F)object;
			} else if (fieldType == byte.class){
				return (F)Byte.valueOf(object.toString());
			} else if (fieldType == char.class){
				// The first character of a String is used; an empty string throws
				// StringIndexOutOfBoundsException.
				return (F)new Character(((String)object).charAt(0));
			} else if (fieldType == short.class){
				return (F)Short.valueOf(object.toString());
			} else if (fieldType == int.class){
				return (F)Integer.valueOf(object.toString());
			} else if (fieldType == long.class){
				return (F)Long.valueOf(object.toString());
			} else if (fieldType == float.class){
				return (F)Float.valueOf(object.toString());
			} else if (fieldType == double.class){
				return (F)Double.valueOf(object.toString());
			} else {
				return (F)object;
			}
		}
		catch(ClassCastException ex)
		{
			throw createConfusingArgumentsException("constructPrimitive", object, fieldType, ex);
		}
	}

	private <F> F constructNonPrimitive(final Object object, final Class<F> fieldType, final Type genericType) {
		if (object == null){
			return null;
		}

		try {
			// Each test asks whether the field type is a subtype of the category, so an Object or
			// Serializable field falls through to constructObject.
			if (String.class.isAssignableFrom(fieldType)){
				return (F)constructString(object);
			} else if (Number.class.isAssignableFrom(fieldType)){
				return constructNumber(object, fieldType);
			} else if (Collection.class.isAssignableFrom(fieldType)){
				return constructCollection(object, fieldType, genericType);
			} else if (Map.class.isAssignableFrom(fieldType)){
				return constructMap(object, fieldType, genericType);
			} else if (fieldType.isArray()){
				return constructArray(object, fieldType);
			} else if (fieldType.isEnum()){
				return constructEnum(object, fieldType);
			} else if (Date.class.isAssignableFrom(fieldType)){
				return constructDate(object, fieldType);
			} else {
				return constructObject(object, fieldType);
			}
		} catch (Exception ex){
			// Every exception, including one already built here by a deeper call, is wrapped
			// again, so nested failures give a chain of messages.
			throw createConfusingArgumentsException("constructNonPrimitive", object, fieldType, ex);
		}
	}

	private String constructString(final Object object){
		if (object instanceof String){
			return (String)object;
		} else {
			return object.toString();
		}
	}


	private <F,V> F constructObject(final Object object, final Class<F> fieldType)
			throws SecurityException, IllegalArgumentException, NoSuchMethodException,
				InstantiationException, IllegalAccessException, InvocationTargetException{
		// throw back any values that were stored as dumb Objects that really
		// meant to be something strong.
		if (object instanceof String && fieldType.isAssignableFrom(String.class)){
			// JSON scalars go back unchanged when the field's type accepts them, e.g. a String
			// value for an Object field.
			return fieldType.cast(object);
		} else if (object instanceof Long && fieldType.isAssignableFrom(Long.class)){
			return fieldType.cast(object);
		} else if (object instanceof Double && fieldType.isAssignableFrom(Double.class)){
			return fieldType.cast(object);
		} else if (object instanceof Integer && fieldType.isAssignableFrom(Integer.class) ){
			return fieldType.cast(object);
		} else if (object instanceof Boolean && fieldType.isAssignableFrom(Boolean.class)){
			return fieldType.cast(object);
		} else if (object instanceof JSONObject){
			JSONObject json = (JSONObject)object;
			// A nested object is converted in full as fieldType, so that class needs a builder or
			// a public no-arg constructor.
			F value = convertJsonArtifact(json, fieldType);
			return value;
		} else if (object instanceof JSONArray && fieldType.isAssignableFrom(Collection.class)){
			JSONArray json = (JSONArray)object;
			// The bound of the class's own type parameter is used, so elements are converted as
			// Object.
			Class<V> innerType = getInnerType(fieldType);
			@SuppressWarnings("rawtypes")
			Collection<V> array = new ArrayList<V>();
			for (Object element : json){
				array.add(constructNonPrimitive(element, innerType, null));
			}
			return fieldType.cast(array);
		} else {
			throw createConfusingArgumentsException("constructObject", object, fieldType);
		}
	}
	private <F> F constructNumber(final Object object, final Class<F> fieldType)
			throws SecurityException, NoSuchMethodException, IllegalArgumentException,
				InstantiationException, IllegalAccessException, InvocationTargetException{

		// Example: a Long 5 for a Long field is returned as it is; for an Integer field it becomes
		// new Integer("5"), and a Double 2.5 there throws NumberFormatException.
		if (fieldType.isAssignableFrom(object.getClass())){
			return fieldType.cast(object);
		}
		// retrieve constructor that takes a string.
		Constructor<F> constructor = fieldType.getConstructor(new Class[]{String.class});

		// feed toString.
		F value = constructor.newInstance(object.toString());
		return value;
	}

	private <F> F constructEnum(final Object object, final Class<F> fieldType){
		// find the enum that maps to this name.
		F value = (F)Enum.valueOf((Class<Enum>) fieldType, object.toString());
		return value;
	}

	private <F> F constructDate(final Object object, final Class<F> fieldType){
		// Dates must arrive as a Long count of milliseconds; the result is a plain Date, so cast
		// fails for a subclass field type such as java.sql.Date.
		Long timestamp = (Long)object;
		Date value = new Date(timestamp.longValue());
		return fieldType.cast(value);
	}

	private <F, K, V> F constructMap(final Object object, final Class<F> fieldType, final Type genericType)
			throws IllegalAccessException, InstantiationException,
				SecurityException, IllegalArgumentException, NoSuchMethodException,
				InvocationTargetException{
		// get the key type and value type.
		TypeVariable<?>[] generics = fieldType.getTypeParameters();

		// These are the bounds of the class's declared type variables; the field's actual
		// arguments, when known, replace them below.
		Class<K> keyType = (Class<K>) generics[0].getBounds()[0];
		// For a Map or HashMap field these bounds are Object.
		Class<V> valueType = (Class<V>) generics[1].getBounds()[0];
		if (genericType instanceof ParameterizedType){
			Type[] args = ((ParameterizedType)genericType).getActualTypeArguments();
			// Type variables and wildcards keep the bound found above.
			keyType = (Class<K>)rawClass(args[0], keyType);
			valueType = (Class<V>)rawClass(args[1], valueType);
		}

		// instantiate a related concrete map type.
		Map<K,V> map = null;
		// Example: a field declared as Map gets a HashMap, a SortedMap field gets a TreeMap, and
		// any other type is made by its public no-arg constructor.
		if (fieldType.isAssignableFrom(HashMap.class)){
			map = new HashMap<K,V>();
		} else if (fieldType.isAssignableFrom(TreeMap.class)){
			map = new TreeMap<K,V>();
		} else {
			map = (Map<K,V>)fieldType.newInstance();
		}

		// The value must be a JSONObject; keys are converted too, so a Map<Integer, ?> key "7"
		// becomes new Integer("7").
		JSONObject json = (JSONObject)object;
		// fill it and return it back.
		for (Object jsonKey : json.keySet()){
			Object jsonValue = json.get(jsonKey);

			K mapKey = constructNonPrimitive(jsonKey, keyType, null);
			V mapValue = constructNonPrimitive(jsonValue, valueType, null);

			map.put(mapKey, mapValue);
		}

		return fieldType.cast(map);
	}

	// Type variables and wildcards fall back to the given class.
	private static Class<?> rawClass(final Type type, final Class<?> fallback){
		if (type instanceof Class<?>){
			return (Class<?>)type;
		} else if (type instanceof ParameterizedType){
			return (Class<?>)((ParameterizedType)type).getRawType();
		}
		return fallback;
	}

	private <F, V> F constructArray(final Object object, final Class<F> fieldType){
		JSONArray json = (JSONArray)object;

		Class<V> componentType = (Class<V>) fieldType.getComponentType();
		F array = (F) Array.newInstance(componentType, json.size());
		for (int i = 0; i < json.size(); i++){
			// Elements go through construct, so a primitive component type such as int is parsed
			// from each element's text.
			V value = construct(json.get(i), componentType, null);
			Array.set(array, i, value);
		}
		return array;
	}

	// Reads the class's declared parameter bound, not the field's actual argument: ArrayList gives
	// Object, and a class with no type parameters also gives Object.
	private <F, V> Class<V> getInnerType(final Class<F> fieldType){
		TypeVariable<?>[] generics = fieldType.getTypeParameters();
		if (generics == null ||
				generics.length == 0 ||
				generics[0].getBounds() == null ||
				generics[0].getBounds().length == 0){
			return (Class<V>)Object.class;
		}

		Class<V> innerType = (Class<V>) generics[0].getBounds()[0];
		return innerType;
	}

	private <F, V> F constructCollection(final Object object, final Class<F> fieldType, final Type genericType)
			throws IllegalAccessException, InstantiationException{

		Class<V> innerType = null;
		Type innerGeneric = null;
		if (genericType instanceof ParameterizedType){
			// Example: List<Date> gives innerType Date; List<List<String>> gives List with
			// innerGeneric List<String>, which the next level uses for its own elements.
			innerType = (Class<V>)getInnerType(genericType);
			innerGeneric = ((ParameterizedType)genericType).getActualTypeArguments()[0];
		} else {
			innerType = getInnerType(fieldType);
		}

		Collection<V> result = null;

		// what kind of collection is it?
		if (fieldType.isAssignableFrom(ArrayList.class)){
			result = new ArrayList<V>();
		} else if (fieldType.isAssignableFrom(HashSet.class)){
			result = new HashSet<V>();
		} else if (fieldType.isAssignableFrom(TreeSet.class)){
			result = new TreeSet<V>();
		} else {
			result = (Collection<V>) fieldType.newInstance();
		}

		// iterate through json array, adding in elements, based on type.
		if (object instanceof JSONArray){
			JSONArray json = (JSONArray)object;
			for (Object obj : json){
				result.add(constructNonPrimitive(obj, innerType, innerGeneric));
			}
		}
		// fill data.
		return fieldType.cast(result);
	}

	private Class<?> getInnerType(final Type genericType){
		return getInnerType(genericType, 0);
	}

	// depth limits the unwrapping: from depth 1 on, a parameterized type whose first argument is
	// not a class gives its own raw type. Example: List<? extends Number> goes to the wildcard
	// with depth 1 and gives Number.
	private Class<?> getInnerType(final Type genericType, int depth){
		// declare return
		Class<?> innerType = null;

		// The genericType is a class... no need to resolve any further.
		if (genericType instanceof Class<?>){
			innerType = (Class<?>)genericType;
		} else if (genericType instanceof ParameterizedType){

			ParameterizedType aType = (ParameterizedType)genericType;

			// get the actual type
			Type t = aType.getActualTypeArguments()[0];
			if (t instanceof Class){
				innerType = (Class<?>)t;
			} else {
				// strip down the inner type, but only one level deep.
				if (depth == 0){
					// avoid Array<Array<Array<Array<Array<Array<Date>>>>>>>
					innerType = (t instanceof ParameterizedType)
						? (Class<?>)((ParameterizedType)t).getRawType()
						: getInnerType(t, depth + 1);

				} else {
					innerType = (Class<?>)aType.getRawType();
				}
			}

		} else if (genericType instanceof WildcardType){

			WildcardType aType = (WildcardType)genericType;

			// what is the datatype?
			Type t = null;
			// A lower bound wins, so ? super Integer gives Integer, while a bare ? gives its upper
			// bound Object.
			if (aType.getLowerBounds().length > 0){
				t = aType.getLowerBounds()[0];
			} else if (aType.getUpperBounds().length > 0){
				t = aType.getUpperBounds()[0];
			}

			innerType = getInnerType(t, depth + 1);
		}

		return innerType;
	}

	// Throws instead of returning, so a caller's throw around this call never runs.
	private IllegalArgumentException createConfusingArgumentsException(final
			String methodName, final Object object, final Class<?> clazz, final Exception ex){
		StringBuilder sb = new StringBuilder(methodName)
			.append(" method was unable to understand arguments( ");
		sb.append("object: ->").append(object).append("<-  ");
		sb.append("clazz: ").append(clazz).append(" )");

		IllegalArgumentException exception = new IllegalArgumentException(sb.toString(), ex);
		throw exception;
	}

	private IllegalArgumentException createConfusingArgumentsException(final
			String methodName, final Object object, final Class<?> clazz){
		// No cause is chained here.
		return createConfusingArgumentsException(methodName, object, clazz, null);
	}
}
