package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public class PdGenericFuncData extends PdGenericData
    implements IPerfFuncData, Externalizable
{
    /**
     * This is the actual piece of data in the class that represents the 
     * position of data in the object's data array.
     */
    private ApiConstants.PerfFunc mPerfFuncDataPosition[];

    /**
     * Constructor used by .externalizable interface.
     */
    public PdGenericFuncData()
    {
		mPerfFuncDataPosition = null;
    }

    /**
     * Constructor that takes an array of column values (throws IllegalArgumentException if ptsTime is null).
     *
     * @param   ptsTime the timestamp for this performance data object.
     * @param   cidComp the component id for the object that this stats data represents.
     * @param   iSamplingLen the sampling length for the function data.
     * @param   valCol the array of column values in this object.
     * @param   funcColPosition the column position for the function data.
     *
     */
    public PdGenericFuncData ( PerfTimestamp ptsTime, ComponentId cidComp, int iSamplingLen, Object[] valCol, ApiConstants.PerfFunc[] funcColPosition )
    {
        // Only the GMT timestamp is set, so both zone offsets keep their default of 0.
        setTimestamp ( ptsTime );
        setComponentId ( cidComp );
        setIntervalLength ( iSamplingLen );
        setColumnValues(valCol);
        setFuncColumnPosition(funcColPosition);
    }

    /**
    * Copy constructor.
    *
    * @param   pd the object to copy data from.
    *
    */
    public PdGenericFuncData( PdGenericFuncData pd )
    {
    	// The zone offsets and the alternate id are not copied. The position array is shared, not
    	// duplicated.
    	this.setTimestamp ( pd.getTimestamp() );
        this.setComponentId ( pd.getComponentId() );
        this.setIntervalLength ( pd.getIntervalLength() );
        this.setColumnValues ( pd.getColumnValues() );
        this.setFuncColumnPosition ( pd.getFuncColumnPosition() );
    }


    
    //
    // Get/ Set Methods
    //

    /**
     * Returns a list of types of function data.
     *
     * @return  The list of function types that this object possesses
     * 			data for.
     *
     */
	public final ApiConstants.PerfFunc[] getFuncColumnPosition()
	{
		return mPerfFuncDataPosition;
	}

    /**
     * Returns a list of values for the specified function type.
     *
     * @param function to get all values for.
     *
     * @return  The list of values that exist for the specified function.
     *
     */
	public Object[] getPerfFuncColumnValues(ApiConstants.PerfFunc function) {
		Object retObj[] = null;

		if (function == null) {
			throw new IllegalArgumentException(
					"The specified function is NULL.");
		}

		//No function data means there's no data at all
		if (mPerfFuncDataPosition == null) {
			return null;
		}

		// Determining if the specified function exists in the data.
		// This is probably an error, so an exception is being thrown.
		boolean findFunc = false;
		// Any null entry in the position array throws NullPointerException here.
		for (int i = 0; i < mPerfFuncDataPosition.length; i++) {
			if (mPerfFuncDataPosition[i].equals(function)) {
				findFunc = true;
				break;
			}
		}

		if (!findFunc) {
			throw new IllegalArgumentException(
					"This object doesn't have data for specified function "
							+ function.toString() + ".");
		}

		Object allColValues[] = this.getColumnValues();
		// A null or empty column array gives null, not an empty array, even when the function is
		// present.
		if (null != allColValues && allColValues.length > 0) {

			ArrayList<Object> joList = new ArrayList<Object>();
			// Positions map index for index to column values, so the position array must not be
			// longer than the column array or the lookup throws.
			for (int i = 0; i < mPerfFuncDataPosition.length; i++) {
				if (mPerfFuncDataPosition[i].equals(function)) {
					joList.add(allColValues[i]);
				}
			}
			retObj = joList.toArray(new Object[0]);
		}

		return retObj;
	}
	
    /**
     * Sets the function column positions.
     * @param perfFuncDataPosition The new function column positions for this object.
     */
    public void setFuncColumnPosition( ApiConstants.PerfFunc[] perfFuncDataPosition )
    {
        // A null or empty array is ignored, so an already set position list can never be cleared
        // through this method.
        if ( ( null != perfFuncDataPosition ) && ( perfFuncDataPosition.length > 0 ) )
        {
            mPerfFuncDataPosition = perfFuncDataPosition;
        }
    }	
	
    //
    // Data check Methods
    //

    /**
     * Indicates whether the current object instance is equal to the input IPerfData object instance.
     *
     * @param   pdObj the IPerfData instance to be checked for object equality.
     *
     * @return  Returns true if the current object instance is equal to the input object.
     *
     */
     public boolean equals( Object pdObj )
    {
        return super.equals( (PdGenericData) pdObj );
    }

    /**
     * Compares the current object instance to the input object instance for relative order on the collection timeline.
     *
     * @param   pdObj the IPerfData instance that is to be compared to for timeline order.
     *
     * @return  Returns 0 if the two objects have the same timestamp as this instance.
     *          Returns a value smaller than 0 if the current object has an that is earlier than the input object instance.
     *          Returns a value larger than 0 if the current object has an that is later than the input object instance.
     *
     */
    public int compareTo( Object pdObj )
    {
        return super.compareTo( (PdGenericData) pdObj );
    }
    
    /**
     * Indicates whether this object contains the same values as the input object.
     *
     * @param   pdObj the object to compare to.
     *
     * @return  Returns true if this object contains the same values as the input object, false otherwise.
     *
     */
    public boolean isIdentical(Object pdObj)
    {
        boolean bRet = false;
        ApiConstants.PerfFunc inputPerfFuncDataPosition[];
        
        if (pdObj instanceof PdGenericFuncData)
        {
        	bRet = super.isIdentical((PdGenericData) pdObj);
        	
        	if (bRet)
        	{
        		inputPerfFuncDataPosition = ((PdGenericFuncData) pdObj).getFuncColumnPosition();
        		
        		if (mPerfFuncDataPosition == null || inputPerfFuncDataPosition == null)
        		{
        			// This is true only when both arrays are null.
        			bRet = mPerfFuncDataPosition == ((PdGenericFuncData) pdObj).getFuncColumnPosition();
        		}
        		else
        		{
        			if (mPerfFuncDataPosition.length != inputPerfFuncDataPosition.length)
        			{
        				return false;
        			}
        			for (int i = 0; bRet && (i < inputPerfFuncDataPosition.length); i++)
        			{
        				// The entries are compared by reference, which is enough only if PerfFunc
        				// values are unique instances.
        				bRet = (inputPerfFuncDataPosition[i] == mPerfFuncDataPosition[i]);
        			}
        		}
        	}
        }
        return bRet;
    }

    /**
     * Returns a clone of this instance of this class using the clone() method description found in the Object class.
     *
     * @return  Returns a clone of this object instance.
     *
     */
    public Object clone()
    {
    	PdGenericFuncData pgdNew = null;

        // The superclass clone already swallows CloneNotSupportedException, so none is declared
        // here.
        pgdNew = (PdGenericFuncData) super.clone();

        if ( mPerfFuncDataPosition != null )
        {
        	pgdNew.mPerfFuncDataPosition = new ApiConstants.PerfFunc[mPerfFuncDataPosition.length];
            System.arraycopy(mPerfFuncDataPosition,0,pgdNew.mPerfFuncDataPosition,0,mPerfFuncDataPosition.length);
        }

        return( pgdNew );
    }

    /**
     * Converts the instance data into a string.
     *
     * @return A String representation of this object.
     *
     */
    public String toString()
    {
        // Unlike the superclass, the zone offsets and the alternate id are not printed here.
        StringBuffer sbSoFar = new StringBuffer(1024);
        sbSoFar.append("Timestamp=").append( getTimestamp() ).append(", SampLen=").append( getIntervalLength() );

        sbSoFar.append( ", ComponentId=" );
        if ( null != getComponentId() )
        {
            sbSoFar.append( getComponentId().toString() );
        }
        else
        {
            sbSoFar.append( "NULL" );
        }

        if (mPerfFuncDataPosition == null)
        	sbSoFar.append(", PerfFuncDataPosition=NULL");
        else
        {
            sbSoFar.append(", PerfFuncDataPosition=");
            for (int j=0;j<mPerfFuncDataPosition.length;j++)
            {
                if (j!=0)
                    sbSoFar.append(',');
                sbSoFar.append(""+mPerfFuncDataPosition[j]);
            }
        }                
        Object mColVal[] = getColumnValues();
        if (mColVal == null) 
            sbSoFar.append(", ColVals=NULL");
        else
        {
        	sbSoFar.append(", ColVals=");
        	for (int i=0;i<mColVal.length;i++)
        	{
        		if (i!=0)
        			sbSoFar.append(',');
                if (mColVal[i] != null)
                {
                    sbSoFar.append(mColVal[i].toString());
                }
        	}
        }
        return( sbSoFar.toString() );
    }

    /**
     * Writes the field data to the output object stream.
     *
     * @param   out The output object stream to write this object's fields to.
     *
     * @throws IOException If something goes wrong writing to the output stream.
     */
    public void writeExternal( ObjectOutput out )
        throws IOException
    {
        // The write order must match readExternal field for field. The alternate component id is
        // not written, so it is lost on a round trip.
        out.writeObject( getTimestamp() );
		out.writeShort( getsDevTzOffset() );
		out.writeShort( getsSrvTzOffset() );

        // save the component Id now
        out.writeObject( getComponentId() );

        out.writeInt ( getIntervalLength() );

        // always written (possibly null) so that readExternal stays in step
        out.writeObject( getColumnValues() );
        
        out.writeObject(mPerfFuncDataPosition);        
    }

    /**
     * Reads the field data from the input object stream.
     *
     * @param   in The input object stream to read this object's fields from.
     *
     * @throws java.lang.ClassNotFoundException If a class can't be found that is associated with a field that was
     *                                       written out.  This should NOT happen.
     *
     * @throws IOException If something goes wrong reading from the input stream.
     */
    public void readExternal( ObjectInput in )
        throws IOException, ClassNotFoundException
    {
        // read data in from the input stream now
        setTimestamp( (PerfTimestamp) in.readObject() );
		setsDevTzOffset( in.readShort() );
		setsSrvTzOffset( in.readShort() );
        setComponentId( (ComponentId) in.readObject() );
        setIntervalLength( in.readInt() );

        
        // A null column array leaves the current values in place, because setColumnValues ignores
        // null.
        Object val = in.readObject();
        Object[] data = null;
        
        if(val!=null)
        	data = (Object[])val;
        
        setColumnValues(data);
        // A null or empty position array read here also leaves the existing positions in place.
        setFuncColumnPosition( (ApiConstants.PerfFunc[]) in.readObject() );
    }

    /**
     * Default numeric SerialVersionUID that identifies this object version for serialization/deserialization.
     */
    private static final long serialVersionUID = -7475159383916423666L;



	}
