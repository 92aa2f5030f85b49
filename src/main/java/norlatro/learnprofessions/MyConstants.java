/*
 * Holds the shared constants: the app's package-based names, the preference file key, the ordered
 * card titles and the intent action strings used to open the other screens. MAX_CARDS is derived
 * from the title array, so adding a title changes it too.
 */
package norlatro.learnprofessions;

public class MyConstants {
	
    // APPLICATION NAME - DEVELOPER ID
	public static final String APP_NAME="norlatro.learnprofessions"; 
	public static final String DEV_ID="Norlatro";
	
	// SHARED PREFERENCES KEY
	public static final String SP_KEY= DEV_ID + "_LearnProfessionals";
	
	// CARD TITLES
	static String[] picture_book={"Airhostess", "Artist", "Astronaut", "Boxer", "Chef",
		"Cowboy", "Dancer", "Doctor", "Engineer", "Farmer", "Firefighter", "Fisherman", "Journalist", "Lumberjack", "Magician",  
		"Manager", "Musician", "Painter", "Photographer", "Pilot", "Pirate", "Plumber", "Policeman", "Racer", "Sailor", "Scientist",
		"Superhero", "Swimmer", "Waiter", "Waitress", "Daddy", "Mommy", "Airhostess" };
	
	// CLASS NAME
	public static final String CLASS_DASHBOARDACTIVITY =APP_NAME + ".Dashboard";

	public static final String CLASS_MAINACTIVITY =APP_NAME + ".MainActivity";
	
	public static final String CLASS_QUIZACTIVITY =APP_NAME + ".Quiz";
	
	public static final String CLASS_SETTINGSACTIVITY=APP_NAME+".Settings";

	// MAX CARDS AVAILABLE

	public static final int MAX_CARDS= picture_book.length -1; 
	
}
