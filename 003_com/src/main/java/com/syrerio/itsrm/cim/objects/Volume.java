/*
 * Holds the attributes of one volume on top of the path, ID, vendor and namespace that the
 * constructors hand to BluefinObject. Every constructor creates empty rank and hardware-account
 * vectors, so getRanks and getHWAccounts return a non-null list until setHWAccounts replaces it.
 * Values are stored exactly as given. Capacity is kept apart from block size and block count, and
 * nothing derives one from the others. The extent and CKD flags can only be switched on.
 */
package com.syrerio.itsrm.cim.objects;

import java.util.Vector;

public class Volume extends BluefinObject
{
  protected String m_lunid  = null; 
  protected String m_storagepoolid = null;
  private String m_vs = null;
  private Vector m_ranks = null;
  protected long m_blocksize = 0;
  protected long m_nbrblocks = 0;
  /**
   * Set only through setCapacity and never computed from m_blocksize times m_nbrblocks.
   */
  protected float m_capacity;
  private short m_raid = 0;
  protected boolean m_iscontrolled;
  private String m_name = null;
  private Vector m_hwAccounts = null;

  private boolean m_extent = false;
  private boolean m_ckd = false;

  public Volume( String objpath, String cimid, String vendor, String namespace)
  {
    super( objpath, cimid, vendor, namespace );
    m_ranks = new Vector();
    m_hwAccounts = new Vector();
  }

  public Volume( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
    m_ranks = new Vector();
    m_hwAccounts = new Vector();
  }

  public Volume( String objpath, String cimid )
  {
    super( objpath, cimid );
    m_ranks = new Vector();
    m_hwAccounts = new Vector();
  }

  public Volume( String objpath )
  {
    super( objpath );
    m_ranks = new Vector();
    m_hwAccounts = new Vector();
  }

  public String getLUNID()
  {
    return m_lunid;
  }

  public void setLUNID( String lunid )
  {
    m_lunid = lunid;
  }

  public String getStoragePoolID()
  {
    return m_storagepoolid;
  }

  public void setStoragePoolID( String storage_poolid )
  {
    m_storagepoolid = storage_poolid;
  }

  public float getCapacity()
  {
    return m_capacity;
  }

  public boolean isControlled()
  {
    return m_iscontrolled;
  }

  public short getRaidLevel()
  {
    return m_raid;
  }

  public void setCapacity( float capacity )
  {
    m_capacity = capacity;
  }

  public void setIsControlled( boolean iscontrolled )
  {
    m_iscontrolled = iscontrolled;
  }

  public void setRaidLevel( short raid )
  {
    m_raid = raid;
  }

  public void setBlocksize( long blocksize )
  {
    m_blocksize = blocksize;
  }

  public void setNbrBlocks( long nbrblocks )
  {
    m_nbrblocks = nbrblocks;
  }

  public long getBlockSize()
  {
    return m_blocksize;
  }

  public long getNbrBlocks()
  {
    return m_nbrblocks;
  }

  public void setVS( String vs )
  {
    m_vs = vs;
  }
  
  public String getVS()
  {
    return m_vs;
  }
  
  /**
   * Appends rather than replaces, so each call adds one more name and duplicates are kept.
   */
  public void setRank( String rankName )
  {
    m_ranks.add( rankName );
  }
  
  /**
   * Returns the vector itself, so changes a caller makes alter this volume's rank list.
   */
  public Vector getRanks()
  {
    return m_ranks;
  }
  
  public String getName()
  {
    return m_name;
  }
  
  public void setName( String name )
  {
    m_name = name;
  }
  
  /**
   * Replaces the vector the constructor created; passing null makes getHWAccounts return null.
   */
  public void setHWAccounts( Vector vecHWA )
  {
    m_hwAccounts = vecHWA;
  }
  
  public Vector getHWAccounts()
  {
    return m_hwAccounts;
  }

  // This is used to remember if a virtual device is an extent
  public void setExtent()
  {
     // No method sets this flag back to false, so once set it stays true for the life of the
     // object.
     m_extent = true;
  }
  
  public boolean isExtent()
  {
     return( m_extent );
  }

  // This is used to remember if a virtual device is a CKD (z/OS) device
  public void setCKD()
  {
    m_ckd = true;
  }

  /**
   * Reports the flag that setCKD sets; it is false unless setCKD was called.
   */
  public boolean isZOS()
  {
    return( m_ckd );
  }
}
