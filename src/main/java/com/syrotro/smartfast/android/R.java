package com.syrotro.smartfast.android;

public final class R {
    public static final class attr {
        public static final int batchId=0x7f010001;
        public static final int loading_pic=0x7f010000;
    }
    public static final class color {
        public static final int background=0x7f060000;
        public static final int black=0x7f060003;
        public static final int blue=0x7f060006;
        public static final int coffee=0x7f060009;
        public static final int gray=0x7f060002;
        public static final int green=0x7f06000a;
        public static final int grey=0x7f06000b;
        public static final int item_transparent_color=0x7f060011;
        public static final int list_item_long_press_bg=0x7f060013;
        public static final int main_bg_color=0x7f060010;
        public static final int orange=0x7f060004;
        public static final int pink=0x7f060007;
        public static final int red=0x7f060005;
        public static final int refreshable_bg_color=0x7f060012;
        public static final int right_bg_color=0x7f06000f;
        public static final int top_bar=0x7f06000d;
        public static final int top_bar1=0x7f06000e;
        public static final int transparent=0x7f06000c;
        public static final int white=0x7f060001;
        public static final int yellow=0x7f060008;
    }
    public static final class drawable {
        public static final int alert=0x7f020030;
        public static final int arc_main_menu_normal=0x7f02003a;
        public static final int arc_main_menu_plus=0x7f02003b;
        public static final int arc_main_menu_press=0x7f02003c;
        public static final int arc_sub_menu_bg_focus=0x7f02003e;
        public static final int arc_sub_menu_bg_normal=0x7f02003f;
        public static final int arc_sub_menu_item_bg=0x7f020040;
        public static final int arc_sub_menu_item_bg_x=0x7f020041;
        public static final int back_button_formal=0x7f020042;
        public static final int back_button_press=0x7f020043;
        public static final int base_buttonbluerectangle1_button=0x7f02004e;
        public static final int base_buttonbluerectangle_button=0x7f02004f;
        public static final int base_buttonbluerectangle_x=0x7f020050;
        public static final int base_itembackground2_linearlayout=0x7f020062;
        public static final int camera_crop_height=0x7f02007a;
        public static final int camera_crop_width=0x7f02007b;
        public static final int common_back_x=0x7f02008b;
        public static final int common_backgroundprogressbar_linearlayout=0x7f02008f;
        public static final int common_button1_button=0x7f020096;
        public static final int common_button_button=0x7f020097;
        public static final int common_button_x=0x7f020099;
        public static final int common_file_icon=0x7f0200ac;
        public static final int common_fold_icon=0x7f0200ae;
        public static final int common_input1_editview=0x7f0200b5;
        public static final int common_input_editview=0x7f0200b6;
        public static final int common_input_editview_x=0x7f0200b7;
        public static final int common_progressbar_bg_focus=0x7f0200ca;
        public static final int common_progressbar_bg_normal=0x7f0200cb;
        public static final int file_brower_list_item_color_bg=0x7f02013d;
        public static final int focused=0x7f02013e;
        public static final int guide_bg=0x7f020149;
        public static final int guide_index_normal=0x7f02014a;
        public static final int guide_index_selected=0x7f02014b;
        public static final int ic_launcher=0x7f02014f;
        public static final int ic_pulltorefresh_arrow=0x7f020150;
        public static final int ic_pulltorefresh_up=0x7f020151;
        public static final int icon=0x7f020152;
        public static final int image_delete=0x7f020183;
        public static final int indicator_autocrop=0x7f020189;
        public static final int left_r=0x7f0201ac;
        public static final int navigation_start_button=0x7f0201e0;
        public static final int nofocused=0x7f0201e2;
        public static final int page_indicator=0x7f020231;
        public static final int page_indicator_focused=0x7f020232;
        public static final int progress_bg=0x7f020244;
        public static final int progress_cancel_button=0x7f020245;
        public static final int progress_cancel_def=0x7f020246;
        public static final int progress_cancel_sel=0x7f020247;
        public static final int progressbar_style=0x7f020248;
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
        public static final int return_pre_dir=0x7f020284;
        public static final int return_root_dir=0x7f020285;
        public static final int right_r=0x7f02028a;
        public static final int smartfast_ui_listview_pulltorefresh_arrow_down=0x7f0202d1;
        public static final int smartfast_ui_listview_pulltorefresh_arrow_up=0x7f0202d2;
        public static final int top_navigation_bg=0x7f0202fd;
        public static final int top_navigation_bg_x=0x7f0202fe;
        public static final int top_navigation_transparent_bg=0x7f0202ff;
        public static final int upgrade_button_cancle=0x7f020306;
        public static final int upgrade_button_ok=0x7f020307;
        public static final int validate_code=0x7f020314;
    }
    public static final class id {
        public static final int allViewRow=0x7f0b00b3;
        public static final int arc_sub_menu_item_image=0x7f0b005f;
        public static final int arc_sub_menu_item_root=0x7f0b005e;
        public static final int arc_sub_menu_item_title=0x7f0b0060;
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
        public static final int cache=0x7f0b00a4;
        public static final int cache5_data=0x7f0b00ab;
        public static final int cache_2=0x7f0b00a5;
        public static final int cache_data=0x7f0b00aa;
        public static final int cache_weather=0x7f0b00ac;
        public static final int cancel=0x7f0b00b0;
        public static final int clear_all=0x7f0b00ae;
        public static final int clear_data=0x7f0b00ad;
        public static final int clear_picture=0x7f0b00a8;
        public static final int clear_picture_2=0x7f0b00a9;
        public static final int content1=0x7f0b00a2;
        public static final int content2=0x7f0b00a3;
        public static final int dialog_img=0x7f0b0180;
        public static final int dialog_menu_gridview=0x7f0b0109;
        public static final int dialog_message=0x7f0b0111;
        public static final int dialog_title=0x7f0b00fb;
        public static final int download20_1=0x7f0b018d;
        public static final int download20_2=0x7f0b018e;
        public static final int download1=0x7f0b01a4;
        public static final int download2=0x7f0b01a6;
        public static final int download3=0x7f0b01a8;
        public static final int end=0x7f0b018c;
        public static final int file_browers_top_left_btn=0x7f0b0184;
        public static final int file_browers_top_right_btn=0x7f0b0186;
        public static final int file_browers_top_title=0x7f0b0185;
        public static final int file_browser_top_container=0x7f0b0183;
        public static final int guidePages=0x7f0b020b;
        public static final int guide_end_btn=0x7f0b01ac;
        public static final int guide_index_view_area=0x7f0b01ab;
        public static final int guide_view_pager=0x7f0b01aa;
        public static final int icon=0x7f0b008b;
        public static final int identificate_cancel=0x7f0b007b;
        public static final int identificate_idCardNum=0x7f0b0078;
        public static final int identificate_loginGovPW=0x7f0b0079;
        public static final int identificate_phoneNum=0x7f0b0076;
        public static final int identificate_submit=0x7f0b007a;
        public static final int identificate_title=0x7f0b007c;
        public static final int identificate_userName=0x7f0b0077;
        public static final int identificate_validateCode=0x7f0b007d;
        public static final int image=0x7f0b00f9;
        public static final int image_view1=0x7f0b01a3;
        public static final int image_view2=0x7f0b01a5;
        public static final int image_view3=0x7f0b01a7;
        public static final int ivIcon=0x7f0b0188;
        public static final int left=0x7f0b0000;
        public static final int lvFiles=0x7f0b0187;
        public static final int linearLayout01=0x7f0b020a;
        public static final int ok=0x7f0b0278;
        public static final int progress=0x7f0b00af;
        public static final int pull_to_load_image=0x7f0b0229;
        public static final int pull_to_load_text=0x7f0b022a;
        public static final int pull_to_load_progress=0x7f0b0228;
        public static final int result=0x7f0b018a;
        public static final int pull_to_refresh_header=0x7f0b0227;
        public static final int pull_to_refresh_image=0x7f0b022c;
        public static final int pull_to_refresh_progress=0x7f0b022b;
        public static final int pull_to_refresh_text=0x7f0b022d;
        public static final int pull_to_refresh_updated_at=0x7f0b022e;
        public static final int rect_menu_item_image=0x7f0b0234;
        public static final int record=0x7f0b0182;
        public static final int rect_menu_item_title=0x7f0b0235;
        public static final int rectangle_menu_gridview=0x7f0b0233;
        public static final int refreshable_container_image=0x7f0b0238;
        public static final int right=0x7f0b0001;
        public static final int refreshable_container_progress=0x7f0b0237;
        public static final int refreshable_container_text=0x7f0b0239;
        public static final int refreshable_container_updated_at=0x7f0b023a;
        public static final int refreshable_link=0x7f0b023b;
        public static final int refreshable_relative=0x7f0b0236;
        public static final int save=0x7f0b00fa;
        public static final int show_picture=0x7f0b00a6;
        public static final int show_picture_2=0x7f0b00a7;
        public static final int smartfast_exception_confirm_exception_hint_textView=0x7f0b027b;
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
        public static final int smartfast_exception_notupload_button=0x7f0b027d;
        public static final int smartfast_exception_upload_button=0x7f0b027c;
        public static final int start=0x7f0b018b;
        public static final int start_Button=0x7f0b020d;
        public static final int textRow1=0x7f0b028a;
        public static final int textRow2=0x7f0b028b;
        public static final int textRow3=0x7f0b028c;
        public static final int textMore=0x7f0b028d;
        public static final int tips=0x7f0b00b4;
        public static final int tvFileName=0x7f0b0189;
        public static final int title=0x7f0b0035;
        public static final int upload=0x7f0b01a9;
        public static final int viewGroup=0x7f0b020c;
    }
    public static final class layout {
        public static final int arc_sub_menu_item=0x7f03001d;
        public static final int bind_user_to_gov_dialog=0x7f030023;
        public static final int cache_main=0x7f030034;
        public static final int cancel_progress_dialog=0x7f030035;
        public static final int common_toast_panel=0x7f030037;
        public static final int cropimage=0x7f030056;
        public static final int dialog_menu=0x7f030060;
        public static final int download_view=0x7f030063;
        public static final int file_browser_list=0x7f030084;
        public static final int file_browser_list_item=0x7f030085;
        public static final int file_storage_main=0x7f030086;
        public static final int filedownload_main=0x7f030087;
        public static final int fileupload_main=0x7f030088;
        public static final int guide=0x7f03008a;
        public static final int main=0x7f0300a7;
        public static final int navigation=0x7f0300b1;
        public static final int pulltorefreshview_footer=0x7f0300c9;
        public static final int pulltorefreshview_header=0x7f0300ca;
        public static final int rectangle_menu=0x7f0300cf;
        public static final int rectangle_menu_item=0x7f0300d0;
        public static final int record_dialog=0x7f0300cd;
        public static final int record_main=0x7f0300ce;
        public static final int refreshable_container_footer=0x7f0300d1;
        public static final int refreshable_container_head=0x7f0300d2;
        public static final int show_upgrade_tip=0x7f0300f1;
        public static final int smartfast_exception_default_confirm_layout=0x7f0300f4;
        public static final int smartfast_ui_listview_pull_to_refresh_footer=0x7f0300f5;
        public static final int smartfast_ui_listview_pull_to_refresh_header=0x7f0300f6;
        public static final int smartfast_ui_listview_pull_to_refresh_nodata=0x7f0300f7;
        public static final int status_bar_content_template1=0x7f0300fb;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int current_dir=0x7f070002;
        public static final int hello=0x7f070000;
        public static final int root_dir=0x7f070004;
        public static final int uplevel_dir=0x7f070003;
    }
    public static final class style {
        public static final int DialogStyle=0x7f080001;
        public static final int DialogTheme=0x7f080003;
        public static final int fontShadow_textview=0x7f080004;
        public static final int menuDialogTheme=0x7f080002;
        public static final int navigation_button_text=0x7f080000;
    }
    public static final class styleable {
          /**   Attributes that can be used with a asyImageView.
           @see #asyImageView_batchId
           @see #asyImageView_loading_pic
         */
        public static final int[] asyImageView={
                    0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.syrotro.smartfast.android.R.attr#batchId}
          attribute's value can be found in the {@link #asyImageView} array.
          @see #asyImageView
        */
        public static final int asyImageView_batchId=1;
        /**
          <p>This symbol is the offset where the {@link com.syrotro.smartfast.android.R.attr#loading_pic}
          attribute's value can be found in the {@link #asyImageView} array.
          @see #asyImageView
        */
        public static final int asyImageView_loading_pic=0;
    };
}
