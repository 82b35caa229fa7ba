/*
 * Looks up the email settings of one alert by its id in the t_alert_email table, using a statement
 * prepared once by prepareSelect that the caller reuses across getByID calls and closes itself.
 */
package com.ibm.tpc.util.pool.monitor.handler;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.server.guireq.AlertEmail;

import java.sql.SQLException;

public class TAlertEmail {

    private static final String SELECT = "select alert_id, subject, text, recipients, quota_violator from t_alert_email";

    private static final String BY_ID = " where alert_id = ?";

    public static DBPreparedStatement prepareSelect(DBConnection dbc) throws SQLException {
        DBPreparedStatement preparedStatement = null;
        StringBuffer sql = new StringBuffer();

        sql.append(SELECT);
        sql.append(BY_ID);

        preparedStatement = dbc.prepareStatement(sql.toString());

        return preparedStatement;
    }

    /**
     * The type parameter is bound as the alert_id; only the first row is read, and null is
     * returned when no row matches, so callers must check for null.
     */
    public static AlertEmail getByID(DBPreparedStatement preparedStatement, int type) throws SQLException {

        DBResultSet resultSet = null;
        AlertEmail alertEmail = new AlertEmail();
        try {
            preparedStatement.setInt(1, type);
            resultSet = preparedStatement.executeQuery();
            if (resultSet != null && resultSet.next()) {
                int index = 1;
                alertEmail.aleAlertID = resultSet.getInt(index++);

                alertEmail.aleSubject = resultSet.getString(index++);
                alertEmail.aleText = resultSet.getString(index++);
                alertEmail.aleRecipients = resultSet.getString(index++);
                alertEmail.aleQuotaViolator = resultSet.getByte(index++);
            } else {
                alertEmail = null;
            }

        } finally {

            // The result set is closed even when reading fails, while the statement stays open for
            // reuse.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException e) {}
            }
        }

        return alertEmail;
    }

}
