/*
 * Feedback screen that sets a back icon, a title and a submit action handled by
 * AdviceClickListener. adviceContent is bound before initViews runs.
 */
package com.veltavan.ddkxmaster.activity.person;

import android.widget.EditText;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

public class AdviceActivity extends BaseActivity {

    EditText adviceContent;

    void initViews() {
        setCenterTitleText("给我们提建议");
        setLeftTitle(0, R.drawable.ic_back);
        setRightTitle(R.string.title_right_submit, 0, new AdviceClickListener(this));
    }
}
