package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.api.datamodel.PropertyValue;

/**
 * Static helpers that wrap plain values in built PropertyValue objects for component properties.
 */
public class PropertyValueCreator {

    /**
     * Creates a {@link com.ibm.srm.utils.api.datamodel.PropertyValue} object from the string value.
     */
    public static PropertyValue pvString(String value) {
        // A null value is passed to the builder unchanged; what it does with null is up to
        // PropertyValue.
        return PropertyValue.newBuilder().setStringValue(value).build();
    }

    /**
     * Creates a {@link com.ibm.srm.utils.api.datamodel.PropertyValue} object from the int value.
     */
    public static PropertyValue pvInt(int value) {
        return PropertyValue.newBuilder().setIntValue(value).build();
    }

    /**
     * Creates a {@link com.ibm.srm.utils.api.datamodel.PropertyValue} object from the boolean value.
     */
    public static PropertyValue pvBln(boolean value) {
        return PropertyValue.newBuilder().setBooleanValue(value).build();
    }

    /**
     * Creates a {@link com.ibm.srm.utils.api.datamodel.PropertyValue} object from the long value.
     */
    public static PropertyValue pvLong( long value ) {
        return PropertyValue.newBuilder().setLongValue(value).build();
    }
}
