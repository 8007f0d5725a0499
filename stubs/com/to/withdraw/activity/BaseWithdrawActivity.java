/*
 * Stand-in for the withdraw SDK's base activity (the "to" SDK can't be had): a plain AppCompatActivity that its
 * pages (the debug page, the reward pages) extend.
 */
package com.to.withdraw.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseWithdrawActivity extends AppCompatActivity {
}
