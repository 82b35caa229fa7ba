package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Packer;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Provides filter for a specific column.  This includes the column ID,
 * the operation and the desired value.
 */
public class ColumnFilter implements Serializable, Packable, Cloneable
{
    static final long serialVersionUID = -973376719458617133L;

    public ColumnFilter clfNext;
    public short clfColumnID;
    public short clfCondition;
    public short clfDataType;
    /**
     * This is the packed array form of clfValueList. pack() fills it from the list, and unpack()
     * rebuilds the list from it.
     */
    public ColumnFilterValue clfValue[];//array to keep multiple value objects and value units
    /**
     * Because this is transient, the value list does not survive serialization on its own. pack()
     * must be called first so that clfValue carries the values.
     */
    public transient ColumnFilterValue clfValueList;//keep the value list before packing the filter
	public transient ColumnDescriptor clfColumn;

    public static final short FIRST_OP = 1;

    public static final short EQ = 1;
    public static final short NOT_EQ = 2;
    public static final short LE = 3;
    public static final short LT = 4;
    public static final short GE = 5;
    public static final short GT = 6;
    public static final short IN = 7;
    public static final short NOT_IN = 8;
    public static final short LIKE = 9;
    public static final short NOT_LIKE = 10;
    public static final short BETWEEN = 11;
    public static final short NOT_BETWEEN = 12;

    /*
     * although columnMatch() can handle null value for matching,
     * the database table can not record null value for integer when using update_sql,
     * instead we store a string value 'null'
     * that is why we need below two operations
     */
    public static final short IS_NULL = 13;
    public static final short NOT_NULL = 14;

    public static final short LAST_OP = 14;

    public short filteredPMObject;//filtered perf metrics object, can be subsystem, component,etc
    public short filteredColumnType;//type of the filtered value, can be timestamp, interval, configured_threshold

    public static final short PM_SUBSYSTEM_TYPE = 0;
    public static final short PM_COMPONENT_TYPE = 1;
    public static final short PM_TIME_TYPE = 2;
    public static final short PM_INTERVAL_TYPE = 3;
    public static final short PM_METRIC_THRESHOLD_TYPE = 4;

	/**
	 * Copies the column's ID and data type so that they survive serialization. The descriptor
	 * reference itself is transient.
	 */
	public ColumnFilter(ColumnDescriptor col)
	{
		clfColumnID = col.cdID;
		clfDataType = col.cdDataType;
		clfColumn = col;
	}

    public ColumnFilter()
    {

    }
    
    public ColumnFilterValue  getValueList()
    {
        return clfValueList;
    }

    /**
     * Each filter's value list must be packed into clfValue before the filter chain is packed, so
     * that the values travel with each filter.
     */
    public static ColumnFilter[] pack(ColumnFilter filterList)
    {
        ColumnFilter filter = filterList;
        while (filter != null)
        {
            ColumnFilterValue[] value = (ColumnFilterValue[]) Packer.pack(filter.clfValueList);
            filter.clfValue = value;
            
            filter = filter.clfNext;
        }
        
        return (ColumnFilter[]) Packer.pack(filterList);
    }

    /**
     * This reverses pack(): it rebuilds the filter chain and then each filter's value list from
     * its clfValue array.
     */
    public static ColumnFilter unpack(ColumnFilter[] filterArray)
    {
        ColumnFilter filterList = (ColumnFilter)Packer.unpack(filterArray);
        ColumnFilter filter = filterList;
        while (filter != null)
        {
            ColumnFilterValue value = (ColumnFilterValue)Packer.unpack(filter.clfValue);
            filter.clfValueList = value;
            filter = filter.clfNext;
        }
        
        
        return filterList;
    }
    public Packable getNext()
    {
        return clfNext;
    }

    public void setNext(Packable next)
    {
        clfNext = (ColumnFilter)next;
    }

    /**
     * Compares the packed clfValue arrays, not the transient value lists, so two filters compare
     * correctly only after both have been packed or both have been unpacked.
     */
    public boolean equals(Object pOther)
    {
        ColumnFilter other = (ColumnFilter)pOther;
        if (clfColumnID != other.clfColumnID ||
            clfCondition != other.clfCondition ||
            clfDataType != other.clfDataType ||
            !Arrays.equals(this.clfValue, other.clfValue))
        {
            return false;
        }

        return true;
    }

    /**
     * Deep copy: both the packed array and the linked value list are cloned element by element, so
     * the copy shares no value objects with the original.
     */
    public Object clone()
    {
        ColumnFilter result = null;
        try
        {
            result = (ColumnFilter)super.clone();

            if(this.clfValue != null)
            {
                result.clfValue = this.clfValue.clone();
                ColumnFilterValue[] cwvv1 = result.clfValue;
                for(int i=0; i<this.clfValue.length; i++)
                {
                    result.clfValue[i] = (ColumnFilterValue)this.clfValue[i].clone();
                }
            }

			//顺序不要乱，否则filter里面的值对应不上
			ColumnFilterValue oldCfv = this.clfValueList;
			ColumnFilterValue newPrevCfv = null;
			while (oldCfv != null)
			{
				ColumnFilterValue newCfv = (ColumnFilterValue) oldCfv.clone();
				if (newPrevCfv != null)
				{
					newPrevCfv.fvNext = newCfv;
				}
				else
				{
					//first one
					result.clfValueList = newCfv;
				}

				newPrevCfv = newCfv;
				oldCfv = oldCfv.fvNext;
			}

              return result;
        }
        catch(CloneNotSupportedException e)
        {
            throw new RuntimeException();
        }
    }
}
