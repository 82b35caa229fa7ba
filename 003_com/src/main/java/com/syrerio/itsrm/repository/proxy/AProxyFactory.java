package com.syrerio.itsrm.repository.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Proxy generation factory.<br>
 * 
 * 
 */
public abstract class AProxyFactory
{
  /** Creates a proxy that forwards every call to the given object.
   * @param pInterface interface to be dynamically implemented
   * @param pObject object to get a proxy of its class 
   * @return the Object proxy
   */
  @SuppressWarnings("unchecked")
  public static <T> T getProxy (Class<T> pInterface, T pObject)
  {
    // The class loader of the target's own class defines the proxy, so pInterface must be visible
    // from it; a null pObject fails here with a NullPointerException.
    return (T)Proxy.newProxyInstance(pObject.getClass()
                                            .getClassLoader()
                                   , new Class[] { pInterface }
                                   , new InvocationHandler ()
                                     {
                                       @Override
                                       public Object invoke (final Object pProxy
                                                           , final Method pMethod
                                                           , final Object[] pArgs
                                                            ) throws Throwable
                                       {
                                         try
                                         {
                                           // The proxy and the target share the one interface, so
                                           // the same Method applies to the target unchanged; a
                                           // call with no arguments passes a null pArgs, which
                                           // Method.invoke accepts.
                                           return pMethod.invoke ( pObject
                                                                 , pArgs);
                                         }
                                         catch (InvocationTargetException pInvocationTargetException)
                                         {
                                           // rethrow the exception of the target itself
                                           throw pInvocationTargetException.getCause ();
                                         }
                                         catch (Throwable pThrowable)
                                         {
                                           // Other reflection failures, such as
                                           // IllegalAccessException, pass through unchanged; since
                                           // they are not declared by the interface, the caller
                                           // receives them wrapped in an
                                           // UndeclaredThrowableException.
                                           throw pThrowable;
                                         }
                                       }
                                     });
  }
}
