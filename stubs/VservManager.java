/*
 * Stand-in for VservManager of the Vserv ad SDK, an ad service that is not rebuilt here.
 * It shows no ads: at the start it hands straight over to the MIDlet, at the end it ends it.
 * The configuration table is taken and not read.
 */
import java.util.Hashtable;

public class VservManager
{
	public static boolean startMainApp = false;
	private MP3Player app;
    public VservManager(MP3Player mp3player, Hashtable config)
    {
        app = mp3player;
    }
    public void showAtStart()
    {
        startMainApp = true;
        app.constructorMainApp();
        app.startMainApp();
    }
    public void showAtEnd()
    {
        app.notifyDestroyed();
    }
}
