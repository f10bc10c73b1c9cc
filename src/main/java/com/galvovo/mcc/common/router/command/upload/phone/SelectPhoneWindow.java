/*
 * A bottom popup that lists phone models and submits the one the user picks. The constructor
 * inflates the layout and makes the window full width, focusable and closable by an outside touch.
 * It closes the window on the close icon or on a tap above the top area, and it sends a tracking
 * event. setData builds the adapter on its first call and refreshes the list on every call.
 * Picking a row dismisses the window and sends the model's type to the server. On success it
 * toasts and posts FragmentRefreshEvent on the default EventBus; on failure it only toasts.
 */
package com.galvovo.mcc.common.router.command.upload.phone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.SelectPhoneCommandEntity;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.app.SelectPhoneRequestBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.xybt.framework.Page;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectPhoneWindow extends PopupWindow {

    /**
     * The page supplies the context, the toasts and the owner of the HTTP calls.
     */
    private Page page;
    private View root;
    private ImageView closeImg;
    private ListView listView;
    private SelectPhoneAdapter adapter;

    public SelectPhoneWindow(Page page) {
        super(page.context());
        this.page = page;
        this.root = LayoutInflater.from(page.context()).inflate(R.layout.home_select_phone_window, null);
        this.closeImg = (ImageView) root.findViewById(R.id.home_selectPhone_top_close);
        this.listView = (ListView) root.findViewById(R.id.home_selectPhone_listView);

        initConfig(page);
        addListener();

        // The tracking event fires once per window construction. SelectPhoneCommand reuses its
        // window, so the event does not fire on each show.
        BuriedPointCount.sendEvent(R.array.bpc_recycle_select_type);
    }

    private void initConfig(Page page) {
        this.setContentView(root);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background drawable is set together with outside touch so that a touch outside the
        // window dismisses it. A transparent one keeps the layout's own look.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
    }

    private void addListener() {
        // The listener consumes every touch on the root, so touches never pass through. Only an
        // ACTION_UP above the top area's getTop() dismisses the window. For example, if the top is
        // 300, a release at y=120 closes it and a release at y=400 does not.
        root.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // 获取弹框顶部区域的位置，点击其上方时关闭
                int height = root.findViewById(R.id.home_selectPhone_top_root).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        closeImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<SelectPhoneCommandEntity.SelectPhoneBean> selectPhones) {
        // The adapter and its callback are created only once. Later calls only refresh the list.
        if (adapter == null) {
            adapter = new SelectPhoneAdapter(page, new SelectPhoneAdapter.Callback() {
                @Override
                public void onSelected(int phoneType) {
                    // The window closes before the request is sent, so the result shows only as a
                    // toast.
                    dismiss();
                    doSelectPhone(phoneType);
                }
            });

            listView.setAdapter(adapter);
        }

        adapter.refresh(selectPhones);
    }

    private void doSelectPhone(int phoneType) {
        SelectPhoneRequestBean selectPhoneRequestBean = new SelectPhoneRequestBean();
        // The selected bean's type is sent as phones_id.
        selectPhoneRequestBean.setPhones_id(phoneType);
        HttpApi.app().selectPhone(page, selectPhoneRequestBean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String url) {
                page.showToast("机型已选择");
                // FragmentRefreshEvent lets subscribers reload after a model has been chosen.
                EventBus.getDefault().post(new FragmentRefreshEvent());
            }

            @Override
            public void onFailed(HttpError error) {
                page.showToast("机型选择失败");
            }
        });
    }
}
