package com.syrerio.itsrm.Nas.server.svp.netapp;

import com.syrerio.itsrm.Nas.common.NetAppQuota;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Matches a list of old quotas against a list of current quotas
 * that may be similar but aren't identical.
 * <p>
 * Matchedness is determined from the overlap of consumers and volumes,
 * reduced when the space limits differ.  Pairs above a cutoff are matched;
 * a matched current quota inherits the ID and definition of the old one.
 * <p>
 * After matching, <code>keepList</code> and <code>oldKeepList</code> hold
 * the current and old quotas of inexact matches, <code>newList</code> the
 * unmatched current quotas and <code>discardList</code> the unmatched old ones.
 */
public class QuotaMatcher
{
	private static final int OLD = 0;
	private static final int CURRENT = 1;
	private static final double CUTOFF = 0.5;

	public interface ToID
	{
		int toID(Object obj);
	}

	public static class UserOrGroupToID implements ToID
	{
		public int toID(Object obj)
		{
			UserOrGroup cast = (UserOrGroup)obj;
			return cast.ugID;
		}
	}

	public static class NameListToID implements ToID
	{
		public int toID(Object obj)
		{
			NameList cast = (NameList)obj;
			return cast.nlID;
		}
	}

	public List keepList;
	public List oldKeepList;
	public List discardList;
	public List newList;

	private double[][] matchedness;
	private NetAppQuota[][] quotas;
	private int nOldRemaining;

	public QuotaMatcher()
	{
		quotas = new NetAppQuota[2][];
		keepList = new LinkedList();
		oldKeepList = new LinkedList();
		discardList = new LinkedList();
		newList = new LinkedList();
	}

	public static int arrayLength(Object[] array)
	{
		int result;
		if (array != null)
			result = array.length;
		else
			result = 0;
		return result;
	}

	/**
	 * Returns the Jaccard ratio of the two ID sets: for IDs {1,2,3} and {2,3,4}, 2/4 = 0.5. Two
	 * empty or null arrays count as a full match, 1.0.
	 */
	private static double findOverlap(Object[] array1, Object[] array2, ToID identifier)
	{
		Map map = new HashMap();
		MutableInteger key = new MutableInteger();
		int cUnion = 0;
		for (int n = arrayLength(array1), i = 0; i < n; i++)
		{
			key.value = identifier.toID(array1[i]);
			map.put(key, array1[i]);
			// A new key object is needed for each entry because the previous one is now held
			// inside the map.
			key = new MutableInteger();
			cUnion++;
		}
		int cIntersection = 0;
		for (int n = arrayLength(array2), i = 0; i < n; i++)
		{
			key.value = identifier.toID(array2[i]);
			if (map.get(key) != null)
				cIntersection++;
			else
				cUnion++;
		}
		double result;
		if (cUnion != 0)
			result = (double)cIntersection / (double)cUnion;
		else
			result = 1.0;
		return result;
	}

	/**
	 * Consumer overlap times volume overlap; for example 0.5 * 1.0, with a differing limit, gives
	 * 0.4.
	 */
	private static double determineMatchedness(NetAppQuota oldQuota, NetAppQuota newQuota)
	{
		ToID identifier = new UserOrGroupToID();
		double result = findOverlap(oldQuota.naqConsumers, newQuota.naqConsumers, identifier);
		identifier = new NameListToID();
		result *= findOverlap(oldQuota.naqVolumes, newQuota.naqVolumes, identifier);

		// A differing space limit lowers the matchedness.
		if (oldQuota.naqSpaceLimit != newQuota.naqSpaceLimit)
			result *= 0.8;
		return result;
	}

	private static int countQuotas(NetAppQuota list)
	{
		int i;
		for (i = 0; list != null; i++, list = list.naqNext);
		return i;
	}

	private void initQuotaArray(int which, int count, NetAppQuota list)
	{
		quotas[which] = new NetAppQuota[count];
		// Fills the array from the end, so the array order is the reverse of the linked-list
		// order.
		while (count > 0)
		{
			count--;
			quotas[which][count] = list;
			list = list.naqNext;
		}
	}

	/**
	 * Looks for the entry on side "which" that matches the candidate better than bestMatch, then
	 * recurses from that entry's side. The pair is committed only if no better partner exists for
	 * the found entry, so matched pairs are mutually best.
	 */
	private boolean find(int candidateIndex, int which, double bestMatch)
	{
		NetAppQuota candidate = quotas[1 - which][candidateIndex];
		NetAppQuota[] qArray = quotas[which];
		// matchedness is indexed [old][current]
		int y, x;
		if (which == OLD)
		{
			y = candidateIndex;
			x = 0;
		}
		else
		{
			x = candidateIndex;
			y = 0;
		}
		int foundIndex = -1;
		for (int i = 0; i < qArray.length; i++)
		{
			if (qArray[i] != null)
			{
				if (which == OLD)
					x = i;
				else
					y = i;
				double f = matchedness[x][y];
				// A negative value marks a pair that has not been computed yet; scores are cached
				// because the recursion revisits the same pairs.
				if (f < 0.0)
				{
					f = determineMatchedness(candidate, qArray[i]);
					matchedness[x][y] = f;
				}
				if (f > bestMatch)
				{
					bestMatch = f;
					foundIndex = i;
				}
			}
		}
		boolean found = foundIndex >= 0;
		if (found)
		{
			// Passing bestMatch forward means each deeper step must strictly improve on it, so the
			// recursion always ends.
			if (!find(foundIndex, 1 - which, bestMatch))
			{
				NetAppQuota oldQuota;
				if (which == OLD)
					oldQuota = qArray[foundIndex];
				else
				{
					oldQuota = candidate;
					candidate = qArray[foundIndex];
				}
				candidate.naqID = oldQuota.naqID;
				candidate.naqDefinition = oldQuota.naqDefinition;  // Inherit the definition
				qArray[foundIndex] = null;
				quotas[1 - which][candidateIndex] = null;
				nOldRemaining--;
				// Exact matches (score 1.0) only inherit the ID and definition; inexact ones are
				// also recorded for keeping.
				if (bestMatch != 1.0)
				{
					keepList.add(candidate);
					oldKeepList.add(oldQuota);
				}
			}
		}
		return found;
	}

	public void match(NetAppQuota oldQuotas, NetAppQuota currentQuotas)
	{
		int i = countQuotas(oldQuotas);
		initQuotaArray(OLD, i, oldQuotas);
		matchedness = new double[i][];
		nOldRemaining = i;
		i = countQuotas(currentQuotas);
		initQuotaArray(CURRENT, i, currentQuotas);
		for (int j = 0; j < matchedness.length; j++)
		{
			matchedness[j] = new double[i];
			Arrays.fill(matchedness[j], -1.0);
		}
		NetAppQuota[] qArray = quotas[CURRENT];
		// i advances only when the current quota finds no partner. After a match it stays put, and
		// the skip loop moves past the slot that is now null.
		for (i = 0; i < qArray.length && nOldRemaining > 0;)
		{
			for (; i < qArray.length && qArray[i] == null; i++);
			if (i < qArray.length && !find(i, OLD, CUTOFF))
				i++;
		}
		// Add all remaining CURRENT quotas to newList
		for (i = 0; i < qArray.length; i++)
			if (qArray[i] != null)
				newList.add(qArray[i]);
		// Add all remaining OLD quotas to discardList
		if (nOldRemaining > 0)
		{
			qArray = quotas[OLD];
			for (i = 0; i < qArray.length; i++)
				if (qArray[i] != null)
					discardList.add(qArray[i]);
		}
		matchedness = null;
		quotas = null;  // Free the working arrays
	}
}
