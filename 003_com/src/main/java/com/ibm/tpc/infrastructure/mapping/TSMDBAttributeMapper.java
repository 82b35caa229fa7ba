package com.ibm.tpc.infrastructure.mapping;

/**
 * Parent class for the mappers of values acquired from TSM objects.
 */
public abstract class TSMDBAttributeMapper extends AbstractDBAttributeMapper {
}
