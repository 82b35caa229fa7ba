/*
 * Optimization job handler that only sets the inherited resource type to "y".
 */
package com.syrerio.itsrm.TStorm.server.svp;

import java.sql.Connection;

public class TransformsJobHndlr extends OptimizationJobHndlr
{
  public TransformsJobHndlr(Connection dbc)
  {
    super(dbc);
    super.resourceType = "y";
  }
}
