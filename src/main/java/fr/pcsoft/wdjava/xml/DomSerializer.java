/*
 * Serializes one DOM node to a String using a JAXP identity Transformer. serialize creates the
 * transformer and sets output properties whose names and values come from the encodedStrings
 * table. It then adds the document's doctype identifiers, a header choice and an optional
 * encoding, and writes into a StringWriter. The table is filled at class initialisation by passing
 * each literal through toChars and then decode, so that work is done before serialize first runs.
 */
package fr.pcsoft.wdjava.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public class DomSerializer
{
   /**
    * Only xmlrac is written out; xmlDoc is read just for its doctype and must be non-null, because
    * getDoctype is called on it without a check.
    */
   public static String serialize( Document xmlDoc, Node xmlrac, boolean bEntete, String sCodePage ) throws XmlException
   {
      String sXmlText = null;
      StringWriter writer = null;
      try
      {
         writer = new StringWriter();

         DOMSource domsourceTransfo = new DOMSource( xmlrac );
         StreamResult streamresultTransfo = new StreamResult( writer );

         Transformer transformerTransfo = TransformerFactory.newInstance().newTransformer();

         // Names and values here are fixed table entries; entry 8 is also the value used by the
         // header branch further down.
         transformerTransfo.setOutputProperty( encodedStrings[6],encodedStrings[8]);

         transformerTransfo.setOutputProperty(
               encodedStrings[10],
               encodedStrings[0]);

         transformerTransfo.setOutputProperty(
               encodedStrings[7],
               encodedStrings[3]);

         DocumentType doctype = xmlDoc.getDoctype();
         // Each identifier is copied only when present, so a doctype carrying just a system id
         // yields only that one property.
         if(doctype != null)
         {
            if(xmlDoc.getDoctype().getPublicId()!=null)
            {
               transformerTransfo.setOutputProperty(
                     encodedStrings[5],
                     xmlDoc.getDoctype().getPublicId());
            }

            if(xmlDoc.getDoctype().getSystemId()!=null)
            {
               transformerTransfo.setOutputProperty(
                     encodedStrings[9],
                     xmlDoc.getDoctype().getSystemId() );
            }
         }

         // The same property, entry 1, gets entry 8 when bEntete is false and entry 2 when it is
         // true.
         if( !bEntete )
         {
            transformerTransfo.setOutputProperty(encodedStrings[1] ,encodedStrings[8]);
         }
         else
         {
            transformerTransfo.setOutputProperty(encodedStrings[1],encodedStrings[2]);
         }

         // A null or empty code page leaves the transformer's default encoding in place.
         if( sCodePage != null && !sCodePage.equals("") )
         {
            transformerTransfo.setOutputProperty(encodedStrings[4], sCodePage);
         }

         transformerTransfo.transform( domsourceTransfo, streamresultTransfo );

         sXmlText = writer.toString();
      }
      catch( TransformerException e )
      {
         // Only the message text is passed on to XmlException.
         throw new XmlException( e.getMessage() );
      }
      finally
      {
         if( writer != null )
         {
            try
            {
               writer.close();
            }
            catch( IOException e )
            {

            }
         }
      }
      return sXmlText;
   }

   /**
    * Transformer property names and values, stored XOR-encoded.
    **/
   private static final String[] encodedStrings=
   {        
      decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
      ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
   } ;
   /**
    * Each char is XORed in place with a mask chosen by its position modulo 5, so the caller's
    * array is modified. For a 7-char array, index 5 uses 0x79 and index 6 uses 0x27. The resulting
    * String is interned.
    */
   private static  String decode(char [] chars)
   {
      for(int i = 0,l = chars.length; i < l; i++)
      {
         int index = i % 5;
         int mask;

         switch (index)
         {
            case 0: 
               mask = 0x79; break;
            case 1:
               mask = 0x27; break;
            case 2:
               mask = 0x6f; break;
            case 3:
               mask = 0x66; break;
            default:
               mask = 0x38;
         }

         chars[i] ^= mask;
      }

      return new String(chars).intern();
   }

   private static char[] toChars(String s)
   {
      char[] chars = s.toCharArray();

      // Only single-char strings get this extra 0x38 XOR; combined with decode's 0x79 at index 0,
      // the net mask for that char is 0x41.
      if(chars.length == 1)
      {
         chars[0] ^= 0x38;
      }

      return chars;
   }
}
