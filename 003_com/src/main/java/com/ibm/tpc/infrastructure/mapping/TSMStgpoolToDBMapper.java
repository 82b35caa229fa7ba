package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM storage pool
 * instrumentation.
 */
public class TSMStgpoolToDBMapper extends TSMDBAttributeMapper {
}
