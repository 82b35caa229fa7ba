/*
 * Closes or commits any mix of resources, skipping nulls and ones already closed and ignoring
 * every SQLException.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;

public class DBUtil {

    public static void close(ICloseable... resources) {
        for (ICloseable resource : resources) {
            // A DBConnection is committed before it is closed, so its pending work is kept.
            if (resource instanceof DBConnection)
                commit((DBConnection) resource);
            try {
                if (null != resource && !resource.isClosed())
                    resource.close();
            } catch (SQLException ex) {
            }
        }
    }

    public static void commit(DBConnection... connections) {
        for (DBConnection connection : connections) {
            try {
                if (null != connection && !connection.isClosed())
                    connection.commit();
            } catch (SQLException ex) {
            }
        }
    }
}
