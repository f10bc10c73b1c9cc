/*
 * Shows the user's cash red envelopes on the list screen that BenefitActivity provides; this class
 * only sets the screen title and supplies the request that fetches the list.
 */
package com.galvovo.mcc.coupon.cash_red_envelope;

import android.os.Bundle;

import com.galvovo.mcc.coupon.BenefitActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.coupon.RedPackageFragmentBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;

import java.util.List;

/**
 * The user's cash red envelopes, listed as the red packages are.
 */
public class CashRedEnvelopeActivity extends BenefitActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs first, and the title is set after it.
        super.initView(savedInstanceState);
        titleView.setTitle("现金红包");
    }

    @Override
    protected void request(HttpCallback<List<RedPackageFragmentBean>> callback) {
        // An empty base request is enough; the fetched list goes straight to the callback the
        // caller passed in.
        HttpApi.app().getCashRedEnvelopes(this, new BaseRequestBean(), callback);
    }
}
