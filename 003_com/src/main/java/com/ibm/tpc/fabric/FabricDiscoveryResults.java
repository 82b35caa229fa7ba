package com.ibm.tpc.fabric;

import com.ibm.tpc.common.api.TPCAsyncResult;

import java.util.ArrayList;

/**
 * Associates a discovery result with a list of fabrics that
 * were discovered from the data source with this result
 */
public class FabricDiscoveryResults
{
  private String                  dataSourceUrl;
  /**
   * Stored by reference; changes the caller makes to the list show here.
   */
  private ArrayList<String>       fabricList;       // fabric wwns
  /**
   * Null until setResult is called.
   */
  private TPCAsyncResult         result;

  public FabricDiscoveryResults( String dataSourceUrl, ArrayList<String> fabricList )
  {
    this.dataSourceUrl = dataSourceUrl;
    this.fabricList = fabricList;
  }

  public String getDataSourceUrl()
  {
    return dataSourceUrl;
  }

  public ArrayList<String> getFabricList()
  {
    return fabricList;
  }

  public TPCAsyncResult getResult()
  {
    return result;
  }

  public void setResult( TPCAsyncResult result )
  {
    this.result = result;
  }

  /**
   * Check if the passed fwwn represents one of the fabrics
   * associated with this instance of FabricDiscoveryResults.
   */
  public boolean hasResultForFabric( String fwwn )
  {
    // Exact, case-sensitive match. This throws if the instance was built with a null list.
    return fabricList.contains( fwwn );
  }

  @Override
  public String toString()
  {
    return this.getClass().getName() + " ( " + dataSourceUrl +
      ", " + fabricList + " ) ";
  }
}
