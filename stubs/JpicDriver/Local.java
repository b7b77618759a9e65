// Stand-in for a site's driver: a real driver reads a web site for its domain, which cannot be reached here,
// so this one searches <category>.txt packed in its jar for the lines holding the keyword.
package JpicDriver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;

import QUASALIA.JpicDocument;
import QUASALIA.JpicDriverInterface;
import QUASALIA.JpicDriverOwnerInterface;
import QUASALIA.JpicXmlDocMaker;

public class Local implements JpicDriverInterface
{
	private JpicDriverOwnerInterface owner_;
	private boolean isCachingOn_ = false;
	private int cachSize_ = 10;
	// uri -> kept response, oldest first
	private Map<String, JpicDocument> cach_ = new LinkedHashMap<String, JpicDocument>();

	// local/category/keyword
	@Override
	public boolean request(String uri)
	{
		JpicDocument kept = cach_.get(uri);
		if (isCachingOn_ && kept != null)
		{
			owner_.onResponse(uri, kept.DocumentGet());
			return true;
		}

		String[] parts = uri.split("/");
		if (parts.length != 3) return false;

		InputStream in = Local.class.getResourceAsStream("/" + parts[1] + ".txt");
		if (in == null) return false;

		Map<String, String> items = new LinkedHashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.toLowerCase().contains(parts[2].toLowerCase())) items.put("item" + (items.size() + 1), line);
			}
		}
		catch (IOException e)
		{
			System.out.println(e.toString());
			return false;
		}

		Document doc = new JpicXmlDocMaker().makeXmlDoc(items);
		if (isCachingOn_)
		{
			JpicDocument jpicDocument = new JpicDocument();
			jpicDocument.DocumentSet(doc);
			jpicDocument.timeSet();
			cach_.put(uri, jpicDocument);
			while (cach_.size() > cachSize_) cach_.remove(cach_.keySet().iterator().next());
		}
		owner_.onResponse(uri, doc);
		return true;
	}

	@Override
	public void setOwner(JpicDriverOwnerInterface owner)
	{
		this.owner_ = owner;
	}

	@Override
	public JpicDriverOwnerInterface getOwner()
	{
		return this.owner_;
	}

	@Override
	public void setCaching(boolean isCachingOn)
	{
		this.isCachingOn_ = isCachingOn;
		if (!isCachingOn) cach_.clear();
	}

	@Override
	public boolean isCachingOn()
	{
		return this.isCachingOn_;
	}

	@Override
	public int getCachSize()
	{
		return this.cachSize_;
	}

	@Override
	public void setCachSize(int size)
	{
		this.cachSize_ = size;
	}
}
