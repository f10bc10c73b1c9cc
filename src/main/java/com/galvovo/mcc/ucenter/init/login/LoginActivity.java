/*
 * Logs in with a password for the phone number passed in through the intent extras named by the
 * EXTRA_ constants. initView copies the tag, phone and message extras into a LoginParams, and
 * login and forgetPwd later read the phone from it as the username. A successful login stores the
 * user through UserCenter and then opens MainActivity, either at once or, when special is 1, only
 * after the user confirms a dialog that cannot be cancelled. The switch-account and register links
 * both return to RegisterPhoneActivity with SINGLE_TOP and CLEAR_TOP, whose onNewIntent clears its
 * phone field.
 */
package com.galvovo.mcc.ucenter.init.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.data.BaiRongRepository;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.UserInfoBean;
import com.galvovo.mcc.repository.http.entity.user.UserInfoItemBean;
import com.galvovo.mcc.repository.http.param.user.LoginRequestBean;
import com.galvovo.mcc.repository.http.param.user.ResetPwdCodeRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.mcc.ucenter.password.login.ForgetPwdActivity;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

public class LoginActivity extends BaseActivity {
	/**
	 * Extra keys shared with callers: tag is shown as the user-name label, phone is the login
	 * username, and message, when not blank, replaces the password hint.
	 */
	public static final String EXTRA_TAG = "tag";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_LINK = "link";

	@BindView(R.id.user_init_login_title)
	ToolBarTitleView toolBarTitleView;

	@BindView(R.id.user_init_login_login_scrollview)
	ScrollView scrollView;

	@BindView(R.id.user_init_login_logo_iv)
	ImageView logoIv;

	@BindView(R.id.user_init_login_user_name_text)
	TextView userNameText;

	@BindView(R.id.user_init_login_password_edit)
	EditText passwordEdit;

	@BindView(R.id.user_init_login_login_text)
	TextView loginText;

	@BindView(R.id.user_init_login_switch_account_text)
	TextView switchAccountText;

	@BindView(R.id.user_init_login_forget_pwd_text)
	TextView forgetPwdText;

	@BindView(R.id.user_init_login_reg_text)
	TextView regText;

	private LoginParams params;

	@Override
	protected int getContentViewId() {
		return R.layout.user_init_login_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Built once from the launching intent; every later request takes the phone from here, not
		// from anything on screen.
		params = new LoginParams();
		params.setTag(getIntent().getStringExtra(EXTRA_TAG));
		params.setPhone(getIntent().getStringExtra(EXTRA_PHONE));
		params.setMessage(getIntent().getStringExtra(EXTRA_MESSAGE));

		userNameText.setText(params.getTag());
		if (!StringUtil.isBlank(params.getMessage())) {
			passwordEdit.setHint(params.getMessage());
		}

		// Sex 1 and 2 pick the built-in avatars; any other value leaves the layout's default
		// image.
		switch (SPApi.user().getUserSex()) {
			case 1:
				logoIv.setImageResource(R.drawable.icon_user_image_man);
				break;

			case 2:
				logoIv.setImageResource(R.drawable.icon_user_image_woman);
				break;
		}

	}

	@Override
	public void initListener() {
		toolBarTitleView.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Each layout pass scrolls smoothly to y = 200 px, so the password area stays in
				// view as the layout changes.
				scrollView.smoothScrollTo(0, 200);
			}
			});
		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables login as soon as the trimmed text is non-empty; the length rule is
				// checked only on click and counts untrimmed characters, so "abc" enables the
				// button but gets the toast, while "12345 " passes; no upper limit is checked
				// here.
				boolean enble = passwordEdit.getText().toString().trim().length() > 0;
				loginText.setEnabled(enble);
			}
		});

		loginText.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				if (passwordEdit.length() < 6) {
					showToast("密码必须为6~16字符");
					return;
				}

				login(passwordEdit.getText().toString());
			}
		});

		switchAccountText.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// With CLEAR_TOP plus SINGLE_TOP, an existing RegisterPhoneActivity below this one
				// is reused and gets onNewIntent instead of a new instance; this screen finishes
				// either way.
				Intent intent = new Intent(activity(), RegisterPhoneActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
			}
		});

		forgetPwdText.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				forgetPwd();
			}
		});

		regText.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Same navigation as switch account, so both links lead back to the phone entry
				// screen with its field cleared.
				Intent intent = new Intent(activity(), RegisterPhoneActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
			}
		});


	}

	@Override
	public void loadData() {

	}

	@Override
	protected void onDestroy() {
		// Dismisses the system keyboard tied to the password field's window before the activity
		// goes away.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
		super.onDestroy();
	}

	private void login(String password) {
		// The loading indicator is hidden by both callbacks, on success before any navigation.
		MyApplication.loadingDefault(activity());
		LoginRequestBean bean = new LoginRequestBean();
		bean.setPassword(password);
		// The password is sent exactly as typed, untrimmed, with the phone from the extras as
		// username.
		bean.setUsername(params.getPhone());
		HttpApi.user().login(this, bean, new HttpCallback<UserInfoItemBean>() {
			@Override
			public void onSuccess(int resultCode, String desc, UserInfoItemBean data) {
				ViewUtil.hideLoading();
				try {
					final UserInfoBean bean = data.getItem();
					// The user is stored before any navigation, so MainActivity already sees the
					// logged-in state.
					UserCenter.instance().login(context().getApplicationContext(), bean);

					BaiRongRepository.sendInfoToBr(context(), 0);

					// When special is 1, nothing happens until the dialog's only button is
					// pressed, because the dialog cannot be cancelled; that value is then passed
					// to MainActivity as the "special" extra.
					if(1 == bean.getSpecial()){
						new AlertDialog(activity()).builder().setCancelable(false).setMsg("填写最后一步紧急联系人资料就能完成借款")
								.setPositiveBold().setPositiveButton("立即补充资料", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity(), MainActivity.class);
								// NEW_TASK with CLEAR_TOP removes activities stacked above an
								// existing MainActivity, and this screen then finishes itself.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("special",bean.getSpecial());
								startActivity(intent);
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
								finish();
							}
						}).show();
					}else{
						Intent intent = new Intent(activity(), MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("网络出错,请稍候再试");
				}
			}

			@Override
			public void onFailed(HttpError httpError) {
				ViewUtil.hideLoading();
				showToast(httpError.getErrMessage());
			}
		});

	}

	/**
	 * Requests a "find_pwd" verification code for the stored phone and opens ForgetPwdActivity
	 * only on success; this screen stays open underneath.
	 */
	private void forgetPwd() {
		ResetPwdCodeRequestBean bean = new ResetPwdCodeRequestBean();
		bean.setPhone(params.getPhone());
		bean.setType("find_pwd");

		MyApplication.loadingDefault(activity());
		HttpApi.user().getVerifyCode4FindPwd(this, bean, new HttpCallback<String>() {
			@Override
			public void onSuccess(int resultCode, String desc, String data) {
				ViewUtil.hideLoading();
				Intent intent = new Intent(activity(), ForgetPwdActivity.class);
				intent.putExtra("user_name", params.getPhone());
				startActivity(intent);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
			}

			@Override
			public void onFailed(HttpError httpError) {
				ViewUtil.hideLoading();
				showToast(httpError.getErrMessage());
			}
		});
	}

}
