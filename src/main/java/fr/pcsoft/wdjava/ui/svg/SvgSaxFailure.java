/*
 * Message-less SAXException subclass that declares no members of its own.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgSaxFailure extends SAXException
{
}
