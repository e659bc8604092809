/*
 * Shows, with the title bar hidden, a fragment that was handed over through ObjectCache under
 * IntentExtras.extraAlertFragment, placing it in the alert_content container of the dialog layout.
 */
package com.telvolin.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.main.config.IntentExtras;

public class AlertDialogActivity extends TelvolinBaseFragmentActivity {
    @Override
    protected void layoutContent() {
        Fragment f = ObjectCache.getInstance().get(IntentExtras.extraAlertFragment, Fragment.class);
        showFragment(f);
    }

    public void showFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in the container; commit runs asynchronously, and the
        // container R.id.alert_content comes from the layout set in loadData.
        fragmentTransaction.replace(R.id.alert_content, f);
        fragmentTransaction.commit();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_alert_dialog);

        titleBar.hide();
    }
}
