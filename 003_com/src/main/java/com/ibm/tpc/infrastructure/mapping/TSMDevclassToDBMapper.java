package com.ibm.tpc.infrastructure.mapping;

/**
 * Mapper for values obtained from the TSM device class instrumentation.
 */
public class TSMDevclassToDBMapper extends TSMDBAttributeMapper {
}
