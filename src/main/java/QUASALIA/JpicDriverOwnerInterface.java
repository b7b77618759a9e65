/*
 * Callback drivers use to hand back a URI and its XML response.
 */
package QUASALIA;

import org.w3c.dom.Document;

public interface JpicDriverOwnerInterface
{
	void onResponse(String uri, Document xmlDocument);
}
