package net.brirodor.util;

import javax.xml.validation.Schema;

import net.brirodor.util.xml.XmlSchemaTool;

/**
 * Stand-in for the host's variable set format (variables:set): its schema declares the root element only.
 */
public final class ReplacementMapperConfigXmlHelper {
	public static Schema getSchema() {
		return XmlSchemaTool.getResourceSchema(ReplacementMapperConfigXmlHelper.class, "ReplacementMapperConfigXmlHelper.xsd");
	}
}
