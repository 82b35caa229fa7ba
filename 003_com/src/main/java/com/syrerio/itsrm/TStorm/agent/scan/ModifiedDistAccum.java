package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.STimeDist;

//===========================================================================
// ModifiedDistAccum
//===========================================================================
public class ModifiedDistAccum extends TimeDistAccum {
  //------------------------
  // ModifiedDistAccum
  //------------------------
  public ModifiedDistAccum(STimeDist pStructure) {
    super(pStructure);
    // Distribution by modification time
    pStructure.tdType = 3;
  }

  //--------------------------------------------------------------
  // time
  //
  // Gets the most interesting time for this FileAttributes object,
  // relative to the distribution being done.
  //--------------------------------------------------------------
  @Override
  protected long time(FileAttributes info) {
      // Modification time selects which time stamp this distribution buckets files by.
      return info.faModified;
  }
}
