package com.syrerio.itsrm.repository.proxy;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Proxy generation factory.<br>
 * 
 * 
 */
public abstract class ARepositoryProxyFactory extends AProxyFactory
{
  /** Accepted interfaces. */
  private final static List<Class<?>> cInterfaces = new ArrayList<> (5);

  /** Static Contructor. */
  static
  {
    // Only these JDBC interfaces may be proxied; matching is by exact class, so a subinterface or
    // vendor extension is rejected.
    cInterfaces.add (CallableStatement.class);
    cInterfaces.add (Connection.class);
    cInterfaces.add (PreparedStatement.class);
    cInterfaces.add (ResultSet.class);
    cInterfaces.add (Statement.class);
  }

  /** Creates a proxy for one of the accepted JDBC interfaces.
   * @param pInterface interface to be dynamically implemented
   * @param pObject object to get a proxy of its class 
   * @return the Object proxy
   * @throws IllegalArgumentException if the interface is not accepted
   */
  @SuppressWarnings("unchecked")
  public static <T> T getProxy (Class<T> pInterface, T pObject)
  {
    // A null pInterface is not in the list and reaches the throw below, where getName raises a
    // NullPointerException instead of the IllegalArgumentException.
    if ( cInterfaces.contains (pInterface)
       )
    {
      return AProxyFactory.getProxy (pInterface, pObject);
    }
    throw new IllegalArgumentException (pInterface.getName ());
  }
}
