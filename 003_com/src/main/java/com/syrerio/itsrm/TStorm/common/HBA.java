package com.syrerio.itsrm.TStorm.common;

/***************************************************************************
 * A structure that exclusively refers to a Fibre Channel Host Bus Adapter
 **/
public class HBA
{

  /*************************************************************************
   * A structure that exclusively refers to a Fibre Channel Port
   **/
  public class Port
  {
    /*************************************************************
     * Port WWN.
     **/
    public long lPortWWN;

    /*************************************************************
     * Fabric WWN.
     **/
    public long lFabricWWN;

    /*************************************************************
     * Node (host) WWN.
     **/
    public long lNodeWWN;
  }

  /*************************************************************
   * Node (host) WWN.
   **/
  public long lNodeWWN;

  /*************************************************************
   * Manufacturer string.
   **/
  public String strManufacturer;

  /*************************************************************
   * Model string.
   **/
  public String strModel;

  /*************************************************************
   * Model description string.
   **/
  public String strModelDescription;

  /*************************************************************
   * Driver Description string.
   **/
  public String strDriver;

  /*************************************************************
   * Driver Version string.
   **/
  public String strDriverVersion;

   /*************************************************************
   * Firmware string.
   **/
  public String strFirmware;


  /*************************************************************
   * An array of objects that exclusively refer to
   * Fibre Channel Ports
   **/
  public Port[] port;
}
