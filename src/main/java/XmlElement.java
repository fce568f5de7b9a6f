//An element of the XML tree, with its name and the text it holds.
public class XmlElement extends XmlNode
{
    private String name;
    public XmlElement(String s)
    {
        name = s;
    }
    public final String getName()
    {
        return name;
    }
    public final String getText()
    {
        // Joins only direct text children; text inside child elements is skipped, and no text
        // gives "".
        StringBuffer text = new StringBuffer();
        for(int i = 0; i < getChildCount(); i++)
        {
            if(getChild(i) instanceof String)
                text.append((String)getChild(i));
        }
        return text.toString();
    }
}
