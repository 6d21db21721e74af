/*
 * Builds the discovery feed as one mixed list. Each MultiItemEntity's item type picks a layout
 * registered in the constructor and a branch in convert, which casts the item to its entity class
 * and fills the views. Items must report the type that matches their class, since convert casts
 * without checking. The span lookup sets the grid width for each type.
 */
package com.branolor.tbfy.main.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.DiscoveryBannerEntity;
import com.branolor.tbfy.entity.DiscoveryHeaderEntity;
import com.branolor.tbfy.entity.DiscoveryMoreEntity;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.constant.Properties;

/**
 * 发现界面的适配器
 */

public class MainDiscoveryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MainDiscoveryAdapter() {
        // Passing null gives the adapter no initial data; the list is supplied later.
        super(null);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.BANNER_TYPE, R.layout.item_discovery_activity);//活动模块
        addItemType(Properties.DISCOVERY_ITEM_TYPE.HEADER_TYPE, R.layout.item_discovery_title);//标题模块
        addItemType(Properties.DISCOVERY_ITEM_TYPE.MORE_TYPE, R.layout.item_discovery_more_info);//更多内容模块
        // Music rows reuse the shared item_music layout and its CommonUtil binding, so they look
        // the same as music rows in search results.
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE,R.layout.item_music);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE, R.layout.item_discovery_album_one);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO, R.layout.item_discovery_album_two);
        addItemType(Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_FULL_IMAGE, R.layout.item_discovery_article_full_image);//全图新闻
        addItemType(Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_WITH_TEXT, R.layout.item_article);//带图新闻文章
        // An ALBUM_TYPE_TWO item takes 1 span and every other type takes 2. Two consecutive
        // ALBUM_TYPE_TWO items therefore fill the width that one banner, header or article takes.
        setSpanSizeLookup((gridLayoutManager, i) -> {
            switch (mData.get(i).getItemType()) {
                case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                    return 1;
                default:
                    return 2;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types without a case fall to default and leave the row unbound.
        switch (item.getItemType()) {
            case Properties.DISCOVERY_ITEM_TYPE.BANNER_TYPE:
                final DiscoveryBannerEntity entity = (DiscoveryBannerEntity) item;
                // Banners use the normal image loader, not the head image loader used for avatars.
                CommonUtil.withNormalImageView(mContext, entity.getBannerImageUrl(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.activity_name, entity.getBannerName());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.HEADER_TYPE:
                final DiscoveryHeaderEntity headerEntity = (DiscoveryHeaderEntity) item;
                helper.setText(R.id.left_title, headerEntity.getTitle());
                helper.setText(R.id.right_title, headerEntity.getEnglishTitle());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.MORE_TYPE:
                DiscoveryMoreEntity moreEntity = (DiscoveryMoreEntity) item;
                // The more row text is built by putting the word for more in front of the entity's
                // title.
                helper.setText(R.id.more_title, "更多" + moreEntity.getMoreTitle());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_MUSIC_TYPE:
                final MusicEntity musicEntity = (MusicEntity) item;
                CommonUtil.onMusicItemAdapterDateConvert(mContext, helper, musicEntity);
                break;
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_ONE:
                AlbumEntity albumOneEntity = (AlbumEntity) item;
                CommonUtil.withNormalImageView(mContext, albumOneEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title_name, albumOneEntity.getName());
                // Detail may hold HTML markup, which is rendered through Html.fromHtml. A null or
                // empty detail shows a double dash instead.
                helper.setText(R.id.content, TextUtils.isEmpty(albumOneEntity.getDetail()) ? "--" : Html.fromHtml(albumOneEntity.getDetail()));
                break;
            case Properties.DISCOVERY_ITEM_TYPE.RECOMMENDED_ALBUM_TYPE_TWO:
                AlbumEntity albumTwoEntity = (AlbumEntity) item;
                CommonUtil.withNormalImageView(mContext, albumTwoEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.album_name, albumTwoEntity.getName());
                break;
            case Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_FULL_IMAGE:
                ArticleEntity articleToFullImageEntity = (ArticleEntity) item;
                CommonUtil.withNormalImageView(mContext, articleToFullImageEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title_name, articleToFullImageEntity.getName());
                // The full-image article shows its plain brief description under the title, unlike
                // album style one, which renders HTML detail.
                helper.setText(R.id.content, articleToFullImageEntity.getBriefDesc());
                break;
            // Article rows with a side image share their binding with other article lists through
            // CommonUtil.
            case Properties.DISCOVERY_ITEM_TYPE.BEI_INFORMATION_WITH_TEXT:
                ArticleEntity articleEntity = (ArticleEntity) item;
                CommonUtil.onArticleItemAdapterDateConvert(mContext, helper, articleEntity);
            default:
                break;
        }
    }

}
