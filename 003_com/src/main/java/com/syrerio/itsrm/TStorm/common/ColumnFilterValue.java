/*
 * A single value of a column filter, with an optional input unit and value ID. Values link through
 * fvNext into a list that ColumnFilter packs into an array and unpacks again. Equality is by unit,
 * ID and value, and clone makes a shallow copy.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * Provides value for filter of a specific column.  
 */
public class ColumnFilterValue implements Serializable, Packable, Cloneable
{
    static final long serialVersionUID = -973376719458617133L;

    /**
     * Transient, so Java serialization drops the link; the list survives only as the array
     * ColumnFilter packs.
     */
    public transient ColumnFilterValue fvNext;
    public short fvInputUnit;
    /**
     * -1 is the default when no ID is set; equals compares it like any other ID.
     */
    public int fvValueID = -1;
    public Object fvValue;

    
    // input units
    public static final short KILOBYTE = 1;
    public static final short MEGABYTE = 2;
    public static final short GIGABYTE = 3;
    public static final short TERABYTE = 4;

    public ColumnFilterValue(Object value)
    {
 	// Unit 0 matches none of the unit constants above, which start at 1.
 	this(value, (short)0);
    }

    public ColumnFilterValue(Object value, short inputUnit)
    {
 	fvValue = value;
 	fvInputUnit = inputUnit;
    }

    public ColumnFilterValue()
    {

    }
    
    public Packable getNext()
    {
        return fvNext;
    }

    public void setNext(Packable next)
    {
        fvNext = (ColumnFilterValue)next;
    }

    public boolean equals(Object pOther)
    {
        // The cast has no type check, so a non-ColumnFilterValue argument throws
        // ClassCastException, and a null argument throws NullPointerException.
        ColumnFilterValue other = (ColumnFilterValue)pOther;
        
        if(this.fvInputUnit != other.fvInputUnit || 
			this.fvValueID != other.fvValueID)
        {
            return false;
        }
        
        if (this.fvValue == null)
        {
        	return (other.fvValue == null);
        }
        
        if (other.fvValue == null)
        {
        	return false;
        }
  
        return this.fvValue.equals(other.fvValue);
    }

    public Object clone()
    {
        try
        {
            // The copy is shallow: it shares fvValue and keeps the same fvNext, which is why
            // ColumnFilter.clone relinks each copy itself.
            ColumnFilterValue newObj = (ColumnFilterValue)super.clone();
            return newObj;
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }      
    }

}
