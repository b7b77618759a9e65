/*
 * Client callback that receives a request's URI and its resulting XML document.
 */
package AlmeVik;

import org.w3c.dom.Document;

public interface AlmeVikInterface
{
	void onResponse(String uri, Document xmlDocument);
}
