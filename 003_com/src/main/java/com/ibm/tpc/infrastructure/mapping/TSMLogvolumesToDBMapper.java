package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM log volumes
 * instrumentation.
 */
public class TSMLogvolumesToDBMapper extends TSMDBAttributeMapper {
}
