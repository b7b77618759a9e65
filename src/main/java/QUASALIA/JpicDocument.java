/*
 * Pairs a DOM document with the time it was stamped; the time stays null until timeSet records the
 * current moment.
 */
package QUASALIA;

import java.util.Calendar;

import org.w3c.dom.Document;

public class JpicDocument {
	 
	private Document doc_;
	private Calendar timeout_ =null;

	public JpicDocument()
	{
		doc_ = null;
	}
	
	public Calendar timeGet()
	{
		return timeout_;
	}
	
	public void timeSet()
	{
		timeout_ = Calendar.getInstance();
	}
	
	public Document DocumentGet()
	{
		return doc_;
	}
	
	public void DocumentSet(Document doc)
	{
		doc_ = doc;
	}
}
