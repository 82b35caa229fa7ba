package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Arrays;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * Component identifier built from the values of a fixed set of CIM properties.
 * Subclasses name the properties; the values are kept in the same order.
 */
public abstract class CIMComponentId
{
  //==================================================================================
  //  INSTANCE DATA (internal to the class)
  //==================================================================================

  private DeviceId   deviceId_;
  /** The device type (ie: the CIM Ontology Component Type) for this component. */
  private Short      componentType_;

  private String     pollingTimeRawId_ = null;

  /**
   * Values of the properties named by {@link #getPropertyNames()}, by index.
   */
  protected String[] propertyValues_;


  // cached workspace data...

  private Object[] cachedComparisonVector_ = null;
  // values compared by equals(); rebuilt lazily after any change.

  //==================================================================================
  //  CONSTRUCTORS
  //==================================================================================

  /** Sets the device type and identifier references, then allocates the property values. */
  protected CIMComponentId(DeviceId deviceId, short componentType)
  {
    deviceId_ = deviceId;
    // Boxed so the comparison vector holds an object that Arrays.deepEquals compares by value.
    componentType_ = new Short(componentType);

    // Calls the subclass override before the subclass constructor body runs, so getPropertyNames()
    // must not depend on instance fields; here every subclass returns a static array.
    int propCount = getPropertyNames().length;
    propertyValues_ = new String[propCount];

    // Nothing has been cached yet at this point, so this only sets the starting state.
    invalidateCachedComparisonVector();
  }


  //==================================================================================
  //==================================================================================
  //  INSTANCE (AND SUBCLASS) METHODS
  //==================================================================================
  //==================================================================================

  //-------------------------------------------------
  // workspace maintenance - INTERNAL
  //

  private void invalidateCachedComparisonVector()
  {
    cachedComparisonVector_ = null;
  }

  private Object[] getComparisonVector()
  {
    // The vector holds the propertyValues_ array by reference, so writes into that array stay
    // visible; only replacing a field needs invalidation.
    if (cachedComparisonVector_ == null)
    {
      // Order matters only in that both sides are built the same way; deepEquals compares the
      // property value arrays element by element.
      cachedComparisonVector_ = new Object[]
      { componentType_,
        propertyValues_,
        pollingTimeRawId_,
        deviceId_
      };
    }
    return cachedComparisonVector_;
  }



  //-------------------------------------------------
  // property values access
  //

  /**
   * The names for each CIM value in CIMInstance objects.
   */
  public abstract String[] getPropertyNames();

  /** The values corresponding to the property names in {@link #getPropertyNames()} */
  public final String[] getPropertyValues()
  {
    // Returns the internal array, so changes made through it alter this identifier's equality.
    return propertyValues_;
  }


  //-------------------------------------------------
  // Object property values access
  //

  /**
   * The device associated with this identifier.
   * @return DeviceId device the device associated with this identifier
   */
  public DeviceId getDeviceId()
  {
    return deviceId_;
  }

  /**
   * The device type associated with this component.
   * @return the component type
   */
  public short getDeviceType()
  {
    return componentType_;
  }
  
  /**
   * @return the polling time RAWID value, possibly null
   */
  public String getPollingTimeRawId()
  {
    return pollingTimeRawId_;
  }

  /**
   * @param rawId the polling time RAWID value
   */
  public void setPollingTimeRawId(String rawId)
  {
    pollingTimeRawId_ = rawId;
    invalidateCachedComparisonVector(); // affects the cached comparison values
  }



  //-------------------------------------------------
  // operations
  //

  protected void setPropertyValuesFromCimInstance(CIMInstance i)
  {
    // Values already set for properties that are missing or null in the instance are kept, not
    // cleared.
    invalidateCachedComparisonVector(); // will be recalculated when needed.

    final String[] pn = getPropertyNames();

    for (int j = 0; j < pn.length; j++)
    {
      String propname = pn[j];

      CIMProperty p = i.getProperty(propname);

      // A null property value is also skipped, so that slot stays null.
      if (p != null) // missing properties leave the value unset
      {
        Object cimvalue = p.getValue();
        if (cimvalue != null)
        {
          // Every CIM value type is stored as its toString() form, so equality compares the text,
          // not the typed values.
          String val = cimvalue.toString();
          setPropertyValueForIndex(j, val);
        }
      }
    }
  }


  /** Sets the property value at the given index. */
  private void setPropertyValueForIndex(int propIndex, String propValue)
  {
    propertyValues_[propIndex] = propValue;
  }



  //-----------------------------------------------------------------
  // Cloning

  protected Object clone() throws CloneNotSupportedException
  {
    // super.clone() shares the values array and the cached vector; the array is copied below so
    // the clone's edits stay separate.
    CIMComponentId _clone = (CIMComponentId)super.clone();

    // give the clone its own copy of the property values
    String[] propList = _clone.propertyValues_;
    String[] newList = new String[propList.length];
    // The copy is shallow, which is enough because String is immutable.
    System.arraycopy(propList, 0, newList, 0, propList.length);

    _clone.propertyValues_ = newList;
    _clone.invalidateCachedComparisonVector(); // the shared vector still refers to the old array

    return _clone;
  }


  //-----------------------------------------------------------------------------------
  // Support tracing, testing, and functional debugging...

  public String toString()
  {
    StringBuffer sb = new StringBuffer(super.toString());

    String[] names = getPropertyNames();

    for (int i = 0 ; i < names.length ; i++)
    {
      sb.append(" ");
      sb.append( names[i] );
      sb.append("=");
      sb.append( propertyValues_[i] );
    }

    return sb.toString();
  }


  //-----------------------------------------------------------------------------------
  // Support Java Collections Framework

  public boolean equals(Object obj)
  {
    boolean bIsEqual = false;
    if (obj instanceof CIMComponentId)
    {
      final CIMComponentId cimId = (CIMComponentId)obj;

      // same subclass when the property name arrays are the same
      if (this.getPropertyNames() == cimId.getPropertyNames())
      {
        // now compare the detailed property values
        Object[] o1 = this.getComparisonVector();
        Object[] o2 = cimId.getComparisonVector();

        bIsEqual = Arrays.deepEquals(o1, o2);
      }
    }
    return bIsEqual;
  }


  /**
   * Uses the first property value.
   */
  public int hashCode()
  {
    int aHashCode;

    String[] propertyValues = getPropertyValues();

    // A null first value hashes to 1, so all such identifiers land in one bucket; this agrees with
    // equals, which compares that value as well.
    if ( (propertyValues == null) || (propertyValues.length <= 0) || (propertyValues[0] == null) )
    {
      aHashCode = 1;
    }
    else
    {
      aHashCode = propertyValues[0].hashCode();
    }

    return aHashCode;
  }

}
