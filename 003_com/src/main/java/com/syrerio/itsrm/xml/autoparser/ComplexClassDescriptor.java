package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Describes a complex class.
 */
class ComplexClassDescriptor extends ClassDescriptor {

    /**
     * Modifiers for non-interesting fields.
     */
    private static final int BAD_MODS = Modifier.STATIC
                                        | Modifier.TRANSIENT;


    /**
     * Linked list of FieldDescriptors.
     * Null for a ClassDescriptor that doesn't have any fields.
     */
    private FieldDescriptor head;


    /**
     * This looks for tag ids and references that look like
     * <i>pattern</i>nn,
     * where nn is a numeric string.
     * It returns the numeric equivalent of nn.
     * This returns null if the string is not a valid id/reference,
     * -1 if there are no digits at all,
     * or nn otherwise.
     */
    public static Integer finalNumber(String pattern, String test, int offset) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ComplexClassDescriptor.class.getName(),
                              "finalNumber",
                              "pattern, test, offset");
        }
        Integer rval = null;

        int testLength = test.length();
        int pattLength = pattern.length();
        // start is where the digits would begin, just past the pattern; with pattern "iD", test
        // "xiD12" and offset 1 it is 3.
        int start = offset + pattLength;
        // Guards the substring call, so a test shorter than offset plus the pattern length yields
        // null instead of throwing.
        if (testLength >= start) {
            String s = test.substring(offset, start);
            if (s.equals(pattern)) {

                // Looks pretty good, so we're just down to the # at the end

                int l = start;        // For ending offset of numeric string
                boolean going = true; // Whether we're looking at digits

                // Look for a non-digit.

                while (going && l < testLength) {
                    char c = test.charAt(l);
                    if (Character.isDigit(c)) {
                        ++l;
                    } else {
                        going = false;
                    }
                }

                // going is still true only when every character after the pattern was a digit; a
                // trailing non-digit such as "iD1a" leaves rval null.
                if (going) {
                    // String of digits goes to end of string
                    if (testLength == start) {
                        // No digits at all
                        rval = new Integer(-1);
                    } else {
                        // A digit string too long for an int makes parseInt throw
                        // NumberFormatException, which this method does not catch.
                        s = test.substring(start);
                        rval = new Integer(Integer.parseInt(s));
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ComplexClassDescriptor.class.getName(),
                             "finalNumber",
                             rval);
        }
        return rval;
    }



    /**
     * Looks through the field names for ones that are numbered.
     * These look like <i>pattern</i>nn,
     * where nn is a numeric string.
     * What gets returned is 1 more than the greatest value of nn
     * among the matches, 0 if the only matches have no nn at all,
     * or -1 if there aren't any.
     */
    private int determineHighest(String prefix) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ComplexClassDescriptor.class.getName(),
                              "determineHighest",
                              "prefix");
        }

        // -1 stays the result when no field name matches the prefix.
        int rval = -1;
        for (FieldDescriptor desc = head; desc != null; desc = desc.next) {
            Integer intObj = finalNumber(prefix,
                                         desc.fieldName,
                                         0);
            if (intObj != null) {
                int n = intObj.intValue();
                // The comparison includes equality so a bare prefix (n == -1) lifts the result
                // from -1 to 0; "x_ID3" and "x_ID7" give 8.
                if (n >= rval) {
                    rval = n + 1;
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ComplexClassDescriptor.class.getName(),
                             "determineHighest",
                             rval);
        }
        return rval;
    }



    /**
     * Records the default constructor of the given class,
     * for use by newInstance().
     */
    private native void setDefaultConstructor(Class pClass);


    /**
     * Gets all of the "interesting" fields for a given class.
     * In particular this ignores transient and static fields,
     * since we don't need to save/restore these.
     */
    private List getAllInterestingFields() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ComplexClassDescriptor.class.getName(),
                              "getAllInterestingFields",
                              "");
        }
        List rval = new LinkedList();
        // Walks up the superclass chain but stops before Object, so Object's own fields are never
        // described; interface and primitive classes have no superclass and end the loop at once.
        for (Class clas = clazz; clas != null && clas != Object.class; clas = clas.getSuperclass()) {
            Field[] fields = clas.getDeclaredFields();
            for (int i = 0; i < fields.length; ++i) {
                Field field = fields[i];
                int mods = field.getModifiers();
                // A field is dropped if it carries either static or transient.
                if ((mods & ComplexClassDescriptor.BAD_MODS) == 0) {
                    rval.add(field);
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ComplexClassDescriptor.class.getName(),
                             "getAllInterestingFields",
                             rval);
        }
        return rval;
    }


    /**
     * Maps field names to FieldDescriptors.
     * Set to null after a call to rearrangeFields().
     */
    private Map fieldMap;


    /**
     * First non-primitive field.
     */
    public FieldDescriptor nonPrimitive;


    /**
     * Number of fields.
     */
    private int nFields;


    /**
     * Constructor.
     * Sets up all fields.
     */
    public ComplexClassDescriptor(Class pClass) {
        super(pClass);

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ComplexClassDescriptor.class.getName(),
                              "ComplexClassDescriptor",
                              "pClass");
        }

        // See if there is a default constructor
        // determine the no-arg constructor
        boolean hasDefaultConstructor = true;
        // Only a declared no-argument constructor counts, whatever its access; an inherited one is
        // not found by getDeclaredConstructor.
        try {
            Class[] parameters = new Class[0];
            clazz.getDeclaredConstructor(parameters);
        } catch (NoSuchMethodException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(ComplexClassDescriptor.class.getName(),
                                      "ComplexClassDescriptor",
                                      e);
            }
            hasDefaultConstructor = false;
        }
        if (hasDefaultConstructor) {
            // Without this call the native newInstance has no constructor recorded for this class.
            setDefaultConstructor(clazz);
        }

        // Set up fields
        head = null;
        fieldMap = new HashMap();
        nFields = 0;
        List fields = getAllInterestingFields();
        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            Field field = (Field) iterator.next();
            FieldDescriptor desc = new FieldDescriptor(field);
            // Sequence numbers follow the order of getAllInterestingFields, subclass fields first;
            // the list built below is in reverse of that order.
            desc.sequenceNumber = nFields;
            ++nFields;
            // Prepending reverses the order, so head is the last field collected.
            desc.next = head;
            head = desc;
            String name = desc.fieldName;
            // If this is a numeric ID value and it's greater than
            // idHighest, save 1 + it as idHighest
            fieldMap.put(name, desc);
            // idHighest ends as one more than the largest nn among fields named iDnn, e.g. iD4
            // gives 5.
            Integer intObj = finalNumber("iD",
                                         name,
                                         0 /* offset */);
            if (intObj != null) {
                int n = intObj.intValue();
                if (n >= idHighest) {
                    idHighest = n + 1;
                }

            }
        }

        // Fill in array ids and references for all fields

        StringBuffer buf = new StringBuffer(50);
        // This second pass needs every field already in the list, since determineHighest scans all
        // field names.
        for (FieldDescriptor desc = head; desc != null; desc = desc.next) {
            String name = desc.fieldName;
            Class clazz = desc.clazz;

            // See if there's an array, and if so what the
            // component class is
            Class componentClass = AutoParser.getComplexComponent(clazz);
            // A field whose class gives a component class is checked for array ids, and for
            // references the component class is then used, so an array of objects still gets
            // refHighest.
            if (componentClass != null
                || AutoParser.fieldAllowsArray(clazz)) {

                // Determine arrIDHighest
                buf.setLength(0);
                buf.append(name);
                buf.append("_ID");
                desc.arrIDHighest = determineHighest(buf.toString());

                if (componentClass != null) {
                    clazz = componentClass;
                }
            }

            // Work out refHighest if it's not a primitive type

            if (!clazz.isPrimitive()) {
                buf.setLength(0);
                buf.append(name);
                buf.append("_REF");
                desc.refHighest = determineHighest(buf.toString());
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ComplexClassDescriptor.class.getName(),
                             "ComplexClassDescriptor");
        }
    }


    /**
     * Determines if this is a simple class.
     * Overrides ClassDescriptor.isSimple().
     */
    public boolean isSimple() {
        return false;
    }


    /**
     * Finds a specified field by name.
     * Returns null if the field doesn't exist.
     */
    public FieldDescriptor getField(String name) {
        return (FieldDescriptor) fieldMap.get(name);
    }


    /**
     * Returns the head of the field list.
     * After a call to rearrangeFields(), this is the first
     * primitive field.
     */
    public FieldDescriptor getAllFields() {
        return head;
    }


    /**
     * Returns the first primitive field, once rearrangeFields()
     * has been called.
     * Next is set to null for the last primitive field.
     */
    public FieldDescriptor getPrimitiveFields() {
        return head;
    }


    /**
     * Finds the number of fields.
     */
    public int getNFields() {
        return nFields;
    }


    /**
     * Overrides {@link ClassDescriptor#formatField
     * ClassDescriptor.formatField(Object,
     * FieldDescriptor)}
     */
    public String formatField(Object object, FieldDescriptor field) {
        // Complex objects are never formatted as one string value, so any call here throws.
        throw new RuntimeException();
    }


    /**
     * Overrides {@link ClassDescriptor#formatArrayElement
     * ClassDescriptor.formatArrayElement(Object, int)}
     */
    public String formatArrayElement(Object array, int index) {
        throw new RuntimeException();
    }


    /**
     * Creates a new instance of this class.
     */
    public native Object newInstance();


    /**
     * Overrides ClassDescriptor.setUpValue(Object).
     * Stores the value.
     */
    protected void setUpValue(Object self) {
        value = self;
    }


    /**
     * Assigns the value resulting from
     * setUpValue() to parentField of parent.
     */
    protected void doSetValue(Object parent, FieldDescriptor parentField) {
        parentField.setObject(parent, value);
    } // doSetValue


    /**
     * This gets an array object, and sets an element in it to the
     * value resulting from setUpValue().
     */
    protected void doSetArrayElement(Object array, int index)
    throws IllegalArgumentException {
        Array.set(array, index, value);
    }


    /**
     * Retrieves the class name of the stored value.
     * Overrides ClassDescriptor.getValueClassName().
     */
    protected String getValueClassName() {
        return getClassName(value);
    }


    /**
     * Static method that initializes the field IDs.
     */
    private static native void initIDs();


    static {
        ComplexClassDescriptor.initIDs();
    }


    /**
     * The value passed to setUpValue().
     */
    private Object value;


    /**
     * Identifier of the default constructor, used by native code.
     */
    private long defaultConstructor;


    /**
     * Get rid of the fieldMap.  Rearrange the list so primitive fields are
     * first, followed by non-primitive ones.
     * nonPrimitive will be set to point to the first non-primitive field,
     * or null if there are no non-primitive fields.
     */
    public void rearrangeFields() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ComplexClassDescriptor.class.getName(),
                              "rearrangeFields",
                              "");
        }

        // After this getField() throws NullPointerException, so every lookup by name must come
        // first.
        fieldMap = null;
        nonPrimitive = null;

        // New list of primitive fields, in backwards order
        FieldDescriptor allPrimitive = null;

        // Each descriptor is taken off the old list and
        // added to one of the two new lists.
        while (head != null) {
            // Get next descriptor before we start
            FieldDescriptor next = head.next;

            // '$' in field names is written as '-'
            head.fieldName = head.fieldName.replace('$', '-');

            // If it's primitive, add it to new primitive list,
            // otherwise non-primitive list.
            Class clazz = head.clazz;
            // Pushing onto the front reverses each list again, so both lists come out back in
            // collection order.
            if (clazz.isPrimitive()) {
                head.next = allPrimitive;
                allPrimitive = head;
            } else {
                // Each new non-primitive becomes nonPrimitive, so it ends up pointing at the first
                // non-primitive collected, or null if none.
                head.next = nonPrimitive;
                nonPrimitive = head;
            }

            head = next;
        }

        // Set head to allPrimitive
        head = allPrimitive;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ComplexClassDescriptor.class.getName(),
                             "rearrangeFields");
        }
    }

}//ComplexClassDescriptor
