/*
 * Describes the transitions offered for photo movies. Each entry pairs an icon and a title with
 * the PhotoMovieType it selects, and all callers share one static list that is filled on first
 * use.
 */
package com.allador.video.clip.entity;

import com.allador.video.clip.R;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

import java.util.ArrayList;

// 转场状态的数组数据


//转场类 包含 图标+转场方式+转场功能描述
public class TurnModel {

    private final String title;
    private final PhotoMovieType type;
    private final int icon;

    private static final ArrayList<TurnModel> turnModel = new ArrayList<>();

    public TurnModel(int icon, String title, PhotoMovieType types) {
        this.icon = icon;
        this.title = title;
        this.type = types;
    }

    public int getIcon() {
        return icon;
    }
    public String getTitle() {
        return title;
    }
    public PhotoMovieType getType(){return type;}
    /**
     * The seven entries are added only while the list is empty. The returned list is the shared
     * static instance, so its position order defines both the order shown and the mapping from
     * position to PhotoMovieType.
     */
    public static ArrayList<TurnModel> getTurnModel() {
        if (turnModel.isEmpty()) {
            turnModel.add(new TurnModel(R.mipmap.ic_turn01, "从右往左", PhotoMovieType.HORIZONTAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn02, "从下往上", PhotoMovieType.VERTICAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn03, "上下左右", PhotoMovieType.SCALE_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn04, "分屏进入", PhotoMovieType.WINDOW));
            turnModel.add(new TurnModel(R.mipmap.ic_turn05, "放大", PhotoMovieType.GRADIENT));
            turnModel.add(new TurnModel(R.mipmap.ic_turn06, "缩小", PhotoMovieType.SCALE));
            turnModel.add(new TurnModel(R.mipmap.ic_turn07, "闪动", PhotoMovieType.THAW));
        }
        return turnModel;
    }
}
