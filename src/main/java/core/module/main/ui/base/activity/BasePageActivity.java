package core.module.main.ui.base.activity;

import app.common.lib.base.BaseActivity;

/** The base page under the name PicResultActivity uses; the work is in {@link BaseActivity}. */
public class BasePageActivity extends BaseActivity {
}
