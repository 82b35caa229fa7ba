/*
 * A typed record made of an ordered list of TSMAttribute objects, one per column. It is built
 * either from parallel column-name and value arrays, as handleTableBeanResult does, or from
 * ready-made attributes. Name lookups scan the list in order, ignore case and stop at the first
 * match. toHashTable exports the non-null values into a Hashtable keyed by name.
 */
package com.ibm.tpc.tsm.client;

import java.util.ArrayList;
import java.util.Hashtable;

public class TSMInstance
{
    //~ Instance fields ----------------------------------------------------------------------------

    private ArrayList cAttributes = new ArrayList();
    private String cType = "";

    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Creates a new TSMInstance object.
     */
    public TSMInstance(String pType, String[] pColumns, String[] pValuesFrom)
    {
        cType = pType;
        // pValuesFrom must be at least as long as pColumns. Each pair is stored in a new
        // TSMAttribute, so the caller may reuse both arrays afterwards.
        for (int i=0;i<pColumns.length;i++)
        {
            TSMAttribute bAttr = new TSMAttribute(pColumns[i],pValuesFrom[i]);
            cAttributes.add(bAttr);
        }
    }

    /**
     * Creates a new TSMInstance object.
     */
    public TSMInstance(String pType, TSMAttribute[] pTSMAtrib)
    {
        cType = pType;
        // The attribute objects themselves are stored, so they are shared with the caller.
        for (int i=0;i<pTSMAtrib.length;i++)
        {
            cAttributes.add(pTSMAtrib[i]);
        }
    }

    //~ Methods ------------------------------------------------------------------------------------

    /**
     * Checks for an attribute with the given name, ignoring case.
     */
    public boolean contains(String pAttributeKey)
    {
        // Linear scan. "NODE_NAME" and "node_name" match the same attribute.
        for (int i=0;i<cAttributes.size();i++)
        {
            TSMAttribute bAttr = (TSMAttribute) cAttributes.get(i);
            if(bAttr.getName().equalsIgnoreCase(pAttributeKey))
                return true;
        }
        return false;
    }

    public boolean contains(TSMAttribute pTSMAttriubte)
    {
        // ArrayList.contains uses equals, which TSMAttribute does not override. This is therefore
        // true only for the same object, not for an equal name and value.
        return cAttributes.contains(pTSMAttriubte);
    }

    public String getType()
    {
    return cType; 
    }

    /**
     * Returns the attribute with the given name, ignoring case, or null.
     */
    public TSMAttribute getAttribute(String pName)
    {
        // With duplicate names that differ only in case, the first one in column order is
        // returned.
        for (int i=0;i<cAttributes.size();i++)
        {
            TSMAttribute bAttr = (TSMAttribute) cAttributes.get(i);
            if(bAttr.getName().equalsIgnoreCase(pName))
                return bAttr;
        }
        return null;
    }

    /**
     * Puts all attributes with a non-null value into the given table, or into a new one if null.
     */
    public Hashtable toHashTable(Hashtable pHashTable)
    {
        Hashtable mHTToReturn = null;
        // Passing an existing table merges into it, and a later attribute with the same name
        // overwrites an earlier entry. Null values are skipped because Hashtable does not accept
        // null values.
        if(pHashTable==null)
            mHTToReturn = new Hashtable();
        else
            mHTToReturn = pHashTable;

        for (int i=0;i<cAttributes.size();i++)
        {
            TSMAttribute bAttr = (TSMAttribute) cAttributes.get(i);
            String bName = bAttr.getName();
            Object bValue = bAttr.getValue();
            if(bValue!=null)
                mHTToReturn.put(bName, bValue);
        }
        return mHTToReturn;
    }

    @Override
    public String toString()
    {
        StringBuffer mToStrBuff = new StringBuffer();

        mToStrBuff.append("Instance of TSMAttribute {" +cType +"}:\n");
        mToStrBuff.append("=======================================================\n");
        for (int i=0;i<cAttributes.size();i++)
        {
            TSMAttribute bAttr = (TSMAttribute) cAttributes.get(i);
            // Null values are printed as "null".
            mToStrBuff.append("  " +bAttr.getName() + " = "+ bAttr.getValue() +"\n");
        }
        mToStrBuff.append("=======================================================\n\n");

        return mToStrBuff.toString();
    }
}
