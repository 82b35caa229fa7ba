package com.syrerio.itsrm.cim.objects;

import java.util.Vector;

/**
 * Does not extend BluefinObject, so it has no object path and keeps Object's identity-based equals
 * and hashCode.
 */
public class LogicalSubSystem
{
  private int m_ddarch = 0;
  private String m_name;
  private Vector m_vecStorPool = new Vector();

  /**
   * @return m_ddarch
   */
  public int getArch()
  {
    return m_ddarch;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * @return m_vecStorPool
   */
  public Vector getStoragePools()
  {
    // Returns the live Vector; callers can change the list of pools directly.
    return m_vecStorPool;
  }

  /**
   * @param ddarch The m_ddarch to set.
   */
  public void setArch( int ddarch )
  {
    this.m_ddarch = ddarch;
  }

  /**
   * @param name The name to set.
   */
  public void setName( String name )
  {
    this.m_name = name;
  }

  public void addStoragePool( StoragePool pool )
  {
    m_vecStorPool.add( pool );
  }

}
