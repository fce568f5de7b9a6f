import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//The start screen: the program's name on a plain background, then the term list about two seconds later.
public class StartScreen extends Canvas
{
	private MP3Player app;
	private Timer timer;
    public StartScreen(MP3Player mp3player)
    {
        app = mp3player;
        timer = new Timer();
        // One task, run once 2000 ms after the screen is built.
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                // Cancelling from inside its only task ends the timer's thread, which would
                // otherwise stay alive after the switch.
                timer.cancel();
                app.getDisplay().setCurrent(app.getTermList());
            }
        }, 2000);
    }
    protected void paint(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString("Photography Terms", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }
}
