/*
 * Map from key to list of values. Every access is synchronized on the cache, and add creates a
 * LinkedList for a new key.
 */
package fr.pcsoft.wdjava.core.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Listes de valeurs rangées par clé.
 */
public class ListCache<K, V>
{
	private final HashMap<K, List<V>> lists = new HashMap<K, List<V>>();

	public synchronized List<V> getList(K key)
	{
		// Returns the stored list itself, or null for an unknown key.
		return lists.get(key);
	}

	public synchronized void putList(K key, List<V> list)
	{
		lists.put(key, list);
	}

	public synchronized List<V> remove(K key)
	{
		return lists.remove(key);
	}

	public synchronized void add(K key, V value)
	{
		List<V> list = lists.get(key);
		if (list == null)
		{
			list = new LinkedList<V>();
			lists.put(key, list);
		}
		list.add(value);
	}
}
