/*
 * Returns a result as soon as a button is tapped, always with RESULT_OK, instead of after a
 * collection; the param bundle's task_type and user_id only build a title line.
 */
package com.moxie.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Moxie data-collection SDK's screen (no data is collected here): one button per
 * result code, each returning {"code":N,"message":"..."} as the "result" extra. Back cancels.
 */
public class MainActivity extends Activity {
    private static final int[] CODES = {1, 0, 2, -1, -2, -3, -4};
    private static final String[] LABELS = {"采集成功", "采集失败", "采集中", "未采集即退出", "平台端服务问题",
            "数据服务异常", "输入错误"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        Parcelable param = getIntent().getParcelableExtra("param");
        if (param instanceof Bundle) {
            StringBuilder title = new StringBuilder();
            for (String key : new String[]{"task_type", "user_id"}) {
                String value = ((Bundle) param).getString(key);
                if (value != null) {
                    title.append(title.length() > 0 ? "  " : "").append(key).append(": ").append(value);
                }
            }
            if (title.length() > 0) {
                TextView titleView = new TextView(this);
                titleView.setText(title);
                layout.addView(titleView);
            }
        }
        for (int i = 0; i < CODES.length; i++) {
            final int code = CODES[i];
            final String message = code == -4 ? "账号或密码错误" : LABELS[i];
            Button button = new Button(this);
            button.setText(LABELS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(code, message);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }

    private void finishWith(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("result", json.toString()));
        finish();
    }
}
