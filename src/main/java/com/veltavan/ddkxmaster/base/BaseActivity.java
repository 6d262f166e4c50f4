/*
 * Base activity that screens can extend. It registers itself with ActivityStack from onCreate to
 * onDestroy and opens the private "DDKXMASTER" preferences. It offers helpers for navigation,
 * toasts, title bar setup and reading the stored user id. As a LoadingCallback it keeps one
 * loading dialog per activity, which stays up until every request attached to it has been removed.
 * Touch dispatch is intercepted so that a tap outside the focused EditText hides the soft
 * keyboard. Most helpers rely on mContext and prefs, which are set only in onCreate.
 */
package com.veltavan.ddkxmaster.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.view.FallLoadingDialog;
import com.veltavan.ddkxmaster.view.LoadingCallback;
import com.veltavan.ddkxmaster.view.LoadingDialogFactory;

import app.core.ActivityStack;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity implements LoadingCallback {
    /**
     * Set to this activity in onCreate; goTo and the toast runnables read it, so they need
     * onCreate to have run first.
     */
    public Context mContext;
    public SharedPreferences prefs;
    /**
     * Bound to the main looper, so the toast helpers can be called from any thread and the toast
     * still appears on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        // Finishes without calling super, then replaces the exit transition with the platform
        // slide animations.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一管理Activity
        ActivityStack.getInstance().pushActivity(this);
        // mContext and prefs are assigned only after super.onCreate and the stack registration;
        // subclasses must call super.onCreate before using them.
        mContext = this;
        prefs = getSharedPreferences("DDKXMASTER", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 出栈分离
        ActivityStack.getInstance().removeActivity(this);
        // The ActivityStack removal above runs before the platform's own teardown, matching the
        // push done in onCreate.
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public FallLoadingDialog showLoadingDialog(String hint, Request request) {
        // Created lazily and reused: while a dialog exists, later requests join it instead of
        // opening a second one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.createFallLoadingDialog(this, hint);
        }
        // Guards against the factory returning null, in which case the caller gets null and the
        // request is not tracked.
        if (loadingDialog != null) {
            loadingDialog.startLoading();
           // Each request is recorded on the dialog. dismissLoadingDialog removes them one at a
           // time and closes the dialog only when the list is empty. For example, with two
           // requests in flight, the dialog stays open after the first one finishes.
           loadingDialog.addRequest(request);
            return loadingDialog;
        }
        return null;
    }

    /**
     * 关闭Loading对话框
     */
    @Override
    public void dismissLoadingDialog(Request request) {
        if (loadingDialog != null) {
            try {
                // When the list is already empty nothing happens, so a repeated dismiss for the
                // same request is ignored.
                if (loadingDialog.getRequestList().size() != 0) {
                    loadingDialog.removeRequest(request);
                    if (loadingDialog.getRequestList().size() == 0) {
                        loadingDialog.stopLoading();
                        // Clearing the field makes the next showLoadingDialog build a fresh dialog
                        // instead of reusing a stopped one.
                        loadingDialog = null;
                    }
                }
            } catch (Exception e) {
                // A failure here is only printed, and the field keeps whatever value it had at
                // that point.
                e.printStackTrace();
            }
        }
    }

    /**
     * The shared loading dialog; null whenever no request is being tracked.
     */
    private FallLoadingDialog loadingDialog;

    /**
     * 打开新页面
     */
    public void goTo(Class cls, Bundle... args) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // Extras are added only when exactly one Bundle is passed; with none or several, the
        // activity starts with no extras.
        if (args != null && args.length == 1) {
            intent.putExtras(args[0]);
        }
        startActivity(intent);
    }

    /**
     * 判断点击位置是否在当前焦点EditText之外
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        // Only an EditText can count as outside; a null or non-EditText focus yields false, so the
        // keyboard is left alone.
        if (v == null || !(v instanceof EditText)) {
            return false;
        } else {
            int[] leftTop = {0, 0};
            // Window coordinates are used because the event reaching the activity's
            // dispatchTouchEvent is also in window space, so both sides are compared in the same
            // frame.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons make a touch exactly on an edge count as outside. Example: an
            // EditText at (20,100) sized 200x50 contains touches with 20<x<220 and 100<y<150, so a
            // tap at (10,120) returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a gesture; this
        // code does not clear the EditText's focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isOutsideEditText returns false for null, and its
                    // window token identifies the window the keyboard belongs to.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and reach onTouchEvent only when no view consumed
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 页面跳转
     */
    public void navigateTo(Context context, Class<?> clazz) {
        // Passing null means no extras are attached.
        navigateToWithBundle(context, clazz, null);
    }

    public void navigateToWithBundle(Context context, Class<?> clazz,
                                     Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        // Started through the given context rather than this activity, so the caller decides which
        // Context launches it.
        context.startActivity(intent);
    }

    /**
     * 显示Toast
     */
    public void showToastRes(int id) {
        // The runnable keeps a reference to this activity until the main looper runs it.
        uiHandler.post(new ToastResRunnable(this, id));
    }


    /**
     * 显示toast，根据文本
     *
     * @param text
     *            文本
     */
    public void showToastText(String text) {
        uiHandler.post(new ToastTextRunnable(this, text));
    }

    /**
     * 设置标题
     */
    protected void setLeftTitle(int title_text, int title_imag,
                                OnClickListener... listeners) {
        // Each title view is optional: if the current layout lacks it, that part is skipped
        // silently. setContentView must have run first for findViewById to find anything.
        TextView tv_left = (TextView) findViewById(R.id.tx_title_left);
        if (tv_left != null) {
            // A resource id of 0 hides the view instead of setting text.
            if (title_text == 0) {
                tv_left.setVisibility(View.GONE);
            } else {
                tv_left.setVisibility(View.VISIBLE);
                tv_left.setText(title_text);
                // A listener is used only when exactly one is passed, and the text and the image
                // then share it; otherwise the text closes the screen.
                if (listeners != null && listeners.length == 1) {
                    tv_left.setOnClickListener(listeners[0]);
                } else {
                    tv_left.setOnClickListener(new CloseClickListener());
                }
            }
        }
        ImageView iv_left = (ImageView) findViewById(R.id.imv_title_left);
        if (iv_left != null) {
            if (title_imag == 0) {
                iv_left.setVisibility(View.GONE);
            } else {
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setImageResource(title_imag);
                if (listeners != null && listeners.length == 1) {
                    iv_left.setOnClickListener(listeners[0]);
                } else {
                    // The default image listener finishes with the same slide animation as
                    // CloseClickListener.
                    iv_left.setOnClickListener(new BackClickListener());
                }
            }
        }
    }

    protected void setCenterTitle(int title_text) {
        TextView tv_center = (TextView) findViewById(R.id.tx_title_center);
        if (tv_center != null) {
            // Unlike the side titles, the centre title is never hidden, so the id must name an
            // existing string resource.
            tv_center.setText(title_text);
        }
    }

    protected void setCenterTitleText(String title_text) {
        TextView tv_center = (TextView) findViewById(R.id.tx_title_center);
        if (tv_center != null) {
            tv_center.setText(title_text);
        }
    }

    protected void setRightTitle(int title_text, int title_imag,
                                 OnClickListener... listeners) {
        TextView tv_right = (TextView) findViewById(R.id.tx_title_right);
        if (tv_right != null) {
            if (title_text == 0) {
                tv_right.setVisibility(View.GONE);
            } else {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText(title_text);
                if (listeners != null && listeners.length == 1) {
                    tv_right.setOnClickListener(listeners[0]);
                } else {
                    tv_right.setOnClickListener(new CloseClickListener());
                }
            }
        }
        ImageView iv_right = (ImageView) findViewById(R.id.imv_title_right);
        if (iv_right != null) {
            if (title_imag == 0) {
                iv_right.setVisibility(View.GONE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(title_imag);
                if (listeners != null && listeners.length == 1) {
                    iv_right.setOnClickListener(listeners[0]);
                } else {
                    // When no single listener is given, both right-side views default to closing
                    // the screen.
                    iv_right.setOnClickListener(new CloseClickListener());
                }
            }
        }
    }

    // 不能叫getUserId：与平台ContextWrapper.getUserId()（返回int）冲突
    public String getLoginUserId() {
        // prefs is assigned in onCreate, so this must not be called before then; a missing "id"
        // key returns the empty default.
        return prefs.getString("id", "");
    }

    /**
     * 关闭窗口
     */
    public class CloseClickListener implements OnClickListener {
        /**
         * Finishes the activity with the same slide animation that onBackPressed uses.
         */
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    /**
     * Behaves the same as CloseClickListener; setLeftTitle uses it as the default for the left
     * image.
     */
    public class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

}
