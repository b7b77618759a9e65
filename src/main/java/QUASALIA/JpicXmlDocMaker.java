package QUASALIA;

import java.util.Map;

public class JpicXmlDocMaker {
	public void makeXmlDoc(Map<String, String> elementsMap)
	{
		// xml 생성부분 구현 할 것
	}
}
