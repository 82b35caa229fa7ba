/*
 * Describes a group of disks: its own attributes plus a list of Disk objects filled by addDisk and
 * read through getDisks. Each of the four constructors creates that list, so it is never null, and
 * it is handed out by reference rather than copied.
 */
package com.syrerio.itsrm.cim.objects;

import java.util.Vector;

public class DiskGroup extends BluefinObject
{
  private String m_elementname;
  private String m_otherinfo;
  private boolean m_removable;
  private boolean m_replaceable;
  private boolean m_hotswappable;
  /**
   * Width is stored on its own and is not kept in step with the number of disks in m_vecDisks.
   */
  private int m_width;

  private Vector m_vecDisks;

  /**
   * These three strings start as a single space, not null, so reading one before its setter runs
   * returns " "; m_Rank has no such default and stays null until setRank is called.
   */
  private String m_essLoop = " ";
  private String m_essAdapterPair = " ";
  private String m_essArray = " ";
  private String m_Rank;

  public DiskGroup( String objpath, String cimid, String vendor, String namespace )
  {
    super( objpath, cimid, vendor, namespace );
    m_vecDisks = new Vector();
  }

  public DiskGroup( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
    m_vecDisks = new Vector();
  }

  public DiskGroup( String objpath, String cimid )
  {
    super( objpath, cimid );
    m_vecDisks = new Vector();
  }

  public DiskGroup( String objpath )
  {
    super( objpath );
    m_vecDisks = new Vector();
  }

  public String getElementName()
  {
    return m_elementname;
  }

  public boolean isHotSwappable()
  {
    return m_hotswappable;
  }

  public String getOtherInfo()
  {
    return m_otherinfo;
  }

  public boolean isRemovable()
  {
    return m_removable;
  }

  public boolean isReplaceable()
  {
    return m_replaceable;
  }

  public Vector getDisks()
  {
    return m_vecDisks;
  }

  public String getRank()
  {
    return m_Rank;
  }

  public void setRank( String rank )
  {
    m_Rank = rank;
  }

  public void setElementName( String elementname )
  {
    m_elementname = elementname;
  }

  public void setHotSwappable( boolean hotswappable )
  {
    m_hotswappable = hotswappable;
  }

  public void setOtherInfo( String otherinfo )
  {
    m_otherinfo = otherinfo;
  }

  public void setRemovable( boolean removable )
  {
    m_removable = removable;
  }

  public void setReplaceable( boolean replaceable )
  {
    m_replaceable = replaceable;
  }

  public void setWidth( int width )
  {
    m_width = width;
  }

  public int getWidth()
  {
    return m_width;
  }

  /**
   * Appends without checking for duplicates or null, so adding the same Disk twice lists it twice,
   * because Vector.add never rejects an element.
   */
  public void addDisk( Disk a_disk )
  {
    m_vecDisks.add( a_disk );
  }//public void addDisk(Disk a_disk)

  public String getESSLoop()
  {
    return m_essLoop;
  }

  public void setESSLoop( String loop )
  {
    m_essLoop = loop;
  }

  public String getESSArray()
  {
    return m_essArray;
  }

  public void setESSArray( String array )
  {
    m_essArray = array;
  }

  public String getESSAdapterPair()
  {
    return m_essAdapterPair;
  }

  public void setESSAdapterPair( String string )
  {
    m_essAdapterPair = string;
  }

}
