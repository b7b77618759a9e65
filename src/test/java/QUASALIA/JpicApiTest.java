/*
 * Runs the library the way a caller does: each test builds an API through JpicApiCreator and
 * collects every response in a map keyed by uri. JUnit 4 makes a new instance for each test
 * method, so every test starts with an empty map and a freshly created API. The tests check which
 * drivers get loaded, how a request reaches the owner callback, how drivers are loaded and
 * unloaded, and the caching settings. The main method is not a test: creatingTheApiFindsTheDrivers
 * starts it in a child JVM.
 */
package QUASALIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import AlmeVik.JpicApiCreator;
import AlmeVik.JpicApiInterface;

// Through the library as a caller uses it, with the built stand-in driver bin/JpicDriver/Local.jar.
public class JpicApiTest
{
	private Map<String, Document> responses_ = new HashMap<String, Document>();
	/**
	 * responses_::put fits the onResponse(uri, xmlDocument) callback, so each response is stored
	 * under its uri. The true argument starts the loaded drivers with caching on, as
	 * driversStartWithTheApisCachingState checks.
	 */
	private JpicApiInterface jpicapi_ = JpicApiCreator.CreateJpicApi(responses_::put, true);

	// Run by creatingTheApiFindsTheDrivers in a folder that has no bin/JpicDriver.
	public static void main(String[] args)
	{
		// The callback ignores responses, so the only output of interest is the driver list.
		System.out.println(JpicApiCreator.CreateJpicApi((uri, xmlDocument) -> {}, true).getLoadedDriverList());
	}

	@Test
	public void creatingTheApiFindsTheDrivers() throws Exception
	{
		assertEquals(Set.of("local"), jpicapi_.getLoadedDriverList());
		// A null owner makes CreateJpicApi return null instead of an API.
		assertNull(JpicApiCreator.CreateJpicApi(null, true));

		File folder = Files.createTempDirectory("jpic").toFile();
		// The child JVM uses this JVM's java binary and class path, but its working directory is
		// the empty temp folder, so it finds no driver jar.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "QUASALIA.JpicApiTest")
			.directory(folder).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor());
		// endsWith allows other output, including the merged error stream, to come before the
		// printed empty list.
		assertTrue(output.endsWith("[]" + System.lineSeparator()));
	}

	@Test
	public void requestReachesTheOwnerWithTheMatchingLines()
	{
		// The keyword is uppercase while the matching lines hold "Heavy rain" and "Rain", so
		// keyword matching ignores case.
		assertTrue(jpicapi_.request("local/news/RAIN"));

		NodeList items = responses_.get("local/news/RAIN").getDocumentElement().getChildNodes();
		assertEquals(2, items.getLength());
		assertEquals("item1", items.item(0).getNodeName());
		assertEquals("Heavy rain expected over the weekend in the north", items.item(0).getTextContent());
		assertEquals("item2", items.item(1).getNodeName());
		assertEquals("Rain delays the harbour bridge repairs by two weeks", items.item(1).getTextContent());

		// A domain with no loaded driver returns false and never calls the owner, so the map still
		// holds only the first response.
		assertFalse(jpicapi_.request("nowhere/news/rain"));
		assertEquals(1, responses_.size());
	}

	@Test
	public void anUnloadedDriverLoadsAgain()
	{
		// Loading "local" while it is already loaded still returns true.
		assertTrue(jpicapi_.loadDriver("local"));
		assertTrue(jpicapi_.unloadDriver("local"));
		assertTrue(jpicapi_.loadDriver("local"));
		assertTrue(jpicapi_.request("local/news/market"));
		assertEquals(1, responses_.size());

		assertFalse(jpicapi_.loadDriver("nowhere"));
		assertFalse(jpicapi_.unloadDriver("nowhere"));

		// JpicDriverManager can be built directly because the test shares its package. Unloading
		// all drivers and then reloading one both report success.
		JpicDriverManager manager = new JpicDriverManager(responses_::put);
		assertTrue(manager.unloadAllDriver());
		assertTrue(manager.loadDriver("local"));
	}

	@Test
	public void driversStartWithTheApisCachingState()
	{
		assertTrue(jpicapi_.isCachingOn("local"));
		assertFalse(JpicApiCreator.CreateJpicApi(responses_::put, false).isCachingOn("local"));

		JpicApi jpicapi = (JpicApi)JpicApiCreator.CreateJpicApi(responses_::put, false);
		// The name "all" applies the setting to every loaded driver.
		jpicapi.setCaching(true, "all");
		assertTrue(jpicapi.isCachingOn("local"));

		jpicapi.setCachSize(3, "local");
		assertEquals(3, jpicapi.getCachSize("local"));

		assertFalse(jpicapi.isCachingOn("nowhere"));
		// An unknown driver name gives false for caching and -1 for the cache size.
		assertEquals(-1, jpicapi.getCachSize("nowhere"));
	}
}
