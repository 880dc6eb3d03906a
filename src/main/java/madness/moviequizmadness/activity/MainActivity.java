/*
 * Main screen: runs the base activity's onCreate first, then sets activity_main as its content
 * view.
 */
package madness.moviequizmadness.activity;

import android.os.Bundle;

import madness.moviequizmadness.R;

public class MainActivity extends CCDataActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
