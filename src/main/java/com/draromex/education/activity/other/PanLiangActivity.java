/*
 * Collects answer options typed one per line and returns them to the calling screen. The toolbar's
 * done item triggers finishWithOptions, which splits the text on line breaks, drops empty lines,
 * and either shows a prompt or finishes with the list under the "result" extra. The back arrow
 * leaves without setting a result.
 */
package com.draromex.education.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jiasheng.decide.R;
import com.draromex.education.databinding.PanLiangActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选项录入
 */
public class PanLiangActivity extends BaseActivity {

    private PanLiangActivityBinding binding;

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void finishWithOptions() {
        //回车分割插入
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(binding.dataInput.getText().toString().split("\n")));
        // The loop walks backwards so that removing an entry never shifts the indices still to be
        // visited. Lines holding only spaces are not empty, so they are kept.
        for (int i = strings.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(strings.get(i))) {
                strings.remove(i);
            }
        }
        // If every line was blank, the screen stays open and shows a prompt, so the caller never
        // receives an empty list.
        if (strings.size() == 0) {
            showMessage("请输入选项！");
            return;
        }
        //设置结果
        Intent data = new Intent();
        data.putStringArrayListExtra("result", strings);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = PanLiangActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pan_liang, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            //完成
            case R.id.done:
                finishWithOptions();
                break;
        }
        // True is returned for every item, including ids that have no case.
        return true;
    }
}
