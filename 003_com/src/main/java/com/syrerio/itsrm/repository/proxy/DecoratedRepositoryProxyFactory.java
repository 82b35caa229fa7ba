package com.syrerio.itsrm.repository.proxy;

import java.sql.SQLException;
import java.util.List;

/**
 * Proxy generation factory.<br>
 * 
 * 
 */
public enum DecoratedRepositoryProxyFactory
{
  /**
   * Each constant supplies its own decorate, so a new decorator is a new constant overriding it.
   */
  SQLEXECUTIONTIME
  {
    @Override
    public <T> T decorate (Class<T> pInterface, T pDeco)
    {
      return DecoratorSQLExectionTime.decorate (pInterface, pDeco);
    }
  };

  /** Creates a proxy and applies the given decorators to it.
   * @param pInterface interface to be dynamically implemented
   * @param pObject object to get a proxy of its class 
   * @param pDecorators decorators as list of DecoratedRepositoryProxyFactory
   * @return the Object proxy
   * @throws SQLException if an exception occurs
   */
  @SuppressWarnings("unchecked")
  public static <T> T getProxy ( Class<T> pInterface
                               , T pObject
                               , List<DecoratedRepositoryProxyFactory> pDecorators
                                ) throws SQLException
  {
    try
    {
      // The base proxy is built first and each decorator wraps the previous result, so the last
      // decorator in the list is the outermost and sees every call first.
      T ret = ARepositoryProxyFactory.getProxy (pInterface, pObject);
      
      // An empty list returns the undecorated base proxy; a null list throws, and is reported as
      // an SQLException.
      for (DecoratedRepositoryProxyFactory deco : pDecorators)
      {
        ret = deco.decorate (pInterface, ret);
      }
      return ret;
    }
    catch (Exception pException)
    {
      // Any failure, including the IllegalArgumentException for an interface that is not accepted,
      // is reported to JDBC callers as an SQLException with the original as its cause.
      throw new SQLException (pException);
    }
  }

  /** Decorate the proxy.
   * @param pInterface interface to be dynamically implemented
   * @param pDeco object to be decorated
   * @return the object proxified
   */
  public abstract <T> T decorate (Class<T> pInterface, T pDeco);
}
