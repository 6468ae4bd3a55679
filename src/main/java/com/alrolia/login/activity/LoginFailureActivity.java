/*
 * Bare screen reachable through the /login/loginFailureActivity route; onCreate only inflates the
 * login_activity_failure layout and adds no behaviour.
 */
package com.alrolia.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolia.login.R;

@Route(path = "/login/loginFailureActivity")
public class LoginFailureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_failure);
    }
}
