package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.NameList;

/**
 * An interface for classes that are represented in the GUI as lists of NameList
 * objects. The contract between such classes and the RepositoryAccessor class
 * is that the classes involved can append the text of the WHERE clause and add
 * qualifiers to each of the NameList objects. The select method of the
 * CreatorNameListProxy class is implemented so that it retrieves the NameList
 * objects ordered by the creator and name of the entity. Does not include
 * subclasses of the NameList with additional columns retrieved; for those you
 * will use the ExtendedCNQueryable interface.
 *
 */
public interface CreatorNameQueryable extends NameListQueryable
{
/*****************************/
  /**
   * Gives a Java string with column name where the entity class identifier is
   * held in the database; is an integer, not a string. Note that when you have
   * JOINs, you have to have the table name(s) in front of the column name.
   *
   * @return The column name.
   */
  String getIDColumnName();

/*****************************/
  /**
   * Updates an SQL query string by appending the text for a WHERE clause.
   * The clause text should be such that you can concatenate the GROUP BY and
   * ORDER BY clauses in the normal fashion to it and have valid SQL text.
   *
   * @param request The GuiListReq object telling what entity type is being
   *   queried.
   * @param sqlText The StringBuffer object holding the text of the SQL query as
   *   it is so far.
   */
  void appendWhereClause(GuiListReq request, StringBuffer sqlText);

/*****************************/
  /**
   * Sets additional qualifying attributes in a retrieved NameList object besides
   * the name. No setting is needed in cases where a qualifier is expected to
   * be the same for all persistent entities on a certain hierarchy level of
   * the repository.
   *
   * @param request The GuiListReq object telling what entity type is being
   *   queried.
   * @param namelist The NameList object in which the qualifying attribute is to
   *   be set.
   */
  void addQualifiers(GuiListReq request, NameList namelist);
}
