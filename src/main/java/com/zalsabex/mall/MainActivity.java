/*
 * Hosts either the mall page or the CDK centre in one activity, chosen by the boolean "cdk" intent
 * extra; the button starts a fresh copy of this activity with the extra set, and that copy hides
 * the button so it cannot open yet another.
 */
package com.zalsabex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.cdk.ui.CDKFragment;

/** Launcher: the mall page, with the CDK centre one tap away (the same activity with "cdk" set). */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_main);
        boolean cdk = getIntent().getBooleanExtra("cdk", false);
        View cdkButton = findViewById(R.id.btnCdk);
        cdkButton.setVisibility(cdk ? View.GONE : View.VISIBLE);
        cdkButton.setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class).putExtra("cdk", true)));
        // Only on a first creation: after recreation the fragment manager restores the page by
        // itself, and adding one more would put two pages in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, cdk ? new CDKFragment() : new MallFragment()).commit();
        }
    }
}
