/*
 * Holds a tape library's identifiers and counts in public fields with no accessors; rrtNext links
 * records and, being non-transient, is serialized with them.
 */
package com.syrerio.itsrm.San.server.guireq;

import java.io.Serializable;

/**
 * Class RespRUTape holds tape library information.
 *
 */

public class RespRUTape implements Serializable
{
  static final long serialVersionUID = 2368805563594982178L;

  public RespRUTape rrtNext;

  public long tape_id;

  public String tapeLibrary;

  public int tpc_server_id;

  public String tpc_server_name;

  public long number_drives;

  public long number_slots;

  public long number_slotsOccupied;

  public long number_cartridges;

}
