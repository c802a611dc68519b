package net.brirodor.text.docbook;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's DocBook support: the real DocBook 5.0 schema, unpacked into the classes by the build.
 */
public final class DocBookSchema {
	public static Schema getInstance() {
		return XmlSchemaTool.getResourceSchema(DocBookSchema.class, "/docbook/xsd/docbook.xsd");
	}
}
