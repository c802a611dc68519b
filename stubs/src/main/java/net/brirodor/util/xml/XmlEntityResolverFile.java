package net.brirodor.util.xml;

import java.io.File;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Stand-in for the framework's entity resolver: an external entity or DTD is taken from the file of the same name in
 * the directory when there is one, else resolved as usual.
 */
public class XmlEntityResolverFile implements EntityResolver {
	private final File mDir;

	public XmlEntityResolverFile(File dir, boolean option) {
		mDir = dir;
	}

	public InputSource resolveEntity(String publicId, String systemId) {
		if (systemId == null)
			return null;
		final File file = new File(mDir, systemId.substring(systemId.lastIndexOf('/') + 1));
		return file.isFile() ? new InputSource(file.toURI().toString()) : null;
	}
}
