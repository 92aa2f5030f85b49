/*
 * Fragment for one flashcard: it shows the card title in a script font and an image looked up by
 * the title's lowercased name. The title travels in the arguments bundle set by newInstance, and
 * onAttach must run before onCreateView because it loads the font used there.
 */
package norlatro.learnprofessions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class MainActivity_Fragment extends Fragment {

	String picture;
    private static Context context;
	Typeface face_textView;
    ViewAnimator viewAnimator;
    
    
	public static final MainActivity_Fragment newInstance(String picture){
		
		MainActivity_Fragment f = new MainActivity_Fragment();
		
		Bundle bdl = new Bundle();
		
		// Keeping the title in the arguments bundle lets the fragment be recreated by the
		// framework with the same card.
		bdl.putString("picture", picture);
		
		f.setArguments(bdl);
		
		return f;		
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Uses the activity's application context for the asset and package lookups below.
		context = activity.getApplicationContext();
		face_textView = Typeface.createFromAsset(context.getAssets(), "fonts/Lobster.otf");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		picture = getArguments().getString("picture");
		
       View v = inflater.inflate(R.layout.flashcards_fragment, container, false);
		

        TextView picture_tv = (TextView) v.findViewById(R.id.picture_tv);
        picture_tv.setText(picture);
        picture_tv.setTypeface(face_textView);
        
        // Load the picture drawable named after the card
        
        picture = picture.toLowerCase();
        
		Log.v("picture", picture);
		
		ImageView picture_img = (ImageView) v.findViewById(R.id.picture_iv);
		// The drawable name is the lowercased title, for example "Chef" becomes chef;
		// getIdentifier returns 0 when no such drawable exists.
		int picture_resID = getResources().getIdentifier(picture, "drawable",
				context.getPackageName());
		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				picture_resID);
		picture_img.setImageBitmap(icon);
			
		return v;
			
	}
}
