import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

//A reader over XML text: kxml2's KXmlParser does the parsing, XmlDocument builds the tree from its events.
public class XmlReader extends KXmlParser
{
    public XmlReader(Reader reader) throws IOException
    {
        try
        {
            // The parser's exception is turned into an IOException so that callers handle one
            // exception type.
            setInput(reader);
        }
        catch(XmlPullParserException exception)
        {
            throw new IOException(exception.getMessage());
        }
    }
}
