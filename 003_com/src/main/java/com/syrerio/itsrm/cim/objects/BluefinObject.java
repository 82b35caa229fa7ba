package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.logging.TraceLogger;

////////////////////////////////////     BluefinObject Class Definition    //////////////////////////////////////

public class BluefinObject 
{
  /**
   * The object path is the identity key: hashCode and equals both use it, so it must be set before
   * an object is hashed or compared.
   */
  private String m_objpathstr;
  private String m_cimid;
  private String m_namespace;
  private String m_vendor;

  /**
   * Leaves all fields null; hashCode or equals on such an object throws NullPointerException until
   * setObjPathString is called.
   */
  public BluefinObject()
  {
  }  // empty

  public BluefinObject( String objpath, String cimid, String vendor, String namespace )
  {
    m_objpathstr = objpath;
    m_vendor     = vendor;
    m_cimid      = cimid;
    m_namespace  = namespace;
  }

  public BluefinObject( String objpath, String cimid, String vendor )
  {
    m_objpathstr = objpath;
    m_vendor     = vendor;
    m_cimid      = cimid;
  }

  public BluefinObject( String objpath, String cimid )
  {
    m_objpathstr = objpath;
    m_cimid      = cimid;
  }

  public BluefinObject( String objpath )
  {
    m_objpathstr = objpath;
  }

  public String getObjPathString()
  {
    return m_objpathstr;
  }

  public void setObjPathString( String objpathstr )
  {
    // Changing the path of an object already stored in a hashed collection moves its hash, so the
    // collection can no longer find it.
    m_objpathstr = objpathstr;
  }

  public String getVendor()
  {
    return m_vendor;
  }

  public String getCimId()
  {
    return m_cimid;
  }

  public String getNamespace()
  {
    return m_namespace;
  }

  public void setVendor( String vendor )
  {
    m_vendor = vendor;
  }

  public void setCimId( String cimid )
  {
    m_cimid = cimid;
  }

  public void setNamespace( String namespace )
  {
    m_namespace = namespace;
  }

  /**
   * this is used for searching in a HashSet
   * or other hashed collections
   */
  public int hashCode()
  {
    // Folds the case of each code point the way equals ignores case, so paths differing only in
    // letter case hash alike.
    String path = this.getObjPathString();
    int h = 0;
    for ( int i = 0; i < path.length(); )
    {
      int cp = path.codePointAt( i );
      h = 31 * h + Character.toLowerCase( Character.toUpperCase( cp ) );
      i += Character.charCount( cp );
    }
    return h;
  }

  /**
   * this will consider that the object path string is the key
   * and is case insensitive when comparisons
   * are done.
   */
  public boolean equals( Object o )
  {
    // Tracing is guarded by the flag so the entry and exit calls cost nothing when tracing is off.
    if ( TraceLogger.enableTrace ) TraceLogger.entry( BluefinObject.class.getName(), "equals", "o" );
    
    if ( o instanceof BluefinObject )
    {
      String thisop_z = this.getObjPathString();
      String testop_z = ((BluefinObject)o).getObjPathString();

      // Throws NullPointerException when this path is null; a null path on the other object just
      // gives false.
      if ( thisop_z.equalsIgnoreCase(testop_z) )
      {
        if ( TraceLogger.enableTrace ) TraceLogger.exit( BluefinObject.class.getName(), "equals", true );
        return true;
      }
    }
    if ( TraceLogger.enableTrace ) TraceLogger.exit( BluefinObject.class.getName(), "equals", false );
    return false;
  }
  
}//public class BluefinObject
