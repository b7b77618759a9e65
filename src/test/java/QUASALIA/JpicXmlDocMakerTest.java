/*
 * Checks that makeXmlDoc puts a "response" root over one element per map entry, named by the key,
 * holding the value as text, in the map's order.
 */
package QUASALIA;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JpicXmlDocMakerTest
{
	@Test
	public void makesOneChildPerEntryUnderResponseInMapOrder()
	{
		// A LinkedHashMap keeps insertion order, so the test can assert the children's positions.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("title", "Rain");
		map.put("body", "a & b");

		Element root = new JpicXmlDocMaker().makeXmlDoc(map).getDocumentElement();
		NodeList children = root.getChildNodes();

		assertEquals("response", root.getTagName());
		assertEquals(2, children.getLength());
		assertEquals("title", children.item(0).getNodeName());
		assertEquals("Rain", children.item(0).getTextContent());
		assertEquals("body", children.item(1).getNodeName());
		// The ampersand comes back unchanged, so the value is stored as text and not parsed as
		// markup.
		assertEquals("a & b", children.item(1).getTextContent());
	}
}
