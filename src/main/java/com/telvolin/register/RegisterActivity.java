/*
 * Phone and SMS-code screen with two modes, chosen by the tagNUM extra. Mode 1 shows the
 * forgot-password title and reads the alt password and code fields; any other value shows the
 * registration layout. The code buttons reset the 60-second countdown and post a PhoneEvent.
 * Submit checks phone, password and code in that order and posts a CredentialsEvent. Both events
 * go on the main bus, where busSubscriber is registered. The helper methods send the SMS request,
 * show a confirm dialog and call HttpManager, each passing requestTag; onDestroy cancels that tag
 * on this screen's queue.
 */
package com.telvolin.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.SimpleTextWatcher;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.http.HttpManager;

public class RegisterActivity extends TelvolinBaseActivity {

    private TextView titleView;
    private ImageView backButton;
    private EditText phoneEdit, codeEdit, altCodeEdit;
    EditText passwordEdit, altPasswordEdit;
    private LinearLayout accountLayout, codeLayout, passwordLayout, extraLayout;
    /**
     * getCodeButton and resendCodeButton are package-private, unlike submitButton, so other
     * classes in this package can reach them.
     */
    Button getCodeButton, resendCodeButton;
    private Button submitButton;
    /**
     * Registered in layoutContent and unregistered in onDestroy, so it can receive main-bus events
     * only while the screen lives.
     */
    private RegisterPhoneSubscriber busSubscriber = new RegisterPhoneSubscriber(this);
    private SimpleTextWatcher phoneWatcher = new NoopTextWatcher(this);
    /**
     * Each watcher is built with this activity. passwordWatcher and codeWatcher are each attached
     * to two fields in bindListeners.
     */
    private SimpleTextWatcher passwordWatcher = new PasswordTextWatcher(this);
    private SimpleTextWatcher codeWatcher = new UsernameTextWatcher(this);
    /**
     * CountdownHandler is built with this activity. countdown starts at 60, and each code request
     * sets it back to 60.
     */
    Handler timerHandler = new CountdownHandler(this);
    RequestQueue requestQueue;
    /**
     * mode is set from tagNUM in bindViews. A missing extra gives 0, and 1 selects the
     * forgot-password fields.
     */
    int mode, countdown = 60;

    static final Object requestTag = new Object();

    /**
     * Builds an SmsRequest that posts the phone to SEND_SMS_CODE_URL, with listeners that hold
     * this activity, then tags and queues it. requestQueue must already have been created in
     * layoutContent.
     */
    void sendSmsCode(String phone) {
        StringRequest request = new SmsRequest(this, Request.Method.POST, ApiUrls.SEND_SMS_CODE_URL, new RegisterResponseListener(this, phone), new SendCodeErrorListener(this), phone);
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and goes on with the given phone
     * through DismissAndLoginClickListener. The content is set after show() so it replaces the
     * dialog's own.
     */
    final void showConfirmDialog(String phone, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_yes_or_no_button, null);
        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        messageView.setText(message);
        alertDialog.show();
        alertDialog.getWindow().setContentView(dialogView);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this, alertDialog));
        dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new DismissAndLoginClickListener(this, alertDialog, phone));
    }

    /**
     * Hands the phone, password and token to HttpManager.resetPassword, with a
     * ResetPasswordCallback that holds this activity.
     */
    final void submitRegistration(String phone, String password, String verifyToken) {
        ResetPasswordCallback callback = new ResetPasswordCallback(this);
        HttpManager.getInstance().resetPassword(phone, password, verifyToken, callback, requestTag);
    }

    /**
     * Asks HttpManager to send the SMS code and report to a SendCodeCallback that holds this
     * activity.
     */
    final void verifyPhone(String phoneNumber) {
        SendCodeCallback callback = new SendCodeCallback(this);
        HttpManager.getInstance().sendSmsCode(phoneNumber, callback, requestTag);
    }

    @Override
    protected void layoutContent() {
        BusHolder.mainBus.register(busSubscriber);
        setContentView(R.layout.activity_register);
        setTitleBarVisible(false);
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ActivityStack.getInstance().finishByClass(RegisterActivity.class);
                break;
            // Resend and get-code run the same steps. An empty phone only shows a toast; otherwise
            // countdown restarts at 60 before the PhoneEvent is posted.
            case R.id.resend_code:
                String phone1 = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    CommonUtils.showToast(this, "请输入有效的手机号码");
                } else {
                    countdown = 60;
                    BusHolder.mainBus.post(PhoneEvent.create(phone1));
                }
                break;
            case R.id.btn_get_code:
                String phone2 = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    CommonUtils.showToast(this, "请输入有效的手机号码");
                } else {
                    countdown = 60;
                    BusHolder.mainBus.post(PhoneEvent.create(phone2));
                }
                break;
            case R.id.btn_submit:
                String password;
                String code;
                String phone3 = phoneEdit.getText().toString().trim();
                // Mode 1 reads the alt password and code fields, and any other mode reads the
                // primary ones, matching the layouts bindViews leaves visible.
                if (mode == 1) {
                    password = altPasswordEdit.getText().toString().trim();
                    code = altCodeEdit.getText().toString().trim();
                } else {
                    password = passwordEdit.getText().toString().trim();
                    code = codeEdit.getText().toString().trim();
                }
                // Checks stop at the first failure, so a valid phone with an empty password shows
                // only the password toast. Password and code are checked only for emptiness here.
                if (TextUtils.isEmpty(phone3) || !CommonUtils.isPhoneNumber(phone3)) {
                    CommonUtils.showToast(this, "请输入有效的手机号码");
                } else if (TextUtils.isEmpty(password)){
                    CommonUtils.showToast(this, "请正确的输入密码：5-10位数字或字母！");
                } else if (TextUtils.isEmpty(code)) {
                    CommonUtils.showToast(this, "请输入正确的短信验证码");
                } else {
                    // The trimmed phone, password and code travel in one event, and main-bus
                    // subscribers take the next step.
                    BusHolder.mainBus.post(CredentialsEvent.create(phone3, password, code));
                }
                break;
        }
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        accountLayout = (LinearLayout) findViewById(R.id.account_root);
        codeLayout = (LinearLayout) findViewById(R.id.code_root);
        passwordLayout = (LinearLayout) findViewById(R.id.password_root);
        extraLayout = (LinearLayout) findViewById(R.id.extra_root);
        backButton = (ImageView) findViewById(R.id.title_back);
        phoneEdit = (EditText) findViewById(R.id.name_editor);
        // Prefilled from PrefStore. In mode 1 the phoneNUM extra replaces it below.
        phoneEdit.setText(PrefStore.getPhoneNumber());
        phoneEdit.requestFocus();
        passwordEdit = (EditText) findViewById(R.id.password_editor);
        altPasswordEdit = (EditText) findViewById(R.id.alt_password_editor);
        codeEdit = (EditText) findViewById(R.id.code_editor);
        altCodeEdit = (EditText) findViewById(R.id.et_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        resendCodeButton = (Button) findViewById(R.id.resend_code);
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phoneNUM");
        mode = intent.getIntExtra("tagNUM", 0);
        Logger.logInfo("tagNUM::" + mode);
        if (mode == 1) {
            titleView.setText(R.string.forget_password);
            submitButton.setText(R.string.reset_and_login);
            phoneEdit.setText(phone);
            // Puts the cursor after the last digit. In mode 1 phoneNUM must be present, because
            // its length is read here.
            phoneEdit.setSelection(phone.length());
            codeLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        resendCodeButton.setOnClickListener(this);
        // The same passwordWatcher instance watches both password fields, and codeWatcher watches
        // both code fields.
        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        altPasswordEdit.addTextChangedListener(passwordWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        altCodeEdit.addTextChangedListener(codeWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels tagged requests and stops the queue before unregistering from the bus. This
        // relies on layoutContent having created requestQueue.
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
        BusHolder.mainBus.unregister(busSubscriber);
    }
}
