/*
 * Builds a tree from the pull events of an XmlReader, using a stack of still-open elements. Each
 * start tag is attached to the element on top of the stack, and text goes to that element too. The
 * first start tag met with an empty stack becomes the root that getRoot returns. A pull-parser
 * error is rethrown as IOException carrying the same message.
 */
import java.io.IOException;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//The XML tree built from the events of an XmlReader; a malformed file is reported as an IOException.
public class XmlDocument
{
    private XmlElement root;
    public void parse(XmlReader reader) throws IOException
    {
        Stack open = new Stack();
        try
        {
            for(int event = reader.next(); event != XmlPullParser.END_DOCUMENT; event = reader.next())
            {
                if(event == XmlPullParser.START_TAG)
                {
                    XmlElement element = new XmlElement(reader.getName());
                    if(open.empty())
                        root = element;
                    else
                        ((XmlElement)open.peek()).addChild(element);
                    open.push(element);
                }
                else if(event == XmlPullParser.END_TAG)
                    open.pop();
                else if(event == XmlPullParser.TEXT && !open.empty())
                    ((XmlElement)open.peek()).addChild(reader.getText());
            }
        }
        catch(XmlPullParserException exception)
        {
            throw new IOException(exception.getMessage());
        }
    }
    /**
     * Returns null if parse has not run or read no start tag.
     */
    public XmlNode getRoot()
    {
        return root;
    }
}
