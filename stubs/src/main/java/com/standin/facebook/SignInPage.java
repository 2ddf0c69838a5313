// Stand-in for Facebook's sign-in page (sign-in is not rebuilt here): the typed name comes back
// with RESULT_OK; an empty name, or Back, refuses with RESULT_CANCELED.
package com.standin.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInPage extends Activity {
    public static final String NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = new EditText(this);
        name.setHint("Your name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String typed = name.getText().toString().trim();
                // Any non-empty name is accepted with no account or password check, unlike a real
                // sign-in.
                setResult(typed.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(NAME, typed));
                finish();
            }
        });

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(name);
        page.addView(signIn);
        setContentView(page);
    }
}
