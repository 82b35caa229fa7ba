package com.syrerio.itsrm.TStorm.agent.multipath;

/**
 * This class supports container class for SDD paths
 */
public class MultipathSDDPath
{
  public short path;
  public short port;
  public short bus;
  public int target;
  public short lun;


  /**
   * Constructor.
   * @param path or instance
   * @param port or device id
   * @param bus
   * @param target
   * @param lun
   */
  public MultipathSDDPath(short path, short port, short bus, int target, short lun)
  {
    super();
    this.path = path;
    this.port = port;
    this.bus = bus;
    this.target = target;
    this.lun = lun;
  }



  public String toString()
  {
    return "path="+path+"  port="+port+"  bus="+bus+"  target="+target+"  lun="+lun;
  }
  
  
}
