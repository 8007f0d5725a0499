/*
 * Stand-in for the withdraw SDK's sign-in page (WeChat sign-in can't be had): a plain page whose sign-in is refused,
 * so nobody gets signed in.
 */
package com.to.withdraw.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribeza.board.R;

public class ToWithdrawLoginActivity extends BaseWithdrawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText(R.string.money_login_hint);
        root.addView(hint);
        Button login = new Button(this);
        login.setId(R.id.btn_login);
        login.setText(R.string.money_login);
        login.setOnClickListener(v -> Toast.makeText(this, R.string.money_login_refused, Toast.LENGTH_SHORT).show());
        root.addView(login);
        setContentView(root);
    }
}
