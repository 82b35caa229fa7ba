package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Device extends LinkedResource implements
  Serializable, Cloneable, NativeAgentPrintableObject 
{
  static final long serialVersionUID = 457666L;

  public int    dvRdbmsID;
  public int    dvLow;              // Low Page Number
  public int    dvHigh;             // High Page Number
  public int    dvFragments;        // Number of Fragments
  public short  dvStatus;           // Status Flags
  public String dvName;
  public String dvPathName;         // Device path name
  public String dvFsName;           // Mount point of file system
  public byte   dvFsType;
  public int    dvFsID;
  public String dvMirrorPathName;   // Mirror device path name
  public String dvMirrorFsName;     // Mount point of mirror file system
  public byte   dvMirrorFsType;
  public int    dvMirrorFsID;
  public long   dvMirrorCapacity;   // Capacity on the mirror device
  public long   dvCapacity;
  public long   dvFreespace;        // Unallocated
  public long   dvDiscoveredTime;   // Saves the time when the device is discovered
  public long   dvRemovedTime;      // Saves the time when the device is removed
  /*
   * Lists of primitive and non-primitive fields used when printing this object.
   */
  private static final String[] devicePrimitiveFields =
  {
    // Primitive Fields
    "dvRdbmsID", "dvLow", "dvHigh", "dvFragments", "dvStatus",
    "dvName", "dvPathName", "dvFsName", "dvFsType", "dvFsID",
    "dvMirrorPathName", "dvMirrorFsName", "dvMirrorFsType",
    "dvMirrorFsID", "dvMirrorCapacity", "dvCapacity", "dvFreespace",
    "dvDiscoveredTime", "dvRemovedTime", "ID"
  };
  private static final String[] deviceNonPrimitiveFields =
  {
    // Non-Primitive Fields
    "next"
  };  
  private static final String deviceHeaderName = "Device";
  
  /*
   * Maps XML field names to switch constants when loading attributes from an XML doc.
   */
  private enum FieldNameValue { f_NotDefined, f_dvRdbmsID,f_dvLow,f_dvHigh,f_dvFragments,f_dvStatus,f_dvName,f_dvPathName,f_dvFsName,
    f_dvFsType,f_dvFsID,f_dvMirrorPathName,f_dvMirrorFsName,f_dvMirrorFsType,f_dvMirrorFsID,f_dvMirrorCapacity,f_dvCapacity,
    f_dvFreespace,f_dvDiscoveredTime,f_dvRemovedTime,f_ID };

  private static Map<String,FieldNameValue> s_mapFieldNameValues = new HashMap<String,FieldNameValue>();
  static
  {
    s_mapFieldNameValues.put( "dvRdbmsID", FieldNameValue.f_dvRdbmsID );
    s_mapFieldNameValues.put( "dvLow", FieldNameValue.f_dvLow );
    s_mapFieldNameValues.put( "dvHigh", FieldNameValue.f_dvHigh );
    s_mapFieldNameValues.put( "dvFragments", FieldNameValue.f_dvFragments );
    s_mapFieldNameValues.put( "dvStatus", FieldNameValue.f_dvStatus );
    s_mapFieldNameValues.put( "dvName", FieldNameValue.f_dvName );
    s_mapFieldNameValues.put( "dvPathName", FieldNameValue.f_dvPathName );
    s_mapFieldNameValues.put( "dvFsName", FieldNameValue.f_dvFsName );
    s_mapFieldNameValues.put( "dvFsType", FieldNameValue.f_dvFsType );
    s_mapFieldNameValues.put( "dvFsID", FieldNameValue.f_dvFsID );
    s_mapFieldNameValues.put( "dvMirrorPathName", FieldNameValue.f_dvMirrorPathName );
    s_mapFieldNameValues.put( "dvMirrorFsName", FieldNameValue.f_dvMirrorFsName );
    s_mapFieldNameValues.put( "dvMirrorFsType", FieldNameValue.f_dvMirrorFsType );
    s_mapFieldNameValues.put( "dvMirrorFsID", FieldNameValue.f_dvMirrorFsID );
    s_mapFieldNameValues.put( "dvMirrorCapacity", FieldNameValue.f_dvMirrorCapacity );
    s_mapFieldNameValues.put( "dvCapacity", FieldNameValue.f_dvCapacity );
    s_mapFieldNameValues.put( "dvFreespace", FieldNameValue.f_dvFreespace );
    s_mapFieldNameValues.put( "dvDiscoveredTime", FieldNameValue.f_dvDiscoveredTime );
    s_mapFieldNameValues.put( "dvRemovedTime", FieldNameValue.f_dvRemovedTime );
    s_mapFieldNameValues.put( "ID", FieldNameValue.f_ID );
  }
  
  /**
   * Compares two Device objects for equality.
   * 
   * @param o A Device (throws otherwise)
   * @return True if equal.
   */
  @Override
  public boolean equals(Object o) {
    if ( TraceLogger.enableTrace )
        TraceLogger.entry(Device.class.getName(), "equals", "o");
    boolean traceResult;
    // A null or non-Device argument compares unequal.
    Device other = o instanceof Device ? (Device) o : null;
    // Only sizes, status and names are compared; IDs, file system data, mirror types and times are
    // left out, so two devices from different scans can be equal. hashCode is not overridden here
    // to match.
    traceResult = other != null && dvLow == other.dvLow && dvHigh == other.dvHigh
        && dvStatus == other.dvStatus && dvCapacity == other.dvCapacity
        && dvFreespace == other.dvFreespace && dvFragments == other.dvFragments
        && dvMirrorCapacity == other.dvMirrorCapacity
        && Util.stringsEqual(dvName, other.dvName)
        && Util.stringsEqual(dvPathName, other.dvPathName)
        && Util.stringsEqual(dvMirrorPathName, other.dvMirrorPathName);
    if ( TraceLogger.enableTrace )
        TraceLogger.exit(Device.class.getName(), "equals", traceResult);
    return traceResult;
  }

  /* Javadoc inherited */
  @Override
  public long getRemovedTime() {
    return dvRemovedTime;
  }

  /* Javadoc inherited */
  @Override
  public void setRemovedTime(long removedTime) {
    dvRemovedTime = removedTime;
  }

  /**
   * Perform a shallow clone of this object.
   * @return shallow copy
   */
  @Override
  public Object clone() {
    if ( TraceLogger.enableTrace )
        TraceLogger.entry(Device.class.getName(), "clone", "");
    Object traceResult;
    try {
      // The copy is shallow, so the clone shares the same next chain as the original.
      traceResult = super.clone();
    } catch (CloneNotSupportedException e) {
      // A null result is returned when cloning is refused, so callers must check for it.
      traceResult = null;
      if ( TraceLogger.enableTrace )
          TraceLogger.exception(Device.class.getName(), "clone", e);
    }
    if ( TraceLogger.enableTrace )
        TraceLogger.exit(Device.class.getName(), "clone", traceResult);
    return traceResult;
  }
  
  public String getHeaderString()
  {
    return deviceHeaderName;
  }
  
  public String[] getNonPrimitiveFields()
  {
    return deviceNonPrimitiveFields;
  }

  public String[] getPrimitiveFields()
  {
    return devicePrimitiveFields;
  }


  /**
   * Load a Device entity from an XML doc using the ParserAPI
   * library.
   * 
   * @param parser The ParserAPI instance for reading XML.
   * @param passedEntity The entity to read. May be null in which case it
   *        will read the next entity.
   * @return true on successful load.
   * @throws GeneralException on error.
   */
  public boolean loadDevice(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
  {
    ParserAPI.Entity entity;
    if (passedEntity == null)
    {
      entity = parser.findNextEntity(passedEntity);
    }
    else
    {
      entity = passedEntity;
    }
    
    String entityName = entity.entityName;
    
    String[] fieldNames = parser.getEntityHeader(entityName);
    Vector<String[]> valuesVector = parser.getEntityData(entity);
    String[] values = valuesVector.firstElement();

    // Primitive fields are loaded before the children, so a failure here stops the load before any
    // chain is built.
    if (!loadValues(fieldNames, values)) return false;  // Something's wrong
    
    /*
     * Now that the primitives have been loaded from this entity, loop through
     * the children of this entity to load the non-primitives. In this case,
     * it's only recognizing "Device" here.
     */
    Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
    
    for (int i=0 ; i<entities.size() ; i++)
    {
      ParserAPI.Entity subEntity = entities.elementAt(i);
      String subEntityName = subEntity.entityName;
    
      // Any child entity not named "Device" fails the whole load; devices already chained stay
      // attached.
      if (!subEntityName.equals(deviceHeaderName)) return false;  // Something's wrong
      
      /* 
       * Handle loading the 'next' field (which is a Device). Each child 'Device'
       * entity is loaded into a new Device, which is set as 'next' if there is
       * none yet, or appended to the end of the existing chain otherwise.
       */
      if (next == null)
      {
        Device tempDevice = new Device();
        
        // Each child is loaded through this same method, so children of a child are chained onto
        // that child rather than onto this device.
        if (!tempDevice.loadDevice(parser, subEntity))
        {
          return false;
        }
        
        next = tempDevice;
      }
      else
      {
        /*
         * Next is not null and needs chained. Traverse the chain of next entities
         * until the next in the chain is null; the new device is chained there.
         */
        LinkedResource nextPointer = next;
        // The walk to the chain's end runs once per child, so loading n children costs on the
        // order of n squared steps.
        while (nextPointer.next != null)
        {
          nextPointer = nextPointer.next;
        }
        
        Device tempDevice = new Device();
        
        if (!tempDevice.loadDevice(parser, subEntity))
        {
          return false;
        }
        
        nextPointer.next = tempDevice;
      }
    }
    
    return true;
  }

  /*
   * Internal helper method to load properties of a Device from the field names and values
   * read from the XML document.
   */
  private boolean loadValues (String[] headers, String[] values)
  {
    int headerSize = headers.length;
    int valueSize = values.length;
    
    if (headerSize != valueSize) return false;  // Something's wrong

    for (int i=0 ; i < headerSize; i++)
    {
      String header = headers[i];
      String value = values[i];
      
      FieldNameValue field = s_mapFieldNameValues.get( header );
      if (field == null) return false;  // Unknown field name

      switch ( field )
      {
        case f_dvRdbmsID:
          // valueOf returns a boxed value that is unboxed on assignment, and it throws
          // NumberFormatException on bad text just as the parse methods do.
          dvRdbmsID = java.lang.Integer.valueOf (value);
          break;
  
        case f_dvLow:
          dvLow = java.lang.Integer.valueOf(value);
          break;
  
        case f_dvHigh:
          dvHigh = java.lang.Integer.valueOf(value);
          break;
  
        case f_dvFragments:
          dvFragments = java.lang.Integer.valueOf(value);
          break;
          
        case f_dvStatus:
          dvStatus = java.lang.Short.valueOf(value);
          break;
  
        case f_dvName:
          // The text "null" in the document stands for a null name, as it does for every other
          // string field.
          if (value.equals("null"))
            dvName = null;
          else
            dvName = value;
          break;
  
        case f_dvPathName:
          if (value.equals("null"))
            dvPathName = null;
          else
            dvPathName = value;
          break;
  
        case f_dvFsName:
          if (value.equals("null"))
            dvFsName = null;
          else
            dvFsName = value;
          break;
  
        case f_dvFsType:
          dvFsType = java.lang.Byte.valueOf(value);
          break;
  
        case f_dvFsID:
          dvFsID = java.lang.Integer.valueOf(value);
          break;
  
        case f_dvMirrorPathName:
          if (value.equals("null"))
            dvMirrorPathName = null;
          else
            dvMirrorPathName = value;
          break;
  
        case f_dvMirrorFsName:
          if (value.equals("null"))
            dvMirrorFsName = null;
          else
            dvMirrorFsName = value;
          break;
  
        case f_dvMirrorFsType:
          dvMirrorFsType = java.lang.Byte.valueOf(value);
          break;
  
        case f_dvMirrorFsID:
          dvMirrorFsID = java.lang.Integer.valueOf(value);
          break;
  
        case f_dvMirrorCapacity:
          dvMirrorCapacity = java.lang.Long.valueOf(value);
          break;
  
        case f_dvCapacity:
          dvCapacity = java.lang.Long.valueOf(value);
          break;
  
        case f_dvFreespace:
          dvFreespace = java.lang.Long.valueOf(value);
          break;
  
        case f_dvDiscoveredTime:
          dvDiscoveredTime = java.lang.Long.valueOf(value);
          break;
  
        case f_dvRemovedTime:
          dvRemovedTime = java.lang.Long.valueOf(value);
          break;
          
        // ID is inherited from LinkedResource; its header key is "ID", without the dv prefix.
        case f_ID:
          ID = java.lang.Integer.valueOf(value);
          break;
  
        default:
          return false;  // Something's wrong if no matches
      }
    }

    return true; 
  }
}
