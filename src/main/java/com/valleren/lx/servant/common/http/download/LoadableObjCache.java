/*
 * Wraps an LRU map of decoded objects keyed by URI, sized and recycled through the owning
 * ObjLoader. All map access synchronizes on this object.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.LogUtil;

class LoadableObjCache
{
  private Cache lruCache;
  final ObjLoader loader;

  public LoadableObjCache(ObjLoader<?> paramObjLoader)
  {
    this.loader = paramObjLoader;
    this.lruCache = new Cache(this);
  }

  public void attach(LoadCallback callback)
  {
  }

  public int size()
  {
	  synchronized (this) {
	      return this.lruCache.size();
	}
  }

  /**
   * A hit is removed and put back, which moves it to the newest end of the insertion-ordered map.
   * This makes Cache's eviction drop the least recently used entry.
   */
  public Object get(String uri) {
    synchronized (this)
    {
      Object obj = this.lruCache.get(uri);
      if (obj != null)
      {
        this.lruCache.remove(uri);
        this.lruCache.put(uri, obj);
      }
      return obj;
    }
  }

  /**
   * A different object already stored under the URI is recycled before it is replaced; putting the
   * same object again skips recycling.
   */
  public void put(String uri, Object obj) {
    LogUtil.debug("ObjLoader", "Add to cache " + uri);
    synchronized (this) {
      Object existObj = this.lruCache.get(uri);
      if ((existObj != null) && (existObj != obj))
        this.loader.recycle(existObj);
      this.lruCache.put(uri, obj);
    }
  }
}
