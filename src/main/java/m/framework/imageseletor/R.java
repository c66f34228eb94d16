package m.framework.imageseletor;

public final class R {

    public static final class layout {
        public static final int activity_imagepreview = 2130903041;
        public static final int activity_imageselector = 2130903042;
        public static final int choose_list_item_camera = 2130903048;
        public static final int choose_list_item_folder = 2130903049;
        public static final int choose_list_item_image = 2130903050;
    }

    public static final class string {
        public static final int action_settings = 2131230722;
        public static final int app_name = 2131230720;
        public static final int folder_all = 2131230731;
        public static final int hello_world = 2131230721;
        public static final int msg_amount_limit = 2131230730;
        public static final int preview = 2131230729;
    }

    public static final class drawable {
        public static final int action_btn = 2130837505;
        public static final int asy = 2130837510;
        public static final int bg_titlebar_back = 2130837584;
        public static final int bg_top_titlebar = 2130837586;
        public static final int default_check = 2130837634;
        public static final int default_error = 2130837635;
        public static final int ic_launcher = 2130837670;
        public static final int status_selected = 2130837880;
        public static final int status_unselected = 2130837881;
        public static final int text_indicator = 2130837889;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296260;
        public static final int AppTheme = 2131296261;
    }

    public static final class dimen {
        public static final int folder_cover_size = 2131165201;
        public static final int image_size = 2131165199;
        public static final int space_size = 2131165200;
    }

    public static final class id {
        public static final int checkmark = 2131361831;
        public static final int cover = 2131361864;
        public static final int footer = 2131361834;
        public static final int id_bottom_bar = 2131361830;
        public static final int id_button_back = 2131361826;
        public static final int id_button_ok = 2131361828;
        public static final int id_category = 2131361835;
        public static final int id_image_grid = 2131361832;
        public static final int id_preview = 2131361836;
        public static final int id_title_text = 2131361827;
        public static final int id_topbar = 2131361825;
        public static final int image = 2131361868;
        public static final int indicator = 2131361865;
        public static final int mask = 2131361869;
        public static final int name = 2131361866;
        public static final int size = 2131361867;
        public static final int timeline_area = 2131361833;
        public static final int viewer = 2131361829;
    }
}
