package com.syrerio.itsrm.common;

import com.syrerio.itsrm.server.ComputerHashTable;

public class ComputerLicenseNode extends ComputerHashTable.HashedComputer
{
   public byte[] productState;
}
