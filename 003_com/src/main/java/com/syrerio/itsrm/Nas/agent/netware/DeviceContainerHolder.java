/*
 * Serializable pair of one device container and a Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class DeviceContainerHolder implements Serializable
  {
  public DeviceContainer device;
  
  public Result          result;
  }
