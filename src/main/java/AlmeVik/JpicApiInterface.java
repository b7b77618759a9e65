/*
 * Client-facing contract for sending domain-prefixed URI requests, loading and unloading
 * per-domain drivers, and switching caching per domain or for all.
 */
package AlmeVik;

import java.util.Set;

public interface JpicApiInterface
{
	boolean request(String uri);

	Set<String> getLoadedDriverList();

	boolean loadDriver(String domain);
	boolean unloadDriver(String domain);

	void setOwner(AlmeVikInterface owner);
	AlmeVikInterface getOwner();
	
	void setCaching(boolean isCachingOn, String domain);
	
	boolean isCachingOn(String domain);
}
