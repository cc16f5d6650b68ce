/*
 * Builds the launcher's buttons in code rather than in the layout. Each loop pass creates an
 * Intent once, and addButton wraps it in a Button whose click starts that same Intent. Buttons are
 * appended to launcher_list in call order, 22 in all.
 */
package valbenix.employee_idcard.businesscardmaker_freecardmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_freecardmaker.Createcard_Package.CreateCard_potrait;

/**
 * The launcher. One button per screen: the ten landscape and the ten portrait card templates (the
 * "one" extra picks the card, "1" to "10"), then the two free-form card editors.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout list = findViewById(R.id.launcher_list);
        for (int i = 1; i <= 10; i++) {
            // The extra is a String, so the dashboard receives "1" to "10", not an int; i runs
            // from 1 to 10 inclusive.
            addButton(list, "Landscape card " + i, new Intent(this, CardDashboard.class).putExtra("one", String.valueOf(i)));
        }
        for (int i = 1; i <= 10; i++) {
            addButton(list, "Portrait card " + i, new Intent(this, CardDashboardPortrait.class).putExtra("one", String.valueOf(i)));
        }
        addButton(list, "Create landscape card", new Intent(this, CreateCard_Landscape.class));
        addButton(list, "Create portrait card", new Intent(this, CreateCard_potrait.class));
    }

    /**
     * The Intent is final so the click listener can capture it; every click starts the same Intent
     * object.
     */
    private void addButton(LinearLayout list, String text, final Intent intent) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        list.addView(button);
    }
}
