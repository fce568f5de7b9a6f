/*
 * A MIDlet that shows a numbered list of terms, opens any one of them on its own form, steps
 * forward and back through them with wraparound, and shows a cached About form with a logo strip
 * scaled to the screen. The list labels in termList and the meanings in the terms vector grow
 * together, so the same index points to a term and its meaning. The static termCount numbers them,
 * and currentIndex remembers the term last opened. startApp and pauseApp hand control to
 * VservManager until its startMainApp flag is set. constructorMainApp must run before getTermList
 * or startMainApp, because it creates the commands and the error alert that they use.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class MP3Player extends MIDlet implements CommandListener
{
	/**
	 * Meanings, stored in the same order as the labels in termList, so element i belongs to list
	 * row i.
	 */
	private Vector terms;
	private Alert errorAlert;
	/**
	 * The number for the next label. It starts at 1, so after n terms it is n+1 and the last index
	 * is termCount-2. Being static, it is shared by every instance.
	 */
	private static int termCount = 1;
	/**
	 * Set by pauseMainApp so that the next startMainApp only resumes instead of showing the start
	 * screen again.
	 */
	private boolean paused;
	/**
	 * Index of the term last opened, read by the next, previous and list commands.
	 */
	private int currentIndex;
	private Command openCommand;
	private Command listCommand;
	private Command aboutCommand;
	private Command exitCommand;
	private Command nextCommand;
	private Command previousCommand;
	private List termList;
	private Form aboutForm;
	private Form termForm;
	private Font font;
	//This Hashtable contains configurable parameters of VservManager class.
	static Hashtable configHashTable;
    /**
     * Builds a new form on each call, with the list label in bold above the meaning. It records i
     * first so that later next and previous steps start from this term.
     */
    private Form showTerm(int i)
    {
        currentIndex = i;
        font = Font.getFont(Font.FACE_PROPORTIONAL, 
               Font.STYLE_BOLD, Font.getDefaultFont().getSize());
        termForm =  new Form("Art Terms");
        StringItem si = new StringItem("", termList.getString(i) + "\n");
    	termForm.append(si);
        si.setFont(font);
        termForm.append("\n\n" + terms.elementAt(i).toString());
        termForm.addCommand(nextCommand);
        termForm.addCommand(previousCommand);
        termForm.addCommand(listCommand);
        termForm.setCommandListener(this);
        return termForm;
    }
    public final void addTerm(String term, String meaning)
    {
        // The term is added when at least one of the two strings is non-null.
        if(term != null || meaning != null)
        {
            // Changes the " Please Wait" title given in getTermList once a term is added.
            termList.setTitle(" Select Term");
            terms.addElement(meaning);
            // The label is the counter, ") " and the term. With termCount at 1, "Lens" becomes "1)
            // Lens" and termCount moves to 2.
            termList.append((new StringBuffer(String.valueOf(termCount++))).append(") ").append(term).toString(), null);
        }
    }
    /**
     * Nearest-neighbour scaling: each target pixel (x,y) is drawn through a 1x1 clip, with the
     * source offset so that source pixel (dx,dy) lands on it. This takes mulx*muly draw calls.
     */
    private static Image scaleImage(Image image, int mulx, int muly)
    {
        int divx = image.getWidth();
        int divy = image.getHeight();
        Image scaled = Image.createImage(mulx, muly);
        Graphics g = scaled.getGraphics();

        for (int y = 0; y < muly; y++) {
            for (int x = 0; x < mulx; x++) {
                g.setClip(x, y, 1, 1);
                // Example: scaling a 208-wide source to 100 wide, target x=50 reads source
                // x=50*208/100=104.
                int dx = x * divx / mulx;
                int dy = y * divy / muly;
                g.drawImage(image, x - dx, y - dy, Graphics.LEFT | Graphics.TOP);
            }
        }
        // Returns an immutable copy of the mutable drawing buffer.
        return Image.createImage(scaled);
    }
    private void showDisplayable(Alert alert, Displayable displayable2show)
    {
   		Display display = Display.getDisplay(this);
        display.setCurrent(displayable2show);
    }
    /**
     * Creates the list on first call only. Later calls return the same list with the terms already
     * loaded.
     */
    public final List getTermList()
    {
        if(termList == null)
        {
            termList = new List(" Please Wait", Choice.IMPLICIT);
            termList.setFitPolicy(Choice.TEXT_WRAP_OFF);
           
			//Loading all the Terms.
            TermsLoader termsLoader = new TermsLoader();
            termsLoader.setApp(this);
            // The vector must exist before loadTerms, since addTerm appends to both it and
            // termList.
            terms = new Vector();
            termsLoader.loadTerms();

            // With an IMPLICIT list, selecting a row fires openCommand, which commandAction
            // handles by opening that row's term.
            termList.setSelectCommand(openCommand);
            termList.addCommand(exitCommand);
            termList.addCommand(aboutCommand);
            termList.setCommandListener(this);
        }
        return termList;
    }
    public final Image loadImage(String s)
    {	    		
        Image image = null;
        try
        {
            // Loads "/" + s + ".jpg" from the application's resources. Any exception is swallowed,
            // so a missing file gives null.
            image = Image.createImage(getClass().getResourceAsStream((new StringBuffer("/")).append(s).append(".jpg").toString()));
        }
        catch(Exception exception) { }
        return image;
    }
    public final Display getDisplay()
    {
        return Display.getDisplay(this);
    }
    public void startMainApp()
    {
        // The first start shows StartScreen. A resume after pauseMainApp only clears the flag.
        if(!paused)
        {
            showDisplayable(null, new StartScreen(this));
            errorAlert.setTimeout(Alert.FOREVER);
        }
        paused = false;
    }
    public void pauseMainApp()		
    {
        paused = true;
    }
    public void destroyApp(boolean flag) { }
    public void commandAction(Command command, Displayable displayable)
    {        
    	//Calling VservManager to display static ad.
        if(command == exitCommand)
        {
            // The exit path clears the display and calls the empty destroyApp. It then builds a
            // fresh ad configuration and leaves the rest to VservManager.showAtEnd.
            showDisplayable(null, null);
            destroyApp(true);

            configHashTable = new Hashtable();
            configHashTable.put("showAds", "true");

            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            //Add your static ad resource file name with extension.
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            VservManager vservManager = new VservManager(this,configHashTable);
            vservManager.showAtEnd();
            return;
        }
        if(command == openCommand)
        {
            showDisplayable(null, showTerm(termList.getSelectedIndex()));
            return;
        }
        if(command == nextCommand)
        {
            // Wraps from the last term to the first. With 3 terms termCount is 4, so at index 2
            // currentIndex becomes -1 and term 0 is shown.
            if(currentIndex == termCount - 2)
                currentIndex = -1;
            showDisplayable(null, showTerm(currentIndex + 1));
            return;
        }
        if(command == previousCommand)
        {
            // Wraps from the first term to the last. At index 0 currentIndex becomes termCount-1,
            // so termCount-2, the last term, is shown.
            if(currentIndex == 0)
                currentIndex = termCount - 1;
            showDisplayable(null, showTerm(currentIndex - 1));
            return;
        }
        if(command == aboutCommand)
        {
            // The About form is built once and reused on later About commands.
            if(aboutForm == null)
            {
                Image SubstituteImage;
                font = Font.getFont(Font.FACE_PROPORTIONAL,
                Font.STYLE_BOLD, Font.getDefaultFont().getSize());       
                aboutForm = new Form("About us");
                StringItem si_photoTitle = new StringItem("", "\n\nPhotography Terms -");
                si_photoTitle.setFont(font);
                StringItem si_photo = new StringItem("", "Photography is the technique of recording and generating permanent images, by the capturing and preservation of physical stimulus-patterns on a layer of photosensitive material. It involves recording light patterns as reflected from objects, on to a sensitive medium through momentary exposure. The process is done through mechanical, chemical or digital devices commonly known as camera." + 
                                              "\n\nPhotography can be classified under imaging technology and has gained the interest of scientists and artists from its inception. Scientists have used its capacity to make accurate recordings, such as Eadweard Muybridge in his study of human and animal locomotion (1887). Artists have been equally interested by this aspect but have also tried to explore other avenues than the photo-mechanical representation of reality, such as the pictorialist movement. Military, police and security forces use photography for surveillance, recognition and data storage." + 

                                              "\n\nThe photography can be used by a wide array of professions. These professions range from science and technology to business or art. It is also used for personal reasons. You can take family photographs or with friends and capture the happiest moments of life." + 

                                              "\n\nThe application will be updated on the regular basis to include the new rules and the terms being introduced by new generations of photographers." + 
                                              
                                              "\n\nGoing further, the application has a potential to include the links to the informative websites, to integrate with the social networking websites and thus to become a complete Photography bible.");
                
                StringItem si_companyTitle = new StringItem("", "About Brightleaf -   \n(www.brightleaf.example)");
                si_companyTitle.setFont(font);
                
                StringItem si_company = new StringItem("", "\nBrightleaf Labs is a Premium application developer on the mobility platform. Brightleaf over a period of time has evolved as a leading mobile application development organization in the consumer as well as the enterprise space. Brightleaf along with its partners have brought over some exclusive application on the mobility platform." );
                aboutForm.append(si_companyTitle);
                aboutForm.append(si_company);
                aboutForm.append(si_photoTitle);
                aboutForm.append(si_photo);
                
                //Pick the logo strip matching the screen width and scale it to fit.
                if(aboutForm.getWidth() < 150)
                {
                	SubstituteImage = loadImage("BottomStrips_ Logo_208");
                	// The height keeps the strip's aspect ratio using the full form width, while
                	// the target width is 5 pixels narrower. For a 176-wide form and a 208x40
                	// strip, this gives 171 by 176*40/208=33.
                	SubstituteImage = scaleImage(SubstituteImage, aboutForm.getWidth()-5,(aboutForm.getWidth() * SubstituteImage.getHeight())/SubstituteImage.getWidth() );
                }
                else if(aboutForm.getWidth() < 220)
                {
                	SubstituteImage = loadImage("BottomStrips_ Logo_208");
                	SubstituteImage = scaleImage(SubstituteImage, aboutForm.getWidth()-5,(aboutForm.getWidth() * SubstituteImage.getHeight())/SubstituteImage.getWidth() );
                }
                else if(aboutForm.getWidth() < 290)
                {
                	// Widths from 220 up to 289 use the 240 strip. Narrower forms use the 208
                	// strip.
                	SubstituteImage = loadImage("BottomStrips_ Logo_240");
                	SubstituteImage = scaleImage(SubstituteImage, aboutForm.getWidth()-5,(aboutForm.getWidth() * SubstituteImage.getHeight())/SubstituteImage.getWidth() );
                }
                else if(aboutForm.getWidth() > 300)
                {
                	// Only widths above 300 use the 320 strip.
                	SubstituteImage = loadImage("BottomStrips_ Logo_320");
                	SubstituteImage = scaleImage(SubstituteImage, aboutForm.getWidth()-5,(aboutForm.getWidth() * SubstituteImage.getHeight())/SubstituteImage.getWidth() );
                }
                else
                {
                	SubstituteImage = null;
                }
                aboutForm.append(SubstituteImage);
                aboutForm.addCommand(listCommand);
                aboutForm.setCommandListener(this);
            }
            showDisplayable(null, aboutForm);
            return;
        }
        if(command == listCommand)
        {
            // Returns to the list and highlights the term last opened, so the user picks up where
            // they left off.
            showDisplayable(null, termList);
            termList.setSelectedIndex(currentIndex, true);
            return;
        }
        else
        { 
            return;
        }
    }
    public void pauseApp()
    {
    	// The pause is recorded only once VservManager has set startMainApp. Before that, the call
    	// does nothing.
    	if(VservManager.startMainApp)
    		pauseMainApp();
    	else
    		return;
    }
    /**
     * Creates the alert and every command. showTerm, getTermList and the command handling compare
     * against these objects, so this must run before them.
     */
    public void constructorMainApp()
    {
        errorAlert = new Alert("Error", "", null, AlertType.WARNING);      
        paused = false;
        currentIndex = 0;
        openCommand = new Command("Open", Command.ITEM, 1);
        listCommand = new Command(" List", Command.OK, 2);
        aboutCommand = new Command(" About Us", Command.ITEM, 0);
        exitCommand = new Command("Exit ", Command.EXIT, 0);
        nextCommand = new Command("Next ", Command.CANCEL, 1);
        previousCommand = new Command("Previous ", Command.SCREEN, 1);
    }
    //To prevent from multiple instances of start ad.
    static boolean isStartInstanceRunning = false;

    //Calling VservManager to display start ad.
    protected void startApp()
    {
    	// Once VservManager has set startMainApp, start and resume go to startMainApp. Otherwise
    	// the start ad is requested.
    	if(VservManager.startMainApp)
    		startMainApp();
    	else
    	{
    		// The platform may call startApp more than once, and this flag makes sure the start ad
    		// is requested only the first time.
    		if(isStartInstanceRunning)
				return;
    		isStartInstanceRunning = true;

    		// The static table is replaced on each use. Its keys are read by VservManager, and its
    		// "staticAdTemplate" value differs from the exit path's.
    		configHashTable = new Hashtable();
    		configHashTable.put("showAds", "true");

    		configHashTable.put("staticAdOnlyOnFailure", "false");
    		configHashTable.put("staticAdPosition", "0");
    		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
    		//Add your static ad resource file name with extension
    		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
    		configHashTable.put("zoneId", "YOUR_ZONE_ID");
    		configHashTable.put("viewMandatory", "true");
    		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
    		VservManager vservManager = new VservManager(this, configHashTable);
    		vservManager.showAtStart();		
    	}
    }
}
