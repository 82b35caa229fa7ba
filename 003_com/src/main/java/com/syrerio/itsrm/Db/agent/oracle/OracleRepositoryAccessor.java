package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;

/**
 * Generic accessor for Oracle rows in the repository.
 * This class is intended to be inherited by other more specific repository accessor
 * classes.
 */
public class OracleRepositoryAccessor extends RepositoryAccessor
 {
   /**
    * Constructs a repository access object which performs operations on
    * Oracle entities.
    * @param dbc  database connection object
    */
   public OracleRepositoryAccessor(final Connection dbc)

    {
      super(dbc);
      // Every accessor built from this class reports RDBMS type 1, which the repository layer uses
      // to pick the Oracle rows.
      setRDBMSType((byte) 1);
    }
 }
