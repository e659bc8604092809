/*
 * Process-wide map for handing objects between components by string key; each entry can be read
 * only once, because get removes it.
 */
package com.telvolin.app;

import java.util.HashMap;

/**
 * 对象缓存
 */

public class ObjectCache
{
	private HashMap<String, Object> entries;
	private static ObjectCache instance;

	private ObjectCache()
	{
		entries = new HashMap<String, Object>();
	}
	
	public static ObjectCache getInstance(){
		if(instance==null)
			instance= new ObjectCache();
		return instance;
	}

	public <T> T get(String key, Class<T> clazz)
	{
		Object r = null;
		try
		{
			r = entries.get(key);
			this.remove(key);
		}
		catch (Exception ex)
		{
			r = null;
		}
		// The cast is unchecked, so a stored object of another type fails only at the caller's
		// assignment; a missing key returns null.
		return (T)r;
	}
	
	public void remove(String key){
		entries.remove(key);
	}

	public void put(String key, Object entry)
	{
			entries.put(key, entry);
	}

}
