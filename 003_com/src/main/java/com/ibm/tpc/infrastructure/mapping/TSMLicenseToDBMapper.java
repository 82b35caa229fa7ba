package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM license 
 * instrumentation.
 */
public class TSMLicenseToDBMapper extends TSMDBAttributeMapper {
}
