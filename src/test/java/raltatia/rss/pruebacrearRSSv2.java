/*
 * Builds the feed for wine.owl twice in feedsRSS and parses feed.xml with SyndFeedInput. It checks
 * that the second run adds an entry that comes first and cites the first run's hash, and that the
 * properties file records the newest version.
 */
package raltatia.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import raltatia.trabajo;

public class pruebacrearRSSv2 {

	@Test
	public void laNuevaVersionVaPrimeroYCitaLaAnterior() throws Exception {
		File dir = new File("feedsRSS");
		dir.mkdirs();
		// Deleting the feed and the properties makes the first run start a new feed, so exactly
		// two entries are expected.
		new File(dir, "feed.xml").delete();
		new File(dir, "wine.owl.properties").delete();
		String primera = new crearRSSv2("wine.owl", "feedsRSS", "http://vistas.example").toString();
		String segunda = new crearRSSv2("wine.owl", "feedsRSS", "http://vistas.example").toString();

		SyndFeed feed = new SyndFeedInput().build(new XmlReader(new File(dir, "feed.xml")));
		assertEquals(2, feed.getEntries().size());
		SyndEntry nueva = (SyndEntry) feed.getEntries().get(0);
		// The first run's toString is the hash that the newer entry cites, and it is also the path
		// segment of that entry's previous link.
		assertTrue(nueva.getDescription().getValue().contains("previous version has a hash value " + primera));
		assertTrue(nueva.getDescription().getValue().contains("previous: http://vistas.example/" + primera + "/"));
		assertTrue(trabajo.leer("feedsRSS/wine.owl.properties").contains("latest.version: " + segunda));

		// A feed directory that does not exist raises IOException.
		assertThrows(java.io.IOException.class, () -> new crearRSSv2("wine.owl", "noexiste/feeds", "http://vistas.example"));
	}
}
