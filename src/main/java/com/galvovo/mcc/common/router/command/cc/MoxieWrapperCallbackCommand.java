/*
 * Launches an external data-collection SDK screen for router type 4016 and handles the result it
 * returns. The entity's moxie_info is converted and handed to the SDK's MainActivity, and the
 * entity id serves as the request code. onActivityResult claims only results whose request code
 * matches that id. It passes them to handleOnActivityResult, which parses the returned "result"
 * JSON, shows a toast for each known status code and, for most codes, reports the raw result to
 * the server. handleOnActivityResult is static and takes the Page explicitly, so it uses no state
 * of a command instance.
 */
package com.galvovo.mcc.common.router.command.cc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.common.router.Command;
import com.galvovo.mcc.common.router.entity.cc.MoxieWrapperCommandEntity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.cc.main.MoxieStatusRequestBean;
import com.galvovo.utils.LogUtil;
import com.galvovo.utils.StringUtil;
import com.moxie.client.MainActivity;
import com.socks.library.KLog;
import com.xybt.framework.Page;

import org.json.JSONException;
import org.json.JSONObject;

public class MoxieWrapperCallbackCommand extends Command<MoxieWrapperCommandEntity> {

    static {
        // Binds type 4016 to this class and its entity when the class is initialized; the static
        // block runs only once the class is loaded.
        register(MoxieWrapperCallbackCommand.class, MoxieWrapperCommandEntity.class, 4016);
    }

    @Override
    public void start() {
        Bundle bundle = new Bundle();
        // The converted moxie_info goes to the SDK screen as a Parcelable under the "param" extra
        // key.
        bundle.putParcelable("param", request.getData().getMoxie_info().convert());
        Intent intent = new Intent(request.getPage().context(), MainActivity.class);
        intent.putExtras(bundle);
        // The entity id is also the request code, and onActivityResult compares against it.
        request.startActivityForResult(intent, request.getData().getId());
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for any other request code returns false, so it is reported as not handled by
        // this command.
        if (request.getData().getId() != requestCode) {
            return false;
        }
        handleOnActivityResult(request.getPage(), requestCode, resultCode, data);
        return true;
    }

    // 处理魔蝎SDK回调的结果
    public static void handleOnActivityResult(final Page page, final int requestCode, int resultCode, Intent data) {

        // A cancelled screen or a null Intent ends here with no toast and no upload.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // 获取魔蝎SDK回调的数据
        String result = data.getExtras().getString("result");

        // The log call comes before the blank check, so a null or empty result is still logged.
        LogUtil.Log("moxie", result);

        if (StringUtil.isBlank(result)) {
            return;
        }

        JSONObject resultJsonObj;
        int code;
        // Malformed JSON or a missing or non-integer "code" throws JSONException. The stack trace
        // is printed and the method returns without a toast or upload.
        try {
            resultJsonObj = new JSONObject(result);
            code = resultJsonObj.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // 处理魔蝎SDK状态回调
        switch (code) {
            // Codes 1, 0, 2, -2 and -3 toast and upload the raw result. Codes -1 and -4 only
            // toast. Any other code only logs a warning.
            case CODE_BILL_IMPORT_SUCCESS:
                page.showToast("采集成功");
                uploadMoxieStatus(page, requestCode, result, code);
                break;
            case CODE_BILL_IMPORT_FAILED:
                page.showToast("采集失败");
                uploadMoxieStatus(page, requestCode, result, code);
                break;
            case CODE_BILL_IMPORTING:
                page.showToast("采集中...");
                uploadMoxieStatus(page, requestCode, result, code);
                break;
            case CODE_NOT_DO:
                // 未进行数据采集即退出
                page.showToast("您没有进行采集操作");
                break;
            case CODE_MX_DATA_SERVICE_EXCEPTION:
            case CODE_PLATFORM_SIDE_SERVICE_ISSUES:
                // 魔蝎数据服务异常、平台端服务问题
                page.showToast("采集失败,系统异常");
                uploadMoxieStatus(page, requestCode, result, code);
                break;
            // For example, {"code":-4,"message":"x"} shows "采集失败(x)" and nothing is uploaded.
            // optString gives "" when "message" is absent.
            case CODE_INPUT_ERROR:
                // 输入错误
                page.showToast("采集失败(" + resultJsonObj.optString("message")+")");
                break;
            default:
                KLog.w("moxie sdk return unexpect code:" + code);
                break;
        }
    }

    /**
     * Sends the request code as id, the status code and the unparsed JSON string. The call does
     * not wait for a reply: success is ignored and failure is only logged, with no retry and no
     * message to the user.
     */
    private static void uploadMoxieStatus(Page page, int requestCode, String result, int code) {
        MoxieStatusRequestBean bean = new MoxieStatusRequestBean();
        bean.setId(requestCode);
        bean.setCode(code);
        bean.setResult(result);
        HttpApi.cc().uploadMoxieStatus(page, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
            }

            @Override
            public void onFailed(HttpError error) {
                KLog.w("moxie status upload failed: " + error.getErrMessage());
            }
        });
    }

    //-----------------------------魔蝎SDK回调的一些数据code------------------------------
    private static final int CODE_BILL_IMPORT_FAILED = 0; //失败
    private static final int CODE_BILL_IMPORT_SUCCESS = 1;// 成功采集到有效数据
    private static final int CODE_BILL_IMPORTING = 2;//正在采集
    private static final int CODE_NOT_DO = -1;// 未进行数据采集即退出
    private static final int CODE_PLATFORM_SIDE_SERVICE_ISSUES = -2;// 平台端服务问题
    private static final int CODE_MX_DATA_SERVICE_EXCEPTION = -3;// 魔蝎数据服务异常
    private static final int CODE_INPUT_ERROR = -4;// 输入错误
    //----------------------------------------------------------------------------

}
