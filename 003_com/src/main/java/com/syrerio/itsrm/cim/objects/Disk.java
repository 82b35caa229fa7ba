/*
 * Holds the attributes of one disk as independent fields, each written by a setter and read back
 * by a getter, with identity taken from BluefinObject's case-insensitive object path. Disks are
 * collected into a DiskGroup through its addDisk method.
 */
package com.syrerio.itsrm.cim.objects;

public class Disk extends BluefinObject
{
  /**
   * Size stays 0 until setSize runs, as do all the block sizes, so a 0 can mean "not yet set" as
   * well as empty.
   */
  private long m_size;
  /**
   * The block-size values are stored as given; nothing checks that min, default and max stay in
   * order or that m_blocksize falls between min and max.
   */
  private int m_defaultblocksize;
  private int m_maxblocksize;
  private int m_minblocksize;
  private boolean m_needscleaning;
  private boolean m_islocked;
  private String m_security;
  private String m_elementname;
  private String m_model;
  private String m_serialnum;
  /**
   * Kept as a raw long with no conversion in this class, in whatever unit the caller supplies.
   */
  private long m_manufacturedate;
  private String m_version;
  private int m_blocksize;
  
  public Disk( String objpath, String cimid, String vendor, String namespace )
  {
    super( objpath, cimid, vendor, namespace );
  }

  public Disk( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
  }

  public Disk( String objpath, String cimid )
  {
    super( objpath, cimid );
  }

  public Disk( String objpath )
  {
    super( objpath );
  }

  public int getBlockSize()
  {
    return m_blocksize;
  }

  public int getDefaultBlockSize()
  {
    return m_defaultblocksize;
  }

  public String getElementName()
  {
    return m_elementname;
  }

  public boolean isLocked()
  {
    return m_islocked;
  }

  public int getMaxBlockSize()
  {
    return m_maxblocksize;
  }

  public int getMinBlockSize()
  {
    return m_minblocksize;
  }

  public boolean isCleaningNeeded()
  {
    return m_needscleaning;
  }

  public String getSecurity()
  {
    return m_security;
  }

  public long getSize()
  {
    return m_size;
  }

  public String getModel()
  {
    return m_model;  
  }

  public String getSerialNum()
  {
    return m_serialnum;
  }

  public long getManufacturedDate()
  {
    return m_manufacturedate;
  }

  public String getVersion()
  {
    return m_version;
  }

  public void setBlockSize( int blocksize )
  {
    m_blocksize = blocksize;
  }

  public void setDefaultBlockSize( int defaultblocksize )
  {
    m_defaultblocksize = defaultblocksize;
  }

  public void setElementName( String elementname )
  {
    m_elementname = elementname;
  }

  /**
   * isLocked reads back this value; the setter and getter names differ here, as they do for
   * setNeedsCleaning and isCleaningNeeded.
   */
  public void setIsLocked( boolean islocked )
  {
    m_islocked = islocked;
  }

  public void setMaxBlockSize( int maxblocksize )
  {
    m_maxblocksize = maxblocksize;
  }

  public void setMinBlockSize( int minblocksize )
  {
    m_minblocksize = minblocksize;
  }

  public void setNeedsCleaning( boolean needscleaning )
  {
    m_needscleaning = needscleaning;
  }

  public void setSecurity( String security )
  {
    m_security = security;
  }

  public void setSize( long size )
  {
    m_size = size;
  }

  public void setModel( String model )
  {
    m_model = model;
  }

  public void setSerialNum( String serial )
  {
    m_serialnum = serial;
  }

  public void setManufacturedDate( long date )
  {
    m_manufacturedate = date;
  }

  public void setVersion( String version )
  {
    m_version = version;
  }

}
