package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.util.Copyright;

/**
 * Constants of the performance data migration.
 */
public interface IConstants {

    String COPYRIGHT = Copyright.COPYRIGHT;
}
