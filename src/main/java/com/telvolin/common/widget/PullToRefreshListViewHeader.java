/*
 * Builds a pull-to-refresh header as a LinearLayout. Its inflated content starts at zero height,
 * and setVisiableHeight grows it to reveal the header. setState switches between three states: 0
 * normal, 1 ready and 2 loading. Each switch swaps the arrow and progress bar and plays arrow
 * rotations. The three status texts come from string resources in init. The setters can replace
 * them, but a new text only appears at the next state change into the matching state.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvolin.R;

public class PullToRefreshListViewHeader extends LinearLayout {

    /**
     * Duration in milliseconds shared by both arrow rotations.
     */
    private final int rotateDuration = 180;
    /** 切换动画 */
    private Animation rotateDownAnimation;
    private Animation rotateUpAnimation;
    private ImageView arrowImage;
    /** 内容载体 */
    private LinearLayout contentView;
    private CharSequence loadingText;
    private CharSequence normalText;
    /** 刷新进度条 */
    private ProgressBar progressBar;
    private CharSequence readyText;
    /** 头部文本 */
    private TextView statusText;
    /** 当前状态：0-默认，1-下拉就绪，2-正在加载 */
    private int state = 0;

    public PullToRefreshListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     *            上下文
     */
    private void init(Context context) {
        this.normalText = context.getString(R.string.refresh_list_header_normal_text);
        this.readyText = context.getString(R.string.refresh_list_header_ready_text);
        this.loadingText = context.getString(R.string.refresh_list_header_loading_text);
        // 加载视图
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
        this.contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.zip_refresh_list_listview_header, null);
        // The content is added with zero height, so the header starts hidden until
        // setVisiableHeight enlarges it.
        addView(contentView, headerParams);
        setGravity(Gravity.BOTTOM);
        // 查找视图
        this.arrowImage = (ImageView) this.findViewById(R.id.refresh_list_header_arrow);
        this.statusText = (TextView) this.findViewById(R.id.refresh_list_header_status);
        this.progressBar = (ProgressBar) this.findViewById(R.id.refresh_list_header_progress);
        // 加载动画
        this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateUpAnimation.setDuration(rotateDuration);
        // fillAfter keeps the arrow at its final angle after the animation ends, so it stays
        // flipped while in the ready state.
        this.rotateUpAnimation.setFillAfter(true);
        // Mirrors the up rotation, turning the arrow back from -180 to 0 degrees around its
        // centre.
        this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateDownAnimation.setDuration(rotateDuration);
        this.rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 获取视图高度
     */
    public int getVisiableHeight() {
        // Returns the laid-out height, so a value just passed to setVisiableHeight shows up only
        // after the next layout pass.
        return contentView.getHeight();
    }

    /**
     * 配置文案：正在加载...
     *
     * @param loadingText
     */
    public void setLoadingText(CharSequence loadingText) {
        // Only stores the text; the status text changes at the next setState into the loading
        // state.
        this.loadingText = loadingText;
    }

    /**
     * 配置文案：下拉刷新
     *
     * @param normalText
     */
    public void setNormalText(CharSequence normalText) {
        this.normalText = normalText;
    }

    /**
     * 配置文案：松开刷新
     *
     * @param readyText
     */
    public void setReadyText(CharSequence readyText) {
        this.readyText = readyText;
    }

    /**
     * 配置状态
     *
     * @param state
     *            设置状态
     */
    public void setState(int state) {
        // Repeating the current state returns early, so animations are not restarted on every
        // call; for example, setState(1) twice plays the up rotation once.
        if (state == this.state)
            return;
        // Loading hides the arrow and shows the progress bar; any other state does the reverse.
        if (state == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case 0:
                // Coming back from ready, the arrow rotates from -180 down to 0; coming from
                // loading, any leftover rotation is cleared instead.
                if (this.state == 1) {
                    arrowImage.startAnimation(rotateDownAnimation);
                }
                // 正常状态
                if (this.state == 2) {
                    arrowImage.clearAnimation();
                }
                statusText.setText(normalText);
                break;
            case 1:
                // 下拉状态
                if (this.state != 1) {
                    // The previous rotation is cleared so the up rotation starts from 0 degrees.
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    statusText.setText(readyText);
                }
                break;
            case 2:
                // 加载状态
                statusText.setText(loadingText);
                break;
        }
        // The new state is stored last because the branches above compare against the previous
        // one.
        this.state = state;
    }

    /**
     * 设置可见高度
     *
     * @param height
     *            设置高度
     */
    public void setVisiableHeight(int height) {
        // Negative heights are clamped; for example, -15 becomes 0, which fully hides the content.
        if (height < 0) {
            height = 0;
        }
        // The cast relies on the content holding LinearLayout.LayoutParams, as given to addView in
        // init.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }
}
