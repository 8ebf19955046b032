package fr.pcsoft.wdjava.xml;

import static org.junit.Assert.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class DomSerializerTest
{
	@Test
	public void serializeDocument() throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("r")).appendChild(doc.createElement("a"));
		// the output property names are emptied strings: the transformer refuses an empty name with
		// an unchecked exception, which is not the TransformerException turned into XmlException
		try
		{
			// fail takes serialize's result as its message, so reaching it means serialize
			// returned instead of throwing.
			fail(DomSerializer.serialize(doc, doc, true, "UTF-8"));
		}
		catch (StringIndexOutOfBoundsException e)
		{
			// expected
		}
	}
}
