/*
 * Turns a flat map into a DOM whose root is response, with one child per entry, e.g. key title
 * with value Hi becomes a title element holding Hi; returns null if no document builder can be
 * made.
 */
package QUASALIA;

import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JpicXmlDocMaker {
	public Document makeXmlDoc(Map<String, String> elementsMap)
	{
		Document doc = null;
		try
		{
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			System.out.println(e.toString());
			return null;
		}

		Element root = doc.createElement("response");
		doc.appendChild(root);
		// Children follow the map's iteration order.
		for (Map.Entry<String, String> entry : elementsMap.entrySet())
		{
			Element element = doc.createElement(entry.getKey());
			element.setTextContent(entry.getValue());
			root.appendChild(element);
		}
		return doc;
	}
}
