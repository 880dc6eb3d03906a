package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for mediarouter-v7's MediaRouteButton, which no registry serves: a button that shows "Cast". */
public class MediaRouteButton extends Button {

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Plain text button; the library's button draws a cast icon.
        setText("Cast");
    }
}
