import java.util.Vector;

//A node of the XML tree: its children are elements (XmlElement) and texts (String), whitespace included.
public class XmlNode
{
    //The type of an element child; a text child has another.
    public static final int ELEMENT = 4;
    /**
     * Private, so callers can only compare against ELEMENT.
     */
    private static final int TEXT = 1;
    private Vector children = new Vector();
    /**
     * Package-private: only classes in this package add children.
     */
    final void addChild(Object child)
    {
        children.addElement(child);
    }
    public final int getChildCount()
    {
        return children.size();
    }
    public final Object getChild(int i)
    {
        return children.elementAt(i);
    }
    public final int getType(int i)
    {
        // Any child that is not an XmlElement counts as text.
        return children.elementAt(i) instanceof XmlElement ? ELEMENT : TEXT;
    }
}
