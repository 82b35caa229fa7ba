/*
 * Pairs an array of computer IDs with one flag saying whether those computers accept scripts from
 * the server, both fixed at construction.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class NativeAgentsScriptConfig implements Serializable
{
  private static final long serialVersionUID = -8202083013443698852L;
  private final boolean acceptScriptsFromServer;
  private final int[] computerIds;

  public boolean isAcceptScriptsFromServer()
  {
    return acceptScriptsFromServer;
  }
  
  public int[] getComputerIds()
  {
    // Hands back the constructor's array itself, not a copy.
    return computerIds;
  }
  
  public NativeAgentsScriptConfig(int[] computerIds, boolean acceptScriptsFromServer)
  {
    this.computerIds = computerIds;
    this.acceptScriptsFromServer = acceptScriptsFromServer;
  }
  
}
