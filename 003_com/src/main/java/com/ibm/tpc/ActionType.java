package com.ibm.tpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Types of actions.
 */
public enum ActionType {

    /**
     * Values are part of the reverse lookup; they must stay unique or getEnumFromValue returns the
     * last one registered.
     */
    PAUSE((short)1),
    RESUME((short)2),
    CANCEL((short)3);
    
    // Map to allow reverse lookup by value
    private static final Map<Short, ActionType> lookup  = new HashMap<Short, ActionType>();

    static {
        for (ActionType s : EnumSet.allOf(ActionType.class)) {
            lookup.put(s.getValue(), s);
        }
    }
  
    short value;
  
    public static final String EP_ACTION_REQUEST_SUFFIX = "actionrequest";
    
    
    ActionType(short value) {
        this.value = value;
    }

  
    public short getValue() {
        return value;
    }
  
    public static ActionType getEnumFromValue(short value) {
        // Returns null for an unknown value.
        return lookup.get(value);
    }

    /**
     * Use the lower-case enum name as the string value
     */
    public String toString() {
        return name().toLowerCase();
    }
}
