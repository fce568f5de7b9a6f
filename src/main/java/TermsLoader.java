import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads "/Photography Terms.xml" and hands each term and meaning to the app in document order.
 */
public final class TermsLoader
{
    public TermsLoader() { }
    /**
     * Must be called before loadTerms.
     */
    public final void setApp(MP3Player mp3player)
    {
        app = mp3player;
    }
    public final void loadTerms()
    {
        InputStream inputstream = null;
        XmlReader reader = null;
        XmlNode mnode = null;
        XmlDocument document = null;
        try
        {
            inputstream = getClass().getResourceAsStream("/Photography Terms.xml");
            reader = new XmlReader(new InputStreamReader(inputstream));
            document = new XmlDocument();
            document.parse(reader);
            mnode = document.getRoot();
            // Walks root, then its element children, then any "array" element under them. Within
            // each entry, child 1 is the term and child 3 the meaning.
            int i = mnode.getChildCount();
            for(int j = 0; j < i; j++)
            {
                if(mnode.getType(j) == XmlNode.ELEMENT)
                {
                    XmlElement el1 = (XmlElement)mnode.getChild(j);
                    int childCount = el1.getChildCount();
                    for(int k = 0; k < childCount; k++)
                    {
                        if(el1.getType(k) == XmlNode.ELEMENT)
                        {
                            XmlElement element = (XmlElement)el1.getChild(k);
                            if(element.getName().equals("array"))
                            {
                                XmlElement entry;
                                int arrayChildCount = element.getChildCount();
                                // Entries sit at odd indexes of the array's children
                                for(int v = 1; v < arrayChildCount;)
                                {
                                    if(el1.getType(k) == XmlNode.ELEMENT)
                                    {
                                        entry = (XmlElement)element.getChild(v);
                                        XmlElement term = (XmlElement)entry.getChild(1);
                                        XmlElement meaning = (XmlElement)entry.getChild(3);
                                        String s_term = term.getText();
                                        String s_meaning = meaning.getText();
                                        app.addTerm(s_term, s_meaning);
                                    }
                                    // Visits only odd indexes: with 7 children, v takes 1, 3 and
                                    // 5.
                                    v += 2;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(IOException ioexception)
        {
            // Only IOException is handled. Terms added before the failure stay in the list.
            System.out.println(ioexception);
            ioexception.printStackTrace();
        }
    }
    private MP3Player app;
}
