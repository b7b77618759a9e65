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

		JpicApiInterface jpicapi = new JpicApi(owner, isCachingOn);
		return jpicapi;
	}
}
