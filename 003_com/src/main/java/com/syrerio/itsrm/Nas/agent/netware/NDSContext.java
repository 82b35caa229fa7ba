/*
 * Holds a tree and a login handle for it, where -1 means not logged in. establish() logs out any
 * existing handle before logging in again. If the new login throws, the handle is left at -1.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Maintains the context of an NDS login.
 *
 */
class NDSContext
{
  private LdapTree ndsTree;
  public long ndsHandle;

  public NDSContext( LdapTree pTree, long pHandle )
    {
    ndsTree  = pTree;
    ndsHandle = pHandle;
    }

  public void establish()
    throws LocalizableException
    {
    if (ndsHandle != -1L)
      {
      NetWareUtil.logOut( ndsTree, ndsHandle );
      ndsHandle = -1L;
      }
    ndsHandle = NetWareUtil.decryptAndLogIn( ndsTree );
    }
  }
