/*
 * Shows a consent screen with two buttons: accept opens survey1, the first step of a survey chain
 * that ends in MainActivity, and exit closes this activity.
 */
package tv.dordelix.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class ConfirmationGdbr extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmationgdbr);

        Button start = (Button) findViewById(R.id.accept_gdbr);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the stack under survey1.
                Intent i = new Intent(getApplicationContext(),survey1.class);
                startActivity(i);

            }
        });
        Button exit = (Button) findViewById(R.id.exit_gdbr);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity; no survey screen is opened.
                finish();
            }


        });
    }
}
