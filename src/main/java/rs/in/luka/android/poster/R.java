package rs.in.luka.android.poster;

public final class R {
    public static final class array {
        public static final int cfg_predefined_sets=0x7f070001;
        public static final int cfg_slideshow_interval=0x7f070002;
        public static final int cfg_slideshow_interval_values=0x7f070003;
        public static final int ui_dialog_filter_options=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color_black=0x7f060002;
        public static final int color_blue=0x7f060001;
        public static final int color_white=0x7f060000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int counter_back=0x7f020002;
        public static final int face=0x7f020003;
        public static final int faces_gradient_bg=0x7f020004;
        public static final int faces_gradient_bg_hover=0x7f020005;
        public static final int faces_image_bg=0x7f020006;
        public static final int faces_list_selector=0x7f020007;
        public static final int faces_loading=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int icon_hires=0x7f02000a;
        public static final int icon_hires_2=0x7f02000b;
        public static final int imdb=0x7f02000c;
        public static final int laki=0x7f02000d;
        public static final int poster_not_loaded=0x7f02000e;
        public static final int predefined=0x7f02000f;
        public static final int reload=0x7f020010;
        public static final int rewind=0x7f020011;
        public static final int save=0x7f020012;
        public static final int search=0x7f020013;
        public static final int settings=0x7f020014;
        public static final int share=0x7f020015;
        public static final int slideshow=0x7f020016;
        public static final int slideshow_stop=0x7f020017;
        public static final int star=0x7f020018;
        public static final int text_back=0x7f020019;
    }
    public static final class id {
        public static final int button_cancel=0x7f09000b;
        public static final int button_clear=0x7f090009;
        public static final int button_ok=0x7f09000a;
        public static final int content=0x7f09000f;
        public static final int counter=0x7f090011;
        public static final int drop=0x7f090010;
        public static final int extra=0x7f090005;
        public static final int faces=0x7f090000;
        public static final int info=0x7f09000c;
        public static final int linearLayout1=0x7f090008;
        public static final int list_image=0x7f090002;
        public static final int menu_about=0x7f09001d;
        public static final int menu_browse=0x7f090018;
        public static final int menu_faces=0x7f090013;
        public static final int menu_predefined=0x7f090014;
        public static final int menu_rate=0x7f09001c;
        public static final int menu_reload=0x7f09001a;
        public static final int menu_rewind=0x7f090019;
        public static final int menu_save=0x7f09001b;
        public static final int menu_search=0x7f090012;
        public static final int menu_settings=0x7f090017;
        public static final int menu_share=0x7f090016;
        public static final int menu_slideshow=0x7f090015;
        public static final int name=0x7f090003;
        public static final int options=0x7f090006;
        public static final int pager=0x7f09000d;
        public static final int role=0x7f090004;
        public static final int search=0x7f090007;
        public static final int status=0x7f09000e;
        public static final int thumbnail=0x7f090001;
    }
    public static final class layout {
        public static final int faces=0x7f030000;
        public static final int faces_list_row=0x7f030001;
        public static final int faces_list_row_nothumb=0x7f030002;
        public static final int filter=0x7f030003;
        public static final int main=0x7f030004;
        public static final int poster=0x7f030005;
        public static final int search_drop_down_line=0x7f030006;
        public static final int status=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class string {
        public static final int cfg_app_rate=0x7f050029;
        public static final int cfg_poster_directory=0x7f050007;
        public static final int cfg_url_data=0x7f050002;
        public static final int cfg_url_faces=0x7f050032;
        public static final int cfg_url_param_actor=0x7f050026;
        public static final int cfg_url_param_category=0x7f050024;
        public static final int cfg_url_param_country=0x7f050023;
        public static final int cfg_url_param_device=0x7f050018;
        public static final int cfg_url_param_director=0x7f050022;
        public static final int cfg_url_param_imdbid=0x7f050035;
        public static final int cfg_url_param_list=0x7f05002c;
        public static final int cfg_url_param_title=0x7f050021;
        public static final int cfg_url_param_year=0x7f050025;
        public static final int cfg_url_poster=0x7f050001;
        public static final int menu_about=0x7f050006;
        public static final int menu_browse=0x7f050005;
        public static final int menu_faces=0x7f050034;
        public static final int menu_predefined=0x7f05002a;
        public static final int menu_rate=0x7f050028;
        public static final int menu_reload=0x7f050004;
        public static final int menu_rewind=0x7f050027;
        public static final int menu_save=0x7f050008;
        public static final int menu_search=0x7f050014;
        public static final int menu_settings=0x7f05003f;
        public static final int menu_share=0x7f050045;
        public static final int menu_slideshow=0x7f050037;
        public static final int menu_slideshow_stop=0x7f050038;
        public static final int pref_slideshow_interval_default=0x7f05003e;
        public static final int pref_slideshow_interval_key=0x7f05003d;
        public static final int pref_slideshow_interval_summary=0x7f05003c;
        public static final int pref_slideshow_interval_title=0x7f05003b;
        public static final int pref_status_default=0x7f050044;
        public static final int pref_status_key=0x7f050043;
        public static final int pref_status_summary=0x7f050042;
        public static final int pref_status_title=0x7f050041;
        public static final int prefs_title=0x7f050040;
        public static final int ui_actor=0x7f05001c;
        public static final int ui_app_name=0x7f050000;
        public static final int ui_arrow_placeholder=0x7f050031;
        public static final int ui_cancel=0x7f050012;
        public static final int ui_category=0x7f05001a;
        public static final int ui_clear_all=0x7f050016;
        public static final int ui_country=0x7f050019;
        public static final int ui_dialog_about_title=0x7f050013;
        public static final int ui_dialog_filter_add_label=0x7f05001d;
        public static final int ui_dialog_filter_information=0x7f05001f;
        public static final int ui_dialog_filter_searching_for=0x7f05001e;
        public static final int ui_dialog_filter_title=0x7f050015;
        public static final int ui_dialog_news_title=0x7f050036;
        public static final int ui_dialog_predefined_title=0x7f05002b;
        public static final int ui_director=0x7f05001b;
        public static final int ui_error=0x7f05000f;
        public static final int ui_extra_placeholder=0x7f050030;
        public static final int ui_file_not_saved=0x7f050046;
        public static final int ui_file_saved=0x7f050009;
        public static final int ui_loading_faces=0x7f050033;
        public static final int ui_loading_movie_data=0x7f05000c;
        public static final int ui_name_placeholder=0x7f05002e;
        public static final int ui_no=0x7f050010;
        public static final int ui_no_internet=0x7f05000d;
        public static final int ui_nothing_found=0x7f050003;
        public static final int ui_nothing_found_counter=0x7f05000b;
        public static final int ui_ok=0x7f050011;
        public static final int ui_photo_placeholder=0x7f05002d;
        public static final int ui_poster_share_text=0x7f050048;
        public static final int ui_poster_share_title=0x7f050047;
        public static final int ui_role_placeholder=0x7f05002f;
        public static final int ui_saving_file=0x7f05000a;
        public static final int ui_slideshow_start=0x7f050039;
        public static final int ui_slideshow_stop=0x7f05003a;
        public static final int ui_title=0x7f050017;
        public static final int ui_year=0x7f050020;
        public static final int ui_yes=0x7f05000e;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
