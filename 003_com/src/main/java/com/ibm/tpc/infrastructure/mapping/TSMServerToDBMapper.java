package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM server
 * instrumentation.
 */
public class TSMServerToDBMapper extends TSMDBAttributeMapper {
}
