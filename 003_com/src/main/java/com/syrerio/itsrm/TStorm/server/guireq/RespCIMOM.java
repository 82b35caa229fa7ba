package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespCIMOM implements Serializable {
  /**
   * Fixed stream ID; keep it when adding fields so that older peers still deserialize.
   */
  private static final long serialVersionUID= -4764189635725910424L;

  //=== CIMOM ARM === ARMSubject(Type) === CIMOM(Type)
  public int cimomID;
  /**
   * Every String field starts as null, so the client must cope with values the server never filled
   * in.
   */
  public String serviceUrl= null;
  public String hiName= null;
  public String description= null;
  public String softwareLevel= null;
  public short cimomCategory;
  public String protocolVersion= null;
  public String authenticationMechanism= null;
  public String userId= null;
  public String trustStoreLocation= null;
  public String alias= null;
  public String interopSchemaNamespace= null;
  public String protocol= null;  // HTTP or HTTPS
  public String displayName= null;
  public String slpAttributes= null;  // Additional SLP attributes used on discovery
  /**
   * Zero until a status is set; statusTimestamp below also starts at zero.
   */
  public short status= 0;
  public long statusTimestamp= 0L;  // Timestamp of CIMOM status
  public short managedDevicesNumber= 0;  // Number of managed storage devices (e.g. DS8000 arrays). MAY be 0 after an AddArray trmcmd was executed for this DS8000.

  //=== DEVICE === DiskApp === REDSystem(Type)
  public String devDisplayName= null;
  /**
   * The fields from here on describe the managed device and not the CIMOM itself.
   */
  public int devID;
  public short devCategory;             // The device category value; valid values are defined in the Storage_Device domain.; also see ETLUtils.getStgDevCategory();
  public String devType= null;          // e.g. IBM_2107, IBM_352x
  public int devConsolidatedStatus;
  public int devOpStatus;
  public String devVendor= null;
  public String devModel= null;
  public String devSerialNumber= null;  // e.g. system_name, manager_name
  public String devIPAddress= null;
  public String devCodeLevel= null;
  public String devElementMgr= null;
  public long devLastProbeTime;
}
