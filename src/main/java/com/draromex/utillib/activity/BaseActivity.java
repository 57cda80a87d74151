/*
 * Base for the app's screens, holding one shared set of Rx subscriptions and a single reusable
 * loading dialog, both torn down in onDestroy; subclasses add their subscriptions to disposables
 * and call the status bar and dialog helpers.
 */
package com.draromex.utillib.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 页面基类：状态栏、加载框、提示
 */
public class BaseActivity extends AppCompatActivity {
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private AlertDialog loadingDialog;

    /**
     * 透明状态栏，内容延伸到状态栏下；light 为 true 时图标为深色
     */
    protected void setLightStatusBar(boolean light) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23, so older devices keep light icons even
        // when light is true.
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 为状态栏留出空间
     */
    protected void fitStatusBar(View view) {
        // getIdentifier returns 0 when the system has no such dimen, which leaves the padding
        // unchanged; each call adds the height again, so call it once per view.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    protected void showLoading() {
        // The dialog is created once and reused; updateLoading and dismissLoading do nothing until
        // showLoading has run.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setMessage("加载中...").setCancelable(false).create();
        }
        loadingDialog.show();
    }

    protected void updateLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        dismissLoading();
        super.onDestroy();
    }
}
