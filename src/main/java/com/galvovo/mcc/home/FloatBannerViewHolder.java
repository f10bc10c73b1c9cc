/*
 * Drives a floating ad image that can be dragged inside a rectangle and snaps to the left or right
 * edge on release. The constructors set the bounds minX, minY, maxX and maxY, and initRewardTask
 * then narrows the horizontal bounds by 10 dp on each side before installing the touch listener.
 * That listener keeps its own state for each gesture and consumes every touch event. A tap that is
 * short and barely moves is turned into performClick, which runs the click listener that setData
 * installs to route the item's jump.
 */
package com.galvovo.mcc.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.repository.http.entity.common.ImageJumpBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;
import com.xybt.common.util.Tool;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

public class FloatBannerViewHolder {

    private Page page;
    private ImageView float_View;
    private float minX = 0;
    private float minY = 0;
    private float maxX = 0;
    private float maxY = 0;
    public FloatBannerViewHolder(Page page, ImageView float_View) {
        this.page = page;
        this.float_View = float_View;
        // On API levels above 19 the top bound starts at the status bar height, so the view cannot
        // be dragged under the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            //包括顶部状态栏
            minY = Tool.getStatusBarHeight(page.context());
        }
        maxX = ViewUtil.getScreenWidth(page.context());
        maxY = ViewUtil.getScreenHeight(page.context());
        initRewardTask(float_View);
    }

    /**
     * A maxX or maxY of 0 falls back to the screen width or height; minX stays 0.
     */
    public FloatBannerViewHolder(Page page, ImageView float_View, float maxX, float maxY) {
        this.page = page;
        this.float_View = float_View;
        if (Build.VERSION.SDK_INT > 19) {
            minY = Tool.getStatusBarHeight(page.context());
        }
        this.maxX = maxX;
        this.maxY = maxY;

        if (maxX == 0) {
            this.maxX = ViewUtil.getScreenWidth(page.context());
        }

        if (maxY == 0) {
            this.maxY = ViewUtil.getScreenHeight(page.context());
        }
        initRewardTask(float_View);
    }

    /**
     * Uses all four bounds as given, with no fallback for zero; initRewardTask still narrows the
     * horizontal bounds by 10 dp.
     */
    public FloatBannerViewHolder(Page page, ImageView float_View, float minX, float minY, float maxX, float maxY) {
        this.page = page;
        this.float_View = float_View;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        initRewardTask(float_View);
    }

    public void setData(final ImageJumpBean beans) {
        // A null item hides the view; otherwise the view only becomes visible once Glide delivers
        // the bitmap.
        if (beans == null) {
            float_View.setVisibility(View.GONE);
        } else {
            float_View.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String jumpData = beans.getJump();
                    if (!TextUtils.isEmpty(jumpData)) {
                        CommandEntity data = CommandRouter.convert(jumpData);
                        data.request().setPage(page).router();
                    }
                }
            });
            GlideImageLoader.loadImageViewBitmapAndFitCenter(page, beans.getImg(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    float_View.setImageBitmap(resource);
                    float_View.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * 动态修改悬浮广告位置
     * @param tv
     */
    private void initRewardTask(final View tv) {
        // Narrows the horizontal bounds by 10 dp each, e.g. minX 0 and maxX 1080 with 10 dp = 30
        // px become 30 and 1050; each constructor calls this once.
        minX += ConvertUtil.dip2px(page.context(), 10);
        maxX -= ConvertUtil.dip2px(page.context(), 10);
        tv.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0;
            float moveY = 0;
            float oldY = 0;
            float downX = 0;
            float moveX = 0;
            float oldX = 0;
            long oldTime = 0;
            boolean isMove = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();// 相对于屏幕原点为起始点
                        oldY = tv.getY();//相对于父布局上边像素
                        downX = event.getRawX();// 相对于屏幕原点为起始点
                        oldX = tv.getX();//相对于父布局左边像素
                        // Start time of the gesture, used on ACTION_UP to tell a tap from a press.
                        oldTime = System.currentTimeMillis();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 判定移动距离
                        if (!isMove && (System.currentTimeMillis() - oldTime) < 300) {
                            tv.performClick();
                        }
                        //此处处理图标贴边
                        float viewWX = tv.getX() + tv.getWidth() / 2;
                        if (viewWX < maxX / 2.0f)
                            tv.setX(minX);
                        else
                            tv.setX(maxX - tv.getWidth());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getRawY();// 相对于屏幕原点为起始点
                        moveX = event.getRawX();// 相对于屏幕原点为起始点
                        // New position is the current one plus the finger's travel since the last
                        // applied move.
                        float viewY = tv.getY() + (moveY - downY);
                        // Distance is measured from where the view was at ACTION_DOWN, not from
                        // the previous move.
                        float moveDy = Math.abs(viewY - oldY);

                        float viewX = tv.getX() + (moveX - downX);
                        float moveDx = Math.abs(viewX - oldX);

                        //判定移动距离
                        if (moveDy > ConvertUtil.dip2px(page.context(), 5)
                                || moveDx > ConvertUtil.dip2px(page.context(), 5)) {
                            isMove = true;
                        }
                        //判定移动边界
                        if (isMove) {
                            // Each axis moves only if the whole view stays strictly inside its
                            // bounds; downY and downX advance only when the move is applied, so a
                            // rejected step is measured again from the last accepted finger
                            // position.
                            if (viewY > minY && viewY + tv.getHeight() < maxY) {
                                tv.setY(viewY);
                                downY = moveY;
                            }

                            if (viewX > minX && viewX + tv.getWidth() < maxX) {
                                tv.setX(viewX);
                                downX = moveX;
                            }

                        }
                        break;
                }
                // Consumes every event so the parent never handles this gesture and the view
                // always gets the rest of it.
                return true;
            }
        });
    }
}
