/*
 * Supplies the filter choices shown by the editors as three lists of icon and title pairs: one for
 * albums, one for images and one for videos. Each list is filled the first time its getter is
 * called, and later calls return the same static instance. initFilter turns an album icon id back
 * into a photomovie filter object, so the drawable id doubles as the filter key.
 */
package com.allador.video.clip.entity;

import android.annotation.SuppressLint;

import com.allador.video.clip.App;
import com.allador.video.clip.R;
import com.marvhong.videoeffect.k.a;
import com.marvhong.videoeffect.k.b;

import com.hw.photomovie.moviefilter.*;
import com.hw.photomovie.moviefilter.LutMovieFilter.LutType;

import java.util.ArrayList;

// 滤镜状态的数组数据

// 滤镜类  包含 图标+滤镜功能描述
public class FilterModel {

    private final String title;
    private final int icon;
    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();

    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Set only on entries built by getVideoModel. Entries in the album and image lists leave it
     * null.
     */
    private b type;

    public static ArrayList<FilterModel> getAlbumModel() {
        // The list is built only while it is empty. If a caller clears the shared list, the next
        // call rebuilds it, and an append by a caller is seen by every later caller.
        if (albumModel.isEmpty())
        {
            albumModel.add(new FilterModel(R.drawable.filter_default, "原图"));
            albumModel.add(new FilterModel(R.drawable.filter_gray, "黑白"));
            albumModel.add(new FilterModel(R.drawable.filter_kuwahara,"水彩"));
            albumModel.add(new FilterModel(R.drawable.filter_snow,"雪花"));
            albumModel.add(new FilterModel(R.drawable.filter_cameo,"浮雕"));
            albumModel.add(new FilterModel(R.drawable.filter_1,"怀旧"));
            albumModel.add(new FilterModel(R.drawable.filter_2,"奶蓝"));
            albumModel.add(new FilterModel(R.drawable.filter_3,"加州"));
            albumModel.add(new FilterModel(R.drawable.filter_4,"旺角"));
            albumModel.add(new FilterModel(R.drawable.filter_5,"水雾"));
        }
        return albumModel;
    }

    public static ArrayList<FilterModel> getImageModel() {
        if (imageModel.isEmpty())
        {
            imageModel.add(new FilterModel(R.mipmap.ic_filter_origina, "原图"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter01, "软化"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter02, "暗黑"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter03, "经典"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter04, "华丽"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter05, "复古"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter06, "黑白"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter07, "电影"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter08, "回忆"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter09, "优格"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter10, "流年"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter11, "发光"));
            imageModel.add(new FilterModel(R.mipmap.ic_filter12, "马赛克"));
        }
        return imageModel;
    }

    public static ArrayList<FilterModel> getVideoModel() {
        if (videoModel.isEmpty())
        {
            // The order of this array is the order shown in the list, with b.NONE first.
            for (b types : new b[]{b.NONE,
                    b.INVERT,
                    b.SEPIA,
                    b.BLACKANDWHITE,
                    b.TEMPERATURE,
                    b.OVERLAY,
                    b.BARRELBLUR,
                    b.POSTERIZE,
                    b.CONTRAST,
                    b.GAMMA,
                    b.HUE,
                    b.CROSSPROCESS,
                    b.GRAYSCALE,
                    b.CGACOLORSPACE}) {
                // The icon id and the title string resource id both come from calls on a for each
                // constant. The title is resolved through the application context when the list is
                // built.
                FilterModel model = new FilterModel(a.b(types),
                        App.getContext().getString(a.a(types)));
                model.setType(types);
                videoModel.add(model);

            }
        }
        return videoModel;
    }


    //初始化滤镜效果
    @SuppressLint("NonConstantResourceId")
    public static BaseMovieFilter initFilter(int icon) {
        // Only icons from getAlbumModel are matched. filter_default ("原图") and any other id fall
        // through to null, which callers get when no filter applies.
        switch (icon) {
            case R.drawable.filter_kuwahara:
                return new KuwaharaMovieFilter();
            case R.drawable.filter_gray:
                return new GrayMovieFilter();
            case R.drawable.filter_cameo:
                return new CameoMovieFilter();
            case R.drawable.filter_snow:
                return new SnowMovieFilter();
            case R.drawable.filter_1:
                // Icons filter_1 to filter_5 map in order to LutType A to E.
                return new LutMovieFilter(LutType.A);
            case R.drawable.filter_2:
                return new LutMovieFilter(LutType.B);
            case R.drawable.filter_3:
                return new LutMovieFilter(LutType.C);
            case R.drawable.filter_4:
                return new LutMovieFilter(LutType.D);
            case R.drawable.filter_5:
                return new LutMovieFilter(LutType.E);
        }
        return null;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public b getType() {
        return type;
    }

    public void setType(b type) {
        this.type = type;
    }
}
