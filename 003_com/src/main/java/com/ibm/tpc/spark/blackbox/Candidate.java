package com.ibm.tpc.spark.blackbox;

import com.ibm.tpc.optimizer.framework.entity.StoragePool;

/**
 * Very simple class used to represent a Storage Pool (Mdisk Group) in the Blackbox potential placement algorithm.
 * 
 */
public class Candidate
{
	StoragePool mdg;
	double newIorate;
	double util;
	WorkloadData wd;
	WorkloadData clusterWd;

	/**
	 * Arguments are stored as given with no checks, so any of the references may be null.
	 */
	public Candidate(StoragePool m, double n, double u, WorkloadData w, WorkloadData cwd)
	{
		this.mdg = m;
		this.newIorate = n;
		this.util = u;
		this.wd = w;
		this.clusterWd = cwd;
	}

	/**
	 * 
	 * @return WorkloadData
	 */
	public WorkloadData getClusterWd()
	{
		return clusterWd;
	}

	/**
	 * 
	 * @param clusterWd
	 */
	public void setClusterWd(WorkloadData clusterWd)
	{
		this.clusterWd = clusterWd;
	}

	/**
	 * 
	 * @return StoragePool
	 */
	public StoragePool getMdg()
	{
		return mdg;
	}

	/**
	 * 
	 * @param mdg
	 */
	public void setMdg(StoragePool mdg)
	{
		this.mdg = mdg;
	}

	/**
	 * 
	 * @return double of new IO rate
	 */
	public double getNewIorate()
	{
		return newIorate;
	}

	/**
	 * 
	 * @param newIorate
	 */
	public void setNewIorate(double newIorate)
	{
		this.newIorate = newIorate;
	}

	/**
	 * 
	 * @return double of utilization amount
	 */
	public double getUtil()
	{
		return util;
	}

	/**
	 * 
	 * @param util
	 */
	public void setUtil(double util)
	{
		this.util = util;
	}

	/**
	 * 
	 * @return WorkloadData
	 */
	public WorkloadData getWd()
	{
		return wd;
	}

	/**
	 * 
	 * @param wd
	 */
	public void setWd(WorkloadData wd)
	{
		this.wd = wd;
	}
}
