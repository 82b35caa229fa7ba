package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Field;

/**
 * Describes a field of a Java object, and gets and sets it
 * through native code.
 */
class FieldDescriptor {

    /**
     * Gets the primitive class name of a class, if it's something like
     * <code>int.class</code> or <code>boolean.class</code>.
     * The stuff returned is how JNI field signatures are
     * defined, e.g. "I", "Z" or "D".
     * @return What "Z", "I" or other primitive name should be used in a
     * call to JNI_GetFieldID(), or null for non-primitive classes
     */
    private static String getPrimitiveClassName(Class clazz) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(FieldDescriptor.class.getName(),
                              "getPrimitiveClassName",
                              "clazz");
        }
        Class[] primitiveClasses =
              { Boolean.TYPE, Byte.TYPE, Short.TYPE,
                Integer.TYPE, Long.TYPE, Character.TYPE,
                Float.TYPE, Double.TYPE, Void.TYPE   };
        // The letters follow the order of primitiveClasses one for one; reordering either array
        // breaks the mapping.
        final String typeCodes = "ZBSIJCFDV";

        boolean going = true;
        int index = 0;
        while (going && index < primitiveClasses.length) {
            if (clazz == primitiveClasses[index]) {
                going = false;
            } else {
                ++index;
            }
        }

        String rval;
        if (going) {
            rval = null; // Didn't find it
        } else {
            // The index picks the type code matching the class found, e.g. Integer.TYPE at index 3
            // gives "I".
            rval = typeCodes.substring(index, index + 1);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(FieldDescriptor.class.getName(),
                             "getPrimitiveClassName",
                             rval);
        }
        return rval;
    } // getPrimitiveClassName


    /**
     * This gets a description of a field in a class.
     */
    public FieldDescriptor(Field field) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(FieldDescriptor.class.getName(),
                              "FieldDescriptor",
                              "field");
        }

        this.clazz = field.getType();
        fieldName = field.getName();

        // Get class name in a form suitable for JNI
        String trueClassName;
        // JNI field signatures use single letters for primitives and L...; for object classes.
        if (clazz.isPrimitive()) {
            // Use standard signature for primitives
            trueClassName = FieldDescriptor.getPrimitiveClassName(clazz);
        } else {
            // field.getType().getName() returns a name with "." instead
            // of "/", e.g. "java.lang.String".
            // JNI expects "java/lang/String".
            trueClassName = clazz.getName().replace('.', '/');

            // If the field is an array, do NOT include the "L;".
            if (!clazz.isArray()) {
                StringBuffer buf = new StringBuffer(100);
                buf.append('L');
                buf.append(trueClassName);
                buf.append(';');
                trueClassName = buf.toString();
            }
        }
        // The declaring class is passed, not the described class, so inherited fields are found in
        // the class that actually holds them.
        setFieldID(field.getDeclaringClass(), trueClassName);
        // -2 marks both values as not yet worked out until ComplexClassDescriptor fills them in.
        refHighest = -2;
        arrIDHighest = -2;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(FieldDescriptor.class.getName(),
                             "FieldDescriptor");
        }
    } // FieldDescriptor


    /**
     * Helper routine.
     * Given the declaring class and signature string, sets fieldID
     * to a jfieldID.
     */
    private native void setFieldID(Class enclosing, String signature);


    /**
     * The sequence number of the field.
     */
    public int sequenceNumber;


    /**
     * Highest reference in this field.
     * -1 represents no references.
     * -2 means it hasn't been determined yet.
     */
    public int refHighest;


    /**
     * This is like refHighest but for arrays instead
     * of references
     */
    public int arrIDHighest;


    /**
     * The java.lang.Class for the field's class.
     */
    public Class clazz;


    /**
     * The next field descriptor in the class.
     */
    public FieldDescriptor next;


    /**
     * Field name.
     */
    public String fieldName;


    // -------------------- Native methods to set & get Java fields


    public native void setBoolean(Object obj, boolean val);


    public native void setByte(Object obj, byte val);


    public native void setShort(Object obj, short val);


    public native void setInt(Object obj, int val);


    public native void setLong(Object obj, long val);


    public native void setChar(Object obj, char val);


    public native void setFloat(Object obj, float val);


    public native void setDouble(Object obj, double val);


    public native void setObject(Object obj, Object val);


    public native boolean getBoolean(Object obj);


    public native byte getByte(Object obj);


    public native short getShort(Object obj);


    public native int getInt(Object obj);


    public native long getLong(Object obj);


    public native char getChar(Object obj);


    public native float getFloat(Object obj);


    public native double getDouble(Object obj);


    public native Object getObject(Object obj);


    // -------------------- Native method to initialize field IDs


    /**
     * Initializes the Java field IDs.
     */
    private static native void initIDs();

    // Initialize field IDs, explained above
    static {
        FieldDescriptor.initIDs();
    }


    // ---------- private fields

    /**
     * An identifier used by native code.
     * Not used from the Java level.
     */
    private long fieldID;

} // FieldDescriptor class
