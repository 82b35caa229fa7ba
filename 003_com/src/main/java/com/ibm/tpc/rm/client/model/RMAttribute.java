package com.ibm.tpc.rm.client.model;

/**
 * Immutable name/value pair; either part may be null. equals is not overridden, so list searches
 * match by identity.
 */
public class RMAttribute 
{
  // name of attribute.
  private String     cName  = null;
  
  // value of attribute.
  private String     cValue = null;
  
   
  /**
   * Constructor.
   * 
   * @param pName attribute name.
   * @param pValue attribute value.
   */
  public RMAttribute( String pName, String pValue )
  {
    this.cName  = pName;
    this.cValue = pValue;
  }
  
  /**
   * Retrieves the attribute name
   * 
   * @return <code>String</code>.
   */
  public String getName()
  {
    return cName;
  }
  
  /**
   * Retrieves the attribute value
   * 
   * @return <code>String</code>.
   */
  public String getValue()
  {
    return cValue;
  } 

  /**
   * Primarily intended for debugging.
   * 
   * @return <code>String</code>.
   */  
  public String toString()
  {    
    return new StringBuffer().append( "RMAttribute - Name: " )
                            .append( cName )
                            .append( "  - Value: " )
                            .append( cValue ).toString();
  }
}
