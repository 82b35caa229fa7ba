package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.Rdbms;

/**
 * Checks whether a database can be reached; the meaning of the returned status values is up to
 * each implementation.
 */
public interface DbProber
{
    /* Probes the given rdbms and returns its availability status */
    int probe(Rdbms rdbms);
}
