package com.syrotro.omc.information.android;

public final class R {
	public static final class anim {
		/** 透明度的改变
		 */
		public static final int omc_alpha_action = 0x7f040000;
		/**
		 * 缩放动画
		 */
		public static final int omc_scale_action = 0x7f040001;
	}
	public static final class array {
		public static final int base_notification_display_rule_classname=0x7f0a0001;
		public static final int email=0x7f0a0000;
	}
	public static final class attr {
		public static final int loading_pic=0x7f010000;
		public static final int batchId=0x7f010001;
		public static final int mode=0x7f010002;
		public static final int viewAbove=0x7f010003;
		public static final int viewBehind=0x7f010004;
		public static final int behindOffset=0x7f010005;
		public static final int behindWidth=0x7f010006;
		public static final int behindScrollScale=0x7f010007;
		public static final int touchModeAbove=0x7f010008;
		public static final int touchModeBehind=0x7f010009;
		public static final int shadowDrawable=0x7f01000a;
		public static final int shadowWidth=0x7f01000b;
		public static final int fadeEnabled=0x7f01000c;
		public static final int fadeDegree=0x7f01000d;
		public static final int selectorEnabled=0x7f01000e;
		public static final int selectorDrawable=0x7f01000f;
	}
	public static final class color {
		/**背景颜色 
         */
		public static final int background=0x7f060000;
		/**
		 * 白色
		 */
		public static final int white = 0x7f060001;
		public static final int gray = 0x7f060002;
		public static final int black = 0x7f060003;
		/**
		 * 橙黄
		 */
		public static final int orange = 0x7f060004;
		public static final int red = 0x7f060005;
		public static final int blue = 0x7f060006;
		public static final int pink = 0x7f060007;
		public static final int green = 0x7f06000a;
		public static final int grey = 0x7f06000b;
		public static final int coffee = 0x7f060009;
		public static final int yellow = 0x7f060008;
		public static final int transparent = 0x7f06000c;
		/**
		 * 顶部栏的颜色
		 */
		public static final int top_bar = 0x7f06000d;
		public static final int top_bar1 = 0x7f06000e;
		/**
		 * 右边按钮背景颜色
		 */
		public static final int right_bg_color = 0x7f06000f;
		/**
		 * 主窗口背景色
		 */
		public static final int main_bg_color = 0x7f060010;
		/**
		 * 透明色
		 */
		public static final int item_transparent_color = 0x7f060011;
		/**
		 * 信息列表项长按的颜色
		 */
		public static final int list_item_long_press_bg = 0x7f060013;
		public static final int refreshable_bg_color = 0x7f060012;
		/**
		 * 公共背景色
		 */
		public static final int Common_Background_color=0x7f060016;
		/**
		 * 公共白色背景色
		 */
		public static final int Common_white_Background_color=0x7f060017;
		public static final int Orange_Background_color=0x7f06001c;
		public static final int font_White_color=0x7f060014;
		public static final int font_black_color=0x7f060015;
		public static final int common_mainTitle_color=0x7f060018;
		public static final int common_subTitle_color=0x7f060019;
		public static final int common_tip_title_color=0x7f06001a;
		public static final int font_Text1_color=0x7f06001d;
		public static final int font_TextBlue1_color=0x7f06001e;
		public static final int font_TextBlue2_color=0x7f06001f;
		public static final int font_TextBlackFocus_color=0x7f060020;
		public static final int font_TextRed_color=0x7f060021;
		public static final int linearlayout_SeparateTop_color=0x7f060022;
		public static final int linearlayout_Separatedown_color=0x7f060023;
		public static final int listView_focusblue_color=0x7f060024;
		public static final int linearlayout_Gray_color=0x7f060025;
		public static final int linearlayout_White_color=0x7f060026;
		public static final int ListView_Background_color=0x7f060027;
		public static final int right_button_text_color=0x7f060028;
		public static final int listView_new_index_item_gray_color=0x7f060029;
		public static final int font_TextGray_color=0x7f06002a;
		public static final int list_item_focus_backgroud=0x7f06002b;
		public static final int font_color_six=0x7f06002c;
		public static final int register_guide_color_default=0x7f06002d;
		public static final int register_guide_color_one=0x7f06002e;
		public static final int register_guide_color_two=0x7f06002f;
		public static final int register_guide_color_three=0x7f060030;
		public static final int register_guide_color_four=0x7f060031;
		public static final int register_guide_color_five=0x7f060032;
		public static final int register_guide_color_six=0x7f060033;
		public static final int Green_Background_color=0x7f060034;
		public static final int transparent_background=0x7f060035;
		public static final int transparent_background2=0x7f060036;
		public static final int area_name_color=0x7f060037;
		public static final int area_name_selected_color=0x7f060038;
		public static final int select_community_top_background=0x7f060039;
		public static final int write_your_advice_color=0x7f06001b;
		/**
		 * 建议的输入框的按钮的颜色
		 */
		public static final int advice_buttom_background=0x7f060062;
		/**
		 * 投诉反馈 tab鼠标点下去的颜色
		 */
		public static final int feedback_tab_pressed=0x7f060061;
		/**
		 * 语音按钮字体的颜色
		 */
		public static final int voice_Buttom_item_text_color=0x7f060063;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin =0x7f090000; 
		public static final int activity_vertical_margin =0x7f090001;
		public static final int common_detail_title_size=0x7f090002;
		public static final int common_detail_hint_size=0x7f090003;
		public static final int common_detail_tab_title_size=0x7f090004;
		public static final int common_detail_body_size=0x7f090005;
		public static final int common_content_list_title_size=0x7f090006;
		public static final int common_content_list_summary_size=0x7f090007;
		public static final int common_content_list_hint_size=0x7f090008;
		public static final int common_menu_list_title_size=0x7f090009;
		public static final int common_TopFont_size=0x7f09000a;
		public static final int common_Text1_size=0x7f09000b;
		public static final int common_TextBlue_size=0x7f09000c;
		public static final int common_Text2_size=0x7f09000d;
		public static final int common_Text3_size=0x7f09000e;
		public static final int survey_detail_tab_padding=0x7f09000f;
		public static final int service_category_tab_padding=0x7f090010;
		public static final int big_head_size=0x7f090011;
		public static final int user_info_head_size=0x7f090012;
		public static final int padding_bottom_size=0x7f090013;
		public static final int distance_2 = 0x7f090016;
		public static final int distance_5 = 0x7f090015;
		/**
		 * 10像素的距离
		 */
		public static final int distance_10 = 0x7f090014;
		/**
		 * 8像素的距离
		 */
		public static final int distance_8 = 0x7f090017;
		/**
		 * 列表项的相邻间隔
		 */
		public static final int list_item_margin = 0x7f090018;
		/**
		 * 顶部条的高度
		 */
		public static final int top_navigation_height = 0x7f090019;
		/**
		 * 列表Item的高度
		 */
		public static final int list_view_item_height = 0x7f09001a;
		/**
		 * 编辑框的高度
		 */
		public static final int edit_text_height = 0x7f09001b;
		public static final int user_headtotop = 0x7f09001c;
		public static final int user_headtoleft = 0x7f09001d;
		/**
		 * 之许文本输入框距离顶部的高度
		 */
		public static final int user_common_input_view_top=0x7f09001e;
		public static final int title_dialog_item_height=0x7f09001f;
		public static final int title_dialog_item_width=0x7f090020;
		public static final int select_by_eara_text_size_28=0x7f090021;
		public static final int padding_5=0x7f090022;
		public static final int padding_8=0x7f090023;
		public static final int community_padding_10=0x7f090027;
		public static final int community_padding_12=0x7f090024;
		public static final int community_padding_15=0x7f090026;
		public static final int community_padding_7=0x7f090025;
		public static final int community_padding_20=0x7f090028;
		public static final int common_space_distance_51=0x7f090032;
		public static final int common_space_distance_40=0x7f090033;
		public static final int common_space_distance_6=0x7f090034;
		public static final int common_space_distance_20=0x7f090035;
		public static final int area_name_size_20=0x7f09002a;
		public static final int community_margin_8=0x7f090029;
		public static final int voice_bottum_item_margin_30=0x7f090043;
	}
	public static final class drawable {
		/**
		 * 列车信息发布
		 */
		public static final int omc_train_trends =0x7f020230;
		
		public static final int about_icon=0x7f020000;
		public static final int alert=0x7f020030;
		public static final int alert_login=0x7f020031;
		public static final int anonymous_checked_icon=0x7f020032;
		public static final int anonymous_icon_x=0x7f020033;
		public static final int anonymous_nochecked_icon=0x7f020034;
		public static final int approve_bg_approved=0x7f020035;
		public static final int approve_bg_normal=0x7f020036;
		public static final int approve_bg_pressed=0x7f020037;
		/**
		 * 小的 赞
		 */
		public static final int approve_bg_small_approved=0x7f020038;
		public static final int approve_bg_small_normal=0x7f020039;
		public static final int arc_main_menu_normal=0x7f02003a;
		public static final int arc_main_menu_plus=0x7f02003b;
		public static final int arc_main_menu_press=0x7f02003c;
		public static final int arc_menu_placeholder_image=0x7f02003d;
		public static final int arc_sub_menu_bg_focus=0x7f02003e;
		public static final int arc_sub_menu_bg_normal=0x7f02003f;
		public static final int arc_sub_menu_item_bg=0x7f020040;
		public static final int arc_sub_menu_item_bg_x=0x7f020041;
		public static final int back_button_formal=0x7f020042;
		public static final int back_button_press=0x7f020043;
		public static final int base_album_button=0x7f020044;
		public static final int base_album_button1=0x7f020045;
		public static final int base_album_button_x=0x7f020046;
		public static final int base_bluetextviewbackground_x=0x7f020047;
		public static final int base_button_bg=0x7f020048;
		public static final int base_button_formal=0x7f020049;
		public static final int base_button_press=0x7f02004a;
		public static final int base_button_red_formal=0x7f02004b;
		public static final int base_button_red_x=0x7f02004c;
		public static final int base_button_x=0x7f02004d;
		public static final int base_buttonbluerectangle1_button=0x7f02004e;
		public static final int base_buttonbluerectangle_button=0x7f02004f;
		public static final int base_buttonbluerectangle_x=0x7f020050;
		public static final int base_checkbox_checkbox=0x7f020051;
		public static final int base_checkbox_checkbox1=0x7f020052;
		public static final int base_checkbox_password_x=0x7f020053;
		public static final int base_checkbox_x=0x7f020054;
		public static final int base_clock1_x=0x7f020055;
		public static final int base_clock_x=0x7f020056;
		public static final int base_detail_tab_btn_bg=0x7f020057;
		public static final int base_doc_button_x=0x7f020058;
		public static final int base_draw_error_x=0x7f020059;
		public static final int base_draw_error_x_1=0x7f02005a;
		public static final int base_draw_error_x_2=0x7f02005b;
		public static final int base_draw_error_xx=0x7f02005c;
		public static final int base_draw_x=0x7f02005d;
		public static final int base_image_close=0x7f02005e;
		public static final int base_itembackground2_linearlayout=0x7f020062;
		public static final int base_itembackground_linearlayout=0x7f020063;
		public static final int base_itembackground_linearlayout_none=0x7f020064;
		public static final int base_noheadimage_linearlayout=0x7f020065;
		public static final int base_noheadimagepicture_linearlayout=0x7f020066;
		public static final int base_picture_button=0x7f020067;
		public static final int base_picture_button1=0x7f020068;
		public static final int base_picture_button_x=0x7f020069;
		public static final int base_popbackground_linearlayout=0x7f02006a;
		public static final int base_popbackground_linearlayout_right=0x7f02006b;
		public static final int base_splash_button_x=0x7f02006c;
		public static final int base_tabhostbackgroud_button=0x7f02006d;
		public static final int base_tabhostbackgroud_linearlayout=0x7f02006e;
		public static final int base_user_setting_item_bg=0x7f02006f;
		public static final int base_user_setting_item_separate_line=0x7f020070;
		public static final int base_voice_bg1=0x7f020071;
		public static final int base_voice_bg2=0x7f020072;
		public static final int base_voice_bg3=0x7f020073;
		public static final int bg=0x7f020074;
		public static final int bg_header_top=0x7f020075;
		public static final int border=0x7f020076;
		public static final int bottomview_radio_selector=0x7f020077;
		public static final int camera_crop_height=0x7f02007a;
		public static final int camera_crop_width=0x7f02007b;
		public static final int cancel_complaint_bg=0x7f02007c;
		public static final int category_tab_btn_bg=0x7f02007d;
		public static final int choose_community_bg=0x7f02007e;
		public static final int choose_community_button_bg=0x7f02007f;
		public static final int collect_bg_collected=0x7f020082;
		public static final int collect_bg_normal=0x7f020083;
		public static final int collect_bg_pressed=0x7f020084;
		public static final int common_a1_radiobutton=0x7f020085;
		public static final int common_a1radiobutton_x=0x7f020086;
		public static final int common_a_radiobutton=0x7f020087;
		public static final int common_address_imageview=0x7f020088;
		public static final int common_back1_button=0x7f020089;
		public static final int common_back_button=0x7f02008a;
		public static final int common_back_x=0x7f02008b;
		public static final int common_background_focus_change=0x7f02008c;
		public static final int common_background_focus_unchange=0x7f02008d;
		public static final int common_backgrounddown_linearlayout=0x7f02008e;
		public static final int common_backgroundprogressbar_linearlayout=0x7f02008f;
		public static final int common_backgroundtop_linearlayout=0x7f020090;
		public static final int common_bg_x_whitebutton=0x7f020091;
		public static final int common_blueaddress_imageview1=0x7f020092;
		public static final int common_blueaddress_imageview2=0x7f020093;
		public static final int common_blueaddress_imageview_x=0x7f020094;
		public static final int common_bottom_button=0x7f020095;
		public static final int common_button1_button=0x7f020096;
		public static final int common_button_button=0x7f020097;
		public static final int common_button_button_enable=0x7f020098;
		public static final int common_button_x=0x7f020099;
		public static final int common_checkbox0_checkbox=0x7f02009a;
		public static final int common_checkbox1_checkbox=0x7f02009b;
		public static final int common_checkbox_checkbox=0x7f02009c;
		public static final int common_checkbox_x=0x7f02009d;
		public static final int common_complain1_tabhost=0x7f02009e;
		public static final int common_complain_tabhost=0x7f02009f;
		public static final int common_data_empty=0x7f0200a0;
		public static final int common_data_loaded_fail=0x7f0200a1;
		public static final int common_data_loading=0x7f0200a2;
		public static final int common_data_submit=0x7f0200a3;
		public static final int common_dottedline_linearlayout=0x7f0200a4;
		public static final int common_dottedline_x=0x7f0200a5;
		public static final int common_down_load_icon_bg_x=0x7f0200a6;
		public static final int common_down_load_icon_formal_bg=0x7f0200a7;
		public static final int common_down_load_icon_press_bg=0x7f0200a8;
		public static final int common_expand_down_formal=0x7f0200a9;
		public static final int common_expand_down_press=0x7f0200aa;
		public static final int common_expand_x=0x7f0200ab;
		public static final int common_file_icon=0x7f0200ac;
		public static final int common_focus_tabhost=0x7f0200ad;
		public static final int common_fold_icon=0x7f0200ae;
		public static final int common_fuwu=0x7f0200af;
		public static final int common_fuwu2=0x7f0200b0;
		public static final int common_governmentsffairs1_tabhost=0x7f0200b1;
		public static final int common_governmentsffairs_tabhost=0x7f0200b2;
		public static final int common_grid_item_bg=0x7f0200b3;
		public static final int common_head_white_bg=0x7f0200b4;
		public static final int common_input1_editview=0x7f0200b5;
		public static final int common_input_editview=0x7f0200b6;
		public static final int common_input_editview_x=0x7f0200b7;
		public static final int common_into1_button=0x7f0200b8;
		public static final int common_into_button=0x7f0200b9;
		public static final int common_into_x=0x7f0200ba;
		public static final int common_labelblue_textview=0x7f0200bb;
		public static final int common_lineblue_linearlayout_x=0x7f0200bc;
		public static final int common_menu1_button=0x7f0200bd;
		public static final int common_menu_button=0x7f0200be;
		public static final int common_menu_x=0x7f0200bf;
		public static final int common_message1_tabhost=0x7f0200c0;
		public static final int common_message_imageview=0x7f0200c1;
		public static final int common_message_tabhost=0x7f0200c2;
		public static final int common_more1_tabhost=0x7f0200c3;
		public static final int common_more_tabhost=0x7f0200c4;
		public static final int common_new1_tabhost=0x7f0200c5;
		public static final int common_new_notice=0x7f0200c6;
		public static final int common_new_tabhost=0x7f0200c7;
		public static final int common_plane_x=0x7f0200c8;
		public static final int common_praise_x=0x7f0200c9;
		public static final int common_progressbar_bg_focus=0x7f0200ca;
		public static final int common_progressbar_bg_normal=0x7f0200cb;
		public static final int common_progressbar_style=0x7f0200cc;
		public static final int common_put1_button=0x7f0200cd;
		public static final int common_put_button=0x7f0200ce;
		public static final int common_put_button_2=0x7f0200cf;
		public static final int common_put_button_3=0x7f0200d0;
		public static final int common_put_x=0x7f0200d1;
		public static final int common_questionnaire1_tabhost=0x7f0200d2;
		public static final int common_questionnaire_tabhost=0x7f0200d3;
		public static final int common_radiobutton_button_check=0x7f0200d4;
		public static final int common_radiobutton_button_x=0x7f0200d5;
		public static final int common_repeat_bg_x=0x7f0200d6;
		public static final int common_search1_button=0x7f0200d7;
		public static final int common_search_button=0x7f0200d8;
		public static final int common_search_button_x=0x7f0200d9;
		public static final int common_select_textsize=0x7f0200da;
		public static final int common_share_1=0x7f0200db;
		public static final int common_share_2=0x7f0200dc;
		public static final int common_share_x=0x7f0200dd;
		public static final int common_shrink_linearlayout=0x7f0200de;
		public static final int common_spread_linearlayout=0x7f0200df;
		public static final int common_star_x=0x7f0200e0;
		public static final int common_supervise1_tabhost=0x7f0200e1;
		public static final int common_supervise_tabhost=0x7f0200e2;
		public static final int common_title_down_x=0x7f0200e3;
		public static final int common_top_navigation_bg=0x7f0200e4;
		public static final int common_top_navigation_bg_x=0x7f0200e5;
		public static final int common_top_navigation_transparent_bg=0x7f0200e6;
		public static final int common_topadd1_buttont=0x7f0200e7;
		public static final int common_topadd_button_x=0x7f0200e8;
		public static final int common_topadd_buttont=0x7f0200e9;
		public static final int common_traffic_get_location=0x7f0200ea;
		public static final int common_traffic_location_btn_bg_normal=0x7f0200eb;
		public static final int common_traffic_location_btn_bg_pressed=0x7f0200ec;
		public static final int common_traffic_location_btn_bg_x=0x7f0200ed;
		public static final int common_up1_button=0x7f0200ee;
		public static final int common_up_button=0x7f0200ef;
		public static final int common_up_button_x=0x7f0200f0;
		public static final int common_whitebutton_bg_normal=0x7f0200f1;
		public static final int community_choose_1=0x7f0200f2;
		public static final int community_choose_2=0x7f0200f3;
		public static final int community_choose_3=0x7f0200f4;
		public static final int community_choose_4=0x7f0200f5;
		public static final int community_choose_5=0x7f0200f6;
		public static final int community_choose_flag=0x7f0200f7;
		public static final int community_default_org_logo=0x7f0200f8;
		public static final int community_no_data=0x7f0200f9;
		public static final int community_no_this_function=0x7f0200fa;
		public static final int community_select_save_text_color=0x7f0200fb;
		public static final int community_write_layout_bg=0x7f0200fc;
		public static final int cursor=0x7f020114;
		public static final int detail_ext_body=0x7f020115;
		public static final int detail_ext_title=0x7f020116;
		public static final int diaocha_bg=0x7f020118;
		public static final int disclaimer_btn_bg=0x7f020119;
		public static final int disclaimer_icon_normal=0x7f02011a;
		public static final int disclaimer_icon_press=0x7f02011b;
		public static final int doc_def=0x7f02011c;
		public static final int doc_sel=0x7f02011d;
		public static final int edit_checked_icon=0x7f02011e;
		public static final int edit_icon_x=0x7f02011f;
		public static final int edit_nochecked_icon=0x7f020120;
		public static final int enroll_bg_enrolled=0x7f020123;
		public static final int enroll_bg_normal=0x7f020124;
		public static final int feedback_add_detail_index_layout_bg=0x7f020128;
		public static final int feedback_add_detail_index_no_top_layout_bg=0x7f020129;
		public static final int feedback_add_show_location=0x7f02012a;
		public static final int feedback_collect_list_normal=0x7f02012b;
		public static final int feedback_collect_list_pressed=0x7f02012c;
		public static final int feedback_collect_normal=0x7f02012d;
		public static final int feedback_collect_pressed=0x7f02012e;
		public static final int feedback_delete=0x7f02012f;
		public static final int feedback_detail_gridview_item_a2=0x7f020130;
		public static final int feedback_detail_item_left=0x7f020131;
		public static final int feedback_detail_item_right=0x7f020132;
		public static final int feedback_environment_imageview=0x7f020133;
		public static final int feedback_hygienism_imageview=0x7f020134;
		public static final int feedback_location=0x7f020135;
		public static final int feedback_multiple_imageview=0x7f020136;
		public static final int feedback_praise_normal=0x7f020137;
		public static final int feedback_praise_pressed=0x7f020138;
		public static final int feedback_safe_imageview=0x7f020139;
		public static final int feedback_traffic_imageview=0x7f02013a;
		public static final int file=0x7f02013c;
		public static final int file_brower_list_item_color_bg=0x7f02013d;
		public static final int focused=0x7f02013e;
		public static final int folder=0x7f02013f;
		public static final int fragement_black_bg=0x7f020140;
		public static final int fragement_gray=0x7f020141;
		public static final int fragement_left_down=0x7f020142;
		public static final int fragement_left_up=0x7f020143;
		public static final int fragement_search=0x7f020144;
		public static final int fragement_while=0x7f020145;
		public static final int gray_background=0x7f020146;
		public static final int guide_bg=0x7f020149;
		public static final int guide_index_normal=0x7f02014a;
		public static final int guide_index_selected=0x7f02014b;
		public static final int head_bg=0x7f02014c;
		public static final int ic_launcher=0x7f02014f;
		public static final int ic_pulltorefresh_arrow=0x7f020150;
		public static final int ic_pulltorefresh_up=0x7f020151;
		public static final int icon=0x7f020152;
		public static final int image_delete=0x7f020183;
		public static final int image_load_error=0x7f020184;
		public static final int image_load_error1=0x7f020185;
		public static final int image_loading=0x7f020186;
		public static final int image_loading_bg=0x7f020187;
		public static final int image_loading_small=0x7f020188;
		public static final int indicator_autocrop=0x7f020189;
		public static final int information_collect_after_select=0x7f02018a;
		public static final int information_collect_before_select=0x7f02018b;
		public static final int information_collect_select=0x7f02018c;
		public static final int information_collect_state_selected=0x7f02018d;
		public static final int information_collect_x=0x7f02018e;
		public static final int information_comment_person_pic=0x7f02018f;
		public static final int information_edit=0x7f020190;
		public static final int information_edit_1=0x7f020191;
		public static final int information_edit_2=0x7f020192;
		public static final int information_edit_x=0x7f020193;
		public static final int information_edittext_bg=0x7f020194;
		public static final int information_feedback_count_x=0x7f020195;
		public static final int information_feekback_count1=0x7f020196;
		public static final int information_feekback_count2=0x7f020197;
		public static final int information_header_menu_bar_bg=0x7f020198;
		public static final int information_list_item_background=0x7f020199;
		public static final int information_list_item_join_count_icon=0x7f02019a;
		public static final int information_menu_item_bg_press=0x7f02019b;
		public static final int information_news_comment_icon=0x7f02019c;
		public static final int information_no_data_found=0x7f02019d;
		public static final int information_praise_after_select=0x7f02019e;
		public static final int information_praise_before_select=0x7f02019f;
		public static final int information_praise_select=0x7f0201a0;
		public static final int information_praise_state_selected=0x7f0201a1;
		public static final int information_praise_x=0x7f0201a2;
		public static final int information_share_mail_x=0x7f0201a3;
		public static final int information_share_phone_x=0x7f0201a4;
		public static final int information_share_qqw_x=0x7f0201a5;
		public static final int information_share_sina_x=0x7f0201a6;
		public static final int information_share_x=0x7f0201a7;
		public static final int information_text_select_bg=0x7f0201a8;
		public static final int join_button_bg=0x7f0201a9;
		public static final int jtj_icon=0x7f0201aa;
		public static final int left_r=0x7f0201ac;
		public static final int list_inner_item_background_buttom=0x7f0201c3;
		public static final int list_inner_item_background_top=0x7f0201c4;
		public static final int list_item_color_bg=0x7f0201c5;
		public static final int list_item_praise_count_background=0x7f0201c6;
		public static final int login_del=0x7f0201c7;
		public static final int login_guide_normal=0x7f0201c8;
		public static final int login_guide_pressed=0x7f0201c9;
		public static final int login_password_icon=0x7f0201ca;
		public static final int map_checked_icon=0x7f0201cc;
		public static final int map_icon_x=0x7f0201ce;
		public static final int map_nochecked_icon=0x7f0201cf;
		public static final int multiphoto_cb_normal=0x7f0201d1;
		public static final int multiphoto_cb_on=0x7f0201d2;
		public static final int multiphoto_ssp_queding_btn=0x7f0201d3;
		public static final int mylife_bottombtn_bg_normal=0x7f0201d4;
		public static final int mylife_bottombtn_bg_press=0x7f0201d5;
		public static final int navigation_1=0x7f0201da;
		public static final int navigation_2=0x7f0201db;
		public static final int navigation_3=0x7f0201dc;
		public static final int navigation_4=0x7f0201dd;
		public static final int navigation_5=0x7f0201de;
		public static final int navigation_bg=0x7f0201df;
		public static final int navigation_start_button=0x7f0201e0;
		public static final int next_button=0x7f0201e1;
		public static final int nofocused=0x7f0201e2;
		public static final int notification_add_imageview1=0x7f0201e3;
		public static final int notification_add_imageview2=0x7f0201e4;
		public static final int notification_add_imageview_x=0x7f0201e5;
		public static final int notification_appendix_imageview=0x7f0201e6;
		public static final int notification_bg_linearlayout=0x7f0201e7;
		public static final int notification_blackbackground_linearlayout=0x7f0201e8;
		public static final int notification_centre_linearlayout=0x7f0201e9;
		public static final int notification_centre_linearlayout_sel=0x7f0201ea;
		public static final int notification_comment1_tabhost=0x7f0201eb;
		public static final int notification_comment_tabhost=0x7f0201ec;
		public static final int notification_del1_button=0x7f0201ed;
		public static final int notification_del_button=0x7f0201ee;
		public static final int notification_del_button_x=0x7f0201ef;
		public static final int notification_down_linearlayout=0x7f0201f0;
		public static final int notification_feedback1_tabhost=0x7f0201f1;
		public static final int notification_feedback_tabhost=0x7f0201f2;
		public static final int notification_feedback_tabhost_x=0x7f0201f3;
		public static final int notification_feedbackblue1_tabhost=0x7f0201f4;
		public static final int notification_feedbackblue_tabhost=0x7f0201f5;
		public static final int notification_hint1_imageview=0x7f0201f6;
		public static final int notification_hint_imageview=0x7f0201f7;
		public static final int notification_image_imageview1=0x7f0201f8;
		public static final int notification_image_imageview2=0x7f0201f9;
		public static final int notification_image_imageview_x=0x7f0201fa;
		public static final int notification_input_edittext=0x7f0201fb;
		public static final int notification_lj_imageview=0x7f0201fc;
		public static final int notification_ljgrey_imageview=0x7f0201fd;
		public static final int notification_mail_imageview=0x7f0201fe;
		public static final int notification_mailgrey_imageview=0x7f0201ff;
		public static final int notification_minus1_button=0x7f020200;
		public static final int notification_minus_button=0x7f020201;
		public static final int notification_minus_button_x=0x7f020202;
		public static final int notification_news1_imageview=0x7f020203;
		public static final int notification_news_imageview=0x7f020204;
		public static final int notification_phone_imageview=0x7f020205;
		public static final int notification_phonegrey_imageview=0x7f020206;
		public static final int notification_picture_imageview1=0x7f020207;
		public static final int notification_picture_imageview2=0x7f020208;
		public static final int notification_picture_imageview_x=0x7f020209;
		public static final int notification_plane1_tabhost=0x7f02020a;
		public static final int notification_plane_tabhost=0x7f02020b;
		public static final int notification_plane_tabhost_x=0x7f02020c;
		public static final int notification_praise1_tabhost=0x7f02020d;
		public static final int notification_praise_tabhost=0x7f02020e;
		public static final int notification_praiseblue1_tabhost=0x7f02020f;
		public static final int notification_praiseblue_tabhost=0x7f020210;
		public static final int notification_proclamation1_imageview=0x7f020211;
		public static final int notification_proclamation_imageview=0x7f020212;
		public static final int notification_qqw_imageview=0x7f020213;
		public static final int notification_qqwgrey_imageview=0x7f020214;
		public static final int notification_rr_imageview=0x7f020215;
		public static final int notification_rrgrey_imageview=0x7f020216;
		public static final int notification_share1_tabhost=0x7f020217;
		public static final int notification_share_tabhost=0x7f020218;
		public static final int notification_shareblue1_tabhost=0x7f020219;
		public static final int notification_shareblue_tabhost=0x7f02021a;
		public static final int notification_star1_tabhost=0x7f02021b;
		public static final int notification_star_tabhost=0x7f02021c;
		public static final int notification_starblue1_tabhost=0x7f02021d;
		public static final int notification_starblue_tabhost=0x7f02021e;
		public static final int notification_voice_imageview1=0x7f02021f;
		public static final int notification_voice_imageview2=0x7f020220;
		public static final int notification_voice_imageview_x=0x7f020221;
		public static final int notification_wav1_tabhost=0x7f020222;
		public static final int notification_wav2_tabhost=0x7f020223;
		public static final int notification_wav_tabhost=0x7f020224;
		public static final int notification_wx_imageview=0x7f020225;
		public static final int notification_wxgrey_imageview=0x7f020226;
		public static final int notification_xl_imageview=0x7f020227;
		public static final int notification_xlgrey_imageview=0x7f020228;
		public static final int notification_xlwb_x=0x7f020229;
		public static final int omc_announcement=0x7f02022a;
		public static final int omc_car=0x7f02022b;
		public static final int omc_hotel=0x7f02022c;
		public static final int omc_info_serivce=0x7f02022d;
		public static final int omc_meal=0x7f02022e;
		public static final int omc_member=0x7f02022f;
		public static final int page_indicator=0x7f020231;
		public static final int page_indicator_focused=0x7f020232;
		public static final int personal_information=0x7f020238;
		public static final int photograph_checked_icon=0x7f02023d;
		public static final int photograph_icon_x=0x7f02023e;
		public static final int photograph_nochecked_icon=0x7f02023f;
		public static final int pic_checked_icon=0x7f020240;
		public static final int pic_icon_x=0x7f020241;
		public static final int pic_nochecked_icon=0x7f020242;
		public static final int progress_bg=0x7f020244;
		public static final int progress_cancel_button=0x7f020245;
		public static final int progress_cancel_def=0x7f020246;
		public static final int progress_cancel_sel=0x7f020247;
		public static final int progressbar_style=0x7f020248;
		public static final int publicservice_bottombtn_bg_normal=0x7f02024b;
		public static final int publicservice_bottombtn_bg_press=0x7f02024c;
		public static final int pulltorefreshview_arrow=0x7f02024e;
		public static final int pulltorefreshview_arrow_up=0x7f02024f;
		public static final int record_animate_01=0x7f020257;
		public static final int record_animate_02=0x7f020258;
		public static final int record_animate_03=0x7f020259;
		public static final int record_animate_04=0x7f02025a;
		public static final int record_animate_05=0x7f02025b;
		public static final int record_animate_06=0x7f02025c;
		public static final int record_animate_07=0x7f02025d;
		public static final int record_animate_08=0x7f02025e;
		public static final int record_animate_09=0x7f02025f;
		public static final int record_animate_10=0x7f020260;
		public static final int record_animate_11=0x7f020261;
		public static final int record_animate_12=0x7f020262;
		public static final int record_animate_13=0x7f020263;
		public static final int record_animate_14=0x7f020264;
		public static final int record_background=0x7f020265;
		public static final int record_bg=0x7f020266;
		public static final int record_voice_to_short=0x7f020267;
		public static final int rect_menu_item_appointment_bg_x=0x7f020268;
		public static final int rect_menu_item_complaint_bg_x=0x7f020269;
		public static final int rect_menu_item_favority_bg_x=0x7f02026a;
		public static final int rect_menu_item_living_bg_x=0x7f02026b;
		public static final int rect_menu_item_rearch_bg_x=0x7f02026c;
		public static final int rect_menu_item_remind_bg_x=0x7f02026d;
		public static final int rect_menu_item_suppervise_bg_x=0x7f02026e;
		public static final int rect_sub_menu_appointment=0x7f02026f;
		public static final int rect_sub_menu_appointment_focus=0x7f020270;
		public static final int rect_sub_menu_complaint=0x7f020271;
		public static final int rect_sub_menu_complaint_focus=0x7f020272;
		public static final int rect_sub_menu_living_bg_normal=0x7f020273;
		public static final int rect_sub_menu_living_bg_press=0x7f020274;
		public static final int rect_sub_menu_remind=0x7f020275;
		public static final int rect_sub_menu_remind_focus=0x7f020276;
		public static final int rect_sub_menu_search_focus=0x7f020277;
		public static final int rect_sub_menu_search_normal=0x7f020278;
		public static final int rect_sub_menu_suggestion=0x7f020279;
		public static final int rect_sub_menu_suggestion_focus=0x7f02027a;
		public static final int rect_sub_menu_supervise=0x7f02027b;
		public static final int rect_sub_menu_supervise_focus=0x7f02027c;
		public static final int rect_test=0x7f02027d;
		public static final int rectangle_menu_bg=0x7f02027e;
		public static final int refresh_validate_code=0x7f02027f;
		public static final int register_sex_female=0x7f020280;
		public static final int register_sex_male=0x7f020281;
		public static final int register_sex_normal=0x7f020282;
		public static final int register_sex_selected=0x7f020283;
		public static final int return_pre_dir=0x7f020284;
		public static final int return_root_dir=0x7f020285;
		public static final int right_button_def=0x7f020286;
		public static final int right_button_sel=0x7f020287;
		public static final int right_button_x=0x7f020288;
		public static final int right_r=0x7f02028a;
		public static final int right_top_bg=0x7f02028c;
		public static final int se_1=0x7f02028e;
		public static final int se_1_1=0x7f02028f;
		public static final int se_1_x=0x7f020290;
		public static final int se_2=0x7f020291;
		public static final int se_2_1=0x7f020292;
		public static final int se_2_x=0x7f020293;
		public static final int se_3=0x7f020294;
		public static final int se_3_1=0x7f020295;
		public static final int se_3_x=0x7f020296;
		public static final int search_next_left=0x7f020297;
		public static final int search_next_right=0x7f020298;
		public static final int search_radio_button_off=0x7f020299;
		public static final int search_radio_button_on=0x7f02029a;
		public static final int select_area_bg=0x7f02029b;
		public static final int select_area_line=0x7f02029c;
		public static final int select_textsize_normal=0x7f02029d;
		public static final int select_textsize_pressed=0x7f02029e;
		public static final int serve_mobile_order=0x7f02029f;
		public static final int serve_money=0x7f0202a0;
		/**
		 * 公共服务红背景
		 */
		public static final int serve_num_bg=0x7f0202a1;
		/**
		 * 生活缴费
		 */
		public static final int serve_public_living_service=0x7f0202a2;
		public static final int serve_public_peccancy=0x7f0202a3;
		public static final int serve_public_water_rate=0x7f0202a4;
		public static final int serve_service_order=0x7f0202a5;
		public static final int service_2_imageview=0x7f0202a6;
		public static final int service_3_imageview=0x7f0202a7;
		public static final int service_4_imageview=0x7f0202a8;
		public static final int service_5_imageview=0x7f0202a9;
		public static final int service_6_imageview=0x7f0202aa;
		public static final int service_7_imageview=0x7f0202ab;
		public static final int service_8_imageview=0x7f0202ac;
		public static final int service_detail_tab_btn_bg=0x7f0202ae;
		public static final int service_itembackground_linearlayout=0x7f0202b0;
		public static final int service_itembackgroundline_linearlayout=0x7f0202b1;
		public static final int service_itembackgroundlinedown_linearlayout=0x7f0202b2;
		public static final int service_map_imageview=0x7f0202b4;
		public static final int service_phone_imageview=0x7f0202b5;
		public static final int service_tabhostbackgroud_button=0x7f0202b7;
		public static final int service_tabhostbackgroud_linearlayout=0x7f0202b8;
		public static final int service_tabhostbackgroud_linearlayout_normal=0x7f0202b9;
		public static final int service_topbgdown_linearlayout=0x7f0202ba;
		public static final int service_topbgup_linearlayout=0x7f0202bb;
		public static final int setbar_bg=0x7f0202c5;
		public static final int shadow=0x7f0202c6;
		/**
		 * 社保、劳社保查询
		 */
		public static final int shebao=0x7f0202c7;
		public static final int sina=0x7f0202c8;
		public static final int skip_button=0x7f0202c9;
		public static final int slidebar=0x7f0202ca;
		public static final int sm_icon=0x7f0202cb;
		/**
		 * 小默认图片
		 */
		public static final int small_def_imageload=0x7f0202cd;
		public static final int small_default=0x7f0202ce;
		public static final int smartfast_ui_listview_pulltorefresh_arrow_down=0x7f0202d1;
		public static final int smartfast_ui_listview_pulltorefresh_arrow_up=0x7f0202d2;
		public static final int spinner=0x7f0202d3;
		public static final int splash_bg=0x7f0202d4;
		public static final int splash_icon=0x7f0202d5;
		public static final int survey_award=0x7f0202d6;
		public static final int survey_checkbox_bg=0x7f0202d7;
		public static final int survey_checkbox_normal=0x7f0202d8;
		public static final int survey_checkbox_selected=0x7f0202d9;
		public static final int survey_default=0x7f0202da;
		public static final int survey_guide=0x7f0202db;
		public static final int survey_index_normal=0x7f0202dc;
		public static final int survey_index_pressed=0x7f0202dd;
		public static final int survey_mycheck_x=0x7f0202de;
		public static final int survey_myradio_x=0x7f0202df;
		public static final int survey_progress_button_check=0x7f0202e0;
		public static final int survey_progress_button_nocheck=0x7f0202e1;
		public static final int survey_progress_button_x=0x7f0202e2;
		public static final int survey_publish_count=0x7f0202e3;
		public static final int survey_radio1_radiobutton=0x7f0202e4;
		public static final int survey_radio_radiobutton=0x7f0202e5;
		public static final int survey_status=0x7f0202e6;
		public static final int title_dialog_list_item_bg_last=0x7f0202f4;
		public static final int title_dialog_list_item_bg_normal=0x7f0202f5;
		public static final int title_dialog_list_item_bg_selected=0x7f0202f6;
		public static final int title_down=0x7f0202f7;
		public static final int title_down1=0x7f0202f8;
		public static final int title_down2=0x7f0202f9;
		public static final int to_12345_bg=0x7f0202fa;
		public static final int top_guide=0x7f0202fc;
		public static final int top_navigation_bg=0x7f0202fd;
		public static final int top_navigation_bg_x=0x7f0202fe;
		public static final int top_navigation_transparent_bg=0x7f0202ff;
		public static final int upgrade_button_cancle=0x7f020306;
		public static final int upgrade_button_ok=0x7f020307;
		public static final int user_center_common_bg=0x7f020308;
		public static final int user_center_common_item_bg=0x7f020309;
		public static final int user_info_center_about=0x7f02030a;
		public static final int user_info_center_bind_weibo_tip=0x7f02030b;
		public static final int user_info_center_favorite_tip=0x7f02030c;
		public static final int user_info_center_guide_tip=0x7f02030d;
		public static final int user_info_center_msg_tip=0x7f02030e;
		public static final int user_info_center_participate_tip=0x7f02030f;
		public static final int user_info_center_setting_tip=0x7f020310;
		public static final int user_info_centre_file=0x7f020311;
		public static final int user_info_mutil_item_block_bg=0x7f020312;
		public static final int user_info_single_item_block_bg=0x7f020313;
		public static final int validate_code=0x7f020314;
		public static final int validate_code_loading=0x7f020315;
		public static final int voice_album=0x7f020316;
		public static final int voice_checked_icon=0x7f020317;
		public static final int voice_icon_x=0x7f020318;
		public static final int voice_location=0x7f020319;
		public static final int voice_nochecked_icon=0x7f02031a;
		public static final int voice_open_1=0x7f02031b;
		public static final int voice_open_2=0x7f02031c;
		public static final int voice_open_bg=0x7f02031d;
		public static final int voice_photograph=0x7f02031e;
		public static final int voice_tape=0x7f02031f;
		public static final int write_my_voice=0x7f020325;
		public static final int write_text_bg=0x7f020326;
		public static final int xlistview_arrow=0x7f020327;
		public static final int zmtlogo=0x7f020328;
		
	}
	public static final class id {
		public static final int ll_bottom =0x7f0b0202;
		public static final int photo_big_gridview =0x7f0b0201;
		public static final int GridView=0x7f0b02a9;
		public static final int ItemImage=0x7f0b02aa;
		public static final int ItemText=0x7f0b02ab;
		public static final int RadioButton1=0x7f0b0232;
		public static final int about_click=0x7f0b0276;
		public static final int about_icon=0x7f0b0271;
		public static final int about_zmt_details=0x7f0b0274;
		public static final int about_zmt_endnote=0x7f0b0275;
		public static final int about_zmt_summary=0x7f0b0273;
		public static final int add_grid_view=0x7f0b0128;
		public static final int address=0x7f0b008d;
		public static final int album_gridview=0x7f0b0200;
		public static final int allViewRow=0x7f0b00b3;
		public static final int answerLayout=0x7f0b02a7;
		public static final int arc_sub_menu_item_image=0x7f0b005f;
		public static final int arc_sub_menu_item_root=0x7f0b005e;
		public static final int arc_sub_menu_item_title=0x7f0b0060;
		public static final int area_id=0x7f0b0249;
		public static final int area_item_detail=0x7f0b0063;
		public static final int area_item_name=0x7f0b0061;
		public static final int area_item_owner=0x7f0b0062;
		public static final int area_name=0x7f0b026b;
		public static final int attachment=0x7f0b013c;
		public static final int awads_item_content=0x7f0b0294;
		public static final int awads_item_title=0x7f0b0293;
		public static final int b1=0x7f0b018f;
		public static final int b10=0x7f0b0198;
		public static final int b11=0x7f0b0199;
		public static final int b12=0x7f0b019a;
		public static final int b13=0x7f0b019b;
		public static final int b14=0x7f0b019c;
		public static final int b15=0x7f0b019d;
		public static final int b16=0x7f0b019e;
		public static final int b17=0x7f0b019f;
		public static final int b18=0x7f0b01a0;
		public static final int b19=0x7f0b01a1;
		public static final int b2=0x7f0b0190;
		public static final int b20=0x7f0b01a2;
		public static final int b3=0x7f0b0191;
		public static final int b4=0x7f0b0192;
		public static final int b5=0x7f0b0193;
		public static final int b6=0x7f0b0194;
		public static final int b7=0x7f0b0195;
		public static final int b8=0x7f0b0196;
		public static final int b9=0x7f0b0197;
		public static final int back=0x7f0b02c3;
		public static final int back_tv=0x7f0b02c4;
		public static final int begin_time=0x7f0b0309;
		public static final int begin_time_relative_layout=0x7f0b0308;
		public static final int bg=0x7f0b022f;
		public static final int big_text=0x7f0b01db;
		public static final int birthday=0x7f0b024a;
		public static final int body=0x7f0b008a;
		public static final int bottom=0x7f0b01bc;
		public static final int bottom_layout=0x7f0b0081;
		public static final int bottom_line=0x7f0b0140;
		public static final int bottom_right=0x7f0b01c4;
		public static final int bottom_text=0x7f0b0277;
		public static final int bottom_title=0x7f0b0089;
		public static final int bottomview=0x7f0b0073;
		public static final int bottomview_before=0x7f0b0129;
		public static final int bottomview_normal=0x7f0b01de;
		public static final int boy=0x7f0b00b8;
		public static final int bttomview_layout=0x7f0b014c;
		public static final int button1 =0x7f0b0147;
		public static final int button_title =0x7f0b0230;
		public static final int cache=0x7f0b00a4;
		public static final int cache5_data=0x7f0b00ab;
		public static final int cache_2=0x7f0b00a5;
		public static final int cache_data=0x7f0b00aa;
		public static final int cache_weather=0x7f0b00ac;
		public static final int cancel=0x7f0b00b0;
		public static final int cancel_complaint=0x7f0b0156;
		public static final int cancle=0x7f0b010a;
		public static final int catalog_id=0x7f0b0247;
		public static final int changeacount=0x7f0b02ee;
		public static final int checkBox1=0x7f0b00b2;
		public static final int checkBox_content=0x7f0b00b1;
		public static final int check_box=0x7f0b02ca;
		public static final int checkbox=0x7f0b0142;
		public static final int childLabel=0x7f0b0107;
		public static final int choose_community=0x7f0b012c;
		public static final int clear=0x7f0b02f1;
		public static final int clear_all=0x7f0b00ae;
		public static final int clear_data=0x7f0b00ad;
		public static final int clear_picture=0x7f0b00a8;
		public static final int clear_picture_2=0x7f0b00a9;
		public static final int clogin=0x7f0b01f7;
		public static final int code=0x7f0b0252;
		public static final int commitButton=0x7f0b007f;
		public static final int communityName_layout=0x7f0b02df;
		public static final int community_name=0x7f0b0150;
		public static final int communitysName_TextView=0x7f0b02e4;
		public static final int communitysName_layout=0x7f0b02e2;
		public static final int communitysName_title=0x7f0b02e3;
		public static final int complaint_layout=0x7f0b0155;
		public static final int confirm=0x7f0b0100;
		public static final int content=0x7f0b0005;
		public static final int content1=0x7f0b00a2;
		public static final int content2=0x7f0b00a3;
		public static final int content_ScrollView=0x7f0b014b;
		public static final int content_bg_layout=0x7f0b015f;
		public static final int content_frame=0x7f0b00bf;
		public static final int content_input=0x7f0b0214;
		public static final int content_layout=0x7f0b015e;
		public static final int content_text=0x7f0b0160;
		public static final int content_title=0x7f0b02a1;
		public static final int count=0x7f0b0088;
		public static final int create_time=0x7f0b014f;
		public static final int cregeist=0x7f0b01f6;
		public static final int cursor=0x7f0b0010;
		public static final int custom_list=0x7f0b0097;
		public static final int data_empty=0x7f0b017c;
		public static final int date_textview=0x7f0b015b;
		public static final int del_button=0x7f0b013f;
		public static final int delete=0x7f0b011d;
		public static final int delete2=0x7f0b0120;
		public static final int departMentName_TextView=0x7f0b0158;
		public static final int detail_item_content=0x7f0b0298;
		public static final int detail_item_image=0x7f0b0296;
		public static final int detail_item_imageview=0x7f0b014a;
		public static final int detail_item_title=0x7f0b0297;
		public static final int details_grid_view=0x7f0b0151;
		public static final int dialog_body=0x7f0b00fc;
		public static final int dialog_cancel=0x7f0b00fd;
		public static final int dialog_img=0x7f0b0180;
		public static final int dialog_menu_gridview=0x7f0b0109;
		public static final int dialog_message=0x7f0b0111;
		public static final int dialog_ok=0x7f0b00fe;
		public static final int dialog_title=0x7f0b00fb;
		public static final int dottedline=0x7f0b02c9;
		public static final int down_up_layout=0x7f0b0302;
		public static final int download=0x7f0b017d;
		public static final int download1=0x7f0b01a4;
		public static final int download2=0x7f0b01a6;
		public static final int download20_1=0x7f0b018d;
		public static final int download20_2=0x7f0b018e;
		public static final int download3=0x7f0b01a8;
		public static final int edit_response=0x7f0b0167;
		public static final int email=0x7f0b00b5;
		public static final int email_i=0x7f0b02ce;
		public static final int email_layout=0x7f0b02cd;
		public static final int email_separate=0x7f0b02cc;
		public static final int email_tip_image=0x7f0b02b9;
		public static final int end=0x7f0b018c;
		public static final int end_time=0x7f0b030b;
		public static final int end_time_relative_layout=0x7f0b030a;
		public static final int expandableList=0x7f0b0299;
		public static final int ext_info=0x7f0b0113;
		public static final int feedBack_centent=0x7f0b0123;
		public static final int feedback_collect_count=0x7f0b0172;
		public static final int feedback_collect_count_textview=0x7f0b0171;
		public static final int feedback_item_layout=0x7f0b0169;
		public static final int feedback_state=0x7f0b0174;
		public static final int feedback_state_text_view=0x7f0b0173;
		public static final int female=0x7f0b0243;
		/**
		 * 浏览目录图片按钮
		 */
		public static final int file_browers_top_left_btn=0x7f0b0184;
		public static final int file_browers_top_right_btn=0x7f0b0186;
		public static final int file_browers_top_title=0x7f0b0185;
		/**
		 * 浏览目录界面顶部布局
		 */
		public static final int file_browser_top_container=0x7f0b0183;
		public static final int firstLinear=0x7f0b01fe;
		public static final int forgetpassword=0x7f0b0216;
		public static final int fullscreen=0x7f0b0003;
		public static final int gallery_image=0x7f0b0102;
		public static final int ggfw=0x7f0b026e;
		public static final int girl=0x7f0b00b9;
		public static final int grid_view=0x7f0b0161;
		public static final int gridview=0x7f0b01f5;
		public static final int group=0x7f0b0178;
		public static final int groupLabel=0x7f0b0103;
		public static final int guidePages=0x7f0b020b;
		public static final int guide_end_btn=0x7f0b01ac;
		public static final int guide_index_view_area=0x7f0b01ab;
		public static final int guide_view_pager=0x7f0b01aa;
		public static final int handle_expandableList=0x7f0b0153;
		public static final int handle_layout=0x7f0b0162;
		public static final int handle_type_textView=0x7f0b0104;
		public static final int head=0x7f0b01df;
		public static final int head_imageView=0x7f0b014d;
		public static final int hobby=0x7f0b02c7;
		public static final int hsv_content=0x7f0b000f;
		public static final int hsv_view=0x7f0b000e;
		public static final int icon=0x7f0b008b;
		public static final int icon2=0x7f0b02ff;
		public static final int id_card=0x7f0b0127;
		public static final int id_card_layout=0x7f0b0125;
		public static final int id_card_remind=0x7f0b0126;
		public static final int idcard=0x7f0b00ba;
		public static final int identificate_cancel=0x7f0b007b;
		public static final int identificate_idCardNum=0x7f0b0078;
		public static final int identificate_loginGovPW=0x7f0b0079;
		public static final int identificate_phoneNum=0x7f0b0076;
		public static final int identificate_submit=0x7f0b007a;
		public static final int identificate_title=0x7f0b007c;
		public static final int identificate_userName=0x7f0b0077;
		public static final int identificate_validateCode=0x7f0b007d;
		public static final int identificate_validateHint=0x7f0b0075;
		public static final int image=0x7f0b00f9;
		public static final int imageView1=0x7f0b0148;
		/**
		 * 组图标
		 */
		public static final int imageView_icon=0x7f0b0105;
		public static final int image_item=0x7f0b011a;
		public static final int image_item_delete=0x7f0b011b;
		public static final int image_type=0x7f0b02af;
		public static final int image_view1=0x7f0b01a3;
		public static final int image_view2=0x7f0b01a5;
		public static final int image_view3=0x7f0b01a7;
		public static final int imagebody=0x7f0b0112;
		/**
		 * 附件top
		 */
		public static final int linear_layout_attachment_top=0x7f0b0134;
		public static final int information_comment_approveIcon=0x7f0b01b5;
		public static final int information_comment_approveNum=0x7f0b01b6;
		public static final int information_comment_bottom_area=0x7f0b01af;
		public static final int information_comment_comments=0x7f0b01b0;
		public static final int information_comment_content=0x7f0b01b7;
		public static final int information_comment_list_top_navi=0x7f0b01ad;
		public static final int information_comment_listview=0x7f0b01ae;
		public static final int information_comment_personName=0x7f0b01b4;
		public static final int information_comment_personPic=0x7f0b01b2;
		public static final int information_comment_sendComment=0x7f0b01b1;
		public static final int information_comment_time=0x7f0b01b3;
		public static final int information_common_topNavi_detail=0x7f0b01ba;
		public static final int information_common_topNavi_returnBtn=0x7f0b01b8;
		public static final int information_common_topNavi_topTitle=0x7f0b01b9;
		public static final int information_createOrg=0x7f0b01d5;
		public static final int information_detail_approve=0x7f0b01ce;
		public static final int information_detail_approveNums=0x7f0b01c2;
		public static final int information_detail_collect=0x7f0b01cf;
		public static final int information_detail_comment=0x7f0b01cc;
		public static final int information_detail_contentCreateOrg=0x7f0b01c0;
		public static final int information_detail_contentTime=0x7f0b01be;
		public static final int information_detail_contentTitle=0x7f0b01bd;
		public static final int information_detail_contentType=0x7f0b01bf;
		public static final int information_detail_enroll=0x7f0b01d0;
		public static final int information_detail_enrollNums=0x7f0b01c3;
		public static final int information_detail_sendComments=0x7f0b01cd;
		public static final int information_header_area=0x7f0b01ed;
		public static final int information_header_menu_bar=0x7f0b01e0;
		public static final int information_header_menu_itemArea=0x7f0b01e2;
		public static final int information_header_menu_itemName=0x7f0b01e3;
		public static final int information_header_menus=0x7f0b01e1;
		public static final int information_image=0x7f0b01d6;
		public static final int information_new_item_commentNum=0x7f0b01ef;
		public static final int information_type=0x7f0b01d3;
		public static final int inner_right_layout=0x7f0b0124;
		public static final int into=0x7f0b001f;
		public static final int is_anonymous=0x7f0b012f;
		public static final int is_anonymous_relative_layout=0x7f0b012d;
		public static final int is_anonymous_text=0x7f0b012e;
		public static final int is_public=0x7f0b0119;
		public static final int isopen=0x7f0b00b7;
		public static final int item_answer=0x7f0b0212;
		public static final int item_bottom_image=0x7f0b0106;
		public static final int item_content=0x7f0b016e;
		public static final int item_count=0x7f0b02f4;
		public static final int item_count_layout=0x7f0b01f1;
		public static final int item_createTime=0x7f0b016c;
		public static final int item_feedBack_type=0x7f0b016d;
		public static final int item_female_frame_layout=0x7f0b0250;
		public static final int item_female_linear_layout=0x7f0b0251;
		public static final int item_frame_layout=0x7f0b0245;
		public static final int item_gridview=0x7f0b016f;
		public static final int item_header=0x7f0b023c;
		public static final int item_headPicture=0x7f0b016a;
		public static final int item_image=0x7f0b01e4;
		public static final int item_imageView=0x7f0b01fa;
		public static final int item_imageview=0x7f0b0170;
		public static final int item_img=0x7f0b017b;
		public static final int item_join_count=0x7f0b01f2;
		public static final int item_linear_layout=0x7f0b0246;
		public static final int item_male_frame_layout=0x7f0b024e;
		public static final int item_male_linear_layout=0x7f0b024f;
		public static final int item_praise_count=0x7f0b01f0;
		public static final int item_time=0x7f0b02f3;
		public static final int item_title=0x7f0b0211;
		public static final int item_userName=0x7f0b016b;
		public static final int ivIcon=0x7f0b0188;
		public static final int iv_show_big_pic=0x7f0b0208;
		public static final int join_count=0x7f0b01d9;
		public static final int join_count_layout=0x7f0b01d8;
		public static final int lastLinear=0x7f0b01ff;
		public static final int layout=0x7f0b02c2;
		public static final int layoutBtn=0x7f0b010e;
		public static final int left=0x7f0b0000;
		public static final int left_ImageView=0x7f0b015c;
		public static final int left_head=0x7f0b006a;
		public static final int left_layout=0x7f0b020f;
		public static final int left_view=0x7f0b0269;
		public static final int leftbutton=0x7f0b0054;
		public static final int linearLayout01=0x7f0b020a;
		public static final int linearLayout1=0x7f0b0009;
		public static final int linear_layout=0x7f0b00cc;
		public static final int linear_layout_attachment=0x7f0b0114;
		public static final int linear_layout_baseinfo=0x7f0b0136;
		public static final int linear_layout_baseinfo_top=0x7f0b0130;
		public static final int linear_layout_detail=0x7f0b0138;
		public static final int linear_layout_detail2=0x7f0b0139;
		public static final int linear_layout_detail_top=0x7f0b0132;
		public static final int linear_layout_listview=0x7f0b013b;
		public static final int list=0x7f0b02ae;
		public static final int list_item_textview=0x7f0b038e;
		public static final int listview=0x7f0b002f;
		public static final int listview_detail=0x7f0b013a;
		public static final int llayout=0x7f0b002b;
		public static final int loading=0x7f0b00c9;
		public static final int loading_linear_layout=0x7f0b00c8;
		public static final int location=0x7f0b0118;
		public static final int location_check_box=0x7f0b0301;
		public static final int location_linear_layout=0x7f0b0152;
		public static final int login_ImageView=0x7f0b029d;
		public static final int login_button=0x7f0b0217;
		public static final int login_password=0x7f0b02ba;
		public static final int logout=0x7f0b006f;
		public static final int lvFiles=0x7f0b0187;
		public static final int main_pull_refresh_view=0x7f0b01ee;
		public static final int male=0x7f0b0242;
		public static final int managers=0x7f0b00be;
		public static final int margin=0x7f0b0002;
		public static final int mbody=0x7f0b0071;
		public static final int menu_frame=0x7f0b01fb;
		public static final int middle_text=0x7f0b01dc;
		public static final int mobile_tip_image=0x7f0b02bd;
		public static final int moudelbody=0x7f0b0289;
		public static final int myinfo=0x7f0b006d;
		public static final int name=0x7f0b006b;
		public static final int name2=0x7f0b011f;
		public static final int name_edit=0x7f0b0241;
		public static final int new_item_background=0x7f0b011c;
		public static final int new_item_content=0x7f0b01e6;
		public static final int new_item_createDate=0x7f0b01e9;
		public static final int new_item_createOrg=0x7f0b01e8;
		public static final int new_item_people_num=0x7f0b029b;
		public static final int new_item_title=0x7f0b01e5;
		public static final int new_item_type=0x7f0b01e7;
		public static final int new_item_types=0x7f0b01d4;
		public static final int new_mobile=0x7f0b02bc;
		public static final int newpassword1=0x7f0b02bf;
		public static final int newpassword2=0x7f0b02c0;
		public static final int next=0x7f0b009a;
		public static final int nextButton=0x7f0b0110;
		public static final int next_button=0x7f0b0244;
		public static final int next_linear_layout=0x7f0b023d;
		public static final int num=0x7f0b00bc;
		public static final int ok =0x7f0b0278;
		public static final int oldpassword=0x7f0b02be;
		public static final int orgname=0x7f0b0288;
		public static final int orgs=0x7f0b00b6;
		public static final int otherOptionEditText=0x7f0b0254;
		public static final int ousizeLayout=0x7f0b0121;
		public static final int outsize_layout=0x7f0b0122;
		public static final int pager=0x7f0b01f8;
		public static final int password=0x7f0b0215;
		public static final int passwork_i=0x7f0b024b;
		public static final int person_information=0x7f0b02e6;
		public static final int phone=0x7f0b008e;
		public static final int phone_dialog=0x7f0b00ff;
		public static final int phone_edit=0x7f0b024c;
		public static final int phone_i=0x7f0b02cb;
		public static final int phone_number=0x7f0b0101;
		public static final int photo=0x7f0b02fa;
		public static final int photo_img_view=0x7f0b0204;
		public static final int photo_select=0x7f0b0205;
		public static final int photo_small_gridview=0x7f0b0203;
		public static final int photoalbum_item_image=0x7f0b0206;
		public static final int photoalbum_item_name=0x7f0b0207;
		public static final int photograph=0x7f0b0115;
		public static final int picture=0x7f0b0116;
		public static final int praise=0x7f0b0165;
		public static final int praise_after=0x7f0b01c9;
		public static final int praise_before=0x7f0b01c8;
		public static final int praise_count=0x7f0b01d7;
		public static final int praise_textview=0x7f0b0166;
		public static final int progress=0x7f0b00af;
		public static final int pull_refresh_view=0x7f0b0268;
		public static final int pull_to_load_image=0x7f0b0229;
		public static final int pull_to_load_progress=0x7f0b0228;
		public static final int pull_to_load_text=0x7f0b022a;
		public static final int pull_to_refresh_header=0x7f0b0227;
		public static final int pull_to_refresh_image=0x7f0b022c;
		public static final int pull_to_refresh_progress=0x7f0b022b;
		public static final int pull_to_refresh_text=0x7f0b022d;
		public static final int pull_to_refresh_updated_at=0x7f0b022e;
		public static final int push_message_remind=0x7f0b0303;
		public static final int qno=0x7f0b00bd;
		public static final int qqw_checkbox=0x7f0b0144;
		public static final int radioButton_content=0x7f0b0231;
		public static final int radioGroup_layouts=0x7f0b012a;
		public static final int radio_button=0x7f0b02c5;
		public static final int radiobutton=0x7f0b0087;
		public static final int receive_remind_check_box=0x7f0b0306;
		public static final int receive_remind_time=0x7f0b0307;
		public static final int record=0x7f0b0182;
		public static final int rect_menu_item_image=0x7f0b0234;
		public static final int rect_menu_item_title=0x7f0b0235;
		public static final int rectangle_menu=0x7f0b0074;
		public static final int rectangle_menu_gridview=0x7f0b0233;
		public static final int refresh_view=0x7f0b0209;
		public static final int refreshable_container_image=0x7f0b0238;
		public static final int refreshable_container_progress=0x7f0b0237;
		public static final int refreshable_container_text=0x7f0b0239;
		public static final int refreshable_container_updated_at=0x7f0b023a;
		public static final int refreshable_link=0x7f0b023b;
		public static final int refreshable_relative=0x7f0b0236;
		public static final int regeist=0x7f0b02f2;
		public static final int regist_bg=0x7f0b02fb;
		public static final int relativeLayout1 =0x7f0b02c6;
		public static final int relativeLayoutTitle=0x7f0b02a8;
		public static final int relativeLayout_bottom=0x7f0b007e;
		public static final int relative_layout1=0x7f0b001c;
		public static final int relative_layout2=0x7f0b0024;
		public static final int relative_layout3=0x7f0b017e;
		public static final int result=0x7f0b018a;
		public static final int retrans=0x7f0b0253;
		public static final int right=0x7f0b0001;
		public static final int right_ImageView=0x7f0b015d;
		public static final int right_into=0x7f0b02b3;
		public static final int right_layout=0x7f0b0210;
		public static final int right_view=0x7f0b026a;
		public static final int rightbutton=0x7f0b0056;
		public static final int satisfaction_button=0x7f0b0163;
		public static final int satisfaction_layout=0x7f0b0154;
		public static final int save=0x7f0b00fa;
		public static final int scrollView1=0x7f0b02a6;
		public static final int scrollView_awards=0x7f0b0292;
		public static final int scrollView_detail=0x7f0b0295;
		public static final int search_key=0x7f0b0065;
		public static final int search_list=0x7f0b0066;
		public static final int search_load_state=0x7f0b0067;
		public static final int search_page_content_area=0x7f0b0064;
		public static final int select_flag=0x7f0b026c;
		public static final int selected=0x7f0b0248;
		public static final int selected_count=0x7f0b02c8;
		public static final int selected_view=0x7f0b0004;
		public static final int send=0x7f0b0168;
		public static final int separate_bottom_item=0x7f0b01f3;
		public static final int service=0x7f0b024d;
		public static final int setting=0x7f0b006e;
		public static final int share=0x7f0b01ca;
		public static final int share_mail=0x7f0b010c;
		public static final int share_phone=0x7f0b010d;
		public static final int share_sina=0x7f0b010b;
		public static final int shebao=0x7f0b026f;
		public static final int show_my_localtion=0x7f0b012b;
		public static final int show_picture=0x7f0b00a6;
		public static final int show_picture_2=0x7f0b00a7;
		public static final int showcheck=0x7f0b02c1;
		public static final int simple_title=0x7f0b01ec;
		public static final int sina_bind=0x7f0b01fd;
		public static final int size=0x7f0b011e;
		public static final int skip=0x7f0b0240;
		public static final int skip_relative_layout=0x7f0b023f;
		public static final int slidingmenumain=0x7f0b027a;
		public static final int small_text=0x7f0b01dd;
		public static final int smartfast_exception_confirm_exception_hint_textView=0x7f0b027b;
		public static final int smartfast_exception_notupload_button=0x7f0b027d;
		public static final int smartfast_exception_upload_button=0x7f0b027c;
		public static final int smartfast_ui_listview_footer_arrowImageView=0x7f0b027e;
		public static final int smartfast_ui_listview_footer_hintTextView=0x7f0b0282;
		public static final int smartfast_ui_listview_footer_loadDataLayout=0x7f0b0280;
		public static final int smartfast_ui_listview_footer_progressBar=0x7f0b027f;
		public static final int smartfast_ui_listview_footer_stateTextView=0x7f0b0281;
		public static final int smartfast_ui_listview_header_arrowImageView=0x7f0b0283;
		public static final int smartfast_ui_listview_header_hintTextView=0x7f0b0287;
		public static final int smartfast_ui_listview_header_loadDataLayout=0x7f0b0285;
		public static final int smartfast_ui_listview_header_progressBar=0x7f0b0284;
		public static final int smartfast_ui_listview_header_stateTextView=0x7f0b0286;
		public static final int special_button=0x7f0b01eb;
		public static final int special_title=0x7f0b01ea;
		public static final int start=0x7f0b018b;
		public static final int start_Button=0x7f0b020d;
		public static final int start_survey=0x7f0b029a;
		public static final int store_after=0x7f0b01c7;
		public static final int store_before=0x7f0b01c6;
		public static final int subjectContent=0x7f0b02a5;
		public static final int subjectLayout=0x7f0b02a4;
		public static final int subjectViewFilpper=0x7f0b02a2;
		public static final int submit=0x7f0b02bb;
		public static final int submit_email=0x7f0b02d0;
		public static final int surveyList=0x7f0b029c;
		public static final int surveyTable_file_List=0x7f0b020e;
		public static final int survey_award=0x7f0b029e;
		public static final int survey_createDate=0x7f0b028f;
		public static final int survey_createOrg=0x7f0b0220;
		public static final int survey_default=0x7f0b02ac;
		public static final int survey_desc=0x7f0b02ad;
		public static final int survey_guide_img=0x7f0b02a3;
		public static final int survey_publish_count=0x7f0b029f;
		public static final int survey_status=0x7f0b0291;
		public static final int survey_status_text=0x7f0b02a0;
		public static final int survey_title=0x7f0b028e;
		public static final int survey_top_frame_layout=0x7f0b0176;
		public static final int survey_vaild_date=0x7f0b0290;
		public static final int synchrodata=0x7f0b030c;
		public static final int telephone=0x7f0b00bb;
		public static final int text=0x7f0b0141;
		public static final int text1=0x7f0b013d;
		public static final int text2=0x7f0b013e;
		public static final int textMore=0x7f0b028d;
		public static final int textRow1=0x7f0b028a;
		public static final int textRow2=0x7f0b028b;
		public static final int textRow3=0x7f0b028c;
		public static final int textView1=0x7f0b0145;
		public static final int textView2=0x7f0b0146;
		public static final int textView3=0x7f0b0149;
		public static final int text_area=0x7f0b02cf;
		public static final int text_name=0x7f0b02b0;
		public static final int text_select=0x7f0b01da;
		public static final int text_view_attachment_top=0x7f0b0135;
		public static final int text_view_baseinfo_top=0x7f0b0131;
		public static final int text_view_detail_top=0x7f0b0133;
		public static final int textarea_head=0x7f0b01d2;
		public static final int textarea_titie=0x7f0b01d1;
		public static final int textsize=0x7f0b01cb;
		public static final int textview =0x7f0b0175;
		public static final int textview_response=0x7f0b01c5;
		public static final int time =0x7f0b0014;
		public static final int tip=0x7f0b0181;
		public static final int tips=0x7f0b00b4;
		public static final int title=0x7f0b0035;
		public static final int titlePrompt=0x7f0b0072;
		public static final int title_linear_layout=0x7f0b0159;
		public static final int title_relative=0x7f0b0053;
		public static final int title_tip=0x7f0b0213;
		public static final int title_tip_linear_layout=0x7f0b023e;
		public static final int titletext=0x7f0b0055;
		public static final int to_12345=0x7f0b0157;
		public static final int top=0x7f0b0270;
		public static final int top_layout=0x7f0b01f9;
		public static final int top_title_layout=0x7f0b00c7;
		public static final int toptitle=0x7f0b0070;
		public static final int toptitleview=0x7f0b01bb;
		public static final int tvFileName=0x7f0b0189;
		public static final int type=0x7f0b0017;
		public static final int unsatisfaction_button=0x7f0b0164;
		public static final int update_email=0x7f0b0300;
		public static final int update_mobile=0x7f0b02fe;
		public static final int update_password=0x7f0b02fd;
		public static final int upgrade=0x7f0b0310;
		public static final int upgrade_relative_layout=0x7f0b030f;
		public static final int upload=0x7f0b01a9;
		public static final int upperButton=0x7f0b010f;
		public static final int userName_textview=0x7f0b015a;
		public static final int user_area=0x7f0b006c;
		public static final int user_center_operate_tip_image=0x7f0b01fc;
		public static final int user_head=0x7f0b02ef;
		public static final int user_info_area=0x7f0b02e0;
		public static final int user_info_birth=0x7f0b02db;
		public static final int user_info_birth_area=0x7f0b02da;
		public static final int user_info_birth_detail=0x7f0b02dc;
		public static final int user_info_catalog=0x7f0b02e5;
		public static final int user_info_identificate_state=0x7f0b02de;
		public static final int user_info_identificate_state_area=0x7f0b02dd;
		public static final int user_info_pic=0x7f0b02d3;
		public static final int user_info_pic_area=0x7f0b02d1;
		public static final int user_info_sex=0x7f0b02d8;
		public static final int user_info_sex_area=0x7f0b02d7;
		public static final int user_info_sex_detail=0x7f0b02d9;
		public static final int user_info_userName=0x7f0b02d5;
		public static final int user_info_userName_area=0x7f0b02d4;
		public static final int user_info_userName_detail=0x7f0b02d6;
		public static final int user_infor_pic_detail=0x7f0b02d2;
		public static final int user_information_basic_data=0x7f0b02e7;
		public static final int user_name=0x7f0b014e;
		public static final int user_selected=0x7f0b02e8;
		public static final int user_setting_about_area=0x7f0b030d;
		public static final int user_setting_declare_area=0x7f0b030e;
		public static final int user_sex_group=0x7f0b02e9;
		public static final int user_sex_of_man=0x7f0b02ea;
		public static final int user_sex_of_woman=0x7f0b02eb;
		public static final int user_sex_update_cancel=0x7f0b02ec;
		public static final int user_sex_update_submit=0x7f0b02ed;
		public static final int userlinear=0x7f0b0069;
		public static final int username=0x7f0b02f0;
		public static final int userview=0x7f0b0068;
		public static final int userinput=0x7f0b02fc;
		public static final int vPager=0x7f0b0011;
		public static final int version=0x7f0b0272;
		public static final int vibrate_remind_check_box=0x7f0b0305;
		public static final int viewGroup=0x7f0b020c;
		public static final int viewpager_survey=0x7f0b0177;
		public static final int voice=0x7f0b0117;
		public static final int voiceImageView=0x7f0b017f;
		public static final int voice_remind_check_box=0x7f0b0304;
		public static final int webView=0x7f0b0279;
		public static final int webview=0x7f0b01c1;
		public static final int write_text_bt=0x7f0b017a;
		public static final int write_text_layout=0x7f0b0179;
		public static final int xListView=0x7f0b038f;
		public static final int xlistview_footer_content=0x7f0b0385;
		public static final int xlistview_footer_hint_textview=0x7f0b0387;
		public static final int xlistview_footer_progressbar=0x7f0b0386;
		public static final int xlistview_header_arrow=0x7f0b038c;
		public static final int xlistview_header_content=0x7f0b0388;
		public static final int xlistview_header_hint_textview=0x7f0b038a;
		public static final int xlistview_header_progressbar=0x7f0b038d;
		public static final int xlistview_header_text=0x7f0b0389;
		public static final int xlistview_header_time=0x7f0b038b;
		public static final int xlwb=0x7f0b0137;
		public static final int xl_checkbox=0x7f0b0143;
		public static final int xxx=0x7f0b02e1;
		public static final int zwfw=0x7f0b026d;
	}
	public static final class layout {
		public static final int arc_sub_menu_item=0x7f03001d;
		public static final int area_list_item=0x7f03001e;
		public static final int area_search_layout =0x7f03001f;
		public static final int base_main_left_menu=0x7f030020;
		public static final int base_main_view=0x7f030021;
		/** 
		 * 绑定用户到政府中心布局
		 */
		public static final int bind_user_to_gov=0x7f030022;
		public static final int bind_user_to_gov_dialog=0x7f030023;
		public static final int bottom_button =0x7f030024;
		public static final int bottom_view_controls=0x7f030026;
		public static final int bottom_view_radio_controls=0x7f030027;
		public static final int cache_main=0x7f030034;
		public static final int cancel_progress_dialog=0x7f030035;
		public static final int checkbox_layout=0x7f030036;
		public static final int common_toast_panel=0x7f030037;
		public static final int complaints =0x7f03003a;
		public static final int complaints_detail =0x7f03003b;
		public static final int complaints_item =0x7f03003c;
		public static final int content_frame =0x7f03003d;
		public static final int cropimage=0x7f030056;
		public static final int cs_1_img=0x7f030057;
		public static final int custom_dialog =0x7f030058;
		public static final int custom_dialog2 = 0x7f030059;
		public static final int custom_dialog_item = 0x7f03005b;
		public static final int custom_gallery_item = 0x7f03005c;
		public static final int detail_explan_group = 0x7f03005d;
		public static final int detail_explan_group_child = 0x7f03005e;
		public static final int dialog_menu =0x7f030060;
		public static final int dialog_share = 0x7f030061;
		public static final int down_menu=0x7f030062;
		public static final int download_view =0x7f030063;
		public static final int ext_info = 0x7f030064;
		public static final int feedback_add_attachment=0x7f030065;
		public static final int feedback_add_attachment_gridview_item=0x7f030066;
		public static final int feedback_add_attachment_item=0x7f030067;
		public static final int feedback_add_detail_index = 0x7f030068;
		public static final int feedback_add_detail_index_inner_layout = 0x7f030069;
		public static final int feedback_add_main=0x7f03006a;
		public static final int feedback_add_new=0x7f03006b;
		public static final int feedback_add_new_accessory_file_item=0x7f03006c;
		public static final int feedback_add_new_accessory_pic_item=0x7f03006d;
		public static final int feedback_add_new_accessory_record_item=0x7f03006e;
		public static final int feedback_add_new_basic_body_view=0x7f03006f;
		public static final int feedback_add_new_basic_bottom_view=0x7f030070;
		public static final int feedback_add_new_detail_list_item=0x7f030071;
		public static final int feedback_detail =0x7f030072;
		public static final int feedback_detail_gridview_item =0x7f030073;
		public static final int feedback_detail_index =0x7f030074;
		public static final int feedback_detail_item_group=0x7f030075;
		public static final int feedback_detail_item_group_child = 0x7f030076;
		public static final int feedback_detail_satisfaction_button_layout = 0x7f030077;
		public static final int feedback_details_bottom = 0x7f030078;
		public static final int feedback_index_list_item=0x7f030079;
		public static final int feedback_location = 0x7f03007a;
		public static final int feedback_main =0x7f03007b;
		public static final int feedback_main_gridview_item =0x7f03007c;
		public static final int feedback_main_list=0x7f03007d;
		public static final int feedback_show_attachment_item_attach=0x7f03007e;
		public static final int feedback_show_attachment_item_auido=0x7f03007f;
		public static final int feedback_show_attachment_item_map=0x7f030080;
		public static final int feedback_show_gallery_item = 0x7f030081;
		public static final int feedback_voice_dialog =0x7f030082;
		public static final int feedback_voice_main =0x7f030083;
		public static final int file_browser_list=0x7f030084;
		public static final int file_browser_list_item=0x7f030085;
		public static final int file_storage_main =0x7f030086;
		public static final int filedownload_main =0x7f030087;
		public static final int fileupload_main =0x7f030088;
		public static final int fubiao =0x7f030089;
		public static final int guide = 0x7f03008a;
		public static final int information_comment_list=0x7f03008c;
		public static final int information_comment_list_item=0x7f03008d;
		public static final int information_common_top_navi=0x7f03008e;
		public static final int information_detail=0x7f03008f;
		public static final int information_detail_bottom_after=0x7f030090;
		public static final int information_detail_bottom_before=0x7f030091;
		public static final int information_detail_bottom_menu=0x7f030092;
		public static final int information_detail_old=0x7f030093;
		public static final int information_detail_test=0x7f030094;
		public static final int information_feedback_list=0x7f030095;
		public static final int information_feedback_list_item=0x7f030096;
		public static final int information_header_menu=0x7f030097;
		public static final int information_header_menu_item=0x7f030098;
		public static final int information_index_list_item=0x7f030099;
		public static final int information_index_special_item = 0x7f03009a;
		public static final int information_main_list=0x7f03009b;
		public static final int information_main_list_item=0x7f03009c;
		public static final int layout_separate_bottom_item=0x7f03009d;
		public static final int layout_separate_middle_item=0x7f03009e;
		public static final int list_linear_layout = 0x7f0300a3;
		public static final int login_register = 0x7f0300a4;
		public static final int looking_image_index=0x7f0300a5;
		public static final int looking_image_item=0x7f0300a6;
		public static final int main =0x7f0300a7;
		public static final int menu_frame=0x7f0300a8;
		public static final int menu_item=0x7f0300a9;
		public static final int multiphoto_activity_photoalbum=0x7f0300aa;
		public static final int multiphoto_activity_photoalbum_gridview=0x7f0300ab;
		public static final int multiphoto_photo_big_gridview_item=0x7f0300ac;
		public static final int multiphoto_photo_small_gridview_item=0x7f0300ad;
		public static final int multiphoto_photoalbum_item=0x7f0300ae;
		public static final int multiphoto_show_big_pic=0x7f0300af;
		public static final int mycomplaints =0x7f0300b0;
		public static final int navigation=0x7f0300b1;
		public static final int navigation_1=0x7f0300b2;
		public static final int navigation_2=0x7f0300b3;
		public static final int navigation_3=0x7f0300b4;
		public static final int navigation_4=0x7f0300b5;
		public static final int new_survey_table_index=0x7f0300b8;
		public static final int new_survey_table_item=0x7f0300b9;
		public static final int none_background_input_checkbox=0x7f0300ba;
 		public static final int omc_login_password = 0x7f0300bb;
 		public static final int progress_button =0x7f0300c3;
 		public static final int pulltorefreshview_footer=0x7f0300c9;
 		public static final int pulltorefreshview_header=0x7f0300ca;
 		public static final int radio_button_gender =0x7f0300cb;
		public static final int radiobutton_layout=0x7f0300cc;
		public static final int record_dialog=0x7f0300cd;
		public static final int record_main =0x7f0300ce;
		public static final int rectangle_menu=0x7f0300cf;
		public static final int rectangle_menu_item=0x7f0300d0;
		public static final int refreshable_container_footer = 0x7f0300d1;
		public static final int refreshable_container_head = 0x7f0300d2;
		public static final int register_guide_area=0x7f0300d3;
		public static final int register_guide_button =0x7f0300d4;
		public static final int register_guide_catalog=0x7f0300d5;
		public static final int register_guide_finish  =0x7f0300d6;
		public static final int register_guide_grid_item=0x7f0300d7;
		public static final int register_guide_grid_item_area=0x7f0300d8;
		public static final int register_guide_grid_view=0x7f0300d9;
		public static final int register_guide_information=0x7f0300da;
		public static final int register_guide_password=0x7f0300db;
		public static final int register_guide_phone=0x7f0300dc;
		public static final int register_guide_sex=0x7f0300dd;
		public static final int register_guide_verification=0x7f0300de;
		public static final int select_community_dialog=0x7f0300ec;
		public static final int select_community_left_view=0x7f0300ed;
		public static final int select_community_right_view=0x7f0300ee;
		public static final int server_main=0x7f0300ef;
		public static final int setting_about=0x7f0300f0;
		public static final int show_upgrade_tip=0x7f0300f1;
		public static final int sina_bind = 0x7f0300f2;
		public static final int slidingmenumain=0x7f0300f3;
		public static final int smartfast_exception_default_confirm_layout=0x7f0300f4;
		public static final int smartfast_ui_listview_pull_to_refresh_footer=0x7f0300f5;
		public static final int smartfast_ui_listview_pull_to_refresh_header=0x7f0300f6;
		public static final int smartfast_ui_listview_pull_to_refresh_nodata=0x7f0300f7;
		public static final int special_topic_detail=0x7f0300f8;
		public static final int splash=0x7f0300f9;
		/**
		 * 启动页选择框
		 */
		public static final int splash_chose=0x7f0300fa;
		public static final int status_bar_content_template1=0x7f0300fb;
		public static final int survey_detail=0x7f0300fc;
		public static final int survey_detail_awards=0x7f0300fd;
		public static final int survey_detail_content=0x7f0300fe;
		public static final int survey_detail_explana=0x7f0300ff;
		/**
		 * 调查问卷导航索引
		 */
		public static final int survey_index_item=0x7f030100;
		public static final int survey_index_refresh=0x7f030101;
		public static final int survey_list_item=0x7f030102;
		public static final int survey_process_other_answer=0x7f030103;
		public static final int survey_process_text_answer=0x7f030104;
		public static final int survey_select =0x7f030105;
		public static final int survey_select_item =0x7f030106;
		public static final int survey_table=0x7f030107;
		public static final int survey_table_item=0x7f030108;
		public static final int survey_top_viewpager=0x7f030109;
		/**
		 * 切换账号item布局
		 */
		public static final int switch_acount_gridview_item=0x7f03010a;
		public static final int system_file=0x7f03010b;
		public static final int system_file_item=0x7f03010c;
		public static final int title_dialog_list=0x7f03010f;
		public static final int title_dialog_list_text=0x7f030110;
		public static final int title_prompt = 0x7f030111;
		public static final int top_title_layout = 0x7f030112;
		public static final int top_title_layout_feedback_details=0x7f030113;
		public static final int top_title_layout_guide =0x7f030114;
		public static final int topic_detail_item=0x7f030115;
		public static final int topic_detail_item_title=0x7f030116;
		
		public static final int update_mobile = 0x7f03011d;
		public static final int update_email = 0x7f03011c;
		/**
		 * 更新密码
		 */
		public static final int update_password = 0x7f03011e;
		
		/**
		 * 行政区布局
		 */
		public static final int user_area = 0x7f03011f;
		/**
		 * 行政区item值
		 */
		public static final int user_area_item = 0x7f030120;
		public static final int user_catalog = 0x7f030121;
		public static final int user_catalog_container = 0x7f030122;
		public static final int user_catalog_item = 0x7f030123;
		public static final int user_catalog_select = 0x7f030124;
		public static final int user_catalog_single_item = 0x7f030125;
		public static final int user_catalog_title_item = 0x7f030126;
		public static final int user_common_view = 0x7f030127;
		public static final int user_feedback = 0x7f030128;
		/**
		 * 忘记密码
		 */
		public static final int user_forget_password = 0x7f030129;
		/**
		 * 登录
		 */
		public static final int user_login = 0x7f03012f;
		
		/**
		 * 个人中心主界面布局
		 */
		public static final int user_information = 0x7f03012a;
		
		public static final int user_information_basic = 0x7f03012b;
		
		public static final int user_information_item = 0x7f03012c;
		
		/**
		 * 个人中心——其他信息项
		 */
		public static final int user_other_info_item = 0x7f030133;
	
		/**
		 * 修改用户的性别布局
		 */
		public static final int user_sex = 0x7f030137;
		
		/**
		 * 修改性别时需要使用的弹出框的内容部分
		 */
		public static final int user_information_sex_dialog_content = 0x7f03012d;
		/**
		 * 个人中心头像的布局
		 */
		public static final int user_picture = 0x7f030134;
		
		/**
		 * 个人中心——已参与调查
		 */
		public static final int user_joinsubject_list = 0x7f03012e;
		public static final int user_messagecenter_list = 0x7f030130;
		/**
		 * 消息列表项的布局
		 */
		public static final int user_messagecenter_list_item = 0x7f030131;

		public static final int user_regeist = 0x7f030135;
		
		public static final int user_setting = 0x7f030136;
		
		/**
		 * 切换账号界面
		 */
		public static final int user_switch_acount = 0x7f030138;
		
		public static final int webview_activity = 0x7f030143;
		
		/**
		 * XListView - Footer
		 */
		public static final int xlistview_footer = 0x7f030154;
		
		/**
		 * XListView - Header
		 */
		public static final int xlistview_header = 0x7f030155;
		
		public static final int xlistview_list_item = 0x7f030156;
		
		/**
		 * XListView
		 */
		public static final int xlistview_main = 0x7f030157;
	}
	public static final class raw {
		public static final int govcenter=0x7f050001;
	}
	public static final class string {
		public static final int app_name=0x7f070001;
		public static final int action_settings=0x7f070005;
		public static final int hello=0x7f070000;
		public static final int current_dir = 0x7f070002;
		public static final int uplevel_dir = 0x7f070003;
		public static final int root_dir = 0x7f070004;
		public static final int hello_world = 0x7f070006;
		public static final int androidapp_my_documents = 0x7f07007a;
		

		public static final int base_password_empty_hint = 0x7f070083;

		public static final int base_version_error_hint = 0x7f070085;
		
		/**
		 * 选择政府机构的提示语
		 */
		public static final int base_please_select_department_hint = 0x7f07007b;
		public static final int base_please_select_orgs_hint = 0x7f07007c;
		public static final int base_complaints_due_to_hint = 0x7f07007d;
		/**
		 * 邮箱不能为空的提示语
		 */
		public static final int base_please_enter_email_hint = 0x7f07007f;
		/**
		 * 密码不能为空的提示
		 */
		public static final int base_please_enter_password_hint = 0x7f070080;
		/**
		 * 密码超过最长长度的提示
		 */
		public static final int base_password_max_length_hint = 0x7f070081;
		/**
		 * 密码提示
		 */
		public static final int base_password_tip = 0x7f070082;
		public static final int base_warm_prompt = 0x7f070084;
		/**
		 * 正在登录的提示语
		 */
		public static final int common_login_msg_hint=0x7f070008;
		
		/**
		 * 登录界面提示语
		 */
		public static final int common_login_title_hint=0x7f070007;
		
		/**
		 * 用户性别 女 提示信息
		 */
		public static final int common_user_sex_female=0x7f070009;
		/**
		 * 用户性别 男 提示信息 
		 */
		public static final int common_user_sex_male=0x7f07000a;
		
		/**
		 * 公共编辑的保存文本
		 */
		public static final int common_save_text = 0x7f07000b;
		
		/**
		 * 公共编辑的取消文本
		 */
		public static final int common_cancel_text = 0x7f07000c;
		/**
		 * 对话框中的取消按钮提示
		 */
		public static final int common_dialog_cancel_text = 0x7f07000e;
		/**
		 * 对话框中的提交按钮提示
		 */
		public static final int common_dialog_submit_text = 0x7f07000d;
		
		/**
		 * 导航栏 服务
		 */
		public static final int ygservice = 0x7f070013;
		public static final int governmentAffairs = 0x7f070012;
		public static final int lawGuide = 0x7f070014;
		public static final int myLife = 0x7f070015;
		public static final int new_list = 0x7f070010;
		public static final int more = 0x7f070016;
		
		public static final int new_index_item_content = 0x7f070019;
		public static final int message = 0x7f070011;
		public static final int server = 0x7f07000f;
		public static final int register_guide_phone_number_repeat = 0x7f070017;
		
		public static final int survey_name = 0x7f07001a;
		public static final int participate_people_number = 0x7f07001b;
		
		public static final int survey_create_date = 0x7f07001c;
		public static final int survey_vaild_date = 0x7f07001d;
		
		public static final int survey_select_content_title = 0x7f07001e;
		/**
		 * 通用加载框内容
		 */
		public static final int common_data_loading_toast = 0x7f07001f;
		/**
		 * 通用数据提交提示
		 */
		public static final int common_data_commiting_hint = 0x7f070020;
		/**
		 * 无数据
		 */
		public static final int common_nodata_toast = 0x7f070021;
		public static final int new_title_message = 0x7f070022;
		public static final int register_name_digits = 0x7f070023;
		/**
		 * 12345 显示
		 */
		public static final int string12345 = 0x7f070024;
		public static final int feedback_add_detail_index_edittext_hint = 0x7f070025;
		/**
		 * 公开评论项的字样
		 */
		public static final int feedback_add_detail_public_anonymous_text = 0x7f070026;
		/**
		 * 匿名评论项的字样
		 */
		public static final int feedback_add_detail_index_anonymous_text = 0x7f070027;
		public static final int communityName_textView_default_name = 0x7f070028;
		public static final int communitysName_textView_default_name = 0x7f070029;
		public static final int write_your_advice = 0x7f07002a;
		public static final int write_your_complaint = 0x7f07002b;
		public static final int male = 0x7f07002c;
		public static final int female = 0x7f07002d;
		/**
		 * 确认字符串
		 */
		public static final int confirm = 0x7f07002e;
		/**
		 * 取消字符串
		 */
		public static final int cancel = 0x7f07002f;
		
		/**
		 * 正在登录的字样
		 */
		public static final int progress_login = 0x7f070032;
		public static final int progress_sending = 0x7f070033;
		public static final int progress_loading = 0x7f070034;
		public static final int progress_verification = 0x7f070035;
		
		public static final int next_tip = 0x7f070030;
		public static final int next_tip_msg = 0x7f070031;
		
		public static final int select_by_eara = 0x7f070036;
		public static final int commom_toast_no_data = 0x7f070037;
		
		public static final int commom_toast_no_new_data = 0x7f070038;
		public static final int commom_toast_open_error = 0x7f070039;
		public static final int phone_dialog_title = 0x7f07003a;
		public static final int phone_dialog_body = 0x7f07003b;
		
		public static final int user_my_collection_subject = 0x7f07003c;
		public static final int collection_add_success = 0x7f07003d;
		public static final int collection_add_error = 0x7f07003e;
		
		public static final int collection_cancel_success = 0x7f07003f;
		public static final int collection_cancel_error = 0x7f070040;
		
		public static final int praise_success = 0x7f070041;
		public static final int praise_cancel_success = 0x7f070042;
		public static final int praise_error = 0x7f070043;
		public static final int praise_cancel_error = 0x7f070044;
		
		public static final int login_activity_title = 0x7f070045;
		public static final int login_activity_title_space = 0x7f070046;
		
		public static final int login_sendphone_dialog_title = 0x7f070047;
		public static final int login_sendphone_dialog_body = 0x7f070048;
		
		public static final int login_password_len_tip = 0x7f070049;
		
		public static final int regeist_finish_success = 0x7f07004c;
		public static final int regeist_finish_setting_sex = 0x7f07004d;
		public static final int regeist_finish_setting_name = 0x7f07004e;
		public static final int regeist_finish_chose_sex = 0x7f07004f;
		
		/**
		 * 注册指南 设置密码
		 */
		public static final int regeist_password_success = 0x7f07004a;
		public static final int regeist_password_title = 0x7f07004b;
		/**
		 * 注册指南 输入手机号码
		 */
		public static final int regeist_guide_phone_title = 0x7f070050;
		public static final int regeist_guide_phone_title_phone = 0x7f070051;
		/**
		 * 请输入正确的手机号码提示
		 */
		public static final int regeist_guide_wirte_phone = 0x7f070052;
		public static final int regeist_guide_wirte_true_phone = 0x7f070053;
		public static final int regeist_guide_read_serice = 0x7f070054;
		
		
		/**
		 * 短信验证码中用于填写验证码的标题，及表示，校验问题的提示信息
		 */
		public static final int regeist_guide_verification_title = 0x7f070057;
		public static final int regeist_guide_verification_retrans_title = 0x7f070058;
		public static final int regeist_guide_verification_retrans_tip_title = 0x7f070059;
		public static final int regeist_guide_verification_net_success = 0x7f07005a;
		/**
		 * 短信验证码中，绑定手机号码成功后，进行用户名密码转换成功后的提示信息
		 */
		public static final int regeist_guide_verification_mobile_bind_success = 0x7f07005b;
		public static final int regeist_guide_verification_write_code = 0x7f07005c;
		public static final int regeist_guide_verification_write_code_tip = 0x7f07005d;
		public static final int base_please_wait_hint = 0x7f07008c;
		public static final int base_comma_symbol_hint = 0x7f07008b;
		public static final int feedback_operation_failure_hint = 0x7f070134;
		public static final int feedback_operation_success_hint = 0x7f070135;
		public static final int feedback_content_null_hint = 0x7f070136;
		public static final int feedback_idcard_null_hint = 0x7f070137;
		public static final int feedback_idcard_error_hint = 0x7f070138;
		public static final int feedback_submit_hint = 0x7f070139;
		public static final int feedback_please_wait_hint = 0x7f07013a;
		public static final int feedback_submiting_hint = 0x7f07013b;
		public static final int feedback_upload_success_hint = 0x7f07013c;
		public static final int feedback_upload_return_null_hint = 0x7f07013d;
		public static final int feedback_error_hint = 0x7f07013e;
		public static final int feedback_image_format_is_wrong_hint = 0x7f07013f;
		public static final int feedback_file_exist_hint = 0x7f070140;
		/**
		 * 公开评论项的字样
		 */
		public static final int feedback_public_hint = 0x7f070141;
		/**
		 * 匿名评论的字样
		 */
		public static final int feedback_anonymity_hint = 0x7f070149;
		public static final int feedback_complain_hint = 0x7f070142;
		public static final int feedback_suggest_hint = 0x7f070143;
		public static final int feedback_supervise_hint = 0x7f070144;
		public static final int feedback_community_order_hint = 0x7f070145;
		public static final int feedback_order_hint = 0x7f070146;
		public static final int feedback_no_data_hint = 0x7f070147;
		public static final int feedback_details_information_hint = 0x7f070148;
		public static final int feedback_get_data_error_hint = 0x7f07014b;
		public static final int feedback_network_not_available_hint = 0x7f07014c;
		public static final int feedback_input_send_content_hint = 0x7f07014d;
		public static final int feedback_title_hint = 0x7f07014e;
		public static final int feedback_main_body_hint = 0x7f07014f;
		public static final int feedback_transmit_data_error_hint = 0x7f07014a;
		public static final int feedback_praise_add1_hint = 0x7f070150;
		public static final int feedback_praise_minus1_hint = 0x7f070151;
		public static final int feedback_add_praise_failure_hint = 0x7f070152;
		public static final int feedback_cancel_praise_failure_hint = 0x7f070153;
		public static final int feedback_add_collection_success_hint = 0x7f07015a;
		public static final int feedback_add_collection_failure_hint = 0x7f07015b;
		public static final int feedback_cancel_collection_success_hint = 0x7f070159;
		public static final int feedback_cancel_collection_failure_hint = 0x7f070158;
		public static final int feedback_collection_failure_hint = 0x7f070157;
		public static final int feedback_state_change_no_save_hint = 0x7f070156;
		public static final int feedback_load_more_text = 0x7f070155;
		public static final int feedback_put_more_text = 0x7f070154;
		public static final int feedback_upload_picture_size_error_hint = 0x7f07015c;
		public static final int feedback_warm_prompt_tip = 0x7f07015d;
		public static final int feedback_delete_file_exist_tip = 0x7f07015e;
		public static final int feedback_delete_tip = 0x7f07015f;
		
		public static final int feedback_cancel_tip = 0x7f070160;
		public static final int to_12345 = 0x7f070163;
		public static final int some_explain = 0x7f070164;
		public static final int news_detail_activity_tojoin =0x7f070167;
		public static final int news_detail_activity_isjoin =0x7f070166;
		
		public static final int news_detail_activity_join_dialog_title = 0x7f070168;
		public static final int news_detail_activity_join_dialog_body = 0x7f070169;
		public static final int news_detail_activity_join_success = 0x7f07016a;
		public static final int news_detail_activity_isjoin_success = 0x7f07016b;
		public static final int news_detail_activity_join_error = 0x7f07016c;
		public static final int choose_community = 0x7f070161;
		public static final int cancel_complaint = 0x7f070162;
		
		public static final int xlistview_header_hint_normal = 0x7f07008d;
		public static final int xlistview_header_hint_ready = 0x7f07008e;
		public static final int xlistview_header_hint_loading = 0x7f07008f;
		public static final int xlistview_header_last_time = 0x7f070090;
		public static final int xlistview_footer_hint_normal = 0x7f070091;
		public static final int xlistview_footer_hint_ready = 0x7f070092;
		
		public static final int base_enter_name_hint = 0x7f070086;
		public static final int base_enter_correct_name_hint = 0x7f070087;
		public static final int base_enter_correct_idcard_hint = 0x7f070088;
		public static final int base_enter_theme_hint = 0x7f070089;
		public static final int base_consultant_hint = 0x7f07008a;
		
		public static final int user_join_subject_title = 0x7f070055;
		public static final int user_message_center = 0x7f070056;
		
		public static final int webview_js_dialog_title = 0x7f07005e;
		public static final int webview_open_notice = 0x7f07005f;
		/**
		 * 服务列表
		 */
		public static final int service_title = 0x7f070060;
		public static final int user_identificate_activity_title = 0x7f070061;
		public static final int user_identificate_notAllowPhoneNumEmpt_hint = 0x7f070062;
		public static final int user_identificate_notAllowIdCardNoEmpt_hint = 0x7f070063;
		public static final int user_identificate_notAllowUserNameEmpt_hint = 0x7f070064;
		public static final int user_identificate_notAllowLoginGovWebPwEmpt_hint = 0x7f070065;
		public static final int user_identificate_notAllowValidateCodeEmpt_hint = 0x7f070066;
		public static final int user_identificate_inputPhoneNumValidate_hint = 0x7f070067;
		public static final int user_identificate_inputUserNameValidate_hint = 0x7f070068;
		public static final int user_identificate_in_progress = 0x7f070069;
		public static final int user_identificate_result_success_hint = 0x7f07006a;
		public static final int user_identificate_result_fail_hint = 0x7f07006b;
		public static final int user_identificate_result_validate_code_fail_hint = 0x7f07006c;
		public static final int user_identificate_result_validate_code_timeout_hint = 0x7f07006d;
		public static final int user_identificate_result_validate_idCard_fail_hint = 0x7f07006e;
		public static final int user_infoUpdate_userName_error_hint = 0x7f07006f;
		public static final int user_infoUpdate_notAllowUserNameEmpt_hint = 0x7f070070;
		public static final int user_infoUpdate_notIdentificate_status = 0x7f070071;
		public static final int user_infoUpdate_hasIdentificate_status = 0x7f070072;
		public static final int zmt_summary = 0x7f070073;
		public static final int zmt_details = 0x7f070074;
		public static final int zmt_disclaimer_summary = 0x7f070075;
		public static final int zmt_disclaimer_details = 0x7f070076;
		public static final int zmt_disclaimer_endnote = 0x7f070077;
		public static final int  web_view_pc_web = 0x7f070079;
		public static final int  web_view_phone_web = 0x7f070078;
		
		public static final int base_please_send_email_hint = 0x7f07007e;
		
		/**
		 * 新闻详细信息界面获取最新内容失败的提示信息
		 */
		public static final int news_detail_get_detail_error = 0x7f070165;
		
		/**
		 * information_comment_list
		 */
		public static final int information_comment_title = 0x7f07017b;
		public static final int information_comment_contentEmpty_hint = 0x7f07016f;
		public static final int information_comment_contentLengthExceed_hint = 0x7f07017a;
		
		
		/**
		 *  information_detail
		 */
		public static final int information_detail_title = 0x7f07017c;
		public static final int information_detail_enrolled_hint = 0x7f07017d;
		public static final int information_common_comment_success_hint = 0x7f070170;
		public static final int information_common_comment_fail_hint = 0x7f070171;
		public static final int information_common_approve_success_hint = 0x7f070172;
		public static final int information_common_approve_fail_hint = 0x7f070173;
		public static final int information_common_cancel_approve_success_hint = 0x7f070174;
		public static final int information_common_cancel_approve_fail_hint = 0x7f070175;
		public static final int information_common_enroll_success_hint = 0x7f07016d;
		public static final int information_common_enroll_fail_hint = 0x7f07016e;
		public static final int information_common_collect_success_hint = 0x7f070176;
		public static final int information_common_collect_fail_hint = 0x7f070177;
		public static final int information_common_cancel_collect_success_hint = 0x7f070178;
		public static final int information_common_cancel_collect_fail_hint = 0x7f070179;
		/**
		 * 加载更多数据失败
		 */
		public static final int information_common_loadData_fail_hint = 0x7f07017e;
		public static final int information_common_nomoreData_hint = 0x7f070184;
		public static final int information_common_comment_input_hint = 0x7f07017f;
		public static final int information_common_send_comment_text = 0x7f070180;
		public static final int information_enroll_join_tip = 0x7f070181;
		public static final int information_enroll_join_ok = 0x7f070182;
		public static final int information_enroll_join_cancel = 0x7f070183;
		public static final int list_item_praise_count = 0x7f070018;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f080005;
		/**
		 * Application theme.
		 */
		public static final int AppTheme=0x7f080006;
		/**
		 * 对话框显示模式
		 */
		public static final int DialogStyle = 0x7f080001;
		public static final int DialogTheme = 0x7f080003;
		/**
		 * 信息选择菜单
		 */
		public static final int menuDialogTheme = 0x7f080002;
		public static final int navigation_button_text = 0x7f080000;
		public static final int fontShadow_textview = 0x7f080004;
		public static final int surveyDetail_tab_button_style = 0x7f080008;
		public static final int common_FontShadow_textview = 0x7f080007;
		public static final int feedBack_add_tab_button_style = 0x7f080009;
		
		/**
		 * 图片列表正在加载
		 */
		public static final int imageview_list_load_style = 0x7f08000c;
		public static final int big_head_image = 0x7f08000b;
		/**
		 * 进度条基本类型
		 */
		public static final int progressBarHorizontal = 0x7f08000d;
		public static final int progressBarHorizontal_indeter = 0x7f08000e;
		public static final int small_head_image = 0x7f08000a;
		public static final int textview_center_textblue_size = 0x7f080010;
		public static final int serviceDetail_tab_button_style = 0x7f08000f;
		public static final int custom_dialog =0x7f080011;
		/** 投诉输入框
		 */
		public static final int base_complaints = 0x7f080019;
		public static final int complaints_edittext = 0x7f08001a;
		public static final int complaints_label = 0x7f08001b;
		public static final int complaints_radio = 0x7f08001c;
		public static final int complaints_radio_text = 0x7f08001d;
		/**
		 * 点击按钮后的弹出对话框
		 */
		public static final int dialog_style = 0x7f08001e;
		public static final int dialog_button_style =0x7f08001f;
		/**
		 * 修改用户基本信息症结
		 */
		public static final int customUserBasicInfoUpdateBackground = 0x7f080020;
		/**
		 * 修改用户基本信息样式
		 */
		public static final int customUserBasicInfoTheme = 0x7f080021;
		public static final int dialog_no_title = 0x7f080022;
		public static final int titleDialogListTheme =0x7f080014;
		public static final int smallTextView = 0x7f080015;
		public static final int forgetTextView = 0x7f080016;
		public static final int title_big = 0x7f080017;
		public static final int title_small = 0x7f080018;
		public static final int Transparent = 0x7f080012;
		/**
		 * 自定义对话框显示效果
		 */
		public static final int myDialogTheme = 0x7f080013;
		
		public static final int header_title_style=0x7f08002c;
		public static final int selectorDialog = 0x7f080024;
		
		public static final int IconDialogTheme = 0x7f080023;
	}
	public static final class styleable {
		/** Attributes that can be used with a asyImageView.
	         @see #asyImageView_batchId
    @see #asyImageView_loading_pic
	          */
		public static final int[] asyImageView = new int[] {
			R.attr.loading_pic,
			R.attr.batchId
		};
		/**
		 * <p>This symbol is the offset where the {@link com.syrotro.omc.information.android.R.attr#batchId}
		 * attribute's value can be found in the {@link #asyImageView} array.
		 * </p>
		 */
		public static final int asyImageView_batchId = 1;

		/**
        <p>This symbol is the offset where the {@link com.syrotro.omc.information.android.R.attr#loading_pic}
        attribute's value can be found in the {@link #asyImageView} array.</p>
		 */
		public static final int asyImageView_loading_pic = 0;
		public static final int[] SlidingMenu = new int[] {
			R.attr.mode,
			R.attr.viewAbove,
			R.attr.viewBehind,
			R.attr.behindOffset,
			R.attr.behindWidth,
			R.attr.behindScrollScale,
			R.attr.touchModeAbove,
			R.attr.touchModeBehind,
			R.attr.shadowDrawable,
			R.attr.shadowWidth,
			R.attr.fadeEnabled,
			R.attr.fadeDegree,
			R.attr.selectorEnabled,
			R.attr.selectorDrawable
		};
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
	}
}
