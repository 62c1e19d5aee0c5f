package com.allador.video.clip;

/** The view ids the screens look up, under the names they use. */
public final class ViewIds {

    public static final int adContainer = R.id.adContainer;
    public static final int add = R.id.add;
    public static final int backButton = R.id.backButton;
    public static final int btn_add_text = R.id.btn_add_text;
    public static final int cl_edit_text = R.id.cl_edit_text;
    public static final int container = R.id.container;
    public static final int cropView = R.id.cropView;
    public static final int emptyView = R.id.emptyView;
    public static final int et_content = R.id.et_content;
    public static final int feedbackInput = R.id.feedbackInput;
    public static final int fl_ad = R.id.fl_ad;
    public static final int frame_container = R.id.frame_container;
    public static final int ivEmpty = R.id.ivEmpty;
    public static final int iv_empty = R.id.iv_empty;
    public static final int recyclerLocal = R.id.recyclerLocal;
    public static final int recycler_filter = R.id.recycler_filter;
    public static final int recycler_tab2 = R.id.recycler_tab2;
    public static final int recycler_text_color = R.id.recycler_text_color;
    public static final int rl_sticker = R.id.rl_sticker;
    public static final int submitButton = R.id.submitButton;
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int topbar = R.id.topbar;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_hint_delete = R.id.tv_hint_delete;
    public static final int tv_tag = R.id.tv_tag;
    public static final int videoPlayer = R.id.videoPlayer;
    public static final int videoView = R.id.videoView;
    public static final int video_view = R.id.video_view;
    public static final int webView = R.id.webView;

    private ViewIds() {
    }
}
