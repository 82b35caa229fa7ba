package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
  This class models a sample request.

  It does not extend the SrmRequest class.
 */

public class SampleReq implements Serializable
{
  // public member variables

  public int dataMember1;                 // Sample data member

}
