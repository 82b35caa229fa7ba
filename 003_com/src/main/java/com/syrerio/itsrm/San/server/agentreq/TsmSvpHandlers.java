package com.syrerio.itsrm.San.server.agentreq;

import com.syrerio.itsrm.server.RequestHandlerDesc;

/**
 * Handles implementation class of interfaces in {@code Tsm} object.
 *
 */
public class TsmSvpHandlers {

  /**
   * Request ID of the internal job; used as an index into {@code classTable}
   */
  public static final short INTERNAL_JOB = 1;
  
  /**
   * Provides the class name used by the request ID
   */
  public static final RequestHandlerDesc classTable[] =
                                        { null,
                                          new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.JobHndlr", 0)
                                        };

} // end of class TsmSvpHandlers
