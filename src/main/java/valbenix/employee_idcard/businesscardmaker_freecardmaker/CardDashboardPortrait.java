/*
 * Portrait counterpart of the card dashboard: it inflates a portrait layout and maps the intent
 * string extra "one", "1" through "10", to FragmentOnePortrait through FragmentTenPortrait in one
 * container. It leaves the status bar untouched. Each branch reuses any fragment already
 * registered under the tag "myFragmentTag" and adds a new one only when the lookup returns null,
 * so recreation after a configuration change keeps the restored fragment.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CardDashboardPortrait extends AppCompatActivity {
    /**
     * Ends up holding the restored or newly added fragment; it stays null if the extra matches
     * none of the ten cases.
     */
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the switch, since every transaction adds into R.id.fragment_container
        // from this layout.
        setContentView(R.layout.activity_card_dashboard_portrait);

        // A missing extra gives null here, and the switch below then throws NullPointerException,
        // so launchers must set "one".
        String value = getIntent().getStringExtra("one");

        // Strings other than "1" to "10" match no case, leaving the container empty without any
        // error.
        switch (value) {
            case "1":
                FragmentManager manager1 = getSupportFragmentManager();
                // On a fresh start this is null and FragmentOnePortrait is added; once the
                // activity is recreated, the restored fragment is found here and reused, so the
                // container does not get a second copy.
                fragment = manager1.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager1.beginTransaction();
                    fragment = new FragmentOnePortrait();
                    // One tag serves all branches because each activity instance adds at most one
                    // fragment.
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    // The commit runs asynchronously after onCreate returns, which does no harm
                    // here because nothing later in this method reads the fragment or its view.
                    ft.commit();
                }

                // This single break, placed after the if, ends the case whether the fragment was
                // reused or newly added.
                break;
            case "2":

                FragmentManager manager2 = getSupportFragmentManager();
                fragment = manager2.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager2.beginTransaction();
                    fragment = new FragmentTwoPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;

            case "3":
                FragmentManager manager3 = getSupportFragmentManager();
                fragment = manager3.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager3.beginTransaction();
                    fragment = new FragmentThreePortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;

            case "4":
                FragmentManager manager4 = getSupportFragmentManager();
                fragment = manager4.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager4.beginTransaction();
                    fragment = new FragmentFourPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;

            case "5":
                FragmentManager manager5 = getSupportFragmentManager();
                fragment = manager5.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager5.beginTransaction();
                    fragment = new FragmentFivePortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }

                break;


            case "6":
                FragmentManager manager6 = getSupportFragmentManager();
                fragment = manager6.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager6.beginTransaction();
                    fragment = new FragmentSixPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;


            case "7":
                FragmentManager manager7 = getSupportFragmentManager();
                fragment = manager7.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager7.beginTransaction();
                    fragment = new FragmentSevenPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;


            case "8":
                FragmentManager manager8 = getSupportFragmentManager();
                fragment = manager8.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager8.beginTransaction();
                    fragment = new FragmentEightPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;


            case "9":
                FragmentManager manager9 = getSupportFragmentManager();
                fragment = manager9.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager9.beginTransaction();
                    fragment = new FragmentNinePortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;

            case "10":
                FragmentManager manager10 = getSupportFragmentManager();
                fragment = manager10.findFragmentByTag("myFragmentTag");
                if (fragment == null) {
                    FragmentTransaction ft = manager10.beginTransaction();
                    // Case "10" matches the full string, so it is distinct from "1" and picks
                    // FragmentTenPortrait.
                    fragment = new FragmentTenPortrait();
                    ft.add(R.id.fragment_container, fragment, "myFragmentTag");
                    ft.commit();
                }


                break;
        }
    }
}
