/*
 * Owns the bottom tab RadioGroup and switches the main fragment when a tab is checked. The
 * constructor adds two local tabs with ids 0 and 3 and shows tab 0, then requests the server tab
 * list. On success, it replaces every button with server-defined ones bound by
 * IndexRadioButtonViewHolder and shows the first. User checks flow from changeListener to a
 * buried-point event and then to onTabChanged. onTabChanged requires login for every id except 0;
 * otherwise it checks the first tab again and opens login. oldTabId stops changeTab from redoing
 * the switch for the tab already shown.
 */
package com.galvovo.mcc.main.tab;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.entity.cc.CertificatCenterCommandEntity;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.events.UIBaseEvent;
import com.galvovo.mcc.events.main.ChangeTabMainEvent;
import com.galvovo.mcc.main.MainFragmentHelper;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.param.app.BarListRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.socks.library.KLog;
import com.xybt.common.ui.MyRadioButton;
import com.xybt.common.util.Tool;
import com.xybt.framework.Page;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainTabBarListHold {
    
    private final Page page;
    private final RadioGroup tabBarRootView;
    /**
     * Null means no fragment has been switched yet, so the next changeTab always proceeds; the
     * server reload resets it to null.
     */
    private Integer oldTabId = null;
    private boolean isShowRedDot;//是否显示红点
    private boolean isClickRedDot;//是否点击红点
    private final MainFragmentHelper mainFragmentHelper;
    /**
     * Negative ids are skipped; RadioGroup reports -1 when clearCheck empties the selection, as
     * happens during the server reload.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            KLog.d("checkid:" + checkedId);
            if (checkedId >= 0) {//底部按钮埋点
                bottomTabBuriedPoint(checkedId);
                onTabChanged(checkedId);
            }
        }
    };
    /**
     * Holds the normal and selected icons (indexes 0 and 1) for the tab with id 3. It starts with
     * the local resources and is replaced through the static hook once the server images for tag 3
     * load. onTabChanged uses it to redraw that tab without the red dot.
     */
    private Drawable[] mdrawables;
    
    public MainTabBarListHold(Page page, RadioGroup tabBarRootView, FragmentManager manager) {
        this.page = page;
        this.tabBarRootView = tabBarRootView;
        this.mainFragmentHelper = new MainFragmentHelper(manager);
        // initDefaultTabs runs before the listener is attached, so its initial changeTab(0) sends
        // no buried point.
        initView();
    }
    
    private void initView() {
        // Read once per instance; later preference changes are not seen by holders built
        // afterwards.
        this.isShowRedDot = SPApi.config().getShowMyhotDot();
        this.isClickRedDot = SPApi.config().getClickMyhotDot();
        
        //初始化首页及我的按钮
        initDefaultTabs();
        //添加监听
        tabBarRootView.setOnCheckedChangeListener(changeListener);
        //加载底部按钮列表数据
        loadTabBarListData();
        // Lets onTabChanged redraw the tab with id 3 using the server icons rather than the local
        // defaults.
        IndexRadioButtonViewHolder.setCallDrawable(new IndexRadioButtonViewHolder.CallDrawable() {
            @Override
            public void onDrawables(Drawable[] drawables) {
                mdrawables=drawables;
            }
        });
    }
    
    /**
     * 初始化首页及我的按钮
     */
    private void initDefaultTabs() {
        //首页按钮
        MyRadioButton tab1 = (MyRadioButton) LayoutInflater.from(page.context()).inflate(R.layout.tab_bar_layout, null);
        // A zero width with weight 1 gives each tab an equal share of the bar.
        RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        tab1.setLayoutParams(layoutParams1);
        tab1.setText("首页");
        // Ids 0 and 3 are the cases onTabChanged handles specially; server tabs reuse their tag as
        // the view id.
        tab1.setId(0);
        tab1.setTopDrawable(addStateDrawable(R.drawable.icon_menu_1_normal, R.drawable.icon_menu_1_pressed, R.drawable.icon_menu_1_pressed));
        tabBarRootView.addView(tab1);
        
        //我的按钮
        MyRadioButton tab2 = (MyRadioButton) LayoutInflater.from(page.context()).inflate(R.layout.tab_bar_layout, null);
        RadioGroup.LayoutParams layoutParams2 = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        tab2.setLayoutParams(layoutParams2);
        tab2.setText("我的");
        // Defaults for tab 3, used until server images replace them through the hook.
        mdrawables =new Drawable[2];
        Resources res = page.context().getResources();
        mdrawables[0]=res.getDrawable(R.drawable.icon_menu_4_normal);
        mdrawables[1]=res.getDrawable(R.drawable.icon_menu_4_pressed);
        tab2.setId(3);
        tab2.setTopDrawable(addStateDrawable(R.drawable.icon_menu_4_normal, R.drawable.icon_menu_4_pressed, R.drawable.icon_menu_4_pressed));
        tabBarRootView.addView(tab2);
        
        // oldTabId is still null here, so the home fragment is always shown at start.
        changeTab(0);
    }
    
    /**
     * 获取底部按钮菜单列表
     */
    public void loadTabBarListData() {
        HttpApi.app().getTabbarList(page, new BarListRequestBean(), new HttpCallback<TabBarListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, TabBarListResponseBean data) {
                //移除所有按钮
                tabBarRootView.removeAllViews();
                // Fires the listener with -1, which it ignores, so the rebuild sends no event.
                tabBarRootView.clearCheck();
    
                List<TabBarListResponseBean.ItemBean> tabDatas = data.getItem();
                for (int i = 0; i < tabDatas.size(); i++) {
                    TabBarListResponseBean.ItemBean tabData = tabDatas.get(i);
                    //根据类型创建Button
                    MyRadioButton radioButton = createRadioButtonByType(tabData);
                    //解析数据
                    IndexRadioButtonViewHolder holder = new IndexRadioButtonViewHolder(page, radioButton);
                    holder.setShowAndClickRedDot(isShowRedDot, isClickRedDot);
                    holder.setData(tabData);
                    //添加到容器
                    tabBarRootView.addView(radioButton);
                }
                KLog.w("radioButton is count=" + tabBarRootView.getChildCount());
                //首次改变Fragment显示
                oldTabId = null;
                if (!tabDatas.isEmpty()) {
                    // Called directly with the listener detached, so no buried point is sent and
                    // the tab is switched once; a first tab other than 0 still needs login.
                    tabBarRootView.setOnCheckedChangeListener(null);
                    onTabChanged(tabBarRootView.getChildAt(0).getId());
                    setChangeListener();
                }
            }
    
            @Override
            public void onFailed(HttpError error) {
                // Falls back from the error message to the detail message and then to fixed text,
                // so Log.v never receives null.
                String message = error.getErrMessage();
                if (message == null) {
                    message = error.getDetailMessage();
                }
                if (message == null) {
                    message = " error message is null...";
                }
                Log.v("getTabbarList failed", message);
            }
        });
    }
    
    /**
     * 根据类型创建Button
     */
    @NonNull
    private MyRadioButton createRadioButtonByType(TabBarListResponseBean.ItemBean tabData) {
        MyRadioButton radioButton;
        // Type 1 gets a fixed 80dp height with an 8dp bottom margin. Every other type fills the
        // bar height.
        if (tabData.getType() == 1) {
            radioButton = (MyRadioButton) LayoutInflater.from(page.context()).inflate(R.layout.tab_bar_layout1, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, Tool.dip2px(page.context(), 80), 1);
            layoutParams.bottomMargin = Tool.dip2px(page.context(), 8);
            radioButton.setLayoutParams(layoutParams);
        } else {
            radioButton = (MyRadioButton) LayoutInflater.from(page.context()).inflate(R.layout.tab_bar_layout, null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
            radioButton.setLayoutParams(layoutParams);
        }
        // changeTab later reads this tag to pass the item to MainFragmentHelper; the local tabs
        // carry none, so they pass null.
        radioButton.setTag(tabData);//设置bean类到自身的tag
        return radioButton;
    }
    
    /**
     * Resolves resource ids, then defers to the Drawable overload.
     */
    private StateListDrawable addStateDrawable(@DrawableRes int normalId, @DrawableRes int pressedId, @DrawableRes int focusId) {
        Resources res = page.context().getResources();
        return addStateDrawable(res.getDrawable(normalId), res.getDrawable(pressedId), res.getDrawable(focusId));
    }
    
    private StateListDrawable addStateDrawable(Drawable normal, Drawable pressed, Drawable focus) {
        StateListDrawable sd = new StateListDrawable();
        // Same order as in the holder; the first matching state set wins, and the empty set is the
        // catch-all.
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
     * 按钮 切换
     */
    private void changeTab(int tabId) {
        // Example: with oldTabId at 3, changeTab(3) does nothing and changeTab(0) switches. tabId
        // must be the id of a current child.
        if (oldTabId == null || tabId != oldTabId) {
            RadioButton rb = (RadioButton) tabBarRootView.findViewById(tabId);
            TabBarListResponseBean.ItemBean itemBean = null;
            if (rb.getTag() != null) {
                itemBean = (TabBarListResponseBean.ItemBean) rb.getTag();
            }
            clickTab(tabId);
            //切换显示
            mainFragmentHelper.changeFragment(tabId, R.id.container, itemBean);
            // On every call path the listener is either detached or this button is already
            // checked, so this does not re-enter onTabChanged.
            rb.setChecked(true);
            oldTabId = tabId;
        }
    }
    
    private void clickTab(int tabId) {
        switch (tabId) {
        }
        
    }
    
    /**
     * 底部按钮被点击 埋点
     */
    private void bottomTabBuriedPoint(int checkId) {
        // A linear scan finds the triggered button so its text can be sent along with its id.
        for (int i = 0; i < tabBarRootView.getChildCount(); i++) {
            MyRadioButton radioButton = (MyRadioButton) tabBarRootView.getChildAt(i);
            int currentCheckId = radioButton.getId();
            if (currentCheckId == checkId) {//当前被触发的id，进行一次埋点
                BuriedPointCount.sendEvent(R.array.bpc_LoanHome_botton$, new Object[]{currentCheckId}, new Object[]{radioButton.getText()});
                break;
            }
        }
    }
    
    /**
     * 底部按钮被点击后，切换Fragment
     */
    private void onTabChanged(int checkedId) {
        switch (checkedId) {// 切换tab页
            case 0:
                changeTab(0);
                break;
            case 3://我的界面，取消底部红点
                if (UserCenter.instance().getLoginStatus()) {
                    changeTab(3);
                    // Persists that the red dot was clicked.
                    SPApi.config().setClickMyhotDot(false);
                    MyRadioButton rb = (MyRadioButton) tabBarRootView.findViewById(3);
                    // Redraws tab 3 with its normal and selected icons, replacing any red-dot
                    // image set at bind time.
                    if (mdrawables!=null&&mdrawables.length>0){
                        rb.setTopDrawable(addStateDrawable(mdrawables[0], mdrawables[1], mdrawables[1]));
                    }else{
                        rb.setTopDrawable(addStateDrawable(R.drawable.icon_menu_def, R.drawable.icon_menu_def, R.drawable.icon_menu_def));
                    }
                } else {
                    toLogin();
                }
                break;
            default:
                // Any other id, such as a server tag other than 0 or 3, also needs login.
                if (UserCenter.instance().getLoginStatus()) {
                    changeTab(checkedId);
                } else {
                    toLogin();
                }
                break;
        }
        
    }
    
    /**
     * Public so callers can reattach after toLogin has detached the listener.
     */
    public void setChangeListener() {
        tabBarRootView.setOnCheckedChangeListener(changeListener);
    }
    
    private void toLogin() {
        // Detaching first keeps the programmatic check below from triggering onTabChanged and a
        // buried point. The listener stays off until setChangeListener runs or the tab list
        // reloads successfully.
        tabBarRootView.setOnCheckedChangeListener(null);
        if (tabBarRootView.getChildCount() > 0) {
            ((RadioButton) tabBarRootView.getChildAt(0)).setChecked(true);
        }
        UserCenter.instance().toLogin(page);
    }
    
    public void onDestroy() {
        mainFragmentHelper.clear();
        // Clears the static hook so it no longer writes into this instance's mdrawables.
        IndexRadioButtonViewHolder.setCallDrawable(null);
    }
    
    /**
     * 接收EventBus消息
     */
    public void onEventMainThread(UIBaseEvent e) {
        if (e instanceof RefreshUIEvent) {
            int code = ((RefreshUIEvent) e).getType();
            int isgotoLiftQuota = ((RefreshUIEvent) e).getGotoLiftquota();
            // Codes 0, 1 and 2 are each forwarded as a FragmentRefreshEvent with the same code;
            // any other code is ignored.
            if (code == 0) {
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
                // When this flag is 6, it also routes a certification-center command with the
                // values set below.
                if (isgotoLiftQuota == 6) {
                    CertificatCenterCommandEntity bean = new CertificatCenterCommandEntity();
                    bean.setType(3);
                    bean.setVerify_type(0);
                    bean.request().setPage(page).router();
                }
                
            } else if (code == 1) {
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
                
            } else if (code == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
                
            }
        } else if (e instanceof ChangeTabMainEvent) {
            // The id must belong to a current child. If the listener is attached, this check runs
            // the buried point and onTabChanged just as a tap would.
            RadioButton rb = (RadioButton) tabBarRootView.findViewById(((ChangeTabMainEvent) e).getTab());
            rb.setChecked(true);
        }
    }
    
}
