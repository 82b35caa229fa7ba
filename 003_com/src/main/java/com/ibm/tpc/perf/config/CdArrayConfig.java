package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.ArrayId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Data structure containing configuration data for one array instance.
 */
public class CdArrayConfig
extends CdConfigObjects
{
  /** The array name.  */
  private String arrayName;
  /** The disk RPM speed. */
  private String ddmSpeed;
  /** The disk Capacity. */
  private double ddmCapacity;
  /** The raid level. */
  private String raidLevel;
  /** The number of disks in array. */
  private short raidWidth;
  /** The key to rank. */
  private int rankKey;
  /** Keys to the DAs. */
  private String[] daKeys;
  /** DA pair identifier. */
  private int daPairId;


  public CdArrayConfig(
      DeviceId deviceId,
      int arrayKey,
      String arrayName,
      String ddmSpeed,
      double ddmCapacity,
      String raidLevel,
      short raidWidth,
      int rankKey,
      String[] daKeys,
      int dapair
  )
  {
    // The array name is passed as both the internal and external name.
    super.setComponentId(new ArrayId(deviceId, arrayKey, arrayName, arrayName));
    this.arrayName = arrayName;
    this.ddmSpeed = ddmSpeed;
    this.ddmCapacity = ddmCapacity;
    this.raidLevel = raidLevel;
    this.raidWidth = raidWidth;
    this.rankKey = rankKey;
    // A null daKeys throws NullPointerException here; the copy keeps later changes to the caller's
    // array out.
    this.daKeys = daKeys.clone();
    this.daPairId = dapair;
  }


  public final int getArrayKey()
  {
    // Reads the key from the component id, because the constructor does not store it separately.
    return getComponentId().getCompKey();
  }

  public final String getArrayName()
  {
    return arrayName;
  }

  public final double getDdmCapacity()
  {
    return ddmCapacity;
  }

  public final String getDdmSpeed()
  {
    return ddmSpeed;
  }

  public final String[] getDAKeys()
  {
    // Returns the internal copy, so callers can still change it.
    return daKeys;
  }

  public final String getRaidLevel()
  {
    return raidLevel;
  }

  public final short getRaidWidth()
  {
    return raidWidth;
  }

  public final int getRankKey()
  {
    return rankKey;
  }

  public final int getDaPairId()
  {
    return daPairId;
  }


}
