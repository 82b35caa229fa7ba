/*
 * Optimization job handler that only sets the inherited resource type to "u".
 */
package com.syrerio.itsrm.TStorm.server.svp;

import java.sql.Connection;

public class TieringAnalysisJobHndlr extends OptimizationJobHndlr
{
  public TieringAnalysisJobHndlr(Connection dbc)
  {
    super(dbc);
    super.resourceType = "u";
  }
}
