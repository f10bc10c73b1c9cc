/*
 * Adapter for the recycle record list that RecycleRecordActivity feeds page by page through
 * addDatas. Each RecycleHolder fills its row from a TransactionRecordListBean, picks the status
 * label background from the record's status, and on tap sends an analytics event chosen by status
 * before routing the record's jump command. The status constants are the values getStatus() is
 * compared against in both places.
 */
package com.galvovo.mcc.home.record;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.EasyAdapter;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.loan.TransactionRecordListBean;
import com.galvovo.utils.StringUtil;
import com.xybt.framework.Page;

import java.util.List;

public class RecycleRecordAdapter extends EasyAdapter<TransactionRecordListBean> {
    /**
     * Status codes 0 to 7: setBackgroundDrawble tells apart only 0 to 3, while buriedPoint has an
     * event for each of the eight; any other value sends no event.
     */
    private static final int STATUSWARTREPAY = 0;
    private static final int STATUSNOPASS = 1;
    private static final int STATUSUPLOAD = 2;
    private static final int STATUSHASREPAY = 3;
    private static final int STATUSWAITEMONEY = 4;
    private static final int STATUSMONEYGVING = 5;
    private static final int STATUSRESULTSURE = 6;
    private static final int STATUSOVERDUE = 7 ;

    public RecycleRecordAdapter(Page page) {
        super(page);
    }

    @Override
    protected EasyViewHolder.AdapterViewHolder<TransactionRecordListBean> createViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so all rows share one layout.
        return new RecycleHolder(parent);
    }

       /**
        * Non-static inner class, so its click handler can call the adapter's private buriedPoint.
        */
       class RecycleHolder extends EasySimpleViewHolder {

        @BindView(R.id.recycle_record_item_list_ll)
        LinearLayout recycleLl;
        @BindView(R.id.recycle_record_item_list_applyTime_tv)
        TextView applyTime;
        @BindView(R.id.recycle_record_item_list_text_tv)
        TextView text;
        @BindView(R.id.recycle_record_item_list_paymentAmount_tv)
        TextView paymentAmount;
        @BindView(R.id.recycle_record_item_list_bankName_tv)
        TextView bankName;
        @BindView(R.id.recycle_record_item_list_latestTime_ll)
        LinearLayout lastTimeLl;
        @BindView(R.id.recycle_record_item_list_latestTime_tv)
        TextView latestTime;


        public RecycleHolder(ViewGroup parent) {
            // Inflates recycle_record_item_list, the layout whose seven ids the holder binding
            // looks up.
            super(parent, R.layout.recycle_record_item_list);
        }

        @Override
        protected void initView() {
            super.initView();
        }

        @Override
        protected void initLisenter() {
            super.initLisenter();
            // The handler reads data, the bean last given to setData, so a reused row always acts
            // on the record it currently shows.
            recycleLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {
                        page.showToast("数据为空，请重新加载");
                        return;
                    }
                    // The status event is sent before the jump check, so taps on rows without a
                    // jump are still counted.
                    buriedPoint(data.getStatus());
                    if (StringUtil.isBlank(data.getJump())) {
                        return;
                    }
                    // The jump string becomes a router request that is started with the adapter's
                    // page.
                    CommandRouter.convert(data.getJump())
                            .request()
                            .setPage(page)
                            .router();
                }
            });
        }

        @Override
        public void setData(TransactionRecordListBean data) {
            super.setData(data);
            // The apply time is always shown behind the fixed 申请时间： prefix.
            applyTime.setText("申请时间："+data.getApplyTime());
            // Blank text is cleared explicitly because rows are reused; otherwise the text is
            // rendered as HTML.
            if (StringUtil.isBlank(data.getText())){
                text.setText("");
            }else {
                text.setText(Html.fromHtml(data.getText()));
            }
            setBackgroundDrawble(data);
            paymentAmount.setText(data.getPaymentAmount());
            bankName.setText(data.getBankName());
            // Both visibility and text are set on each call so a reused row never keeps the
            // previous record's latest time.
            if (StringUtil.isBlank(data.getLatestTime())){
                lastTimeLl.setVisibility(View.GONE);
                latestTime.setText("");
            }else {
                lastTimeLl.setVisibility(View.VISIBLE);
                latestTime.setText(data.getLatestTime());
            }

        }


        private void setBackgroundDrawble(TransactionRecordListBean data) {
            // Statuses 0 to 3 set their own background. Status 4 and above, and unknown values, get
            // the layout's icon_deal_ing, so a recycled row drops the previous record's label.
            switch (data.getStatus()){
                case  STATUSWARTREPAY:
                    text.setBackgroundResource(R.drawable.icon_deal_ing);
                    break;
                case STATUSNOPASS:
                    text.setBackgroundResource(R.drawable.icon_deal_finish);
                    break;
                // Statuses 2 and 3 share the same background.
                case STATUSUPLOAD:
                case STATUSHASREPAY:
                    text.setBackgroundResource(R.drawable.icon_deal_fail_overdue);
                    break;
                default:
                    text.setBackgroundResource(R.drawable.icon_deal_ing);
                    break;
            }
        }
    }

    /**
     * 添加数据
     */
    public void addDatas(int page, List<TransactionRecordListBean> list){
        // Page 1 replaces the rows and any other page appends: page 1 with 10 rows then page 2
        // with 4 leaves 14.
        if(page==1){
            datas.clear();
        }
        datas.addAll(list);
        // Redraws the whole list after every call, since rows may have been cleared as well as
        // added.
        notifyDataSetChanged();
    }

    private void buriedPoint(int status) {
        // Status values outside 0 to 7 fall through without sending an event.
        switch (status){

            case  STATUSWARTREPAY:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go);
                break;
            case STATUSNOPASS:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go1);
                break;
            case STATUSUPLOAD:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go2);
                break;
            case STATUSHASREPAY:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go3);
                break;
            case STATUSWAITEMONEY:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go4);
                break;
            case STATUSMONEYGVING:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go5);
                break;
            case STATUSRESULTSURE:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go6);
                break;
            case STATUSOVERDUE:
                BuriedPointCount.sendEvent(R.array.bpc_ApplyRecord_record_go7);
                break;
        }
    }


}
