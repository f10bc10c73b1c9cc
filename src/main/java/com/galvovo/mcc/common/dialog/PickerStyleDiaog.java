/*
 * Shows a bottom-anchored dialog with one scroll wheel over a list of strings, plus a title, a
 * tip, and cancel and confirm buttons. Callers fill the wheel with setData, may change its width
 * with setMode, and register a callback with setOnValueSelectEvent. The wheel's change listener
 * tracks the current position in selectIndex. On confirm, the callback gets the string at that
 * position and the position itself, then the dialog closes. Cancel closes without a callback, and
 * both buttons drop the registered callback.
 */
package com.galvovo.mcc.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.BaseDialog;
import com.galvovo.mcc.ui.number.NumberGrayPicker;

import java.util.List;

//单一滚轮选择器
public class PickerStyleDiaog extends BaseDialog {
    /**
     * Modes for setMode; any value other than WRAP_TYPE is treated the same as MATCH_TYPE.
     */
    public static final int MATCH_TYPE = 0;
    public static final int WRAP_TYPE = 1;

    @BindView(R.id.common_dialog_picker_dialog_cancel_tv)
    TextView tvCancel;
    @BindView(R.id.common_dialog_picker_dialog_title_tv)
    TextView tvTitle;
    @BindView(R.id.common_dialog_picker_dialog_tip_tv)
    TextView tvTips;
    @BindView(R.id.common_dialog_picker_dialog_confirm_tv)
    TextView tvConfirm;
    @BindView(R.id.common_dialog_picker_dialog_numberPicker)
    NumberGrayPicker numberPicker;

    /**
     * Null when no callback is registered, or after either button has cleared it.
     */
    private PickerStyleDiaog.OnValueSelectEvent _event;
    /**
     * Zero-based position in the displayed list, set by setData and by wheel scrolls, and read on
     * confirm.
     */
    private int selectIndex = 0;

    public interface OnValueSelectEvent {
        void select(String value, int index);
    }

    public PickerStyleDiaog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_picker_style_dialog;
    }

    @Override
    protected void initView(View view) {
        LinearLayout layoutContent = (LinearLayout) view.findViewById(R.id.common_dialog_picker_dialog_root);

        // Confirm reads this field, not the picker, so every scroll must be copied here.
        numberPicker.setOnValueChangedListener(new NumberGrayPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberGrayPicker picker, int oldVal, int newVal) {
                selectIndex = newVal;
            }
        });

        setGravity(Gravity.BOTTOM);
        // Sets the content width to the width returned by getDefaultDisplay(), so the bottom sheet
        // spans the display.
        layoutContent.setLayoutParams(new FrameLayout.LayoutParams(getDefaultDisplay().getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
    }
    /**
     * WRAP_TYPE makes the wheel as wide as its content; other modes make it fill the row. In both
     * cases it is full height and centered. The wheel must already be bound, so call this after
     * initView.
     */
    public void setMode(int mode){
        LinearLayout.LayoutParams params = null;

        if(WRAP_TYPE == mode) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;
        numberPicker.setLayoutParams(params);
    }
    /**
     * Example: datas ["A","B","C"] with pos 1 gives a range of 0..2 and a value of 1, so confirm
     * without scrolling passes ("B", 1).
     */
    public void setData(List<String> datas, int pos, String title, String tips) {
        numberPicker.setDisplayedValues(datas);
        // The range 0..size-1 makes the wheel value usable directly as a list index.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(datas.size() - 1);
        numberPicker.setValue(pos);
        // Set here as well as through setValue, so confirm is correct even if the user never
        // scrolls.
        selectIndex = pos;
        tvTitle.setText(title);
        tvTips.setText(tips);
    }

    public void setOnValueSelectEvent(PickerStyleDiaog.OnValueSelectEvent event) {
        _event = event;
    }

    @OnClick({R.id.common_dialog_picker_dialog_cancel_tv, R.id.common_dialog_picker_dialog_confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_dialog_picker_dialog_cancel_tv:
                // Dropping the callback means nothing from this showing stays registered after a
                // cancel.
                _event = null;
                onBackPressed();
                break;
            case R.id.common_dialog_picker_dialog_confirm_tv:
                if (_event != null) {
                    // selectIndex must stay within the displayed list. Both setData and the change
                    // listener keep it there.
                    _event.select(numberPicker.getDisplayedValues().get(selectIndex), selectIndex);
                }
                // Cleared after the call, so a reused dialog fires no callback until
                // setOnValueSelectEvent is called again.
                _event = null;
                onBackPressed();
                break;
        }
    }
}
