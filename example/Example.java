// Jpic's example: a caller that makes the API, requests each uri given as an argument and prints each response as XML.
// From the project's root, after the build: java -cp target/classes example/Example.java local/news/rain ...
import java.io.StringWriter;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import AlmeVik.AlmeVikInterface;
import AlmeVik.JpicApiCreator;
import AlmeVik.JpicApiInterface;

public class Example implements AlmeVikInterface
{
	public static void main(String[] args)
	{
		new Example().run(args);
	}

	private void run(String[] args)
	{
		// The second argument starts every loaded driver with caching on, as isCachingOn shows in
		// the tests.
		JpicApiInterface jpicapi = JpicApiCreator.CreateJpicApi(this, true);
		System.out.println(jpicapi.getLoadedDriverList());

		for (String uri : args)
		{
			// A false return is the only sign of failure; responses arrive through onResponse
			// instead.
			if (!jpicapi.request(uri)) System.out.println("request failed: " + uri);
		}
	}

	@Override
	public void onResponse(String uri, Document xmlDocument)
	{
		try
		{
			StringWriter writer = new StringWriter();
			// With no stylesheet the transformer copies the DOM as XML text; any failure is
			// printed here rather than thrown back into the driver's call.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xmlDocument), new StreamResult(writer));
			System.out.println(uri + ": " + writer);
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
}
