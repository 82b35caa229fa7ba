package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
  This class models a response to a request for the user
  assets.
 */

public class RespUserAssetSpace implements Serializable
{
  // This is the serial version ID to facilitate the serialization
  static final long serialVersionUID = -4428766269728651675L;

  // public member variables
  public long totalSize;

  // Links to next user space record
  public RespUserAssetSpace next;
  public String name;               // name of asset
  public String creator;            // creator of asset

}
