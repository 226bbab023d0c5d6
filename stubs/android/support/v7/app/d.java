package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's app-compat activity: a plain framework Activity whose
 * support action bar hands on to the framework's action bar.
 */
public class d extends Activity {

    /**
     * Never null here, unlike AppCompatActivity's, which is null without an action bar.
     */
    public Bar getSupportActionBar() {
        return new Bar(getActionBar());
    }

    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        /** Shows the home button as Up. */
        public void a(boolean showAsUp) {
            bar.setDisplayHomeAsUpEnabled(showAsUp);
        }

        /** Lets the home button be tapped. */
        public void b(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }
    }
}
