package com.syrerio.itsrm.request;

import java.io.Serializable;

/**
 * Serializable request carrying a new state for a service provider.
 */
public class StateChangeReq implements Serializable
{
   /**
    * The fixed serialVersionUID keeps serialized StateChangeReq instances readable as long as the
    * fields stay compatible.
    */
   static final long serialVersionUID = 6067303699799091331L;
   public short serviceProvider;
   public byte newState;
}
