/*
 * Shows a plain alert whose message is formatted with the given gold amount; the OK button has a
 * null listener, so it only dismisses the dialog.
 */
package com.pribeza.board.v_x_b.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pribeza.board.R;

/**
 * Tells a new user about the gold given to them.
 */
public class NewUserGoldDialog {

    public static void show(AppCompatActivity activity, Integer gold) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.money_new_user_title)
                .setMessage(activity.getString(R.string.money_new_user_message, gold))
                .setPositiveButton(R.string.money_new_user_ok, null)
                .show();
    }
}
