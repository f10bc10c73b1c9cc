/*
 * Binds one server tab item to a MyRadioButton by setting its text, its view id (taken from the
 * item's tag), its checked and pressed text colours, and a top icon loaded asynchronously from two
 * or three image URLs. The icon choice reads the red-dot flag inside the load callback, so
 * setShowAndClickRedDot must run before setData. A static CallDrawable hook receives the raw
 * drawables of the item whose tag is 3. Because the hook is static, every holder shares it and the
 * last setter wins.
 */
package com.galvovo.mcc.main.tab;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.utils.StringUtil;
import com.xybt.common.ui.MyRadioButton;
import com.xybt.framework.Page;

public class IndexRadioButtonViewHolder extends EasyViewHolder<MyRadioButton, TabBarListResponseBean.ItemBean> {
    
    private boolean isShowRedDot;//是否显示红点
    private boolean isClickRedDot;//是否点击红点
    private TabBarImageLoader tabBarImageLoader = new TabBarImageLoader();
    /**
     * Static, so one hook serves all holders; setting null detaches it for every instance.
     */
    private static CallDrawable callDrawable;
    
    /**
     * Call before setData, because the image callback reads isShowRedDot when the images arrive.
     */
    public void setShowAndClickRedDot(boolean isShowRedDot, boolean isClickRedDot) {
        this.isShowRedDot = isShowRedDot;
        this.isClickRedDot = isClickRedDot;
    }
    
    public static void setCallDrawable(CallDrawable cd){
        callDrawable=cd;
    }
    
    interface CallDrawable {
        void onDrawables(Drawable[] drawables);
    }
    
    public IndexRadioButtonViewHolder(Page page, MyRadioButton myRadioButton) {
        super(page, myRadioButton);
    }
    
    @Override
    protected void initView() {
        super.initView();
    }
    
    @Override
    public void setData(TabBarListResponseBean.ItemBean itemBean) {
        super.setData(itemBean);
        
        //设置文字内容
        root.setText(data.getTitle());
        //显示底部按钮标记id
        root.setId(data.getTag());
        //创建文字颜色状态列表
        root.setTextColor(createColorStateList(Color.parseColor(data.getSpan_color()), Color.parseColor(data.getSel_span_color())));
        
        //图片列表
        String[] urls;
        //判断是否有红点图片
        if (StringUtil.isBlank(data.getRed_image())) {//默认图片列表
            // Two URLs mean no red-dot image, and the callback then sees a drawables array of
            // length 2.
            urls = new String[]{data.getImage(), data.getSel_image()};
        } else {//带有红点的图片
            // The third slot is the red-dot image, and the callback reads it at index 2.
            urls = new String[]{data.getImage(), data.getSel_image(), data.getRed_image()};
        }
        
        //异步请求图片
        tabBarImageLoader.loadImageFromInet(page, urls, new TabBarImageLoader.LoadImageCallBack() {
            @Override
            public void onSuccess(Drawable[] drawables) {
                // Example: with three URLs and isShowRedDot true, the red image is shown while
                // unchecked, and the selected image (index 1) is used for pressed and checked.
                // Otherwise the plain image at index 0 is shown while unchecked.
                if (drawables.length > 2 && isShowRedDot) {//判断是否显示红点图片
                    root.setTopDrawable(addStateDrawable(drawables[2], drawables[1], drawables[1]));
                } else {
                    root.setTopDrawable(addStateDrawable(drawables[0], drawables[1], drawables[1]));
                }
                // Only the item tagged 3 forwards its drawables, and only while a hook is
                // registered.
                if (callDrawable!=null&&data.getTag()==3){
                    callDrawable.onDrawables(drawables);
                }
            }
            
            @Override
            public void onFailure() {
                // Uses one default icon for all three states, so a failed load shows no visual
                // change on check.
                Resources res = page.context().getResources();//加载默认图片
                root.setTopDrawable(addStateDrawable(res.getDrawable(R.drawable.icon_menu_def), res.getDrawable(R.drawable.icon_menu_def),
                        res.getDrawable(R.drawable.icon_menu_def)));
            }
        });
        
    }
    
    /**
     * StateListDrawable picks the first entry whose state set matches. The checked entry therefore
     * wins over all others, and the empty set at the end is the catch-all.
     */
    private StateListDrawable addStateDrawable(Drawable normal, Drawable pressed, Drawable focus) {
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_checked}, focus);
        sd.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focus);
        sd.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        sd.addState(new int[]{android.R.attr.state_focused}, focus);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{android.R.attr.state_enabled}, normal);
        sd.addState(new int[]{}, normal);
        return sd;
    }
    
    /**
     * 创建文字颜色状态列表
     */
    private ColorStateList createColorStateList(int normal, int pressed) {
        // Colours pair with states by index. Pressed, focused and checked take the selected
        // colour, and window-focused and the empty default take the normal colour. Example: an
        // unchecked button in a focused window matches states[4] and gets the normal colour.
        int[] colors = new int[]{pressed, pressed, pressed, pressed, normal, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_checked};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
    
        return new ColorStateList(states, colors);
    }
}
