package com.alrolia.login.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolia.login.R;

/**
 * Shows only the failure layout; it holds no state and reads no extras.
 */
public class LoginFailureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_failure);
    }
}
