/*
 * Shows one of ten card fragments in a single container, picked by the string extra "one" on the
 * launching intent. onCreate inflates the layout and tints the status bar on Lollipop and later.
 * It then maps "1" through "10" to FragmentOne through FragmentTen. Each branch first asks the
 * fragment manager for a fragment under the shared tag "myFragmentTag" and adds a new one only
 * when none exists, so a recreated activity keeps the restored fragment instead of stacking a
 * second copy.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CardDashboard extends AppCompatActivity {
    /**
     * Holds the fragment found under the tag or the one just created by the matching branch; it
     * stays null when the extra matches no case.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the switch, because every transaction adds into
        // R.id.fragment_container, which comes from this layout.
        setContentView(R.layout.activity_card_dashboard);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Let the window draw the status bar background and drop the translucent status flag
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar color only shows while system bar backgrounds are drawn and
            // translucent status is off, which is why both flag calls come first.
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
        // Reads the digit string that picks the card; a missing extra yields null, and a Java
        // switch on a null String throws NullPointerException, so every launcher must put this
        // extra.
        String value = getIntent().getStringExtra("one");

        // Only the exact strings "1" to "10" match; any other value, such as "0" or " 1", falls
        // through with nothing added and the container left empty.
        switch (value) {
            case "1":
                FragmentManager manager1 = getSupportFragmentManager();
                // Example: a first launch with "1" finds nothing here and adds FragmentOne; after
                // a rotation the framework restores FragmentOne under the same tag before this
                // runs, so the lookup returns it and no second copy is added.
                fragment = manager1.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager1.beginTransaction();
                    fragment = new FragmentOne();
                    // All ten branches share this tag, which works because each activity instance
                    // adds at most one fragment, so any fragment found under it is the one this
                    // screen placed.
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    // commit schedules the transaction instead of running it at once, so the
                    // fragment attaches after onCreate returns.
                    ft.commit();
                    break;
                }
                break;
            case "2":
                FragmentManager manager2 = getSupportFragmentManager();
                fragment = manager2.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager2.beginTransaction();
                    fragment = new FragmentTwo();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "3":
                FragmentManager manager3 = getSupportFragmentManager();
                fragment = manager3.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager3.beginTransaction();
                    fragment = new FragmentThree();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "4":
                FragmentManager manager4 = getSupportFragmentManager();
                fragment = manager4.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager4.beginTransaction();
                    fragment = new FragmentFour();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "5":
                FragmentManager manager5 = getSupportFragmentManager();
                fragment = manager5.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager5.beginTransaction();
                    fragment = new FragmentFive();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "6":
                FragmentManager manager6 = getSupportFragmentManager();
                fragment = manager6.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager6.beginTransaction();
                    fragment = new FragmentSix();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "7":
                FragmentManager manager7 = getSupportFragmentManager();
                fragment = manager7.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager7.beginTransaction();
                    fragment = new FragmentSeven();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "8":
                FragmentManager manager8 = getSupportFragmentManager();
                fragment = manager8.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager8.beginTransaction();
                    fragment = new FragmentEight();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "9":
                FragmentManager manager9 = getSupportFragmentManager();
                fragment = manager9.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager9.beginTransaction();
                    fragment = new FragmentNine();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;

            case "10":
                FragmentManager manager10 = getSupportFragmentManager();
                fragment = manager10.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager10.beginTransaction();
                    // Case "10" matches the whole string, not its first digit, so it never reaches
                    // the FragmentOne branch.
                    fragment = new FragmentTen();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                    break;
                }
                break;
        }

    }
}
