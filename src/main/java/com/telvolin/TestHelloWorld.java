/*
 * Activity that only shows test_hello_world_layout and has no other behavior.
 */
package com.telvolin;

import android.app.Activity;
import android.os.Bundle;

public class TestHelloWorld extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_hello_world_layout);
    }
}
