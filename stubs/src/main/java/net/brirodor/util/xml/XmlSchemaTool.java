package net.brirodor.util.xml;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Stand-in for the framework's XML schema utilities.
 */
public final class XmlSchemaTool {
	private static final Map<String, Schema> RESOURCE_SCHEMAS = new HashMap<>();

	// A namespace that an earlier document declares is not fetched again by a later one's import.
	public static Schema loadCombinedSchema(URL[] urls) throws SAXException {
		final Source[] sources = new Source[urls.length];
		for (int i = 0; i < urls.length; i++)
			sources[i] = new StreamSource(urls[i].toString());
		return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(sources);
	}

	public static Schema getSchemaForSchemas() {
		return getResourceSchema(XmlSchemaTool.class, "/cache/www.w3.org/2001/xml.xsd", "/cache/www.w3.org/2001/XMLSchema.xsd");
	}

	// Loaded on first use only.
	public static synchronized Schema getResourceSchema(Class<?> cls, String... names) {
		final String key = cls.getName() + Arrays.toString(names);
		if (!RESOURCE_SCHEMAS.containsKey(key)) {
			final URL[] urls = new URL[names.length];
			for (int i = 0; i < names.length; i++)
				urls[i] = cls.getResource(names[i]);
			try {
				RESOURCE_SCHEMAS.put(key, loadCombinedSchema(urls));
			} catch (SAXException e) {
				throw new IllegalStateException("invalid schema " + key, e);
			}
		}
		return RESOURCE_SCHEMAS.get(key);
	}
}
