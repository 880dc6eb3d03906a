/*
 * Records itself in a static field when the process starts and builds the one DataCastManager for
 * the namespace below, which activities read through getManager(). If setup throws, a toast shows
 * the error and the manager stays null, so every caller has to check it for null before use.
 */
package madness.moviequizmadness;

import android.app.Application;
import android.widget.Toast;

import com.google.sample.castcompanionlibrary.cast.DataCastManager;

public class CCDataApplication extends Application
{
    public static final String DEFAULT_NAMESPACE = "urn:x-cast:com.moviemadness";
    private static CCDataApplication instance;
    private DataCastManager castManager;

    public static DataCastManager getManager() {
        return instance.castManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initializeCastManager();
    }

    private void initializeCastManager() {
    	try {
	        castManager = DataCastManager.initialize(this, getString(R.string.app_id),
	                DEFAULT_NAMESPACE);
	        
	        // enable all cast companion library features (bit mask)
	        castManager.enableFeatures(31);
	        Toast toast = Toast.makeText(this, "Cast manager setup" , Toast.LENGTH_LONG);
	        toast.show();
    	}catch (Exception e){
    		Toast toast = Toast.makeText(this, "Unable to initialize " + e.toString() , Toast.LENGTH_LONG);
	        toast.show();
    		// Leaving the field null is what lets activities detect the failure through their own
    		// null checks.
    		castManager = null;
    	}
    }
}
