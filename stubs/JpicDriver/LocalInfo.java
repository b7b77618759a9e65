// Stand-in for a site's driver: the info class of the stand-in driver Local, whose domain is "local".
package JpicDriver;

public class LocalInfo
{
	@Override
	public String toString()
	{
		return "local";
	}
}
