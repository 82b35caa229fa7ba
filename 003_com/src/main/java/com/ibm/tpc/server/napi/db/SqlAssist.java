/*
 * Builds SQL text fragments by joining strings with the separators in SqlConsts; values go in
 * verbatim, with no quoting or escaping.
 */
package com.ibm.tpc.server.napi.db;

public class SqlAssist
{
	public static String select(String[] columns)
	{
	    return SqlConsts.SELECT + concat(SqlConsts.COMMA, columns);
	}
			
	public static String from(String[] tables)
	{
	    return SqlConsts.FROM + concat(SqlConsts.COMMA, tables);
	}
	
	public static String join(String column1, String column2)
	{
		return new StringBuilder("").
				append(column1).
				append(SqlConsts.EQ).
				append(column2).toString();
	}
	
	/**
	 * Only IN and NOT IN are handled, in any case; for example ("t.id", "in", "1", "2") gives
	 * "t.id in (1,2)", and any other operator gives "".
	 */
	public static String constraint(String column, String constraint, String... strings)
	{
		StringBuilder constraintClause = new StringBuilder("");

		if ("IN".equalsIgnoreCase(constraint) ||
			"NOT IN".equalsIgnoreCase(constraint)) {
			constraintClause.append(column).
							 append(SqlConsts.SP).
							 append(constraint).
							 append(SqlConsts.SP).
							 append(SqlConsts.LB).
							 append(concat(SqlConsts.COMMA, strings)).
							 append(SqlConsts.RB);
		}

		return constraintClause.toString();
	}
	
	public static String where(String[] clauses)
	{
    	// Returning "" lets callers append the result even when there is no condition.
    	if (clauses == null || clauses.length == 0) return "";
    	return SqlConsts.WHERE + concat(SqlConsts.AND, clauses);
	}
	
    /**
     * Puts sep between elements only: ("," , "a", "b", "c") appends "a," and "b," in the loop,
     * then "c", giving "a,b,c"; an empty array gives "".
     */
    static String concat(String sep, final String...sa)
    {
    	if (sa == null) throw new IllegalArgumentException("sa is null");
        StringBuilder sb = new StringBuilder();
        int i = 0, length = sa.length;
        for (; i < length - 1; i++) {
            sb.append(sa[i]).append(sep);
        }
        if (i < length) sb.append(sa[i]);
        return sb.toString();
    }
}
