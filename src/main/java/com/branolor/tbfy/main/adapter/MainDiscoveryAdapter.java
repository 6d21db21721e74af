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

/**
 * 发现界面的适配器
 */

public class MainDiscoveryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MainDiscoveryAdapter() {
        // Starts with no data. Each type used later must be paired with its layout below.
        super(null);
        addItemType(2, R.layout.item_discovery_activity);//活动模块
        addItemType(0, R.layout.item_discovery_title);//标题模块
        addItemType(1, R.layout.item_discovery_more_info);//更多内容模块
        addItemType(3,R.layout.item_music);
        addItemType(4, R.layout.item_discovery_album_one);
        addItemType(5, R.layout.item_discovery_album_two);
        addItemType(6, R.layout.item_discovery_article_full_image);//全图新闻
        addItemType(7, R.layout.item_article);//带图新闻文章
        // Type 5 takes one span and every other type two, so two type-5 album cards share the
        // width of one other row.
        setSpanSizeLookup((gridLayoutManager, i) -> {
            switch (mData.get(i).getItemType()) {
                case 5:
                    return 1;
                default:
                    return 2;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts to the entity class matching its type, so data must pair types and
        // classes this way or the cast throws.
        switch (item.getItemType()) {
            case 2:
                final DiscoveryBannerEntity entity = (DiscoveryBannerEntity) item;
                CommonUtil.withNormalImageView(mContext, entity.getBannerImageUrl(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.activity_name, entity.getBannerName());
                break;
            case 0:
                final DiscoveryHeaderEntity headerEntity = (DiscoveryHeaderEntity) item;
                helper.setText(R.id.left_title, headerEntity.getTitle());
                helper.setText(R.id.right_title, headerEntity.getEnglishTitle());
                break;
            case 1:
                DiscoveryMoreEntity moreEntity = (DiscoveryMoreEntity) item;
                // The title is shown after the fixed prefix, e.g. a more title of X shows as 更多X.
                helper.setText(R.id.more_title, "更多" + moreEntity.getMoreTitle());
                break;
            case 3:
                final MusicEntity musicEntity = (MusicEntity) item;
                CommonUtil.onMusicItemAdapterDateConvert(mContext, helper, musicEntity);
                break;
            case 4:
                AlbumEntity albumOneEntity = (AlbumEntity) item;
                CommonUtil.withNormalImageView(mContext, albumOneEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title_name, albumOneEntity.getName());
                // Null or empty detail shows "--"; otherwise the detail is rendered as HTML.
                helper.setText(R.id.content, TextUtils.isEmpty(albumOneEntity.getDetail()) ? "--" : Html.fromHtml(albumOneEntity.getDetail()));
                break;
            case 5:
                AlbumEntity albumTwoEntity = (AlbumEntity) item;
                CommonUtil.withNormalImageView(mContext, albumTwoEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.album_name, albumTwoEntity.getName());
                break;
            case 6:
                ArticleEntity articleToFullImageEntity = (ArticleEntity) item;
                CommonUtil.withNormalImageView(mContext, articleToFullImageEntity.getRecommendImage(), (ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title_name, articleToFullImageEntity.getName());
                helper.setText(R.id.content, articleToFullImageEntity.getBriefDesc());
                break;
            case 7:
                ArticleEntity articleEntity = (ArticleEntity) item;
                CommonUtil.onArticleItemAdapterDateConvert(mContext, helper, articleEntity);
            default:
                break;
        }
    }

}
