/*
 * Wraps an object in a dynamic proxy of one interface that times SQL statements and forwards every
 * call to the wrapped object. Each call to decorate creates a new handler that keeps the latest
 * SQL text and start time. A prepareStatement call sets both, and a later close prints the elapsed
 * time and that SQL. Exceptions from the target are unwrapped, so callers see them as the target
 * threw them.
 */
package com.syrerio.itsrm.repository.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Proxy generation factory.<br>
 * 
 * 
 */
public class DecoratorSQLExectionTime extends Proxy
{
  /**
   * Proxy is Serializable, so a fixed version id is declared.
   */
  private static final long serialVersionUID = 5418240582718793031L;

  /** Constructor.
   * @param h InvocationHandler
   */
  protected DecoratorSQLExectionTime (InvocationHandler h)
  {
    super (h);
  }

  /** Wraps the object in a proxy that prints the time between prepareStatement and close.
   * @param pInterface interface to be dynamically implemented
   * @param pObject object to be decorated
   * @return the Object proxy
   */
  @SuppressWarnings("unchecked")
  public static <T> T decorate (Class<T> pInterface, T pObject)
  {
    // The proxy implements only pInterface, so callers reach only that interface's methods on the
    // wrapped object.
    return (T)newProxyInstance (pObject.getClass ()
                                       .getClassLoader ()
                                , new Class[] { pInterface }
                                , new InvocationHandler ()
                                  {
                                    /** SQL. */
                                    protected String cSQL = null;

                                    /** Time. */
                                    protected long cStartTime = 0;

                                    // The two fields belong to this handler alone, so two
                                    // decorated objects keep separate SQL text and start times.
                                    @Override
                                    public Object invoke ( final Object pProxy
                                                         , final Method pMethod
                                                         , final Object[] pArgs) throws Throwable
                                    {
                                      try
                                      {
                                        if (pMethod.getName ()
                                                   .equals ("prepareStatement")
                                           )
                                        {
                                          cStartTime = System.nanoTime ();
                                          // Every JDBC prepareStatement overload takes the SQL
                                          // text as its first argument.
                                          cSQL = pArgs[0].toString ();
                                        }
                                        else
                                          if (pMethod.getName ()
                                                     .equals ("close")
                                             )
                                          {
                                            // The time is printed before close is forwarded, so
                                            // the cost of close itself is left out. toMillis
                                            // truncates, so 2,700,000 ns prints as 2. If close
                                            // comes before any prepareStatement, cStartTime is
                                            // still 0 and cSQL is still null.
                                            System.out.println ( "" + TimeUnit.NANOSECONDS.toMillis (System.nanoTime () - cStartTime)
                                                              + " "
                                                              + cSQL);
                                          }
                                        return pMethod.invoke (pObject, pArgs);
                                      }
                                      catch (InvocationTargetException pInvocationTargetException)
                                      {
                                        // Rethrows the target's own exception, such as an
                                        // SQLException, instead of the reflection wrapper.
                                        throw pInvocationTargetException.getCause ();
                                      }
                                      catch (Throwable pThrowable)
                                      {
                                        throw pThrowable;
                                      }
                                    }
                                  });
  }
}
