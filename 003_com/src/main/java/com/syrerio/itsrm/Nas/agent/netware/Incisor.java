/*
 * Common operations for allocating space from a single device or a RAID device.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.common.ChunkCollection;

public interface Incisor
{
   void decreaseFreeSpace( long pBlocks );

   ChunkCollection biteOff( long pOffset, long pSize );

   long getCapacity();
}
