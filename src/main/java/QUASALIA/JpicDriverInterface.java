/*
 * Contract each dynamically loaded driver class must implement to handle requests and manage its
 * own cache.
 */
package QUASALIA;

public interface JpicDriverInterface
{
	void setOwner(JpicDriverOwnerInterface owner);

	JpicDriverOwnerInterface getOwner();

	boolean request(String uri);
	
	void setCaching(boolean isCachingOn);
	
	boolean isCachingOn();
	
	int getCachSize();
	
	void setCachSize(int size);
}
