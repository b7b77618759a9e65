/*
 * Adapter between the client and the driver manager: each client call is forwarded unchanged to
 * one JpicDriverManager, and driver responses come back through onResponse to the stored client
 * owner. The constructor builds the manager, which scans the driver folder, and then sets caching
 * with "all" to fix the default that later-loaded drivers receive.
 */
package QUASALIA;

import AlmeVik.JpicApiInterface;
import AlmeVik.AlmeVikInterface;

import java.util.Set;

import org.w3c.dom.Document;

public class JpicApi implements JpicApiInterface, JpicDriverOwnerInterface
{
	private JpicDriverManager jpicDriverManager_;
	private AlmeVikInterface owner_;

	public JpicApi(AlmeVikInterface owner, boolean isCachingOn)
	{
		this.setOwner(owner);
		this.jpicDriverManager_ = new JpicDriverManager(this);
		// No driver is loaded yet at this point, so this only records the flag each driver gets
		// when it is loaded later.
		this.setCaching(isCachingOn, "all");
	}
	
	@Override
	public boolean request(String uri)
	{
	    return this.jpicDriverManager_.request(uri);
	}

	@Override
	public Set<String> getLoadedDriverList()
	{
		return this.jpicDriverManager_.getLoadedDriverList();
	}
	
	@Override
	public void setCaching(boolean isCachingOn, String domain)
	{
		this.jpicDriverManager_.setCaching(isCachingOn, domain);
	}
	
	public void setCachSize(int size, String domain) 
	{
		this.jpicDriverManager_.setCachSize(size, domain);
	}

	public int getCachSize(String domain) 
	{
		return this.jpicDriverManager_.getCachSize(domain);
	}

	@Override
	public boolean isCachingOn(String domain) {
		return jpicDriverManager_.isCachingOn(domain);
	}

	@Override
	public boolean loadDriver(String domain)
	{
		return this.jpicDriverManager_.loadDriver(domain);
	}

	@Override
	public boolean unloadDriver(String domain)
	{
		return this.jpicDriverManager_.unloadDriver(domain);
	}

	@Override
	public void setOwner(AlmeVikInterface owner)
	{
		this.owner_ = owner;
	}

	@Override
	public AlmeVikInterface getOwner()
	{
		return this.owner_;
	}

	/*impl JpicDriverOwnerInterface*/
	@Override
	public void onResponse(String uri, Document xmlDocument) 
	{
		// Drivers hold the manager's owner, which is this object, so their responses pass through
		// here to the client.
		this.owner_.onResponse(uri, xmlDocument);
	}
	/*impl JpicDriverOwnerInterface*/
}
