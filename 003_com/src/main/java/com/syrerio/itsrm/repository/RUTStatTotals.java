/*
 * Subclass of TStatTotals adding no behaviour; its constructor just passes the Connection up.
 */
package com.syrerio.itsrm.repository;

import java.sql.Connection;

public class RUTStatTotals extends TStatTotals {

    public RUTStatTotals(Connection dbc) {
        super(dbc);
    }

}
