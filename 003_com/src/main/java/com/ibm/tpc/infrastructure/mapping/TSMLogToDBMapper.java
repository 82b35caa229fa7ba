package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM log
 * instrumentation.
 */
public class TSMLogToDBMapper extends TSMDBAttributeMapper {
}
