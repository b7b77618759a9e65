/*
 * Factory that hides the concrete API class; a null owner yields null instead of an instance.
 */
package AlmeVik;

import QUASALIA.JpicApi;

public class JpicApiCreator
{
	private JpicApiCreator()
	{
	}
	
	public static JpicApiInterface CreateJpicApi(AlmeVikInterface owner, boolean isCachingOn)
	{
		if(owner == null) return null;

		return new JpicApi(owner, isCachingOn);
	}
}
