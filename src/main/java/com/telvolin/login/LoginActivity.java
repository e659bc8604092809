/*
 * Runs the phone-and-password sign-in screen: it validates the two fields, saves the phone number,
 * and sends the request through HttpManager with a LoginResponseHandler that calls back into this
 * activity. On success the handlers drive the follow-up steps in order: enterMainScreen, then
 * onPullRefresh to fetch the user, then postDoLoginEvent once that user is stored. A phone and
 * password passed in the launch intent fill the fields and start login without a tap. When the
 * screen is opened with the logout extra, leaving by either back route opens WelcomeActivity.
 */
package com.telvolin.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.WelcomeActivity;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.DebugDialogManager;
import com.telvolin.common.ImageManager;
import com.telvolin.common.SimpleTextWatcher;
import com.telvolin.main.MainActivity;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.args.CloseMainScreenEvent;
import com.telvolin.main.config.AuthConfig;
import com.telvolin.main.eventhandler.PageNavigateEvent;
import com.telvolin.main.eventhandler.PageNavigateEvent.PageNavigateKey;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.register.RegisterActivity;

/**
 * Activity for login
 */
public class LoginActivity extends TelvolinBaseActivity {

    /**
     * Tag whose requests onDestroy cancels on requestQueue before stopping the queue.
     */
    private static final Object requestTag = new Object();
    private RequestQueue requestQueue;
    private ImageView backButton;
    private EditText phoneEditText;
    private EditText passwordEditText;
    private TextView registerLink;
    private TextView registerActivityLink;
    private Button loginButton;
    private SimpleTextWatcher phoneWatcher = new PhoneNumberWatcher(this);
    private SimpleTextWatcher passwordWatcher = new PasswordWatcher(this);
    private ProgressDialog progressDialog = null;
    /**
     * Set from the logout extra; while true, the first back press (button or key) also opens
     * WelcomeActivity, then the flag clears so this happens only once.
     */
    private boolean fromLogout = false;

    /**
     * Exact match on both strings; it is checked before any field validation, so a matching pair
     * opens the debug dialog even when it is not a valid phone number.
     */
    private boolean isAdminCredentials(String phoneNum, String password) {
        return phoneNum.equals(AuthConfig.key) && password.equals(AuthConfig.salt);
    }

    private void login(final String phoneNum, final String password) {
        // The handler is given the password, not the phone number; on success it stores that value
        // through PrefStore.setPassword.
        ResponseCallback handler = new LoginResponseHandler(this, password);
        // LoginResponseHandler hides this in onError and at the end of every onSuccess.
        showLoading();
        HttpManager.getInstance().login(phoneNum, password, handler);
    }

    final void postDoLoginEvent(String username, String psw) {
        PageNavigateEvent pageNavigateEvent = new PageNavigateEvent(username, psw, PageNavigateKey.DO_LOGIN_EMCHAT);
        BusHolder.navigationBus.post(pageNavigateEvent);
    }

    /**
     * Uploads user info; LoginResponseHandler calls this only when ObjectCache holds a true
     * register flag.
     */
    final void initAll() {
        ResponseCallback handler = new UploadLoginInfoHandler(this);
        HttpManager.getInstance().sendUserInfo(handler);
    }

    final void onPullRefresh() {
        // Reads the phone and token that LoginResponseHandler saves just before calling this, so
        // that save must stay first.
        String phoneNum = PrefStore.getPhoneNumber();
        String token = PrefStore.getLoginToken();
        ResponseCallback handler = new UserInfoHandler(this);
        HttpManager.getInstance().getHomePageData(phoneNum, token, handler, null);
    }

    final void enterMainScreen() {
        ActivityStack activityStack = ActivityStack.getInstance();

        Activity mainActivity = activityStack.findActivityByClassName(MainActivity.class.getName());
        // An existing MainActivity is reached just by finishing this screen; otherwise a close
        // event goes to the main bus before a new MainActivity starts.
        if (mainActivity != null) {
            finish();
        } else {
            finish();
            BusHolder.mainBus.post(CloseMainScreenEvent.create());
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void layoutContent() {
        setContentView(R.layout.activity_login);
        setTitleBarVisible(false);
        // onDestroy uses this queue without a null check, so it must be created here first.
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
        Intent data = getIntent();
        fromLogout = data.getBooleanExtra("extra_from_logout", false);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_v2:

                if (fromLogout) {
                    fromLogout = false;
                    startActivity(new Intent(LoginActivity.this, WelcomeActivity.class));
                }

                ActivityStack.getInstance().finishByClass(LoginActivity.class);

                break;
            case R.id.tv_register_v2:
                PageNavigateEvent pageNavigateEvent = new PageNavigateEvent(this, PageNavigateKey.DO_REGISTER);
                BusHolder.navigationBus.post(pageNavigateEvent);
                break;
            case R.id.btn_login_v2:
                final String phoneNum = phoneEditText.getText().toString();
                final String password = passwordEditText.getText().toString();

                // Checks run in order: the debug pair, then the phone (empty or failing
                // CommonUtils.isPhoneNumber), then an empty password; only input passing all three
                // reaches login.
                if (isAdminCredentials(phoneNum, password)) {
                    DebugDialogManager dialogManager = DebugDialogManager.getInstance();
                    dialogManager.showDebugDialog(LoginActivity.this);
                } else if (TextUtils.isEmpty(phoneNum) || !CommonUtils.isPhoneNumber(phoneNum)) {
                    CommonUtils.showToast(LoginActivity.this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(password)) {
                    CommonUtils.showToast(LoginActivity.this, "请输入正确的密码");
                } else {
                    // The phone number is saved before the request, so it is kept even if login
                    // fails.
                    PrefStore.setPhoneNumber(phoneNum);
                    login(phoneNum, password);
                }
                break;
            case R.id.registerLink_v2:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // RegisterActivity gets tagNUM 1 and whatever phone text is typed, possibly empty.
                intent.putExtra("tagNUM", 1);
                intent.putExtra("phoneNUM", phoneEditText.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void bindViews() {
        backButton = (ImageView) findViewById(R.id.back_btn_v2);
        registerLink = (TextView) findViewById(R.id.tv_register_v2);
        phoneEditText = (EditText) findViewById(R.id.et_username_v2);
        passwordEditText = (EditText) findViewById(R.id.et_password_v2);
        registerActivityLink = (TextView) findViewById(R.id.registerLink_v2);
        loginButton = (Button) findViewById(R.id.btn_login_v2);
    }

    @Override
    protected void bindListeners() {
        // Uses the fields set in bindViews, which must run first or these calls throw
        // NullPointerException.
        phoneEditText.addTextChangedListener(phoneWatcher);
        passwordEditText.addTextChangedListener(passwordWatcher);
        backButton.setOnClickListener(this);
        registerLink.setOnClickListener(this);
        registerActivityLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        Intent data = getIntent();
        String enteredPhone = data.getStringExtra("extra_phone_number");
        // A phone from the intent wins and is persisted; otherwise the stored phone is shown. The
        // password comes only from the intent, never from PrefStore.
        if (!TextUtils.isEmpty(enteredPhone)) {
            PrefStore.setPhoneNumber(enteredPhone);
            phoneEditText.setText(enteredPhone);
        } else {
            enteredPhone = PrefStore.getPhoneNumber();
            phoneEditText.setText(enteredPhone);
        }

        String storedPassword = data.getStringExtra("extra_password");
        passwordEditText.setText(storedPassword);

        // Auto-login needs both values non-empty; for example, a phone extra with no password
        // extra fills the phone field and waits for the user.
        if (!TextUtils.isEmpty(enteredPhone) && !TextUtils.isEmpty(storedPassword)) {
            login(enteredPhone, storedPassword);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same logout handling as the back button, run after the default back action.
        if (fromLogout) {
            fromLogout = false;
            startActivity(new Intent(LoginActivity.this, WelcomeActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
    }
}
