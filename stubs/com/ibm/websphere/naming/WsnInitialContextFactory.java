/*
 * Stand-in for the application server's naming (its WsnInitialContextFactory, also the default
 * initial context in the Device server's container, as jetty.xml sets it): the names that the
 * suite looks up in its server. "jdbc/tpcdb" is the repository's data source, whose connections
 * come from the Device server's own pool (DBConnPoolDataSource, from conf/tsnmdbparms.properties)
 * and go back to it when closed; "UserRegistry" is this machine's users (LocalOSUserRegistry).
 * Nothing else is bound.
 */
package com.ibm.websphere.naming;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.websphere.security.LocalOSUserRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

public class WsnInitialContextFactory implements InitialContextFactory {

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                if ("jdbc/tpcdb".equals(name)) {
                    return Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class<?>[] { DataSource.class },
                        (proxy, method, args) -> {
                            // Every DataSource method except getConnection throws here, and
                            // getConnection ignores any user and password it is given. A real data
                            // source answers every method.
                            if (!method.getName().equals("getConnection")) {
                                throw new UnsupportedOperationException(method.getName());
                            }
                            return pooledConnection(DBConnPoolDataSource.getInstance().getPooledConnection());
                        });
                }
                if ("UserRegistry".equals(name)) {
                    return new LocalOSUserRegistry();
                }
                throw new NameNotFoundException(name + " is not bound");
            }
        };
    }

    /** The pooled connection's connection, whose close gives it back to the pool. */
    private static Connection pooledConnection(PooledConnection pooled) throws Exception {
        Connection con = pooled.getConnection();
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
            (proxy, method, args) -> {
                if (method.getName().equals("close")) {
                    pooled.close();
                    return null;
                }
                try {
                    return method.invoke(con, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
    }
}
