package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.common.LinkedResource;

/**
 * Class to contain information about a single UDB node.
 */
public class UdbNode extends LinkedResource
{
   /**
    * A node number of -1 marks an entry that has not been filled from the file.
    */
   int nodeNbr;
   String nodeHost;

   /**
    * Constructor
    */
   public UdbNode()
   {
   }
}
