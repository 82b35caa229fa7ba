package com.syrerio.itsrm.San.server.agentreq;

import com.syrerio.itsrm.server.RequestHandlerDesc;

/**
 * Handles implementation class of interfaces in {@code Cimom} object.
 *
 */
public class CimomSvpHandlers {

  /**
   * Request ID of the internal job; used as an index into {@code classTable}
   */
  public static final short INTERNAL_JOB = 1;
  
  /**
   * Provides the class name used by the request ID
   */
  public static final RequestHandlerDesc classTable[] =
                                        { null,
                                          new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.JobHndlr", 0),
                                          null
                                        };

} // end of class CimomSvpHandlers
