/*
 * Shows a consent screen before the main app. If the stored agreement flag is already set, it goes
 * straight to WelcomeActivity. Otherwise it shows the notice text with two tappable titles, which
 * open the privacy and terms fragments inside fragment_container. Agreeing saves the flag through
 * SPUtil and continues to the welcome screen, while disagreeing closes the activity. Back first
 * pops an open fragment and finishes the activity only when none is shown.
 */
package com.obrinor.renrevan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.renrevan.fragment.PrivacyFragment;
import com.obrinor.renrevan.fragment.ServiceTermFragment;
import com.obrinor.renrevan.utilities.SPUtil;

public class AgreeBeforeUseActivity extends BaseActivity {

    /**
     * Assigned only on the path where the user has not yet agreed.
     */
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agree_before_use);

        hideBottomUIMenu();

        // Checked on every launch, so a user who has agreed skips this screen for as long as
        // SPUtil keeps the saved value.
        if (!SPUtil.getAgreeUse()) {
            initView();
        } else {
            jumpToWelcome();
        }
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("在使用前您请务必阅读并同意思极地图《隐私政策》和《服务条款》，我们将按照政策和协议内容为您提供服务。为了提供优质、精准的地图服务，我们会收集您的位置等信息，您可以在系统设置中关闭授权，但会影响部分功能的使用。特向您说明如下：");
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startFragment(new PrivacyFragment());
            }

            // Sets only the color. Because super is not called, the default underline is not
            // drawn.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0F7FF6"));
            }
        };
        ClickableSpan serviceTerm = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startFragment(new ServiceTermFragment());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0F7FF6"));
            }
        };
        // The offsets are character indices into the notice text. 18 to 22 covers the four
        // characters of the privacy title inside its brackets, and 25 to 29 covers the four of the
        // terms title, so any edit to the text means recounting them.
        stringBuilder.setSpan(privacy, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(serviceTerm, 25, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // methods.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(stringBuilder);

        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before leaving so that the check in onCreate skips this screen
                // next time.
                SPUtil.saveAgreeUse(true);
                jumpToWelcome();
            }
        });
    }

    @Override
    protected int fragmentLayoutId() {
        // The container in this layout where the policy fragments are placed.
        return R.id.fragment_container;
    }

    @Override
    public void onBackPressed() {
        // An open policy page closes first; the activity finishes only when no fragment is
        // present.
        if (getFragments().size() > 0) {
            popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void finishFragment() {
        // A fragment asking to finish is popped off the back stack instead of closing the
        // activity.
        popBackStack();
    }

    /**
     * 隐藏底部操作栏
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 apply a single visibility value to the decor view. API 19 and up use
        // immersive flags that hide the navigation bar, lay the content out under it and make the
        // bar translucent. API 11 and below change nothing.
        if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 跳转欢迎页面
     */
    private void jumpToWelcome() {
        // finish removes this screen, so pressing back on the welcome page does not return here.
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
}
