package com.ibm.tpc.util.pool.monitor;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.IDBConnectionNotifier;
import com.ibm.tpc.infrastructure.database.IDBConnectionNotifierFactory;

/**
 * Implementation of the IDBConnectionNotifierFactory. Used to register the
 * DatabaseConnectionEventNotifierFactory with DBConnPoolDatasource.
 */
public class DatabaseConnectionEventNotifierFactory implements
    IDBConnectionNotifierFactory
{

  /**
   * Created eagerly during class initialization, before the static block runs.
   */
  private static DatabaseConnectionEventNotifierFactory factory = new DatabaseConnectionEventNotifierFactory();

  static
  {
    // Set this factory as the database connection notifier factory for
    // this environment. If you want a different connection notifier, just
    // create a different factory and set it as the default.
    DBConnPoolDataSource.setNotifierFactory(factory);
  }

  @Override
  /**
   * {@inheritDoc}
   */
  public IDBConnectionNotifier getIDBConnectionNotifier()
  {
    // Every call returns the shared singleton, which can be null if its construction failed.
    return DatabaseConnectionEventNotifier.getInstance();
  }

}
