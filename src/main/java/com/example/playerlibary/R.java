package com.example.playerlibary;

public final class R {

    public static final class layout {
        public static final int activity_main = 2130903044;
        public static final int biz_video_media_controller = 2130903047;
        public static final int super_vodeo_player_layout = 2130903184;
        public static final int video_easy_switcher_layout = 2130903187;
    }

    public static final class string {
        public static final int action_settings = 2131230722;
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230721;
    }

    public static final class anim {
        public static final int anim_enter_from_bottom = 2130968576;
        public static final int anim_exit_from_bottom = 2130968577;
        public static final int biz_news_detailpage_loading_large_anim = 2130968578;
    }

    public static final class color {
        public static final int biz_audio_progress_bg = 2131099648;
        public static final int biz_audio_progress_first = 2131099649;
        public static final int biz_audio_progress_second = 2131099650;
        public static final int black_a10_color = 2131099655;
        public static final int default_bg =       2131099651; //加载等待背景色 默认
        public static final int divider_color =  2131099654;//标题栏 切换 tab 下划线颜色
        public static final int normal_color =   2131099653;
        public static final int select_color =   2131099652;
        public static final int switcher_item_text_selector = 2131099739;
    }

    public static final class drawable {
        public static final int bg_black_a10_selector = 2130837518;
        public static final int biz_audio_sublist_item_img_icon = 2130837599;
        public static final int biz_news_detailpage_loading_large_icon = 2130837600;
        public static final int biz_news_list_ad_video_close_btn = 2130837601;
        public static final int biz_video_bar_bg = 2130837602;
        public static final int biz_video_danmaku_switcher_bg = 2130837603;
        public static final int biz_video_danmaku_write = 2130837604;
        public static final int biz_video_expand = 2130837605;
        public static final int biz_video_list_play_icon_big = 2130837606;
        public static final int biz_video_pause = 2130837607;
        public static final int biz_video_play = 2130837608;
        public static final int biz_video_progress_thumb = 2130837609;
        public static final int biz_video_progressbar = 2130837610;
        public static final int biz_video_shrink = 2130837611;
        public static final int dlna_tv_btn_bg_selector = 2130837639;
        public static final int ic_action_bulb = 2130837661;
        public static final int ic_action_music_2 = 2130837662;
        public static final int ic_launcher = 2130837670;
        public static final int icon_tv = 2130837776;
        public static final int icon_tv_big = 2130837777;
        public static final int icon_tv_small = 2130837778;
        public static final int icon_tv_small_gray = 2130837779;
        public static final int icon_tv_small_white = 2130837780;
        public static final int shipin_shang = 2130837870;
        public static final int shipin_xia = 2130837871;
        public static final int video_format_switcher_bg = 2130837896;
    }

    public static final class style {
    	//视频播放视图各种按钮以及 进度条 显示文字样式
        public static final int player_controller_divider =  2131296257;//视频文件时长分割线
        public static final int player_controller_text =     2131296258;//视频文件当前进度时间
        public static final int switcher_item_text_style =   2131296259;//视频播放视图 右上角 流畅 高清 样式
        public static final int video_progressbar_style = 2131296256; //视频播放进度条样式
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int media_controller_bottom_margin =      2131165190;//点播 视频播放视图 底部进度条距离底部 边距
        public static final int media_controller_button_height =      2131165192;//点播 视频播放视图 底部 按钮图片 (小窗 或全屏小箭头) 高度
        public static final int media_controller_button_width =       2131165193;//点播 视频播放视图 底部 按钮图片 (小窗 或全屏小箭头) 宽度
        public static final int media_controller_seekbar_height =     2131165188;//点播 视频播放视图 底部 进度条 高度
        public static final int media_controller_seekbar_width =      2131165187;//点播 视频播放视图 底部 进度条 宽度
        public static final int media_controller_text_size =          2131165186;//文字大小
        public static final int media_controller_top_margin =         2131165189;//点播 视频播放视图 底部 进度条 距离顶部 边距
        public static final int media_controller_view_height =        2131165191;//点播 视频播放视图 底部 视图 高度
    }

    public static final class id {
        public static final int controller = 2131362371;//媒体控制 视图 控制 左上角  暂停 or 继续 按钮  底部进度条 右下角 小窗切换 按钮
        public static final int expand = 2131361860;//右边 全屏小箭头按钮
        public static final int media_controller_progress = 2131361858;//进度条
        public static final int pause = 2131361857;//暂停 or 继续  视图
        public static final int progressbar = 2131362372; //底部进度条
        public static final int shrink = 2131361861; //右边 小窗口小箭头按钮
        public static final int switcher_item_container = 2131362375; //右上角 切换视频清晰度 流畅 高清 按钮视图
        public static final int switcher_select = 2131362376;  //右上角 切换视频清晰度 流畅 高清 按钮 外层容器
        public static final int time = 2131361859;//底部 视频播放进度时间
        public static final int video_close_view = 2131362373;
        public static final int video_format_switcher = 2131361863;
        public static final int video_inner_container = 2131362370;
        public static final int video_share_tv_view = 2131362374;
        public static final int video_src_switcher = 2131361862; //媒体控制 视图 控制 右上角 视频格式 切换
        public static final int video_view = 2131361874;//视频显示 view
    }
}
