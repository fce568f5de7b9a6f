/*
 * An unclosed dict tag must make parse throw IOException.
 */
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class XmlDocumentTest
{
    @Test(expected = IOException.class)
    public void malformedXmlIsReportedAsIOException() throws IOException
    {
        new XmlDocument().parse(new XmlReader(new StringReader("<plist><dict></plist>")));
    }
}
