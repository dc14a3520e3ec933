/*
 * Acts as the application's MIDlet and as the registry through which every screen reaches the
 * others. startApp first routes through VservManager.showAtStart with a configuration table. Once
 * VservManager.startMainApp is true, startApp runs startMainApp, which constructs every screen and
 * shows the splash screen. Each screen receives this MIDlet and finds the others through the
 * getters here, which return null until initializeAll has built that screen. pauseApp forwards to
 * pauseMainApp only after the same flag is set.
 */
package com.jme.main;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {

	private Display display;
	private SplashScreen splashScreen;
	private Protection protection;
	private Help help;
	private Home home;
	private Change change;
	private Accounts account;
	private Add add;
	private AddCat addCat;
	private View view;
	private Edit edit;
	private Options options;
	private About about;
	private OptionsAccounts optionsAccounts;
	/**
	 * Static state for the start sequence; the flag stops startApp from building a second
	 * VservManager while it is set.
	 */
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning = false;

	/**
	 * The Display returned here is not stored; getDisplay returns only what setDisplay last
	 * stored.
	 */
	public void startMainApp() {
		Display.getDisplay(this);

		initializeAll();
		splashScreen.show();
	}

	public void pauseMainApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Creates each screen in a fixed order, each holding this MIDlet. The Home and Protection
	 * constructors read their record stores, so calling this again replaces every screen and
	 * repeats Home's seed check and Protection's read of the stored code.
	 */
	public void initializeAll() {
		splashScreen = new SplashScreen(this);
		protection = new Protection(this);
		help = new Help(this);
		home = new Home(this);
		change = new Change(this);
		account = new Accounts(this);
		add = new Add(this);
		addCat = new AddCat(this);
		view = new View(this);
		edit = new Edit(this);
		options = new Options(this);
		about = new About(this);
		optionsAccounts= new OptionsAccounts(this);
	}

	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}

	public SplashScreen getSplashScreen() {
		return splashScreen;
	}

	public void setSplashScreen(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	public Home getHome() {
		return home;
	}

	public void setHome(Home home) {
		this.home = home;
	}

	public Accounts getAccount() {
		return account;
	}

	public void setAccount(Accounts account) {
		this.account = account;
	}

	public Add getAdd() {
		return add;
	}

	public void setAdd(Add add) {
		this.add = add;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Edit getEdit() {
		return edit;
	}

	public void setEdit(Edit edit) {
		this.edit = edit;
	}

	public Protection getProtection() {
		return protection;
	}

	public void setProtection(Protection protection) {
		this.protection = protection;
	}

	public Change getChange() {
		return change;
	}

	public void setChange(Change change) {
		this.change = change;
	}

	public Options getOptions() {
		return options;
	}

	public void setOptions(Options options) {
		this.options = options;
	}

	public About getAbout() {
		return about;
	}

	public void setAbout(About about) {
		this.about = about;
	}

	public AddCat getAddCat() {
		return addCat;
	}

	public void setAddCat(AddCat addCat) {
		this.addCat = addCat;
	}

	public OptionsAccounts getOptionsAccounts() {
		return optionsAccounts;
	}

	public void setOptionsAccounts(OptionsAccounts optionsAccounts) {
		this.optionsAccounts = optionsAccounts;
	}

	public Help getHelp() {
		return help;
	}

	public void setHelp(Help help) {
		this.help = help;
	}

	/**
	 * Until VservManager.startMainApp is true, a pause request does nothing, so pauseMainApp never
	 * runs during the start sequence.
	 */
	@Override
	public void pauseApp() {
		if (!VservManager.startMainApp)
			return;

		/* Invoke your pause application routines here. */
		pauseMainApp();
	}

	public void constructorMainApp() {
	}

	/**
	 * Runs on launch and again on each resume. Once VservManager.startMainApp is true, every call
	 * goes straight to startMainApp, which rebuilds all screens and shows the splash again.
	 */
	protected void startApp() {

		if (VservManager.startMainApp) {
			startMainApp();
			return;
		}

		/* Only one start-up ad instance at a time */
		if (isStartInstanceRunning)
			return;
		else
			isStartInstanceRunning = true;

		/*
		 * Initialise a Configuration Hashtable parse it to VservManager
		 * constructor
		 */
		configHashTable = new Hashtable();
		// Same keys as the end configuration in Home, Options and Protection, except the template,
		// which names staticAd_start.txt instead of staticAd_end.txt.
		configHashTable.put("staticAdOnlyOnFailure",
				"false");
		configHashTable.put("staticAdTemplate",
				"staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory",
				"true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable
				.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable
				.put("supportedScreens",
						"352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		/* Initialize a Vserv Manager Object */
		new VservManager(this, configHashTable).showAtStart();
		return;
	}
} // end mainMidlet
