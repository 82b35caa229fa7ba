/*
 * Holds one event-subscription query together with its query language, an optional source
 * namespace and the queries it supersedes. Constructors fill any omitted part with defaults:
 * language "DMTF:CQL", namespace null and replaced queries null, while a single replaced query is
 * wrapped in a one-element array. equalsIgnoreReplacedQueries compares only the first three parts,
 * and toString renders all four, descending into the replaced queries.
 */
package com.ibm.tpc.monitor;

/**
 * Associates a query with the queries it replaces and encapsulates the query language and source namespace.
 */
public class SMISQuery
{

  private String     cQuery             = null;
  private String     cQueryLanguage     = null;
  /**
   * Null means no namespace was given; toString then leaves out that segment, and equality treats
   * null as matching only another null.
   */
  private String     cSourceNamespace   = null;
  /**
   * Null and an empty array are not the same here: toString prints a "Removes following :[]"
   * section for an empty array but nothing at all for null.
   */
  private SMISQuery[] cReplacedQueries = null;


  public SMISQuery(String pQuery)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = "DMTF:CQL";
    this.cSourceNamespace = null;
    this.cReplacedQueries = null;
  }


  public SMISQuery(String pQuery, String pQueryLanguage)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = null;
    this.cReplacedQueries = null;
  }


  public SMISQuery(String pQuery, String pQueryLanguage, String pSourceNamespace)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = pSourceNamespace;
    this.cReplacedQueries = null;
  }


  public SMISQuery(String pQuery, SMISQuery[] pReplacedQueries)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = "DMTF:CQL";
    this.cSourceNamespace = null;
    // The array reference is stored as given, so later changes to the caller's array show through
    // this object.
    this.cReplacedQueries = pReplacedQueries;
  }


  public SMISQuery(String pQuery, String pQueryLanguage, SMISQuery[] pReplacedQueries)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = null;
    this.cReplacedQueries = pReplacedQueries;
  }


  public SMISQuery(String pQuery, String pQueryLanguage, String pSourceNamespace, SMISQuery[] pReplacedQueries)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = pSourceNamespace;
    this.cReplacedQueries = pReplacedQueries;
  }


  public SMISQuery(String pQuery, SMISQuery pReplacedQuery)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = "DMTF:CQL";
    this.cSourceNamespace = null;
    // Wraps the single superseded query so that callers read it through the same array form that
    // the array constructors produce.
    this.cReplacedQueries = new SMISQuery[1];
    this.cReplacedQueries[0] = pReplacedQuery;
  }


  public SMISQuery(String pQuery, String pQueryLanguage, SMISQuery pReplacedQuery)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = null;
    this.cReplacedQueries = new SMISQuery[1];
    this.cReplacedQueries[0] = pReplacedQuery;
  }


  public SMISQuery(String pQuery, String pQueryLanguage, String pSourceNamespace, SMISQuery pReplacedQuery)
  {
    this.cQuery = pQuery;
    this.cQueryLanguage = pQueryLanguage;
    this.cSourceNamespace = pSourceNamespace;
    this.cReplacedQueries = new SMISQuery[1];
    this.cReplacedQueries[0] = pReplacedQuery;
  }


  public String getQuery()
  {
    return this.cQuery;
  }


  public SMISQuery[] getReplacedQueries()
  {
    // Returns the stored array itself rather than a copy, and it may be null.
    return this.cReplacedQueries;
  }


  public void setReplacedQueries(SMISQuery[] pReplacedQueries)
  {
    this.cReplacedQueries = pReplacedQueries;
  }


  public String getQueryLanguage()
  {
    return this.cQueryLanguage;
  }


  public String getSourceNamespace()
  {
    return this.cSourceNamespace;
  }


  public void setSourceNamespace(String pSourceNamespace)
  {
    this.cSourceNamespace = pSourceNamespace;
  }


  public void setWQL()
  {
    this.cQueryLanguage = "WQL";
  }


  public void setCQL()
  {
    this.cQueryLanguage = "DMTF:CQL";
  }


  public boolean equalsIgnoreReplacedQueries(SMISQuery pSMISQuery)
  {
    // Query text and language must match ignoring case, and the namespaces then match when both
    // are null or both are equal ignoring case, e.g. "root/ibm" matches "ROOT/IBM" but null does
    // not match "root/ibm". Replaced queries are not consulted. The argument and this object's
    // query and language must be non-null.
    if (this.cQuery.equalsIgnoreCase(pSMISQuery.cQuery)
            && this.cQueryLanguage.equalsIgnoreCase(pSMISQuery.cQueryLanguage))
    {
      if (this.cSourceNamespace == null)
      {
        if (pSMISQuery.cSourceNamespace == null)
          return true;
        else
          return false;
      }
      else
      {
        if (pSMISQuery.cSourceNamespace == null)
          return false;
        else if (this.cSourceNamespace.equalsIgnoreCase(pSMISQuery.cSourceNamespace))
          return true;
        else
          return false;
      }
    }
    else
      return false;
  }


  @Override
  public String toString()
  {
    int i = 0;
    String mReturnedString = new String();
    mReturnedString = mReturnedString + this.cQueryLanguage;
    mReturnedString = mReturnedString + "|" + this.cQuery;
    if (this.cSourceNamespace != null)
    {
      mReturnedString = mReturnedString + "|" + this.cSourceNamespace;
    }
    if (this.cReplacedQueries != null)
    {
      mReturnedString = mReturnedString + "| Removes following :[";
      // Each replaced query renders recursively and the results are joined with no separator; e.g.
      // a WQL query "Q" in "root/x" replacing a default query "R" gives "WQL|Q|root/x| Removes
      // following :[DMTF:CQL|R]".
      for (i = 0; i < this.cReplacedQueries.length; ++i)
      {
        mReturnedString = mReturnedString + this.cReplacedQueries[i].toString();
      }
      mReturnedString = mReturnedString + "]";
    }
    return mReturnedString;
  }
}
