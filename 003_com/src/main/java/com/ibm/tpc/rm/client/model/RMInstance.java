package com.ibm.tpc.rm.client.model;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Ordered list of attributes. Name lookups ignore case and return the first match.
 */
public class RMInstance {


  // the attributes of this instance; duplicate names are allowed
  private ArrayList cAttributes = new ArrayList();
  
  // the instance type
  private String cType = "";
  

  /**
   * Constructor.
   * 
   * @param pType instance type.
   * @param pRMAttributes <code>RMAttribute</code> array.
   */
  public RMInstance( String         pType, 
                     RMAttribute[]  pRMAttributes )
  {
    this.cType = pType;
    
    // pRMAttributes must not be null. Insertion order is kept, and that order decides which
    // duplicate wins in later lookups.
    for ( int i = 0; i < pRMAttributes.length; i++ )
    {
      cAttributes.add( pRMAttributes[ i ] );
    }
  }
  
  public boolean contains( String pAttributeKey )
  {
    for ( int i = 0; i < cAttributes.size(); i++ )
    {
      RMAttribute bAttr = (RMAttribute)cAttributes.get( i );
    
      // Every stored attribute must have a non-null name, or this call throws
      // NullPointerException.
      if ( bAttr.getName().equalsIgnoreCase( pAttributeKey ) )
      {
        return true;
      }
    }
    
    return false;
  }  
  
  public boolean contains( RMAttribute pRMAttribute )
  {    
    // Compares with RMAttribute.equals, which is identity here, so an equal name and value in a
    // new object is not found.
    return cAttributes.contains( pRMAttribute );
  }
  
  /**
   * Retrieves the instance type.
   * 
   * @return <code>String</code> representing the instance type. 
   */
  public String getType()
  {
    return cType;
  }
  
    
  /**
   * Returns the first attribute whose name matches ignoring case, or null if none matches.
   */
  public RMAttribute getAttribute( String pName )
  {
    for ( int i = 0; i < cAttributes.size(); i++ )
    {
      RMAttribute bAttr = (RMAttribute)cAttributes.get( i );
    
      if ( bAttr.getName().equalsIgnoreCase( pName ) )
      {
        return bAttr;
      }
    }
    return null;
  }
  
  /** 
   * Converts the <code>RMInstance</code> object into a <code>Hashtable</code>, where the attribute
   * name is treated as the key and the attribute value is treated as the value.
   * <p>
   * Developers must note that this method discards duplicate keys 
   * (uses last value if more than one key specified in attributes).
   * @param pHashTable table to fill, or <code>null</code> to create a new one.
   * @return <code>Hashtable</code> (key -> attribute name, value -> attribute value).
   */
  public Hashtable toHashTable( Hashtable pHashTable )
  {
    Hashtable mHTToReturn = null;
    
    if ( pHashTable == null )
    {
      mHTToReturn = new Hashtable();
    }
    else
    {
      mHTToReturn = pHashTable;
    }
    
    for ( int i = 0; i < cAttributes.size(); i++ )
    {
      RMAttribute bAttr = (RMAttribute)cAttributes.get( i );

      // Hashtable rejects null keys and values, so a null name or value throws here. Keys keep
      // their case, so "Name" and "name" become separate entries.
      mHTToReturn.put( bAttr.getName(), bAttr.getValue() );
    }
    
    return mHTToReturn; 
  }
  
  /**
   * Primarily intended for debugging and other very basic forms of output handling.
   * 
   * @return <code>String</code> representation of the instance.
   */
  public String toString()
  {
    StringBuffer mToStrBuff = new StringBuffer();
    
    // The header uses the instance type between the braces, e.g. "{disk}" for the type disk.
    mToStrBuff.append( new StringBuffer().append( "Instance of RMAttribute {" )
                                         .append( cType )
                                         .append( "}:\n" ).toString() );
    mToStrBuff.append( "=======================================================\n" );

    for ( int i = 0; i < cAttributes.size(); i++ )
    {
      RMAttribute bAttr = (RMAttribute)cAttributes.get( i );
      
      mToStrBuff.append( new StringBuffer().append( "  " )
                                           .append( bAttr.getName() )
                                           .append( " = " )
                                           .append( bAttr.getValue() )
                                           .append( "\n" ).toString() );
    }
    mToStrBuff.append( "=======================================================\n\n" );
    
    
    return mToStrBuff.toString();
  }
}
