/*
 * Feeds a BannerLayout carousel from a list of image-and-jump items. setDatas sets a Glide-backed
 * image loader and the default drawable, passes the image URLs in list order, and sets a click
 * listener that logs a tracking event with the 1-based position and routes the item's jump string
 * through CommandRequest. A null or empty list is replaced by a single placeholder item, and the
 * constructor installs that placeholder before any real data arrives.
 */
package com.galvovo.mcc.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.repository.http.entity.common.ImageJumpBean;
import com.galvovo.utils.ConvertUtil;
import com.xybt.common.ui.banner.BannerLayout;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder {
    private Page page;
    private BannerLayout banner;

    public BannerViewHolder(Page page, BannerLayout banner) {
        this.banner = banner;
        this.page = page;
        // 给轮播图设置默认图片
        setDatas(getDefultBannerItem());
    }

    public void setBannerDatas(List<ImageJumpBean> items) {
        // Null or empty input is swapped for the placeholder, so the banner gets one item instead
        // of nothing.
        if (items != null && items.size() > 0) {
            setDatas(items);
        } else {
            setDatas(getDefultBannerItem());
        }
    }


    /**
     * The list is final so the click listener looks positions up in the same list whose URLs were
     * handed to the banner, keeping index n on both sides in step.
     */
    private void setDatas(final List<ImageJumpBean> items) {
        if (items != null && items.size() > 0) {
            banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView, int defult_resourceId) {
                    GlideImageLoader.loadImageViewWithLoadingAndFitCenter(page, path,
                            imageView, defult_resourceId);
                }
            });

            banner.setDefult_resourceId(R.drawable.banner_default);
            List<String> urls = new ArrayList<>(items.size());
            for (ImageJumpBean item : items) {
                urls.add(item.getImg());
            }
            banner.setViewUrls(urls);
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    /*banner 点击统计 */
                    BuriedPointCount.sendEvent(R.array.bpc_GuildBannerPage_banner$,
                            new String[]{String.valueOf(position + 1)});
                    String jumpData = items.get(position).getJump();
                    // Items with an empty or null jump string are logged but do not navigate.
                    if (!TextUtils.isEmpty(jumpData)) {
                        new CommandRequest<>(jumpData).setPage(page).router();
                    }
                }
            });
        }
    }

    /**
     * Builds the one-item placeholder list: its jump is the JSON form of a CommandEntity with type
     * -1, and its image path is empty.
     */
    public ArrayList<ImageJumpBean> getDefultBannerItem() {
        ArrayList<ImageJumpBean> list = new ArrayList<ImageJumpBean>();
        ImageJumpBean itemBean = new ImageJumpBean();
        CommandEntity data = new CommandEntity();
        data.setType(-1);
        itemBean.setJump(ConvertUtil.toJsonString(data));
        itemBean.setImg("");
        list.add(itemBean);
        return list;
    }


}
