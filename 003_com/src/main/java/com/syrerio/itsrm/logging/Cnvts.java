package com.syrerio.itsrm.logging;

import java.lang.reflect.Field;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * This class provides some useful methods (static) for objects to
 * string conversions with the purpose to be used in logging.
 * It is based on the <code>CnvtsBase</code> class, in the sense
 * that all the classes which do the actual conversion work are
 * children of <code>CnvtsBase</code>.
 * 	 Note - this class is instantiable.
 **/

public class Cnvts {


    // Several constants to specify how much detail user wants in displays of objects
    
	/*
	   One can think of (displayed) detail as a height axis from bottom to top, the bottom
	   (detail == 0) giving minimal information (almost always only the class name)
	   and the top (detail == 16) giving full detail.
	   
	   DETAIL_MINxx and DETAIL_MEDxx should be regarded as relative (in) depth to current
	   displayed object. E.g. DETAIL_MIN1 means that the containing object is displayed
	   with DETAIL_MIN (depth 0), but its members (depth 1) are displayed with DETAIL_MIN1
	*/
    	public static final int DETAIL_MIN = 0;
    	public static final String STR_DETAIL_MIN = Integer.toString(DETAIL_MIN);
    	public static final int DETAIL_MIN1 = DETAIL_MIN+1;
    	public static final String STR_DETAIL_MIN1 = Integer.toString(DETAIL_MIN1);
    	public static final int DETAIL_MIN2 = DETAIL_MIN1+1;
    	public static final String STR_DETAIL_MIN2 = Integer.toString(DETAIL_MIN2);
    	public static final int DETAIL_MINMED = 4;
    	public static final String STR_DETAIL_MINMED = Integer.toString(DETAIL_MINMED);
    	public static final int DETAIL_MED = 8;
    	public static final String STR_DETAIL_MED = Integer.toString(DETAIL_MED);
    	public static final int DETAIL_MEDMAX = 12;
    	public static final String STR_DETAIL_MEDMAX = Integer.toString(DETAIL_MEDMAX);
    	public static final int DETAIL_MAX = 16;
    	public static final String STR_DETAIL_MAX = Integer.toString(DETAIL_MAX);

	/*
	   Truncation very specific. It's not related to the "depth" of
	   the displayed object, but rather a method of displaying some
	   objects (e.g. StringBuffers) for which the string representation
	   may get very long.
	*/
	public static final int TRUNC_COND = 0;		// May truncate depending on detail
	public static final int TRUNCATE = 1;		// Force truncation
	public static final int NOTRUNCATE = 2;		// Force counter truncation

	// Default values for detail width, truncation, maximum allowed depth, reflection:

	public static final int DEFAULT_DETAIL = DETAIL_MED;
	public static final int DEFAULT_TRUNC  = TRUNC_COND;
	public static final int DEFAULT_MAX_ALLOWED_DEPTH = 3;
    public static final boolean DEFAULT_USE_REFLECT = false;


    // Default values for detail, truncation, used if no detail, trunc specified in public call
	
	protected static int defaultDetail = DEFAULT_DETAIL;
	protected static int defaultTrunc  = DEFAULT_TRUNC;

	// From how many nested members is real work suspended.
	        
	protected static int maxAllowedDepth = DEFAULT_MAX_ALLOWED_DEPTH;

	// Whether to use reflection to display objects with generic converter.
	protected static boolean useReflectForObjectsWithoutConverter = DEFAULT_USE_REFLECT;
	
	// If use reflection, packages of interest for which objects
	// without specific converters will be displayed.
	// null means all the packages
	protected static String[] packagesOfInterest = null;

	// Hash table of all the available converters, initialized with
	// the default converters.
	protected static Hashtable availableConverters = new Hashtable();
	
	// All the default converters are instantiated here. Instantiated
	// only once, to save space/time needed in instantiation.
	protected static CnvtsBase aCnvtsBase = new CnvtsBase().setAssociatedObjectTypes(new String[]{Object.class.getName()});
	protected static CnvtsBaseUseReflect aCnvtsBaseUseReflect = new CnvtsBaseUseReflect();
	protected static CnvtsObjectArray aCnvtsObjectArray = new CnvtsObjectArray();

    /**
	 * Initialization of all default converters in the available converters
	 * hashtable. 
	 **/
	
	static {
		// Registered in this order. CnvtsVector and CnvtsHashtable come after CnvtsCollection and
		// CnvtsMap, but their type lists do not overlap, so the exact-name lookup picks them for
		// Vector and Hashtable.
		loadConverters(new CnvtsBase[]{
			aCnvtsBase,	
			aCnvtsObjectArray,
			new CnvtsCollection(),
			new CnvtsMap(),
			new CnvtsVector(),
			new CnvtsHashtable(),
			new CnvtsPrimitiveArray(),
			new CnvtsString()
		});
	}



	/**
	 * Loads a specified converter (or more) in the available converters
	 * hash table.
	 * @param converter Object that should be added to availableConverters.
	 * It may be:
	 * <ul><li> an object of class <code>CnvtsBase</code> or some class which
	 * extends it
	 *     <li> a <code>java.lang.String</code> representing a class which
	 * extends <code>CnvtsBase</code>
	 *     <li> an object of class <code>java.lang.Class</code> which
	 * represents a class which extends <code>CnvtsBase</code>.
	 * </ul>
	 * Otherwise, no action will be taken.
	 * If it is an instance of <code>CnvtsBase</code>, the method
	 * <code>getAssociatedObjectTypes()</code> will be called and so, this
	 * specific converter will be added for each object type (class name)
	 * for which it is associated.
	 * 	 @param converter Object which represents a converter (or more) to load.
	 * @return <code>true</code> if at least one converter was successfully
	 * loaded, <code>false</code> otherwise.
	 **/

	public static boolean loadConverter(Object converter) {
		boolean loaded = false;
		try {
			if (converter != null) {
				if (converter instanceof String)
					converter = Class.forName((String)converter).newInstance();
				else if (converter instanceof Class)
					converter = ((Class)converter).newInstance();
				if (!(converter instanceof CnvtsBase))
					return false;
				CnvtsBase cnv = (CnvtsBase)converter;
				String[] associatedObjectTypes = cnv.getAssociatedObjectTypes();
				if (associatedObjectTypes != null)
					for (int j=0; j<associatedObjectTypes.length; j++) {
						String objectType = associatedObjectTypes[j];
						// The trimmed name is the key. A later converter for the same name
						// replaces the earlier one, so loading order decides the winner.
						if ((objectType == null) || (objectType = objectType.trim()).length() <= 0)
							continue;
						availableConverters.put(objectType, cnv);
						loaded = true;
					}
			}
		} catch (Throwable t) {}
		return loaded;
	}
	
	/**
	 * Loads some user specified converters in the available converters
	 * hash table. 
	 * @param converters see the javadoc for <code>loadConverter()</code> method
	 * @return the number of converters which were succesfully
	 * added to the list.
	 **/
	
	public static int loadConverters(Object[] converters) {
		int counter = 0;
		if (converters != null)
			for (int i=0; i<converters.length; i++)
				if (loadConverter(converters[i]))
					counter++;
		return counter;
	}
	

	// Setter and getter methods:

	public static int getDefaultDetail() {return defaultDetail;}

	public static void setDefaultDetail(int defDetail) {
			defaultDetail = defDetail;
	}

	public static int getDefaultTrunc() {return defaultTrunc;}

	public static void setDefaultTrunc(int defTrunc) {defaultTrunc = defTrunc;}

	public static int getMaxAllowedDepth() {return maxAllowedDepth;}

	public static void setMaxAllowedDepth(int allowedDepth) {
		maxAllowedDepth = allowedDepth;
	}
	
	public static boolean isUseReflectForObjectsWithoutConverter() {
		return useReflectForObjectsWithoutConverter;
	}
	
	public static void setUseReflectForObjectsWithoutConverter(boolean useReflect) {
		useReflectForObjectsWithoutConverter = useReflect;
	}
	
	public static String[] getPackagesOfInterest() {return packagesOfInterest;}
	
	public static void setPackagesOfInterest(String[] packages) {
		packagesOfInterest = packages;
	}


    // The easy-to-use user methods:



    /**
   	 * Very flexible method with practically whole functionality.
     * @param obj Object to be converted.
     * @param cls Preferred class name. This can be an interface also,
     * or class that <code>obj</code> extends. If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @param wholeChain If obj is in a parent-children chain and wholeChain
     * is <b>true</b>, then each obj's children will be displayed
	 * (toString() representation).
     * @return A string representation of obj
	 **/
	
	public static String ts(Object obj, Class cls, int detail, int trunc,
							Object[] mapKeys, Object[] exclMapKeys,
							boolean wholeChain) {
		return internalts(null, obj, cls, detail, trunc, mapKeys, exclMapKeys,
							wholeChain).toString();
	}

    /**
     * Simplest object to string conversion.
	 * @param obj Object to be converted.
	 * @return A string representation of obj
	 **/

	public static String ts(Object obj) {
		
		return ts(obj, null, defaultDetail, defaultTrunc, null, null, false);
	}

	/**
     * Preferred class conversion.
     * @param obj Object to be converted.
     * @param cls Preferred class representation for this specific obj.
	 * This can be an interface also, or class that obj extends.
	 * If does not apply, it will be skipped.
     * @return A string representation of obj, based on <code>cls</code>
	 **/
	
	public static String ts(Object obj, Class cls) {
		
		return ts(obj, cls, defaultDetail, defaultTrunc, null, null, false);
	}
	
	
	/**
	 * Conversion with a specific detail width.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @return A string representation of obj.
	 **/
	
	public static String ts(Object obj, int detail) {
		
		return ts(obj, null, detail, defaultTrunc, null, null, false);
	}
    
	/**
     * Preferred class conversion with a specific detail width.
     * @param obj Object to be converted.
     * @param cls Preferred class name. This can be an interface also,
     * or class that obj extends. If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @return A string representation of obj
	 **/
	
	public static String ts(Object obj, Class cls, int detail) {
		
		return ts(obj, cls, detail, defaultTrunc, null, null, false);
	}



	/**
	 * Conversion with a specific detail width and truncation option.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @return A string representation of obj
	 **/
	
	public static String ts(Object obj, int detail, int trunc) {
		
		return ts(obj, null, detail, trunc, null, null, false);
	}


	/**
     * Preferred class conversion with a specific detail width
	 * and truncation option.
     * @param obj Object to be converted.
     * @param cls Preferred class name. This can be an interface also,
     * or class that obj extends. If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @return A string representation of obj
	 **/
	
	public static String ts(Object obj, Class cls, int detail, int trunc) {
		
		return ts(obj, cls, detail, trunc, null, null, false);
	}



	/**
	 * Returns string representation of a boolean <code>arg</code>.
     * @param arg boolean to be converted.
     * @return <code>Boolean.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(boolean arg) {return Boolean.toString(arg);}


	/**
	 * Returns string representation of a boolean <code>arg</code>.
     * with a specific detail. Second parameter is omited
	 * @param arg boolean to be converted.
     * @return <code>Boolean.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(boolean arg, int detail) {return Boolean.toString(arg);}


	/**
	 * Returns string representation of a boolean <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg boolean to be converted.
     * @return <code>Boolean.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(boolean arg, int detail, int trunc) {return Boolean.toString(arg);}



	/**
	 * Returns string representation of a character <code>arg</code>.
     * @param arg char to be converted.
     * @return <code>Character.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(char arg) {return Character.toString(arg);}


	/**
	 * Returns string representation of a char <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg char to be converted.
     * @return <code>Character.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(char arg, int detail) {return Character.toString(arg);}


	/**
	 * Returns string representation of a char <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg char to be converted.
     * @return <code>Character.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(char arg, int detail, int trunc) {return Character.toString(arg);}



	/**
	 * Returns string representation of a byte <code>arg</code>.
     * @param arg byte to be converted.
     * @return <code>Byte.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(byte arg) {return Byte.toString(arg);}


	/**
	 * Returns string representation of a byte <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg byte to be converted.
     * @return <code>Byte.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(byte arg, int detail) {return Byte.toString(arg);}


	/**
	 * Returns string representation of a byte <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg byte to be converted.
     * @return <code>Byte.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(byte arg, int detail, int trunc) {return Byte.toString(arg);}



	/**
	 * Returns string representation of a short <code>arg</code>.
     * @param arg short to be converted.
     * @return <code>Short.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(short arg) {return Short.toString(arg);}


	/**
	 * Returns string representation of a short <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg short to be converted.
     * @return <code>Short.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(short arg, int detail) {return Short.toString(arg);}


	/**
	 * Returns string representation of a short <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg short to be converted.
     * @return <code>Short.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(short arg, int detail, int trunc) {return Short.toString(arg);}



	/**
	 * Returns string representation of an int <code>arg</code>.
     * @param arg int to be converted.
     * @return <code>Integer.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(int arg) {return Integer.toString(arg);}


	/**
	 * Returns string representation of an int <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg int to be converted.
     * @return <code>Integer.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(int arg, int detail) {return Integer.toString(arg);}


	/**
	 * Returns string representation of an int <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg int to be converted.
     * @return <code>Integer.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(int arg, int detail, int trunc) {return Integer.toString(arg);}



	/**
	 * Returns string representation of a long <code>arg</code>.
     * @param arg long to be converted.
     * @return <code>Long.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(long arg) {return Long.toString(arg);}


	/**
	 * Returns string representation of a long <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg long to be converted.
     * @return <code>Long.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(long arg, int detail) {return Long.toString(arg);}


	/**
	 * Returns string representation of a long <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg long to be converted.
     * @return <code>Long.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(long arg, int detail, int trunc) {return Long.toString(arg);}



	/**
	 * Returns string representation of a float <code>arg</code>.
     * @param arg float to be converted.
     * @return <code>Float.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(float arg) {return Float.toString(arg);}


	/**
	 * Returns string representation of a float <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg float to be converted.
     * @return <code>Float.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(float arg, int detail) {return Float.toString(arg);}


	/**
	 * Returns string representation of a float <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg float to be converted.
     * @return <code>Float.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(float arg, int detail, int trunc) {return Float.toString(arg);}



	/**
	 * Returns string representation of a double <code>arg</code>.
     * @param arg double to be converted.
     * @return <code>Double.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(double arg) {return Double.toString(arg);}


	/**
	 * Returns string representation of a double <code>arg</code>.
     * with a specific detail. Second parameter is omited.
	 * @param arg double to be converted.
     * @return <code>Double.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(double arg, int detail) {
		return Double.toString(arg);
	}


	/**
	 * Returns string representation of a double <code>arg</code>.
     * with a specific detail and truncation.
	 * Parameters <code>detail</code> and <code>trunc</code> are omited.
	 * @param arg double to be converted.
     * @return <code>Double.toString</code> method called with
	 * <code>arg</code> as parameter.
	 **/
	
	public static String ts(double arg, int detail, int trunc) {
		return Double.toString(arg);
	}




	/**
     * Conversion following the whole chain of obj.
     * @param obj Object to be converted.
     * @return A string representation of obj
	 **/
	
	public static String tsChain(Object obj) {
		
		return ts(obj, null, defaultDetail, defaultTrunc, null, null, true);
	}

	/**
     * Preferred class conversion following the whole chain of obj.
     * @param obj Object to be converted.
     * @param cls Preferred class representation for this specific obj.
	 * This can be an interface also, or class that obj extends.
	 * If does not apply, it will be skipped.
     * @return A string representation of obj, based on <code>cls</code>
	 **/
	
	public static String tsChain(Object obj, Class cls) {
		
		return ts(obj, cls, defaultDetail, defaultTrunc, null, null, true);
	}

	
	/**
	 * Conversion following the whole chain of obj with a specific detail.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @return A string representation of obj
	 **/
	
	public static String tsChain(Object obj, int detail) {
		
		return ts(obj, null, detail, defaultTrunc, null, null, true);
	}
    
	/**
     * Preferred class conversion following the whole chain of obj
	 * with a specific detail.
     * @param obj Object to be converted.
     * @param cls Preferred class name. This can be an interface also,
     * or class that obj extends. If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @return A string representation of obj
	 **/
	
	public static String tsChain(Object obj, Class cls, int detail) {
		
		return ts(obj, cls, detail, defaultTrunc, null, null, true);
	}



	/**
	 * Conversion following the whole chain of obj with a specific detail
	 * and truncation option.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @return A string representation of obj
	 **/
	
	public static String tsChain(Object obj, int detail, int trunc) {
		
		return ts(obj, null, detail, trunc, null, null, true);
	}


	/**
     * Preferred class conversion following the whole chain of obj
	 * with a specific detail and truncation option.
     * @param obj Object to be converted.
     * @param cls Preferred class name. This can be an interface also,
     * or class that obj extends. If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @return A string representation of obj
	 **/
	
	public static String tsChain(Object obj, Class cls, int detail, int trunc) {
		
		return ts(obj, cls, detail, trunc, null, null, true);
	}	
	
	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map. Should be called also with default detail, trunc settings.
     * @param obj Object to be converted.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, Object[] mapKeys,
							   Object[] exclMapKeys) {
		return ts(obj, null, defaultDetail, defaultTrunc, mapKeys,
				  exclMapKeys, false);
	}

	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map and a preferred class for it.
     * Should be called also with default detail, trunc settings.
     * @param obj Object to be converted.
     * @param cls Preferred class representation for this specific obj.
	 * This can be an interface also, or class that obj extends.
	 * If does not apply, it will be skipped.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, Class cls, Object[] mapKeys,
							   Object[] exclMapKeys) {
		return ts(obj, cls, defaultDetail, defaultTrunc, mapKeys,
				  exclMapKeys, false);
	}

	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map with a specific detail.
	 * Should be called also with default trunc setting.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, int detail, Object[] mapKeys,
							   Object[] exclMapKeys) {
		return ts(obj, null, detail, defaultTrunc, mapKeys,
				  exclMapKeys, false);
	}
	
	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map and a preferred class for it with a specific detail.
	 * Should be called also with default trunc setting.
     * @param obj Object to be converted.
     * @param cls Preferred class representation for this specific obj.
	 * This can be an interface also, or class that obj extends.
	 * If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, Class cls, int detail,
							   Object[] mapKeys, Object[] exclMapKeys) {
		return ts(obj, cls, detail, defaultTrunc, mapKeys,
				  exclMapKeys, false);
	}
	
	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map with a specific detail and truncation option.
     * @param obj Object to be converted.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, int detail, int trunc,
							   Object[] mapKeys, Object[] exclMapKeys) {
		return ts(obj, null, detail, trunc, mapKeys,
				  exclMapKeys, false);
	}


	/**
     * Provides mapKeys and exclMapKeys for object obj of type
	 * java.util.Map and a preferred class for it with a specific detail
	 * and truncation option.
     * @param obj Object to be converted.
     * @param cls Preferred class representation for this specific obj.
	 * This can be an interface also, or class that obj extends.
	 * If does not apply, it will be skipped.
     * @param detail Desired width of detail.
     * @param trunc Whether truncation is allowed or suppressed.
     * @param mapKeys If obj is a Map, this is the array of keys which should be
     * displayed. If null and obj is a Map, all the keys are displayed.
	 * @param exclMapKeys If obj is a Map and mapKeys == null, this is the
	 * array of keys which should <b>not</b> be displayed.
     * @return A string representation of obj
	 **/
	
	public static String tsMap(Object obj, Class cls, int detail, int trunc,
							   Object[] mapKeys, Object[] exclMapKeys) {
		return ts(obj, cls, detail, trunc, mapKeys, exclMapKeys, false);
	}



    /**
	 * Internal method which performs all the serious and often fussy work.
     **/

	protected static StringBuffer internalts(List travers,
											 Object obj, Class cls,
											 int detail, int trunc,
											 Object[] mapKeys, Object[] exclMapKeys,
											 boolean wholeChain) {
		if (obj == null)
			return new StringBuffer("null");

		if (detail < DETAIL_MIN)
			detail = DETAIL_MIN;
		if (detail > DETAIL_MAX)
			detail = DETAIL_MAX;

		// Any trunc value outside the three known options is treated as TRUNC_COND.
		if ((trunc != TRUNC_COND) && (trunc != TRUNCATE) &&
			(trunc != NOTRUNCATE))
			trunc = TRUNC_COND;

		if (travers == null)
			travers = new ArrayList();

		int traversInitialSize = travers.size();
		
		try {	
			CnvtsBase converter = findConverter(obj, cls);

			// If infinite loop contained, then splicing the chain
			if (searchTraversForIdenticalObjectOrDepthExceeding(travers, obj, true)) {
				detail = DETAIL_MIN;
				trunc = TRUNCATE;
				wholeChain = false;
			}

			Object nextInChain = null;
			if (wholeChain && converter.allowsChaining(obj)) {
				nextInChain = converter.nextObjectInChain(obj);
				if (nextInChain != null) {
					// The chain as a whole gets the doubled array limit from CnvtsObjectArray. The
					// elements below get the lower array-element detail.
					int truncSize = aCnvtsObjectArray.findTruncSize(detail, trunc, obj);
					StringBuffer buff = new StringBuffer("[");
					detail = aCnvtsBase.calculateArrayElementsDetail(detail, obj);
					trunc = aCnvtsBase.calculateArrayElementsTrunc(trunc, obj);
					for (int i=0;; i++) {
						if (i > 0) {
							buff.append(", ");

							// The null marks a chain step rather than a nesting level, so
							// searchTraversForIdenticalObjectOrDepthExceeding does not count chain
							// length against maxAllowedDepth.
							travers.add(null); // Separator between the elements of the chain in travers
						}

						travers.add(obj);
						// Taken after adding obj, so restoring to this size drops only what toStr
						// added and leaves the chain elements already in place for the
						// identical-object check.
						int traversCurrentsize = travers.size();
						// Each element is converted with wholeChain false, so an element's own
						// chain is not expanded again inside this loop.
						StringBuffer val = converter.toStr(	travers, obj,
															detail, trunc,
															mapKeys, exclMapKeys,
															false);
						restoreListSize(travers, traversCurrentsize);

						// Adds nothing once the limit would be passed. The marker reports i, the
						// number of chain elements already shown.
						if (!aCnvtsObjectArray.fitInBuffer(buff, val, 0, truncSize)) {
							CnvtsBase.rtrim(buff).append(CnvtsBase.TRUNCMSG(i));
							break;
						}
						buff.append(val);
						if (!wholeChain)
							break;

						// Next one?
						obj = (i == 0) ? nextInChain : ((converter.allowsChaining(obj)) ? converter.nextObjectInChain(obj) : null);
						if (obj == null)
							break;
						
						// If infinite loop contained, then splicing the chain
						if (searchTraversForIdenticalObjectOrDepthExceeding(travers, obj, false)) {
							detail = DETAIL_MIN;
							trunc = TRUNCATE;
							wholeChain = false;
						}
					} //for         
					buff.append("]");
					return buff;
				} // If nextInChain
			} // If allowsChaining
		
			travers.add(obj);
			return converter.toStr(travers, obj, detail, trunc,
								   mapKeys, exclMapKeys, wholeChain);
		} catch(Throwable t) {
			StringBuffer msg = new StringBuffer("<<<Internal error in Cnvts.internalts()");
			try {
				StringBuffer objName = CnvtsBase.tsOnlyClassName(obj);
				msg.append(" processing ").append(objName);					
			} //try
			catch(Throwable t2){}
			msg.append(">>>");
			return msg;
		} finally {
			// Every path out of internalts, including the error path, trims travers back to its
			// size on entry. Converters share one list, so any entries left behind would make
			// later siblings look like cycles or look too deep.
			restoreListSize(travers, traversInitialSize); // To be ensured travers is in the same state as it was upon entering internalts()
		}
	}


	/**
	 * Returns best converter for <code>obj</code>.
	 * Goes up the class hierarchy of <code>obj</code> until it either finds
	 * a converter compatible with this class or Object is reached.
	 * If dynamic TS is in use, and if object is not of special type, then obtains
	 * a CnvtsBaseUseReflect converter.
	 * @param obj <code>Object</code> to be converted.
	 * @param cls Desired <code>Class</code>.
	 * @return Best <code>CnvtsBase</code> converter for <code>obj</code>. 
     **/

	protected static CnvtsBase findConverter(Object obj, Class cls) {
		CnvtsBase converter = null;
		if (obj != null) {
			// The preferred cls is used only if obj really is an instance of it and a converter is
			// registered under its exact name. Otherwise the runtime class is used.
			if (cls != null && cls.isInstance(obj)) {
				converter = (CnvtsBase)availableConverters.get(cls.getName());
			}
			if (converter == null) {
				cls = obj.getClass();
				converter = (CnvtsBase)availableConverters.get(cls.getName());
			}
			if (converter == null) { // Has to search the best reference
				// Superclasses are searched up to, but not including, Object. Interfaces are never
				// searched, so a class that only implements Collection or Map gets no collection
				// or map converter unless one of its superclasses is registered.
				if (!(obj instanceof Object[])) {
					do {
						converter = (CnvtsBase)availableConverters.get(cls.getName());
						if (converter != null)
							break;
						cls = cls.getSuperclass();
						if ((cls == null) || (cls == Object.class))
							break;
					} while (converter == null);
				} else {
					// Every Object[] subtype, such as String[], goes to the shared array
					// converter, since array classes have Object as their direct superclass.
					cls = Object[].class;
					converter = aCnvtsObjectArray;
				}
			}
		}
		
		if (converter == null) {
			converter = aCnvtsBase;
			// Reflection is never used for Number, Character or Boolean; their toString() is used.
			// Objects that do have a registered converter are not affected by this switch.
			if (useReflectForObjectsWithoutConverter) {
				if ((obj instanceof Number) ||
					(obj instanceof Character) ||
					(obj instanceof Boolean))
						return converter;
				String clsName = obj.getClass().getName();
				if (packagesOfInterest != null) {
					for (int i=0; i<packagesOfInterest.length; i++) {
						// A package name without a trailing dot gets one added, so a package named
						// a.b matches a.b.C but not a.bc.D. An entry in the array that is null
						// throws a NullPointerException here.
						String pack = packagesOfInterest[i].trim();
						if (!pack.endsWith(".")) 
							pack = pack + '.';
						if (clsName.startsWith(pack)) {
							converter = aCnvtsBaseUseReflect;
							break;
						}
					} //for i
				} else {
					converter = aCnvtsBaseUseReflect;
				}
			}
		}

		return converter;
	}

	protected static boolean searchTraversForIdenticalObjectOrDepthExceeding(
																	List travers,
																	Object obj,
																	boolean verifyDepth) {
		// Linear scan of the current path, which is at most about maxAllowedDepth levels plus the
		// chain separators.
		int n = travers.size();
		int nullObjectsNo = 0;
		for (int i = 0; i < n; i++) {
			Object o = travers.get(i);
			if (o == null) {
				nullObjectsNo++;
				continue;
			}			
			// Identity comparison, not equals(), so two distinct but equal objects are both
			// expanded. Only the very same instance already on the current path is treated as a
			// cycle.
			if (o == obj)
				return true;
			} //for
		// Each null in travers is a separator between chain elements, and the size is reduced by
		// two per separator. A chain of three objects (A, null, B, null, C) counts 5 - 2 - 2 = 1,
		// so a long sideways chain does not count as nesting depth.
		return (verifyDepth && (n - nullObjectsNo - nullObjectsNo >= maxAllowedDepth));
	}

	protected static void restoreListSize(List travers, int initialSize) {
		for (int i = travers.size() - 1; i >= initialSize; i--)
			travers.remove(i);
	}


	/**
	 * Partial state of an object to string conversion process,
	 * shared between the member conversions of one object.
	 **/

	public static class PartialState {

		public int orderCounter = 0;
		public int detail = DETAIL_MED;
		public int truncSize = CnvtsBase.DEFAULT_TRUNC_MED;
		public boolean alreadyTruncated = false;
		public boolean containsEqualChar = false;
		public List travers = null;
		public HashSet alreadyDisplayed = new HashSet();
		public StringBuffer buff = new StringBuffer();
		public int membersDetail = DETAIL_MINMED;
		public int membersTrunc = TRUNC_COND;

		public PartialState(int detail, int truncSize, List travers,
							int membersDetail, int membersTrunc) {
			this.detail = detail;
			this.truncSize = truncSize;
			this.travers = travers;
			this.membersDetail = membersDetail;
			this.membersTrunc = membersTrunc;
		}

		/**
		 * Whether a member with the given minimal detail should still be converted.
		 **/

		public boolean shouldProceed(int minDetail) {
			// Rejects minimal detail values outside DETAIL_MIN to DETAIL_MAX, so such members are
			// never shown.
			return (detail >= minDetail && !alreadyTruncated &&
					minDetail >= DETAIL_MIN && minDetail <= DETAIL_MAX);
		}
	} //PartialState


	/**
	 * Generic converter, using the <code>toString()</code> method of the
	 * object. It is the parent of all the other converters and provides
	 * the common helper methods.
	 **/

	public static class CnvtsBase {

		public static final int DETAIL_MIN = 0;
		public static final int DETAIL_MIN1 = DETAIL_MIN+1;
		public static final int DETAIL_MIN2 = DETAIL_MIN1+1;
		public static final int DETAIL_MINMED = 4;
		public static final int DETAIL_MED = 8;
		public static final int DETAIL_MEDMAX = 12;
		public static final int DETAIL_MAX = 16;

		public static final int TRUNC_COND = 0;
		public static final int TRUNCATE = 1;
		public static final int NOTRUNCATE = 2;

		// Maximal lengths of the string representation for the detail levels
		public static final int DEFAULT_TRUNC_MIN = 256;
		public static final int DEFAULT_TRUNC_MINMED = 512;
		public static final int DEFAULT_TRUNC_MED = 1024;
		public static final int DEFAULT_TRUNC_MEDMAX = 2048;
		public static final int DEFAULT_TRUNC_MAX = 4096;
		public static final int SIZE_NOTRUNC = 262144;

		// How the class name is included in the string representation
		public static final int NO_CLASS_NAME = 0;
		public static final int CLASS_NAME_SHORT = 1;
		public static final int CLASS_NAME_LONG = 2;

		public int truncMin = DEFAULT_TRUNC_MIN;
		public int truncMinMed = DEFAULT_TRUNC_MINMED;
		public int truncMed = DEFAULT_TRUNC_MED;
		public int truncMedMax = DEFAULT_TRUNC_MEDMAX;
		public int truncMax = DEFAULT_TRUNC_MAX;

		public static final String TRUNCMSG = " ...(TRUNCATED)";

		public static String TRUNCMSG(int displayed) {
			return " ...(TRUNCATED: Displayed only " + displayed + " elem)";
		}

		public static String TRUNCMSG(int displayed, int total) {
			return " ...(TRUNCATED: Displayed only " + displayed + " elem from " + total + ")";
		}

		protected String[] associatedObjectTypes = null;

		public String[] getAssociatedObjectTypes() {return associatedObjectTypes;}

		public CnvtsBase setAssociatedObjectTypes(String[] associatedObjectTypes) {
			// null keeps the current list. The array is stored as given, not copied.
			if (associatedObjectTypes != null)
				this.associatedObjectTypes = associatedObjectTypes;
			return this;
		}

		public CnvtsBase setAssociatedObjectType(String associatedObjectType) {
			// The trimmed name is appended. Blank or null names are ignored, and duplicates are
			// kept.
			if (associatedObjectType != null && (associatedObjectType = associatedObjectType.trim()).length() > 0) {
				if (associatedObjectTypes == null)
					associatedObjectTypes = new String[]{associatedObjectType};
				else {
					int n = associatedObjectTypes.length;
					String[] assocTypes = new String[n+1];
					System.arraycopy(associatedObjectTypes, 0, assocTypes, 0, n);
					assocTypes[n] = associatedObjectType;
					associatedObjectTypes = assocTypes;
				}
			}
			return this;
		}

		/**
		 * Removes the trailing white space (and control characters) of src.
		 **/

		public static StringBuffer rtrim(StringBuffer src) {
			if (src != null) {
				int len = src.length();
				int poz = len - 1;
				// Every char up to and including ' ' (code 32) counts as trailing white space,
				// control characters included.
				while (poz >= 0 && src.charAt(poz) <= ' ')
					poz--;
				poz++;
				if (poz < len)
					src.setLength(poz);
			}
			return src;
		}

		/**
		 * Returns the maximal length of the string representation
		 * for the given detail and truncation option.
		 **/

		public int findTruncSize(int detail, int trunc, Object obj) {
			int rezval = SIZE_NOTRUNC;
			// Conditional truncation limits only detail up to DETAIL_MEDMAX. Higher detail gets
			// SIZE_NOTRUNC. NOTRUNCATE always gets SIZE_NOTRUNC.
			if (trunc == TRUNC_COND) {
				if (detail <= DETAIL_MEDMAX)
					rezval = findTruncSize(detail, TRUNCATE, obj);
			} else if (trunc == TRUNCATE) {
				if (detail < DETAIL_MIN)
					detail = DETAIL_MIN;
				if (detail > DETAIL_MAX)
					detail = DETAIL_MAX;
				rezval = interpolate(detail,
						new int[]{DETAIL_MIN, DETAIL_MINMED, DETAIL_MED, DETAIL_MEDMAX, DETAIL_MAX},
						new int[]{truncMin, truncMinMed, truncMed, truncMedMax, truncMax});
			}
			return rezval;
		}

		/**
		 * Linear interpolation of x on the segments given by xArray and yArray.
		 **/

		public static int interpolate(int x, int[] xArray, int[] yArray) {
			int n;
			if (xArray == null || yArray == null || (n = xArray.length) == 0 || yArray.length != n)
				throw new RuntimeException("CnvtsBase.interpolate() bad parameters");
			if (n == 1)
				return yArray[0];
			int i = 1;
			// Picks the first segment whose right end is at least x. A value below xArray[0] or
			// above the last x is extrapolated from the first or last segment rather than clamped.
			while (i < n - 1 && x > xArray[i])
				i++;
			int x1 = xArray[i-1];
			int y1 = yArray[i-1];
			int x2 = xArray[i];
			int y2 = yArray[i];
			// Integer line through (x1,y1) and (x2,y2), truncated toward zero. With the default
			// CnvtsBase table, detail 6 falls between (4,512) and (8,1024): (512*6 - 4*1024 +
			// 8*512) / 4 = 3072 / 4 = 768.
			return ((y2 - y1) * x - x1 * y2 + x2 * y1) / (x2 - x1);
		}

		/**
		 * Cuts src to truncSize, preferably at a comma or a space,
		 * and appends the truncation message.
		 **/

		public StringBuffer truncate(StringBuffer src, int truncSize) {
			// A negative limit empties the text before the marker is added. The result can be
			// longer than truncSize by the length of TRUNCMSG.
			if (src != null && src.length() > truncSize) {
				if (truncSize < 0)
					truncSize = 0;
				src.setLength(truncSize);
				// Looks back only as far as 80% of the limit for a cut point. With truncSize 1024,
				// s = 819, so a comma or space after position 819 is ignored and the cut moves
				// back. If there is none, the hard cut at truncSize is kept.
				int s = (int)(truncSize * 0.8);
				// The +1 keeps the comma. A space found later than the comma wins over the comma.
				int p1 = src.lastIndexOf(",", s) + 1;
				int p2 = src.lastIndexOf(" ", s);
				if (p2 > p1)
					p1 = p2;
				if (p1 > 0)
					src.setLength(p1);
				rtrim(src).append(TRUNCMSG);
			}
			return src;
		}

		public StringBuffer truncate(String src, int truncSize) {
			return truncate(new StringBuffer(src), truncSize);
		}

		public boolean fitInBuffer(StringBuffer buff, StringBuffer src, int additional, int truncSize) {
			return buff.length() + src.length() + additional <= truncSize;
		}

		public boolean fitInBuffer(StringBuffer buff, String src, int additional, int truncSize) {
			return buff.length() + src.length() + additional <= truncSize;
		}

		public static StringBuffer tsOnlyClassName(Object obj) {
			return tsOnlyClassName(obj, false);
		}

		/**
		 * Returns the class name of obj, either without the package
		 * (shortForm) or followed by '@' and the hex hash code.
		 **/

		public static StringBuffer tsOnlyClassName(Object obj, boolean shortForm) {
			StringBuffer rez;
			if (obj == null)
				rez = new StringBuffer("null");
			else {
				rez = new StringBuffer(obj.getClass().getName());
				if (shortForm)
					rez = rez.delete(0, rez.lastIndexOf(".") + 1);
				else {
					try {
						// Calls the object's own hashCode(), which may be overridden and may
						// throw. If it throws, the "@hash" suffix is left out.
						int hashcode = obj.hashCode();
						rez.append('@').append(Integer.toHexString(hashcode));
					} catch (Throwable t) {}
				}
			}
			return rez;
		}

		protected PartialState instantiatePartialState(Object obj, int detail, int trunc, List travers) {
			int truncSize = findTruncSize(detail, trunc, obj);
			int membersDetail = calculateMembersDetail(detail, obj);
			int membersTrunc = calculateMembersTrunc(trunc, obj);
			PartialState stat = new PartialState(detail, truncSize, travers, membersDetail, membersTrunc);
			return stat;
		}

		/**
		 * Appends the string representation of a member to the partial state,
		 * as label=value.
		 * @return <b>true</b> if the member was appended, <b>false</b> otherwise.
		 **/

		protected boolean memberToStr(int minDetail, PartialState stat, String label,
									  Object memberObj, Class memberCls,
									  int memberDetail, int memberTrunc,
									  Object[] memberMapKeys, Object[] memberExclMapKeys,
									  boolean memberWholeChain) {
			// Same test as PartialState.shouldProceed. Once one member has overflowed, all later
			// members are skipped, so the marker stays last.
			if (stat.alreadyTruncated || stat.detail < minDetail ||
				minDetail < DETAIL_MIN || minDetail > DETAIL_MAX)
				return false;
			int labelLength = 0;
			if (label != null && (label = label.trim()).length() > 0) {
				// Labels are unique per object. A second member with the same trimmed label is
				// skipped, which also stops [ALL] from repeating a field listed by name earlier.
				if (stat.alreadyDisplayed.contains(label))
					return false;
				stat.alreadyDisplayed.add(label);
				// The +1 is for the '=' that is written between the label and the value.
				labelLength = label.length() + 1;
			}
			StringBuffer buff = stat.buff;
			// The separator is appended before the size check. If the value then does not fit,
			// rtrim removes the trailing space but the comma stays in front of the marker.
			if (stat.orderCounter > 0)
				buff.append(", ");
			StringBuffer val = internalts(stat.travers, memberObj, memberCls,
										  memberDetail, memberTrunc,
										  memberMapKeys, memberExclMapKeys,
										  memberWholeChain);
			if (!fitInBuffer(buff, val, labelLength, stat.truncSize)) {
				rtrim(buff).append(TRUNCMSG);
				stat.alreadyTruncated = true;
				return false;
			}
			if (labelLength > 0) {
				buff.append(label).append('=');
				stat.containsEqualChar = true;
			}
			buff.append(val);
			stat.orderCounter++;
			return true;
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label,
									  Object memberObj, int memberDetail, int memberTrunc) {
			return memberToStr(minDetail, stat, label, memberObj, null, memberDetail, memberTrunc, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, Object memberObj) {
			return memberToStr(minDetail, stat, label, memberObj, null, stat.membersDetail, stat.membersTrunc,
							   null, null, false);
		}

		protected boolean memberToStrChain(int minDetail, PartialState stat, String label,
										   Object memberObj, int memberDetail, int memberTrunc) {
			return memberToStr(minDetail, stat, label, memberObj, null, memberDetail, memberTrunc, null, null, true);
		}

		protected boolean memberToStrChain(int minDetail, PartialState stat, String label, Object memberObj) {
			return memberToStr(minDetail, stat, label, memberObj, null, stat.membersDetail, stat.membersTrunc,
							   null, null, true);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, char member) {
			// Primitive members are passed as their String form at DETAIL_MAX with NOTRUNCATE, so
			// they are shown in full. Only the outer buffer limit can drop them.
			return memberToStr(minDetail, stat, label, Character.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, boolean member) {
			return memberToStr(minDetail, stat, label, Boolean.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, byte member) {
			return memberToStr(minDetail, stat, label, Byte.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, short member) {
			return memberToStr(minDetail, stat, label, Short.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, int member) {
			return memberToStr(minDetail, stat, label, Integer.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, long member) {
			return memberToStr(minDetail, stat, label, Long.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, float member) {
			return memberToStr(minDetail, stat, label, Float.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		protected boolean memberToStr(int minDetail, PartialState stat, String label, double member) {
			return memberToStr(minDetail, stat, label, Double.toString(member), null, DETAIL_MAX, NOTRUNCATE, null, null, false);
		}

		/**
		 * Builds the final string representation out of the partial state:
		 * class name (if requested) and the members between brackets.
		 **/

		protected StringBuffer finalizeObjectProcessing(PartialState stat, Object obj, String brackets,
														int includeClassName,
														boolean suppressBracketsIfPossible) {
			if (brackets == null || (brackets = brackets.trim()).length() == 0) {
				brackets = "[]";
				suppressBracketsIfPossible = true;
			}
			// An odd-length bracket string gives the extra char to the right side; for example
			// "<<>" splits into "<" and "<>".
			String leftBracket = brackets.substring(0, brackets.length() / 2);
			String rightBracket = brackets.substring(brackets.length() / 2);
			// With no members collected, the long class name with its hash code is shown, and
			// brackets are dropped by the second condition below.
			if (stat.buff.length() == 0)
				includeClassName = CLASS_NAME_LONG;
			// Brackets are dropped for a single unlabeled value when no class name is written, or
			// when the class name stands alone.
			boolean suppressBrackets =
				(suppressBracketsIfPossible && includeClassName == NO_CLASS_NAME &&
				 stat.orderCounter == 1 && !stat.containsEqualChar) ||
				(includeClassName > NO_CLASS_NAME && stat.buff.length() == 0);
			StringBuffer buff = (includeClassName > NO_CLASS_NAME) ?
								tsOnlyClassName(obj, includeClassName < CLASS_NAME_LONG) :
								new StringBuffer();
			if (!suppressBrackets)
				buff.append(leftBracket);
			buff.append(stat.buff);
			if (!suppressBrackets)
				buff.append(rightBracket);
			return buff;
		}

		protected int calculateArrayElementsDetail(int detail, Object obj) {
			// Elements lose about a quarter of the detail up to DETAIL_MED, then 2 per level. For
			// example 8 becomes 6, 16 becomes 14, and 1 becomes 0.
			int elementsDetail = (detail <= DETAIL_MED) ? detail * 3 / 4 : detail - 2;
			return elementsDetail;
		}

		protected int calculateArrayElementsTrunc(int trunc, Object obj) {
			int elementsTrunc = (trunc == NOTRUNCATE) ? TRUNC_COND : trunc;
			return elementsTrunc;
		}

		protected int calculateMembersDetail(int detail, Object obj) {
			// Members lose half the detail up to DETAIL_MED, then 4 per level. For example 8
			// becomes 4 and 16 becomes 12. NOTRUNCATE is not passed on to members; they fall back
			// to TRUNC_COND.
			int membersDetail = (detail <= DETAIL_MED) ? detail / 2 : detail - 4;
			return membersDetail;
		}

		protected int calculateMembersTrunc(int trunc, Object obj) {
			int membersTrunc = (trunc == NOTRUNCATE) ? TRUNC_COND : trunc;
			return membersTrunc;
		}

		/**
		 * Returns the (truncated) <code>toString()</code> representation of obj,
		 * or only its class name for the minimal detail.
		 **/

		public StringBuffer toStr(List travers,
								  Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys,
								  boolean wholeChain) {
			if (obj == null)
				return new StringBuffer("null");
			// Numbers, Characters and Booleans are still shown by value at minimal detail.
			// Everything else is reduced to its class name and hash code.
			if (detail <= DETAIL_MIN &&
				!(obj instanceof Number) &&
				!(obj instanceof Character) &&
				!(obj instanceof Boolean))
				return tsOnlyClassName(obj);
			return truncate(obj.toString(), findTruncSize(detail, trunc, obj));
		}

		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}
	} //CnvtsBase


	/**
	 * A <code>CnvtsBase</code> converter which uses reflection,
	 * registered for the object types specified in CnvtsBaseUseReflect object's
	 * <code>associatedObjectTypes</code>.
	 **/
	
	public static class CnvtsBaseUseReflect extends CnvtsBase {
	
		protected Object[][] memberListToDisplay = null;
		protected String fieldNameForNext = null;
	
		/**
		 * Creates a CnvtsBase object with default specifications.
		 **/
	
		public CnvtsBaseUseReflect() {
		}
	
	    /**
		 * Creates a CnvtsBase object with these specifications:
		 * <ul> <li> accepts as parameters the types of objects
		 *          (classes) or interfaces that following instances
		 *          of this converter should be associated with
	     *      <li> accepts as parameters the fields which are the members
		 *          that could be converted. Strings starting with [ and ending
		 *          with ] has got a specific meaning. Currently supported
		 *          keywords: [ALL] and [ALLS].
		 *            Must be specified a minimal detail for displaying members.
		 *          If omitted, [ALLS] will be displayed for detail >= 6 and
		 *          [ALL] for detail >= 14.
	     *            The next string must be the name of a var containing
		 *          the next object to display.
	     * </ul>
		 **/
	
		public CnvtsBaseUseReflect(String[] associatedObjectTypes,
								   String[] membersToDisplay,
								   String fieldNameForNext) {
			setAssociatedObjectTypes(associatedObjectTypes);
			setMembersToDisplay(membersToDisplay);
			setFieldNameForNext(fieldNameForNext);
		}
	
	
	    /**
		 * Creates a CnvtsBase object with these specifications:
		 * <ul> <li> accepts as parameters the types of object
		 *          (class) or interface that following instances
		 *          of this converter should be associated with
	     *      <li> accepts as parameters the fields which are the members
		 *          that could be converted. Strings starting with [ and ending
		 *          with ] has got a specific meaning. Currently supported
		 *          keywords: [ALL] and [ALLS].
		 *            Must be specified a minimal detail for displaying members.
		 *          If omitted, [ALLS] will be displayed for detail >= 6 and
		 *          [ALL] for detail >= 14.
	     *            The next string must be the name of a var containing
		 *          the next object to display.
	     * </ul>
		 **/
	
		public CnvtsBaseUseReflect(String associatedObjectType,
								   String[] membersToDisplay,
								   String fieldNameForNext) {
			setAssociatedObjectType(associatedObjectType);
			setMembersToDisplay(membersToDisplay);
			setFieldNameForNext(fieldNameForNext);
		}
	
	
	   /**
		 * Creates a CnvtsBase object with these specifications:
		 * <ul> <li> accepts as parameters the types of objects
		 *          (classes) or interfaces that following instances
		 *          of this converter should be associated with
		 *          If an object is a chain, it will be displayed wholly.
	     *      <li> accepts as parameters the fields which are the members
		 *          that could be converted. Strings starting with [ and ending
		 *          with ] has got a specific meaning. Currently supported
		 *          keywords: [ALL] and [ALLS].
		 *            Must be specified a minimal detail for displaying members.
		 *          If omitted, [ALLS] will be displayed for detail >= 6 and
		 *          [ALL] for detail >= 14.
	     *          If the label (any string that does not start with an
		 *          exclamation mark) is preceded by a '!' character,
		 *          then the object which is the member will be displayed
		 *          wholly (chain) .
	     * </ul>
		 **/
		
		public CnvtsBaseUseReflect(String[] associatedObjectTypes,
								   String[] membersToDisplay) {
			setAssociatedObjectTypes(associatedObjectTypes);
			setMembersToDisplay(membersToDisplay);
		}
	
	   /**
		 * Creates a CnvtsBase object with these specifications:
		 * <ul> <li> accepts as parameters the types of object
		 *          (class) or interface that following instances
		 *          of this converter should be associated with
	     *      <li> accepts as parameters the fields which are the members
		 *          that could be converted. Strings starting with [ and ending
		 *          with ] has got a specific meaning. Currently supported
		 *          keywords: [ALL] and [ALLS].
		 *            Must be specified a minimal detail for displaying members.
		 *          If omitted, [ALLS] will be displayed for detail >= 6 and
		 *          [ALL] for detail >= 14.
	     *          If the label (any string that does not start with an
		 *          exclamation mark) is preceded by a '!' character,
		 *          then the object which is the member will be displayed
		 *          wholly (chain) .
	     * </ul>
		 **/
		
		public CnvtsBaseUseReflect(String associatedObjectType,
								   String[] membersToDisplay) {
			setAssociatedObjectType(associatedObjectType);
			setMembersToDisplay(membersToDisplay);
		}
	
	
	
	
	    /* Setter methods */
	
	   /**
		 * Specify which fields (members) to be displayed.
	     * @param membersToDisplay the members that are going to be displayed
		 * as an array of strings. Strings starting with [ and ending
		 * with ] has got a specific meaning. Currently supported
		 * keywords: [ALL] and [ALLS].
	     * A number sets the minimal detail for displaying the members
		 * which follow it.
		 * If the label (any string that does not start with an exclamation
		 * mark) is preceded by a '!' character, then the object which is
		 * the member will be displayed wholly (chain).
	     **/
	
		public CnvtsBaseUseReflect setMembersToDisplay(
													String[] membersToDisplay) {
			if (membersToDisplay == null) {
				memberListToDisplay = null;
			} else {
				// Fixed room for 100 field names; the 101st throws ArrayIndexOutOfBoundsException,
				// which is not caught.
				Object[][] localMemberList = new Object[100][2];
				int k=0;
				int minDetail = DETAIL_MIN1;
				for (int i=0; i<membersToDisplay.length; i++) {
					String val = membersToDisplay[i];
					if (val == null || (val = val.trim()).length() == 0)
						continue;
					try {
						// A number is not stored. It sets the minimal detail for every field name
						// after it, until the next number. Names before any number use
						// DETAIL_MIN1.
						minDetail = Integer.parseInt(val);
					} catch (NumberFormatException e) {
						// it's a member name (field)
						localMemberList[k++] = new Object[]{
											new Integer(minDetail),
											val};
					}					
				}
				memberListToDisplay = new Object[k][];
				System.arraycopy(localMemberList, 0, memberListToDisplay, 0, k);
			}
			return this;
		}
	
	   /**
	 	 * Specify the name of the field containing the next object to display.
	     * @param fieldNameForNext name of field.
	     **/
	
		public CnvtsBaseUseReflect setFieldNameForNext(String fieldNameForNext) {
			// A blank name is ignored and the previous chain field is kept.
			if (fieldNameForNext != null && (fieldNameForNext = fieldNameForNext.trim()).length() > 0)
				this.fieldNameForNext = fieldNameForNext;
			return this;
		}
	
	
	    /**
		 * Does not have to be overrriden in child classes.
		 * Calls <code>doesFieldExist</code> for a specified field to
		 * establish whether an object has a parent-children chain.
	     * @param currentObj the current object.
		 * @return Whether <code>currentObj</code> belongs to a
		 * parent-children chain (<b>true</b>) or not (<b>false</b>).
	     **/
	
		public boolean allowsChaining(Object currentObj) {
			// Only public fields count, since getField is used.
			return ((fieldNameForNext != null) &&
					currentObj != null &&
					doesFieldExist(fieldNameForNext, currentObj.getClass()));
		}
	
	
	    /**
		 * Does not have to be overrriden in child classes.
	 	 * @param currentObj the current object.
	 	 * @return The next Object in the parent-children chain.
	     **/
	
		public Object nextObjectInChain(Object currentObj) {
			Object nextObj = null;
			if (fieldNameForNext != null && currentObj != null) {
				try {
					// Any error reading the field ends the chain with null.
					nextObj = findFieldValue(fieldNameForNext, currentObj, currentObj.getClass());
				} catch (Throwable t2){}
			}
			return nextObj; 
		}
	
	    /**
	 	 * Returns a string representation of obj, following all the
		 * "magic" rules this object contains:
		 * <ul><li> translates all the members which should be
	     *         translated:
		 *         <ul><li> specific members
		 *             <li> all public (and accessible) members (fields)
		 *             <li> only simple members (fields, e.g of type
		 * String, char, boolean, long etc.).
		 *         </ul>
		 *     <li> displays the string representation in a way which is
	     *         compatible (familiar) with user defined objects.
	 	 * </ul>
	     * @param travers List of all the objects traversed, and which are
	     * currently in the object hierarchy.
	 	 * @param obj Object to be translated.
		 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys If not null, only the fields with these names are displayed.
		 * @param exclMapKeys Names of the fields which should <b>not</b> be displayed.
		 * @param wholeChain Whether whole parent-children chain is to be
		 * converted (<b>true</b>) or not (<b>false</b>).
	 	 * @return A string representation of obj.
	     **/
	
		public StringBuffer toStr(List travers,
								  Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys,
								  boolean wholeChain) {
			if (obj == null)
				return new StringBuffer("null");
			PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			Class cls = obj.getClass();
	
			// Display members
	
			Object[][] memberList = memberListToDisplay;
			if (memberListToDisplay == null) {
				// With no explicit list, simple public fields appear from detail 6 and all public
				// fields from detail 14. Because labels must be unique, the [ALL] pass adds only
				// the non-simple fields.
				int d1 = 6;
				int d2 = DETAIL_MAX - 2;
				memberList = new Object[][]{
						{new Integer(d1), "[ALLS]"},
						{new Integer(d2), "[ALL]"}
				};
			}
	
			for (int i=0; i<memberList.length; i++) {
				int minDetail = ((Integer)memberList[i][0]).intValue();
				if (!stat.shouldProceed(minDetail))
					continue;
				String fieldName = (String)memberList[i][1];
	
				boolean membersWholeChain = false;
				if (fieldName.startsWith("!")) { // Display for the present field also its chain
					membersWholeChain = true;
					fieldName = fieldName.substring(1); // Cuts the '!' char
				}
	
				// If we have a general keyword, take corresponding structures.
	
				boolean allFieldsRequired = false;
				boolean onlySimpleFields = false;
				if ("[ALL]".equalsIgnoreCase(fieldName)) {
					allFieldsRequired = true;
					onlySimpleFields = false; 
			
				} else if ("[ALLS]".equalsIgnoreCase(fieldName)) {
					allFieldsRequired = true;
					onlySimpleFields = true;
				}
			
	
				if (allFieldsRequired) {
					String[] allFieldNames = getAllObjectFieldNames(obj, cls, onlySimpleFields);
					for (int j=0; j<allFieldNames.length; j++) {
						fieldName = allFieldNames[j];
						// The chain link field is left out here so the next object is not shown
						// nested as well as chained. A field named explicitly is still shown.
						if (fieldName.equals(fieldNameForNext)) // The field of the next object in the chain is not displayed as a member
							continue;
						if (checkFieldNameWithMapKeysAndExclMapKeys(fieldName, mapKeys, exclMapKeys))
							fieldToStr(minDetail, stat, fieldName, obj, cls, membersWholeChain);
					} // for j
				} // else - have to specify field by field, not rapidly by some array.
				else {
					if (checkFieldNameWithMapKeysAndExclMapKeys(fieldName, mapKeys, exclMapKeys))
							fieldToStr(minDetail, stat, fieldName, obj, cls, membersWholeChain);
				}
				
			}
	
			// Adds class name and then returns.
	
			return finalizeObjectProcessing(stat, obj, "[]", CLASS_NAME_SHORT, false);
		}
	
	
	
	    /* Reflection based methods */
	
	
	 	/**
		 * Verify whether fieldName is in MapKeys and/or ExclMapKeys.
		 **/
	
		protected boolean checkFieldNameWithMapKeysAndExclMapKeys(String fieldName,
													Object[] mapKeys, Object[] exclMapKeys) { 
	
			// Verifies field name with mapKeys, if any.
		
			if (mapKeys != null) {
				int i = 0;
				for (i=0; i<mapKeys.length; i++) { 
					if (fieldName.equals(mapKeys[i]))
						break;
				}
				if (i >= mapKeys.length)
					return false;
			}
			
			// Verifies field name with exclMapKeys, if any.
		
			if (exclMapKeys != null) {
				for (int i=0; i<exclMapKeys.length; i++) {
					if (fieldName.equals(exclMapKeys[i])) 
						return false;
				}
			}
			return true;
		}
	
	
	   /**
	 	 * Determines whether field is accessible in cls.
		 * Field identifies the clear name of a simple member, like an
		 * instance var (public) of class.
		 * This method can be used when trying to access a field
		 * programatically.
	     * @param fieldName name of field.
	     * @param cls class do determine accessibility of.
	     * @return <b>True</b> if field exists and is accessible in this
	     * class, <b>false</b> otherwise.
	     **/
	
		protected boolean doesFieldExist(String fieldName, Class cls) {
			try {
				Field field = cls.getField(fieldName);
				if (field == null)
					return false;
			} catch (Throwable t) {return false;}
			return true;
		}
	
	   /**
	 	 * Performs the member access with reflection.
		 * Field identifies the clear name of a simple member, like an
		 * instance var (public) of class.
		 * This method can be used when trying to access a field
		 * programatically.
	     * @param fieldName name of field.
		 * @param obj the object from which the field should be accessed.
		 * @param cls class do determine accessibility of.
	     * @return the value fo the field.
	     **/
	
		protected Object findFieldValue(String fieldName, Object obj, Class cls) throws Exception {
			Field field = cls.getField(fieldName);
			Object fieldVal = field.get(obj);
			return fieldVal;
		}
	
	
	   /**
		 * Performs the external toStr invoke for every field.
	     * @param minDetail the minimal detail that the field must
		 * be displayed.
		 * @param stat partial state of a object to string conversion process.
		 * @param fieldName name of member which has to be displayed.
		 * @param obj the object from which the field should be accessed.
		 * @param cls class do determine accessibility of.
		 * @return <b>True</b> if field was succesfully displayed and
		 * <b>false</b> otherwise.
	     **/
	
		protected boolean fieldToStr(int minDetail, PartialState stat,
									 String fieldName, Object obj, Class cls,
									 boolean membersWholeChain) {
			boolean success = false;
	
			if (!stat.alreadyDisplayed.contains(fieldName)) {
	
				try {
				
					// Find the value, if any.
					Object fieldVal = findFieldValue(fieldName, obj, cls);
	    	
					// Convert the value to string if any.
					if (fieldVal != null)
						memberToStr(minDetail, stat, fieldName, fieldVal,
									null, stat.membersDetail, stat.membersTrunc, null, null,
									membersWholeChain);
					// A field that throws on access is not marked, so a later entry for the same
					// name would try it again.
					stat.alreadyDisplayed.add(fieldName); // To not be displayed again
					success = true;
				} catch (Throwable t) {} // Inaccessible fields are silently skipped
			}
	
			return success;
		}
	
	
	
	   /**
		 * A parsing of the list which returns the fields according to some
		 * preset rules.
	     * @param obj object to analyse.
		 * @param cls class to which obj is an instance.
		 * @param onlySimpleFields rules to be used in selecting the
		 * 	   specific fields.
		 * @return An array of strings containing the desired
		 *    fields names.
	     **/
	
		protected String[] getAllObjectFieldNames(Object obj, Class cls, boolean onlySimpleFields) {
			try {
				Field[] allFields = cls.getFields();
				String[] tempFieldNames = new String[allFields.length];
				int k=0;
				final int STATICFINAL = java.lang.reflect.Modifier.STATIC | java.lang.reflect.Modifier.FINAL; 
				// Walks the fields backwards. The order of the output depends on the order
				// getFields() returns, which is not guaranteed.
				for (int i=allFields.length-1; i>=0; i--) {
					int modifiers = allFields[i].getModifiers();
					// Constants (static final) are skipped. Other static public fields are listed,
					// but the field value read uses the instance.
					if ((modifiers & java.lang.reflect.Modifier.PUBLIC)==0 ||
						 (modifiers & STATICFINAL) == STATICFINAL)
						continue;
					String fieldName = allFields[i].getName();
					Class fieldClass = allFields[i].getType();
	
					// Password fields
					if ((fieldName.startsWith("password") ||
						 fieldName.indexOf("Password") >= 0 ||
						 fieldName.startsWith("passwd") ||
						 fieldName.indexOf("Passwd") >= 0 || 
						 fieldName.startsWith("pwd") ||
						 fieldName.indexOf("Pwd") >= 0 ||
						 fieldName.indexOf("PWD") >= 0) &&
						(String.class.isAssignableFrom(fieldClass) ||
						StringBuffer.class.isAssignableFrom(fieldClass) ||
						char[].class.isAssignableFrom(fieldClass)))
							continue;
	
					// For a simple field
					if (onlySimpleFields &&
						!(fieldClass.isPrimitive() ||
						  String.class.isAssignableFrom(fieldClass) ||
						  StringBuffer.class.isAssignableFrom(fieldClass) ||
						  Number.class.isAssignableFrom(fieldClass) ||
						  Boolean.class.isAssignableFrom(fieldClass) ||
						  Character.class.isAssignableFrom(fieldClass)
						))
							continue;
	
					tempFieldNames[k++] = fieldName;
				} //for
				String[] fieldNames = new String[k];
				System.arraycopy(tempFieldNames, 0, fieldNames, 0, k);
				return fieldNames;
			} catch (Throwable t) {}
			return new String[]{};
		}
	
	} //CnvtsBaseUseReflect


	   /**
	 	 * Tuned for <code>java.lang.String</code> and
		 * <code>java.lang.StringBuffer</code>.
		 *
		 * Special converter for java.lang.Strings which trims them up to
		 * a specific string length.
	     **/
	
		public static class CnvtsString extends CnvtsBase {
		
	
	    /**
		 * Returns the preset types of objects
		 * (<code>String, StringBuffer</code>) to be translated.
	 	 * @return A array with these names:
	 	 * <code>java.lang.String, java.lang.StringBuffer</code>.
	     **/
	
			public String[] getAssociatedObjectTypes() {
				return new String[]{String.class.getName(), StringBuffer.class.getName()};
			}
		
	
	    /**
	 	 * Finds an adequate string representation <code>String</code> of a
		 * <code>String</code> <code>obj</code>.
		 * <ul><li> translates different objects of types <code>String</code> and
	     *         <code>StringBuffer</code>.
		 * </ul>
	     * @param travers Ignored, an object of type
	     * <code>java.lang.String</code> cannot be composed of objects.
	 	 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys Not used for <code>String</code> objects.
		 * @param exclMapKeys Not used for <code>String</code> objects.
		 * @param wholeChain <code>String</code> obects not in parent-children
		 * chains.
	 	 * @return A string representation of obj.
	     **/
	
			public StringBuffer toStr(List travers,
										Object obj, int detail, int trunc,
										Object[] mapKeys, Object[] exclMapKeys,
										boolean wholeChain) {
				StringBuffer buff = null;
				if (obj == null)
					return new StringBuffer("null");
				if (obj instanceof String)
					buff = new StringBuffer((String)obj);
				else if (obj instanceof StringBuffer)
					buff = new StringBuffer().append((StringBuffer)obj);
				else return tsOnlyClassName(obj);
		
				// A copy is truncated, so the caller's String or StringBuffer is never shortened.
				int truncSize = findTruncSize(detail, trunc, obj);
				return truncate(buff, truncSize);
			}
		
		
		} // CnvsString
	
	
	
		   /**
	 		 * Converter for all primitive type arrays (char, boolean,
			 * byte, short, int, long, double, float).
		     **/
	
	
	   public static class CnvtsPrimitiveArray extends CnvtsBase
		   {
	
	       /**
		 	 * Returns the preset types of objects
		 	 * (arrays of <code>char, boolean, byte, short, int, long, float,
			 * double</code>)
			 * to be translated.
		 	 * @return A array with the names of these array types.
		     **/
	
	       public String[] getAssociatedObjectTypes()
			   {
			   return new String[]{
				   char[].class.getName(),
				   boolean[].class.getName(),
				   byte[].class.getName(),
				   short[].class.getName(),
				   int[].class.getName(),
				   long[].class.getName(),
				   float[].class.getName(),
				   double[].class.getName()
			       };
			   }
	
	       /**
	 	 	 * Finds an adequate string representation <code>String</code> of a
		 	 * object which is an array of primitive types.
		 	 * <ul><li> translates different objects.
		 	 * </ul>
	 	     * @param obj object to be converted to string.
	 	     * @param detail Desired width of detail.
	 	     * @param trunc Truncation allowed or suppressed.
  	 	     * @return A string representation of obj.
	 	     **/
	
	    	public StringBuffer toStr(List travers,
										Object obj, int detail, int trunc,
										Object[] mapKeys, Object[] exclMapKeys,
										boolean wholeChain) {
			   if (obj == null)
				   return new StringBuffer("null");
		
			   int truncSize = findTruncSize(detail, trunc, obj);
		
			   int typ = 0;
			   int size = 0;
	
			   boolean[] booleanArray = null;
			   byte[] byteArray = null;
			   short[] shortArray = null;
			   int[] intArray = null;
			   long[] longArray = null;
			   float[] floatArray = null;
			   double[] doubleArray = null;
	
			   // A char array is shown as text, without brackets or separators.
			   if (obj instanceof char[]) // Char arrays are treated distinctly, as a result: "abc"
					return truncate(new String((char[])obj), truncSize);
			   else if (obj instanceof boolean[]) {
					typ = 1;
					booleanArray = (boolean[])obj;
					size = booleanArray.length;
			   } else if (obj instanceof byte[]) {
					typ = 2;
					byteArray = (byte[])obj;
					size = byteArray.length;
			   } else if (obj instanceof short[]) {
					typ = 3;
					shortArray = (short[])obj;
					size = shortArray.length;
			   } else if (obj instanceof int[]) {
					typ = 4;
					intArray = (int[])obj;
					size = intArray.length;
			   } else if (obj instanceof long[]) {
					typ = 5;
					longArray = (long[])obj;
					size = longArray.length;
			   } else if (obj instanceof float[]) {
					typ = 6;
					floatArray = (float[])obj;
					size = floatArray.length;
			   } else if (obj instanceof double[]) {
					typ = 7;
					doubleArray = (double[])obj;
					size = doubleArray.length;
			   } else return tsOnlyClassName(obj);
		
			   StringBuffer buff = new StringBuffer("[");
			   String val = "";
			   for (int i=0; i<size; i++) {
					if (i > 0)
						buff.append(", ");
					switch(typ) {
						case 1:
							val = Boolean.toString(booleanArray[i]);
							break;
						case 2:
							val = Byte.toString(byteArray[i]);
							break;
						case 3:
							val = Short.toString(shortArray[i]);
							break;
						case 4:
							val = Integer.toString(intArray[i]);
							break;
						case 5:
							val = Long.toString(longArray[i]);
							break;
						case 6:
							val = Float.toString(floatArray[i]);
							break;
						case 7:
							val = Double.toString(doubleArray[i]);
							break;
					}
		
					// fitInBuffer leaves no room for the closing ']' or the marker, so the final
					// text may run a little past truncSize.
					if (!fitInBuffer(buff, val, 0, truncSize)) {
						rtrim(buff).append(TRUNCMSG(i, size));
						break;
					}
					buff.append(val);
			   }
			   buff.append("]");
			   return buff;
		   } // toStr
	   } // CnvsPrimitveArray
	
	
	
	
	   /**
		 * Converter for all object arrays.
	     **/
	
		public static class CnvtsObjectArray extends CnvtsBase {
	
	    /**
		 * Returns the preset type of object (<code>Object[]</code>)
		 * to be translated. Used at any variation of the object tiself.
		 * @return A array with this name:
		 * <code>Object[]</code>.
	     **/
	
			public String[] getAssociatedObjectTypes() {return new String[]{Object[].class.getName() };}
		
			// It sets here a much larger value, as arrays tend to be
			// much more verbose.
	
			public int findTruncSize(int detail, int trunc, Object obj) {
				int rez = super.findTruncSize(detail, trunc, obj);
				// SIZE_NOTRUNC is left as it is so that "no truncation" stays exact. Otherwise the
				// limit is doubled, so detail 8 gives 2048.
				if (rez != SIZE_NOTRUNC)
					rez = 2*rez;
				return rez;
			}
	
	
	    /**
	 	 * Finds an adequate string representation <code>String</code> of a
		 * object which is an array of objects (<code>Object</code>).
		 * <ul><li> translates different objects.
		 * </ul>
	     * @param travers list of objects already in hierarchy.
	 	 * @param obj object to be converted to string.
	 	 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys Passed on to the elements of the array.
		 * @param exclMapKeys Passed on to the elements of the array.
		 * @param wholeChain Passed on to the elements of the array.
	 	 * @return A string representation of obj.
	     **/
	
			public StringBuffer toStr(List travers,
										Object obj, int detail, int trunc,
										Object[] mapKeys, Object[] exclMapKeys,
										boolean wholeChain) {
				// Unlike CnvtsBase, minimal detail shows only the class name, even for empty
				// arrays.
				if (obj == null || detail <= DETAIL_MIN || !(obj instanceof Object[]))
					return tsOnlyClassName(obj);
				int truncSize = findTruncSize(detail, trunc, obj);
				Object[] objArray = (Object[])obj;
				int size = objArray.length;
		
				StringBuffer buff = new StringBuffer("[");
		
				int objectsDetail = calculateArrayElementsDetail(detail, obj);
				int objectsTrunc = calculateArrayElementsTrunc(trunc, obj);
		
				for (int i=0;i<size; i++) {
					if (i > 0)
						buff.append(", ");
					Object crtObj = objArray[i];
					// An array that holds itself directly is marked here. Deeper self-references
					// are caught by the travers check in internalts.
					StringBuffer val = (crtObj == obj) ?
									new StringBuffer("(this Array)") :
									internalts(travers, crtObj, null, objectsDetail, objectsTrunc, mapKeys, exclMapKeys, wholeChain);
					if (!fitInBuffer(buff, val, 0, truncSize)) {
						rtrim(buff).append(TRUNCMSG(i, size));
						break;
					}
					buff.append(val);
				}
				buff.append("]");
				return buff;
			} // toStr
		
		
		} // CnvsObjectArray
	
	
	
	    /**
		 * Converter for all java.util.Collection types.
		 **/
	
	public static class CnvtsCollection extends CnvtsBase {
		
	    /**
		 * Returns the preset types of objects	
		 * (<code>java.util.Collection</code>
		 * and some of its implementing classes)
		 * to be translated.
	 	 * @return A array with these names:
		 * <code>java.util.Collection, java.util.List, java.util.Set,
		 * java.util.SortedSet, AbstractCollection, AbstractSet,
		 * ArrayList, HashSet, LinkedHashSet, LinkedList, TreeSet
		 * </code>
	     **/
	
		public String[] getAssociatedObjectTypes() {
			return new String[]{
				Collection.class.getName(),
				List.class.getName(),
				Set.class.getName(),
				SortedSet.class.getName(),
				AbstractCollection.class.getName(),
				AbstractSet.class.getName(),
				ArrayList.class.getName(),
				HashSet.class.getName(),
				LinkedHashSet.class.getName(),
				LinkedList.class.getName(),
				TreeSet.class.getName()
			};
		}
	
	// It sets here a more larger value, as collections tend to be
	// much more verbose.
	
	  public int findTruncSize(int detail, int trunc, Object obj) {
			int rez = super.findTruncSize(detail, trunc, obj);
			if (rez != SIZE_NOTRUNC)
					rez = 2*rez;
		  return rez;
	    }
	
	
	    /**
	 	 * Finds an adequate string representation <code>String</code> of a
		 * object which is an implemenation of java.util.Collection.
		 * <ul><li> translates different objects.
		 * </ul>
	     * @param travers list of objects already in hierarchy.
	 	 * @param obj object to be converted to string.
	 	 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys Passed on to the elements of the collection.
		 * @param exclMapKeys Passed on to the elements of the collection.
		 * @param wholeChain Passed on to the elements of the collection.
	 	 * @return A string representation of obj.
	     **/
		   
	public StringBuffer toStr(List travers, Object obj,
						int detail, int trunc,	
						Object[] mapKeys, Object[] exclMapKeys,
						boolean wholeChain) {
			// At minimal detail only the class name is shown.
			if (obj == null || detail <= DETAIL_MIN || !(obj instanceof Collection))
				return tsOnlyClassName(obj);
		
			int truncSize = findTruncSize(detail, trunc, obj);
			Collection collection = (Collection)obj;
			// size is read before iterating and is used only in the marker. A collection changed
			// during iteration can make it wrong or make the iterator throw; internalts catches
			// that.
			int size = collection.size();
			Iterator iterator = collection.iterator();
			StringBuffer buff = new StringBuffer("[");
			int objectsDetail = calculateArrayElementsDetail(detail, obj);
			int objectsTrunc = calculateArrayElementsTrunc(trunc, obj);
	
			for (int i = 0;; i++) {
				if (!iterator.hasNext())
					break;
				if (i > 0)
					buff.append(", ");
				Object crtObj = iterator.next();
				// A collection holding itself directly is shown as "(this Collection)" rather than
				// recursing.
				StringBuffer val = (crtObj == obj) ?
									new StringBuffer("(this Collection)") :
									internalts(travers, crtObj, null, objectsDetail, objectsTrunc, mapKeys, exclMapKeys, wholeChain);
				if (!fitInBuffer(buff, val, 0, truncSize)) {
					rtrim(buff).append(TRUNCMSG(i, size));
					break;
				}
				buff.append(val);
			}
			buff.append("]");
			return buff;
		} //toStr
	
	} //CnvtsCollection
	
	
	
	
	/**
	 * Converter for all java.util.Vector objects.
	 **/
	
	public static class CnvtsVector extends CnvtsCollection {
	
	    /**
		 * Returns the preset type of objects
		 * (<code>java.util.Vector</code>)
		 * to be translated.
	 	 * @return A array with this name:
		 * <code>java.util.Vector</code>.
	     **/
	
	    public String[] getAssociatedObjectTypes() {
			return new String[]{Vector.class.getName()};
		}
	  
	
	    /**
	 	 * Finds an adequate string representation <code>String</code> of a
		 * <code>java.util.Vector</code> type object. In fact it synchronizes
		 * the obj and then calls the toStr() method implemented in the super
		 * class.
		 * <ul><li> translates different objects.
		 * </ul>
	     * @param travers list of objects already in hierarchy.
	 	 * @param obj object to be converted to string.
	 	 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys Passed on to the elements of the vector.
		 * @param exclMapKeys Passed on to the elements of the vector.
		 * @param wholeChain Passed on to the elements of the vector.
	 	 * @return A string representation of obj.
	     **/
	
	    public StringBuffer toStr(List travers, Object obj,
			int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys,
			boolean wholeChain) {
			if (obj == null || detail <= DETAIL_MIN || !(obj instanceof Vector))
				return tsOnlyClassName(obj);
			StringBuffer buffer;
			// Holds the Vector's own monitor while iterating, so that synchronized methods on the
			// Vector wait; element conversion runs under this lock too.
			synchronized (obj) {
				buffer = super.toStr(travers, obj, detail, trunc, mapKeys, exclMapKeys, wholeChain);
			}
			return buffer;
		} //toStr
	
	} //CnvtsVector
	
	
	
	
	/**
	 * Converter for all java.util.Map objects which are:
	 * java.util.Map, java.util.SortedMap, java.util.AbstractMap,
	 * java.util.HashMap, java.util.IdentityHashMap, java.util.TreeMap,
	 * java.util.WeakHashMap.
	 *
	 **/
	
	public static class CnvtsMap extends CnvtsBase {
		
	    /**
		 * Returns the preset types of objects
		 * (<code>java.util.Map, java.util.SortedMap, java.util.AbstractMap,
		 * java.util.HashMap, java.util.IdentityHashMap, java.util.TreeMap,
		 * java.util.WeakHashMap</code>)
		 * to be translated.
	 	 * @return A array with these names:
		 * <code>java.util.Map, java.util.SortedMap, java.util.AbstractMap,
		 * java.util.HashMap, java.util.IdentityHashMap, java.util.TreeMap,
		 * java.util.WeakHashMap</code>.
	     **/
	
		public String[] getAssociatedObjectTypes() {
			return new String[]{
				Map.class.getName(),
				SortedMap.class.getName(),
				AbstractMap.class.getName(),
				HashMap.class.getName(),
				IdentityHashMap.class.getName(),
				TreeMap.class.getName(),
				WeakHashMap.class.getName()
			};
		}
		
	// It sets here a much larger value, as maps tend to be
	// much more verbose.
	
	public int findTruncSize(int detail, int trunc, Object obj) {
		int rez = super.findTruncSize(detail, trunc, obj);
		if (rez != SIZE_NOTRUNC)
			rez = 2*rez;
		return rez;
	}
	
	    /**
	 	 * Finds an adequate string representation <code>String</code> of a
		 * object of one of CnvtsMap associated classes.
		 * <ul><li> translates all (unrestricted) objects.
		 * </ul>
	     * @param travers list of objects already in hierarchy.
	 	 * @param obj object to be converted to string.
	 	 * @param detail Desired width of detail.
	 	 * @param trunc Truncation allowed or suppressed.
  	 	 * @param mapKeys If obj is a Map, this is the array of keys which should be
     	 * displayed. If null and obj is a Map, all the keys are displayed.
		 * @param exclMapKeys Array of keys which should <b>not</b> be displayed.
		 * @param wholeChain <code>java.util.Map</code> objects are not in
		 * parent-children chains.
	 	 * @return A string representation of obj.
	     **/
			  
	public StringBuffer toStr(List travers, Object obj,
						int detail, int trunc,
						Object[] mapKeys, Object[] exclMapKeys,
						boolean wholeChain) {
			if (obj == null || detail <= DETAIL_MIN || !(obj instanceof Map))
				return tsOnlyClassName(obj);
		
			int truncSize = findTruncSize(detail, trunc, obj);
			Map map = (Map)obj;
			// With mapKeys, the total in the marker counts the requested keys and is lowered for
			// each key that is missing or excluded before it.
			int size = (mapKeys != null) ? mapKeys.length : map.size();
		
			Iterator iterator = null;
			if (mapKeys == null)
				iterator = map.entrySet().iterator();
		
			StringBuffer buff = new StringBuffer("{");
			int objectsDetail = calculateArrayElementsDetail(detail, obj);
			int objectsTrunc = calculateArrayElementsTrunc(trunc, obj);
	    
			int i = 0; // Number of displayed entries
			int k = 0;
			for (;;) {
				// With mapKeys, entries come out in mapKeys order and only for keys the map
				// contains. Without mapKeys, the map's own iteration order is used.
				if (mapKeys != null?  k>=mapKeys.length : !iterator.hasNext())
					break;
	    
				Object key = null;
				Object value = null;
				if (mapKeys != null) {
					key = mapKeys[k++];
					if (!map.containsKey(key) || mustExclude(key, exclMapKeys)) {
						// Keys removed only after the point of truncation are still counted in
						// size, so the marker's total can be too high.
						size--;
						continue;
					}
					value = map.get(key);
				} else {
					Map.Entry entry = (Map.Entry)iterator.next();
					key = entry.getKey();
					if (mustExclude(key, exclMapKeys))
						continue;
					value = entry.getValue();
				}
	    
				if (i > 0)
					buff.append(", ");
	    
				StringBuffer pairToString = ((key == obj) ? new StringBuffer(
				"(this Map)") : internalts(travers, key, null, objectsDetail, objectsTrunc, null, null, false)).append('=').append(
				(value == obj) ? new StringBuffer("(this Map)") : internalts(travers, value, null, objectsDetail,
				objectsTrunc, null, null, false));
	    
				if (!fitInBuffer(buff, pairToString, 0, truncSize)) {
					rtrim(buff).append(TRUNCMSG(i, size));
					break;
				}
				buff.append(pairToString);
				i++;
	    
			} //for
			buff.append("}");
	
			return buff;
		} // toStr
	
	    /* Utility private function */
	
		private boolean mustExclude(Object key, Object[] exclMapKeys) {
			if (exclMapKeys != null) {
				for (int i=0; i<exclMapKeys.length; i++)
					if (key == null? exclMapKeys[i] == null  : key.equals(exclMapKeys[i]))
						return true;
			}
		return false;
		}
	
	
	} //CnvtsMap
	
	
	/**
	 * Converter for all java.util.Hashtable objects.
	 *
	 **/
	
	public static class CnvtsHashtable extends CnvtsMap	{
	
	   /**
		 * Returns the preset type of objects (<code>java.util.Hashtable</code>)
		 * to be translated.
		 * @return A array with this name:
		 * <code>java.util.Hashtable</code>.
	     **/
	
	        public String[] getAssociatedObjectTypes() {
			return new String[]{Hashtable.class.getName()};
		}
	
	// Implemented in super class, CnvtsMap, only forces to synchronize
	
	/**
	 * Finds an adequate string representation <code>String</code> of a
	 * object of type <code>java.util.Hashtable</code>.
	 * <ul><li> translates all (unrestricted) objects.
	 * </ul>
	* @param travers list of objects already in hierarchy.
	* @param obj object to be converted to string.
	* @param detail Desired width of detail.
	* @param trunc Truncation allowed or suppressed.
	* @param mapKeys If the user is interested in a subset of Hashtable
	* keys, or specific ordering.
	* @param exclMapKeys If the user excludes some specific keys.
	* Or better use mapKeys, if is easier to specify there, wanted keys.
	* @param wholeChain java.util.Hashtable is not in parent-children chain.
	* @return A string representation of obj.
     **/
	
	public StringBuffer toStr(List travers, Object obj,
							  int detail, int trunc,
							  Object[] mapKeys, Object[] exclMapKeys,
							  boolean wholeChain) {
		if (obj == null || detail <= DETAIL_MIN || !(obj instanceof Hashtable))
			return tsOnlyClassName(obj);
		StringBuffer buffer;
		// Locks the Hashtable for the whole conversion, as CnvtsVector does.
		synchronized (obj) {
			buffer = super.toStr(travers, obj, detail, trunc, mapKeys, exclMapKeys, wholeChain);
		}
		return buffer;
	}
	
	} //CnvtsHashtable
}
