package com.syrerio.itsrm.agent.svp.unixscripts;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Starts a script or internal command in the way of the agent's platform, without waiting for it.
 */
public interface PlatformSpecific
{
  /**
   * Failure to start is thrown as a LocalizableException.
   */
  public void start(UnixScriptContext context) throws LocalizableException;
}
