package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM database instrumentation.
 */
public class TSMDbToDBMapper extends TSMDBAttributeMapper {
}
