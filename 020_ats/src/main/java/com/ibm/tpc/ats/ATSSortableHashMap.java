package com.ibm.tpc.ats;

import java.util.HashMap;

/**
 * This class is a HashMap that has a compareTo method
 * that orders entries by their DISPLAY_NAME value.
 */
public class ATSSortableHashMap implements Comparable
{
    private static final long serialVersionUID = 816859391425106408L;
    HashMap val;

    ATSSortableHashMap(HashMap map)
    {
        // Holds the caller's map itself, so later changes to it change ordering and get().
        val = map;
    }

    /**
     * Orders by the map's "DISPLAY_NAME" string. A missing name counts as "" and sorts first.
     * Comparing with a non-ATSSortableHashMap throws ClassCastException.
     */
    public int compareTo(Object o)
    {
        HashMap map = ((ATSSortableHashMap)o).val;
        String s1 = (String)val.get("DISPLAY_NAME");
        String s2 = (String)map.get("DISPLAY_NAME");
        if (s1 == null) s1 = "";
        if (s2 == null) s2 = "";
        return s1.compareTo(s2);
    }

    public Object get(Object key)
    {
        return val.get(key);
    }
}
